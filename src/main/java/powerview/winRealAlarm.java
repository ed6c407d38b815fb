/*
 * Builds a dialog whose content is a split pane with a group panel on the left and an alarm panel
 * on the right, each using BorderLayout. When the window closes, its screen position is saved in a
 * static field that every instance shares.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class winRealAlarm extends JDialog {
    static Point po = new Point(0, 0);
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JSplitPane jSplitPane1 = new JSplitPane();
    JPanel group_panel = new JPanel();
    JPanel alarm_panel = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();

    public winRealAlarm(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public winRealAlarm() {
        this(null, "", false);
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        // Since panel1 is the only child of the content pane, this 810x450 size decides what
        // pack() makes the dialog.
        panel1.setPreferredSize(new Dimension(810, 450));
        alarm_panel.setLayout(borderLayout3);
        group_panel.setLayout(borderLayout4);
        this.addWindowListener(new winRealAlarm_this_windowAdapter(this));
        this.getContentPane().add(panel1);
        panel1.add(jSplitPane1, BorderLayout.CENTER);
        jSplitPane1.add(group_panel, JSplitPane.LEFT);
        jSplitPane1.add(alarm_panel, JSplitPane.RIGHT);
    }

    void this_windowClosing(WindowEvent e) {
        po = getLocation();
    }
}
