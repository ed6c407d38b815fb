/*
 * Dispatches an operation on a picture element to the dialog or helper that carries it out, chosen
 * by the numeric type in cOperationData. setGraphWin and setOperationData must be called before
 * startOperation. Dialogs are parented to the graph's mParentDialog, and the data supplies type,
 * parameters and name. Dialog cases give the window the main view, the data and the type, center
 * some windows on screen, and start them. Window open/close and system commands act directly, and
 * unknown types do nothing.
 */
package powerview;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

//画面元素操作: 按操作类型调用相应的处理类
public class PowerViewOperation {
	PowerView mMainView;
	PowerViewGraph mGraph;
	cOperationData mData;

	public PowerViewOperation(PowerView view) {
		mMainView = view;
	}

	public void setGraphWin(PowerViewGraph graph) {
		mGraph = graph;
	}

	public void setOperationData(cOperationData data) {
		mData = data;
	}

	//屏幕居中
	private void center(Window win) {
		// Uses the main view's screen size and the window's current size, so call it after the
		// window is sized. A 1920-wide screen with a 400-wide window gives x = 760.
		win.setLocation((int) (mMainView.getScreenWidth() / 2.0 - win.getWidth() / 2),
				(int) (mMainView.getScreenHeight() / 2.0 - win.getHeight() / 2));
	}

	public void startOperation() {
		// Without data the call does nothing; mGraph is read without a check and must already be
		// set.
		if (mData == null)
			return;
		JDialog parent = mGraph.mParentDialog;
		switch (mData.mType) {
		case 1: // 遥控
		case 2: // 软压板投切
		case 3: // 升降控制
			cRemoteControl remote = new cRemoteControl(parent);
			remote.setOPType(mData.mType);
			remote.setMainWin(mMainView);
			remote.setData(mData);
			center(remote);
			remote.start();
			break;
		case 4: // 定值组切换
			cGroupControl group = new cGroupControl(parent);
			group.setOPType(mData.mType);
			group.setMainWin(mMainView);
			group.setData(mData);
			center(group);
			group.start();
			break;
		case 5: // 告警确认
			cAlarmConfirm ack = new cAlarmConfirm(parent);
			ack.setMainWin(mMainView);
			ack.setOPType(mData.mType);
			ack.setData(mData);
			ack.setGraphData(mGraph);
			ack.startControl();
			break;
		case 6: // 设备通讯投退
		case 7: // 设备复归
			cIEDControl ied = new cIEDControl(parent);
			ied.setMainWin(mMainView);
			ied.setOPType(mData.mType);
			// Types 6 and 7 share the dialog; the reset flag is what tells them apart.
			ied.setResetFlag(mData.mType == 7);
			ied.setData(mData);
			ied.start();
			break;
		case 8: // 挂牌
			cTag tag = new cTag(parent);
			tag.setMainWin(mMainView);
			tag.setOPType(mData.mType);
			tag.setData(mData);
			tag.setGraphData(mGraph);
			tag.startControl();
			break;
		case 9: // 人工置数
			cManualSet manual = new cManualSet(parent);
			manual.setOPType(mData.mType);
			manual.setMainWin(mMainView);
			manual.setData(mData);
			center(manual);
			manual.start();
			break;
		case 10: // 打开窗口
			// The first parameter is the window number and must parse as an integer after
			// trimming; otherwise NumberFormatException propagates to the caller.
			PowerViewUtil.openWindow(mMainView, Integer.parseInt(mData.mlstPara.get(0).toString().trim()),
					mData.mlstWinPara);
			break;
		case 11: // 关闭窗口
			PowerViewUtil.closeWindow(mMainView, Integer.parseInt(mData.mlstPara.get(0).toString().trim()));
			break;
		case 12: // 系统命令
			sysCommand(parent);
			break;
		case 13: // 直接遥控
			cDirectRemoteControl direct = new cDirectRemoteControl(parent);
			direct.setMainView(mMainView);
			direct.setOpType(mData.mType);
			direct.setData(mData);
			direct.start();
			break;
		case 14: // 模拟量输出
		case 15: // 设置模拟量
			cRemoteSet set = new cRemoteSet(parent);
			set.setMainView(mMainView);
			set.setData(mData);
			set.setOpType(mData.mType);
			// Types 14 and 15 share one dialog; the flag is true only for analog output.
			set.setAnalogOutFlag(mData.mType == 14);
			center(set);
			set.start();
			break;
		default:
			break;
		}
	}

	//系统命令, 参数格式为 类型:参数
	private void sysCommand(JDialog parent) {
		// Splits at the first colon only, so text after it may contain more colons; 8:abc selects
		// command 8.
		String[] cmd = mData.mlstPara.get(0).toString().split(":", 2);
		switch (Integer.parseInt(cmd[0].trim())) {
		case 1: // 登录
			// Login, exit and total alarm acknowledge reuse the graph's own menu handlers by
			// sending an action event whose source is the matching menu item.
			mGraph.actionPerformed(new ActionEvent(mGraph.mLoginItem, ActionEvent.ACTION_PERFORMED, ""));
			break;
		case 2: // 登出
			// The message is built before the user is cleared, so it still names the user who
			// logged out.
			String msg = mMainView.mCurrentUser + " " + ":" + "用户登出成功!";
			mMainView.mCurrentUser = "";
			// Logout leaves an empty user name, local user id 0 and level -1.
			mMainView.mCurrentLocalUserID = 0;
			mMainView.mCurrentUserLevel = -1;
			JOptionPane.showMessageDialog(mMainView.mParentFrame, msg, "登出", JOptionPane.WARNING_MESSAGE, null);
			PowerViewUtil.insertSysEvent(mMainView, 0, "警告", msg);
			// The login status point is updated only when both a SCADA object and a login point
			// are configured.
			if (mMainView.mScadaObj != null && mMainView.mUserLoginPoint != null)
				mMainView.mScadaObj.RemoteSet(mMainView.mUserLoginPoint, 6, "用户未登录 ");
			break;
		case 3: // 退出
			mGraph.actionPerformed(new ActionEvent(mGraph.mQuitItem, ActionEvent.ACTION_PERFORMED, ""));
			break;
		case 7: // 告警总确认
			mGraph.actionPerformed(new ActionEvent(mGraph.mAlarmItemTotal, ActionEvent.ACTION_PERFORMED, ""));
			break;
		case 8: // 用户管理
			winUserSetting user = new winUserSetting(parent);
			user.setTitle(mData.mName);
			user.setMainView(mMainView);
			center(user);
			user.show();
			break;
		case 9: // 历史数据库管理
			cDBSetting db = new cDBSetting(parent);
			db.setOpData(mData);
			db.setMainView(mMainView);
			db.start();
			break;
		default: // 4 主备切换, 5 重启 DCM, 6 载入应用程序: 无处理
			break;
		}
	}
}
