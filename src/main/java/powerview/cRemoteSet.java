/*
 * Dialog for sending a set-value command or a select/execute/cancel sequence to one SCADA point
 * named by the operation data. A caller wires it with setMainView and setData (and optionally
 * setOpType and setAnalogOutFlag), then calls start. start runs the operator login and then
 * startControl, which fills the point fields from mMysqlDB and mDB and picks the visible buttons.
 * Each button handler may ask for a monitor login, asks for confirmation, calls mScadaObj, appends
 * the outcome to the message area and writes a system event. The handlers share mPTName, mPTInfo,
 * the logged-in user names and the accumulated mMessage text.
 */
package powerview;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Which of the direct, select, execute and cancel buttons sit in panel1 acts as the dialog's
 * control state: select swaps itself for execute and cancel, and a successful execute or cancel
 * swaps back.
 */
class cRemoteSet extends winRemoteSet {
	PowerView mMainView;
	/**
	 * Passed to the priority check and both login dialogs, and used as the event type by the
	 * two-argument insertSysEvent.
	 */
	int mOpType;
	cOperationData mData;
	JDialog mParentWin;

	/**
	 * Grows for the whole life of the dialog; message_text always shows the full log, not just the
	 * last result.
	 */
	StringBuffer mMessage = new StringBuffer();
	/**
	 * Starts as the main view's user and is replaced by the name entered in the operator login; it
	 * also pre-fills the monitor login.
	 */
	String mCurrentLoginUser;

	// 设备操作类型
	int mDirectType = VIEW_DEF.REMOTECONTROL_DIRECTTYPE_NONE;
	/**
	 * Command type sent with the select and cancel RemoteCtrl calls.
	 */
	int mCmdType = 1;

	// 设备点
	String mPTName;
	String mPointDescription;
	/**
	 * The default is overwritten in startControl by the point's SBO timeout before any command is
	 * sent.
	 */
	int mTimeout = 10000;
	// 遥调
	boolean mAnalogOutFlag = false;

	// 监护用户
	String mMonitorUser = "";

	// 操作名称
	String mOpName = "";
	// 点的信息
	String mPTInfo = "";

	public cRemoteSet(JDialog parent) {
		super(parent, "", true);
		setTitle("设置模拟量");
		
		station_label.setText("站名");
		station_label.setFont(new Font("宋体", 0, 12));
		stationname_text.setFont(new Font("宋体", 0, 12));
		bay_label.setText("间隔");
		bay_label.setFont(new Font("宋体", 0, 12));
		groupname_text.setFont(new Font("宋体", 0, 12));
		group_label.setText("组名");
		group_label.setFont(new Font("宋体", 0, 12));
		groupid_text.setFont(new Font("宋体", 0, 12));
		comment_label.setText("描述");
		comment_label.setFont(new Font("宋体", 0, 12));
		comment_text.setFont(new Font("宋体", 0, 12));
		state_label.setText("状态");
		state_label.setFont(new Font("宋体", 0, 12));
		state_text.setFont(new Font("宋体", 0, 12));
		control_label.setText("控制");
		control_label.setFont(new Font("宋体", 0, 12));
		quit_button.setText("退出");
		quit_button.setFont(new Font("宋体", 0, 12));
		select_button.setText("选择");
		select_button.setFont(new Font("宋体", 0, 12));
		excute_button.setText("执行");
		excute_button.setFont(new Font("宋体", 0, 12));
		direct_button.setText("直接执行");
		direct_button.setFont(new Font("宋体", 0, 12));
		cancel_button.setText("撤消");
		cancel_button.setFont(new Font("宋体", 0, 12));
		message_text.setFont(new Font("宋体", 0, 12));
	}

	/**
	 * Must run before anything else, since every other method dereferences mMainView. If the icon
	 * URL is malformed or fails to load, the exception is swallowed and the dialog simply has no
	 * image.
	 */
	public void setMainView(PowerView main) {
		mMainView = main;
		String image_path = new StringBuffer().append(mMainView.mSystemURL).append("images/dapviewer/").toString();

		try {
			ImageIcon img = new ImageIcon(new URL(new StringBuffer().append(image_path).append("control.gif")
					.toString()));
			image_label.setIcon(img);
		} catch (Exception e) {

		}
	}

	// 设置遥调标识
	public void setAnalogOutFlag(boolean flag) {
		mAnalogOutFlag = flag;
	}

	// 设置操作类型
	public void setOpType(int type) {
		// The title comes from mOpName, which setData fills, so calling this before setData leaves
		// the title as the initial empty string.
		mOpType = type;
		setTitle(mOpName);
	}

	// 操作数据对象指针
	public void setData(cOperationData data) {
		mData = data;
		mOpName = mData.mName;
		// The first entry of mlstPara is taken as the point name; with an empty list mPTName keeps
		// its previous value.
		if ((mData != null) && (mData.mlstPara.size() > 0)) {
			mPTName = (String) mData.mlstPara.get(0);
		}
	}

	// 操作员登录
	public boolean operatorLoginAction() {
		mCurrentLoginUser = mMainView.mCurrentUser;
		// 只需登录一次
		if (mMainView.mSingleLogin) {
			// In single-login mode an operator who already has priority for this op type skips the
			// dialog; without priority, control falls through to the mLoginFlag check.
			if (PowerViewUtil.checkUserPriority(mMainView, mMainView.mCurrentUser, mOpType)) {
				return true;
			}
		}
		// If no login is required, the method succeeds with the main view's user.
		if (mData.mLoginFlag) {
			cUserLogin userLogin = new cUserLogin(mParentWin);
			userLogin.setMainWin(mMainView);
			userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
			userLogin.setOPType(mOpType);
			// Centers the login dialog, e.g. a 1920-pixel screen and a 400-pixel dialog give x =
			// 960 - 200 = 760.
			userLogin.setLocation(
					(int) (mMainView.getScreenWidth() / 2.0 - userLogin.getWidth() / 2),
					(int) (mMainView.getScreenHeight() / 2.0 - userLogin.getHeight() / 2));
			userLogin.setVisible(true);
			String szRet = "";
			// The outcome is read from mClickOK and mCheckOK once setVisible returns. A cancelled
			// dialog returns false silently, while OK with failed credentials logs the failure.
			if (!userLogin.mClickOK)
				return false;
			mCurrentLoginUser = userLogin.getUser();
			if (!userLogin.mCheckOK) {
				szRet = "登录失败!";
				setControlResult("操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
				insertSysEvent(0, "警告", "操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
				return false;
			}
			szRet = "用户登录成功!";
			setControlResult("操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
			insertSysEvent(0, "警告", "操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
		}
		return true;
	}

	// 监护人员登录
	public boolean monitorLoginAction() {
		// When no monitor is required, mMonitorUser stays empty, so event texts show an empty
		// monitor name.
		if (mData.mMonitorFlag) {
			cUserLogin moniLogin = new cUserLogin(mParentWin, mCurrentLoginUser);
			moniLogin.setLoginType(VIEW_DEF.USERLOGIN_MONITOR);
			moniLogin.setMainWin(mMainView);
			moniLogin.setOPType(mOpType);
			moniLogin.setLocation(
					(int) (mMainView.getScreenWidth() / 2.0 - moniLogin.getWidth() / 2),
					(int) (mMainView.getScreenHeight() / 2.0 - moniLogin.getHeight() / 2));
			moniLogin.setVisible(true);
			String szRet = "";
			if (!moniLogin.mClickOK)
				return false;
			mMonitorUser = moniLogin.getUser();
			if (!moniLogin.mCheckOK) {
				szRet = "登录失败!";
				setControlResult("监护员(" + mMonitorUser + ")" + ":" + szRet);
				insertSysEvent(0, "警告", "监护员(" + mMonitorUser + ")" + ":" + szRet);
				return false;
			}
			szRet = "用户登录成功!";
			setControlResult("监护员(" + mMonitorUser + ")" + ":" + szRet);
			insertSysEvent(0, "警告", "监护员(" + mMonitorUser + ")" + ":" + szRet);
		}
		return true;
	}

	// 主控函数
	public void startControl() {
		// 此处更新控点信息
		String stationName = mMainView.mMysqlDB.getPointStationName(mPTName);
		String bayName = mMainView.mMysqlDB.getPointBayName(mPTName);
		String bayID = mMainView.mMysqlDB.getPointGroupName(mPTName);
		mPointDescription = mMainView.mMysqlDB.getPointDescription(mPTName);
		mTimeout = mMainView.mMysqlDB.getPointSBOTimeout(mPTName);

		String state = mMainView.mDB.GetQuality(mPTName).toString();
		// Bay, group and description joined by spaces, e.g. "Bay1 G2 Breaker"; this is the point
		// text used in every event.
		mPTInfo = bayName + " " + bayID + " " + mPointDescription;
		stationname_text.setText(stationName);
		groupname_text.setText(bayName);
		groupid_text.setText(bayID);
		state_text.setText(state);
		comment_text.setText(mPointDescription);

		// 确定直接执行或选择执行方式：-1 不可控，0 直接执行，1 选择执行
		if (mAnalogOutFlag) {
			mDirectType = VIEW_DEF.REMOTECONTROL_DIRECTTYPE_DIRECT;
		} else {
			mDirectType = mMainView.mMysqlDB.getPointControlType(mPTName);
		}
		// Control type values outside the three cases leave panel1 as the base window built it.
		switch (mDirectType) {
		case VIEW_DEF.REMOTECONTROL_DIRECTTYPE_NONE:
			panel1.remove(direct_button);
			panel1.remove(select_button);
			panel1.remove(excute_button);
			panel1.remove(cancel_button);
			break;
		case VIEW_DEF.REMOTECONTROL_DIRECTTYPE_DIRECT:
			panel1.add(direct_button, null);
			panel1.remove(select_button);
			panel1.remove(excute_button);
			panel1.remove(cancel_button);
			break;
		case VIEW_DEF.REMOTECONTROL_DIRECTTYPE_SELECT:
			panel1.add(select_button, null);
			panel1.remove(direct_button);
			panel1.remove(excute_button);
			panel1.remove(cancel_button);
			break;
		}

		repaint();
		show();

	}

	/**
	 * Entry point: if the operator login fails or is cancelled, the point is never loaded and the
	 * dialog is not shown.
	 */
	public void start() {

		// 需检查用户等级
		if (!operatorLoginAction())
			return;
		startControl();
	}

	// 向主程序写事件
	public void insertSysEvent(String nLevel, String nContent) {
		PowerViewUtil.insertSysEvent(mMainView, mOpType, nLevel, nContent);
	}

	public void insertSysEvent(int type, String nLevel, String nContent) {
		PowerViewUtil.insertSysEvent(mMainView, type, nLevel, nContent);
	}

	// 添加操作信息
	public void setControlResult(String result) {
		// Each result takes one line, and the whole accumulated text is rewritten into
		// message_text.
		mMessage.append(new StringBuffer().append(result).append("\n").toString());
		message_text.setText(mMessage.toString());
	}

	void select_button_actionPerformed(ActionEvent e) {
		int mControlType = -1;
		// 监护人员登录
		if (!mMainView.mSingleLogin) {
			if (!monitorLoginAction())
				return;
		}
		String szTitle = "";
		String szOP = "";
		String msg = new StringBuffer().append("你确定选择 ").append(szOP).append(" ").append(mPointDescription).append("?")
				.toString();
		// OK_OPTION and YES_OPTION share the same value in JOptionPane, so answering Yes proceeds.
		if (JOptionPane.showConfirmDialog(mParentWin, msg, szTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		// Without a SCADA connection the handler returns after the confirmation with no message or
		// event.
		if (mMainView.mScadaObj == null) {
			return;
		}

		int mAction = 0;

		// Event text looks like user(监护员:monitor) followed by the op name, the verb and mPTInfo; a
		// 失败 or 成功 suffix is added below.
		String szEventInfo = new StringBuffer().append(mCurrentLoginUser).append("(").append("监护员").append(":")
				.append(mMonitorUser).append(")").append(mOpName).append("选择").append(" ").append(szOP).append(" ")
				.append(mPTInfo).append(" ").toString();
		// Only a select is sent here; nothing is executed until the execute button is pressed.
		if (!mMainView.mScadaObj.RemoteCtrl(mPTName, mCmdType, false, false, VIEW_DEF.SBO_CMD_SELECT, mAction, mTimeout)) {
			int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
			String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
			setControlResult(errorInfo);
			insertSysEvent("警告", new StringBuffer().append(szEventInfo).append("失败").append(",").append(errorInfo)
					.toString());
			return;
		} else {
			// On success the message area shows the SCADA object's own control result text, unlike
			// the other handlers, which show a fixed message.
			setControlResult(mMainView.mScadaObj.GetControlResult());
			insertSysEvent("警告", new StringBuffer().append(szEventInfo).append("成功").toString());

			// A successful select replaces the select button with execute and cancel, so the
			// operator can only follow up on the selection.
			panel1.remove(select_button);
			panel1.add(excute_button, null);
			panel1.add(cancel_button, null);
			panel1.repaint();
			return;
		}

	}

	void direct_button_actionPerformed(ActionEvent e) {
		int mControlType = -1;
		// 监护人员登录
		if (!mMainView.mSingleLogin) {
			if (!monitorLoginAction())
				return;
		}
		String szTitle = "";
		String szOP = "";
		String msg =
				new StringBuffer().append("你确定直接执行 ")
						.append(szOP).append(" ").append(mPointDescription).append("?").toString();
		if (JOptionPane.showConfirmDialog(mParentWin, msg, szTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		if (mMainView.mScadaObj == null) {
			return;
		}

		// The typed text is handed to RemoteSet as is; no parsing or range check happens in this
		// dialog.
		String value = value_text.getText();
		String szEventInfo =
				new StringBuffer().append(mCurrentLoginUser).append("(")
						.append("监护员").append(":").append(mMonitorUser).append(")")
						.append(mOpName).append("执行")
						.append(" ").append(szOP).append(" ").append(mPTInfo).append(" ").toString();
		if (!mMainView.mScadaObj.RemoteSet(mPTName, 4, value)) {
			int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
			String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
			setControlResult(errorInfo);
			insertSysEvent("警告", new StringBuffer().append(szEventInfo).append("失败")
					.append(",").append(errorInfo).toString());
			return;
		} else {
			setControlResult("执行成功");
			insertSysEvent("警告", new StringBuffer().append(szEventInfo).append("成功").toString());
			return;
		}

	}

	void excute_button_actionPerformed(ActionEvent e) {
		int mControlType = -1;
		// 监护人员登录
		if (!mMainView.mSingleLogin) {
			if (!monitorLoginAction())
				return;
		}
		String szTitle = "";
		String szOP = "";

		String msg = new StringBuffer().append("你确定执行 ").append(szOP).append(" ").append(mPointDescription).append("?")
				.toString();
		if (JOptionPane.showConfirmDialog(mParentWin, msg, szTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		String doPointName = mPTName;
		int mAction = 0;
		if (mMainView.mScadaObj == null) {
			return;
		}

		String value = value_text.getText();
		String szEventInfo = new StringBuffer().append(mCurrentLoginUser).append("(").append("监护员").append(":")
				.append(mMonitorUser).append(")").append(mOpName).append("执行").append(" ").append(szOP).append(" ")
				.append(mPTInfo).append(" ").toString();
		// 远程设置
		if (!mMainView.mScadaObj.RemoteSet(mPTName, 4, value)) {
			int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
			String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
			setControlResult(errorInfo);
			insertSysEvent("警告", new StringBuffer().append(szEventInfo).append("失败").append(",").append(errorInfo)
					.toString());
			return;
		} else {
			setControlResult("执行成功");
			insertSysEvent("警告", new StringBuffer().append(szEventInfo).append("成功").toString());
			panel1.remove(excute_button);
			panel1.remove(cancel_button);
			panel1.add(select_button, null);
			panel1.repaint();
			return;
		}

	}

	/**
	 * Unlike the other command buttons, cancelling needs no monitor login.
	 */
	void cancel_button_actionPerformed(ActionEvent e) {
		int mControlType = -1;
		String szTitle = "";
		String szOP = "";
		String msg = new StringBuffer().append("你确定取消 ").append(szOP).append(" ").append(mPointDescription).append("?")
				.toString();
		if (JOptionPane.showConfirmDialog(mParentWin, msg, szTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		String doPointName = mPTName;
		int mAction = 0;
		if (mMainView.mScadaObj == null) {
			return;
		}
		String szEventInfo = new StringBuffer().append(mCurrentLoginUser).append("(").append("监护员").append(":")
				.append(mMonitorUser).append(")").append(mOpName).append("撤销").append(" ").append(szOP).append(" ")
				.append(mPTInfo).append(" ").toString();
		// 取消遥控标识为2
		boolean rel = mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType, false, false, VIEW_DEF.SBO_CMD_CANCEL, mAction, mTimeout);
		if (!rel) {
			int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
			String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
			setControlResult(errorInfo);
			insertSysEvent("警告", new StringBuffer().append(szEventInfo).append("失败").append(",").append(errorInfo)
					.toString());
			return;
		} else {
			setControlResult("执行成功");
			insertSysEvent("警告", new StringBuffer().append(szEventInfo).append("成功").toString());
			panel1.remove(excute_button);
			panel1.remove(cancel_button);
			panel1.add(select_button, null);
			panel1.repaint();
			return;
		}

	}

	/**
	 * Closes the dialog without sending a cancel, so a selection made earlier is left as it is on
	 * the SCADA side.
	 */
	void quit_button_actionPerformed(ActionEvent e) {

		dispose();
	}
}
