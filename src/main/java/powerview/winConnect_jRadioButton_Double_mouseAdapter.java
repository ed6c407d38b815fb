/*
 * Forwards each mouse click on the A<->B radio button to its winConnect, which enables the B
 * field.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winConnect_jRadioButton_Double_mouseAdapter extends MouseAdapter {
  winConnect adaptee;

  winConnect_jRadioButton_Double_mouseAdapter(winConnect adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jRadioButton_Double_mouseClicked(e);
  }
}
