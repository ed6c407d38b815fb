/*
 * Client entry parsed from an "address|Enable|[point]" string: address, whether control is
 * allowed, and an optional point name.
 */
package powerview;

class cClientObj
{
    String mClientName;
    String mClientIP;
    boolean mControlFlag = false;
    String mPoint;

    public cClientObj()
    {

    }

    /**
     * Fewer than two parts change nothing. "Enable" in any case sets the control flag and any
     * other word clears it. A third part loses its first and last character, so "[PT1]" gives
     * "PT1", while a one-character third part makes substring throw.
     */
    public void setClient(String attrs)
    {
        if(attrs==null)
        return ;

        String[] data = attrs.split("\\|");
        if(data.length<2)
            return ;

        mClientIP = data[0];
        if(data[1].equalsIgnoreCase("Enable"))
            mControlFlag = true;
        else
            mControlFlag = false;

        if(data.length>=3)
        {
            String ptname = data[2].substring(1,data[2].length()-1);
            mPoint = ptname;
        }
    }
}
