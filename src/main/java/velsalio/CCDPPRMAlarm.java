package velsalio;

/** Definition of RM point alarm of CDPP server.
 *
 */
class CCDPPRMAlarm
{
public int   		m_nASSPTID;
public int 			m_nEventType;
public String m_szEventSource;  //Event Source for alarm
public int    		m_nAlarmType;      /* Alarm Type or Switch State for YX*/
public String 		m_szAlarmValue;	   /* Alarm Value (describe)*/
public boolean		m_bAlarmRestore;   /* Alarm Restore*/
public CDPPValue 	m_uValue;
public CDPPValueType 	m_nValueType;
public CCDPPQuality 	m_qosQuality;
public char        	m_tagTagStatus;     /* Tag Status */
public boolean		m_bUpdateTagStatus; /* Open Close Command Update Tag */
public CCDPPTime 		m_tmTime;       /* Alarm occurance time */


	/**Constructor */
	public CCDPPRMAlarm()
	{}

	/**Constructor */
public CCDPPRMAlarm(int nGLPTID,CDPPValue uValue,int nValueType,CCDPPQuality qosValue)
{
	// Value and quality are kept by reference, not copied. nValueType is not stored, and the
	// remaining fields keep their defaults.
	m_nASSPTID=nGLPTID;
	m_uValue=uValue;
	m_qosQuality=qosValue;
}

public void FormFromByte(CInfoString pBuffer)
{
	// Two chars are read here: the alarm type, then the restore flag.
	int nPos = pBuffer.getCurrentIndex();
	char nAlarmType=pBuffer.charAt(nPos);
	char nAlarmRestore = pBuffer.charAt(nPos+1);
	pBuffer.addIndex(2);

	m_nAlarmType = nAlarmType;
	// Restore is true only when the flag is exactly 1.
	if(nAlarmRestore ==1)
		m_bAlarmRestore = true;
	else
		m_bAlarmRestore = false;
}
}
