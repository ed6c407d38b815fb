/*
 * Serves alarm rows to a JTable. Rows are AlarmData objects in m_vector, and each cell is that
 * row's mlstColumnItem entry at the column index, so column order follows the layout each row
 * built. Titles come from setColumnItem, while the column count is m_columnsCount, which starts at
 * 0. ColumnListener handles header clicks: it updates m_sortCol and m_sortAsc, redraws the titles
 * with a direction marker, sorts m_vector in place with MyComparator and tells the table to
 * reload.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//DAP客户端
class AlarmTableData extends AbstractTableModel
{
    protected Vector m_vector;
    protected Vector m_saveData;
    protected int m_columnsCount;
    public Vector m_columns;
    
    protected int m_sortCol = 0;	
    protected boolean m_sortAsc = true;	
    protected int m_result = 0;

    protected Vector m_lstSelect = new Vector();
    
	  public AlarmTableData() 
	  {
		  m_vector = new Vector();
		  m_saveData = new Vector();
		  m_columns = new Vector();		  
      }

	  //需要定制表格这个函数
	  public Object getValueAt(int nRow, int nCol)
	  { 
	    // An out-of-range row gives an empty string; the column index is not checked, so an index
	    // past the row's list throws.
	    if (nRow < 0 || nRow>=getRowCount())
	    {
	    	return "";
	    }
	    
	    AlarmData row = (AlarmData)m_vector.elementAt(nRow);	    
	    return row.mlstColumnItem.get(nCol);	  
	  }

	  public void setColumnItem(HashMap items)
	  {
		  // Keys must be Integers 0 to size-1: a gap gives a null title and any higher key is
		  // skipped. Columns are appended, 200 wide and left aligned.
		  for(int i = 0; i < items.size(); i++)
		  {
        	  	String title = (String)items.get(new Integer(i));		  
        		ColumnData data = new ColumnData(title, 200, JLabel.LEFT);
        	  	m_columns.add(data);
		  }        	  	
	  }
	  
	  //设置选择栏位
	  public void setSelectColumn(Vector lstSelect)
	  {
		  m_lstSelect = lstSelect;
	  }
	  
	  public int getRowCount() 
	  { 
	    return m_vector==null ? 0 : m_vector.size(); 
	  }

	  public int getColumnCount() 
	  { 
	    return m_columnsCount; 
	  }

	  public String getColumnName(int column) 
	  {
		String str = ((ColumnData)m_columns.get(column)).m_title;
		// Example: with ascending sort on this column a title T shows as T>>, and descending shows
		// T<<.
		if (column == m_sortCol)
			str += ((m_sortAsc ? ">>" : "<<"));
		return str;
	  }

	  //不需要定制表格这个函数
	  public boolean isCellEditable(int nRow, int nCol) 
	  {
		return false;
	  }

	  public String getTitle()
	  {
	    return "";
	  }

	  //功能：表格单击事件，实现栏位排序
	  static  class ColumnListener extends MouseAdapter
	  {
		  protected JTable m_table;		  
		  private final AlarmTableData owner;

	    public ColumnListener(AlarmTableData owner, JTable table) 
	    {
			this.owner = owner;
			m_table = table;
	    }

	    public void mouseClicked(MouseEvent e) 
	    {
	      TableColumnModel colModel = m_table.getColumnModel();
	      int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
	      //点击位置不在任何栏位上
	      if (columnModelIndex < 0)
	        return;
	      // The model index keeps sorting on the right data after the user drags columns into a
	      // new order.
	      int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();
	      
	      if (modelIndex < 0)
	        return;
	      // Clicking the sorted column flips the direction. A new column keeps the current
	      // direction: descending on column 2, then a click on column 5, sorts 5 descending.
	      if (owner.m_sortCol == modelIndex)
	    	  owner.m_sortAsc = !owner.m_sortAsc;
	      else
	    	  owner.m_sortCol = modelIndex;

	      for (int i=0; i<owner.m_columnsCount; i++) 
	      {
	        TableColumn column = colModel.getColumn(i);
	        column.setHeaderValue(owner.getColumnName(column.getModelIndex()));
	      }
	      m_table.getTableHeader().repaint();	 

	      // Sorts the shared row vector once; rows added later are not placed in order.
	      Collections.sort(owner.m_vector, owner.new MyComparator(modelIndex, owner.m_sortAsc));
	      m_table.tableChanged(new TableModelEvent(owner)); 
	      m_table.repaint();
	    }
	  }
	  
	  class MyComparator implements Comparator 
	  {
		  protected int     m_sortCol;
		  protected boolean m_sortAsc;

	    public MyComparator(int sortCol, boolean sortAsc) 
	    {		
	      m_sortCol = sortCol;		
	      m_sortAsc = sortAsc;
	    }
	    
	    public int compare(Object o1, Object o2) 
	    {
	      if(!(o1 instanceof AlarmData) || !(o2 instanceof AlarmData))
	        return 0;
	      
	      AlarmData s1 = (AlarmData)o1;
	      AlarmData s2 = (AlarmData)o2;
	      
	      int result = 0;	      
	      String str1 = null, str2 = null;
	      // The cell type is judged from the first row only. A String is compared directly;
	      // anything else is read as ColorData and compared by its m_data text. A null first cell
	      // or a null text on either side makes the pair equal.
	      Object obj = s1.mlstColumnItem.get(m_sortCol);
	      if(obj != null)
	      {
	    	  if(obj.getClass().getName().indexOf("String") >= 0)
	    	  {
	    		  str1 = (String)s1.mlstColumnItem.get(m_sortCol);
	    		  str2 = (String)s2.mlstColumnItem.get(m_sortCol);
	    	  }
	    	  else
	    	  {
	    		  ColorData c1 = (ColorData)s1.mlstColumnItem.get(m_sortCol);
	    		  if(c1 != null)
	    			  str1 = (String)c1.m_data;
	    		  ColorData c2 = (ColorData)s2.mlstColumnItem.get(m_sortCol);
	    		  if(c2 != null)
	    			  str2 = (String)c2.m_data;	    		  
	    	  }	    		  

	    	  // Plain string order, so "10" sorts before "9".
	    	  if(str1 != null && str2 != null)
	    		  result = str1.compareTo(str2);
	      }
	              
	      // Descending order just negates the ascending result.
	      if (!m_sortAsc)
	        result = -result;
	      return result;
	    }

	    public boolean equals(Object obj) 
	    {
	      if (obj instanceof MyComparator) 
	      {
	        MyComparator compObj = (MyComparator)obj;
	        return (compObj.m_sortCol==m_sortCol) && (compObj.m_sortAsc==m_sortAsc);
	      }
	      return false;
	    }
	  }	
}
