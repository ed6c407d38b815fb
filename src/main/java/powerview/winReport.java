/*
 * Builds a report window with three parts. A top strip holds Start and End text fields and a query
 * button. A central split pane has a left panel and a right panel, where a centered title label
 * sits above a content panel. A bottom row holds two buttons. Clicks reach the handlers here
 * through small adapter classes: the two bottom buttons use mouse listeners, and the query button
 * uses an action listener. Only the cancel handler acts, and it ends the whole program.
 */
package powerview;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class winReport extends JFrame {
  /**
   * Creates the window and makes it visible. Construction errors are printed and swallowed in the
   * constructor, so the window is shown even if jbInit stopped partway.
   */
  public static void main(String[] args) {
    winReport test = new winReport();
    test.setVisible(true);
  }

  JPanel panel1 = new JPanel();
  JPanel jPanel_tree = new JPanel();
  TitledBorder titledBorder1;
  JPanel jPanel_taglist2 = new JPanel();
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JSplitPane jPanel2 = new JSplitPane();
  JPanel jPanel1 = new JPanel();
  JLabel start_label = new JLabel();
  JTextField start_text = new JTextField();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel title_label = new JLabel();
  JPanel jPanel_taglist = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  JLabel end_label = new JLabel();
  JTextField end_text = new JTextField();
  /**
   * Layout for the top strip jPanel1. It places each child at the x, y, width and height given in
   * its XYConstraints.
   */
  XYLayout xYLayout1 = new XYLayout();
  JButton jButton1 = new JButton();

  public winReport() {
    try  {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248), new Color(121, 121, 121)),"");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248), new Color(121, 121, 121)),"信息点列表");
    titledBorder2.setTitleFont(new java.awt.Font("仿宋_GB2312", 0, 14));
    titledBorder3 = new TitledBorder("");
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248), new Color(121, 121, 121)),"Report Group");
    titledBorder5 = new TitledBorder("");
    panel1.setLayout(borderLayout4);
    // Preferred size of the whole content area. It is read only when a layout or pack asks for it.
    panel1.setPreferredSize(new Dimension(800, 600));
    jPanel_tree.setBorder(titledBorder5);
    jPanel_tree.setLayout(borderLayout2);
    jPanel_taglist2.setBorder(titledBorder3);
    jPanel_taglist2.setLayout(borderLayout5);
    ok_button.setFont(new java.awt.Font("仿宋_GB2312", 0, 14));
    ok_button.setText("确定");
    // A mouse listener fires only on a mouse click, not when the button is activated from the
    // keyboard. Keyboard use therefore never reaches ok_button_mouseClicked, and the same holds
    // for the cancel button below.
    ok_button.addMouseListener(new winReport_ok_button_mouseAdapter(this));
    cancel_button.setFont(new java.awt.Font("仿宋_GB2312", 0, 14));
    cancel_button.setText("取消");
    cancel_button.addMouseListener(new winReport_cancel_button_mouseAdapter(this));
    getContentPane().setLayout(borderLayout1);
    jPanel2.setFont(new java.awt.Font("仿宋_GB2312", 0, 12));
    jPanel2.setBorder(titledBorder2);
    jPanel1.setBorder(titledBorder1);
    jPanel1.setLayout(xYLayout1);
    start_label.setText("Start");
    jPanel3.setLayout(gridBagLayout2);
    jPanel_taglist.setLayout(borderLayout3);
    title_label.setFont(new java.awt.Font("宋体", 0, 16));
    title_label.setHorizontalAlignment(SwingConstants.CENTER);
    title_label.setHorizontalTextPosition(SwingConstants.CENTER);
    title_label.setVerticalAlignment(SwingConstants.CENTER);
    title_label.setVerticalTextPosition(SwingConstants.CENTER);
    start_text.setText("");
    end_label.setText("End");
    jButton1.setText("查询");
    jButton1.addActionListener(new winReport_jButton1_actionAdapter(this));
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    // The tree panel takes the split pane's left side and the panel holding title_label and
    // jPanel_taglist takes the right side.
    jPanel2.add(jPanel_tree, JSplitPane.LEFT);
    jPanel2.add(jPanel_taglist2, JSplitPane.RIGHT);
    jPanel_taglist2.add(title_label, BorderLayout.NORTH);
    jPanel_taglist2.add(jPanel_taglist, BorderLayout.CENTER);
    panel1.add(jPanel1, BorderLayout.NORTH);
    panel1.add(jPanel3, BorderLayout.SOUTH);
    // Both grid cells have zero weight, so the two buttons keep their natural size and the grid
    // stays centered in jPanel3. The insets leave 92 px left of the first button and 181 px right
    // of the second. ipadx adds 45 px and 49 px to their widths.
    jPanel3.add(ok_button, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 92, 4, 13), 45, 0));
    jPanel3.add(cancel_button, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 26, 5, 181), 49, 0));
    // XYConstraints are x, y, width, height. The Start label spans x 5 to 62 and its field 72 to
    // 203. The End label spans 215 to 263 and its field 272 to 393. The query button spans 472 to
    // 562.
    jPanel1.add(start_text, new XYConstraints(72, 7, 131, 29));
    jPanel1.add(end_text, new XYConstraints(272, 8, 121, 28));
    panel1.add(jPanel2, BorderLayout.CENTER);
    jPanel1.add(end_label, new XYConstraints(215, 8, 48, 24));
    jPanel1.add(start_label, new XYConstraints(5, 7, 57, 23));
    jPanel1.add(jButton1, new XYConstraints(472, 8, 90, 27));
    // Adds small arrows to the divider, so a single click collapses either side of the split pane.
    jPanel2.setOneTouchExpandable(true);
  }

  /**
   * Receives clicks forwarded by winReport_ok_button_mouseAdapter. Its body is empty, so the click
   * has no effect.
   */
  void ok_button_mouseClicked(MouseEvent e) {
    ;
  }

  void cancel_button_mouseClicked(MouseEvent e) {

    // Exits the JVM with status 0. This closes every window of the program, not just this frame.
    System.exit(0);
  }

  /**
   * Receives action events from the query button through winReport_jButton1_actionAdapter. Its
   * body is empty, and the Start and End fields are not read.
   */
  public void query_actionPerformed(ActionEvent e) {
    ;
  }
}
