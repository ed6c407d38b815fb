/*
 * Builds and runs a tabbed Swing panel of real-time alarms. Table type 1 shows an event tab and,
 * optionally, a tab of paired alarms; type 2 shows a single limit tab. The XML attribute setters,
 * setAlarmTableType and setTableField set geometry, colours and columns before Start, which builds
 * the tables and starts a thread that reopens the windows queued for display. Incoming records go
 * through getRealData and handleRealData into the first tab, capped at 100 rows, and may start a
 * looping sound that is shared per file by a reference count. Confirming and clearing rows write
 * history, lower the unacknowledged count and release that sound count.
 */
package powerview;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.xml.sax.Attributes;

class cRAlarmtables
		extends JPanel implements ActionListener, Runnable, ChangeListener
{
	public PowerView mInterface;
	public cProperties mVG;
	protected Thread update_thread;
	/**
	 * Seconds between passes of the run loop; run multiplies it by 1000 for Thread.sleep.
	 */
	private int mRefreshTime;
	protected JTable m_table;
	/**
	 * Model of the selected tab, repointed by setCurrentTable; confirm, clear and query actions
	 * all work on it and on m_table.
	 */
	protected AlarmTableData m_data;
	JPopupMenu mnuTable;
	JMenuItem mnuClear;
	JMenuItem mnuConfirm;
	JMenuItem mnuConfirmGroup;
	JMenuItem mnuConfirmAll;
	JMenuItem mnuConfig;
	public int mWinOriginX;
	public int mWinOriginY;
	public int mWinWidth;
	public int mWinHeight;
	public int mWinID;
	public String m_title;
	public Color mTableBackColor;
	public Color mTableFrontColor;
	public int mTableOriginx;
	public int mTableOriginy;
	public int mTableWidth;
	public int mTableHeight;
	public boolean mRealFlag = true;
	/**
	 * Column index to header text, keys 0 to 18 with no gaps; setTableField scans keys 0..size-1,
	 * so any new header must take the next free key.
	 */
	public HashMap mColumnList = new HashMap();
	/**
	 * Labels of the query selectors, filled by Start; the positions match mlstSelectedQueryItem.
	 */
	public Vector mQueryItem = new Vector();
	public String mPath;
	/**
	 * m_lstTable, m_lstData and m_lstTab are parallel: entry j of each belongs to tab j.
	 */
	public Vector m_lstTable = new Vector();
	public Vector m_lstData = new Vector();
	public Vector m_lstTab = new Vector();
	public Vector m_lstPType = new Vector();
	public int mIndex;
	public JDialog mParentDialog;
	public Vector mlstGroup = new Vector();
	public Color mSoeColor;
	public Color mCosColor;
	public Color mEventColor;
	public Color mLimitColor;
	public PowerViewQuery mQuery;
	/**
	 * One chosen value per query selector; Start fills both slots with the same default item,
	 * which queryTableData treats as no filter.
	 */
	public Vector mlstSelectedQueryItem = new Vector();
	public Vector mQueryResult;
	public Vector mlstSelectedColumn = new Vector();
	/**
	 * Column indexes chosen for type 1 tables; both type 1 tabs use this list.
	 */
	public Vector mlstSelectedColumn_real_soe;
	public Vector mlstSelectedColumn_real_limit;
	JTabbedPane mTabPane;
	public boolean mStatShowFlag;
	public winAlarmStat mStat;
	/**
	 * Counts shown by mStat; mUnAckNum rises in handleRealData and falls on confirm or on clearing
	 * an unacknowledged row.
	 */
	public int mTotalNum;
	public int mUnAckNum;
	/**
	 * Last popup-menu position, set by showMenu.
	 */
	public int mCurrentPosX;
	public int mCurrentPosY;
    public cAlarmConfirmWin mConfirmWin;
    /**
     * Window IDs to reopen on the next flagged refresh; addShowWin keeps them unique.
     */
    public Vector mlstShowWin = new Vector();
    /**
     * Sound file name mapped to the number of unacknowledged alarms currently using that file; its
     * clip stops when the count drops from 1.
     */
    public HashMap mhAlarmSound = new HashMap();
    /**
     * Sound file name mapped to the single clip started for it, so later alarms on the same file
     * share and stop that clip.
     */
    private HashMap mhAlarmClip = new HashMap();
    /**
     * 1 for event tables, 2 for limit tables; set it before setTableField and createTable, which
     * both branch on it.
     */
    public int mAlarmTableType = 0;
    public String mElementName;
	/**
	 * Set by handleRealData and cleared by refreshWindow once it has opened a window.
	 */
	public boolean mWinRefreshFlag = false;
	public boolean mFleetShowFlag = false;
	
	public cRAlarmtables(cProperties nVG)
	{
		this.mVG = nVG;
		this.mTableFrontColor = Color.black;

		// The query panel and mStat are built here so the setters can use them before Start builds
		// the layout.
		this.mQuery = new PowerViewQuery();

	    this.mStat = new winAlarmStat();
	    this.mColumnList.put(new Integer(0), "类型");
	    this.mColumnList.put(new Integer(1), "确认状态");
	    this.mColumnList.put(new Integer(2), "告警级别");
	    this.mColumnList.put(new Integer(3), "日期");
	    this.mColumnList.put(new Integer(4), "时间");
	    this.mColumnList.put(new Integer(5), "站名");
	    this.mColumnList.put(new Integer(6), "间隔名");
	    this.mColumnList.put(new Integer(7), "组");
	    this.mColumnList.put(new Integer(8), "设备");
	    this.mColumnList.put(new Integer(9), "点");
	    this.mColumnList.put(new Integer(10), "描述");
	    this.mColumnList.put(new Integer(11), "状态");
	    this.mColumnList.put(new Integer(12), "操作员");
	    this.mColumnList.put(new Integer(13), "确认时间");
	    this.mColumnList.put(new Integer(14), "备注");
	    this.mColumnList.put(new Integer(15), "告警值");
	    this.mColumnList.put(new Integer(16), "告警类型");
	    this.mColumnList.put(new Integer(17), "事件类型");
	    this.mColumnList.put(new Integer(18), "级别");
	    
	    this.mTabPane = new JTabbedPane();
	    // 3 is the bottom placement, so the tabs sit under the tables.
	    this.mTabPane.setTabPlacement(3);
	    this.mTabPane.setFont(new Font("宋体", 0, 12));
	}

	public void setPath(String path)
	{
		this.mPath = path;
	}

	/**
	 * Call this after setMainWin: the confirm window gets mInterface and mlstGroup at this point
	 * and would otherwise keep a null view and the initial empty group list.
	 */
	public void setParentWin(JDialog dialog)
	{
		this.mParentDialog = dialog;
		this.mConfirmWin = new cAlarmConfirmWin(this.mParentDialog);
		this.mConfirmWin.setMainView(this.mInterface);
		this.mConfirmWin.setAlarmGroup(this.mlstGroup);
		// Centres the confirm window on the screen using its own size.
		this.mConfirmWin.setLocation((int)(PowerViewUtil.getScreenWidth() / 2.0D - this.mConfirmWin.getWidth() / 2), (int)(PowerViewUtil.getScreenHeight() / 2.0D - this.mConfirmWin.getHeight() / 2));
	}

	/**
	 * Reads table geometry and display flags from an element's attributes, so it must run before
	 * Start and before setAlarmTableType, which reads mFleetShowFlag.
	 */
	public void setTableAttribute(Attributes attrs)
	{
		if (attrs == null)
		{
			return;
		}
		for (int i = 0; i < attrs.getLength(); i++)
		{
			String aName = attrs.getLocalName(i);
			String value = attrs.getValue(i);
			if (value == null)
			{
				continue;
			}

			// Parsers that are not namespace-aware give an empty local name, so the qualified name
			// is used instead.
			if ("".equals(aName))
			{
				aName = attrs.getQName(i);
			}
			if (aName.equals("bounds"))
			{
				// The bounds value is two corners, "x0,y0,x1,y1", read as floats and truncated.
				// For example, "10.5,20,310,220" gives origin (10,20) and size 300 by 200. Fewer
				// than four parts ends the whole method, so later attributes are skipped.
				String[] pos = value.split(",");
				if (pos.length < 4)
				{
					return;
				}
				int x0 = (int)Float.parseFloat(pos[0]);
				int y0 = (int)Float.parseFloat(pos[1]);
				int x1 = (int)Float.parseFloat(pos[2]);
				int y1 = (int)Float.parseFloat(pos[3]);
				this.mTableOriginx = x0;
				this.mTableOriginy = y0;
				this.mTableWidth = (x1 - x0);
				this.mTableHeight = (y1 - y0);
			}

			if (aName.equalsIgnoreCase("statistic"))
			{
				// Only the value 1 sets the flag, and this method never clears it; a non-numeric
				// value makes parseInt throw.
				if ((value != null) && (Integer.parseInt(value) == 1))
				{
					this.mStatShowFlag = true;
				}
			}
			if (aName.equalsIgnoreCase("showfleet"))
			{
				if ((value != null) && (Integer.parseInt(value) == 1))
				{
					this.mFleetShowFlag = true;
				}
			}
		}
	}

	/**
	 * Each attribute is read under the name value seen before it, so the name attribute must come
	 * before backcolor in attribute order; only the TableFrame element's backcolor is used.
	 */
	public void setRectAttribute(Attributes attrs)
	{
		if (attrs == null)
		{
			return;
		}
		String mLabel = "";
		for (int i = 0; i < attrs.getLength(); i++)
		{
			String aName = attrs.getLocalName(i);
			String value = attrs.getValue(i);
			if (value == null)
			{
				continue;
			}
			if ("".equals(aName))
			{
				aName = attrs.getQName(i);
			}
			if (aName.equalsIgnoreCase("name"))
			{
				mLabel = value;
			}
			else
			{
				if (mLabel.equalsIgnoreCase("TableFrame"))
				{
					if (aName.equalsIgnoreCase("backcolor"))
					{
						this.mTableBackColor = PowerViewUtil.getColor(value);
					}
				}
			}
		}
	}

	/**
	 * Uses the same name-then-value pattern as setRectAttribute: the text of a FieldItem element
	 * becomes the column list for the current table type.
	 */
	public void setFieldAttribute(Attributes attrs)
	{
		if (attrs == null)
		{
			return;
		}
		String mLabel = "";
		for (int i = 0; i < attrs.getLength(); i++)
		{
			String aName = attrs.getLocalName(i);
			String value = attrs.getValue(i);
			if (value == null)
			{
				continue;
			}
			if ("".equals(aName))
			{
				aName = attrs.getQName(i);
			}
			if (aName.equals("name"))
			{
				mLabel = value;
			}
			else
			{
				if (mLabel.equalsIgnoreCase("FieldItem"))
				if (aName.equalsIgnoreCase("text"))
				{
					setTableField(value, 0);
				}
}
}
}

	/**
	 * Turns a "|"-separated list of header texts into model column indexes, in the order given.
	 * For example, "日期|时间|描述" gives [3,4,10]. Unknown names are dropped and repeated names repeat
	 * their index. The list is stored under mAlarmTableType, so with type 0 it is thrown away.
	 */
	public void setTableField(String field, int tab)
	{
		if (field == null)
		{
			return;
		}
		Vector lstSelectedColumn = new Vector();
		// String.split takes a regular expression, so the bar has to be escaped.
		String[] items = field.split("\\|");

		for (int j = 0; j < items.length; j++)
		{
			for (int i = 0; i < this.mColumnList.size(); i++)
			{
				String tmp = (String)this.mColumnList.get(new Integer(i));
				if (items[j].equalsIgnoreCase(tmp))
				{
					lstSelectedColumn.add(new Integer(i));
				}
			}
		}
		switch (this.mAlarmTableType)
		{
		case 1:
			this.mlstSelectedColumn_real_soe = lstSelectedColumn;
			break;
		case 2:
			this.mlstSelectedColumn_real_limit = lstSelectedColumn;
		}

	}

	/**
	 * Builds one model and one table per tab label, then the query panel to the north and, if
	 * enabled, the statistics panel to the south; m_lstTab must already be filled by
	 * setAlarmTableType.
	 */
	private void createTable()
	{
		setLayout(new BorderLayout());

		this.mnuTable = new JPopupMenu();

		this.mnuConfirm = new JMenuItem("确认");
		this.mnuConfirm.setFont(new Font("宋体", 0, 12));
		this.mnuConfirm.setBorder(null);
		this.mnuConfirm.addActionListener(this);
		this.mnuTable.add(this.mnuConfirm);
		this.mnuTable.addSeparator();
		this.mnuConfirmGroup = new JMenuItem("组确认");
		this.mnuConfirmGroup.setFont(new Font("宋体", 0, 12));
		this.mnuConfirmGroup.setBorder(null);
		this.mnuConfirmGroup.addActionListener(this);
		this.mnuTable.add(this.mnuConfirmGroup);
		this.mnuTable.addSeparator();
		this.mnuConfirmAll = new JMenuItem("全部确认");
		this.mnuConfirmAll.setFont(new Font("宋体", 0, 12));
		this.mnuConfirmAll.setBorder(null);
		this.mnuConfirmAll.addActionListener(this);
		this.mnuTable.add(this.mnuConfirmAll);
		this.mnuTable.addSeparator();
		this.mnuClear = new JMenuItem("告警清除");
		this.mnuClear.setFont(new Font("宋体", 0, 12));
		this.mnuClear.setBorder(null);
		this.mnuClear.addActionListener(this);
		this.mnuTable.add(this.mnuClear);

		// The table origin comes from the document, so it is shifted by the window origin in mVG
		// to get coordinates inside the window.
		setBounds(this.mTableOriginx - this.mVG.mWinLeft, this.mTableOriginy - this.mVG.mWinTop, this.mTableWidth, this.mTableHeight);

		for (int j = 0; j < this.m_lstTab.size(); j++)
		{
			Vector lstColumn = getCurrentTabColumn(j);
			AlarmTableData data = new AlarmTableData();
			data.setColumnItem(this.mColumnList);
			data.setSelectColumn(lstColumn);
			this.m_lstData.add(data);

			JTable table = new JTable();
			table.setFont(new Font("宋体", 0, 12));
			table.setBackground(this.mTableBackColor);
			// Automatic column creation is off, so the table shows only the columns added in the
			// loop below.
			table.setAutoCreateColumnsFromModel(false);
			table.setModel(data);
			this.m_lstTable.add(table);

			DefaultTableCellRenderer renderer = new ColoredTableCellRenderer(Color.black);

			table.setDefaultRenderer(Object.class, renderer);

			// A TableColumn is built for every model column, but only those whose index appears in
			// lstColumn are added. Each keeps its model index k, so the on-screen order follows
			// the model order, not the order of the field list.
			for (int k = 0; k < data.m_columns.size(); k++)
			{
				boolean flag = false;
				ColumnData column_data = (ColumnData)data.m_columns.get(k);
				renderer.setHorizontalAlignment(column_data.m_alignment);

				TableColumn column = new TableColumn(k, column_data.m_width, renderer, null);
				for (int i = 0; i < lstColumn.size(); i++)
				{
					int selected = ((Integer)lstColumn.get(i)).intValue();
					if (k != selected)
					{
						continue;
					}
					flag = true;
					break;
				}

				if (!flag)
				{
					continue;
				}
				table.addColumn(column);
			}
			JTableHeader header = table.getTableHeader();
			header.setFont(new Font("宋体", 0, 12));
			header.setUpdateTableInRealTime(true);
			header.addMouseListener(new AlarmTableData.ColumnListener(data, table));
			header.setReorderingAllowed(false);

			JScrollPane ps = new JScrollPane();
			ps.setBounds(new Rectangle(this.mTableOriginx, this.mTableOriginy, this.mTableWidth, this.mTableHeight));
			ps.getViewport().add(table);

			String label = (String)this.m_lstTab.get(j);
			this.mTabPane.add(ps, label);

			table.addMouseListener(new CRAlarmtablesClosure(this));
		}
		add(this.mTabPane, "Center");

		this.mTabPane.addChangeListener(this);

		// Points m_data and m_table at the first tab before the query panel or any data can use
		// them.
		setCurrentTable(0);

		this.mQuery.setBackColor(this.mTableBackColor);
		this.mQuery.createQueryItem();
		this.mQuery.setQueryWin(this, 1);
		this.mQuery.setQueryItem(this.mQueryItem);
		this.mQuery.createQuery();
		add(this.mQuery, "North");

		if (this.mStatShowFlag)
		{
			this.mStat.setStatColor(this.mTableBackColor);
			this.mStat.createAlarmStat();
			add(this.mStat, "South");
		}
		setVisible(true);
	}

	/**
	 * Appends tab labels, so call it once; the transient-alarm tab is added only if showfleet was
	 * already read by setTableAttribute.
	 */
	public void setAlarmTableType(int type)
	{
		this.mAlarmTableType = type;
		switch (this.mAlarmTableType)
		{
		case 1:
			this.m_lstTab.add("SOE / COS");
			if(mFleetShowFlag)
			{
				this.m_lstTab.add("瞬态告警");
			}
			this.mElementName = "SOECOS";
			break;
		case 2:
			this.m_lstTab.add("越限告警");

			this.mElementName = "LimitAlarm";
		}

	}
	/**
	 * A group bound to the alarm's point takes priority; otherwise the group for its alarm type is
	 * used. The result is null when there is no group manager.
	 */
	public cAlarmGroup getAlarmGroup(AlarmData data)
	{
		int type = data.m_nType;
		String ptinx = data.m_ptinx;
		cAlarmGroup group = null;
		if (this.mInterface.mAlarmGroupManage != null)
		{
			group = this.mInterface.mAlarmGroupManage.getAlarmGroup(ptinx);
			if (group == null)
			{
				group = this.mInterface.mAlarmGroupManage.getAlarmGroup(type);
			}
		}
		return group;
	}
	public void setMainWin(PowerView mainWin)
	{
		this.mInterface = mainWin;
		this.mQuery.setMainView(this.mInterface);
		// Shares the manager's group list rather than copying it, so later changes to the groups
		// show here.
		this.mlstGroup = this.mInterface.mAlarmGroupManage.mlstAlarmGroup;
	}
	public void setWinID(int winid)
	{
		this.mWinID = winid;
	}
	/**
	 * Both tabs of one type share the same column list; any other table type or tab index gets a
	 * new empty vector.
	 */
	public Vector getCurrentTabColumn(int tabIndex)
	{
		Vector lstColumn = new Vector();
		if (this.mAlarmTableType == 1)
		{
			switch (tabIndex)
			{
			case 0:
				lstColumn = this.mlstSelectedColumn_real_soe;
				break;
			case 1:
				lstColumn = this.mlstSelectedColumn_real_soe;
			}
			
		}
		if (this.mAlarmTableType == 2)
		{
			switch (tabIndex)
			{
			case 0:
				lstColumn = this.mlstSelectedColumn_real_limit;
				break;
			case 1:
				lstColumn = this.mlstSelectedColumn_real_limit;
			}
			
		}

		return lstColumn;
	}
	/**
	 * The index is -1 when no tab is selected. For tab 1 the rows of the previous model, which is
	 * tab 0, are copied before setCurrentTable repoints m_data, and getFleetingAlarm then rebuilds
	 * tab 1 from that copy.
	 */
	public void stateChanged(ChangeEvent changeEvent)
	{
		JTabbedPane sourceTabbedPane = (JTabbedPane)changeEvent.getSource();
		int index = sourceTabbedPane.getSelectedIndex();
		if (index == -1)
		{
			return;
		}
		this.mIndex = index;
		if(this.mIndex == 1)
		{
			Vector lstAlarm = (Vector)this.m_data.m_vector.clone();
			setCurrentTable(this.mIndex);
			getFleetingAlarm(lstAlarm);
		}
		else
		{
			setCurrentTable(this.mIndex);
		}
		
	}
	/**
	 * With no tabs built this does nothing; an index past m_lstData throws.
	 */
	public void setCurrentTable(int index)
	{
		if (this.m_lstData.size() == 0)
		{
			return;
		}
		this.m_data = ((AlarmTableData)this.m_lstData.get(index));
		if (index < this.m_lstTable.size())
		{
			this.m_table = ((JTable)this.m_lstTable.get(index));
		}
	}
	/**
	 * Loops until the process ends: an interrupt only cuts the sleep short. Refreshes are locked
	 * on the class, so all instances take turns opening windows.
	 */
	public void run()
	{
		for (;;)
		{
			try
			{
				synchronized (cRAlarmtables.class)
				{
					refreshWindow();
				}

				updateWinList();

				Thread.sleep(this.mRefreshTime * 1000);
			}
			catch (InterruptedException ex)
			{
			}
		}
	}
	public void setRefreshTime(int time)
	{
		this.mRefreshTime = time;
	}
	/**
	 * The order matters: the two query selectors and their default choices must exist before
	 * createTable builds the query panel, and the thread starts only once the tables exist.
	 */
	public void Start()
	{
	    this.mQueryItem.add("组");
	    this.mQueryItem.add("间隔名");

		this.mlstSelectedQueryItem.add(0, "所有");
		this.mlstSelectedQueryItem.add(1, "所有");
		this.mQuery.jButton1.setVisible(false);

		createTable();

		this.update_thread = new Thread(this);
		this.update_thread.start();
	}
	/**
	 * Drops queued window IDs whose windows are no longer in the main view's current window map.
	 */
	public void updateWinList()
	{
		for (int i = 0; i < this.mlstShowWin.size(); i++)
		{
			int winid = ((Integer)this.mlstShowWin.get(i)).intValue();
			if (!this.mInterface.mCurrentWinMap.containsKey(new Integer(winid)))
			{
				this.mlstShowWin.remove(i);
			}
		}
	}
	/**
	 * Opens each queued window and raises the confirm window if it lacks focus. The list itself is
	 * kept, so the same windows reopen on the next flagged pass; the flag is cleared only when the
	 * list is not empty.
	 */
	public void refreshWindow()
	{
		if(this.mWinRefreshFlag == false)
		{
			return;
		}
		for (int i = 0; i < this.mlstShowWin.size(); i++)
		{
			int winid = ((Integer)this.mlstShowWin.get(i)).intValue();
			PowerViewUtil.openWindow(this.mInterface, winid, null);
			if(this.mConfirmWin.isFocused() == false)
			{
				this.mConfirmWin.toFront();
			}
			this.mWinRefreshFlag = false;
		}
	}
	/**
	 * Linear scan for an existing ID, so each window is queued at most once.
	 */
	public void addShowWin(int winid)
	{
		for (int i = 0; i < this.mlstShowWin.size(); i++)
		{
			int id = ((Integer)this.mlstShowWin.get(i)).intValue();
			if (id == winid)
			{
				return;
			}
		}
		this.mlstShowWin.add(new Integer(winid));
	}
	/**
	 * Converts each raw record into an AlarmData and passes it to handleRealData. Records whose
	 * bay, station or group name is "unknown", in any case, are skipped before any counting.
	 */
	public void getRealData(Vector mData)
	{
		if ((mData == null) || (mData.size() == 0))
		{
			return;
		}
		for (int i = 0; i < mData.size(); i++)
		{
			RealAlarmData data = (RealAlarmData)mData.get(i);
			String type = data.mType;
			AlarmData newAlarmData = new AlarmData();
			newAlarmData.setURL(this.mInterface.mSystemURL);
			newAlarmData.setAlarmType(type);
			newAlarmData.m_date = data.mDate;
			newAlarmData.m_time = data.mTime;
			newAlarmData.m_ptinx = data.mPTIndex;
			newAlarmData.m_status = data.mStatus;
			newAlarmData.m_nStatusValue = data.mStatusValue;
			newAlarmData.m_device = data.mDeviceName;
			newAlarmData.m_bay = data.mBayName;
			if (newAlarmData.m_bay.equalsIgnoreCase("unknown"))
			{
				continue;
			}
			newAlarmData.m_station = data.mStationName;
			if (newAlarmData.m_station.equalsIgnoreCase("unknown"))
			{
				continue;
			}
			newAlarmData.m_groupName = data.mGroupName;
			if (newAlarmData.m_groupName.equalsIgnoreCase("unknown"))
			{
				continue;
			}

			// Type 3 records carry limit details: the status becomes the restore or alarm label,
			// and the alarm value is the limit value with a text prefix.
			if (newAlarmData.m_nType == 3)
			{
				newAlarmData.m_limitType = data.mLimitAlarmTypeName;

				newAlarmData.m_describ = data.mDescribe;
				if (data.mLimitAlarmRestore)
				{
					newAlarmData.m_status = "告警返回";
					newAlarmData.m_alarmValue = ("告警值" + data.mLimitAlarmValue);
				}
				else
				{
					newAlarmData.m_status = "告警";
					newAlarmData.m_alarmValue = ("告警值" + data.mLimitAlarmValue);
				}
			}
			else
			{
				newAlarmData.m_describ = data.mDescribe;
			}
			cAlarmGroup group = getAlarmGroup(newAlarmData);
			if (group != null)
			{
				newAlarmData.setAlarmGroup(group);
			}
			newAlarmData.setColumnHData();
			handleRealData(newAlarmData);
			this.mStat.updateAlarmNum(newAlarmData.m_nType);
		}
	}
	/**
	 * Returns true only if the alarm's group lists this window's ID among its windows for that
	 * type: types 1 and 2 use the event list and type 3 the limit list. Any other type, or no
	 * group, gives false.
	 */
	public boolean checkShowWin(AlarmData data)
	{
		Vector lstWinID = null;
		if ((data == null) || (data.mAlarmGroup == null))
		{
			return false;
		}
		int nAlarmType = data.m_nType;
		switch (nAlarmType)
		{
		case 1:
		case 2:
			lstWinID = data.mAlarmGroup.mlstSoeWin;
			break;
		case 3:
			lstWinID = data.mAlarmGroup.mlstLimitWin;
		}

		if (lstWinID == null)
		{
			return false;
		}
		for (int i = 0; i < lstWinID.size(); i++)
		{
			int id = ((Integer)lstWinID.get(i)).intValue();
			if (id == this.mWinID)
			{
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Every record adds to the total, and every type except 4 adds to the unacknowledged count.
	 * This happens before the filters, so records this table does not show still count. Type 1
	 * tables keep alarm types 1 and 2, type 2 tables keep type 3, and checkShowWin must also pass.
	 */
	public void handleRealData(AlarmData data)
	{
		int nAlarmType = data.m_nType;
		this.mTotalNum += 1;
		this.mStat.updateTotalNum(this.mTotalNum);
		if (nAlarmType != 4)
		{
			this.mUnAckNum += 1;
			this.mStat.updateUnackNum(this.mUnAckNum);
		}
		this.mStat.repaint();
		if ((this.mAlarmTableType == 1) && (nAlarmType != 1) && (nAlarmType != 2))
		{
			return;
		}
		if ((this.mAlarmTableType == 2) && (nAlarmType != 3))
		{
			return;
		}
		if (!checkShowWin(data))
		{
			return;
		}
		// New rows always go to the top of tab 0, whichever tab is selected.
		AlarmTableData current_data = (AlarmTableData)this.m_lstData.get(0);
		JTable current_table = (JTable)this.m_lstTable.get(0);
		current_data.m_vector.insertElementAt(data, 0);
		current_data.m_saveData.insertElementAt(data, 0);
		int size = current_data.m_vector.size();
		// Each list is capped at 100 by dropping the oldest row, which is the last one. For
		// example, the 101st insert removes the row at index 100.
		if (size > 100)
		{
			current_data.m_vector.removeElementAt(size - 1);
		}
		int saveSize = current_data.m_saveData.size();
		if (saveSize > 100)
		{
			current_data.m_saveData.removeElementAt(saveSize - 1);
		}
		
		current_table.tableChanged(new TableModelEvent(current_data));
		current_table.repaint();

		// Queues both this window and the group's popup window; the run loop opens them on its
		// next pass.
		addShowWin(this.mWinID);

		addShowWin(data.mAlarmGroup.mPopwinID);
		this.mWinRefreshFlag = true;

		if ((data.mAlarmGroup.mSoundFile == null) || (data.mAlarmGroup.mSoundFile.length() == 0))
		{
			return;
		}
		String filename = data.mAlarmGroup.mSoundFile;
		try
		{
			// The sound file is resolved against mPath. If the URL cannot be built, the exception
			// is ignored and mAudioFile stays unset, so confirming the alarm leaves the sound
			// counts alone.
			URL file = new URL(this.mPath + filename);

			AudioClip clip = Applet.newAudioClip(file);
			data.mAudioClip = clip;
			data.mAudioFile = filename;
			// number of unconfirmed alarms currently sharing this sound file
			Integer count = (Integer)this.mhAlarmSound.get(filename);
			// The first alarm on a file starts a looping clip and stores it; later alarms reuse
			// that clip and raise the count. For example, three alarms give a count of 3, and the
			// clip stops when the third confirmation finds the count at 1.
			if ((count == null) || (count.intValue() == 0))
			{
				clip.loop();
				this.mhAlarmClip.put(filename, clip);
				count = new Integer(1);
			}
			else
			{
				data.mAudioClip = (AudioClip)this.mhAlarmClip.get(filename);
				int n = count.intValue();
				count = new Integer(++n);
			}
			this.mhAlarmSound.put(filename, count);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Replaces the choice in slot type; the slot must already exist, as Start creates slots 0 and
	 * 1.
	 */
	public void getSelectedQueryItem(int type, String item)
	{
		this.mlstSelectedQueryItem.removeElementAt(type);
		this.mlstSelectedQueryItem.add(type, item);
	}

	/**
	 * Rebuilds the selected tab's rows from its saved rows, then filters once per selector that is
	 * not on the default item. Each pass keeps rows where any column text equals the choice, so
	 * the choices combine as AND. Columns 0 and 1 are wrapped in ColorData, so their inner value
	 * is compared.
	 */
	public void queryTableData()
	{
		this.m_data.m_vector = ((Vector)this.m_data.m_saveData.clone());
		this.mQueryResult = new Vector();

		for (int i = 0; i < this.mlstSelectedQueryItem.size(); i++)
		{
			String item = (String)this.mlstSelectedQueryItem.get(i);
			if (item.equals("所有"))
			{
				continue;
			}
			for (int j = 0; j < this.m_data.m_vector.size(); j++)
			{
				AlarmData data = (AlarmData)this.m_data.m_vector.get(j);
				for (int k = 0; k < data.mlstColumnItem.size(); k++)
				{
					String column_name = "";
					if ((k == 0) || (k == 1))
					{
						column_name = (String)((ColorData)data.mlstColumnItem.get(k)).m_data;
					}
					else
					{
						column_name = (String)data.mlstColumnItem.get(k);
					}

					if ((column_name == null) || (!column_name.equals(item)))
					{
						continue;
					}
					this.mQueryResult.add(data);
				}

			}

			this.m_data.m_vector = ((Vector)this.mQueryResult.clone());
			this.mQueryResult.removeAllElements();
		}
		this.m_table.tableChanged(new TableModelEvent(this.m_data));
		this.m_table.repaint();
	}
	/**
	 * The query panel sits above the tabs, so its height is added to the y position.
	 */
	public void showMenu(MouseEvent e)
	{
		this.mnuTable.show(this.m_table, e.getX(), e.getY());
		this.mCurrentPosX = e.getX();
		this.mCurrentPosY = (e.getY() + this.mQuery.getHeight());
	}

	/**
	 * Every menu action first needs a logged-in user; 2 is the warning message type.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if ((this.mInterface.mCurrentUser == null) || (this.mInterface.mCurrentUser.length() == 0))
		{
			JOptionPane.showMessageDialog(this.mParentDialog, "请先登录!", "", 2, null);

			return;
		}

		if (e.getSource() == this.mnuConfirm)
		{
			int row = this.m_table.getSelectedRow();
			if (row == -1)
			{
				return;
			}
			alarmConfirm(row, null, false);
		}
		else if (e.getSource() == this.mnuConfirmGroup)
		{
			groupConfirm();
		}
		else if (e.getSource() == this.mnuConfirmAll)
		{
			allConfirm();
		}
		else if (e.getSource() == this.mnuClear)
		{
			int[] rows = this.m_table.getSelectedRows();
			// Works on a copy, because alarmRemove deletes from m_data.m_vector and would shift
			// the selected row indexes during the loop.
			Vector lstData = (Vector)this.m_data.m_vector.clone();
			for (int i = 0; i < rows.length; i++)
			{
				AlarmData data = (AlarmData)lstData.get(rows[i]);

				alarmRemove(data);
			}
		}

		this.m_table.repaint();
	}

	/**
	 * Takes the row out of both the visible and saved lists. If it was unacknowledged, it releases
	 * its sound reference and lowers the count. The row is then handed to every history window.
	 */
	public void alarmRemove(AlarmData data)
	{
		if (data == null)
		{
			return;
		}
		this.m_data.m_vector.removeElement(data);
		this.m_data.m_saveData.removeElement(data);
		this.m_table.tableChanged(new TableModelEvent(this.m_data));
		this.m_table.repaint();
		if (!data.getStatus()) // cleared unacknowledged: its sound and count go as on acknowledgement
		{
			if (data.mAudioFile != null)
			{
				int n = ((Integer)this.mhAlarmSound.get(data.mAudioFile)).intValue();
				if (n <= 1)
				{
					data.mAudioClip.stop();
				}
				this.mhAlarmSound.put(data.mAudioFile, new Integer(Math.max(n - 1, 0)));
			}
			this.mUnAckNum -= 1;
			this.mStat.updateUnackNum(this.mUnAckNum);
			this.mStat.repaint();
		}

		if (this.mInterface.mAlarmThread != null)
		{
			for (int i = 0; i < this.mInterface.mAlarmThread.getHisAlarmWin().size(); i++)
			{
				cHAlarmtables hisWin = (cHAlarmtables)this.mInterface.mAlarmThread.getHisAlarmWin().get(i);

				hisWin.insertHisAlarmData(data);
			}
		}

	}

	/**
	 * Asks once for a note and applies it to every row through alarmConfirm in batch mode, which
	 * skips the per-alarm login, the dialog and the SCADA acknowledgement.
	 */
	public void allConfirm()
	{
		if (!checkUser()) {
			return;
		}
		this.mConfirmWin.show();
		if (!this.mConfirmWin.mOkFlag)
		{
			return;
		}
		this.mConfirmWin.mOkFlag = false;
		String note = this.mConfirmWin.getConfirmNote();

		Vector lstAlarm = (Vector)this.m_data.m_vector.clone();
		for (int i = 0; i < lstAlarm.size(); i++)
		{
			AlarmData data = (AlarmData)lstAlarm.get(i);
			if (data == null)
			{
				continue;
			}
			// The index is looked up again on each pass, because auto-removal inside alarmConfirm
			// can shift rows.
			int index = this.m_data.m_vector.indexOf(data);
			if (index < 0)
			{
				continue;
			}
			alarmConfirm(index, note, true);
		}
	}

	/**
	 * Works like allConfirm but only on rows whose group name matches the group chosen in the
	 * dialog, ignoring case.
	 */
	public void groupConfirm()
	{
		if (!checkUser()) {
			return;
		}
		this.mConfirmWin.show();

		if (!this.mConfirmWin.mOkFlag)
		{
			return;
		}
		this.mConfirmWin.mOkFlag = false;
		String note = this.mConfirmWin.getConfirmNote();
		String group = this.mConfirmWin.getConfirmGroup();
		Vector lstAlarm = (Vector)this.m_data.m_vector.clone();
		if (lstAlarm == null)
		{
			return;
		}
		for (int i = 0; i < lstAlarm.size(); i++)
		{
			AlarmData data = (AlarmData)lstAlarm.get(i);
			if (data == null)
			{
				continue;
			}
			if (data.m_alarmGroupName == null || !data.m_alarmGroupName.equalsIgnoreCase(group))
			{
				continue;
			}
			int index = this.m_data.m_vector.indexOf(data);
			if (index < 0)
			{
				continue;
			}
			alarmConfirm(index, note, true);
		}
	}

	/**
	 * Always returns true, so this check never blocks a confirmation.
	 */
	public boolean checkUserConfirmLevel(AlarmData data)
	{
		boolean bRet = true;

		return bRet;
	}

	/**
	 * A single-login user who already has permission for operation 5 passes without a dialog.
	 * Otherwise a login dialog is shown: cancelling returns false with no event logged, and a
	 * failed or successful login writes a system event before returning.
	 */
	public boolean checkUser()
	{
		boolean bRet = false;
		int mOpType = 5;

		if ((this.mInterface.mSingleLogin) && (PowerViewUtil.checkUserPriority(this.mInterface, this.mInterface.mCurrentUser, mOpType)))
		{
			return true;
		}

		cUserLogin userLogin = new cUserLogin(this.mParentDialog);
		userLogin.setMainWin(this.mInterface);
		userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
		userLogin.setOPType(mOpType);
		userLogin.setLocation((int)(this.mInterface.getScreenWidth() / 2.0D - userLogin.getWidth() / 2), (int)(this.mInterface.getScreenHeight() / 2.0D - userLogin.getHeight() / 2));

		userLogin.setVisible(true);
		String szRet = "";
		if (!userLogin.mClickOK)
		{
			return false;
		}
		if (!userLogin.mCheckOK)
		{
			szRet = "登录失败!";

			PowerViewUtil.insertSysEvent(this.mInterface, 0, "警告", userLogin.getUser() + ":" + szRet);

			return false;
		}
		szRet = "用户登录成功!";
		PowerViewUtil.insertSysEvent(this.mInterface, 0, "信息", userLogin.getUser() + ":" + szRet);
		bRet = true;

		return bRet;
	}

	/**
	 * With flag false this is an interactive confirmation, with a login check, a note dialog and a
	 * SCADA acknowledgement; with flag true the note comes from the caller. Rows already
	 * acknowledged are left as they are.
	 */
	public void alarmConfirm(int row, String note, boolean flag)
	{
		if (row > this.m_data.m_vector.size())
		{
			return;
		}

		AlarmData data = (AlarmData)this.m_data.m_vector.get(row);

		if (data == null)
		{
			return;
		}
		if (data.getStatus())
		{
			return;
		}
		if (!flag)
		{
			if (!checkUser()) {
				return;
			}
			if (!checkUserConfirmLevel(data))
			{
				return;
			}
		}

		if (!flag)
		{
			this.mConfirmWin.setCurrentAlarmGroup(data.m_describ);
			this.mConfirmWin.setConfirmOutput(data.m_confirmOutput);
			this.mConfirmWin.setCurrentAlarm(data.m_describ);
			this.mConfirmWin.show();
			if (!this.mConfirmWin.mOkFlag)
			{
				return;
			}
			this.mConfirmWin.mOkFlag = false;
			data.setAckNote(this.mConfirmWin.getConfirmNote());

			// Clears the note field so the next confirmation starts empty.
			this.mConfirmWin.note_field.setText("");
		}
		else
		{
			data.setAckNote(note);
		}
		data.setAckUser(this.mInterface.mCurrentUser);
		Timestamp time = new Timestamp(System.currentTimeMillis());
		data.setAckTime(time.toString());
		data.setChangeStatus(1);
		// The column cells are rebuilt so the row shows the acknowledging user, time and note.
		data.mlstColumnItem.removeAllElements();
		data.setColumnHData(); // 表头按setColumnHData的列布局

		hisAlarmData hisData = new hisAlarmData();

		long[] nPointID = new long[1];
		// GetGLPTID returns the point ID through the one-element array.
		this.mInterface.mDB.GetGLPTID(data.m_ptinx, nPointID);

		hisData.m_szAlarmType = data.getTypeName(data.m_nType);
		hisData.m_nPointID = nPointID[0];
		hisData.m_bAckFlag = true;
		hisData.m_szNote = data.m_acknote;
		hisData.m_szUser = data.m_user;
		hisData.m_szDateTime = data.m_acktime;
		hisData.m_szDate = data.m_date;
		// m_time must contain a dot before the milliseconds. For example, "12:30:45.123" gives
		// time "12:30:45" and 123 ms; without a dot, tmp[1] throws.
		String[] tmp = data.m_time.split("\\.");

		hisData.m_szTime = tmp[0];

		hisData.m_nMSecond = Integer.parseInt(tmp[1]);
		// The local-database flag chooses which store receives the history update; with no store
		// connected, nothing is written.
		if (!this.mInterface.mLocalDBFlag)
		{
			if (this.mInterface.mMysqlDB != null)
			{
				this.mInterface.mMysqlDB.updataHisEventData(hisData);
			}
		}
		else if (this.mInterface.mMysqlDB_Local != null)
		{
			this.mInterface.mMysqlDB_Local.updataHisEventData(hisData);
		}
		if (!flag)
		{
			this.mInterface.mScadaObj.AlarmAck(data.m_ptinx, true);
		}
		if(data.mAutoRemoveFlag)
		{
			alarmRemove(data);
		}

		// Releases this alarm's share of the looping sound: at a count of 1 or less the clip stops
		// and the count becomes 0, otherwise the count drops by one.
		if (data.mAudioFile != null)
		{
			Integer count = (Integer)this.mhAlarmSound.get(data.mAudioFile);
			int n = count.intValue();
			if (n <= 1)
			{
				data.mAudioClip.stop();
				count = new Integer(0);
			}
			else
			{
				n--;
				count = new Integer(n);
			}
			this.mhAlarmSound.put(data.mAudioFile, count);
		}
		this.mUnAckNum -= 1;
		this.mStat.updateUnackNum(this.mUnAckNum);
		this.mStat.repaint();
	}
	/**
	 * Each call adds one tick to every unacknowledged row in an auto-acknowledge group, and
	 * confirms a row once its ticks reach the group's limit. With a limit of 5, a row is confirmed
	 * on the fifth call. Rows reach the tables only after checkShowWin, so mAlarmGroup is set.
	 */
	public void checkAutoConfirm()
	{
		Vector lstAlarm = (Vector)this.m_data.m_vector.clone();
		if ((lstAlarm == null) || (lstAlarm.size() == 0))
		{
			return;
		}
		for (int i = 0; i < lstAlarm.size(); i++)
		{
			AlarmData data = (AlarmData)lstAlarm.get(i);
			if (data == null)
			{
				continue;
			}
			if ((!data.mAlarmGroup.mAutoAckFlag) || (data.getStatus()))
			{
				continue;
			}
			data.mAutoTicks += 1;
			if (data.mAutoTicks >= data.mAlarmGroup.mAutoAckTime)
			{
				int index = this.m_data.m_vector.indexOf(data);
				if (index >= 0)
				{
					alarmConfirm(index, "系统自动确认", true);
				}
				data.mAutoTicks = 0;
			}
		}

		this.m_table.repaint();
	}
	
	/**
	 * Returns the unacknowledged rows of the selected tab, taken from a copy of its list.
	 */
	public Vector getAllUnAckAlarm()
	{
		Vector lstUnackAlarm = new Vector();

		Vector lstAlarm = (Vector)this.m_data.m_vector.clone();
		for (int i = 0; i < lstAlarm.size(); i++)
		{
			AlarmData data = (AlarmData)lstAlarm.get(i);
			if (data.getStatus())
			{
				continue;
			}
			lstUnackAlarm.add(data);
		}
		return lstUnackAlarm;
	}
	
	/**
	 * Rebuilds tab 1 from a copy of tab 0's rows. Unacknowledged "on" rows are collected first:
	 * status value 1 for double points and 0 for single points. Each is then paired with the first
	 * unused row for the same point that has status value 2 (double) or 1 (single). Pairs are
	 * listed "on" row first, then partner. Without a database connection nothing is paired and the
	 * tab stays empty.
	 */
	public void getFleetingAlarm(Vector lstAlarm)
	{
		if ((lstAlarm == null) || (lstAlarm.size() == 0))
		{
			return;
		}
		Vector lstOn = new Vector();
		Vector lstFleet = new Vector();
		// one flag per entry of lstAlarm, set once that entry has been paired
		Vector lstFlag = new Vector();
		
		AlarmTableData current_data = (AlarmTableData)this.m_lstData.get(1);
		JTable current_table = (JTable)this.m_lstTable.get(1);

		current_data.m_vector.removeAllElements();
		current_data.m_saveData.removeAllElements();
		current_table.removeAll();
		
		lstOn.removeAllElements();
		lstFleet.removeAllElements();
		
		for(int i = 0;i < lstAlarm.size();i ++)
		{
			lstFlag.add(new Boolean(false));

			AlarmData data = (AlarmData)lstAlarm.get(i);
			if (data == null)
			{
				continue;
			}
			if(data.getStatus())
			{
				continue;
			}

			if(this.mInterface != null && this.mInterface.mMysqlDB != null)
			{
				if(this.mInterface.mMysqlDB.getPointDoubleFlag(data.m_ptinx))
				{
					if(data.m_nStatusValue == 1)
					{
						lstOn.add(data);
					}
				}
				else
				{
					if(data.m_nStatusValue == 0)
					{
						lstOn.add(data);
					}
				}
			}
			
		}
		for(int i = 0;i < lstOn.size();i ++)
		{
			AlarmData data = (AlarmData)lstOn.get(i);
			if (data == null)
			{
				continue;
			}
			if(data.getStatus())
			{
				continue;
			}
			for(int j = 0;j < lstAlarm.size();j ++)
			{
				boolean flag = ((Boolean)lstFlag.get(j)).booleanValue();
				if(flag)
				{
					continue;
				}
				AlarmData data2 = (AlarmData)lstAlarm.get(j);
				if (data2 == null)
				{
					continue;
				}
				if(this.mInterface != null && this.mInterface.mMysqlDB != null)
				{
					if(this.mInterface.mMysqlDB.getPointDoubleFlag(data.m_ptinx))
					{
						if(data2.m_ptinx.equalsIgnoreCase(data.m_ptinx) && data2.m_nStatusValue == 2)
						{
							lstFleet.add(data);
							lstFleet.add(data2);
							lstFlag.set(j, new Boolean(true));
							break;
						}
					}
					else
					{
						if(data2.m_ptinx.equalsIgnoreCase(data.m_ptinx) && data2.m_nStatusValue == 1)
						{
							lstFleet.add(data);
							lstFleet.add(data2);
							lstFlag.set(j, new Boolean(true));
							break;
						}
					}
				}
				
			}
		}
		
		for(int i = 0;i < lstFleet.size();i ++)
		{
			AlarmData data = (AlarmData)lstFleet.get(i);
			current_data.m_vector.insertElementAt(data, i);
			current_data.m_saveData.insertElementAt(data, i);
		}
		// stateChanged has already pointed m_data at tab 1, so the current query filter is applied
		// to the rebuilt pairs.
		queryTableData();
		current_table.tableChanged(new TableModelEvent(current_data));
		current_table.repaint();
		
	}
}
