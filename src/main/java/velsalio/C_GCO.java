/*
 * Packs four fields into one byte and unpacks them: btGCS in bit 0, btGP in bits 1 to 5, btDR in
 * bit 6 and btS_E in bit 7.
 */
package velsalio;

class C_GCO extends InfoUnit {
    public char	btGCS;
    public  char	btGP;
    public  char	btDR;
    public  char	btS_E;		/* bit 8 */
    public C_GCO() {
        btGCS=0;	// 发信
        btGP=0;	// 保护结束标志
        btDR=0;	// 故障数据标志
        btS_E=0;	// 选择/返校
    }

    public int GetSize() {
        return 1;
    }

    public int FormByte(CInfoString pBuffer) {

        char byValue=0;

        byValue|=btGCS;
        byValue|=btGP<<1;
        byValue|=btDR<<6;
        byValue|=btS_E<<7;

        // Inserts at the cursor without moving it; the caller advances by the returned size.
        pBuffer.insert(byValue);
        return  GetSize();
    }

    public boolean FormFromByte(CInfoString pBuffer, int nLen) {

        if (nLen < GetSize()) {
            return false;
        }

        char byValue=0;
        int nPos=pBuffer.getCurrentIndex();

        byValue=pBuffer.charAt(nPos);
        btGCS=(char)(byValue&0x1);
        btGP=(char)((byValue&0x3e)>>1);
        btDR=(char)((byValue&0x40)>>6);
        btS_E=(char)((byValue&0x80)>>7);
        return true;
    }
}
