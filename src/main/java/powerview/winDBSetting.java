/*
 * Builds a dialog of fixed-position components for choosing history records. It has a titled group
 * of type checkboxes (SOE, COS, Alarm, System Event, History Data), a titled time group with an
 * all-time checkbox and start and end text fields, and OK and Close buttons. The three
 * constructors differ only in owner, title and modality, and each runs jbInit and then pack.
 * Clicks on the two buttons and on the time checkbox reach handler methods here through separate
 * mouse-adapter classes.
 */
package powerview;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class winDBSetting extends JDialog {
  JPanel panel1 = new JPanel();
  Border border1;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  JList table_list;
  JButton close_button = new JButton();
  JButton remove_button = new JButton();
  JPanel jPanel1 = new JPanel();
  TitledBorder titledBorder3;
  JPanel jPanel2 = new JPanel();
  TitledBorder titledBorder4;
  JCheckBox hdata_checkbox = new JCheckBox();
  JCheckBox alarm_checkbox = new JCheckBox();
  JCheckBox cos_checkbox = new JCheckBox();
  JCheckBox soe_checkbox = new JCheckBox();
  JCheckBox time_checkbox = new JCheckBox();
  JLabel start_label = new JLabel();
  JLabel end_label = new JLabel();
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();
  JCheckBox sys_checkbox = new JCheckBox();
  /**
   * An exception from jbInit is printed, not thrown, and pack is then skipped.
   */
  public winDBSetting(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The same setup with a Dialog owner, so the window can be opened from another dialog.
   */
  public winDBSetting(Dialog frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public winDBSetting(Frame parent) {
    // Non-modal, with an empty title.
    this(parent, "", false);
  }

  private void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder();
    titledBorder1 = new TitledBorder(border1, "History Data Table");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"History Data Table List");
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"类型");
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"时间");
    panel1.setLayout(null);
    // With the null layout, pack sizes the window from this preferred size; the buttons near y=245
    // sit along its bottom.
    panel1.setPreferredSize(new Dimension(400, 300));
    close_button.setBounds(new Rectangle(224, 245, 85, 31));
    close_button.setSelected(false);
    close_button.setText("Close");
    // The buttons use mouse listeners, so keyboard activation does not reach their handlers.
    close_button.addMouseListener(new winDBSetting_close_button_mouseAdapter(this));
    remove_button.setBounds(new Rectangle(88, 247, 85, 31));
    // remove_button is the one shown with the OK label.
    remove_button.setText("OK");
    remove_button.addMouseListener(new winDBSetting_remove_button_mouseAdapter(this));
    jPanel1.setBorder(titledBorder3);
    // The type group spans y=9 to 109, and the time group starts at y=111 just below it.
    jPanel1.setBounds(new Rectangle(8, 9, 359, 100));
    jPanel1.setLayout(null);
    jPanel2.setBorder(titledBorder4);
    jPanel2.setBounds(new Rectangle(10, 111, 355, 128));
    jPanel2.setLayout(null);
    hdata_checkbox.setText("History Data");
    // Type checkboxes sit in two rows, at y=25 for SOE, COS and Alarm and at y=64 for System Event
    // and History Data.
    hdata_checkbox.setBounds(new Rectangle(142, 64, 99, 26));
    alarm_checkbox.setBounds(new Rectangle(245, 25, 99, 26));
    alarm_checkbox.setSelectedIcon(null);
    alarm_checkbox.setText("Alarm");
    cos_checkbox.setBounds(new Rectangle(142, 25, 85, 26));
    cos_checkbox.setText("COS");
    soe_checkbox.setBounds(new Rectangle(22, 25, 99, 26));
    soe_checkbox.setText("SOE");
    time_checkbox.setText("All the time");
    time_checkbox.setBounds(new Rectangle(18, 18, 83, 25));
    time_checkbox.addMouseListener(new winDBSetting_time_checkbox_mouseAdapter(this));
    start_label.setText("Start");
    start_label.setBounds(new Rectangle(21, 47, 75, 22));
    end_label.setText("End");
    end_label.setBounds(new Rectangle(21, 84, 76, 29));
    jTextField1.setText("jTextField1");
    jTextField1.setBounds(new Rectangle(98, 46, 213, 26));
    jTextField2.setText("jTextField2");
    jTextField2.setBounds(new Rectangle(97, 86, 215, 26));
    sys_checkbox.setText("System Event");
    sys_checkbox.setBounds(new Rectangle(22, 64, 107, 20));
    // Added without a constraint, panel1 takes the center of the content pane's default
    // BorderLayout.
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, null);
    panel1.add(jPanel2, null);
    jPanel2.add(time_checkbox, null);
    jPanel2.add(start_label, null);
    jPanel2.add(jTextField1, null);
    jPanel2.add(jTextField2, null);
    jPanel2.add(end_label, null);
    jPanel1.add(soe_checkbox, null);
    jPanel1.add(cos_checkbox, null);
    jPanel1.add(hdata_checkbox, null);
    jPanel1.add(alarm_checkbox, null);
    jPanel1.add(sys_checkbox, null);
    panel1.add(remove_button, null);
    panel1.add(close_button, null);
  }

  void close_button_mouseClicked(MouseEvent e) {
  }

  void remove_button_mouseClicked(MouseEvent e) {
  }

  void time_checkbox_mouseClicked(MouseEvent e) {
  }
}
