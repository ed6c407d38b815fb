package powerview;

import java.util.Vector;

// SKELETON: compile-ready placeholder, to be replaced
public class PowerViewAlarmThread {
	public void setMainWin(PowerView win) {}
	public void startThread() {}
	public void addAlarmWin(cRAlarmtables win) {}
	public void addSysAlarmWin(PowerViewSysAlarm win) {}
	public void addHistoryAlarmWin(cHAlarmtables win) {}
	public Vector getHisAlarmWin() { return new Vector(); }
}
