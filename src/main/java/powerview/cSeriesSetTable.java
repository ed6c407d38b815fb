/*
 * Panel showing a table of curve records backed by ColorTableModel's vector, which is pre-filled
 * with eight null slots so that each row is a fixed position. A right-click opens a popup whose
 * items are enabled according to whether the selected slot holds a record. Choosing an item opens
 * a cSeriesAttrSet dialog and writes its result back into that slot, or resets the slot to null on
 * delete. The parent dialog, main view, window position and chart type must be set before the menu
 * is used, because actionPerformed reads all of them.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

class cSeriesSetTable extends JPanel implements ActionListener
{
	ColorTableModel mModel;
	JTable mTable;
	JPopupMenu mnuTable;
	JMenuItem mnuAdd;
	JMenuItem mnuDel;
	JMenuItem mnuMod;
	public int mCurrentPosX;
	public int mCurrentPosY;
	int mCurrentRow;
	int mType;

	PowerView mMainView;
	JDialog mParentDialog;

	public cSeriesSetTable()
	{
		this.setLayout(new BorderLayout());
		mnuTable = new JPopupMenu();
		mnuAdd = new JMenuItem("新增");
		mnuAdd.setFont(new java.awt.Font("宋体", 0, 12));
		mnuAdd.setBorder(null);
		mnuAdd.addActionListener(this);
		mnuDel = new JMenuItem("删除");
		mnuDel.setFont(new java.awt.Font("宋体", 0, 12));
		mnuDel.setBorder(null);
		mnuDel.addActionListener(this);
		mnuMod = new JMenuItem("修改");
		mnuMod.setFont(new java.awt.Font("宋体", 0, 12));
		mnuMod.setBorder(null);
		mnuMod.addActionListener(this);
		mnuTable.add(mnuAdd);
		mnuTable.addSeparator();
		mnuTable.add(mnuDel);
		mnuTable.addSeparator();
		mnuTable.add(mnuMod);

		mModel = new ColorTableModel();
		mTable = new JTable(mModel);
		mTable.setFont(new java.awt.Font("宋体", 0, 12));
		mTable.setRowHeight(20);
		DefaultTableCellRenderer renderer = new ColoredTableCellRenderer(this);
		// Resolves Object's Class once through classForName, caches it in the static field, and
		// makes the colored renderer the default for all cell types.
		mTable.setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass,renderer);
		// Requires the model to have at least four columns, otherwise getColumn throws; column 1
		// is asked for twice its width.
		for (int i = 0; i < 4; i++)
		{
			TableColumn column = mTable.getColumnModel().getColumn(i);
			if (i == 1)
				column.setWidth((int) (column.getWidth() * 2));
			column.setCellRenderer(renderer);
		}
		JTableHeader header = mTable.getTableHeader();
		header.setReorderingAllowed(false);

		mTable.setBackground(Color.lightGray);
		mTable.setSelectionForeground(Color.BLUE);
		JScrollPane scrollPane = new JScrollPane(mTable);
		add(scrollPane,BorderLayout.CENTER);

		// The eight nulls make rows addressable by index; a null slot is an empty row that the
		// menu offers for Add.
		for (int i = 0; i < 8; i++)
			mModel.m_vector.insertElementAt(null, i);

		mTable.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e)
			{
				// isMetaDown is true for the right mouse button.
				if (e.isMetaDown())
				{
					showMenu(e);
				}
			}
		});
	}

	public void setParentDialog(JDialog dialog)
	{
		mParentDialog = dialog;
	}

	public void setWindowPos(int x,int y)
	{
		mCurrentPosX = x;
		mCurrentPosY = y;
	}

	public void setChartType(int type)
	{
		mType = type;
	}

	public void setMainView(PowerView main)
	{
		mMainView = main;
	}

	/**
	 * No selection (row -1) or an empty slot enables only Add; a filled slot enables only Modify
	 * and Delete.
	 */
	public void showMenu(MouseEvent e)
	{
		mCurrentRow = mTable.getSelectedRow();
		cSeriesData data = null;
		if (mCurrentRow >= 0)
			data = (cSeriesData) mModel.m_vector.get(mCurrentRow);
		if (data == null)
		{
			mnuAdd.setEnabled(true);
			mnuMod.setEnabled(false);
			mnuDel.setEnabled(false);
		}
		else
		{
			mnuAdd.setEnabled(false);
			mnuMod.setEnabled(true);
			mnuDel.setEnabled(true);
		}
		mnuTable.show(mTable,e.getX(),e.getY());
	}

	/**
	 * mCurrentRow was captured when the menu opened, and -1 means nothing was selected. The dialog
	 * is built for every action, including Delete, where it is never shown.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (mCurrentRow == -1)
			return;
		cSeriesData data = null;
		cSeriesAttrSet series_attr = new cSeriesAttrSet(mParentDialog);
		series_attr.setMainView(mMainView);
		series_attr.setWindowPos(mCurrentPosX,mCurrentPosY);
		// Type 0 allows only the real-time color, 1 only the history color and 2 both; any other
		// value leaves both combos enabled as built.
		switch (mType)
		{
		case 0:
			series_attr.mCbColor.setEnabled(true);
			series_attr.mCbColor_His.setEnabled(false);
			break;
		case 1:
			series_attr.mCbColor_His.setEnabled(true);
			series_attr.mCbColor.setEnabled(false);
			break;
		case 2:
			series_attr.mCbColor_His.setEnabled(true);
			series_attr.mCbColor.setEnabled(true);
			break;
		}
		if (e.getSource() == mnuAdd)
		{
			series_attr.setLocation(mCurrentPosX,mCurrentPosY);
			series_attr.pack();
			series_attr.show();
			if (series_attr.mOkClick)
			{
				data = series_attr.getSeriesData();
				// The dialog's new record replaces the slot, and the whole-table event makes the
				// JTable reread the model.
				mModel.m_vector.set(mCurrentRow,data);
				mTable.tableChanged(new TableModelEvent(mModel));
				mTable.repaint();
			}
		}
		else if (e.getSource() == mnuMod)
		{
			// The existing record preselects the dialog's fields; Cancel leaves the slot
			// untouched.
			cSeriesData oldData = (cSeriesData)mModel.m_vector.get(mCurrentRow);
			series_attr.setLocation(mCurrentPosX,mCurrentPosY);
			series_attr.initData(oldData);
			series_attr.pack();
			series_attr.show();
			if (series_attr.mOkClick)
			{
				data = series_attr.getSeriesData();
				mModel.m_vector.set(mCurrentRow,data);
				mTable.tableChanged(new TableModelEvent(mModel));
				mTable.repaint();
			}
		}
		else if (e.getSource() == mnuDel)
		{
			// Clearing to null keeps the row count fixed, so the row becomes addable again.
			mModel.m_vector.set(mCurrentRow,null);
			mTable.tableChanged(new TableModelEvent(mModel));
			mTable.repaint();
		}
	}

	static class ColoredTableCellRenderer extends DefaultTableCellRenderer {
		ColoredTableCellRenderer(cSeriesSetTable table) {
			owner = table;
		}

		/**
		 * Color values are drawn as a solid swatch with no text, and all other values as text on
		 * light gray.
		 */
		public void setValue(Object value) {
			setForeground(Color.black);
			if (value instanceof Color) {
				setText("");
				setBackground((Color) value);
			} else {
				setBackground(Color.lightGray);
				super.setValue(value);
			}
		}

		private final cSeriesSetTable owner;
	}

	/**
	 * Wraps the checked exception in an error so the lookup can be used inside an expression.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Cache for Object's Class, filled on first construction.
	 */
	static Class objectClass;

}
