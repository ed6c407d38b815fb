/*
 * Forwards each Cancel click from a winAlarmAck dialog to that dialog's
 * cancel_button_actionPerformed handler, using the dialog reference given at construction.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class winAlarmAck_cancel_button_actionAdapter implements ActionListener
{
    winAlarmAck adaptee;

    winAlarmAck_cancel_button_actionAdapter(winAlarmAck adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cancel_button_actionPerformed(e);
    }
}
