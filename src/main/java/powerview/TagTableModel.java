/*
 * Read-only two-column table model that shows the name and description of each cTagData in
 * m_vector. Callers fill m_vector directly, and nothing here fires change events when it changes.
 */
package powerview;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class TagTableModel extends AbstractTableModel
{
    String[] columnNames = {"索引","描述"};
    public Vector m_vector = new Vector();

    public int getColumnCount()
    {
        return 2;
    }

    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    public int getRowCount()
    {
        return m_vector == null ? 0 : m_vector.size();
    }

    public Object getValueAt(int row, int column)
    {
        // Out-of-range rows and columns other than 0 and 1 give an empty string, and a null row
        // element gives null.
        if (row < 0 || row >= getRowCount() )
          return "";

        String value = "";
        cTagData row_data = (cTagData)m_vector.elementAt(row);
        if ( row_data == null )
          return null;
        switch (column)
        {
        case 0:
            value = row_data.mTagName;
            break;
        case 1:
            value = row_data.mDescription;
            break;
        }
        return value;
}

/**
 * Edits are ignored.
 */
public void setValueAt(Object value, int row, int column)
{
}

/**
 * The class comes from row 0. An empty model yields String, because getValueAt then returns "".
 */
public Class getColumnClass(int column)
{
        return getValueAt(0, column).getClass();
    }
}
