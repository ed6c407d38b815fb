package powerview;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.JDialog;
import javax.swing.JPanel;

// SKELETON: compile-ready placeholder, to be replaced
public class winDateChoose extends JPanel {
	public boolean mOkClick;
	public winDateChoose() {}
	public winDateChoose(Date date) {}
	public void setParentWin(JDialog parent) {}
	public void hideTimeSpinner() {}
	public void setTimeShowFlag(boolean flag) {}
	public Date getDate() { return new Date(); }
	public String getTime() { return ""; }
	public Calendar getToday() { return Calendar.getInstance(); }
	public int calculateDaysInMonth(GregorianCalendar c) { return 30; }
}
