/*
 * Holds one point's data for a table row. setColumnData copies nine fields into mlstColumnItem,
 * with matching headers in mColumnKeyword. The setChange methods then update both a field and its
 * fixed slot in that list.
 */
package powerview;

import java.awt.Color;
import java.util.Vector;

class TableViewData
{
	public String		mID;
	public String		mStation;
	public String		mDevice;
	public String		mBay;
	public String		mGroup;
    public String       mGroupID;
	public String		mPName;
	public String		mType;
	public String		mDescribe;
	public ColorData		mValue;
	public ColorData			mQuality;
	public String		mModifyDate;
	public String		mModifyTime;
	
	public Vector	mlstColumnItem = new Vector();
	
	public String   mPTIndex;
	
	public Vector   mColumnKeyword = new Vector();
    public long     mTagID;
	
	public TableViewData()
	{
		
	}
	
	/**
	 * Must run once before any setChange method, because those write to slots 5 to 8; a second
	 * call appends another nine entries. Values are captured at call time, so a later setValue
	 * does not reach the list.
	 */
	public void setColumnData()
	{
		mlstColumnItem.add(mID);
		mColumnKeyword.add("序号");
		
		mlstColumnItem.add(mBay);
		mColumnKeyword.add("间隔名");
		
		mlstColumnItem.add(mGroup);
		mColumnKeyword.add("组");
		
		mlstColumnItem.add(mPName);
		mColumnKeyword.add("点名");
		
		mlstColumnItem.add(mDescribe);
		mColumnKeyword.add("描述");
		
		mlstColumnItem.add(mValue);
		mColumnKeyword.add("值");
		
		mlstColumnItem.add(mQuality);
		mColumnKeyword.add("品质");
		
		mlstColumnItem.add(mModifyDate);
		mColumnKeyword.add("修改日期");
		
		mlstColumnItem.add(mModifyTime);
		mColumnKeyword.add("修改时间");
	}
	
	public void setStation(String station)
	{
		mStation = station;
	}
	
	public String getStation()
	{
		return mStation;
	}
	
	public void setDevice(String device)
	{
		mDevice = device;
	}
	
	public String getDevice()
	{
		return mDevice;
	}
	
	public void setBay(String bay)
	{
		mBay = bay;
	}
	
	public String getBay()
	{
		return mBay;
	}
	
	public void setGroup(String group)
	{
		mGroup = group;
	}
	
	public String getGroup()
	{
		return mGroup;
	}
	
	public void setType(String type)
	{
		mType = type;
	}
	
	public String getType()
	{
		return mType;
	}
	
	public void setDescribe(String desc)
	{
		mDescribe = desc;
		
	}
	
	public String getDescribe()
	{
		return mDescribe;
	}
	
	public void setValue(String value)
	{
		// New values are shown in yellow.
		mValue = new ColorData(Color.yellow, null, value);
	}
	
	public String getValue()
	{
		// Requires setValue or setChangeValue to have run first; otherwise mValue is null.
		return (String)mValue.m_data;
	}
	
	/**
	 * Case-insensitive linear search of the headers: "值" gives 5 and an unknown name gives -1.
	 */
	public int getColumnIndex(String name)
	{	
		int i = 0;
		for(i = 0; i < mColumnKeyword.size(); i++)
		{
			String columnName = (String)mColumnKeyword.get(i);
			
			if(columnName.equalsIgnoreCase(name))
				break;
		}
		
		if(i < mColumnKeyword.size())
			return i;
		
		return -1;
	}
	
	public void setChangeValue(Color color, String newValue)
	{
		mValue = new ColorData(color, null, newValue);
		// Slot 5 is the value column, slot 6 quality, slot 7 date and slot 8 time, following
		// setColumnData's order.
		mlstColumnItem.set(5, mValue);
	}
	
	public void setChangeQuality(Color color, String newQuality)
	{
		mQuality = new ColorData(color, null, newQuality);
		mlstColumnItem.set(6, mQuality);
	}
	
	public void setChangeDate(String date)
	{
		mlstColumnItem.set(7, date);
		mModifyDate = date;
	}
	
	public void setChageTime(String time)
	{
		mlstColumnItem.set(8, time);
		mModifyTime = time;
	}
	
}
