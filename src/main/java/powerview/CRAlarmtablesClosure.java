/*
 * Passes right-clicks on the alarm tables to the owning cRAlarmtables so it can show its menu;
 * other clicks do nothing.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CRAlarmtablesClosure extends MouseAdapter {
   private final cRAlarmtables owner;

   CRAlarmtablesClosure(cRAlarmtables alarmtables) {
      this.owner = alarmtables;
   }

   public void mouseClicked(MouseEvent e) {
      // right click opens the context menu
      if(e.isMetaDown()) {
         owner.showMenu(e);
      }

   }
}
