/*
 * Lays out a query dialog: a bordered top bar with Start and End text fields, a combo box and a
 * Query button, and below it a split pane with a left and a right panel. The top bar uses XYLayout
 * with a fixed x, y, width and height for each control. The outer panels use BorderLayout, so the
 * split pane takes whatever space the bar leaves in the 810 by 450 preferred area.
 */
package powerview;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class winHisAlarm extends JDialog {
    JPanel panel1 = new JPanel();
    JPanel query_panel = new JPanel();
    TitledBorder titledBorder1;
    JLabel start_label = new JLabel();
    TitledBorder titledBorder2;
    XYLayout xYLayout1 = new XYLayout();
    JTextField start_text = new JTextField();
    JLabel end_label = new JLabel();
    JTextField end_text = new JTextField();
    JButton query_button = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JSplitPane jSplitPane1 = new JSplitPane();
    JPanel group_panel = new JPanel();
    JPanel alarm_panel = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JComboBox type_combobox = new JComboBox();

    /**
     * Builds the components and packs; a failure while building is printed and the partly built
     * dialog still exists.
     */
    public winHisAlarm(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No owner frame, an empty title and non-modal.
     */
    public winHisAlarm() {
        this(null, "", false);
    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder("");
        titledBorder2 = new TitledBorder("");
        panel1.setLayout(borderLayout1);
        // pack sizes the dialog to this fixed 810 by 450. Inside it the query bar takes its own
        // height at the top and the split pane gets the remainder.
        panel1.setPreferredSize(new Dimension(810, 450));
        query_panel.setBorder(titledBorder2);
        query_panel.setLayout(xYLayout1);
        start_label.setText("Start");
        start_text.setText("");
        end_label.setText("End");
        end_text.setText("");
        query_button.setText("Query");
        query_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                query_button_actionPerformed(e);
            }
        });
        jPanel1.setLayout(borderLayout2);
        alarm_panel.setLayout(borderLayout3);
        group_panel.setLayout(borderLayout4);
        this.getContentPane().add(panel1);
        panel1.add(query_panel, BorderLayout.NORTH);
        // Each XYConstraints gives x, y, width and height, so the order of adds does not affect
        // placement. Left to right the row runs: Start label at 3, start field 62 to 174, End
        // label at 187, end field 255 to 376, combo 388 to 479 and Query button 493 to 571.
        query_panel.add(start_text, new XYConstraints(62, 4, 112, 27));
        query_panel.add(end_label, new XYConstraints(187, 4, 56, 27));
        query_panel.add(start_label, new XYConstraints(3, 4, 58, 27));
        query_panel.add(query_button, new XYConstraints(493, 2, 78, 27));
        query_panel.add(end_text, new XYConstraints(255, 4, 121, 27));
        query_panel.add(type_combobox, new XYConstraints(388, 5, 91, 24));
        panel1.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jSplitPane1, BorderLayout.CENTER);
        // The two panels become the split pane's left and right sides, each with a BorderLayout so
        // that a single added child would fill it.
        jSplitPane1.add(group_panel, JSplitPane.LEFT);
        jSplitPane1.add(alarm_panel, JSplitPane.RIGHT);

    }

    void query_button_actionPerformed(ActionEvent e) {

    }
}
