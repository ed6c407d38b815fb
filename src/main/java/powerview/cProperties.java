/*
 * Holds window settings (position, size, refresh time, background color and type) and overwrites
 * them from the attributes of an XML element passed to setVGAttribute. The defaults are a 1024 by
 * 768 window at the origin, refresh time 5 and a gray background. Only range, winrefresh,
 * backcolor and wintype are read, matched case-insensitively; other attributes are ignored.
 */
package powerview;

import java.awt.Color;

import org.xml.sax.Attributes;

class cProperties
{

    public int mWinLeft;
    public int mWinTop;
    public int mWinWidth;
    public int mWinHeight;
    public int mRefreshTime;
    public Color mWinBackColor;
    public int mWinType;

    public cProperties()
    {
        mWinLeft = 0;
        mWinTop = 0;
        mWinWidth = 1024;
        mWinHeight = 768;
        mRefreshTime = 5;
        mWinBackColor = Color.gray;
        mWinType = 0;
    }

    /**
     * Reads the number with blue in the high byte and red in the low byte, and a leading $ becomes
     * a 0x hex prefix, so $FF0000 gives r 0, g 0, b 255, which is blue; null or empty input
     * returns null.
     */
    private Color getColor(String rgb)
    {
        if(rgb == null || rgb.equals(""))
            return null;
        StringBuffer data;
        if(rgb.charAt(0) == '$')
        {
            String value = rgb.substring(1);
            data = new StringBuffer(value);
            data.insert(0, "0x");
        } else
        {
            data = new StringBuffer(rgb);
        }
        int s = Integer.decode(data.toString()).intValue();
        int b = (s & 0xff0000) >> 16;
        int g = (s & 0xff00) >> 8;
        int r = s & 0xff;
        return new Color(r, g, b);
    }

    private boolean getBoolValue(String value)
    {
        boolean bRet = false;
        // Only the exact string 1 counts as true.
        if(value != null && value.equals("1"))
            bRet = true;
        return bRet;
    }

    private int getIntValue(String value)
    {
        int iRet = 0;
        // Null gives 0; a non-numeric value throws NumberFormatException.
        if(value != null)
            iRet = Integer.parseInt(value);
        return iRet;
    }

    public void setVGAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;
        for(int i = 0; i < attrs.getLength(); i++)
        {
            String aName = attrs.getLocalName(i);
            // Falls back to the qualified name when the parser reports no local name.
            if("".equals(aName))
                aName = attrs.getQName(i);
            String value = attrs.getValue(i);
            if(value != null && aName.equalsIgnoreCase("range"))
            {
                // Expects the corners x0,y0,x1,y1, so 10,20,110,220 gives left 10, top 20, width
                // 100 and height 200.
                String pos[] = value.split(",");
                int x0 = Integer.parseInt(pos[0]);
                int y0 = Integer.parseInt(pos[1]);
                int x1 = Integer.parseInt(pos[2]);
                int y1 = Integer.parseInt(pos[3]);
                mWinLeft = x0;
                mWinTop = y0;
                mWinWidth = x1 - x0;
                mWinHeight = y1 - y0;
                continue;
            }
            if(value != null && aName.equalsIgnoreCase("winrefresh"))
                mRefreshTime = getIntValue(value);
            else
            if(value != null && aName.equalsIgnoreCase("backcolor"))
                mWinBackColor = getColor(value);
            else
            if(value != null && aName.equalsIgnoreCase("wintype"))
                mWinType = getIntValue(value);
        }

    }
}
