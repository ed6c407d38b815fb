/*
 * Forwards mouse clicks on the OK button to the winSeriesSet_Com dialog given at construction
 * time.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winSeriesSet_Com_ok_button_mouseAdapter extends MouseAdapter
{
  winSeriesSet_Com adaptee;

  winSeriesSet_Com_ok_button_mouseAdapter(winSeriesSet_Com adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.ok_button_mouseClicked(e);
  }
}
