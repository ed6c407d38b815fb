/*
 * Holds one alarm pop-up window's number and the alarm group name it belongs to, both read from
 * XML.
 */
package powerview;

import org.xml.sax.Attributes;

// 告警弹出窗口: 告警组名 -> 窗口号
class cAlarmPopWin {
	int mWinID = -1;
	String mGroupName = "";

	public void setPopWinAttrs(Attributes attrs) {
		// Without a winid attribute the id stays -1.
		if (attrs.getValue("winid") != null)
			mWinID = Integer.parseInt(attrs.getValue("winid"));
	}

	public void setAlarmGrop(String group) {
		mGroupName = group.trim();
	}
}
