package powerview;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import velsalio.ClientDB;

public class PowerViewDB
{
	public String mMessage;
	protected Statement mStatement; 
	protected String mSql;
    public ClientDB mRealDB;	
	
	// Escapes a value placed inside a quoted SQL literal; null stays null.
	private static String escapeSqlValue( String value )
	{
		if ( value == null )
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	// Normalizes a LIMIT offset or row count to its decimal form; null if it is not a number.
	private static String toLimitNumber( String value )
	{
		if ( value == null )
			return null;
		try
		{
			return String.valueOf(Long.parseLong(value.trim()));
		}
		catch(NumberFormatException e)
		{
			return null;
		}
	}
	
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
			
			if ( (nStartDate != "") &&(nStopDate != "" ) )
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
	
	
	public synchronized boolean updateCos(hisAlarmData data)
	{
		boolean bRet = false;
		
		if ( getConnectionFlag() )
		{
			this.mSql = "update cos set AckFlag = " + data.m_bAckFlag; 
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
			
			if ( (nStartDate != "") &&(nStopDate != "" ) )
			{
		    	this.mSql += " and concat(ADate, ' ', ATime) <= '" + escapeSqlValue(nStopDate) + "'";	
		    	this.mSql += " and concat(ADate, ' ', ATime) >= '" + escapeSqlValue(nStartDate) + "'";	
		    }	
			
			this.mSql += " order by Time ASC";		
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
			
			if ( (nStartDate != "") &&(nStopDate != "" ) )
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
			
			if ( (nStartDate != "") &&(nStopDate != "" ) )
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

	public synchronized int getSysEventCount( String nType, String nStartDate, String nStopDate )
	{
		int iRet = 0;
		
		if ( getConnectionFlag() )
		{
					
			this.mSql = "select";
			this.mSql += " count(*) as 'Count'";	
			this.mSql += " from sys";			
			this.mSql += " where Type like '" + escapeSqlValue(nType) + "'";				

			if ( (nStartDate != "") &&(nStopDate != "" ) )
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
	
	public synchronized boolean insertSysEvent(String szType, String szWarningLevel, String szContent, String szDate, String szTime, int nMSecond)
	{
		boolean bRet = false;
		
		if ( getConnectionFlag() )
		{	 
			this.mSql = "insert into sys ";
			this.mSql += "(HostA,HostB,Type,WarningLevel,Content,ADate,ATime,AMSecond) ";																					
			this.mSql += "values('','','" + escapeSqlValue(szType) + "','" + escapeSqlValue(szWarningLevel) + "','" + escapeSqlValue(szContent) + "','" + escapeSqlValue(szDate) + "','" + escapeSqlValue(szTime) + "'"  + "," + String.valueOf(nMSecond) + ")";
			
			try 
			{
				this.mStatement.execute(mSql);
			} 
			catch(SQLException e)
			{  
				setConnectionFlag(false);
				this.mMessage = e.getMessage();
			}						
		}		
		
		return bRet;
	}		
	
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
			
			if ( (nStartDate != "") &&(nStopDate != "" ) )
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
			
			if ( (nStartDate != "") &&(nStopDate != "" ) )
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

}
