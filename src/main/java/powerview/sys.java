package powerview;

/// <summary>
/// 系统信息类：sys
/// </summary>
class sys
{
    /**
     * Plain record for a system message. Its fields match the columns read by
     * hisAlarmData.setSysAlarmData.
     */
    public sys()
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
    /// 信息分类
    /// </summary>
    public String      m_szType = "";

    /// <summary>
    /// 信息级别
    /// </summary>
    public String      m_szWarningLevel = "";

    /// <summary>
    /// 信息内容
    /// </summary>
    public String      m_szContent = "";

    /// <summary>
    /// 日期
    /// </summary>
    public String      m_szDate = "";

    /// <summary>
    /// 时间
    /// </summary>
    public String      m_szTime = "";
    /**
     * Milliseconds are stored apart from m_szTime.
     */
    public int         m_nMSecond = 0;
}
