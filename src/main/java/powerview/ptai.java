/*
 * Plain configuration record for one measurement point: location names, point IDs, limit values
 * and names, ratio, flags and logging parameters, with no behavior of its own.
 */
package powerview;

/// <summary>
/// 测量点类:ptai
/// </summary>
class ptai
{
    public ptai()
    {
    }

    public String m_szStationName = "";
    public String m_szBayName = "";
    public String m_szGroupName = "";
    public String m_szPointName = "";
    public long   m_nPointID = 0;
    /**
     * Two extra point IDs beside m_nPointID, stored as int while m_nPointID is a long.
     */
    public int    m_nLowPointID = 0;
    public int    m_nRaisePointID = 0;
    public String m_szRSName = "";
    public String m_szComment = "";
    public int   m_nValueType = 0;
    public String m_szInitialValue = "";
    public boolean    m_bRecFlag = false;
    public boolean    m_bLimitFlag = false;
    public boolean    m_bRatioFlag = false;
    public int   m_nAlarmHoldingTime = 0;
    /**
     * The four limit values are held as String despite the f prefix, defaulting to empty strings,
     * while m_fRatio and m_fLogPara below are float.
     */
    public String    m_fUUpValue = "";
    public String    m_fUpValue = "";
    public String    m_fDnValue = "";
    public String    m_fDDnValue = "";
    public String m_szUUpName = "";
    public String m_szUpName = "";
    public String m_szDnName = "";
    public String m_szDDnName = "";
    public float       m_fRatio = 0;
    public String m_szRatioName = "";
    public String m_szMaxValue = "";
    public String m_szMinValue = "";
    public boolean    m_bCCFlag = false;
    public boolean    m_bPMSFlag = false;
    public boolean    m_bRealFlag = false;
    public int         m_nLogDB = 0;
    public float       m_fLogPara = 0;
    public int         m_nAlarmP = 0;
}
