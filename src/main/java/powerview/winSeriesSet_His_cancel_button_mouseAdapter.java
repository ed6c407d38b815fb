/*
 * Forwards mouse clicks on the CANCEL button to the winSeriesSet_His dialog supplied at
 * construction time.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winSeriesSet_His_cancel_button_mouseAdapter extends MouseAdapter
{
  winSeriesSet_His adaptee;

  winSeriesSet_His_cancel_button_mouseAdapter(winSeriesSet_His adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.cancel_button_mouseClicked(e);
  }
}
