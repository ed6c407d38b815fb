/*
 * Supplies rows of TableViewData to a Swing JTable as a read-only model. Column titles are kept as
 * ColumnData, and a clickable header sorts the rows. setColumnItem builds the column list from a
 * map keyed 0 to n-1. m_columnsCount is not set there; here only ColumnMovementListener changes
 * it, so it must listen on the table's column model before getColumnCount returns anything but
 * zero. ColumnListener, attached to the header, updates m_sortCol and m_sortAsc, rewrites header
 * titles through getColumnName and sorts m_vector in place.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class TableViewTableData extends AbstractTableModel
{
        /**
         * Row list: each element is a TableViewData whose mlstColumnItem holds one entry per model
         * column, and header sorting reorders this vector itself.
         */
        protected  Vector             m_vector;
        protected Vector             m_saveData;
        protected  int                     m_columnsCount;
        public  Vector             m_columns;
        /**
         * Model index of the column that carries the sort marker and drives sorting; starts at
         * column 0, ascending.
         */
        protected int                    m_sortCol = 0;
        protected boolean              m_sortAsc = true;
        protected int                  m_result = 0;
        protected Vector                m_lstSelect = new Vector();

        public TableViewTableData()
        {
               m_vector            = new Vector();
               m_saveData          = new Vector();
               m_columns = new Vector();
        }


        public Object getValueAt( int nRow, int nCol )
        {
               // Out-of-range rows give an empty string instead of throwing.
               if (nRow < 0 || nRow >= getRowCount())
                 return "";
               TableViewData row = (TableViewData)m_vector.elementAt( nRow );

               // columns 5 and 6 hold color data, all others plain text
               if(nCol == 5 || nCol == 6)
               {
                ColorData value = (ColorData)row.mlstColumnItem.get(nCol);
                return value;
               }
               else
               {
                String value = (String)row.mlstColumnItem.get(nCol);
                return value;
               }
        }

        /**
         * Looks up titles by Integer keys 0 to size-1 and appends one ColumnData per key with
         * width 200. A gap in the keys yields a null title, and the key past the gap is never
         * read: keys {0,1,3} give titles for 0 and 1, then null. Entries are appended, so a second
         * call doubles the column list.
         */
        public void setColumnItem(HashMap items)
        {
            for(int i=0;i<items.size();i++)
            {
                ColumnData data = new ColumnData((String)items.get(new Integer(i)), 200, 2);
                m_columns.add(data);
            }
        }

        public void setSelectColumn(Vector lstSelect)
        {
            m_lstSelect = lstSelect;
        }

        public int getRowCount()
        {
               return m_vector == null ? 0 : m_vector.size();
        }

        public int getColumnCount()
        {
               return m_columnsCount;
        }

        /**
         * Appends ">>" when ascending or "<<" when descending to the sort column's title, so a
         * title "Name" on the sort column read descending becomes "Name<<". An index past
         * m_columns throws.
         */
        public String getColumnName( int column )
        {
               String title = ((ColumnData)m_columns.get(column)).m_title;
               if (column == m_sortCol)
                 title += ((m_sortAsc) ? ">>" : "<<");
               return title;
        }

        public boolean isCellEditable(int nRow, int nCol)
        {
               return false;
        }

        public String getTitle()
        {
               return "";
        }


        /**
         * Header mouse listener. Clicking the current sort column flips the direction; clicking
         * another column makes it the sort column and keeps the current direction.
         */
        static class ColumnListener extends MouseAdapter
        {
            protected TableViewTableData tableData = null;
               protected JTable m_table;
                public ColumnListener(TableViewTableData data, JTable table)
               {
                              tableData = data;
                              m_table = table;
               }

               public void mouseClicked(MouseEvent e)
               {
                              TableColumnModel colModel = m_table.getColumnModel();
                              // Turns the click's x position into a view column and then its model
                              // index, so sorting follows the data column even after columns are
                              // dragged to new places.
                              int columnModelIndex = colModel.getColumnIndexAtX( e.getX() );
                              int modelIndex       = colModel.getColumn( columnModelIndex ).getModelIndex();

                              // A negative model index ends handling with nothing changed.
                              if (modelIndex < 0)
                                return;

                              if(tableData.m_sortCol == modelIndex)
                                tableData.m_sortAsc = !tableData.m_sortAsc;
                              else
                                tableData.m_sortCol  = modelIndex;

                              // Relabels every view column so the old sort column loses its marker
                              // and the new one gains it. The loop runs to m_columnsCount, so that
                              // count has to match the column model's size or getColumn throws.
                              for (int i = 0; i < tableData.m_columnsCount ; i++)
                              {
                                    TableColumn column =colModel.getColumn( i );
                                    column.setHeaderValue( tableData.getColumnName( column.getModelIndex() ) );
                              }

                              m_table.getTableHeader().repaint();
                              // Sorts the row vector itself with a MyComparator built from the
                              // clicked model index and direction. It then tells the table that
                              // all data changed, so the rows redraw in the new order.
                              Collections.sort(tableData.m_vector,  new MyComparator( modelIndex, tableData.m_sortAsc ) );
                              m_table.tableChanged(new TableModelEvent( tableData ) );
                              m_table.repaint();
               }
        }



        /**
         * Keeps m_columnsCount in step with the column model; it must be registered on that model
         * for the count to grow.
         */
        class ColumnMovementListener implements TableColumnModelListener
        {

            public void columnAdded(TableColumnModelEvent e){
            m_columnsCount++;
            }

            public void columnRemoved(TableColumnModelEvent e){
                m_columnsCount--;

                // When a column is removed at or before the sort column, the sort falls back to
                // column 0.
                if(m_sortCol >= e.getFromIndex())
                    m_sortCol = 0;
            }

            public void columnMarginChanged(ChangeEvent e){}

            public void columnMoved(TableColumnModelEvent e){}

            public void columnSelectionChanged(ListSelectionEvent e){}

        };


} // class TableViewTableData
