package powerview;

import org.xml.sax.Attributes;

// SKELETON: compile-ready placeholder, the HMI-project helper replaces it
public class cAlarmPopWin {
	public void setPopWinAttrs(Attributes attrs) {}
	public void setAlarmGrop(String group) {}
}
