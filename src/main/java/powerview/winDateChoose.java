/*
 * Swing panel for picking a date and, optionally, a time. A navigation row steps the shown month
 * or year, and a 7-by-7 grid holds weekday headings and 42 day buttons. A bottom row has a time
 * spinner and a confirm button. All date selection lives in mCalendar: every navigation or day
 * click updates it and calls refresh to relabel the grid. getDate returns the chosen day at
 * midnight, and getTime returns the spinner's time as separate text.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;

/**
 * 日期选择面板: 年月翻页、日期表格、时间微调、确定。
 * 确定后隐藏自身(winDateField监听componentHidden)，并关闭父对话框。
 */
public class winDateChoose extends JPanel {
	/**
	 * Stays false when the dialog closes without confirming, so callers can tell a cancel from a
	 * pick.
	 */
	public boolean mOkClick = false;
	/**
	 * Starts at the current moment unless a date is passed; its day of month is the highlighted
	 * day.
	 */
	GregorianCalendar mCalendar = new GregorianCalendar();
	JDialog mParentWin;

	JPanel nav_panel = new JPanel();
	JPanel day_panel = new JPanel();
	JPanel time_panel = new JPanel();
	JButton prevYear_button = new JButton();
	JButton prevMonth_button = new JButton();
	JButton nextMonth_button = new JButton();
	JButton nextYear_button = new JButton();
	JLabel month_label = new JLabel();
	/**
	 * Six weeks of cells fit any month: a 31-day month starting on Saturday needs offset 6 plus
	 * 31, which is 37 cells.
	 */
	JButton[] day_buttons = new JButton[42];
	JLabel time_label = new JLabel();
	JSpinner time_spinner = new JSpinner(new SpinnerDateModel());
	JButton ok_button = new JButton();
	Font mFont = new Font("宋体", Font.PLAIN, 12);
	Color mSelColor = new Color(0x99, 0xCC, 0xFF);

	public winDateChoose() {
		this(null);
	}

	public winDateChoose(Date date) {
		if (date != null)
			mCalendar.setTime(date);
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// refresh runs after jbInit because it writes to the day buttons built there.
		refresh();
	}

	private void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		nav_panel.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
		// Seven rows: the weekday headings first, then six rows of day buttons.
		day_panel.setLayout(new GridLayout(7, 7, 1, 1));
		time_panel.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 2));

		initNavButton(prevYear_button, "<<", Calendar.YEAR, -1);
		initNavButton(prevMonth_button, "<", Calendar.MONTH, -1);
		month_label.setFont(mFont);
		month_label.setHorizontalAlignment(SwingConstants.CENTER);
		month_label.setPreferredSize(new java.awt.Dimension(80, 20));
		initNavButton(nextMonth_button, ">", Calendar.MONTH, 1);
		initNavButton(nextYear_button, ">>", Calendar.YEAR, 1);
		nav_panel.add(prevYear_button);
		nav_panel.add(prevMonth_button);
		nav_panel.add(month_label);
		nav_panel.add(nextMonth_button);
		nav_panel.add(nextYear_button);

		String[] weeks = { "日", "一", "二", "三", "四", "五", "六" };
		for (int i = 0; i < 7; i++) {
			JLabel label = new JLabel(weeks[i], SwingConstants.CENTER);
			label.setFont(mFont);
			day_panel.add(label);
		}
		for (int i = 0; i < 42; i++) {
			day_buttons[i] = new JButton();
			day_buttons[i].setFont(mFont);
			day_buttons[i].setMargin(new Insets(1, 1, 1, 1));
			day_buttons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					day_button_actionPerformed(e);
				}
			});
			day_panel.add(day_buttons[i]);
		}

		time_label.setFont(mFont);
		time_label.setText("时间");
		time_spinner.setEditor(new JSpinner.DateEditor(time_spinner, "HH:mm:ss"));
		// The spinner starts at the current time, regardless of the date passed to the
		// constructor.
		time_spinner.setValue(new Date());
		ok_button.setFont(mFont);
		ok_button.setText("确定");
		ok_button.setMargin(new Insets(1, 6, 1, 6));
		ok_button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok_button_actionPerformed(e);
			}
		});
		time_panel.add(time_label);
		time_panel.add(time_spinner);
		time_panel.add(ok_button);

		this.add(nav_panel, BorderLayout.NORTH);
		this.add(day_panel, BorderLayout.CENTER);
		this.add(time_panel, BorderLayout.SOUTH);
	}

	// 翻页按钮: field为Calendar.YEAR或MONTH
	private void initNavButton(JButton button, String text, final int field, final int amount) {
		button.setFont(mFont);
		button.setText(text);
		button.setMargin(new Insets(1, 3, 1, 3));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Calendar.add keeps the day valid: stepping one month from a 31st into a 30-day
				// month lands on the 30th.
				mCalendar.add(field, amount);
				refresh();
			}
		});
	}

	// 按当前年月重排日期表格，选中日高亮
	void refresh() {
		month_label.setText(mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1) + "月");
		GregorianCalendar first = (GregorianCalendar) mCalendar.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Column of the first day, counting from Sunday. SUNDAY is 1, so a month starting on
		// Wednesday (4) gets offset 3 and its 1st lands on the fourth button.
		int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = calculateDaysInMonth(mCalendar);
		int selected = mCalendar.get(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < 42; i++) {
			// With offset 3 and 30 days, buttons 0 to 2 map to days -2 to 0 and buttons 33 to 41
			// to days 31 to 39; all of them are blank and disabled.
			int day = i - offset + 1;
			boolean inMonth = day >= 1 && day <= days;
			day_buttons[i].setText(inMonth ? String.valueOf(day) : "");
			day_buttons[i].setEnabled(inMonth);
			// The selected day always lies within 1..days, so only an in-month cell can be
			// highlighted; null restores the default background for the rest.
			day_buttons[i].setBackground(day == selected ? mSelColor : null);
		}
	}

	void day_button_actionPerformed(ActionEvent e) {
		// Only enabled in-month buttons fire, so the label always parses as a day number; year and
		// month stay as they are.
		mCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(((JButton) e.getSource()).getText()));
		refresh();
	}

	void ok_button_actionPerformed(ActionEvent e) {
		mOkClick = true;
		// mOkClick is set before hiding, so it is already true when the hide is observed; the
		// parent dialog is disposed last.
		setVisible(false);
		if (mParentWin != null)
			mParentWin.dispose();
	}

	public void setParentWin(JDialog parent) {
		mParentWin = parent;
	}

	public void hideTimeSpinner() {
		setTimeShowFlag(false);
	}

	public void setTimeShowFlag(boolean flag) {
		time_label.setVisible(flag);
		time_spinner.setVisible(flag);
	}

	// 选中的日期(零点)
	public Date getDate() {
		// Rebuilt from year, month and day only, so the time fields are zero and the spinner's
		// time is not included.
		GregorianCalendar date = new GregorianCalendar(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
				mCalendar.get(Calendar.DAY_OF_MONTH));
		return date.getTime();
	}

	// 时间文本 HH:mm:ss
	public String getTime() {
		// Zero-padded 24-hour fields in the default time zone, for example 08:05:00.
		return new SimpleDateFormat("HH:mm:ss").format((Date) time_spinner.getValue());
	}

	// 静态: winDateField在下拉前(dp为null)也调用
	public static Calendar getToday() {
		return Calendar.getInstance();
	}

	public static int calculateDaysInMonth(GregorianCalendar c) {
		// getActualMaximum follows leap years: February gives 29 in a leap year and 28 otherwise.
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
