/*
 * Builds a fixed-size login dialog with a user combo box, a password field, a red message label
 * and OK and Cancel buttons, all placed at absolute pixel positions. Each full constructor calls
 * jbInit to lay out and wire the components, then pack to size the window. An exception during
 * setup is printed, and the dialog is left as far as it got. Events from the buttons, the combo
 * box and the password field reach this class through one small adapter object each, which calls
 * the matching package-private handler method at the end of the class.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

public class winLogin extends JDialog
{
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    /**
     * Password input. It and the combo box below are the two inputs the handlers can read.
     */
    JPasswordField oppass_PasswordField = new JPasswordField();
    JButton button_ok = new JButton();
    JButton button_cancel = new JButton();
    JComboBox opuser_ComboBox = new JComboBox();
    /**
     * Starts with no text and draws in red between the fields and the buttons.
     */
    JLabel msg_label = new JLabel();

    /**
     * The modal argument goes to super, but jbInit later calls setModal(true), so the dialog ends
     * up modal whatever is passed here.
     */
    public winLogin(Frame frame, String title, boolean modal)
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

    public winLogin(Dialog frame, String title, boolean modal)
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

    /**
     * The empty title and the non-modal flag do not last, because jbInit sets the title to "Login
     * Window" and makes the dialog modal.
     */
    public winLogin(Dialog parent)
    {
        this(parent, "", false);
    }

    public winLogin(Frame parent)
    {
        this(parent, "", false);
    }

    private void jbInit() throws Exception
    {
        jLabel1.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel1.setOpaque(false);
        jLabel1.setRequestFocusEnabled(true);
        jLabel1.setToolTipText("");
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Name:");
        jLabel1.setBounds(new Rectangle(15, 20, 76, 22));
        this.setFont(new java.awt.Font("Arial", 0, 12));
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Login Window");
        // With no layout manager, each child is shown only at the bounds given by its own
        // setBounds call. A child added without bounds has zero size.
        panel1.setLayout(null);
        jLabel2.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel2.setToolTipText("");
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setHorizontalTextPosition(SwingConstants.TRAILING);
        jLabel2.setText("Password:");
        jLabel2.setBounds(new Rectangle(15, 50, 76, 22));
        oppass_PasswordField.setFont(new java.awt.Font("Arial", 0, 12));
        oppass_PasswordField.setToolTipText("");
        oppass_PasswordField.setText("");
        oppass_PasswordField.setBounds(new Rectangle(105, 52, 197, 22));
        // The mouse adapter and the focus adapter both route their events back to this dialog's
        // handler methods.
        oppass_PasswordField.addMouseListener(new winLogin_oppass_PasswordField_mouseAdapter(this));
        oppass_PasswordField.addFocusListener(new winLogin_oppass_PasswordField_focusAdapter(this));
        button_ok.setBounds(new Rectangle(67, 108, 74, 24));
        button_ok.setFont(new java.awt.Font("Arial", 0, 12));
        button_ok.setText("OK");
        button_ok.addActionListener(new winLogin_button_ok_actionAdapter(this));
        button_cancel.setBounds(new Rectangle(177, 108, 74, 24));
        button_cancel.setFont(new java.awt.Font("Arial", 0, 12));
        button_cancel.setSelected(false);
        button_cancel.setText("Cancel");
        button_cancel.addActionListener(new
                                        winLogin_button_cancel_actionAdapter(this));
        opuser_ComboBox.setEnabled(true);
        opuser_ComboBox.setFont(new java.awt.Font("Arial", 0, 12));
        opuser_ComboBox.setBounds(new Rectangle(105, 21, 197, 22));
        opuser_ComboBox.addMouseListener(new winLogin_opuser_ComboBox_mouseAdapter(this));
        panel1.setFont(new java.awt.Font("Arial", 0, 12));
        panel1.setMaximumSize(new Dimension(315, 140));
        panel1.setMinimumSize(new Dimension(315, 140));
        panel1.setOpaque(false);
        // Because panel1 has no layout manager, pack can size the dialog only from this explicit
        // preferred size. The width of 320 leaves a margin to the right of the fields, which end
        // at x=302 (105+197).
        panel1.setPreferredSize(new Dimension(320, 140));
        this.setResizable(false);
        panel1.setRequestFocusEnabled(true);
        panel1.setToolTipText("");
        panel1.setVerifyInputWhenFocusTarget(true);
        msg_label.setFont(new java.awt.Font("Arial", 0, 12));
        msg_label.setForeground(Color.red);
        msg_label.setHorizontalAlignment(SwingConstants.CENTER);
        msg_label.setBounds(new Rectangle(30, 81, 266, 22));
        panel1.add(msg_label, null);
        panel1.add(button_cancel, null);
        panel1.add(button_ok, null);
        panel1.add(jLabel1, null);
        panel1.add(jLabel2, null);
        panel1.add(opuser_ComboBox, null);
        panel1.add(oppass_PasswordField, null);
        // panel1 fills the content pane's centre, so its preferred size decides the size that pack
        // gives the dialog.
        this.getContentPane().add(panel1, BorderLayout.CENTER);

    }

    /**
     * Called by winLogin_button_ok_actionAdapter when OK is pressed.
     */
    void button_ok_actionPerformed(ActionEvent e)
    {

    }

    /**
     * Called by winLogin_button_cancel_actionAdapter when Cancel is pressed.
     */
    void button_cancel_actionPerformed(ActionEvent e)
    {

    }

    /**
     * Called by winLogin_opuser_ComboBox_mouseAdapter on a mouse click over the user combo box.
     */
    void opuser_ComboBox_mouseClicked(MouseEvent e)
    {
    }

    /**
     * Called by winLogin_oppass_PasswordField_focusAdapter each time the password field gains
     * focus.
     */
    void oppass_PasswordField_focusGained(FocusEvent e)
    {
    }

    /**
     * Called by winLogin_oppass_PasswordField_mouseAdapter on a mouse click in the password field.
     */
    void oppass_PasswordField_mouseClicked(MouseEvent e)
    {
    }
}
