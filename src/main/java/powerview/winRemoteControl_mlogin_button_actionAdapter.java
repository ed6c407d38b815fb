/*
 * Forwards each action event from the Monitor Login button to mlogin_button_actionPerformed on the
 * winRemoteControl instance given at construction.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class winRemoteControl_mlogin_button_actionAdapter implements ActionListener {
  winRemoteControl adaptee;

  winRemoteControl_mlogin_button_actionAdapter(winRemoteControl adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.mlogin_button_actionPerformed(e);
  }
}
