/*
 * Base SAX handler for window files. A vg element sets window-wide attributes. Each element a
 * subclass recognises through createItem becomes the current item and is appended to the caller's
 * list. Later elements go to setItemAttribute until that item's closing tag. setFile must be
 * called before startParser. Parse errors are swallowed, so the list keeps whatever items were
 * added before a failure.
 */
package powerview;

import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

//读取窗口文件中的复杂元件 (曲线, 表格, 告警表), 每个元件生成一个对象
public abstract class cXmlParser extends DefaultHandler {
	String mFile;
	cProperties mVG;
	Vector mlstResult;
	Object mCurrent;
	String mCurrentName;

	public void setFile(String url) {
		mFile = url;
	}

	public void startParser(cProperties vg, Vector out) {
		mVG = vg;
		mlstResult = out;
		mCurrent = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			// External entities are turned off where the parser supports these features; when it
			// does not, the error is ignored and parsing proceeds.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
		try {
			factory.newSAXParser().parse(mFile, this);
		} catch (Exception e) {
		}
	}

	//元件开始时生成对象, 不是本类元件返回null
	abstract Object createItem(String eName, Attributes attrs);

	//元件的子元素
	abstract void setItemAttribute(String eName, Attributes attrs);

	public void startElement(String uri, String lName, String qName, Attributes attrs) {
		String eName = "".equals(lName) ? qName : lName;
		Object item;
		if (eName.equalsIgnoreCase("vg")) {
			mVG.setVGAttribute(attrs);
		} else if ((item = createItem(eName, attrs)) != null) {
			mCurrent = item;
			// The item ends when a closing tag with this qualified name arrives, compared ignoring
			// case.
			mCurrentName = qName;
			mlstResult.add(item);
		} else if (mCurrent != null) {
			setItemAttribute(eName, attrs);
		}
	}

	public void endElement(String uri, String lName, String qName) {
		if (qName.equalsIgnoreCase(mCurrentName))
			mCurrent = null;
	}
}
