/*
 * Holds per-value quality flags as chars and renders them as readable text. A new quality defaults
 * to online with every other flag clear. The second constructor sets only the online state, and
 * the third copies each flag from another instance. GetQualityStr builds the online state followed
 * by a parenthesized list of the set flags.
 */
package velsalio;

/** Indicate quality of the associated point value.
 *
 */
class CCDPPQuality
{
	/* quality of the value itself */
	public char        m_bOnLine;          	/* point is offline or online */
	public char        m_bAlarm;             	/* is in alarm ? */
	public char        m_bComLost;				/* communication failure*/
	public char        m_bRemoteForcedData;   	/* is remote forced data? */
	public char        m_bLocalForcedData;    	/* is local forced data? */
	public char        m_bRollOver;				/* roll over?*/
	public char        m_bOverange;          	/* is overange? */
	public char        m_bRes;               	/* reserved */
	public char        m_bForceState;        	/* is forced state? */


	/**
	 * Default constructor
	 */
	public CCDPPQuality()
	{
		// Online is the default, so a freshly built quality reads as "On-line".
		m_bOnLine=(char)1;
		m_bAlarm=(char)0;
		m_bComLost=(char)0;
		m_bRemoteForcedData=(char)0;
		m_bLocalForcedData=(char)0;
		m_bRollOver=(char)0;
		m_bOverange=(char)0;
		m_bRes=(char)0;
		m_bForceState=(char)0;
	}

	/**
	 * Form quality from specified online state
	 */
	public CCDPPQuality(char nOnline)
	{
		m_bOnLine=nOnline;
		m_bAlarm=0;
		m_bComLost=0;
		m_bRemoteForcedData=0;
		m_bLocalForcedData=0;
		m_bRollOver=0;
		m_bOverange=0;
		m_bRes=0;
		m_bForceState=0;
	}

	/**
	 * Copy constructor
	 */
	public CCDPPQuality(CCDPPQuality qosSource)
	{
		m_bOnLine=qosSource.m_bOnLine;
		m_bAlarm=qosSource.m_bAlarm;
		m_bComLost=qosSource.m_bComLost;
		m_bRemoteForcedData=qosSource.m_bRemoteForcedData;
		m_bLocalForcedData=qosSource.m_bLocalForcedData;
		m_bRollOver=qosSource.m_bRollOver;
		m_bOverange=qosSource.m_bOverange;
		m_bRes=qosSource.m_bRes;
		m_bForceState=qosSource.m_bForceState;
	}

	public StringBuffer	GetQualityStr()
	{
		StringBuffer szQuality=new StringBuffer();
		// Only a value of exactly 1 counts as online; any other value, including 2, prints
		// "Off-Line", while the other flags count as set whenever they are above 0.
		if(m_bOnLine==1)
			szQuality.append("On-line");
		else
			szQuality.append("Off-Line");

		StringBuffer szTemp=new StringBuffer();
		// Alarm is tested first, so it never needs a separator; each later flag opens the
		// parenthesis if the text is still empty, else appends after a comma.
		if(m_bAlarm>0)
		{
			szTemp.append("(Alarm");
		}
		// Com Lost joins with "," and no space, unlike the other flags; e.g. alarm plus com lost
		// gives "On-line(Alarm,Com Lost)".
		if(m_bComLost>0)
		{
			if(szTemp.length()==0)
				szTemp.append("(Com Lost");
			else
				szTemp.append(",Com Lost");
		}
		if(m_bRemoteForcedData>0)
		{
			if(szTemp.length()==0)
				szTemp.append("(Remote Forced");
			else
				szTemp.append(", Remote Forced");
		}
		if(m_bLocalForcedData>0)
		{
			if(szTemp.length()==0)
				szTemp.append("(Local Forced");
			else
				szTemp.append(", Local Forced");
		}
		if(m_bRollOver>0)
		{
			if(szTemp.length()==0)
				szTemp.append("(Roll Over");
			else
				szTemp.append(", Roll Over");
		}

		if(m_bOverange>0)
		{
			if(szTemp.length()==0)
				szTemp.append("(Over Range");
			else
				szTemp.append(", Over Range");
		}
		
		if(m_bForceState>0)
		{
			if(szTemp.length()==0)
				szTemp.append("(Forced");
			else
				szTemp.append(", Forced");
		}

		// The closing parenthesis is added only when some flag was set; with none set the result
		// is just "On-line" or "Off-Line", and the reserved flag never appears.
		if(szTemp.length()>0) {
			szQuality.append(szTemp);
			szQuality.append(")");
		}
		return(szQuality);
	}
}
