/*
 * Builds a fixed 450 by 295 dialog with absolute positioning: a Quit button at the top right, a
 * titled panel on the left holding four horizontal boxes stacked as rows, and a read-only message
 * area across the bottom. All geometry comes from explicit setBounds calls because both panels use
 * a null layout, and the constructor packs the dialog around the outer panel's fixed size.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class winGroupControl extends JDialog {
    JPanel jPanel1 = new JPanel();
    JButton quit_button = new JButton();
    JPanel jPanel2 = new JPanel();
    TitledBorder titledBorder1;
    JTextArea message_text = new JTextArea();
    TitledBorder titledBorder2;
    Box box1;
    Box box2;
    Box box3;
    JButton button_g1 = new JButton();
    Box box4;
    Box box5;

    /**
     * Builds the components, then packs; an exception during building is printed and the partly
     * built dialog is still returned.
     */
    public winGroupControl(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the title "Group Switch" and is not modal.
     */
    public winGroupControl(Frame parent) {
        this(parent, "Group Switch", false);
    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder("");
        titledBorder2 = new TitledBorder("");
        box1 = Box.createHorizontalBox();
        box2 = Box.createHorizontalBox();
        box3 = Box.createHorizontalBox();
        box4 = Box.createHorizontalBox();
        box5 = Box.createHorizontalBox();
        jPanel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        // Setting minimum, preferred and maximum to the same size matters because a null layout
        // cannot compute a preferred size from its children, so pack relies on this value.
        jPanel1.setMaximumSize(new Dimension(450, 295));
        jPanel1.setMinimumSize(new Dimension(450, 295));
        jPanel1.setPreferredSize(new Dimension(450, 295));
        setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        setResizable(false);
        // With no layout manager, each child appears only where its setBounds puts it.
        jPanel1.setLayout(null);
        quit_button.setBounds(new Rectangle(350, 12, 89, 29));
        quit_button.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        quit_button.setText("Quit");
        quit_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                quit_button_actionPerformed(e);
            }
        });
        jPanel2.setEnabled(false);
        jPanel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jPanel2.setBorder(titledBorder2);
        // Placed at y 13 with height 188, the panel ends at y 201, just above the message area,
        // which starts at y 210.
        jPanel2.setBounds(new Rectangle(10, 13, 331, 188));
        jPanel2.setLayout(null);
        message_text.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        message_text.setDoubleBuffered(true);
        message_text.setToolTipText("");
        message_text.setEditable(false);
        message_text.setSelectionStart(0);
        message_text.setText("");
        message_text.setBounds(new Rectangle(9, 210, 433, 79));
        // The boxes are 32 pixels high at y 7, 53, 100 and 146 inside the 188-high titled panel,
        // about 46 pixels apart.
        box1.setBounds(new Rectangle(10, 7, 310, 32));
        box3.setBackground(UIManager.getColor("window"));
        box3.setBounds(new Rectangle(10, 53, 310, 32));
        box4.setBounds(new Rectangle(10, 100, 310, 32));
        box5.setBounds(new Rectangle(10, 146, 310, 32));
        box2.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        button_g1.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel2.add(box1, null);
        jPanel2.add(box3, null);
        jPanel2.add(box4, null);
        jPanel2.add(box5, null);
        jPanel1.add(quit_button, null);
        jPanel1.add(message_text, null);
        jPanel1.add(jPanel2, null);

    }

    void quit_button_actionPerformed(ActionEvent e) {

    }

}
