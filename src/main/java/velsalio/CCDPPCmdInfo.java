package velsalio;

/** Definition of command request of CDPP server.
 *
 */
class CCDPPCmdInfo
{
/**
 * This char is written as 4 bytes and read back through a cast to char, so only the low 16 bits
 * survive a round trip.
 */
public char        	m_nRSID;       /* Remote station ID */
public char        	m_nMGID;       /* First group to send */
public int        	m_nCmdType;    /* Type of command to be send */
public char        	m_nPTType;     /* The Pointer Type */
public short       	m_nStartPTNo;  /* Start pointer id in cycle */
public short       	m_nEndPTNo;    /* End pointer id in cycle */
public boolean		m_bDirectFlag; /* Direct control flag, the select flag of criss-p.p. */
public char        	m_nCmdStep;    /* Command step, for control pr adjust */
public String 		m_szAppendParam;  /* Append parameter with command */
public boolean		m_cmdRetStaus;	/* Command result */
public String 		m_szErrorCode;	/* Commander related error code */

public String 		m_szCdmSource;	/* Analyze source of control command */

public int  	m_nValueType;	/* Command value type */
public CDPPValue 		m_uValue;
public ClientEvent     m_cmdWaitEvent;    /* Wait command event */
public long		m_dwTimeOut;	/* Time out for wait */

public CCDPPCmdParameter m_cmdParameter;	/* Command parameter */
public boolean		m_bLocalCommand;	/* Local Command */

	/**Dfault constructor. */
	public CCDPPCmdInfo()	
	{
		m_nRSID = 0; /* Remote station ID */
		m_nMGID = 0; /* First group to send */
		// -1 means no command type has been set.
		m_nCmdType = -1; /* Type of command to be send */
		m_nPTType = 0; /* The Pointer Type */
		m_nStartPTNo = 0; /* Start pointer id in cycle */
		m_nEndPTNo = 0; /* End pointer id in cycle */
		m_bDirectFlag = false; /* Direct control flag */
		m_nCmdStep = 0; /* Command step for control or adjust */
		m_szAppendParam = new String(); /* Append parameter with command */
		m_cmdRetStaus = false; /* Command result */
		m_szErrorCode = new String("Unknown"); /* Command Error code */

		m_szCdmSource = new String("WEB HMI"); /* Administration Source of control command */

		// -1 makes PutValue write only the 2-byte type, with no value after it.
		m_nValueType = -1; /* Command value type, none */
		m_uValue = new CDPPValue();
		m_cmdWaitEvent = null; /* Wait command event */
		// Only the low 32 bits of this are written by FormByte.
		m_dwTimeOut=10000L; /* Command timeout */
		m_cmdParameter = new CCDPPCmdParameter(); /* Command parameter */

		m_bLocalCommand = false; /* Local commander */

	};


/** Whether the command type is one of the system command types. */
public boolean        IsSystemCmd()
{
    // These eight type codes count as system commands. Every other value, including the unset -1,
    // does not.
    if( m_nCmdType==3  ||
        m_nCmdType==8  ||
		m_nCmdType==7  ||
		m_nCmdType==9  ||
		m_nCmdType==17 ||
		m_nCmdType==10 ||
		m_nCmdType==12 ||
		m_nCmdType==13 )
        return true;

    return false;
}

/**
 * Copies from this object into pCmdInfo; a null target is ignored. Strings and m_uValue are shared
 * by reference, not duplicated. m_cmdWaitEvent is not copied, and pCmdInfo.m_cmdParameter must be
 * non-null.
 */
public void        Copy(CCDPPCmdInfo pCmdInfo)
{
	if(pCmdInfo==null) return;

	pCmdInfo.m_nRSID        =  m_nRSID;
	pCmdInfo.m_nMGID        =  m_nMGID;
	pCmdInfo.m_nCmdType     =  m_nCmdType;
	pCmdInfo.m_nPTType      =  m_nPTType;
	pCmdInfo.m_nStartPTNo   =  m_nStartPTNo;
	pCmdInfo.m_nEndPTNo     =  m_nEndPTNo;
	pCmdInfo.m_bDirectFlag  =  m_bDirectFlag;
	pCmdInfo.m_nCmdStep     =  m_nCmdStep;
	pCmdInfo.m_szAppendParam    =  m_szAppendParam;
	pCmdInfo.m_cmdRetStaus  =  m_cmdRetStaus;
	pCmdInfo.m_szErrorCode       =  m_szErrorCode;
	pCmdInfo.m_szCdmSource       =  m_szCdmSource;
	pCmdInfo.m_nValueType   =  m_nValueType;
	pCmdInfo.m_uValue       = m_uValue;

	pCmdInfo.m_dwTimeOut    =  m_dwTimeOut;
	pCmdInfo.m_bLocalCommand = m_bLocalCommand;

	pCmdInfo.m_cmdParameter.m_byParaNo = m_cmdParameter.m_byParaNo;
	pCmdInfo.m_cmdParameter.m_nCmdSender = m_cmdParameter.m_nCmdSender;
	pCmdInfo.m_cmdParameter.m_nParamer = m_cmdParameter.m_nParamer;

}

/**
 * Numeric types pass through a double and into the same field of m_uValue. String and buffer types
 * are copied into a new StringBuffer, and an empty or null source becomes null.
 */
public void        CopyCDPPValue(CDPPValue uValue,int nType)
{
	//Copy from the CDDP value

	if((nType!=6)&&(nType!=7)) /* not string or buffer */
	{
		double fValueS;

		fValueS=GetFValue(uValue,nType);

		SetFValue(fValueS,m_uValue,nType);
	}
	else
	{
		if((uValue.sValue==null)||(uValue.sValue.length()==0))
		{
			m_uValue.sValue=null; return;
		}
		m_uValue.sValue = new StringBuffer(uValue.sValue.toString());
	}

}

/**
 * Types 6 and 7 are parsed as numbers, so non-numeric text, including "", throws
 * NumberFormatException. Any type not listed reads nValue.
 */
public double        GetFValue(CDPPValue uValue,int nType)
{
	double fValue=0;

	switch(nType)
	{
	case 4: /* float */
		fValue=(double)(uValue.fValue);
		break;
	case 5: /* double */
		fValue=(double)(uValue.dValue);
		break;
	case 0: /* boolean */
		if(uValue.bValue)
			fValue=1;
		else
			fValue=0;
		break;
	case 3: /* handle */
		fValue=(double)(uValue.hValue);
		break;
	case 2: /* unsigned */
		fValue=(double)(uValue.uValue);
		break;
	case 6: /* string */
	case 7: /* buffer */
		if(uValue.sValue==null)
			fValue=0;
		else
			fValue=Double.parseDouble(uValue.sValue.toString());
		break;
	default:
		fValue=uValue.nValue;
	}

	return(fValue);

}
/**
 * The boolean type is true only above 0.001, so 0.0005 and negative values give false. The integer
 * casts truncate toward zero. Strings use the append(double) form, so 1 becomes "1.0".
 */
public void        SetFValue(double dValue,CDPPValue uValue,int nType)
{
	switch(nType)
	{
	case 4: /* float */
		uValue.fValue=(float)dValue;
		break;
	case 5: /* double */
		uValue.dValue=(double)dValue;
		break;
	case 0: /* boolean */
		if(dValue>0.001)
			uValue.bValue=true;
		else
			uValue.bValue=false;
		break;
	case 3: /* handle */
		uValue.hValue=(long)dValue;
		break;
	case 2: /* unsigned */
		uValue.uValue=(int)dValue;
		break;
	case 6: /* string */
	case 7: /* buffer */
		StringBuffer szValue=new StringBuffer();
		szValue.append(dValue);
		uValue.sValue= new StringBuffer(szValue.toString());
		break;
	default:
		uValue.nValue=(int)dValue;
		break;
	}

}
/**
 * 48 = two 2-byte fields plus eleven 4-byte fields, in FormByte order. With empty append text,
 * "Unknown", "WEB HMI" and type -1, the total is 48+3+1+10+10+2 = 74.
 */
public int        GetSize(){

	int nSize=2*2+4*11;
	nSize=nSize+GetStrSize(m_szAppendParam);
	nSize=nSize+1; //For result
	nSize=nSize+GetStrSize(m_szErrorCode);
	nSize=nSize+GetStrSize(m_szCdmSource);
	nSize=nSize+GetCDPPValueSize(m_uValue,m_nValueType);

	return nSize;

}

/** Writes the command at the current index, little-endian in GetSize() order; advances the index, returns the bytes written. */
public int  FormByte(CInfoString pBuffer)
{
	int nStart=pBuffer.getCurrentIndex();
	// Each PutInt inserts at the current index and then advances it, so the fields follow one
	// another in this order.
	PutInt(pBuffer,m_nRSID,4);
	PutInt(pBuffer,m_nMGID,4);
	PutInt(pBuffer,m_nCmdType,4);
	PutInt(pBuffer,m_nPTType,4);
	PutInt(pBuffer,m_nStartPTNo,2);
	PutInt(pBuffer,m_nEndPTNo,2);
	PutInt(pBuffer,m_bDirectFlag?1:0,4);
	PutInt(pBuffer,m_nCmdStep,4);
	PutInt(pBuffer,m_dwTimeOut,4);
	PutInt(pBuffer,m_cmdParameter.m_nCmdSender,4);
	PutInt(pBuffer,m_cmdParameter.m_byParaNo,4);
	// Only slot 0 of the 16 parameters goes on the wire.
	PutInt(pBuffer,m_cmdParameter.m_nParamer[0],4); // sequence number, echoed by the server
	PutInt(pBuffer,m_bLocalCommand?1:0,4);
	PutStr(pBuffer,m_szAppendParam);
	PutInt(pBuffer,m_cmdRetStaus?1:0,1);
	PutStr(pBuffer,m_szErrorCode);
	PutStr(pBuffer,m_szCdmSource);
	PutValue(pBuffer,m_uValue,m_nValueType);
	return pBuffer.getCurrentIndex()-nStart;
}

/** Reads what FormByte writes, from the current index; advances the index. */
public boolean   FormFromByte( int nLen,CInfoString pBuffer)
{
	// nLen is checked only after every field has been read.
	int nStart=pBuffer.getCurrentIndex();
	m_nRSID=(char)GetInt(pBuffer,4);
	m_nMGID=(char)GetInt(pBuffer,4);
	// GetInt returns the unsigned bytes. The int cast restores negative values, so FF FF FF FF
	// reads back as -1.
	m_nCmdType=(int)GetInt(pBuffer,4);
	m_nPTType=(char)GetInt(pBuffer,4);
	m_nStartPTNo=(short)GetInt(pBuffer,2);
	m_nEndPTNo=(short)GetInt(pBuffer,2);
	m_bDirectFlag=GetInt(pBuffer,4)!=0;
	m_nCmdStep=(char)GetInt(pBuffer,4);
	// No narrowing cast here, so a timeout written as -1 reads back as 4294967295.
	m_dwTimeOut=GetInt(pBuffer,4);
	m_cmdParameter.m_nCmdSender=(short)GetInt(pBuffer,4);
	m_cmdParameter.m_byParaNo=(char)GetInt(pBuffer,4);
	m_cmdParameter.m_nParamer[0]=(int)GetInt(pBuffer,4);
	m_bLocalCommand=GetInt(pBuffer,4)!=0;
	m_szAppendParam=GetStr(pBuffer);
	m_cmdRetStaus=GetInt(pBuffer,1)!=0;
	m_szErrorCode=GetStr(pBuffer);
	m_szCdmSource=GetStr(pBuffer);
	// Only the field that matches the type read is updated; the other fields of m_uValue are left
	// as they were.
	m_nValueType=GetValue(pBuffer,m_uValue);
	return pBuffer.getCurrentIndex()-nStart<=nLen;
}

/* Value: u16 type (-1 none), then the value; strings as u16 length, UTF-8 bytes, 0 */
static void PutValue(CInfoString pBuffer,CDPPValue uValue,int nType)
{
	// The type takes 2 bytes, so -1 goes out as FF FF.
	PutInt(pBuffer,nType,2);
	switch(nType)
	{
	case -1: break;
	case 0: PutInt(pBuffer,uValue.bValue?1:0,1); break;
	case 1: PutInt(pBuffer,uValue.nValue,4); break;
	case 2: PutInt(pBuffer,uValue.uValue,4); break;
	case 3: PutInt(pBuffer,uValue.hValue,8); break;
	// These bit patterns round-trip exactly, except that floatToIntBits and doubleToLongBits
	// collapse every NaN to one canonical NaN.
	case 4: PutInt(pBuffer,Float.floatToIntBits(uValue.fValue),4); break;
	case 5: PutInt(pBuffer,Double.doubleToLongBits(uValue.dValue),8); break;
	// Every type outside -1..5, including 6 and 7, is written as a string, and a null sValue is
	// written as "". On read this gives an empty StringBuffer, not null.
	default: PutStr(pBuffer,uValue.sValue==null?"":uValue.sValue.toString());
	}
}

static int GetValue(CInfoString pBuffer,CDPPValue uValue)
{
	// The short cast turns FF FF back into -1.
	int nType=(short)GetInt(pBuffer,2);
	switch(nType)
	{
	case -1: break;
	case 0: uValue.bValue=GetInt(pBuffer,1)!=0; break;
	case 1: uValue.nValue=(int)GetInt(pBuffer,4); break;
	case 2: uValue.uValue=GetInt(pBuffer,4); break;
	case 3: uValue.hValue=GetInt(pBuffer,8); break;
	case 4: uValue.fValue=Float.intBitsToFloat((int)GetInt(pBuffer,4)); break;
	case 5: uValue.dValue=Double.longBitsToDouble(GetInt(pBuffer,8)); break;
	default: uValue.sValue=new StringBuffer(GetStr(pBuffer));
	}
	return nType;
}

private static void PutStr(CInfoString pBuffer,String szStr)
{
	// The length is the UTF-8 byte count, so "é" counts 2. A null string throws
	// NullPointerException.
	byte[] byStr=szStr.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	PutInt(pBuffer,byStr.length,2);
	for(int i=0;i<byStr.length;i++)
		PutInt(pBuffer,byStr[i],1);
	// This trailing zero byte is skipped by GetStr without being checked.
	PutInt(pBuffer,0,1);
}

private static String GetStr(CInfoString pBuffer)
{
	// The length is read unsigned, 0..65535.
	byte[] byStr=new byte[(int)GetInt(pBuffer,2)];
	for(int i=0;i<byStr.length;i++)
		byStr[i]=(byte)GetInt(pBuffer,1);
	GetInt(pBuffer,1);
	return new String(byStr,java.nio.charset.StandardCharsets.UTF_8);
}

/* n bytes little-endian, one byte per char */
private static void PutInt(CInfoString pBuffer,long nValue,int n)
{
	for(int i=0;i<n;i++)
	{
		// One byte goes into each char, as a value in 0..255.
		pBuffer.insert((char)((nValue>>(8*i))&0xFF));
		pBuffer.addIndex(1);
	}
}

private static long GetInt(CInfoString pBuffer,int n)
{
	long nValue=0;
	int nPos=pBuffer.getCurrentIndex();
	// Bytes are read little-endian: 0x34 then 0x12 gives 0x1234. Only the low byte of each char is
	// used.
	for(int i=n-1;i>=0;i--)
		nValue=(nValue<<8)|(pBuffer.charAt(nPos+i)&0xFF);
	pBuffer.addIndex(n);
	return nValue;
}
/**
 * "abc" gives 6: a 2-byte length, 3 chars and a terminator.
 */
public int    GetStrSize(String szStr){
	return 2+szStr.length()+1;
}

public int    GetCDPPValueSize(CDPPValue uValue,int nType){

	int nSize=0;

	// A -1 type has no value, only its 2-byte type.
	if(nType==-1) return 2;

	// Two bytes for the value type
	nSize=2; // Set two byte

	if((nType!=6)&&(nType!=7))
	{
		if((nType==5)||(nType==3))
			nSize=nSize+8; // For double length
		else if(nType==0)
			nSize=nSize+1;
		else
			nSize=nSize+4; // For integer length
	}
	else
	{
		nSize=nSize+2+1; // For string length and terminator
		if(uValue.sValue!=null)
		{
			nSize=nSize+uValue.sValue.length(); // For string
		}
	}
	return nSize;

}

}
