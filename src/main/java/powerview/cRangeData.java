/*
 * Plain holder for one plotted value range: a label, a color, an auto flag and maximum and minimum
 * bounds. It has getters and setters but no checks, so the minimum may exceed the maximum. The
 * defaults are black, auto on and a range from -100 to 100.
 */
package powerview;

import java.awt.Color;

class cRangeData
{

    String mLabel;
    Color mColor;
    boolean mAutoFlag;
    double mMaxRange;
    double mMinRange;

    public cRangeData()
    {
        mLabel = "值";
        mColor = Color.black;
        mAutoFlag = true;
        mMaxRange = 100D;
        mMinRange = -100D;
    }

    public void setLabel(String label)
    {
        mLabel = label;
    }

    public void setColor(Color rgb)
    {
        mColor = rgb;
    }

    public void setAutoFlag(boolean flag)
    {
        mAutoFlag = flag;
    }

    public void setMaxRange(double start)
    {
        mMaxRange = start;
    }

    public void setMinRange(double stop)
    {
        mMinRange = stop;
    }

    public String getLabel()
    {
        return mLabel;
    }

    public Color getColor()
    {
        return mColor;
    }

    public boolean getAutoFlag()
    {
        return mAutoFlag;
    }

    public double getMaxRange()
    {
        return mMaxRange;
    }

    public double getMinRange()
    {
        return mMinRange;
    }
}
