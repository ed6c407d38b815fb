/*
 * Sends a direct open or close command to one point. start first checks the operator: it passes at
 * once when a single-login user has the privilege, and otherwise may ask for a login. startControl
 * then may ask for a second, monitor login, asks the user to confirm, and sends the command
 * through the main view's SCADA object. setMainView, setOpType and setData must be called before
 * start. Each login outcome is appended to mMessage and logged as a system event.
 */
package powerview;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

class cDirectRemoteControl {
	PowerView mMainView;
	int mOpType;
	cOperationData mData; 
	JDialog mParentWin;
	/**
	 * Collects one "user:result" line per login attempt, for both the operator and the monitor
	 * login.
	 */
	StringBuffer mMessage = new StringBuffer();
	String mCurrentLoginUser;
	/**
	 * 0 is shown as "分" and any other value as "合"; the value is passed to RemoteCtrl as is.
	 */
	int mAction = 0;
	String mPTName;

    public cDirectRemoteControl(JDialog parent) {
    	mParentWin = parent;
    }

    public void setMainView(PowerView main){
    	mMainView = main;
    }

    public void setOpType(int type){
    	mOpType = type;
    }

    /**
     * Only a list of two or more entries is read: entry 0 is parsed as the int action (a
     * non-numeric entry throws NumberFormatException) and entry 1 is the point name. A shorter
     * list leaves both fields as they were.
     */
    public void setData(cOperationData data) {
    	mData = data;
    	if(mData!=null)
    	if(mData.mlstPara.size()>1){
    		String action = (String)mData.mlstPara.get(0);
        	mAction = Integer.parseInt(action);
        	mPTName = (String) mData.mlstPara.get(1);
    	}
    }
    
    /**
     * Passes without a prompt only when single login is on and the current user holds the
     * privilege. Otherwise a login dialog is shown if mLoginFlag is set, and with no flag it
     * returns true without one. The outcome is read right after setVisible returns: cancel gives
     * false with no log, a failed check logs and gives false, success records the new user.
     */
    public boolean operatorLoginAction(){
    	mCurrentLoginUser = mMainView.mCurrentUser;
        if (mMainView.mSingleLogin && PowerViewUtil.checkUserPriority(mMainView, mMainView.mCurrentUser, mOpType)) {
            return true;
        }else{
    		if(mData.mLoginFlag){
    			cUserLogin userLogin = new cUserLogin(mParentWin);
    			userLogin.setMainWin(mMainView);
    			userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
    			userLogin.setOPType(mOpType);
        		userLogin.setLocation((int)(mMainView.getScreenWidth()/2.0 - userLogin.getWidth()/2), (int) (mMainView.getScreenHeight()/2.0 - userLogin.getHeight()/2));
    			userLogin.setVisible(true);
    			String szRet = "";
    			if(!userLogin.mClickOK){
    				return false;
    			}else {
    				if (!userLogin.mCheckOK) {
    					szRet = "登录失败!";
    					mMessage.append(userLogin.getUser() + ":" + szRet + "\n");
    		        	PowerViewUtil.insertSysEvent(mMainView, 0, "警告", userLogin.getUser()+":"+szRet);
    					return false;
    				} else {
    					mCurrentLoginUser = userLogin.getUser();
    					szRet = "用户登录成功!";
    					mMessage.append(userLogin.getUser() + ":" + szRet + "\n");
    		        	PowerViewUtil.insertSysEvent(mMainView, 0, "警告", userLogin.getUser()+":"+szRet);
    				}
    			}
    		}
        }
    	return true;
    }
    
    /**
     * The monitor dialog is built with the operator's user name. When mMonitorFlag is off the step
     * passes with no prompt.
     */
    public boolean monitorLoginAction(){
    	if(mData.mMonitorFlag){
			cUserLogin moniLogin = new cUserLogin(mParentWin, mCurrentLoginUser);
			moniLogin.setLoginType(VIEW_DEF.USERLOGIN_MONITOR);
			moniLogin.setMainWin(mMainView);
			moniLogin.setOPType(mOpType);
    		moniLogin.setLocation((int)(mMainView.getScreenWidth()/2.0 - moniLogin.getWidth()/2), (int) (mMainView.getScreenHeight()/2.0 - moniLogin.getHeight()/2));
			moniLogin.setVisible(true);
			String szRet = "";
			if(!moniLogin.mClickOK){
				return false;
			}else {
				if (!moniLogin.mCheckOK) {
					szRet = "登录失败!";
					mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
		        	PowerViewUtil.insertSysEvent(mMainView, 0, "警告", moniLogin.getUser()+":"+szRet);
					return false;
				} else {
					szRet = "用户登录成功!";
					mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
					PowerViewUtil.insertSysEvent(mMainView, 0, "警告", moniLogin.getUser()+":"+szRet);
				}
			}
		}
    	return true;
    }
    
    public void start() {
    	if(operatorLoginAction()){
    		startControl();
    	}
    }

    /**
     * In single-login mode the monitor check is skipped. With no SCADA object or an empty point
     * name nothing is sent.
     */
    public void startControl() {
    	if(mMainView.mSingleLogin){
    		
    	}else if(!monitorLoginAction()){
			return;
		}
    	if(mMainView.mScadaObj == null){
    		return;
    	}
    	if(mPTName==null||mPTName.length()==0){
    		return;
    	}
    	String szOP = "";
    	if(mAction==0){
    		szOP = "分";
    	}else
    		szOP = "合";
    	String mPointDescription = "";
        if(mMainView!=null){
        	// The point's description is read from the main MySQL connection and used in the
        	// confirmation text.
        	mPointDescription = mMainView.mMysqlDB.getPointDescription(mPTName);
        }
    	String msg = "你确定 " + szOP + " " + mPointDescription + "?";
    	int r = JOptionPane.showConfirmDialog(mParentWin, msg, "直接遥控", JOptionPane.YES_NO_OPTION);
    	if(r != JOptionPane.YES_OPTION){
    		return;
    	}
    	
    	if(mMainView!=null)
    	if(mMainView.mScadaObj!=null){
    		// Sent with the point name, the action and the SBO_CMD_EXERC command type.
    		mMainView.mScadaObj.RemoteCtrl(mPTName, 0, true, 
    										false, VIEW_DEF.SBO_CMD_EXERC, mAction, 0L);
    	}
    }
}
