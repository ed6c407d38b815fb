/*
 * Forwards each action event from the cancel button to its winConnect through
 * cancel_button_actionPerformed.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class winConnect_cancel_button_actionAdapter implements ActionListener {
  winConnect adaptee;

  winConnect_cancel_button_actionAdapter(winConnect adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancel_button_actionPerformed(e);
  }
}
