package powerview;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class PowerViewDB {
    public String mMessage;
    protected java.sql.Statement mStatement;
    protected String mSql;

    private HashMap m_hPtpsdMap;

    private HashMap m_hPtaiMap;
    private HashMap m_hPtdiMap;
    private HashMap m_hPtciMap;
    private HashMap m_hPtaoMap;
    private HashMap m_hPtdoMap;

    private HashMap m_hStationMap;
    private HashMap m_hGroupNameMap;
    private HashMap m_hBayNameMap;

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
        java.util.Iterator iter_evt = m_hPtpsdMap.entrySet().iterator();        
        while(iter_evt.hasNext()){
            java.util.Map.Entry entry = (java.util.Map.Entry) iter_evt.next();
            ptpsd val = (ptpsd)entry.getValue();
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

}
