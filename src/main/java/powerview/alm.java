/*
 * Plain record of one alarm event: hosts, point id, alarm type, status, alarm value, date, time
 * with milliseconds, acknowledgement flag, operator and note.
 */
package powerview;

class alm
{
    public String  m_szHostA ;            /**< 主机A */
    public String  m_szHostB ;            /**< 主机B */
    public long   m_nPointID ;           /**< 点ID */
    public int      m_nAlarmType ;       /**< 报警类型，高限、低限等 */
    public boolean  m_bStatus  ;         /**< 是否是产生 */
    public String  m_szAlarmValue ;       /**< 报警时值 */
    public String  m_szDate ;             /**< 日期 */
    public String  m_szTime ;             /**< 时间 */
    public int      m_nMSecond  ;        /**< 时间毫秒值 */
    public boolean  m_bAckFlag  ;        /**< 是否确认 */
    public String  m_szUser ;             /**< 操作员 */
    public String  m_szNote ;
    public String m_szDateTime;
    /**
     * Every string starts empty, numbers at 0 and flags false, except m_szDateTime, which stays
     * null.
     */
    public alm()
    {
        m_szHostA = "";
        m_szHostB = "";
        m_nPointID = 0;
        m_nAlarmType = 0;
        m_bStatus = false;
        m_szAlarmValue = "";
        m_szDate = "";
        m_szTime = "";
        m_nMSecond = 0;
        m_bAckFlag = false;
        m_szUser = "";
        m_szNote = "";

    }
}
