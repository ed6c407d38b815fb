/*
 * A dialog that registers itself as its own window listener and disposes itself when it is
 * deactivated, for example when focus moves to another window. All other window events are
 * ignored.
 */
package powerview;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

class MyDialog extends JDialog implements WindowListener
{
	MyDialog(JDialog parent)
	{
		super(parent);
	    addWindowListener(this); 
	}
	MyDialog()
	{
	    addWindowListener(this); 
	}
      public void windowOpened(WindowEvent event) {  }

      public void windowActivated(WindowEvent event) {  }

      public void windowDeactivated(WindowEvent event) {
          dispose();
      }

      public void windowIconified(WindowEvent event) {  }

      public void windowDeiconified(WindowEvent event) {  }

      public void windowClosed(WindowEvent event) {  }

      public void windowClosing(WindowEvent event) {  }
}
