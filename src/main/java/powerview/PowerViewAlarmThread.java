/*
 * Background poller that, once a second, pulls all SOE/COS and limit events from the main view's
 * ScadaObj, turns each into a RealAlarmData, and pushes the combined list to every registered
 * system alarm window and real-time alarm table. Each record gets station, bay, group, description
 * and priority for its point through mMysqlDB. When a local database is set, each event is also
 * written there as a cos, soe or alm row. setMainWin must be called before startThread, because
 * every pass reads mMainView. Windows are fed only after all events convert, so one failing event
 * drops that whole pass; the exception is printed and the loop goes on after the next sleep.
 */
package powerview;

import java.text.SimpleDateFormat;
import java.util.Vector;

import velsalio.ScadaObj;

/**
 * 实时告警线程: 取SCADA的SOE/COS和越限告警, 送各实时告警窗口, 并记录到本地数据库
 */
public class PowerViewAlarmThread
	implements Runnable
{
	/**
	 * Created with the object but started only by startThread; starting it a second time throws
	 * IllegalThreadStateException.
	 */
	Thread alarm_thread = new Thread(this);
	PowerView mMainView;
	Vector mlstAlarmWin = new Vector();      // cRAlarmtables
	Vector mlstSysAlarmWin = new Vector();   // PowerViewSysAlarm
	Vector mlstHisAlarmWin = new Vector();   // cHAlarmtables
	SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public void setMainWin(PowerView win)
	{
		mMainView = win;
	}

	public void startThread()
	{
		alarm_thread.start();
	}

	public void addAlarmWin(cRAlarmtables win)
	{
		mlstAlarmWin.add(win);
	}

	public void addSysAlarmWin(PowerViewSysAlarm win)
	{
		mlstSysAlarmWin.add(win);
	}

	public void addHistoryAlarmWin(cHAlarmtables win)
	{
		mlstHisAlarmWin.add(win);
	}

	/**
	 * Returns the live field, so callers see and can change the registered windows.
	 */
	public Vector getHisAlarmWin()
	{
		return mlstHisAlarmWin;
	}

	public void run()
	{
		while(true)
		{
			try
			{
				Thread.sleep(1000);

				ScadaObj scada = mMainView.mScadaObj;
				// Each pass starts with empty vectors, which the SCADA getters are given and the
				// code then reads events from.
				Vector lstSoe = new Vector();
				Vector lstLimit = new Vector();
				scada.GetAllSoeEvent(lstSoe);
				scada.GetAllLimitEvent(lstLimit);

				// SOE/COS records come first, then limit records, in the single list every window
				// receives.
				Vector lstData = new Vector();
				for(int i=0; i<lstSoe.size(); i++)
					lstData.add(getSoeData((Vector)lstSoe.get(i)));
				for(int i=0; i<lstLimit.size(); i++)
					lstData.add(getLimitData((Vector)lstLimit.get(i)));

				for(int i=0; i<mlstSysAlarmWin.size(); i++)
					((PowerViewSysAlarm)mlstSysAlarmWin.get(i)).getRealData(lstData);
				for(int i=0; i<mlstAlarmWin.size(); i++)
				{
					cRAlarmtables win = (cRAlarmtables)mlstAlarmWin.get(i);
					win.getRealData(lstData);
					win.checkAutoConfirm();   // 每秒一个自动确认计时
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	// 事件项: 类型/事件号, 日期, 时间, 毫秒, 设备, 点名, ...
	RealAlarmData getPointData(Vector evt) throws Exception
	{
		// Holds the fields common to both event kinds; any lookup or parse failure here propagates
		// and aborts the pass.
		RealAlarmData data = new RealAlarmData();
		String tag = (String)evt.get(5);
		data.mPTIndex = tag;
		// Parsing then formatting rewrites the date with two-digit month and day; text that does
		// not parse as year-month-day throws.
		data.mDate = mDateFormat.format(mDateFormat.parse(evt.get(1).toString()));
		// Milliseconds are appended without padding: a time of 10:00:00 with 250 ms reads
		// 10:00:00.250, but with 5 ms it reads 10:00:00.5.
		data.mTime = evt.get(2) + "." + evt.get(3);
		data.mDeviceName = (String)evt.get(4);
		data.mStationName = mMainView.mMysqlDB.getPointStationName(tag);
		data.mBayName = mMainView.mMysqlDB.getPointBayName(tag);
		data.mGroupName = mMainView.mMysqlDB.getPointGroupName(tag);
		data.mDescribe = mMainView.mMysqlDB.getPointDescription(tag);
		// The stored priority is shifted up by one, so a database priority of 0 shows as 1.
		data.mAlarmPriority = mMainView.mMysqlDB.getPointAlarmPriority(tag) + 1;
		return data;
	}

	// SOE/COS: ..., 状态, 值类型
	RealAlarmData getSoeData(Vector evt) throws Exception
	{
		RealAlarmData data = getPointData(evt);
		// Any first field other than COS, in any letter case, counts as SOE.
		data.mType = "COS".equalsIgnoreCase((String)evt.get(0)) ? "COS" : "SOE";
		// The status arrives as text and is parsed, while the millisecond field below is read as
		// an Integer.
		data.mStatusValue = Integer.parseInt((String)evt.get(6));
		data.mStatus = mMainView.mMysqlDB.getPointStatusName(data.mPTIndex, data.mStatusValue);

		if(mMainView.mMysqlDB_Local != null)
		{
			// cos is assignable to soe, so one row object serves both kinds and the instanceof
			// test picks the insert call.
			soe row = data.mType.equals("COS") ? new cos() : new soe();
			// GetGLPTID hands back the point id through this one-element array.
			long[] id = new long[1];
			mMainView.mDB.GetGLPTID(data.mPTIndex, id);
			row.m_nPointID = id[0];
			row.m_nStatus = data.mStatusValue;
			row.m_szDate = data.mDate;
			// The local row keeps time and milliseconds apart, unlike the combined mTime shown in
			// the windows.
			row.m_szTime = evt.get(2).toString();
			row.m_nMSecond = ((Integer)evt.get(3)).intValue();
			if(row instanceof cos)
				mMainView.mMysqlDB_Local.insertCos((cos)row);
			else
				mMainView.mMysqlDB_Local.insertSoe(row);
		}
		return data;
	}

	// 越限: ..., 告警类型, 是否返回, 告警值
	RealAlarmData getLimitData(Vector evt) throws Exception
	{
		RealAlarmData data = getPointData(evt);
		data.mType = "LIMIT";
		data.mLimitAlarmType = ((Integer)evt.get(6)).intValue();
		data.mLimitAlarmTypeName = mMainView.mMysqlDB.getPointAlarmName(data.mPTIndex, data.mLimitAlarmType);
		// Limit events carry typed objects: element 6 is an Integer, element 7 a Boolean restore
		// flag, and element 8 any value rendered with toString. Any other type throws
		// ClassCastException.
		data.mLimitAlarmRestore = ((Boolean)evt.get(7)).booleanValue();
		data.mLimitAlarmValue = evt.get(8).toString();

		if(mMainView.mMysqlDB_Local != null)
		{
			alm row = new alm();
			long[] id = new long[1];
			mMainView.mDB.GetGLPTID(data.mPTIndex, id);
			row.m_nPointID = id[0];
			row.m_nAlarmType = data.mLimitAlarmType;
			row.m_bStatus = data.mLimitAlarmRestore;
			row.m_szAlarmValue = data.mLimitAlarmValue;
			row.m_szDate = data.mDate;
			row.m_szTime = evt.get(2).toString();
			row.m_nMSecond = ((Integer)evt.get(3)).intValue();
			mMainView.mMysqlDB_Local.insertAlm(row);
		}
		return data;
	}
}
