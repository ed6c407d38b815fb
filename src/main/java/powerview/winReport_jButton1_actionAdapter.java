/*
 * Forwards action events from winReport's query button to its query_actionPerformed, holding the
 * window privately.
 */
package powerview;

import java.awt.event.ActionEvent;

class winReport_jButton1_actionAdapter implements java.awt.event.ActionListener {
  private winReport adaptee;
  winReport_jButton1_actionAdapter(winReport adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.query_actionPerformed(e);
  }
}
