/*
 * Modal dialog that edits one curve's name, linked tag text, and real-time and history colors. The
 * constructor relabels the inherited widgets and replaces the two color text fields with combo
 * boxes that each hold the same 64-color palette. initData preselects the values of an existing
 * record. The OK handler copies the widgets into a new record and disposes the dialog, after which
 * the caller checks mOkClick and reads getSeriesData. The tag button opens a tag chooser at the
 * stored position and copies its selection back into the tag and name fields.
 */
package powerview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

class cSeriesAttrSet extends winSeriesAttribute
{
	/**
	 * Filled only when OK is clicked; initData reads its argument but never writes here, so an
	 * edit returns a new object and leaves the one passed in unchanged.
	 */
	cSeriesData mData = new cSeriesData();
	/**
	 * Read by the caller after show() returns; stays false on Cancel or any other way the dialog
	 * closes.
	 */
	boolean mOkClick = false;
	JComboBox mCbColor;
	JComboBox mCbColor_His;
	cTagChoose mTagChoose;
	PowerView mMainView;
	/**
	 * Screen position for the tag chooser, set through setWindowPos.
	 */
	int mCurrentX;
	int mCurrentY;

	public cSeriesAttrSet(JDialog panelParent)
	{
		super(panelParent,"",true);
		name_label.setFont(new java.awt.Font("宋体", 0, 12));
		name_label.setText("曲线名");
		color_label.setFont(new java.awt.Font("宋体", 0, 12));
		color_label.setText("实时颜色");
		color_label1.setFont(new java.awt.Font("宋体", 0, 12));
		color_label1.setText("历史颜色");
		tag_label.setFont(new java.awt.Font("宋体", 0, 12));
		tag_label.setText("关联点");
		ok_button.setFont(new java.awt.Font("宋体", 0, 12));
		ok_button.setText("确定");
		cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
		cancel_button.setText("取消");
		mCbColor = new JComboBox();
		mCbColor_His = new JComboBox();
		// Four levels per channel give 4×4×4 = 64 colors, ordered red outermost and blue
		// innermost, so index 1 is (0,0,128) and index 16 is (128,0,0).
		int[] values = {0,128,192,255};
		for (int i=0;i<values.length;i++)
		{
			for (int j=0;j<values.length;j++)
			{
				for (int k=0;k<values.length;k++)
				{
					Color c = new Color(values[i],values[j],values[k]);
					mCbColor_His.addItem(c);
					mCbColor.addItem(c);
				}
			}
		}
		// Each combo gets its own renderer because the renderer keeps the last color it was
		// handed.
		mCbColor.setRenderer(new ColorComboRenderer(this));
		mCbColor_His.setRenderer(new ColorComboRenderer(this));
		// The combos take the text fields' places at the bounds set below.
		jPanel1.remove(color_text);
		jPanel1.remove(color_text_his);
		mCbColor.setBounds(new Rectangle(89, 64, 184, 26));
		mCbColor_His.setBounds(new Rectangle(89, 105, 184, 26));
		jPanel1.add(mCbColor, null);
		jPanel1.add(mCbColor_His, null);
		mTagChoose = new cTagChoose(panelParent);
	}

	/**
	 * Must be called before the tag button is used, because the chooser builds its tag table and
	 * tree from the main view here.
	 */
	public void setMainView(PowerView main)
	{
		mMainView = main;
		mTagChoose.setMainView(mMainView);
		mTagChoose.createTagTable();
		mTagChoose.createTagTree();
	}

	public void setWindowPos(int x,int y)
	{
		mCurrentX = x;
		mCurrentY = y;
	}

	/**
	 * Colors are matched by packed ARGB value; a color not in the palette leaves the combo on its
	 * current item, which on a new dialog is the first one, black. data and both of its colors
	 * must be non-null.
	 */
	public void initData(cSeriesData data)
	{
		name_text.setText(data.mName);
		tag_text.setText(data.mTags);
		for (int i=0;i<mCbColor.getItemCount();i++)
		{
			Color c = (Color)mCbColor.getItemAt(i);
			if (c.getRGB() == data.mRColor.getRGB())
			{
				mCbColor.setSelectedIndex(i);
				break;
			}
		}
		for (int i=0;i<mCbColor_His.getItemCount();i++)
		{
			Color c = (Color)mCbColor_His.getItemAt(i);
			if (c.getRGB() == data.mHColor.getRGB())
			{
				mCbColor_His.setSelectedIndex(i);
				break;
			}
		}
	}

	void ok_button_mouseClicked(MouseEvent e)
	{
		mOkClick = true;
		mData.mName = name_text.getText();
		mData.mTags = tag_text.getText();
		mData.mRColor = (Color)mCbColor.getSelectedItem();
		mData.mHColor = (Color)mCbColor_His.getSelectedItem();
		// Disposing ends the modal show() in the caller, which then reads mOkClick.
		this.dispose();
	}

	void cancel_button_mouseClicked(MouseEvent e)
	{
		mOkClick = false;
		this.dispose();
	}

	/**
	 * The chooser's result is read right after show() returns, and on OK the tag's description
	 * overwrites whatever name was typed.
	 */
	void tag_button_mouseClicked(MouseEvent e)
	{
		mTagChoose.setLocation(mCurrentX,mCurrentY);
		mTagChoose.pack();
		mTagChoose.show();
		if (mTagChoose.mOkClick)
		{
			tag_text.setText(mTagChoose.getSelectTagName());
			name_text.setText(mTagChoose.getSelectTagDescribe());
		}
	}

	public cSeriesData getSeriesData()
	{
		return mData;
	}

	/**
	 * Draws each entry as a swatch: a panel whose background is the entry's color, inset by a
	 * white margin of 10 px left and right and 2 px top and bottom, inside a black outline.
	 */
	static class ColorComboRenderer extends JPanel implements ListCellRenderer
	{
		protected Color m_c;
		private final cSeriesAttrSet owner;

		public ColorComboRenderer(cSeriesAttrSet set) {
			super();
			owner = set;
			m_c = Color.black;
			setBorder(new CompoundBorder(new MatteBorder(2, 10, 2, 10,
					Color.white), new LineBorder(Color.black)));
		}

		/**
		 * A non-Color value keeps the previous color, and the same panel is returned for every
		 * row.
		 */
		public Component getListCellRendererComponent(JList list, Object obj, int row, boolean sel, boolean hasFocus)
		{
			if (obj instanceof Color)
				m_c = (Color)obj;
			return this;
		}

		/**
		 * The background is set at paint time so that the color last supplied by the list is the
		 * one drawn.
		 */
		public void paint(Graphics g)
		{
			setBackground(m_c);
			super.paint(g);
		}
	}

}
