/*
 * Holds one outgoing packet with its target address, target port and timeout value. It stores a
 * private copy of the data, and GetData hands back a new copy, or null when it holds none.
 */
package velsalio;

public class PhyReqPackage
{
	public int		m_nTargetPort;
	// 目标端口
	public char		m_szTargetAddr[];			
	// 目标地址
	public int		m_nLen;						
	// 报文长度
	public StringBuffer	m_pData;
	// 报文数据
	public long		m_dwTimeout;				
	// 收到无响应包的时间。

	public PhyReqPackage(StringBuffer pData, int nLen, StringBuffer szTargetAddr, long dwTimeout){
		m_szTargetAddr = new char[33];
        
		if (szTargetAddr == null) {
			m_szTargetAddr[0] = '\0';
		}
		else {
			// The address is copied from index 0 into the 33-char array, and slot 32 is then set
			// to 0.
			szTargetAddr.getChars(0, szTargetAddr.length(), m_szTargetAddr, 0);
			m_szTargetAddr[32] = '\0';
		}

		
		if(pData != null && nLen > 0)
		{
		 // m_nLen takes the caller's nLen, while the copy holds all of pData.
		 m_pData = new StringBuffer(nLen);
		 m_pData.insert(0, pData);
		 m_nLen = nLen;
		}
		else
		{
		 m_pData = null;
		 m_nLen = 0;
		}

		m_dwTimeout = dwTimeout;
		m_nTargetPort = 0;
	}
	
	
	public void SetData(StringBuffer pData, int nLen){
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
	
	//把数据拷贝到另外一个缓冲区中.
	public StringBuffer GetData()
	{
		StringBuffer pData = null;
		if((m_pData != null) && (m_nLen > 0)){
		 pData = new StringBuffer(m_nLen);
		 pData.insert(0, m_pData);
		 return pData;
		}
		else{
			return null;
		}
	}

}
