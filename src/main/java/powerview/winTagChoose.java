/*
 * Builds a dialog with a fixed layout and three bordered regions: a tall tree panel on the left, a
 * tag list panel at the upper right and a selection panel at the lower right, with OK and Cancel
 * buttons below. Each region uses a BorderLayout, so one component added to it later would fill
 * it. The constructor runs jbInit and then pack, and each button forwards clicks through its own
 * mouse adapter to the matching handler here.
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
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class winTagChoose extends JDialog
{
  JPanel panel1 = new JPanel();
  JPanel jPanel_tree = new JPanel();
  TitledBorder titledBorder1;
  JPanel jPanel_taglist = new JPanel();
  TitledBorder titledBorder2;
  JPanel jPanel_select = new JPanel();
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();

  /**
   * If jbInit throws, the exception is printed and swallowed and pack is skipped, so the dialog
   * may be partly built and unsized.
   */
  public winTagChoose(JDialog frame, String title, boolean modal)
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
  public winTagChoose()
  {
    this(null, "", false);
  }

  private void jbInit() throws Exception
  {
    // Every border is created with an empty title, so the regions show only their outlines.
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"");
    titledBorder2 = new TitledBorder("");
    titledBorder3 = new TitledBorder("");
    titledBorder4 = new TitledBorder("");
    titledBorder5 = new TitledBorder("");
    panel1.setLayout(null);
    // panel1 has a null layout, so pack sizes the dialog from this 590 by 340 preferred size.
    panel1.setPreferredSize(new Dimension(590, 340));
    jPanel_tree.setBorder(titledBorder1);
    jPanel_tree.setBounds(new Rectangle(8, 10, 157, 278));
    jPanel_tree.setLayout(borderLayout2);
    jPanel_taglist.setBorder(titledBorder3);
    // The two right-hand panels stack: the tag list runs from y 9 to 206 and the selection panel
    // starts at y 214.
    jPanel_taglist.setBounds(new Rectangle(175, 9, 406, 197));
    jPanel_taglist.setLayout(borderLayout3);
    jPanel_select.setBorder(titledBorder5);
    jPanel_select.setBounds(new Rectangle(174, 214, 405, 74));
    jPanel_select.setLayout(borderLayout4);
    ok_button.setBounds(new Rectangle(160, 305, 108, 35));
    ok_button.setText("OK");
    ok_button.addMouseListener(new winTagChoose_ok_button_mouseAdapter(this));
    cancel_button.setBounds(new Rectangle(320, 302, 108, 36));
    cancel_button.setText("Cancel");
    cancel_button.addMouseListener(new winTagChoose_cancel_button_mouseAdapter(this));
    // The content pane uses a BorderLayout, so panel1 in CENTER fills it.
    this.getContentPane().setLayout(borderLayout1);
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jPanel_taglist, null);
    panel1.add(jPanel_tree, null);
    panel1.add(cancel_button, null);
    panel1.add(ok_button, null);
    panel1.add(jPanel_select, null);
  }

  void ok_button_mouseClicked(MouseEvent e)
  {

  }

  void cancel_button_mouseClicked(MouseEvent e)
  {

  }
}
