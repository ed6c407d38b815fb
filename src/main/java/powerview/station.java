package powerview;

class station
{
    /**
     * Plain record for one station. The ID, device ID and port start at 0, and the strings start
     * as "".
     */
    public station()
    {
    }

    /// <summary>
    /// 站ID
    /// </summary>
    public int     m_nStationID = 0;

    /// <summary>
    /// 站名
    /// </summary>
    public String  m_szStationName = "";

    /// <summary>
    /// IP地址
    /// </summary>
    public String  m_szStationIP = "";

    /// <summary>
    /// DeviceID
    /// </summary>
    public int     m_nDeviceID = 0;

    /// <summary>
    /// 转发服务器名
    /// </summary>
    public String  m_szDeviceName = "";

    /// <summary>
    /// Port
    /// </summary>
    public int     m_nDevicePort = 0;

    /// <summary>
    /// DeviceInfo
    /// </summary>
    public String  m_szDeviceInfo = "";

}
