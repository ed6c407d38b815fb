/*
 * Carries one changed point value with its type code, quality and time, and moves values between
 * the CDPPValue fields picked by a CDPPValueType code. GetFValue reads the field named by the
 * code, SetFValue writes one, and CopyCDPPValue chains them through a double to copy into
 * m_uValue; text and table types are copied as strings instead.
 */
package velsalio;

class CCDPPValueChange {
    // 映射到全局点表中的点唯一标识
    public long		m_nASSPTID;
    public long		m_nPTNO;
	// 数据变化的发起时刻
    public CCDPPTime		m_tmTime;
    // 数据的类型
    public int			m_nDataType;
	public CDPPValue		m_uValue;
    public char		m_nValueType;
	public CCDPPQuality	m_qosQuality;
    public char		m_tagStatus;
    public boolean		m_bCmdSetValue;

	/**
	 * Reading and writing use the same nType, so the value returns to its own field, e.g. discrete
	 * true becomes 1.0 and then true again; an empty or null string is stored as null.
	 */
	public void CopyCDPPValue(CDPPValue uValue, int nType) {
		if (nType == CDPPValueType.CDPP_MSG_TYPE
				|| nType == CDPPValueType.CDPP_TAB_TYPE) {
			if (uValue.sValue == null || uValue.sValue.length() == 0) {
				m_uValue.sValue = null;
			}
			else {
				m_uValue.sValue = new StringBuffer(uValue.sValue.toString());
			}
			return;
		}

		double fValueS = GetFValue(uValue, nType);
		SetFValue(fValueS, m_uValue, nType);
		return;
	}

	
	/**
	 * Codes outside the switch, such as -1, fall back to nValue; non-numeric text makes
	 * Double.parseDouble throw NumberFormatException, while null text reads as 0.0.
	 */
	public double GetFValue(CDPPValue uValue, int nType) {
		switch (nType) {

		case CDPPValueType.CDPP_UINTEGER_TYPE:
			return uValue.uValue;
		case CDPPValueType.CDPP_INTEGER_TYPE:
			return uValue.nValue;
		case CDPPValueType.CDPP_LONG_TYPE:
			return uValue.hValue;
		case CDPPValueType.CDPP_FLOAT_TYPE:
			return uValue.fValue;
		case CDPPValueType.CDPP_DOUBLE_TYPE:
			return uValue.dValue;
		case CDPPValueType.CDPP_DISCRETE_TYPE:
			if (uValue.bValue == true) {
				return 1.0;
			}
			return 0.0;
		case CDPPValueType.CDPP_MSG_TYPE:
		case CDPPValueType.CDPP_TAB_TYPE:
			if (uValue.sValue == null) {
				return 0.0;
			}
			return Double.parseDouble(uValue.sValue.toString());

		}
		return uValue.nValue;
	}

	
	/**
	 * Appends the value as text with no conversion to double; discrete values appear as 1 or 0 and
	 * a null string as 0.
	 */
	public void GetFValue(CDPPValue uValue, int nType, StringBuffer szReturn) {

		switch (nType) {
		case CDPPValueType.CDPP_UINTEGER_TYPE:
			szReturn.append(uValue.uValue);
			break;
		case CDPPValueType.CDPP_INTEGER_TYPE:
			szReturn.append(uValue.nValue);
			break;
		case CDPPValueType.CDPP_LONG_TYPE:
			szReturn.append(uValue.hValue);
			break;
		case CDPPValueType.CDPP_FLOAT_TYPE:
			szReturn.append(uValue.fValue);
			break;
		case CDPPValueType.CDPP_DOUBLE_TYPE:
			szReturn.append(uValue.dValue);
			break;
		case CDPPValueType.CDPP_DISCRETE_TYPE:
			if (uValue.bValue == true) {
				szReturn.append(1);
			}
			else {
				szReturn.append(0);
			}
			break;
		case CDPPValueType.CDPP_MSG_TYPE:
		case CDPPValueType.CDPP_TAB_TYPE:
			if (uValue.sValue == null) {
				szReturn.append(0);
			}
			else {
				szReturn.append(uValue.sValue);
			}
			break;
		default:
			szReturn.append(uValue.nValue);
			break;
		}
	}

	
	public void SetFValue(double dValue, CDPPValue uValue, int nType) {

		switch (nType) {
		case CDPPValueType.CDPP_UINTEGER_TYPE:
			uValue.uValue = (int) dValue;
			break;
		case CDPPValueType.CDPP_INTEGER_TYPE:
			uValue.nValue = (int) dValue;
			break;
		case CDPPValueType.CDPP_LONG_TYPE:
			uValue.hValue = (long) dValue;
			break;
		case CDPPValueType.CDPP_FLOAT_TYPE:
			uValue.fValue = (float) dValue;
			break;
		case CDPPValueType.CDPP_DOUBLE_TYPE:
			uValue.dValue = dValue;
			break;
		case CDPPValueType.CDPP_DISCRETE_TYPE:
			// Only values above 0.001 count as true: 1.0 sets true, while 0.0005, 0 or any
			// negative value sets false.
			if (dValue > 0.001) {
				uValue.bValue = true;
			}
			else {
				uValue.bValue = false;
			}

			break;
		case CDPPValueType.CDPP_MSG_TYPE:
		case CDPPValueType.CDPP_TAB_TYPE:
			StringBuffer szValue = new StringBuffer();
			szValue.append(dValue);
			uValue.sValue = new StringBuffer(szValue.toString());
			break;
		default:
			uValue.nValue = (int) dValue;
			break;
		}
	}
	
	/**
	 * m_tmTime stays null until assigned; m_uValue is created here because CopyCDPPValue writes
	 * into it.
	 */
	public CCDPPValueChange( ) {
        m_bCmdSetValue=false;
        m_nASSPTID=0;
        m_nPTNO=0;
        m_uValue=new CDPPValue();
        m_qosQuality=new CCDPPQuality();
    }
}
