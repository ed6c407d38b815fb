/*
 * Forwards each state change of the A radio button to its winConnect through
 * jRadioButton_Single_stateChanged.
 */
package powerview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class winConnect_jRadioButton_Single_changeAdapter implements ChangeListener {
  winConnect adaptee;

  winConnect_jRadioButton_Single_changeAdapter(winConnect adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jRadioButton_Single_stateChanged(e);
  }
}
