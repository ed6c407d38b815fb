/*
 * Holds the settings of one operation: its type, name, icon, click flags, login and monitor
 * requirements, required level, parameter lists, and an optional tag with an operation code,
 * picture and position. The constructor sets level 0, turns off both logins and creates empty
 * lists.
 */
package powerview;

import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;

class cOperationData
{

    int mType;
    boolean mLeftMouse_SClick;
    boolean mLeftMouse_DClick;
    String mName;
    ImageIcon mIcon;
    boolean mLoginFlag;
    boolean mMonitorFlag;
    java.util.Vector mlstPara;
    java.util.Vector mlstWinPara;
    int mTagOP;
    ImageIcon mTagPic;
    int mXPos;
    int mYPos;
    int mOPLevel;

    public cOperationData()
    {
        mOPLevel = 0;
        mLeftMouse_SClick = false;
        mLeftMouse_DClick = false;
        mLoginFlag = false;
        mMonitorFlag = false;
        mlstPara = new Vector();
        mlstWinPara = new Vector();
    }

    public void setTagOP(String value)
    {
        // A null value keeps the previous code; a non-numeric one throws NumberFormatException.
        if(value != null)
            mTagOP = Integer.parseInt(value);
    }

    public void setTagLocation(int x, int y)
    {
        mXPos = x;
        mYPos = y;
    }

    public void setTagPic(String value, String path)
    {
        if(value != null)
        {
            // Keeps only the text after the last backslash and joins it to path, so a\b\pic.gif
            // with path P gives P/pic.gif; a malformed URL leaves mTagPic unchanged.
            String file[] = value.split("\\\\");
            String tmp = file[file.length - 1];
            tmp = (new StringBuilder()).append(path).append("/").append(tmp).toString();
            try
            {
                mTagPic = new ImageIcon(new URL(tmp));
            }
            catch(Exception e) { }
        }
    }
}
