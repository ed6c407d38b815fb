/*
 * Forwards mouse clicks on the CANCEL button to the winSeriesSet_Real dialog supplied at
 * construction time.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winSeriesSet_Real_cancel_button_mouseAdapter extends MouseAdapter
{
  winSeriesSet_Real adaptee;

  winSeriesSet_Real_cancel_button_mouseAdapter(winSeriesSet_Real adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.cancel_button_mouseClicked(e);
  }
}
