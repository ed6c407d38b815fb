/*
 * Forwards each mouse click on the all-time checkbox to its winDBSetting through
 * time_checkbox_mouseClicked.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winDBSetting_time_checkbox_mouseAdapter extends MouseAdapter {
  winDBSetting adaptee;

  winDBSetting_time_checkbox_mouseAdapter(winDBSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.time_checkbox_mouseClicked(e);
  }
}
