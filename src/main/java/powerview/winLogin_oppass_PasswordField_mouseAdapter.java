/*
 * Passes each mouse click on the password field to oppass_PasswordField_mouseClicked on the
 * winLogin given at construction.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winLogin_oppass_PasswordField_mouseAdapter extends MouseAdapter
{
    winLogin adaptee;

    winLogin_oppass_PasswordField_mouseAdapter(winLogin adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.oppass_PasswordField_mouseClicked(e);
    }
}
