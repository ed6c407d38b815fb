/*
 * Keeps a short serial number, counters, flags and positions, two value vectors and two VARI
 * holders. The constructor stores Sn and sets every other number to zero.
 */
package powerview;

import java.util.Vector;

class AniDesc
{
    public short Sn;
    public short assType;
    public short ParNum;
    public int Flag;
    public int expPos;
    public int expEndPos;

    public Vector vVal;
    public Vector vPar;
    public VARI   Result;
    public VARI   ExpValue;

    AniDesc(short sn)
    {
        Sn = sn;
        vVal = new Vector();
        vPar = new Vector();
        Result = new VARI();
        ExpValue = new VARI();

        assType = 0;
        Flag = 0;
        expPos = 0;
        expEndPos = 0;
        ParNum  = 0;

    }


}
