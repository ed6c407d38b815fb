package powerview;

import javax.swing.JPanel;

/**
 * Describes one menu or toolbar entry and the window it opens. The int fields default to 0, so a
 * new entry is a menu (0) with an inner window (0).
 */
class menuData
{
    //Menu/Toolbar type
    //0-menu
    //1-toolbar
    public int mMenuType;
    //Window ID
    public int mWinID;
    //menu name
    public String mMenuName;
    //Window object
    public JPanel mWindow;
    //指定该菜单项窗口对应的导航条窗口的指针
    public JPanel mNavWin;
    //Only use for extern file
    public String mWinFile;
    //Only use for monitor window graph
    public String mFilePath;
    //Window type
    //0-Inner Window
    //1-Extern Window
    public int mWinType;
    //Window/Extern Window caption
    public String mWinTitle;
    //Window position X
    public int mWinX;
    //Window position Y
    public int mWinY;
    //Window width
    public int mWinWidth;
    //Window height
    public int mWinHeight;
    //绘图区域的宽度
    public int mViewWidth;
    //绘图区域的高度
    public int mViewHeight;
    /// <summary>
    /// 设定该窗口的显示标记，避免重复显示
    /// </summary>
    public boolean mShowFlag = false;
    /// <summary>
    /// 窗口的边框设置
    /// </summary>
    public int mBorderType;
    /// <summary>
    /// 要求窗口彼此独立，当打开时，不关闭已经打开的窗口
    /// </summary>
    public boolean mCloseFlag = true;

    /**
     * Leaves all fields at their defaults. mShowFlag starts false and mCloseFlag starts true.
     */
    public menuData()
    {
    }

    //Set MenuType：0-menu 1-toolbar
    public void setMenuType(int type)
    {
        // Stored as given, with no range check. Values other than 0 and 1 are kept unchanged.
        mMenuType = type;
    }

    //Get MenuType：0-menu 1-toolbar
    public int getMenuType()
    {
        return mMenuType;
    }

    //Set Window ID
    public void setWinID(int winid)
    {
        mWinID = winid;
    }

    //Get Window ID
    public int getWinID()
    {
        return mWinID;
    }

    //Set Window object
    public void setWindow(PowerViewGraph win)
    {
        // Takes a PowerViewGraph but stores it as a JPanel. Callers of getWindow get a JPanel
        // back.
        mWindow = win;
    }

    //Get Window object
    public JPanel getWindow()
    {
        return mWindow;
    }

    //Set Menu Name
    public void setMenuName(String name)
    {
        mMenuName = name;
    }

    //Get Menu Name
    public String getMenuName()
    {
        return mMenuName;
    }

    //Set Window file
    public void setWinFile(String name)
    {
        mWinFile = name;
    }

    //Get Window file
    public String getWinFile()
    {
        return mWinFile;
    }

    /// Set Window Type：0-Inner Window 1-Extern Window
    /// <summary>
    /// 设置窗口类型，指定窗口是内部窗口还是外部窗口
    /// </summary>
    /// <param name="nType"> 0-内部窗口 1-外部窗口</param>
    public void setWinType(int nType)
    {
        // Stored without checking. Only 0 and 1 have a meaning in the comments above.
        mWinType = nType;
    }

    /// Get Window Type：0-Inner Window 1-Extern Window
    /// <summary>
    /// 获得窗口类型，内/外部窗口
    /// </summary>
    /// <returns> 0-内部窗口 1-外部窗口</returns>
    public int getWinType()
    {
        return mWinType;
    }

    /// <summary>
    /// 设置窗口边框方式
    /// </summary>
    /// <param name="nType"> 0-无边框 1-单边框 2-立体边框 3-双线边框 4-按内部窗口设计设置</param>
    public void setBorderType(int nType)
    {
        // Stored without checking against the 0-4 range listed above.
        mBorderType = nType;
    }

    /// <summary>
    /// 获得窗口边框方式
    /// </summary>
    /// <returns> 0-无边框 1-单边框 2-立体边框 3-双线边框 4-按内部窗口设计设置</returns>
    public int getBorderType()
    {
        return mBorderType;
    }

    //Set Extern Window Caption
    public void setWinTitle(String title)
    {
        mWinTitle = title;
    }

    //Get Extern Window Caption
    public String getWinTitle()
    {
        return mWinTitle;
    }

    //Set Extern Window Range
    public void setWinRange(int x,int y,int w,int h)
    {
        // Sets only the window rectangle. The drawing area size is set separately through
        // setViewSize.
        mWinX = x;
        mWinY = y;
        mWinWidth = w;
        mWinHeight = h;
    }

    //设置视图区的范围
    public void setViewSize(int w, int h)
    {
        // The view size can differ from the window size in setWinRange.
        mViewWidth = w;
        mViewHeight = h;
    }
}
