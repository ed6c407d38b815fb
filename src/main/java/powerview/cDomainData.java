/*
 * Holds one integer span setting for a domain, defaulting to 0.
 */
package powerview;

/* 类描述，记录域设置属性信息
 */

class cDomainData {
    /** 域 */
    int     mSpan=0;

    public cDomainData() { }

    public void setSpan(int span) {
        mSpan = span;
    }

    public int getSpan() {
        return  mSpan;
    }

}
