/*
 * Models the control header that comes before each application unit: a start char of 104, a length
 * counted from the control bytes onward, and four control bytes. The frame kind comes from the low
 * two bits of the first control byte, and the send and receive counters are stored shifted left by
 * one across byte pairs 1-2 and 3-4. FormFrame and SetSerialNo fill the fields, SetUFrameData sets
 * the U-frame function bits, FormByte inserts the header at the front of a buffer and FormFromByte
 * parses it back, with a length field of one or two bytes.
 */
package velsalio;

class IMPACSAPCI{
	public char m_byStartChar;		//启动字符68H;
	public int m_nFrameLen;		//APDU长度；
	public char m_byControlByte1, m_byControlByte2, m_byControlByte3, m_byControlByte4; //控制域
	public IMPACSFrameType m_frameType;	//报文类型

	public IMPACSAPCI() {
    	// A fresh header is a U frame with length 4 and first control byte 0x03.
    	m_byStartChar = (char) 104;
    	m_nFrameLen	= 4;
		m_byControlByte1 = 0x03;
		m_byControlByte2 = 0x00;
		m_byControlByte3 = 0x00;
		m_byControlByte4 = 0x00;
		
        m_frameType = new IMPACSFrameType();

	}

	public  static int LOBYTE(short value)
	{
        // byteValue is signed, so a low byte of 0x80 or more comes back negative; callers mask the
        // result before storing it.
        Short  value2= new Short(value);
        int  newValue = value2.byteValue();
        return newValue;
	}

	public static int HIBYTE(short value)
	{
        
        // Masking after the shift keeps only bits 8-15, giving 0..255.
        int newValue = ( (value>>8) & 0xff );
		return newValue;
	}
	//获取帧类型，[i-帧]、[s-帧]、[u-帧]
	//返回值必须是：IMPACS_I_TYPE、
	//              IMPACS_S_TYPE、IMPACS_U_TYPE

	public int GetFrameType()
	{
        // Bit 0 clear means I, bit 0 set with bit 1 clear (0x01) means S, and both set (0x03)
        // means U.
        if((m_byControlByte1&0x01)==0)
			return IMPACSFrameType.IMPACS_I_TYPE;
		if((m_byControlByte1&0x02)==0)
			return IMPACSFrameType.IMPACS_S_TYPE;
		return IMPACSFrameType.IMPACS_U_TYPE;
	}

	public int GetSendFrameNo(){
        // Example: bytes 0x0A and 0x00 combine to 10, and the shift gives send number 5.
        int wSendNo = (m_byControlByte1 & 0x00fe) | (m_byControlByte2 << 8);
		return wSendNo >> 1;
	}
	
	public int GetReceiveFrameNo(){
		int wRevNo = (m_byControlByte3 & 0x00fe) | (m_byControlByte4 << 8);
		return wRevNo >> 1;
	}
	
	public char IsTestFrame(){
        // Returns bits 7-6 of the first byte as SetUFrameData wrote them: 0 if unset, 1 for
        // activation, 2 for confirmation.
        return (char)((m_byControlByte1 & (char)(0xc0)) >> 6);
	}

	public char IsStopFrame(){
		return (char)((m_byControlByte1&(char)(0x30))>>4) ;
	}

	public char IsStartFrame(){
		return (char)((m_byControlByte1&(char)(0x0c))>>2) ;
	}
	
	//建立新的I帧力的序列号
	//nSendNo:发送帧序号.
	//nReceiveNo:接收帧序号.
	 public void SetSerialNo(int nSendNo, int nReceiveNo){
		// The branch follows the current first control byte, so FormFrame must set the frame kind
		// before calling this; a U frame is left unchanged.
		switch(GetFrameType()){
		case IMPACSFrameType.IMPACS_I_TYPE://'I'型帧

		// Send number 5 becomes 0x0A in byte 1 and 0 in byte 2; the 0xfe mask keeps bit 0 clear so
		// the frame still reads as I.
		m_byControlByte1 = (char)(LOBYTE((short)(nSendNo<<1)) & 0xfe);
		m_byControlByte2 = (char)(HIBYTE((short) (nSendNo<<1)));

		// Receive number 200 becomes 0x190, stored as 0x90 in byte 3 and 0x01 in byte 4.
		m_byControlByte3 = (char)(((nReceiveNo<<1) & 0xfe));
		m_byControlByte4 = (char)(HIBYTE((short)(nReceiveNo << 1)));
		return;
		case IMPACSFrameType.IMPACS_S_TYPE://'S'型帧.
		m_byControlByte1 = 0x01;
		m_byControlByte2 = 0x00;

		m_byControlByte3 = (char) (nReceiveNo<<1 & 0xfe);
		m_byControlByte4 = (char)(HIBYTE((short) (nReceiveNo<<1)));
		return;
		default:
			break;
			}
		}
	 
	 //建立新的帧内容
	 //参数：
	 //nType:帧类型.
	 //nFrameLen:帧长度.
	 //nSendNo:发送帧序号.
	 //nReceiveNo:接收帧序号.
	 public void FormFrame(int nType, int nFrameLen, int nSendNo, int nReceiveNo){
		 m_nFrameLen = nFrameLen;
		 switch( nType){
		 case IMPACSFrameType.IMPACS_I_TYPE://生成"I"型帧
			 
			 m_byControlByte1 = (char) (LOBYTE((short) nSendNo) & 0xfe);
			 m_byControlByte2 = (char)(HIBYTE((short) nSendNo));
			 
			 m_byControlByte3 = (char)(LOBYTE((short) nReceiveNo) & 0xfe);
			 m_byControlByte4 = (char)(HIBYTE((short) nReceiveNo));
			 break;
		 case IMPACSFrameType.IMPACS_S_TYPE://生成"S"型帧
			 m_byControlByte1 = 0x01;
			 m_byControlByte2 = 0x00;
			 m_byControlByte3 =(char)(LOBYTE((short) nReceiveNo) & 0xfe );
			 m_byControlByte4 = (char)(HIBYTE((short) nReceiveNo));
			 break;
		 case IMPACSFrameType.IMPACS_U_TYPE://生成"U"型帧
			 m_byControlByte1 = 0x03;
			 m_byControlByte2 = 0x00;
			 m_byControlByte3 = 0x00;
			 m_byControlByte4 = 0x00;
			 break;
		 default:
			 break;
		 }
		 SetSerialNo(nSendNo, nReceiveNo);
	 }
	 
	 //设置[U-帧]的信息.
	 //nTestFR:  0x01--测试数据传送激活命令；                 0x02--测试数据传送激活确认.
	 //nStopDT:  0x01--停止激活命令；                         0x02--停止激活确认.
	 //nStartDT: 0x01--数据传送激活命令；                     0x02--数据传送激活确认.
	 public void SetUFrameData(char nTestFR, char nStopDT, char nStartDT){
		 m_nFrameLen = 4;
		 m_byControlByte1 = 0x03;
		 m_byControlByte2 = 0x00;
		 m_byControlByte3 = 0x00;
		 m_byControlByte4 = 0x00;

		 // Only one function is set, checked in the order test, stop, start; for example nStartDT
		 // 1 gives a first byte of 0x03 | 0x04 = 0x07.
		 if(nTestFR != 0){
			 m_byControlByte1 |= nTestFR << 6;
		 }else
			 if(nStopDT != 0){
			 m_byControlByte1 |= nStopDT << 4;
		 }else
			 if(nStartDT != 0)
			 {
			 m_byControlByte1 |= nStartDT << 2;
			 }
	 }
	 
	 //参数nLenLen可以为1、2
	 public int FormByte(StringBuffer pData,int nLenLen){
		 int index = 0;
		 char byValue;
		 
		 pData.insert(index, m_byStartChar);
		 index ++;
		 
        //因为字符在java中占两个字节。所以帧头的数据长度采用1个字节来保存。
        if(nLenLen == 1){
        	byValue = (char)(m_nFrameLen);
        	pData.insert(index, byValue);
        	index ++;
        }
        else
        {
        	// A two-byte length is written low byte first, which FormFromByte reads back.
        	pData.insert(index, (char)(m_nFrameLen & 0xff));
        	pData.insert(index + 1, (char)((m_nFrameLen >> 8) & 0xff));
        	index += 2;
        }
               
       pData.insert(index, m_byControlByte1);
		index++;
		
		pData.insert(index, m_byControlByte2);
		index++;
		  
		pData.insert(index, m_byControlByte3);
		index++;
		  
		pData.insert(index, m_byControlByte4);
		index++;
		  
		// Returns the header size, 6 for nLenLen 1 and 7 for 2, not the length of pData.
		return GetSize(nLenLen);
	 }
	 
	 public boolean FormFromByte(StringBuffer pData, int nLen, int nLenLen){
		 int index = 0;
		 // Only nLen is checked against the header size, so pData itself must hold that many chars
		 // for charAt to succeed.
		 if(nLen < GetSize(nLenLen)){//nLen不能小于APCI的长度
			 return false;
		 }
		  
		 //获取启动字符（68H）
		 m_byStartChar = pData.charAt(index);
		 index ++;
		 
		  
		//报文体长度
		if(nLenLen == 1) 
		{ 
		 m_nFrameLen = (int)pData.charAt(index);
		 index += 1; 
		}
		else
		{ 
		 m_nFrameLen = (pData.charAt(index) & 0xff) | ((pData.charAt(index + 1) & 0xff) << 8);
		 index += 2; 
		}
		//获取控制字节1
		m_byControlByte1 = pData.charAt(index);
		index ++;
		
		//获取控制字节2
		m_byControlByte2 = pData.charAt(index);
		index ++;
		
		//获取控制字节3
		m_byControlByte3 = pData.charAt(index);
		index ++;
		//获取控制字节4
		m_byControlByte4 = pData.charAt(index);
		index ++;
		
		return true;
	 }

	public int GetSize(int nLenLength){
        return 1 + nLenLength + 4;
	}
	
}
