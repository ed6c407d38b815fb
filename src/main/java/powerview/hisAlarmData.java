/*
 * Holds one historical alarm row of any of four kinds and fills itself from the current row of a
 * JDBC ResultSet. Each setter reads only its own set of columns: the COS and SOE setters read
 * identical columns, the ALM setter adds AlarmType and AlarmValue and reads Status as a boolean,
 * and the SYS setter reads only type, level, content and time. The caller must already have the
 * ResultSet positioned on a row, since no setter moves the cursor.
 */
package powerview;

import java.sql.ResultSet;

class hisAlarmData
{
    public hisAlarmData()
    {
    }

    public String m_szHostA = "";
    public String m_szHostB = "";
    public long   m_nPointID = 0;
    /**
     * Integer status, written by the COS and SOE setters; the ALM setter writes m_bStatus instead
     * and leaves this field untouched.
     */
    public int    m_nStatus = 0;
    public int    m_nAlarmType = 0;
    public boolean    m_bStatus = false;
    public String m_szAlarmValue = "";
    public String m_szType = "";
    public String m_szWarningLevel = "";
    public String m_szContent = "";
    public boolean    m_bAckFlag = false;
    public String m_szUser = "";
    public String m_szNote = "";
    /**
     * Confirmation timestamp text; every setter that reads it replaces the all-zero timestamp with
     * an empty string.
     */
    public String m_szDateTime = "";
    public String  m_szDate = "";
    public String  m_szTime = "";
    public int    m_nMSecond = 0;
    /// <summary>
    /// 报警信息的分类
    /// </summary>
    public String m_szAlarmType = "";
    /**
     * No setter here reads the station, bay, group or point names, so they stay empty unless
     * assigned directly.
     */
    public String m_szStationName = "";
    public String m_szBayName = "";
    public String m_szGroupName = "";
    public String m_szPointName = "";
    /// <summary>
    /// 从弹出的历史报警信息数据中获得各项数据
    /// </summary>
    /// <param name="mResult">历史报警信息数据</param>
    public void setCosAlarmData(ResultSet mResult)
    {
        // A null ResultSet leaves every field unchanged.
        if (mResult != null)
        {
            try
            {
                // Columns are copied one by one inside a single try block. A failing read, or a
                // NULL ConfirmDateTime reaching the equals check below, stops the copy at that
                // point: earlier fields keep their new values, later ones keep their old values,
                // and no error is reported.
                m_nPointID = mResult.getLong("PointID");
                m_nStatus = mResult.getInt("Status");
                m_szDate = mResult.getString("ADate");
                m_szTime = mResult.getString("ATime");
                m_nMSecond = mResult.getInt("AMSecond");
                m_bAckFlag = mResult.getBoolean("AckFlag");
                m_szDateTime = mResult.getString("ConfirmDateTime");
                if(m_szDateTime.equals("0000-00-00 00:00:00"))
                    m_szDateTime = "";
                m_szUser = mResult.getString("User");
                m_szNote = mResult.getString("Note");
            }
            catch (Exception ex1)
            {
            }
        }
    }

    public void setSoeAlarmData(ResultSet mResult)
    {
        if (mResult != null)
        {
            try
            {
                m_nPointID = mResult.getLong("PointID");
                m_nStatus = mResult.getInt("Status");
                m_szDate = mResult.getString("ADate");
                m_szTime = mResult.getString("ATime");
                m_nMSecond = mResult.getInt("AMSecond");
                m_bAckFlag = mResult.getBoolean("AckFlag");
                m_szDateTime = mResult.getString("ConfirmDateTime");
                if(m_szDateTime.equals("0000-00-00 00:00:00"))
                    m_szDateTime = "";
                m_szUser = mResult.getString("User");
                m_szNote = mResult.getString("Note");
            }
            catch (Exception ex1)
            {
            }
        }
    }

    public void setAlmAlarmData(ResultSet mResult)
    {
        if (mResult != null)
        {
            try
            {
                m_nPointID = mResult.getLong("PointID");
                m_nAlarmType = mResult.getInt("AlarmType");
                // Status is read as a boolean into m_bStatus here, whereas the COS and SOE setters
                // read it as an int into m_nStatus.
                m_bStatus = mResult.getBoolean("Status");
                m_szAlarmValue = mResult.getString("AlarmValue");
                m_szDate = mResult.getString("ADate");
                m_szTime = mResult.getString("ATime");
                m_nMSecond = mResult.getInt("AMSecond");
                m_bAckFlag = mResult.getBoolean("AckFlag");
                m_szDateTime = mResult.getString("ConfirmDateTime");
                if(m_szDateTime.equals("0000-00-00 00:00:00"))
                    m_szDateTime = "";
                m_szUser = mResult.getString("User");
                m_szNote = mResult.getString("Note");
            }
            catch (Exception ex1)
            {
            }
        }
    }

    public void setSysAlarmData(ResultSet mResult)
    {
        if (mResult != null)
        {
            try
            {
                // System rows carry no point ID, ack flag, user or note, so those fields keep
                // whatever values they already had.
                m_szType = mResult.getString("Type");
                m_szWarningLevel = mResult.getString("WarningLevel");
                m_szContent = mResult.getString("Content");
                m_szDate = mResult.getString("ADate");
                m_szTime = mResult.getString("ATime");
                m_nMSecond = mResult.getInt("AMSecond");
            }
            catch (Exception ex1)
            {
            }
        }

    }
}
