/*
 * A settings dialog for the real-time trend chart: an embedded table holds the series rows and a
 * combo box sets how long a time window the chart shows. setMainChart must run before OK is
 * pressed, because the OK handler reads that chart's dataset, plot and two series lists. On OK the
 * chart's lists and dataset are emptied, the date axis gets a fixed range from the chosen window,
 * and one empty TimeSeries is added for each non-null table row, in that row's color. Cancel only
 * closes. mOkClick tells the caller which button closed the dialog.
 */
package powerview;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;

import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

class cSeriesSet_Real extends winSeriesSet_Real
{
	boolean mOkClick=false;
	
	cTrendings mChart;
	
	cSeriesSetTable mTablePanel;
	
	public cSeriesSet_Real(JDialog parent) 
	{                
		super(parent,"",true);
		
        titledBorder1.setTitleFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        titledBorder2.setTitleFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        this.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        
        ok_button.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        ok_button.setText("确定");
        
        cancel_button.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        cancel_button.setText("取消");
        
        time_label.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        time_combobox.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        
        // The order of these entries must match the switch in ok_button_mouseClicked, which maps
        // index 0 to 5 minutes up through index 5 to 1440 minutes.
        time_combobox.addItem("5分钟");
        time_combobox.addItem("10分钟");   
        time_combobox.addItem("30分钟");
        time_combobox.addItem("60分钟");    
        time_combobox.addItem("12小时");
        time_combobox.addItem("24小时");
        
        //table
        mTablePanel=new cSeriesSetTable();        
		mTablePanel.setParentDialog(parent);
		mTablePanel.setChartType(0);
		jPanel1.add(mTablePanel,java.awt.BorderLayout.CENTER);
		

	}
	
	public void setMainChart(cTrendings chart)
	{
		mChart=(cTrendings)chart;
		mTablePanel.setMainView(mChart.mInterface);
	}
	
	public void setWindowPos(int x,int y)
	{
		mTablePanel.setWindowPos(x,y);
	}
	
	public void setData(Vector lstSeries)
	{
		// Rows are overwritten by position, so the table's vector must already hold at least as
		// many entries as lstSeries, since setElementAt throws for an index past its size. A null
		// list leaves the table unchanged.
		if(lstSeries==null) return;
		for(int i=0;i<lstSeries.size();i++)
		{
			cSeriesData data=(cSeriesData)(lstSeries.get(i));
			mTablePanel.mModel.m_vector.setElementAt(data,i);
		}
		mTablePanel.mTable.repaint();
	}
	
	void ok_button_mouseClicked(MouseEvent e) 
	{ 
		TimeSeriesCollection dataset=(TimeSeriesCollection)mChart.mDataset_Real;

		mChart.mSeriesAttrs_Real.removeAllElements();
		mChart.mlstSeries_Real.removeAllElements();
				
        dataset.removeAllSeries();
      	XYPlot plot=mChart.mChart_Real.getXYPlot();
      	
		int index=time_combobox.getSelectedIndex();
		// Ten minutes stays the default if the selected index matches no case, for example -1 when
		// nothing is selected.
		int minute=10;
	
		switch(index)
		{
			case 0:
			minute=5;
			break;
			
			case 1:
			minute=10;
			break;
			
			case 2:
			minute=30;
			break;
		
			case 3:
			minute=60;
			break;
		
			case 4:
			minute=720;
			break;
			
			case 5:
			minute=1440;
			break;
		}
		
		// Window length in milliseconds. For example, index 2 gives 30*60*1000 = 1,800,000 ms,
		// which the date axis uses as its fixed auto range so it shows only the latest half hour.
		double sava_time=minute*60*1000.0;

		DateAxis domainaxis=(DateAxis)plot.getDomainAxis();	

       	domainaxis.setFixedAutoRange(sava_time);     			

		//skip empty table rows
		for(int i=0;i<mTablePanel.mModel.m_vector.size();i++)
		{
			cSeriesData data=(cSeriesData)mTablePanel.mModel.m_vector.get(i);
			
			if(data==null) continue;
			
			mChart.mSeriesAttrs_Real.add(data);
	
			TimeSeries series=new TimeSeries(data.mName,Second.class);
		        	
			mChart.mlstSeries_Real.add(series);

		
			dataset.addSeries(series);
			XYItemRenderer renderer=plot.getRenderer();
			// The new series is the last one in the dataset, so its index is count-1. Null rows
			// are skipped, so with rows [A, null, B], B is painted at series index 1 in its own
			// mRColor.
			renderer.setSeriesPaint(dataset.getSeriesCount()-1,data.mRColor);	
		}

		
		mOkClick=true;
	 	dispose();
	}

	void cancel_button_mouseClicked(MouseEvent e) 
	{
		mOkClick=false;
		dispose();
	}	
}
