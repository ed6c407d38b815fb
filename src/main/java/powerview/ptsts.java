package powerview;

/// <summary>
/// 执行状态信息类：ptsts
/// </summary>
class ptsts
{
    /**
     * Plain record of one execution result. m_bFlag starts false, so an unfilled record reads as
     * failed.
     */
    public ptsts()
    {
    }

    /// <summary>
    /// 点ID
    /// </summary>
    public long        m_nID = 0;

    /**
     * Held as an int, as in the point records.
     */
    public int   m_nValueType = 0;

    /// <summary>
    /// 绕行状态
    /// </summary>
    public String      m_szStatus = "";

    /// <summary>
    /// 确认时间
    /// </summary>
    public String      m_szConfirm = "";

    /// <summary>
    /// 成功:True；失败False
    /// </summary>
    public boolean         m_bFlag = false;

    /// <summary>
    /// 日期
    /// </summary>
    public String      m_szDate = "";

    /// <summary>
    /// 时间
    /// </summary>
    public String      m_szTime = "";
}
