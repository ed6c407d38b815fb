/*
 * Passes each mouse click on the user combo box to opuser_ComboBox_mouseClicked on the winLogin
 * given at construction.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class winLogin_opuser_ComboBox_mouseAdapter extends MouseAdapter
{
    winLogin adaptee;

    winLogin_opuser_ComboBox_mouseAdapter(winLogin adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.opuser_ComboBox_mouseClicked(e);
    }
}
