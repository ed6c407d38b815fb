package powerview;
import java.sql.SQLException;
import java.sql.Statement;

public class PowerViewDB {
	public String mMessage;						//数据库信息
	protected Statement mStatement;
	protected String mSql;						//executeUpdate/executeQuery字符串

	//转义字符串中的反斜杠和单引号，避免拼接SQL时被注入
	private static String escapeSql(Object value)
	{
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	//以下插入操作：未联接时不执行插入直接返回true；执行失败时清除联接标志，记录错误信息并返回false
	public synchronized boolean insertPtci(ptci mPtci)
	{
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
}
