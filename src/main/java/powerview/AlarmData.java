/*
 * Holds one alarm row: text fields, three ColorData cells (type, priority, acknowledge state) and
 * mlstColumnItem, the ordered list the table model reads by column index. setURL loads the icons
 * and setAlarmPriority sets mTypeColor. Both must run before setAlarmType or the status methods
 * build cells, or those cells get null icons and colors. setColumnData or setColumnHData then
 * copies the current field values into the list, and the acknowledge setters overwrite fixed
 * positions in it. setAlarmGroup copies the auto-acknowledge settings that updateAutoTick and
 * isAutoAck count against.
 */
package powerview;

import java.applet.AudioClip;
import java.awt.Color;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;

class AlarmData 
{
	//表格图标图像
	public URL mURL;
	public ImageIcon ICON_TYPE_SOE;
	public ImageIcon ICON_TYPE_COS;
	public ImageIcon ICON_TYPE_LIMIT;
	public ImageIcon ICON_TYPE_EVENT;
	public ImageIcon ICON_ACK;
	public ImageIcon ICON_UNACK;
	
	//告警项目
	public ColorData m_priority;
	public ColorData m_type;
	/**
	 * Its m_data is the text "Ack" or "UnAck" set by the status methods, which getStatus compares.
	 */
	public ColorData m_ackFlag;
	public String m_alarmGroupName;
	public String m_station;
	public String m_bay;
	public String m_groupName;
	public String m_device;
	public String m_group;
	public String m_describ;
	public String m_status;
	public String m_content;
	public String m_date;
	public String m_time;
	public String m_user;
	public String m_ptName;
	public String m_ptinx;
	public String m_acktime;
	public String m_acknote;
	public String m_alarmValue;
	public String m_limitType;
	public String m_eventType;
	public String m_warnLevel;
	public String m_confirmOutput;
	public int	   m_nPriority;
	public int	   m_nStatusValue;
	/**
	 * Code from setAlarmType: 1 soe, 2 cos, 3 limit, 4 sys, 0 for any other text.
	 */
	public int     m_nType;
	
	//列数据
	public Vector mlstColumnItem = new Vector();
	
	//告警属性
	public boolean mAutoRemoveFlag = false;
	public boolean mAutoAckFlag = false;
	public int mAutoAckTime;
	public int mAutoTicks;
	public Vector mlstAlarmGroup;
	public cAlarmGroup mAlarmGroup;
	public AudioClip mAudioClip;
	public String    mAudioFile;
	
	//定义颜色
	public Color mTypeColor;
	
	public AlarmData()
	{
		//Ack标志使用ColorData自定义结构
		m_ackFlag = new ColorData(null, getStatusIcon(0), "");
	}
	
	public AlarmData(int type, int status, String priority, String group, String describ, String value, String time, String user)
	{
		// On a new object mTypeColor and the icons are still null, so every color and icon here is
		// null; only the text arguments are kept, and value goes into m_status.
		m_priority = new ColorData(getPriorityColor(priority), null, priority);
		m_type = new ColorData(getTypeColor(type), getTypeIcon(type), "");
		m_ackFlag = new ColorData(null, getStatusIcon(status), "");
		m_group = group;
		m_describ = describ;
		m_status = value;
		m_time = time;
		m_user = user;
	}
	//初始化表格图标
	public void setURL(URL url)
	{
		mURL = url;
		
		// The path is joined by plain concatenation, so the base URL needs a trailing slash; a
		// null url throws here, outside the try.
		String icon_path = mURL.toString() + "images/dapviewer/";

        // If a URL cannot be built, loading stops there: icons already built stay set, the rest
        // stay null, and nothing is reported.
        try
        {
            URL file;
            file = new URL(icon_path + "soe.gif");
            ICON_TYPE_SOE = new ImageIcon(file);
            file = new URL(icon_path + "cos.gif");
            ICON_TYPE_COS = new ImageIcon(file);
            file = new URL(icon_path + "limit.gif");
            ICON_TYPE_LIMIT = new ImageIcon(file);
            file = new URL(icon_path + "event.gif");
            ICON_TYPE_EVENT = new ImageIcon(file);
            file = new URL(icon_path + "ack.gif");
            ICON_ACK = new ImageIcon(file);
            file = new URL(icon_path + "unack.gif");
            ICON_UNACK = new ImageIcon(file);
	    }
	    catch (Exception e)
	    {
	    }
	}
	
	//告警栏位项目
	//SOE等列设置
	public void setColumnData()
	{
		// Layout: 0 type, 1 priority, 2 ack state, 14 user, 15 ack time, 16 ack note, 21 entries
		// in all. Entries are the values at call time, so later field changes do not reach the
		// list. Each call appends, so a second call doubles the row.
		mlstColumnItem.add(m_type);
		mlstColumnItem.add(m_priority);
		mlstColumnItem.add(m_ackFlag);
		mlstColumnItem.add(m_alarmGroupName);
		mlstColumnItem.add(m_date);
		mlstColumnItem.add(m_time);
		mlstColumnItem.add(m_station);
		mlstColumnItem.add(m_bay);
		mlstColumnItem.add(m_groupName);
		mlstColumnItem.add(m_device);
		mlstColumnItem.add(m_ptName);
		mlstColumnItem.add(m_describ);
		mlstColumnItem.add(m_content);
		mlstColumnItem.add(m_status);
		mlstColumnItem.add(m_user);
		mlstColumnItem.add(m_acktime);
		mlstColumnItem.add(m_acknote);	
		mlstColumnItem.add(m_alarmValue);
		mlstColumnItem.add(m_limitType);
		mlstColumnItem.add(m_eventType);
		mlstColumnItem.add(m_warnLevel);
		System.out.println("===========================================");
	}
	
	//另一种表格的列设置
	public void setColumnHData()
	{
		// Twenty entries with no ack note: 1 is ack state and 19 is priority, the positions
		// setChangeHStatus writes, while 14 here is content.
		mlstColumnItem.add(m_type);
		mlstColumnItem.add(m_ackFlag);
		mlstColumnItem.add(m_alarmGroupName);
		mlstColumnItem.add(m_date);
		mlstColumnItem.add(m_time);
		mlstColumnItem.add(m_station);
		mlstColumnItem.add(m_bay);
		mlstColumnItem.add(m_groupName);
		mlstColumnItem.add(m_device);
		mlstColumnItem.add(m_ptName);
		mlstColumnItem.add(m_describ);
		mlstColumnItem.add(m_status);
		mlstColumnItem.add(m_user);
		mlstColumnItem.add(m_acktime);
		mlstColumnItem.add(m_content);	
		mlstColumnItem.add(m_alarmValue);
		mlstColumnItem.add(m_limitType);
		mlstColumnItem.add(m_eventType);
		mlstColumnItem.add(m_warnLevel);
		mlstColumnItem.add(m_priority);
	}
		
	//m_priority
	public void setAlarmPriority(int nPriority, String szPriority, Color szColor)
	{	
		// Only the field changes, not the list entry, so call this before the layout methods; the
		// mTypeColor set here is also the color setAlarmType uses.
		m_priority = new ColorData(szColor, null, szPriority);
		mTypeColor = szColor;
		m_nPriority = nPriority;
	}
	
	//告警分类
	public void setAlarmType(String szType)
	{		
		// Example: "LIMIT" gives code 3 and the Chinese limit-alarm label, while "SOE" gives 1 and
		// keeps the caller's text. Unknown text gives 0, no icon and unchanged text. A null
		// argument throws.
		int nType = 0;
		if(szType.equalsIgnoreCase("soe"))
		{
			nType = 1;
		}
		else if(szType.equalsIgnoreCase("cos"))		
		{
			nType = 2;
		}
		else if(szType.equalsIgnoreCase("limit"))		
		{
			nType = 3;
			szType = "越限告警";
		}
		else if(szType.equalsIgnoreCase("sys"))
		{
			nType = 4;
			szType = "系统事件"; 
		}
		
		m_nType = nType;
		m_type = new ColorData(getTypeColor(nType), getTypeIcon(nType), szType);				
	}

	public ImageIcon getTypeIcon(int type)
	{
		switch (type)
		{
			case 1: return ICON_TYPE_SOE;	
			case 2: return ICON_TYPE_COS;
			case 3: return ICON_TYPE_LIMIT;
			case 4: return ICON_TYPE_EVENT;
			default: return null;
		}
	}
	
	//返回优先级颜色类型
	public Color getTypeColor(int type)
	{
		// The argument is ignored; the result is whatever setAlarmPriority last stored, null
		// before that.
		return mTypeColor;
	}
	
	//返回优先级颜色类型
	public Color getPriorityColor(String szPriority)
	{
		return mTypeColor;
	}
	
	public String getTypeName(int type)
	{
		switch (type)
		{
			case 1: return "SOE";	
			case 2: return "COS";
			case 3: return "LIMIT";
			case 4: return "SYS";
			default: return "";
		}
	}
	
	//返回告警ACK状态图标
	public ImageIcon getStatusIcon(int status)
	{
		// Only status 1 yields an icon; every other value shows none.
		switch (status)
		{
			case 0: return null;	
			case 1: return ICON_ACK;
			default: return null;
		}
	}
	
	//获得确认状态
	public boolean getStatus()
	{
		// The match is exact and case-sensitive, so the empty text from either constructor gives
		// false.
		String status = (String)m_ackFlag.m_data;
		if(status.equals("Ack"))
		{
			return true;
		}			
		else
		{
			return false;
		}
	}	
	
	public void setChangeData(String value)
	{
		// Only the field changes; the status entry in mlstColumnItem keeps its earlier value.
		m_status = value;
	}
	
	//从告警组复制属性
	public void setAlarmGroup(cAlarmGroup group)
	{
		// A null group changes nothing. Values are copied once, and the group name reaches the
		// table only if the layout is built afterwards.
		if(group == null)
			return;
		mAlarmGroup = group;		
		m_alarmGroupName = mAlarmGroup.mGroupName;
		mAutoAckFlag = mAlarmGroup.mAutoAckFlag;
		mAutoAckTime = mAlarmGroup.mAutoAckTime;
		mAutoRemoveFlag = mAlarmGroup.mAutoRemoveFlag;
		m_confirmOutput = mAlarmGroup.mConfirmOutput;
	}
	
	//SOE等改变状态
	public void setChangeStatus(int status)
	{

		String szAck = "UnAck";

		// Any status other than 1 counts as unacknowledged. Index 2 is the ack column of the
		// setColumnData layout, and set throws if no layout was built.
		if(status == 1)
			szAck = "Ack";
		m_ackFlag = new ColorData(null, getStatusIcon(status), szAck);
		mlstColumnItem.set(2, m_ackFlag);
	}
	
	//按setColumnHData的列布局改变确认状态
	public void setChangeHStatus(int status, String szPriority, Color szColor)
	{

		String szAck = "UnAck";

		if(status == 1)
			szAck = "Ack";
		// One color backs both the ack and priority cells; m_nPriority and mTypeColor are left
		// unchanged.
		m_ackFlag = new ColorData(szColor, getStatusIcon(status), szAck);
		mlstColumnItem.set(1, m_ackFlag);
		m_priority = new ColorData(szColor, null, szPriority);
		mlstColumnItem.set(19, m_priority);		
	}
	
	public void setAckUser(String user)
	{		
		m_user = user;
		// Index 14 is the user column of the setColumnData layout; the ack time and note setters
		// below use 15 and 16 of that layout.
		mlstColumnItem.set(14, m_user);
	}	
	
	public void setAckTime(String time)
	{
		m_acktime = time;
		mlstColumnItem.set(15, m_acktime);
	}
	
	public void setAckNote(String note)
	{
		m_acknote = note;
		mlstColumnItem.set(16, m_acknote);
	}
	
	public void updateAutoTick()
	{
		mAutoTicks++;
	}
	
	public boolean isAutoAck()
	{
		// Example: with mAutoAckTime 5, the fifth updateAutoTick makes this true, and with 0 it is
		// true at once. mAutoAckFlag is not checked here.
		if(mAutoTicks >= mAutoAckTime)
			return true;
		
		return false;		
	}
}
