/*
 * Passes each action event from winRemoteSet's Quit button to the dialog's
 * quit_button_actionPerformed.
 */
package powerview;

import java.awt.event.ActionEvent;

class winRemoteSet_quit_button_actionAdapter implements java.awt.event.ActionListener {
  winRemoteSet adaptee;

  winRemoteSet_quit_button_actionAdapter(winRemoteSet adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.quit_button_actionPerformed(e);
  }
}
