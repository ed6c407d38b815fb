/*
 * Forwards each action event from winRemoteSet's Execute button to that dialog's
 * excute_button_actionPerformed.
 */
package powerview;

import java.awt.event.ActionEvent;

class winRemoteSet_excute_button_actionAdapter implements java.awt.event.ActionListener {
  winRemoteSet adaptee;

  winRemoteSet_excute_button_actionAdapter(winRemoteSet adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.excute_button_actionPerformed(e);
  }
}
