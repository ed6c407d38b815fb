/*
 * Plain configuration record for one output point. Its m_nControlType and m_nSBOTimeOut fields
 * match ptao's, including the 100000 default.
 */
package powerview;

class ptdo
{
    public ptdo()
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
    public int   m_nCommandType = 0;
    /**
     * The associated point reference is kept as text, and the open and close lock flags are
     * separate, both defaulting to false.
     */
    public String m_szAssociateDI = "";
    public boolean    m_bOpenLockStatus = false;
    public boolean    m_bCloseLockStatus = false;
    /// <summary>
    /// 控制类型
    /// </summary>
    public int         m_nControlType = 0;
    /// <summary>
    /// 预置超时时间
    /// </summary>
    public int         m_nSBOTimeOut = 100000;
}
