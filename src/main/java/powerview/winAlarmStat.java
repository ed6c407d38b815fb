/*
 * Shows alarm statistics as a panel of read-only text fields laid out with GridBagLayout. The top
 * row holds the total and unacknowledged counts, and the second row holds the SOE, COS, limit and
 * event counts. The caller first stores size and background with setStatSize and setStatColor,
 * then calls createAlarmStat, which applies them and places the components. updateAlarmNum keeps
 * its own running count per alarm type and writes it to the matching field, while updateTotalNum
 * and updateUnackNum only display numbers the caller supplies. reset zeroes the four per-type
 * counters and shows 0 in all six fields.
 */
package powerview;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class winAlarmStat extends JPanel {
  TitledBorder titledBorder1;
  JLabel jLabel1 = new JLabel();
  JTextField soe_count = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField cos_count = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField limit_count = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField event = new JTextField();
  JLabel jLabel5 = new JLabel();
  JTextField total = new JTextField();
  JLabel jLabel6 = new JLabel();
  JTextField unack_total = new JTextField();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Width and height for setSize, stored by setStatSize and applied only when createAlarmStat
   * runs.
   */
  int mWinWeight;
  int mWinHeight;
  Color mBackGround;
  /**
   * Running counts per alarm type, raised by updateAlarmNum and cleared by reset; they start at 0
   * while the fields start empty.
   */
  int mSoeNum=0;
  int mCosNum=0;
  int mLimitNum=0;
  int mEventNum=0;
  int mTotalNum=0;
  int mUnAckNum=0;

  /**
   * Only the fields are made read-only here; nothing is laid out or added to the panel until
   * createAlarmStat is called.
   */
  public winAlarmStat() {
    soe_count.setEditable(false);
    cos_count.setEditable(false);
    limit_count.setEditable(false);
    event.setEditable(false);
    total.setEditable(false);
    unack_total.setEditable(false);
  }

  TitledBorder titledBorder2;
  /**
   * Takes effect only if called before createAlarmStat, the one place the stored size is read.
   */
  public void setStatSize(int weight, int height){
    mWinWeight=weight;
    mWinHeight=height;
  }

  /**
   * Like the size, the color is applied only by a later createAlarmStat call.
   */
  public void setStatColor(Color c){
   mBackGround=c;
  }

  /**
   * Maps type 1 to SOE, 2 to COS, 3 to limit and 4 to event, adds one to that counter and shows
   * the new value; any other type changes nothing. For example, two calls with type 3 after reset
   * make limit_count show 2.
   */
  public void updateAlarmNum(int type)
  {
    switch (type)
    {
      case 1:
        mSoeNum++;
        soe_count.setText((new Integer(mSoeNum)).toString());
        break;
      case 2:
        mCosNum++;
        cos_count.setText((new Integer(mCosNum)).toString());
        break;
      case 3:
        mLimitNum++;
        limit_count.setText((new Integer(mLimitNum)).toString());
        break;
      case 4:
        mEventNum++;
        event.setText((new Integer(mEventNum)).toString());
        break;
      default:
        break;
    }
  }

  /**
   * The total and unacknowledged fields are only set to the text 0, since their values are not
   * kept in counters here; the next updateTotalNum or updateUnackNum replaces them.
   */
  public void reset()
  {
    total.setText("0");
    unack_total.setText("0");
    soe_count.setText("0");
    cos_count.setText("0");
    limit_count.setText("0");
    event.setText("0");
    mSoeNum=0;
    mCosNum=0;
    mLimitNum=0;
    mEventNum=0;
  }

  //发布总事件数
  public void updateTotalNum(int totalnum)
  {
    // Shows the value as given; it is not summed from the per-type counters, so the caller keeps
    // it in step with them.
    total.setText((new Integer(totalnum)).toString());
  }

  public void updateUnackNum(int unackNum)
  {
    // Likewise displays the caller's number without storing it anywhere in this panel.
    unack_total.setText((new Integer(unackNum)).toString());
  }

  /**
   * Must run after setStatSize and setStatColor. It clears every field to empty text but leaves
   * the counters alone, so a later updateAlarmNum shows the carried-over count plus one, not 1.
   */
  public void createAlarmStat() {
    this.setSize(mWinWeight,mWinHeight);
    this.setBackground(mBackGround);
    titledBorder1 = new TitledBorder("告警统计");
    titledBorder1.setTitleFont(new java.awt.Font("宋体", 0, 12));
    jLabel1.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel1.setText("SOE");
    this.setBorder(titledBorder1);
    this.setLayout(gridBagLayout1);
    soe_count.setText("");
    jLabel2.setText("COS");
    jLabel2.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel2.setToolTipText("");
    cos_count.setText("");
    jLabel3.setToolTipText("");
    jLabel3.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel3.setText("越限告警");
    limit_count.setText("");
    jLabel4.setText("系统事件");
    jLabel4.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel4.setToolTipText("");
    event.setText("");
    jLabel5.setText("总告警数");
    jLabel5.setFont(new java.awt.Font("宋体", 0, 12));
    total.setText("");
    jLabel6.setFont(new java.awt.Font("宋体", 0, 12));
    jLabel6.setText("未确认数");
    unack_total.setText("");
    // Position comes from gridx and gridy, not from add order: row 0 holds total and unack
    // (columns 0 to 3), row 1 holds the SOE, COS, limit and event pairs (columns 0 to 7). Fields
    // have weightx 1.0 and labels 0.0, so extra width goes only to the fields.
    this.add(jLabel2, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(10, 24, 8, 0), 7, 4));
    // An ipadx of 43 to 50 pixels on each field widens it beyond its empty-text minimum.
    this.add(cos_count, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.WEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(11, 7, 8, 0), 50, 0));
    this.add(limit_count, new GridBagConstraints(5, 1, 1, 1, 1.0, 0.0,
                                                 GridBagConstraints.WEST,
                                                 GridBagConstraints.HORIZONTAL,
                                                 new Insets(10, 12, 8, 0), 47, 1));
    // The right inset of 12 keeps the last field of row 1 off the panel's right edge.
    this.add(event, new GridBagConstraints(7, 1, 1, 1, 1.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(10, 12, 8, 12), 46, 2));
    this.add(jLabel3, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(10, 23, 8, 0), 6, 4));
    this.add(jLabel4, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(10, 22, 8, 0), 3, 4));
    // The -2 top inset on every row-0 component pulls that row up toward the titled border.
    this.add(jLabel5, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets( -2, 5, 0, 0), 6, 4));
    this.add(total, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets( -2, 8, 0, 0), 45, 1));
    this.add(jLabel6, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets( -2, 24, 0, 0), 0, 4));
    this.add(unack_total, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                                                 GridBagConstraints.WEST,
                                                 GridBagConstraints.HORIZONTAL,
                                                 new Insets( -2, 7, 0, 0), 48, 1));
    this.add(jLabel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(10, 5, 8, 0), 8, 4));
    this.add(soe_count, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.WEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(10, 8, 8, 0), 43, 1));
  }
}
