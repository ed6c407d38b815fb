/*
 * Acknowledges alarms after an optional operator login and an optional monitor login. The caller
 * sets the main view, the operation data, the operation type and optionally the graph, then calls
 * startControl. startControl runs loginAction and only if it passes acknowledges each point named
 * in mData.mlstPara and stops the current graph element flashing. Each login success or failure is
 * written as a system event.
 */
package powerview;

import javax.swing.JDialog;

class cAlarmConfirm
{
    PowerViewGraph mGraph;
    cOperationData mData;
    PowerView mMainView;
    int mOpType;

    JDialog mParentWin;

    int mXPos,mYPos;

    public cAlarmConfirm(JDialog parent)
    {
        mParentWin = parent;
    }

    public void setMainWin(PowerView main)
    {
        mMainView = main;
    }

    public void setData(cOperationData data)
    {
        mData = data;
    }

    public void setGraphData(PowerViewGraph graph)
    {
        mGraph = graph;
    }

    public void setOPType(int type)
    {
        mOpType = type;
    }


    /**
     * Returns true at once when single login is on and the current user holds rights for mOpType.
     * Otherwise each enabled dialog must be confirmed and pass its check. Cancelling either one
     * returns false without a log entry, and a failed check logs and returns false.
     */
    public boolean loginAction()
    {
        if(mMainView.mSingleLogin && PowerViewUtil.checkUserPriority(mMainView,mMainView.mCurrentUser,mOpType))
             return true;

        // Operator name from the first login, handed to the monitor dialog; stays empty when the
        // operator login is skipped.
        String loginUser="";

        if(mData.mLoginFlag)
        {
            cUserLogin userLogin = new cUserLogin(mParentWin);
            userLogin.setMainWin(mMainView);
            userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
            userLogin.setOPType(mOpType);

            // Centres the dialog: a 1920-wide screen and a 400-wide dialog give x = 960 - 200 =
            // 760.
            userLogin.setLocation((int)(mMainView.getScreenWidth()/2.0-userLogin.getWidth()/2), (int)(mMainView.getScreenHeight()/2.0-userLogin.getHeight()/2));
            userLogin.setVisible(true);

            String szRet = "";
            // The result flags are read as soon as setVisible returns, so this relies on the
            // dialog blocking until it closes.
            if(!userLogin.mClickOK)
                return false;

            if(!userLogin.mCheckOK)
            {
                szRet = "登录失败!";
                PowerViewUtil.insertSysEvent(mMainView,mOpType, "警告", userLogin.getUser() + ":" + szRet);
                return false;
            }

            loginUser = userLogin.getUser();

            szRet = "用户登录成功!";
            PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",userLogin.getUser() + ":" + szRet);

        }

        if(mData.mMonitorFlag)
        {
            cUserLogin moniLogin = new cUserLogin(mParentWin,loginUser);
            moniLogin.setLoginType(VIEW_DEF.USERLOGIN_MONITOR);
            moniLogin.setMainWin(mMainView);
            moniLogin.setOPType(mOpType);
            moniLogin.setLocation((int)(mMainView.getScreenWidth()/2.0-moniLogin.getWidth()/2), (int)(mMainView.getScreenHeight()/2.0-moniLogin.getHeight()/2));
            moniLogin.setVisible(true);

            String szRet = "";
            if(!moniLogin.mClickOK)
                return false;

            if(!moniLogin.mCheckOK)
            {
                szRet = "登录失败!";
                PowerViewUtil.insertSysEvent(mMainView,mOpType, "警告", moniLogin.getUser() + ":" + szRet);
                return false;
            }

            szRet = "用户登录成功!";
            PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",moniLogin.getUser() + ":" + szRet);
        }

        return true;
    }

    public void startControl()
    {
        if(!loginAction())
           return ;

        // Each entry is cast to a point name and acknowledged through the SCADA object with the
        // flag true.
        for(int i=0;i<mData.mlstPara.size();i++)
        {
           String ptName = (String)mData.mlstPara.get(i);
           mMainView.mScadaObj.AlarmAck(ptName, true);
        }

        // The graph is optional; when it is set, its current operation element must not be null.
        if(mGraph!=null)
        {
            mGraph.mCurrentOp_Element.setFlashFlag(false);
        }
    }
}
