/*
 * Shows real-time alarms in a Swing table and handles their confirmation, removal and alarm
 * sounds. getRealData turns incoming records into AlarmData and passes each to handleRealData.
 * That method puts the alarm at the top of the visible and saved lists, queues the windows linked
 * to it, and starts or shares a looping sound for each sound file. A thread started by Start calls
 * refreshWindow every second to open the queued windows once per new alarm. setMainWin must run
 * before setParentWin, because the confirm window takes the main window and group list that
 * setMainWin sets.
 */
package powerview;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 系统告警实现。告警窗口中间的告警表格。
 */
public class PowerViewSysAlarm extends JPanel implements ActionListener,
		Runnable {

	protected Thread update_thread; // 显示告警的线程

	private int mRefreshTime; // 刷新时间

	public PowerView mInterface; // 主窗口句柄

	protected JTable m_table; // 用于显示的表格

	protected AlarmTableData m_data; // 用于显示的数据源

	JPopupMenu mnuTable; // 告警弹出菜单

	JMenuItem mnuClear; // 告警清除菜单

	JMenuItem mnuConfirm; // 告警确认菜单

	JMenuItem mnuConfirmGroup; // 组确认

	JMenuItem mnuConfirmAll; // 全部确认

	JMenuItem mnuConfig; // 列选择菜单

	public Color mTableFrontColor; // 表格字前景色

	public Color mTableBackColor; // 表格背景色

	/**
	 * Maps each model column index (0 to 20) to its header title; AlarmTableData receives it in
	 * createTable.
	 */
	public HashMap mColumnList = new HashMap(); // 列表

	public cRealAlarm mParentDialog; // 告警窗口句柄

	public Vector mlstGroup = new Vector(); // 告警组列表

	/**
	 * Where the popup menu was last opened, in table coordinates; showMenu records it.
	 */
	public int mCurrentPosX, mCurrentPosY;

	public cAlarmConfirmWin mConfirmWin; // 告警确认窗口

	/**
	 * Ids of windows waiting to be opened by refreshWindow; handleRealData empties it for each new
	 * alarm, so only the newest alarm's windows wait.
	 */
	public Vector mlstShowWin = new Vector();

	/**
	 * Count of alarms sharing each sound file that are still unconfirmed; a count of 0 or no entry
	 * means that sound is not playing.
	 */
	public HashMap mhAlarmSound = new HashMap(); // 告警音

	/**
	 * The clip actually looping for each sound file, so later alarms with the same file reuse it
	 * instead of starting a second loop.
	 */
	private HashMap mhAlarmClip = new HashMap(); // 正在播放的告警音

	public String mPath;

	public String mElementName;

	/**
	 * Raised in handleRealData when the alarm has a group; refreshWindow lowers it.
	 */
	public boolean mWinRefreshFlag = false;

	/**
	 * Model column indices shown in the table; createTable adds a view column only for indices in
	 * this list.
	 */
	public Vector mlstColumn = new Vector();;

	/**
	 * Raised by handleRealData and cleared by refreshWindow, so queued windows open once per batch
	 * of new alarms.
	 */
	public boolean mNewAlarmFlag = false;

	static Class objectClass;

	public PowerViewSysAlarm() {
		// set the table row content color
		mTableFrontColor = Color.black;
		// The keys must match the model column positions, because createTable matches them against
		// mlstColumn by index.
		mColumnList.put(new Integer(0), "类型");
		mColumnList.put(new Integer(1), "告警优先级");
		mColumnList.put(new Integer(2), "确认状态");
		mColumnList.put(new Integer(3), "告警组");
		mColumnList.put(new Integer(4), "日期");
		mColumnList.put(new Integer(5), "时间");
		mColumnList.put(new Integer(6), "站名");
		mColumnList.put(new Integer(7), "间隔名");
		mColumnList.put(new Integer(8), "组");
		mColumnList.put(new Integer(9), "设备");
		mColumnList.put(new Integer(10), "点");
		mColumnList.put(new Integer(11), "描述");
		mColumnList.put(new Integer(12), "内容");
		mColumnList.put(new Integer(13), "状态");
		mColumnList.put(new Integer(14), "操作员");
		mColumnList.put(new Integer(15), "确认时间");
		mColumnList.put(new Integer(16), "备注");
		mColumnList.put(new Integer(17), "告警值");
		mColumnList.put(new Integer(18), "告警类型");
		mColumnList.put(new Integer(19), "事件类型");
		mColumnList.put(new Integer(20), "级别");

		// 默认显示列
		mlstColumn.add(new Integer(0));
		// By default 8 of the 21 columns are shown: indices 0 to 5, then 12 and 13.
		mlstColumn.add(new Integer(1));
		mlstColumn.add(new Integer(2));
		mlstColumn.add(new Integer(3));
		mlstColumn.add(new Integer(4));
		mlstColumn.add(new Integer(5));
		mlstColumn.add(new Integer(12)); //内容
		mlstColumn.add(new Integer(13)); //状态
	}

	public void setPath(String path) {
		mPath = path;
	}

	public void setParentWin(cRealAlarm dialog) {
		mParentDialog = dialog;
		// Reads mInterface and mlstGroup, so setMainWin must already have run; otherwise the
		// confirm window gets null or the empty list from the field initializer.
		mConfirmWin = new cAlarmConfirmWin(mParentDialog);
		mConfirmWin.setMainView(mInterface);
		mConfirmWin.setAlarmGroup(mlstGroup);
		// Centres the confirm window on the screen using its current size.
		mConfirmWin.setLocation((int) (PowerViewUtil.getScreenWidth() / 2.0 - mConfirmWin
				.getWidth() / 2), (int) (PowerViewUtil.getScreenHeight() / 2.0 - mConfirmWin
				.getHeight() / 2));
	}

	/**
	 * Must run after the constructor has filled mColumnList and mlstColumn, and before any alarm
	 * arrives, because handleRealData and the menu actions use m_data and m_table.
	 */
	public void createTable() {
		setLayout(new BorderLayout());
		mnuTable = new JPopupMenu();
		// 告警确认菜单
		mnuConfirm = new JMenuItem("确认");
		mnuConfirm.setFont(new Font("宋体", Font.PLAIN, 12));
		mnuConfirm.setBorder(null);
		mnuConfirm.addActionListener(this);
		mnuTable.add(mnuConfirm);
		mnuTable.addSeparator();

		// 组确认
		mnuConfirmGroup = new JMenuItem("组确认");
		mnuConfirmGroup.setFont(new Font("宋体", Font.PLAIN, 12));
		mnuConfirmGroup.setBorder(null);
		mnuConfirmGroup.addActionListener(this);
		mnuTable.add(mnuConfirmGroup);
		mnuTable.addSeparator();

		// 全部确认
		mnuConfirmAll = new JMenuItem("全部确认");
		mnuConfirmAll.setFont(new Font("宋体", Font.PLAIN, 12));
		mnuConfirmAll.setBorder(null);
		mnuConfirmAll.addActionListener(this);
		mnuTable.add(mnuConfirmAll);

		// 告警清除菜单
		mnuClear = new JMenuItem("告警清除");
		mnuClear.setFont(new Font("宋体", Font.PLAIN, 12));
		mnuClear.setBorder(null);
		mnuClear.addActionListener(this);

		// 创建属性表格
		m_data = new AlarmTableData();
		m_data.setColumnItem(mColumnList);
		m_data.setSelectColumn(mlstColumn);
		m_table = new JTable();
		m_table.setFont(new Font("宋体", Font.PLAIN, 12));
		m_table.setBackground(mTableBackColor);
		// Turned off before setModel so the table does not build a column for every model column;
		// only the columns added below appear.
		m_table.setAutoCreateColumnsFromModel(false);
		m_table.setModel(m_data);

		DefaultTableCellRenderer renderer = new ColoredTableCellRenderer(
				Color.black);
		// objectClass is loaded on first use and cached, so later tables skip the Class.forName
		// lookup.
		m_table.setDefaultRenderer(objectClass == null ? (objectClass = loadClass("java.lang.Object"))
				: objectClass, renderer);

		// 设置列属
		for (int k = 0; k < m_data.m_columns.size(); k++) {
			boolean flag = false;
			ColumnData column_data = (ColumnData) m_data.m_columns.get(k);
			renderer.setHorizontalAlignment(column_data.m_alignment); //设置方向
			// The TableColumn keeps the model index k, so hidden columns leave gaps in the model
			// but not in the view.
			TableColumn column = new TableColumn(k, column_data.m_width,
					renderer, null);
			// 是否显示该列
			for (int i = 0; i < mlstColumn.size(); i++) {
				int selected = ((Integer) mlstColumn.get(i)).intValue();
				if (k == selected) {
					flag = true;
					break;
				}
			}
			// 加入表格列
			if (flag) {
				m_table.addColumn(column);
			}
		}
		// These indexes are view positions, not model indices. With the default 8 columns,
		// position 0 is 类型, 5 is 时间 and 6 is 内容 (model 12). If fewer than 7 columns are shown,
		// getColumn(6) throws.
		TableColumn column = m_table.getColumnModel().getColumn(0);
		column.setPreferredWidth(100);
		column = m_table.getColumnModel().getColumn(5);
		column.setPreferredWidth(250);
		column = m_table.getColumnModel().getColumn(6);
		column.setPreferredWidth(910);

		JTableHeader header = m_table.getTableHeader();
		header.setFont(new Font("宋体", Font.PLAIN, 12));

		header.setUpdateTableInRealTime(true);
		// Header clicks go to AlarmTableData.ColumnListener, which is given both the model and the
		// table.
		header.addMouseListener(new AlarmTableData.ColumnListener(m_data, m_table));
		// Reordering is off, so each view position stays fixed and the widths set above keep
		// applying to the same columns.
		header.setReorderingAllowed(false);

		JScrollPane ps = new JScrollPane(); // Scroll bar
		ps.getViewport().add(m_table);
		this.add(ps);

		// Mouse events on table rows go to PowerViewSysAlarmClosure, which holds this panel;
		// showMenu is the entry it can call to open the popup.
		m_table.addMouseListener(new PowerViewSysAlarmClosure(this));

		this.setVisible(true);
	}

	/**
	 * 取得告警组，如果存在则返回，否则返回空
	 * @param data
	 * @return
	 */
	public cAlarmGroup getAlarmGroup(AlarmData data) {
		// Looks up the group by point index first and falls back to alarm type, so a group bound
		// to a point wins over one bound to the type. Returns null when there is no group manager.
		int type = data.m_nType;
		String ptinx = data.m_ptinx;

		cAlarmGroup group = null;

		if (mInterface.mAlarmGroupManage != null) {
			group = mInterface.mAlarmGroupManage.getAlarmGroup(ptinx);
			if (group == null) {
				group = mInterface.mAlarmGroupManage.getAlarmGroup(type);
			}
		}

		return group;
	}

	/**
	 * 
	 * @param	mainWin 主窗口句柄
	 */
	public void setMainWin(PowerView mainWin) {
		mInterface = mainWin;
		// Replaces the empty default list with the manager's list itself, so changes to the
		// manager's groups show here.
		mlstGroup = mInterface.mAlarmGroupManage.mlstAlarmGroup; //告警组列表
		// Registers this panel with the alarm thread; the alarm thread code is not shown here.
		mInterface.mAlarmThread.addSysAlarmWin(this);
	}

	public void run() {
		// Wakes every 1000 ms no matter what mRefreshTime holds; an interrupt only cuts one sleep
		// short, and the loop goes on.
		while (true) {
			try {
				refreshWindow();
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
			}
		}
	}

	/**
	 * 
	 * @param refreshTime
	 */
	public void setRefreshTime(int refreshTime) {
		mRefreshTime = refreshTime;
	}

	public void Start() {
		// The table is built before the thread starts, so refreshWindow and incoming alarms never
		// see a null m_table.
		createTable();
		update_thread = new Thread(this);
		update_thread.start();
	}

	/**
	 * 更新窗口列表
	 */
	public void updateWinList() {
		// Drops queued window ids that are no longer keys in the main window's mCurrentWinMap.
		for (int i = 0; i < mlstShowWin.size(); i++) {
			int winid = ((Integer) mlstShowWin.get(i)).intValue();
			if (!mInterface.mCurrentWinMap.containsKey(new Integer(winid))) {
				mlstShowWin.remove(i);
			}
		}
	}

	/**
	 * 刷新待弹出的告警画面
	 */
	public void refreshWindow() {
		// Does nothing between alarms, so the windows are not reopened every second.
		if (!mNewAlarmFlag) {
			return;
		}

		for (int i = 0; i < mlstShowWin.size(); i++) {
			int winid = ((Integer) mlstShowWin.get(i)).intValue();
			PowerViewUtil.openWindow(mInterface, winid, null);
			// After each window opens, the confirm window is brought forward unless it already has
			// focus.
			if (!mConfirmWin.isFocused()) {
				mConfirmWin.toFront();
			}
			mWinRefreshFlag = false;
		}

		// 自动弹出告警窗口
		if (mInterface.mAutoShowAlarmFlag) {
			// The dialog is placed at winRealAlarm.po each time it is shown.
			mParentDialog.setLocation(winRealAlarm.po);
			mParentDialog.show();
		}

		mNewAlarmFlag = false;
	}

	/**
	 * 加入告警关联的窗口到等待弹出窗口列表
	 * @param winid
	 */
	public void addShowWin(int winid) {
		// Linear scan for duplicates, so each window id is queued at most once by this method.
		for (int i = 0; i < mlstShowWin.size(); i++) {
			int id = ((Integer) mlstShowWin.get(i)).intValue();
			if (id == winid) {
				return;
			}
		}
		mlstShowWin.add(new Integer(winid));
	}

	/**
	 * 加入告警关联的窗口到等待弹出窗口列表
	 * @param lstWin
	 */
	public void addShowPopWin(Vector lstWin) {
		if ((lstWin == null) || (lstWin.size() == 0)) {
			return;
		}

		// Unlike addShowWin, this adds ids without checking for duplicates.
		for (int i = 0; i < lstWin.size(); i++) {
			mlstShowWin.add((Integer) lstWin.get(i));
		}
	}

	/**
	 * 根据优先级别取得优先级定义
	 * @param nPriority
	 * @return
	 */
	public cAlarmLevelData getPriorityData(int nPriority) {
		if (mInterface == null) {
			return null;
		}

		// Keyed by Integer priority; returns null when that priority has no level defined.
		cAlarmLevelData data = (cAlarmLevelData) mInterface.mAlarmGroupManage.mhAlarmLevel
				.get(new Integer(nPriority));

		return data;
	}

	/**
	 * 将实时告警数据转换为告警表格数据
	 */
	public void getRealData(Vector mData) {
		// Null or empty input returns at once; otherwise each record is converted and passed to
		// handleRealData in order.
		if ((mData == null) || (mData.size() == 0)) {
			return;
		}

		RealAlarmData data;
		for (int i = 0; i < mData.size(); i++) {
			data = (RealAlarmData) mData.get(i);

			String type = data.mType; // 类型

			// 构造告警数据
			AlarmData newAlarmData = new AlarmData();
			newAlarmData.setURL(mInterface.mSystemURL);

			// 设置优先级
			cAlarmLevelData levelData = getPriorityData(data.mAlarmPriority);
			if (levelData != null) {
				newAlarmData.setAlarmPriority(levelData.m_nLevel,
						levelData.m_szLevelName, levelData.m_LevelColor);
			}
			newAlarmData.setAlarmType(type);

			SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sformat = new SimpleDateFormat("yyyy-MM-dd");
			Date time = null;
			try {
				// A failed parse leaves time null, and the raw date string is kept. A parsed date
				// is written back in the same pattern, which pads short fields, so "2024-1-5"
				// becomes "2024-01-05".
				time = sdformat.parse(data.mDate);
			} catch (ParseException e0) {
			}
			newAlarmData.m_date = (time != null) ? sformat.format(time) : data.mDate;
			newAlarmData.m_time = data.mTime;
			newAlarmData.m_ptinx = data.mPTIndex;

			newAlarmData.m_status = data.mStatus;
			newAlarmData.m_nStatusValue = data.mStatusValue;

			newAlarmData.m_device = data.mDeviceName;
			newAlarmData.m_bay = data.mBayName;

			// Records whose bay, station or group name is "unknown" (any case) are dropped with no
			// row, no sound and no window.
			if (newAlarmData.m_bay.equalsIgnoreCase("unknown")) {
				continue;
			}

			newAlarmData.m_station = data.mStationName;
			if (newAlarmData.m_station.equalsIgnoreCase("unknown")) {
				continue;
			}

			newAlarmData.m_groupName = data.mGroupName;
			if (newAlarmData.m_groupName.equalsIgnoreCase("unknown")) {
				continue;
			}
			newAlarmData.m_describ = data.mDescribe;

			// For type 3 the status is replaced: a restored limit reads "告警返回 " plus the value and
			// also sets the alarm value; an active one reads "告警 " plus the value.
			if (newAlarmData.m_nType == 3) {
				newAlarmData.m_limitType = data.mLimitAlarmTypeName;
				if (data.mLimitAlarmRestore) {
					newAlarmData.m_alarmValue = "告警值" + data.mLimitAlarmValue;
					newAlarmData.m_status = "告警返回 " + data.mLimitAlarmValue;
				} else {
					newAlarmData.m_status = "告警 " + data.mLimitAlarmValue;
				}
			}

			// Types 1 to 3 build the content from bay, group and description; type 3 adds the
			// limit type name. Types 0 and 4 leave the content as AlarmData sets it.
			switch (newAlarmData.m_nType) {
			case 0:
				break;
			case 1:
				// 构造告警内容
				newAlarmData.m_content = newAlarmData.m_bay + " "
						+ newAlarmData.m_groupName + " "
						+ newAlarmData.m_describ + " ";
				break;
			case 2:
				// 构造告警内容
				newAlarmData.m_content = newAlarmData.m_bay + " "
						+ newAlarmData.m_groupName + " "
						+ newAlarmData.m_describ + " ";
				break;
			case 3:
				// 构造告警内容
				newAlarmData.m_content = newAlarmData.m_bay + " "
						+ newAlarmData.m_groupName + " "
						+ newAlarmData.m_describ + " "
						+ data.mLimitAlarmTypeName;
				break;
			case 4:
				break;
			}

			// 设置告警组
			cAlarmGroup group = getAlarmGroup(newAlarmData);
			if (group != null) {
				newAlarmData.setAlarmGroup(group);
			}

			// setColumnData runs last, after all fields and the group are set.
			newAlarmData.setColumnData();
			handleRealData(newAlarmData);
		}

		return;
	}

	/**
	 * 处理实时数据
	 * @param data
	 */
	public void handleRealData(AlarmData data) {
		AlarmTableData current_data = m_data;
		JTable current_table = m_table;

		// New alarms go to index 0 of both lists, so the newest is shown on top. Each list is
		// capped at 100 entries, so adding the 101st drops the oldest.
		current_data.m_vector.insertElementAt(data, 0);
		current_data.m_saveData.insertElementAt(data, 0);
		int size = current_data.m_vector.size();
		if (size > 100) {
			current_data.m_vector.removeElementAt(size - 1);
		}
		int saveSize = current_data.m_saveData.size();
		if (saveSize > 100) {
			current_data.m_saveData.removeElementAt(saveSize - 1);
		}
		// Sends a full change event for the model, so the table redraws every row, not just the
		// inserted one.
		current_table.tableChanged(new TableModelEvent(current_data));
		current_table.repaint();

		mNewAlarmFlag = true;
		// 清除上一次的窗口列表
		mlstShowWin.removeAllElements();

		//加入告警关联的窗口
		if (data.mAlarmGroup != null) {
			// Windows linked to the alarm's group are queued for refreshWindow; an alarm with no
			// group queues nothing.
			addShowPopWin(data.mAlarmGroup.mlstPopWin);
			mWinRefreshFlag = true;
		}

		cAlarmLevelData levelData = getPriorityData(data.m_nPriority);
		if (levelData == null) {
			return;
		}

		// 添加告警音
		if (levelData.m_LevelSound != null) {
			String filename = levelData.m_LevelSound;
			if (filename == null) {
				return;
			}

			// Only the last backslash-separated part of the level sound name is used, and it is
			// looked up under mPath. For example "sound\\level1.wav" loads mPath + "/level1.wav".
			String[] tmp = filename.split("\\\\");
			String szData = tmp[tmp.length - 1];

			try {
				URL file;

				file = new URL(mPath+"/"+szData);

				AudioClip clip = Applet.newAudioClip(file);
				data.mAudioClip = clip;
				data.mAudioFile = filename;
				Integer count = (Integer) mhAlarmSound.get(filename);
				// The first alarm for a file starts the loop and stores the clip. Later alarms
				// take the playing clip and raise the count, so three alarms on one file give a
				// count of 3 and a single loop.
				if ((count == null) || (count.intValue() == 0)) {
					clip.loop();
					mhAlarmClip.put(filename, clip);
					count = new Integer(1);
				} else {
					AudioClip playing = (AudioClip) mhAlarmClip.get(filename);
					if (playing != null) {
						data.mAudioClip = playing;
					}
					int n = count.intValue();
					count = new Integer(++n);
				}
				mhAlarmSound.put(filename, count);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 按告警组筛选表格数据
	 * @param lstGroup
	 */
	public void queryTableData(Vector lstGroup) {
		// 恢复原数据
		m_data.m_vector = (Vector) m_data.m_saveData.clone();

		Vector mQueryResult = new Vector();

		// A null or empty group list leaves the full data restored and returns.
		if ((lstGroup == null) || (lstGroup.size() == 0)) {
			return;
		}

		String group;
		for (int i = 0; i < lstGroup.size(); i++) {
			group = (String) lstGroup.get(i);
			AlarmData data;

			for (int j = 0; j < m_data.m_vector.size(); j++) {
				data = (AlarmData) m_data.m_vector.get(j);
				if (data == null) {
					continue;
				}

				// The group name "告警组" means all groups; the first non-null alarm seen shows the
				// full list unfiltered.
				if (group.equalsIgnoreCase("告警组")) { //全部
					m_table.tableChanged(new TableModelEvent(m_data));
					m_table.repaint();
					return;
				}

				if (data.m_alarmGroupName == null) {
					continue;
				}

				String szGroupName = data.m_alarmGroupName;
				// Group names match exactly here, although groupConfirm matches them ignoring
				// case. Alarms are added in group order, so results for the first group come
				// first.
				if (szGroupName.equals(group)) {
					mQueryResult.add(data);
				}
			}
		}

		m_data.m_vector = (Vector) mQueryResult.clone();
		mQueryResult.removeAllElements();
		m_table.tableChanged(new TableModelEvent(m_data));
		m_table.repaint();
	}

	/**
	 * 显示告警菜单
	 */
	public void showMenu(MouseEvent e) {
		// The popup appears where the mouse event happened inside the table.
		mnuTable.show(m_table, e.getX(), e.getY());
		mCurrentPosX = e.getX();
		mCurrentPosY = e.getY();
	}

	public void actionPerformed(ActionEvent e) {
		// Every menu action first needs a logged-in user; an empty or null user name shows a
		// warning and does nothing.
		if ((mInterface.mCurrentUser == null)
				|| (mInterface.mCurrentUser.length() == 0)) {
			JOptionPane.showMessageDialog(mParentDialog, "请先登录!",
					"", JOptionPane.WARNING_MESSAGE, null);
			return;
		}

		if (e.getSource() == mnuConfirm) //确认
		{
			int row = m_table.getSelectedRow();
			if (row == -1) {
				return;
			}
			alarmConfirm(row, null, false);
		} else if (e.getSource() == mnuConfirmGroup) { // 组确认
			groupConfirm();
		} else if (e.getSource() == mnuConfirmAll) { //全部确认
			allConfirm();
		} else if (e.getSource() == mnuClear) {
			// 清除
			int rows[] = m_table.getSelectedRows();
			// Rows are read from a snapshot, so removing one alarm does not shift the rows of the
			// others still to be cleared.
			Vector lstData = (Vector) m_data.m_vector.clone();
			for (int i = 0; i < rows.length; i++) {
				AlarmData data = (AlarmData) lstData.get(rows[i]);
				alarmRemove(data);
			}
		}
		m_table.repaint();
	}

	/**
	 * 告警清除
	 * @param data
	 */
	public void alarmRemove(AlarmData data) {
		if (data == null) {
			return;
		}
		// Removes the alarm from both the visible and the saved list, so a later filter cannot
		// bring it back.
		m_data.m_vector.removeElement(data);
		m_data.m_saveData.removeElement(data);
		m_table.tableChanged(new TableModelEvent(m_data));
		m_table.repaint();

		if (mInterface.mAlarmThread != null) {
			// Each history window registered with the alarm thread gets the removed alarm through
			// insertHisAlarmData.
			for (int i = 0; i < mInterface.mAlarmThread.getHisAlarmWin().size(); i++) {
				cHAlarmtables hisWin = (cHAlarmtables)mInterface.mAlarmThread.getHisAlarmWin().get(i);
				hisWin.insertHisAlarmData(data);
			}
		}

		// Removing stops the shared clip and sets the count for that file to 0, even if other
		// alarms using the same file are still listed.
		if (data.mAudioFile != null) {
			data.mAudioClip.stop();
			Integer count = new Integer(0);
			mhAlarmSound.put(data.mAudioFile, count);
		}
	}

	/**
	 * 全部告警确认
	 */
	public void allConfirm() {
		// 检查权限
		if (!checkUser()) {
			return;
		}

		// The confirm window is expected to block until closed; mOkFlag shows whether the user
		// accepted, and it is reset so the next dialog starts clear.
		mConfirmWin.show();
		if (!mConfirmWin.mOkFlag) {
			return;
		}
		mConfirmWin.mOkFlag = false;

		String note = mConfirmWin.getConfirmNote(); //备注

		// Goes over a snapshot and finds each alarm's current index in the live list, because
		// alarmConfirm can auto-remove alarms and shift the rows after them.
		Vector lstAlarm = (Vector) m_data.m_vector.clone();
		for (int i = 0; i < lstAlarm.size(); i++) {
			AlarmData data = (AlarmData) lstAlarm.get(i);
			if (data != null) {
				int index = m_data.m_vector.indexOf(data);
				if (index != -1) {
					// flag true skips the per-alarm login check, dialog and point acknowledgement,
					// and uses the shared note.
					alarmConfirm(index, note, true);
				}
			}
		}

	}

	/**
	 * 组告警确认
	 */
	public void groupConfirm() {
		// 检查权限
		if (!checkUser()) {
			return;
		}

		mConfirmWin.show();
		if (!mConfirmWin.mOkFlag) {
			return;
		}
		mConfirmWin.mOkFlag = false;

		String note = mConfirmWin.getConfirmNote(); //备注
		String group = mConfirmWin.getConfirmGroup(); //组

		//根据组名取得组对象
		cAlarmGroup groupData = mInterface.mAlarmGroupManage
				.getAlarmGroupByName(group);
		if (groupData != null) {
			// Sends one acknowledgement for the group's tag, not one per point; the alarms below
			// are confirmed with flag true.
			sendAlarmAck(groupData.mGroupAckTag);
		}

		Vector lstAlarm = (Vector) m_data.m_vector.clone();
		if (lstAlarm == null) {
			return;
		}

		for (int i = 0; i < lstAlarm.size(); i++) {
			AlarmData data = (AlarmData) lstAlarm.get(i);

			if ((data != null) && (data.m_alarmGroupName != null)
					&& (data.m_alarmGroupName.equalsIgnoreCase(group))) {
				int index = m_data.m_vector.indexOf(data);
				if (index != -1) {
					alarmConfirm(index, note, true);
				}
			}
		}
	}

	/**
	 * 检查用户权限是否满足该告警的确认等级
	 * 
	 * @param data
	 * @return
	 */
	public boolean checkUserConfirmLevel(AlarmData data) {
		// Returns true for every alarm, so alarmConfirm never stops at this check.
		boolean bRet = true;

		return bRet;
	}

	/**
	 * 告警确认时先检查用户权限
	 * 
	 * @return
	 */
	public boolean checkUser() {
		boolean bRet = false;
		int mOpType = 5; //告警确认

		// With single login, a user who already holds permission for operation 5 passes without a
		// dialog; otherwise a login dialog is shown.
		if ((mInterface.mSingleLogin)
				&& (PowerViewUtil.checkUserPriority(mInterface,
						mInterface.mCurrentUser, mOpType))) {
			return true;
		}

		cUserLogin userLogin = new cUserLogin(mParentDialog);
		userLogin.setMainWin(mInterface);
		userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
		userLogin.setOPType(mOpType);
		userLogin.setLocation((int) (mInterface.getScreenWidth() / 2.0 - userLogin
				.getWidth() / 2), (int) (mInterface.getScreenHeight() / 2.0 - userLogin
				.getHeight() / 2));
		userLogin.setVisible(true);

		String szRet = "";
		// mClickOK and mCheckOK are read after setVisible returns. A cancelled dialog fails
		// without a log entry, while failed and successful logins are both written as system
		// events.
		if (!userLogin.mClickOK) { //未进行登录，退出
			return false;
		} else {
			if (!userLogin.mCheckOK) { //失败
				szRet = "登录失败!";
				PowerViewUtil.insertSysEvent(mInterface, 0, "警告", userLogin
						.getUser()
						+ ":" + szRet);
				return false;
			}
			//成功
			szRet = "用户登录成功!";
			PowerViewUtil.insertSysEvent(mInterface, 0, "信息", userLogin.getUser()
					+ ":" + szRet);
			bRet = true;
		}

		return bRet;
	}

	/**
	 * 发送告警确认
	 * 
	 * @param ptName
	 */
	public void sendAlarmAck(String ptName) {
		if ((mInterface != null) && (ptName != null)) {
			mInterface.mScadaObj.AlarmAck(ptName, true);
		}
	}

	/**
	 * 告警确认
	 * @param row
	 */
	public void alarmConfirm(int row, String note, boolean flag) {
		// Returns when row is greater than the list size; the get below still expects row to be
		// less than the size.
		if (row > m_data.m_vector.size()) {
			return;
		}

		AlarmData data = (AlarmData) m_data.m_vector.get(row);
		if (data == null) {
			return;
		}
		// Alarms that are already confirmed are skipped, so repeated group or full confirmation
		// does not write history or change sound counts twice.
		if (data.getStatus()) {
			return; //已确认
		}

		//检查权限
		if (!flag) {
			if (!checkUser()) {
				return;
			}

			// 判断用户是否满足该告警确认级别
			if (!checkUserConfirmLevel(data)) {
				return;
			}
		}

		//弹出告警确认对话框
		if (!flag) {
			// The describ text is used both as the group shown and as the alarm shown in the
			// dialog.
			mConfirmWin.setCurrentAlarmGroup(data.m_describ);
			mConfirmWin.setConfirmOutput(data.m_confirmOutput);
			mConfirmWin.setCurrentAlarm(data.m_describ);
			mConfirmWin.show();
			if (!mConfirmWin.mOkFlag) {
				return;
			}
			mConfirmWin.mOkFlag = false;

			data.setAckNote(mConfirmWin.getConfirmNote());
			// The note field is cleared after it is read, so the next single confirmation starts
			// empty.
			mConfirmWin.note_field.setText("");
		} else {
			data.setAckNote(note);
		}
		data.setAckUser(mInterface.mCurrentUser);
		Timestamp time = new Timestamp(System.currentTimeMillis());
		data.setAckTime(time.toString());
		data.setChangeStatus(1); //确认

		// 更新历史事件
		hisAlarmData hisData = new hisAlarmData();

		long nPointID[] = new long[1];
		// GetGLPTID writes the point id into the one-element array, which stands in for an out
		// parameter.
		mInterface.mDB.GetGLPTID(data.m_ptinx, nPointID);
		hisData.m_szAlarmType = data.getTypeName(data.m_nType);
		hisData.m_nPointID = nPointID[0];
		hisData.m_bAckFlag = true;
		hisData.m_szNote = data.m_acknote;
		hisData.m_szUser = data.m_user;
		hisData.m_szDateTime = data.m_acktime;
		hisData.m_szDate = data.m_date;
		// m_time must contain a dot followed by a number, such as "12:30:45.123", which gives time
		// "12:30:45" and 123 ms. Without the dot, tmp[1] throws.
		String[] tmp = data.m_time.split("\\.");
		hisData.m_szTime = tmp[0];
		hisData.m_nMSecond = Integer.parseInt(tmp[1]);

		// The history update goes to the local database when mLocalDBFlag is set and to the other
		// one otherwise; if the chosen database is null, nothing is written.
		if (!mInterface.mLocalDBFlag) {
			if (mInterface.mMysqlDB != null) {
				mInterface.mMysqlDB.updataHisEventData(hisData);
			}
		} else {
			if (mInterface.mMysqlDB_Local != null) {
				mInterface.mMysqlDB_Local.updataHisEventData(hisData);
			}
		}

		if (!flag) {
			//告警确认
			sendAlarmAck(data.m_ptinx);
		}

		// 自动清除
		if (data.mAutoRemoveFlag) {
			// The alarm can be removed here, before its sound count is lowered below, and
			// alarmRemove has already set that count to 0.
			alarmRemove(data);
		}

		if (data.mAudioFile != null) {
			Integer count = (Integer) mhAlarmSound.get(data.mAudioFile);
			// Lowers the shared sound count and stops the clip when this was the last alarm using
			// it. For example, a count of 2 becomes 1 and the sound keeps playing; at 1 it stops
			// and becomes 0.
			int n = count.intValue();

			if (n <= 1) {
				data.mAudioClip.stop();
				count = new Integer(0);
			} else {
				n--;
				count = new Integer(n);
			}

			mhAlarmSound.put(data.mAudioFile, count);
		}
	}

	/**
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Builds the table without setMainWin, setParentWin or Start, so no thread runs and no
		// alarms arrive; it only shows the empty table in a dialog.
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();

		// Construct the frame
		PowerViewSysAlarm alarm_panel = new PowerViewSysAlarm();
		alarm_panel.createTable();

		winRealAlarm dlg = new winRealAlarm();
		dlg.getContentPane().add(alarm_panel, BorderLayout.CENTER);
		// Place dialog at the screen center
		dlg.setLocation((int) screenSize.getWidth() / 2 - dlg.getWidth() / 2,
				(int) screenSize.getHeight() / 2 - dlg.getHeight() / 2);
		dlg.pack();
		dlg.show();
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked lookup failure into an unchecked error, so the lazy objectClass
			// field can be filled inside an expression.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
