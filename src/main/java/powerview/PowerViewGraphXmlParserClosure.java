/*
 * Turns SAX events for a graph XML file into a tree of cElement objects held by the enclosing
 * PowerViewGraph.xmlParser. startElement creates exactly one element per tag and wires it to the
 * parser's graph window. It then appends the element under the current element, or makes it the
 * root if none exists yet, and makes it current. endElement steps back to the parent, so tags and
 * tree stay in step. Elements whose parent is a sheet and whose mBasicElement flag is set go into
 * the window's mlstElement list. The parser's bFlag marks a curve, monitor, event table, alarm or
 * table-view block, inside which the shape, text, reportunit and points tags stay plain cElements.
 */
package powerview;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class PowerViewGraphXmlParserClosure
    extends DefaultHandler
{
    boolean bPoint, bText, bReport, bLink;
    StringBuffer pointData;
    private final PowerViewGraph.xmlParser parser;

    PowerViewGraphXmlParserClosure(PowerViewGraph.xmlParser parser)
    {
        this.parser = parser;
        bPoint = false;
        bText = false;
        bReport = false;
        bLink = false;
        pointData = new StringBuffer();
    }

    public void startElement(String uri, String lName,
                             String qName, Attributes attrs) throws SAXException
    {
        String eName = lName; // element name
        if ("".equals(eName))
        {
            eName = qName;
        }

        // Unmatched tags, and vg and sheet, still get a plain cElement, so the matching endElement
        // has an element to pop.
        cElement newElement = new cElement();
        if (eName.equalsIgnoreCase("vg"))
        {
            parser.mGraphWin.setWindowAttribute(attrs);
        }
        else if (eName.equalsIgnoreCase("sheet"))
        {
            parser.mGraphWin.setSheetAttribute(attrs);

        }
        else if (eName.equals("circle"))
        {
            // Shape tag names are matched case-sensitively, unlike vg, sheet, reportunit and the
            // block tags.
            if (parser.bFlag == false)
            {
                newElement = new cShapeEllipse();
            }

        }
        else if (eName.equals("rect"))
        {
            if (parser.bFlag == false)
            {
                newElement = new cShapeRect();
            }
        }
        else if (eName.equals("arc"))
        {
            if (parser.bFlag == false)
            {
                newElement = new cShapeArc();
            }
        }
        else if (eName.equals("line") || eName.equals("linkline") )
        {
            if (parser.bFlag == false)
            {
                newElement = new cShapeLine();
            }
        }
        else if (eName.equals("text"))
        {
            if (parser.bFlag == false)
            {
                // A text tag inside a reportunit becomes a cShapeReport flagged as a report
                // element. Anywhere else it is a cShapeText.
                if (bReport == false)
                {
                    newElement = new cShapeText();

                    ( (cShapeText) newElement).setTextAttribute(attrs);
                    bText = true;
                }
                else
                {
                    newElement = new cShapeReport();
                    newElement.mReportElement = true;
                    ( (cShapeReport) newElement).setTextAttribute(attrs);
                }
            }

        }
        else if (eName.equalsIgnoreCase("reportunit"))
        {
            if (parser.bFlag == false)
            {
                bReport = true; //表格单元
            }
        }
        else if (eName.equals("points"))
        {
            if (parser.bFlag == false)
            {
                bPoint = true;
            }

        }
        else if (eName.equalsIgnoreCase("curve"))
        {

             // Block tags set bFlag and call setBasicElemet(false) on their own element. Curve,
             // event table and table view replace the window's object each time, while monitors
             // accumulate in mlstMonitorCurve.
             parser.bFlag = true;
             parser.mGraphWin.mTrendObj = new PowerViewTrends(parser.mGraphWin.mMainView);
             newElement.setBasicElemet(false);
        }
        else if (eName.equalsIgnoreCase("Monitor"))
        {
             parser.bFlag = true;
             PowerViewMonitor curve = new PowerViewMonitor();
             curve.setWinPos(parser.mGraphWin.mWinOriginX, parser.mGraphWin.mWinOriginY);
             curve.setAttribute(attrs);
             curve.setMainView(parser.mGraphWin.mMainView);
             parser.mGraphWin.mlstMonitorCurve.add(curve);
             
             newElement.setBasicElemet(false);
        }
        else if (eName.equalsIgnoreCase("EventTable"))
        {
            parser.bFlag = true;
            parser.mGraphWin.mHAlarmObj = new PowerViewHAlarms(parser.mGraphWin.mMainView);
            newElement.setBasicElemet(false);
        }
        else if (eName.equalsIgnoreCase("SOECOS") || eName.equalsIgnoreCase("LimitAlarm"))
        {
            /*对于实时监控的处理*/
            parser.bFlag = true;
            // All SOECOS and LimitAlarm blocks share one PowerViewRAlarms, which is created on the
            // first such tag.
            if (parser.mGraphWin.mRAlarmObj == null)
            {
                parser.mGraphWin.mRAlarmObj = new PowerViewRAlarms(parser.mGraphWin.mMainView);
            }
            newElement.setBasicElemet(false);
        }
        else if (eName.equalsIgnoreCase("TableView"))
        {
            /*对于表格的处理*/
            parser.bFlag = true;
            parser.mGraphWin.mTableObj = new PowerViewTables(parser.mGraphWin.mMainView);
            newElement.setBasicElemet(false);
        }  

        newElement.setWinPos(parser.mGraphWin.mWinOriginX, parser.mGraphWin.mWinOriginY);
        newElement.setParentWin(parser.mGraphWin);
        newElement.setURL(parser.mGraphWin.mMainView.mSystemURL.toString());
        newElement.setFilePath(parser.mGraphWin.mFilePath);

        newElement.setAttribute(eName, attrs);

        newElement.setRealDB(parser.mGraphWin.mMainView.mDB);

        if (parser.mRootElement == null)
        {
            parser.mRootElement = newElement;
        }
        else
        {
            parser.mCurrentElement.addShape(newElement);
        }

        parser.mCurrentElement = newElement;
    }

    public void endElement(String namespaceURI, String sName, String qName)
        throws SAXException
    {
        if (qName.equalsIgnoreCase("points"))
        {
            if (pointData.length() != 0)
            {
                // At the end of points, mCurrentElement is still the points element. Its parent is
                // therefore the shape that receives the collected text as its points attribute.
                // The buffer is then emptied for the next shape.
                parser.mCurrentElement.mParent.setAttributeValue("points", pointData.toString());
                bPoint = false;
                pointData.setLength(0);
            }
        }
        else if (qName.equalsIgnoreCase("reportunit"))
        {
            bReport = false;
        }
        else if (qName.equalsIgnoreCase("Curve") || qName.equalsIgnoreCase("Monitor") || qName.equalsIgnoreCase("EventTable") || qName.equalsIgnoreCase("SOECOS") ||
                 qName.equalsIgnoreCase("LIMITALARM") || qName.equalsIgnoreCase("TABLEVIEW"))
        {
            // Ending any block tag clears bFlag, so the shapes after it are built normally again.
            parser.bFlag = false;
        }

        cElement parent = parser.mCurrentElement.getParent();

        if (parent.mElementName.equalsIgnoreCase("sheet") && parser.mCurrentElement.mBasicElement )
        {
            parser.mGraphWin.mlstElement
                .add(parser.mCurrentElement);
        }
        
        parser.mCurrentElement = parent;
    }

    public void characters(char[] ch, int start, int length)
        throws SAXException
    {
        if (bPoint == true)
        {
            // SAX may deliver one text node in several chunks, so each chunk is appended rather
            // than replacing the last. Text outside points is ignored.
            for (int i = start; i < (start + length); i++)
            {
                pointData.append(ch[i]);
            }
        }
    }

}
