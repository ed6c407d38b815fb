/*
 * Packs a 14-bit point number, 4-bit type id and 6-bit field id into a 3-byte address and reads it
 * back; neither method moves the buffer cursor.
 */
package velsalio;

class CInfoAddress extends InfoUnit{
      public byte       m_nFieldID;   
      public byte       m_nTypeID;   
      public char         m_nPTNO;     


      public  int GetSize()
	  {
		 return 3;
	  }

	  public  int FormByte(CInfoString pBuffer)
	  {
		  char byValue=0;
		  int nPos=pBuffer.getCurrentIndex();
		  // E.g. PTNO 0x123, TypeID 5 and FieldID 3 give bytes 0x23, 0x41 and 0x0D: TypeID's low
		  // two bits top the second byte, its high two start the third.
		  byValue=(char)(m_nPTNO&0x00ff);
		  pBuffer.insert(byValue,nPos);
		  nPos++;
		  byValue=(char)(((m_nPTNO&0x3f00)>>8)|((m_nTypeID&0x03)<<6));
		  pBuffer.insert(byValue,nPos);
		  nPos++;
		  byValue=(char)(((m_nTypeID&0x0c)>>2)|(m_nFieldID<<2));
		  pBuffer.insert(byValue,nPos);
		  nPos++;
          
		  return   GetSize();
	  }

	  public  boolean FormFromByte(CInfoString pBuffer, int nLen)
	  {
		  if (nLen < GetSize()) {
				return false;
			}
		  int nPos=pBuffer.getCurrentIndex();
		  char byValue=pBuffer.charAt(nPos);
		  nPos++;
		  char byValue2=pBuffer.charAt(nPos);
		  nPos++;
		  m_nPTNO=(char)(byValue|((byValue2&0x3f)<<8));
		  byValue=pBuffer.charAt(nPos);
		  nPos++;
		  m_nTypeID=(byte)((byValue2&0xc0)>>6|((byValue&0x3)<<2));
		  m_nFieldID=(byte)((byValue&0xfc)>>2);
		  return true;
	  }
    
}
