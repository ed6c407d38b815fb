/*
 * Modal dialog for choosing history-chart curves and a start and end time. Its table uses chart
 * type 1, so only the history color can be edited. setMainChart must be called first. On OK it
 * clears the chart's history attributes, series list and dataset. For each non-null row it then
 * adds the record, creates a new empty per-second TimeSeries named after the curve, registers the
 * series in both the list and the dataset, and paints it in the record's history color. The chosen
 * times are exposed through getStartTime and getEndTime.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;

import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

class cSeriesSet_His extends winSeriesSet_His
{
	boolean mOkClick = false;
	cTrendings mChart;
	cSeriesSetTable mTablePanel;
	winDateField mwinDateChoose_start;
	winDateField mwinDateChoose_end;
	Date mStartTime;
	Date mEndTime;
	int mCurrentPosX;
	int mCurrentPosY;

	public cSeriesSet_His(JDialog panelParent)
	{
		super(panelParent,"",true);
		titledBorder1.setTitleFont(new java.awt.Font("宋体", 0, 12));
		titledBorder2.setTitleFont(new java.awt.Font("宋体", 0, 12));
		ok_button.setFont(new java.awt.Font("宋体", 0, 12));
		ok_button.setText("确定");
		cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
		cancel_button.setText("取消");
		start_label.setFont(new java.awt.Font("宋体", 0, 12));
		start_label.setText("开始时间");
		end_label.setFont(new java.awt.Font("宋体", 0, 12));
		end_label.setText("结束时间");
		mTablePanel = new cSeriesSetTable();
		mTablePanel.setParentDialog(panelParent);
		mTablePanel.setChartType(1);
		jPanel1.add(mTablePanel,BorderLayout.CENTER);
		mwinDateChoose_start = new winDateField();
		mwinDateChoose_end = new winDateField();
		mwinDateChoose_start.setParentWin(this);
		mwinDateChoose_end.setParentWin(this);
		mwinDateChoose_start.setCurrentDate();
		mwinDateChoose_end.setCurrentDate();
		mwinDateChoose_start.setBounds(new Rectangle(81, 20, 258, 29));
		mwinDateChoose_end.setBounds(new Rectangle(81, 61, 259, 29));
		jPanel2.remove(jTextField1);
		jPanel2.remove(jTextField2);
		jPanel2.add(mwinDateChoose_start,null);
		jPanel2.add(mwinDateChoose_end,null);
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
	 * A null vector is ignored. Records are inserted ahead of the eight empty slots, so n records
	 * give n + 8 rows, with the first n filled.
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
		// Returns date and time, unlike the comparison dialog, which returns only a date.
		return mwinDateChoose_start.getDateTime();
	}

	public Date getEndTime()
	{
		return mwinDateChoose_end.getDateTime();
	}

	void ok_button_mouseClicked(MouseEvent e)
	{
		// The three clears keep the attribute list, series list and dataset aligned index for
		// index, since each non-null row appends exactly one entry to each.
		TimeSeriesCollection dataset = (TimeSeriesCollection)mChart.mDataset_His;
		mChart.mSeriesAttrs_His.removeAllElements();
		mChart.mlstSeries_His.removeAllElements();
		dataset.removeAllSeries();
		String strTime = "[ " + mwinDateChoose_start.getDateString()
				+ " ~ " + mwinDateChoose_end.getDateString() + "]";
		for (int i=0;i<mTablePanel.mModel.m_vector.size();i++)
		{
			cSeriesData data = (cSeriesData)mTablePanel.mModel.m_vector.get(i);
			if (data != null)
			{
				mChart.mSeriesAttrs_His.add(data);
				// Second.class keys the series by one-second periods; the series starts empty.
				TimeSeries ts = new TimeSeries(data.mName,Second.class);
				mChart.mlstSeries_His.add(ts);
				dataset.addSeries(ts);
				// With filled rows at table positions 0 and 3, they become series 0 and 1, and the
				// renderer colors them by those indexes.
				XYPlot plot = (XYPlot) mChart.mChart_His.getXYPlot();
				XYItemRenderer renderer = plot.getRenderer();
				// color the series just added, whose index skips empty table rows
				renderer.setSeriesPaint(dataset.getSeriesCount() - 1,data.mHColor);
			}
		}
		mOkClick = true;
		this.dispose();
	}

	/**
	 * Cancel leaves the chart's lists, dataset and colors untouched.
	 */
	void cancel_button_mouseClicked(MouseEvent e)
	{
		mOkClick = false;
		this.dispose();
	}
}
