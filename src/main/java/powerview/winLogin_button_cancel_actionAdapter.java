/*
 * Passes each Cancel button action event, unchanged, to button_cancel_actionPerformed on the
 * winLogin given at construction.
 */
package powerview;

import java.awt.event.ActionEvent;

class winLogin_button_cancel_actionAdapter implements java.awt.event.ActionListener
{
    winLogin adaptee;

    winLogin_button_cancel_actionAdapter(winLogin adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.button_cancel_actionPerformed(e);
    }
}
