/*
 * Shows a dialog with a six-column table of RealTableData rows. In it the user can change a
 * point's value (column 3) and its force flag (column 5), and each edit is sent to the main view's
 * mScadaObj before the row changes. ColorTableModel keeps its rows in the public m_vector, which
 * callers fill. JTable reads cells through getValueAt and writes them through setValueAt, which
 * hands off to the RealTableData setters. A value write is sent only after the row has been forced
 * once with success, because only forceFlag sets m_Flag. ColoredTableCellRenderer draws every cell
 * in black on a light gray table.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class winManualSet extends JDialog
{
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    ColorTableModel mModel;
    JTable mTable;

    public winManualSet(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            jbInit();
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public winManualSet(Dialog frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            jbInit();
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Non-modal, with an empty title.
     */
    public winManualSet(JDialog parent)
    {
        this(parent, "", false);
    }

    private void jbInit() throws Exception
    {
        // These strings become the column 5 values. forceFlag treats "Unforced" as clearing the
        // force and any other text as setting it.
        String[] choices2 = {
            "Forced",
            "Unforced"
        };

        JComboBox comboBox1 = new JComboBox(choices2);
        comboBox1.setFont(new java.awt.Font("宋体", 0, 12));
        TableCellEditor anEditor = new DefaultCellEditor(comboBox1);

        panel1.setLayout(borderLayout1);

        panel1.setMaximumSize(new Dimension(800, 600));
        panel1.setMinimumSize(new Dimension(500, 300));
        panel1.setPreferredSize(new Dimension(500, 300));

        this.getContentPane().add(panel1);

        JFrame frame = new JFrame("Editable Color Table");
        mModel = new ColorTableModel(this);
        mTable = new JTable(mModel);
        mTable.setFont(new java.awt.Font("宋体", 0, 12));
        mTable.setRowHeight(20);

        DefaultTableCellRenderer anotherRenderer = new ColoredTableCellRenderer(this);

        // Caches the Object class in the static objectClass the first time, so the renderer
        // becomes the fallback for every column class.
        mTable.setDefaultRenderer(objectClass == null ?
                                  (objectClass = classForName("java.lang.Object")) : objectClass,
                                  anotherRenderer);

        // column 5 (force flag) is edited through the Forced/Unforced combo box
        for (int i = 0; i < 6; i++)
        {
            // The loop bound of 6 matches the six entries of columnNames. getColumn throws if the
            // model has fewer columns.
            TableColumn offCommentColumn = mTable.getColumnModel().getColumn(i);
            offCommentColumn.setCellRenderer(anotherRenderer);
            if (i == 5)
                offCommentColumn.setCellEditor(anEditor);
        }

        JTableHeader aHeader = mTable.getTableHeader();
        // Keeps view column indexes equal to model indexes, so the fixed numbers 3 and 5 always
        // point at the value and flag columns.
        aHeader.setReorderingAllowed(false);

        mTable.setBackground(Color.lightGray);

        JScrollPane scrollPane = new JScrollPane(mTable);
        panel1.add(scrollPane, java.awt.BorderLayout.CENTER);

        // The constructor calls pack after jbInit returns, and pack resizes the dialog to its
        // preferred size, so this 416x257 size holds only until then.
        this.setSize(new Dimension(416, 257));
        this.setVisible(false);
        scrollPane.setFont(new java.awt.Font("Arial", 0, 12));
        frame.setFont(new java.awt.Font("Arial", 0, 12));
    }


    public static void main(String[] args)
    {
    }

    static class ColorTableModel extends AbstractTableModel
    {
        String[] columnNames;

        /**
         * Each element must be a RealTableData, because getValueAt and setValueAt cast to it
         * without a check.
         */
        public Vector m_vector;
        private final winManualSet owner;

        ColorTableModel(winManualSet set)
        {
            owner = set;
            columnNames = new String[]
            {"间隔", "组", "描述", "值", "品质", "标记"};

            m_vector = new Vector();
        }

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public String getColumnName(int column)
        {
            return columnNames[column];
        }

        public int getRowCount()
        {
            if (m_vector == null)
                return 0;
            else
                return m_vector.size();
        }

        /**
         * A row outside the range, such as row 0 of an empty table, gives "" instead of an
         * exception. An unknown column also falls through to "".
         */
        public Object getValueAt(int row, int column)
        {
            if (row < 0 || row >= getRowCount())
                return "";

            String value = "";
            RealTableData row_data = (RealTableData) m_vector.elementAt(row);

            switch (column)
            {
                case 0:
                    return row_data.m_Bayname;
                case 1:
                    return row_data.m_Group;
                case 2:
                    return row_data.m_Comment;
                case 3:
                    return row_data.m_Value;
                case 4:
                    return row_data.m_Quality;
                case 5:
                    return row_data.mForceFlag;

                default:
                    break;
            }
            return value;
        }

        /**
         * Column 5 tries to change the force flag. Column 3 writes only when the text differs
         * ignoring case, so "ON" over "on" sends nothing. Column 4 only sets the local quality
         * string.
         */
        public void setValueAt(Object value, int row, int column)
        {
            RealTableData row_data = (RealTableData) m_vector.elementAt(row);
            if(column == 5)
               {
                   row_data.setForceFlag((String)value);
               }
            else if(column == 3)
            {
                if(!row_data.m_Value.equalsIgnoreCase((String)value))
                {
                    row_data.setForceValue((String)value);
                }
            }
            else if(column == 4)
                row_data.setChangeQuality((String)value);
        }

        /**
         * On an empty table getValueAt(0, …) returns "", so each column reports String.
         */
        public Class getColumnClass(int column)
        {
            return getValueAt(0, column).getClass();
        }

        /**
         * Only the value and flag columns open an editor. The others are read-only.
         */
        public boolean isCellEditable(int row, int column)
        {
            if (column == 3 || column == 5)
                return true;
            else
                return false;
        }
    }

    /**
     * An inner class, so each row keeps a link to its winManualSet. m_PTName is the key that every
     * SCADA and database call uses.
     */
    class RealTableData
    {
        String m_PTName;
        String m_Bayname;
        String m_Group;
        String m_Comment;
        String m_Value;
        String m_Quality;
        String mForceFlag;
        String mOldFlag = "Unforced";

        PowerView mMainView;
        /**
         * Stays false until forceFlag succeeds. Until then setForceValue ignores value edits.
         */
        boolean m_Flag = false;

        public RealTableData()
        {
        }

        public void setMainView(PowerView mMain)
        {
            mMainView = mMain;
        }

        public void setChangeQuality(String newQuality)
        {
            m_Quality = newQuality;
        }

        /**
         * The point type is looked up first and a leading space is added, so "12" is sent, and on
         * success stored, as " 12". If ManualSet returns false, or m_Flag is false, m_Value stays
         * as it was.
         */
        public void setForceValue(String newValue)
        {
            if (m_Flag)
            {
                int nType = mMainView.mMysqlDB.getPointValueType(m_PTName);
                newValue = " " + newValue;
                if (mMainView.mScadaObj.ManualSet(m_PTName, nType, newValue))
                    setChangeValue(newValue);
            }
        }

        public void setChangeValue(String value)
        {
            m_Value = value;
        }

        /**
         * The flag fields change only when forceFlag succeeds. On failure the cell keeps showing
         * the previous flag.
         */
        public void setForceFlag(String flag)
        {
            if(!forceFlag(m_PTName, flag))
                return;
            mForceFlag = flag;
            mOldFlag = flag;
        }

        /**
         * Returns false without any SCADA call when the main view or its mDB is null. On success
         * it reloads m_Quality from mDB and sets m_Flag, which lets later value edits through.
         */
        public boolean forceFlag(String ptName, String forceFlag)
        {
            boolean bForceFlag = true;

            if (mMainView == null || mMainView.mDB == null)
                return false;
            // The check ignores case, so "unforced" also clears the force, while "Forced" or any
            // other text sets it.
            if (forceFlag.equalsIgnoreCase("Unforced"))
                bForceFlag = false;
            else
                bForceFlag = true;

            if (mMainView.mScadaObj.ForceCtrl(m_PTName, bForceFlag))
            {
                String quality = mMainView.mDB.GetQuality(m_PTName).toString();
                m_Quality = quality;
                m_Flag = true;
                return true;
            }
            return false;
        }
    }

    static class ColoredTableCellRenderer extends DefaultTableCellRenderer
    {
        private final winManualSet owner;

        ColoredTableCellRenderer(winManualSet set)
        {
            owner = set;
        }

        /**
         * Resets the foreground on each call, because DefaultTableCellRenderer reuses one
         * component for every cell.
         */
        public void setValue(Object value)
        {
            setForeground(Color.black);
            super.setValue(value);
        }
    }

    static Class objectClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
