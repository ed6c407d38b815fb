/*
 * Reads an XML menu file from a URL and turns each "win" element into a menuData item. Callers
 * must run setFile first, which opens the stream and creates the result list, then startParser,
 * which feeds that stream to a SAX handler, then getResult to take the collected items. The
 * anonymous handler shares menuType and mlstResult with the outer object, stamping every item with
 * the type given to setFile.
 */
package powerview;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class xmlParser{
    InputStream 	mFile;
    /**
     * Created in setFile only after the stream opens, then filled with menuData items in document
     * order.
     */
    Vector 			mlstResult;
    int				menuType = 0;

    public xmlParser(){
    }

    /**
     * The file name is taken as a URL; if it is malformed or cannot be opened, the method returns
     * before menuType and the result list are set.
     */
    public void setFile(String fileName,int type){
        URL fileURL = null;
        try{
            fileURL = new URL(fileName);
            mFile 	= fileURL.openStream();
        }catch(Exception e){
            return;
        }
        menuType 	=type;
        mlstResult 	= new Vector();
    }


    public void startParser(){
    	SAXParserFactory factory = SAXParserFactory.newInstance();
    	// do not resolve external entities in the menu file
    	try{
    		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	}
    	catch(Exception e){
    	}
    	try{
    	   	SAXParser mParser = factory.newSAXParser();
    	   	DefaultHandler mHandler = new DefaultHandler(){
    	   		public void startElement(String uri,
    	   				String lName,
    	   				String qName,
    	   				Attributes attrs)
    	   			throws SAXException
    	   		{
    	   			String eName = lName;	
    	   			// A parser from the default factory is not namespace-aware and passes an empty
    	   			// local name, so the qualified name is used.
    	   			if ("".equals(eName))
    	   				eName = qName;
    	   			if (!eName.equals("win"))
    	   				return;
    	   			
    	   			menuData newItem = new menuData();
    	   			newItem.setMenuType(menuType);
    	   			if (attrs != null){
    	   				for (int i =0; i < attrs.getLength();i++){
    	   					String aName = attrs.getLocalName(i);
    	   					if ("".equals(aName))
    	             			aName = attrs.getQName(i);
    	   					String data = attrs.getValue(i);
    	   					if (data != null){
    	   						if (aName.equalsIgnoreCase("name")){
    	   							newItem.setMenuName(data);
    	   						}else if (aName.equalsIgnoreCase("winid")){
    	   							// For winid="12" the item gets file "12.tbl" and ID 12; a
    	   							// non-numeric value makes parseInt throw, which ends the whole
    	   							// parse in startParser's catch, keeping items already added.
    	   							String file = data + ".tbl";
    	   							newItem.setWinFile(file);
    	   							newItem.setWinID(Integer.parseInt(data));
    	   						}
    	   					}
    	   				}
    	   			}
    	   			// Each "win" element yields an item even when it has no name or winid
    	   			// attribute.
    	   			mlstResult.add(newItem);
    	   		}
    	   		public void endElement(String namespaceURI,
    	   				String sName,
    	   				String qName)	
    	   			throws SAXException
    	   		{
    	   		}
    	   		boolean bPoint = false;

    	   		public void characters(char buf[],int offset,int len) 
    	   			throws SAXException
    	   		{
    	   		}
    	   	};
    	   	mParser.parse(mFile,mHandler);
    	}
    	catch(Exception e){
    	}
    	
    }
    
    public Vector getResult(){
    	return mlstResult;
    }
}
