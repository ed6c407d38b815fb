/*
 * Loads alarm groups and alarm levels from XML and answers group lookups over them. parserXML
 * SAX-parses the alarm URL. Each group element adds a cAlarmGroup to mlstAlarmGroup, and each
 * level element puts a cAlarmLevelData into mhAlarmLevel, keyed by its level number. It then
 * passes this object to xmlPopWinParser for the pop-up window URL. addAlarmPopWin finds its group
 * by name, so it only attaches windows once the groups are loaded. Lookups scan the groups in file
 * order and return the first match, or null.
 */
package powerview;

import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// 告警组与告警级别: 读取 daphmialarm.xml 和弹出窗口配置
public class PowerViewAlarmGroup {
	/**
	 * Groups in document order; with duplicate names or points the earlier group wins every
	 * lookup.
	 */
	public Vector mlstAlarmGroup = new Vector();
	public HashMap mhAlarmLevel = new HashMap();

	public void parserXML(String alarmUrl, String popwinUrl) {
		try {
			DefaultHandler handler = new DefaultHandler() {
				String levelID;
				StringBuffer text = new StringBuffer();

				public void startElement(String uri, String lName, String qName, Attributes attrs) {
					// Text is reset at each start tag, so a level's text holds only what follows
					// its own opening tag.
					text.setLength(0);
					if (qName.equalsIgnoreCase("group")) {
						cAlarmGroup group = new cAlarmGroup();
						group.setAlarmGroupAttr(attrs);
						group.setSoeWindow(attrs.getValue("soewin"));
						group.setLimitWindow(attrs.getValue("limitwin"));
						group.setDataType(attrs.getValue("datatype"));
						group.setDataPoint(attrs.getValue("datapoint"));
						group.setAckUser(attrs.getValue("ackuser"));
						mlstAlarmGroup.add(group);
					} else if (qName.equalsIgnoreCase("level")) {
						// The id is kept until the closing tag, when the collected text is
						// complete. A level without an id makes parseInt throw, which ends parsing
						// of the alarm file; the pop-up step below still runs.
						levelID = attrs.getValue("id");
					}
				}

				public void endElement(String uri, String lName, String qName) {
					if (qName.equalsIgnoreCase("level")) {
						cAlarmLevelData level = new cAlarmLevelData();
						level.m_nLevel = Integer.parseInt(levelID);
						level.FormFromData(text.toString().trim());
						// A repeated level id replaces the earlier entry in the map.
						mhAlarmLevel.put(new Integer(level.m_nLevel), level);
					}
				}

				public void characters(char buf[], int offset, int len) {
					text.append(buf, offset, len);
				}
			};
			SAXParserFactory.newInstance().newSAXParser().parse(new URL(alarmUrl).openStream(), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even when the alarm file failed; pop-up windows whose group name is not found are
		// simply not attached.
		xmlPopWinParser parser = new xmlPopWinParser(this);
		parser.setFile(popwinUrl);
		parser.startParser();
	}

	// 按点名查找告警组
	public cAlarmGroup getAlarmGroup(String point) {
		for (int i = 0; i < mlstAlarmGroup.size(); i++) {
			cAlarmGroup group = (cAlarmGroup) mlstAlarmGroup.get(i);
			if (group.mlstData.contains(point))
				return group;
		}
		return null;
	}

	// 按告警类型查找告警组
	public cAlarmGroup getAlarmGroup(int type) {
		for (int i = 0; i < mlstAlarmGroup.size(); i++) {
			cAlarmGroup group = (cAlarmGroup) mlstAlarmGroup.get(i);
			if (group.mlstDataType.contains(new Integer(type)))
				return group;
		}
		return null;
	}

	public cAlarmGroup getAlarmGroupByName(String name) {
		for (int i = 0; i < mlstAlarmGroup.size(); i++) {
			cAlarmGroup group = (cAlarmGroup) mlstAlarmGroup.get(i);
			if (group.mGroupName.equals(name))
				return group;
		}
		return null;
	}

	public void addAlarmPopWin(cAlarmPopWin win) {
		// Unknown group names are ignored. Each call appends the window id, so the same id can
		// appear more than once.
		cAlarmGroup group = getAlarmGroupByName(win.mGroupName);
		if (group != null)
			group.mlstPopWin.add(new Integer(win.mWinID));
	}
}
