package powerview;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import velsalio.ClientDB;

public class PowerViewDB
{
	public String mMessage;
	protected Statement mStatement;
	protected String mSql;
	public ClientDB mRealDB;

	public synchronized boolean updateAlm(hisAlarmData data)
	{
		boolean bRet = false;
		if (getConnectionFlag())
		{
			mSql = "update alm set AckFlag = " + data.m_bAckFlag;
			mSql += ",User='" + data.m_szUser + "'";
			mSql += ",Note='" + data.m_szNote + "'";
			mSql += ",ConfirmDateTime='" + data.m_szDateTime + "'";
			mSql += " where PointID=" + String.valueOf(data.m_nPointID);
			mSql += " and ADate='" + data.m_szDate + "'";
			mSql += " and ATime='" + data.m_szTime + "'";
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
		boolean bRet = false;
		if((dateRange == null) || (lstRet == null))
		{
			return bRet;
		}

		Vector lstTableName = new Vector();
		if(getConnectionFlag())
		{
			mSql = "select table_name,table_rows from information_schema.tables";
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

	public boolean checkTimeRangeOfDay(String szStartTime, String szEndTime)
	{
		boolean bRet = false;

		SimpleDateFormat dateformatter = new SimpleDateFormat ("yyyy-MM-dd");
		Date today = new Date();
		String szDay = dateformatter.format(today);

		try
		{
			Date start = DateFormat.getDateTimeInstance().parse(szDay + " " + szStartTime);
			Date end = DateFormat.getDateTimeInstance().parse(szDay + " " + szEndTime);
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

					if(lstTable.size() == 1)
					{
						boolean bFlag = checkTimeRangeOfDay((String) timeRange.get(0), (String) timeRange.get(1));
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

	public synchronized float getHDataOfMaxValueByTime(long nPointID, Vector lstTable)
	{
		float value = 0;
		String sql = "";
		for(int i=0; i<lstTable.size(); i++)
		{
			String nTableName = (String) lstTable.get(i);
			if(i != 0)
			{
				sql +=  " union ";
			}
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

	public synchronized float getHDataOfMinValueByTime(long nPointID, Vector lstTable)
	{
		float value = 0;
		String sql = "";
		for(int i=0; i<lstTable.size(); i++)
		{
			String nTableName = (String) lstTable.get(i);

			if(i != 0)
			{
				sql +=  " union ";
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

	public synchronized float getHDataOfSumValueByTime(long nPointID, Vector lstTable)
	{
		float value = 0;
		String sql = "";
		for(int i=0; i<lstTable.size(); i++)
		{
			String nTableName = (String) lstTable.get(i);
			if(i != 0)
			{
				sql +=  " union ";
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

	public synchronized float getHDataOfAvgValueByTime(long nPointID, Vector lstTable)
	{
		float value = 0;
		String sql = "";
		for(int i=0; i<lstTable.size(); i++)
		{
			String nTableName = (String) lstTable.get(i);
			if(i != 0)
			{
				sql +=  " union ";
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

}
