/*
 * Modal login dialog that lists user names from the database and checks the entered password.
 * Depending on its settings, it then also checks a permission bit and a minimum level. setMainWin
 * must be called before the dialog is shown, because it fills the user list and creates the
 * on-screen keyboard. The OK handler runs checkUser, which stops at the first failed check and
 * leaves a message in mErrorMsg for msg_label. On success it records the user's level on the main
 * view and closes; callers then read mClickOK and mCheckOK.
 */
package powerview;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;

class cUserLogin extends winLogin
{

  /**
   * mClickOK is set only when OK passes every check and is cleared by cancel; mCheckOK holds the
   * result of the last check.
   */
  boolean mClickOK = false;
  boolean mCheckOK = false;

  //权限
  int mOPType;

  //级别
  int mOPLevel = 0;

  //系统
  PowerView mMainView;
  String mErrorMsg;

  winKeyboard mKeyboard;
  Vector mlstUsr = new Vector();
  /**
   * A user name left out of the combo box; an empty value means no name is filtered.
   */
  String mFilterUser;

  //是否权限判断
  boolean mCheckPrivFlag = true;
  /**
   * Level checking stays off until setOPLevel receives a positive level.
   */
  boolean mCheckLevelFlag = false;

  public cUserLogin(JDialog parent) {
    super(parent);
    this.setModal(true);
    mFilterUser = "";
    this.setTitle("用户登录");
    opuser_ComboBox.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel1.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel2.setFont(new java.awt.Font("宋体", 0, 12));
    button_ok.setFont(new java.awt.Font("宋体", 0, 12));
    button_cancel.setFont(new java.awt.Font("宋体", 0, 12));
    msg_label.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel1.setText("用户名");
    jLabel2.setText("密码");
    button_ok.setText("确定");
    button_cancel.setText("取消");
  }

  public cUserLogin(Frame parent) {
    super(parent);
    this.setModal(true);
    mFilterUser = "";
    this.setTitle("用户登录");
    opuser_ComboBox.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel1.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel2.setFont(new java.awt.Font("宋体", 0, 12));
    button_ok.setFont(new java.awt.Font("宋体", 0, 12));
    button_cancel.setFont(new java.awt.Font("宋体", 0, 12));
    msg_label.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel1.setText("用户名");
    jLabel2.setText("密码");
    button_ok.setText("确定");
    button_cancel.setText("取消");
  }

  /**
   * Trims the filter name and keeps it empty when it is null or empty. This constructor leaves the
   * texts of jLabel1 and jLabel2 as they are.
   */
  public cUserLogin(JDialog parent,String szFilterUser) {
    super(parent);
    this.setModal(true);
    this.setTitle("用户登录");
    mFilterUser = "";
    if (szFilterUser != null && szFilterUser.length() > 0)
    {
      mFilterUser = szFilterUser.trim();
    }
    opuser_ComboBox.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel1.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel2.setFont(new java.awt.Font("宋体", 0, 12));
    button_ok.setFont(new java.awt.Font("宋体", 0, 12));
    button_cancel.setFont(new java.awt.Font("宋体", 0, 12));
    msg_label.setFont(new java.awt.Font("宋体", 0, 12));
    button_ok.setText("确定");
    button_cancel.setText("取消");
  }

  public void setKeyboard(winKeyboard key) {
    mKeyboard = key;
    mKeyboard.setTextFiled(oppass_PasswordField);
  }

  /**
   * The order matters: the user list needs mMainView's database, and the keyboard is built from
   * mSystemURL and bound to the password field.
   */
  public void setMainWin(PowerView main) {
    mMainView = main;
    addUser();

    mKeyboard = new winKeyboard(null,"",true,mMainView.mSystemURL.toString());
    setKeyboard(mKeyboard);
  }

  public void setCheckPriv(boolean flag) { mCheckPrivFlag = flag;}

  public void setLoginType(int type) {
    if (type == 1) {
      jLabel1.setText("操作员用户名");
      jLabel2.setText("操作员密码");
    }
    else if (type == 2){
      jLabel1.setText("监护员用户名");
      jLabel2.setText("监护员密码");
    }
  }

  //设置操作类型
  public void setOPType(int type) { mOPType = type; }
  /**
   * Zero or negative levels are ignored, so once level checking is on, this method cannot turn it
   * off.
   */
  public void setOPLevel(int level) {
    if (level > 0) {
      mCheckLevelFlag = true;
      mOPLevel = level;
    }
  }

  /**
   * Null names and names equal to the filter after trimming are skipped. If filtering leaves the
   * box empty, the filtered name itself is added, so a database holding only "admin" with filter
   * "admin" still shows "admin".
   */
  public void addUser() {
    mlstUsr = mMainView.mMysqlDB.getAllUseName();
    String uname;

    for (int i = 0; i < mlstUsr.size(); i++) {
        uname = (String)mlstUsr.get(i);
        if (uname != null && mFilterUser != null) {
          if (uname.trim().equals(mFilterUser.trim())) continue;
          opuser_ComboBox.addItem(uname);
        }
    }

    //如果user过滤后 combox中没有用户 则添加到combox中
    if (!mFilterUser.equals("") && opuser_ComboBox.getItemCount() == 0) {
      opuser_ComboBox.addItem(mFilterUser);
    }
  }

  public String getUser() {
    return opuser_ComboBox.getSelectedItem().toString();
  }

  public String getPassword() {
    char[] pass = oppass_PasswordField.getPassword();
    return new String(pass);
  }

  /**
  * 检查用户名 密码 权限
  **/
  public boolean checkUser() {
    // Checks run in this order: password, then the permission bit (on by default), then the level.
    // The first failure returns false with mErrorMsg set; for example, after setOPLevel(3) a user
    // of level 2 fails even with a valid password and bit.
    boolean bRet = false;

    bRet = mMainView.mMysqlDB.checkUser(getUser(), getPassword());
    if (!bRet) {
      mErrorMsg = "错误: 检查用户密码失败!";
      return false;
    }

    if (mCheckPrivFlag) {
        //检查操作员用户权限 通过位检验
        long nPriority = mMainView.mMysqlDB.getUserPriority(getUser());
        bRet = checkUserPriority(nPriority);
        if (!bRet) return bRet;
    }

    if (mCheckLevelFlag) {
        //检查操作员用户权限 通过权限级别判断
        long level = mMainView.mMysqlDB.getUserLevel(getUser());
        if (level < mOPLevel) {
            mErrorMsg = "错误: 检查用户操作级别失败!";
            return false;
        }
    }
    return bRet;
  }

  public int getUserID() {
    int nUserID = mMainView.mMysqlDB.getUserID(getUser(), getPassword());
    return nUserID;
  }

  /**
   * Maps mOPType to a bit position: types 1 to 9 give bits 0 to 8, types 10 and 11 share bit 9,
   * type 12 gives bit 10, and any other type gives -1.
   */
  public int getPriorityBit() {
    //操作类型对应的权限位
    int iRet = -1;

    switch (mOPType) {
      case 1:
        iRet = mOPType - 1;
        break;
      case 2:
        iRet = mOPType - 1;
        break;
      case 3:
        iRet = mOPType - 1;
        break;
      case 4:
        iRet = mOPType - 1;
        break;
      case 5:
        iRet = mOPType - 1;
        break;
      case 6:
        iRet = mOPType - 1;
        break;
      case 7:
        iRet = mOPType - 1;
        break;
      case 8:
        iRet = mOPType - 1;
        break;
      case 9:
        iRet = mOPType - 1;
        break;
      case 10:
        iRet = 9;
        break;
      case 11:
        iRet = 9;
        break;
      case 12:
        iRet = mOPType - 2;
        break;
      default:
        break;
    }

    return iRet;
  }

  public boolean checkUserPriority(long nCPriority) {
    boolean bRet = false;
    long data = 0;
    long priority = getPriorityBit();

    if (priority != -1) {
        // Tests one bit of the stored priority. For priority 10 (binary 1010) and mOPType 4, bit 3
        // is read: (10 >> 3) & 1 = 1, so the check passes. With mOPType 1, bit 0 is read, which is
        // 0, so the check fails.
        data = (nCPriority >> priority)&(0x01);
        if (data == 1) bRet = true;
        else {
          mErrorMsg = "错误: 检查用户权限失败!";
          bRet = false;
        }
    }
    else {
      // An unmapped operation type fails, since bRet stays false.
      mErrorMsg = "Error: Undefine priority bit! ";
    }

    return bRet;
  }

  public void button_ok_actionPerformed(ActionEvent e) {
    boolean bCheckFlag = false;
    bCheckFlag = checkUser();
    // On failure the dialog stays open and shows the error, so the user can try again.
    if (!bCheckFlag) {
      msg_label.setText(mErrorMsg);
      repaint();
      mCheckOK = false;
      return;
    }

    mClickOK = true;
    mCheckOK = true;

    //设置当前登录用户级别
    mMainView.mCurrentUserLevel = mMainView.mMysqlDB.getUserLevel(getUser());

    this.dispose();
    super.dispose();
  }

  void button_cancel_actionPerformed(ActionEvent e) {
    mClickOK = false;
    this.dispose();
  }

  void oppass_PasswordField_mouseClicked(MouseEvent e) {
     // The on-screen keyboard appears only when the main view's mVkbFlag is set. It is placed 300
     // pixels left of and 30 pixels below the password field's position on screen.
     if(this.mMainView.mVkbFlag == false) return;

     int xpos = oppass_PasswordField.getLocationOnScreen().x;
     int ypos = oppass_PasswordField.getLocationOnScreen().y;

     mKeyboard.setLocation(xpos-300,ypos+30);
     mKeyboard.show();
  }

}
