/*
 * Shows a dialog with a fixed layout that lets the current user change their password. The user
 * name is read-only and is filled in from the main view, followed by fields for the old password,
 * the new password and its confirmation. setMainView must be called before OK is clicked, because
 * the OK handler reaches the user database and the event logger through mMainView. OK checks the
 * old password, compares the two new entries, stores the new password, records an event, and
 * closes the dialog. Cancel just closes it.
 */
package powerview;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class winUserSetting extends JDialog
{
  JPanel panel1 = new JPanel();
  JLabel name_label = new JLabel();
  JTextField name_text = new JTextField();
  JLabel passwd_label = new JLabel();
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  JLabel passwd_label1 = new JLabel();
  JPasswordField passwd_text = new JPasswordField();
  JPasswordField passwd_text_2 = new JPasswordField();
  JLabel oldpasswd_label = new JLabel();
  JPasswordField oldpasswd_text = new JPasswordField();
  /**
   * Set only by setMainView. Until then it is null, and clicking OK would throw a
   * NullPointerException.
   */
  PowerView mMainView;

  /**
   * If jbInit throws, the exception is printed and swallowed and pack is skipped, so the dialog
   * may be partly built.
   */
  public winUserSetting(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      jbInit();
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public winUserSetting(Dialog frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      jbInit();
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * A JDialog is a Dialog, so this resolves to the Dialog constructor and gives a non-modal dialog
   * with an empty title.
   */
  public winUserSetting(JDialog parent)
  {
    this(parent,"",false);
  }

  /**
   * Fills the read-only name field from mCurrentUser. The OK handler later reads the user name
   * from that field.
   */
  public void setMainView(PowerView main)
  {
    mMainView = main;
    name_text.setText(mMainView.mCurrentUser);
  }

  private void jbInit() throws Exception
  {
    panel1.setLayout(null);
    // The null layout means pack sizes the dialog from this 330 by 230 preferred size.
    panel1.setPreferredSize(new Dimension(330, 230));
    name_label.setText("User Name");
    name_label.setBounds(new Rectangle(26, 17, 66, 23));
    // The name is not editable, so the password can only be changed for the user that setMainView
    // put here.
    name_text.setEditable(false);
    name_text.setText("");
    name_text.setBounds(new Rectangle(131, 17, 178, 25));
    passwd_label.setText("New Password");
    passwd_label.setBounds(new Rectangle(26, 89, 84, 23));
    ok_button.setBounds(new Rectangle(55, 188, 93, 31));
    ok_button.setText("OK");
    ok_button.addMouseListener(new winUserSetting_ok_button_mouseAdapter(this));
    cancel_button.setBounds(new Rectangle(185, 188, 93, 31));
    cancel_button.setText("CANCEL");
    cancel_button.addMouseListener(new winUserSetting_cancel_button_mouseAdapter(this));
    passwd_label1.setBounds(new Rectangle(26, 136, 96, 23));
    passwd_label1.setText("Confirm Password");
    passwd_text.setText("");
    passwd_text.setBounds(new Rectangle(132, 91, 177, 28));
    passwd_text_2.setBounds(new Rectangle(131, 133, 177, 28));
    passwd_text_2.setText("");
    oldpasswd_label.setBounds(new Rectangle(26, 53, 84, 23));
    oldpasswd_label.setToolTipText("");
    oldpasswd_label.setText("Old Password");
    oldpasswd_text.setBounds(new Rectangle(133, 51, 177, 28));
    oldpasswd_text.setText("");
    this.getContentPane().add(panel1);
    panel1.add(name_label, null);
    panel1.add(name_text, null);
    panel1.add(ok_button, null);
    panel1.add(cancel_button, null);
    panel1.add(passwd_label1, null);
    panel1.add(passwd_text_2, null);
    panel1.add(passwd_label, null);
    panel1.add(passwd_text, null);
    panel1.add(oldpasswd_label, null);
    panel1.add(oldpasswd_text, null);
  }

  void ok_button_mouseClicked(MouseEvent e)
  {
    // The char arrays from getPassword are turned into Strings because checkUser and
    // updateUserPass take Strings.
    String user = name_text.getText();
    String newPass = new String(passwd_text.getPassword());
    // The old password is checked first, so a wrong old password stops the handler before the two
    // new entries are compared.
    if (!mMainView.mMysqlDB.checkUser(user, new String(oldpasswd_text.getPassword())))
    {
      JOptionPane.showMessageDialog(this, "用户名或旧密码错误!", "用户管理", JOptionPane.WARNING_MESSAGE, null);
      return;
    }
    // Only equality is tested here, so two empty new-password fields match and go on to be saved.
    if (!newPass.equals(new String(passwd_text_2.getPassword())))
    {
      JOptionPane.showMessageDialog(this, "两次输入的新密码不一致!", "用户管理", JOptionPane.WARNING_MESSAGE, null);
      return;
    }
    mMainView.mMysqlDB.updateUserPass(user, newPass);
    String msg = user + ":" + "修改密码成功!";
    // The event is logged before the success message, so it is recorded even if the user leaves
    // the message open.
    PowerViewUtil.insertSysEvent(mMainView, 12, "警告", msg);
    JOptionPane.showMessageDialog(this, msg, "用户管理", JOptionPane.INFORMATION_MESSAGE, null);
    // The dialog closes only on success. On either warning it stays open so the user can correct
    // the entries.
    dispose();
  }

  void cancel_button_mouseClicked(MouseEvent e)
  {
    dispose();
  }
}
