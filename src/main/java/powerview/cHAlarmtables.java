/*
 * Builds a three-tab Swing panel of history alarm tables (SOE/COS, limit alarms, system events),
 * with a query bar on top and an optional statistics bar below. XML attribute callbacks
 * (setTableAttribute, setRectAttribute, setFieldAttribute) fill in bounds, colours and per-tab
 * column choices, and they must run before Start, which builds the tabs, tables and query panel
 * from those values. Query results arrive through getHisData, which clears every tab, turns each
 * matching record into an AlarmData and routes it to a tab through insertHisAlarmData. The lists
 * m_lstTab, m_lstData and m_lstTable share one tab index, and after Start m_data/m_table follow
 * the selected tab.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;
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

/**
 * 历史告警表类
 */

class cHAlarmtables extends JPanel implements ChangeListener {
    public PowerView mInterface;
    public cProperties mVG;
    protected JTable   m_table;
    protected AlarmTableData m_data;
    public int     mWinOriginX;  //弹出窗体的原点x坐标
    public int     mWinOriginY;  //弹出窗体的原点y坐标
    public int     mWinWidth;    //弹出窗体的宽度
    public int     mWinHeight;   //弹出窗体的高度
    public String m_title;
    public Color mTableBackColor;
    public Color mTableFrontColor;
    public int mTableOriginx;
    public int mTableOriginy;
    public int mTableWidth;
    public int mTableHeight;
    /**
     * Maps column indexes 0–18 to header names; these indexes become the model column indexes, and
     * setTableField resolves column names against this map.
     */
    public HashMap mColumnList =new HashMap();; 
    public Vector mQueryItem =new Vector();
    /**
     * m_lstTab, m_lstData and m_lstTable are parallel lists indexed by tab: 0 SOE/COS, 1 limit
     * alarms, 2 system events.
     */
    public Vector m_lstTable =new Vector();
    public Vector m_lstData = new Vector();
    public Vector m_lstTab   =new Vector();
    public Vector m_lstPType= new Vector();
    public int mIndex ;//选项卡
    public Color mSoeColor;
    public Color mCosColor;
    public Color mEventColor;
    public Color mLimitColor;
    
    public PowerViewQuery mQuery;
    public Vector mlstSelectedQueryItem =new Vector();
    public Vector mQueryResult;
    /**
     * The three per-tab lists below hold selected column indexes; setTableField fills them and
     * createTable reads them.
     */
    public Vector mlstSelectedColumn =new Vector();//表格选择项，可改变顺序
    public Vector mlstSelectedColumn_his_soe;
    public Vector mlstSelectedColumn_his_limit;
    public Vector mlstSelectedColumn_his_event;
    JTabbedPane      mTabPane;
    
    public boolean mStatShowFlag;        //进行告警统计显示标志，1：显示，0不显示
    public winAlarmStat mStat;
//告警总数
    public int      mTotalNum;
//告警未确认数
    public int      mUnAckNum;
//告警窗表类型，分为实时告警表、事项告警表和历史告警表
    public int        mAlarmTableType=0;        //0:实时告警表  1：历史告警表
    public String mElementName; //元件名称

    /**
     * The column map is filled here, so it is complete before any setFieldAttribute call resolves
     * names against it.
     */
    public cHAlarmtables(cProperties nVG){
            mVG=nVG;
            mTableFrontColor=Color.black;
            mQuery = new PowerViewQuery();
            mStat    = new winAlarmStat();
            mColumnList.put(new Integer(0), "类型");
            mColumnList.put(new Integer(1), "确认状态");
            mColumnList.put(new Integer(2), "告警级别");
            mColumnList.put(new Integer(3), "日期");
            mColumnList.put(new Integer(4), "时间");
            mColumnList.put(new Integer(5), "站名");
            mColumnList.put(new Integer(6), "间隔名");
            mColumnList.put(new Integer(7), "组");
            mColumnList.put(new Integer(8), "设备");
            mColumnList.put(new Integer(9), "点");
            mColumnList.put(new Integer(10), "描述");
            mColumnList.put(new Integer(11), "状态");
            mColumnList.put(new Integer(12), "操作员");
            mColumnList.put(new Integer(13), "确认时间");
            mColumnList.put(new Integer(14), "备注");
            mColumnList.put(new Integer(15), "告警值");
            mColumnList.put(new Integer(16), "告警类型");
            mColumnList.put(new Integer(17), "事件类型");
            mColumnList.put(new Integer(18), "级别");
            mTabPane    = new JTabbedPane();
            mTabPane.setTabPlacement(JTabbedPane.BOTTOM);
            setAlarmTableType();
    }

    /**
     * Fixes the tab order; setTableField's tab argument, getCurrentTabColumn and
     * insertHisAlarmData's routing all depend on this order.
     */
    private void setAlarmTableType(){
        m_lstTab.add("SOE / COS");
        m_lstTab.add("越限告警");
        m_lstTab.add("系统事件");
        mElementName="EventTable";
        mlstSelectedColumn_his_soe=new Vector();
        mlstSelectedColumn_his_limit=new Vector();
        mlstSelectedColumn_his_event=new Vector();
   }

    /**
     * 根据historyalarmtable节点属性设置表格
     * mTableOriginx
     * mTableOriginy
     * mTableWidth
     * mTableHeight
     
     */   
    public void setTableAttribute(Attributes attrs){
        if (attrs ==null)
            return;
        int x0,y0,x1,y1;
        String[] Pos;
        String aName;
        String value;
        for (int i = 0; i < attrs.getLength(); i++) {
            aName = attrs.getLocalName(i);
            value=attrs.getValue(i);
            if(value==null)
                continue;
            // When the parser reports no local name, the qualified name is used instead.
            if ("".equals(aName)){
                aName = attrs.getQName(i);
            }
            // bounds holds two corner points "x0,y0,x1,y1"; for example "10,20,410,320" gives
            // origin (10,20) and size 400×300. A non-numeric part throws NumberFormatException.
            if (aName.equalsIgnoreCase("bounds")){
                Pos=value.split(",");
                // With fewer than four parts the whole method returns, so attributes listed after
                // bounds are not read.
                if (Pos.length<4)
                    return;
                x0=Integer.parseInt(Pos[0]);
                y0=Integer.parseInt(Pos[1]);
                x1=Integer.parseInt(Pos[2]);
                y1=Integer.parseInt(Pos[3]);
                mTableOriginx=x0;
                mTableOriginy=y0;
                mTableWidth=x1-x0;
                mTableHeight=y1-y0;
            }
            else if (aName.equalsIgnoreCase("statistic")){
            	// Only the value 1 turns statistics on; any other number leaves the flag as it was
            	// and never resets it to false.
            	int flag = Integer.parseInt(value);
                if (flag ==1)
                {
                	mStatShowFlag=true;
                }
            } 
        }
    }
    
   /***
    * 根据rect节点属性设置表格信息
    * mTableBackColor
    */   
   public void setRectAttribute(Attributes attrs){
        if (attrs ==null)
          return;
        String aName;
        String value;
        String mLabel="";
        for (int i = 0; i < attrs.getLength(); i++) {
              aName = attrs.getLocalName(i);
              value=attrs.getValue(i);
              if(value==null)
                  continue;
              if ("".equals(aName)){
                 aName = attrs.getQName(i);
              }
              if (aName.equalsIgnoreCase("name")){
                  mLabel=value;
              }
              else if ((mLabel.equalsIgnoreCase("TableFrame"))&&(aName.equalsIgnoreCase("backcolor"))){
                  mTableBackColor=PowerViewUtil.getColor(value);
              }
         }
   }

   
  /***
   * 根据fielditem节点属性设置表格信息
   * mlstSelectedColumn_his_soe / mlstSelectedColumn_his_limit / mlstSelectedColumn_his_event
   */    
   public void setFieldAttribute(Attributes attrs){
        if (attrs ==null)
                     return;
        String aName;
        String value;
        String mLabel="";
        for (int i = 0; i < attrs.getLength(); i++) {

                 aName = attrs.getLocalName(i);
                 value=attrs.getValue(i);
                 if(value==null)
                           continue;
                 if ("".equals(aName)){
                      aName = attrs.getQName(i);
                 }
                 // Here "name" must match exactly, case included; the selection attributes below
                 // count only once name is FieldItem.
                 if (aName.equals("name")){
                     mLabel=value;
                 }
                 else if ((mLabel.equalsIgnoreCase("FieldItem"))&&(aName.equalsIgnoreCase("disel"))){
                	 // disel fills tab 0 (SOE/COS), evesel tab 2 (events) and limitsel tab 1
                	 // (limit alarms).
                	 setTableField((String)value,0);
                 }
                 else if ((mLabel.equalsIgnoreCase("FieldItem"))&&(aName.equalsIgnoreCase("evesel"))){
                	 setTableField((String)value,2);
                	                                                                           }
                 else if ((mLabel.equalsIgnoreCase("FieldItem"))&&(aName.equalsIgnoreCase("limitsel"))){
					setTableField((String)value,1);
				}
          }
        
        
   }
   /**
    * Drops the first and last characters of the value, splits the rest on '|', and collects the
    * index of every column whose name matches a part, ignoring case; for example inner text
    * "类型|日期|描述" gives [0, 3, 10]. Unknown names are skipped, a repeated name is added twice, and
    * the result replaces that tab's list. A value shorter than two characters makes substring
    * throw.
    */
   public void setTableField(String field,int tab){
	   if (field==null)
		   return;
	   Vector lstSelectedColumn=new Vector();
       field=field.substring(1,field.length()-1);
       String[] items=field.split("\\|");
       for(int j=0;j<items.length;j++){
           for (int i = 0; i < mColumnList.size(); i++)
           {
               String tmp = (String) mColumnList.get(new Integer(i));
               if (items[j].equalsIgnoreCase(tmp))
               {
                   lstSelectedColumn.add(new Integer(i));
               }
           }
       }
       // A tab outside 0–2 leaves every list unchanged.
       if(tab==0){
		  mlstSelectedColumn_his_soe=lstSelectedColumn;
		  }
		  else if(tab==1){
			  mlstSelectedColumn_his_limit=lstSelectedColumn;
		  }
		  else if(tab==2){
			  mlstSelectedColumn_his_event=lstSelectedColumn;
		  }
             
  }
    /*
     * 创建表格
     */
   private void createTable()
   {
       setLayout(new BorderLayout());
       // The panel position is made relative to the window origin held in mVG.
       setBounds(mTableOriginx -mVG.mWinLeft,mTableOriginy -mVG.mWinTop,mTableWidth,mTableHeight);
       // One model, table and tab per entry in m_lstTab, appended in order so each list position
       // matches the tab index.
       for(int j=0;j<m_lstTab.size();j++){
        // Reads the lists that setFieldAttribute filled, so attribute parsing must come first.
        Vector lstColumn=getCurrentTabColumn(j);
        AlarmTableData data=new AlarmTableData();
        data.setColumnItem(mColumnList);     //生成表格数据模型
        data.setSelectColumn(lstColumn);     //生成所有可选表格数据模型
        m_lstData.add(data);
        JTable newTable         = new JTable();
        newTable.setBackground(mTableBackColor);
        // Automatic column creation is off so that only the columns added below appear; otherwise
        // the model's full column set would be shown.
        newTable.setAutoCreateColumnsFromModel(false);
        newTable.setFont(new java.awt.Font("宋体",Font.PLAIN,12));
        newTable.setModel(data);                          //表格显示设置
        m_lstTable.add(newTable);
        DefaultTableCellRenderer renderer = new ColoredTableCellRenderer(Color.black);//颜色设定
        newTable.setDefaultRenderer(Object.class, renderer);//颜色设定
        // Walks every model column and keeps k as the model index, so cells stay mapped to the
        // right data; columns appear in model order, not in the order given in the field
        // attribute.
        for (int k = 0; k < data.m_columns.size(); k++)
        {
            boolean flag=false;
            ColumnData column_data = (ColumnData) data.m_columns.get(k);
            renderer.setHorizontalAlignment(column_data.m_alignment);
            TableColumn column = new TableColumn(
                k, column_data.m_width, renderer, null);
            for(int i=0;i<lstColumn.size();i++){
            	int selected=((Integer)lstColumn.get(i)).intValue();
            	if(k==selected)
            	{
            		flag=true;
            		break;
            	}
            }
            // A column is added only if its index is in the tab's selection; an empty selection
            // leaves the table with no columns.
            if(flag)
            	newTable.addColumn(column);
        }
        JTableHeader header = newTable.getTableHeader();
        header.setFont(new java.awt.Font("宋体",Font.PLAIN,12));
        header.setUpdateTableInRealTime(true);
        header.addMouseListener(new AlarmTableData.ColumnListener(data, newTable));
        header.setReorderingAllowed(false);
        JScrollPane sp=new JScrollPane();
    	sp.setBounds(new Rectangle(mTableOriginx,mTableOriginy,mTableWidth,mTableHeight));
    	sp.getViewport().add(newTable);
        String str=(String)m_lstTab.get(j);
   	    mTabPane.setFont(new java.awt.Font("宋体",Font.PLAIN,12));
   	    mTabPane.add(sp,str);
       }
	   this.add(mTabPane,BorderLayout.CENTER);
	   // Registered after all tabs exist; adding the first tab changes the selection, and a
	   // listener already attached would call stateChanged while m_lstData was still incomplete.
	   mTabPane.addChangeListener(this);
       //创建查询条件面板
       mQuery.setBackColor(mTableBackColor);
       // The query panel is built from the items Start put in mQueryItem.
       mQuery.createQueryItem();
       mQuery.setHisQueryWin(this);
	   mQuery.setQueryItem(mQueryItem);
	   mQuery.createQuery();
       this.add(mQuery,BorderLayout.NORTH);
       //创建告警统计面板
       if(mStatShowFlag){
    	   mStat.setStatColor(mTableBackColor);
           mStat.createAlarmStat();
           this.add(mStat,BorderLayout.SOUTH);
       }
       setVisible(true);
       // Points m_data and m_table at tab 0 so getHisData can refresh a table before any tab
       // switch.
       setCurrentTable(0);
    }

    /**
     * Rebuilds the query panel for the chosen tab: the event tab (2) queries event type, start and
     * end, and the others query bay, group, start and end. Every selection is reset to "所有", which
     * getHisData treats as match-all.
     */
    public void stateChanged(ChangeEvent changeEvent) {
        JTabbedPane sourceTabbedPane = (JTabbedPane) changeEvent.getSource();
        int index = sourceTabbedPane.getSelectedIndex();
        // -1 means no tab is selected, so nothing is rebuilt.
        if (index == -1) return;
        mIndex=index;
        if(mIndex==2){
        	mQueryItem.removeAllElements();
        	mlstSelectedQueryItem.removeAllElements();
            // The panel is removed and added again at NORTH so it shows the new item list.
            remove(mQuery);
        	mQueryItem.add("事件类型");
        	mQueryItem.add("开始");
            mQueryItem.add("结束");
        	mlstSelectedQueryItem.add(0,"所有");
        	mlstSelectedQueryItem.add(1,"所有");
        	mlstSelectedQueryItem.add(2,"所有");
        	mQuery.jButton1.setVisible(true);
     	    mQuery.setHisQueryWin(this);
     	    mQuery.setQueryItem(mQueryItem);
     	    mQuery.createQuery();
            this.add(mQuery,BorderLayout.NORTH);
        }
        else{
        	mQueryItem.removeAllElements();
        	mlstSelectedQueryItem.removeAllElements();
            remove(mQuery);
            mQueryItem.add("间隔名");
            mQueryItem.add("组");
            mQueryItem.add("开始");
            mQueryItem.add("结束");
            mlstSelectedQueryItem.add(0,"所有");
        	mlstSelectedQueryItem.add(1,"所有");
        	mlstSelectedQueryItem.add(2,"所有");
        	mlstSelectedQueryItem.add(3,"所有");
        	mQuery.jButton1.setVisible(true);
     	    mQuery.setHisQueryWin(this);
     	    mQuery.setQueryItem(mQueryItem);
     	    mQuery.createQuerydata();
            this.add(mQuery,BorderLayout.NORTH);
        }
        setCurrentTable(mIndex);
    }
    
    /**
     * index must be 0–2, since each list holds one entry per tab.
     */
    private void setCurrentTable(int index){
    	AlarmTableData data1=(AlarmTableData) m_lstData.get(index);
    	m_data=data1;
        JTable table1=(JTable)m_lstTable.get(index);
        m_table=table1;
    }
    /*
     * 数据处理
     */
    public void insertHisAlarmData(AlarmData hisdata)
    {
        if (hisdata == null)
        {
            return;
        }
        //根据类型添加到不同的选项卡
        int mType = hisdata.m_nType;
        int inx=0;
        // Type 0 is dropped; types 1 and 2 go to tab 0; other types go to tab type−2, so 3 goes to
        // tab 1 and 4 goes to tab 2.
        if (mType == 0)
        {
            return;
        }
        else if (mType == 1||(mType == 2))
        {
        	inx=0;
        }
        else{
        	inx=mType-2;
        }
        AlarmTableData data1=(AlarmTableData)m_lstData.get(inx);
        JTable     table1=(JTable)m_lstTable.get(inx);
        // Prepends to both the shown vector and m_saveData, so the newest row is on top and
        // getHisData's results appear in reverse query order.
        data1.m_vector.insertElementAt(hisdata, 0);
        data1.m_saveData.insertElementAt(hisdata, 0);
        table1.tableChanged(new TableModelEvent(data1));
        table1.repaint();
        //更新告警统计面板
        mStat.updateAlarmNum(hisdata.m_nType);
        mTotalNum ++;
        mStat.updateTotalNum(mTotalNum);
    }
    /*
     * 获得告警级别描述
     */
    public cAlarmLevelData getPriorityData(int nPriority){
         // Returns null when no interface is set or when the priority key is not in the alarm
         // group manager's level map.
         if (mInterface      ==null)
             return null;
         cAlarmLevelData tmp;
         tmp=(cAlarmLevelData)mInterface.mAlarmGroupManage.mhAlarmLevel.get(new Integer(nPriority));
         return tmp;
    }
    /*
     * 获得历史告警数据
     * mData：历史告警数据模型
     */
    public void getHisData(Vector mData,String szBay,String szGroup,String szEventType){
    	// A null result only repaints the current table and keeps its rows.
    	if(mData==null){
    		m_table.tableChanged(new TableModelEvent(m_data));
    		m_table.repaint();
    		return;
    	}
    	/*删除之前的记录*/
        for(int j=0;j<m_lstData.size();j++){
        	AlarmTableData data=(AlarmTableData) m_lstData.get(j);
        	JTable table=(JTable)m_lstTable.get(j);
        	data.m_vector.removeAllElements();
            data.m_saveData.removeAllElements();
            table.removeAll();
            table.tableChanged(new TableModelEvent(data));
            table.repaint();
        }
        mStat.reset();
    	mTotalNum=0;
    	mUnAckNum=0;
    	for(int i=0;i<mData.size();i++){
    		hisAlarmData m_data=(hisAlarmData)mData.get(i);
            if(m_data==null)
            	continue;
//    		如果查询到历史告警数据属于本主机
            if(m_data.m_szHostA.equals(mInterface.mServerName)){
                AlarmData newAlarmData=new AlarmData();
                
                String nIndexNo = mInterface.mDB.GetTagGLName(m_data.m_nPointID);
                // The level key is the stored priority plus one; a stored 2 looks up level 3.
                int nAlarmPriority      = mInterface.mMysqlDB.getPointAlarmPriority(nIndexNo)+1 ;//告警级别
                cAlarmLevelData levelData = getPriorityData(nAlarmPriority);
                if(levelData!=null)
                   System.out.println("levelData.m_LevelColor"+levelData.m_LevelColor);
                // With no matching level, priority and acknowledge colours stay unset.
                if(levelData!=null)
                   newAlarmData.setAlarmPriority(levelData.m_nLevel, levelData.m_szLevelName,levelData.m_LevelColor);
                //取得事项类型
                String type=m_data.m_szAlarmType;
                newAlarmData.setURL(mInterface.mSystemURL);
                newAlarmData.setAlarmType(type);
                newAlarmData.m_date=m_data.m_szDate;
                // Milliseconds are appended after a dot; "08:15:30" with 250 becomes
                // "08:15:30.250".
                newAlarmData.m_time=m_data.m_szTime+"."+m_data.m_nMSecond;;
                newAlarmData.m_acknote=m_data.m_szNote;
                newAlarmData.m_acktime=m_data.m_szDateTime;
                newAlarmData.m_user=m_data.m_szUser;
                
                newAlarmData.m_ptinx=nIndexNo;
                //取得点名
                newAlarmData.m_ptName    = mInterface.mMysqlDB.getPointPointName(nIndexNo);
                //取得设备信息
                String tmp[]=nIndexNo.split("\\.");
                String szMGName="";
                // The device key is the first two dot-separated parts of the tag name ("a.b.c"
                // gives "a.b"); a tag with fewer parts is labelled as a system virtual point.
                if(tmp.length>=2) {
					szMGName = tmp[0] + "." + tmp[1];
					String szVendor = mInterface.mMysqlDB.getIEDVendor(szMGName);
					String szModel = mInterface.mMysqlDB.getIEDModel(szMGName);
					String szAddress = mInterface.mMysqlDB.getIEDAddress(szMGName);
					newAlarmData.m_device = szVendor + "-" + szModel + ":" + szAddress;
				}else{
                	newAlarmData.m_device="系统虚拟点";
				}
                newAlarmData.m_bay       = mInterface.mMysqlDB.getPointBayName(nIndexNo);//间隔名
                newAlarmData.m_groupName = mInterface.mMysqlDB.getPointGroupName(nIndexNo); //组名
                newAlarmData.m_station   = mInterface.mMysqlDB.getPointStationName(nIndexNo); //站名
                newAlarmData.m_describ   = mInterface.mMysqlDB.getPointDescription(nIndexNo);    //描述
                //取得状态描述
                switch (newAlarmData.m_nType)
                {
                   case 1://SOE / COS
                   case 2:
                        // "所有" matches any bay or group; otherwise the value must equal the
                        // record's, ignoring case.
                        if((szBay.equalsIgnoreCase("所有")||szBay.equalsIgnoreCase(newAlarmData.m_bay))&&
                        		(szGroup.equalsIgnoreCase("所有")||szGroup.equalsIgnoreCase(newAlarmData.m_groupName))){
                        	newAlarmData.m_status    = mInterface.mMysqlDB.getPointStatusName(nIndexNo, m_data.m_nStatus);
                        }
                        else{
                        	continue;
                        }
                        break;
                   case 3://越限告警
                       if((szBay.equalsIgnoreCase("所有")||szBay.equalsIgnoreCase(newAlarmData.m_bay))&&
                        		(szGroup.equalsIgnoreCase("所有")||szGroup.equalsIgnoreCase(newAlarmData.m_group))) {
                         newAlarmData.m_alarmValue = m_data.m_szAlarmValue;
                         int limitType           = m_data.m_nAlarmType;
                         boolean bRestore        = m_data.m_bStatus;
                         // m_bStatus true means the alarm has returned to normal.
                         if (bRestore)
                            newAlarmData.m_status="告警返回";
                         else
                             newAlarmData.m_status="告警";
                         String alarmType= mInterface.mMysqlDB.getPointAlarmName(nIndexNo,limitType);
                         newAlarmData.m_limitType=alarmType;
                       }
                       else{
                    	   	   continue;
                       }
                       break;
                   case 4: //事件
                     newAlarmData.m_eventType=m_data.m_szType;
                     // Events are filtered only by event type; bay and group are ignored for them.
                     if((szEventType.equalsIgnoreCase("所有")||szEventType.equalsIgnoreCase(newAlarmData.m_eventType))){
                           newAlarmData.m_describ=m_data.m_szContent;
                           newAlarmData.m_warnLevel=m_data.m_szWarningLevel;
                     }
                     else{
                    	 	continue;
                     }
                       
                       break;
                    default:
                        break;
                }
                newAlarmData.setColumnHData();
                //更新确认状态：1 已确认，0 未确认
                if (m_data.m_bAckFlag){
                    if(levelData!=null)
                        newAlarmData.setChangeHStatus(1,levelData.m_szLevelName,levelData.m_LevelColor);
                }
                else{
                	if(levelData!=null)
                		newAlarmData.setChangeHStatus(0,levelData.m_szLevelName,levelData.m_LevelColor);
                	// Unacknowledged events (type 4) are left out of the unacknowledged count.
                	if(newAlarmData.m_nType!=4){
                		mUnAckNum ++;
                		mStat.updateUnackNum(mUnAckNum);
                	}
                }
                // Insertion also raises mTotalNum and the per-type counts.
                insertHisAlarmData(newAlarmData);
               
            }
    	}
    }
    /*
     * 创建表格主程序
     */
    public void Start()
    {
        // Sets the starting query items for the SOE/COS tab with every selection "所有", then builds
        // the whole panel; each call appends items and tabs again.
        mQueryItem.add("组");
    	mQueryItem.add("间隔名");
    	mQueryItem.add("开始");
        mQueryItem.add("结束");
	    mlstSelectedQueryItem.add(0,"所有");
        mlstSelectedQueryItem.add(1,"所有");
        mlstSelectedQueryItem.add(2,"所有");
        mlstSelectedQueryItem.add(3,"所有");
        mQuery.jButton1.setVisible(true);
        createTable();
    }
    /**
     * 获取当前选项卡下选中的列
     */
    private Vector getCurrentTabColumn(int index){
    	// Returns the stored list itself for tabs 0–2; any other index gets a new empty list.
    	Vector lstColumn=new Vector();
        switch(index){
        case 0:
        	lstColumn=mlstSelectedColumn_his_soe;break;
        case 1:
        	lstColumn=mlstSelectedColumn_his_limit;break;
        case 2:
        	lstColumn=mlstSelectedColumn_his_event;break;
        default:
        	break;
        }
        return lstColumn;
    	
    }
    /**
     * 设置系统接口
     */
    public void setSystemInterface(PowerView nInterface)
    {
        mInterface = nInterface;
        // Also registers this panel with the interface's alarm thread; getHisData and
        // getPriorityData dereference mInterface, so this comes before any query result.
        mInterface.mAlarmThread.addHistoryAlarmWin(this);
    }
}
