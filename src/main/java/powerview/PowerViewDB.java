package powerview;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

import velsalio.ClientDB;

/**
 * Access to the historical event database (cos, soe, alarm and system events).
 */
public class PowerViewDB {

	/** JDBC driver class */
	private String mDriver;

	/** MySQL JDBC URL prefix */
	private String mURL;

	/** Database server IP */
	private String mIP;

	/** Database name */
	private String mDBName;

	/** Database user name */
	private String mUserName;

	/** Database password */
	private String mPassWord;
	
	/** Whether the connection is believed to be open */
	private boolean mConnectionFlag;

	/** Last error message */
	public String mMessage;
	
	protected Connection mConn;

	protected Statement mStatement;

	protected String mSql;

	private PreparedStatement mQueryStatement;

	private HashMap m_hPtpsdMap, m_hPtaiMap, m_hPtdiMap, m_hPtciMap, m_hPtaoMap, m_hPtdoMap, m_hPtevtMap, m_hPtiedMap, m_hUsrMap,
    m_hStationMap, m_hGroupNameMap, m_hBayNameMap, m_hPtstsMap;
	
	public ClientDB mRealDB;
	private boolean mLocalDBFlag;
	public String m_szStationName = "";
	
	public PowerViewDB(String nIP) {
		mDriver = "com.mysql.jdbc.Driver";
		mURL = "jdbc:mysql:";	
		mIP=nIP;
		mDBName = "dap";
		mUserName = "dap";
		
	    if(!nIP.equalsIgnoreCase("127.0.0.1"))
	    {
	    	mPassWord="<db-password>";
	    }
	    else
	    	mPassWord="";
	   
		mMessage = "";
		mSql = "";
		mConnectionFlag = false;
		
		m_hPtpsdMap = new HashMap();
		m_hPtaiMap = new HashMap();
		m_hPtdiMap = new HashMap();
		m_hPtciMap = new HashMap();
		m_hPtaoMap = new HashMap();
		m_hPtdoMap = new HashMap();
		m_hPtevtMap = new HashMap();
		m_hPtiedMap = new HashMap();
		m_hUsrMap = new HashMap();
		m_hBayNameMap = new HashMap();
		m_hStationMap = new HashMap();
		m_hGroupNameMap = new HashMap();
		m_hPtstsMap = new HashMap();
	}
	
	public void setIP(String nIP)
	{
		mIP = nIP;
	}
	
	public String getIP()
	{
		return mIP;
	}
	
	public void setStation(String szStationName)
	{
		m_szStationName = szStationName;
	}
	
	public void setRealDB(ClientDB db)
	{
		mRealDB = db;
	}

	public void setDB(String nDBStr, String nUserName, String nPassWord) {
		mDBName = nDBStr;
		mUserName = nUserName;
		mPassWord = nPassWord;
	}

	public String getDBName() {
		return mDBName;
	}

	public String getUserName() {
		return mUserName;
	}

	public String getPassWord() {
		return mPassWord;
	}

	/** @return the full JDBC URL */
	public String getURL() {
		return mURL + "//" + getIP() + "/" + getDBName() + "?useUnicode=true&characterEncoding=gb2312";
	}
	
	public void setLocalDB(boolean flag)
	{
		mLocalDBFlag = flag;
		if(mLocalDBFlag){
			mPassWord="";
		}
	}
	
	/** Opens the connection and its statement. */
	public synchronized boolean StartDB() {
		boolean bRet = false;
		try {
			Class.forName(mDriver);
			System.out.println(getURL() + getUserName());
			mConn = DriverManager.getConnection(getURL(), getUserName(),getPassWord());			
			mStatement = mConn.createStatement();
			mConnectionFlag = true;
			bRet = true;
		} catch (ClassNotFoundException e) {
			mConnectionFlag = false;
			mMessage = e.getMessage();
		} catch (SQLException e) {
			mConnectionFlag = false;
			mMessage = e.getMessage();
		}
		return bRet;
	}
	
	/** Closes the statement and the connection. */
	public synchronized boolean StopDB() {
		boolean bRet = false;
		try {
			if (mStatement != null) {
				mStatement.close();
			}
			if (mConn != null) {
				mConn.close();
			}
			mConnectionFlag = false;
			bRet = true;
		} catch (SQLException e) {
			mMessage = e.getMessage();
		}
		return bRet;
	}
	
	public void setConnectionFlag(boolean b) {
		mConnectionFlag = b;
	}
	
	/** Reconnects when the connection is marked as lost. */
	public boolean getConnectionFlag() 
	{
		if (!mConnectionFlag) {
		    try {
		        if (mStatement != null) {
		            mStatement.close();
		        }
		        if (mConn != null) {
		            mConn.close();
		        }
		    }
		    catch (SQLException e) {
		        mStatement = null;
		        mConn = null;
		    }
		    StartDB();
		}
		return mConnectionFlag;
	}
	
	/** @return mStatement*/
	public Statement getStatement() {
		return mStatement;
	}

	/** @return mSql*/
	public String getLastSql() {
		return mSql;
	}

	/** @return mMessage*/
	public String getLastErrorMessage() {
		return mMessage;
	}

	private ResultSet executeDateRangeQuery(boolean bDateRange, String nStartDate, String nStopDate) throws SQLException {
		if (mQueryStatement != null) {
			mQueryStatement.close();
			mQueryStatement = null;
		}
		mQueryStatement = mConn.prepareStatement(mSql);
		if (bDateRange) {
			mQueryStatement.setString(1, nStopDate);
			mQueryStatement.setString(2, nStartDate);
		}
		return mQueryStatement.executeQuery();
	}

	/**
	 * Updates a historical event record, chosen by its alarm type.
	 * 
	 * @return true on success
	 */
	public synchronized boolean updataHisEventData(hisAlarmData data) {
		boolean bRet = false;
		if (data == null)
			return bRet;

		String evtType = data.m_szAlarmType;

		if (evtType.equalsIgnoreCase("SOE")) // SOE
		{
			bRet = updateSoe(data);
		} else if (evtType.equalsIgnoreCase("COS")) // COS
		{
			bRet = updateCos(data);
		} else if (evtType.equalsIgnoreCase("LIMIT")) // ALARM
		{
			bRet = updateAlm(data);
		}

		return bRet;
	}

	/**
	 * Updates a historical event record of the point with the given ID.
	 * 
	 * @return true on success
	 */
	public synchronized boolean updateHisEventData(String szType,
			String szID, String szDate, String szTime, int nMSecond,
			String szUser, String szNote, String szDateTime) {
		boolean bRet = false;

		long tagid[] = new long[1];
		if (!mRealDB.GetGLPTID(szID, tagid)) {
			return bRet;
		}

		hisAlarmData nData = new hisAlarmData();
		nData.m_szAlarmType = szType;
		nData.m_nPointID = tagid[0];
		nData.m_szDate = szDate;
		nData.m_szTime = szTime;
		nData.m_nMSecond = nMSecond;
		nData.m_szUser = szUser;
		nData.m_szNote = szNote;
		nData.m_szDateTime = szDateTime;

		String evtType = nData.m_szAlarmType;

		if (evtType.equalsIgnoreCase("SOE")) // SOE
		{
			bRet = updateSoe(nData);
		} else if (evtType.equalsIgnoreCase("COS")) // COS
		{
			bRet = updateCos(nData);
		} else if (evtType.equalsIgnoreCase("LIMIT")) // ALARM
		{
			bRet = updateAlm(nData);
		}

		return bRet;
	}

	/**
	 * Reads historical events of the given type into result.
	 * 
	 * @param evtType
	 *            ALL, SOE, COS, LIMIT or SYS
	 * @param nStartDate
	 *            start date and time
	 * @param nStopDate
	 *            stop date and time
	 * @param result
	 *            receives hisAlarmData items
	 * @return true on success
	 */
	public synchronized boolean getHisEventData(String evtType, Vector condition, String nStartDate,
			String nStopDate, Vector result) {
		boolean bRet = false;
		if (result == null)
			return bRet;

		ResultSet mResult = null;
		if (evtType.equalsIgnoreCase("ALL")) // ALL
		{
			int nPsdNum = 0;

			// PSD COS
			nPsdNum = getCosCountOfPsd("%", nStartDate, nStopDate);
			mResult = getCosOfPsd("%", nStartDate, nStopDate, "0", new Integer(
					nPsdNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "cos";
						data.setCosAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}
			// COS
			int nCosNum = 0;
			nCosNum = getCosCountOfIed("%", nStartDate, nStopDate);
			mResult = getCosOfIed("%", nStartDate, nStopDate, "0", new Integer(
					nCosNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "cos";
						data.setCosAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}
			// SOE
			int nSoeNum = 0;
			nSoeNum = getSoeCountOfIed("%", nStartDate, nStopDate);
			mResult = getSoeOfIed("%", nStartDate, nStopDate, "0", new Integer(
					nSoeNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "soe";
						data.setSoeAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}
			// ALM
			int nAlmNum = 0;
			nAlmNum = getAlmCountOfIed("%", nStartDate, nStopDate);
			mResult = getAlmOfIed("%", nStartDate, nStopDate, "0", new Integer(
					nAlmNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "limit";
						data.setAlmAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}
			
		// SYS
			int nSysNum = 0;
			nSysNum = getSysEventCount("%", nStartDate, nStopDate);
			mResult = getSysEvent("%", nStartDate, nStopDate, "0", new Integer(
						nSysNum).toString());
				if (mResult != null) {
					try {
						while (mResult.next()) {
							hisAlarmData data = new hisAlarmData();
							data.m_szAlarmType = "sys";
							data.setSysAlarmData(mResult);
							result.add(data);
						}
						mResult.close();
					} catch (Exception e) {
						return bRet;
					}
				}

			bRet = true;
		} else if (evtType.equalsIgnoreCase("SOE")) // SOE
		{
			int nSoeNum = 0;
			nSoeNum = getSoeCountOfIed("%", nStartDate, nStopDate);
			mResult = getSoeOfIed("%", nStartDate, nStopDate, "0", new Integer(
					nSoeNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "soe";
						data.setSoeAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}
			bRet = true;
		} else if (evtType.equalsIgnoreCase("COS")) // COS
		{
			int nPsdNum = 0;

			// PSD COS
			nPsdNum = getCosCountOfPsd("%", nStartDate, nStopDate);
			mResult = getCosOfPsd("%", nStartDate, nStopDate, "0", new Integer(
					nPsdNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "cos";
						data.setCosAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}
			// COS
			int nCosNum = 0;
			nCosNum = getCosCountOfIed("%", nStartDate, nStopDate);
			mResult = getCosOfIed("%", nStartDate, nStopDate, "0", new Integer(
					nCosNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "cos";
						data.setCosAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}

			bRet = true;
		} else if (evtType.equalsIgnoreCase("LIMIT")) // ALARM
		{
			int nAlmNum = 0;
			nAlmNum = getAlmCountOfIed("%", nStartDate, nStopDate);
			mResult = getAlmOfIed("%", nStartDate, nStopDate, "0", new Integer(
					nAlmNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "limit";
						data.setAlmAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}

			bRet = true;
		} else if (evtType.equalsIgnoreCase("SYS")) // SYS
		{
			int nSysNum = 0;
			nSysNum = getSysEventCount("%", nStartDate, nStopDate);
			mResult = getSysEvent("%", nStartDate, nStopDate, "0", new Integer(
					nSysNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "sys";
						data.setSysAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}
		}
			
		return bRet;
	}
	
	/**
	 * Reads historical system events into result.
	 * 
	 * @param nStartDate
	 *            start date and time
	 * @param nStopDate
	 *            stop date and time
	 * @param result
	 *            receives hisAlarmData items
	 */
	public synchronized boolean getHisSysEventData(Vector condition, String nStartDate,
			String nStopDate, Vector result) {
		boolean bRet = false;
		if (result == null)
			return bRet;

		ResultSet mResult = null;
		
			// SYS
		int nSysNum = 0;
		nSysNum = getSysEventCount("%", nStartDate, nStopDate);
		mResult = getSysEvent("%", nStartDate, nStopDate, "0", new Integer(
					nSysNum).toString());
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "sys";
						data.setSysAlarmData(mResult);
						result.add(data);
					}
					mResult.close();
				} catch (Exception e) {
					return bRet;
				}
			}
			
		return bRet;
	}
	
	
	public synchronized ResultSet getCosOfIed(String nIedID, String nStartDate, String nStopDate, String nCurrentNo,String nRowNums) {

		ResultSet mResult = null;
		if (getConnectionFlag()) {
			if (mRealDB == null) return null;
			
			mSql = "select ";
			mSql += "PointID,";
			mSql += "Status,";
			mSql += "ADate,ATime,AMSecond,";
			mSql += "AckFlag,ConfirmDateTime,User,Note,";
			mSql += "concat(ADate,' ',ATime,'.',AMSecond) as 'Time'";
			mSql += " from cos";

			mSql += " where";
			
			if(nIedID == "%")
			{
				mSql += " PointID&127>=1 and PointID&127<=124"; //rsid-->1~124
				mSql += " and ((PointID&16256)>>7)>=0 and ((PointID&16256)>>7)<=123"; //MGID-->0~123
				mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15"; //DataType-->0~15
				mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383"; //ID-->1~16383
			}
			else
			{
				int[] rsid=new int[1];
				int[] mgid=new int[1];
				if(!mRealDB.GetRSID(nIedID, rsid))
				{
					return null;
				}
	            if(!mRealDB.GetMGID(nIedID, mgid)){
	            	return null;
	            }

				mSql+=" PointID&127=" + String.valueOf(rsid[0]);
				mSql+=" and ((PointID&16256)>>7)=" + String.valueOf(mgid[0]);
				mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";
				mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";
			}
			
			boolean bDateRange = nStartDate != "" && nStopDate != "";
			if (bDateRange) {
				mSql += " and concat(ADate, ' ', ATime) <= ?";
				mSql += " and concat(ADate, ' ', ATime) >= ?";
			}
			mSql += " order by Time DESC";
			try {
				mSql += " LIMIT " + Long.parseLong(nCurrentNo) + "," + Long.parseLong(nRowNums);
			} catch (NumberFormatException e) {
				mMessage = e.getMessage();
				return null;
			}

			try {
				mResult = executeDateRangeQuery(bDateRange, nStartDate, nStopDate);

			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
			}
		}
		return mResult;
	}
	
	
	public synchronized ResultSet getCosOfPsd(String nID, String nStartDate, String nStopDate, String nCurrentNo,String nRowNums) {

		ResultSet mResult = null;
		if (getConnectionFlag()) {
			if (mRealDB == null) return null;
			
			mSql = "select ";
			mSql += "PointID,";
			mSql += "Status,";
			mSql += "ADate,ATime,AMSecond,";
			mSql += "AckFlag,ConfirmDateTime,User,Note,";
			mSql += "concat(ADate,' ',ATime,'.',AMSecond) as 'Time'";
			mSql += " from cos";

			mSql += " where";
			
			if(nID == "%")
			{
				mSql += " PointID&127=0";  // LocalServer-->0
				mSql += " and ((PointID&16256)>>7)>=0 and ((PointID&16256)>>7)<=1"; //LPG-->0-1
				mSql += " and ((PointID&245760)>>14)=0"; //LPSD-->0				
				mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383"; //ID-->1~16383
			}
			else
			{
				int[] rsid=new int[1];
				int[] mgid=new int[1];
				if(!mRealDB.GetRSID(nID, rsid))
				{
					return null;
				}
				
	            if(!mRealDB.GetMGID(nID, mgid))
	            {
	            	return null;
	            }

				mSql += " PointID&127=" + String.valueOf(rsid[0]);
				mSql += " and ((PointID&16256)>>7)=" + String.valueOf(mgid[0]);
				mSql += " and ((PointID&245760)>>14)=0";
				mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";
			}
			
			boolean bDateRange = nStartDate != "" && nStopDate != "";
			if (bDateRange) {
				mSql += " and concat(ADate, ' ', ATime) <= ?";
				mSql += " and concat(ADate, ' ', ATime) >= ?";
			}
			mSql += " order by Time DESC";
			try {
				mSql += " LIMIT " + Long.parseLong(nCurrentNo) + "," + Long.parseLong(nRowNums);
			} catch (NumberFormatException e) {
				mMessage = e.getMessage();
				return null;
			}

			try {
				mResult = executeDateRangeQuery(bDateRange, nStartDate, nStopDate);

			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
			}
		}
		return mResult;
	}
	
	public synchronized int getCosCountOfIed(String nIedID, String nStartDate, String nStopDate) {
		int iRet = 0;
		
		if (getConnectionFlag()) {
			
			if (mRealDB == null) return iRet;
			
			mSql="select";
			mSql += " count(*) as 'Count'";
			mSql += " from cos ";
			mSql += " where";
			
			if(nIedID == "%")
			{
				mSql += " PointID&127>=1 and PointID&127<=124"; //rsid-->1~124
				mSql += " and ((PointID&16256)>>7)>=0 and ((PointID&16256)>>7)<=123"; //MGID-->0~123
				mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15"; //DataType-->0~15
				mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383"; //ID-->1~16383
			}
			else
			{
				int[] rsid=new int[1];
				int[] mgid=new int[1];
				if(!mRealDB.GetRSID(nIedID, rsid))
				{
					return iRet;
				}
				
				if(!mRealDB.GetMGID(nIedID, mgid))
	            {
	            	return iRet;
	            }

				mSql += " PointID&127=" + String.valueOf(rsid[0]);
				mSql += " and ((PointID&16256)>>7)=" + String.valueOf(mgid[0]);
				mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";
				mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";
			}
					
			boolean bDateRange = nStartDate != "" && nStopDate != "";
			if (bDateRange) {
				mSql += " and concat(ADate, ' ', ATime) <= ?";
				mSql += " and concat(ADate, ' ', ATime) >= ?";
			}

			ResultSet mResult = null;
			int mCount = 0;
			try {
				mResult = executeDateRangeQuery(bDateRange, nStartDate, nStopDate);
				if (mResult.next()) {
					mCount = mResult.getInt("Count");
					iRet = mCount;
				}
				mResult.close();
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
			}

		}// end of if

		return iRet;
	}
	
}
