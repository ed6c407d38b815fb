/*
 * Forwards each mouse click on the Close button to its winDBSetting through
 * close_button_mouseClicked.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winDBSetting_close_button_mouseAdapter extends MouseAdapter {
  winDBSetting adaptee;

  winDBSetting_close_button_mouseAdapter(winDBSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.close_button_mouseClicked(e);
  }
}
