package powerview;

/// <summary>
/// 用户信息类：usr
/// </summary>
class usr
{
    /**
     * Plain record for one user. The view, control and maintenance priorities are long, while ugp
     * uses int.
     */
    public usr()
    {
    }

    /// <summary>
    /// 用户ID
    /// </summary>
    public int     m_nUID = 0;

    /// <summary>
    /// 用户名
    /// </summary>
    public String  m_szUName = "";

    /// <summary>
    /// 密码
    /// </summary>
    public String  m_szPassword = "";

    /// <summary>
    /// 优先级别标记
    /// </summary>
    public boolean     m_bPriorityFlag = false;

    /// <summary>
    /// 画面权限
    /// </summary>
    public long    m_nVPriority = 0;

    /// <summary>
    /// 控制操作优先级别
    /// </summary>
    public long    m_nCPriority = 0;

    /// <summary>
    /// 维护权限
    /// </summary>
    public long    m_nMPriority = 0;

    /// <summary>
    /// 邮箱
    /// </summary>
    public String      m_szMail = "";

    /// <summary>
    /// SMS
    /// </summary>
    public String      m_szSMS = "";

    /// <summary>
    /// 固话
    /// </summary>
    public String      m_szPhone = "";

    /// <summary>
    /// 手机
    /// </summary>
    public String      m_szMobile = "";

    /// <summary>
    /// 说明
    /// </summary>
    public String      m_szComment = "";
}
