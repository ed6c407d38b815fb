/*
 * Shows an undecorated on-screen keyboard whose keys come from a text file. readConfig reads
 * keyboard.txt under the base path, one line per row with comma-separated keys, each written as a
 * label, a "normal/shifted" pair or "label|width". Each ordinary key becomes two buttons at the
 * same spot: a visible one in mlstButton and a hidden shifted one in mShiftButton. Lock and Shift
 * become single toggle buttons. Clicks on ordinary keys edit the JTextField given through
 * setTextFiled; Shift swaps the two button lists by index and Lock switches the case of
 * one-character labels.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class winKeyboard extends JDialog implements ActionListener {
    // 面板
    JPanel panel1 = new JPanel();
    // 布局
    BorderLayout borderLayout1 = new BorderLayout();
    // 面板
    JPanel jPanel1 = new JPanel();
    // 按钮
    JButton button1 = new JButton();
    // 文本
    JTextField mText;
    String mTextContent = new String();
    InputStream mFile = null;
    BufferedReader mFileData = null;

    /**
     * Default key size in pixels; rows are stacked at lineNum times mKeyHeight.
     */
    public int mKeyWidth = 45;
    public int mKeyHeight = 37;
    /**
     * Running x position within the row being read; each key is placed here and then advances it
     * by its width.
     */
    public int mCurrentXPos = 0;
    JButton jButton1 = new JButton();
    JToggleButton jToggleButton1 = new JToggleButton();
    public boolean mLockStatus = false;
    public boolean mShiftStatus = false;
    public Vector mlstButton = new Vector();
    public Vector mShiftButton = new Vector();
    public String mFilePath;

    /**
     * setUndecorated is called before the pack in the constructor, since a dialog's decoration
     * cannot change once it is displayable.
     */
    public winKeyboard(Frame frame, String title, boolean modal, String szPath) {
        super(frame, title, modal);

        setUndecorated(true);
        mFilePath = szPath;
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void readConfig()

    {
        try {
            // mFilePath is a URL prefix and must end with a separator. With the empty path from
            // main the URL has no protocol, so the URL constructor throws, the exception is
            // printed below and no keys are created.
            URL fileURL = new URL(mFilePath + "images/dapviewer/keyboard.txt");

            // 输入流，一般获取文件数据流

            mFile = fileURL.openStream();

            // 读数据，一般使用BufferedReader 或DataInputStream

            mFileData = new BufferedReader(new InputStreamReader(mFile));
            String mFileLine;

            // 如果文件存在,解析内容
            if (mFileData != null) {
                int lineNum = 0;
                // 逐行解析
                while ((mFileLine = mFileData.readLine()) != null) {
                    // 分解行，,分开
                    String keys[] = mFileLine.split(",");

                    for (int i = 0; i < keys.length; i++) {
                        int width = 0;

                        // split takes a regular expression, so "|" is escaped. For "Tab|60" the
                        // key is 60 wide with the label Tab on both buttons, for "a/A" the normal
                        // button shows a and the hidden shifted one shows A, and a bare label is
                        // used for both.
                        String para[] = keys[i].trim().split("\\|");
                        if (para.length == 1) {
                            String shift[] = para[0].split("\\/");
                            if (shift.length == 1) {
                                createKeyButton(shift[0], i, lineNum, mKeyWidth);
                                createShiftKeyButton(shift[0], i, lineNum,
                                        mKeyWidth);
                            } else {
                                createKeyButton(shift[0], i, lineNum, mKeyWidth);
                                createShiftKeyButton(shift[1], i, lineNum,
                                        mKeyWidth);
                            }
                            // A non-numeric width makes parseInt throw, which ends reading at that
                            // key while keeping the buttons made so far.
                            width = mKeyWidth;
                        } else {
                            // 解析按键宽度
                            width = Integer.parseInt(para[1]);
                            createKeyButton(para[0], i, lineNum, width);
                            createShiftKeyButton(para[0], i, lineNum, width);
                        }
                        // 更新当前坐标
                        mCurrentXPos += width;
                    }
                    // For a row "Esc, q/Q, Tab|60", keys start at x 0, 45 and 90 and the row ends
                    // at 150. The position then returns to 0 for the next row, 37 pixels lower.
                    mCurrentXPos = 0;
                    lineNum++;
                }
            }

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void createShiftKeyButton(String text, int i, int lineNum, int width)

    {
        // Lock and Shift get no shifted twin, matching createKeyButton, which turns them into
        // toggle buttons kept out of both lists.
        if (!text.equalsIgnoreCase("Lock") && !text.equalsIgnoreCase("Shift")) {
            jPanel1.setBackground(Color.BLUE);

            // 当前按钮的名称
            JButton b = new JButton(text, null);
            b.setBounds(mCurrentXPos, lineNum * mKeyHeight, width, mKeyHeight);
            b.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
            b.setBackground(SystemColor.activeCaption);
            b.setForeground(Color.white);
            b.addActionListener(this);
            jPanel1.add(b, null);
            // Starts hidden; shift_Function shows it in place of the normal button at the same
            // index.
            b.setVisible(false);
            mShiftButton.add(b);
        }

    }

    public void createKeyButton(String text, int i, int lineNum, int width)

    {
        // Labels are compared ignoring case, so "lock" or "SHIFT" in the file also become toggles.
        if (!text.equalsIgnoreCase("Lock") && !text.equalsIgnoreCase("Shift")) {
            // 当前按钮的名称
            JButton b = new JButton(text, null);
            b.setBounds(mCurrentXPos, lineNum * mKeyHeight, width, mKeyHeight);
            b.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
            b.setBackground(SystemColor.activeCaption);
            b.setForeground(Color.white);
            b.addActionListener(this);
            jPanel1.add(b, null);
            mlstButton.add(b);

        } else {
            // Toggle buttons go into neither list, so shift_Function and lock_Funciton never hide
            // or relabel them.
            JToggleButton b = new JToggleButton(text, null);
            b.setBounds(mCurrentXPos, lineNum * mKeyHeight, width, mKeyHeight);
            b.setFont(new java.awt.Font("Arial", Font.PLAIN, 10));
            b.setBackground(SystemColor.activeCaption);
            b.setForeground(Color.white);
            b.addActionListener(this);
            jPanel1.add(b, null);
        }

    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);

        // The height fits five rows of keys whatever the file holds; the width is fixed at 600.
        jPanel1.setPreferredSize(new Dimension(600, 5 * mKeyHeight));

        jPanel1.setLayout(null);
        jToggleButton1.setText("jToggleButton1");
        jToggleButton1.setBounds(new Rectangle(250, 219, 41, 19));
        this.getContentPane().add(panel1);

        panel1.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jToggleButton1, null);
        // Runs after the null layout is set, so the bounds given to each key button stay in force.
        readConfig();

    }

    public void setTextFiled(JTextField text) {
        mText = text;
    }

    // 事件处理
    public void actionPerformed(ActionEvent e) {
        try {
            // A toggle button is not a JButton, so this cast throws ClassCastException and the
            // catch block handles Lock and Shift. Toggles therefore work even before a text field
            // is set.
            JButton b = (JButton) e.getSource();
            // 得到按钮的名称
            String keyName = b.getText();
            System.out.println("Button " + b.getText() + "Click");

            // Without a target field, key presses only print their label.
            if (mText == null) {
                return;
            }
            // 分类处理事件
            if (keyName.equalsIgnoreCase("Backsp"))// 后退事件
            {
                backspace_Function();
            } else if (keyName.equalsIgnoreCase("Space")) {
                space_Function();
            } else if (keyName.equalsIgnoreCase("Enter")) {
                enter_Function();
            } else if (keyName.equalsIgnoreCase("Esc")) {
                esc_function();
            } else if (keyName.equalsIgnoreCase("Clear")) {
                clear_function();
            } else {
                String text = mText.getText();
                text += b.getText();
                mText.setText(text);
                mText.repaint();

            }
        } catch (Exception err) {
            JToggleButton b = (JToggleButton) e.getSource();
            if (b.getText().equalsIgnoreCase("Lock")) {
                mLockStatus = !mLockStatus;
                lock_Funciton();
            } else {
                // Any toggle not labelled Lock is treated as Shift.
                mShiftStatus = !mShiftStatus;
                shift_Function();
            }
        }
    }

    // 关闭键盘
    public void esc_function() {
        this.dispose();
    }

    // 清空文本
    public void clear_function() {
        mText.setText("");
        mText.repaint();
    }

    public void shift_Function() {
        // The two lists are paired by position, so the shifted button at index i replaces the
        // normal one at index i.
        for (int i = 0; i < mlstButton.size(); i++) {
            JButton b = (JButton) mlstButton.get(i);
            JButton sb = (JButton) mShiftButton.get(i);

            if (mShiftStatus) {
                b.setVisible(false);
                sb.setVisible(true);
            } else {
                b.setVisible(true);
                sb.setVisible(false);
            }
            repaint();
        }
    }

    // 回车
    public void enter_Function() {
        // Like Esc, this only closes the keyboard; the text typed so far remains in the target
        // field.
        this.dispose();
    }

    // 输入一个空格
    public void space_Function() {
        String text = mText.getText();
        text += " ";
        mText.setText(text);
        mText.repaint();
    }

    // 删除最后一个字符
    public void backspace_Function() {
        String text = mText.getText();
        // Guards against substring(0, -1), which would throw on empty text.
        if (text.length() == 0) {
            return;
        }
        text = text.substring(0, text.length() - 1);
        mText.setText(text);
        mText.repaint();
    }

    // lock事件处理
    public void lock_Funciton() {
        for (int i = 0; i < mlstButton.size(); i++) {
            JButton b = (JButton) mlstButton.get(i);

            String text = b.getText();
            // 切换字母的大小写
            if (text.length() == 1) {
                // The first Lock press sets mLockStatus true and lowercases, and the second
                // uppercases, so a file label "q" becomes "Q" only after the second press. Only
                // normal buttons change; shifted labels keep their file text.
                if (mLockStatus) {
                    text = text.toLowerCase();
                } else {
                    text = text.toUpperCase();
                }
                b.setText(text);

            }
        }
        repaint();
    }

    static public void main(String[] args)

    {
        winKeyboard nav = new winKeyboard(null, "KeyBoard", false, "");
        nav.setBounds(0, 0, 200, 200);
        // pack after show resizes the dialog to its preferred size, replacing the 200 by 200
        // bounds.
        nav.show();
        nav.pack();
    }
}
