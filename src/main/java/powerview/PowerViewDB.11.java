package powerview;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class PowerViewDB {

	public String mMessage;

	protected Statement mStatement = null;

	protected String mSql;

	// /////////////////////////////////////////
	// ugp,ptsts 相关

	public synchronized boolean insertugp(ugp mUgp) {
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
