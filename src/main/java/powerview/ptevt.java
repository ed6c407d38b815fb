/*
 * Plain configuration record for one event point, carrying the same fields as ptdi except the trip
 * and close point IDs.
 */
package powerview;

class ptevt
{
    public ptevt()
    {
    }

    public String m_szStationName = "";
    public String m_szBayName = "";
    public String m_szGroupName = "";
    public String m_szPointName = "";
    public long   m_nPointID = 0;
    public int   m_nValueType = 0;
    public String m_szInitialValue = "";
    /**
     * COS is an int while m_nClass below is a String, as in ptdi.
     */
    public int   m_nCOS = 0;
    public String m_szRSName = "";
    public String m_szComment = "";
    public boolean    m_bInvertStatus = false;
    public boolean    m_bAutoFlag = false;
    public boolean    m_bDoubleFlag = false;
    public String m_nClass = "";
    public String m_szTravelName = "";
    public String m_szOffName = "";
    public String m_szOnName = "";
    public String m_szInvalidName = "";
    public boolean    m_bCCFlag = false;
    public boolean    m_bPMSFlag = false;
    public boolean    m_bRealFlag = false;
    public int   m_nAlarmP = 0;
}
