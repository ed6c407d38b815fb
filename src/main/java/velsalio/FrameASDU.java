/*
 * Holds one application data unit and converts it to and from a char buffer in which each char
 * carries one byte. FormByte inserts the type, the ASDUVarSQ block, the reason, RSID and MGID at
 * the front of the buffer and then appends the user data. FormFromByte reads the same order back
 * and takes nCount minus five chars of user data from where the header ends. The reason char packs
 * a test flag, a negative-acknowledge flag and the cause code, and the Is and GetCOT methods split
 * these apart.
 */
package velsalio;

class FrameASDU{
	public char m_nASDUType;    //asdu类型
	public ASDUVarSQ m_nASDUVarSQ;      //asdu的变换结构
	public char		m_nReason;        //asdu传送原因
	public char		m_nRSID;        //asdu的原发地址
	public char		m_nMGID;        //asdu的信息体组个数
	public int  	m_nUserDataLen; //用户数据长度
    public StringBuffer    m_pUserData;    //用户数据
    
	public FrameASDU(){
    	m_nASDUVarSQ= new ASDUVarSQ();
        m_bCanBeDelete = true;
    }	
	
	
	
	//是否为测试报文
	public boolean IsTestFrame(){
		// Bit 7 of the reason is the test flag, so a reason of 0x83 gives true and 0x03 gives
		// false.
		char byTestBit = (char)(m_nReason & 0x80);
		if(byTestBit != 0)return true;
		return false;
		}
	
	//是否为否定确认asdu
	public boolean IsNAck(){
		// Bit 6 marks a negative confirmation, so 0x47 returns true while its cause code is still
		// 7.
		if(((char)0x40&m_nReason)>0)
			return true;
		return false;
	}
	
	public boolean IsTest(){
		return true;
	}
	
	
	//获取传送COT
	public int GetCOT() {
		// The low six bits hold the cause, giving 0..63; for example 0x43 gives 3 once the flag
		// bits are dropped.
		char  nRealCOT = (char)((char)0x3f & m_nReason);
		return nRealCOT;	
	}
	
    public void SetUserData(StringBuffer  pData, int nPos, int nLen){
    	// The length is reset before the checks, so empty input or a non-positive nLen leaves the
    	// length at zero and GetUserData then appends nothing, even if an earlier m_pUserData is
    	// still referenced.
    	m_nUserDataLen = 0;
    	if(pData.length() ==0 || nLen <= 0)return;
    	m_pUserData = new StringBuffer(nLen); 
    	// On the fresh buffer, replace appends the nLen chars starting at nPos; nPos + nLen must
    	// not exceed pData's length or substring throws.
    	m_pUserData.replace(0, nLen, pData.substring(nPos,nPos+nLen));
    	m_nUserDataLen = nLen;
    }

    //把用户数据拷贝到pData中,返回数据长度
    public int GetUserData(StringBuffer pData){
    	// Appends to the end of pData rather than writing at its start, and returns the stored
    	// length.
    	if(m_nUserDataLen > 0 && m_pUserData.length()!=0){
    		pData.append(m_pUserData);
    	}
    	return m_nUserDataLen;
    }
    //获取的是数据地址，不是数据拷贝
    public StringBuffer GetBuffer(){
    	return m_pUserData;
    }
    
    //把帧的内容写入pBuffer.
	//返回帧内容的长度
	public int FormByte(StringBuffer pBuffer){
		int nLen = 0;
		int index = 0;
		
		// Each header field is inserted at a running index from 0, so the header lands in front of
		// whatever pBuffer already holds, while the user data goes at its end.
		pBuffer.insert(index, m_nASDUType);
		nLen++;
		index++;

		//拷贝ASDU的变换结构成员
		m_nASDUVarSQ.FormByte(pBuffer, index);
		
		// The VarSQ block is taken to occupy exactly GetSize chars, so both the cursor and the
		// count move by that size.
		index += m_nASDUVarSQ.GetSize();
		nLen += m_nASDUVarSQ.GetSize();
		
		//拷贝ASDU的传送原因，源地址和公共地址
		pBuffer.insert(index, m_nReason);
		nLen++;
		index++;
		
		pBuffer.insert(index, m_nRSID);
		nLen++;
		index++;
		
		pBuffer.insert(index, m_nMGID);
		nLen++;
		index++;
		
		nLen += GetUserData(pBuffer);

		return nLen;
	}

	//返回通讯传输的总长度
	public int GetSize(){
		// Five fixed chars plus the user data; FormIFrame uses this as the initial capacity of the
		// buffer it fills.
		return m_nUserDataLen+1+1+1+1+1;
	}
	    
    //参数
    //nType:ASDU类型.
    //nSQ:变上词.
    //nNumber:数据对象的数量,若对象中含有Ther(顺序地址),则将Ther计入.如0x81是指信息对象数量为1,序列顺序.
    //nReason:传送原因.如AC_SPONT表示自发信息上送.
    //nRSID、nMGID:分别写入m_nRSID、m_nMGID.
    public void FormASDUHeader(char nType,char nSQ, char nNumber,char nReason,char nRSID,char nMGID){
    	m_nASDUType = nType;
    	// Number and SQ are narrowed to byte, keeping only their low eight bits.
    	m_nASDUVarSQ.m_nNumber = (byte)nNumber;
    	m_nASDUVarSQ.m_nSQ = (byte)nSQ;
    	m_nReason = nReason;
    	m_nRSID = nRSID;
    	m_nMGID = nMGID;
    	
    }
    
	public boolean m_bCanBeDelete;
	
	//根据缓冲区消息建立消息内容,每次必须初始化所有的成员.
	//返回值：
	// false:长度不足
	// true:表明正确建立
	public boolean FormFromByte(StringBuffer pData,int nCount){
		int index = 0;
		// Fewer than five chars cannot hold the header, and the buffer must really contain nCount
		// chars.
		if(nCount < 5) return false;
		if(pData == null || pData.length() < nCount) return false;
		//建立ASDU类型
		m_nASDUType = pData.charAt(index);
		
		index++;

		
		//建立ASDU变量结构
		m_nASDUVarSQ.FormFromByte(pData, index, m_nASDUVarSQ.GetSize());
		index += m_nASDUVarSQ.GetSize();
		
		//获取ASDU传送原因
        m_nReason = pData.charAt(index);
		index++;


		//获取ASDU原发地址
		m_nRSID = pData.charAt(index);
		index++;

		
		//获取ASDU公共地址
		m_nMGID = pData.charAt(index);
		index++;

		
		//建立用户数据包
		SetUserData(pData, index, nCount - 5);
		
		return true;
	}
    
}
