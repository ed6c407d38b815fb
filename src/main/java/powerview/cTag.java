/*
 * Hangs or removes a tag sign on the element being operated on, after any required operator and
 * guardian logins. setMainWin, setData and setGraphData must all be called before startControl,
 * since it reads the view, the data and the graph. Hanging stores a 40x30 picture area in the
 * graph's maps, keyed by the current element. Removing deletes those entries. Each direction
 * renames the operation to its opposite, so the next call reverses it. Afterwards each listed
 * point is sent a tagging request, and the result is written to the system event log.
 */
package powerview;

import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JDialog;

class cTag {
   PowerViewGraph mGraph;
   cOperationData mData;
   PowerView mMainView;
   int mXPos, mYPos;
   int mOpType;
   JDialog mParentWin;
   int mTagFlag;
   /**
    * Replaced by the data's own list in setData, so both refer to the same Vector.
    */
   Vector mlstPTName = new Vector();

   public cTag(JDialog parent) {
      mParentWin = parent;
   }

   public void setMainWin(PowerView main) {
      mMainView = main;
   }

   /**
    * A null argument keeps the earlier data; mTagFlag later goes to ProcessTagging as the tag
    * code.
    */
   public void setData(cOperationData data) {
      if (data == null)
         return;
      mData = data;
      mTagFlag = data.mTagOP;
      mlstPTName = data.mlstPara;
      //graph的当前坐标

      mXPos = data.mXPos;
      mYPos = data.mYPos;

   }

   //存放图片数据
   public void setGraphData(PowerViewGraph graph) {
      mGraph = graph;

   }

   public void setOPType(int type) {
      mOpType = type;
   }

   /**
    * Returns true when the action may go ahead. With single login on, a current user who has
    * priority for mOpType skips both dialogs.
    */
   public boolean loginAction() {
      if (mMainView.mSingleLogin) {

         if (PowerViewUtil.checkUserPriority(mMainView, mMainView.mCurrentUser,
                                             mOpType)) {
            return true;
         }
      }
      String loginUser = "";
      String szRet="";
      // The result flags are read right after setVisible(true), so this relies on the dialog
      // blocking until it is closed. Cancel returns false without logging; a failed check logs the
      // user and returns false.
      if (mData.mLoginFlag) {
         cUserLogin userLogin = new cUserLogin(mParentWin);
         userLogin.setMainWin(mMainView);
         //检查用户权限
         userLogin.setOPLevel(mData.mOPLevel);
         userLogin.setLoginType(VIEW_DEF.USERLOGIN_OP);
         userLogin.setOPType(mOpType);

         userLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                       userLogin.getWidth() / 2),
                               (int) (mMainView.getScreenHeight() / 2.0 -
                                      userLogin.getHeight() / 2));
         userLogin.setVisible(true);
         if (!userLogin.mClickOK) {
            return false;
         } // 点掉

         if (!userLogin.mCheckOK) {
            szRet = "登录失败!";
            PowerViewUtil.insertSysEvent(mMainView, this.mOpType, "警告",
                                         userLogin.getUser() + ":" +
                                         szRet);
            return false;
         }
         loginUser = userLogin.getUser();
         szRet = "用户登录成功!";
         PowerViewUtil.insertSysEvent(mMainView, this.mOpType, "警告",
                                      userLogin.getUser() + ":" +
                                      szRet);
      }

      //监护人,不检查优先权
      if (mData.mMonitorFlag) {
         // The guardian dialog receives the operator's user name, which is empty when no operator
         // login was required, and the guardian's priority is not checked.
         cUserLogin moniLogin = new cUserLogin(mParentWin, loginUser);
         moniLogin.setLoginType(VIEW_DEF.USERLOGIN_MONITOR);
         moniLogin.setMainWin(mMainView);
         moniLogin.setOPType(mOpType);
         moniLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                       moniLogin.getWidth() / 2),
                               (int) (mMainView.getScreenHeight() / 2.0 -
                                      moniLogin.getHeight() / 2));
         moniLogin.setVisible(true);
         if (!moniLogin.mClickOK) {
            return false;
         } // 点掉

         if (!moniLogin.mCheckOK) {
            szRet = "登录失败!";
            PowerViewUtil.insertSysEvent(mMainView, this.mOpType, "警告",
                                         moniLogin.getUser() + ":" +
                                         szRet);
            return false;
         }
         szRet = "用户登录成功!";
         PowerViewUtil.insertSysEvent(mMainView, this.mOpType, "警告",
                                      moniLogin.getUser() + ":" +
                                      szRet);
      }
      return true;
   }

   public void startControl() {
      if (!loginAction()) {
         return;
      }

      // "挂牌" hangs a tag. Without a tag picture the method returns before any point is updated.
      if (mData.mName.equalsIgnoreCase("挂牌")) {
         if(mData.mTagPic==null)
             return;
             mGraph.mhTagPic.put(mGraph.mCurrentOp_Element, mData.mTagPic);
             int picWidth = mData.mTagPic.getIconWidth();
             int picHeight = mData.mTagPic.getIconHeight();
             // The icon's own size is overwritten, so the stored area is always 40x30 at the
             // data's position or the one from setTagLocation.
             picWidth=40;
             picHeight=30;
             Rectangle rect = new Rectangle(mXPos, mYPos, picWidth,
                                      picHeight);
             mGraph.mhTagBound.put(mGraph.mCurrentOp_Element, rect);
             // The renaming switches the next call on the same data to the other direction.
             mData.mName="摘牌";
       }
      else {
         mGraph.mhTagPic.remove(mGraph.mCurrentOp_Element);
         mGraph.mhTagBound.remove(mGraph.mCurrentOp_Element);
         mData.mName="挂牌";
         // Removing always sends code 0, while hanging sends the code taken from the data.
         mTagFlag=0; //摘牌
       }
      if (mMainView != null && mMainView.mScadaObj != null) {
         boolean result;
         for (int i = 0; i < mlstPTName.size(); i++) {
            String doPointName = mlstPTName.get(i).toString();
            // The control result is logged for every point whether the request succeeded or
            // failed, and a failure does not stop the loop.
            result = mMainView.mScadaObj.ProcessTagging(doPointName,
                                                        (char) mTagFlag);
            if (!result) {
               PowerViewUtil.insertSysEvent(mMainView, this.mOpType, "警告",
                                            doPointName + ":" +
                                            mMainView.mScadaObj.
                                            GetControlResult());
            }
            else
                PowerViewUtil.insertSysEvent(mMainView, this.mOpType, "警告",
                                             doPointName + ":" +
                                             mMainView.mScadaObj.
                                             GetControlResult());
         }

      }

   }

   /**
    * Replaces the position that setData copied, and applies to the next tag hang.
    */
   public void setTagLocation(int x, int y) {
      mXPos = x;
      mYPos = y;
   }

}
