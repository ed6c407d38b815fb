package powerview;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class PowerViewDB {

	public String mMessage;
	protected Statement mStatement;
	protected String mSql;

//	clean up invalidate data tables
	public synchronized boolean checkTableValid() {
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

	private static String quoteIdentifier(String name) {
		return "`" + String.valueOf(name).replace("`", "``") + "`";
	}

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
}
