package powerview;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

import velsalio.ClientDB;

public class PowerViewDB
{
	private HashMap m_hPtpsdMap = null;	 // key point id, value point table description
    private HashMap m_hPtaiMap = null;  // key point id, value point table description
    private HashMap m_hPtdiMap = null;  // key point id, value point table description
    private HashMap m_hPtciMap = null;   // key point id, value point table description
    private HashMap m_hPtaoMap = null;  // key point id, value point table description
    private HashMap m_hPtdoMap = null;  // key point id, value point table description
    private HashMap m_hPtevtMap = null;  // key point id, value point table description
    public ClientDB mRealDB;	
	public String mMessage;
	protected Statement mStatement;
    protected String mSql;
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
   		   case 15: // event point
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
    				    	   if(getPointDoubleFlag(mTagID))
    				    	   {
    				    		   switch(status)
    				    		   {
    				    		        case 0: // is travelling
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
}
