/*
 * Sends a remote command that switches a device's communication in or out or restarts it, after
 * operator and supervisor logins. start calls operatorLoginAction and, on success, startControl.
 * startControl asks for the supervisor login unless single login is on, reads the current point
 * state with getStatus, and asks the user to confirm. It then sends RemoteCtrl through the main
 * view's SCADA object and shows the result. Each login outcome and each command result is written
 * as a system event.
 */
package powerview;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

//装置投退压板、复位控制
class cIEDControl {

	cOperationData mData;
	JDialog mParentWin;
	StringBuffer mMessage = new StringBuffer();

	PowerView mMainView;

	/**
	 * Set by getStatus; -1 means the state is unknown and blocks a switch command.
	 */
	int mControlType = -1; // 0...退出; 1...投入
	int mTimeout = 10000;
	boolean mResetFlag = false; // true...重启; false...压板切换
	int mOpType;

	String mCurrentLoginUser;
	int mXPos;
	int mYPos;

	String mszMsg = new String();

	String mTitle = "";
	String mPointDescription;

	public cIEDControl(JDialog parent) {
		mParentWin = parent;
	}

	public void start() {

		if (operatorLoginAction()) {

			startControl();
		}

	}

	public void setMainWin(PowerView mainwin) {
		mMainView = mainwin;
	}

	public void setResetFlag(boolean flag) {
		mResetFlag = flag;
	}

	public void setOPType(int optype) {
		mOpType = optype;
	}

	public void setData(cOperationData data) {
		mData = data;
	}

	/**
	 * Fills mPointDescription with vendor and model, then derives the next command from the live
	 * point, only when quality contains "On-line". A value other than "0" sets mControlType 1
	 * (status Disable, switch in next), and "0" sets 0 (status Enable, switch out next). Offline
	 * quality leaves -1 and an empty status; a null mDB gives "Unknown".
	 */
	public String getStatus(String ptname) {
		String status = "";
		String tempStatus = "";
		String mQuality = null;

		String vendor = mMainView.mMysqlDB.getIEDVendor(ptname);
		String model = mMainView.mMysqlDB.getIEDModel(ptname);
		mPointDescription = vendor + " " + model;
		mControlType = -1;
		if (mMainView.mDB != null) {
			mQuality = mMainView.mDB.GetMGQuality(ptname);
			if (!mQuality.equals("") && mQuality.indexOf("On-line") != -1) {
				tempStatus = mMainView.mDB.GetMGPointInfo(ptname).toString();
				if (!tempStatus.toLowerCase().equals("0")) {
					mControlType = 1;
					status = "Disable";
				} else {
					mControlType = 0;
					status = "Enable";
				}
			}
		} else {
			status = "Unknown";
		}

		return status;
	}

	/**
	 * With single login and enough priority, the operator dialog is skipped. Otherwise, only when
	 * mData.mLoginFlag is set, a centered login dialog is shown and its flags are read after
	 * setVisible returns. Cancel returns false without logging, a failed check is logged and
	 * returns false, and success replaces mCurrentLoginUser with the entered name.
	 */
	public boolean operatorLoginAction() {
		mCurrentLoginUser = mMainView.mCurrentUser;

		// 免密码登录，并且优先级允许
		if (mMainView.mSingleLogin) {
			if (PowerViewUtil.checkUserPriority(mMainView, mMainView.mCurrentUser, mOpType))
				return true;
		}
		
		if (mData.mLoginFlag) {
			// 弹出操作员的登录对话框
			cUserLogin userLogin = new cUserLogin(mParentWin);
			userLogin.setMainWin(mMainView);
			userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
			userLogin.setOPType(mOpType);

			userLogin.setLocation((int) ((mMainView.getScreenWidth() / 2.0) - (userLogin.getWidth() / 2)),
					(int) ((mMainView.getScreenHeight() / 2.0) - (userLogin.getHeight() / 2)));

			userLogin.setVisible(true);

			String szRet = "";
			if (!userLogin.mClickOK)
				return false;

			if (!userLogin.mCheckOK) {
				szRet = "登录失败!";
				mMessage.append(userLogin.getUser() + ":" + szRet + "\n");

				// 记录系统事件
				PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", userLogin.getUser() + ":" + szRet);

				return false;
			} else {
				// 获得登录操作员的姓名
				mCurrentLoginUser = userLogin.getUser();
			}

			szRet = "用户登录成功!";
			mMessage.append(userLogin.getUser() + ":" + szRet + "\n");

			// 记录系统事件
			PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", userLogin.getUser() + ":" + szRet);
		}

		return true;
	}

	/**
	 * The supervisor dialog is given the operator's name. Cancel or a failed check returns false,
	 * so no command is sent.
	 */
	public boolean monitorLoginAction() {
		if (mData.mMonitorFlag) {
			// 弹出监护人的登录对话框
			cUserLogin moniLogin = new cUserLogin(mParentWin, mCurrentLoginUser);

			moniLogin.setLoginType(VIEW_DEF.USERLOGIN_MONITOR);
			moniLogin.setMainWin(mMainView);

			moniLogin.setOPType(mOpType);

			moniLogin.setLocation((int) ((mMainView.getScreenWidth() / 2.0) - (moniLogin.getWidth() / 2)),
					(int) ((mMainView.getScreenHeight() / 2.0) - (moniLogin.getHeight() / 2)));
			moniLogin.setVisible(true);

			String szRet = "";
			if (!moniLogin.mClickOK)
				return false;

			if (!moniLogin.mCheckOK) {
				szRet = "登录失败!";
				mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
				PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", moniLogin.getUser() + ":" + szRet);
				return false;
			}
			szRet = "用户登录成功!";
			mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
			PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", moniLogin.getUser() + ":" + szRet);
		}
		return true;
	}

	public void startControl() {
		// 监护人登录
		if (!mMainView.mSingleLogin) {
			if (!monitorLoginAction())
				return;
		}

		if (mMainView.mScadaObj == null)
			return;

		String ptName = (String) mData.mlstPara.get(0);
		int nRet = JOptionPane.INFORMATION_MESSAGE;

		String state;
		// Called even for a restart, because it fills mPointDescription for the confirmation text.
		this.getStatus(ptName);
		if (!mResetFlag && mControlType == -1)
			return;

		if (mResetFlag) {
			state = "设备重启";
		} else {
			if (mControlType == 1) {
				state = "设备通讯投入";
			} else {
				state = "设备通讯退出";
			}
		}

		String msg = "你确定 " + state + " " + mPointDescription + "?";

		int reVal = JOptionPane.showConfirmDialog(mParentWin, msg, "设备通讯投退", JOptionPane.YES_NO_OPTION);
		if (reVal != JOptionPane.YES_OPTION)
			return;

		// A restart sends action 0 on control index 0, whatever the state that was read.
		if (mResetFlag) {
			int mAction = 0; // 复位
			mTitle = "设备复归";

			// 设备重启
			if (mMainView.mScadaObj.RemoteCtrl(ptName, 0,
					true, true, VIEW_DEF.SBO_CMD_EXERC, mAction, mTimeout)) {
				mszMsg = "设备重启" + " 成功!";

				PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", ptName + ":" + mszMsg);

			} else {
				mszMsg = mMainView.mScadaObj.GetControlResult();

				PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", ptName + ":" + mszMsg);
				nRet = JOptionPane.ERROR_MESSAGE;
			}

		} else {
			mTitle = "设备通讯投退";
			if (mMainView.mScadaObj.RemoteCtrl(ptName, 10,
					true, true, VIEW_DEF.SBO_CMD_EXERC, mControlType, mTimeout)) {
				// After success, mData.mName is set to the opposite action. For example, point
				// value 1 gives mControlType 1, which sends switch-in, reports "设备通讯投入 成功!" and
				// relabels the data as "设备通讯退出".
				if (mControlType == 0) {
					mszMsg = "设备通讯退出" + " 成功!";

					mData.mName = "设备通讯投入";

					PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", ptName + ":" + mszMsg);

				} else {
					mszMsg = "设备通讯投入" + " 成功!";
					mData.mName = "设备通讯退出";

					PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", ptName + ":" + mszMsg);

				}
			} else {
				// On failure, the SCADA object's own result text is shown and the dialog uses the
				// error icon.
				mszMsg = mMainView.mScadaObj.GetControlResult();
				PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", ptName + ":" + mszMsg);
				nRet = JOptionPane.ERROR_MESSAGE;
			}
		}

		JOptionPane.showMessageDialog(mParentWin, mszMsg, mTitle, nRet, null);

	}

}
