package powerview;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Holds the whole state of one control session. Flags such as mDoubleDOFlag, mDoubleDIFlag,
 * mInterLockFlag and mLockRet are only ever set to true in this class and never reset, so an
 * instance serves one point.
 */
class cRemoteControl
    extends winRemoteControl {
    /**
     * Operation definition given to setData; its mlstPara list supplies the point names, and its
     * mLoginFlag and mMonitorFlag decide whether operator and supervisor logins are required.
     */
    cOperationData mData;
    JDialog mParentWin;
    /**
     * Accumulates every result line for the whole session; setControlResult appends to it and
     * redisplays the full text, and nothing here clears it.
     */
    StringBuffer mMessage; //控制消息
    PowerView mMainView; //主程序
    /**
     * The default of 10000 is replaced in startControl by the SBO timeout configured for the trip
     * point, and it is passed unchanged to every RemoteCtrl call.
     */
    int mTimeout = 10000;
    /**
     * Decides which first command button doChange shows; setControlButton sets it from the point's
     * configured control type, or to NONE for operation types it does not handle.
     */
    int mDirectType = VIEW_DEF.REMOTECONTROL_DIRECTTYPE_NONE;
    /**
     * Selects which parameter layout setData expects, how getStatus reads the value, and which
     * point and action the command buttons send.
     */
    int mOpType; //监控操作类型 int   

    /**
     * Never reassigned in this class, so every RemoteCtrl call sends 0 here.
     */
    int mCmdType = 0;
    String mOpName;
    /**
     * Status point whose value and quality are displayed, and which the check window watches after
     * an execute.
     */
    String mPTName;
    /**
     * In ADJUST mode this holds the raise point; with a two-entry parameter list it equals
     * mCloseName.
     */
    String mTripName; //跳闸点名
    String mCloseName;
    String mRaiseName;
    String mLowerName;
    String mStopName; //停止点名
    /**
     * Point driven by lock_button; it is taken only from the fourth parameter, and only when the
     * fixed point read in setData does not give 1.
     */
    String mInterLockName;

    /**
     * When true, startControl shows only lock_button, and the Open and close handlers withhold
     * doChange until mLockRet is set.
     */
    boolean mInterLockFlag = false;
    /**
     * Set after a successful interlock release and kept for the rest of the dialog's life.
     */
    boolean mLockRet = false;

    /**
     * Bay name and point description joined by a space; used in the operation label and in every
     * event text.
     */
    String mPTInfo;
    String mMonitorUser = ""; //监护用户名
    String mCurrentOPName = ""; //当前控制名

    /**
     * Starts true so that doChange works when no supervisor is needed; startControl and
     * monitorLoginAction clear it while a supervisor check is pending.
     */
    boolean mMonitorLoginFlag = true; //是否通过监护登陆
    int mXPos, mYPos; //窗体显示坐标
    String mCurrentLoginUser; //登陆操作用户名
    /**
     * True when the point table marks the status point as double, which switches getStatus to
     * four-state decoding of values 0 to 3.
     */
    boolean mDoubleDIFlag;
    /**
     * True when the two directions use different points (names compared ignoring case); every
     * command then uses action 1 and picks the point by direction.
     */
    boolean mDoubleDOFlag = false;
    /**
     * Positioned and given the main view in startControl, and started after a successful execute
     * or direct execute with mOldValue as the baseline.
     */
    checkWaitedWin mCheckWin; //检测量变化等待窗口

    /**
     * Filled only when the quality reads on-line; otherwise it keeps its earlier value, which is
     * null before the first successful read.
     */
    String mOldValue; //量测原值,控制前量测值备份
    String mPointDescription;

    /**
     * Reused as the message of every confirmation dialog; its larger font, size 20, is set in the
     * constructor.
     */
    JLabel mMsgLabel = new JLabel();

    /**
     * Only sets captions, fonts and the initial panel content; the dialog cannot work until
     * setMainWin, setOPType and setData have filled mMainView, mOpType and the point names.
     */
    public cRemoteControl(JDialog parent) {
        super(parent, "", true);
        mMessage = new StringBuffer();
        mParentWin = parent;

        // Only setAdjustLook shows this button again, and within this class that happens only for
        // ADJUST, inside doChange.
        stop_button.setVisible(false);
        // The check window is created with this dialog as owner; its main view and control window
        // are set later, in startControl.
        mCheckWin = new checkWaitedWin(this);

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
        stop_button.setText("急停");
        stop_button.setFont(new Font("宋体", 0, 12));
        cancel_button.setText("撤消");
        cancel_button.setFont(new Font("宋体", 0, 12));
        mlogin_button.setText("监护员确认");
        mlogin_button.setFont(new Font("宋体", 0, 12));
        mlogin_button.setVisible(false);
        message_text.setFont(new Font("宋体", 0, 12));
        Open_button.setFont(new Font("宋体", 0, 12));
        Open_button.setText("分");
        close_button.setFont(new Font("宋体", 0, 12));
        close_button.setText("合");
        lock_button.setFont(new Font("宋体", 0, 12));
        lock_button.setText("五防解锁");
        operation_label.setFont(new Font("宋体", 0, 14));
        operation_label.setForeground(Color.red);
        operation_label.setBackground(Color.BLUE);
        // The interlock release button starts outside the panel; only startControl, direct execute
        // and execute add it back, and only when mInterLockFlag is set.
        panel1.remove(lock_button);
        mMsgLabel.setFont(new Font("宋体", 0, 20));

    }

    /**
     * If the operator login is cancelled or fails, startControl never runs and the dialog is never
     * shown.
     */
    public void start() {
        if (operatorLoginAction()) {
            startControl();
        }
    }

    /**
     * Logs with mOpType as the event type; the three-argument form below lets the login events
     * pass type 0 instead.
     */
    public void insertSysEvent(String nLevel, String nContent) {
      PowerViewUtil.insertSysEvent(mMainView,mOpType,nLevel,nContent);
    }

    public void insertSysEvent(int type,String nLevel, String nContent) {
      PowerViewUtil.insertSysEvent(mMainView,type,nLevel,nContent);
    }

    /**
     * Must run before setData, setControlButton and the login methods, all of which dereference
     * mMainView.
     */
    public void setMainWin(PowerView mainwin) {
        mMainView = mainwin;
        //链接地址
        String image_path = new StringBuffer().append(mMainView.mSystemURL).
            append("images/dapviewer/").toString();
        // Any exception, such as a malformed URL, is ignored, and image_label is left without an
        // icon.
        try { //操作类型图片
            ImageIcon img = new ImageIcon(new URL(new StringBuffer().append(
                image_path).append("control.gif").toString()));
            image_label.setIcon(img);
        }
        catch (Exception e) {}
    }

    //控制按钮
    public void setControlButton(boolean bOpenFlag) {
        // Selects Open_button when bOpenFlag is true and close_button otherwise, and records that
        // button's caption in mCurrentOPName. It also recomputes mDirectType, so every call
        // queries the point database again.
        Vector lstName = new Vector();
        // ADJUST uses fixed captions. Other types take their captions from getPointControlName,
        // where entry 0 labels close_button and entry 1 labels Open_button; if the lookup fails,
        // the captions keep their previous text, which starts as the constructor's.
        if (this.mOpType == VIEW_DEF.OPTYPE_ADJUST) {
            Open_button.setText("降");
            close_button.setText("升");
        }
        else if (mMainView.mMysqlDB.getPointControlName(mPTName, lstName)) {
            close_button.setText( (String) lstName.get(0));
            Open_button.setText( (String) lstName.get(1));
        }
        if (bOpenFlag) {
            Open_button.setSelected(true);
            mCurrentOPName = Open_button.getText();
        }
        else {
            close_button.setSelected(true);
            mCurrentOPName = close_button.getText();
        }

        // ADJUST reads the control type of the lower point, and control, soft-strap and
        // setting-group operations read that of the trip point. Any other type gets NONE, so
        // doChange removes all command buttons.
        switch (mOpType) {
            case VIEW_DEF.OPTYPE_CONTROL:
            case VIEW_DEF.OPTYPE_SLIPPLANCHECK:
                mDirectType = mMainView.mMysqlDB.getPointControlType(mTripName);
                break;
            case VIEW_DEF.OPTYPE_ADJUST:
                mDirectType = mMainView.mMysqlDB.getPointControlType(mLowerName);
                break;
            case VIEW_DEF.OPTYPE_SetSetting:
                mDirectType = mMainView.mMysqlDB.getPointControlType(mTripName);
                break;
            default:
                mDirectType = VIEW_DEF.REMOTECONTROL_DIRECTTYPE_NONE;
                break;
        }
    }

    /**
     * Called from doChange for ADJUST; it is the only place in this class where the emergency stop
     * becomes visible.
     */
    public void setAdjustLook() {
        Open_button.setFont(new Font("宋体", 0, 12));
        Open_button.setText("降");
        close_button.setFont(new Font("宋体", 0, 12));
        close_button.setText("升");
        stop_button.setVisible(true);
    }

    /**
     * setData branches on mOpType, so this must run first; the title is taken from mOpName as it
     * stands at this call.
     */
    public void setOPType(int type) {
        mOpType = type;
        this.setTitle(mOpName);
    }

    public void setData(cOperationData data) {
        mData = data;
        // An empty parameter list returns at once, leaving the point names null and skipping the
        // double-status lookup at the end.
        if (mData.mlstPara.size() == 0) {
            return;
        }
        mOpName = mData.mName;
        switch (mOpType) {
            // ADJUST expects at least four entries: status, raise, lower and stop. Raise doubles
            // as trip and lower as close, so [P, R, L, S] gives mTripName = R and mCloseName = L,
            // and because R differs from L, mDoubleDOFlag becomes true.
            case VIEW_DEF.OPTYPE_ADJUST: {
                mPTName = (String) mData.mlstPara.get(0);
                mTripName = mRaiseName = (String) mData.mlstPara.get(1);
                mCloseName = mLowerName = (String) mData.mlstPara.get(2);
                mStopName = (String) mData.mlstPara.get(3);
                if (!mTripName.equalsIgnoreCase(mCloseName)) {
                    mDoubleDOFlag = true;
                }
            }
                break;
            default: {
                mPTName = (String) mData.mlstPara.get(0);
                // Other types expect the status point first. Two entries use one control point for
                // both directions, three give separate trip and close points, and four add an
                // interlock point; any other size leaves the control names null.
                switch (mData.mlstPara.size()) {
                    case 2:
                        mCloseName = mTripName = mData.mlstPara.get(1).toString();
                        break;
                    case 3:
                        mTripName = mData.mlstPara.get(1).toString();
                        mCloseName = mData.mlstPara.get(2).toString();
                        if (!mTripName.equalsIgnoreCase(mCloseName)) {
                            mDoubleDOFlag = true;
                        }
                        break;
                    case 4: // 待包含联锁点
                        mTripName = mData.mlstPara.get(1).toString();
                        mCloseName = mData.mlstPara.get(2).toString();
                        if (!mTripName.equalsIgnoreCase(mCloseName)) {
                            mDoubleDOFlag = true;
                        }
                        //根据遥信，判断是否是五防点
                        int nValue = -1;
                        if(mMainView != null && mMainView.mDB != null){
                        	// The fixed point is read raw, parsed as a float and truncated, so
                        	// "1.0" gives 1. A missing main view or database, or an empty value,
                        	// leaves nValue at -1, which is treated as an interlock point.
                        	StringBuffer szValue = mMainView.mDB.GetValueNoTrans("DAP.PSD16381");
                        	if (szValue != null && szValue.length() > 0) {
                    			nValue = (int) Float.parseFloat(szValue.toString());
                    		}
                        }
                        // Only the value 1 skips the interlock, and the four-entry case then
                        // behaves like the three-entry case.
                        if(nValue == 1){
        	        		//不是五防点
                        	break;
        	        	}
                        
    	        		//是五防点	
                        mInterLockName = mData.mlstPara.get(3).toString();
                        // A name of one character or less, or null, counts as no interlock point,
                        // and mInterLockFlag stays false.
                        if (mInterLockName != null && mInterLockName.length() > 1) {
                            mInterLockFlag = true;
                        }
                        break;

                    default:
                        break;
                }
            }

                break;
        }

        // Reached for every type with a non-empty list; this is the only place mDoubleDIFlag is
        // set, and nothing here clears it.
        if (mMainView.mMysqlDB != null) {
            if (mMainView.mMysqlDB.getPointDoubleFlag(mPTName)) {
                mDoubleDIFlag = true;
            }
        }
    }

    /**
     * Returns the text shown in state_text. As side effects it preselects the Open or close button
     * and backs up the raw value into mOldValue for the check after execution.
     */
    public String getStatus(String ptname) {
        String status = "";
        int tempStatus = -1;
        // Called first so that mDirectType and the button captions are set even when the point is
        // not on-line or its value matches no case below.
        setControlButton(false);
        StringBuffer mQuality = null;
        mQuality = mMainView.mDB.GetQuality(ptname);
        // Only a quality string containing "On-line" lets the value be read; otherwise the quality
        // text itself is shown, or an empty string when no quality comes back.
        if (mQuality != null && mQuality.toString().indexOf("On-line") != -1) {
            String value = mMainView.mDB.GetValueNoTrans(ptname).toString();
            //备份
            mOldValue = value;
            int nValue = 0;

            switch (mOpType) {
                case VIEW_DEF.OPTYPE_CONTROL:
                case VIEW_DEF.OPTYPE_SLIPPLANCHECK:

                    // For these types the raw value must be an integer string, since
                    // Integer.parseInt rejects text such as "1.0".
                    tempStatus = Integer.parseInt(value);
                    // Values 0 and 3 show fixed texts and keep the close selection made above; 1
                    // preselects close and 2 preselects Open, and both show the database's status
                    // name.
                    if (mDoubleDIFlag) {
                        switch (tempStatus) {
                            case 0:
                                status = "Travelling";
                                break;
                            case 1:
                                setControlButton(false);
                                status = mMainView.mMysqlDB.getPointStatusName(
                                    ptname, tempStatus);
                                break;
                            case 2:
                                setControlButton(true);
                                status = mMainView.mMysqlDB.getPointStatusName(
                                    ptname, tempStatus);

                                break;
                            case 3:
                                status = "Invalid";
                                break;
                            default:
                                break;
                        }
                    }
                    else {
                        // A single status point maps 0 to the close button and 1 to the Open
                        // button. Any other value keeps the close selection and still asks the
                        // database for a name.
                        switch (tempStatus) {
                            case 0:
                                setControlButton(false);
                                break;
                            case 1:
                                setControlButton(true);
                                break;
                            default:
                                break;
                        }

                        status = mMainView.mMysqlDB.getPointStatusName(ptname,
                            tempStatus);
                    }
                    state_text.setText(status);
                    break;
                case VIEW_DEF.OPTYPE_ADJUST: {

                    try {
                        // The value is truncated for display, so "12.8" shows "12"; an unparsable
                        // value prints the exception and leaves the status empty.
                        nValue = (new Float(value)).intValue();
                        status = (new Integer(nValue)).toString();
                    }
                    catch (NumberFormatException e) {
                        System.out.println(e);
                    }
                    state_text.setText(status);
                }

                    break;
                // Truncated the same way as ADJUST; the setControlButton(false) call here repeats
                // the one at the top.
                case VIEW_DEF.OPTYPE_SetSetting: { // 定值组切换取值
                    setControlButton(false);
                    try {
                        nValue = (new Float(value)).intValue();
                        status = (new Integer(nValue)).toString();
                    }
                    catch (NumberFormatException e) {
                        System.out.println(e);
                    }
                    state_text.setText(status);

                }
                    break;

                default:
                    break;
            }

            return status;
        }
        else {
            status = (mQuality != null) ? mQuality.toString() : "";
            state_text.setFont(new Font("宋体", 0, 12));
            state_text.setText(status);
        }
        return status;

    }

    //操作员登陆
    public boolean operatorLoginAction() {
        // Starts as the main window's user and is replaced by the name entered in the login dialog
        // when one is shown.
        mCurrentLoginUser = mMainView.mCurrentUser;
        // In single-login mode, a current user with enough priority for mOpType skips the dialog
        // entirely; without that priority, the normal path below still runs.
        if (mMainView.mSingleLogin &&
            PowerViewUtil.checkUserPriority(mMainView,
                                            mMainView.mCurrentUser, mOpType)) {
            return true;
        }

        // When the operation needs no login, the method succeeds with the main window's user.
        if (mData.mLoginFlag) {
            //验证机制
            cUserLogin userLogin = new cUserLogin(mParentWin);
            userLogin.setMainWin(mMainView);
            userLogin.setOPLevel(mData.mOPLevel);
            userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
            userLogin.setOPType(mOpType);
            // Centres the dialog on the screen: with a 1280-pixel screen and a 300-pixel dialog, x
            // = 640 - 150 = 490, and y is found the same way from the heights.
            userLogin.setLocation( (int) ( (double) mMainView.getScreenWidth() / 2.0 -
                                          (double) userLogin.getWidth() / 2),
                                  (int) ( (double) mMainView.getScreenHeight() / 2.0 -
                                         (double) userLogin.getHeight() / 2));
            userLogin.setVisible(true);
            String szRet = "";
            // mClickOK and mCheckOK are read right after setVisible returns. A cancel returns
            // false silently, while a failed check is both shown and logged before returning
            // false.
            if ( !userLogin.mClickOK) { //取消
                return false;
            }
            mCurrentLoginUser = userLogin.getUser();
            if ( !userLogin.mCheckOK) { //失败
                szRet = "登录失败!";
                setControlResult(new StringBuffer().append("操作员(").append(
                    mCurrentLoginUser).append(")").append(":").append(szRet).
                                 toString());
                insertSysEvent(0, "警告",
                               new StringBuffer().append("操作员(").append(
                    mCurrentLoginUser).append(")").append(":").append(szRet).
                               toString());
                return false;
            }
            //成功
            szRet = "用户登录成功!";
            setControlResult(new StringBuffer().append("操作员(").append(
                mCurrentLoginUser).append(")").append(":").append(szRet).
                             toString());
            // Success is logged too, with event type 0 and the same level text as a failure.
            insertSysEvent(0, "警告",
                           new StringBuffer().append("操作员(").append(
                mCurrentLoginUser).append(")").append(":").append(szRet).
                           toString());
        }

        return true;
    }

    //监护登陆 
    public boolean monitorLoginAction() {
        // Returns true without any dialog unless the operation requires a supervisor.
        if (mData.mMonitorFlag) {
            //监护员进行确认操作
            mMonitorLoginFlag = false; //设置需要确认
            //验证机制

            cUserLogin moniLogin = new cUserLogin(mParentWin,
                                                  mCurrentLoginUser);
            // The dialog is opened with the operator's name. mMonitorLoginFlag stays false on
            // cancel or failure, which stops doChange from laying out any command button.
            moniLogin.setLoginType(VIEW_DEF.USERLOGIN_MONITOR);
            moniLogin.setMainWin(mMainView);
            moniLogin.setOPType(mOpType);
            moniLogin.setLocation( (int) ( (double) mMainView.getScreenWidth() / 2.0 -
                                          (double) moniLogin.getWidth() / 2),
                                  (int) ( (double) mMainView.getScreenHeight() / 2.0 -
                                         (double) moniLogin.getHeight() / 2));
            moniLogin.setVisible(true);
            String szRet = "";
            if ( !moniLogin.mClickOK) { //取消
                return false;
            }
            //插入事件
            mMonitorUser = moniLogin.getUser();
            if ( !moniLogin.mCheckOK) { //失败
                szRet = "登录失败!";
                setControlResult(new StringBuffer().append("监护员(").append(
                    mMonitorUser).append(")").append(":").append(szRet).
                                 toString());
                insertSysEvent(0, "警告",
                               new StringBuffer().append("监护员(").append(
                    mMonitorUser).append(")").append(":").append(szRet).
                               toString());
                return false;
            }
            // Only a passed check restores the flag.
            mMonitorLoginFlag = true;
            szRet = "用户登录成功!";
            setControlResult(new StringBuffer().append("监护员(").append(
                mMonitorUser).append(")").append(":").append(szRet).
                             toString());
            insertSysEvent(0, "警告",
                           new StringBuffer().append("监护员(").append(
                mMonitorUser).append(")").append(":").append(szRet).
                           toString());

        }
        return true;

    }

    void quit_button_actionPerformed(ActionEvent e) {
        // Closes the dialog without sending any command.
        this.dispose();
    }

    //监护员确认
    void mlogin_button_actionPerformed(ActionEvent e) {
        // Same supervisor check as monitorLoginAction, but owned by this dialog and reached
        // through the button that startControl shows.
        cUserLogin moniLogin = new cUserLogin(this, this.mCurrentLoginUser);
        moniLogin.setLoginType(VIEW_DEF.USERLOGIN_MONITOR);
        moniLogin.setMainWin(mMainView);
        moniLogin.setOPType(mOpType);
        moniLogin.setLocation( (int) ( (double) mMainView.getScreenWidth() / 2.0 -
                                      (double) moniLogin.getWidth() / 2),
                              (int) ( (double) mMainView.getScreenHeight() / 2.0 -
                                     (double) moniLogin.getHeight() / 2));
        moniLogin.setVisible(true);
        String szRet = "";
        // After a cancel, and after a failed check below, the button stays visible so the check
        // can be retried.
        if ( !moniLogin.mClickOK) { //取消
            return;
        }

        //插入事件
        mMonitorUser = moniLogin.getUser();
        if ( !moniLogin.mCheckOK) { //失败
            szRet = "确认失败！";
            setControlResult(new StringBuffer().append("监护员(").append(
                mMonitorUser).append(")").append(":").append(szRet).
                             toString());
            insertSysEvent(0, "警告",
                           new StringBuffer().append("监护员(").append(
                mMonitorUser).append(")").append(":").append(szRet).
                           toString());
            return;
        }
        mMonitorLoginFlag = true;
        szRet = "确认完毕！";
        setControlResult(new StringBuffer().append("监护员(").append(
            mMonitorUser).append(")").append(":").append(szRet).
                         toString());
        insertSysEvent(0, "警告",
                       new StringBuffer().append("监护员(").append(
            mMonitorUser).append(")").append(":").append(szRet).
                       toString());
        // Hidden before doChange, which now passes its gate because mMonitorLoginFlag was set just
        // above.
        mlogin_button.setVisible(false);
        doChange();

    }

    void close_button_actionPerformed(ActionEvent e) {
        // Re-runs setControlButton to select close, which also queries the captions and
        // mDirectType again; the label uses mMainView.mCurrentUser rather than mCurrentLoginUser.
        setControlButton(false);
        String opmsg = new StringBuffer().append("操作员(").
            append(mMainView.mCurrentUser).
            append("): ").append(close_button.getText()).
            append(" ").append(mPTInfo).append("!").
            toString();
        operation_label.setText(opmsg);
        // While an interlock point exists and has not been released, the choice only updates the
        // label; the command buttons appear after lock_button succeeds.
        if (mInterLockFlag && !mLockRet) {
            //设置五防点跳转，未解控按钮不可执行操作
        }
        else {
            doChange();
        }
    }

    void Open_button_actionPerformed(ActionEvent e) {
        // Mirror of the close handler, with the Open selection.
        setControlButton(true);
        String opmsg = new StringBuffer().append("操作员(").
            append(mMainView.mCurrentUser).
            append("): ").append(Open_button.getText()).
            append(" ").append(mPTInfo).append("!").
            toString();
        operation_label.setText(opmsg);
        if (mInterLockFlag && !mLockRet) {
            //设置五防点跳转，未解控按钮不可执行操作
        }
        else {
            doChange();
        }
    }

    public void setControlResult(String result) {
        // Each result becomes one line of the running log, and the whole accumulated text replaces
        // the box content every time.
        mMessage.append(new StringBuffer().append(result).append("\n").toString());
        message_text.setText(mMessage.toString());
    }

    public void doChange() {
        // No command button is laid out while a supervisor check is pending.
        if (!mMonitorLoginFlag) {
            return;
        }
        if (mOpType == VIEW_DEF.OPTYPE_ADJUST) {
            setAdjustLook();
        }
        // NONE leaves no command button, DIRECT shows only direct execute, and SELECT shows only
        // select, which later leads to execute and cancel; any other value leaves panel1
        // unchanged.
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
        panel1.repaint();
    }

    /**
     * Relies on setData having set mPTName and mTripName; it fills the point details, reads the
     * live status and chooses the first buttons.
     */
    public void startControl() {
        // 获取控制点相关信息
        String stationName = mMainView.mMysqlDB.getPointStationName(mPTName);
        String bayName = mMainView.mMysqlDB.getPointBayName(mPTName);
        String bayID = mMainView.mMysqlDB.getPointGroupName(mPTName);
        String pName = mMainView.mMysqlDB.getPointDescription(mPTName);
        // The timeout comes from the trip point even for ADJUST, where mTripName is the raise
        // point.
        mTimeout = mMainView.mMysqlDB.getPointSBOTimeout(mTripName);
        String state = "";

        mPTInfo = new StringBuffer().append(bayName).append(" ").append(pName).
            toString();
        // Must run before the label below is built, because it selects the button and sets
        // mCurrentOPName.
        state = this.getStatus(mPTName);
        //状态
        mPointDescription = new StringBuffer().append(bayName).append(" ").
            append(pName).toString();

        stationname_text.setText(stationName);
        groupname_text.setText(bayName);
        groupid_text.setText(bayID);
        state_text.setText(state);
        comment_text.setText(pName);
        String opmsg = new StringBuffer().append("操作员(").
            append(mCurrentLoginUser).
            append("): ").append(mCurrentOPName).
            append(" ").append(mPTInfo).append("!").
            toString();
        operation_label.setText(opmsg);
        // A supervisor check takes precedence and hides every command button behind mlogin_button;
        // otherwise an interlock shows only lock_button; otherwise doChange lays out the normal
        // buttons. When both flags are set, confirming the supervisor goes straight to doChange.
        if (mData.mMonitorFlag) {
            //监护员进行确认操作
            mMonitorLoginFlag = false; //设置需要确认
            setControlResult("监护员请检查确认！");
            mlogin_button.setVisible(true);
            panel1.remove(direct_button);
            panel1.remove(select_button);
            panel1.remove(excute_button);
            panel1.remove(cancel_button);
        }
        else if (mInterLockFlag) {
            panel1.remove(select_button);
            panel1.remove(direct_button);
            panel1.remove(cancel_button);
            panel1.remove(excute_button);
            panel1.add(lock_button, null);
            panel1.repaint();
        }
        else {
            doChange();
        }
        mCheckWin.setLocation( (int) ( (double) mMainView.getScreenWidth() / 2.0 -
                                      (double) mCheckWin.getWidth() / 2),
                              (int) ( (double) mMainView.getScreenHeight() / 2.0 -
                                     (double) mCheckWin.getHeight() / 2));

        // The check window is given the main view and this dialog before any execute can start it.
        mCheckWin.setMainView(this.mMainView);
        mCheckWin.setControlWin(this);
        this.repaint();
        // Shown last, once every field and button is ready.
        this.show();
    }

    //选择
    void select_button_actionPerformed(ActionEvent e) {
        int mControlType = -1; //关是0，开是1     
        String szTitle = "";
        String szOP = "";
        //断路器、刀闸遥控确认
        switch (mOpType) {
            case VIEW_DEF.OPTYPE_CONTROL:
                szTitle = "遥控";
                break;
            case VIEW_DEF.OPTYPE_SLIPPLANCHECK:
                szTitle = "软压板投切";
                break;
            case VIEW_DEF.OPTYPE_ADJUST:
                szTitle = "升降控制";
                break;
            case VIEW_DEF.OPTYPE_SetSetting:
                szOP = "定值组切换";
                szTitle = "定值组切换";
                break;

        }

        // Only the Open button's state is read, so any other state counts as close (mControlType
        // 0).
        if (this.Open_button.isSelected()) {
            mControlType = 1;
            szOP = this.Open_button.getText();
        }
        else {
            mControlType = 0;
            szOP = this.close_button.getText();
        }

        //输出提示确认信息
        String msg = new StringBuffer().append("你确定选择 ").append(szOP).
            append(" ").
            append(mPointDescription).append("?").toString();
        mMsgLabel.setText(msg);
        // Only an explicit Yes continues; No, or closing the confirmation, aborts before any
        // command is sent.
        if (JOptionPane.showConfirmDialog(mParentWin,
                                          mMsgLabel, szTitle,
                                          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // Without a command object, the click ends silently after the confirmation.
        if (mMainView.mScadaObj == null) {
            return;
        }
        int mAction = 0;
        String doPointName = "";

        // With double outputs the action is always 1, and Open uses mTripName while close uses
        // mCloseName. With a single output, Open sends action 0 on mTripName and close sends
        // action 1 on mCloseName, the same point. For example, parameters [P, T] with Open
        // selected give point T with action 0; unlisted types send an empty point name with action
        // 0.
        switch (mOpType) {
            case VIEW_DEF.OPTYPE_CONTROL:
            case VIEW_DEF.OPTYPE_SLIPPLANCHECK:

                if (mDoubleDOFlag) {
                    mAction = 1;
                    if (mControlType == 1) {
                        doPointName = mTripName;
                    }
                    else {
                        doPointName = mCloseName;
                    }
                }
                else {
                    if (mControlType == 1) {
                        mAction = 0;
                        doPointName = mTripName;
                    }
                    else if (mControlType == 0) {
                        mAction = 1;
                        doPointName = mCloseName;
                    }
                }

                break;
            // In ADJUST the Open button carries the lower caption and drives mLowerName, with
            // action 1 when raise and lower are separate points and 0 when they are shared; the
            // other button always sends action 1 to mRaiseName.
            case VIEW_DEF.OPTYPE_ADJUST:
                if (mControlType == 1) { //降
                    if (mDoubleDOFlag) {
                        mAction = 1;
                    }
                    else {
                        mAction = 0;
                    }
                    doPointName = mLowerName;

                }
                else {
                    mAction = 1;
                    doPointName = mRaiseName;
                }
                break;
            case VIEW_DEF.OPTYPE_SetSetting:

                // Setting-group switching always sends action 1 to the trip point, whichever
                // button is selected.
                mAction = 1;
                doPointName = mTripName;
                break;

        }

        //插入事件

        String szEventInfo = new StringBuffer().append(mCurrentLoginUser).
         append("(").append("监护员").
         append(":").append(mMonitorUser).append(")").
         append(mOpName).append("选择").append(" ").append(szOP).append(" ").
         append(mPTInfo).append(" ").toString();
        // Select passes SBO_CMD_SELECT with both boolean arguments false. On failure the command
        // object's error code is turned into text for both the message box and the event log, and
        // the buttons stay as they are.
        if (!mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType,
                                            false, false, VIEW_DEF.SBO_CMD_SELECT, mAction, mTimeout)) { //执行SBO
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告",
                           new StringBuffer().append(szEventInfo).
                           append("失败").append(",").append(errorInfo).
                           toString());
            return;
        }

        setControlResult("选择成功");
        insertSysEvent("警告",
                       new StringBuffer().append(szEventInfo).append("成功").
                       toString());
        // A successful select is the only place that adds execute and cancel.
        panel1.remove(select_button);
        panel1.add(this.excute_button, null);
        panel1.add(this.cancel_button, null);
        panel1.repaint();

    }

    //直接执行
    void direct_button_actionPerformed(ActionEvent e) {
        // Uses the same confirmation and point/action mapping as select, but sends SBO_CMD_EXERC
        // in one step, with the third RemoteCtrl argument true.
        int mControlType = -1; //关是0，开是1     
        String szTitle = "";
        String szOP = "";
        switch (mOpType) {
            case VIEW_DEF.OPTYPE_CONTROL:
                szTitle = "遥控";
                break;
            case VIEW_DEF.OPTYPE_SLIPPLANCHECK:
                szTitle = "软压板投切";
                break;
            case VIEW_DEF.OPTYPE_ADJUST:
                szTitle = "升降控制";
                break;
            case VIEW_DEF.OPTYPE_SetSetting:
                szOP = "定值组切换";
                szTitle = "定值组切换";
                break;

        }

        if (this.Open_button.isSelected()) {
            mControlType = 1;
            szOP = this.Open_button.getText();
        }
        else {
            mControlType = 0;
            szOP = this.close_button.getText();
        }

        //输出提示确认信息
        String msg = new StringBuffer().append("你确定").append("直接执行 ").
            append(szOP).
            append(" ").
            append(mPointDescription).append("?").toString();
        mMsgLabel.setText(msg);
        if (JOptionPane.showConfirmDialog(mParentWin,
                                          mMsgLabel, szTitle,
                                          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }

        String doPointName = "";
        int mAction = 0;
        if (mMainView.mScadaObj == null) {
            return;
        }
        switch (mOpType) {
            case VIEW_DEF.OPTYPE_CONTROL:
            case VIEW_DEF.OPTYPE_SLIPPLANCHECK:

                if (mDoubleDOFlag) {
                    mAction = 1;
                    if (mControlType == 1) {
                        doPointName = mTripName;
                    }
                    else {
                        doPointName = mCloseName;
                    }
                }
                else {
                    if (mControlType == 1) {
                        mAction = 0;
                        doPointName = mTripName;
                    }
                    else if (mControlType == 0) {
                        mAction = 1;
                        doPointName = mCloseName;
                    }
                }

                break;
            case VIEW_DEF.OPTYPE_ADJUST:
                if (mControlType == 1) { //降
                    if (mDoubleDOFlag) {
                        mAction = 1;
                    }
                    else {
                        mAction = 0;
                    }
                    doPointName = mLowerName;

                }
                else {
                    mAction = 1;
                    doPointName = mRaiseName;
                }
                break;
            case VIEW_DEF.OPTYPE_SetSetting:

                mAction = 1;
                doPointName = mTripName;
                break;

        }

        //插入事件
        String szEventInfo = new StringBuffer().append(mCurrentLoginUser).
            append("(").append("监护员").
            append(":").append(mMonitorUser).append(")").
            append(mOpName).append("执行").append(" ").append(szOP).append(" ").
            append(mPTInfo).append(" ").toString();

        if (!mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType,
                                            true, false, VIEW_DEF.SBO_CMD_EXERC, mAction, mTimeout)) { //执行SBO
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告",
                           new StringBuffer().append(szEventInfo).
                           append("失败").append(",").append(errorInfo).
                           toString());
            return;
        }

        //开启检测线程
        mCheckWin.setCheckValue(mOldValue, mPTName, doPointName);
        mCheckWin.startCheck();
        insertSysEvent("警告",
                       new StringBuffer().append(szEventInfo).append("成功").
                       toString());
        // With an interlock, the direct button is replaced by lock_button after a successful
        // command.
        if (mInterLockFlag) {
            panel1.remove(direct_button);
            panel1.add(lock_button, null);
            panel1.repaint();
        }

    }

    //执行
    void excute_button_actionPerformed(ActionEvent e) {
        // Runs after a successful select, with the same mapping; it sends SBO_CMD_EXERC with the
        // third argument false.
        int mControlType = -1; //关是0，开是1        
        String szTitle = "";
        String szOP = "";
        switch (mOpType) {
            case VIEW_DEF.OPTYPE_CONTROL:
                szTitle = "遥控";
                break;
            case VIEW_DEF.OPTYPE_SLIPPLANCHECK:
                szTitle = "软压板投切";
                break;
            case VIEW_DEF.OPTYPE_ADJUST:
                szTitle = "升降控制";
                break;
            case VIEW_DEF.OPTYPE_SetSetting:
                szOP = "定值组切换";
                szTitle = "定值组切换";
                break;

        }
        if (this.Open_button.isSelected()) {
            mControlType = 1;
            szOP = this.Open_button.getText();
        }
        else {
            mControlType = 0;
            szOP = this.close_button.getText();
        }
        //输出提示确认信息
        String msg = new StringBuffer().append("你确定").append("执行 ").append(
            szOP).
            append(" ").
            append(mPointDescription).append("?").toString();
        mMsgLabel.setText(msg);
        if (JOptionPane.showConfirmDialog(mParentWin,
                                          mMsgLabel, szTitle,
                                          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }

        String doPointName = "";
        int mAction = 0;
        if (mMainView.mScadaObj == null) {
            return;
        }
        switch (mOpType) {
            case VIEW_DEF.OPTYPE_CONTROL:
            case VIEW_DEF.OPTYPE_SLIPPLANCHECK:

                if (mDoubleDOFlag) {
                    mAction = 1;
                    if (mControlType == 1) {
                        doPointName = mTripName;
                    }
                    else {
                        doPointName = mCloseName;
                    }
                }
                else {
                    if (mControlType == 1) {
                        mAction = 0;
                        doPointName = mTripName;
                    }
                    else if (mControlType == 0) {
                        mAction = 1;
                        doPointName = mCloseName;
                    }
                }

                break;
            case VIEW_DEF.OPTYPE_ADJUST:
                if (mControlType == 1) { //降
                    if (mDoubleDOFlag) {
                        mAction = 1;
                    }
                    else {
                        mAction = 0;
                    }
                    doPointName = mLowerName;

                }
                else {
                    mAction = 1;
                    doPointName = mRaiseName;
                }
                break;
            case VIEW_DEF.OPTYPE_SetSetting:
                mAction = 1;
                doPointName = mTripName;
                break;

        }

        //插入事件
        String szEventInfo = new StringBuffer().append(mCurrentLoginUser).
            append("(").append("监护员").
            append(":").append(mMonitorUser).append(")").
            append(mOpName).append("执行").append(" ").append(szOP).append(" ").
            append(mPTInfo).append(" ").toString();

        // On failure, execute and cancel stay in the panel, so the operator can retry or cancel
        // the selection.
        if (!mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType,
                                            false, false, VIEW_DEF.SBO_CMD_EXERC, mAction, mTimeout)) { //执行SBO
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告",
                           new StringBuffer().append(szEventInfo).
                           append("失败").append(",").append(errorInfo).
                           toString());
            return;
        }

        //开启检测线程
        mCheckWin.setCheckValue(mOldValue, mPTName, doPointName);
        mCheckWin.startCheck();
        insertSysEvent("警告",
                       new StringBuffer().append(szEventInfo).append("成功").
                       toString());
        //直接执行、选择控制
        panel1.remove(excute_button);
        panel1.remove(cancel_button);
        // After execute the panel goes back to select, or to lock_button when an interlock point
        // is configured.
        if (!mInterLockFlag) {
            panel1.add(select_button, null);

        }
        else {
            panel1.add(lock_button, null);
        }

        panel1.repaint();
    }

    //撤消
    void cancel_button_actionPerformed(ActionEvent e) {
        // Cancels the pending selection with SBO_CMD_CANCEL; the point and action are recomputed
        // from the current Open/close selection using the mapping select used.
        int mControlType = -1; //关是0，开是1        
        String szTitle = "";
        String szOP = "";
        switch (mOpType) {
            case VIEW_DEF.OPTYPE_CONTROL:
                szTitle = "遥控";
                break;
            case VIEW_DEF.OPTYPE_SLIPPLANCHECK:
                szTitle = "软压板投切";
                break;
            case VIEW_DEF.OPTYPE_ADJUST:
                szTitle = "升降控制";
                break;
            case VIEW_DEF.OPTYPE_SetSetting:
                szOP = "定值组切换";
                szTitle = "定值组切换";
                break;

        }
        if (this.Open_button.isSelected()) {
            mControlType = 1;
            szOP = this.Open_button.getText();
        }
        else {
            mControlType = 0;
            szOP = this.close_button.getText();
        }
        //输出提示确认信息
        String msg = new StringBuffer().append("你确定取消 ").append(szOP).
            append(" ").
            append(mPointDescription).append("?").toString();
        mMsgLabel.setText(msg);
        if (JOptionPane.showConfirmDialog(mParentWin,
                                          mMsgLabel, szTitle,
                                          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        String doPointName = "";
        int mAction = 0;
        if (mMainView.mScadaObj == null) {
            return;
        }
        switch (mOpType) {
            case VIEW_DEF.OPTYPE_CONTROL:
            case VIEW_DEF.OPTYPE_SLIPPLANCHECK:
                if (mDoubleDOFlag) {
                    mAction = 1;
                    if (mControlType == 1) {
                        doPointName = mTripName;
                    }
                    else {
                        doPointName = mCloseName;
                    }
                }
                else {
                    if (mControlType == 1) {
                        mAction = 0;
                        doPointName = mTripName;
                    }
                    else if (mControlType == 0) {
                        mAction = 1;
                        doPointName = mCloseName;
                    }
                }

                break;
            case VIEW_DEF.OPTYPE_ADJUST:
                if (mControlType == 1) { //降
                    if (mDoubleDOFlag) {
                        mAction = 1;
                    }
                    else {
                        mAction = 0;
                    }
                    doPointName = mLowerName;

                }
                else {
                    mAction = 1;
                    doPointName = mRaiseName;
                }
                break;
            case VIEW_DEF.OPTYPE_SetSetting:

                mAction = 1;
                doPointName = mTripName;
                break;
        }

        //插入事件
        String szEventInfo = new StringBuffer().append(mCurrentLoginUser).
            append("(").append("监护员").
            append(":").append(mMonitorUser).append(")").
            append(mOpName).append("撤销").append(" ").append(szOP).append(" ").
            append(mPTInfo).append(" ").toString();

        if (!mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType, false,
                                            false, VIEW_DEF.SBO_CMD_CANCEL, mAction, mTimeout)) { //执行SBO
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告",
                           new StringBuffer().append(szEventInfo).
                           append("失败").append(",").append(errorInfo).
                           toString());
            return;
        }
        setControlResult("撤消成功");
        insertSysEvent("警告",
                       new StringBuffer().append(szEventInfo).append("成功").
                       toString());
        //直接执行、撤销
        panel1.remove(excute_button);
        panel1.remove(cancel_button);
        // Success goes back to the select button; on failure, execute and cancel remain.
        panel1.add(select_button, null);
        panel1.repaint();

    }

    //急停
    void stop_button_actionPerformed(ActionEvent e) {
        // Sends an execute straight to mStopName with action 1 and no select step, using neither
        // the Open/close selection nor mOpType.
        String szOP = "急停";
        // The confirmation title is this fixed text for every operation type.
        String szTitle = "定值组切换";
        //输出提示确认信息
        String msg = new StringBuffer().append("你确定 ").append(szOP).
            append(" ").
            append(mPointDescription).append("?").toString();
        mMsgLabel.setText(msg);
        if (JOptionPane.showConfirmDialog(mParentWin,
                                          mMsgLabel, szTitle,
                                          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }

        int mAction = 1;
        if (mMainView.mScadaObj == null) {
            return;
        }
        String szEventInfo = new StringBuffer().append(mCurrentLoginUser).
            append("(").append("监护员").
            append(":").append(mMonitorUser).append(")").
            append(mOpName).append("执行").append(" ").append(szOP).append(" ").
            append(mPTInfo).append(" ").toString();

        if (!mMainView.mScadaObj.RemoteCtrl(mStopName, mCmdType,
                                            true, false, VIEW_DEF.SBO_CMD_EXERC, mAction, mTimeout)) { //执行SBO
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告",
                           new StringBuffer().append(szEventInfo).
                           append("失败").append(",").append(errorInfo).
                           toString());
            return;
        }

        setControlResult("执行成功");
        insertSysEvent("警告",
                       new StringBuffer().append(szEventInfo).append("成功").
                       toString());

    }

    void lock_button_actionPerformed(ActionEvent e) {
        // Releases the interlock point without a confirmation dialog; Open sends action 0 and
        // close sends action 1.
        int mControlType = -1; //关是0，开是1
        int mAction = 0;
        String szOP = "";
        if (this.Open_button.isSelected()) {
            mControlType = 1;
            mAction = 0;
            szOP = "分";
        }
        else {
            mControlType = 0;
            mAction = 1;
            szOP = "合";
        }

        String szEventInfo = new StringBuffer().append(mCurrentLoginUser).
            append("(").append("监护员").
            append(":").append(mMonitorUser).append(")").
            append(mOpName).append("解锁").append(" ").append(szOP).append(" ").
            append(mPTInfo).append(" ").toString();
        // Executes directly on mInterLockName with the third argument true, as direct execute
        // does.
        if (!mMainView.mScadaObj.RemoteCtrl(mInterLockName, mCmdType,
                                            true, false, VIEW_DEF.SBO_CMD_EXERC, mAction, mTimeout)) {
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告",
                           new StringBuffer().append(szEventInfo).
                           append("失败").append(",").append(errorInfo).
                           toString());
            return;
        }

        setControlResult("解锁成功");
        insertSysEvent("警告",
                       new StringBuffer().append(szEventInfo).append("成功").
                       toString());
        // Once this is set, the Open and close handlers call doChange again. The first command
        // button is added here: direct execute when mDirectType is DIRECT, and select for any
        // other type, NONE included.
        mLockRet = true;
        //设置五防点跳转，未解控按钮不可执行操作
        panel1.remove(lock_button);
        if (mDirectType == VIEW_DEF.REMOTECONTROL_DIRECTTYPE_DIRECT) {
            panel1.add(this.direct_button, null);
        }
        else {
            panel1.add(select_button, null);
        }
        panel1.repaint();
    }

}
