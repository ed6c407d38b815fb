/*
 * Plain configuration record for one protection point, combining point identity, value settings,
 * on/off state names, boolean flags and logging parameters.
 */
package powerview;

/// <summary>
/// 保护测量点类:ptpsd
/// </summary>
class ptpsd
{
    public ptpsd()
    {
    }

    public String m_szStationName = "";
    public String m_szBayName = "";
    public String m_szGroupName = "";
    public String m_szPointName = "";
    public long   m_nPointID = 0;
    public String m_szRSName = "";
    public String m_szComment = "";
    /**
     * m_nPointType is separate from m_nValueType, and both default to zero.
     */
    public int   m_nPointType = 0;
    public int   m_nValueType = 0;
    public String m_szInitialValue = "";
    /**
     * The ownership flag defaults to false, as does every boolean flag in this record.
     */
    public boolean    m_bPointOwner = false;
    public String m_szOffName = "";
    public String m_szOnName = "";
    public boolean    m_bRecFlag = false;
    public boolean    m_bAutoFlag = false;
    public boolean    m_bCCFlag = false;
    public boolean    m_bPMSFlag = false;
    public boolean    m_bDoubleFlag = false;
    public boolean    m_bRealFlag = false;
    public int         m_nLogDB = 0;
    public float       m_fLogPara = 0;
    public int         m_nAlarmP = 0;
}
