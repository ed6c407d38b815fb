/*
 * Holds one report row: a time label plus one value per point column.
 */
package powerview;

import java.util.Vector;

class cReportData {
    String mTime;
    Vector mlstValue = new Vector();
    Vector mlstPTName = new Vector();
    
    public cReportData() {
    }

}
