/*
 * Plain record describing one IED: its location names, numeric ID, vendor, model, FID, version,
 * address, and a date and time kept as text.
 */
package powerview;

/// <summary>
/// IED信息类：ptied
/// </summary>
class ptied
{
    public ptied()
    {
    }

    public String m_szStationName = "";
    public String m_szBayName = "";
    public String m_szGroupName = "";
    public int   m_nIedID = 0;
    public String m_szIEDVendor = "";
    public String m_szIEDModel = "";
    public String m_szIEDFID = "";
    public String m_szIEDVersion = "";
    public String m_szRSName = "";
    public String m_szAddress = "";
    public String m_szDate = "";
    public String m_szTime = "";

}
