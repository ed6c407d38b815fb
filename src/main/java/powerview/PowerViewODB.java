/*
 * Loads the list of HMI objects from daphmi.xml, resolved against a base URL, and answers lookups
 * by RSID. Start clears the list, then SAX-parses the file. The daphmi element may set the active
 * area, each hmi element becomes a cHMIObject configured from its attributes, and each client
 * element's text is added to the most recent hmi object. On any failure Start stores the exception
 * text in mErrorMsg and returns false, and objects added before the failure stay in the list.
 * Lookups return the first match in file order.
 */
package powerview;

import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// HMI对象列表: 读取工程的 daphmi.xml
public class PowerViewODB {
	/**
	 * Written only on failure and never reset, so it keeps the last error after a later successful
	 * Start.
	 */
	public String mErrorMsg = "";
	public Vector mHMIObjects = new Vector();
	URL mURL;
	/**
	 * Keeps its previous value when the root element has no activearea attribute, including across
	 * repeated Start calls.
	 */
	int mActiveArea = 0;

	public PowerViewODB(URL url) {
		mURL = url;
	}

	public boolean Start(int runType, int runningMode) {
		mHMIObjects.clear();
		try {
			DefaultHandler handler = new DefaultHandler() {
				cHMIObject obj;
				StringBuffer text = new StringBuffer();

				public void startElement(String uri, String lName, String qName, Attributes attrs) {
					// Reset at every start tag, so a client's text excludes anything before its
					// opening tag.
					text.setLength(0);
					if (qName.equalsIgnoreCase("daphmi")) {
						if (attrs.getValue("activearea") != null)
							mActiveArea = Integer.parseInt(attrs.getValue("activearea"));
					} else if (qName.equalsIgnoreCase("hmi")) {
						obj = new cHMIObject();
						setHMIAttr(obj, attrs);
						mHMIObjects.add(obj);
					}
				}

				public void endElement(String uri, String lName, String qName) {
					// The null check skips client elements that come before the first hmi element.
					if (qName.equalsIgnoreCase("client") && obj != null) {
						cClientObj client = new cClientObj();
						client.setClient(text.toString().trim());
						obj.mClientProp.add(client);
					}
				}

				public void characters(char buf[], int offset, int len) {
					text.append(buf, offset, len);
				}
			};
			// daphmi.xml is resolved relative to mURL, so a base ending in a slash points inside
			// that directory, while otherwise its last path segment is replaced.
			SAXParserFactory.newInstance().newSAXParser().parse(
					new URL(mURL, "daphmi.xml").openStream(), handler);
		} catch (Exception e) {
			mErrorMsg = e.toString();
			return false;
		}
		return true;
	}

	// 每个属性对应 cHMIObject 的一个设置方法
	void setHMIAttr(cHMIObject obj, Attributes attrs) {
		for (int i = 0; i < attrs.getLength(); i++) {
			// Names match on the qualified name, ignoring case. Unrecognised attributes are
			// skipped, and a non-numeric value for a numeric attribute throws, making Start return
			// false.
			String aName = attrs.getQName(i);
			String value = attrs.getValue(i);
			if (aName.equalsIgnoreCase("rsid"))
				obj.setRSID(Integer.parseInt(value));
			else if (aName.equalsIgnoreCase("name"))
				obj.setObjname(value);
			else if (aName.equalsIgnoreCase("width"))
				obj.setWinWidth(value);
			else if (aName.equalsIgnoreCase("height"))
				obj.setWinHeight(value);
			else if (aName.equalsIgnoreCase("initwin"))
				obj.setInitWindow(value);
			else if (aName.equalsIgnoreCase("vkb"))
				obj.setVirtualKB(value);
			else if (aName.equalsIgnoreCase("localdb"))
				obj.setLocalDB(value);
			else if (aName.equalsIgnoreCase("singlelogin"))
				obj.setSingleLogin(value);
			else if (aName.equalsIgnoreCase("alarmshow"))
				obj.setAlarmWinShow(value);
			else if (aName.equalsIgnoreCase("flashfast"))
				obj.mFlashFast = Integer.parseInt(value);
			else if (aName.equalsIgnoreCase("flashmid"))
				obj.mFlashMid = Integer.parseInt(value);
			else if (aName.equalsIgnoreCase("flashlow"))
				obj.mFlashLow = Integer.parseInt(value);
			else if (aName.equalsIgnoreCase("loginuser"))
				obj.setLoginUser(value);
			else if (aName.equalsIgnoreCase("lastevent"))
				obj.setLastEventPt(value);
			else if (aName.equalsIgnoreCase("hdbip"))
				obj.setHDBIP(value);
			else if (aName.equalsIgnoreCase("controlstyle"))
				obj.setControlFlag(Integer.parseInt(value));
			else if (aName.equalsIgnoreCase("validate"))
				obj.setValidate(Integer.parseInt(value));
			else if (aName.equalsIgnoreCase("localuser"))
				obj.setLocalUser(value);
		}
	}

	// 第一个允许本机访问的HMI对象; 无对象为0, 均不允许为-1
	public int getCurrentRSID() {
		// With objects whose access flags are false, true, true, the second object's RSID is
		// returned.
		if (mHMIObjects.size() == 0)
			return 0;
		for (int i = 0; i < mHMIObjects.size(); i++) {
			cHMIObject obj = (cHMIObject) mHMIObjects.get(i);
			if (obj.getAccessFlag())
				return obj.getRSID();
		}
		return -1;
	}

	public cHMIObject getHMIObject(int rsid) {
		for (int i = 0; i < mHMIObjects.size(); i++) {
			cHMIObject obj = (cHMIObject) mHMIObjects.get(i);
			if (obj.getRSID() == rsid)
				return obj;
		}
		return null;
	}

	public URL getURL() {
		return mURL;
	}

	public int getActiveArea() {
		return mActiveArea;
	}
}
