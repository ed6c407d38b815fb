/*
 * Builds a dialog with a fixed layout: a titled upper panel, a titled time-setting panel with
 * Start and End labels beside two text fields, and OK and CANCEL buttons. The constructor runs
 * jbInit and then pack. Each button is wired to a separate mouse adapter, which calls
 * ok_button_mouseClicked or cancel_button_mouseClicked on this dialog.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class winSeriesSet_His extends JDialog
{
  JPanel jPanel1 = new JPanel();
  TitledBorder titledBorder1;
  JPanel jPanel2 = new JPanel();
  TitledBorder titledBorder2;
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  JLabel start_label = new JLabel();
  JLabel end_label = new JLabel();
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * If jbInit throws, the exception is printed and swallowed and pack is skipped, so the dialog
   * can come back partly built and unsized.
   */
  public winSeriesSet_His(JDialog frame, String title, boolean modal)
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
   * Creates a non-modal dialog with no owner and an empty title.
   */
  public winSeriesSet_His()
  {
    this(null, "", false);
  }

  private void jbInit() throws Exception
  {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"历史曲线");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"时间设置");
    jPanel3.setLayout(null);
    // jPanel3 has a null layout, so pack takes the dialog size from this 370 by 280 preferred
    // size.
    jPanel3.setPreferredSize(new Dimension(370, 280));
    jPanel1.setBorder(titledBorder1);
    jPanel1.setBounds(new Rectangle(10, 9, 355, 125));
    jPanel1.setLayout(borderLayout1);
    jPanel2.setBorder(titledBorder2);
    // This panel is 105 high so it holds two rows of fields: Start at y 20 and End at y 61, each
    // 29 high, which ends at 90 and stays inside the titled border.
    jPanel2.setBounds(new Rectangle(11, 135, 353, 105));
    jPanel2.setLayout(null);
    ok_button.setBounds(new Rectangle(80, 243, 88, 34));
    ok_button.setText("OK");
    // Clicks reach the handler through a MouseListener, so activating the button from the keyboard
    // does not call it.
    ok_button.addMouseListener(new winSeriesSet_His_ok_button_mouseAdapter(this));
    cancel_button.setText("CANCEL");
    cancel_button.addMouseListener(new winSeriesSet_His_cancel_button_mouseAdapter(this));
    cancel_button.setBounds(new Rectangle(202, 245, 88, 34));
    start_label.setText("Start");
    start_label.setBounds(new Rectangle(15, 24, 54, 28));
    end_label.setBounds(new Rectangle(14, 62, 54, 28));
    end_label.setRequestFocusEnabled(true);
    end_label.setText("End");
    jTextField1.setText("");
    jTextField1.setBounds(new Rectangle(81, 20, 258, 29));
    jTextField2.setBounds(new Rectangle(81, 61, 259, 29));
    // Children of a null-layout panel show only at the bounds set above, so the order they are
    // added in does not decide where they appear.
    jPanel3.add(jPanel1, null);
    jPanel3.add(jPanel2, null);
    jPanel2.add(start_label, null);
    jPanel2.add(end_label, null);
    jPanel2.add(jTextField1, null);
    jPanel2.add(jTextField2, null);
    jPanel3.add(cancel_button, null);
    jPanel3.add(ok_button, null);
    this.getContentPane().add(jPanel3, BorderLayout.CENTER);
  }

  void ok_button_mouseClicked(MouseEvent e)
  {

  }

  void cancel_button_mouseClicked(MouseEvent e)
  {

  }
}
