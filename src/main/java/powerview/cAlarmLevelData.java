/*
 * Describes one alarm level: name, colour and sound parsed from a "name|colour|sound" string, plus
 * output, ack and SMS fields.
 */
package powerview;

import java.awt.Color;

class cAlarmLevelData
{
    int     m_nLevel;                  /**< 告警级别 */
    String m_szLevelName = "";        /**< 级别名称 */
    Color    m_LevelColor;              /**< 级别颜色 */
    String  m_LevelSound;              /**< 级别对应Sound */
    String  m_LevelOutput;
    String  m_LevelAck;
    boolean m_bSMSFlag;             /**< 是否短信 */

    /**
     * Needs at least three parts, and an empty part leaves its field unchanged. String.split drops
     * trailing empty strings, so "name|colour|" yields only two parts and sets nothing.
     */
    void FormFromData(String szData)
    {
        if(szData==null)
          return ;
      
        String[] data = szData.split("\\|");

        if(data.length>2)
        {
            if(data[0].length()>0)
                m_szLevelName = data[0];

            if(data[1].length()>0)
                m_LevelColor = PowerViewUtil.getColor(data[1]);

            if(data[2].length()>0)
                m_LevelSound = data[2];
        }
    }

    /**
     * nLevel is ignored by this and the other getters; each returns this object's own value.
     */
    public String getLevelName(int nLevel)
    {
        return m_szLevelName;
    }

    public Color getLevelColor(int nLevel)
    {
        return m_LevelColor;
    }

    public String getLevelSound(int nLevel)
    {
        return m_LevelSound;
    }
}
