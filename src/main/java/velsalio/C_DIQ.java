/*
 * Packs seven flag fields into one byte at the buffer cursor and unpacks them, without moving the
 * cursor.
 */
package velsalio;

class C_DIQ extends InfoUnit{
      public  char     DPI;
      public  char     SV;
	  public  char     ST;
	  public  char     BL;
	  public  char     SB;
	  public  char     NT;	  
	  public  char     IV;	/* bit8 */
	  /**
	   * SV starts at 1, so a fresh object packs to 0x04.
	   */
	  public C_DIQ()
	  {
        DPI=0;     
		SV=1;
		ST=0;
		BL=0;
		SB=0;
		NT=0;
		IV=0;	
	  }
      
      public  int GetSize()
	  {
		 return 1;
	  }

	  public  int FormByte(CInfoString pBuffer)
	  {
           char byValue=0;
           // DPI takes bits 0 to 1, then SV, ST, BL, SB, NT and IV take bits 2 to 7 in that order.
           byValue|=DPI;
		   byValue|=SV<<2;
		   byValue|=ST<<3;
		   byValue|=BL<<4;
		   byValue|=SB<<5;
		   byValue|=NT<<6;
		   byValue|=IV<<7;
		  pBuffer.insert(byValue);
		  return   GetSize();
	  }

	  public  boolean FormFromByte(CInfoString pBuffer, int nLen)
	  {
		  if (nLen < GetSize()) {
				return false;
			}
          int nPos=pBuffer.getCurrentIndex();
		  char byValue=pBuffer.charAt(nPos);
		  DPI=(char)(byValue&0x3);
		  SV=(char)((byValue&0x4)>>2);
		  ST=(char)((byValue&0x8)>>3);
		  BL=(char)((byValue&0x10)>>4);
		  SB=(char)((byValue&0x20)>>5);
		  NT=(char)((byValue&0x40)>>6);
		  IV=(char)((byValue&0x80)>>7);
		  return true;
	  }
}
