/*
 * Wraps one MySQL connection to the dap database and serves everything the rest of the program
 * reads or writes there: COS, SOE, alarm and system event history, per-day hdata trend tables, the
 * point configuration tables, users, and schema creation and cleanup. Nearly every database method
 * first calls getConnectionFlag, which reopens the connection when an earlier SQLException cleared
 * the flag; each failure leaves its message in mMessage and the SQL text in mSql. getDataToLocal
 * copies the point, IED, user and status tables into HashMaps, and the getPoint*, getIED* and
 * cached name-list methods then answer from memory, using mRealDB to turn tag strings into the
 * numeric keys. Methods that return a ResultSet hand back a result still tied to mStatement or
 * mQueryStatement, so the caller must finish reading it before making the next query on this
 * object.
 */
package powerview;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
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
	
	/**
	 * Opened by StartDB and closed by StopDB or by getConnectionFlag before a reconnect. The
	 * prepared statements in the user, station and name-list methods are created from it through
	 * mStatement.getConnection(), so they always use whichever connection is current.
	 */
	protected Connection mConn;

	/**
	 * One Statement shared by most queries, inserts and DDL. Under JDBC, running a new statement
	 * closes the ResultSet of the previous one. Results returned by getSoeOfIed, getSysEvent,
	 * getAlmOfIed and getFdataOfIed must therefore be read completely before any other method here
	 * runs a query.
	 */
	protected Statement mStatement;

	/**
	 * SQL text most recently built. Every query method overwrites it, and getLastSql returns it.
	 * It is only meaningful right after the call whose failure is being examined.
	 */
	protected String mSql;

	/**
	 * Prepared statement behind the last executeDateRangeQuery call. It stays open after that call
	 * so the ResultSet handed to the caller of getCosOfIed or getCosOfPsd is still readable. It is
	 * closed at the start of the next such call.
	 */
	private PreparedStatement mQueryStatement;

	/**
	 * Caches filled by getDataToLocal. The point maps are keyed by Long PointID, m_hPtiedMap by
	 * Long IED ID, m_hUsrMap by Long UID and m_hPtstsMap by Long PointID. The station, group and
	 * bay maps store each name as both key and value, so they work as sets. Entries are only added
	 * or replaced, never removed.
	 */
	private HashMap m_hPtpsdMap, m_hPtaiMap, m_hPtdiMap, m_hPtciMap, m_hPtaoMap, m_hPtdoMap, m_hPtevtMap, m_hPtiedMap, m_hUsrMap,
    m_hStationMap, m_hGroupNameMap, m_hBayNameMap, m_hPtstsMap;
	
	/**
	 * Lookup object used through GetGLPTID, GetRSID, GetMGID and GetTYPEID. These fill the
	 * one-element arrays, or return the type IDs, that the code then uses in WHERE clauses and as
	 * cache keys. It must be set with setRealDB before any tag-based method runs.
	 */
	public ClientDB mRealDB;
	/**
	 * Written only by setLocalDB. Its one effect in this class is the password reset done there.
	 */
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
		
		// The thirteen caches start empty, so lookups made before getDataToLocal return their
		// defaults, such as 'Unknown', an empty string, 0 or false.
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
	
	/**
	 * Only changes the host that getURL builds for the next StartDB. An open connection keeps its
	 * original host until it fails or is reopened.
	 */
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

	/**
	 * Like setIP, this takes effect at the next connect. A later setLocalDB(true) blanks the
	 * password set here.
	 */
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
	
	/**
	 * Turning local mode on blanks the password for later connects. Turning it off does not
	 * restore the earlier password; setDB has to supply it again.
	 */
	public void setLocalDB(boolean flag)
	{
		mLocalDBFlag = flag;
		if(mLocalDBFlag){
			mPassWord="";
		}
	}
	
	/** Opens the connection and its statement. */
	public synchronized boolean StartDB() {
		// Loads the driver class, connects with getURL, getUserName and getPassWord, and creates
		// the shared mStatement. The flag becomes true only when all three steps succeed. A
		// missing driver or a refused connection stores the message in mMessage and returns false,
		// leaving the flag false so the next getConnectionFlag tries again.
		boolean bRet = false;
		try {
			Class.forName(mDriver);
			// Prints the URL and user name to standard output on every connect, including each
			// automatic reconnect made by getConnectionFlag.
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
		// Closes the statement and the connection and clears the flag, but the fields still point
		// at the closed objects. The next database method calls getConnectionFlag, which
		// reconnects, so StopDB pauses access rather than ending it. If a close throws, the flag
		// keeps its old value and false is returned.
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
	
	/**
	 * Every query method calls this with false after an SQLException. That makes the next
	 * getConnectionFlag close and reopen the connection, however minor the original error was.
	 */
	public void setConnectionFlag(boolean b) {
		mConnectionFlag = b;
	}
	
	/** Reconnects when the connection is marked as lost. */
	public boolean getConnectionFlag() 
	{
		// Runs before almost every database call. When the flag is false it closes the remaining
		// statement and connection and calls StartDB, so a failed query costs one reconnect on the
		// next call. It returns the flag after that attempt, for example false while the server is
		// still unreachable, and callers then skip their SQL.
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
		        // If closing fails, the old objects are dropped so StartDB replaces them either
		        // way.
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

	/**
	 * Runs mSql as a prepared statement, binding the two placeholders that the cos builders
	 * append. Parameter 1 fills the '<= ?' upper bound and parameter 2 the '>= ?' lower bound,
	 * which is why the stop date is bound before the start date. With bDateRange false, mSql has
	 * no placeholders and nothing is bound.
	 */
	private ResultSet executeDateRangeQuery(boolean bDateRange, String nStartDate, String nStopDate) throws SQLException {
		// Closing the previous prepared statement also closes the ResultSet it produced. A cos
		// ResultSet returned earlier therefore becomes unreadable once the next cos query or cos
		// IED count runs.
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
		// Dispatches on m_szAlarmType, ignoring case: SOE goes to updateSoe, COS to updateCos and
		// LIMIT to updateAlm. Any other type, including the 'sys' records that getHisEventData
		// produces, returns false without touching the database. The lower-case types that
		// getHisEventData writes match here, so records read back can be acknowledged directly.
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
		// Builds a hisAlarmData from separate fields so a caller holding a tag string rather than
		// a numeric PointID can update an event. The tag is resolved through mRealDB.GetGLPTID,
		// and an unknown tag returns false before any SQL runs. m_bAckFlag is not assigned here,
		// so the update methods write whatever value a new hisAlarmData holds.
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
		// Each table group is counted first, then fetched from offset 0 with that count as the row
		// limit, so every match arrives in one page; a count of 0 gives LIMIT 0,0 and no rows.
		// Items are appended to result, which is not cleared first. Every query uses the '%'
		// source, meaning all IED or all PSD points and all system types.
		boolean bRet = false;
		if (result == null)
			return bRet;

		ResultSet mResult = null;
		// ALL appends in a fixed order: PSD COS, IED COS, SOE, alarms, then system events. Each
		// block keeps its own SQL ordering, so the vector as a whole is not sorted by time.
		if (evtType.equalsIgnoreCase("ALL")) // ALL
		{
			int nPsdNum = 0;

			// PSD COS
			nPsdNum = getCosCountOfPsd("%", nStartDate, nStopDate);
			// Passing the count as the row limit fetches the whole range. For example, 37 matching
			// PSD COS rows produce LIMIT 0,37. If new rows arrive between the count and the fetch,
			// rows beyond the counted 37 are left out.
			mResult = getCosOfPsd("%", nStartDate, nStopDate, "0", new Integer(
					nPsdNum).toString());
			// A null ResultSet means the query could not be built or failed. That block adds
			// nothing, and the following blocks still run.
			if (mResult != null) {
				try {
					while (mResult.next()) {
						hisAlarmData data = new hisAlarmData();
						data.m_szAlarmType = "cos";
						data.setCosAlarmData(mResult);
						result.add(data);
					}
					// Each result is closed before the next count, because the next count reuses
					// the shared statements.
					mResult.close();
				} catch (Exception e) {
					// Any exception while reading returns false, but items already appended to
					// result stay there, so a caller may see a partial list alongside the failure.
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

			// Reached only if no reading loop threw. Blocks that got a null result count as done,
			// so true does not prove that every table was read.
			bRet = true;
		} else if (evtType.equalsIgnoreCase("SOE")) // SOE
		{
			// SOE alone: same count-then-fetch pair as in the ALL branch. Rows come oldest first
			// because getSoeOfIed sorts ascending, while the COS, alarm and system blocks sort
			// newest first.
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
			// COS covers both PSD points and IED points, with the PSD rows appended first.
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
			// LIMIT reads the threshold alarm table alm through getAlmOfIed.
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
			// SYS reads the sys table with the pattern '%', which matches every Type.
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
		}
			
		// An evtType other than ALL, SOE, COS, LIMIT or SYS returns false and leaves result
		// untouched.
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
		// Same as the SYS branch of getHisEventData: counts all system events in the range,
		// fetches that many newest first, and appends them tagged 'sys'. The return value follows
		// the same rule, so a failed count or fetch that yields null still returns true.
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
			bRet = true;
			
		return bRet;
	}
	
	
	/**
	 * Builds a paged query over the cos table. With '%' the WHERE clause bounds each field packed
	 * into PointID, so every IED point qualifies; otherwise mRealDB supplies the RS and MG ids of
	 * the named IED and only its points match. Returns null when not connected, when mRealDB is
	 * unset (even for '%'), when the IED is unknown or when a paging value is not a number.
	 */
	public synchronized ResultSet getCosOfIed(String nIedID, String nStartDate, String nStopDate, String nCurrentNo,String nRowNums) {

		ResultSet mResult = null;
		if (getConnectionFlag()) {
			if (mRealDB == null) return null;
			
			mSql = "select ";
			mSql += "PointID,";
			mSql += "Status,";
			mSql += "ADate,ATime,AMSecond,";
			mSql += "AckFlag,ConfirmDateTime,User,Note,";
			// Time joins date, time and milliseconds into one text value, '<ADate>
			// <ATime>.<AMSecond>', which is used for ordering. The milliseconds are not
			// zero-padded, so 5 appears as .5.
			mSql += "concat(ADate,' ',ATime,'.',AMSecond) as 'Time'";
			mSql += " from cos";

			mSql += " where";
			
			if(nIedID == "%")
			{
				// Each PointID part is taken out with a mask. 127 keeps bits 0-6; 16256 is 127
				// shifted left 7, for bits 7-13; 245760 is 15 shifted left 14, for bits 14-17;
				// 4294705152 keeps bits 18-31. Example: PointID 1343876 gives RS 4, MG 3, bits
				// 14-17 equal to 2, and high part 5, so it passes all four ranges.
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

				// Only this IED's points match: the RS and MG parts are fixed to the looked-up
				// values, and the other two parts keep the same ranges as in the '%' case.
				mSql+=" PointID&127=" + String.valueOf(rsid[0]);
				mSql+=" and ((PointID&16256)>>7)=" + String.valueOf(mgid[0]);
				mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";
				mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";
			}
			
			// The time filter applies only when both bounds are non-empty; an empty bound on
			// either side means no time limit. MySQL renders DATE and TIME as yyyy-MM-dd and
			// HH:mm:ss, so the bounds are compared as text and must use the same 'yyyy-MM-dd
			// HH:mm:ss' layout. Both ends are inclusive. A null bound counts as given and is bound
			// as SQL NULL, which matches no rows.
			boolean bDateRange = !"".equals(nStartDate) && !"".equals(nStopDate);
			if (bDateRange) {
				mSql += " and concat(ADate, ' ', ATime) <= ?";
				mSql += " and concat(ADate, ' ', ATime) >= ?";
			}
			// Newest first, so a LIMIT offset of 0 starts at the latest event.
			mSql += " order by Time DESC";
			try {
				// Long.parseLong checks and normalises the paging values. For example, '0' and
				// '20' give LIMIT 0,20, while 'x' stores the NumberFormatException message and
				// returns null before anything runs.
				mSql += " LIMIT " + Long.parseLong(nCurrentNo) + "," + Long.parseLong(nRowNums);
			} catch (NumberFormatException e) {
				mMessage = e.getMessage();
				return null;
			}

			try {
				// The ResultSet belongs to mQueryStatement. It stays readable until the next cos
				// query or cos IED count closes that statement.
				mResult = executeDateRangeQuery(bDateRange, nStartDate, nStopDate);

			} catch (SQLException e) {
				// Any SQL error, even a syntax error, is treated as a lost connection, so the next
				// call reconnects.
				setConnectionFlag(false);
				mMessage = e.getMessage();
			}
		}
		return mResult;
	}
	
	
	/**
	 * Differs from getCosOfIed only in the PointID filter. The '%' case keeps RS part 0, MG part 0
	 * or 1 and bits 14-17 equal to 0, so IED points, whose RS part is 1 to 124, never appear here.
	 * Paging, ordering, the date filter and the ResultSet lifetime are the same as in getCosOfIed.
	 */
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
				// For a named source the RS and MG parts come from mRealDB, and bits 14-17 must
				// still be 0.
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
			
			boolean bDateRange = !"".equals(nStartDate) && !"".equals(nStopDate);
			if (bDateRange) {
				mSql += " and concat(ADate, ' ', ATime) <= ?";
				mSql += " and concat(ADate, ' ', ATime) >= ?";
			}
			mSql += " order by Time DESC";
			try {
				// A non-numeric offset or row count stores the parse error in mMessage and returns
				// null before the query is prepared.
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
	
	/**
	 * Counts the rows getCosOfIed would return, without paging. Its WHERE clause must stay
	 * identical to that method's so the count-then-fetch pair in getHisEventData covers the same
	 * rows. Returns 0 when not connected, when mRealDB is unset, when the IED is unknown or on an
	 * SQL error, so 0 does not prove the table is empty.
	 */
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
					
			boolean bDateRange = !"".equals(nStartDate) && !"".equals(nStopDate);
			if (bDateRange) {
				mSql += " and concat(ADate, ' ', ATime) <= ?";
				mSql += " and concat(ADate, ' ', ATime) >= ?";
			}

			ResultSet mResult = null;
			int mCount = 0;
			try {
				// Runs through executeDateRangeQuery, which first closes mQueryStatement. A cos
				// ResultSet from an earlier getCosOfIed or getCosOfPsd call is closed at this
				// point.
				mResult = executeDateRangeQuery(bDateRange, nStartDate, nStopDate);
				// count(*) always returns exactly one row; reading Count by its alias depends on
				// the 'Count' label set above.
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
	
	// Escapes a value placed inside a quoted SQL literal; null stays null.
	private static String escapeSqlValue( String value )
	{
		if ( value == null )
			return null;
		// Example: a'b\c becomes a''b\\c. Both doubled characters read back as one inside a quoted
		// MySQL literal, so the stored value is the original text.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	// Normalizes a LIMIT offset or row count to its decimal form; null if it is not a number.
	private static String toLimitNumber( String value )
	{
		if ( value == null )
			return null;
		try
		{
			// Examples: ' 20 ' gives '20', '007' gives '7', '-1' gives '-1', and 'abc' gives null.
			// The trim means surrounding spaces are accepted here, while getCosOfIed, which calls
			// Long.parseLong directly, rejects them.
			return String.valueOf(Long.parseLong(value.trim()));
		}
		catch(NumberFormatException e)
		{
			return null;
		}
	}
	
	/**
	 * Count that pairs with getCosOfPsd, with the same PointID filter. Here the date bounds are
	 * escaped literals rather than placeholders, and the query runs on mStatement, so it leaves
	 * mQueryStatement and its ResultSet alone but closes any open result on mStatement.
	 */
	public synchronized int getCosCountOfPsd( String nID, String nStartDate, String nStopDate )
	{
		int iRet = 0;
		
		if ( getConnectionFlag() )
		{
			if ( this.mRealDB == null )
				return iRet;
					
			this.mSql = "select";
			this.mSql += " count(*) as 'Count'";	
			this.mSql += " from cos ";			
			this.mSql += " where";			
			
			// PointID packs the RS id (bits 0-6), the MG id (bits 7-13), bits 14-17 and bits 18 and up
		    if ( nID == "%" )
		    {
		    	this.mSql += " PointID&127=0";	
		    	this.mSql += " and ((PointID&16256)>>7)>=0 and ((PointID&16256)>>7)<=1";	
		    	this.mSql += " and ((PointID&245760)>>14)=0";		    				    	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
		    }
		    else
		    { 
				int []rsid = new int[1];
				int []mgid = new int[1];
				
				if ( !mRealDB.GetRSID(nID, rsid) )
					return iRet;

				if ( !mRealDB.GetMGID(nID, mgid) )
					return iRet;
				
				this.mSql += " PointID&127=" + String.valueOf(rsid[0]);	            			  
				this.mSql += " and ((PointID&16256)>>7)=" + String.valueOf(mgid[0]);	
				this.mSql += " and ((PointID&245760)>>14)=0";		    				    	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
			}
			
			if ( !"".equals(nStartDate) && !"".equals(nStopDate) )
			{
		    	// Here a null bound passes the empty test, and escapeSqlValue returns null, so the
		    	// text compared is the four letters null inside quotes.
		    	this.mSql += " and concat(ADate, ' ', ATime) <= '" + escapeSqlValue(nStopDate) + "'";	
		    	this.mSql += " and concat(ADate, ' ', ATime) >= '" + escapeSqlValue(nStartDate) + "'";	
		    }			
             
			ResultSet mResult = null;
			try 
			{
				mResult = this.mStatement.executeQuery(this.mSql);
				if ( mResult.next() )
				{
					iRet = mResult.getInt("Count");						
				}
				
				mResult.close();							
			} 
			catch(SQLException e)
			{  	
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}			
		}				
		
		return iRet;
	}	
	
	
	/**
	 * Acknowledges one cos event by setting AckFlag, User, Note and ConfirmDateTime on the rows
	 * matching PointID, ADate, ATime and AMSecond. Returns true only when executeUpdate reports at
	 * least one row, so an event that does not exist gives false without marking the connection
	 * lost. The cos table has no key, so every row sharing those four values is updated together.
	 */
	public synchronized boolean updateCos(hisAlarmData data)
	{
		boolean bRet = false;
		
		if ( getConnectionFlag() )
		{
			// The Java boolean is appended as the word true or false, which MySQL accepts for a
			// bool column.
			this.mSql = "update cos set AckFlag = " + data.m_bAckFlag; 
			this.mSql += ",User='" + escapeSqlValue(data.m_szUser) + "'";	
			this.mSql += ",Note='" + escapeSqlValue(data.m_szNote) + "'";	
			this.mSql += ",ConfirmDateTime='" + escapeSqlValue(data.m_szDateTime) + "'";			

			this.mSql += " where PointID=" + String.valueOf(data.m_nPointID);			
			// Dates and times are matched as text against the DATE and TIME columns, so m_szDate
			// and m_szTime must use the layout MySQL can convert, such as yyyy-MM-dd and HH:mm:ss.
			this.mSql += " and ADate='" + escapeSqlValue(data.m_szDate) + "'";	
			this.mSql += " and ATime='" + escapeSqlValue(data.m_szTime) + "'";
			this.mSql += " and AMSecond=" + String.valueOf(data.m_nMSecond);

			try 
			{
				int nRet = this.mStatement.executeUpdate(mSql);
				if ( nRet > 0 )
				{
					bRet = true;						
				}
							
			} 
			catch(SQLException e)
			{  	
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}
		}
		
		return bRet;
	}
	
	/**
	 * Paged query over the soe table with the same PointID filter as getCosOfIed. The date bounds
	 * are escaped literals, the query runs on the shared mStatement, and rows come oldest first.
	 * The returned ResultSet is closed by the next query on mStatement, so it must be read before
	 * anything else here runs.
	 */
	public synchronized ResultSet getSoeOfIed( String nIedID, String nStartDate, String nStopDate, String nCurrentNo, String nRowNums )
	{
		ResultSet mResult = null;
		
		if ( getConnectionFlag() )
		{
			if ( this.mRealDB == null )
				return null;
					
			this.mSql = "select ";
			this.mSql += "PointID,";				
			this.mSql += "Status,";	
			this.mSql += "Status,";	
			this.mSql += "ADate,ATime,AMSecond,";	
			this.mSql += "AckFlag,ConfirmDateTime,User,Note,";
			this.mSql += "concat(ADate,' ',ATime,'.',AMSecond) as 'Time'";				
			this.mSql += " from soe";			
			this.mSql += " where";			
			
		    if ( nIedID == "%" )
		    {
		    	this.mSql += " PointID&127>=1 and PointID&127<=124";	
		    	this.mSql += " and ((PointID&16256)>>7)>=0 and ((PointID&16256)>>7)<=123";	
		    	this.mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";		    				    	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
		    }
		    else
		    { 
				int []rsid = new int[1];
				int []mgid = new int[1];
				
				if ( !mRealDB.GetRSID(nIedID, rsid) )
					return null;

				if ( !mRealDB.GetMGID(nIedID, mgid) )
					return null;
				
				this.mSql += " PointID&127=" + String.valueOf(rsid[0]);	            			  
				this.mSql += " and ((PointID&16256)>>7)=" + String.valueOf(mgid[0]);	
				this.mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";		    				    	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
			}
			
			if ( !"".equals(nStartDate) && !"".equals(nStopDate) )
			{
		    	this.mSql += " and concat(ADate, ' ', ATime) <= '" + escapeSqlValue(nStopDate) + "'";	
		    	this.mSql += " and concat(ADate, ' ', ATime) >= '" + escapeSqlValue(nStartDate) + "'";	
		    }	
			
			this.mSql += " order by Time ASC";		
			// Paging values are normalised before the query is sent. A non-numeric value returns
			// null with nothing executed, and mMessage is left unchanged.
			String sCurrentNo = toLimitNumber(nCurrentNo);
			String sRowNums = toLimitNumber(nRowNums);
			if ( sCurrentNo == null || sRowNums == null )
				return null;
			this.mSql += " LIMIT " + sCurrentNo + "," + sRowNums;
             
			try 
			{
				mResult = this.mStatement.executeQuery(this.mSql);				
			} 
			catch(SQLException e)
			{  	
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}
		}
		
		return mResult;
	}	
	
	/**
	 * Counts the rows getSoeOfIed would return; its WHERE clause must match that method's for the
	 * count-then-fetch pair in getHisEventData. Returns 0 when not connected, when mRealDB is
	 * unset, when the IED is unknown or on error.
	 */
	public synchronized int getSoeCountOfIed( String nIedID, String nStartDate, String nStopDate )
	{
		int iRet = 0;
		
		if ( getConnectionFlag() )
		{
			if ( this.mRealDB == null )
				return iRet;
					
			this.mSql = "select";
			this.mSql += " count(*) as 'Count'";	
			this.mSql += " from soe ";			
			this.mSql += " where";			
			
		    if ( nIedID == "%" )
		    {
		    	this.mSql += " PointID&127>=1 and PointID&127<=124";	
		    	this.mSql += " and ((PointID&16256)>>7)>=0 and ((PointID&16256)>>7)<=123";	
		    	this.mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";		    				    	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
		    }
		    else
		    { 
				int []rsid = new int[1];
				int []mgid = new int[1];
				
				if ( !mRealDB.GetRSID(nIedID, rsid) )
					return iRet;

				if ( !mRealDB.GetMGID(nIedID, mgid) )
					return iRet;
				
				this.mSql += " PointID&127=" + String.valueOf(rsid[0]);	            			  
				this.mSql += " and ((PointID&16256)>>7)=" + String.valueOf(mgid[0]);	
				this.mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";		    				    	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
			}
			
			if ( !"".equals(nStartDate) && !"".equals(nStopDate) )
			{
		    	this.mSql += " and concat(ADate, ' ', ATime) <= '" + escapeSqlValue(nStopDate) + "'";	
		    	this.mSql += " and concat(ADate, ' ', ATime) >= '" + escapeSqlValue(nStartDate) + "'";	
		    }			
             
			ResultSet mResult = null;
			try 
			{
				mResult = this.mStatement.executeQuery(this.mSql);
				if ( mResult.next() )
				{
					iRet = mResult.getInt("Count");						
				}
				
				mResult.close();							
			} 
			catch(SQLException e)
			{  	
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}			
		}				
		
		return iRet;
	}
	
	/**
	 * Same acknowledgement as updateCos, applied to the soe table: the rows matching the PointID,
	 * date, time and milliseconds get the new AckFlag, User, Note and ConfirmDateTime. Returns
	 * true when at least one row is reported.
	 */
	public synchronized boolean updateSoe(hisAlarmData data)
	{
		boolean bRet = false;
		
		if ( getConnectionFlag() )
		{
			this.mSql = "update soe set AckFlag = " + data.m_bAckFlag; 
			this.mSql += ",User='" + escapeSqlValue(data.m_szUser) + "'";	
			this.mSql += ",Note='" + escapeSqlValue(data.m_szNote) + "'";	
			this.mSql += ",ConfirmDateTime='" + escapeSqlValue(data.m_szDateTime) + "'";			

			this.mSql += " where PointID=" + String.valueOf(data.m_nPointID);			
			this.mSql += " and ADate='" + escapeSqlValue(data.m_szDate) + "'";	
			this.mSql += " and ATime='" + escapeSqlValue(data.m_szTime) + "'";
			this.mSql += " and AMSecond=" + String.valueOf(data.m_nMSecond);

			try 
			{
				int nRet = this.mStatement.executeUpdate(mSql);
				if ( nRet > 0 )
				{
					bRet = true;						
				}
							
			} 
			catch(SQLException e)
			{  	
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}
		}
		
		return bRet;
	}
	
	/**
	 * Paged query over sys. nType is placed in a LIKE pattern after quote escaping, so % and _
	 * keep their wildcard meaning and '%' selects every type. There is no mRealDB dependency. Time
	 * lacks milliseconds, so events within the same second have no defined order between them.
	 */
	public synchronized ResultSet getSysEvent( String nType, String nStartDate, String nStopDate, String nCurrentNo, String nRowNums )
	{
		ResultSet mResult = null;
		
		if ( getConnectionFlag() )
		{
			this.mSql = "select";
			this.mSql += " Type,";				
			this.mSql += " WarningLevel,";	
			this.mSql += " Content,";	
			this.mSql += " ADate,ATime,AMSecond,";	
			this.mSql += " concat(ADate,' ',ATime) as 'Time'";				
			this.mSql += " from sys";			
			this.mSql += " where Type like '" + escapeSqlValue(nType) + "'";	
			
			if ( !"".equals(nStartDate) && !"".equals(nStopDate) )
			{
		    	this.mSql += " and concat(ADate, ' ', ATime) <= '" + escapeSqlValue(nStopDate) + "'";	
		    	this.mSql += " and concat(ADate, ' ', ATime) >= '" + escapeSqlValue(nStartDate) + "'";	
		    }			
		    
			// Newest first, matching the cos and alarm queries and unlike the soe query.
			this.mSql += " order by Time DESC";			
			String sCurrentNo = toLimitNumber(nCurrentNo);
			String sRowNums = toLimitNumber(nRowNums);
			if ( sCurrentNo == null || sRowNums == null )
				return null;
			this.mSql += " LIMIT " + sCurrentNo + "," + sRowNums;
             
			try 
			{
				mResult = this.mStatement.executeQuery(this.mSql);				
			} 
			catch(SQLException e)
			{  	
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}
		}
		
		return mResult;
	}	

	/**
	 * Counts what getSysEvent would return for the same type pattern and bounds, without paging.
	 * Returns 0 when not connected or on error.
	 */
	public synchronized int getSysEventCount( String nType, String nStartDate, String nStopDate )
	{
		int iRet = 0;
		
		if ( getConnectionFlag() )
		{
					
			this.mSql = "select";
			this.mSql += " count(*) as 'Count'";	
			this.mSql += " from sys";			
			this.mSql += " where Type like '" + escapeSqlValue(nType) + "'";				

			if ( !"".equals(nStartDate) && !"".equals(nStopDate) )
			{
		    	this.mSql += " and concat(ADate, ' ', ATime) <= '" + escapeSqlValue(nStopDate) + "'";	
		    	this.mSql += " and concat(ADate, ' ', ATime) >= '" + escapeSqlValue(nStartDate) + "'";	
		    }		     	           			
			ResultSet mResult = null;
			try 
			{
				mResult = this.mStatement.executeQuery(this.mSql);
				if ( mResult.next() )
				{
					iRet = mResult.getInt("Count");						
				}
				
				mResult.close();							
			} 
			catch(SQLException e)
			{  	
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}			
		}				
		
		return iRet;
	}
	

	/**
	 * Appends each distinct Type from sys in server order. nVector is not cleared, so repeated
	 * calls accumulate duplicates. The return value is true only when the query ran.
	 */
	public synchronized boolean getSysTypes(Vector nVector)
	{
		boolean bRet = false;
		
		if ( getConnectionFlag() )
		{
			this.mSql = "select";
			this.mSql += " distinct Type";				
			this.mSql += " from sys";			
		
			ResultSet mResult = null;
			try 
			{
				mResult = this.mStatement.executeQuery(this.mSql);
				while ( mResult.next() )
    			{
                    nVector.add(mResult.getString("Type"));
    			} 
				mResult.close();	
				bRet = true;
			} 
			catch(SQLException e)
			{ 
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}
		}	
		
		return bRet;
	}
	
	/**
	 * Writes one sys row with empty HostA and HostB, escaping every text value with
	 * escapeSqlValue. Unlike the insert* family further down, it returns false when no connection
	 * can be opened, and true only after the statement ran.
	 */
	public synchronized boolean insertSysEvent(String szType, String szWarningLevel, String szContent, String szDate, String szTime, int nMSecond)
	{
		boolean bRet = false;
		
		if ( getConnectionFlag() )
		{	 
			this.mSql = "insert into sys ";
			this.mSql += "(HostA,HostB,Type,WarningLevel,Content,ADate,ATime,AMSecond) ";																					
			// The columns are named here, so this insert does not depend on the column order of
			// the sys table.
			this.mSql += "values('','','" + escapeSqlValue(szType) + "','" + escapeSqlValue(szWarningLevel) + "','" + escapeSqlValue(szContent) + "','" + escapeSqlValue(szDate) + "','" + escapeSqlValue(szTime) + "'"  + "," + String.valueOf(nMSecond) + ")";
			
			try 
			{
				this.mStatement.execute(mSql);
				bRet = true;
			} 
			catch(SQLException e)
			{  
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}						
		}		
		
		return bRet;
	}		
	
	/**
	 * Paged query over alm, with the same PointID filter and date handling as getSoeOfIed. Rows
	 * come newest first and additionally carry AlarmType and AlarmValue. The ResultSet lives on
	 * mStatement and must be read before the next query here.
	 */
	public synchronized ResultSet getAlmOfIed( String nIedID, String nStartDate, String nStopDate, String nCurrentNo, String nRowNums )
	{
		ResultSet mResult = null;
		
		if ( getConnectionFlag() )
		{
			if ( this.mRealDB == null )
				return null;
					
			this.mSql = "select ";
			this.mSql += "PointID,";				
			this.mSql += "AlarmType,";	
			this.mSql += "Status,";	
			this.mSql += "AlarmValue,";	
			this.mSql += "ADate,ATime,AMSecond,";	
			this.mSql += "AckFlag,ConfirmDateTime,User,Note,";
			// Unlike cos and soe, the Time label for alarms has no milliseconds, so ordering
			// within one second is unspecified.
			this.mSql += "concat(ADate,' ',ATime) as 'Time'";				
			this.mSql += " from alm";			
			this.mSql += " where";			
			
		    if ( nIedID == "%" )
		    {
				this.mSql += " PointID&127>=1 and PointID&127<=124";	
		    	this.mSql += " and ((PointID&16256)>>7)>=0 and ((PointID&16256)>>7)<=123";	
		    	this.mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";		    				    	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
		    }
		    else
		    { 
				int []rsid = new int[1];
				int []mgid = new int[1];
				
				if ( !mRealDB.GetRSID(nIedID, rsid) )
					return null;

				if ( !mRealDB.GetMGID(nIedID, mgid) )
					return null;
				
				this.mSql += " PointID&127=" + String.valueOf(rsid[0]);	            			  
				this.mSql += " and ((PointID&16256)>>7)=" + String.valueOf(mgid[0]);	
				this.mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";		    				    	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
			}
			
			if ( !"".equals(nStartDate) && !"".equals(nStopDate) )
			{
		    	this.mSql += " and concat(ADate, ' ', ATime) <= '" + escapeSqlValue(nStopDate) + "'";	
		    	this.mSql += " and concat(ADate, ' ', ATime) >= '" + escapeSqlValue(nStartDate) + "'";	
		    }			
		    
			this.mSql += " order by Time DESC";			
			String sCurrentNo = toLimitNumber(nCurrentNo);
			String sRowNums = toLimitNumber(nRowNums);
			if ( sCurrentNo == null || sRowNums == null )
				return null;
			this.mSql += " LIMIT " + sCurrentNo + "," + sRowNums;
				             
			try 
			{
				mResult = this.mStatement.executeQuery(this.mSql);				
			} 
			catch(SQLException e)
			{  	
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}
		}
		
		return mResult;
	}	

	/**
	 * Counts what getAlmOfIed would return; its filter must stay in step with that method's.
	 * Returns 0 when not connected, when mRealDB is unset, when the IED is unknown or on error.
	 */
	public synchronized int getAlmCountOfIed( String nIedID, String nStartDate, String nStopDate )
	{
		int iRet = 0;
		
		if ( getConnectionFlag() )
		{
			if ( this.mRealDB == null )
				return iRet;
					
			this.mSql = "select";
			this.mSql += " count(*) as 'Count'";	
			this.mSql += " from alm ";			
			this.mSql += " where";			
			
		    if ( nIedID == "%" )
		    {
		    	this.mSql += " PointID&127>=1 and PointID&127<=124";	
		    	this.mSql += " and ((PointID&16256)>>7)>=0 and ((PointID&16256)>>7)<=123";		    				    	
				this.mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
		    }
		    else
		    { 
				int []rsid = new int[1];
				int []mgid = new int[1];
				
				if ( !mRealDB.GetRSID(nIedID, rsid) )
					return iRet;

				if ( !mRealDB.GetMGID(nIedID, mgid) )
					return iRet;
				
				this.mSql += " PointID&127=" + String.valueOf(rsid[0]);	            			  
				this.mSql += " and ((PointID&16256)>>7)=" + String.valueOf(mgid[0]);	
				this.mSql += " and ((PointID&245760)>>14)>=0 and ((PointID&245760)>>14)<=15";	
		    	this.mSql += " and ((PointID&4294705152)>>18)>=1 and ((PointID&4294705152)>>18)<=16383";		    		
			}
			
			if ( !"".equals(nStartDate) && !"".equals(nStopDate) )
			{
		    	this.mSql += " and concat(ADate, ' ', ATime) <= '" + escapeSqlValue(nStopDate) + "'";	
		    	this.mSql += " and concat(ADate, ' ', ATime) >= '" + escapeSqlValue(nStartDate) + "'";	
		    }			
             
			ResultSet mResult = null;
			try 
			{
				mResult = this.mStatement.executeQuery(this.mSql);
				if ( mResult.next() )
				{
					iRet = mResult.getInt("Count");						
				}
				
				mResult.close();							
			} 
			catch(SQLException e)
			{  	
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}			
		}				
		
		return iRet;
	}


	/**
	 * Same acknowledgement as updateCos, applied to alm rows matching PointID, date, time and
	 * milliseconds. True only when at least one row is reported.
	 */
	public synchronized boolean updateAlm(hisAlarmData data)
	{
		boolean bRet = false;
		if (getConnectionFlag())
		{
			mSql = "update alm set AckFlag = " + data.m_bAckFlag;
			mSql += ",User='" + escapeSqlValue(data.m_szUser) + "'";
			mSql += ",Note='" + escapeSqlValue(data.m_szNote) + "'";
			mSql += ",ConfirmDateTime='" + escapeSqlValue(data.m_szDateTime) + "'";
			mSql += " where PointID=" + String.valueOf(data.m_nPointID);
			mSql += " and ADate='" + escapeSqlValue(data.m_szDate) + "'";
			mSql += " and ATime='" + escapeSqlValue(data.m_szTime) + "'";
			mSql += " and AMSecond=" + String.valueOf(data.m_nMSecond);
			try
			{
				int nRet = mStatement.executeUpdate(mSql);
				if (nRet > 0)
				{
					bRet = true;
				}
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}

	/**
	 * @param dateRange
	 * @return boolean
	 */
	public synchronized boolean getHDataNameByDate(Vector dateRange, Vector lstRet)
	{
		// Lists the hdata tables, then keeps those named hdata followed by a dateRange entry,
		// compared ignoring case. Output follows dateRange order, not name order: entries B then A
		// give hdataB then hdataA. Tables whose row count is reported as null are skipped. lstRet
		// is appended to, not cleared.
		boolean bRet = false;
		if((dateRange == null) || (lstRet == null))
		{
			return bRet;
		}

		Vector lstTableName = new Vector();
		if(getConnectionFlag())
		{
			mSql = "select table_name,table_rows from information_schema.tables";
			// The schema name is fixed to dap in the query text, so tables are listed from dap
			// even after setDB selects another database.
			mSql += " where table_schema='dap' and table_name like 'hdata%' order by table_name";

			ResultSet mResult = null;
			try
			{
				mResult = mStatement.executeQuery(mSql);
				while(mResult.next())
				{
					String tableName = mResult.getString("table_name");
					String tableRow = mResult.getString("table_rows");
					if( tableRow != null)
					{
						lstTableName.add(tableName);
					}
				}
				mResult.close();
				bRet = true;
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
			}
		}

		// Matching still runs when the listing failed. lstTableName is then empty, nothing is
		// added, and the method returns false.
		for(int i= 0; i<dateRange.size(); i++)
		{
			String date = (String) dateRange.get(i);
			String nTableName = "hdata" + date;
			for(int j=0; j<lstTableName.size(); j++)
			{
				String data = (String) lstTableName.get(j);
				if(data.equalsIgnoreCase(nTableName))
    				lstRet.add(data);
			}
		}

		return bRet;
	}

	/**
	 * @param nPointID
	 * @param nHour
	 * @return boolean
	 */
	public synchronized boolean getHDataOfHours(String nPointID, String nDate, Vector nHour, Vector nHourValue)
	{
		// Reads one value per hour from the day table named hdata followed by nDate: rows at
		// minute 0 of each hour, grouped by hour, appended as parallel hour and value strings.
		// Returns false before any query when mRealDB is unset, when the tag is unknown or when
		// the table is not among those getAllHDataName lists, so a missing day does not mark the
		// connection lost.
		boolean bRet = false;
		if (getConnectionFlag())
		{
			if(mRealDB == null)
			{
				return bRet;
			}

			long tagid[] = new long[1];
			if (mRealDB.GetGLPTID(nPointID, tagid) == false)
			{
				return bRet;
			}

			String nTableName = "hdata" + nDate;
			Vector lstTable = new Vector();
			// getAllHDataName runs its own query and overwrites mSql, which is why it is called
			// before mSql is built here.
			getAllHDataName(lstTable);
			if(lstTable.contains(nTableName) == false)
			{
				return bRet;
			}

			mSql = "select ";
			mSql	+= "distinct hour(ATime) as 'hour',";
			mSql	+= "fValue as 'Value'";
			mSql 	+= " from " + nTableName;
			mSql 	+= " where PointID=" + (String.valueOf(tagid[0]));
			// minute(ATime)=0 keeps only on-the-hour samples. An hour without such a sample has no
			// entry, so nHour can skip hours, and its values are strings such as '7' rather than
			// zero-padded text.
			mSql	+= " and minute(ATime)=0";
			mSql	+= " group by hour";

			ResultSet mResult = null;
			try
			{
				mResult = mStatement.executeQuery(mSql);
				if(mResult != null)
				{
					while(mResult.next())
					{
						nHour.add(mResult.getString("hour"));
						nHourValue.add(mResult.getString("Value"));
					}
					mResult.close();
					bRet = true;
				}
				else
				{
					return false;
				}
			}
			catch (SQLException e)
			{
                setConnectionFlag(false);
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}

	/**
	 * @param nPointID
	 * @param nTableName
	 * @param nHour
	 * @return boolean
	 */
	public synchronized boolean getHDataOfHours(long nPointID, String nTableName, Vector nHour, Vector nHourValue)
	{
		// Variant that takes a numeric PointID and a table name directly, with no existence check,
		// so a missing table raises an SQLException and marks the connection lost. Labels join
		// date and hour: date D and hour 7 give 'D 7H'.
		boolean bRet = false;
		if (getConnectionFlag())
		{
			mSql = "select ";
			mSql	+= "distinct hour(ATime) as 'hour',";
			mSql    += "fValue as 'Value',";
			mSql    += "ADate as 'Date'";
			mSql 	+= " from " + nTableName;
			mSql 	+= " where PointID=" + (String.valueOf(nPointID));
			mSql	+= " and minute(ATime)=0";
			mSql	+= " group by hour";

			ResultSet mResult = null;
			try
			{
				mResult = mStatement.executeQuery(mSql);
				if(mResult != null)
				{
					while(mResult.next())
					{
						nHour.add(mResult.getString("Date") + " " + mResult.getString("hour") + "H");
						nHourValue.add(mResult.getString("Value"));
					}
					mResult.close();
					bRet = true;
				}
				else
				{
					return false;
				}
			}
			catch (SQLException e)
			{
                setConnectionFlag(false);
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}

	/**
	 * Places both times on today's date and returns true only when the start is strictly earlier.
	 * Example: '08:00:00' and '17:30:00' give true; equal times, a reversed pair or an unparsable
	 * string give false. getHDataOfValue uses the answer to choose its single-day filter.
	 */
	public boolean checkTimeRangeOfDay(String szStartTime, String szEndTime)
	{
		boolean bRet = false;

		SimpleDateFormat dateformatter = new SimpleDateFormat ("yyyy-MM-dd");
		Date today = new Date();
		String szDay = dateformatter.format(today);

		try
		{
			// SimpleDateFormat is lenient by default, so out-of-range fields such as 25:00:00 roll
			// into the next day rather than failing, and such a time compares as later than any
			// normal one.
			Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(szDay + " " + szStartTime);
			Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(szDay + " " + szEndTime);
			if(start.getTime() >= end.getTime())
			{
           		bRet = false;
			}
			else
			{
           		bRet = true;
           	}
			return bRet;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * @param nPointID
	 * @param dateRange
	 * @param timeRange
	 * @return boolean
	 */
	public synchronized boolean getHDataOfValue(String nPointID, Vector dateRange, Vector timeRange, Vector lstTime, Vector lstDate, Vector lstRet)
	{
		// timeRange must hold exactly two 'HH:mm:ss' strings, start then end; any other size
		// returns false. Each table from getHDataNameByDate is filtered by its position: the first
		// is read from the start time on, the last up to the end time, and any middle table whole.
		// The three output lists are filled in parallel, one entry per sample.
		boolean bRet = false;
		if((lstTime == null) || (lstDate == null) ||(lstRet == null))
		{
			return bRet;
		}
		if( timeRange.size() != 2)
		{
			return bRet;
		}

		Vector lstTable = new Vector();

		// The table list follows dateRange order, which decides which table counts as first and
		// which as last.
		if(getHDataNameByDate(dateRange, lstTable) == true)
		{
			for(int i=0; i<lstTable.size(); i++)
			{
				String nTableName = (String) lstTable.get(i);
				// The tag is resolved again for every table. An unknown tag returns false even if
				// earlier tables already filled the lists.
				if (getConnectionFlag())
				{
					if(mRealDB == null)
					{
						return bRet;
					}

					long tagid[] = new long[1];
					if (mRealDB.GetGLPTID(nPointID, tagid) == false)
					{
						return bRet;
					}

					if(lstTable.size() == 1)
					{
						boolean bFlag = checkTimeRangeOfDay((String) timeRange.get(0), (String) timeRange.get(1));
						// With a single table, equal start and end times select the whole day with
						// no time filter.
						if(timeRange.get(0).equals(timeRange.get(1)))
						{
                     		mSql = "select ";
                     		mSql 	+= "fValue as 'Value',";
                     		mSql	+= "ADate as 'Date',";
                     		mSql	+= "ATime as 'Time'";
                     		mSql 	+= " from " + nTableName;
                     		mSql 	+= " where PointID=" + (String.valueOf(tagid[0]));
                     	}
                     	else if( bFlag == true)
                     	{
							// Start strictly before end: keep samples inside the window, inclusive
							// at both ends. For example, '08:00:00' to '17:30:00' keeps an
							// 08:00:00 sample.
							mSql  = "select ";
                     		mSql  += "fValue as 'Value',";
                     		mSql  += "ADate as 'Date',";
                     		mSql  += "ATime as 'Time'";
                     		mSql  += " from " + nTableName;
                     		mSql  += " where PointID=" + (String.valueOf(tagid[0]));
                     		mSql  += " and ATime>=" +  "'" + timeRange.get(0) + "'" + " and ATime<=" + "'" + timeRange.get(1) + "'";
                     	}
                     	else
                     	{
                     		// Start after end, or a time checkTimeRangeOfDay could not parse: only
                     		// samples up to the end time are kept, and the start time is ignored.
                     		mSql  = "select ";
                     		mSql  += "fValue as 'Value',";
                     		mSql  += "ADate as 'Date',";
                     		mSql  += "ATime as 'Time'";
                     		mSql  += " from " + nTableName;
                     		mSql  += " where PointID=" + (String.valueOf(tagid[0]));
                     		mSql  += " and ATime<=" + "'"  + timeRange.get(1) + "'";
                     	}
					}
					else if( i== 0)
					{
						// First of several tables: from the start time to the end of that day's
						// rows.
						mSql  = "select ";
						mSql  += "fValue as 'Value',";
						mSql  += "ADate as 'Date',";
						mSql  += "ATime as 'Time'";
						mSql  += " from " + nTableName;
						mSql  += " where PointID=" + (String.valueOf(tagid[0]));
						mSql  += " and ATime>=" +  "'" + timeRange.get(0) + "'";
                     }
					else if(i == lstTable.size() - 1)
					{
						// Last of several tables: from the beginning of that day up to the end
						// time.
						mSql  = "select ";
						mSql  += "fValue as 'Value',";
						mSql  += "ADate as 'Date',";
						mSql  += "ATime as 'Time'";
						mSql  += " from " + nTableName;
						mSql  += " where PointID=" + (String.valueOf(tagid[0]));
				   		mSql  += " and ATime<="	+ "'" + timeRange.get(1) + "'";
				   	}
                     else
                     {
						// Tables between the first and the last are read whole.
						mSql  = "select ";
						mSql  += "fValue as 'Value',";
						mSql  += "ADate as 'Date',";
						mSql  += "ATime as 'Time'";
						mSql  += " from " + nTableName;
						mSql  += " where PointID=" + (String.valueOf(tagid[0]));
					}

					ResultSet mResult = null;
					try
					{
						mResult = mStatement.executeQuery(mSql);
						while(mResult.next())
						{
							String vtime = mResult.getString("Time");
							String vdate = mResult.getString("Date");
							String value = mResult.getString("Value");
                 			// Rows with any null column are skipped so that index i in lstTime,
                 			// lstDate and lstRet always refers to the same sample.
                 			if((vtime != null) && (vdate != null) && (value != null))
                 			{
   								lstTime.add(vtime);
								lstDate.add(vdate);
								lstRet.add(value);
                 			}
						}
	    				mResult.close();
						// bRet becomes true as soon as any one table is read, even if a later
						// table fails.
						bRet = true;
					}
					catch (SQLException e)
					{
                        setConnectionFlag(false);
						mMessage = e.getMessage();
					}
				}
			}
		}
		return bRet;
	}

	/**
	 * Joins every listed table with union all and takes the largest fValue for the point. It runs
	 * on mStatement without calling getConnectionFlag first, so it does not reconnect before the
	 * query. With no matching rows, max is NULL and getFloat returns 0. An empty table list leaves
	 * the subquery empty, which the server rejects; 0 is then returned and the connection is
	 * marked lost.
	 */
	public synchronized float getHDataOfMaxValueByTime(long nPointID, Vector lstTable)
	{
		float value = 0;
		String sql = "";
		for(int i=0; i<lstTable.size(); i++)
		{
			String nTableName = (String) lstTable.get(i);
			if(i != 0)
			{
				sql +=  " union all ";
			}
			// Example: tables T1 and T2 with PointID 9 build 'select fvalue from T1 where
			// PointID=9 union all select fvalue from T2 where PointID=9'.
			sql += "select fvalue from " + nTableName + " where PointID=" + (String.valueOf(nPointID));
		}
		mSql = "select max(a.fvalue) as max_value from (" + sql + ") as a";
		ResultSet mResult = null;
		try
		{
			mResult = mStatement.executeQuery(mSql);
			while(mResult.next())
			{
				value = mResult.getFloat("max_value");
			}
	    	mResult.close();
		}
		catch (SQLException e)
		{
            setConnectionFlag(false);
			mMessage = e.getMessage();
		}
		return value;
	}

	/**
	 * Same union as the maximum, taking min instead. The same rules apply: NULL gives 0, an empty
	 * list fails, and no reconnect happens first.
	 */
	public synchronized float getHDataOfMinValueByTime(long nPointID, Vector lstTable)
	{
		float value = 0;
		String sql = "";
		for(int i=0; i<lstTable.size(); i++)
		{
			String nTableName = (String) lstTable.get(i);

			if(i != 0)
			{
				sql +=  " union all ";
			}
			sql += "select fvalue from " + nTableName + " where PointID=" + (String.valueOf(nPointID));
		}
		mSql = "select min(a.fvalue) as min_value from (" + sql + ") as a";
		ResultSet mResult = null;
		try
		{
			mResult = mStatement.executeQuery(mSql);
			while(mResult.next())
			{
				value = mResult.getFloat("min_value");
			}
	    	mResult.close();
		}
		catch (SQLException e)
		{
            setConnectionFlag(false);
			mMessage = e.getMessage();
		}
		return value;
	}

	/**
	 * Totals fValue for the point over all listed tables. A point with no rows sums to NULL, which
	 * is read as 0, the same as a true total of 0.
	 */
	public synchronized float getHDataOfSumValueByTime(long nPointID, Vector lstTable)
	{
		float value = 0;
		String sql = "";
		for(int i=0; i<lstTable.size(); i++)
		{
			String nTableName = (String) lstTable.get(i);
			if(i != 0)
			{
				// union all keeps repeated readings; a plain union would drop equal values and
				// change the sum and the average.
				sql +=  " union all ";
			}
			sql += "select fvalue from " + nTableName + " where PointID=" + (String.valueOf(nPointID));
		}

		mSql 	= "select sum(a.fvalue) as sum_value from (" + sql + ") as a";
		ResultSet mResult = null;
		try
		{
			mResult = mStatement.executeQuery(mSql);
			while(mResult.next())
			{
				value = mResult.getFloat("sum_value");
			}
	    	mResult.close();
		}
		catch (SQLException e)
		{
            setConnectionFlag(false);
			mMessage = e.getMessage();
		}
		return value;
	}

	/**
	 * Averages fValue across all listed tables as one pool, so a day with more samples weighs more
	 * than a day with fewer.
	 */
	public synchronized float getHDataOfAvgValueByTime(long nPointID, Vector lstTable)
	{
		float value = 0;
		String sql = "";
		for(int i=0; i<lstTable.size(); i++)
		{
			String nTableName = (String) lstTable.get(i);
			if(i != 0)
			{
				sql +=  " union all ";
			}
			sql += "select fvalue from " + nTableName + " where PointID=" + (String.valueOf(nPointID));
		}
		mSql = "select avg(a.fvalue) as avg_value from (" + sql + ") as a";
		ResultSet mResult = null;
		try
		{
			mResult = mStatement.executeQuery(mSql);
			while(mResult.next())
			{
				value = mResult.getFloat("avg_value");
			}
	    	mResult.close();
		}
		catch (SQLException e)
		{
            setConnectionFlag(false);
			mMessage = e.getMessage();
		}
		return value;
	}

	/**
	 * Returns every sample of the point from the tables matching dateRange, each table ordered by
	 * date and time, appended as parallel time, date and value strings. The code is identical to
	 * getHDataOfToday; which day is read depends only on dateRange. Returns false when no table
	 * matched or the tag is unknown.
	 */
	public synchronized boolean getHDataOfYesterday(String nPointID, Vector dateRange, Vector lstTime, Vector lstDate, Vector lstRet)
	{
		boolean bRet = false;
		if((lstTime == null) || (lstDate == null) ||(lstRet == null))
		{
			return bRet;
		}

		Vector lstTable = new Vector();
		if(getHDataNameByDate(dateRange, lstTable) == true)
		{
			for(int i=0; i<lstTable.size(); i++)
			{
				String nTableName = (String) lstTable.get(i);
				if (getConnectionFlag())
				{
					if(mRealDB == null)
					{
						return bRet;
					}

					long tagid[] = new long[1];
					if (mRealDB.GetGLPTID(nPointID, tagid) == false)
					{
						return bRet;
					}

					mSql = "select ";
					mSql 	+= "fValue as 'Value',";
					mSql	+= "ADate as 'Date',";
					mSql	+= "ATime as 'Time'";
					mSql 	+= " from " + nTableName;
					mSql 	+= " where PointID=" + (String.valueOf(tagid[0]));
					// The order applies within one table only; across tables the order follows
					// dateRange.
					mSql 	+= " order by concat(ADate, ' ', ATime)";

					ResultSet mResult = null;
					try
					{
						mResult = mStatement.executeQuery(mSql);
						while(mResult.next())
						{
							String vtime = mResult.getString("Time");
							String vdate = mResult.getString("Date");
							String value = mResult.getString("Value");
                 			if((vtime != null) && (vdate != null) && (value != null))
                 			{
   								lstTime.add(vtime);
								lstDate.add(vdate);
								lstRet.add(value);
                 			}
						}
	    				mResult.close();
						bRet = true;
					}
					catch (SQLException e)
					{
                        setConnectionFlag(false);
						mMessage = e.getMessage();
					}
				}
			}
		}
		return bRet;
	}

	/**
	 * Same as getHDataOfYesterday: all samples of the point from each matched table in time order,
	 * with null-column rows skipped so the three lists stay aligned.
	 */
	public synchronized boolean getHDataOfToday(String nPointID, Vector dateRange, Vector lstTime, Vector lstDate, Vector lstRet)
	{
		boolean bRet = false;
		if((lstTime == null) || (lstDate == null) ||(lstRet == null))
		{
			return bRet;
		}

		Vector lstTable = new Vector();

		if(getHDataNameByDate(dateRange, lstTable) == true)
		{
			for(int i=0; i<lstTable.size(); i++)
			{
				String nTableName = (String) lstTable.get(i);
				if (getConnectionFlag())
				{
					if(mRealDB == null)
					{
						return bRet;
					}

					long tagid[] = new long[1];
					if (mRealDB.GetGLPTID(nPointID, tagid) == false)
					{
						return bRet;
					}

					mSql = "select ";
					mSql 	+= "fValue as 'Value',";
					mSql	+= "ADate as 'Date',";
					mSql	+= "ATime as 'Time'";
					mSql 	+= " from " + nTableName;
					mSql 	+= " where PointID=" + (String.valueOf(tagid[0]));
					mSql 	+= " order by concat(ADate, ' ', ATime)";

					ResultSet mResult = null;
					try
					{
						mResult = mStatement.executeQuery(mSql);
						while(mResult.next())
						{
							String vtime = mResult.getString("Time");
							String vdate = mResult.getString("Date");
							String value = mResult.getString("Value");
                 			if((vtime != null) && (vdate != null) && (value != null))
                 			{
   								lstTime.add(vtime);
								lstDate.add(vdate);
								lstRet.add(value);
                 			}
						}
	    				mResult.close();
						bRet = true;
					}
					catch (SQLException e)
					{
                        setConnectionFlag(false);
						mMessage = e.getMessage();
					}
				}
			}
		}
		return bRet;
	}

	/**
	 * Fault records for one IED, keyed by the MG id that mRealDB returns for nIedID and ordered by
	 * the joined time text. Returns null when not connected, when mRealDB is unset or when the IED
	 * is unknown. The ResultSet lives on mStatement and must be read before the next query here.
	 */
	public synchronized ResultSet getFdataOfIed(String nIedID)
	{
		ResultSet mResult = null;
		if (getConnectionFlag())
		{
			if(mRealDB == null)
			{
				return null;
			}

				int mgid[] = new int[1];
				if(mRealDB.GetMGID(nIedID, mgid) == false)
				{
					return null;
				}

				mSql = "select ";
				mSql += "IEDID,";
				mSql	+= "IEDFID as 'FID',";
				mSql    += "IEDVersion as 'Version',";
				mSql	+= "FType as 'Type',";
				mSql	+= "FLocation as 'Location',";
				mSql	+= "FCurrent as 'Current',";
				mSql	+= "FFreq as 'Frequency',";
				mSql	+= "FReTimes as 'Times',";
				mSql	+= "FSGroup as 'Setting Group',";
				// Several labels, such as 'Setting Group', contain spaces; readers must use these
				// exact labels to fetch the columns.
				mSql	+= "concat(FDate,' ',FTime,'.',FMSecond)" + " as 'Time',";

				mSql	+= "FileName as 'Files'";
				mSql 	+= " from fdata";
				mSql 	+= " where IEDID=" + String.valueOf(mgid[0]);
				mSql	+= " order by Time";

				try
				{
					mResult = mStatement.executeQuery(mSql);
				}
				catch (SQLException e)
				{
                    setConnectionFlag(false);
					mMessage = e.getMessage();
				}
		}
		return mResult;
	}


/////////////////////////////////////////////////////////////////////////


/////////////////////////////////////////////////////////////////////////

/////////////////////////////////////////////////////////////////////////
	public synchronized boolean checkUser( String uname, String upass ) {
		// Hashes the given password with MySQL's password() function on the server and compares it
		// with the stored value, the same way insertusr and updateUserPass store it, so all three
		// must stay in step. Name and password are bound as parameters. True when any row matches.
		boolean bRet = false;
		if ( true == getConnectionFlag() ) {
			mSql = "select * from usr";
			mSql += " where UName = ?";
			mSql += " and Password=password(?)";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, uname );
				ps.setString( 2, upass );
				ResultSet mResult = ps.executeQuery();
				if ( true == mResult.next() ) {
					bRet = true;
				}
				mResult.close();
				ps.close();
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized int getUserID( String uname, String upass ) {
		// Returns the UID of the first matching name and password pair, or 0 when none matches,
		// when not connected or on error. A user stored with UID 0, the column default, cannot be
		// told apart from a failed lookup.
		int nRet = 0;
		if ( true == getConnectionFlag() ) {
			mSql = "select UID from usr";
			mSql += " where UName=?";
			mSql += " and Password=password(?)";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, uname );
				ps.setString( 2, upass );
				ResultSet mResult = ps.executeQuery();
				if ( true == mResult.next() ) {
					nRet = mResult.getInt( "UID" );
				}
				mResult.close();
				ps.close();
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return nRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean updateUserPass( String uname, String upass ) {
		// Bound in SET-then-WHERE order: parameter 1 is the new password and parameter 2 the user
		// name. True only when at least one row was updated, so an unknown user gives false
		// without an error.
		boolean bRet = false;
		if ( true == getConnectionFlag() ) {
			mSql = "update usr";
			mSql += " set Password=password(?)";
			mSql += " where UName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, upass );
				ps.setString( 2, uname );
				bRet = ps.executeUpdate() > 0;
				ps.close();
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public long getUserPriority( String uname ) {
		// Reads the cached usr map, so it reflects the table as of the last getDataToLocal. It
		// returns CPriority of the first user whose name matches exactly, or 0 when none matches.
		// If two UIDs share a name, HashMap order decides which one wins.
		long nRet = 0;
		Iterator iter = m_hUsrMap.entrySet().iterator();
		while ( iter.hasNext() ) {
			Map.Entry entry = (Map.Entry)iter.next();
			usr data = ( usr )entry.getValue();
			if ( null != data ) {
				if ( true == data.m_szUName.equals( uname ) ) {
					nRet = data.m_nCPriority;
					break;
				}
			}
		}
		return nRet;
	}
/////////////////////////////////////////////////////////////////////////
	public long getUserLevel( String uname ) {
		// Same scan as getUserPriority, but returns the VPriority column.
		long nRet = 0;
		Iterator iter = m_hUsrMap.entrySet().iterator();
		while ( iter.hasNext() ) {
			Map.Entry entry = (Map.Entry)iter.next();
			usr data = ( usr )entry.getValue();
			if ( null != data ) {
				if ( true == data.m_szUName.equals( uname ) ) {
					nRet = data.m_nVPriority;
					break;
				}
			}
		}
		return nRet;
	}
/////////////////////////////////////////////////////////////////////////
	public Vector getAllUseName() {
		// Lists every cached user name in HashMap order, which is not UID order.
		Vector vRet = new Vector();
		Iterator iter = m_hUsrMap.entrySet().iterator();
		while ( iter.hasNext() ) {
			Map.Entry entry = (Map.Entry)iter.next();
			usr data = ( usr )entry.getValue();
			if ( null != data ) {
				vRet.add( data.m_szUName );
			}
		}
		return vRet;
	}
/////////////////////////////////////////////////////////////////////////
	public boolean getDataToLocal() {
		// Loads the caches in a fixed order and stops at the first loader that fails, leaving the
		// later maps as they were. getAllDataOfBay runs last because it builds the bay, station
		// and group sets from the point maps loaded before it. Maps are not cleared first, so rows
		// deleted from the database stay cached until this object is recreated.
		boolean bRet = false;
		if ( true == getAllDataFromPtied( m_hPtiedMap ) ) {
			if ( true == getAllDataFromPtpsd( m_hPtpsdMap ) ) {
				if ( true == getAllDataFromPtai( m_hPtaiMap ) ) {
					if ( true == getAllDataFromPtdi( m_hPtdiMap ) ) {
						if ( true == getAllDataFromPtci( m_hPtciMap ) ) {
							if ( true == getAllDataFromPtao( m_hPtaoMap ) ) {
								if ( true == getAllDataFromPtdo( m_hPtdoMap ) ) {
									if ( true == getAllDataFromPtevt( m_hPtevtMap ) ) {
										if ( true == getAllDataFromUsr( m_hUsrMap ) ) {
											if ( true == getAllDataFromSTS( m_hPtstsMap ) ) {
												if ( true == getAllDataOfBay() ) {
													bRet = true;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public boolean getDataToLocal( String szStationName ) {
		// Point and IED tables are filtered by StationName, but users, status rows and the name
		// sets still cover what is in the maps. Entries from an earlier load of another station
		// remain, so calling this for a second station merges both stations' points.
		boolean bRet = false;
		if ( true == getAllDataFromPtied( m_hPtiedMap, szStationName ) ) {
			if ( true == getAllDataFromPtpsd( m_hPtpsdMap, szStationName ) ) {
				if ( true == getAllDataFromPtai( m_hPtaiMap, szStationName ) ) {
					if ( true == getAllDataFromPtdi( m_hPtdiMap, szStationName ) ) {
						if ( true == getAllDataFromPtci( m_hPtciMap, szStationName ) ) {
							if ( true == getAllDataFromPtao( m_hPtaoMap, szStationName ) ) {
								if ( true == getAllDataFromPtdo( m_hPtdoMap, szStationName ) ) {
									if ( true == getAllDataFromPtevt( m_hPtevtMap, szStationName ) ) {
										if ( true == getAllDataFromUsr( m_hUsrMap ) ) {
											if ( true == getAllDataFromSTS( m_hPtstsMap ) ) {
												if ( true == getAllDataOfBay() ) {
													bRet = true;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtied( HashMap dataMap ) {
		// Reads every ptied row into dataMap keyed by the IED ID as a Long, the same key type the
		// getIED* methods build from GetGLPTID. A repeated IEDID replaces the earlier record.
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptied";
			try {
				ResultSet mResult = mStatement.executeQuery( mSql );
				while ( true == mResult.next() ) {
					ptied data = new ptied();
					data.m_nIedID = mResult.getInt( "IEDID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					// The column is read under the name IEDVender, the spelling that
					// createSysTables uses.
					data.m_szIEDVendor = mResult.getString( "IEDVender" );
					data.m_szIEDModel = mResult.getString( "IEDModel" );
					data.m_szIEDFID = mResult.getString( "IEDFID" );
					data.m_szIEDVersion = mResult.getString( "IEDVersion" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szAddress = mResult.getString( "Address" );
					data.m_szDate = mResult.getString( "ADate" );
					data.m_szTime = mResult.getString( "ATime" );
					dataMap.put( new Long( data.m_nIedID ), data );
				}
				mResult.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtied( HashMap dataMap, String szStationName ) {
		// Same mapping as the unfiltered loader, limited to one station by a bound parameter.
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptied where StationName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, szStationName );
				ResultSet mResult = ps.executeQuery();
				while ( true == mResult.next() ) {
					ptied data = new ptied();
					data.m_nIedID = mResult.getInt( "IEDID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szIEDVendor = mResult.getString( "IEDVender" );
					data.m_szIEDModel = mResult.getString( "IEDModel" );
					data.m_szIEDFID = mResult.getString( "IEDFID" );
					data.m_szIEDVersion = mResult.getString( "IEDVersion" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szAddress = mResult.getString( "Address" );
					data.m_szDate = mResult.getString( "ADate" );
					data.m_szTime = mResult.getString( "ATime" );
					dataMap.put( new Long( data.m_nIedID ), data );
				}
				mResult.close();
				ps.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtpsd( HashMap dataMap ) {
		// Copies every ptpsd column into a ptpsd object keyed by PointID. A repeated PointID
		// replaces the earlier object, and an SQLException partway through leaves the rows read so
		// far in the map.
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptpsd";
			try {
				ResultSet mResult = mStatement.executeQuery( mSql );
				while ( true == mResult.next() ) {
					ptpsd data = new ptpsd();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_nPointType = mResult.getInt( "PointType" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_bPointOwner = mResult.getBoolean( "PointOwner" );
					data.m_szOffName = mResult.getString( "OffName" );
					data.m_szOnName = mResult.getString( "OnName" );
					data.m_bRecFlag = mResult.getBoolean( "RecFlag" );
					data.m_bAutoFlag = mResult.getBoolean( "AutoFlag" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bDoubleFlag = mResult.getBoolean( "DoubleFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nLogDB = mResult.getInt( "LogDB" );
					data.m_fLogPara = mResult.getFloat( "LogDBPar" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtpsd( HashMap dataMap, String szStationName ) {
		// Station-filtered version of the ptpsd loader, with the same column mapping.
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptpsd where StationName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, szStationName );
				ResultSet mResult = ps.executeQuery();
				while ( true == mResult.next() ) {
					ptpsd data = new ptpsd();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_nPointType = mResult.getInt( "PointType" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_bPointOwner = mResult.getBoolean( "PointOwner" );
					data.m_szOffName = mResult.getString( "OffName" );
					data.m_szOnName = mResult.getString( "OnName" );
					data.m_bRecFlag = mResult.getBoolean( "RecFlag" );
					data.m_bAutoFlag = mResult.getBoolean( "AutoFlag" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bDoubleFlag = mResult.getBoolean( "DoubleFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nLogDB = mResult.getInt( "LogDB" );
					data.m_fLogPara = mResult.getFloat( "LogDBPar" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				ps.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtai( HashMap dataMap ) {
		// Copies every ptai row, including the limit values and alarm names that getPointAlarmName
		// later reads, keyed by PointID. The limit values are kept as strings exactly as stored.
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptai";
			try {
				ResultSet mResult = mStatement.executeQuery( mSql );
				while ( true == mResult.next() ) {
					ptai data = new ptai();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_nRaisePointID = mResult.getInt( "RaisePointID" );
					data.m_nLowPointID = mResult.getInt( "LowPointID" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_bRecFlag = mResult.getBoolean( "RecFlag" );
					data.m_bLimitFlag = mResult.getBoolean( "AlarmLimitFlag" );
					data.m_bRatioFlag = mResult.getBoolean( "AlarmRatioFlag" );
					data.m_nAlarmHoldingTime = mResult.getInt( "AlarmHoldingTime" );
					data.m_fUUpValue = mResult.getString( "UUpValue" );
					data.m_fUpValue = mResult.getString( "UpValue" );
					data.m_fDnValue = mResult.getString( "DnValue" );
					data.m_fDDnValue = mResult.getString( "DDnValue" );
					data.m_szUUpName = mResult.getString( "UUpName" );
					data.m_szUpName = mResult.getString( "UpName" );
					data.m_szDnName = mResult.getString( "DnName" );
					data.m_szDDnName = mResult.getString( "DDnName" );
					data.m_fRatio = mResult.getFloat( "Ratio" );
					data.m_szRatioName = mResult.getString( "RatioName" );
					data.m_szMinValue = mResult.getString( "MinValue" );
					data.m_szMaxValue = mResult.getString( "MaxValue" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nLogDB = mResult.getInt( "LogDB" );
					data.m_fLogPara = mResult.getFloat( "LogDBPar" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtai( HashMap dataMap, String szStationName ) {
		// Station-filtered version of the ptai loader, with the same column mapping.
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptai where StationName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, szStationName );
				ResultSet mResult = ps.executeQuery();
				while ( true == mResult.next() ) {
					ptai data = new ptai();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_nRaisePointID = mResult.getInt( "RaisePointID" );
					data.m_nLowPointID = mResult.getInt( "LowPointID" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_bRecFlag = mResult.getBoolean( "RecFlag" );
					data.m_bLimitFlag = mResult.getBoolean( "AlarmLimitFlag" );
					data.m_bRatioFlag = mResult.getBoolean( "AlarmRatioFlag" );
					data.m_nAlarmHoldingTime = mResult.getInt( "AlarmHoldingTime" );
					data.m_fUUpValue = mResult.getString( "UUpValue" );
					data.m_fUpValue = mResult.getString( "UpValue" );
					data.m_fDnValue = mResult.getString( "DnValue" );
					data.m_fDDnValue = mResult.getString( "DDnValue" );
					data.m_szUUpName = mResult.getString( "UUpName" );
					data.m_szUpName = mResult.getString( "UpName" );
					data.m_szDnName = mResult.getString( "DnName" );
					data.m_szDDnName = mResult.getString( "DDnName" );
					data.m_fRatio = mResult.getFloat( "Ratio" );
					data.m_szRatioName = mResult.getString( "RatioName" );
					data.m_szMinValue = mResult.getString( "MinValue" );
					data.m_szMaxValue = mResult.getString( "MaxValue" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nLogDB = mResult.getInt( "LogDB" );
					data.m_fLogPara = mResult.getFloat( "LogDBPar" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				ps.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtdi( HashMap dataMap ) {
		// Copies every ptdi row keyed by PointID. The travelling, off, on and invalid names read
		// here are what getPointStatusName returns for DI points.
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptdi";
			try {
				ResultSet mResult = mStatement.executeQuery( mSql );
				while ( true == mResult.next() ) {
					ptdi data = new ptdi();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_nTripPointID = mResult.getString( "TripPointID" );
					data.m_nClosePointID = mResult.getString( "ClosePointID" );
					data.m_nCOS = mResult.getInt( "COS" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_bInvertStatus = mResult.getBoolean( "InvertStatus" );
					data.m_bAutoFlag = mResult.getBoolean( "AutoFlag" );
					data.m_bDoubleFlag = mResult.getBoolean( "DoubleFlag" );
					data.m_nClass = mResult.getString( "Class" );
					data.m_szTravelName = mResult.getString( "TravelName" );
					data.m_szOffName = mResult.getString( "OffName" );
					data.m_szOnName = mResult.getString( "OnName" );
					data.m_szInvalidName = mResult.getString( "InvalidName" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}
/////////////////////////////////////////////////////////////////////////
	public synchronized boolean getAllDataFromPtdi( HashMap dataMap, String szStationName ) {
		// Station-filtered version of the ptdi loader, with the same column mapping.
		boolean bRet = false;
		if ( null == dataMap ) {
			return bRet;
		}
		if ( true == getConnectionFlag() ) {
			mSql = "select * from ptdi where StationName=?";
			try {
				PreparedStatement ps = mStatement.getConnection().prepareStatement( mSql );
				ps.setString( 1, szStationName );
				ResultSet mResult = ps.executeQuery();
				while ( true == mResult.next() ) {
					ptdi data = new ptdi();
					data.m_nPointID = mResult.getLong( "PointID" );
					data.m_szStationName = mResult.getString( "StationName" );
					data.m_szBayName = mResult.getString( "BayName" );
					data.m_szGroupName = mResult.getString( "GroupName" );
					data.m_szPointName = mResult.getString( "PointName" );
					data.m_nValueType = mResult.getInt( "ValueType" );
					data.m_szInitialValue = mResult.getString( "InitialValue" );
					data.m_nTripPointID = mResult.getString( "TripPointID" );
					data.m_nClosePointID = mResult.getString( "ClosePointID" );
					data.m_nCOS = mResult.getInt( "COS" );
					data.m_szRSName = mResult.getString( "RSName" );
					data.m_szComment = mResult.getString( "Comment" );
					data.m_bInvertStatus = mResult.getBoolean( "InvertStatus" );
					data.m_bAutoFlag = mResult.getBoolean( "AutoFlag" );
					data.m_bDoubleFlag = mResult.getBoolean( "DoubleFlag" );
					data.m_nClass = mResult.getString( "Class" );
					data.m_szTravelName = mResult.getString( "TravelName" );
					data.m_szOffName = mResult.getString( "OffName" );
					data.m_szOnName = mResult.getString( "OnName" );
					data.m_szInvalidName = mResult.getString( "InvalidName" );
					data.m_bCCFlag = mResult.getBoolean( "CCFlag" );
					data.m_bPMSFlag = mResult.getBoolean( "PMSFlag" );
					data.m_bRealFlag = mResult.getBoolean( "RealFlag" );
					data.m_nAlarmP = mResult.getInt( "AlarmP" );
					dataMap.put( new Long( data.m_nPointID ), data );
				}
				mResult.close();
				ps.close();
				bRet = true;
			} catch ( SQLException e ) {
				setConnectionFlag( false );
				mMessage = e.getMessage();
			}
		}
		return bRet;
	}





    /**
     * Copies every ptci row keyed by PointID, including LogDB and LogDBPar. Unlike
     * getAllCTPointBySort, it keeps points whose LogDB is 0.
     */
    public synchronized boolean getAllDataFromPtci(HashMap dataMap){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from ptci";
            ResultSet mResult = null;
            try{
                mResult = mStatement.executeQuery(mSql);
                while(mResult.next()){
                    ptci data = new ptci();
                    data.m_nPointID = mResult.getLong("PointID");
                    data.m_szStationName = mResult.getString("StationName");
                    data.m_szBayName = mResult.getString("BayName");
                    data.m_szGroupName = mResult.getString("GroupName");
                    data.m_szPointName = mResult.getString("PointName");
                    data.m_nValueType = mResult.getInt("ValueType");
                    data.m_szInitialValue = mResult.getString("InitialValue");
                    data.m_szRSName = mResult.getString("RSName");
                    data.m_szComment = mResult.getString("Comment");
                    data.m_bRecFlag = mResult.getBoolean("RecFlag");
                    data.m_szMinValue = mResult.getString("MinValue");
                    data.m_szMaxValue = mResult.getString("MaxValue");
                    data.m_bRealFlag = mResult.getBoolean("RealFlag");
                    data.m_bCCFlag = mResult.getBoolean("CCFlag");
                    data.m_bPMSFlag = mResult.getBoolean("PMSFlag");
                    data.m_nLogDB = mResult.getInt("LogDB");
                    data.m_fLogPara = mResult.getFloat("LogDBPar");
                    dataMap.put(new Long(data.m_nPointID), data);                
                }//end while
                mResult.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Station-filtered version of the ptci loader.
     */
    public synchronized boolean getAllDataFromPtci(HashMap dataMap, String szStationName){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from ptci where StationName=?";
            ResultSet mResult = null;
            try{
                PreparedStatement pStmt = mStatement.getConnection().prepareStatement(mSql);
                pStmt.setString(1, szStationName);
                mResult = pStmt.executeQuery();
                while(mResult.next()){
                    ptci data = new ptci();
                    data.m_nPointID = mResult.getLong("PointID");
                    data.m_szStationName = mResult.getString("StationName");
                    data.m_szBayName = mResult.getString("BayName");
                    data.m_szGroupName = mResult.getString("GroupName");
                    data.m_szPointName = mResult.getString("PointName");
                    data.m_nValueType = mResult.getInt("ValueType");
                    data.m_szInitialValue = mResult.getString("InitialValue");
                    data.m_szRSName = mResult.getString("RSName");
                    data.m_szComment = mResult.getString("Comment");
                    data.m_bRecFlag = mResult.getBoolean("RecFlag");
                    data.m_szMinValue = mResult.getString("MinValue");
                    data.m_szMaxValue = mResult.getString("MaxValue");
                    data.m_bRealFlag = mResult.getBoolean("RealFlag");
                    data.m_bCCFlag = mResult.getBoolean("CCFlag");
                    data.m_bPMSFlag = mResult.getBoolean("PMSFlag");
                    data.m_nLogDB = mResult.getInt("LogDB");
                    data.m_fLogPara = mResult.getFloat("LogDBPar");
                    dataMap.put(new Long(data.m_nPointID), data);                
                }//end while
                mResult.close();
                pStmt.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Copies every ptao row keyed by PointID. ControlType and SBOTimeOut read here feed
     * getPointControlType and getPointSBOTimeout for type 5 points.
     */
    public synchronized boolean getAllDataFromPtao(HashMap dataMap){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from ptao";
            ResultSet mResult = null;
            try{
                mResult = mStatement.executeQuery(mSql);
                while(mResult.next()){
                    ptao data = new ptao();
                    data.m_nPointID = mResult.getLong("PointID");
                    data.m_szStationName = mResult.getString("StationName");
                    data.m_szBayName = mResult.getString("BayName");
                    data.m_szGroupName = mResult.getString("GroupName");
                    data.m_szPointName = mResult.getString("PointName");
                    data.m_nValueType = mResult.getInt("ValueType");
                    data.m_szInitialValue = mResult.getString("InitialValue");
                    data.m_szRSName = mResult.getString("RSName");
                    data.m_szComment = mResult.getString("Comment");
                    data.m_bRecFlag = mResult.getBoolean("RecFlag");
                    data.m_szMinValue = mResult.getString("MinValue");
                    data.m_szMaxValue = mResult.getString("MaxValue");
                    data.m_nControlType = mResult.getInt("ControlType");
                    data.m_nSBOTimeOut = mResult.getInt("SBOTimeOut");
                    data.m_bCCFlag = mResult.getBoolean("CCFlag");
                    data.m_bPMSFlag = mResult.getBoolean("PMSFlag");
                    data.m_bRealFlag = mResult.getBoolean("RealFlag");
                    data.m_bSettingAlarmFlag = mResult.getBoolean("SettingAlarmFlag");
                    data.m_szDIForChange = mResult.getString("DIForChange");
                    data.m_szAIForConfirm = mResult.getString("AIForConfirm");
                    data.m_szAssociateAI = mResult.getString("AssociateAI");
                    data.m_bLockStatus = mResult.getBoolean("LockStatus");
                    data.m_nLogDB = mResult.getInt("LogDB");
                    data.m_fLogPara = mResult.getFloat("LogDBPar");
                    dataMap.put(new Long(data.m_nPointID), data);                
                }//end while
                mResult.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Station-filtered version of the ptao loader.
     */
    public synchronized boolean getAllDataFromPtao(HashMap dataMap, String szStationName){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from ptao where StationName=?";
            ResultSet mResult = null;
            try{
                PreparedStatement pStmt = mStatement.getConnection().prepareStatement(mSql);
                pStmt.setString(1, szStationName);
                mResult = pStmt.executeQuery();
                while(mResult.next()){
                    ptao data = new ptao();
                    data.m_nPointID = mResult.getLong("PointID");
                    data.m_szStationName = mResult.getString("StationName");
                    data.m_szBayName = mResult.getString("BayName");
                    data.m_szGroupName = mResult.getString("GroupName");
                    data.m_szPointName = mResult.getString("PointName");
                    data.m_nValueType = mResult.getInt("ValueType");
                    data.m_szInitialValue = mResult.getString("InitialValue");
                    data.m_szRSName = mResult.getString("RSName");
                    data.m_szComment = mResult.getString("Comment");
                    data.m_bRecFlag = mResult.getBoolean("RecFlag");
                    data.m_szMinValue = mResult.getString("MinValue");
                    data.m_szMaxValue = mResult.getString("MaxValue");
                    data.m_nControlType = mResult.getInt("ControlType");
                    data.m_nSBOTimeOut = mResult.getInt("SBOTimeOut");
                    data.m_bCCFlag = mResult.getBoolean("CCFlag");
                    data.m_bPMSFlag = mResult.getBoolean("PMSFlag");
                    data.m_bRealFlag = mResult.getBoolean("RealFlag");
                    data.m_bSettingAlarmFlag = mResult.getBoolean("SettingAlarmFlag");
                    data.m_szDIForChange = mResult.getString("DIForChange");
                    data.m_szAIForConfirm = mResult.getString("AIForConfirm");
                    data.m_szAssociateAI = mResult.getString("AssociateAI");
                    data.m_bLockStatus = mResult.getBoolean("LockStatus");
                    data.m_nLogDB = mResult.getInt("LogDB");
                    data.m_fLogPara = mResult.getFloat("LogDBPar");
                    dataMap.put(new Long(data.m_nPointID), data);                
                }//end while
                mResult.close();
                pStmt.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Copies every ptdo row keyed by PointID. ControlType and SBOTimeOut feed the type 6 branches
     * of getPointControlType and getPointSBOTimeout.
     */
    public synchronized boolean getAllDataFromPtdo(HashMap dataMap){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from ptdo";
            ResultSet mResult = null;
            try{
                mResult = mStatement.executeQuery(mSql);
                while(mResult.next()){
                    ptdo data = new ptdo();
                    data.m_nPointID = mResult.getLong("PointID");
                    data.m_szStationName = mResult.getString("StationName");
                    data.m_szBayName = mResult.getString("BayName");
                    data.m_szGroupName = mResult.getString("GroupName");
                    data.m_szPointName = mResult.getString("PointName");
                    data.m_nValueType = mResult.getInt("ValueType");
                    data.m_szInitialValue = mResult.getString("InitialValue");
                    data.m_szRSName = mResult.getString("RSName");
                    data.m_szComment = mResult.getString("Comment");
                    data.m_nCommandType = mResult.getInt("CommandType");
                    data.m_szAssociateDI = mResult.getString("AssociateDI");
                    data.m_bOpenLockStatus = mResult.getBoolean("OpenLockStatus");
                    data.m_bCloseLockStatus = mResult.getBoolean("CloseLockStatus");
                    data.m_nControlType = mResult.getInt("ControlType");
                    data.m_nSBOTimeOut = mResult.getInt("SBOTimeOut");
                    dataMap.put(new Long(data.m_nPointID), data);                
                }//end while
                mResult.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Station-filtered version of the ptdo loader.
     */
    public synchronized boolean getAllDataFromPtdo(HashMap dataMap, String szStationName){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from ptdo where StationName=?";
            ResultSet mResult = null;
            try{
                PreparedStatement pStmt = mStatement.getConnection().prepareStatement(mSql);
                pStmt.setString(1, szStationName);
                mResult = pStmt.executeQuery();
                while(mResult.next()){
                    ptdo data = new ptdo();
                    data.m_nPointID = mResult.getLong("PointID");
                    data.m_szStationName = mResult.getString("StationName");
                    data.m_szBayName = mResult.getString("BayName");
                    data.m_szGroupName = mResult.getString("GroupName");
                    data.m_szPointName = mResult.getString("PointName");
                    data.m_nValueType = mResult.getInt("ValueType");
                    data.m_szInitialValue = mResult.getString("InitialValue");
                    data.m_szRSName = mResult.getString("RSName");
                    data.m_szComment = mResult.getString("Comment");
                    data.m_nCommandType = mResult.getInt("CommandType");
                    data.m_szAssociateDI = mResult.getString("AssociateDI");
                    data.m_bOpenLockStatus = mResult.getBoolean("OpenLockStatus");
                    data.m_bCloseLockStatus = mResult.getBoolean("CloseLockStatus");
                    data.m_nControlType = mResult.getInt("ControlType");
                    data.m_nSBOTimeOut = mResult.getInt("SBOTimeOut");
                    dataMap.put(new Long(data.m_nPointID), data);                
                }//end while
                mResult.close();
                pStmt.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Copies every ptevt row keyed by PointID, including the four state names and DoubleFlag that
     * getPointStatusName uses for type 14 points.
     */
    public synchronized boolean getAllDataFromPtevt(HashMap dataMap){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from ptevt";
            ResultSet mResult = null;
            try{
                mResult = mStatement.executeQuery(mSql);
                while(mResult.next()){
                    ptevt data = new ptevt();
                    data.m_nPointID = mResult.getLong("PointID");
                    data.m_szStationName = mResult.getString("StationName");
                    data.m_szBayName = mResult.getString("BayName");
                    data.m_szGroupName = mResult.getString("GroupName");
                    data.m_szPointName = mResult.getString("PointName");
                    data.m_nValueType = mResult.getInt("ValueType");
                    data.m_szInitialValue = mResult.getString("InitialValue");
                    data.m_nCOS = mResult.getInt("COS");
                    data.m_bInvertStatus = mResult.getBoolean("InvertStatus");
                    data.m_nClass = mResult.getString("Class");
                    data.m_szRSName = mResult.getString("RSName");
                    data.m_szComment = mResult.getString("Comment");
                    data.m_bAutoFlag = mResult.getBoolean("AutoFlag");
                    data.m_bDoubleFlag = mResult.getBoolean("DoubleFlag");
                    data.m_szTravelName = mResult.getString("TravelName");
                    data.m_szOffName = mResult.getString("OffName");
                    data.m_szOnName = mResult.getString("OnName");
                    data.m_szInvalidName = mResult.getString("InvalidName");
                    data.m_bCCFlag = mResult.getBoolean("CCFlag");
                    data.m_bPMSFlag = mResult.getBoolean("PMSFlag");
                    data.m_bRealFlag = mResult.getBoolean("RealFlag");
                    data.m_nAlarmP = mResult.getInt("AlarmP");
                    dataMap.put(new Long(data.m_nPointID), data);                
                }//end while
                mResult.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Station-filtered version of the ptevt loader.
     */
    public synchronized boolean getAllDataFromPtevt(HashMap dataMap, String szStationName){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from ptevt where StationName=?";
            ResultSet mResult = null;
            try{
                PreparedStatement pStmt = mStatement.getConnection().prepareStatement(mSql);
                pStmt.setString(1, szStationName);
                mResult = pStmt.executeQuery();
                while(mResult.next()){
                    ptevt data = new ptevt();
                    data.m_nPointID = mResult.getLong("PointID");
                    data.m_szStationName = mResult.getString("StationName");
                    data.m_szBayName = mResult.getString("BayName");
                    data.m_szGroupName = mResult.getString("GroupName");
                    data.m_szPointName = mResult.getString("PointName");
                    data.m_nValueType = mResult.getInt("ValueType");
                    data.m_szInitialValue = mResult.getString("InitialValue");
                    data.m_nCOS = mResult.getInt("COS");
                    data.m_bInvertStatus = mResult.getBoolean("InvertStatus");
                    data.m_nClass = mResult.getString("Class");
                    data.m_szRSName = mResult.getString("RSName");
                    data.m_szComment = mResult.getString("Comment");
                    data.m_bAutoFlag = mResult.getBoolean("AutoFlag");
                    data.m_bDoubleFlag = mResult.getBoolean("DoubleFlag");
                    data.m_szTravelName = mResult.getString("TravelName");
                    data.m_szOffName = mResult.getString("OffName");
                    data.m_szOnName = mResult.getString("OnName");
                    data.m_szInvalidName = mResult.getString("InvalidName");
                    data.m_bCCFlag = mResult.getBoolean("CCFlag");
                    data.m_bPMSFlag = mResult.getBoolean("PMSFlag");
                    data.m_bRealFlag = mResult.getBoolean("RealFlag");
                    data.m_nAlarmP = mResult.getInt("AlarmP");
                    dataMap.put(new Long(data.m_nPointID), data);                
                }//end while
                mResult.close();
                pStmt.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Loads all users keyed by UID. The Password field holds the column as stored, which insertusr
     * fills with password() output rather than the plain text.
     */
    public synchronized boolean getAllDataFromUsr(HashMap dataMap){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from usr";
            ResultSet mResult = null;
            try{
                mResult = mStatement.executeQuery(mSql);
                while(mResult.next()){
                    usr data = new usr();
                    data.m_nUID = mResult.getInt("UID");
                    data.m_szUName = mResult.getString("UName");
                    data.m_szPassword = mResult.getString("Password");
                    data.m_bPriorityFlag = mResult.getBoolean("PriorityFlag");
                    data.m_nVPriority = mResult.getLong("VPriority");
                    data.m_nCPriority = mResult.getLong("CPriority");
                    data.m_nMPriority = mResult.getLong("MPriority");
                    data.m_szMail = mResult.getString("Mail");
                    data.m_szPhone = mResult.getString("Phone");
                    data.m_szMobile = mResult.getString("Mobile");
                    data.m_szComment = mResult.getString("Comment");
                    dataMap.put(new Long(data.m_nUID), data);                
                }//end while
                mResult.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Keys by PointID alone, while the ptsts table key is PointID plus ValueType. When one point
     * has rows for several value types, only the last row read stays in the map.
     */
    public synchronized boolean getAllDataFromSTS(HashMap dataMap){
        boolean bRet = false;
        if(dataMap == null) return bRet;
        if(getConnectionFlag()){
            mSql = "select * from ptsts";
            ResultSet mResult = null;
            try{
                mResult = mStatement.executeQuery(mSql);
                while(mResult.next()){
                    ptsts data = new ptsts();
                    data.m_nID = mResult.getLong("PointID");
                    data.m_nValueType = mResult.getInt("ValueType");
                    data.m_szStatus = mResult.getString("Status");
                    data.m_szConfirm = mResult.getString("Confirm");
                    data.m_szDate = mResult.getString("ADate");
                    data.m_szTime = mResult.getString("ATime");
                    dataMap.put(new Long(data.m_nID), data);
                }//end while
                mResult.close();
                bRet = true;
            }catch(SQLException e){
                setConnectionFlag(false);
                mMessage = e.getMessage();                
            }            
        }    
        return bRet;
    }

    /**
     * Builds the name sets from the cached ptdi, ptdo, ptai, ptao, ptci, ptevt and ptpsd maps;
     * ptied is not scanned. A null name is stored under a null key with a null value, which
     * getAllBayName and its peers skip. Always returns true, even with empty maps.
     */
    public synchronized boolean getAllDataOfBay(){
        java.util.Iterator iter = m_hPtdiMap.entrySet().iterator();        
        while(iter.hasNext()){
            java.util.Map.Entry entry = (java.util.Map.Entry) iter.next();
            ptdi val = (ptdi)entry.getValue();
            if(val == null) continue;
            String szBayName = val.m_szBayName;
            String szStation = val.m_szStationName;
            String szGroupName = val.m_szGroupName;
            m_hBayNameMap.put(szBayName, szBayName);
            m_hStationMap.put(szStation, szStation);
            m_hGroupNameMap.put(szGroupName, szGroupName);
        }//end while
        java.util.Iterator iter2 = m_hPtdoMap.entrySet().iterator();        
        while(iter2.hasNext()){
            java.util.Map.Entry entry = (java.util.Map.Entry) iter2.next();
            ptdo val = (ptdo)entry.getValue();
            if(val == null) continue;
            String szBayName = val.m_szBayName;
            String szStation = val.m_szStationName;
            String szGroupName = val.m_szGroupName;
            m_hBayNameMap.put(szBayName, szBayName);
            m_hStationMap.put(szStation, szStation);
            m_hGroupNameMap.put(szGroupName, szGroupName);
        }//end while
        java.util.Iterator iter_ai = m_hPtaiMap.entrySet().iterator();        
        while(iter_ai.hasNext()){
            java.util.Map.Entry entry = (java.util.Map.Entry) iter_ai.next();
            ptai val = (ptai)entry.getValue();
            if(val == null) continue;
            String szBayName = val.m_szBayName;
            String szStation = val.m_szStationName;
            String szGroupName = val.m_szGroupName;
            m_hBayNameMap.put(szBayName, szBayName);
            m_hStationMap.put(szStation, szStation);
            m_hGroupNameMap.put(szGroupName, szGroupName);
        }//end while
        java.util.Iterator iter_ao = m_hPtaoMap.entrySet().iterator();        
        while(iter_ao.hasNext()){
            java.util.Map.Entry entry = (java.util.Map.Entry) iter_ao.next();
            ptao val = (ptao)entry.getValue();
            if(val == null) continue;
            String szBayName = val.m_szBayName;
            String szStation = val.m_szStationName;
            String szGroupName = val.m_szGroupName;
            m_hBayNameMap.put(szBayName, szBayName);
            m_hStationMap.put(szStation, szStation);
            m_hGroupNameMap.put(szGroupName, szGroupName);
        }//end while
        java.util.Iterator iter_ci = m_hPtciMap.entrySet().iterator();        
        while(iter_ci.hasNext()){
            java.util.Map.Entry entry = (java.util.Map.Entry) iter_ci.next();
            ptci val = (ptci)entry.getValue();
            if(val == null) continue;
            String szBayName = val.m_szBayName;
            String szStation = val.m_szStationName;
            String szGroupName = val.m_szGroupName;
            m_hBayNameMap.put(szBayName, szBayName);
            m_hStationMap.put(szStation, szStation);
            m_hGroupNameMap.put(szGroupName, szGroupName);
        }//end while
        java.util.Iterator iter_evt = m_hPtevtMap.entrySet().iterator();        
        while(iter_evt.hasNext()){
            java.util.Map.Entry entry = (java.util.Map.Entry) iter_evt.next();
            ptevt val = (ptevt)entry.getValue();
            if(val == null) continue;
            String szBayName = val.m_szBayName;
            String szStation = val.m_szStationName;
            String szGroupName = val.m_szGroupName;
            m_hBayNameMap.put(szBayName, szBayName);
            m_hStationMap.put(szStation, szStation);
            m_hGroupNameMap.put(szGroupName, szGroupName);
        }//end while
        java.util.Iterator iter_psd = m_hPtpsdMap.entrySet().iterator();        
        while(iter_psd.hasNext()){
            java.util.Map.Entry entry = (java.util.Map.Entry) iter_psd.next();
            ptpsd val = (ptpsd)entry.getValue();
            if(val == null) continue;
            String szBayName = val.m_szBayName;
            String szStation = val.m_szStationName;
            String szGroupName = val.m_szGroupName;
            m_hBayNameMap.put(szBayName, szBayName);
            m_hStationMap.put(szStation, szStation);
            m_hGroupNameMap.put(szGroupName, szGroupName);
        }//end while
        return true;        
    }

	 
    

  	/**
  	 * Maps a type code to its cache, ignoring case: PSD, RDI, RAI, RDO, RAO, RCT and REV. Anything
  	 * else, and null, gives null. The live map is returned, so changes made by the caller alter
  	 * the cache itself.
  	 */
  	public synchronized HashMap getAllDataOfType(String ptype)
  	{ 
    	if(ptype == null) return null;
    	if(ptype.equalsIgnoreCase("PSD")) return m_hPtpsdMap;
        else if(ptype.equalsIgnoreCase("RDI"))
        {
           	return m_hPtdiMap;
        }
        else if(ptype.equalsIgnoreCase("RAI"))
        {
           	return m_hPtaiMap;
        }
        else if(ptype.equalsIgnoreCase("RDO"))
        {
           	return m_hPtdoMap;
        }
        else if(ptype.equalsIgnoreCase("RAO"))
        {
          	return m_hPtaoMap;
        }
        else if(ptype.equalsIgnoreCase("RCT"))
        {
           	return m_hPtciMap;
        }
        else if(ptype.equalsIgnoreCase("REV"))
        {
           	return m_hPtevtMap;
        }
    	return null;
  	}   

  	/**
  	 * Returns the live ptsts map; callers share it with this object.
  	 */
  	public synchronized HashMap getAllSTSData()
  	{ 
    	return m_hPtstsMap;
     }
      
    /**
     * Appends each cached station name, skipping nulls, in HashMap order. Useful only after
     * getDataToLocal has filled the sets.
     */
    public synchronized void getAllStationName(Vector result)
    {
      if(result == null) return;
      Iterator iter = m_hStationMap.entrySet().iterator();
      while(iter.hasNext())
      {
         Map.Entry entry = (Map.Entry) iter.next();
         String data =(String) entry.getValue();
         if(data == null) continue;
         result.add(data);
      }
      return;
    }

    /**
     * Appends each cached bay name, skipping nulls, in HashMap order.
     */
    public synchronized void getAllBayName(Vector result)
    {
      if(result == null) return;
      Iterator iter = m_hBayNameMap.entrySet().iterator();
      while(iter.hasNext())
      {
         Map.Entry entry = (Map.Entry) iter.next();
         String data =(String) entry.getValue();
         if(data == null) continue;
         result.add(data);
      }
      return;
    }

	/**
	 * Unlike the cached getAllBayName, this queries ptai directly, so it sees rows added since the
	 * last load. result must be non-null, and a null BayName is appended as null.
	 */
	public synchronized boolean getAllBayNameFromAI(Vector result)
	{
		boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql  = "select distinct BayName from ptai";
		ResultSet mResult = null;
		try
		{
			mResult = mStatement.executeQuery(mSql);
            while(mResult.next())
            {
                String groupName = mResult.getString ("BayName");
                result.add(groupName);
            }   
            mResult.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
    	}
		return bRet;
   }

	/**
	 * Direct query of distinct ptai group names. result must be non-null, and a null group is
	 * appended as null.
	 */
	public synchronized boolean getAllGroupNameFromAI(Vector result)
	{
	    boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql  = "select distinct GroupName from ptai";
		ResultSet mResult = null;
		try
		{
			mResult = mStatement.executeQuery(mSql);
            while(mResult.next())
            {
                String groupName = mResult.getString ("GroupName");
                result.add(groupName);
            }   
            mResult.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
    	}
		return bRet;
   }
   /**
    * Direct query of distinct ptci bay names, with the same rules as getAllBayNameFromAI.
    */
   public synchronized boolean getAllBayNameFromCI(Vector result)
   {
	    boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql  = "select distinct BayName from ptci";
		ResultSet mResult = null;
		try
		{
			mResult = mStatement.executeQuery(mSql);
            while(mResult.next())
            {
                String groupName = mResult.getString ("BayName");
                result.add(groupName);
            }   
            mResult.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
   		}
	    return bRet;
   }

	/**
	 * Direct query of distinct ptpsd bay names, with the same rules as getAllBayNameFromAI.
	 */
	public synchronized boolean getAllBayNameFromPSD(Vector result)
    {
	    boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql  = "select distinct BayName from ptpsd";
		ResultSet mResult = null;
		try
		{
			mResult = mStatement.executeQuery(mSql);
            while(mResult.next())
            {
                String groupName = mResult.getString ("BayName");
                result.add(groupName);
            }   
            mResult.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
   		}
	    return bRet;
    }

	/**
	 * Collects every bay that has any point of the given group in any of the seven point tables.
	 * union removes duplicates across the tables, so each bay appears once. The result is appended
	 * to, not cleared.
	 */
	public synchronized boolean getAllBayNameByGroup(Vector result,String group)
    { 
	    boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql  = "select distinct a.BayName from ";
		mSql += "(select BayName from ptpsd where GroupName = ? ";
		mSql += "union select BayName from ptdi where GroupName  = ? ";
		mSql += "union select BayName from ptai where GroupName  = ? ";
		mSql += "union select BayName from ptdo where GroupName  = ? ";
		mSql += "union select BayName from ptao where GroupName  = ? ";
		mSql += "union select BayName from ptci where GroupName  = ? ";
		mSql += "union select BayName from ptevt where GroupName  = ? ";
        mSql += ") as a";
		ResultSet mResult = null;
		try
		{
			PreparedStatement ps = mStatement.getConnection().prepareStatement(mSql);
			// one parameter per unioned table
			for(int i = 1; i <= 7; i++) ps.setString(i, group);
			mResult = ps.executeQuery();
            while(mResult.next())
            {
                String ret = mResult.getString ("BayName");
                result.add(ret);
            }   
            mResult.close();
            ps.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
    	}
	    return bRet;
    }    
    
    /**
     * Mirror of getAllBayNameByGroup: every group that has a point in the given bay, across the
     * seven point tables, each group once.
     */
    public synchronized boolean getAllGroupNameByBay(Vector result,String bay)
    { 
	    boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql  = "select distinct a.GroupName from ";
		mSql += "(select GroupName from ptpsd where BayName = ? ";
		mSql += "union select GroupName from ptdi where BayName  = ? ";
		mSql += "union select GroupName from ptai where BayName  = ? ";
		mSql += "union select GroupName from ptdo where BayName  = ? ";
		mSql += "union select GroupName from ptao where BayName  = ? ";
		mSql += "union select GroupName from ptci where BayName  = ? ";
		mSql += "union select GroupName from ptevt where BayName  = ? ";
        mSql += ") as a";
		ResultSet mResult = null;
		try
		{
			PreparedStatement ps = mStatement.getConnection().prepareStatement(mSql);
			// one parameter per unioned table
			for(int i = 1; i <= 7; i++) ps.setString(i, bay);
			mResult = ps.executeQuery();
            while(mResult.next())
            {
                String ret = mResult.getString ("GroupName");
                result.add(ret);
            }   
            mResult.close();
            ps.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
    	}
		return bRet;

    }

    /**
     * Like getAllGroupNameByBay, but each SELECT is also limited to one station, giving fourteen
     * placeholders.
     */
    public synchronized boolean getAllGroupNameByBay(Vector result,String bay,String station)
    { 
	    boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql  = "select distinct a.GroupName from ";
		mSql += "(select GroupName from ptpsd where BayName = ? ";
		mSql +=     "and StationName=? ";
		mSql += "union select GroupName from ptdi where BayName  = ? ";
		mSql +=     "and StationName=? ";
		mSql += "union select GroupName from ptai where BayName  = ? ";
		mSql +=     "and StationName=? ";
		mSql += "union select GroupName from ptdo where BayName  = ? ";
		mSql +=     "and StationName=? ";
		mSql += "union select GroupName from ptao where BayName  = ? ";
		mSql +=     "and StationName=? ";
		mSql += "union select GroupName from ptci where BayName  = ? ";
		mSql +=     "and StationName=? ";
		mSql += "union select GroupName from ptevt where BayName  = ? ";
		mSql +=     "and StationName=? ";
        mSql += ") as a";
		ResultSet mResult = null;
		try
		{
			PreparedStatement ps = mStatement.getConnection().prepareStatement(mSql);
			// bay and station parameters alternate, one pair per unioned table
			for(int i = 1; i <= 14; i += 2)
			{
				ps.setString(i, bay);
				ps.setString(i + 1, station);
			}
			mResult = ps.executeQuery();
            while(mResult.next())
            {
                String ret = mResult.getString ("GroupName");
                result.add(ret);
            }   
            mResult.close();
            ps.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
    	}
		return bRet;

    }
    
    /**
     * Groups of the given bay from ptai alone, bound as a parameter.
     */
    public synchronized boolean getAllGroupNameByBayFromAI(Vector result, String bay)
    {
	    boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql= "select distinct GroupName from ptai where BayName=?";
		ResultSet mResult = null;
		try
		{
			PreparedStatement ps = mStatement.getConnection().prepareStatement(mSql);
			ps.setString(1, bay);
			mResult = ps.executeQuery();
            while(mResult.next())
            {
                String ret = mResult.getString ("GroupName");
                result.add(ret);
            }   
            mResult.close();
            ps.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
   		}
	    return bRet;
    }

    /**
     * Groups of the given bay from ptci alone.
     */
    public synchronized boolean getAllGroupNameByBayFromCI(Vector result, String bay)
    {
	    boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql= "select distinct GroupName from ptci where BayName=?";
		ResultSet mResult = null;
		try
		{
			PreparedStatement ps = mStatement.getConnection().prepareStatement(mSql);
			ps.setString(1, bay);
			mResult = ps.executeQuery();
            while(mResult.next())
            {
                String ret = mResult.getString ("GroupName");
                result.add(ret);
            }   
            mResult.close();
            ps.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
   		}
	    return bRet;
    }
    /**
     * Groups of the given bay from ptpsd alone.
     */
    public synchronized boolean getAllGroupNameByBayFromPSD(Vector result, String bay)
    {
	    boolean bRet=false;
		if(getConnectionFlag() != true) return false;
		mSql= "select distinct GroupName from ptpsd where BayName=?";
		ResultSet mResult = null;
		try
		{
			PreparedStatement ps = mStatement.getConnection().prepareStatement(mSql);
			ps.setString(1, bay);
			mResult = ps.executeQuery();
            while(mResult.next())
            {
                String ret = mResult.getString ("GroupName");
                result.add(ret);
            }   
            mResult.close();
            ps.close();
            bRet=true;
	    }
        catch(SQLException e)
        {
            setConnectionFlag(false); 
            mMessage = e.getMessage();
   		}
	    return bRet;
    }
	
    /**
     * Appends each cached group name, skipping nulls, in HashMap order.
     */
    public synchronized void getAllGroupName(Vector result)
    {
      if(result == null) return;
      Iterator iter = m_hGroupNameMap.entrySet().iterator();
      while(iter.hasNext())
      {
         Map.Entry entry = (Map.Entry) iter.next();
         String data =(String) entry.getValue();
         if(data == null) continue;
         result.add(data);
      }
      return;
    }


    /**
     * Describes each cached IED as vendor-model:address; for example vendor V, model M and address
     * 3 give 'V-M:3', and a null field appears as the word null. Always returns true, even when
     * the cache is empty.
     */
    public synchronized boolean getAllIEDs(Vector nVector )
    {
       boolean bRet=false;

       Iterator iter = m_hPtiedMap.entrySet().iterator();

       while(iter.hasNext())
       {
          Map.Entry entry = (Map.Entry) iter.next();
          ptied val = (ptied)entry.getValue();
          if(val == null) continue;
          String szName = val.m_szIEDVendor+"-"+
                          val.m_szIEDModel+":"+
                          val.m_szAddress;
          nVector.add(szName);
       }
       bRet=true;
       return bRet; 
    }

    /**
     * Resolves the IED string to its numeric ID through GetGLPTID and reads the ptied cache.
     * Returns an empty string when the tag is unknown or the IED is not cached, and null when the
     * cached field itself is null.
     */
    public synchronized String getIEDStationName(String nIEDID)
    {
      String sRet = "";
      long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(nIEDID,tagid)==false) return sRet;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtiedMap!= null && m_hPtiedMap.containsKey(mKey))
      {
           ptied nValue=(ptied)m_hPtiedMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szStationName; 
      }
      return sRet;
    }

    /**
     * Vendor of a cached IED, with the same lookup and empty-string default as getIEDStationName.
     */
    public synchronized String getIEDVendor(String nIEDNo)
    {
      String sRet = "";
      long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(nIEDNo,tagid)==false) return sRet;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtiedMap != null && m_hPtiedMap.containsKey(mKey))
      {
           ptied value=(ptied)m_hPtiedMap.get(mKey);
           if(value!=null) sRet = value.m_szIEDVendor;
      }
      return sRet;
   }
   /**
    * Model of a cached IED, with the same lookup and empty-string default.
    */
   public synchronized String getIEDModel(String nIEDNo)
   {
      String sRet = "";
      long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(nIEDNo,tagid)==false) return sRet;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtiedMap != null && m_hPtiedMap.containsKey(mKey))
      {
           ptied value=(ptied)m_hPtiedMap.get(mKey);
           if(value!=null) sRet = value.m_szIEDModel;
      }
      return sRet;
   }
   /**
    * RS name of a cached IED, with the same lookup and empty-string default.
    */
   public synchronized String getIEDRSName(String nIEDNo)
   {
      String sRet = "";
      long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(nIEDNo,tagid)==false) return sRet;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtiedMap != null && m_hPtiedMap.containsKey(mKey))
      {
           ptied value=(ptied)m_hPtiedMap.get(mKey);
           if(value!=null) sRet = value.m_szRSName;
      }
      return sRet;
   }
   /**
    * FID of a cached IED, with the same lookup and empty-string default.
    */
   public synchronized String getIEDFID(String nIEDNo)
   {
      String sRet = "";
      long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(nIEDNo,tagid)==false) return sRet;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtiedMap != null && m_hPtiedMap.containsKey(mKey))
      {
           ptied value=(ptied)m_hPtiedMap.get(mKey);
           if(value!=null) sRet = value.m_szIEDFID;
      }
      return sRet;
   }
   /**
    * Version of a cached IED. Unlike the methods above, the default is 'Unknown'.
    */
   public synchronized String getIEDVersion(String nIEDNo)
   {
      String sRet = "Unknown";
      long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(nIEDNo,tagid)==false) return sRet;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtiedMap != null && m_hPtiedMap.containsKey(mKey))
      {
           ptied value=(ptied)m_hPtiedMap.get(mKey);
           if(value!=null) sRet = value.m_szIEDVersion;
      }
      return sRet;
   }
   /**
    * Address of a cached IED, with the default 'Unknown'.
    */
   public synchronized String getIEDAddress(String nIEDNo)
   {
      String sRet = "Unknown";
      long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(nIEDNo,tagid)==false) return sRet;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtiedMap != null && m_hPtiedMap.containsKey(mKey))
      {
           ptied value=(ptied)m_hPtiedMap.get(mKey);
           if(value!=null) sRet = value.m_szAddress;
      }
      return sRet;
   }

   /**
    * Searches the caches in the order ptpsd, ptai, ptdi, ptci, ptao, ptdo, ptevt and takes the
    * first map containing the PointID. Returns 'Unknown' when the tag is unresolved or in no map,
    * and null when the record's field is null.
    */
   public synchronized String getPointStationName(String nTagID)
   {
      String sRet = "Unknown";
      long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(nTagID,tagid)==false) return sRet;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtpsdMap != null && m_hPtpsdMap.containsKey(mKey))
      {
           ptpsd nValue=(ptpsd)m_hPtpsdMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szStationName; 
      }
      else if(m_hPtaiMap != null && m_hPtaiMap.containsKey(mKey))
      {
           ptai nValue=(ptai)m_hPtaiMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szStationName;
      } 
      else if(m_hPtdiMap != null && m_hPtdiMap.containsKey(mKey))
      {
           ptdi nValue=(ptdi)m_hPtdiMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szStationName;
      } 
      else if(m_hPtciMap != null && m_hPtciMap.containsKey(mKey))
      {
           ptci nValue=(ptci)m_hPtciMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szStationName;
      } 
      else if(m_hPtaoMap != null && m_hPtaoMap.containsKey(mKey))
      {
           ptao nValue=(ptao)m_hPtaoMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szStationName;
      } 
      else if(m_hPtdoMap != null && m_hPtdoMap.containsKey(mKey))
      {
           ptdo nValue=(ptdo)m_hPtdoMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szStationName;
      } 
      else if(m_hPtevtMap != null && m_hPtevtMap.containsKey(mKey))
      {
           ptevt nValue=(ptevt)m_hPtevtMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szStationName;
      } 
      return sRet;
   }

   /**
    * Only ptpsd, ptai, ptdi and ptevt records carry AlarmP, so points held only in the ci, ao or
    * do maps return 0, the same as an unknown tag.
    */
   public synchronized int getPointAlarmPriority(String mTagID)
   {
      int nRet = 0;
	  long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(mTagID,tagid)==false) return 0;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtpsdMap != null && m_hPtpsdMap.containsKey(mKey))
      {
           ptpsd nValue=(ptpsd)m_hPtpsdMap.get(mKey);
           if(nValue!=null) nRet = nValue.m_nAlarmP; 
      }
      else if(m_hPtaiMap != null && m_hPtaiMap.containsKey(mKey))
      {
           ptai nValue=(ptai)m_hPtaiMap.get(mKey);
           if(nValue!=null) nRet = nValue.m_nAlarmP;
      } 
      else if(m_hPtdiMap != null && m_hPtdiMap.containsKey(mKey))
      {
           ptdi nValue=(ptdi)m_hPtdiMap.get(mKey);
           if(nValue!=null) nRet = nValue.m_nAlarmP;
      } 
      else if(m_hPtevtMap != null && m_hPtevtMap.containsKey(mKey))
      {
           ptevt nValue=(ptevt)m_hPtevtMap.get(mKey);
           if(nValue!=null) nRet = nValue.m_nAlarmP;
      } 
       return nRet;
   }

   /**
    * Bay name, found with the same seven-map search order as getPointStationName and the same
    * 'Unknown' default.
    */
   public synchronized String getPointBayName(String mTagID)
   {
      String sRet = "Unknown";
	  long[] tagid=new long[1];
      if(mRealDB.GetGLPTID(mTagID,tagid)==false) return sRet;
      Long mKey = Long.valueOf(tagid[0]);
      if(m_hPtpsdMap != null && m_hPtpsdMap.containsKey(mKey))
      {
           ptpsd nValue=(ptpsd)m_hPtpsdMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szBayName; 
      }
      else if(m_hPtaiMap != null && m_hPtaiMap.containsKey(mKey))
      {
           ptai nValue=(ptai)m_hPtaiMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szBayName;
      } 
      else if(m_hPtdiMap != null && m_hPtdiMap.containsKey(mKey))
      {
           ptdi nValue=(ptdi)m_hPtdiMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szBayName;
      } 
      else if(m_hPtciMap != null && m_hPtciMap.containsKey(mKey))
      {
           ptci nValue=(ptci)m_hPtciMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szBayName;
      } 
      else if(m_hPtaoMap != null && m_hPtaoMap.containsKey(mKey))
      {
           ptao nValue=(ptao)m_hPtaoMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szBayName;
      } 
      else if(m_hPtdoMap != null && m_hPtdoMap.containsKey(mKey))
      {
           ptdo nValue=(ptdo)m_hPtdoMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szBayName;
      } 
      else if(m_hPtevtMap != null && m_hPtevtMap.containsKey(mKey))
      {
           ptevt nValue=(ptevt)m_hPtevtMap.get(mKey);
           if(nValue!=null) sRet = nValue.m_szBayName;
      } 
      return sRet;
   }

    /**
     * Group name, found with the same seven-map search order and 'Unknown' default.
     */
    public synchronized String getPointGroupName(String mTagID)
	{
       String sRet = "Unknown";
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return sRet;
   	   Long  mKey = new Long(tagid[0]);
          if(m_hPtpsdMap != null && (m_hPtpsdMap.containsKey(mKey)))
   	      {
   		    ptpsd nValue = (ptpsd)m_hPtpsdMap.get(mKey);
   		    if(nValue != null)
   			    sRet = nValue.m_szGroupName;
   	      }
   	      else if(m_hPtaiMap != null && (m_hPtaiMap.containsKey(mKey)))
   	      {
   		    ptai nValue = (ptai)m_hPtaiMap.get(mKey);
   		    if(nValue != null)
   			    sRet = nValue.m_szGroupName;
   	      }
   	      else if(m_hPtdiMap != null && (m_hPtdiMap.containsKey(mKey)))
    	      {
    		    ptdi nValue = (ptdi)m_hPtdiMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szGroupName;
    	      }
   	      else if(m_hPtciMap != null && (m_hPtciMap.containsKey(mKey)))
    	      {
    		    ptci nValue = (ptci)m_hPtciMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szGroupName;
    	      }
   	      else if(m_hPtaoMap != null && (m_hPtaoMap.containsKey(mKey)))
    	      {
    		    ptao nValue = (ptao)m_hPtaoMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szGroupName;
    	      }
   	      else if(m_hPtdoMap != null && (m_hPtdoMap.containsKey(mKey)))
    	      {
    		    ptdo nValue = (ptdo)m_hPtdoMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szGroupName;
    	      }
   	      else if(m_hPtevtMap != null && (m_hPtevtMap.containsKey(mKey)))
    	      {
    		    ptevt nValue = (ptevt)m_hPtevtMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szGroupName;
    	      }
           return sRet;
	}
    /**
     * Returns the Comment column as the description, searched in the same seven-map order.
     */
    public synchronized String getPointDescription(String nTagID)
	{
       String sRet = "Unknown";
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(nTagID,tagid))
   		   return sRet;
   	   Long  mKey = new Long(tagid[0]);
          if(m_hPtpsdMap != null && (m_hPtpsdMap.containsKey(mKey)))
   	      {
   		    ptpsd nValue = (ptpsd)m_hPtpsdMap.get(mKey);
   		    if(nValue != null)
   			    sRet = nValue.m_szComment;
   	      }
   	      else if(m_hPtaiMap != null && (m_hPtaiMap.containsKey(mKey)))
   	      {
   		    ptai nValue = (ptai)m_hPtaiMap.get(mKey);
   		    if(nValue != null)
   			    sRet = nValue.m_szComment;
   	      }
   	      else if(m_hPtdiMap != null && (m_hPtdiMap.containsKey(mKey)))
    	      {
    		    ptdi nValue = (ptdi)m_hPtdiMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szComment;
    	      }
   	      else if(m_hPtciMap != null && (m_hPtciMap.containsKey(mKey)))
    	      {
    		    ptci nValue = (ptci)m_hPtciMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szComment;
    	      }
   	      else if(m_hPtaoMap != null && (m_hPtaoMap.containsKey(mKey)))
    	      {
    		    ptao nValue = (ptao)m_hPtaoMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szComment;
    	      }
   	      else if(m_hPtdoMap != null && (m_hPtdoMap.containsKey(mKey)))
    	      {
    		    ptdo nValue = (ptdo)m_hPtdoMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szComment;
    	      }
   	      else if(m_hPtevtMap != null && (m_hPtevtMap.containsKey(mKey)))
    	      {
    		    ptevt nValue = (ptevt)m_hPtevtMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szComment;
    	      }
           return sRet;
	}
    /**
     * Point name, found with the same seven-map search order and 'Unknown' default.
     */
    public synchronized String getPointPointName(String mTagID)
	{
       String sRet = "Unknown";
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return sRet;
   	   Long  mKey = new Long(tagid[0]);
          if(m_hPtpsdMap != null && (m_hPtpsdMap.containsKey(mKey)))
   	      {
   		    ptpsd nValue = (ptpsd)m_hPtpsdMap.get(mKey);
   		    if(nValue != null)
   			    sRet = nValue.m_szPointName;
   	      }
   	      else if(m_hPtaiMap != null && (m_hPtaiMap.containsKey(mKey)))
   	      {
   		    ptai nValue = (ptai)m_hPtaiMap.get(mKey);
   		    if(nValue != null)
   			    sRet = nValue.m_szPointName;
   	      }
   	      else if(m_hPtdiMap != null && (m_hPtdiMap.containsKey(mKey)))
    	      {
    		    ptdi nValue = (ptdi)m_hPtdiMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szPointName;
    	      }
   	      else if(m_hPtciMap != null && (m_hPtciMap.containsKey(mKey)))
    	      {
    		    ptci nValue = (ptci)m_hPtciMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szPointName;
    	      }
   	      else if(m_hPtaoMap != null && (m_hPtaoMap.containsKey(mKey)))
    	      {
    		    ptao nValue = (ptao)m_hPtaoMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szPointName;
    	      }
   	      else if(m_hPtdoMap != null && (m_hPtdoMap.containsKey(mKey)))
    	      {
    		    ptdo nValue = (ptdo)m_hPtdoMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szPointName;
    	      }
   	      else if(m_hPtevtMap != null && (m_hPtevtMap.containsKey(mKey)))
    	      {
    		    ptevt nValue = (ptevt)m_hPtevtMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szPointName;
    	      }
           return sRet;
	}
    /**
     * RS name of a point, found with the same seven-map search order and 'Unknown' default.
     */
    public synchronized String getPointRSName(String mTagID)
	{
       String sRet = "Unknown";
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return sRet;
   	   Long  mKey = new Long(tagid[0]);
          if(m_hPtpsdMap != null && (m_hPtpsdMap.containsKey(mKey)))
   	      {
   		    ptpsd nValue = (ptpsd)m_hPtpsdMap.get(mKey);
   		    if(nValue != null)
   			    sRet = nValue.m_szRSName;
   	      }
   	      else if(m_hPtaiMap != null && (m_hPtaiMap.containsKey(mKey)))
   	      {
   		    ptai nValue = (ptai)m_hPtaiMap.get(mKey);
   		    if(nValue != null)
   			    sRet = nValue.m_szRSName;
   	      }
   	      else if(m_hPtdiMap != null && (m_hPtdiMap.containsKey(mKey)))
    	      {
    		    ptdi nValue = (ptdi)m_hPtdiMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szRSName;
    	      }
   	      else if(m_hPtciMap != null && (m_hPtciMap.containsKey(mKey)))
    	      {
    		    ptci nValue = (ptci)m_hPtciMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szRSName;
    	      }
   	      else if(m_hPtaoMap != null && (m_hPtaoMap.containsKey(mKey)))
    	      {
    		    ptao nValue = (ptao)m_hPtaoMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szRSName;
    	      }
   	      else if(m_hPtdoMap != null && (m_hPtdoMap.containsKey(mKey)))
    	      {
    		    ptdo nValue = (ptdo)m_hPtdoMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szRSName;
    	      }
   	      else if(m_hPtevtMap != null && (m_hPtevtMap.containsKey(mKey)))
    	      {
    		    ptevt nValue = (ptevt)m_hPtevtMap.get(mKey);
    		    if(nValue != null)
    			    sRet = nValue.m_szRSName;
    	      }
           return sRet;
	}
    /**
     * ValueType from the first map holding the point. -1 marks an unresolved tag or a point in no
     * map, since stored value types are unsigned.
     */
    public synchronized int getPointValueType(String mTagID)
	{
       int iRet = -1;
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return iRet;
   	   Long  mKey = new Long(tagid[0]);
          if(m_hPtpsdMap != null && (m_hPtpsdMap.containsKey(mKey)))
   	      {
   		    ptpsd nValue = (ptpsd)m_hPtpsdMap.get(mKey);
   		    if(nValue != null)
   			    iRet = nValue.m_nValueType;
   	      }
   	      else if(m_hPtaiMap != null && (m_hPtaiMap.containsKey(mKey)))
   	      {
   		    ptai nValue = (ptai)m_hPtaiMap.get(mKey);
   		    if(nValue != null)
   			    iRet = nValue.m_nValueType;
   	      }
   	      else if(m_hPtdiMap != null && (m_hPtdiMap.containsKey(mKey)))
    	      {
    		    ptdi nValue = (ptdi)m_hPtdiMap.get(mKey);
    		    if(nValue != null)
    			    iRet = nValue.m_nValueType;
    	      }
   	      else if(m_hPtciMap != null && (m_hPtciMap.containsKey(mKey)))
    	      {
    		    ptci nValue = (ptci)m_hPtciMap.get(mKey);
    		    if(nValue != null)
    			    iRet = nValue.m_nValueType;
    	      }
   	      else if(m_hPtaoMap != null && (m_hPtaoMap.containsKey(mKey)))
    	      {
    		    ptao nValue = (ptao)m_hPtaoMap.get(mKey);
    		    if(nValue != null)
    			    iRet = nValue.m_nValueType;
    	      }
   	      else if(m_hPtdoMap != null && (m_hPtdoMap.containsKey(mKey)))
    	      {
    		    ptdo nValue = (ptdo)m_hPtdoMap.get(mKey);
    		    if(nValue != null)
    			    iRet = nValue.m_nValueType;
    	      }
   	      else if(m_hPtevtMap != null && (m_hPtevtMap.containsKey(mKey)))
    	      {
    		    ptevt nValue = (ptevt)m_hPtevtMap.get(mKey);
    		    if(nValue != null)
    			    iRet = nValue.m_nValueType;
    	      }
           return iRet;
	}
    /**
     * Chooses the map by the type ID from mRealDB.GetTYPEID instead of searching every map. Only
     * types 0, 2 and 14 can report true, and any other type returns false.
     */
    public synchronized boolean  getPointDoubleFlag(String mTagID)
	{
       boolean bRet = false;
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return bRet;
   	   int nType = mRealDB.GetTYPEID(tagid[0]);
   	   Long  mKey = new Long(tagid[0]);
          switch(nType)
   	   {
   		   case 0: // ptpsd point
   			   if(m_hPtpsdMap != null && (m_hPtpsdMap.containsKey(mKey)))
   				   {
   				      ptpsd nValue = (ptpsd)m_hPtpsdMap.get(mKey);
   				      if(nValue != null)
   		   				bRet = nValue.m_bDoubleFlag;
   				   }
   			   break;
   		   case 14: // event point
   			   if(m_hPtevtMap != null && (m_hPtevtMap.containsKey(mKey)))
   				   {
   				      ptevt nValue = (ptevt)m_hPtevtMap.get(mKey);
   				      if(nValue != null)
   		   				bRet = nValue.m_bDoubleFlag;
   				   }
   			   break;
   		   case 2: //DI
   			   if(m_hPtdiMap != null && (m_hPtdiMap.containsKey(mKey)))
   				   {
   				      ptdi nValue = (ptdi)m_hPtdiMap.get(mKey);
   				      if(nValue != null)
   		   				bRet = nValue.m_bDoubleFlag;
   				   }
   			   break;
   	   }
           return bRet;
	}
    /**
     * Double points use four states, 0 travelling, 1 off, 2 on and 3 invalid, while single points
     * use 0 off and 1 on. Example: status 2 on a double DI gives its OnName, but on a single DI it
     * matches no case and the result stays 'Unknown'.
     */
    public synchronized String getPointStatusName(String mTagID,int status)
	{	       
        String sRet = "Unknown";
    	   long[] tagid = new long[1];
    	   if(mRealDB == null || !mRealDB.GetGLPTID(mTagID,tagid))
    		   return sRet;
    	   int nType = mRealDB.GetTYPEID(tagid[0]);
    	   Long  mKey = new Long(tagid[0]);
           switch(nType)
    	   {
    		   case 0: // ptpsd point
    			   if(m_hPtpsdMap != null && (m_hPtpsdMap.containsKey(mKey)))
    				   {
    				      ptpsd value = (ptpsd)m_hPtpsdMap.get(mKey);
    				      if(value != null)
    				      {
    				    	   // getPointDoubleFlag resolves the tag a second time; calling it
    				    	   // from here works because synchronized methods are reentrant for
    				    	   // the same thread.
    				    	   if(getPointDoubleFlag(mTagID))
    				    	   {
    				    		   switch(status)
    				    		   {
    				    		        case 0: // is travelling
    				    		        	// PSD points have no stored travelling or invalid
    				    		        	// names, so fixed English words are used for those two
    				    		        	// states.
    				    		        	sRet = "Travelling";
    				    			      break;
    						    	   case 1: // off
    						    		   sRet = value.m_szOffName;
    						    		   break;
    						    	   case 2: // on
    						    		   sRet = value.m_szOnName;
    						    		   break;
    						    	   case 3: // invalid
    						    		   sRet = "Invalid";
    				    		   }
    				    	   }
    				    	   else
    				    	   {
    				    		   switch(status)
    				    		   {
    						    	   case 0: // off
    						    		   sRet = value.m_szOffName;
    						    		   break;
    						    	   case 1: // on
    						    		   sRet = value.m_szOnName;
    						    		   break;
    				    		   }
    				    	   }
    				      }
    				   }
    			   break;
    		   case 14: // event point
    			   if(m_hPtevtMap != null && (m_hPtevtMap.containsKey(mKey)))
    				   {
    				      ptevt value = (ptevt)m_hPtevtMap.get(mKey);
    				      if(value != null)
    				      {
    				    	   if(getPointDoubleFlag(mTagID))
    				    	   {
    				    		   switch(status)
    				    		   {
    				    		        case 0: // is travelling
    				    		        	sRet = value.m_szTravelName;
    				    			      break;
    						    	   case 1: // off
    						    		   sRet = value.m_szOffName;
    						    		   break;
    						    	   case 2: // on
    						    		   sRet = value.m_szOnName;
    						    		   break;
    						    	   case 3: // invalid
    						    		   sRet = value.m_szInvalidName;
    				    		   }
    				    	   }
    				    	   else
    				    	   {
    				    		   switch(status)
    				    		   {
    						    	   case 0: // off
    						    		   sRet = value.m_szOffName;
    						    		   break;
    						    	   case 1: // on
    						    		   sRet = value.m_szOnName;
    						    		   break;
    				    		   }
    				    	   }
    				      }
    				   }
    			   break;
    		   case 2: //DI
    			   if(m_hPtdiMap != null && (m_hPtdiMap.containsKey(mKey)))
    				   {
    				      ptdi value = (ptdi)m_hPtdiMap.get(mKey);
    				      if(value != null)
    				      {
    				    	   if(getPointDoubleFlag(mTagID))
    				    	   {
    				    		   switch(status)
    				    		   {
    				    		        case 0: // is travelling
    				    		        	sRet = value.m_szTravelName;
    				    			      break;
    						    	   case 1: // off
    						    		   sRet = value.m_szOffName;
    						    		   break;
    						    	   case 2: // on
    						    		   sRet = value.m_szOnName;
    						    		   break;
    						    	   case 3: // invalid
    						    		   sRet = value.m_szInvalidName;
    				    		   }
    				    		 }
    				    	   else
    				    	   {
    				    		   switch(status)
    				    		   {
    						    	   case 0: // off
    						    		   sRet = value.m_szOffName;
    						    		   break;
    						    	   case 1: // on
    						    		   sRet = value.m_szOnName;
    						    		   break;
    				    		   }
    				    	   }	  	    				    	   
    				      }
    				   }
    			   break;
    	   }
           return sRet;             
	}
    /**
     * Only type 5 and type 6 points, the AO and DO cases, carry m_nSBOTimeOut. Every other type,
     * an unknown tag or an uncached point returns 0.
     */
    public synchronized int getPointSBOTimeout(String mTagID)
	{
       int bRet = 0;
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return bRet;
   	   int nType = mRealDB.GetTYPEID(tagid[0]);
   	   Long  mKey = new Long(tagid[0]);
          switch(nType)
   	   {
   		   case 5: //AO
   			   if(m_hPtaoMap != null && (m_hPtaoMap.containsKey(mKey)))
   				   {
   				      ptao nValue = (ptao)m_hPtaoMap.get(mKey);
   				      if(nValue != null)
   		   				bRet = nValue.m_nSBOTimeOut;
   				   }
   			   break;
   		   case 6: //DO
   			   if(m_hPtdoMap != null && (m_hPtdoMap.containsKey(mKey)))
   				   {
   				      ptdo nValue = (ptdo)m_hPtdoMap.get(mKey);
   				      if(nValue != null)
   		   				bRet = nValue.m_nSBOTimeOut;
   				   }
   			   break;
   	   }
          return bRet;
	}
    /**
     * Alarm types 1 to 5 map to the down-down, down, up, up-up and ratio names of a ptai point.
     * Any other type, or a point outside the ptai cache, gives an empty string. The outer switch
     * limits the map lookup to those five types.
     */
    public synchronized String getPointAlarmName(String mTagID,int nAlarmType)
	{
       String sRet = "";
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return sRet;
   	   mRealDB.GetTYPEID(tagid[0]);
   	   Long  mKey = new Long(tagid[0]);
          switch(nAlarmType)
   	   {
   		   case 1: // down-down
   		   case 2: // down
   		   case 3: // up
   		   case 4: // up-up
   		   case 5: // ratio    		   
   	            if(m_hPtaiMap != null && (m_hPtaiMap.containsKey(mKey)))
   		       {
   		          ptai nValue = (ptai)m_hPtaiMap.get(mKey);
   		          if(nValue != null)
   		          {
   			        switch(nAlarmType)
   			       {
   				     case 1: // down-down
   				            sRet = nValue.m_szDDnName;
   				            break;
   				     case 2: // down
   				            sRet = nValue.m_szDnName;
   				           break;
   				    case 3: // up
   				            sRet = nValue.m_szUpName;
   				           break;
   				    case 4: // up-up
   				            sRet = nValue.m_szUUpName;
   				           break;
   				    case 5: // ratio
   				            sRet = nValue.m_szRatioName;
   				           break;
   			       }
   		          }
   		   }
   		     break;
   	   }
          return sRet; 
	}
    /**
     * Appends exactly two names, on first and off second, so a caller can take index 0 for on and
     * index 1 for off. Only type 0 and type 2 points are handled; others return false and add
     * nothing.
     */
    public synchronized boolean getPointControlName(String mTagID,Vector lstName)
	{
       boolean bRet = false;
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return bRet;
   	   int nType = mRealDB.GetTYPEID(tagid[0]);
   	   Long  mKey = new Long(tagid[0]);
          switch(nType)
   	   {
   		   case 0: // ptpsd point
   			   if(m_hPtpsdMap != null && (m_hPtpsdMap.containsKey(mKey)))
   				   {
   				      ptpsd nValue = (ptpsd)m_hPtpsdMap.get(mKey);
   				      if(nValue != null)
   				      {
   		   				lstName.add(nValue.m_szOnName);
   		   				lstName.add(nValue.m_szOffName);
   		   				bRet = true;
   				      }
   				   }
   			   break;
   		   case 2: // DI
   			   if(m_hPtdiMap != null && (m_hPtdiMap.containsKey(mKey)))
   				   {
   				     ptdi nValue = (ptdi)m_hPtdiMap.get(mKey);
   				      if(nValue != null)
   				      {
   		   				lstName.add(nValue.m_szOnName);
   		   				lstName.add(nValue.m_szOffName);
   		   				bRet = true;
   				      }
   				   }
   			   break;
   	   }
          return bRet;
	}
    /**
     * ControlType for type 5 and type 6 points from the ptao and ptdo caches; any other case
     * returns 0.
     */
    public synchronized int getPointControlType(String mTagID)
	{
       int bRet = 0;
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return bRet;
   	   int nType = mRealDB.GetTYPEID(tagid[0]);
   	   Long  mKey = new Long(tagid[0]);
          switch(nType)
   	   {
   		   case 5: //AO
   			   if(m_hPtaoMap != null && (m_hPtaoMap.containsKey(mKey)))
   				   {
   				      ptao nValue = (ptao)m_hPtaoMap.get(mKey);
   				      if(nValue != null)
   		   				bRet = nValue.m_nControlType;
   				   }
   			   break;
   		   case 6: //DO
   			   if(m_hPtdoMap != null && (m_hPtdoMap.containsKey(mKey)))
   				   {
   				      ptdo nValue = (ptdo)m_hPtdoMap.get(mKey);
   				      if(nValue != null)
   		   				bRet = nValue.m_nControlType;
   				   }
   			   break;
   	   }
          return bRet;
	}
    /**
     * Only the ptpsd cache is checked; a point held in any other map returns false.
     */
    public synchronized boolean getPointDITag(String mTagID)
	{
       boolean bRet = false;
   	   long[] tagid = new long[1];
   	   if(!mRealDB.GetGLPTID(mTagID,tagid))
   		   return bRet;
   	   Long  mKey = new Long(tagid[0]);
          if(m_hPtpsdMap != null && (m_hPtpsdMap.containsKey(mKey)))
   	   {
   		  ptpsd nValue = (ptpsd)m_hPtpsdMap.get(mKey);
   		  if(nValue != null)
   		  {
   			  // point type 2 marks a DI point
   			  if(nValue.m_nPointType == 2)
   				  bRet = true;
   		  }
   	   }
          
          return bRet;
	}
    /**
     * Drops the seven point configuration tables in a fixed order and stops at the first failure
     * with false, leaving the earlier tables dropped. When no connection can be opened it skips
     * everything and returns true, since only an SQLException yields false.
     */
    public synchronized boolean dropSysTables()
	{
       boolean bRet = false;
       if(getConnectionFlag())
       {
    	   mSql = "drop table if exists ptied";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}     
           mSql = "drop table if exists ptpsd";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			} 
		    mSql = "drop table if exists ptai";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}   
		    mSql = "drop table if exists ptdi";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			} 
		    mSql = "drop table if exists ptci";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}
		    mSql = "drop table if exists ptao";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}
		    mSql = "drop table if exists ptdo";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}
		    mSql = "drop table if exists ptevt";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			} 
       }
		    return !bRet;
	}
    /**
     * Drops usr then ugp, with the same rules: it stops at the first failure, and true is returned
     * when not connected.
     */
    public synchronized boolean dropUserTables()
	{
       boolean bRet = false;
       if(getConnectionFlag())
       {
    	   mSql = "drop table if exists usr";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			} 
		    mSql = "drop table if exists ugp";
		    try
		    {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}  
       }
		    return !bRet;
	}



//	clean up invalidate data tables
	public synchronized boolean checkTableValid() {
		// Reads the dap table list and drops the table if its row count is null or 0. Because the
		// read uses if rather than while, only the first table the server lists is examined on
		// each call. Returns true unless an SQL call fails, including when not connected.
		boolean bRet = false;
		if (getConnectionFlag()) {
			mSql = "select table_name,table_rows from information_schema.tables";
			mSql += " where table_schema='dap'";
			ResultSet mResult=null;
			try {
				mResult = mStatement.executeQuery(mSql);
				if (mResult.next()) {
					String szName = mResult.getString("table_name");
					String szRow = mResult.getString("table_rows");
					if ((szRow==null)||(szRow.equalsIgnoreCase("0"))) {
						if (getConnectionFlag()) {
							// The drop runs on mStatement, which closes mResult; nothing more is
							// read from it afterwards.
							mSql = "drop table if exists " + quoteIdentifier(szName);
							try {
								mStatement.executeUpdate(mSql);
							} catch (SQLException e) {
								mResult.close();
								setConnectionFlag(false);
								mMessage = e.getMessage();
								return bRet;
							}
						}
					}
				} 
				mResult.close();
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * The name goes through quoteIdentifier, so it is taken as one identifier even if it contains
	 * a backtick or a space. True also when not connected.
	 */
	public synchronized boolean dropHDataTable(String tableName) {
		boolean bRet = false;
		if (getConnectionFlag()) {
			mSql = "drop table if exists " + quoteIdentifier(tableName);
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Empties the seven point tables rather than dropping them, keeping their structure. It stops
	 * at the first failing delete, leaving earlier tables already emptied.
	 */
	public synchronized boolean clearSysTables() {
		boolean bRet = false;
		if (getConnectionFlag()) {
			mSql = "delete from ptied";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from ptpsd";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from ptai";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from ptdi";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from ptci";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from ptao";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from ptdo";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from ptevt";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Empties usr then ugp, with the same stop-at-first-failure rule. True when not connected.
	 */
	public synchronized boolean clearUserTables() {
		boolean bRet = false;
		if (getConnectionFlag()) {
			mSql = "delete from usr";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from ugp";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}			
		}
		return !bRet;
	}

	/**
	 * Empties cos, soe, sys and alm in that order; a failure leaves the earlier tables already
	 * empty.
	 */
	public synchronized boolean clearEventTables() {
		boolean bRet = false;
		if (getConnectionFlag()) {
			mSql = "delete from cos";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from soe";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from sys";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "delete from alm";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Deletes from any table name given, quoted through quoteIdentifier. With both dates the range
	 * is inclusive at both ends; if either date is null the whole table is emptied. Unlike the
	 * other clear methods, it returns false when not connected.
	 */
	public synchronized boolean clearEventTablesByName(String tableName, String startDate, String endDate) {
		boolean bRet = false;
		if (tableName==null) return bRet;
		if (getConnectionFlag() == false) return bRet;
		mSql = "delete from " + quoteIdentifier(tableName);
		if ((startDate!=null)&&(endDate!=null)) {
			// escape the date literals so they cannot end the quoted string
			mSql += " where concat(ADate, ' ', ATime) >= '" + startDate.replace("\\", "\\\\").replace("'", "''") + "'";
			mSql += " and concat(ADate, ' ', ATime) <= '" + endDate.replace("\\", "\\\\").replace("'", "''") + "'";
		}
		try {
			mStatement.executeUpdate(mSql);
			bRet = true;
		} catch (SQLException e) {
			setConnectionFlag(false);
			mMessage = e.getMessage();
			return bRet;
		}
		return bRet;
	}

	/**
	 * Empties ptsts. True also when not connected.
	 */
	public synchronized boolean clearSTSTables() {
		boolean bRet = false;
		if (getConnectionFlag()) {
			mSql = "delete from ptsts";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Looks the exact name up in information_schema for schema dap and returns true when a row
	 * comes back. A null name is written as the text null inside the quotes. Returns false when
	 * not connected.
	 */
	public synchronized boolean checkTableExist(String mName) {
		boolean bRet = false;
		if (getConnectionFlag()) {
			mSql = "select table_name,table_rows from information_schema.tables";
			// escape the table name literal so it cannot end the quoted string
			mSql += " where table_schema='dap' and table_name='"
					+ (mName == null ? null : mName.replace("\\", "\\\\").replace("'", "''")) + "'";
			ResultSet mResult=null;
			try {
				mResult = mStatement.executeQuery(mSql);
				if (mResult.next()) {
					bRet = true;
				}
				mResult.close();
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return bRet;		
	}

	/**
	 * Empties sdata, then fdata. Each delete checks the connection separately, and a failed first
	 * delete returns before fdata is touched.
	 */
	public synchronized boolean clearPMSTables() {
		boolean bRet = false;
		if (getConnectionFlag()) {
			mSql = "delete from sdata";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		if (getConnectionFlag()) {
			mSql = "delete from fdata";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Checks existence first so that a missing table returns false instead of raising an
	 * SQLException that would mark the connection lost.
	 */
	public synchronized boolean clearTrendingTables(String mName) {
		boolean bRet = false;
		if (checkTableExist(mName)==false) return bRet;
		if (getConnectionFlag()) {
			mSql = "delete from " + quoteIdentifier(mName);
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Example: a`b becomes `a``b`. A null name becomes `null`.
	 */
	private static String quoteIdentifier(String name) {
		return "`" + String.valueOf(name).replace("`", "``") + "`";
	}

	/**
	 * Drops and then recreates the seven point tables, so all point configuration is lost. A
	 * failed drop stops before any create. The insert* methods give positional values with no
	 * column list, so the column order in each create here must match them.
	 */
	public synchronized boolean createSysTables() {
		boolean bRet = false;
		if ( !dropSysTables() ) return bRet;

		if (getConnectionFlag()) {
			mSql = "Create table if not exists ptied ";
			mSql += "(StationName varchar(64),BayName varchar(64),GroupName varchar(64),";
			mSql += "IedID int unsigned not null default 0, IedVender varchar(32), IedModel varchar(32),";
			mSql += "IedFID varchar(32), IedVersion varchar(32),";
			mSql += "RSName varchar(64),Address varchar(32),";
			mSql += "ADate date,ATime time,";
			mSql += "primary key(IedID))";
			// gb2312 matches the characterEncoding in getURL, so text is exchanged without
			// conversion.
			mSql += " CHARACTER SET gb2312";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}
			mSql = "Create table if not exists ptpsd ";
			mSql += "(StationName varchar(64),BayName varchar(64),GroupName varchar(64),";
			mSql += "PointName varchar(64),";
			mSql += "PointID int unsigned not null default 0,RSName varchar(64),";
			mSql += "Comment varchar(255),PointType smallint unsigned default 0,";
			mSql += "ValueType smallint unsigned default 0,";
			mSql += "InitialValue varchar(32),";
			mSql += "PointOwner bool default 0,";
			mSql += "OffName varchar(32), OnName varchar(32),";
			mSql += "RecFlag bool default 0,";
			mSql += "AutoFlag bool default 0, CCFlag bool default 0, PMSFlag bool default 0,";
			mSql += "DoubleFlag bool default 0,";
			mSql += "RealFlag bool default 0,";
			mSql += "primary key(PointID))";
			mSql += " CHARACTER SET gb2312";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
			mSql = "Create table if not exists ptai ";
			mSql += "(StationName varchar(64),BayName varchar(64),GroupName varchar(64),";
			mSql += "PointName varchar(64),";
			mSql += "PointID int unsigned not null default 0,";
			mSql += "LowPointID int unsigned default 0,RaisePointID int unsigned default 0,";
			mSql += "RSName varchar(64),Comment varchar(255),";
			mSql += "ValueType smallint unsigned default 0,";
			mSql += "InitialValue varchar(32),";
			mSql += "RecFlag bool default 0,";
			mSql += "AlarmLimitFlag bool default 0,";
			mSql += "AlarmRatioFlag bool default 0,";
			mSql += "AlarmHoldingTime smallint unsigned default 0,";
			mSql += "UUpValue varchar(32),UpValue varchar(32),";
			mSql += "DnValue varchar(32), DDnValue varchar(32),";
			mSql += "UUpName varchar(64),UpName varchar(64),DnName varchar(64),DDnName varchar(64),";
			mSql += "Ratio float default 0,RatioName varchar(64),";
			mSql += "MinValue varchar(32), MaxValue varchar(32),";
			mSql += "CCFlag bool default 0, PMSFlag bool default 0,";
			mSql += "RealFlag bool default 0,";
			mSql += "primary key(PointID))";
			mSql += " CHARACTER SET gb2312";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
			mSql = "Create table if not exists ptdi ";
			mSql += "(StationName varchar(64),BayName varchar(64),GroupName varchar(64),";
			mSql += "PointName varchar(64),";
			mSql += "PointID int unsigned not null default 0,";
			mSql += "ValueType smallint unsigned default 0,";
			mSql += "InitialValue varchar(32),";
			mSql += "TripPointID varchar(32), ClosePointID varchar(32),";
			mSql += "COS smallint unsigned default 0,";
			mSql += "RSName varchar(64), Comment varchar(255),";
			mSql += "InvertStatus bool default 0,";
			mSql += "AutoFlag bool default 0, DoubleFlag bool default 0,";
			mSql += "Class varchar(32),";
			mSql += "TravelName varchar(16),OffName varchar(16),OnName varchar(16),InvalidName varchar(16),";
			mSql += "CCFlag bool default 0, PMSFlag bool default 0,";
			mSql += "RealFlag bool default 0,";
			mSql += "primary key(PointID))";
			mSql += " CHARACTER SET gb2312";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
			mSql = "Create table if not exists ptci ";
			mSql += "(StationName varchar(64),BayName varchar(64),GroupName varchar(64),";
			mSql += "PointName varchar(64),";
			mSql += "PointID int unsigned not null default 0,";
			mSql += "ValueType smallint unsigned default 0,";
			mSql += "InitialValue varchar(32),";
			mSql += "RSName varchar(64),Comment varchar(255),";
			mSql += "RecFlag bool default 0,";
			mSql += "MinValue varchar(32), MaxValue varchar(32),";
			mSql += "RealFlag bool default 0,";
			mSql += "CCFlag bool default 0, PMSFlag bool default 0,";
			mSql += "primary key(PointID))";
			mSql += " CHARACTER SET gb2312";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}

			mSql = "Create table if not exists ptao ";
			mSql += "(StationName varchar(64),BayName varchar(64),GroupName varchar(64),";
			mSql += "PointName varchar(64),";
			mSql += "PointID int unsigned not null default 0,";
			mSql += "ValueType smallint unsigned default 0,";
			mSql += "InitialValue varchar(32),";
			mSql += "RSName varchar(64),Comment varchar(255),";
			mSql += "RecFlag bool default 0,";
			mSql += "MinValue varchar(32), MaxValue varchar(32),";
			// SBOTimeOut defaults to 1000 for ptao and to 10000 for ptdo.
			mSql += "ControlType int unsigned default 0, SBOTimeOut int unsigned default 1000,";
			mSql += "CCFlag bool default 0, PMSFlag bool default 0,";
			mSql += "RealFlag bool default 0,";
			mSql += "SettingAlarmFlag bool default 0,";
			mSql += "DIForChange varchar(32),AIForConfirm varchar(32),";
			mSql += "AssociateAI varchar(64),";
			mSql += "LockStatus bool default 0,";
			mSql += "primary key(PointID))";
			mSql += " CHARACTER SET gb2312";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}
			mSql = "Create table if not exists ptdo ";
			mSql += "(StationName varchar(64),BayName varchar(64),GroupName varchar(64),";
			mSql += "PointName varchar(64),";
			mSql += "PointID int unsigned not null default 0,";
			mSql += "ValueType smallint unsigned default 0,";
			mSql += "InitialValue varchar(32),";
			mSql += "RSName varchar(64),Comment varchar(255),";
			mSql += "CommandType smallint unsigned default 0,";
			mSql += "AssociateDI varchar(64),";
			mSql += "OpenLockStatus bool default 0,";
			mSql += "CloseLockStatus bool default 0,";
			mSql += "ControlType int unsigned default 0, SBOTimeOut int unsigned default 10000,";
			mSql += "primary key(PointID))";
			mSql += " CHARACTER SET gb2312";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}
			mSql = "Create table if not exists ptevt ";
			mSql += "(StationName varchar(64),BayName varchar(64),GroupName varchar(64),";
			mSql += "PointName varchar(64),";
			mSql += "PointID int unsigned not null default 0,";
			mSql += "ValueType smallint unsigned default 0,";
			mSql += "InitialValue varchar(32),";
			mSql += "COS smallint unsigned default 0,";
			mSql += "RSName varchar(64), Comment varchar(255),";
			mSql += "InvertStatus bool default 0,";
			mSql += "AutoFlag bool default 0, DoubleFlag bool default 0,";
			mSql += "Class varchar(32),";
			mSql += "TravelName varchar(16),OffName varchar(16),OnName varchar(16),InvalidName varchar(16),";
			mSql += "CCFlag bool default 0, PMSFlag bool default 0,";
			mSql += "RealFlag bool default 0,";
			mSql += "primary key(PointID))";
			mSql += " CHARACTER SET gb2312";
			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e) {
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;				
			}
		}
		return !bRet;
	}

	/**
	 * 创建用户表
	 * @return
	 */
	public synchronized boolean createUserTables(){		
		// Creates usr and ugp only if they are missing, leaving existing rows untouched. Returns
		// true also when not connected, and false at the first failing create.
		boolean bRet = false;					
		if(this.getConnectionFlag()){
			
			
			mSql = "Create table if not exists usr ";
			mSql = mSql + "(UID smallint unsigned not null default 0,";
			mSql = mSql + "UName varchar(32),Password varchar(128),";
			mSql = mSql + "PriorityFlag bool default 0,";
			mSql = mSql + "VPriority int unsigned default 0,CPriority int unsigned default 0,MPriority int unsigned default 0,";
			mSql = mSql + "Mail varchar(64),SMS varchar(64),Phone varchar(32),Mobile varchar(32),";
			
			mSql = mSql + "Comment varchar(128),";
			mSql = mSql + "primary key(UID))";
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}
			
			mSql = "Create table if not exists ugp ";
			mSql = mSql + "(GID smallint unsigned not null default 0,";
			mSql = mSql + "GName varchar(32),";			
			mSql = mSql + "GComment varchar(128),";
			
			mSql = mSql + "GVPriority int unsigned default 0,GCPriority int unsigned default 0,GMPriority int unsigned default 0,";
			
			mSql = mSql + "UID smallint unsigned not null default 0,";												
			// The key is group plus user, so group membership is stored as one row per group-user
			// pair.
			mSql = mSql + "primary key(GID,UID))";
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}
		}
		
		return !bRet;		
	}
	/**
	 * 创建事件表
	 * @return
	 */
	public synchronized boolean createEventTables(){		
		// Creates cos, soe, sys and alm if missing. None of the four tables has a primary key, so
		// identical events can be stored twice, and an update matches every row with the same
		// PointID, date, time and milliseconds.
		boolean bRet = false;					
		if(this.getConnectionFlag()){
			mSql = "Create table if not exists cos ";
			mSql = mSql + "(HostA varchar(16),HostB varchar(16),";
			mSql = mSql + "PointID int unsigned default 0,";
			mSql = mSql + "Status smallint unsigned default 0,";
			mSql = mSql + "ADate date, ATime time, AMSecond smallint unsigned default 0,";
			mSql = mSql + "AckFlag bool default 0, User varchar(32), Note varchar(255),ConfirmDateTime datetime)";
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}
			
			mSql = "Create table if not exists soe ";
			mSql = mSql + "(HostA varchar(16),HostB varchar(16),";
			mSql = mSql + "PointID int unsigned default 0,";
			mSql = mSql + "Status smallint unsigned default 0,";
			mSql = mSql + "ADate date, ATime time, AMSecond smallint unsigned default 0,";
			mSql = mSql + "AckFlag bool default 0, User varchar(32), Note varchar(255),ConfirmDateTime datetime)";
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}
			
			mSql = "Create table if not exists sys ";
			mSql = mSql + "(HostA varchar(16),HostB varchar(16),";
			mSql = mSql + "Type varchar(64),WarningLevel varchar(64),";
			mSql = mSql + "Content varchar(255),";
			mSql = mSql + "ADate date,ATime time,AMSecond smallint unsigned default 0)";
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}
			
			mSql = "Create table if not exists alm ";
			mSql = mSql + "(HostA varchar(16),HostB varchar(16),";
			mSql = mSql + "PointID int unsigned default 0,";
			mSql = mSql + "AlarmType smallint unsigned default 0,";
			mSql = mSql + "Status bool default 0,";
			mSql = mSql + "AlarmValue varchar(32),";
			mSql = mSql + "ADate date, ATime time, AMSecond smallint unsigned default 0,";
			mSql = mSql + "AckFlag bool default 0, User varchar(32), Note varchar(255),ConfirmDateTime datetime)";						
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}
		}
		
		return !bRet;		
	}
	
	/**
	 * 创建运行状态表
	 * @return
	 */
	public synchronized boolean createSTSTables(){		
		// Creates ptsts, keyed by PointID and ValueType, so one point may have several status
		// rows.
		boolean bRet = false;					
		if(this.getConnectionFlag()){
			
			
			mSql = "Create table if not exists ptsts ";
			mSql = mSql + "(PointID int unsigned not null default 0,";
			mSql = mSql + "ValueType smallint unsigned not null default 0,";
			mSql = mSql + "Status varchar(64),";
			mSql = mSql + "Confirm varchar(64),";
			mSql = mSql + "Flag bool default 0,";
			mSql = mSql + "ADate date,ATime time,";
			mSql = mSql + "primary key(PointID,ValueType))";
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}			
		}
		
		return !bRet;		
	}
	
	/**
	 * 创建趋势表
	 * @param mName 表名
	 * @return
	 */
	public synchronized boolean createTrendingTables(String mName){
		// Same six-column layout as createHDataTable, which inserthdata, updataHData and the
		// getHData readers expect: HostA, HostB, PointID, fValue, ADate, ATime. The name is placed
		// into the SQL as given.
		boolean bRet = false;					
		if(this.getConnectionFlag()){
					
			mSql = "Create table if not exists " + mName + " ";
			mSql = mSql + "(HostA varchar(16),HostB varchar(16),";
			mSql = mSql + "PointID int unsigned default 0, fValue float default 0,";
			mSql = mSql + "ADate date, ATime time)";			
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}			
		}
		
		return !bRet;
	}
	
	/**
	 * 创建故障信息表
	 * @return
	 */
	public synchronized boolean createPMSTables(){
		// Creates sdata, keyed by IedID, SGroup and SNo, and fdata, which has no key.
		// getFdataOfIed reads fdata.
		boolean bRet = false;					
		if(this.getConnectionFlag()){
					
			mSql = "Create table if not exists sdata ";
			mSql = mSql + "(HostA varchar(16),HostB varchar(16),";
			mSql = mSql + "IedID int unsigned not null default 0,";
			mSql = mSql + "SGroup tinyint unsigned default 0, SNo smallint unsigned default 0,";
			mSql = mSql + "Comment varchar(255), SData varchar(64),";
			mSql = mSql + "primary key(IedID,SGroup,SNo))";			
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}			
			
			mSql = "Create table if not exists fdata ";
			mSql = mSql + "(HostA varchar(16),HostB varchar(16),";
			mSql = mSql + "IedID int unsigned default 0,";
			mSql = mSql + "IedFID varchar(64), IedVersion varchar(64),";			
			mSql = mSql + "FDate date, FTime time, FMSecond smallint unsigned default 0,";
			mSql = mSql + "FType varchar(32), FLocation float default 0, FCurrent float default 0, FFreq float default 0,";			
			mSql = mSql + "FReTimes smallint unsigned default 0, FSGroup smallint unsigned default 0, FileName varchar(32))";
			mSql += " CHARACTER SET gb2312";
			try{
				mStatement.executeUpdate(mSql);
			}
			catch(SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;			
			}			
		}
		
		return !bRet;
	}
	
	// 插入新数据
	/**
	 * 插入IED接入表新记录
	 * @param mPtied:记录对象
	 * @return 成功与否标识
	 */
	public synchronized boolean insertPtied(ptied mPtied) {
		// Values are positional and must follow the ptied column order in createSysTables. Returns
		// true when not connected, and false only when the insert throws.
		boolean  bRet = false;
		if (this.getConnectionFlag()) {
			
			mSql = "Insert into ptied values(";
			mSql = mSql + "'" + mPtied.m_szStationName +"',";
			mSql = mSql + "'" + mPtied.m_szBayName +"',";
			mSql = mSql + "'" + mPtied.m_szGroupName +"',";
			// The numeric ID is appended without quotes.
			mSql = mSql + mPtied.m_nIedID +",";
			mSql = mSql + "'" + mPtied.m_szIEDVendor +"',";
			mSql = mSql + "'" + mPtied.m_szIEDModel +"',";
			mSql = mSql + "'" + mPtied.m_szIEDFID +"',";
			mSql = mSql + "'" + mPtied.m_szIEDVersion +"',";

			mSql = mSql + "'" + mPtied.m_szRSName +"',";
			mSql = mSql + "'" + mPtied.m_szAddress +"',";
			mSql = mSql + "'" + mPtied.m_szDate +"',";
			mSql = mSql + "'" + mPtied.m_szTime +"')";			

			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}		
		return !bRet;
	}
	
	/**
	 * 插入软压板定值表新记录
	 * @param mPtpsd:记录对象
	 * @return 成功与否标识
	 */
	public synchronized boolean insertPtpsd(ptpsd mPtpsd) {
		// Booleans are appended as true or false, which MySQL accepts for bool columns. The value
		// order follows the ptpsd create statement.
		boolean  bRet = false;
		if (this.getConnectionFlag()) {
			
			mSql = "Insert into ptpsd values(";
			mSql = mSql + "'" + mPtpsd.m_szStationName +"',";
			mSql = mSql + "'" + mPtpsd.m_szBayName +"',";
			mSql = mSql + "'" + mPtpsd.m_szGroupName +"',";
			mSql = mSql + "'" + mPtpsd.m_szPointName +"',";
			mSql = mSql + mPtpsd.m_nPointID +",";
			mSql = mSql + "'" + mPtpsd.m_szRSName +"',";
			mSql = mSql + "'" + mPtpsd.m_szComment +"',";
			mSql = mSql + mPtpsd.m_nPointType +",";
			mSql = mSql + mPtpsd.m_nValueType +",";
			mSql = mSql + "'" + mPtpsd.m_szInitialValue +"',";
			mSql = mSql + mPtpsd.m_bPointOwner +",";
			// The quote that opens OnName is appended at the end of this line, so this line and
			// the next together produce 'off','on'.
			mSql = mSql + "'" + mPtpsd.m_szOffName +"','";
			mSql = mSql + "" + mPtpsd.m_szOnName +"',";
			mSql = mSql + mPtpsd.m_bRecFlag +",";
			mSql = mSql + mPtpsd.m_bAutoFlag +",";
			mSql = mSql + mPtpsd.m_bCCFlag +",";
			mSql = mSql + mPtpsd.m_bPMSFlag +",";
			mSql = mSql + mPtpsd.m_bDoubleFlag +",";
			mSql = mSql + mPtpsd.m_bRealFlag +")";			

			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}		
		return !bRet;
	}
	
	/**
	 * 插入模拟量定值表新记录
	 * @param mPtai:记录对象
	 * @return 成功与否标识
	 */
	public synchronized boolean insertPtai(ptai mPtai) {
		// Low comes before Raise, as in the ptai create statement. The four limit values are
		// appended without quotes, so they must read as numbers or NULL.
		boolean  bRet = false;
		if (this.getConnectionFlag()) {
			
			mSql = "Insert into ptai values(";
			mSql = mSql + "'" + mPtai.m_szStationName +"',";
			mSql = mSql + "'" + mPtai.m_szBayName +"',";
			mSql = mSql + "'" + mPtai.m_szGroupName +"',";
			mSql = mSql + "'" + mPtai.m_szPointName +"',";
			mSql = mSql + mPtai.m_nPointID +",";			
			mSql = mSql + mPtai.m_nLowPointID +",";
			mSql = mSql + mPtai.m_nRaisePointID +",";
			mSql = mSql + "'" + mPtai.m_szRSName +"',";
			mSql = mSql + "'" + mPtai.m_szComment +"',";
			mSql = mSql + mPtai.m_nValueType +",";
			mSql = mSql + "'" + mPtai.m_szInitialValue +"',";
			mSql = mSql + mPtai.m_bRecFlag +",";
			mSql = mSql + mPtai.m_bLimitFlag +",";
			mSql = mSql + mPtai.m_bRatioFlag +",";
			mSql = mSql + mPtai.m_nAlarmHoldingTime +",";
			mSql = mSql + mPtai.m_fUUpValue +",";
			mSql = mSql + mPtai.m_fUpValue +",";
			mSql = mSql + mPtai.m_fDnValue +",";
            mSql = mSql + mPtai.m_fDDnValue +",";
            mSql = mSql + "'" + mPtai.m_szUUpName +"',";
            mSql = mSql + "'" + mPtai.m_szUpName +"',";
            mSql = mSql + "'" + mPtai.m_szDnName +"',";
            mSql = mSql + "'" + mPtai.m_szDDnName +"',";
            mSql = mSql + mPtai.m_fRatio +",";
            mSql = mSql + "'" + mPtai.m_szRatioName +"',";
            mSql = mSql + "'" + mPtai.m_szMinValue +"',";
            mSql = mSql + "'" + mPtai.m_szMaxValue +"',";
            mSql = mSql + mPtai.m_bCCFlag +",";
            mSql = mSql + mPtai.m_bPMSFlag +",";
            mSql = mSql + mPtai.m_bRealFlag +")";
			

			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}		
		return !bRet;
	}
	
	/**
	 * 插入开关量定值表新记录
	 * @param mPtdi:记录对象
	 * @return 成功与否标识
	 */
	public synchronized boolean insertPtdi(ptdi mPtdi) {
		// Values follow the ptdi create statement, with TripPointID and ClosePointID quoted
		// because those columns are varchar.
		boolean  bRet = false;
		if (this.getConnectionFlag()) {
			
			mSql = "Insert into ptdi values(";
			mSql = mSql + "'" + mPtdi.m_szStationName +"',";
			mSql = mSql + "'" + mPtdi.m_szBayName +"',";
			mSql = mSql + "'" + mPtdi.m_szGroupName +"',";
			mSql = mSql + "'" + mPtdi.m_szPointName +"',";
			mSql = mSql + mPtdi.m_nPointID +",";
			mSql = mSql + mPtdi.m_nValueType +",";
			mSql = mSql + "'" + mPtdi.m_szInitialValue +"',";
            mSql = mSql + "'" + mPtdi.m_nTripPointID +"',";
            mSql = mSql + "'" + mPtdi.m_nClosePointID +"',";
            mSql = mSql + mPtdi.m_nCOS +",";
            mSql = mSql + "'" + mPtdi.m_szRSName +"',";
            mSql = mSql + "'" + mPtdi.m_szComment +"',";
            mSql = mSql + mPtdi.m_bInvertStatus +",";
            mSql = mSql + mPtdi.m_bAutoFlag +",";
            mSql = mSql + mPtdi.m_bDoubleFlag +",";
            mSql = mSql + "'" + mPtdi.m_nClass +"',";
            mSql = mSql + "'" + mPtdi.m_szTravelName +"',";
            mSql = mSql + "'" + mPtdi.m_szOffName +"',";
            mSql = mSql + "'" + mPtdi.m_szOnName +"',";
            mSql = mSql + "'" + mPtdi.m_szInvalidName +"',";
            mSql = mSql + mPtdi.m_bCCFlag +",";
            mSql = mSql + mPtdi.m_bPMSFlag +",";
            mSql = mSql + mPtdi.m_bRealFlag +")";

			try {
				mStatement.executeUpdate(mSql);
			} catch (SQLException e){
				this.setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}		
		return !bRet;
	}


	//转义字符串中的反斜杠和单引号，避免拼接SQL时被注入
	private static String escapeSql(Object value)
	{
		// String.valueOf turns null into the text null, so a null field is stored as the word null
		// in quotes rather than SQL NULL. Example: a'b becomes a''b.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	//以下插入操作：未联接时不执行插入直接返回true；执行失败时清除联接标志，记录错误信息并返回false
	public synchronized boolean insertPtci(ptci mPtci)
	{
		// Values follow the ptci create statement, ending with RealFlag, CCFlag and PMSFlag in
		// that order.
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into ptci values(";
			mSql = mSql + "'" + escapeSql(mPtci.m_szStationName) + "',";
			mSql = mSql + "'" + escapeSql(mPtci.m_szBayName) + "',";
			mSql = mSql + "'" + escapeSql(mPtci.m_szGroupName) + "',";
			mSql = mSql + "'" + escapeSql(mPtci.m_szPointName) + "',";
			mSql = mSql + mPtci.m_nPointID + ",";
			mSql = mSql + mPtci.m_nValueType + ",";
			mSql = mSql + "'" + escapeSql(mPtci.m_szInitialValue) + "',";
			mSql = mSql + "'" + escapeSql(mPtci.m_szRSName) + "',";
			mSql = mSql + "'" + escapeSql(mPtci.m_szComment) + "',";
			mSql = mSql + mPtci.m_bRecFlag + ",";
			mSql = mSql + "'" + escapeSql(mPtci.m_szMinValue) + "',";
			mSql = mSql + "'" + escapeSql(mPtci.m_szMaxValue) + "',";
			mSql = mSql + mPtci.m_bRealFlag + ",";
			mSql = mSql + mPtci.m_bCCFlag + ",";
			mSql = mSql + mPtci.m_bPMSFlag + ")";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Values follow the ptao create statement, from StationName through LockStatus.
	 */
	public synchronized boolean insertPtao(ptao mPtao)
	{
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into ptao values(";
			mSql = mSql + "'" + escapeSql(mPtao.m_szStationName) + "',";
			mSql = mSql + "'" + escapeSql(mPtao.m_szBayName) + "',";
			mSql = mSql + "'" + escapeSql(mPtao.m_szGroupName) + "',";
			mSql = mSql + "'" + escapeSql(mPtao.m_szPointName) + "',";
			mSql = mSql + mPtao.m_nPointID + ",";
			mSql = mSql + mPtao.m_nValueType + ",";
			mSql = mSql + "'" + escapeSql(mPtao.m_szInitialValue) + "',";
			mSql = mSql + "'" + escapeSql(mPtao.m_szRSName) + "',";
			mSql = mSql + "'" + escapeSql(mPtao.m_szComment) + "',";
			mSql = mSql + mPtao.m_bRecFlag + ",";
			mSql = mSql + "'" + escapeSql(mPtao.m_szMinValue) + "',";
			mSql = mSql + "'" + escapeSql(mPtao.m_szMaxValue) + "',";
			mSql = mSql + mPtao.m_nControlType + ",";
			mSql = mSql + mPtao.m_nSBOTimeOut + ",";
			mSql = mSql + mPtao.m_bCCFlag + ",";
			mSql = mSql + mPtao.m_bPMSFlag + ",";
			mSql = mSql + mPtao.m_bRealFlag + ",";
			mSql = mSql + mPtao.m_bSettingAlarmFlag + ",";
			mSql = mSql + "'" + escapeSql(mPtao.m_szDIForChange) + "',";
			mSql = mSql + "'" + escapeSql(mPtao.m_szAIForConfirm) + "',";
			mSql = mSql + "'" + escapeSql(mPtao.m_szAssociateAI) + "',";
			mSql = mSql + mPtao.m_bLockStatus + ")";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Values follow the ptdo create statement, ending with ControlType and SBOTimeOut.
	 */
	public synchronized boolean insertPtdo(ptdo mPtdo)
	{
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into ptdo values(";
			mSql = mSql + "'" + escapeSql(mPtdo.m_szStationName) + "',";
			mSql = mSql + "'" + escapeSql(mPtdo.m_szBayName) + "',";
			mSql = mSql + "'" + escapeSql(mPtdo.m_szGroupName) + "',";
			mSql = mSql + "'" + escapeSql(mPtdo.m_szPointName) + "',";
			mSql = mSql + mPtdo.m_nPointID + ",";
			mSql = mSql + mPtdo.m_nValueType + ",";
			mSql = mSql + "'" + escapeSql(mPtdo.m_szInitialValue) + "',";
			mSql = mSql + "'" + escapeSql(mPtdo.m_szRSName) + "',";
			mSql = mSql + "'" + escapeSql(mPtdo.m_szComment) + "',";
			mSql = mSql + mPtdo.m_nCommandType + ",";
			mSql = mSql + "'" + escapeSql(mPtdo.m_szAssociateDI) + "',";
			mSql = mSql + mPtdo.m_bOpenLockStatus + ",";
			mSql = mSql + mPtdo.m_bCloseLockStatus + ",";
			mSql = mSql + mPtdo.m_nControlType + ",";
			mSql = mSql + mPtdo.m_nSBOTimeOut + ")";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Values follow the ptevt create statement, with Class quoted because the column is varchar.
	 */
	public synchronized boolean insertPtevt(ptevt mPtevt)
	{
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into ptevt values(";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szStationName) + "',";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szBayName) + "',";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szGroupName) + "',";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szPointName) + "',";
			mSql = mSql + mPtevt.m_nPointID + ",";
			mSql = mSql + mPtevt.m_nValueType + ",";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szInitialValue) + "',";
			mSql = mSql + mPtevt.m_nCOS + ",";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szRSName) + "',";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szComment) + "',";
			mSql = mSql + mPtevt.m_bInvertStatus + ",";
			mSql = mSql + mPtevt.m_bAutoFlag + ",";
			mSql = mSql + mPtevt.m_bDoubleFlag + ",";
			mSql = mSql + "'" + escapeSql(mPtevt.m_nClass) + "',";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szTravelName) + "',";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szOffName) + "',";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szOnName) + "',";
			mSql = mSql + "'" + escapeSql(mPtevt.m_szInvalidName) + "',";
			mSql = mSql + mPtevt.m_bCCFlag + ",";
			mSql = mSql + mPtevt.m_bPMSFlag + ",";
			mSql = mSql + mPtevt.m_bRealFlag + ")";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * m_szDateTime is appended without quotes, so it must already be a valid SQL expression for
	 * ConfirmDateTime, for example NULL or a quoted value.
	 */
	public synchronized boolean insertCos(cos mCos)
	{
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into cos values(";
			mSql = mSql + "'" + escapeSql(mCos.m_szHostA) + "',";
			mSql = mSql + "'" + escapeSql(mCos.m_szHostB) + "',";
			mSql = mSql + mCos.m_nPointID + ",";
			mSql = mSql + mCos.m_nStatus + ",";
			mSql = mSql + "'" + escapeSql(mCos.m_szDate) + "',";
			mSql = mSql + "'" + escapeSql(mCos.m_szTime) + "',";
			mSql = mSql + mCos.m_nMSecond + ",";
			mSql = mSql + mCos.m_bAckFlag + ",";
			mSql = mSql + "'" + escapeSql(mCos.m_szUser) + "',";
			mSql = mSql + "'" + escapeSql(mCos.m_szNote) + "',";
			mSql = mSql + mCos.m_szDateTime + ")";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Same layout and the same unquoted ConfirmDateTime rule as insertCos, for the soe table.
	 */
	public synchronized boolean insertSoe(soe mSoe)
	{
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into soe values(";
			mSql = mSql + "'" + escapeSql(mSoe.m_szHostA) + "',";
			mSql = mSql + "'" + escapeSql(mSoe.m_szHostB) + "',";
			mSql = mSql + mSoe.m_nPointID + ",";
			mSql = mSql + mSoe.m_nStatus + ",";
			mSql = mSql + "'" + escapeSql(mSoe.m_szDate) + "',";
			mSql = mSql + "'" + escapeSql(mSoe.m_szTime) + "',";
			mSql = mSql + mSoe.m_nMSecond + ",";
			mSql = mSql + mSoe.m_bAckFlag + ",";
			mSql = mSql + "'" + escapeSql(mSoe.m_szUser) + "',";
			mSql = mSql + "'" + escapeSql(mSoe.m_szNote) + "',";
			mSql = mSql + mSoe.m_szDateTime + ")";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Values follow the sys create statement, with milliseconds last and unquoted.
	 */
	public synchronized boolean insertSys(sys mSys)
	{
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into sys values(";
			mSql = mSql + "'" + escapeSql(mSys.m_szHostA) + "',";
			mSql = mSql + "'" + escapeSql(mSys.m_szHostB) + "',";
			mSql = mSql + "'" + escapeSql(mSys.m_szType) + "',";
			mSql = mSql + "'" + escapeSql(mSys.m_szWarningLevel) + "',";
			mSql = mSql + "'" + escapeSql(mSys.m_szContent) + "',";
			mSql = mSql + "'" + escapeSql(mSys.m_szDate) + "',";
			mSql = mSql + "'" + escapeSql(mSys.m_szTime) + "',";
			mSql = mSql + mSys.m_nMSecond + ")";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Values follow the alm create statement; m_bStatus fills the bool Status column, and
	 * ConfirmDateTime is unquoted as in insertCos.
	 */
	public synchronized boolean insertAlm(alm mAlm)
	{
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into alm values(";
			mSql = mSql + "'" + escapeSql(mAlm.m_szHostA) + "',";
			mSql = mSql + "'" + escapeSql(mAlm.m_szHostB) + "',";
			mSql = mSql + mAlm.m_nPointID + ",";
			mSql = mSql + mAlm.m_nAlarmType + ",";
			mSql = mSql + mAlm.m_bStatus + ",";
			mSql = mSql + "'" + escapeSql(mAlm.m_szAlarmValue) + "',";
			mSql = mSql + "'" + escapeSql(mAlm.m_szDate) + "',";
			mSql = mSql + "'" + escapeSql(mAlm.m_szTime) + "',";
			mSql = mSql + mAlm.m_nMSecond + ",";
			mSql = mSql + mAlm.m_bAckFlag + ",";
			mSql = mSql + "'" + escapeSql(mAlm.m_szUser) + "',";
			mSql = mSql + "'" + escapeSql(mAlm.m_szNote) + "',";
			mSql = mSql + mAlm.m_szDateTime + ")";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	//历史数据插入：mName为目标表名
	public synchronized boolean inserthdata(String mName, hdata mHdata)
	{
		// mName names the target day table, such as one listed by getAllHDataName; the values
		// follow the six-column layout of createHDataTable.
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into " + mName + " values(";
			mSql = mSql + "'" + escapeSql(mHdata.m_szHostA) + "',";
			mSql = mSql + "'" + escapeSql(mHdata.m_szHostB) + "',";
			mSql = mSql + mHdata.m_nPointID + ",";
			mSql = mSql + mHdata.m_fValue + ",";
			mSql = mSql + "'" + escapeSql(mHdata.m_szDate) + "',";
			mSql = mSql + "'" + escapeSql(mHdata.m_szTime) + "')";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	/**
	 * Values follow the fdata create statement, with the float fields appended as Java prints
	 * them.
	 */
	public synchronized boolean insertfdata(fdata mFdata)
	{
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into fdata values(";
			mSql = mSql + "'" + escapeSql(mFdata.m_szHostA) + "',";
			mSql = mSql + "'" + escapeSql(mFdata.m_szHostB) + "',";
			mSql = mSql + mFdata.m_nIedID + ",";
			mSql = mSql + "'" + escapeSql(mFdata.m_szIedFID) + "',";
			mSql = mSql + "'" + escapeSql(mFdata.m_szIedVersion) + "',";
			mSql = mSql + "'" + escapeSql(mFdata.m_szDate) + "',";
			mSql = mSql + "'" + escapeSql(mFdata.m_szTime) + "',";
			mSql = mSql + mFdata.m_nMSecond + ",";
			mSql = mSql + "'" + escapeSql(mFdata.m_szFType) + "',";
			mSql = mSql + mFdata.m_fLocation + ",";
			mSql = mSql + mFdata.m_fCurrent + ",";
			mSql = mSql + mFdata.m_fFreq + ",";
			mSql = mSql + mFdata.m_nReTimes + ",";
			mSql = mSql + mFdata.m_nSGroup + ",";
			mSql = mSql + "'" + escapeSql(mFdata.m_szFileName) + "')";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}

	//用户插入：密码由数据库password()函数处理后保存
	public synchronized boolean insertusr(usr mUsr)
	{
		// UID is the primary key, so inserting an existing UID fails, returns false and marks the
		// connection lost.
		boolean bRet=false;
		if (getConnectionFlag())
		{
			mSql = "Insert into usr values(";
			mSql = mSql + mUsr.m_nUID + ",";
			mSql = mSql + "'" + escapeSql(mUsr.m_szUName) + "',";
			mSql = mSql + "password('" + escapeSql(mUsr.m_szPassword) + "'),";
			mSql = mSql + mUsr.m_bPriorityFlag + ",";
			mSql = mSql + mUsr.m_nVPriority + ",";
			mSql = mSql + mUsr.m_nCPriority + ",";
			mSql = mSql + mUsr.m_nMPriority + ",";
			mSql = mSql + "'" + escapeSql(mUsr.m_szMail) + "',";
			mSql = mSql + "'" + escapeSql(mUsr.m_szSMS) + "',";
			mSql = mSql + "'" + escapeSql(mUsr.m_szPhone) + "',";
			mSql = mSql + "'" + escapeSql(mUsr.m_szMobile) + "',";
			mSql = mSql + "'" + escapeSql(mUsr.m_szComment) + "')";
			try
			{
				mStatement.executeUpdate(mSql);
			}
			catch (SQLException e)
			{
				setConnectionFlag(false);
				mMessage = e.getMessage();
				return bRet;
			}
		}
		return !bRet;
	}





	// /////////////////////////////////////////
	// ugp,ptsts 相关

	public synchronized boolean insertugp(ugp mUgp) {
		// Numeric fields are concatenated, and the two text fields are bound as parameters 1 and
		// 2. bRet starts true, so the method also returns true when not connected.
		boolean bRet = true;
		if (this.getConnectionFlag()) {
			this.mSql = "Insert into ugp values(";
			this.mSql = this.mSql + String.valueOf(mUgp.m_nGID) + ",";
			this.mSql = this.mSql + "?,";
			this.mSql = this.mSql + "?,";
			this.mSql = this.mSql + String.valueOf(mUgp.m_nGVPriority) + ",";
			this.mSql = this.mSql + String.valueOf(mUgp.m_nGCPriority) + ",";
			this.mSql = this.mSql + String.valueOf(mUgp.m_nGMPriority) + ",";
			this.mSql = this.mSql + String.valueOf(mUgp.m_nUID) + ")";
			try {
				PreparedStatement pstmt = this.mStatement.getConnection().prepareStatement(this.mSql);
				pstmt.setString(1, mUgp.m_szGName);
				pstmt.setString(2, mUgp.m_szComment);
				pstmt.executeUpdate();
				pstmt.close();
			} catch (SQLException sqlerror) {
				this.setConnectionFlag(false);
				this.mMessage = sqlerror.getMessage();
				bRet = false;
			}

		}
		return bRet;
	}

	/**
	 * PointID, ValueType and Flag are concatenated, and Status, Confirm, date and time are bound
	 * in that order. Returns true when not connected.
	 */
	public synchronized boolean insertptsts(ptsts mPtsts) {
		boolean bRet = true;
		if (this.getConnectionFlag()) {
			this.mSql = "Insert into ptsts values(";
			this.mSql = this.mSql + String.valueOf(mPtsts.m_nID) + ",";
			this.mSql = this.mSql + String.valueOf(mPtsts.m_nValueType) + ",";
			this.mSql = this.mSql + "?,";
			this.mSql = this.mSql + "?,";
			this.mSql = this.mSql + String.valueOf(mPtsts.m_bFlag) + ",";
			this.mSql = this.mSql + "?,";
			this.mSql = this.mSql + "?)";
			try {
				PreparedStatement pstmt = this.mStatement.getConnection().prepareStatement(this.mSql);
				pstmt.setString(1, mPtsts.m_szStatus);
				pstmt.setString(2, mPtsts.m_szConfirm);
				pstmt.setString(3, mPtsts.m_szDate);
				pstmt.setString(4, mPtsts.m_szTime);
				pstmt.executeUpdate();
				pstmt.close();
			} catch (SQLException sqlerror) {
				this.setConnectionFlag(false);
				this.mMessage = sqlerror.getMessage();
				bRet = false;
			}

		}
		return bRet;
	}

	// //////////////////////////////////////////////////////////
	/**
	 * 写历史数据条目信息
	 *
	 * @param szTableName
	 * @param item
	 */
	public synchronized boolean updataHData(String szTableName, cHDataItem item) {
		// Always inserts a new row and never updates one. The tag and the value are concatenated
		// as numbers, while the hosts, date and time are bound. Returns false when not connected
		// or when the insert throws.
		boolean bRet = false;
		if (this.getConnectionFlag()) {
			this.mSql = "insert into " + szTableName + " values(";
			this.mSql = this.mSql + "?,?," + item.mTagID + ",";
			this.mSql = this.mSql + item.mValue + ",?,?)";

			try {
				PreparedStatement pstmt = this.mStatement.getConnection().prepareStatement(this.mSql);
				pstmt.setString(1, item.mszHostA);
				pstmt.setString(2, item.mszHostB);
				pstmt.setString(3, item.mszDate);
				pstmt.setString(4, item.mszTime);
				pstmt.executeUpdate();
				pstmt.close();
				bRet = true;
			} catch (SQLException e1) {
				this.setConnectionFlag(false);
				this.mMessage = e1.getMessage();
			}
		}
		return bRet;
	}

	/**
	 * 将历史纪录表名加入列表
	 *
	 * @param lstTable
	 */
	public synchronized boolean getAllHDataName(Vector lstTable) {
		// Appends every hdata table in schema dap, sorted by name, skipping those whose row count
		// is reported as null; lstTable is not cleared. getHDataOfHours uses it to check whether a
		// day table exists.
		boolean bRet = false;
		if (lstTable == null) {
			return bRet;
		}

		if (this.getConnectionFlag()) {
			this.mSql = "select table_name,table_rows from information_schema.tables where table_schema='dap' and table_name like 'hdata%' order by table_name";

			ResultSet mResult = null;
			try {
				mResult = this.mStatement.executeQuery(this.mSql);
				while (mResult.next()) {
					String tableName = mResult.getString("table_name");
					String tableRow = mResult.getString("table_rows");
					if (tableRow != null) {
						lstTable.add(tableName);
					}
				}
				mResult.close();
				bRet = true;
			} catch (SQLException e1) {
				this.setConnectionFlag(false);
				this.mMessage = e1.getMessage();
				bRet = false;
			}
		}
		return bRet;
	}

	/**
	 * 删除所有的历史数据表
	 */
	public synchronized boolean dropAllHDataTables() {
		// A failed drop closes the listing query and returns false, while the tables already
		// dropped stay dropped. True also means no hdata table was found.
		boolean bRet = false;
		if (this.getConnectionFlag()) {
			this.mSql = "select table_name,table_rows from information_schema.tables where table_schema='dap' and table_name like 'hdata%' order by table_name";

			ResultSet mResult = null;
			try {
				// 查询用单独的 Statement，执行 drop 时不会关闭正在遍历的结果集
				Statement stmtQuery = this.mStatement.getConnection().createStatement();
				mResult = stmtQuery.executeQuery(this.mSql);
				while (mResult.next()) {
					String tableName = mResult.getString("table_name");
					mResult.getString("table_rows");

					this.mSql = "drop table if exists " + tableName;
					try {
						this.mStatement.executeUpdate(this.mSql);
					} catch (SQLException e1) {
						mResult.close();
						stmtQuery.close();
						this.setConnectionFlag(false);
						this.mMessage = e1.getMessage();
						return bRet;
					}
				}
				mResult.close();
				stmtQuery.close();
				bRet = true;
			} catch (SQLException e1) {
				this.setConnectionFlag(false);
				this.mMessage = e1.getMessage();
				bRet = false;
			}
		}
		return bRet;
	}

	/**
	 * 创建历史数据子表
	 *
	 * @param szTableName
	 */
	public synchronized boolean createHDataTable(String szTableName) {
		// Creates the day table if it is missing, using the layout that inserthdata and
		// updataHData expect. Returns false when not connected.
		boolean bRet = false;
		if (this.getConnectionFlag()) {
			this.mSql = "Create table if not exists ";
			this.mSql = this.mSql + szTableName + " ";
			this.mSql = this.mSql + "(HostA varchar(16),HostB varchar(16),";
			this.mSql = this.mSql
					+ "PointID int unsigned default 0, fValue float default 0,";
			this.mSql = this.mSql + "ADate date, ATime time)";
			this.mSql = this.mSql + " CHARACTER SET gb2312 ";
			try {
				this.mStatement.executeUpdate(this.mSql);
				bRet = true;
			} catch (SQLException e1) {
				this.setConnectionFlag(false);
				this.mMessage = e1.getMessage();
				bRet = false;
			}
		}
		return bRet;
	}

	/**
	 * Returns the first StationName recorded for the IP in the station table, or an empty string.
	 * The loop exits after one row.
	 */
	public synchronized String getStationName(String szStationIP) {
		String szRet = "";
		if (this.getConnectionFlag()) {
			this.mSql = "select distinct StationName FROM station where StationIP=?";
			ResultSet mResult = null;
			try {
				PreparedStatement pstmt = this.mStatement.getConnection().prepareStatement(this.mSql);
				pstmt.setString(1, szStationIP);
				mResult = pstmt.executeQuery();
				while (mResult.next()) {
					szRet = mResult.getString("StationName");
					mResult.close();
					break;
				}
				pstmt.close();
			} catch (SQLException e1) {
				this.setConnectionFlag(false);
				this.mMessage = e1.getMessage();
			}
		}
		return szRet;
	}

	/**
	 * Reverse of getStationName: the first StationIP for the name, or an empty string.
	 */
	public synchronized String getStationIP(String szStationName) {
		String szRet = "";
		if (this.getConnectionFlag()) {
			this.mSql = "select distinct StationIP FROM station where StationName=?";
			ResultSet mResult = null;
			try {
				PreparedStatement pstmt = this.mStatement.getConnection().prepareStatement(this.mSql);
				pstmt.setString(1, szStationName);
				mResult = pstmt.executeQuery();
				while (mResult.next()) {
					szRet = mResult.getString("StationIP");
					mResult.close();
					break;
				}
				pstmt.close();
			} catch (SQLException e1) {
				this.setConnectionFlag(false);
				this.mMessage = e1.getMessage();
			}
		}
		return szRet;
	}

	// /////////////////////////////////////////////////////////
	// ptci,ptai,ptpsd,ptpsv 等

	/**
	 * 按记录顺序获取ptci中LogDB非零的数据
	 *
	 * @param lstPoint
	 */
	public boolean getAllCTPointBySort(Vector lstPoint) {
		// Appends the ptci points whose LogDB is non-zero, in the order the server returns the
		// rows, since no ORDER BY is given. lstPoint must be non-null.
		boolean bRet = false;
		if (this.getConnectionFlag()) {
			mSql = "select * from ptci";
			ResultSet mResult = null;
			try {
				mResult = this.mStatement.executeQuery(mSql);
				while (mResult.next()) {
					ptci data = new ptci();
					data.m_nPointID = mResult.getLong("PointID");
					data.m_szStationName = mResult.getString("StationName");
					data.m_szBayName = mResult.getString("BayName");
					data.m_szGroupName = mResult.getString("GroupName");
					data.m_szPointName = mResult.getString("PointName");
					data.m_nValueType = mResult.getInt("ValueType");
					data.m_szInitialValue = mResult.getString("InitialValue");
					data.m_szRSName = mResult.getString("RSName");
					data.m_szComment = mResult.getString("Comment");
					data.m_bRecFlag = mResult.getBoolean("RecFlag");
					data.m_szMinValue = mResult.getString("MinValue");
					data.m_szMaxValue = mResult.getString("MaxValue");
					data.m_bRealFlag = mResult.getBoolean("RealFlag");
					data.m_bCCFlag = mResult.getBoolean("CCFlag");
					data.m_bPMSFlag = mResult.getBoolean("PMSFlag");
					data.m_nLogDB = mResult.getInt("LogDB");
					data.m_fLogPara = mResult.getFloat("LogDBPar");
					if (data.m_nLogDB != 0) {
						lstPoint.add(data);
					}
				}
				mResult.close();
				bRet = true;
			} catch (SQLException e1) {
				this.setConnectionFlag(false);
				this.mMessage = e1.getMessage();
			}
		}
		return bRet;
	}

	/**
	 * 按记录顺序获取ptai中LogDB非零的数据
	 *
	 * @param lstPoint
	 */
	public boolean getAllAIPointBySort(Vector lstPoint) {
		// Appends the ptai points whose LogDB is non-zero, in server order. A null list returns
		// false.
		boolean bRet = false;
		if (lstPoint == null) {
			return bRet;
		}

		if (this.getConnectionFlag()) {
			mSql = "select * from ptai";
			ResultSet mResult = null;
			try {
				mResult = this.mStatement.executeQuery(this.mSql);
				while (mResult.next()) {
					ptai data = new ptai();
					data.m_nPointID = mResult.getLong("PointID");
					data.m_szStationName = mResult.getString("StationName");
					data.m_szBayName = mResult.getString("BayName");
					data.m_szGroupName = mResult.getString("GroupName");
					data.m_szPointName = mResult.getString("PointName");
					data.m_nRaisePointID = mResult.getInt("RaisePointID");
					data.m_nLowPointID = mResult.getInt("LowPointID");
					data.m_szRSName = mResult.getString("RSName");
					data.m_szComment = mResult.getString("Comment");
					data.m_nValueType = mResult.getInt("ValueType");
					data.m_szInitialValue = mResult.getString("InitialValue");
					data.m_bRecFlag = mResult.getBoolean("RecFlag");
					data.m_bLimitFlag = mResult.getBoolean("AlarmLimitFlag");
					data.m_bRatioFlag = mResult.getBoolean("AlarmRatioFlag");
					data.m_nAlarmHoldingTime = mResult
							.getInt("AlarmHoldingTime");
					data.m_fUUpValue = mResult.getString("UUpValue");
					data.m_fUpValue = mResult.getString("UpValue");
					data.m_fDnValue = mResult.getString("DnValue");
					data.m_fDDnValue = mResult.getString("DDnValue");

					data.m_szUUpName = mResult.getString("UUpName");
					data.m_szUpName = mResult.getString("UpName");
					data.m_szDnName = mResult.getString("DnName");
					data.m_szDDnName = mResult.getString("DDnName");
					data.m_fRatio = mResult.getFloat("Ratio");
					data.m_szRatioName = mResult.getString("RatioName");

					data.m_szMinValue = mResult.getString("MinValue");
					data.m_szMaxValue = mResult.getString("MaxValue");
					data.m_bCCFlag = mResult.getBoolean("CCFlag");
					data.m_bPMSFlag = mResult.getBoolean("PMSFlag");
					data.m_bRealFlag = mResult.getBoolean("RealFlag");
					data.m_nLogDB = mResult.getInt("LogDB");
					data.m_fLogPara = mResult.getFloat("LogDBPar");
					if (data.m_nLogDB != 0) {
						lstPoint.add(data);
					}
				}
				mResult.close();
				bRet = true;
			} catch (SQLException e1) {
				this.setConnectionFlag(false);
				this.mMessage = e1.getMessage();
			}
		}
		return bRet;
	}

	/**
	 * 按记录顺序获取ptpsd中LogDB非零的数据
	 *
	 * @param lstPoint
	 */
	public boolean getAllPSDPointBySort(Vector lstPoint) {
		// Appends the ptpsd points whose LogDB is non-zero, in server order. A null list returns
		// false.
		boolean bRet = false;
		if (lstPoint == null) {
			return bRet;
		}

		if (this.getConnectionFlag()) {
			mSql = "select * from ptpsd";
			ResultSet mResult = null;
			try {
				mResult = this.mStatement.executeQuery(this.mSql);
				while (mResult.next()) {
					ptpsd data = new ptpsd();
					data.m_nPointID = mResult.getLong("PointID");
					data.m_szStationName = mResult.getString("StationName");
					data.m_szBayName = mResult.getString("BayName");
					data.m_szGroupName = mResult.getString("GroupName");
					data.m_szPointName = mResult.getString("PointName");
					data.m_szRSName = mResult.getString("RSName");
					data.m_szComment = mResult.getString("Comment");
					data.m_nPointType = mResult.getInt("PointType");
					data.m_nValueType = mResult.getInt("ValueType");
					data.m_szInitialValue = mResult.getString("InitialValue");
					data.m_bPointOwner = mResult.getBoolean("PointOwner");
					data.m_szOffName = mResult.getString("OffName");
					data.m_szOnName = mResult.getString("OnName");
					data.m_bRecFlag = mResult.getBoolean("RecFlag");
					data.m_bAutoFlag = mResult.getBoolean("AutoFlag");
					data.m_bCCFlag = mResult.getBoolean("CCFlag");
					data.m_bPMSFlag = mResult.getBoolean("PMSFlag");
					data.m_bDoubleFlag = mResult.getBoolean("DoubleFlag");
					data.m_bRealFlag = mResult.getBoolean("RealFlag");
					data.m_nLogDB = mResult.getInt("LogDB");
					data.m_fLogPara = mResult.getFloat("LogDBPar");
					data.m_nAlarmP = mResult.getInt("AlarmP");
					if (data.m_nLogDB != 0) {
						lstPoint.add(data);
					}
				}
				mResult.close();
				bRet = true;
			} catch (SQLException e1) {
				this.setConnectionFlag(false);
				this.mMessage = e1.getMessage();
			}
		}
		return bRet;
	}
}
