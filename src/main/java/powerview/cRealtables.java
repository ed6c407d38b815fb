/*
 * Builds a tabbed Swing panel of live point tables, with one tab per point type plus a combined
 * tab, and a query bar above it that filters rows by bay name and group. Start fills each tab's
 * model from the point-type maps in mInterface.mMysqlDB. A background thread then keeps posting
 * getRealData to the Swing event thread, which reads value, quality and change time from
 * mInterface.mDB for the rows of the current tab and colours them. setSystemInterface,
 * setTableAttribute and setFieldAttribute supply the interface, bounds, colours and visible
 * columns, and all three must run before Start. Restart rebuilds the tabs for one bay, group and
 * type, while tab changes and queries keep mData and mTable pointed at the selected tab's model
 * and table.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.xml.sax.Attributes;

/**
 * m_lstTab, m_lstPType, m_lstData and m_lstTable are parallel raw lists: position i of each
 * describes the same tab, and createTab and createAllTab remove an entry from all four together so
 * they stay aligned with the pane's tab order.
 */
@SuppressWarnings("rawtypes")
class cRealtables extends JPanel implements Runnable,ChangeListener {
    //系统窗口
    public PowerView        mInterface;
    //系统配置数据
    public cProperties               mVG;
    //表格线程句柄
    private Thread           mUpdateThread;
    //刷新时间
    private int              mRefreshTime;
    //表格窗口
    protected JTable           mTable;
    //多页选项卡
    protected JTabbedPane      mTabPane;
    //表格数据
    protected TableViewTableData mData;
    //标题
    protected String           mTitle;
    //搜索工具箱
    public PowerViewQuery mQuery;
    //搜索项集合
    private HashMap          mlstSelectedQueryItem;
    //查询结果集合
    private Vector            mQueryResult; 
    //所选列果集合
    private Vector            mlstSelectedColumn;
    //搜索项列表
    private Vector            mQueryItem;
    //表格集合
    private Vector          m_lstTable;
    //表格数据集合
    private Vector           m_lstData;
    //表格TAB集合
    private Vector            m_lstTab;
    //每一个表格中显示的点的类型集
    private Vector           m_lstPType;
    //表格背景颜色
    private Color          mTableBackColor;
    //表格前景颜色
    private Color          mTableForeColor;
    //表格绘制起点x
    private int                mTableOriginx;
    //表格绘制起点y
    private int                mTableOriginy;
    //表格绘制宽度
    private int                mTableWidth;
    //表格绘制高度
    private int                mTableHeight;
    //数据品质：在线颜色
    private Color           mQaColor_Online;
    //数据品质：离线颜色
    private Color           mQaColor_Offline;
    //数据品质：FORCE颜色
    private Color           mQaColor_Force;
    //模拟量告警：正常颜色
    private Color           mAIColor_no;
    //模拟量告警：越上上限颜色
    private Color           mAIColor_hh;
    //模拟量告警：越上高限颜色
    private Color           mAIColor_h;
    //模拟量告警：越下低限颜色
    private Color           mAIColor_l;
    //模拟量告警：越下下限颜色
    private Color           mAIColor_ll;
    //开关量状态：分颜色
    private Color           mDIColor_Open;
    //开关量状态：合颜色
    private Color           mDIColor_Close;
    //开关量状态：变动颜色
    private Color           mDIColor_Trail;
    //开关量状态：无效颜色
    private Color           mDIColor_Invalid;
    //表格显示的数量
    private int                mShowCount;
    //列选择数据集合
    private HashMap          mColumnList;

    //构造函数
    public  cRealtables ( cProperties nVG ) 
    {
        // Only the configuration object is taken here; mInterface stays null until
        // setSystemInterface, and the meaning and colour lookups return their defaults while it is
        // null.
        mVG = nVG;
        mInterface = null;
        mTable = null;
        mTabPane = null;
        mData = null;
        mTitle = "";
        
        // The query bar and the empty lists are created up front so Start, the attribute setters
        // and query callbacks can use them before any table exists.
        mQuery = new PowerViewQuery(); 
        mlstSelectedQueryItem = new HashMap();
        mQueryResult = new Vector();
        mlstSelectedColumn = new Vector();
        mQueryItem = new Vector();
        m_lstTable = new Vector();
        m_lstData = new Vector();
        m_lstTab = new Vector();
        m_lstPType = new Vector();
        // Black background with white text is the default table look; setTableAttribute may
        // replace both before Start builds the tables.
        mTableBackColor  = Color.black;
        mTableForeColor  = Color.white;
        mTableOriginx = 0;
        mTableOriginy = 0;
        mTableWidth = 1024;
        mTableHeight = 768;

        
        // Every status colour starts as black, so any colour not given through setTableAttribute
        // renders black.
        mQaColor_Online = Color.black;
        mQaColor_Offline = Color.black;
        mQaColor_Force = Color.black; 
        
        mAIColor_no = Color.black;
        mAIColor_hh = Color.black;
        mAIColor_h  = Color.black; 
        mAIColor_l  = Color.black;
        mAIColor_ll = Color.black;        

        mDIColor_Open  = Color.black;
        mDIColor_Close = Color.black;
        mDIColor_Trail = Color.black;
        mDIColor_Invalid = Color.black;
        // Counts the tabs actually added to the pane; the combined tab uses it to decide whether
        // it is shown.
        mShowCount = 0;
        // Maps column index to header text; setFieldAttribute matches configured names against
        // these values to fill mlstSelectedColumn, and every model receives this map through
        // setColumnItem.
        mColumnList = new HashMap();
        mColumnList.put(new Integer(0), "序号");   
        mColumnList.put(new Integer(1), "间隔名");  
        mColumnList.put(new Integer(2), "组");  
        mColumnList.put(new Integer(3), "点名");  
        mColumnList.put(new Integer(4), "描述");  
        mColumnList.put(new Integer(5), "值");  
        mColumnList.put(new Integer(6), "品质");  
        mColumnList.put(new Integer(7), "修改日期");  
        mColumnList.put(new Integer(8), "修改时间");  
    }     
  
    //根据数据品质得到显示颜色
    private Color getQualityColor(String szQuality)
    {
        // A null quality yields black, regardless of the configured colours.
        Color color = Color.BLACK;
        if( null == szQuality )
        {
            return color;
        }
        
        // The substring tests run in this order, so a quality containing both "Force" and "Off"
        // gets the force colour; anything matching neither counts as online.
        if( szQuality.indexOf("Force") >= 0 )
        {
            color = mQaColor_Force;
        }
        else if( szQuality.indexOf("Off") >= 0 )
        {
            color = mQaColor_Offline;
        }
        else
        {
            color = mQaColor_Online;
        }
        return color;
    }
    
    //根据虚拟点号取虚拟量点说明
    private String getPSDMeaning( long nTagID, String szValue )
    {
        // Without a database interface the result is the empty string rather than the raw value.
        String szRet = "";
        if( mInterface == null || mInterface.mMysqlDB == null )
        {
            return szRet;
        }
        // From here the raw value is the fallback whenever no rule below rewrites it.
        szRet = szValue;
        HashMap psdMap = mInterface.mMysqlDB.getAllDataOfType("PSD");
        Long nKey = new Long(nTagID);
        if( psdMap != null )
        {
            // Point type 2 with value type 0 is treated as two-state: the value is parsed as a
            // float and truncated, so "1.0" gives the on name and "0" the off name, while any
            // other number keeps the raw text.
            ptpsd di = (ptpsd) psdMap.get(nKey);
            if( di.m_nPointType == 2 && di.m_nValueType == 0 )
            {
                int iValue = (int)Float.parseFloat(szRet);
                switch( iValue )
                {
                    case 0:
                        szRet = di.m_szOffName;
                        break;
                    case 1:
                        szRet = di.m_szOnName;
                        break;
                }
            }
            else if (di.m_nPointType == 1 && di.m_nValueType != 6)
            {
                // Point type 1 with any value type other than 6 is reformatted to at most one
                // fraction digit with the default locale's pattern; for example "12.34" becomes
                // "12.3".
                DecimalFormat df1 = new DecimalFormat();
                df1.setMaximumFractionDigits(1);
                szRet = df1.format(Double.parseDouble(szValue.toString()));
            }
            else
            {
                szRet = szValue;
            }
        }
        
        return szRet;        
    }
    
    //根据遥信点号取遥信点说明
    //nType 0:变动态,1:分位,2:合位,3:无效
    private String getDIMeaning( long nTagID, String szValue, int []nType )
    {
        // nType is a one-element output array. -1 means no state matched, and getRealData then
        // keeps the foreground colour.
        String szRet = "";
        nType[0] = -1;
        if( mInterface == null || mInterface.mMysqlDB == null )
        {
            return szRet;
        }
        
        HashMap diMap = mInterface.mMysqlDB.getAllDataOfType("RDI");
        Long nKey = new Long(nTagID);
        if( diMap != null )
        {
            ptdi di = (ptdi) diMap.get(nKey);
            // The value is parsed as a float and truncated, so "2.0" and "2.7" both select case 2.
            int iValue = (int)Float.parseFloat(szValue);
            // Double-flagged points map four codes: 0 to travel, 1 to off, 2 to on and 3 to
            // invalid, and each name is paired with the same nType code.
            if ( di.m_bDoubleFlag == true )
            {     
                switch( iValue )
                {
                    case 0:
                        szRet = di.m_szTravelName;
                        nType[0] = 0;
                        break;
                    case 1:
                        szRet = di.m_szOffName;
                        nType[0] = 1;
                        break;
                    case 2:
                        szRet = di.m_szOnName;
                        nType[0] = 2;
                        break;                                            
                    case 3:
                        szRet = di.m_szInvalidName;
                        nType[0] = 3;
                        break;                         
                }
            }
            else
            {
                // Single points map only 0 and 1, and they reuse nType codes 1 and 2 so their off
                // and on states share the open and close colours of double points. Any other value
                // leaves the empty string and nType -1.
                switch( iValue )
                {
                    case 0:
                        szRet = di.m_szOffName;
                        nType[0] = 1;
                        break;
                    case 1:
                        szRet = di.m_szOnName;
                        nType[0] = 2;
                        break;                                                                
                }
            }
        }
        return szRet;        
    }  
    
    //根据事件点号取事件点说明
    //nType 0:变动态,1:分位,2:合位,3:无效
    private String getEVTMeaning( long nTagID, String szValue, int []nType )
    {
        String szRet = "";
        // Same mapping as getDIMeaning, but the names are read from the REV map of event points.
        nType[0] = -1;
        if( mInterface == null || mInterface.mMysqlDB == null )
        {
            return szRet;
        }
        
        HashMap evtMap = mInterface.mMysqlDB.getAllDataOfType("REV");
        Long nKey = new Long(nTagID);
        if( evtMap != null )
        {
            ptevt evt = (ptevt) evtMap.get(nKey);
            int iValue = (int)Float.parseFloat(szValue);
            if ( evt.m_bDoubleFlag == true )
            {     
                switch( iValue )
                {
                    case 0:
                        szRet = evt.m_szTravelName;
                        nType[0] = 0;
                        break;
                    case 1:
                        szRet = evt.m_szOffName;
                        nType[0] = 1;
                        break;
                    case 2:
                        szRet = evt.m_szOnName;
                        nType[0] = 2;
                        break;                                            
                    case 3:
                        szRet = evt.m_szInvalidName;
                        nType[0] = 3;
                        break;                         
                }
            }
            else
            {
                switch( iValue )
                {
                    case 0:
                        szRet = evt.m_szOffName;
                        nType[0] = 1;
                        break;
                    case 1:
                        szRet = evt.m_szOnName;
                        nType[0] = 2;
                        break;                                                                
                }
            }
        }
        return szRet;       
    }     
    
    //根据模拟量点号及值取模拟量点显示颜色
    private Color getAIColor( long nTagID, String szValue )
    {
        Color color = Color.BLACK; 
        if( szValue == null )
        {
            return color;
        }
        
        if( mInterface == null || mInterface.mMysqlDB == null )
        {
            return color;
        }        
        
        // The value is parsed before the map lookup, so a non-numeric value throws even when the
        // point has no limits.
        float fValue = java.lang.Float.parseFloat(szValue);
        HashMap aiMap = mInterface.mMysqlDB.getAllDataOfType("RAI");
        Long nKey = new Long(nTagID);
        if( aiMap != null )
        {
            ptai ai =(ptai) aiMap.get(nKey);

            // Missing limits default to the infinities so that comparisons against them are never
            // true; a point with only an upper limit can therefore show only the normal or high
            // colour.
            float ai_uup = Float.POSITIVE_INFINITY;
            float ai_up = Float.POSITIVE_INFINITY;
            float ai_dn = Float.NEGATIVE_INFINITY;
            float ai_ddn = Float.NEGATIVE_INFINITY;
            
            if( ai != null )
            {
                if( ai.m_fUUpValue != null && ai.m_fUUpValue.length() != 0 )
                {
                    ai_uup = Float.parseFloat(ai.m_fUUpValue);
                }
                if( ai.m_fUpValue != null && ai.m_fUpValue.length() != 0 )
                {
                    ai_up = Float.parseFloat(ai.m_fUpValue);
                }
                if( ai.m_fDnValue != null && ai.m_fDnValue.length() != 0 )
                {
                    ai_dn = Float.parseFloat(ai.m_fDnValue);
                }
                if( ai.m_fDDnValue != null && ai.m_fDDnValue.length() != 0 )
                {
                    ai_ddn = Float.parseFloat(ai.m_fDDnValue);
                }
            }
            
            // Outer limits are tested first. With an upper-upper limit of 100 and an upper limit
            // of 80, a value of 90 fails the first test and gets the high colour, while 120 gets
            // the high-high colour.
            if( fValue > ai_uup )
            {
                color = mAIColor_hh;
            }
            else if( fValue > ai_up )
            {
                color = mAIColor_h;
            }
            else if( fValue < ai_ddn )
            {
                color = mAIColor_ll;
            }
            else if( fValue < ai_dn )
            {
                color = mAIColor_l;
            }
            else
            {
                // A value equal to a limit falls through to normal, because every test is strict.
                color = mAIColor_no;
            }
        }     
        return color;
    }
    
    //设置表格,index为多页选项卡序号,m_lstData,m_lstTable按此index对应
    private void setCurrentTable( int index)
    {
        // index is a tab index; m_lstData and m_lstTable are kept in tab order, so one index
        // selects the pane's tab, its model and its JTable.
        mData =(TableViewTableData) m_lstData.get(index);  
        mTable =(JTable)m_lstTable.get(index);      
    }
    
    //设置系统接口
    public void setSystemInterface( PowerView nInterface )
    {
        // Must be set before Start, since building the tables reads the point maps through this
        // interface.
        mInterface = nInterface;
    }
    
    //准备显示的范围数据,目前固定
    private void prepareData()
    {
        // Refills the parallel label and type lists with all eight entries; removeTable calls this
        // again, so every Restart starts from the full list.
        if ( m_lstTab == null || m_lstPType == null)
        {
            return;
        }
        m_lstTab.clear();
        m_lstPType.clear();     
        
        // Labels and type codes are added in pairs, so m_lstTab at index i names the tab whose
        // points have type m_lstPType at index i.
        m_lstTab.add( "虚拟信息点" );
        m_lstPType.add( "PSD" );      
        
        m_lstTab.add( "遥测点" );
        m_lstPType.add( "RAI" );
        
        m_lstTab.add( "遥信点" );
        m_lstPType.add( "RDI" );        
        
        m_lstTab.add( "累积量点" );
        m_lstPType.add( "RCT" );                
        
        m_lstTab.add( "参数点" );
        m_lstPType.add( "RAO" );  
        
        m_lstTab.add( "遥控点" );
        m_lstPType.add( "RDO" );  
        
        m_lstTab.add( "事件点" );
        m_lstPType.add( "REV" );
        
        // The combined entry must stay last: createPointTab recognises it by type "ALL", gathers
        // every entry before it, and treats the last index specially.
        m_lstTab.add( "所有点" );
        m_lstPType.add( "ALL" );        
    }
       
    //创建受控区域
    private void createTable( )
    {
        // Tabs are built first, then the change listener is attached, and then the query bar is
        // placed north of the pane.
        setLayout(new BorderLayout());
        
        //准备
        prepareData();
        
        //显示
        createTab();
        // The listener is attached only after createTab has added the tabs, so building the pane
        // does not trigger stateChanged and its query.
        add(mTabPane,BorderLayout.CENTER);
        //添加多页选项卡行为监听器
        mTabPane.addChangeListener( this );
        mTabPane.setFont(new java.awt.Font("宋体",0,12));  
        
        //创建搜索区域
        createQuery();
        add(mQuery,BorderLayout.NORTH);
  
        setVisible(true);
    }  
    
    //创建搜索组件
    private void createQuery()
    {
    	// Start fills mQueryItem with the bay and group names before createTable reaches this
    	// point, so the bar is built with those two search items and this panel as its window.
    	if( mQuery == null )
    	{
    		return;
    	}
    	
    	 //设置背景色
        mQuery.setBackColor( mTableBackColor );
    	 //生成搜索项
    	mQuery.createQueryItem();
    	//设置搜索窗口
		mQuery.setQueryWin( this, 0 );
    	//设置搜索项列表
		mQuery.setQueryItem( mQueryItem );
		//创建搜索窗口
		mQuery.createQuery();
 
    }

    //创建所有点表选项卡
    private boolean createTab()
    {
        // Right-hand tab placement is set only when the pane is first created; later rebuilds
        // reuse the same pane.
        boolean bRet = false;
        if (mTabPane==null){
            mTabPane=new JTabbedPane();           
            mTabPane.setTabPlacement(JTabbedPane.RIGHT); 
        }
        
        // The panel's bounds are the configured table origin made relative to the window offsets
        // from cProperties; for example, origin (110, 60) with window left 100 and top 50 places
        // the panel at (10, 10).
        setBounds( mTableOriginx - mVG.mWinLeft, 
        		mTableOriginy - mVG.mWinTop, 
        		mTableWidth,
                mTableHeight);
        
        // createPointTab appends a model and a table on each call, so when a tab gets no rows all
        // four lists drop index j, and j is decremented to revisit the entry that shifted into its
        // place.
        for( int j = 0; j < m_lstTab.size(); j++ )
        {
            if(!createPointTab( j, "-","-" ))
            {
                m_lstData.remove(j);
                m_lstTable.remove(j);
                m_lstTab.remove(j);
                m_lstPType.remove(j);
                j --;
            }
        }
        // If at least one tab is shown, tab 0 becomes current. If none is shown, mData and mTable
        // keep whatever the last attempted tab left there, and the method returns false.
        if( mShowCount > 0)
        {
            setCurrentTable( 0 );
            bRet = true;
        }
        return bRet;
    }
    
    //按间隔、组创建所有点表选项卡
    private boolean createAllTab( String nBay, String nGroup )
    {
        // Same loop as createTab, but rows are filtered by bay and group, and the existing pane
        // and bounds are reused.
        boolean bRet = false;
        for( int j = 0; j < m_lstTab.size(); j++ )
        {
            if(!createPointTab( j, nBay, nGroup ))
            {
                m_lstData.remove(j);
                m_lstTable.remove(j);
                m_lstTab.remove(j);
                m_lstPType.remove(j);
                j --;
            }
        }
        if( mShowCount > 0)
        {
            setCurrentTable( 0 );
            bRet = true;
        }
        return bRet;
    }    
    
    //创建点表TAB
    private boolean createPointTab( int nIndex,String nBay,String nGroup )
    {
        // Returns true only when the tab was added to the pane; the model and table are appended
        // to their lists in either case, so the caller must remove them on false.
        boolean bRet = false;
        TableViewTableData data = new TableViewTableData();
        data.setColumnItem( mColumnList );
        data.setSelectColumn( mlstSelectedColumn );
        m_lstData.add(data);

        //创建表格
        JTable table = new JTable();
        table.setBackground( mTableBackColor );
        // Columns come only from the explicit addColumn calls below, so only indices in
        // mlstSelectedColumn appear, and they appear in model index order.
        table.setAutoCreateColumnsFromModel(false);

        table.setFont(new Font("宋体", Font.PLAIN, 12));
        table.setModel(data);
        m_lstTable.add(table);

        //创建渲染
        DefaultTableCellRenderer renderer = new ColoredTableCellRenderer( mTableForeColor );
        table.setDefaultRenderer(Object.class, renderer);

        //增加列表头
        for (int i = 0; i < data.m_columns.size(); i++)
        {
            boolean bFlag = false;
            ColumnData column_data = (ColumnData) data.m_columns.get(i);
            

            renderer.setHorizontalAlignment( column_data.m_alignment );
            // Each column keeps its model index i, so hidden columns leave gaps in the view while
            // the model indices stay stable.
            TableColumn column = new TableColumn(i, column_data.m_width, renderer, null);
            for( int j = 0; j < mlstSelectedColumn.size(); j++ )
            {
                int selected = ((Integer)mlstSelectedColumn.get(j)).intValue();
                if( i == selected )
                {
                    bFlag = true;
                    break;
                }
            }
            if( bFlag )
            {
                table.addColumn(column);
            }
        }
        
        //表头设置        
        JTableHeader header = table.getTableHeader();
        header.setFont(new Font("宋体", Font.PLAIN, 12));
        header.setUpdateTableInRealTime(true);
        header.addMouseListener(new TableViewTableData.ColumnListener(data, table));
        header.setReorderingAllowed( false );
        table.getColumnModel().addColumnModelListener(data.new ColumnMovementListener());

        //滚动条
        JScrollPane ps = new JScrollPane();
        // The scroll pane gets the raw configured origin, unlike the panel bounds, which are made
        // window-relative.
        ps.setBounds(new Rectangle( mTableOriginx , 
        		mTableOriginy , 
        		mTableWidth,
                mTableHeight)); 
        ps.getViewport().add(table);
        
 
        
        // For the combined tab, the rows of every earlier type are loaded into this same model
        // with one setInitialData call per type. Because each call inserts from position 0, the
        // rows of later types end up ahead of earlier ones.
        String szType = m_lstPType.get(nIndex).toString();
        int iRet = 0;
        if( szType.equalsIgnoreCase("ALL"))
        {
        	for( int i = 0; i < m_lstTab.size() - 1; i ++ )
        	{
        		String tmp = m_lstPType.get(i).toString();
                iRet += setInitialData( nIndex, tmp, nBay, nGroup );       		
        	}
        }
        else
        {
        	iRet = setInitialData( nIndex, szType, nBay, nGroup );
        }
        
        
        
        // A tab with no rows is not added, and the caller then removes its list entries.
        if( iRet != 0 )
        {
            String label = m_lstTab.get(nIndex).toString();
            // The combined tab is added only when more than one other tab is already shown; for
            // example, if only the PSD tab has points, mShowCount is 1 and the "所有点" tab is
            // dropped.
            if( nIndex == m_lstTab.size() - 1)
            {
                if( mShowCount > 1 )
                {
                    mTabPane.add(ps,label); 
                    mShowCount++;
                    // The newest tab becomes current, so the following tableChanged refreshes its
                    // view.
                    mData = data;
                    mTable = table;
                    mTable.tableChanged(new TableModelEvent(mData));
                    mTable.repaint(); 
                    bRet = true;
                }
            }
            else
            {
                mTabPane.add(ps,label); 
                mShowCount ++; 
                mData = data;
                mTable = table;
                mTable.tableChanged(new TableModelEvent(mData));
                mTable.repaint(); 
                bRet = true;
            }
        }
        return bRet;
    }
    
    //创建单一类型点表TAB
    private boolean createOneTab( int nType,String nBay,String nGroup )
    {
        // The first nType entries are dropped so the requested type moves to index 0. For example,
        // Restart with type 3 calls this with 2, which removes "虚拟信息点" and "遥测点" and leaves "遥信点"
        // first.
        boolean bRet = false;
        int count = 0;
        for( int i = 0; i < nType; i ++ )
        {
            m_lstTab.remove(0);
            m_lstPType.remove(0);
            count++;
        }
        
        // After the removals nType is always zero, so createOnePointTab works on index 0, and the
        // new model and table land at index 0 of the cleared lists.
        nType -= count;
        
        if( createOnePointTab( nType, nBay, nGroup ))
        {
            setCurrentTable( 0 );   
            bRet = true;
        }
        return bRet;
    }
    
    //创建点表TAB
    private boolean createOnePointTab( int nIndex,String nBay,String nGroup )
    {
        // Unlike createPointTab, this adds the tab even when no rows match, so the pane always
        // shows the requested type.
        TableViewTableData data = new TableViewTableData();
        data.setColumnItem( mColumnList );
        data.setSelectColumn( mlstSelectedColumn );
        m_lstData.add(data);

        //创建表格
        JTable table = new JTable();
        table.setBackground( mTableBackColor );
        table.setAutoCreateColumnsFromModel(false);

        table.setFont(new Font("宋体", Font.PLAIN, 12));
        table.setModel(data);
        m_lstTable.add(table);
        //创建渲染
        DefaultTableCellRenderer renderer = new ColoredTableCellRenderer( mTableForeColor );
        table.setDefaultRenderer(Object.class, renderer);
        //增加列表头
        for (int i = 0; i < data.m_columns.size(); i++)
        {
            boolean bFlag = false;
            ColumnData column_data = (ColumnData) data.m_columns.get(i);
            renderer.setHorizontalAlignment( column_data.m_alignment );
            TableColumn column = new TableColumn(i, column_data.m_width, renderer, null);
            for( int j = 0; j < mlstSelectedColumn.size(); j++ )
            {
                int selected = ((Integer)mlstSelectedColumn.get(j)).intValue();
                if( i == selected )
                {
                    bFlag = true;
                    break;
                }
            }
            if( bFlag )
            {
                table.addColumn(column);
            }
        }
        //表头设置        
        JTableHeader header = table.getTableHeader();
        header.setFont(new Font("宋体", Font.PLAIN, 12));
        header.setUpdateTableInRealTime(true);
        header.addMouseListener(new TableViewTableData.ColumnListener(data, table));
        header.setReorderingAllowed( false );
        table.getColumnModel().addColumnModelListener(data.new ColumnMovementListener());

        //滚动条
        JScrollPane ps = new JScrollPane();
        ps.setBounds(new Rectangle(  mTableOriginx , 
        		mTableOriginy , 
        		mTableWidth,
                mTableHeight)); 
        ps.getViewport().add(table);
        
        // The row count returned by setInitialData is not used here.
        String szType = m_lstPType.get(nIndex).toString();
        setInitialData( nIndex, szType, nBay,nGroup );
        
        String label = m_lstTab.get(nIndex).toString();
        
        mTabPane.add(ps,label); 
        mShowCount ++; 
        mData = data;
        mTable = table;
        mTable.tableChanged(new TableModelEvent(mData));
        mTable.repaint(); 
        return true;
    }
    
    //移去所有表格
    private void removeTable()
    {
        // Nothing happens before Start has created the pane; otherwise the query bar is detached
        // from the panel as well.
        if (mTabPane!=null)
        {
            //移去搜索窗口
            remove(mQuery);
            
            // Clearing the tabs, the count and the model and table lists, then refilling labels
            // and types through prepareData, returns the lists to the state that createAllTab and
            // createOneTab expect.
            mTabPane.removeAll();
            mShowCount = 0;
            
            m_lstTable.clear();
            m_lstData.clear();
            
            prepareData();
        }
    }
      
    //填充初始信息 name为点类型(PSD/RAI/RDI/RCT/RAO/RDO/REV)
    //nBay 间隔名，-代表所有
    //nGroup 组名，-代表所有
    private int setInitialData( int index, String name,String nBay,String nGroup )
    {
        // Precondition: mInterface and its mMysqlDB must be non-null, since they are read below
        // without checks.
        int iRet = 0;
        if ( name == null )
        {
            return iRet;
        }
        // Makes mData and mTable refer to this tab's model and table, so the rows below go into
        // that model.
        setCurrentTable( index );
        
        // Each map key is a point ID, and an entry with a null key is skipped.
        HashMap data_map = mInterface.mMysqlDB.getAllDataOfType(name);
        if( data_map != null )
        {
            Iterator iter = data_map.entrySet().iterator();    
            while (iter.hasNext()) 
            {    
            	Map.Entry entry = (Map.Entry) iter.next();  
            	Long key = (Long)entry.getKey();
            	if( key == null )
            	{
            		continue;
            	}
            	
            	// The global tag name from mDB keys all later point lookups and becomes both mID
            	// and mPTIndex; getRealData later uses it to read values and to pick the display
            	// rule.
            	String szTagName = mInterface.mDB.GetTagGLName(key.longValue());
                String tmpBay = mInterface.mMysqlDB.getPointBayName(szTagName);
                String tmpGroup = mInterface.mMysqlDB.getPointGroupName(szTagName);
                
                // "-" acts as a wildcard for both bay and group; otherwise the point's bay and
                // group must match exactly, so "-","-" loads every point of the type.
                if( !nBay.equals("-") && !tmpBay.equals(nBay) )
                {
                	continue;
                }
                
                if( !nGroup.equals("-") && !tmpGroup.equals(nGroup) )
                {
                	continue;
                }
            	
                TableViewData data = new TableViewData();
                data.mTagID = key.longValue();
                data.mID = szTagName;
                data.mType = name;
                data.mPTIndex = szTagName;

                data.mBay = mInterface.mMysqlDB.getPointBayName(szTagName);
                data.mStation = mInterface.mMysqlDB.getPointStationName(szTagName);
                data.mDescribe = mInterface.mMysqlDB.getPointDescription(szTagName);
                data.mGroup = mInterface.mMysqlDB.getPointGroupName(szTagName);
                data.mPName = mInterface.mMysqlDB.getPointPointName(szTagName);
                data.setColumnData();
                // Rows go into both the displayed vector and m_saveData, and queryTableData
                // restores the display from m_saveData before filtering. Inserting at iRet appends
                // the rows in order within this call.
                mData.m_vector.insertElementAt(data, iRet);
                mData.m_saveData.insertElementAt(data, iRet);
                iRet++;
            }   
        }
        mTable.tableChanged(new TableModelEvent(mData)); 
        mTable.repaint();
        // The returned count lets createPointTab drop empty tabs.
        return iRet;
    }   
    
    //获得当前表格的实时信息
    private void getRealData( )
    {
        // The refresh does nothing if there is no interface or no current table.
        if( mInterface == null || mInterface.mDB == null )
        {
            return;
        }
        
        if( mData == null || mTable == null )
        {
        	return; 
        }
        
        // Only rows currently displayed in the selected tab are refreshed; rows hidden by a query
        // or sitting on other tabs keep their last values.
        for (int i = 0; i < mData.m_vector.size(); i++)
        {
        	TableViewData data = (TableViewData) mData.m_vector.get(i);
            String szPTName = data.mPTIndex;
            
            StringBuffer szValue = mInterface.mDB.GetValue( szPTName );
            StringBuffer szQuality = mInterface.mDB.GetQuality(szPTName);
            StringBuffer szDate = mInterface.mDB.GetModifyDate( szPTName );
            StringBuffer szTime = mInterface.mDB.GetModifyTime( szPTName );

            // Each field is updated only when mDB returns it, so a missing result leaves the
            // previous date, time, quality or value in place.
            if( szDate != null )
            {
                data.setChangeDate( szDate.toString() );
            }
            
            if( szTime != null )
            {
                data.setChageTime(szTime.toString());
            }
            
            if( szQuality != null )
            {
                Color color = getQualityColor(szQuality.toString());
                data.setChangeQuality( color, szQuality.toString() );
            } 
            
            // An empty value string also leaves the old value in place.
            if( szValue != null && szValue.length() > 0 )
            {
                // The display rule is chosen by the type code inside the tag name. indexOf(...) >
                // 0 requires the code to start after the first character, so a name beginning with
                // the code falls through to the plain branch.
                if( data.mPTIndex.indexOf("PSD") > 0 )
                {
                    String value = getPSDMeaning(data.mTagID, szValue.toString());
                    data.setChangeValue(null,value);
                }
                else if( data.mPTIndex.indexOf("RDI") > 0)
                {
                    int []nType = new int[1];
                    String content = getDIMeaning( data.mTagID, szValue.toString(), nType);
                    Color color = mTableForeColor;
                    // nType codes 0 to 3 pick the travel, open, close and invalid colours; -1
                    // keeps the foreground colour.
                    switch( nType[0] )
                    {
                        case 0:
                            color = mDIColor_Trail;
                            break;
                        case 1:
                            color = mDIColor_Open;
                            break;
                        case 2:
                            color = mDIColor_Close;
                            break;
                        case 3:
                            color = mDIColor_Invalid;
                            break;                        
                    }
                    data.setChangeValue( color, content );
                }
                else if( data.mPTIndex.indexOf("REV") > 0)
                {
                    // Event points share the switch-state names and colours through getEVTMeaning.
                    int []nType = new int[1];
                    String content = getEVTMeaning( data.mTagID, szValue.toString(), nType);
                    Color color = mTableForeColor;
                    switch( nType[0] )
                    {
                        case 0:
                            color = mDIColor_Trail;
                            break;
                        case 1:
                            color = mDIColor_Open;
                            break;
                        case 2:
                            color = mDIColor_Close;
                            break;
                        case 3:
                            color = mDIColor_Invalid;
                            break;                        
                    }
                    data.setChangeValue( color, content );
                }
                else if( data.mPTIndex.indexOf("RAI") > 0)
                {
                    // Analog values show at most three fraction digits, so "3.14159" becomes
                    // "3.142"; the colour is worked out from the unformatted text.
                    DecimalFormat df1 = new DecimalFormat();
                    df1.setMaximumFractionDigits(3);
                    String formatValue = df1.format(Double.parseDouble(szValue.toString()));
                    Color color = getAIColor(data.mTagID, szValue.toString() );
                    data.setChangeValue( color, formatValue );
                }
                else
                {
                    // Other types show the raw text in the foreground colour.
                    data.setChangeValue( mTableForeColor, szValue.toString() );
                }
            }
        }
        
        // One model-changed event per pass redraws the whole table.
        mTable.tableChanged(new TableModelEvent(mData));
        mTable.repaint();        
    }       
    
    //获得搜索项的选择值
    public void getSelectedQueryItem( String key, String item )
    {
    	// Keeps one selection per search key, and queryTableData applies all of them; the value
    	// "所有" turns off that key's filter.
    	mlstSelectedQueryItem.remove( key );
    	mlstSelectedQueryItem.put(key, item);
    }
    
    //根据搜索条件对表格数据查询
    public void queryTableData()
    {
    	// Starting from a clone of m_saveData means every query filters the full row set, not the
    	// result of the previous query.
    	mData.m_vector = (Vector)mData.m_saveData.clone();
    	mQueryResult= new Vector();
    	
    	Iterator iter = mlstSelectedQueryItem.entrySet().iterator();    
        while (iter.hasNext()) 
        {  
            Map.Entry entry = (Map.Entry) iter.next();  
            String key = (String)entry.getKey();
            String item = (String)entry.getValue();
            // A key set to "所有" adds no filter.
            if( item.equals("所有"))
            {
                continue;
            }
            // For each key, the rows whose column value equals the selected item are kept, and
            // this result replaces the vector before the next key is applied. Keys therefore
            // combine as AND: bay A with group G leaves only rows that are in both.
            for (int j = 0; j < mData.m_vector.size(); j++)
            {
            	TableViewData data = (TableViewData) mData.m_vector.get(j);

                int columIndex = data.getColumnIndex(key);
                if( columIndex == -1 )
                {
                    // If a key names no column, the method returns here, leaving the rows filtered
                    // so far unsorted and with no table refresh.
                    return;
                }
                String column_name = (String)data.mlstColumnItem.get(columIndex);
                if( column_name != null && column_name.equals(item) )
                {
					mQueryResult.add(data);
                }
            }
            mData.m_vector = (Vector)mQueryResult.clone();
            mQueryResult.removeAllElements();
        }

        // The filtered rows are sorted with MyComparator(0, true) before the table is told that
        // its data changed.
        Collections.sort(mData.m_vector, new MyComparator(0,true)); 
        
        mTable.tableChanged(new TableModelEvent(mData));
        mTable.repaint(); 
    }
    //停止刷新线程
    public void Stop()
    {
        // Must follow Start, which creates the thread. Interrupting wakes the sleep, and nulling
        // the handle makes the loop condition in run fail, so the thread ends.
        mUpdateThread.interrupt();
        mUpdateThread = null;
    }
    //设置刷新时间
    public void setRefreshTime( int nTime )
    {
        // The interval is in seconds; run reads it on every cycle, so a change applies at the next
        // sleep.
        mRefreshTime = nTime;
    }    
    //启动刷新线程
    public void Start()
    {
    	// The two search keys and their "所有" defaults must exist before createTable runs, because
    	// createQuery builds the bar from mQueryItem, and the first query then applies no filter.
    	mQueryItem.add("间隔名");
    	mQueryItem.add("组");
    	mlstSelectedQueryItem.put("间隔名", "所有");
    	mlstSelectedQueryItem.put("组", "所有");
    	
    	createTable();   
        
        // The refresh thread starts only after the tables exist, so the first getRealData already
        // has a current table.
        mUpdateThread = new Thread(this);
        mUpdateThread.start();
    }
    //按间隔、组及点类型重建表格
    public void Restart( String nBay,String nGroup,int nType )
    {
        // nType 0 rebuilds every tab filtered by bay and group. Values 1 to 7 pick one entry of
        // prepareData's list in order (1 PSD, 2 RAI, 3 RDI, 4 RCT, 5 RAO, 6 RDO, 7 REV), and any
        // other value leaves the current tabs untouched.
        switch( nType )
        {
            case 0:
                removeTable(  );  
                createAllTab( nBay, nGroup );
                break;
            case 1: //虚拟信息点
            case 2: //遥测点
            case 3:                
            case 4:
            case 5:
            case 6:
            case 7:
                removeTable(  );
                // The type is shifted to a zero-based index into the list that removeTable has
                // just refilled.
                createOneTab( nType - 1, nBay, nGroup );
                break;
            default:
                break;
        }
    }
    //设置窗口属性
    public void setTableAttribute( Attributes attrs ) 
    {
        // Null attributes leave every setting at its default.
        if (attrs == null) 
        {
            return;
        }
        for (int i = 0; i < attrs.getLength(); i++) 
        {
           String aName = attrs.getLocalName(i); // Attr name
           String value = attrs.getValue(i);
           if( value != null )
           {
               // An empty local name falls back to the qualified name, as happens when the parser
               // does not process namespaces.
               if ("".equals(aName)) 
               {
                   aName = attrs.getQName(i);
               }
               // "name" and "bounds" are matched case-sensitively, while all the colour keys
               // ignore case.
               if(aName.equals("name"))
               {
                   mTitle = value;
               }
               else if( aName.equals("bounds"))
               {
                   // Bounds are given as the corners "x0,y0,x1,y1", each parsed as a float and
                   // truncated; "10,20,810,620" gives origin (10,20), width 800 and height 600.
                   String[] pos = value.split(",");
                   int x0 = (int)Float.parseFloat(pos[0]);
                   int y0 = (int)Float.parseFloat(pos[1]);
                   int x1 = (int)Float.parseFloat(pos[2]);
                   int y1 = (int)Float.parseFloat(pos[3]);

                   mTableOriginx = x0;
                   mTableOriginy = y0;
                   mTableWidth = x1-x0;
                   mTableHeight = y1-y0;
               }
               else if( aName.equals("onlinecolor"))
               {
            	   // The keys map by the code as written: "onlinecolor" sets the table background,
            	   // "othcolor" the text colour, and "bgcolor" the online quality colour.
            	   mTableBackColor  = PowerViewUtil.getColor( value );
               }
               else if( aName.equalsIgnoreCase("othcolor"))
               {
            	   mTableForeColor  = PowerViewUtil.getColor( value );
               }               
               else if( aName.equalsIgnoreCase("forcecolor"))
               {
                   mQaColor_Force  = PowerViewUtil.getColor( value ); 
               }               
               else if( aName.equalsIgnoreCase("bgcolor"))
               {
                   mQaColor_Online  = PowerViewUtil.getColor( value ); 
               }               
               else if( aName.equalsIgnoreCase("offlinecolor"))
               {
                   mQaColor_Offline  = PowerViewUtil.getColor( value ); 
               }            
               else if( aName.equalsIgnoreCase("oncolor"))
               {
                   mDIColor_Close  = PowerViewUtil.getColor( value ); 
               }                 
               else if( aName.equalsIgnoreCase("offcolor"))
               {
                   mDIColor_Open  = PowerViewUtil.getColor( value ); 
               }           
               else if( aName.equalsIgnoreCase("trvcolor"))
               {
                   mDIColor_Trail  = PowerViewUtil.getColor( value ); 
               }  
               else if( aName.equalsIgnoreCase("invcolor"))
               {
                   mDIColor_Invalid  = PowerViewUtil.getColor( value ); 
               }    
               else if( aName.equalsIgnoreCase("hhcolor"))
               {
                   mAIColor_hh  = PowerViewUtil.getColor( value ); 
               }             
               else if( aName.equalsIgnoreCase("hicolor"))
               {
                   mAIColor_h  = PowerViewUtil.getColor( value ); 
               }           
               else if( aName.equalsIgnoreCase("nacolor"))
               {
                   mAIColor_no  = PowerViewUtil.getColor( value ); 
               }   
               else if( aName.equalsIgnoreCase("locolor"))
               {
                   mAIColor_l  = PowerViewUtil.getColor( value ); 
               }                
               else if( aName.equalsIgnoreCase("llcolor"))
               {
                   mAIColor_ll  = PowerViewUtil.getColor( value ); 
               }       
           }
       }
    }  
    //设置节点属性
    public void setFieldAttribute( Attributes attrs ) 
    {
        if (attrs == null) 
        {
            return;
        }
        // mLabel holds the last "name" value seen in this element, so a "text" attribute is used
        // only when a "name" of FieldItem comes before it in attribute order.
        String mLabel = "";
        for (int i = 0; i < attrs.getLength(); i++) 
        {
            String aName = attrs.getLocalName(i); // Attr name
            String value = attrs.getValue(i);
            if( value != null )
            {
                if ("".equals(aName)) 
                {
                    aName = attrs.getQName(i);
                }               
                if(aName.equals("name") )
                {
                   mLabel = value;
                } 
                else if( mLabel.equalsIgnoreCase("FieldItem"))
                {
                    if( aName.equals("text"))
                    {
                        // The text is a "|"-separated list of column titles matched
                        // case-insensitively against mColumnList; "序号|点名|值" adds indices 0, 3 and
                        // 5. Matches are appended, so repeated calls or repeated names add
                        // duplicate entries.
                        String[] items = value.split("\\|");
                         for( int j = 0; j < items.length; j++ )
                         {
                            // k runs over 0 to size-1, which relies on the keys of mColumnList
                            // being the consecutive integers set in the constructor.
                            for( int k = 0; k < mColumnList.size(); k++ )
                            {
                                String tmp = (String)mColumnList.get(new Integer(k));
                                if( items[j].equalsIgnoreCase(tmp) )
                                {
                                    mlstSelectedColumn.add( new Integer(k) );
                                }
                            }
                         }
                    }
                }
            }
            
        }
    }
    //设置刷新
    public void run()
    {
        // The loop runs while this thread is still the registered refresh thread; Stop clears that
        // field, so the loop ends after the current cycle.
        Thread me = Thread.currentThread();
        
        while (mUpdateThread == me)
        {
            try 
            {
                // getRealData updates Swing models and tables, so it is posted to the event
                // dispatch thread instead of running on this thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getRealData(  );
                    }
                });
                // sleep is static and pauses the calling thread for mRefreshTime seconds; a value
                // of 0 makes the loop post refreshes back to back.
                me.currentThread().sleep( mRefreshTime * 1000);
            } 
            catch ( java.lang.InterruptedException e ) 
            {
                // An interrupt is only printed, and the loop condition decides whether the thread
                // continues.
                System.out.println(e.getMessage());
            }            
        }
    }    
    
    //多页选项卡行为监听器
    public void stateChanged(ChangeEvent changeEvent) 
    {
  
        // The source is the tab pane that createTable registered this listener on.
        JTabbedPane sourceTabbedPane = (JTabbedPane) changeEvent.getSource();  
        int index = sourceTabbedPane.getSelectedIndex();  
        // -1 arrives when the pane has no tabs, for example during removeAll in removeTable.
        if( index == -1 )
        {
            return;
        }
        // Switching tabs reapplies the current bay and group query to the newly selected model
        // before redrawing it.
        setCurrentTable( index );
        queryTableData(  );
        mTable.tableChanged(new TableModelEvent(mData));
        mTable.repaint();        
    }    
    
}
