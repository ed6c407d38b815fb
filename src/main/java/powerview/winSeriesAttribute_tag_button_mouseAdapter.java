/*
 * Forwards mouse clicks on the tag button to the winSeriesAttribute dialog it was built with,
 * holding only that reference.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winSeriesAttribute_tag_button_mouseAdapter extends MouseAdapter
{
  winSeriesAttribute adaptee;

  winSeriesAttribute_tag_button_mouseAdapter(winSeriesAttribute adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.tag_button_mouseClicked(e);
  }
}
