/*
 * Forwards mouse clicks on the CANCEL button to the winUserSetting dialog given at construction
 * time.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winUserSetting_cancel_button_mouseAdapter extends MouseAdapter
{
  winUserSetting adaptee;

  winUserSetting_cancel_button_mouseAdapter(winUserSetting adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.cancel_button_mouseClicked(e);
  }
}
