/*
 * Builds a horizontal strip of query controls (labels, combo boxes, two date fields and a search
 * button) and routes the user's choices to the table window it is attached to. createQueryItem
 * loads the choices for each category from mMainView's database and files them in a table list and
 * an alarm list. createQuery or createQuerydata then shows those categories of the list picked by
 * mQueryType whose keywords appear in mQueryItem. When no date field is shown, each combo box
 * change goes straight to mQueryWin for an immediate query. When the search button is shown,
 * changes are only recorded, and DoSearch later fetches history between the two dates and hands it
 * to mHisQueryWin with the chosen bay, group and event type.
 */
package powerview;

import com.borland.jbcl.layout.BoxLayout2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The panel registers itself on every combo box it creates, so all selection changes arrive in
 * actionPerformed.
 */
public class PowerViewQuery extends JPanel implements ActionListener {
    JLabel jLabel1 = new JLabel();
    TitledBorder titledBorder1;
    JLabel jLabel2 = new JLabel();
    JComboBox jComboBox1 = new JComboBox();
    JLabel jLabel3 = new JLabel();
    JComboBox jComboBox2 = new JComboBox();
    JComboBox jComboBox3 = new JComboBox();
    JLabel jLabel4 = new JLabel();
    JButton jButton1 = new JButton();
    JComboBox jComboBox4 = new JComboBox();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Categories for real-time tables (mQueryType 0): station, device, bay and group, in that
     * order.
     */
    public Vector mlstQueryItem_table = new Vector();
    /**
     * Categories for alarm windows (mQueryType 1): the same four item objects as the table list,
     * followed by event type, start and end.
     */
    public Vector mlstQueryItem_alarm = new Vector();
    public Vector mlstLabel = new Vector();
    /**
     * Every query item that received a combo box, in creation order. actionPerformed and DoSearch
     * find the changed box or a category by scanning it, and an index into this list is what
     * actionPerformed passes on as the type.
     */
    public Vector mlstCombox = new Vector();

    public JPanel mQueryWin;
    public JPanel mHisQueryWin;
    /**
     * Keywords of the categories to show; each is compared exactly with an item's mKeyword, and
     * items whose keyword is absent get no control.
     */
    public Vector mQueryItem = new Vector();
    /**
     * Set once a create method has filled the strip; until then the deferred path of
     * actionPerformed ignores events.
     */
    public boolean mbFinish;

    /**
     * 0 selects mlstQueryItem_table and a cRealtables window, 1 selects mlstQueryItem_alarm and a
     * cRAlarmtables window; any other value builds an empty strip.
     */
    public int mQueryType = -1;
    public PowerView mMainView;
    public Color mBackColor;
    public int mWinWidth;
    public int mWinHeight;
    /**
     * When false, the next combo box event on the deferred path is dropped and the flag goes back
     * to true, so exactly one selection change skips itemFilter.
     */
    public boolean mChangeFlag = true;
    
    /**
     * Kept as fields because itemFilter needs them after createQueryItem has returned.
     */
    cQueryItem item_bay;
    cQueryItem item_group;
    winDateField mwinDateChoose_start;
    winDateField mwinDateChoose_end;
    
    JLabel mTimeLabel = new JLabel(":");
    /**
     * Holds the visible controls; both create methods clear and refill it.
     */
    Box mbvPanel;

    
    public int mQueryAlarmType;

    /**
     * Both date fields start at the current date and, like the search button, stay hidden until a
     * create method shows a start or end item.
     */
    public PowerViewQuery() {
        BoxLayout2 boxLayout21 = new BoxLayout2();
        this.setLayout(boxLayout21);
        mbvPanel = Box.createHorizontalBox();
        titledBorder1 = new TitledBorder("查询");
        titledBorder1.setTitleFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        jLabel1.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        jLabel1.setText("查询");   
        jLabel1.setVisible(false);
        this.setBorder(titledBorder1);
        
        mwinDateChoose_start = new winDateField();
        mwinDateChoose_end = new winDateField();
        mwinDateChoose_start.setVisible(false);
        mwinDateChoose_end.setVisible(false);
        mwinDateChoose_start.setCurrentDate();
        mwinDateChoose_end.setCurrentDate();
        
        jButton1.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        jButton1.setText("查询");
        jButton1.setVisible(false);
        // The button is the only trigger for DoSearch, and its visibility also switches
        // actionPerformed to the deferred path.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DoSearch();
            }
        });

    }

    public void setMainView(PowerView mainView) {
        mMainView = mainView;
    }
    public void setBackColor(Color back) {
        mBackColor = back;
    }
    /**
     * Needs mMainView and its mMysqlDB, so setMainView must be called first. Each category begins
     * with "所有" followed by the names the database call appends to a fresh vector: stations A and
     * B give 所有, A, B. The lists are never cleared, so a second call adds every category again.
     */
    public void createQueryItem() {
        cQueryItem item_station = new cQueryItem();
        item_station.setLabel("站名");
        item_station.setKeyword("站名");
        item_station.addItem("所有");
        Vector lstStation = new Vector();
        mMainView.mMysqlDB.getAllStationName(lstStation);
        for (int i = 0; i < lstStation.size(); i++) {
            String data = (String) lstStation.get(i);
            item_station.addItem(data);
        }
        // The same station item sits in both lists, so binding it to a combo box in one mode
        // replaces the box bound in the other.
        mlstQueryItem_table.add(item_station);
        mlstQueryItem_alarm.add(item_station);
        
        cQueryItem item_device = new cQueryItem();
        item_device.setLabel("设备");
        item_device.setKeyword("设备");
        item_device.addItem("所有");
        Vector lstDevice = new Vector();
        mMainView.mMysqlDB.getAllIEDs(lstDevice);
        for (int i = 0; i < lstDevice.size(); i++) {
            String data = (String) lstDevice.get(i);
            item_device.addItem(data);
        }
        mlstQueryItem_table.add(item_device);
        mlstQueryItem_alarm.add(item_device);
        
        item_bay = new cQueryItem();
        item_bay.setLabel("间隔名");
        item_bay.setKeyword("间隔名");
        item_bay.addItem("所有");
        Vector lstBay = new Vector();
        mMainView.mMysqlDB.getAllBayName(lstBay);
        for (int i = 0; i < lstBay.size(); i++) {
            String data = (String) lstBay.get(i);
            item_bay.addItem(data);
        }
        // mlstAllItem keeps the plain database list without "所有"; createQuerydata builds the bay
        // box from it.
        item_bay.mlstAllItem = lstBay;
        mlstQueryItem_table.add(item_bay);
        mlstQueryItem_alarm.add(item_bay);
        
        item_group = new cQueryItem();
        item_group.setLabel("组");
        item_group.setKeyword("组");
        item_group.addItem("所有");
        Vector lstGroup = new Vector();
        mMainView.mMysqlDB.getAllGroupName(lstGroup);
        for (int i = 0; i < lstGroup.size(); i++) {
            String data = (String) lstGroup.get(i);
            item_group.addItem(data);
        }
        // Same for groups: createQuerydata reads this raw list.
        item_group.mlstAllItem = lstGroup;
        mlstQueryItem_table.add(item_group);
        mlstQueryItem_alarm.add(item_group);
        
        
        cQueryItem item_event_type = new cQueryItem();
        item_event_type.setLabel("事件类型");
        item_event_type.setKeyword("事件类型");
        item_event_type.addItem("所有");
        Vector lstEventType = new Vector();
        mMainView.mMysqlDB.getSysTypes(lstEventType);
        for (int i = 0; i < lstEventType.size(); i++) {
            String data = (String) lstEventType.get(i);
            item_event_type.addItem(data);
        }
        // Event type, start and end exist only in the alarm list.
        mlstQueryItem_alarm.add(item_event_type);
        
        cQueryItem item_start = new cQueryItem();
        item_start.setLabel("开始");
        item_start.setKeyword("开始");
        item_start.addItem("所有");
        // Start and end carry only "所有"; the create methods show them as date fields, never as
        // combo boxes.
        mlstQueryItem_alarm.add(item_start);   
        
        cQueryItem item_end = new cQueryItem();
        item_end.setLabel("结束");
        item_end.setKeyword("结束");
        item_end.addItem("所有");
        mlstQueryItem_alarm.add(item_end);
        

    }
    public void setQuerySize(int width, int height) {
        this.setSize(width, height);
    }
    /**
     * mQueryWin receives the immediate queries; type must be 0 or 1 for actionPerformed to forward
     * anything to it.
     */
    public void setQueryWin(JPanel panel, int type) {
        mQueryWin = panel;
        mQueryType = type;
    }
    /**
     * History search always uses the alarm list, which is the only one holding the event-type,
     * start and end items.
     */
    public void setHisQueryWin(JPanel panel) {
        mHisQueryWin = panel;
        mQueryType = 1;
    }

    public void setQueryItem(Vector items) {
        mQueryItem = items;
    }
    /**
     * Call after setQueryWin or setHisQueryWin and setQueryItem. Categories appear in list order,
     * not in mQueryItem order: with type 0 and mQueryItem [组, 站名], the strip shows 站名 before 组.
     */
    public void createQuery() {
        this.setBackground(mBackColor);
        mbvPanel.removeAll();
        Vector mCurrent = new Vector();
        if (mQueryType == 0)
            mCurrent = mlstQueryItem_table;
        else if (mQueryType == 1)
            mCurrent = mlstQueryItem_alarm;
        int comboxIndex = 0;
        for (int i = 0; i < mCurrent.size(); i++) {
            boolean bShowFlag = false;
            cQueryItem item = (cQueryItem) mCurrent.get(i);
            for (int j = 0; j < mQueryItem.size(); j++) {
                if (item.mKeyword.equals((String)mQueryItem.get(j))) {
                    bShowFlag = true;
                    break;
                }
            }
            if (bShowFlag) {
                JLabel label = new JLabel();
                label.setText(item.mLabel);
                label.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
                mbvPanel.add(label);
                mbvPanel.add(Box.createHorizontalStrut(5));
                // Start and end each add their date field and the one shared button. If both are
                // shown, the second add moves the button after the end field, because an AWT
                // component has only one parent.
                if (item.mKeyword.equals("开始")) {
                    mwinDateChoose_start.setVisible(true);
                    mbvPanel.add(mwinDateChoose_start);
                    mbvPanel.add(Box.createHorizontalStrut(5));
                    jButton1.setVisible(true);
                    mbvPanel.add(jButton1);
                    mbvPanel.add(Box.createHorizontalStrut(5));
                }
                else if (item.mKeyword.equals("结束")) {
                    mwinDateChoose_end.setVisible(true);
                    mbvPanel.add(mwinDateChoose_end);
                    mbvPanel.add(Box.createHorizontalStrut(5));
                    jButton1.setVisible(true);
                    mbvPanel.add(jButton1);
                    mbvPanel.add(Box.createHorizontalStrut(5));
                }
                else {
                    JComboBox comboBox = new JComboBox();
                    comboBox.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
                    // Options are copied in order from the item's mlstItem.
                    for (int j = 0; j < item.mlstItem.size(); j++) {
                        System.out.println(item.mlstItem.get(j));
                        comboBox.addItem(item.mlstItem.get(j));
                    }
                    comboBox.addActionListener(this);
                    mbvPanel.add(comboBox);
                    mbvPanel.add(Box.createHorizontalStrut(5));
    
                    // Binding the box to its item lets actionPerformed map an event source back to
                    // the item. mSelected starts as "所有" whatever the box first shows.
                    item.setComboBox(comboBox);
                    item.mSelected = "所有";
                    mlstCombox.add(item);
                    
                }
                comboxIndex ++;
            }
        }
        mbFinish = true;
        this.add(mbvPanel);
    }    
    
    
    /**
     * Same layout as createQuery. The only difference is that combo boxes list "所有" followed by
     * mlstAllItem instead of mlstItem.
     */
    public void createQuerydata() {
        this.setBackground(mBackColor);
        mbvPanel.removeAll();
        Vector mCurrent = new Vector();
        if (mQueryType == 0)
            mCurrent = mlstQueryItem_table;
        else if (mQueryType == 1)
            mCurrent = mlstQueryItem_alarm;
            
        for (int i = 0; i < mCurrent.size(); i++) {
            boolean bShowFlag = false;
            cQueryItem item = (cQueryItem) mCurrent.get(i);
            for (int j = 0; j < mQueryItem.size(); j++) {
                if (item.mKeyword.equals((String)mQueryItem.get(j))) {
                    bShowFlag = true;
                    break;
                }
            }
            if (bShowFlag) {
                JLabel label = new JLabel();
                label.setText(item.mLabel);
                label.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
                mbvPanel.add(label);
                mbvPanel.add(Box.createHorizontalStrut(5));
                if (item.mKeyword.equals("开始")) {
                    mwinDateChoose_start.setVisible(true);
                    mbvPanel.add(mwinDateChoose_start);
                    mbvPanel.add(Box.createHorizontalStrut(5));
                    jButton1.setVisible(true);
                    mbvPanel.add(jButton1);
                    mbvPanel.add(Box.createHorizontalStrut(5));
                }
                else if (item.mKeyword.equals("结束")) {
                    mwinDateChoose_end.setVisible(true);
                    mbvPanel.add(mwinDateChoose_end);
                    mbvPanel.add(Box.createHorizontalStrut(5));
                    jButton1.setVisible(true);
                    mbvPanel.add(jButton1);
                    mbvPanel.add(Box.createHorizontalStrut(5));
                }
                else {
                    JComboBox comboBox = new JComboBox();
                    comboBox.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
                    // "所有" is added here because mlstAllItem holds only database names.
                    comboBox.addItem("所有");
                    for (int j = 0; j < item.mlstAllItem.size(); j++) {
                        comboBox.addItem(item.mlstAllItem.get(j));
                    }
                    comboBox.addActionListener(this);
                    mbvPanel.add(comboBox);
                    mbvPanel.add(Box.createHorizontalStrut(5));
    
                    item.setComboBox(comboBox);
                    item.mSelected = "所有";
                    mlstCombox.add(item);
                }
            }
        }
        mbFinish = true;
        this.add(mbvPanel);
    }    
    
    /**
     * Acts only for type 0, the first combo box in mlstCombox, and treats name as a bay name. "所有"
     * (any letter case) resets item_group. Any other name fetches that bay's groups and passes
     * them, with item_group, to item_bay.createNewItem. A null name does nothing.
     */
    public void itemFilter(int type, String name) {
        if (name == null)  return ;
        if (type == 0) {
            if (name.equalsIgnoreCase("所有")) {
                System.out.println("aaaaaaaaaaaaaaaaaaa" + name);
                item_group.Reset();
            }
            else {
                Vector lstGroup = new Vector();
                mMainView.mMysqlDB.getAllGroupNameByBay(lstGroup, name);
                item_bay.createNewItem(item_group, lstGroup);
            }
        }
    }

    
    public void actionPerformed(ActionEvent evt) {
        // Without a search button, a combo box change queries the attached window right away
        if (jButton1.isVisible() == false) {
            // The source is always a combo box, since those are the only components this listener
            // is attached to.
            JComboBox source = (JComboBox)evt.getSource();
            String item = (String)source.getSelectedItem();
            if (item == null) return;
            int type = -1;
            String szKey = "";
            // type becomes the changed box's index in mlstCombox; if no bound item matches, type
            // stays -1 and szKey stays empty.
            for (int i=0; i<mlstCombox.size(); i++) {
                cQueryItem item_selected = (cQueryItem)mlstCombox.get(i);
                if ((item_selected == null) || (!(source).equals(item_selected.mComboBox))) 
                   continue;
                else {
                    item_selected.mSelected = item;
                    szKey = item_selected.mKeyword;
                    type = i;
                    break;
                }
            }
            // A table window receives the category keyword, an alarm window the mlstCombox index;
            // each then re-runs its query with the new choice.
            if (mQueryType == 0) {
                ((cRealtables)mQueryWin).getSelectedQueryItem(szKey, item);
                ((cRealtables)mQueryWin).queryTableData();
                
            }
            else if (mQueryType == 1) {
                ((cRAlarmtables)mQueryWin).getSelectedQueryItem(type, item);
                ((cRAlarmtables)mQueryWin).queryTableData();
            }
            // Runs after the query, so a change in the first box also updates the group choices.
            itemFilter(type, item);
            return;
        }
        
        // Deferred path: the choice is only recorded in mSelected for later; nothing is queried
        // until the search button is pressed.
        if (mbFinish == false) return ;
        if (mChangeFlag == false) {
            mChangeFlag = true;
            return;
        }
        JComboBox source = (JComboBox)evt.getSource();
        String item = (String)source.getSelectedItem();
        if (item == null) return;

        int type = -1;
        String keyword = "";
        for (int i=0; i<mlstCombox.size(); i++) {
            cQueryItem item_selected = (cQueryItem)mlstCombox.get(i);
            if ((item_selected == null) || (!(source).equals(item_selected.mComboBox)))
               continue;
            else {
                type = i;
                keyword = item_selected.mKeyword;
                item_selected.mSelected = item;
                break;
            }
        }
        // As on the immediate path, only a change in the box at index 0 has any effect in
        // itemFilter.
        itemFilter(type, item);
    }
    
    /**
     * Filters default to "所有" when their box is not shown. If several boxes share a keyword, the
     * last one in mlstCombox wins.
     */
    public void DoSearch() {
        System.out.println("Search ...");
        String mDate_From = mwinDateChoose_start.getDateString();
        String mDate_To = mwinDateChoose_end.getDateString();
        String szBay = "所有";
        String szGroup = "所有";
        String szEvent = "所有";
        for (int i=0; i<mlstCombox.size(); i++) {
            cQueryItem item_selected = (cQueryItem)mlstCombox.get(i);
            if (item_selected != null) {
                if (item_selected.mKeyword.equalsIgnoreCase("间隔名")) {
                    // Reads the box's live selection rather than mSelected, so changes dropped
                    // through mChangeFlag still count.
                    szBay = (String)item_selected.mComboBox.getSelectedItem();
                }
                
                if (item_selected.mKeyword.equalsIgnoreCase("组")) {
                    szGroup = (String)item_selected.mComboBox.getSelectedItem();
                }
                
                if (item_selected.mKeyword.equalsIgnoreCase("事件类型")) {
                    szEvent = (String)item_selected.mComboBox.getSelectedItem();
                }
            }
        }
        // Bay, group and event type are passed only to the history window's getHisData; the
        // database calls get just the date range.
        Vector result = new Vector();
        // With the local flag off, events come only from the main database. With it on, local
        // event history and the main database's system events are appended to the same vector,
        // local entries first. A missing connection is skipped.
        if (mMainView.mLocalDBFlag==false) {
            if (mMainView.mMysqlDB != null)
                mMainView.mMysqlDB.getHisEventData("All", null, mDate_From, mDate_To, result);
        }
        else {
            if (mMainView.mMysqlDB_Local != null)
                mMainView.mMysqlDB_Local.getHisEventData("All", null, mDate_From, mDate_To, result);
            if (mMainView.mMysqlDB != null)
                mMainView.mMysqlDB.getHisSysEventData(null, mDate_From, mDate_To, result);
        }
        if (result == null) return ;
        ((cHAlarmtables)mHisQueryWin).getHisData(result, szBay, szGroup, szEvent);
    }
    /**
     * No main view or window is set and mQueryType stays -1, so this shows only the titled border
     * around an empty strip.
     */
    public static void main(String[] argv) {
        JFrame frame = new JFrame("");
        PowerViewQuery table = new PowerViewQuery();
        table.createQuery();
        frame.getContentPane().add(table, BorderLayout.CENTER);
        frame.setBounds(200, 120, 600, 280);
        frame.setVisible(true);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
    }


}
