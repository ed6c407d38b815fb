/*
 * Wraps a JTable over a TagTableModel in a scrolling panel. Two instances work as a pair: the list
 * table holds a reference to a selection table. A double click on a list row replaces everything
 * in the selection table with that single row, and the dialog later reads that row.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;

/**
* 标签列表表格，双击某行将该标签放入选择表格
**/
class cTagTable extends JPanel implements ActionListener
{
  TagTableModel mModel;
  JTable mTable;

  public int mCurrentPosX;
  public int mCurrentPosY;
  int mCurrentRow;

  int mType;

  /**
   * Stays null unless setSelectTable is called; while it is null, double clicks do nothing.
   */
  cTagTable mSelectTable;

  public cTagTable() {
    this.setLayout(new BorderLayout());

    mModel = new TagTableModel();
    mTable = new JTable(mModel);
    mTable.setFont(new Font("宋体",0,12));
    mTable.setRowHeight(20);

    for (int k = 0; k < 2; k++) {
      mTable.getColumnModel().getColumn(k);
    }

	JTableHeader header = mTable.getTableHeader();
	header.setReorderingAllowed(false);
    mTable.setBackground(Color.lightGray);
    mTable.setSelectionForeground(Color.BLUE);

    JScrollPane scrollPane = new JScrollPane(mTable);
    this.add(scrollPane, BorderLayout.CENTER);

    mTable.tableChanged(new TableModelEvent(mModel));

    // Only a double click copies a row; a single click just changes the selection.
    mTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          int row = mTable.getSelectedRow();
          getSelectItem(row);
        }
      }
    });

  }

  public void setSelectTable(cTagTable table) {
    mSelectTable = table;
  }

  /**
   * The target is cleared first and the row inserted at index 0, so the target always ends up
   * holding exactly one row. The same cTagData object is placed there rather than a copy, so both
   * tables refer to it.
   */
  public void getSelectItem(int row) {
    if (mSelectTable == null) return;

    cTagData data = (cTagData)mModel.m_vector.get(row);
    if (data == null) return;

    mSelectTable.mModel.m_vector.removeAllElements();
    mSelectTable.mModel.m_vector.insertElementAt(data,0);
    mSelectTable.mTable.tableChanged(new TableModelEvent(mSelectTable.mModel));
    mSelectTable.mTable.repaint();
  }

  public void setWindowPos(int x,int y) {
    mCurrentPosX = x;
    mCurrentPosY = y;
  }

  public void setChartType(int type) {
     mType = type;
  }

  public void actionPerformed(ActionEvent e) {

  }
}
