/*
 * Passes each OK button action event, unchanged, to button_ok_actionPerformed on the winLogin
 * given at construction.
 */
package powerview;

import java.awt.event.ActionEvent;

class winLogin_button_ok_actionAdapter implements java.awt.event.ActionListener
{
    winLogin adaptee;

    winLogin_button_ok_actionAdapter(winLogin adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.button_ok_actionPerformed(e);
    }
}
