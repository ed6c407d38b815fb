/*
 * Builds a dialog with a fixed layout: a titled upper panel, a titled time-range panel holding a
 * label and a combo box, and OK and CANCEL buttons. The constructor calls jbInit and then pack.
 * Each button has its own mouse adapter, which routes clicks to ok_button_mouseClicked or
 * cancel_button_mouseClicked on this dialog.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class winSeriesSet_Real extends JDialog
{
  JPanel jPanel3 = new JPanel();
  JPanel jPanel1 = new JPanel();
  TitledBorder titledBorder1;
  JPanel jPanel2 = new JPanel();
  TitledBorder titledBorder2;
  JLabel time_label = new JLabel();
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JComboBox time_combobox = new JComboBox();

  /**
   * If jbInit throws, the exception is only printed and pack is skipped, leaving the dialog partly
   * built and unsized.
   */
  public winSeriesSet_Real(JDialog frame, String title, boolean modal)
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
  public winSeriesSet_Real()
  {
    this(null, "", false);
  }

  private void jbInit() throws Exception
  {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"实时曲线");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"时间范围");
    jPanel3.setLayout(null);
    // Because the layout is null, pack sizes the dialog from this 370 by 280 preferred size.
    jPanel3.setPreferredSize(new Dimension(370, 280));
    jPanel1.setBorder(titledBorder1);
    jPanel1.setBounds(new Rectangle(10, 9, 355, 125));
    jPanel1.setLayout(borderLayout1);
    jPanel2.setBorder(titledBorder2);
    jPanel2.setBounds(new Rectangle(11, 135, 353, 82));
    jPanel2.setLayout(null);
    time_label.setText("保存时间范围");
    time_label.setBounds(new Rectangle(16, 28, 101, 30));
    ok_button.setBounds(new Rectangle(76, 228, 88, 34));
    ok_button.setText("OK");
    // The handler is reached through a MouseListener, so only mouse clicks call it, not keyboard
    // activation.
    ok_button.addMouseListener(new winSeriesSet_Real_ok_button_mouseAdapter(this));
    cancel_button.setText("CANCEL");
    cancel_button.addMouseListener(new winSeriesSet_Real_cancel_button_mouseAdapter(this));
    cancel_button.setBounds(new Rectangle(197, 227, 88, 34));
    // The combo box is created with no items.
    time_combobox.setBounds(new Rectangle(133, 31, 126, 28));
    jPanel3.add(jPanel1, null);
    jPanel3.add(jPanel2, null);
    jPanel2.add(time_label, null);
    jPanel2.add(time_combobox, null);
    jPanel3.add(ok_button, null);
    jPanel3.add(cancel_button, null);
    this.getContentPane().add(jPanel3, BorderLayout.CENTER);
  }

  void ok_button_mouseClicked(MouseEvent e)
  {

  }

  void cancel_button_mouseClicked(MouseEvent e)
  {

  }
}
