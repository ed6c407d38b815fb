/*
 * Modal dialog that waits, after a control command, for a status point to change. startCheck reads
 * the control point's SBO timeout, records the start time, starts a 500 ms timer and shows the
 * dialog, which blocks the caller until it is hidden. Each tick compares the point's current value
 * text with the stored old value. On a change or a timeout it stops the timer, asks the control
 * window to refresh that point, reports success or timeout, and hides itself.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

//遥控执行后等待状态点变化的窗口
class checkWaitedWin extends JDialog implements ActionListener {
	PowerView mMainView;
	cRemoteControl mControlWin;
	String mOldValue; //控制前状态值
	String mPTName; //状态点
	String mDOName; //控制点
	long mStartTime;
	int mTimeout;
	Timer mTimer = new Timer(500, this);
	JLabel mMsgLabel = new JLabel("正在等待状态变化, 请稍候...", SwingConstants.CENTER);

	public checkWaitedWin(cRemoteControl owner) {
		super(owner, "执行检测", true);
		mMsgLabel.setFont(new Font("宋体", 0, 14));
		mMsgLabel.setPreferredSize(new Dimension(260, 60));
		getContentPane().add(mMsgLabel, BorderLayout.CENTER);
		pack();
	}

	public void setMainView(PowerView view) {
		mMainView = view;
	}

	public void setControlWin(cRemoteControl win) {
		mControlWin = win;
	}

	public void setCheckValue(String oldValue, String ptName, String doPointName) {
		mOldValue = oldValue;
		mPTName = ptName;
		mDOName = doPointName;
	}

	//等待至状态变化或超时 (控制点的 SBO 超时)
	public void startCheck() {
		// setMainView, setControlWin and setCheckValue must come first. The timeout is compared
		// with elapsed milliseconds, so 5000 waits about five seconds before reporting a timeout.
		mTimeout = mMainView.mMysqlDB.getPointSBOTimeout(mDOName);
		mStartTime = System.currentTimeMillis();
		mTimer.start();
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		String value = mMainView.mDB.GetValueNoTrans(mPTName).toString();
		boolean bChanged = !value.equals(mOldValue);
		if (!bChanged && System.currentTimeMillis() - mStartTime < mTimeout)
			return;
		mTimer.stop();
		mControlWin.getStatus(mPTName);
		mControlWin.setControlResult(bChanged ? "执行成功" : "执行超时, 状态未变化");
		setVisible(false);
	}
}
