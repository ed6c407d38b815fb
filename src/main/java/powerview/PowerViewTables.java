/*
 * Loads real-time table definitions from an XML file into lstTable. It then gives each
 * cRealtables, and its optional query panel, the main PowerView; the panel needs that view before
 * createQueryItem can reach the database.
 */
package powerview;

import java.util.Vector;

public class PowerViewTables {
    public cProperties mVG;
    public cXmlTable mXML;
    public Vector  lstTable;
    public PowerView mSystemInterface;
    public PowerViewTables(PowerView nInterface) {
        mSystemInterface = nInterface;
        mXML = new cXmlTable();
        mVG = new cProperties();
        lstTable = new Vector();
    }


    public void parserXML(String xmlfile) {
        if (mXML == null) return ;
        mXML.setFile(xmlfile);
        mXML.startParser(mVG, lstTable);  
        for (int i=0; i<lstTable.size(); i++) {
            cRealtables tmp = (cRealtables)lstTable.get(i);
            tmp.setSystemInterface(mSystemInterface);
            if (tmp.mQuery != null) {
                tmp.mQuery.setMainView(mSystemInterface);
            }
        }
    }


}
