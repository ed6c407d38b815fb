/*
 * Forwards each action event from winRemoteSet's Cancel button to that dialog's
 * cancel_button_actionPerformed.
 */
package powerview;

import java.awt.event.ActionEvent;

class winRemoteSet_cancel_button_actionAdapter implements java.awt.event.ActionListener {
  winRemoteSet adaptee;

  winRemoteSet_cancel_button_actionAdapter(winRemoteSet adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancel_button_actionPerformed(e);
  }
}
