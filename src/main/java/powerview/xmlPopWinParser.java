/*
 * Reads an XML file from a URL and builds one cAlarmPopWin per "triggeralarm" element, passing
 * each finished window to the group object supplied to the constructor. setFile must open the
 * stream before startParser runs the SAX handler. The handler keeps state across callbacks:
 * startElement creates the window from the element's attributes and switches on text collection,
 * characters gathers the element's text, and endElement stores that text as the window's alarm
 * group and hands the window over.
 */
package powerview;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class xmlPopWinParser{
    InputStream 	mFile;
    /**
     * Receives every completed pop-up window through addAlarmPopWin.
     */
    PowerViewAlarmGroup	mGroupObj;

    public xmlPopWinParser(PowerViewAlarmGroup group){
    	mGroupObj = group;
    }

    /**
     * On a bad URL or failed open, mFile keeps its earlier value.
     */
    public void setFile(String fileName){
        URL fileURL = null;
        try{
            fileURL = new URL(fileName);
            mFile 	= fileURL.openStream();
        }catch(Exception e){
            return;
        }
    }

    public void startParser(){
    	SAXParserFactory factory = SAXParserFactory.newInstance();
    	// do not resolve external entities in the pop-up window file
    	try{
    		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	}
    	catch(Exception e){
    	}
    	try{
    	   	SAXParser mParser 			= factory.newSAXParser();
    	   	DefaultHandler	mHandler  	= new DefaultHandler(){
    	   		
    	   		cAlarmPopWin	currentWin;
    	   		boolean			bGroupFlag = false;
    	   		boolean			bTagFlag = false;
    	   		boolean 		bLevelFlag = false;
    	   		// Text collected for the triggeralarm element currently open.
    	   		StringBuffer	tag = new StringBuffer();
    	   		String			tagType = new String();
    	   		String			levelKey = new String();
    	   		StringBuffer	levelData = new StringBuffer();
    	   		
    	   		public void startElement(String uri,
    	   				String lName,
    	   				String qName,
    	   				Attributes attrs)
    	   			throws SAXException
    	   		{
    	   			String eName = lName;	
    	   			if ("".equals(eName))
    	   				eName = qName;
    	   			if (eName.equalsIgnoreCase("triggeralarm")){
    	   				currentWin = new cAlarmPopWin();
    	   				currentWin.setPopWinAttrs(attrs);
    	   				// Turns on text collection in characters until the element ends with text.
    	   				bTagFlag = true;
    	   			} 
    	   		}

    	   		public void endElement(String namespaceURI,
    	   				String sName,
    	   				String qName)	
    	   			throws SAXException
    	   		{
    	   			// Only an element whose collected text is non-empty is handed to the group;
    	   			// clearing tag lets the next window start from empty text.
    	   			if (qName.equalsIgnoreCase("triggeralarm")
    	   				&& tag.length() > 0){
    	   				
    	   				currentWin.setAlarmGrop(tag.toString());
    	   				bTagFlag = false;	
    	   				tag.setLength(0);
    	   				mGroupObj.addAlarmPopWin(currentWin);
    	   			}
    	   		}
    	   		
    	   		public void characters(char buf[],int offset,int len) 
    	   			throws SAXException
    	   		{
    	   			if (bTagFlag){
    	   				// SAX may split one element's text over several characters calls, so each
    	   				// chunk is appended instead of replacing the last.
    	   				for (int i = offset; i < (offset+len); i++){
    	   					tag.append(buf[i]);
    	   				}
    	   				return;
    	   			}
    	   		}
    	   		
    	   	};
    	   	// Any parse or handler exception is caught below and stops parsing; windows already
    	   	// added to the group stay there.
    	   	mParser.parse(mFile,mHandler);
    	}
    	catch(Exception e){
    	}
    	
    }
    
}
