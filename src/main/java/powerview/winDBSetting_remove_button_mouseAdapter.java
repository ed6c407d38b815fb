/*
 * Forwards each mouse click on the OK button to its winDBSetting through
 * remove_button_mouseClicked.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winDBSetting_remove_button_mouseAdapter extends MouseAdapter {
  winDBSetting adaptee;

  winDBSetting_remove_button_mouseAdapter(winDBSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.remove_button_mouseClicked(e);
  }
}
