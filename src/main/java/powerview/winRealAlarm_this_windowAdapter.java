/*
 * Passes the window-closing event of the winRealAlarm given at construction to its
 * this_windowClosing method.
 */
package powerview;

import java.awt.event.WindowEvent;

class winRealAlarm_this_windowAdapter extends java.awt.event.WindowAdapter
{
    private winRealAlarm adaptee;
    winRealAlarm_this_windowAdapter(winRealAlarm adaptee)
    {
        this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent windowEvent)
    {
        adaptee.this_windowClosing(windowEvent);
    }
}
