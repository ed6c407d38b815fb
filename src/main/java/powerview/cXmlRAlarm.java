/*
 * Parser that turns SOECOS and LimitAlarm elements into cRAlarmtables, setting table type 1 for
 * SOECOS and 2 for LimitAlarm. It passes rect and text children to the current table.
 */
package powerview;

import org.xml.sax.Attributes;

//读取窗口文件中的SOECOS和LimitAlarm元件，生成cRAlarmtables
public class cXmlRAlarm extends cXmlParser {
	Object createItem(String eName, Attributes attrs) {
		boolean soe = eName.equalsIgnoreCase("SOECOS");
		if (!soe && !eName.equalsIgnoreCase("LimitAlarm"))
			return null;
		cRAlarmtables table = new cRAlarmtables(mVG);
		table.setTableAttribute(attrs);
		table.setAlarmTableType(soe ? 1 : 2); //1:SOE/COS 2:越限
		return table;
	}

	void setItemAttribute(String eName, Attributes attrs) {
		if (eName.equalsIgnoreCase("rect"))
			((cRAlarmtables) mCurrent).setRectAttribute(attrs);
		else if (eName.equalsIgnoreCase("text"))
			((cRAlarmtables) mCurrent).setFieldAttribute(attrs);
	}
}
