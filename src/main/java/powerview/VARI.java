/*
 * Holds one variant value as a type code plus int, float and string slots, all set to zero or
 * empty at construction.
 */
package powerview;

class VARI
{
    short    shType;
    int   iVal;
    float fVal;
    String caVal;


    VARI()
    {
        shType = 0;
        iVal = 0;
        fVal = 0.0f;
        caVal = new String("");
    }
}
