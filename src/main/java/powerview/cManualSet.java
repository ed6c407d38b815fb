/*
 * Runs a table dialog for manually setting point values. After operator login, and outside
 * single-login mode a second monitor login, it builds one row per point name and keeps refreshing
 * each row's value and quality from the main view's real-time database. Callers must call
 * setMainWin, setData and setOPType before start, because login and row building read those
 * fields. start launches a polling thread before the rows are built, so the poller skips rows that
 * do not exist yet. Login outcomes are appended to mMessage and also written as system events.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

class cManualSet
    extends winManualSet implements Runnable, ActionListener
{

    cOperationData mData;
    javax.swing.JDialog mParentWin;
    /**
     * Collects one line per login attempt: the user name, a colon and the result text.
     */
    java.lang.StringBuffer mMessage = new StringBuffer();
    PowerView mMainView;
    int mOpType;
    /**
     * Point names in row order; index i here matches row i of mModel.m_vector.
     */
    java.util.Vector mlstPTName = new Vector();
    boolean bForceFlag = false;
    public int mXPos;
    public int mYPos;
    public String mCurrentLoginUser;
    /**
     * Polling thread; run keeps looping only while this field still refers to the running thread,
     * so setting it to null stops the loop.
     */
    java.lang.Thread mUpdateThread;

    public cManualSet(JDialog parent)
    {
        super(parent, "人工置数", true);
        // The thread is created here but started only in start, and only after a successful
        // operator login.
        mUpdateThread = new Thread(this);
    }

    public void start()
    {
        boolean bLoginOK = operatorLoginAction();
        if(bLoginOK)
        {
            // Started before startControl so polling already runs when createData shows the
            // dialog; getRealData copes with rows not yet created.
            mUpdateThread.start();
            startControl();
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(mUpdateThread);
    }

    public void run()
    {
        Thread me = Thread.currentThread();
        // Refreshes every 500 ms until quit_button_actionPerformed clears mUpdateThread; an
        // interrupt is only printed, and the loop goes on.
        while(mUpdateThread == me) 
        {
            try
            {
                getRealData();
                Thread.sleep(500L);
            }
            catch(InterruptedException e)
            {
                System.out.println(e.getMessage());
            }
        }
    }

    public void setOPType(int type)
    {
        // The stored type is passed to the priority check, both login dialogs and every system
        // event written here.
        mOpType = type;
        setTitle("人工置数");
    }

    public void setMainWin(PowerView mainwin)
    {
        mMainView = mainwin;
    }

    public void setData(cOperationData data)
    {
        mData = data;
        // Appends to the names already held, so calling setData twice lists each point twice.
        for(int i = 0; i < mData.mlstPara.size(); i++)
            mlstPTName.add(mData.mlstPara.get(i));

    }

    public String getStatus(String ptname)
    {
        // Returns an empty string when the view or database is missing or the quality lookup
        // yields null.
        String status = "";
        if(mMainView != null && mMainView.mDB != null)
        {
            StringBuffer buf = mMainView.mDB.GetQuality(ptname);
            if(buf != null)
                status = buf.toString();
        }
        return status;
    }

    public boolean operatorLoginAction()
    {
        // Starts as the main view's user, who remains the acting user when no login dialog is
        // shown.
        mCurrentLoginUser = mMainView.mCurrentUser;
        // In single-login mode, a user whose priority covers this operation type skips the dialog;
        // otherwise control falls through to the login flag check.
        if(mMainView.mSingleLogin)
        {
            boolean bCheck = PowerViewUtil.checkUserPriority(mMainView, mMainView.mCurrentUser, mOpType);
            if(bCheck)
                return true;
        }
        // With the login flag off, the method returns true without prompting.
        if(mData.mLoginFlag)
        {
            cUserLogin userLogin = new cUserLogin((JDialog)mParentWin);
            userLogin.setMainWin(mMainView);
            userLogin.setOPLevel(mData.mOPLevel);
            userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
            userLogin.setOPType(mOpType);
            // Centers the dialog on screen: a 1280-wide screen and a 300-wide dialog give x = 640
            // - 150 = 490.
            userLogin.setLocation((int)((double)mMainView.getScreenWidth() / 2D - userLogin.getWidth() / 2), (int)((double)mMainView.getScreenHeight() / 2D - userLogin.getHeight() / 2));
            userLogin.setVisible(true);
            String szRet = "";
            // Cancelling returns false without logging; a failed credential check below logs the
            // failure and returns false.
            if(!userLogin.mClickOK)
                return false;
            if(!userLogin.mCheckOK)
            {
                szRet = "登录失败!";
                mMessage.append((new StringBuilder()).append(userLogin.getUser()).append(":").append(szRet).append("\n").toString());
                PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", (new StringBuilder()).append(userLogin.getUser()).append(":").append(szRet).toString());
                return false;
            }
            // Only a successful operator login replaces the acting user.
            mCurrentLoginUser = userLogin.getUser();
            szRet = "用户登录成功!";
            mMessage.append((new StringBuilder()).append(userLogin.getUser()).append(":").append(szRet).append("\n").toString());
            PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", (new StringBuilder()).append(userLogin.getUser()).append(":").append(szRet).toString());
        }
        return true;
    }

    /**
     * Second-person login, shown only when mMonitorFlag is set; the dialog receives the operator's
     * name, and outcomes are logged like the operator login, but mCurrentLoginUser is left
     * unchanged.
     */
    public boolean monitorLoginAction()
    {
        if(mData.mMonitorFlag)
        {
            cUserLogin moniLogin = new cUserLogin((JDialog)mParentWin, mCurrentLoginUser);
            moniLogin.setLoginType(VIEW_DEF.USERLOGIN_MONITOR);
            moniLogin.setMainWin(mMainView);
            moniLogin.setOPType(mOpType);
            moniLogin.setLocation((int)((double)mMainView.getScreenWidth() / 2D - moniLogin.getWidth() / 2), (int)((double)mMainView.getScreenHeight() / 2D - moniLogin.getHeight() / 2));
            moniLogin.setVisible(true);
            String szRet = "";
            if(!moniLogin.mClickOK)
                return false;
            if(!moniLogin.mCheckOK)
            {
                szRet = "登录失败!";
                mMessage.append((new StringBuilder()).append(moniLogin.getUser()).append(":").append(szRet).append("\n").toString());
                PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", (new StringBuilder()).append(moniLogin.getUser()).append(":").append(szRet).toString());
                return false;
            }
            szRet = "用户登录成功!";
            mMessage.append((new StringBuilder()).append(moniLogin.getUser()).append(":").append(szRet).append("\n").toString());
            PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", (new StringBuilder()).append(moniLogin.getUser()).append(":").append(szRet).toString());
        }
        return true;
    }

    public void startControl()
    {
        // Monitor login is required only outside single-login mode; if it is cancelled or fails,
        // no rows are built and the dialog is not shown.
        if(!mMainView.mSingleLogin)
        {
            boolean bMonitor = monitorLoginAction();
            if(!bMonitor)
                return;
        }
        createData();
    }

    void quit_button_actionPerformed(ActionEvent e)
    {
        // Clearing the field ends the polling loop after its current pass.
        mUpdateThread = null;
        dispose();
    }

    public void getRealData()
    {
        for(int i = 0; i < mlstPTName.size(); i++)
        {
            String ptName = (String)mlstPTName.get(i);
            // Only rows that createData has already inserted are updated, matched by index.
            if(i < mModel.m_vector.size())
            {
                winManualSet.RealTableData data = (winManualSet.RealTableData)mModel.m_vector.get(i);
                String value = mMainView.mDB.GetValueNoTrans(ptName).toString();
                data.setChangeValue(value);
                String quality = mMainView.mDB.GetQuality(ptName).toString();
                data.setChangeQuality(quality);
            }
        }

        mTable.repaint();
    }

    public void createData()
    {
        for(int i = 0; i < mlstPTName.size(); i++)
        {
            String ptName = (String)mlstPTName.get(i);
            mMainView.mMysqlDB.getPointStationName(ptName);
            String bayName = mMainView.mMysqlDB.getPointBayName(ptName);
            String bayID = mMainView.mMysqlDB.getPointGroupName(ptName);
            String comment = mMainView.mMysqlDB.getPointDescription(ptName);
            getStatus(ptName);
            String value = mMainView.mDB.GetValueNoTrans(ptName).toString();
            String quality = mMainView.mDB.GetQuality(ptName).toString();
            winManualSet.RealTableData data = new winManualSet.RealTableData();
            data.m_PTName = ptName;
            data.m_Bayname = bayName;
            data.m_Group = bayID;
            data.m_Comment = comment;
            data.m_Value = value;
            data.m_Quality = quality;
            // Any quality text containing the substring Forced marks the row as forced; every
            // other quality, including an empty one, gives UnForced.
            if(quality.indexOf("Forced") >= 0)
                data.m_Flag = true;
            if(data.m_Flag)
                data.mForceFlag = "Forced";
            else
                data.mForceFlag = "UnForced";
            data.setMainView(mMainView);
            // Inserting at i keeps row order equal to mlstPTName order, which getRealData relies
            // on.
            mModel.m_vector.insertElementAt(data, i);
        }

        mTable.repaint();
        // Shown only after every row exists.
        show();
    }
}
