package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A MouseAdapter for PowerViewSysAlarm that can trigger the menu.
 */
class PowerViewSysAlarmClosure extends MouseAdapter {
    /**
     * The PowerViewSysAlarm whose menu is shown.
     */
    private final PowerViewSysAlarm owner;

    /**
     * Install as a mouse listener on the alarm view.
     */
    PowerViewSysAlarmClosure(PowerViewSysAlarm alarm) {
        this.owner = alarm;
    }

    /**
     * @see java.awt.event.MouseListener#mouseClicked
     */
    public void mouseClicked(MouseEvent e) {
        // isMetaDown is true for the right button, so only right-clicks open the menu.
        if (e.isMetaDown()) {
            owner.showMenu(e);
        }
    }
}
