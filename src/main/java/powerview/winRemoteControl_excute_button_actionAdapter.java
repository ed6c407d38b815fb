/*
 * Forwards each action event from the Execute button to excute_button_actionPerformed on the
 * winRemoteControl instance given at construction.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class winRemoteControl_excute_button_actionAdapter implements ActionListener {
  winRemoteControl adaptee;

  winRemoteControl_excute_button_actionAdapter(winRemoteControl adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.excute_button_actionPerformed(e);
  }
}
