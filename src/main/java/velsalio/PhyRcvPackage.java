/*
 * Holds one raw packet with its source address, its length and a flag that tells received data
 * apart from data to send. The constructor and SetData store a private copy of the given buffer,
 * and GetData returns a fresh copy, so the caller and the package do not share m_pData.
 */
package velsalio;

class PhyRcvPackage
{
	public int		m_nSourcePort;
	// 源端口
	public char		m_szSourceAddr[];			
	// 源地址
	public char		m_szTargetAddr[];			
	// 目标地址
	public int		m_nLen;						
	// 报文长度
	public StringBuffer	m_pData;					
	// 报文数据
	public long		m_dwReceiveTime;			// 收到报文的时间
	public boolean	m_bRcvFlag;					// 接收标志，若为true，表明是接收到的数据；否则为要发出的数据

	//构造方法
	public PhyRcvPackage(StringBuffer pData,  int nLen, StringBuffer szSourceAddr, boolean	bRevFlag){
		m_szSourceAddr = new char[33];
		m_szTargetAddr = new char[33];
        
		if (szSourceAddr == null) {
			m_szSourceAddr[0] = 0;
		} else 
		{
			// At most 32 chars are copied into the zero-filled array, and slot 32 is set to 0, so
			// the address ends in a NUL.
			szSourceAddr.getChars(0, Math.min(szSourceAddr.length(), 32), m_szSourceAddr, 0);
            m_szSourceAddr[32] = 0;
		}

        
		if(pData != null && nLen > 0)
		{
		 // All of pData is copied, while m_nLen records the caller's nLen rather than pData's
		 // length.
		 m_pData = new StringBuffer(nLen);
		 m_pData.insert(0, pData);
		 m_nLen = nLen;
		}
		else
		{
		 m_pData = null;
		 m_nLen = 0;
		}

		m_bRcvFlag = bRevFlag;
		m_nSourcePort = 0;
	}

	
	public void SetData(StringBuffer pData,  int nLen)
	{
	 if(m_pData != null)
	 {
	  m_pData = null;
	 }
	 if(pData != null && nLen > 0)
	 { 	
      m_pData = new StringBuffer(nLen);
	  m_pData.insert(0, pData);
	  m_nLen = nLen;
	 }
	 else
	 {
	 m_pData = null;
	 m_nLen = 0;
	 }
	}
    
	//接收缓冲区中的接收到的数据.
	//把数据拷贝到另外一个缓冲区中.
	public StringBuffer  GetData()
	{
	 StringBuffer pData = null;
	 // Returns null when no data is held, otherwise a new copy the caller may change.
	 if((m_pData != null) && (m_nLen > 0))
	 { 	
	  pData = new StringBuffer(m_nLen);
	  pData.insert(0, m_pData);
	  return pData;
	  
	 }
	 else
	 {
	 return null;
	 }
	}
	
	
}
