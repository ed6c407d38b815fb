package powerview;
import java.sql.SQLException;
import java.sql.Statement;

public class PowerViewDB {
	/**
	 * 创建用户表
	 * @return
	 */
	public synchronized boolean createUserTables(){		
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
		boolean  bRet = false;
		if (this.getConnectionFlag()) {
			
			mSql = "Insert into ptied values(";
			mSql = mSql + "'" + mPtied.m_szStationName +"',";
			mSql = mSql + "'" + mPtied.m_szBayName +"',";
			mSql = mSql + "'" + mPtied.m_szGroupName +"',";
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
	
	public String mMessage;
    
	protected Statement mStatement;
	protected String mSql;
}
