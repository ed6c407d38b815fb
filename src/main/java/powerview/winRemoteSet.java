/*
 * Builds a fixed-size remote control dialog with read-only fields for station, bay, group, comment
 * and state, one editable value field, a scrolling message area, and Quit, Select, Execute, Direct
 * and Cancel buttons. Construction runs jbInit, which creates every component and places it by
 * absolute pixel bounds, and then runs pack to size the window. Each button click passes through
 * its own small adapter listener to one of the *_actionPerformed methods here. Those handlers only
 * print a line to standard output.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class winRemoteSet extends JDialog {
  JPanel panel1 = new JPanel();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  JLabel image_label = new JLabel();
  JLabel group_label = new JLabel();
  /**
   * Shown in the row labelled Group: at y 63. Like the other display fields, jbInit makes it
   * read-only.
   */
  JTextField groupid_text = new JTextField();
  JLabel bay_label = new JLabel();
  /**
   * jbInit places this read-only field beside the Bay: label at y 34, not in a row matching its
   * name.
   */
  JTextField groupname_text = new JTextField();
  JLabel comment_label = new JLabel();
  JTextField comment_text = new JTextField();
  JLabel state_label = new JLabel();
  JTextField state_text = new JTextField();
  JLabel control_label = new JLabel();
  JTextArea message_text = new JTextArea();
  JButton quit_button = new JButton();
  JButton select_button = new JButton();
  JLabel station_label = new JLabel();
  JTextField stationname_text = new JTextField();
  JButton cancel_button = new JButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  ButtonGroup buttonGroup1 = new ButtonGroup();
  /**
   * Empty border given to message_text so the text area draws no frame of its own. jScrollPane1's
   * border is also set to null, so the message area has no visible edge.
   */
  Border border1;
  JButton excute_button = new JButton();
  JButton direct_button = new JButton();
  /**
   * Sits beside the Value: label. It is the only text field here that is not set read-only, so it
   * is the one place the user can type.
   */
  JTextField value_text = new JTextField();

  /**
   * Passes owner, title and modality to JDialog, but jbInit then forces modality on and replaces
   * the title with Remote Control Window. The title and modal arguments therefore have no lasting
   * effect. Any exception from jbInit or pack is printed and swallowed, which can leave a partly
   * built dialog.
   */
  public winRemoteSet(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Runs the same steps as the Frame-owned constructor, for an owning Dialog. This is also the
   * overload that the single-argument JDialog constructor reaches.
   */
  public winRemoteSet(Dialog frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public winRemoteSet( JDialog parent) {
    // Resolves to the Dialog overload because JDialog extends Dialog. The empty title and false
    // modality are later replaced by jbInit, so the result is a modal dialog titled Remote Control
    // Window.
    this(parent,"",false);
  }

  /**
   * Creates the borders, sets each component's look and absolute bounds inside panel1, then adds
   * the components and wires the listeners. Nothing is laid out automatically, so moving a control
   * means editing its Rectangle.
   */
  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("Remote Type");
    titledBorder2 = new TitledBorder("Status");
    border1 = BorderFactory.createEmptyBorder();
    // With a null layout, each child must get setBounds before it is shown. A child without bounds
    // stays at zero size and is invisible.
    panel1.setLayout(null);
    this.setFont(new java.awt.Font("Arial", 0, 12));
    this.setModal(true);
    this.setTitle("Remote Control Window");
    image_label.setBackground(Color.orange);
    image_label.setForeground(Color.black);
    image_label.setToolTipText("");
    image_label.setHorizontalAlignment(SwingConstants.CENTER);
    image_label.setHorizontalTextPosition(SwingConstants.CENTER);
    image_label.setBounds(new Rectangle(27, 8, 114, 161));
    group_label.setFont(new java.awt.Font("Arial", 0, 12));
    group_label.setToolTipText("");
    group_label.setHorizontalAlignment(SwingConstants.RIGHT);
    group_label.setText("Group:");
    // Labels share column x 127, width 65, and are right-aligned, while fields start at x 202.
    // Each label's text therefore ends 10 px left of its field (127+65=192).
    group_label.setBounds(new Rectangle(127, 65, 65, 21));
    groupid_text.setEditable(false);
    groupid_text.setText("");
    groupid_text.setBounds(new Rectangle(202, 63, 133, 25));
    bay_label.setFont(new java.awt.Font("Arial", 0, 12));
    bay_label.setOpaque(false);
    bay_label.setHorizontalAlignment(SwingConstants.RIGHT);
    bay_label.setText("Bay:");
    bay_label.setBounds(new Rectangle(127, 35, 65, 24));
    groupname_text.setEditable(false);
    groupname_text.setText("");
    groupname_text.setBounds(new Rectangle(202, 34, 133, 25));
    comment_label.setFont(new java.awt.Font("Arial", 0, 12));
    comment_label.setToolTipText("");
    comment_label.setHorizontalAlignment(SwingConstants.RIGHT);
    comment_label.setText("Comment:");
    comment_label.setBounds(new Rectangle(127, 97, 65, 16));
    comment_text.setEditable(false);
    comment_text.setText("");
    comment_text.setBounds(new Rectangle(202, 92, 133, 25));
    state_label.setFont(new java.awt.Font("Arial", 0, 12));
    state_label.setOpaque(false);
    state_label.setHorizontalAlignment(SwingConstants.RIGHT);
    state_label.setText("State:");
    state_label.setBounds(new Rectangle(127, 122, 65, 23));
    state_text.setEditable(false);
    state_text.setText("");
    state_text.setBounds(new Rectangle(202, 121, 133, 25));
    control_label.setFont(new java.awt.Font("Arial", 0, 12));
    control_label.setHorizontalAlignment(SwingConstants.RIGHT);
    control_label.setText("Value:");
    control_label.setBounds(new Rectangle(127, 150, 65, 26));
    message_text.setFont(new java.awt.Font("Arial", 0, 12));
    message_text.setAlignmentX((float) 0.5);
    message_text.setBorder(border1);
    message_text.setDisabledTextColor(Color.gray);
    message_text.setEditable(false);
    message_text.setRows(5);
    message_text.setTabSize(8);
    // The buttons form a column at x 353 or 354, right of the fields that end at x 335 (202+133).
    quit_button.setBounds(new Rectangle(353, 4, 84, 28));
    quit_button.setFont(new java.awt.Font("Arial", 0, 12));
    quit_button.setText("Quit");
    select_button.setBounds(new Rectangle(353, 36, 84, 29));
    select_button.setFont(new java.awt.Font("Arial", 0, 12));
    select_button.setToolTipText("");
    select_button.setText("Select");
    // pack sizes the dialog from this 450x300 preferred size, because a null-layout panel cannot
    // derive a size from its children. setResizable(false) below keeps the dialog at that size.
    panel1.setMaximumSize(new Dimension(450, 300));
    panel1.setMinimumSize(new Dimension(450, 300));
    panel1.setPreferredSize(new Dimension(450, 300));
    this.setResizable(false);
    panel1.setRequestFocusEnabled(true);
    panel1.setToolTipText("");
    station_label.setBounds(new Rectangle(127, 4, 65, 29));
    station_label.setFont(new java.awt.Font("Arial", 0, 12));
    station_label.setOpaque(false);
    station_label.setHorizontalAlignment(SwingConstants.RIGHT);
    station_label.setText("Station:");
    stationname_text.setBounds(new Rectangle(202, 5, 133, 25));
    stationname_text.setEditable(false);
    stationname_text.setText("");
    cancel_button.addActionListener(new winRemoteSet_cancel_button_actionAdapter(this));
    cancel_button.setText("Cancel");
    cancel_button.setBounds(new Rectangle(353, 68, 84, 29));
    cancel_button.setFont(new java.awt.Font("Arial", 0, 12));
    cancel_button.setContentAreaFilled(true);
    jScrollPane1.setBorder(null);
    // The message area spans x 11 to 443 and y 186 to 294, inside the 450x300 panel. It sits below
    // the field rows, which end near y 181 (152+29).
    jScrollPane1.setBounds(new Rectangle(11, 186, 432, 108));
    excute_button.addActionListener(new winRemoteSet_excute_button_actionAdapter(this));
    excute_button.setText("Execute");
    excute_button.setFont(new java.awt.Font("Arial", 0, 12));
    excute_button.setBounds(new Rectangle(354, 36, 84, 29));
    direct_button.addActionListener(new winRemoteSet_direct_button_actionAdapter(this));
    direct_button.setText("Direct");
    direct_button.setToolTipText("");
    direct_button.setFont(new java.awt.Font("Arial", 0, 12));
    direct_button.setBounds(new Rectangle(354, 149, 84, 29));
    value_text.setBounds(new Rectangle(202, 152, 133, 29));
    panel1.add(state_text, null);
    panel1.add(comment_text, null);
    panel1.add(groupid_text, null);
    panel1.add(groupname_text, null);
    panel1.add(stationname_text, null);
    panel1.add(cancel_button, null);
    panel1.add(jScrollPane1, null);
    // The text area becomes the scroll pane's viewport view rather than a direct child of panel1.
    // Text beyond its five rows therefore scrolls instead of being cut off.
    jScrollPane1.getViewport().add(message_text, null);
    panel1.add(quit_button, null);
    panel1.add(select_button, null);
    panel1.add(group_label, null);
    panel1.add(comment_label, null);
    panel1.add(state_label, null);
    panel1.add(control_label, null);
    panel1.add(station_label, null);
    panel1.add(bay_label, null);
    panel1.add(image_label, null);
    panel1.add(excute_button, null);
    panel1.add(direct_button, null);
    panel1.add(value_text, null);
    // panel1 fills the content pane's center, so during pack the dialog's size comes from panel1's
    // preferred size.
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    quit_button.addActionListener(new winRemoteSet_quit_button_actionAdapter(this));
    select_button.addActionListener(new winRemoteSet_select_button_actionAdapter(this));
  }

  /**
   * Reached from quit_button through its adapter. It writes to standard output and leaves the
   * dialog open.
   */
  void quit_button_actionPerformed(ActionEvent e) {
     System.out.println("quit click");
  }

  void login_button_actionPerformed(ActionEvent e) {
    System.out.println("login click");
  }

  void select_button_actionPerformed(ActionEvent e) {
    System.out.println("select click");
  }

  /**
   * Reached from the Execute button through winRemoteSet_excute_button_actionAdapter. It only
   * prints and does not read value_text.
   */
  void excute_button_actionPerformed(ActionEvent e) {
    System.out.println("execute click");
  }

  void direct_button_actionPerformed(ActionEvent e) {
    System.out.println("direct click");
  }

  /**
   * Reached from the Cancel button through its adapter. The dialog stays visible after the click.
   */
  void cancel_button_actionPerformed(ActionEvent e) {
    System.out.println("cancel click");
  }
}
