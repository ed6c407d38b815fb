/*
 * Swing table model over report rows: column 0 shows each row's time, column n shows entry n-1 of
 * that row's value list, and headers are kept in columnNames.
 */
package powerview;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class ReportTableModel extends AbstractTableModel{

	public Vector columnNames = new Vector();
	public Vector m_vector = new Vector();
	
	public void setColumnName(Vector lstColumn) 
	{ 
		columnNames.removeAllElements();
		for(int i = 0; i < lstColumn.size(); i++) 
		{ 
			columnNames.add((String) lstColumn.get(i));
		}
	}  
	
	
	public int getColumnCount() 
	{ 
		return columnNames.size(); 
	}  
	
	public String getColumnName(int column) 
	{ 
		return (String) columnNames.get(column); 
	} 
	
	
	public int getRowCount() 
	{ 
	    return ((m_vector == null) ? 0 : m_vector.size());  
	} 
	
	public Object getValueAt(int row, int column) 
	{  
		// Rows outside the data return an empty string instead of throwing.
		if(row < 0 || row >= getRowCount())
			return "";
			
		cReportData row_data = (cReportData)m_vector.elementAt(row);   
		
		if (row_data == null)  
		{   
			return null;  
		}  
	
		// 第一列是时间数据
		try  
		{   
			switch (column)
			{
				case 0:  
					return row_data.mTime;

					default:
					String s = (String)row_data.mlstValue.get(column - 1);
					return s;

			}
		}   
		catch (Exception e)   
		{   
			// A missing value entry or a non-string value is printed here and shown as null.
			System.out.println(e);
		}  
		
		return null; 
	
	} 
	
	
	public void setValueAt(Object value, int row, int column)  
	{  
		cReportData row_data = (cReportData)m_vector.elementAt(row);  
	
		if (row_data == null)  
		{   
			return;  
		}  
		
		if (column == 0)  
		{  
			// 第一列是时间数据
			row_data.mTime = (String)value;  
		}  
		else  
		{  
			row_data.mlstValue.set(column - 1, (String)value);  
		} 
	
	}
	
	
	public Class getColumnClass(int column)  
	{  
		// The column class is taken from row 0; with no rows, getValueAt returns "", so every
		// column reports String.
		Object obj = getValueAt(0, column);   
		if (obj != null)  
		{  
			return obj.getClass();  
		}  
		else  
		{  
			return Object.class;  
		}  
	}  
	
	
	
}
