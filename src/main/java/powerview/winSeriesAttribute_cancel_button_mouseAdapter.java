/*
 * Passes mouse clicks on winSeriesAttribute's CANCEL button to that dialog's
 * cancel_button_mouseClicked handler.
 */
package powerview;

import java.awt.event.MouseEvent;

class winSeriesAttribute_cancel_button_mouseAdapter extends java.awt.event.MouseAdapter {
  winSeriesAttribute adaptee;

  winSeriesAttribute_cancel_button_mouseAdapter(winSeriesAttribute adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.cancel_button_mouseClicked(e);
  }
}
