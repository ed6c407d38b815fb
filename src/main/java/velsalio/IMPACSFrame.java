/*
 * Pairs an APCI header with the raw application-unit chars to make a full frame. FormIFrame,
 * FormSFrame and FormUFrame build outgoing frames and FormByte writes them out. The static
 * FormFromByte finds a frame in a received buffer, SetData splits it into header and unit chars,
 * and FormASDU then parses those into a FrameASDU. The header length is the unit length plus the
 * four control bytes.
 */
package velsalio;

public class IMPACSFrame {
	public String m_szAddr; //IEC服务器地址.
	public IMPACSAPCI m_APCI104;	    //IEC应用层包控制域
	public StringBuffer m_pASDUData;		//应用服务数据单元包
	public int m_nASDULen = 0;		//应用服务数据单元包长度

	public IMPACSFrame()
	{
		m_pASDUData = null;
        m_APCI104 = new IMPACSAPCI();
	}

	//提取APDU的内容，构造一个FrameASDU实例。
	//参数：pFrame为FrameASDU类实例。
	//返回值：成功提取返回true；否则返回false
	public boolean FormASDU( FrameASDU  pFrame){
         // FrameASDU returns false here when fewer than five unit chars are stored.
         boolean iErr = pFrame.FormFromByte(m_pASDUData,m_nASDULen);
		 return iErr;
	} 

	public void FormIFrame(FrameASDU pFrame, int nSendNo, int nReceiveNo){
		 m_pASDUData = new StringBuffer(pFrame.GetSize());
		 m_nASDULen = pFrame.FormByte(m_pASDUData);
		 // A 10-char unit gives a header length of 14.
		 m_APCI104.FormFrame(IMPACSFrameType.IMPACS_I_TYPE, m_nASDULen + 4, nSendNo, nReceiveNo);
	}
  
	//'S'型帧.

	public void FormSFrame(int nReceiveNo){
		 // S and U frames carry no unit, so the length is 4; an old m_pASDUData is left in place
		 // but FormByte skips it because m_nASDULen is 0.
		 m_nASDULen = 0;
		 m_APCI104.FormFrame(IMPACSFrameType.IMPACS_S_TYPE, m_nASDULen + 4, 0, nReceiveNo);
	}
  
	//'U'型帧.
	public void FormUFrame(char byTestFR, char bySTopDT, char byStartDT){
		m_nASDULen = 0;
		m_APCI104.FormFrame(IMPACSFrameType.IMPACS_U_TYPE,  m_nASDULen + 4, 0, 0);
		// Must follow FormFrame, which resets the U control bytes to 0x03 and zeros.
		m_APCI104.SetUFrameData(byTestFR, bySTopDT, byStartDT);
	}
	
	//将IECFrame转换为字节流，同时返回转换后的真实的字节数。
	public int FormByte(StringBuffer pBuffer, int nLenLen){
		int index = 0;
		int nInvalidLen = 0;
		index += m_APCI104.FormByte(pBuffer, nLenLen);
		if(m_nASDULen > 0 && m_pASDUData.length() != 0)
		{
			 if(nLenLen == 1)
			 {
			  // The copied unit is capped at 249 chars with a one-byte length field and at 65528
			  // with two.
			  if(m_nASDULen < 249)nInvalidLen = m_nASDULen;
			  else nInvalidLen = 249;
			 }
			 else
			 {
			  if(m_nASDULen < 65528 /* 65535-7 */)nInvalidLen = m_nASDULen;
			  else nInvalidLen = 65528;
			 }

			//多字节的字符,如汉字，System.Xxx.length返回的不是其字节数.所以没办法!
			//拷贝ASDU内容
		    nInvalidLen *= 1;
			// Writes the unit right after the header, over or after any chars already there.
			pBuffer.replace(index, index + nInvalidLen, m_pASDUData.substring(0, nInvalidLen));
		}
		
		// Example: a 10-char unit with nLenLen 1 returns 10 + 6 = 16.
		return nInvalidLen + m_APCI104.GetSize(nLenLen);
	}

	
	public boolean SetData(StringBuffer pBuffer,  int nLen, int nLenLen){
	 int index = 0;
	 int nLenTemp;

	 //提取APCI104
	 if(!m_APCI104.FormFromByte(pBuffer, nLen, nLenLen))return false;
	 nLen -= m_APCI104.GetSize(nLenLen);
	 index += m_APCI104.GetSize(nLenLen);
	 //申请ASDU区域

	 if(m_APCI104.m_nFrameLen < 4)return false;
	 // With nLenLen 1 and a length field of 14, 10 unit chars are needed from index 6, and both
	 // the stated nLen and the real buffer must cover them.
	 if(nLen < (m_APCI104.m_nFrameLen   - 4))return false;
	 if(pBuffer.length() < index + (m_APCI104.m_nFrameLen - 4))return false;
	 m_nASDULen = m_APCI104.m_nFrameLen  - 4;
	 nLenTemp = m_nASDULen;

	 //提取ASDU数据
	 if(m_nASDULen > 0)
	 {
      m_pASDUData = new StringBuffer(nLenTemp);
	  m_pASDUData.replace(0, nLenTemp, pBuffer.substring(index,index+nLenTemp));
	 }
	 return true;
	}

   //返回帧数据的地址。
	//	Return: pointer of the buffer.
	//
	public StringBuffer GetBuffer() {return m_pASDUData;}
  
	//获取帧长度,它是APDU和APCI104的长度之和.
	//
	public int GetFrameLen(int n) {return m_APCI104.GetSize(n) + m_nASDULen;}

	//参数：
	//pData:要拷贝的字节流，字节数为nCount；
	//nCount：拷贝的字节流的字节数；
	//nNextPos[]:下一帧IEC报文的起始地址，其值为0至nCount-1，若nNextPos[] = nCount，则没有要创建的IEC报文了；
	//nLenLen:代表要产生的帧需要用多少个字节来保存剩下的帧数据的长度（不包括帧头），1为1个字节，2为2个字节。
	//返回值：
	//建立的IMPACSFrame实例，未能建立时为null。
	public static IMPACSFrame FormFromByte(StringBuffer pData, int nCount, int nNextPos[], int nLenLen)
	{
		int nFrameLen = 0;
		IMPACSFrame pFrame = null;
		char nStartChar = 104;
		 
		// Stays 0 when no start char is found or the frame is not yet complete.
		nNextPos[0] = 0;
		                
		if(nCount <= 4)return null;
		
		//建立一个IMPACSFrame帧
		//循环可以排除启动字符之前的干扰字节。104= 0110 1000, 4 = 0000 0100。
		for(int nFrameStart = 0; nFrameStart < nCount; nFrameStart ++)
		{
		     // Only the first start char is tried; the loop breaks there whether or not a frame
		     // gets built.
		     if(nStartChar == pData.charAt(nFrameStart))
		     {
		      //排除因为几个字节的有效数据而造成nNextPos[]为0的情况。
              if(nCount - nFrameStart > nLenLen+1)
			   {
				if(nLenLen == 1)
				{
		         nFrameLen = (int)pData.charAt(nFrameStart + 1);
				}
				else
				{
                 nFrameLen  = pData.charAt(nFrameStart + 1) | pData.charAt(nFrameStart + 2) << 8;
				}
				// Needs the start char, the length field and nFrameLen more chars; a start at 2
				// with nLenLen 1 and length 4 needs 6 chars and sets nNextPos[0] to 8.
				if(nCount - nFrameStart >= nFrameLen + 1 + nLenLen)
				{
				pFrame = new IMPACSFrame();
                nNextPos[0] = nFrameStart + nFrameLen +1 + nLenLen;
		         // SetData parses a copy that begins at the start char, so any chars before it are
		         // skipped.
		         StringBuffer pBuffer = new StringBuffer(pData.substring(nFrameStart));
                 int nLen = nFrameLen+1+nLenLen;
 		         if(!pFrame.SetData(pBuffer, nLen, nLenLen))pFrame = null;
				}
			    }
			 break;
			}
		}
		
		if(pFrame == null)
		{
			// If nothing was built and the buffer is already longer than any length field can
			// describe, nNextPos[0] is set to nCount so the whole buffer is passed over.
			if((nLenLen == 1 && nCount > 255) || (nLenLen == 2 && nCount > 65535))
			{
			 nNextPos[0] = nCount;
		    }
		}
		
		return pFrame;
	}
}
