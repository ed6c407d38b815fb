/*
 * Holds the settings of one alarm group: id, parent, name, level, automatic show, ack, remove and
 * pop flags, sound, output points, and lists of windows, data types and points. setAlarmGroupAttr
 * fills most single-value fields from SAX element attributes. The list setters parse
 * comma-separated strings and append, so calling one twice adds entries again. checkWin and
 * checkPopWin tell whether a window id belongs to the group.
 */
package powerview;

import java.util.Vector;

import org.xml.sax.Attributes;

class cAlarmGroup
{
    int mGroupID;
    int mParentID;
    String mGroupName;
    int mLevel;
    String mLevelName;
    boolean mAutoShowFlag = false;
    boolean mAutoAckFlag = false;
    int mAutoAckTime ;
    boolean mAutoRemoveFlag = false;
    boolean mAutoPopFlag = false;
    int mPopwinID = -1;

    /**
     * Window ids filled by setSoeWindow and setLimitWindow; checkWin searches both lists.
     */
    Vector mlstSoeWin = new Vector();
    Vector mlstLimitWin = new Vector();
    /**
     * Data type numbers 1 to 4, decoded from a bit mask by setDataType.
     */
    Vector mlstDataType = new Vector();
    Vector mlstData = new Vector();
    String mAckUser;
    String mAlarmOutput;
    String mConfirmOutput;
    String mSoundFile;
    String mGroupAckTag;
    Vector mlstPopWin = new Vector();

    public cAlarmGroup()
    {
        mGroupName = "";
    }

    /**
     * Only the exact string "1" is true; "true", "Y" and null are false.
     */
    public boolean getBoolValue(String value)
     {
        if(value!=null && value.equals("1"))
            return true;
        else
            return false;
    }

    /**
     * Null gives 0. Anything Integer.parseInt rejects, including an empty string or a value with
     * spaces, throws NumberFormatException.
     */
    public int getIntValue(String value)
    {
        if(value==null)
           return 0;

        return Integer.parseInt(value);
    }

    public void setGroupID(String id)
    {
        mGroupID = getIntValue(id);
    }

    public void setParentID(String id)
    {
        mParentID = getIntValue(id);
    }

    public void setGroupName(String name)
    {
        mGroupName = name;
    }

    public void setPriority(String priv)
    {
        mLevel = getIntValue(priv);
    }

    public void setAutoShowFlag(String flag)
    {
        mAutoShowFlag = getBoolValue(flag);
    }

    public void setAutoAckFlag(String flag)
    {
        mAutoAckFlag = getBoolValue(flag);
    }

    public void setAutoAckTime(String time)
    {
        mAutoAckTime = getIntValue(time);
    }

    public void setAutoRemoveFlag(String flag)
    {
        mAutoRemoveFlag = getBoolValue(flag);
    }

    public void setAutoPopFlag(String flag)
    {
        mAutoPopFlag = getBoolValue(flag);
    }

    public void setPopWin(String value)
    {
        mPopwinID = getIntValue(value);
    }

    public void setSound(String value)
    {
        if(value != null)
            mSoundFile = value;
    }

    /**
     * Splits a comma list into window ids, so "2,5" adds 2 and 5. Each entry goes through
     * getIntValue, so an empty entry as in "2,,5" throws.
     */
    public void setSoeWindow(String data)
    {
        if(data!=null && data.indexOf(0)!=10)
        {
            String[] types = data.split(",");
            for(int i=0;i<types.length;i++)
            {
                int value = getIntValue(types[i]);
                mlstSoeWin.add(new Integer(value));
            }
        }
    }

    public void setLimitWindow(String data)
    {
        if(data!=null && data.indexOf(0)!=10)
        {
            String[] types = data.split(",");
            for(int i=0;i<types.length;i++)
            {
                int value = getIntValue(types[i]);
                mlstLimitWin.add(new Integer(value));
            }
        }
    }

    /**
     * Reads the value as a bit mask and adds i+1 for each set bit i among the lowest four. For
     * example, 5 (binary 0101) adds 1 and 3, and higher bits are ignored.
     */
    public void setDataType(String data)
    {
        if(data==null)
        return ;

        int tmp = Integer.parseInt(data);
        for(int i=0;i<4;i++)
        {
            if(((tmp>>i)&1)==1)
              mlstDataType.add(new Integer(i+1));
        }
    }

    /**
     * Keeps each comma-separated point name as written, spaces included.
     */
    public void setDataPoint(String data)
    {
        if(data==null)
         return ;

        String[] lstPoints = data.split(",");
        for(int i=0;i<lstPoints.length;i++)
        {
            mlstData.add(lstPoints[i]);
        }
    }

    public void setAckUser(String user)
    {
        mAckUser = user;
    }

    /**
     * Drops the first and last character, so "[P12]" becomes "P12". Values of three characters or
     * fewer are ignored and the earlier value stays; the next two setters follow the same rule.
     */
    public void setAlarmGroupAck(String data)
    {
        if(data!=null && data.length()>3)
        {
            mGroupAckTag = data.substring(1,data.length() - 1);
        }
    }

    public void setAlarmOutput(String data)
    {
        if(data!=null && data.length()>3)
        {
            mAlarmOutput = data.substring(1,data.length() - 1);
        }
    }

    public void setConfirmOutput(String data)
    {
        if(data!=null && data.length()>3)
        {
            mConfirmOutput = data.substring(1,data.length() - 1);
        }
    }

    /**
     * True when winid is in either the SOE window list or the limit window list.
     */
    public boolean checkWin(int winid)
    {
        for(int i=0;i<mlstSoeWin.size();i++)
        {
            int value = ((Integer)(mlstSoeWin.get(i))).intValue();
            if(value==winid)
                return true;
        }

        for(int i=0;i<mlstLimitWin.size();i++)
        {
            int value = ((Integer)mlstLimitWin.get(i)).intValue();
            if(value==winid)
                return true;
        }
        return false;
    }

    /**
     * Searches only mlstPopWin, not mPopwinID.
     */
    public boolean checkPopWin(int winid)
    {
        for(int i=0;i<mlstPopWin.size();i++)
        {
            int value = ((Integer)mlstPopWin.get(i)).intValue();
            if(value==winid)
                return true;
        }
        return false;
    }

    /**
     * Attribute names match without regard to case. The local name is used when present, else the
     * qualified name, which covers parsers that are not namespace-aware. Null values and unknown
     * names are skipped, and a later attribute with an equal name overwrites an earlier one.
     * Window lists, data types, data points and the ack user are not set from here.
     */
    public void setAlarmGroupAttr(Attributes attrs)
    {
         if(attrs==null)
          return ;
       
        for(int i=0;i<attrs.getLength();i++)
        {
            String aName = attrs.getLocalName(i);
            if("".equals(aName))
                aName = attrs.getQName(i);

            String value = attrs.getValue(i);

            if(value!=null)
            {
                if(aName.equalsIgnoreCase("id"))
                {
                   setGroupID(value);
                }
                else if(aName.equalsIgnoreCase("parentid"))
                {
                    setParentID(value);
                }
                else if(aName.equalsIgnoreCase("name"))
                {
                    setGroupName(value);
                }
                else if(aName.equalsIgnoreCase("groupalarmtag"))
                {
                    setAlarmGroupAck(value);
                }
                else if(aName.equalsIgnoreCase("autoconfirm"))
                {
                    setAutoAckFlag(value);
                }
                else if(aName.equalsIgnoreCase("autotime"))
                {
                    setAutoAckTime(value);
                }
                else if(aName.equalsIgnoreCase("autoremove"))
                {
                    setAutoRemoveFlag(value);
                }
                else if(aName.equalsIgnoreCase("autoshow"))
                {
                    setAutoShowFlag(value);
                }
                else if(aName.equalsIgnoreCase("Sound"))
                {
                    setSound(value);
                }
                else if(aName.equalsIgnoreCase("autopop"))
                {
                    setAutoPopFlag(value);
                }
                else if(aName.equalsIgnoreCase("popwin"))
                {
                    setPopWin(value);
                }
                else if(aName.equalsIgnoreCase("level"))
                {
                    setPriority(value);
                }
                else if(aName.equalsIgnoreCase("alarmtag"))
                {
                    // "alarmtag" sets the alarm output and "clearflash" sets the confirm output.
                    setAlarmOutput(value);
                }
                else if(aName.equalsIgnoreCase("clearflash"))
                {
                    setConfirmOutput(value);
                }
            }
        }
    }

}
