/*
 * Static helpers for a display program that opens graph windows, checks user rights, logs system
 * events and reads settings. openWindow drives the main path. It finds a window's menu entry in
 * mlstSystemWin, builds its graph lazily with createGraph, and feeds runtime parameters through
 * restartGraph. It then either raises a dialog that is already open or creates one according to
 * the window type. Open dialogs are shared state in mCurrentWinMap, keyed by window id;
 * closeWindow, closeCrossWin and getParentWin read and prune that map, while permission checks go
 * through getPriorityBit and every registry read goes through getRegValue.
 */
package powerview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.melnovel.donated.win32.Registry;

public class PowerViewUtil
{


	/**
	 * Returns the current wall-clock time in milliseconds since the epoch, read through Calendar,
	 * not a system uptime counter.
	 */
	public static long GetTickCount()
	{
		Calendar time = Calendar.getInstance();
		Date date = time.getTime();
		time.setTime(date);
		long value = date.getTime();
		return value;
	}
	// 重启画面//////////////////////////////////////////////////////////////////

	public static void restartGraph(menuData menu, Vector winPara)
	{
		// Parameters need at least three entries: entries 0 and 1 as strings and entry 2 as an
		// integer restart the first real-time table, and entry 3, when present, restarts the first
		// trend chart. A non-numeric entry 2 makes Integer.parseInt throw NumberFormatException;
		// with three or fewer entries, entry 3 and the chart are skipped.
		if (winPara != null && winPara.size() > 2)
		{
			// The menu's window must already be a PowerViewGraph, so createGraph has to run first;
			// any other component type fails this cast.
			PowerViewGraph tmp = (PowerViewGraph) menu.getWindow();
			if (tmp == null)
				return;
			if (tmp.mTableObj != null && tmp.mTableObj.lstTable.size() > 0)
			{
				cRealtables tmpTable = (cRealtables) tmp.mTableObj.lstTable.get(0);
				if (tmpTable != null)
					tmpTable.Restart(winPara.get(0).toString(), winPara.get(1).toString(),
							Integer.parseInt(winPara.get(2).toString()));
			}

			if (tmp.mTrendObj != null && tmp.mTrendObj.lstChart.size() > 0)
			{
				cTrendings tmpChart = (cTrendings) tmp.mTrendObj.lstChart.get(0);
				if (tmpChart != null)
				{
					if (winPara.size() > 3)
						tmpChart.Restart(winPara.get(3).toString());
				}
			}

			
			// The whole parameter vector is stored on the graph after both restarts, including
			// entries beyond those used here.
			tmp.setWindowPara(winPara);
		}
	}

	// 打开窗口
	public static void openWindow(PowerView mMainView, int winid, Vector winPara)
	{
		// A missing main view or a window id of -1 means there is nothing to open.
		if (mMainView == null || winid == -1)
			return;
		
		// Boxed once so the same key is used for every lookup in mCurrentWinMap below.
		Integer key = new Integer(winid);

		// 遍历系统画面
		for (int i = 0; i < mMainView.mlstSystemWin.size(); i++)
		{
			menuData menu = (menuData) mMainView.mlstSystemWin.get(i);
			if (menu != null && menu.getWinID() == winid)
			{
				// Builds the graph only the first time; the casts in restartGraph and in the
				// switch below depend on mWindow being set by now.
				createGraph(menu, mMainView);
				
				restartGraph(menu, winPara);
				
				// The title comes from parameter entry 4 and defaults to empty, so reopening a
				// window with fewer than five parameters clears its title.
				String szWinTitle = "";
				if (winPara != null && winPara.size() > 4)
				{
					szWinTitle = winPara.get(4).toString();
				}

				int winType = menu.getWinType();

				// An open window is reused: for type 0, other windows overlapping it are closed
				// first, then it is retitled and raised, and break ends the scan so no second
				// dialog is made.
				if (mMainView.mCurrentWinMap.containsKey(key))
				{
					if(winType == 0)
						closeCrossWin(mMainView, menu);
					
					PowerViewDialog2 win = (PowerViewDialog2) mMainView.mCurrentWinMap.get(key);
					win.setTitle(szWinTitle);
					win.toFront();
					
					break;
				}
				
				JScrollPane scrollPane = new JScrollPane();
				scrollPane.setViewportView(menu.mWindow);
				
				// Type 0 replaces overlapping windows, types 1 and 2 open dialogs that differ in
				// the flag passed to PowerViewDialog2, and any other type opens nothing.
				switch (winType)
				{
				case 0: // 可重叠窗口
					
					createReplaceWin(mMainView, menu);
				
					break;
				
				case 1:	// 弹出窗口
					PowerViewDialog2 popup_win = new PowerViewDialog2(mMainView.mParentFrame, menu, true, mMainView);
					popup_win.setTitle(szWinTitle);
					popup_win.setLocation(menu.mWinX, menu.mWinY);
					
					
					((PowerViewGraph)menu.mWindow).setParentDialog(popup_win);
					((PowerViewGraph)menu.mWindow).initAnimation();
					
					// The panel's preferred size takes the window width and height, while setBound
					// receives the view width and height.
					popup_win.mPanel.setPreferredSize(new Dimension(menu.mWinWidth, menu.mWinHeight));
					popup_win.setBound(menu.mWinX, menu.mWinY, menu.mViewWidth, menu.mViewHeight);
					// Registered in mCurrentWinMap before show(), whereas types 0 and 2 register
					// after show().
					mMainView.mCurrentWinMap.put(new Integer(menu.getWinID()), popup_win);
					popup_win.show();
					
					break;
					
				case 2: // 可覆盖窗口
					PowerViewDialog2 overlap_win = new PowerViewDialog2(mMainView.mParentFrame, menu, false, mMainView);
					overlap_win.setTitle(szWinTitle);
					overlap_win.setLocation(menu.mWinX, menu.mWinY);
					
					((PowerViewGraph)menu.mWindow).setParentDialog(overlap_win);
					((PowerViewGraph)menu.mWindow).initAnimation();
					
					overlap_win.mPanel.setPreferredSize(new Dimension(menu.mWinWidth, menu.mWinHeight));
					overlap_win.setBound(menu.mWinX, menu.mWinY, menu.mViewWidth, menu.mViewHeight);
					overlap_win.show();
					
					mMainView.mCurrentWinMap.put(new Integer(menu.getWinID()), overlap_win);
					
					break;
				
				default:
					break;
				}
			}
		}
	}

	// 导航//////////////////////////////////////////////////////////////////////
	public static void createNaviWindow(Frame parent, menuData menu, PowerView mMainView)
	{
		// Menus without a navigator panel get no navigator window.
		if (menu.mNavWin == null)
		{
			return;
		}

		((PowerViewGraph) menu.mNavWin).setFactor(0.1);

		// The navigator panel is scaled by 0.1 above, sized from the window and view dimensions,
		// kept hidden, and stored by window id in mNavWinMap for later display.
		winNavi navWin = new winNavi(parent, "", false);
		navWin.setWindowSize(menu.mWinWidth, menu.mWinHeight);
		navWin.setCanvasSize(menu.mViewWidth, menu.mViewHeight);
		navWin.setNavPanel(menu.mNavWin);
		navWin.setVisible(false);

		mMainView.mNavWinMap.put(new Integer(menu.getWinID()), navWin);
	}

	public static void closeWindow(PowerView mMainView, int winid)
	{
		if (mMainView == null && winid < 0)
			return;
		// Disposes the open dialog for this id and drops it from mCurrentWinMap; an id that is not
		// open is ignored.
		Integer key = new Integer(winid);
		if (mMainView.mCurrentWinMap.containsKey(key))
		{
			PowerViewDialog2 win = (PowerViewDialog2) mMainView.mCurrentWinMap.get(key);
			win.dispose();
			mMainView.mCurrentWinMap.remove(key);

		}
	}

	/**
	 * True when the window's rectangle, built from its origin and window width and height,
	 * overlaps rect. Example: rect (0,0,100,100) and a window at (50,50) sized 100 by 100 overlap;
	 * a window at (100,0) only touches the edge and does not intersect.
	 */
	public static boolean checkCross(Rectangle rect, menuData newWin)
	{
		Rectangle newRect = new Rectangle(newWin.mWinX, newWin.mWinY, newWin.mWinWidth,
				newWin.mWinHeight);
		if (newRect != null & rect != null)
		{
			if (newRect.intersects(rect) == true)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Disposes every open window other than the menu's own id whose recorded mRect overlaps the
	 * menu's rectangle; windows with a null mRect are kept.
	 */
	public static void closeCrossWin(PowerView mMainView, menuData menu)
	{
		if (menu == null || mMainView == null)
			return;

		// 比较窗口范围
		int winid = menu.getWinID();
		// Entries are removed through iter.remove(), the only way to delete from the map during
		// this loop without a ConcurrentModificationException.
		Iterator iter = mMainView.mCurrentWinMap.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();

			// Keys are cast to Integer, so every key in mCurrentWinMap must be an Integer.
			if (winid == ((Integer) key).intValue())
				continue;

			String name = entry.getValue().getClass().getName();
			if (name.indexOf("PowerViewDialog2") < 0)
			{
				PowerViewDialog2 oldwin = (PowerViewDialog2) entry.getValue();
				Rectangle rect = oldwin.mRect;
				if (rect != null)
				{
					if (checkCross(rect, menu) == true)
					{
						oldwin.dispose();
						iter.remove();
					}
				}

			}
			else
			{

				PowerViewDialog2 oldwin = (PowerViewDialog2) entry.getValue();

				Rectangle rect = oldwin.mRect;
				if (rect != null)
				{
					if (checkCross(rect, menu) == true)
					{
						oldwin.dispose();
						iter.remove();
					}
				}
			}
		}
	}

	/**
	 * Builds a graph only when none exists yet and the menu type is 1; menus of other types or
	 * with a graph already built are left unchanged.
	 */
	public static void createGraph(menuData data, PowerView mMainView)
	{

		if (data == null)
			return;

		if (data.mWindow == null)
		{
			if (data.getMenuType() == 1)
			{
				PowerViewGraph graph = new PowerViewGraph(mMainView);
				graph.setPath(data.mFilePath);
				graph.setWinID(data.getWinID());
				// The XML path is the folder path joined directly to the window file name, so
				// mFilePath has to end with a separator.
				graph.parserXML(data.mFilePath + "" + data.getWinFile());
				graph.createGraph(true);
				graph.updateGraph();
				// After parsing, the graph's window type, title, border, origin, size and view
				// size are copied into the menu entry, which openWindow then uses for placement
				// and for choosing the window type.
				data.setWindow(graph);
				data.setWinType(graph.mWinType);
				data.setWinTitle(graph.mWinTitle);
				data.setBorderType(graph.mBorderType);
				data.setWinRange(graph.mWinOriginX, graph.mWinOriginY, graph.mWinWidth, graph.mWinHeight);
				data.setViewSize(graph.mViewWidth, graph.mViewHeight);
				
				if(mMainView.mWinMap != null)
					mMainView.mWinMap.put(new Integer(data.getWinID()), data);
			}
		}
	}

	// 创建可重叠窗口
	public static void createReplaceWin(PowerView mMainView, menuData menu)
	{
		// Overlapping windows are closed first, so a type 0 window replaces whatever it covers; no
		// title is set on this dialog.
		closeCrossWin(mMainView, menu);
		
		PowerViewDialog2 overlap_win = new PowerViewDialog2(mMainView.mParentFrame, menu, false, mMainView);
		overlap_win.setLocation(menu.mWinX, menu.mWinY);
		
		
		((PowerViewGraph)menu.mWindow).setParentDialog(overlap_win);
		((PowerViewGraph)menu.mWindow).initAnimation();
		
		overlap_win.mPanel.setPreferredSize(new Dimension(menu.mWinWidth, menu.mWinHeight));
		overlap_win.setBound(menu.mWinX, menu.mWinY, menu.mViewWidth, menu.mViewHeight);
		overlap_win.show();
		
		// Registering under the window id lets a later openWindow raise this dialog instead of
		// creating another one.
		mMainView.mCurrentWinMap.put(new Integer(menu.getWinID()), overlap_win);
	}

	/**
	 * Returns the open dialog for winid, or null when the main view is missing, the id is unknown,
	 * or its window is not open. For type 0 it also closes other open windows that overlap it, as
	 * openWindow does.
	 */
	public static Window getParentWin(int winid, PowerView mMainView)
	{
		Window parentWin = null;
	
		if (mMainView == null)
			return parentWin;
		
		// 遍历系统画面
		for (int i = 0; i < mMainView.mlstSystemWin.size(); i++){
			menuData menu = (menuData) mMainView.mlstSystemWin.get(i);
			if (menu != null && menu.getWinID() == winid){
				
			
				int winType = menu.getWinType();
	
				Integer key = new Integer(winid);
				if (mMainView.mCurrentWinMap.containsKey(key))
				{
					if(winType == 0){
						closeCrossWin(mMainView, menu);
						PowerViewDialog2 win = (PowerViewDialog2) mMainView.mCurrentWinMap.get(key);
						parentWin = win;
					}else if(winType == 2){
						PowerViewDialog2 win = (PowerViewDialog2) mMainView.mCurrentWinMap.get(key);
						parentWin = win;
					}else{
						PowerViewDialog2 win = (PowerViewDialog2) mMainView.mCurrentWinMap.get(key);
						parentWin = win;
					}
				}					
				
			}
		}
		
		return parentWin;
	}
	

	// 获取颜色数据///////////////////////////////////////////////////////////////////
	public static Color getColor(String rgb)
	{
		// Null and empty strings both yield black.
		if (rgb == null)
			return Color.black;

		if (rgb == null || rgb.equals(""))
		{
			return Color.black;
		}
		else
		{
			StringBuffer data;
			// A leading '$' becomes a "0x" prefix so that Integer.decode reads hex; text without
			// '$' is decoded as written, so decimal and "#" forms are accepted too.
			if (rgb.charAt(0) == '$')
			{
				String value = rgb.substring(1);
				data = new StringBuffer(value);
				data.insert(0, "0x");
			}
			else
			{
				data = new StringBuffer(rgb);
			}

			// Text longer than eight characters, such as "0x" followed by more than six hex
			// digits, returns black.
			if (data.toString().length() > 8)
			{
				return Color.BLACK;
			}
			else
			{
				int r;
				int g;
				int b;
				int s = Integer.decode(data.toString());

				// The lowest byte is red and the third byte is blue. Example: "$0000FF" becomes
				// "0x0000FF", which is 255, giving red 255, green 0, blue 0. Text that cannot be
				// decoded throws NumberFormatException.
				b = (s & 0x00ff0000) >> 16;
				g = (s & 0x0000ff00) >> 8;
				r = (s & 0x000000ff);

				return new Color(r, g, b);
			}
		}
	}
	
	
	/**
	 * Maps an operation type to a bit index in the user's priority mask: types 1 to 9 give bits 0
	 * to 8, types 10 and 11 share bit 9, type 12 gives bit 10, and any other type gives -1.
	 */
	public static int getPriorityBit(int mOPType)
	{
		int iRet = -1;
		
		////////////////////////////////////////////////////////////////
		switch(mOPType)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			iRet = (mOPType - 1);
			break;
		case 10:
		case 11:
			iRet = 9;
			break;
		case 12:
			iRet = (mOPType - 2);
			break;
		default:
			break;
			
		}
		
		return iRet;
	}
	
	/**
	 * Looks up the user's priority mask and tests the bit for the operation; a missing main view
	 * or database, or an operation type with no bit, returns false. Example: op type 5 uses bit 4,
	 * so mask 0x10 grants it and mask 0x0F does not.
	 */
	public static boolean checkUserPriority(PowerView mMainView, String userName, int opType)
	{
		boolean bRet = false;
		
		if(mMainView == null)
			return bRet;

		if(mMainView.mMysqlDB == null)
			return bRet;
		
		long data = 0;
		long nCPriority = -1;
		
		nCPriority = mMainView.mMysqlDB.getUserPriority(userName);

		int priority = getPriorityBit(opType);		

		if(priority != -1){
			data = (nCPriority >> priority) & 0x01;  

			if(data == 1)
				bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * Records an event under a category chosen from the operation type: user event for 0, remote
	 * control for 1 to 4, 7 and 9, alarm acknowledgement for 5, and system operation for 6, 8 and
	 * 10 to 12. Any other type gets an empty category.
	 */
	public static void insertSysEvent(PowerView mMainView, int mOpType, String nLevel, String nContent)
	{

		String eventType = "";

		switch(mOpType)
		{
		case 0:
			eventType = "用户事件";
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 9:
			eventType = "遥控操作";
			break;
		case 5:
			eventType = "告警确认";
			break;
			
		case 6:
		case 8:
		case 10:
		case 11:
		case 12:
			eventType = "系统操作";
			break;
		default:
			break;
		
		}

		////////////////////////////////////////////////////////////////////
		
		Calendar rightNow = Calendar.getInstance();
		// Date and time strings are formatted from the same Date, so they match; the milliseconds
		// argument is always 0.
		Date date = rightNow.getTime();

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = format.format(date);

		int msec = 0;

		
		SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");   
		String timeString = format2.format(date); 

		////////////////////////////////////////////////////////////////////////

		if(mMainView.mLocalDBFlag == false)
		{
			// mLocalDBFlag selects the remote or the local database; if the selected connection is
			// null, the event is not written.
			if(mMainView.mMysqlDB != null)
				mMainView.mMysqlDB.insertSysEvent(eventType, nLevel, nContent, dateString, timeString, msec);
		}
		else
		{
			if(mMainView.mMysqlDB_Local != null)
				mMainView.mMysqlDB_Local.insertSysEvent(eventType, nLevel, nContent, dateString, timeString, msec);
		}
		
	}
	
	
	/**
	 * Translates command error codes 0 to 19 into messages; any other code keeps the generic
	 * execution-failed text.
	 */
	public static String getCmdErrorMeaning(int nErrorCode)
	{
		String szErrorInfo = "执行失败";  //不明原因下命令失败
		switch(nErrorCode)
		{
		case 0:
			szErrorInfo = "RTU 否认该命令";  //RTU 否认该命令
			break;
		case 1:
			szErrorInfo = "智能设备无应答";  //装置无应答
			break;
		case 2:  
			szErrorInfo = "控制参数不正确，不能打包";
			break;	
		case 3:
			szErrorInfo = "输出点无效"; //输出点无效
			break;
		case 4:
			szErrorInfo = "命令不支持"; //装置不支持该命令
			break;

		case 5:
			szErrorInfo = "客户端在备用模式"; //客户端在备用模式
			break;			
		case 6:
			szErrorInfo = "等待返校或命令返回超时"; //等待返校或命令返回超时 
			break;			
		case 7:
			szErrorInfo = "与选择命令不匹配"; //与选择命令不匹配 
			break;			
		case 8:
			szErrorInfo = "其他命令正在执行"; //其他命令正在执行 
			break;			
		case 9:
			szErrorInfo = "不容许远方客户端遥控"; //不容许远方客户端遥控 
			break;			
		case 10:
			szErrorInfo = "装置通讯被禁止"; //装置通讯被禁止 
			break;			
		case 11:
			szErrorInfo = "备用CPU不支持遥控"; //备用CPU不支持遥控
			break;			
		case 12:
			szErrorInfo = "通讯端口或链路未就绪"; //通讯端口或链路未就绪 
			break;			
		case 13:
			szErrorInfo = "不支持该虚拟点遥控"; //不支持该虚拟点遥控
			break;
			
		case 14:
			szErrorInfo = "登录设备失败"; //登录设备失败
			break;			
		case 15:
			szErrorInfo = "命令队列已满"; //命令队列已满 
			break;
		case 16:
			szErrorInfo = "遥控在就地状态"; //遥控在就地状态 
			break;			
		case 17:
			szErrorInfo = "闭锁"; //闭锁
			break;
		case 18:
			szErrorInfo = "无选择命令或选择命令超时"; //无选择命令或选择命令超时 
			break;			
		case 19:
			szErrorInfo = "相同命令正在执行"; //相同命令正在执行
			break;
		default:
			break;
			
		}

		return szErrorInfo;
	}
	
	public static double getScreenHeight(){
		// Size of the default Toolkit's primary screen, in pixels.
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		return size.getHeight();
	}
	public static double getScreenWidth(){
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		return size.getWidth();
	}
	
	/**
	 * 判断是否是window系统
	 * @return	是－true， 否－false
	 */
	public static boolean isWindowOS(){
		// Reads the OS environment variable; true only when its value starts with "win" in any
		// letter case, and false when the variable is unset.
		String szOS = System.getenv("OS");
		if(szOS != null && szOS.substring(0, 3).equalsIgnoreCase("win")){
			return true;
		}else{
			return false;
		}
	}

	
	public static String getWinProjectPath()
    {
    	String szPrjPath = getRegValue("Project Path");
    	
    	return szPrjPath;
    }

	public static String getWinSystemPath()
    {
    	String szPrjPath = getRegValue("System Path");
    	
    	return szPrjPath;
    }
    
	
	/**
	 * Returns the character code of the setting's first character, not its digit value: "1" gives
	 * 49, and an empty value gives 0.
	 */
	public static int getRunningMode()
    {
    	int nRet = 0;
    	String szRunningMode = getRegValue("Running Mode");
    	if(szRunningMode.length() > 0)
    	{
    		char[] value = szRunningMode.toCharArray();
    		return (int)value[0];
    	}
    	
    	return nRet;
    }
	
    public static String getConfigStationIP()
    {
    	String szConfigIP = getRegValue("Config IP");
    	
    	return szConfigIP;
    }
    
    
	/**
	 * Reads one string value under a fixed registry key; any exception is printed and the empty
	 * string is returned, so callers see "" on failure.
	 */
	public static String getRegValue(String szKey)
    {
    	String value = "";
    	
    	try
    	{
    	   int key = Registry.OpenKey(-2147483646, "SOFTWARE\\ASAT Technology\\DAPV4 CN\\iSCADA");
    	   value = Registry.QueryStringValue(key, szKey);
    	   Registry.CloseKey(key);
    	} catch (Exception ex) 
    	{
    		System.out.println(ex.getMessage());
    	}
	
        return value;
    }
	
}
