/*
 * Passes mouse clicks on winReport's cancel button to cancel_button_mouseClicked, which exits the
 * program.
 */
package powerview;

import java.awt.event.MouseEvent;

class winReport_cancel_button_mouseAdapter extends java.awt.event.MouseAdapter {
  winReport adaptee;

  winReport_cancel_button_mouseAdapter(winReport adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.cancel_button_mouseClicked(e);
  }
}
