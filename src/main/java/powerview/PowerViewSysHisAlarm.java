/*
 * Shows historical alarm records in a Swing table and lets an operator filter them by alarm group
 * and acknowledge or clear them from a popup menu. setMainWin must run before setParentWin,
 * because setParentWin hands mInterface and mlstGroup to the confirm dialog, and setMainWin
 * replaces mlstGroup with the manager's list. Start (or createTable) must run before getHisData,
 * because m_table and m_data are created there. getHisData fills both the model's m_vector (the
 * visible rows) and m_saveData (the full copy), and queryTableData rebuilds m_vector from
 * m_saveData. The confirm methods write acknowledgement data back to the database, may send an
 * acknowledge command through mScadaObj, and update the sound counters in mhAlarmSound.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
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

public class PowerViewSysHisAlarm extends JPanel implements ActionListener, Runnable 
{
	/**
	 * Created and started by Start; it runs this object's run method.
	 */
	protected Thread update_thread;
	private int mRefreshTime;//更新数据时间
	public PowerView mInterface;
	protected JTable m_table;
	protected AlarmTableData m_data;
	
	JPopupMenu mnuTable;  
	JMenuItem mnuClear;
	JMenuItem mnuConfirm;
	JMenuItem mnuConfirmGroup;
	JMenuItem mnuConfirmAll;
	JMenuItem mnuConfig;
	public Color	mTableFrontColor = Color.black;
	public Color 	mTableBackColor;
	
	/**
	 * Maps model column index (0 to 20) to header text; createTable passes it to AlarmTableData.
	 */
	public HashMap 	mColumnList			= new HashMap();
	public cRealAlarm mParentDialog;
	/**
	 * Empty until setMainWin replaces it with the alarm group manager's list, which setParentWin
	 * then passes to the confirm dialog.
	 */
	public Vector	mlstGroup 			= new Vector();
	/**
	 * Pointer position of the last popup, stored by showMenu.
	 */
	public int		mCurrentPosX,mCurrentPosY;
	public cAlarmConfirmWin mConfirmWin;
	public Vector mlstShowWin = new Vector();  //保存显示有添加历史数据的窗口列表
	/**
	 * Keyed by audio file, each value an Integer count of alarms still sharing that sound;
	 * alarmConfirm counts it down and stops the clip at the last one.
	 */
	public HashMap mhAlarmSound = new HashMap();//保存当前报警铃声播放情况
	public String  mPath;
	public String  mElementName;
	public boolean mWinRefreshFlag = false;  // 实时窗口刷新标志
	/**
	 * Model column indices that createTable turns into visible columns, in ascending model order.
	 */
	public Vector   mlstColumn = new Vector();//列序号
	public boolean mNewAlarmFlag = false;
	public PowerViewSysHisAlarm()
	{
		// All 21 headers are registered, but only the indices listed in mlstColumn get a table
		// column.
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
		
		// Default selection of seven columns: 0, 1, 3, 4, 5, 12 and 13.
		mlstColumn.add(new Integer(0)); 
		mlstColumn.add(new Integer(1));
		mlstColumn.add(new Integer(3));
		mlstColumn.add(new Integer(4));
		mlstColumn.add(new Integer(5));
		mlstColumn.add(new Integer(12));
		mlstColumn.add(new Integer(13));
	}

	public void setParentWin(cRealAlarm dialog)
	{
		mParentDialog = dialog;
		// The dialog is built once here and reused by every confirm action; its mOkFlag is read
		// and then reset by the callers.
		mConfirmWin = new cAlarmConfirmWin(mParentDialog);
		mConfirmWin.setMainView(mInterface);
		mConfirmWin.setAlarmGroup(mlstGroup);
	    mConfirmWin.setLocation((int)(PowerViewUtil.getScreenWidth()/2.0 - mConfirmWin.getWidth()/2),
	    					   (int)(PowerViewUtil.getScreenHeight()/2.0 - mConfirmWin.getHeight()/2));
	}
	/**
	 * Builds the popup menu, the model, the table with only the selected columns, the header and
	 * the scroll pane; getHisData, queryTableData and the confirm methods all depend on the fields
	 * set here.
	 */
	public void createTable() 
	{ 		
		setLayout(new BorderLayout());
		//create menu
		mnuTable = new JPopupMenu(); 
		mnuConfirm = new JMenuItem("确认");  
		mnuConfirm.setFont(new java.awt.Font("宋体", 0, 12));  
        mnuConfirm.setBorder(null);
        mnuConfirm.addActionListener(this); 
        mnuTable.add(mnuConfirm);
        mnuTable.addSeparator();
        mnuConfirmGroup = new JMenuItem("组确认");  
		mnuConfirmGroup.setFont(new java.awt.Font("宋体", 0, 12));  
        mnuConfirmGroup.setBorder(null);
        mnuConfirmGroup.addActionListener(this); 
        mnuTable.add(mnuConfirmGroup);
        mnuTable.addSeparator();
        mnuConfirmAll = new JMenuItem("全部确认");  
		mnuConfirmAll.setFont(new java.awt.Font("宋体", 0, 12));  
        mnuConfirmAll.setBorder(null);
        mnuConfirmAll.addActionListener(this);
		mnuClear = new JMenuItem("告警清除");  
		mnuClear.setFont(new java.awt.Font("宋体", 0, 12));  
        mnuClear.setBorder(null);
        mnuClear.addActionListener(this); 
        mnuTable.add(mnuClear);
		
        // The model receives the full column map plus the selection, so it knows all 21 columns.
        m_data = new AlarmTableData();
        m_data.setColumnItem(mColumnList);
    	m_data.setSelectColumn(mlstColumn);
        
		m_table = new JTable();
        m_table.setFont(new Font("宋体", 0, 12));
        m_table.setBackground(mTableBackColor);
        // With automatic creation off, the table shows only the columns added in the loop below,
        // not one column per model column.
        m_table.setAutoCreateColumnsFromModel( false );
        m_table.setModel(m_data);
        
        DefaultTableCellRenderer renderer = new ColoredTableCellRenderer(Color.black);

		// objectClass is resolved once and cached; the renderer then draws every cell whose class
		// is Object.
		m_table.setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, renderer);
        // Each model column k gets a TableColumn with model index k, added only if k is in
        // mlstColumn; with the defaults, model columns 0,1,3,4,5,12,13 become view columns 0 to 6.
        for (int k=0;k<m_data.m_columns.size(); k++) 
      	{
        	boolean result = false;
      		ColumnData column_data = (ColumnData)m_data.m_columns.get(k);
      		renderer.setHorizontalAlignment(column_data.m_alignment);
      		TableColumn column = new TableColumn(k,column_data.m_width, renderer, null);
        	int col = 0;
        	for(int i=0; i<mlstColumn.size(); i++)
        	{
        		col= ((Integer)mlstColumn.get(i)).intValue();
        		if(k == col)
        		{
        			result =true;
        			break;
        		}
        	}
        	if(result)
        		m_table.addColumn(column);
        }
        // These indices are view positions: with the default selection, view 0 is model 0, view 5
        // is model 12 and view 6 is model 13; fewer than seven visible columns would make
        // getColumn(6) throw.
        TableColumn column = m_table.getColumnModel().getColumn(0);
        column.setPreferredWidth(100);
        column = m_table.getColumnModel().getColumn(5);
        column.setPreferredWidth(910);
        column = m_table.getColumnModel().getColumn(6);
        column.setPreferredWidth(240);
        
        JTableHeader header = m_table.getTableHeader();
        header.setFont(new Font("宋体", 0, 12));
        header.setUpdateTableInRealTime(true);
        // Mouse clicks on the header go to AlarmTableData.ColumnListener, which is given both the
        // model and the table.
        header.addMouseListener(new AlarmTableData.ColumnListener(m_data, m_table));
        // Fixed column order keeps the preferred widths above on the view positions they were set
        // for.
        header.setReorderingAllowed(false);
               
        JScrollPane ps = new JScrollPane();  
        ps.getViewport().add(m_table); 
        add(ps);  
        // The listener receives this panel, so it can reach showMenu and the table state.
        m_table.addMouseListener(new PowerViewSysHisAlarmClosure(this));
        setVisible(true);      
      }
	 
	/**
	 * The per-point group (looked up by m_ptinx) takes precedence, and the group for the alarm's
	 * numeric type is used only when no per-point group exists. Returns null if there is no group
	 * manager or neither lookup finds one.
	 */
	public cAlarmGroup getAlarmGroup(AlarmData data)
	{
		int type = data.m_nType;
		String ptinx = data.m_ptinx;
		cAlarmGroup group = null;
		if(mInterface.mAlarmGroupManage != null)
		{
			group = mInterface.mAlarmGroupManage.getAlarmGroup(ptinx); //优先点单独配置
			if(group == null)
				group =mInterface.mAlarmGroupManage.getAlarmGroup(type); //按告警类型处理 
		}
		return group;
	}
	
	/**
	 * mainWin and its mAlarmGroupManage must be non-null; the group list is shared by reference,
	 * not copied.
	 */
	public void setMainWin(PowerView mainWin)
	{
		mInterface = mainWin;
		mlstGroup = mInterface.mAlarmGroupManage.mlstAlarmGroup;
	}

	/**
	 * Sleeps in one-second steps forever and ignores interrupts, so the thread only ends with the
	 * process.
	 */
	public void run()
	{
		while(true)
		{
			try
			{
				Thread.sleep(1000);
			} 
			catch(InterruptedException e) 
			{
			}
		}
	}
	public void setRefreshTime(int time)
	{
		mRefreshTime = time;
	}
	/**
	 * The table is built on the calling thread before the background thread starts.
	 */
	public void Start()
	{
		createTable();//create table
		//start thread
		update_thread = new Thread(this);
      	update_thread.start();
	}
	//移除已关闭的窗口
	public void updateWinList()
	{
		// After a removal, i is stepped back so the element that shifted into slot i is checked
		// too: for [3,7,9] with window 7 closed, index 1 is removed and the next pass checks 9 at
		// index 1.
		for(int i=0; i<mlstShowWin.size(); i++)
		{
			int winid = ((Integer)mlstShowWin.get(i)).intValue();
			if(!mInterface.mCurrentWinMap.containsKey(new Integer(winid)))   // 窗口已被关闭
			{
				mlstShowWin.remove(i);
				i--;
			}
		}
	}
	//获取告警级别信息
	public cAlarmLevelData getPriorityData(int nPriority)
	{
		// Returns null when no main window is set or when mhAlarmLevel has no entry for the
		// priority key.
		cAlarmLevelData data;
		if(mInterface == null)
			return null;
		data = (cAlarmLevelData)mInterface.mAlarmGroupManage. mhAlarmLevel.get(new Integer(nPriority));
		return data;
	}
	//添加历史告警
	public void getHisData(Vector mData,int nType)
	{
		// A null list only refreshes the table and keeps the current rows. Any other list replaces
		// both the visible rows and the saved rows.
		if(mData == null)
		{
			m_table.tableChanged(new TableModelEvent(m_data));
			m_table.repaint();
			return;
		}
		if(m_data.m_vector != null)	// 清除前次打开的报警
		{
			m_data.m_vector.removeAllElements();
			m_data.m_saveData.removeAllElements();
			m_table.removeAll();
			m_table.tableChanged(new TableModelEvent(m_data));
		    m_table.repaint();
		}
		for(int i=0; i<mData.size(); i++)
		{
			hisAlarmData data = (hisAlarmData)mData.get(i);
			if(data == null) continue;
			// Records whose host differs from mServerName are skipped.
			if(!data.m_szHostA.equals(mInterface.mServerName))    // 非本机告警，不显示
				continue;    		
    		AlarmData newAlarmData = new AlarmData();
    		
    		String nIndexNo = mInterface.mDB.GetTagGLName(data.m_nPointID);
    		
    		//告警级别
    		int nAlarmPriority = mInterface.mMysqlDB.getPointAlarmPriority(nIndexNo) + 1;
    		cAlarmLevelData levelData = getPriorityData(nAlarmPriority);
    		if(levelData != null)
    			newAlarmData.setAlarmPriority(levelData.m_nLevel,levelData.m_szLevelName,levelData.m_LevelColor);
 
    		String type = data.m_szAlarmType;
    		newAlarmData.setURL(mInterface.mSystemURL);
    		newAlarmData.setAlarmType(type); //告警类型，变化、限值、事件
    		
    		// nType 0 accepts every record; otherwise only records whose type, as set by
    		// setAlarmType, equals nType are added.
    		if(nType == 0 ||  newAlarmData.m_nType == nType)  //根据告警类型添加数据
    		{
    			newAlarmData.m_date = data.m_szDate;
    			// Time and milliseconds are joined with a dot so alarmConfirm can split them
    			// again: "10:15:30" with 5 becomes "10:15:30.5", and parsing gives back 5.
    			newAlarmData.m_time = data.m_szTime + "." + data.m_nMSecond;
    			newAlarmData.m_acknote	= data.m_szNote;
    			newAlarmData.m_acktime	= data.m_szDateTime;
    			newAlarmData.m_user		= data.m_szUser;   
    			newAlarmData.m_ptinx	= nIndexNo;
    			newAlarmData.m_ptName	= mInterface.mMysqlDB.getPointPointName(nIndexNo);
    			
    			String szVendor;
    			String szModel;
    			String szAddress;
    			String szMGName;
    			// The first two dot-separated parts name the IED: "A.B.C" gives "A.B"; a point
    			// with fewer than two parts gets the fixed virtual-point label instead.
    			String[] tmp = nIndexNo.split("\\.");  //分解量测点号码
    			if(tmp.length >= 2)
    			{
    				szMGName = tmp[0] + "." + tmp[1];  //取得该量测的实际IED名
    				szVendor = mInterface.mMysqlDB.getIEDVendor(szMGName);
    				szModel	 = mInterface.mMysqlDB.getIEDModel(szMGName);
    				szAddress=mInterface.mMysqlDB.getIEDAddress(szMGName);
    				newAlarmData.m_device	= szVendor + "-" + szModel + ":" + szAddress;
    			}
    			else
    				newAlarmData.m_device = "系统虚拟点";
    			
    			newAlarmData.m_bay  	= mInterface.mMysqlDB.getPointBayName(nIndexNo);
    			newAlarmData.m_group 	= mInterface.mMysqlDB.getPointGroupName(nIndexNo);
    			newAlarmData.m_station	= mInterface.mMysqlDB.getPointStationName(nIndexNo);
    			newAlarmData.m_describ	= mInterface.mMysqlDB.getPointDescription(nIndexNo);
    			//找到告警分组信息
    			cAlarmGroup group = getAlarmGroup(newAlarmData);
    			if(group != null)
    				newAlarmData.setAlarmGroup(group);
    			//告警内容
    			switch(newAlarmData.m_nType)
    			{
    			case 1:				
    			case 2:
    				newAlarmData.m_status 	= mInterface.mMysqlDB.getPointStatusName(nIndexNo,data.m_nStatus);
    				newAlarmData.m_content 	= newAlarmData.m_bay + " " + newAlarmData.m_group + " " + newAlarmData.m_describ + " " + newAlarmData.m_status;
    				break;
    			case 3:
    				newAlarmData.m_alarmValue	= data.m_szAlarmValue;
    				int limitType				= data.m_nAlarmType;
    				boolean bRestore			= data.m_bStatus;
    				if(bRestore)
    					newAlarmData.m_status 	= "告警返回";
    				else
    					newAlarmData.m_status 	= "告警";
    				String alarmType			= mInterface.mMysqlDB.getPointAlarmName(nIndexNo,limitType);
    				newAlarmData.m_limitType	= alarmType;
    				newAlarmData.m_content = newAlarmData.m_bay + " " + newAlarmData.m_groupName + " " + newAlarmData.m_describ + " " + alarmType;
    				break;
    			case 4:
    				newAlarmData.m_eventType = data.m_szType;
    				newAlarmData.m_describ = data.m_szContent;
    				newAlarmData.m_warnLevel = data.m_szWarningLevel;
    				newAlarmData.m_content = data.m_szType + " " + data.m_szContent + " " + data.m_szWarningLevel;
    				break;
    			default:
    				break;
    			}//告警内容
    			
    			newAlarmData.setColumnData();
    			// The change status mirrors the stored acknowledge flag; alarmConfirm later sets
    			// it to 1.
    			if(data.m_bAckFlag)															newAlarmData.setChangeStatus(1);
    			else																		newAlarmData.setChangeStatus(0);
    			   			
    			// Each record is inserted at index 0 of both lists, so the last record in mData
    			// ends up in the top row; the table is refreshed once per record.
    			m_data.m_vector.insertElementAt(newAlarmData, 0);
    			m_data.m_saveData.insertElementAt(newAlarmData, 0);//save data
    			m_table.tableChanged(new TableModelEvent(m_data));
    			m_table.repaint();			
    		}//end 根据告警类型添加
		}//end for
	}
	
	//根据告警组查询告警
	public void queryTableData(Vector lstGroup)
	{
		
		// Each query starts again from the full saved copy. A null or empty group list therefore
		// shows all rows but returns without notifying the table.
		m_data.m_vector = (Vector)m_data.m_saveData.clone();
		String group;
		AlarmData data;
		if(lstGroup == null || lstGroup.size()==0) return;
		
		Vector mQueryResult = new Vector();
		for(int i=0; i<lstGroup.size(); i++)
		{
			group = (String)lstGroup.get(i);
			for(int j=0; j<m_data.m_vector.size(); j++)
			{
				data = (AlarmData)m_data.m_vector.get(j);
				if(data == null) continue;
				// The group-column header text acts as "all groups": the full copy stays and the
				// method returns at once, but only if at least one non-null row is reached.
				if(group.equalsIgnoreCase("告警组"))
				{
					m_table.tableChanged(new TableModelEvent(m_data));
					m_table.repaint();
					return;
				}
				if(data.m_alarmGroupName == null) continue;  // 查询告警组条件
				String szGroupName = data.m_alarmGroupName;
				// The match here is exact and case-sensitive, unlike groupConfirm; a group listed
				// twice adds its rows twice.
				if(szGroupName.equals(group))
					mQueryResult.add(data);
			}
		}
		m_data.m_vector = (Vector)mQueryResult.clone();
		mQueryResult.removeAllElements();
		m_table.tableChanged(new TableModelEvent(m_data));
		m_table.repaint();
	}

	 public void showMenu(MouseEvent e)
    {
    	mnuTable.show(m_table,e.getX(), e.getY());
    	mCurrentPosX = e.getX();
    	mCurrentPosY = e.getY();    	
       	 
    }
	public void actionPerformed(ActionEvent e) 
    {
		// No action runs without a non-empty current user name.
		if(mInterface.mCurrentUser == null || mInterface.mCurrentUser.length() == 0)
		{
			JOptionPane.showMessageDialog(mParentDialog, "请先登录!","",JOptionPane.WARNING_MESSAGE,null);
			return;
		}
    	if(e.getSource() == mnuConfirm)
    	{
    		int row = m_table.getSelectedRow();
    		if(row == -1) return;
    		alarmConfirm(row,null,false);
    	}
    	else if(e.getSource() == mnuConfirmGroup)
    	{
    		groupConfirm();
    	}
    	else if (e.getSource() == mnuConfirmAll)
    	{
    		allConfirm();	
    	}
    	else if (e.getSource() == mnuClear)
    	{
    		// Rows are read from a clone, so removing an alarm from m_vector does not shift the
    		// rows fetched for the later selected indices.
    		int rows[] = m_table.getSelectedRows();
    		Vector lstData = (Vector)m_data.m_vector.clone();
    		for(int i=0; i<rows.length; i++)
    		{
    			AlarmData data = (AlarmData)lstData.get(rows[i]);
    			alarmRemove(data); //清除	
    		}
    	}
    	m_table.repaint();
    }
   
   //清除告警
   public void alarmRemove(AlarmData data)
   {
	   // Removes the alarm from both the visible and the saved list, then hands it to every
	   // history window listed by the alarm thread.
	   if(data == null) return;
	   m_data.m_vector.removeElement(data);
	   m_data.m_saveData.removeElement(data);
	   m_table.tableChanged(new TableModelEvent(m_data));
	   m_table.repaint(); 
	   //send to history
	   if(mInterface.mAlarmThread != null)
		   {
		   		for(int i=0; i<mInterface.mAlarmThread.getHisAlarmWin().size(); i++)
		   		{
		   			cHAlarmtables hisWin = (cHAlarmtables)mInterface.mAlarmThread.getHisAlarmWin().get(i);
		   			hisWin.insertHisAlarmData(data);  //添加历史数据
		   		}			   
	   		}
   }

	//全部确认
	public void allConfirm()
	{
		// The dialog's OK flag is reset after reading so the next dialog starts cleared. The loop
		// runs over a clone, and the index is looked up again each time because alarmConfirm may
		// remove rows when mAutoRemoveFlag is set.
		if(!checkUser()) return;
		mConfirmWin.show(); 
		if(!mConfirmWin.mOkFlag) return;
		mConfirmWin.mOkFlag = false;
		String note = mConfirmWin.getConfirmNote();
		
		Vector lstAlarm = (Vector)m_data.m_vector.clone();
		AlarmData data = null;
		for(int i=0; i<lstAlarm.size(); i++)
		{
			data = (AlarmData)lstAlarm.get(i);
			if(data == null) continue;
			int index = m_data.m_vector.indexOf(data);
			if(index>=0)
				alarmConfirm(index,note,true);
		}
	}
	public void groupConfirm()
	{
		// One group acknowledge command goes to the group's tag, then every row whose group name
		// matches, ignoring case, is confirmed with the same note.
		if(!checkUser()) return;
		mConfirmWin.show(); 
		if(!mConfirmWin.mOkFlag) return;
		mConfirmWin.mOkFlag = false;
		String note = mConfirmWin.getConfirmNote();
		String group = mConfirmWin.getConfirmGroup();
		//发群控命令
		cAlarmGroup groupData = mInterface.mAlarmGroupManage.getAlarmGroupByName(group);
		if(groupData != null)
			sendAlarmAck(groupData.mGroupAckTag);
		
		Vector lstAlarm = (Vector)m_data.m_vector.clone();
		if(lstAlarm == null) return;
		AlarmData data = null;
		for(int i=0; i<lstAlarm.size(); i++)
		{
			data = (AlarmData)lstAlarm.get(i);
			if(data == null) continue;
			if(data.m_alarmGroupName != null && data.m_alarmGroupName.equalsIgnoreCase(group))
			{
				int index = m_data.m_vector.indexOf(data);
				if(index>=0)
					alarmConfirm(index,note,true);
			}
		}
	}
	
	//检查用户的告警确认权限
	public boolean checkUserConfirmLevel(AlarmData data)
	{
		// Every user is accepted for every alarm.
		boolean bRet = true;
		return bRet;
	}
	
	//检查用户的登录情况
	public boolean checkUser()
	{
		boolean bRet = false;
		// Operation type 5 is checked against the user's rights.
		int mOpType = 5;
		// With single login, a current user who already holds the right passes without a dialog.
		if(mInterface.mSingleLogin && PowerViewUtil.checkUserPriority(mInterface,mInterface.mCurrentUser,mOpType))
			return true;
		
		cUserLogin userLogin = new cUserLogin(mParentDialog);
		userLogin.setMainWin(mInterface);
		userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
		userLogin.setOPType(mOpType);
	    userLogin.setLocation((int)(mInterface.getScreenWidth()/2.0 - userLogin.getWidth()/2),
	    					   (int)(mInterface.getScreenHeight()/2.0 - userLogin.getHeight()/2));
	    userLogin.setVisible(true);
	    String  szRet = "";
	    // Cancelling returns false with no event logged; a failed check logs a warning event, and
	    // a success logs an information event.
	    if(!userLogin.mClickOK)	return false;
	    if(!userLogin.mCheckOK)
	    {
	    	szRet = "登录失败!";
	    	PowerViewUtil.insertSysEvent(mInterface, 0, "警告", userLogin.getUser() + ":" + szRet);
	    	return false;
	    }
	    szRet = "用户登录成功!";
	    PowerViewUtil.insertSysEvent(mInterface, 0, "信息", userLogin.getUser() + ":" + szRet);
		bRet = true;
		return bRet;
	}
	
	public void sendAlarmAck(String ptName)
	{
		// Does nothing without a main window.
		if(mInterface != null)
			mInterface.mScadaObj.AlarmAck(ptName,true);
	}
	
	/**
	 * row indexes m_vector. The method returns early on a null row or when getStatus() is true.
	 * flag false means an interactive confirm: login check, note dialog, and an acknowledge
	 * command for the point. flag true means the caller supplies the note.
	 */
	public void alarmConfirm(int row,String note,boolean flag)
	{
		if(row > m_data.m_vector.size()) return;
		AlarmData data = (AlarmData)m_data.m_vector.get(row);
		if(data == null) return;
		if(data.getStatus())	return;
		if(!flag)  //check user
		{
			if(!checkUser())	return;
			if(!checkUserConfirmLevel(data)) return;
		}
		if(!flag)
		{
			mConfirmWin.setCurrentAlarmGroup(data.m_describ);
			mConfirmWin.setConfirmOutput(data.m_confirmOutput);
			mConfirmWin.setCurrentAlarm(data.m_describ);
			mConfirmWin.show();
			if(!mConfirmWin.mOkFlag) return;
			mConfirmWin.mOkFlag = false;
			data.setAckNote(mConfirmWin.getConfirmNote());
			mConfirmWin.note_field.setText("");
		}
		else
			data.setAckNote(note);
		data.setAckUser(mInterface.mCurrentUser);
		Timestamp time = new Timestamp(System.currentTimeMillis());
		// Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.fffffffff.
		data.setAckTime(time.toString());
	    data.setChangeStatus(1);
		//update cache and save to database
		hisAlarmData hisData = new hisAlarmData();
		long nPointID[]		= new long[1];
		// The point id comes back through a one-element array.
		mInterface.mDB.GetGLPTID(data.m_ptinx, nPointID);
		hisData.m_szAlarmType = data.getTypeName(data.m_nType);
		hisData.m_nPointID 		= nPointID[0];
		hisData.m_bAckFlag		= true;
		hisData.m_szNote		= data.m_acknote;
		hisData.m_szUser		= data.m_user;
		hisData.m_szDateTime 	= data.m_acktime;
		hisData.m_szDate		= data.m_date;
		// m_time must hold a dot followed by an integer, as getHisData builds it, or the parse
		// below fails.
		String[] tmp			= data.m_time.split("\\.");
		hisData.m_szTime		= tmp[0];
		hisData.m_nMSecond		= Integer.parseInt(tmp[1]);
		// mLocalDBFlag chooses which database receives the update; nothing is written if that
		// connection is null.
		if(!mInterface.mLocalDBFlag)
		{
			if(mInterface.mMysqlDB != null)
				mInterface.mMysqlDB.updataHisEventData(hisData);
		}
		else
			if(mInterface.mMysqlDB_Local != null)
				mInterface.mMysqlDB_Local.updataHisEventData(hisData);
		//发送告警确认命令到系统
		if(!flag)
			sendAlarmAck(data.m_ptinx);
		
		// Auto-removed alarms also go to the history windows through alarmRemove.
		if(data.mAutoRemoveFlag)
			alarmRemove(data); //告警取消
		
		if (data.mAudioFile != null)
		{
			Integer count = (Integer)mhAlarmSound.get(data.mAudioFile);
			int n = count.intValue();
			// With a count of 1 or less the clip stops and 0 is stored; a count of 3 becomes 2 and
			// the sound keeps playing.
			if(n<=1)   // 该告警的声音可以取消
			{
				data.mAudioClip.stop();
				count = new Integer(0);
			}
			else
			{
				n--;
				count = new Integer(n);
			}
			mhAlarmSound.put(data.mAudioFile, count);
		}
	}
	
    /**
     * Shows the panel in a winRealAlarm dialog without setMainWin or setParentWin, so only the
     * empty table is usable.
     */
    public static void main(String[] args) 
    {
    	Toolkit toolkit = Toolkit.getDefaultToolkit();
      	Dimension screenSize = toolkit.getScreenSize();
      	//create table
      	PowerViewSysHisAlarm alarm_panel = new PowerViewSysHisAlarm();
      	alarm_panel.createTable();
      
        winRealAlarm dlg = new winRealAlarm();   
        dlg.getContentPane().add(alarm_panel, BorderLayout.CENTER); 
        dlg.setLocation((int)screenSize.getWidth()/2-dlg.getWidth()/2,(int)screenSize.getHeight()/2-dlg.getHeight()/2);
        dlg.pack(); 
        dlg.show(); 
    }

    static Class objectClass;
    /**
     * A missing class becomes a NoClassDefFoundError carrying the same message.
     */
    static Class classForName(String className) 
  	{
    	try 
    	{
	  		return Class.forName(className);
    	} 
    	catch(ClassNotFoundException e) 
    	{
    		throw new NoClassDefFoundError(e.getMessage());
    	}
  	}
}
