package powerview;

class soe
{
    public soe()
    {
    }

    /// <summary>
    /// A注册站站名
    /// </summary>
    public String      m_szHostA = "";

    /// <summary>
    /// B注册站站名
    /// </summary>
    public String      m_szHostB = "";

    /// <summary>
    /// 点ID
    /// </summary>
    public long        m_nPointID = 0;

    /// <summary>
    /// 点值
    /// </summary>
    public int         m_nStatus = 0;

    /// <summary>
    /// 日期
    /// </summary>
    public String      m_szDate = "";

    /// <summary>
    /// 时间
    /// </summary>
    public String      m_szTime = "";
    /**
     * Milliseconds are kept separate from m_szTime.
     */
    public int         m_nMSecond = 0;

    public boolean         m_bAckFlag = false;

    public String      m_szUser ="";

    public String      m_szNote = "";

    /**
     * Has no initializer, so it is null until assigned, unlike the other strings here.
     */
    public String m_szDateTime;
}
