/*
 * Swing dialog laid out with absolute coordinates, showing a group selector, read-only description
 * and output fields, a scrollable note area, and Ok and Cancel buttons. Each button reports clicks
 * through its own adapter class, which calls the matching package-private handler here. All four
 * constructors build and pack the same layout; the one-argument forms pass an empty title and
 * modal true.
 */
package powerview;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class winAlarmAck extends JDialog
{
    JPanel panel1 = new JPanel();
    JLabel alarm_point_label = new JLabel();
    JLabel note_label = new JLabel();
    JTextField alarm_point_text = new JTextField();
    JLabel alarm_output_label = new JLabel();
    JTextField output_text = new JTextField();
    JButton ok_button = new JButton();
    JButton cancel_button = new JButton();
    JLabel group_label = new JLabel();
    JComboBox group_combobox = new JComboBox();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea note_text = new JTextArea();
    JTextArea note_field = new JTextArea();

    public winAlarmAck(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        // If jbInit throws, the stack trace is printed and pack() is skipped, so the dialog keeps
        // whatever partial content it had.
        try
        {
            jbInit();
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public winAlarmAck(Dialog frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            jbInit();
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public winAlarmAck(Frame parent)
    {
        // Delegates to the three-argument constructor with an empty title and modal set to true.
        this(parent, "", true);
    }

    public winAlarmAck(Dialog parent)
    {
        this(parent, "", true);
    }

    private void jbInit() throws Exception
    {
        // With a null layout, each child is placed only by its own setBounds call. There is also
        // no layout manager to report a size, so pack() uses the preferred size set here: 330 by
        // 220, plus the dialog's decorations.
        panel1.setLayout(null);
        panel1.setPreferredSize(new Dimension(330, 220));
        this.setResizable(false);
        alarm_point_label.setText("Description");
        alarm_point_label.setBounds(new Rectangle(4, 49, 78, 24));
        note_label.setText("Note");
        note_label.setBounds(new Rectangle(8, 115, 67, 25));
        alarm_point_text.setEditable(false);
        alarm_point_text.setText("");
        alarm_point_text.setBounds(new Rectangle(77, 49, 147, 24));
        alarm_output_label.setBounds(new Rectangle(4, 82, 58, 27));
        alarm_output_label.setText("Output");
        output_text.setEditable(false);
        output_text.setText("");
        output_text.setBounds(new Rectangle(76, 84, 147, 24));
        // Buttons sit in a right-hand column: Ok spans x 242 to 322 and Cancel spans x 243 to 322,
        // inside the 330-pixel panel. Labels start at x 4 to 8, and fields start near x 76.
        ok_button.setBounds(new Rectangle(242, 13, 80, 28));
        ok_button.setText("Ok");
        ok_button.addActionListener(new winAlarmAck_ok_button_actionAdapter(this));
        cancel_button.setText("Cancel");
        cancel_button.addActionListener(new winAlarmAck_cancel_button_actionAdapter(this));
        cancel_button.setBounds(new Rectangle(243, 47, 79, 28));
        group_label.setText("Group");
        group_label.setBounds(new Rectangle(4, 14, 64, 17));
        group_combobox.setBounds(new Rectangle(76, 14, 149, 24));
        // The scroll pane runs from y 120 to 213, just inside the 220-pixel panel height.
        jScrollPane1.setBounds(new Rectangle(78, 120, 147, 93));
        note_text.setText("");
        note_field.setText("");
        this.getContentPane().add(panel1);
        panel1.add(group_label, null);
        panel1.add(group_combobox, null);
        panel1.add(note_label, null);
        panel1.add(jScrollPane1, null);
        // The viewport shows note_field, so that is the area where notes are typed.
        jScrollPane1.getViewport().add(note_field, null);
        panel1.add(output_text, null);
        panel1.add(alarm_point_text, null);
        panel1.add(ok_button, null);
        panel1.add(cancel_button, null);
        panel1.add(alarm_point_label, null);
        panel1.add(alarm_output_label, null);
    }

    /**
     * Invoked by winAlarmAck_ok_button_actionAdapter on each Ok click; it is package-private so
     * that the adapter in the same package can reach it.
     */
    void ok_button_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Invoked by winAlarmAck_cancel_button_actionAdapter on each Cancel click, with the same
     * package-private access as the Ok handler.
     */
    void cancel_button_actionPerformed(ActionEvent e)
    {
    }
}
