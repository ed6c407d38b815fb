/*
 * A dialog that lets the user move a point to another group. After an operator login and an
 * optional monitor login, it builds one button for each group entry in the parameter list.
 * Pressing an enabled button opens a remote-control dialog for that group's value. setMainWin and
 * setData must be called before start, since both login and button building use mMainView and
 * mData. Login outcomes pile up in mMessage and are shown in message_text.
 */
package powerview;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;

class cGroupControl extends winGroupControl {
    cOperationData mData;
    JDialog mParentWin;
    StringBuffer mMessage = new StringBuffer();
    PowerView mMainView;
    int mOpType;
    String mPTName;
    String mCurrentLoginUser;
    int mXPos, mYPos;

    public cGroupControl(Dialog parent) {
        super(null, "", true);
        this.quit_button.setFont(new java.awt.Font("宋体", 0, 12));
        quit_button.setText("退出");
        message_text.setFont(new java.awt.Font("宋体", 0, 12));
    }

    public void start() {
    	if(operatorLoginAction()){
    		startControl();
    	}
    }

    public void setOPType(int type) {
        mOpType = type;
    }

    /**
     * Starts at index 1 because entry 0 is the point name. Labels pad to two digits: i=3 gives "NO
     * 03" and i=12 gives "NO  12". Indexes 1–4 go to box1, 5–8 to box3, 9–12 to box4 and 13–16 to
     * box5; an index above 16 gets a button but no box. The current group is compared with the
     * index i, so a live value of 3 turns "NO  03" red and gives it no listener.
     */
    public void setGroupButton() {

        for (int i = 1; i < mData.mlstPara.size(); i++) {
            final JButton b = new JButton();
            String msg = "";
            if (i < 10) {
                msg = "NO  0" + i;
            } else {
                msg = "NO  " + i;
            }
            b.setText(msg);
            b.setSize(50, 20);
            if (i <= 4) {
                box1.add(b, null);
            } else if ( (4 < i) && (i <= 8)) {
                box3.add(b, null);
            } else if ( (8 < i) && (i <= 12)) {
                box4.add(b, null);
            } else if ( (12 < i) && (i <= 16)) {
                box5.add(b, null);
            }
            // Declared final so the listener below can capture this entry's value.
            final String data = (String) mData.mlstPara.get(i);
            // 如果不是组名，则作限制
            if (data.length() == 1) {
                b.setEnabled(false);
            } else if (this.getCurrentGroup() == i) {
                b.setForeground(Color.red);
            } else {
                b.addActionListener(new ActionListener() {
                	public void actionPerformed(ActionEvent e) {
                    	JButton b = (JButton) e.getSource();
                    	b.getText().trim();
        				String ptDO = data;
        				// Copies the login flags and builds the parameter list [point name, value,
        				// value], then opens a remote control with OPTYPE_SetSetting for the
        				// chosen group.
        				cOperationData para = new cOperationData();
        				para.mLoginFlag = mData.mLoginFlag;
        				para.mMonitorFlag = mData.mMonitorFlag;
        				Vector paraList = new Vector();
        				paraList.add(mPTName);
        				paraList.add(ptDO);
        				paraList.add(ptDO);
        				para.mlstPara = paraList;
        				cRemoteControl remote = new cRemoteControl(mParentWin);
        				remote.setOPType(VIEW_DEF.OPTYPE_SetSetting);
        				remote.setMainWin(mMainView);
        				remote.setData(para);
        		        remote.setLocation((int) (mMainView.getScreenWidth()/2.0 - remote.getWidth()/2), (int) (mMainView.getScreenHeight()/2.0 - remote.getHeight()/2));
        				remote.start();
        				return;
                    }
                });

            }
        }

    }


	public void setMainWin(PowerView mainwin) {
		mMainView = mainwin;
	}

	public void setData(cOperationData data) {
		mData = data;
		mPTName = (String) mData.mlstPara.get(0);
	}

	/**
	 * Returns -1 unless the point's quality text contains "On-line". Otherwise it parses the raw
	 * value as a float and truncates it, so "3.0" gives 3; a non-numeric value throws.
	 * setGroupButton calls it once for each entry longer than one character, so each of those
	 * calls queries the database again.
	 */
	public int getCurrentGroup() {
		int tempStatus = -1;
		StringBuffer mQuality = null;
		mQuality = mMainView.mDB.GetQuality(mPTName);
		if (mQuality != null && mQuality.toString().indexOf("On-line") != -1) {
			float value = Float.parseFloat(mMainView.mDB.GetValueNoTrans(mPTName)
					.toString());
			tempStatus = (int) value;
		}
		return tempStatus;
	}

	/**
	 * Follows the same login rules as the direct remote control, but logs under mOpType and shows
	 * the collected messages in message_text after a successful login.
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
    		        	PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", userLogin.getUser()+":"+szRet);
    					return false;
    				} else {
    					mCurrentLoginUser = userLogin.getUser();
    					szRet = "用户登录成功!";
    					mMessage.append(userLogin.getUser() + ":" + szRet + "\n");
    		        	PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", userLogin.getUser()+":"+szRet);
    					message_text.setText(mMessage.toString());
    				}
    			}
    		}
        }
    	return true;
    }
    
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
		        	PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", moniLogin.getUser()+":"+szRet);
					return false;
				} else {
					szRet = "用户登录成功!";
					mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
		        	PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", moniLogin.getUser()+":"+szRet);
					message_text.setText(mMessage.toString());
				}
			}
		}
    	return true;
    }

    /**
     * Buttons are built before the dialog is shown, so they appear the first time it is displayed.
     */
    public void startControl() {
        if (mMainView.mSingleLogin) {
        } else {
        	if(!monitorLoginAction()){
				return;
        	}
        }
        this.setGroupButton();
		this.show();
    }

    void quit_button_actionPerformed(ActionEvent e) {
        this.dispose();
    }
}
