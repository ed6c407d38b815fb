package powerview;

import java.util.HashMap;
import java.util.Vector;

// SKELETON: compile-ready placeholder, the HMI-project helper replaces it
public class PowerViewAlarmGroup {
	public Vector mlstAlarmGroup = new Vector();
	public HashMap mhAlarmLevel = new HashMap();
	public void parserXML(String alarmUrl, String popwinUrl) {}
	public cAlarmGroup getAlarmGroup(String point) { return null; }
	public cAlarmGroup getAlarmGroup(int type) { return null; }
	public cAlarmGroup getAlarmGroupByName(String name) { return null; }
	public void addAlarmPopWin(cAlarmPopWin win) {}
}
