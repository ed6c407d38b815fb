package powerview;

/**
 * Plain record for one point value. Strings start as "" and numbers as 0.
 */
class hdata
{
    public hdata()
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
    public float       m_fValue = 0;

    /// <summary>
    /// 日期
    /// </summary>
    public String      m_szDate = "";

    /// <summary>
    /// 时间
    /// </summary>
    public String      m_szTime = "";
}
