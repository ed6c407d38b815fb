/*
 * Forwards each mouse click on the A radio button to its winConnect, which disables the B field.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winConnect_jRadioButton_Single_mouseAdapter extends MouseAdapter {
  winConnect adaptee;

  winConnect_jRadioButton_Single_mouseAdapter(winConnect adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jRadioButton_Single_mouseClicked(e);
  }
}
