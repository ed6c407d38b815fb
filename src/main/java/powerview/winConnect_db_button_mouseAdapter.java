/*
 * Forwards each mouse click on the database checkbox to its winConnect through
 * db_button_mouseClicked.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winConnect_db_button_mouseAdapter extends MouseAdapter {
  winConnect adaptee;

  winConnect_db_button_mouseAdapter(winConnect adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.db_button_mouseClicked(e);
  }
}
