/*
 * Plain configuration record for one output point, combining the shared point identity fields with
 * control, lock and associated-point settings. m_nSBOTimeOut starts at 100000, while every other
 * numeric field starts at zero.
 */
package powerview;

class ptao
{
    public ptao()
    {
    }

    public String m_szStationName = "";
    public String m_szBayName = "";
    public String m_szGroupName = "";
    public String m_szPointName = "";
    /**
     * The point ID is a long here, as in the other point records in this package.
     */
    public long   m_nPointID = 0;
    public int   m_nValueType = 0;
    public String m_szInitialValue = "";
    public String m_szRSName = "";
    public String m_szComment = "";
    public boolean    m_bRecFlag = false;
    /**
     * Max and min limits are kept as text and default to empty strings.
     */
    public String m_szMaxValue = "";
    public String m_szMinValue = "";
    /// <summary>
    /// 控制类型
    /// </summary>
    public int         m_nControlType = 0;
    /// <summary>
    /// 预置超时时间
    /// </summary>
    public int         m_nSBOTimeOut = 100000;
    public boolean    m_bCCFlag = false;
    public boolean    m_bPMSFlag = false;
    public boolean    m_bRealFlag = false;
    /// <summary>
    /// 是否修改定值告警
    /// </summary>
    public boolean    m_bSettingAlarmFlag = false;
    /// <summary>
    /// 遥控执行对应的遥信ID
    /// </summary>
    public String      m_szDIForChange = "";
    /// <summary>
    /// 遥控确认对应的遥测ID
    /// </summary>
    public String      m_szAIForConfirm = "";
    /// <summary>
    /// 定值修改后确认间隔遥测ID
    /// </summary>
    public String      m_szAssociateAI = "";
    public boolean    m_bLockStatus = false;
    /**
     * m_nLogDB and m_fLogPara appear with the same names and types in ptai, ptci and ptpsd.
     */
    public int         m_nLogDB = 0;
    public float       m_fLogPara = 0;
}
