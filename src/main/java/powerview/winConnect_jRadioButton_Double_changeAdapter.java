/*
 * Forwards each state change of the A<->B radio button to its winConnect through
 * jRadioButton_Double_stateChanged.
 */
package powerview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class winConnect_jRadioButton_Double_changeAdapter implements ChangeListener {
  winConnect adaptee;

  winConnect_jRadioButton_Double_changeAdapter(winConnect adaptee) {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent e) {
    adaptee.jRadioButton_Double_stateChanged(e);
  }
}
