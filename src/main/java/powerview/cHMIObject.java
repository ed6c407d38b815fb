/*
 * Holds the HMI client settings: window size, initial windows, local users, feature flags and
 * login hints, filled from string values by the setters. Most string setters ignore null and parse
 * with Integer.parseInt, so non-numeric text throws NumberFormatException. They only ever switch a
 * flag on, for the value 1. List setters append to vectors created in the constructor, so repeated
 * calls add up entries.
 */
package powerview;

import java.util.Vector;

// 软件界面配置类

class cHMIObject {
	
	String mObjname;					//登陆System等
	boolean mAccessFlag = false;
	String  hDBip;							 //本地历史库IP
	int     mControlStyle = 0;
	int     mValidate = 0;
	int     mRunWinWidth = 1024;
	int     mRunWinHeight = 768;
	/**
	 * Filled by setInitWindow; stays empty when no initial window is set up.
	 */
	Vector  mlstInitWin;            //初始窗口的名字
	boolean mVkbFlag = false;				//默认不启用虚拟键盘
	String mTitle = "";
	int m_nRSID = -1;
	Vector mClientProp = new Vector();
	
	String mPrintName;
	
	Vector mlstLocalUser;   //可以本地登陆的用户名列表
	boolean mLocalDBFlag = false;
	boolean mSingleLogin;
	
	int mFlashFast;					//明亮快闪
	int mFlashMid;					//明亮慢闪烁
	int mFlashLow;					//明暗快闪烁
	String mLoginUser;
	String mLastEventPt;
	
	boolean mAutoShowAlarmFlag;     //设置客户端启动后是否自动弹出最新的告警

	public cHMIObject() {
		super();
		mlstInitWin = new Vector();
		mVkbFlag = false;
		mTitle = "";
		mLocalDBFlag = false;
		mlstLocalUser = new Vector();

	}
	
	public String getObjname() {
		return mObjname;
	}

	public void setObjname(String name) {
		mObjname = name;
		
	}

	public void setRSID(int rsid) {
		this.m_nRSID = rsid;
	}
	
	public int getRSID(){
		return m_nRSID;
	}
	
	public boolean getAccessFlag()
	{
		return mAccessFlag;
	}
	
	public void setAccessFlag(boolean b)
	{
		mAccessFlag = b;
	}
	
	/**
	 * 控制类型设置
	 * @param i  =0,登录PowerView
	 *           =1,非登录PowerView，本地账号认证
	 *           =2,非登录PowerView，集控服务器账号认证
	 */
	public void setControlFlag(int i){
		mControlStyle = i;
	}

	public int getControlFlag(){
		return mControlStyle;
	}
	
	public void setValidate(int i){
		mValidate = i;
	}

	public int getValidate(){
		return mValidate;
	}
	
	public void setWinWidth(String value){
		if(value == null) return;
		
		mRunWinWidth = Integer.parseInt(value);
	}
	
	public void setWinHeight(String value){
		if(value == null) return;
		
		mRunWinHeight = Integer.parseInt(value);
	}
	
	/**
	 * Splits a comma-separated list and appends each part, duplicates included. "a,b" adds two
	 * names, and an empty string adds one empty name because split keeps it.
	 */
	public void setLocalUser(String value){
		if(value == null) return;
		
		String[] tmpData = value.split(",");
		for(int j=0;j < tmpData.length; j++){
			mlstLocalUser.add(tmpData[j]);
		}
	}
	
	/**
	 * Only "1" turns the virtual keyboard on. "0" or any other number leaves the flag as it was,
	 * so a later call can never switch it off.
	 */
	public void setVirtualKB(String value){
		if(value == null) return;
		
		int flag = Integer.parseInt(value);
		if(flag == 1) 	mVkbFlag = true;
	}
	
	
	
	public void setSingleLogin(String value){
		if(value == null) return;
		
		int flag = Integer.parseInt(value);
		if(flag == 1) mSingleLogin = true;
	}
	
	/**
	 * Unlike setLocalUser, an empty string is rejected here, so no empty window name is stored.
	 */
	public void setInitWindow(String value){
		if(value == null || value.equalsIgnoreCase(""))
			return;
		String[] tmpData = value.split(",");
		for(int j=0;j < tmpData.length; j++){
			mlstInitWin.add(tmpData[j]);
		}	
	}
	
	public void setLocalDB(String value){
		if(value == null) return;
		
		int flag = Integer.parseInt(value);
		if(flag == 1) 	mLocalDBFlag = true;
	}
	
	public void setHDBIP(String value){
		if(value == null) hDBip = "";
		hDBip = value;
	}
	
	public String getHDBIP(){
		return hDBip;
	}
	
	/**
	 * Drops the first and last character, so "'admin'" becomes "admin". Text shorter than two
	 * characters makes substring throw.
	 */
	public void setLoginUser(String value){
		if(value == null) return;
		
		mLoginUser = value.substring(1,value.length()-1);
	}
	
	/**
	 * Strips the enclosing characters the same way as setLoginUser.
	 */
	public void setLastEventPt(String value){
		if(value == null) return;
		
		mLastEventPt = value.substring(1,value.length()-1);
	}
	
	public void setAlarmWinShow(String value){
		if(value == null) return;
		
		int flag = Integer.parseInt(value);
		if(flag == 1) 	mAutoShowAlarmFlag = true;
	}
}
