package powerview;

/// <summary>
/// 用户组信息类：UGP
/// </summary>
class ugp
{
    /**
     * Plain record for a user group. The three priorities are int here.
     */
    public ugp()
    {
    }

    /// <summary>
    /// 用户组ID
    /// </summary>
    public int     m_nGID = 0;

    /// <summary>
    /// 用户组名
    /// </summary>
    public String      m_szGName = "";

    /// <summary>
    /// 说明
    /// </summary>
    public String      m_szComment = "";

    /// <summary>
    /// 查看优先级别
    /// </summary>
    public int     m_nGVPriority = 0;

    /// <summary>
    /// 控制优先级别
    /// </summary>
    public int     m_nGCPriority = 0;

    /// <summary>
    /// 维护优先级别
    /// </summary>
    public int     m_nGMPriority = 0;

    /// <summary>
    /// 用户ID
    /// </summary>
    public int     m_nUID = 0;

}
