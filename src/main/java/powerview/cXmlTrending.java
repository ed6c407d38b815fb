/*
 * Parser that turns each curve element into a cTrendings of type 0, configured from the element's
 * attributes. It then routes the element's rect, axis and series children to the matching setters.
 */
package powerview;

import org.xml.sax.Attributes;

//读取窗口文件中的curve元件，生成cTrendings
public class cXmlTrending extends cXmlParser {
	Object createItem(String eName, Attributes attrs) {
		if (!eName.equalsIgnoreCase("curve"))
			return null;
		cTrendings trend = new cTrendings(mVG);
		trend.setType(0);
		trend.setChartAttribute(attrs);
		return trend;
	}

	void setItemAttribute(String eName, Attributes attrs) {
		cTrendings trend = (cTrendings) mCurrent;
		if (eName.equalsIgnoreCase("rect"))
			trend.setRectAttribute(attrs);
		else if (eName.equalsIgnoreCase("axis"))
			trend.setAxisAttribute(attrs);
		else if (eName.equalsIgnoreCase("series"))
			trend.setSeriesAttribute(attrs);
	}
}
