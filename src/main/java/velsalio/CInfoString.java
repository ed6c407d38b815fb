/*
 * Byte buffer on a StringBuffer, one byte per char position, with a cursor m_nCurrentPos that
 * reads and writes never move; callers use addIndex or setCurrentIndex. Most insert overloads
 * shift later content, but the StringBuffer ones overwrite. Multi-byte numbers are stored least
 * significant byte first, and the number readers use only each char's low 8 bits.
 */
package velsalio;

class CInfoString {
	public int   m_nCurrentPos;
	public StringBuffer m_pBuffer;


	
	
	/**
	 * The caller's StringBuffer is shared, not copied, so writes here show in it.
	 */
	public CInfoString(StringBuffer data)
	{
		m_nCurrentPos = 0;
		m_pBuffer = null;
		m_pBuffer = data;
	}
	public CInfoString()
	{
		m_nCurrentPos = 0;
		m_pBuffer = null;
		m_pBuffer = new StringBuffer();
	}

	

	/**
	 * d[j] carries byte j of the low 32 bits in its low 8 bits, so 0x12345678 lays out as 78, 56,
	 * 34, 12.
	 */
	public char[] translateLong(long mark)
	{
		char[] b = new char[4];
		for (int i = 0; i < 4; i++) {
		b[i] = (char)(mark >>>(24 - i * 8));
		}
		char[] d = new char[4];
		for (int i = 0; i < 4; i++) {
		d[3-i] = b[i];
		}
		return d;
	} 
	public char[] translateDouble(long mark)
	{
		char[] b = new char[8];
		for (int i = 0; i < 8; i++) {
		b[i] = (char)(mark >>> (56 - i * 8));
		}
		return b;
	}
	public char[] translateShort(short mark)
	{
		char[] b = new char[2];
		for (int i = 0; i < 2; i++) {
		b[i] = (char)(mark >>>(8 - i * 8));
		}
		return b;
	}
	
	
	/**
	 * The first char is the most significant byte; the result is built in an int, so a top byte of
	 * 0x80 or more gives a negative long.
	 */
	public long byte2Long(char[] b)
	{
		 int mask=0xff;
		 int temp=0;
		 int res=0;
		 for(int i=0;i<4;i++){
			  res<<=8;
			  temp=b[i]&mask;
			  res|=temp;
			 }
		return res;

	}

	public int byte2Short(char[] b)
	{
		 int mask=0xff;
		 int temp=0;
		 int res=0;
		 for(int i=0;i<2;i++){
			  res<<=8;
			  temp=b[i]&mask;
			  res|=temp;
			 }
		return res;

	}

	public long byte2Double(char[] b)
	{
		 int mask=0xff;
		 int temp=0;
		 long res=0;
		 for(int i=0;i<8;i++){
			  res<<=8;
			  temp=b[i]&mask;
			  res|=temp;
			 }
		return res;

	}
	
	
	
	public void setData(StringBuffer data)
	{
		m_pBuffer = data;
	}
	public void setCurrentIndex(int nPos)
	{
		m_nCurrentPos = nPos;
	}
	public int getCurrentIndex()
	{
		return m_nCurrentPos;
	}
	public void addIndex(int nPos)
	{
		m_nCurrentPos += nPos;
	}
	public void insert(char nValue)
	{
		m_pBuffer.insert(m_nCurrentPos,nValue);
	}
	public void insert(char nValue, int nPos)
	{
		m_pBuffer.insert(nPos,nValue);
	}
	/**
	 * The big-endian bytes are reversed so the least significant byte comes first.
	 */
	public void insert(double nValue)
	{
		char[] b = translateDouble(Double.doubleToLongBits(nValue));
		char[] byValue = new char[8];
		for (int i = 0; i < 8; i++) {
		byValue[7-i] = b[i];
		}
		m_pBuffer.insert(m_nCurrentPos,byValue);
	}
	public void insert(long nValue)
	{
		char[] byValue = translateLong(nValue);
		m_pBuffer.insert(m_nCurrentPos,byValue);
	}
	public void insert(long nValue, int nPos)
	{
		char[] byValue = translateLong(nValue);
		m_pBuffer.insert(nPos,byValue);
	}
	public void insert(short nValue, int nPos)
	{

	}
	public void insert(char[] sValue, int nPos)
	{
			m_pBuffer.insert(nPos,sValue);
	}
	
	public void insert(byte[] sValue, int nPos)
	{
			char[] cValue = new char[sValue.length];
			for (int i = 0; i < sValue.length; i++) {
			cValue[i] = (char)(sValue[i] & 0xff);
			}
			m_pBuffer.insert(nPos,cValue);
	}
	/**
	 * Overwrites nLen chars at the cursor with pBuffer's first nLen chars; pBuffer shorter than
	 * nLen makes substring throw.
	 */
	public void insert(StringBuffer pBuffer ,int nLen)
	{

			m_pBuffer.replace(m_nCurrentPos,m_nCurrentPos+nLen,pBuffer.substring(0,nLen));

	}
	
	public void insert(StringBuffer pBuffer ,int nPos ,int nLen)
	{

			m_pBuffer.replace(nPos,nPos+nLen,pBuffer.substring(0,nLen));

	}
	
	
	public char charAt(int nPos)
	{
		return m_pBuffer.charAt(nPos);
	}

	
	/**
	 * Returns 0 when fewer than 4 chars remain from nPos; the chars are reversed so the first one
	 * read is the low byte.
	 */
	public long getLong(int nPos)
	{
		char[] b = new char[4];
		char[] d = new char[4];
		if((m_pBuffer.length()) < (nPos+4))
		{
			return 0;
		}
		m_pBuffer.getChars(nPos,nPos+4,b, 0);
        for (int i = 0; i < 4; i++) {
		   d[3-i] = b[i];
		   }
		return byte2Long(d);
		
	}
	
	public double getDouble(int nPos)
	{
		char[] b = new char[8];
		char[] d = new char[8];
		if((m_pBuffer.length()) < (nPos+8))
		{
			return 0;
		}
		m_pBuffer.getChars(nPos,nPos+8,b, 0);
        for (int i = 0; i < 8; i++) {
		   d[7-i] = b[i];
		   }
		long lValue=byte2Double(d);
		return Double.longBitsToDouble(lValue);
		
	}
	
	/**
	 * No length check here, so reading past the end throws; the swap makes the first char the low
	 * byte, giving 0 to 65535.
	 */
	public int getShort(int nPos)
	{
		char[] b = new char[4];
		char[] d = new char[4];
		 m_pBuffer.getChars(nPos,nPos+2,b, 0);
	     d[0]=b[1];d[1]=b[0];
		return byte2Short(d);
		
	}
	
	public float getFloat(int nPos)
	{
		int nValue = getInteger(nPos);
		float fValue = Float.intBitsToFloat(nValue);
		return fValue;
	}
	public int getInteger(int nPos)
	{
		return (int)getLong(nPos);
		
	}
	public String getString(int nPos, int nLen)
	{
		return (m_pBuffer.substring(nPos,nPos+nLen));
	}
}
