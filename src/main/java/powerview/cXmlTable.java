package powerview;

import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

//读取窗口文件中的TableView元件，生成cRealtables
public class cXmlTable extends DefaultHandler {
	String mFile;
	cProperties mVG;
	Vector mlstResult;
	cRealtables mCurrent;

	public cXmlTable() {
	}

	public void setFile(String url) {
		mFile = url;
	}

	public void startParser(cProperties vg, Vector out) {
		mVG = vg;
		mlstResult = out;
		mCurrent = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
		try {
			factory.newSAXParser().parse(mFile, this);
		} catch (Exception e) {
		}
	}

	public void startElement(String uri, String lName, String qName, Attributes attrs) {
		String eName = "".equals(lName) ? qName : lName;
		if (eName.equalsIgnoreCase("vg")) {
			mVG.setVGAttribute(attrs);
		} else if (eName.equalsIgnoreCase("TableView")) {
			mCurrent = new cRealtables(mVG);
			mCurrent.setTableAttribute(attrs);
			mlstResult.add(mCurrent);
		} else if (mCurrent != null && eName.equalsIgnoreCase("text")) {
			mCurrent.setFieldAttribute(attrs);
		}
	}

	public void endElement(String uri, String lName, String qName) {
		if (qName.equalsIgnoreCase("TableView"))
			mCurrent = null;
	}
}
