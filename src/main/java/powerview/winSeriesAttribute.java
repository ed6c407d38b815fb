/*
 * Builds a fixed-size modal dialog for a series. A titled group holds name, real color, history
 * color and tag text fields, with a small button beside the tag field. OK and CANCEL buttons sit
 * below the group. Each component is positioned by absolute bounds on null layouts. Clicks reach
 * the handlers here through mouse adapter classes, and every handler body is empty.
 */
package powerview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class winSeriesAttribute extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel jPanel1 = new JPanel();
  TitledBorder titledBorder1;
  JLabel name_label = new JLabel();
  JTextField name_text = new JTextField();
  JLabel color_label = new JLabel();
  JColorChooser jColorChooser1 = new JColorChooser();
  JTextField color_text = new JTextField();
  JLabel tag_label = new JLabel();
  JTextField tag_text = new JTextField();
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  JLabel color_label1 = new JLabel();
  JTextField color_text_his = new JTextField();
  JButton tag_button = new JButton();

  /**
   * jbInit then forces modality on and sets an empty title, so the modal and title arguments are
   * overridden. Exceptions from jbInit or pack are printed and swallowed.
   */
  public winSeriesAttribute(JDialog frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public winSeriesAttribute() {
    // The null owner goes to the only three-argument constructor, which takes a JDialog. jbInit
    // still makes the resulting dialog modal.
    this(null, "", false);
  }
  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248), new Color(121, 121, 121)),"曲线");
    panel1.setLayout(null);
    jPanel1.setBorder(titledBorder1);
    // The group box spans x 7 to 293 and y 10 to 205 within the 300x250 panel. The OK and CANCEL
    // buttons sit below it, between y 214 and 249.
    jPanel1.setBounds(new Rectangle(7, 10, 286, 195));
    jPanel1.setLayout(null);
    name_label.setFont(new java.awt.Font("Dialog", 0, 11));
    name_label.setText("Name");
    name_label.setBounds(new Rectangle(17, 17, 60, 36));
    name_text.setText("");
    name_text.setBounds(new Rectangle(89, 22, 184, 28));
    color_label.setText("Real Color");
    color_label.setBounds(new Rectangle(10, 61, 55, 32));
    color_text.setText("");
    color_text.setBounds(new Rectangle(89, 64, 184, 26));
    tag_label.setText("Tag");
    tag_label.setBounds(new Rectangle(18, 150, 52, 27));
    tag_text.setText("");
    // The tag field ends at x 232 so tag_button fits from 237 to 272, in line with the other
    // fields that end at 273 (89+184).
    tag_text.setBounds(new Rectangle(89, 150, 143, 30));
    ok_button.setBounds(new Rectangle(51, 216, 89, 33));
    ok_button.setText("OK");
    ok_button.addMouseListener(new winSeriesAttribute_ok_button_mouseAdapter(this));
    cancel_button.setBounds(new Rectangle(179, 214, 91, 34));
    cancel_button.setText("CANCEL");
    cancel_button.addMouseListener(new winSeriesAttribute_cancel_button_mouseAdapter(this));
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("");
    color_label1.setBounds(new Rectangle(10, 101, 62, 32));
    color_label1.setText("History Color");
    color_text_his.setBounds(new Rectangle(89, 105, 184, 26));
    color_text_his.setText("");
    tag_button.setBounds(new Rectangle(237, 150, 35, 28));
    tag_button.setText("jButton1");
    tag_button.addMouseListener(new winSeriesAttribute_tag_button_mouseAdapter(this));
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, null);
    jPanel1.add(name_text, null);
    jPanel1.add(name_label, null);
    panel1.add(cancel_button, null);
    panel1.add(ok_button, null);
    jPanel1.add(color_text, null);
    jPanel1.add(color_label, null);
    jPanel1.add(color_text_his, null);
    jPanel1.add(color_label1, null);
    jPanel1.add(tag_text, null);
    jPanel1.add(tag_label, null);
    jPanel1.add(tag_button, null);
    // pack in the constructor sizes the dialog from this 300x250 preferred size, because a
    // null-layout panel cannot compute one from its children.
    panel1.setPreferredSize(new Dimension(300, 250));
  }

  /**
   * Reached by mouse click only, through winSeriesAttribute_ok_button_mouseAdapter. Its body is
   * empty, so the field values are not read.
   */
  void ok_button_mouseClicked(MouseEvent e) {
    ;
  }

  void cancel_button_mouseClicked(MouseEvent e) {
    ;
  }

  void tag_button_mouseClicked(MouseEvent e) {
    ;
  }
}
