/*
 * Parser that turns each TableView element into a cRealtables and passes only its text children to
 * setFieldAttribute; other children, rect included, are ignored.
 */
package powerview;

import org.xml.sax.Attributes;

//读取窗口文件中的TableView元件，生成cRealtables
public class cXmlTable extends cXmlParser {
	Object createItem(String eName, Attributes attrs) {
		if (!eName.equalsIgnoreCase("TableView"))
			return null;
		cRealtables table = new cRealtables(mVG);
		table.setTableAttribute(attrs);
		return table;
	}

	void setItemAttribute(String eName, Attributes attrs) {
		if (eName.equalsIgnoreCase("text"))
			((cRealtables) mCurrent).setFieldAttribute(attrs);
	}
}
