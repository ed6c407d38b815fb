/*
 * Forwards each action event from winRemoteSet's Direct button to that dialog's
 * direct_button_actionPerformed.
 */
package powerview;

import java.awt.event.ActionEvent;

class winRemoteSet_direct_button_actionAdapter implements java.awt.event.ActionListener {
  winRemoteSet adaptee;

  winRemoteSet_direct_button_actionAdapter(winRemoteSet adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.direct_button_actionPerformed(e);
  }
}
