/*
 * Holds one event record for a point: its global id, event type and text, a value tagged with a
 * CDPPValueType code, its quality and a time. Both constructors stamp m_tmTime with the clock at
 * creation through CCDPPTime.
 */
package velsalio;

class CCDPPSOEEntry {
    // 全局点标识
    public long	m_nASSPTID;

    // 事件类型
	public int		m_nEventType;

	// 事件类型
	public String	m_szSOEType;

	// 事件内容
	public String	      m_szSOEContents;
	public String	  m_szAppendValue;
	
	// 事件的遥信值
	public CDPPValue		m_uValue;
    public int	    m_nValueType;
	
	// 告警的质量
	public CCDPPQuality	m_qosQuality;

	// 是否需要赋值
	public boolean			m_bNeedAssignValue;
	
	// 事件发生时间
	public CCDPPTime		m_tmTime;

	// 事件发生的日期
	public String	      m_szDate;
	
	// 事件发生的时间
	public String	      m_szTime;

	// 发生事件时标识
	public char	m_tagTagStatus;
	
    // 是否需要更新事件的标识
	public boolean	m_bUpdateTagStatus;
	
	// 事件所属的事件源
	public String	  m_szEventSource;

	/**
	 * Strings start empty and the value type is the error code, so a reader can tell no real value
	 * has been stored yet.
	 */
	public CCDPPSOEEntry() {
		m_szSOEType = new String();
		m_szSOEContents = new String();
		m_szEventSource = new String();
		m_szAppendValue = new String();
		m_nValueType = CDPPValueType.CDPP_ERROR_TYPE;
		m_bNeedAssignValue = true;
		m_nEventType = 0;
		m_uValue = new CDPPValue();
		m_qosQuality = new CCDPPQuality();
		m_tmTime = new CCDPPTime();
		m_bUpdateTagStatus = false;
	}
	// nGLPTID是全局点名，uValue是本更新点的值，qosValue是质量码，
	// nValueType是uValue所属类型
	public CCDPPSOEEntry(long nGLPTID, CDPPValue uValue, int nValueType,
			CCDPPQuality qosValue, String szSOEType,
			String szSOEContents,String szAppendValue) {
		// Value, quality and strings are kept by reference, not copied; m_szEventSource stays null
		// and m_bUpdateTagStatus false.
		m_nASSPTID = nGLPTID;
		m_nEventType = 0;
		m_szSOEType = szSOEType;
		m_szSOEContents = szSOEContents;
		m_szAppendValue = szAppendValue;

		m_nValueType = CDPPValueType.CDPP_DISCRETE_TYPE;
		m_uValue = uValue;
		m_qosQuality = qosValue;
		
		m_bNeedAssignValue = true;
		m_nValueType = nValueType;
		m_tmTime = new CCDPPTime();
	}
}
