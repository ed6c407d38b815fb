package powerview;

/**
 * Plain record with public fields. Strings start as "" and numbers as 0, so an unfilled record
 * reads empty or zero, never null.
 */
class fdata
{
    /**
     * Does nothing. Every field keeps its declared default until a caller assigns it.
     */
    public fdata()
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
    /// IED ID
    /// </summary>
    public int         m_nIedID = 0;

    /// <summary>
    /// IED FID
    /// </summary>
    public String       m_szIedFID = "";

    /// <summary>
    /// IED 版本
    /// </summary>
    public String       m_szIedVersion = "";

    /// <summary>
    /// 日期
    /// </summary>
    public String      m_szDate = "";

    /// <summary>
    /// 时间
    /// </summary>
    public String      m_szTime = "";

    /// <summary>
    /// 毫秒
    /// </summary>
    public int         m_nMSecond = 0;

    /// <summary>
    /// 故障类型
    /// </summary>
    public String      m_szFType = "";

    /// <summary>
    /// 故障位置
    /// </summary>
    public float       m_fLocation = 0;

    /// <summary>
    /// 电流值
    /// </summary>
    public float       m_fCurrent = 0;

    /// <summary>
    /// 频率
    /// </summary>
    public float       m_fFreq = 0;

    /// <summary>
    /// 重复次数
    /// </summary>
    public int         m_nReTimes = 0;

    /// <summary>
    /// 故障组号
    /// </summary>
    public int         m_nSGroup = 0;

    /// <summary>
    /// 故障波形的文件名
    /// </summary>
    public String      m_szFileName = "";
}
