/*
 * Presents a read-only date text with a dropdown button. Pressing the button builds a fresh
 * winDateChoose picker, seeded from the current text, inside an undecorated modal dialog placed
 * under the text. When the picker is hidden, Listener copies its date back into the text, adding
 * its time when mTimeShowFlag is set, and disposes the dialog, which ends the modal wait in
 * onButtonClick. The text is the only stored value: it holds "yyyy-MM-dd", optionally followed by
 * " HH:mm:ss". getDate and getDateTime parse it back on each call and give null when parsing
 * fails.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * 
 * <p>
 * Title: winDateField
 * </p>
 * <p>
 * Description: winDateChoose的包装类。包装winDateChoose为一个Field界面。
 * 而底层引用winDateChoose。
 * </p>
 * 
 */
public final class winDateField extends JTextField {
    /**
     * 
     */
    private static final long serialVersionUID = 1L;
    /*
     * 日期文本
     */
    private final JTextField dateText = new JTextField(12);
    /*
     * 控制按钮
     */
    private final JButton dropdownButton = new JButton();
    /*
     * 日期时间对象
     */
    private winDateChoose dp;
    /*
     * 对话框
     */
    MyDialog dlg;
    /**
     * Optional owner for the popup dialog. When it is set through setParentWin, the picker dialog
     * is created as its child; otherwise MyDialog's no-argument constructor is used.
     */
    private JDialog mParentWin;
    /**
     * Press point inside the popup dialog. The mousePressed handler writes it and the mouseDragged
     * handler reads it, so the undecorated dialog can be dragged from any point.
     */
    Point origin = new Point();

    /*
     * 时间显示标志
     */
    private boolean mTimeShowFlag = true;
    /*
     * 内部类，日期选择框消失事件处理
     */
    static final class Listener extends ComponentAdapter {
        /*
         * 监听的属性
         */
        private final winDateField field;

        /*
         * 构造函数，传入监听属性
         */
        Listener(winDateField field) {
            this.field = field;
        }

        /*
         * 事件函数
         */
        public void componentHidden(ComponentEvent evt) {
            // 得到设置的日期
            Date dt = ((winDateChoose) evt.getSource()).getDate();
            // 得到设置的时间
            String time = ((winDateChoose) evt.getSource()).getTime();
            // A null date leaves the existing text unchanged, yet the dialog is still disposed, so
            // closing the picker without a choice keeps the previous value.
            if (null != dt) // 判断日期是否为空
            {
                // 判断是否显示时间标志位
                if (this.field.mTimeShowFlag) {
                    // 设置文本显示为日期与时间
                    this.field.dateText.setText(dateToString(dt) + " " + time);
                } else {
                    this.field.dateText.setText(dateToString(dt));
                }
            }
            // 关闭对话款
            this.field.dlg.dispose();
        }
    } // end of class

    public winDateField() {
        // 初始化
        init();
    }

    public void setParentWin(JDialog dlg) {
        mParentWin = dlg;
    }

    /*
     * 构造函数，设置初始日期
     */
    public winDateField(Date initialDate) {
        // 初始化
        init();
        // 设置日期
        dateText.setText(dateToString(initialDate));
    }

    /**
     * Affects only later writes: setDate, the picker built in onButtonClick and Listener read it,
     * and text already shown is not reformatted.
     */
    public void setTimeShow(boolean flag) {
        // 设置时间显示标志位
        mTimeShowFlag = flag;
    }

    /*
     * 得到当前日期
     */
    public Date getDate() {
        // The parse pattern has no time part, but SimpleDateFormat.parse(String) stops after the
        // date and ignores trailing text, so text with a time still yields midnight of that day.
        // Empty text throws ParseException and gives null.
        return stringToDate(dateText.getText());
    }

    public Date getDateTime() {
        // Needs the full date-and-time text; text written with the time flag off has no time part
        // and gives null.
        return stringToDateTime(dateText.getText());
    }

    /*
     * 得到当前日期字符串
     */
    public String getDateString() {
        return dateText.getText();
    }

    /*
     * 设置当前日期
     */
    public void setDate(Date date) {
        // 日期转化为字符串
        String v = dateToString(date);
        // 判断日期是否为空
        if (v == null) {
            // A null date therefore produces empty text or, with the time flag set, a leading
            // space followed by the time.
            v = "";
        }
        // 判断是否显示时间
        if (mTimeShowFlag) {
            // 进行时间显示处理
            // 取得当前日期
            Calendar rightNow = Calendar.getInstance();
            // The time appended is the current clock time, not the time carried by the date
            // argument, which dateToString drops.
            Date date2 = rightNow.getTime();
            // 设置时间输出格式
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");
            // 时间格式化
            String timeString = format2.format(date2);
            // 设置文本显示
            dateText.setText(v + " " + timeString);
        } else {
            // 设置文本显示
            dateText.setText(v);
        }
    }

    public void setCurrentDate() {
        // Takes today from the picker held in dp, which onButtonClick assigns, and writes it
        // through setDate, so the time flag applies.
        this.setDate(this.dp.getToday().getTime());

    }

    public void SetEnable(boolean flag) {
        // Only hides the button; dateText is never editable, so with the button hidden the value
        // can change only through the setters.
        this.dropdownButton.setVisible(flag);
    }

    public void setForwardDay() {
        Date currentDay = this.getDate();
        // Empty or unparsable text gives a null date and leaves the field as it is.
        if (currentDay == null) {
            return;
        }
        java.util.GregorianCalendar selectedDate = new java.util.GregorianCalendar();

        selectedDate.setTime(currentDay);
        int day = selectedDate.get(java.util.GregorianCalendar.DAY_OF_MONTH);
        // Days are counted by dp.calculateDaysInMonth. Day 31 of a 31-day month moves to the next
        // month and then to its first day, while day 14 just becomes day 15. Setting day 1 after
        // adding the month undoes the end-of-month clamping that add(MONTH) applies.
        if ((day + 1) > this.dp.calculateDaysInMonth(selectedDate)) {
            selectedDate.add(java.util.GregorianCalendar.MONTH, 1);
            selectedDate.set(java.util.GregorianCalendar.DAY_OF_MONTH, 1);

        } else {
            selectedDate.add(java.util.GregorianCalendar.DAY_OF_MONTH, 1);
        }
        // Goes through setDate, so when the time flag is on, the time part becomes the current
        // clock time.
        this.setDate(selectedDate.getTime());

    }

    /*
     * 初始化
     */
    private void init() {
        // 设置显示模式
        setLayout(new BorderLayout());
        // 文本显示为空
        dateText.setText("");
        // 文本设置为不可编辑
        dateText.setEditable(false);
        // 文本边框设置为空
        dateText.setBorder(null);
        dateText.setBackground(new Color(0xFF, 0xFF, 0xFF));

        // 增加文本属性
        add(dateText, BorderLayout.CENTER);

        dropdownButton.setMargin(new Insets(2, 2, 8, 10));

        // 增加事件
        dropdownButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onButtonClick(evt);
            }
        });

        // 增加按钮属性
        add(dropdownButton, BorderLayout.EAST);
    }

    /**
     * Brings up the little calendar window that allows the user to select a
     * date, and then selects the date the user chose in the JTextField.
     */
    private void onButtonClick(ActionEvent evt) {
        // 判断日期字符串是否为空
        if ("".equals(dateText.getText())) {
            // Empty text opens the picker on its default date. Otherwise the text is parsed with
            // the date-only pattern, so any time part is not passed to the picker.
            dp = new winDateChoose();
        } else {
            dp = new winDateChoose(stringToDate(dateText.getText()));
        }

        // 设置时间显示标志
        dp.setTimeShowFlag(mTimeShowFlag);

        // 增加事件
        dp.addComponentListener(new winDateField.Listener(this));
        // 日期选项左上角位置
        Point p = dateText.getLocationOnScreen();
        // 设置日期选项显示位置
        p.setLocation(p.getX(), p.getY() - 1 + dateText.getSize().getHeight());
        // 产生一个对话款实例

        if (mParentWin != null) {
            // The dialog must exist before the picker is hidden, because Listener disposes
            // field.dlg. The location p computed above is the text's screen position moved down by
            // its height less one pixel, so the popup starts at the text's bottom edge.
            dlg = new MyDialog(mParentWin);
        } else {
            // setUndecorated further down must run before pack, since a dialog cannot change
            // decoration once displayable. setVisible(true) then blocks until Listener disposes
            // the dialog.
            dlg = new MyDialog();
        }

        // The dialog has no title bar, so these two listeners provide dragging: the press point is
        // kept in origin, and each drag moves the dialog by the pointer's offset from it. Pressing
        // at (10, 5) and dragging to (30, 5) shifts the dialog 20 pixels right.
        dlg.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                origin.x = e.getX();
                origin.y = e.getY();
            }
        });

        // 对话款增加拖拽事件
        dlg.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                // 得到当前对话款显示位置
                Point p = dlg.getLocation();
                // 设置对话款显示位置
                dlg.setLocation(p.x + e.getX() - origin.x, p.y + e.getY()
                        - origin.y);
            }
        });
        // 设置对话款为模态
        dlg.setModal(true);
        // 设置对话款显示位置
        dlg.setLocation(p);
        // 设置对话款为不可重置大小
        dlg.setResizable(false);
        // 设置对话款无边框
        dlg.setUndecorated(true);
        // 增加日期选项
        dlg.getContentPane().add(dp);
        // 窗口实现最佳大小
        dlg.pack();
        // 对话款显示
        dlg.setVisible(true);
    }

    /*
     * 日期转化成字符串
     */
    private static String dateToString(Date dt) {
        // 判断日期是否为空
        if (null != dt) {
            // 设置日期转化为字符串格式
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // 日期格式化
            String dateString = format.format(dt);
            return dateString;
        }
        // Null in, null out; setDate replaces this null with empty text.
        return null;
    }

    /*
     * 字符串转化为日期时间
     */
    private static Date stringToDateTime(String s) {
        // 时间字符串转化为日期
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (ParseException e) {
            // Any text that does not start with the full pattern, including empty text, yields
            // null rather than an exception.
            date = null;
        }
        return date;
    }

    /*
     * 字符串转化为日期
     */
    private static Date stringToDate(String s) {
        // 字符串转化为日期
        Date date;
        try {
            // 日期格式化
            date = new SimpleDateFormat("yyyy-MM-dd").parse(s);
        } catch (ParseException e) {
            date = null;
        }
        // 返回日期
        return date;
    }

    /**
     * Demo: builds the field with the time shown, writes today, advances one day and shows the
     * field in a modal dialog. setVisible blocks until that dialog closes, after which System.exit
     * ends the program.
     */
    public static void main(String[] args) {
        // 产生对话款实例
        JDialog dlg = new JDialog(new JFrame(), true);
        // 增加日期选项框
        winDateField df = new winDateField();

        df.setTimeShow(true);
        df.setCurrentDate();
        df.setForwardDay();
        // 设置日期显示位置
        df.setBounds(310, 7, 100, 20);
        // 将日期显示位置增加在面板上
        dlg.getContentPane().add(df);
        // 将面板调整为适合大小
        dlg.pack();
        // 显示对话框
        dlg.setVisible(true);

        System.exit(0);
    }

} // end of public class
