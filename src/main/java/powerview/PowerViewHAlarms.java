/*
 * Loads a historical-alarm configuration. cXmlHAlarm parses the file given to parserXML into the
 * mVG properties and the lstTable list. Each resulting cHAlarmtables entry then gets the PowerView
 * instance as its system interface, and its query, if present, gets the same view.
 */
package powerview;

import java.util.Vector;

public class PowerViewHAlarms
{
    public cProperties mVG;
    public cXmlHAlarm mXML;
    public Vector lstTable;
    public PowerView mSystemInterface;

    
    public PowerViewHAlarms(PowerView nInterface)
    {
        mSystemInterface = nInterface;
        mXML = new cXmlHAlarm();
        mVG = new cProperties();        
        lstTable = new Vector();
        
    }

    public void parserXML(String xmlfile)
    {
        if (mXML == null)
            return;

        mXML.setFile(xmlfile);
        mXML.startParser(mVG, lstTable);
                        
        for(int i=0;i<lstTable.size();i++)
        {
            cHAlarmtables tmp=(cHAlarmtables)lstTable.get(i);
            tmp.setSystemInterface(mSystemInterface);
            if(tmp.mQuery!=null)
                tmp.mQuery.setMainView(mSystemInterface);
        }


    }



}
