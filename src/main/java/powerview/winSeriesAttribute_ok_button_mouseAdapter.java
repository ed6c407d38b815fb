/*
 * Passes mouse clicks on winSeriesAttribute's OK button to that dialog's ok_button_mouseClicked
 * handler.
 */
package powerview;

import java.awt.event.MouseEvent;

class winSeriesAttribute_ok_button_mouseAdapter extends java.awt.event.MouseAdapter {
  winSeriesAttribute adaptee;

  winSeriesAttribute_ok_button_mouseAdapter(winSeriesAttribute adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.ok_button_mouseClicked(e);
  }
}
