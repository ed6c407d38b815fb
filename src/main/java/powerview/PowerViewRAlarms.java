/*
 * Loads real-time alarm table definitions from an XML file into lstTable. It then links each
 * cRAlarmtables to the main PowerView and gives any attached query panel the same view, which that
 * panel needs for its database lookups.
 */
package powerview;

import java.util.Vector;

public class PowerViewRAlarms {
    
    public cProperties mVG;
    public cXmlRAlarm mXML;
    public Vector  lstTable;
    public PowerView mSystemInterface;
    public PowerViewRAlarms(PowerView nInterface) {
        mSystemInterface = nInterface;
        mXML = new cXmlRAlarm();
        mVG = new cProperties();
        lstTable = new Vector();
    }
    
    public void parserXML(String xmlfile) {
        if (mXML == null) return ;
        mXML.setFile(xmlfile);
        mXML.startParser(mVG, lstTable);  
        for (int i=0; i<lstTable.size(); i++) {
            cRAlarmtables tmp = (cRAlarmtables)lstTable.get(i);
            tmp.setMainWin(mSystemInterface);
            // The query panel is optional, so only tables that have one get the view.
            if (tmp.mQuery != null) {
                tmp.mQuery.setMainView(mSystemInterface);
            }
        }
    }
}
