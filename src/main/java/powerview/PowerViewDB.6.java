package powerview;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import velsalio.ClientDB;

public class PowerViewDB {
	private HashMap  m_hPtpsdMap;
	private HashMap  m_hPtaiMap;
	private HashMap  m_hPtdiMap;
	private HashMap  m_hPtciMap;
	private HashMap  m_hPtaoMap;
	private HashMap  m_hPtdoMap;
	private HashMap  m_hPtevtMap;
	private HashMap  m_hPtiedMap;
	private HashMap  m_hPtstsMap;
	 
	protected String    mSql       = null;
	public String    mMessage   = null;
	protected Statement mStatement = null;
	private HashMap m_hStationMap;
	private HashMap m_hBayNameMap;
	private HashMap m_hGroupNameMap;
	public ClientDB mRealDB;
    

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

  	public synchronized HashMap getAllSTSData()
  	{ 
    	return m_hPtstsMap;
     }
      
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
       return bRet; 
    }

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
}
