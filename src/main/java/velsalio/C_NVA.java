/*
 * Packs a 31-bit magnitude and sign bit S into 4 bytes, low byte first, and back; wdValue 5 with S
 * 1 gives 0x80000005.
 */
package velsalio;

class C_NVA extends InfoUnit{
      public  long    wdValue;
	  public  long    S;		/* 符号位 */
	  public C_NVA()
	  {
          wdValue=0;     
		  S=0;
	  }
      
      

	  public  int FormByte(CInfoString pBuffer)
	  {
          long wValue=0;
           wValue|=wdValue&0x7fffffff;
		   wValue|=S<<31;
		  pBuffer.insert(wValue);
		  return   GetSize();
	  }

	  public  boolean FormFromByte(CInfoString pBuffer, int nLen)
	  {
		  if (nLen < GetSize()) {
				return false;
			}
		  long wValue=0;
          wValue=pBuffer.getLong(pBuffer.getCurrentIndex());
		  wdValue=wValue&0x7fffffff;
		  S=(wValue&0x80000000)>>31;
		  // A sign-extended getLong result makes the shift give -1, so the mask leaves S as 1.
		  S&=1;
		  return true;
	  }
      public  int GetSize()
	  {
		 return 4;
	  }


}
