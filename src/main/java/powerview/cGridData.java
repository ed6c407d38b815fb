/*
 * Holds grid settings: a colour that starts white and an enable flag that starts true, read and
 * set through plain accessors.
 */
package powerview;

import java.awt.Color;

/* 类描述，记录栅格设置属性信息
 */
class cGridData {
    /** 栅格色 */
    Color mColor=Color.white;
    /** 栅格使能 */
    boolean mEnable=true;

    public cGridData() { }

    public void setColor(Color rgb) {
        mColor = rgb;
    }

    public void setEnable(boolean flag) {
        mEnable = flag;
    }

    public Color getColor() {
        return  mColor;
    }

    public boolean getEnable() {
        return  mEnable;
    }

}
