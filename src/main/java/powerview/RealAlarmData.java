/*
 * Holds one real-time alarm record in public fields; the constructor sets every string except
 * mLimitAlarmValue to empty, so those strings start out non-null.
 */
package powerview;

class RealAlarmData
{
	public int      mAlarmType;
	
	public String	mType;
	public String   mDate;
	public String   mTime;
	public String   mPTIndex;
	public String   mMGName;
	public String   mStatus;
	public String   mStationName;
	public String   mBayName;
	public String   mGroupName;
	public String   mDeviceName;
	public String   mDescribe;
	public int   mAlarmPriority;
	public int      mStatusValue =-1;    // 保存实时告警状态值
	
	public String	mLimitAlarmTypeName; // 保存越限告警类型
	public int		mLimitAlarmType;     // 保存越限告警类型代码
	public boolean  mLimitAlarmRestore;  // 越限告警是否回复
	public String   mLimitAlarmValue;    // 保存越限告警值
	
	public RealAlarmData(){
		mType        = "";
		mDate        = "";
		mTime        = "";
		mPTIndex     = "";
		mMGName      = "";
		mStatus      = "";
		mStationName = "";
		mBayName     = "";
		mGroupName   = "";
		mDeviceName  = "";
		mDescribe    = "";
		
		mLimitAlarmTypeName = "";
		
	}
}
