/*
 * Forwards mouse clicks on the OK button to the winUserSetting dialog given at construction time.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winUserSetting_ok_button_mouseAdapter extends MouseAdapter
{
  winUserSetting adaptee;

  winUserSetting_ok_button_mouseAdapter(winUserSetting adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.ok_button_mouseClicked(e);
  }
}
