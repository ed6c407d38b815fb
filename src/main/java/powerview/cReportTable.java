/*
 * Wraps a JTable over a ReportTableModel in a scroll pane so the report can swap its columns at
 * run time. createTable must be called first, because it creates both the model and the JTable
 * with a single time column. setColumnName then removes the columns listed in mlstColumn and adds
 * one per new name.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class cReportTable extends JPanel
{

    ReportTableModel mModel;
    JTable mTable;
    public int mCurrentPosX;
    public int mCurrentPosY;
    int mCurrentRow;
    int mType;
    cReportTable mSelectTable;
    Vector mlstColumn = new Vector();
    public cReportTable()
    {

    }
    /**
     * getColumn looks up each old column by the names held in mlstColumn, so that list must match
     * the current headers. mlstColumn is then set to lstName itself, so later changes to that
     * vector also change what the next call removes. Each new column has width 10 and model index
     * i, and the change event makes the table reload from the model.
     */
    public void setColumnName( Vector lstName )
    {
        TableColumnModel columnModel = mTable.getColumnModel();
        for( int k = 0;k < mlstColumn.size();k++ ){
            TableColumn col = mTable.getColumn( (String)mlstColumn.get(k) );
            columnModel.removeColumn( col );
        }
        mlstColumn = lstName;
        mModel.setColumnName( mlstColumn ) ;
        for( int i = 0;i < lstName.size();i++ ){
           TableColumn column = new TableColumn(i, 10,  
                                  null, null);
           mTable.addColumn( column );
        }
        mTable.tableChanged(new TableModelEvent(mModel));
        mTable.repaint();
    }
    
    /**
     * Sets up a model with only the time column, 20-pixel rows and a header whose columns can't be
     * dragged, so each column's on-screen position stays equal to its model index.
     */
    public void createTable()
    {
        setLayout(new BorderLayout());
	mModel = new ReportTableModel();
        mlstColumn.add("Time");
        mModel.setColumnName( mlstColumn );// 只设置最前边的时间列
	mTable = new JTable(mModel);
        mTable.setFont( new Font("宋体", 0, 12));
        mTable.setRowHeight( 20 );
        TableColumn column = mTable.getColumnModel().getColumn(0);  
        column.setWidth(10);  
        
	JTableHeader header = mTable.getTableHeader();
        header.setReorderingAllowed(false);                  
	mTable.setBackground(Color.lightGray);
	mTable.setSelectionForeground(Color.BLUE);
	JScrollPane pane = new JScrollPane(mTable);
	add(pane,BorderLayout.CENTER);
        
    }
    public void setSelectTable( cReportTable table )
    {
        mSelectTable = table;
    }
    public void setWindowPos( int x,int y )
    {
        mCurrentPosX = x;
        mCurrentPosY = y;
    }
    public void setChartType( int type )
    {
        mType = type;
    }
}
