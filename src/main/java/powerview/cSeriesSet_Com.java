/*
 * Modal dialog for choosing the curves of a comparison chart and a single comparison date, with
 * the time part hidden. It embeds a cSeriesSetTable with chart type 2, so both colors are
 * editable. setMainChart must be called before use, because the table takes the chart's main view
 * and OK writes into the chart's lists. On OK it clears the chart's comparison attribute list,
 * both comparison series lists and the dataset, then refills only the attribute list with the
 * non-null table rows.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeriesCollection;

class cSeriesSet_Com extends winSeriesSet_Com
{
	boolean mOkClick = false;
	cTrendings mChart;
	cSeriesSetTable mTablePanel;
	winDateField mwinDateChoose;
	Date mStartTime;
	Date mEndTime;
	int mCurrentPosX;
	int mCurrentPosY;

	public cSeriesSet_Com(JDialog panelParent)
	{
		super(panelParent,"",true);
		ok_button.setFont(new java.awt.Font("宋体", 0, 12));
		ok_button.setText("确定");
		cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
		cancel_button.setText("取消");
		titledBorder1.setTitleFont(new java.awt.Font("宋体", 0, 12));
		titledBorder2.setTitleFont(new java.awt.Font("宋体", 0, 12));
		date_label.setFont(new java.awt.Font("宋体", 0, 12));
		date_label.setText("比较日期");
		mTablePanel = new cSeriesSetTable();
		mTablePanel.setParentDialog(panelParent);
		mTablePanel.setChartType(2);
		jPanel1.add(mTablePanel,BorderLayout.CENTER);
		mwinDateChoose = new winDateField();
		mwinDateChoose.setParentWin(this);
		mwinDateChoose.setTimeShow(false);
		mwinDateChoose.setCurrentDate();
		mwinDateChoose.setBounds(new Rectangle(106, 30, 229, 29));
		jPanel2.remove(jTextField1);
		jPanel2.add(mwinDateChoose,null);
	}

	public void setMainChart(cTrendings chart)
	{
		mChart = chart;
		mTablePanel.setMainView(mChart.mInterface);
	}

	public void setWindowPos(int x,int y)
	{
		mTablePanel.setWindowPos(x,y);
	}

	/**
	 * A null vector is ignored. Records are inserted at the front, pushing the eight empty slots
	 * down, so three records give rows 0–2 filled and eleven rows in all.
	 */
	public void setData(Vector lstSeries)
	{
		if (lstSeries == null)
			return;
		for (int i=0;i<lstSeries.size();i++)
		{
			cSeriesData data = (cSeriesData)lstSeries.get(i);
			mTablePanel.mModel.m_vector.insertElementAt(data,i);
		}
		mTablePanel.mTable.repaint();
	}

	public Date getStartTime()
	{
		// Returns the date only, since the field's time display is turned off.
		return mwinDateChoose.getDate();
	}

	void ok_button_mouseClicked(MouseEvent e)
	{
		TimeSeriesCollection dataset = (TimeSeriesCollection)mChart.mDataset_Com;
		mChart.mSeriesAttrs_Com.removeAllElements();
		mChart.mlstSeries_Com_His.removeAllElements();
		mChart.mlstSeries_Com_Real.removeAllElements();
		dataset.removeAllSeries();
		XYPlot plot = (XYPlot) mChart.mChart_Com.getXYPlot();
		plot.getRenderer();
		// Empty rows are skipped, so attribute positions differ from table rows whenever there are
		// gaps; no series objects are created here.
		for (int i=0;i<mTablePanel.mModel.m_vector.size();i++)
		{
			cSeriesData data = (cSeriesData)mTablePanel.mModel.m_vector.get(i);
			if (data != null)
			{
				mChart.mSeriesAttrs_Com.add(data);
			}
		}

		mOkClick = true;
		this.dispose();
	}

	/**
	 * Cancel leaves the chart's lists and dataset untouched.
	 */
	void cancel_button_mouseClicked(MouseEvent e)
	{
		mOkClick = false;
		this.dispose();
	}
}
