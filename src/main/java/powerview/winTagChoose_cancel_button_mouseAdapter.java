/*
 * Forwards mouse clicks on the Cancel button to the winTagChoose dialog supplied at construction
 * time.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winTagChoose_cancel_button_mouseAdapter extends MouseAdapter
{
  winTagChoose adaptee;

  winTagChoose_cancel_button_mouseAdapter(winTagChoose adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.cancel_button_mouseClicked(e);
  }
}
