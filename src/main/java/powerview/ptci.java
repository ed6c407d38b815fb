/*
 * Plain configuration record for one point, holding the same identity, value, limit, flag and
 * logging fields as ptao, minus ptao's control, lock and associated-point settings.
 */
package powerview;

class ptci
{
    public ptci()
    {
    }

    public String m_szStationName = "";
    public String m_szBayName = "";
    public String m_szGroupName = "";
    public String m_szPointName = "";
    public long   m_nPointID = 0;
    public int   m_nValueType = 0;
    public String m_szInitialValue = "";
    public String m_szRSName = "";
    public String m_szComment = "";
    public boolean    m_bRecFlag = false;
    public String m_szMaxValue = "";
    public String m_szMinValue = "";
    public boolean    m_bRealFlag = false;
    public boolean    m_bCCFlag = false;
    public boolean    m_bPMSFlag = false;
    public int         m_nLogDB = 0;
    public float       m_fLogPara = 0;
}
