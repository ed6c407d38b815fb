/*
 * Builds a modal dialog for connection settings: address fields for server A and server B, a
 * run-way choice between A alone and A<->B, a database-mode checkbox and a database server
 * address, with Ok and Cancel buttons. Components sit at fixed pixel bounds inside null-layout
 * panels, assembled once in jbInit. Each listener is a separate adapter class that forwards its
 * event to a package-private handler here. Clicking the A radio button disables the B address
 * field, clicking A<->B enables it, and clicking the checkbox sets the database address field's
 * enabled state to match the checkbox.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class winConnect extends JDialog {
  JPanel panel1 = new JPanel();
  JLabel ip_label = new JLabel();
  JTextField ip_text = new JTextField();
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  JLabel ip_label1 = new JLabel();
  JTextField ip_text_b = new JTextField();
  ButtonGroup buttonGroup1 = new ButtonGroup();
  JRadioButton jRadioButton_Single = new JRadioButton();
  JRadioButton jRadioButton_Double = new JRadioButton();
  JLabel jLabel_runway = new JLabel();
  JLabel db_label = new JLabel();
  JTextField dbip_text = new JTextField();
  JPanel jPanel1 = new JPanel();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  JLabel image_label = new JLabel();
  JCheckBox db_button = new JCheckBox();
  JLabel db_label1 = new JLabel();

  /**
   * An exception from jbInit is printed, not thrown, and pack is then skipped, so the caller can
   * get a partly built dialog.
   */
  public winConnect(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public winConnect() {
    // Has no owner and asks for non-modal, but jbInit sets modal regardless.
    this(null, "DAPViewer", false);
  }
  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"Connect to DAP Server");
    titledBorder2 = new TitledBorder("");
    // Overrides the modal flag passed to the constructor, so every instance is modal.
    this.setModal(true);
    panel1.setLayout(null);
    // With a null layout the panel computes no size of its own, so this preferred size is what
    // pack uses for the window.
    panel1.setPreferredSize(new Dimension(400, 320));
    ip_label.setToolTipText("");
    ip_label.setText("DAP Server IP (A):");
    ip_label.setBounds(new Rectangle(16, 34, 90, 16));
    ip_text.setText("");
    ip_text.setBounds(new Rectangle(130, 25, 186, 29));
    ok_button.setBounds(new Rectangle(79, 286, 91, 29));
    ok_button.setText("Ok");
    ok_button.addActionListener(new winConnect_ok_button_actionAdapter(this));
    cancel_button.setText("Cancel");
    cancel_button.addActionListener(new winConnect_cancel_button_actionAdapter(this));
    cancel_button.setBounds(new Rectangle(215, 287, 91, 29));
    ip_label1.setBounds(new Rectangle(18, 66, 94, 35));
    ip_label1.setText("DAP Server IP (B):");
    ip_text_b.setBounds(new Rectangle(130, 67, 186, 29));
    ip_text_b.setText("");
    // Starts disabled to match the A button, which is selected on the next line.
    ip_text_b.setEnabled(false);
    jRadioButton_Single.setSelected(true);
    jRadioButton_Single.setText("A");
    jRadioButton_Single.setBounds(new Rectangle(132, 105, 77, 29));
    // The B field's enabled state follows mouse clicks on these buttons, so selecting one by
    // keyboard leaves that field unchanged.
    jRadioButton_Single.addMouseListener(new winConnect_jRadioButton_Single_mouseAdapter(this));
    jRadioButton_Single.addChangeListener(new winConnect_jRadioButton_Single_changeAdapter(this));
    jRadioButton_Double.setText("A<->B");
    jRadioButton_Double.setBounds(new Rectangle(224, 104, 89, 30));
    jRadioButton_Double.addMouseListener(new winConnect_jRadioButton_Double_mouseAdapter(this));
    jRadioButton_Double.addChangeListener(new winConnect_jRadioButton_Double_changeAdapter(this));
    jLabel_runway.setText("RunWay:");
    jLabel_runway.setBounds(new Rectangle(18, 103, 85, 35));
    db_label.setText("DB Server IP:");
    db_label.setBounds(new Rectangle(17, 176, 95, 34));
    dbip_text.setBounds(new Rectangle(131, 179, 186, 29));
    dbip_text.setText("");
    jPanel1.setBorder(titledBorder1);
    // The bordered group starts at y=57, just below the 55-pixel-high image label across the top.
    jPanel1.setBounds(new Rectangle(23, 57, 343, 223));
    jPanel1.setLayout(null);
    image_label.setBounds(new Rectangle(0, 1, 400, 55));
    db_button.setText("Local Database");
    db_button.setBounds(new Rectangle(133, 143, 152, 29));
    db_button.addMouseListener(new winConnect_db_button_mouseAdapter(this));
    db_label1.setBounds(new Rectangle(18, 140, 95, 35));
    db_label1.setText("DB Way:");
    jPanel1.add(jRadioButton_Single, null);
    jPanel1.add(jLabel_runway, null);
    jPanel1.add(ip_label1, null);
    jPanel1.add(ip_label, null);
    jPanel1.add(ip_text, null);
    jPanel1.add(ip_text_b, null);
    jPanel1.add(jRadioButton_Double, null);
    jPanel1.add(db_label, null);
    jPanel1.add(dbip_text, null);
    jPanel1.add(db_label1, null);
    jPanel1.add(db_button, null);
    panel1.add(ok_button, null);
    panel1.add(cancel_button, null);
    panel1.add(image_label, null);
    panel1.add(jPanel1, null);
    // The group keeps only one of A and A<->B selected at a time.
    buttonGroup1.add(jRadioButton_Single);
    buttonGroup1.add(jRadioButton_Double);
    this.getContentPane().add(panel1, BorderLayout.CENTER);
  }

  void ok_button_actionPerformed(ActionEvent e) {
  }

  void cancel_button_actionPerformed(ActionEvent e) {
  }

  void jRadioButton_Single_stateChanged(ChangeEvent e) {

  }

  void jRadioButton_Double_stateChanged(ChangeEvent e) {

  }

  void jRadioButton_Single_mouseClicked(MouseEvent e) {
    ip_text_b.setEnabled(false);
  }

  void jRadioButton_Double_mouseClicked(MouseEvent e) {

    ip_text_b.setEnabled(true);
  }

  /**
   * Reads the checkbox's selection on each click, enabling the database address field only while
   * it is checked.
   */
  void db_button_mouseClicked(MouseEvent e) {
    //checked
    if (db_button.isSelected())
      dbip_text.setEnabled(true);
    else{
      dbip_text.setEnabled(false);
    }
  }
}
