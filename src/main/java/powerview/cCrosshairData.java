/*
 * Holds a crosshair colour, yellow by default, and an enabled flag, on by default, behind plain
 * getters and setters.
 */
package powerview;

import java.awt.Color;

class cCrosshairData
{
    Color mColor = Color.yellow;
    boolean mEnable = true;

    public cCrosshairData()
    {

    }

    public void setColor(Color rgb)
    {
        mColor = rgb;
    }

    public void setEnable(boolean flag)
    {
        mEnable = flag;
    }

    public Color getColor()
    {
        return mColor;
    }

    public boolean getEnable()
    {
        return mEnable;
    }
}
