/*
 * Parses trend chart definitions from an XML file into lstChart and gives each cTrendings the main
 * PowerView. This panel adds no components of its own.
 */
package powerview;

import java.util.Vector;

import javax.swing.JPanel;

public class PowerViewTrends extends JPanel {
    
    public cXmlTrending mXML;
    public cProperties mVG;
    public Vector lstChart;     
    
    public PowerView mSystemInterface;
    
    public PowerViewTrends(PowerView nInterface) {
        mSystemInterface = nInterface;
        mXML = new cXmlTrending();
        mVG = new cProperties();
        lstChart = new Vector();
    }
    public void parserXML(String xmlfile) {
        if (mXML == null) return ;
        mXML.setFile(xmlfile);
        mXML.startParser(mVG, lstChart);  
        for (int i=0; i<lstChart.size(); i++) {
            cTrendings tmp = (cTrendings)lstChart.get(i);
            tmp.setSystemInterface(mSystemInterface);
        }
    }
}
