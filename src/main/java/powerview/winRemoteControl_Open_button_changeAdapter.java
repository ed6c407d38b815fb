/*
 * Forwards every change event from the Open radio button, including rollover and press, to
 * Open_button_stateChanged on the stored dialog.
 */
package powerview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class winRemoteControl_Open_button_changeAdapter implements ChangeListener {
  winRemoteControl adaptee;

  winRemoteControl_Open_button_changeAdapter(winRemoteControl adaptee) {
    this.adaptee = adaptee;
  }

 
public void stateChanged(ChangeEvent e) {
  adaptee.Open_button_stateChanged(e);
}
}
