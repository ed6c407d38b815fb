package powerview;

import java.awt.Color;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Four-column table model over cSeriesData rows: series name, tags, realtime color and history
 * color. setValueAt writes chosen colors back into the row object.
 */
class ColorTableModel extends AbstractTableModel{
	
	String[] columnNames={"曲线名","关联点","实时颜色","历史颜色"};//列名
	
	public Vector m_vector = new Vector();
	
	public int  getColumnCount()
	{
		return 4;
	}
	
	public String getColumnName(int column)
	{
		return columnNames[column];
	}

	public int  getRowCount()
	{
		return  m_vector==null ? 0 : m_vector.size();
	}
	
	public Object getValueAt(int row, int column)
	{
		if(row<0||row>=getRowCount())
		{
			return "";
		}
		String value = "";
		cSeriesData row_data = (cSeriesData)m_vector.elementAt(row);
		if (row_data == null)
		{
			return null;
		}
		switch (column)
		{
			case 0:
				return row_data.mName;
			
			case 1:
				return row_data.mTags;
				
			case 2:
				return row_data.mRColor;
			
			case 3:
				return row_data.mHColor;
		}
		return value;	
	}
	
	public void setValueAt(Object value, int row, int column)
	{
		cSeriesData row_data = (cSeriesData)m_vector.elementAt(row);
		if(column == 2)
		{
			row_data.mRColor = (Color)value;
		}
		else if(column == 3)
		{
			row_data.mHColor = (Color)value;
		}
	}
	
	public Class getColumnClass(int column)
	{
		// The class comes from row 0. With no rows, getValueAt returns "" so every column reports
		// String, and a null field in row 0 throws.
		return getValueAt(0, column).getClass();
	}
	
	public boolean isCellEditable(int row, int column)
	{
		// With four columns, only column 3, the history color, passes this check.
		if (column == 3 || column == 5)
		return true;
		else
		return false;
	}
	
}
