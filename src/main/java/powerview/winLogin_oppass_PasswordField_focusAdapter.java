/*
 * Passes each focus-gained event of the password field to oppass_PasswordField_focusGained on the
 * winLogin given at construction.
 */
package powerview;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class winLogin_oppass_PasswordField_focusAdapter extends FocusAdapter
{
    winLogin adaptee;

    winLogin_oppass_PasswordField_focusAdapter(winLogin adaptee)
    {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e)
    {
        adaptee.oppass_PasswordField_focusGained(e);
    }
}
