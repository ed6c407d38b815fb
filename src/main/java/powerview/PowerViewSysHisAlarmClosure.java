package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A MouseAdapter for PowerViewSysHisAlarm that can trigger the menu.
 */
class PowerViewSysHisAlarmClosure extends MouseAdapter {
    /**
     * The PowerViewSysHisAlarm whose menu is shown.
     */
    private final PowerViewSysHisAlarm owner;

    /**
     * Install as a mouse listener on the history alarm view.
     */
    PowerViewSysHisAlarmClosure(PowerViewSysHisAlarm alarm) {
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
