/*
 * Holds one tag's value and logging settings and decides, for each new sample, whether it should
 * be written to history.
 */
package powerview;

class cHDataItem
{
	String 		mszHostA;
	String 		mszHostB;
	
	long 		mTagID;
	String      mszDate = "";
    String      mszTime = "";
	
	float  		mValue;
	int	   		mValueType;
	String 		mTimeStamp;
	int        	mLogType;
	float 		mLogTime;
	float		mLogRatio;
	float		mOldValue;
	long       	mLastTickCount;
	
	public cHDataItem()
	{
		mValue = 0;
		mLastTickCount = PowerViewUtil.GetTickCount();
	
	}
	/**
	 * Mode 1 logs when the change since the last logged value exceeds mLogRatio. Mode 2 logs once
	 * mLogTime minutes, cut to an int first, have passed; 1.5 becomes 60000 ms. Each baseline
	 * moves only when logging.
	 */
	public boolean isNeedToLog(float nowValue,long nowTick){
		boolean bRet=false;
		switch(mLogType){
		  case 0: //不记录
			  bRet=false; 
			  break;
		  case 1: //按变化量记录
			  if(Math.abs(nowValue-mOldValue)>mLogRatio){
				  bRet=true;
				  mOldValue=nowValue;
			  }
			  break;
		  case 2: //按时间间隔（分钟）记录
			  if(nowTick-mLastTickCount>=(int)mLogTime*60*1000){
				  bRet=true;
				  mLastTickCount=nowTick;
		      }
			  break;
		  default: break; 	  
		}
		return bRet;
	}

}
