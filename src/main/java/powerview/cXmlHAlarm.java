/*
 * Parser that turns each EventTable element into a cHAlarmtables sharing the window's cProperties.
 * Its rect and text children go to that table's attribute setters, and other children are ignored.
 */
package powerview;

import org.xml.sax.Attributes;

//读取窗口文件中的EventTable元件，生成cHAlarmtables
public class cXmlHAlarm extends cXmlParser {
	Object createItem(String eName, Attributes attrs) {
		if (!eName.equalsIgnoreCase("EventTable"))
			return null;
		cHAlarmtables table = new cHAlarmtables(mVG);
		table.setTableAttribute(attrs);
		return table;
	}

	void setItemAttribute(String eName, Attributes attrs) {
		if (eName.equalsIgnoreCase("rect"))
			((cHAlarmtables) mCurrent).setRectAttribute(attrs);
		else if (eName.equalsIgnoreCase("text"))
			((cHAlarmtables) mCurrent).setFieldAttribute(attrs);
	}
}
