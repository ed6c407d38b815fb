/*
 * Builds and runs one graphic window as a Swing panel, described by an XML file fetched from a
 * URL. parserXML streams that file through a SAX handler built around this panel, and
 * setWindowAttribute and setSheetAttribute copy window attributes into its fields. createGraph
 * then re-parses the same file to add the trend, alarm and table components and build the popup
 * menus, and updateGraph starts a background thread that toggles flashing elements and refreshes
 * animated ones. Painting, dragging and zooming all share the transform mWinAt, and moves are
 * mirrored to a linked navigation panel at a 1:10 ratio. Hovering picks the element under the
 * cursor, and clicks run its operations through PowerViewOperation; destroyGraph stops the child
 * components and the update thread.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class PowerViewGraph extends JPanel implements ActionListener, Runnable, MouseListener, MouseMotionListener,Printable
{
  /**
   * Every drawable element of the window: painted in list order, then hit-tested from the end so
   * later entries sit on top.
   */
  public Vector mlstElement = new Vector();
  /**
   * Elements refreshed from the main view's real-time database once per mRefreshTime seconds by
   * run.
   */
  public Vector mlstAnimation = new Vector();
  /**
   * Flashing elements grouped by period (fast, mid, low, timed by mMainView.mFlashFast, mFlashMid
   * and mFlashLow); each plain list is toggled with type 1 and its _B partner with type 2.
   */
  public Vector mlstFlashFast = new Vector();
  public Vector mlstFlashMid = new Vector();
  public Vector mlstFlashLow = new Vector();
  public Vector mlstFlashFast_B = new Vector();
  public Vector mlstFlashMid_B = new Vector();
  public Vector mlstFlashLow_B = new Vector();
  /**
   * Operations of the element currently under the cursor, set by mouseMoved and null when the
   * cursor is over nothing operable; mouseClicked and actionPerformed act on it.
   */
  public Vector mCurrentOp = new Vector();
  public cElement   mCurrentOp_Element;

  /**
   * Size the background picture is stretched to; a zero viewwidth or viewheight in the XML falls
   * back to the window size.
   */
  public int mViewWidth;
  public int mViewHeight;
  /**
   * Window size in pixels, derived from the range attribute as right minus left and bottom minus
   * top.
   */
  public int mWinWidth;
  public int mWinHeight;
  public int mWinOriginX;
  public int mWinOriginY;
  public Color mBackColor;
  public Color mFrontColor;
  public String mBackpic;
  public ImageIcon mBackImg;
  public int mWinType;
  public String mWinTitle;
  public int mWinID;

  public int mBorderType;
  /**
   * 0 means no fill, 1 to 240 selects a tiled texture image, and values above 240 select a
   * gradient built in getGradientPaint.
   */
  public int mPattern;
  public TexturePaint mTexturePaint;
  public boolean mPatternFlag;

  JPopupMenu   mGraphMenu;
  JMenuItem    mZoomOutItem;
  JMenuItem    mZoomInItem;
  JMenuItem    mAllZoomItem;
  JMenuItem    mZoomItem;
  JMenuItem    mPosItem;
  JMenuItem    mAlarmItem;
  JMenuItem    mAlarmItemTotal;
  JMenuItem    mPrintItem;
  JMenuItem    mReportItem;
  JMenuItem    mLoginItem;
  JMenuItem    mQuitItem;
  JCheckBoxMenuItem mShowNavItem;

  Vector      mlstMonitorCurve = new Vector();
  Vector      mlstAlarmTable = new Vector();
  PowerViewRAlarms mRAlarmObj = null;
  PowerViewHAlarms mHAlarmObj = null;
  PowerViewTables mTableObj = null;
  PowerViewTrends mTrendObj = null;

  /**
   * Last zoom step requested through setFactor, not the accumulated scale; changeWinAt multiplies
   * it into mWinAt only while mFactorFlag is set.
   */
  double       mFactorX=1;
  double       mFactorY=1;
  boolean      mFactorFlag=false;
  /**
   * One-shot request, consumed by changeWinAt, to cancel the current translation of mWinAt.
   */
  boolean      mOriginPosFlag=false;
  /**
   * Set from the enzoom attribute; when false, pressing the mouse starts no drag and createGraph
   * leaves out the zoom and position menu items.
   */
  boolean      mScaleFlag=true;
  /**
   * Mouse movement in pixels since the previous drag event, so each drag event adds only its
   * increment to mWinAt.
   */
  int          mXPos,mYPos;
  boolean      mMoveFlag;
  int          mouseDownx,mouseDowny;
  int          mCurrentPosX,mCurrentPosY;

  /**
   * Links to the miniature navigation panel (from the main window) and back to the main window
   * (from the navigation panel); movement passes between them scaled by 10 or 0.1.
   */
  public PowerViewGraph mNavWin;
  public boolean  mbNavWinFlag=false;
  public PowerViewGraph mParentWin;
  public JDialog mParentDialog;

  /**
   * Extra pictures and their bounds kept in two maps and painted by walking both entry iterators
   * in step, so each picture is paired with the bound at the same iteration position.
   */
  public HashMap mhTagPic=new HashMap();
  public HashMap mhTagBound=new HashMap();

  JPopupMenu mOperationMenu;
  /**
   * Runs this panel's run loop; updateGraph starts it once and destroyGraph stops it and clears
   * the reference.
   */
  Thread update_thread=new Thread(this);
  /**
   * Refresh period in seconds for animation and child components; 0 keeps updateGraph from
   * starting the thread.
   */
  public int mRefreshTime=1;
  PowerViewOperation mOpHandle;
  PowerView mMainView;
  String mFilePath;
  public String mXMLFile;
  /**
   * True until the first paint, which calls initElement on each element before drawing it.
   */
  public boolean mFirstFlag = true;

  /**
   * Tick stamps of the last fast, mid and slow flash toggle and of the last animation pass,
   * compared against their periods by checkTimeout.
   */
  public long m_tmLastUpdate_F = 0;
  public long m_tmLastUpdate_M = 0;
  public long m_tmLastUpdate_S = 0;
  public long m_tmLastUpdate_N = 0;

  public boolean mCheckTimeoutFlag=false;

  public Rectangle2D update_rect;

  /**
   * Window transform shared with every element on each paint; it starts as identity scale with a
   * one-pixel translation, and zoom and drag modify it in place.
   */
  public AffineTransform mWinAt;

  public Rectangle nav_rect;

  /**
   * Off-screen buffers sized to the window by createOffImage; applyFilter renders the source
   * through mWinAt into mBufferImgDest.
   */
  public BufferedImage mBufferImg;
  public BufferedImage mBufferImgDest;

  /**
   * Report maps, both emptied at the start of every queryReportData call.
   */
  public HashMap    mhReportDate=new HashMap();
  public HashMap    mhReportData=new HashMap();

  public Vector mlstWinPara=new Vector();

  /**
   * Creates empty menus and an operation handler bound to the main view; the menus are filled
   * later by createGraph and mouseClicked.
   */
  public PowerViewGraph(PowerView main)
  {
    super();
    mGraphMenu=new JPopupMenu();
    mOperationMenu=new JPopupMenu();
    mOpHandle = new PowerViewOperation(main);
    mMainView = main;
    mFrontColor=Color.black;
    mWinAt = new AffineTransform(1, 0, 0, 1,1,1);
  }

  /**
   * Hands the owning dialog to every real-time alarm table and trend chart already in their lists,
   * so only components created before this call receive it; null entries are skipped.
   */
  public void setParentDialog(JDialog dialog)
  {
    mParentDialog=dialog;
    if(mRAlarmObj!=null&&mRAlarmObj.lstTable.size()>0)
    {
      for(int i=0;i<mRAlarmObj.lstTable.size();i++)
      {
        cRAlarmtables ralarmUnit = (cRAlarmtables)mRAlarmObj.lstTable.get(i);
        if(ralarmUnit!=null) ralarmUnit.setParentWin(dialog);
      }
    }
    if(mTrendObj!=null&&mTrendObj.lstChart.size()>0)
    {
      for(int i=0;i<mTrendObj.lstChart.size();i++)
      {
        cTrendings trendUnit = (cTrendings)mTrendObj.lstChart.get(i);
        if(trendUnit!=null) trendUnit.setParentWin(dialog);
      }
    }
  }

  public void setPath(String path)
  {
    mFilePath=path;
  }

  /**
   * Keeps the file name so the trend, alarm and table builders can parse the same URL again; the
   * name must be a URL string because xmlParser.setFile opens it with new URL.
   */
  public void parserXML(String file)
  {
    xmlParser parser = new xmlParser(this);
    mXMLFile = file;
    parser.setFile(file);
    parser.startParser();
  }

  public void setWindowPara(Vector para)
  {
    mlstWinPara=para;
  }

  /**
   * Drops the off-screen buffers, stops and detaches the real-time tables and trend charts, then
   * stops the update thread; with the thread reference cleared, updateGraph cannot run again on
   * this panel.
   */
  public void destroyGraph()
  {
    mBufferImg=null;
    mBufferImgDest=null;
    destroyRealTable();
    destroyTrendCurve();
    update_thread.stop();
    update_thread=null;
  }

  /**
   * A null layout lets each child keep its own bounds. With bFlag false the trend charts, alarm
   * tables and real-time tables are skipped, but monitor curves are still added.
   */
  public void createGraph(boolean bFlag)
  {
    setLayout(null);
    setPreferredSize(new Dimension(mWinWidth, mWinHeight));
    setBackground(mBackColor);
    createTrendCurve(bFlag);
    createMonitorCurve();
    createAlarmTable(bFlag);
    createRealTable(bFlag);
    // The zoom and position items go only on a main window with zooming enabled, so a navigation
    // panel's menu starts with the alarm items.
    if(!mbNavWinFlag&&mScaleFlag)
    {
      mGraphMenu.add(mZoomInItem=new JMenuItem("缩小",new ImageIcon("graph.gif")));
      mZoomInItem.setFont(new Font("宋体",0,12));
      mZoomInItem.setHorizontalTextPosition(JMenuItem.RIGHT);
      mZoomInItem.addActionListener(this);

      mGraphMenu.add(mZoomOutItem=new JMenuItem("放大",new ImageIcon("graph.gif")));
      mZoomOutItem.setFont(new Font("宋体",0,12));
      mZoomOutItem.setHorizontalTextPosition(JMenuItem.RIGHT);
      mZoomOutItem.addActionListener(this);

      mGraphMenu.add(mZoomItem=new JMenuItem("原始尺寸",new ImageIcon("graph.gif")));
      mZoomItem.setFont(new Font("宋体",0,12));
      mZoomItem.setHorizontalTextPosition(JMenuItem.RIGHT);
      mZoomItem.addActionListener(this);

      mGraphMenu.add(mPosItem=new JMenuItem("原始位置",new ImageIcon("graph.gif")));
      mPosItem.setFont(new Font("宋体",0,12));
      mPosItem.setHorizontalTextPosition(JMenuItem.RIGHT);
      mPosItem.addActionListener(this);
    }
    mGraphMenu.add(mAlarmItem=new JMenuItem("画面清闪",new ImageIcon("graph.gif")));
    mGraphMenu.add(mAlarmItemTotal=new JMenuItem("总告警确认",new ImageIcon("graph.gif")));
    mAlarmItem.setFont(new Font("宋体",0,12));
    mAlarmItemTotal.setFont(new Font("宋体",0,12));
    mAlarmItem.setHorizontalTextPosition(JMenuItem.RIGHT);
    mAlarmItem.addActionListener(this);
    mAlarmItemTotal.setHorizontalTextPosition(JMenuItem.RIGHT);
    mAlarmItemTotal.addActionListener(this);
    mGraphMenu.add(mLoginItem=new JMenuItem("用户登录",new ImageIcon("graph.gif")));
    mLoginItem.setFont(new Font("宋体",0,12));
    mLoginItem.setHorizontalTextPosition(JMenuItem.RIGHT);
    mLoginItem.addActionListener(this);

    mGraphMenu.add(mQuitItem=new JMenuItem("系统退出",new ImageIcon("graph.gif")));
    mQuitItem.setFont(new Font("宋体",0,12));
    mQuitItem.setHorizontalTextPosition(JMenuItem.RIGHT);
    mQuitItem.addActionListener(this);

    mGraphMenu.add(mPrintItem=new JMenuItem("打印",new ImageIcon("graph.gif")));
    mPrintItem.setFont(new Font("宋体",0,12));
    mPrintItem.setHorizontalTextPosition(JMenuItem.RIGHT);
    mPrintItem.addActionListener(this);
    mGraphMenu.setBorder(new BevelBorder(BevelBorder.RAISED));
    // Listeners are registered last, once the menus they show exist.
    addMouseMotionListener(this);
    addMouseListener(this);
  }

  /**
   * All four timers are stamped with the current tick, so each first toggle or refresh comes one
   * full period after start. Thread.start throws if the thread was already started, so this runs
   * once per panel.
   */
  public void updateGraph()
  {
    if(mRefreshTime!=0)
    {
      m_tmLastUpdate_F = PowerViewUtil.GetTickCount();
      m_tmLastUpdate_M = PowerViewUtil.GetTickCount();
      m_tmLastUpdate_S = PowerViewUtil.GetTickCount();
      m_tmLastUpdate_N = PowerViewUtil.GetTickCount();
      update_thread.start();
    }
  }

  /**
   * The test is strictly greater: with timeout 500 and lastTick 1000, a current tick of 1500 gives
   * false and 1501 gives true. A due timer also clears mCheckTimeoutFlag, which run sets again
   * after acting.
   */
  public boolean checkTimeout(int timeout,long lastTick)
  {
    long tmCurrentTick = PowerViewUtil.GetTickCount();
    if(tmCurrentTick - lastTick > timeout)
    {
        mCheckTimeoutFlag=false;
        return true;
    }
    return false;
  }

  /**
   * Only elements whose mFlashFlag is set are toggled, and the whole list triggers at most one
   * repaint.
   */
  public void changeFlash(Vector flashList,int type)
  {
      boolean bRepaintFlag = false;
      if(flashList==null||flashList.size()==0) return;
      for(int i=0;i<flashList.size();i++)
      {
          cElement element=(cElement)flashList.get(i);
          if(element.mFlashFlag)
          {
              element.changeFlashFlag(type);
              bRepaintFlag = true;
          }
      }
      if(bRepaintFlag) repaint();
  }

  /**
   * Each element gets the main view's current database before startAnimation; a repaint is
   * requested only if at least one element reports that it changed.
   */
  public void checkAnimation(Vector flashList)
  {
      boolean bRepaintFlag = false;
      if(flashList==null||flashList.size()==0) return;
      for(int i=0;i<flashList.size();i++)
      {
          cElement element=(cElement)flashList.get(i);
          element.setRealDB(mMainView.mDB);
          if(element.startAnimation()) bRepaintFlag=true;
      }
      if(bRepaintFlag) repaint();
  }

  /**
   * The loop sleeps one second per pass, so a flash period below a second still fires about once
   * per second, for example a 500 ms period toggles every pass. Each timestamp is reset before its
   * toggle, so periods are measured from when the work starts. An interrupt is swallowed and the
   * loop goes on.
   */
  public void run()
  {
      while (true)
      {
          try
          {
              if(mlstFlashFast.size()>0||mlstFlashFast_B.size()>0)
              {
                  if(checkTimeout(mMainView.mFlashFast,m_tmLastUpdate_F))
                  {
                    m_tmLastUpdate_F = PowerViewUtil.GetTickCount();
                    changeFlash(mlstFlashFast,1);
                    changeFlash(mlstFlashFast_B,2);
                    mCheckTimeoutFlag=true;
                  }
              }
              if(mlstFlashMid.size()>0||mlstFlashMid_B.size()>0)
              {
                  if (checkTimeout(mMainView.mFlashMid, m_tmLastUpdate_M))
                  {
                    m_tmLastUpdate_M = PowerViewUtil.GetTickCount();
                    changeFlash(mlstFlashMid, 1);
                    changeFlash(mlstFlashMid_B,2);
                    mCheckTimeoutFlag=true;
                  }
              }
              if(mlstFlashLow.size()>0||mlstFlashLow_B.size()>0)
              {
                  if(checkTimeout(mMainView.mFlashLow,m_tmLastUpdate_S))
                  {
                    m_tmLastUpdate_S = PowerViewUtil.GetTickCount();
                    changeFlash(mlstFlashLow,1);
                    changeFlash(mlstFlashLow_B,2);
                    mCheckTimeoutFlag=true;
                  }
              }
              if(mlstAnimation.size()>0)
              {
                  // The animation period is mRefreshTime seconds; with a refresh of 1 the check
                  // needs more than 1000 ms, so it usually fires every one or two passes of the
                  // one-second sleep.
                  if(checkTimeout(1000*mRefreshTime,m_tmLastUpdate_N))
                  {
                    m_tmLastUpdate_N = PowerViewUtil.GetTickCount();
                    checkAnimation(mlstAnimation);
                    mCheckTimeoutFlag=true;
                  }
              }
              Thread.sleep(1000);
          }
          catch(InterruptedException e)
          {

          }
      }
  }

  /**
   * One immediate animation pass so values show before the update thread's first timed refresh.
   */
  public void initAnimation()
  {
    if(mlstAnimation.size()>0)
    {
        checkAnimation(mlstAnimation);
    }
  }

  /**
   * Prints everything on one page, with orientation following the window's shape and one uniform
   * scale that fits both sides. For example, an imageable area of 500 by 700 and a 1000 by 700
   * window give scalex 0.5 and scaley 1.0, so the factor is 0.5 and the clip is 500 by 350. The
   * elements draw on g, the same object as g2, so the translation and scale apply to them.
   */
  public int print( Graphics g, PageFormat pf, int pi ) throws PrinterException {
      if ( pi >= 1 ) {
          return Printable.NO_SUCH_PAGE;
      }
      if ( mWinWidth >= mWinHeight) pf.setOrientation(PageFormat.LANDSCAPE);
      else pf.setOrientation(PageFormat.PORTRAIT);
      double px = pf.getImageableWidth();
      double py = pf.getImageableHeight();
      Graphics2D g2 = (Graphics2D)g;
      g2.translate( pf.getImageableX(), pf.getImageableY() );
      double scalex = px / mWinWidth;
      double scaley = py / mWinHeight;
      double factor = (scalex < scaley) ? scalex : scaley;
      g2.setClip(
          0, 0,
          (int)Math.ceil(mWinWidth * factor),
          (int)Math.ceil(mWinHeight * factor));
      g2.scale( factor, factor );
      for(int i=0;i<mlstElement.size();i++)
      {
          cElement e=(cElement)mlstElement.get(i);
          e.drawAll(g);
      }
      return Printable.PAGE_EXISTS;
  }


  /**
   * Monitor curves are shown and added as children in list order.
   */
  public void createMonitorCurve()
  {
    for(int i=0;i<mlstMonitorCurve.size();i++)
    {
      PowerViewMonitor m=(PowerViewMonitor)mlstMonitorCurve.get(i);
      m.show();
      this.add(m);
    }
  }

  /**
   * Re-parses the window file to fill the chart list, gives each chart the window refresh period,
   * and starts only type 0 charts; type 1 charts are added without being started.
   */
  public void createTrendCurve(boolean bFlag)
  {
    if(mTrendObj==null||!bFlag) return;
    mTrendObj.parserXML(mXMLFile);
    if(mTrendObj.lstChart==null||mTrendObj.lstChart.size()==0) return;
    for(int i=0;i<mTrendObj.lstChart.size();i++)
    {
      cTrendings trendUnit = (cTrendings)mTrendObj.lstChart.get(i);
      if(trendUnit!=null)
      {
        trendUnit.setRefreshTime(mRefreshTime);
        switch(trendUnit.getType())
        {
          case 0:
            trendUnit.Start();
            break;
          case 1:
            break;
        }
        this.add(trendUnit);
      }
    }
  }

  /**
   * Stops only type 0 charts, matching createTrendCurve, then empties the list and drops the trend
   * object, so a later createTrendCurve returns at once.
   */
  public void destroyTrendCurve()
  {
    if(mTrendObj==null) return;
    if(mTrendObj.lstChart==null||mTrendObj.lstChart.size()==0) return;
    for(int i=0;i<mTrendObj.lstChart.size();i++)
    {
      cTrendings trendUnit = (cTrendings)mTrendObj.lstChart.get(i);
      if(trendUnit!=null)
      {
        switch(trendUnit.getType())
        {
          case 0:
            trendUnit.Stop();
            break;
          case 1:
            break;
        }
      }
    }
    mTrendObj.lstChart.removeAllElements();
    mTrendObj=null;
  }

  /**
   * Real-time alarm units get the file path, refresh period and window ID, are started, and are
   * registered with the main view's alarm thread before being added. History alarm units are only
   * started and added. The early return in the history branch ends the method because nothing
   * follows it.
   */
  public void createAlarmTable(boolean bFlag)
  {
    if(!bFlag) return;
    if(mRAlarmObj!=null)
    {
      mRAlarmObj.parserXML(mXMLFile);
      if(mRAlarmObj.lstTable!=null)
      for(int i=0;i<mRAlarmObj.lstTable.size();i++)
      {
          cRAlarmtables ralarmUnit = (cRAlarmtables)mRAlarmObj.lstTable.get(i);
          ralarmUnit.setPath(mFilePath);
          ralarmUnit.setRefreshTime(mRefreshTime);
          ralarmUnit.Start();
          ralarmUnit.setWinID(mWinID);
          mMainView.mAlarmThread.addAlarmWin(ralarmUnit);
          this.add(ralarmUnit);
      }
    }
    if(mHAlarmObj!=null)
    {
      mHAlarmObj.parserXML(mXMLFile);
      if(mHAlarmObj.lstTable==null||mHAlarmObj.lstTable.size()==0) return;
      for(int i=0;i<mHAlarmObj.lstTable.size();i++)
      {
        cHAlarmtables halarmUnit = (cHAlarmtables)mHAlarmObj.lstTable.get(i);
        halarmUnit.Start();
        this.add(halarmUnit);
      }
    }
  }

  /**
   * Re-parses the window file and starts each real-time table with the window refresh period
   * before adding it as a child.
   */
  public void createRealTable(boolean bFlag)
  {
    if(mTableObj==null||!bFlag) return;
    mTableObj.parserXML(mXMLFile);
    if(mTableObj.lstTable==null||mTableObj.lstTable.size()==0) return;
    for(int i=0;i<mTableObj.lstTable.size();i++)
    {
        cRealtables tableUnit = (cRealtables)mTableObj.lstTable.get(i);
        tableUnit.setRefreshTime(mRefreshTime);
        tableUnit.Start();
        this.add(tableUnit);
    }
  }

  /**
   * Stops every table, empties the list and drops the table object, so a later call does nothing.
   */
  public void destroyRealTable()
  {
    if(mTableObj==null) return;
    if(mTableObj.lstTable==null||mTableObj.lstTable.size()==0) return;
    for(int i=0;i<mTableObj.lstTable.size();i++)
    {
        cRealtables tableUnit = (cRealtables)mTableObj.lstTable.get(i);
        tableUnit.Stop();
    }
    mTableObj.lstTable.removeAllElements();
    mTableObj = null;
  }

  /**
   * Both buffers use the window size; call this before applyFilter, which writes into
   * mBufferImgDest.
   */
  public void createOffImage()
  {
    mBufferImg = new BufferedImage(mWinWidth,mWinHeight,BufferedImage.TYPE_INT_ARGB);
    mBufferImgDest = new BufferedImage(mWinWidth,mWinHeight,BufferedImage.TYPE_INT_ARGB);
  }

  /**
   * The drawing order is background colour (from super), stretched picture, pattern or gradient
   * fill over the whole window, elements, and extra pictures last. Each element receives mWinAt on
   * every paint, so a zoom or drag shows on the next repaint.
   */
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if(mBackImg!=null) g.drawImage(mBackImg.getImage(),0,0,mViewWidth,mViewHeight,this);
    if(mPatternFlag)
    {
      Graphics2D g2 = (Graphics2D)g;
      if (mPattern<241) g2.setPaint(mTexturePaint);
      else g2.setPaint(getGradientPaint());
      Rectangle rect=new Rectangle(0, 0, mWinWidth, mWinHeight);
      g2.fill(rect);
    }
    if(mFirstFlag)
    {
      for(int i=0;i<mlstElement.size();i++)
      {
          cElement e=(cElement)mlstElement.get(i);
          e.initElement();
          e.setWinAt(mWinAt);
          e.drawAll(g);
      }
      mFirstFlag = false;
    }
    else
    {
      for(int i=0;i<mlstElement.size();i++)
      {
          cElement e=(cElement)mlstElement.get(i);
          e.setWinAt(mWinAt);
          e.drawAll(g);
      }
    }
    if(!mhTagPic.isEmpty())
    {
      Iterator iter=mhTagPic.entrySet().iterator();
      Iterator iter2=mhTagBound.entrySet().iterator();
      while(iter.hasNext()&&iter2.hasNext())
      {
        Map.Entry entry=(Map.Entry)iter.next();
        Map.Entry entry2=(Map.Entry)iter2.next();
        ImageIcon img=(ImageIcon)entry.getValue();
        Rectangle rect=(Rectangle)entry2.getValue();
        g.drawImage(img.getImage(),(int)rect.getX(),(int)rect.getY(),(int)rect.getWidth(),(int)rect.getHeight(),this);
      }
    }
  }
  /**
   * The destination is cleared before filtering, so pixels from an earlier transform do not remain
   * where the new one draws nothing.
   */
  public void applyFilter(BufferedImage src)
  {
    AffineTransformOp op = new AffineTransformOp(mWinAt,null);
    Graphics2D biDestG2D = mBufferImgDest.createGraphics();
    biDestG2D.clearRect(0,0,mBufferImgDest.getWidth(this),mBufferImgDest.getHeight(this));
    op.filter(src,mBufferImgDest);
  }

  /**
   * The steps run in a fixed order: first cancel the translation, then add the drag delta, then
   * apply the zoom. The delta is divided by the last zoom step, for example 11 pixels with
   * mFactorX 1.1 gives 10 units. A step of exactly 1 divides out the current X scale on both axes,
   * which restores scale 1. Any other step multiplies in, so two 1.1 steps give 1.21.
   */
  public void changeWinAt()
  {
    if(mOriginPosFlag)
    {
      mWinAt.translate( mWinAt.getTranslateX()*-1, mWinAt.getTranslateY()*-1);
      mOriginPosFlag=false;
    }
    // The translation is added only when the current X offset differs from mXPos; for example, a
    // delta of 0 with a zero offset changes nothing.
    if(mWinAt.getTranslateX()!=mXPos)
    {
      mWinAt.translate(mXPos/mFactorX,mYPos/mFactorY);
    }
    if(mFactorFlag)
    {
      if(mFactorX==1)
      {
        mWinAt.scale(1/mWinAt.getScaleX(),1/mWinAt.getScaleX());
      }
      else
      {
        mWinAt.scale(mFactorX,mFactorY);
      }
      mFactorFlag=false;
    }
    repaint();
  }

  /**
   * The anchor moves by the applied delta, so the next event measures only new movement: a press
   * at x 100 and a drag to 105 give mXPos 5 and a new anchor of 105. A drag on the navigation
   * panel moves the main window ten times as far in the opposite direction. A drag on the main
   * window moves the navigation panel by a tenth, truncated, so a 5 pixel step gives (int)0.5,
   * which is 0.
   */
  public void mouseDragged(MouseEvent e)
  {
    if(!mMoveFlag) return;
    mXPos=e.getX()-mouseDownx;
    mYPos=e.getY()-mouseDowny;
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    changeWinAt();
    mouseDownx+=mXPos;
    mouseDowny+=mYPos;
    if(mbNavWinFlag)
    {
      mParentWin.mXPos=-1*mXPos*10;
      mParentWin.mYPos=-1*mYPos*10;
      mParentWin.changeWinAt();
    }
    else
    {
      if(mNavWin!=null)
      {
        mNavWin.mXPos=(int)(mXPos*0.1);
        mNavWin.mYPos=(int)(mYPos*0.1);
        mNavWin.changeWinAt();
      }
    }
  }

  /**
   * Ends a drag started in mousePressed and restores the default cursor.
   */
  public void mouseReleased(MouseEvent e)
  {
    System.out.print("=============");
    if(mMoveFlag)
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      mMoveFlag=false;
    }
  }

  /**
   * Elements are scanned from the topmost down. Every hit element with a visible tip overwrites
   * the tooltip, so the tip shown comes from the lowest such element scanned. The first hit
   * element whose checkOperation succeeds sets the hand cursor and the current operations and
   * stops the scan. If none does, both references are cleared. A navigation panel ignores
   * hovering.
   */
  public void mouseMoved(MouseEvent e)
  {
    if(mbNavWinFlag) return;
    cElement element;
    setToolTipText("");
    for(int i=mlstElement.size()-1;i>=0;i--)
    {
      element=(cElement)mlstElement.get(i);
      if(element.inRect(e.getX(),e.getY()))
      {
        if(element.mTipShowFlag&&element.mTip!=null&&element.mTip.length()>0)
          setToolTipText(element.mTip);
        if(element.checkOperation(e.getX(),e.getY()))
        {
          this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
          mCurrentOp= element.getCurrentOp();
          mCurrentOp_Element = element;
          return;
        }
      }
    }
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    mCurrentOp=null;
    mCurrentOp_Element=null;
  }

  /**
   * isMetaDown is true for the right button. A right click over an operable element lists its
   * operations that are not bound to a left single or double click, with separators between them.
   * Each item is named after its operation so actionPerformed can find it. A left click runs the
   * operations bound to its click count. A double click also delivers a first event with count 1,
   * so single-click operations run on the first click of a double click too.
   */
  public void mouseClicked(MouseEvent e)
  {
    boolean bFirstFlag;
    if(mCurrentOp != null && mCurrentOp.size()!=0)
    {
      if(e.isMetaDown())
      {
          mOperationMenu.removeAll();
          bFirstFlag = true;
          Vector operation=mCurrentOp;
          for(int i=0;i<operation.size();i++)
          {
              cOperationData data = (cOperationData)operation.get(i);
              if(!data.mLeftMouse_SClick&&!data.mLeftMouse_DClick)
              {
                data.setTagLocation(e.getX(),e.getY());
                JMenuItem menu = new JMenuItem(data.mName);
                menu.setFont(new Font("宋体",0,12));
                menu.setName(data.mName);
                menu.addActionListener(this);
                if(bFirstFlag)
                {
                    mOperationMenu.add(menu);
                    bFirstFlag = false;
                }
                else
                {
                    mOperationMenu.addSeparator();
                    mOperationMenu.add(menu);
                }
              }
          }
          mOperationMenu.show(this, e.getX(), e.getY());
      }
      else
      {
        if(e.getClickCount()==1)
        {
          for(int i=0;i<mCurrentOp.size();i++)
          {
              cOperationData data = (cOperationData)mCurrentOp.get(i);
              data.setTagLocation(e.getX(),e.getY());
              if(data.mLeftMouse_SClick)
              {
                mOpHandle.setGraphWin(this);
                mOpHandle.setOperationData(data);
                mOpHandle.startOperation();
              }
          }
        }
        else
        {
          if(e.getClickCount()==2)
          {
            for(int i=0;i<mCurrentOp.size();i++)
            {
                cOperationData data = (cOperationData)mCurrentOp.get(i);
                data.setTagLocation(e.getX(),e.getY());
                if(data.mLeftMouse_DClick)
                {
                  mOpHandle.setGraphWin(this);
                  mOpHandle.setOperationData(data);
                  mOpHandle.startOperation();
                }
            }
          }
        }
      }
      return;
    }
    else
    {
      // mCurrentOp_Element is non-null only after mouseMoved found an element whose checkOperation
      // succeeded, so this branch covers such an element whose operation list came back empty or
      // null.
      if(e.isMetaDown())
      {
        if(mCurrentOp_Element!=null)
        {
          mOperationMenu.removeAll();
          mReportItem= new JMenuItem("设置报表时间");
          mReportItem.setFont(new Font("宋体",0,12));
          mReportItem.addActionListener(this);
          mOperationMenu.add(mReportItem);
          mOperationMenu.addSeparator();
          // A Swing component has one parent, so adding mPrintItem here takes it out of
          // mGraphMenu, and the empty-area branch below adds it back.
          mOperationMenu.add(mPrintItem);
          mOperationMenu.show(this, e.getX(), e.getY());
          mCurrentPosX=e.getX();
          mCurrentPosY=e.getY();

        }
        else
        {
          // Adding items already in the menu moves them to the end rather than duplicating them,
          // so repeated right clicks do not grow the menu.
          mGraphMenu.add(mAlarmItem);
          mGraphMenu.add(mAlarmItemTotal);
          mGraphMenu.add(mPrintItem);
          mGraphMenu.add(mLoginItem);
          mGraphMenu.add(mQuitItem);
          mGraphMenu.show(this, e.getX(), e.getY());
        }
      }
    }
  }

  public void mouseExited(MouseEvent e)
  {

  }

  public void mouseEntered(MouseEvent e)
  {

  }

  /**
   * Starts a drag only when zooming is enabled, recording the anchor that mouseDragged measures
   * from.
   */
  public void mousePressed(MouseEvent e)
  {
    if(!mScaleFlag) return;
    mMoveFlag=true;
    setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    mouseDownx=e.getX();
    mouseDowny=e.getY();
  }

  /**
   * Marks the step as pending and applies it at once. The navigation panel gets a tenth of the
   * same step, for example 1.1 becomes 0.11.
   */
  public void setFactor(double d)
  {
    mFactorFlag=true;
    mFactorX=d;
    mFactorY=d;
    changeWinAt();
    if(mNavWin!=null) mNavWin.setFactor(d*0.1);
  }

  /**
   * Returns the last step passed to setFactor, not the accumulated scale held in mWinAt.
   */
  public double getFactor()
  {
    return mFactorX;
  }

  public void setWinID(int winid)
  {
    mWinID=winid;
  }

  public void setNavWinFlag(boolean flag)
  {
    mbNavWinFlag=true;
  }

  public void setNavWin(PowerViewGraph win)
  {
    mNavWin=win;
  }

  public void setParentWin(PowerViewGraph parent)
  {
    mParentWin=parent;
  }

  /**
   * The modal dialog blocks until it closes, and nothing is queried unless OK was clicked. The
   * chosen day is passed to every element, top-down, in two forms: yyyyMMdd and yyyy-MM-dd. The
   * repaint then shows the new report values.
   */
  public void queryReportData()
  {
    mhReportData.clear();
    mhReportDate.clear();
    winDateChoose dp=new winDateChoose();
    JDialog dlg=new JDialog(mParentDialog);
    dlg.setTitle("设置报表时间");
    dlg.setModal(true);
    dlg.setResizable(false);
    dp.setParentWin(dlg);
    dp.hideTimeSpinner();
    dlg.setSize(new Dimension(230, 280));
    dlg.getContentPane().setLayout(new BorderLayout());
    dlg.getContentPane().add(dp);
    dlg.setLocation(mCurrentPosX,mCurrentPosY);
    dlg.show();
    if(!dp.mOkClick) return;
    Date date=dp.getDate();
    SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
    String dateString=format.format(date);
    SimpleDateFormat format2=new SimpleDateFormat("yyyy-MM-dd");
    String dateString2=format2.format(date);
    cElement element;
    for(int i=mlstElement.size()-1;i>=0;i--)
    {
      element=(cElement)mlstElement.get(i);
      element.createReportData(dateString,dateString2);
    }
    repaint();
  }

  /**
   * Only clears each element's flash flag and requests no repaint; the change shows on the next
   * paint.
   */
  public void clearFlash(Vector lstElement)
  {
    if(lstElement==null||lstElement.size()==0) return;
    for(int i=0;i<lstElement.size();i++)
    {
      cElement element=(cElement)lstElement.get(i);
      element.setFlashFlag(false);
    }
  }

  /**
   * Clears all six flash lists, like the screen-clear menu item but without asking for
   * confirmation.
   */
  public void allClear()
  {
    clearFlash(mlstFlashFast);
    clearFlash(mlstFlashFast_B);
    clearFlash(mlstFlashMid);
    clearFlash(mlstFlashMid_B);
    clearFlash(mlstFlashLow);
    clearFlash(mlstFlashLow_B);
  }

  /**
   * Identifies the menu item by its source. Zoom in uses 1/1.1, so zooming in and then out returns
   * to the same scale. Any source that matches no named item is treated as an operation item from
   * mouseClicked's popup.
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource()==mAllZoomItem)
    {
      setFactor(1);
    }
    else
    {
       if(e.getSource()==mZoomInItem)
       {
         setFactor(0.9090909090909091d);
       }
       else
       {
         if(e.getSource()==mZoomOutItem)
         {
           setFactor(1.1d);
         }
         else
         {
           if(e.getSource()==mZoomItem)
           {
             setFactor(1);
           }
           else
           {
             if(e.getSource()==mPosItem)
             {
               // Cancels the offset, then sends the last drag delta to the linked panel, scaled by
               // 10 toward the main window or by 0.1 toward the navigation panel.
               mOriginPosFlag=true;
               changeWinAt();
               if(mbNavWinFlag)
               {
                 mParentWin.mXPos=(mXPos*10);
                 mParentWin.mYPos=(mYPos*10);
                 mParentWin.changeWinAt();
               }
               else
               {
                 if(mNavWin!=null)
                 {
                   mNavWin.mXPos=(int)(mXPos*0.1);
                   mNavWin.mYPos=(int)(mYPos*0.1);
                   mNavWin.changeWinAt();
                 }
               }
             }
             else
             {
               if(e.getSource()==mPrintItem)
               {
                  // Orientation follows the window shape; the job runs only if the user accepts
                  // the print dialog, and print errors are only printed to the console.
                  PrinterJob printJob=PrinterJob.getPrinterJob();
                  PageFormat pf=printJob.defaultPage();
                  pf.setOrientation(mWinWidth>=mWinHeight?PageFormat.LANDSCAPE:PageFormat.PORTRAIT);
                  printJob.setPrintable(this,pf);
                  if(printJob.printDialog())
                  {
                    try
                    {
                      printJob.print();
                    }
                    catch( Exception ex )
                    {
                        ex.printStackTrace();
                    }
                  }
               }
               else
               {
                 if(e.getSource()==mAlarmItemTotal)
                 {
                   // After confirmation this only turns off the main view's automatic alarm
                   // display.
                   if(JOptionPane.showConfirmDialog(mParentDialog, "你确定 总告警确认", "总告警确认",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
                   {
                      this.mMainView.mAutoShowAlarmFlag =false;
                   }
                 }
                 else
                 {
                   if(e.getSource()==mAlarmItem)
                   {
                     if(JOptionPane.showConfirmDialog(mParentDialog, "你确定 画面清闪确认", "画面清闪确认",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
                     {
                        clearFlash(mlstFlashFast);
                        clearFlash(mlstFlashFast_B);
                        clearFlash(mlstFlashMid);
                        clearFlash(mlstFlashMid_B);
                        clearFlash(mlstFlashLow);
                        clearFlash(mlstFlashLow_B);
                     }
                   }
                   else
                   {
                     if(e.getSource()==mLoginItem)
                     {
                       // The login dialog is centred on the screen. On success the user becomes
                       // current, a message is shown and a system event is logged. If a SCADA
                       // object and a login point exist, the user name is written to that point
                       // with RemoteSet type 6.
                       cUserLogin userLogin=new cUserLogin(mParentDialog);
                       userLogin.setMainWin(mMainView);
                       userLogin.setOPType(12);
                       userLogin.setCheckPriv(false);
                       userLogin.setLocation((int)((double)mMainView.getScreenWidth()/2-userLogin.getWidth()/2),(int)((double)mMainView.getScreenHeight()/2-userLogin.getHeight()/2));
                       userLogin.show();
                       if(!userLogin.mClickOK) return;
                       if(userLogin.checkUser())
                       {
                           mMainView.mCurrentLocalUserID=userLogin.getUserID();
                           mMainView.mCurrentUser=userLogin.getUser();
                           String msg=mMainView.mCurrentUser+" "+":"+"用户登录成功!";
                           JLabel mMsgLabel = new JLabel();
                           mMsgLabel.setText(msg);
                           JOptionPane.showMessageDialog(mMainView.mParentFrame, mMsgLabel, "登录", JOptionPane.WARNING_MESSAGE,null);
                           /* 记录事件数据库 */
                           PowerViewUtil.insertSysEvent(mMainView, 0, "警告", msg);
                           if(mMainView.mScadaObj!=null)
                           {
                               if(mMainView.mUserLoginPoint!=null)
                               {
                                 mMainView.mScadaObj.RemoteSet(mMainView.mUserLoginPoint,6,mMainView.mCurrentUser+" ");
                               }
                           }
                       }
                     }
                     else
                     {
                       if(e.getSource()==mQuitItem)
                       {
                           JLabel mMsgLabel = new JLabel();
                           // Quitting requires a logged-in user. After confirmation it logs an
                           // event, writes the not-logged-in marker to the login point and ends
                           // the JVM.
                           if(mMainView.mCurrentUser==null||mMainView.mCurrentUser.length()==0)
                           {
                             mMsgLabel.setText("请先登录!");
                             JOptionPane.showMessageDialog(mMainView.mParentFrame, mMsgLabel, "", JOptionPane.WARNING_MESSAGE,null);
                             return;
                           }
                           mMsgLabel.setText("你确定 退出");
                           if(JOptionPane.showConfirmDialog(mMainView.mParentFrame, mMsgLabel, "退出", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
                           {
                               /* 记录事件数据库 */
                               PowerViewUtil.insertSysEvent(mMainView, 12, "警告", "执行成功");
                               String szUser="用户未登录 ";
                               if(mMainView.mScadaObj!=null)
                               {
                                 mMainView.mScadaObj.RemoteSet(mMainView.mUserLoginPoint,6,szUser);
                               }
                               System.exit(0);
                           }
                       }
                       else
                       {
                         if(e.getSource()==mShowNavItem)
                         {
                           // The navigation window is found by this window's ID in the main view's
                           // map; without an entry nothing happens.
                           Integer key = new Integer(mWinID);
                           if(!mMainView.mNavWinMap.containsKey(key)) return;
                           winNavi navWin = (winNavi)mMainView.mNavWinMap.get(key);
                           if(mShowNavItem.isSelected())
                           {
                             if(mNavWin!=null)
                             {
                               navWin.setLocation(mViewWidth-navWin.mWinWidth,mViewHeight-navWin.mWinHeight);
                               navWin.setVisible(true);
                               navWin.repaint();
                               navWin.show();
                             }
                           }
                           else
                           {
                               navWin.dispose();
                           }
                           this.repaint();
                         }
                         else
                         {
                            if(e.getSource()==mReportItem)
                            {
                              queryReportData();
                            }
                            else
                            {
                              // Runs the first operation whose name matches the item's name, which
                              // mouseClicked set from the operation's mName.
                              if(mCurrentOp==null) return;
                              Vector operation=mCurrentOp;
                              JMenuItem current_op = (JMenuItem)e.getSource();
                              for(int i=0;i<operation.size();i++)
                              {
                                  cOperationData data = (cOperationData)operation.get(i);
                                  if(current_op.getName().equals(data.mName))
                                  {
                                    mOpHandle.setGraphWin(this);
                                    mOpHandle.setOperationData(data);
                                    mOpHandle.startOperation();
                                    break;
                                  }
                              }
                            }
                         }
                       }
                     }
                   }
                 }
               }
             }
           }
         }
       }
    }
  }

  /**
   * Zero turns off nothing and sets nothing. Values above 240 only set the flag, because the
   * gradient is built at paint time. Otherwise an image named after the pattern number is loaded
   * from the main view's base URL, drawn into an 8 by 8 buffer (so larger images keep only their
   * top-left corner) and used as a repeating tile. A failed load leaves mTexturePaint as it was.
   */
  public void setPattern()
  {
    if(mPattern==0) return;
    mPatternFlag=true;
    if(mPattern>240) return;
    try
    {
        ImageIcon imgicon = new ImageIcon(new java.net.URL(mMainView.mURL.toString()+"images/dapviewer/pattern/"+mPattern+".gif"));
        if (imgicon == null) return;
        Image img=imgicon.getImage();
        BufferedImage bi = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics2D big = bi.createGraphics();
        big.drawImage(img, 0, 0, null);
        Rectangle r = new Rectangle(0,0, 8, 8);
        mTexturePaint = new TexturePaint(bi, r);
    }
    catch(Exception e)
    {
    }
  }

  /**
   * The geometry comes from the window range. For example, an origin of 0,0 and a size of 800 by
   * 600 give a centre at 400,300. Pattern 241 is a round gradient around the centre with a radius
   * of half the width, and 242 to 249 are linear gradients between edges, corners or the centre,
   * cyclic where the last argument is true. Values above 249 return null.
   */
  public Paint getGradientPaint()
  {
    GradientPaint gp = null;
    RoundGradientPaint rgp =null;
    float x1;
    float y1;
    float x2;
    float y2;
    float centerX;
    float centerY;
    x1=mWinOriginX;
    y1=mWinOriginY;
    x2=(float)mWinOriginX+mWinWidth;
    y2=(float)mWinOriginY+mWinHeight;
    centerX = x1+(x2 - x1)/2;
    centerY = y1+(y2 - y1)/2;
    switch(mPattern)
    {
      case 241:
        rgp = new RoundGradientPaint(centerX,centerY,mBackColor,new Point2D.Double(0,(x2-x1)/2),mFrontColor);
        break;
      case 242:
        gp = new GradientPaint(x2,centerY,mBackColor,x1,centerY,mFrontColor,true);
        break;
      case 243:
        gp = new GradientPaint(centerX,centerY,mBackColor,x1,centerY,mFrontColor,true);
        break;
      case 244:
        gp = new GradientPaint(centerX,y2,mBackColor,centerX,y1,mFrontColor,true);
        break;
      case 245:
        gp = new GradientPaint(centerX,centerY,mBackColor,centerX,y1,mFrontColor,true);
        break;
      case 246:
        gp = new GradientPaint(x2,y2,mBackColor,x1,y1,mFrontColor,false);
        break;
      case 247:
        gp = new GradientPaint(centerX,centerY,mBackColor,x1,y1,mFrontColor,true);
        break;
      case 248:
        gp = new GradientPaint(x1,y2,mBackColor,x2,y1,mFrontColor,true);
        break;
      case 249:
        gp = new GradientPaint(x2,y2,mBackColor,x1,y1,mFrontColor,false);
        break;
    }
    if(mPattern==241) return rgp;
    else return gp;
  }

  /**
   * Attributes are applied in document order, so order matters. The range attribute must come
   * before a zero viewwidth or viewheight, which copies the window size, and setPath must run
   * before picture. A non-numeric number throws NumberFormatException out of the loop, skipping
   * the remaining attributes.
   */
  public void setWindowAttribute(Attributes attrs)
  {
    if (attrs != null)
    {
        for (int i = 0; i < attrs.getLength(); i++)
        {
            String aName = attrs.getLocalName(i); // Attr name
            if ("".equals(aName)) aName = attrs.getQName(i);
            String value = attrs.getValue(i);
            if (value == null) continue;
            else
            {
                if (aName.equalsIgnoreCase("range"))
                {
                    // range holds left, top, right and bottom. For example, 10,20,810,620 gives
                    // origin 10,20 and a size of 800 by 600. With fewer than four parts the method
                    // returns, ignoring all later attributes.
                    String[] range = value.split(",");
                    if (range.length < 4) return;
                    mWinOriginX = Integer.parseInt(range[0]);
                    mWinOriginY = Integer.parseInt(range[1]);
                    mWinWidth = Integer.parseInt(range[2])-mWinOriginX;
                    mWinHeight = Integer.parseInt(range[3])-mWinOriginY;
                }
                else
                {
                    if(aName.equalsIgnoreCase("viewwidth"))
                    {
                        mViewWidth = Integer.parseInt(value);
                        if (mViewWidth == 0)
                        {
                            mViewWidth = mWinWidth;
                        }
                    }
                    else
                    {
                      if(aName.equalsIgnoreCase("viewheight"))
                      {
                          mViewHeight = Integer.parseInt(value);
                          if (mViewHeight == 0)
                          {
                              mViewHeight = mWinHeight;
                          }
                      }
                      else
                      {
                          if(aName.equalsIgnoreCase("backcolor"))
                          {
                            mBackColor = PowerViewUtil.getColor(value);
                          }
                          else
                          {
                            if(aName.equalsIgnoreCase("wintype"))
                            {
                              mWinType = Integer.parseInt(value);
                            }
                            else
                            {
                              if(aName.equalsIgnoreCase("winrefresh"))
                              {
                                mRefreshTime = Integer.parseInt(value);
                              }
                              else
                              {
                                if(aName.equalsIgnoreCase("caption"))
                                {
                                  mWinTitle = value;
                                }
                                else
                                {
                                  if(aName.equalsIgnoreCase("borderstyle"))
                                  {
                                    mBorderType = Integer.parseInt(value);
                                  }
                                  else
                                  {
                                    if(aName.equalsIgnoreCase("pattern"))
                                    {
                                         mPattern = Integer.parseInt(value);
                                         setPattern();
                                    }
                                    else
                                    {
                                      if(aName.equalsIgnoreCase("enzoom"))
                                      {
                                         int flag = Integer.parseInt(value);
                                         if(flag==1) mScaleFlag = true;
                                         else mScaleFlag=false;
                                      }
                                      else
                                      {
                                        if (aName.equalsIgnoreCase("picture"))
                                        {
                                          // Only the last backslash-separated part of the value is
                                          // kept. It is appended to mFilePath and the final
                                          // character is dropped: a part of c.gif; becomes
                                          // mFilePath followed by c.gif. A load failure is only
                                          // logged.
                                          String[] file = value.split("\\\\");
                                          mBackpic = mFilePath+file[file.length-1];
                                          mBackpic=mBackpic.substring(0,mBackpic.length()-1);
                                          if (mBackpic != null && mBackpic.length()>0)
                                          {
                                              try
                                              {
                                                  mBackImg = new ImageIcon(new java.net.URL(mBackpic));
                                              }
                                              catch (Exception e)
                                              {
                                                  System.out.println("Load back pic errot"+e);
                                              }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                      }
                    }
                }
            }
        }
    }
  }

  /**
   * Only the caption attribute is used, with its first and last characters removed, so [Main]
   * becomes Main. A value shorter than two characters makes substring throw.
   */
  public void setSheetAttribute(Attributes attrs)
  {
    if(attrs!=null)
    {
      for(int i=0;i<attrs.getLength();i++)
      {
        String aName = attrs.getLocalName(i); // Attr name
        if("".equals(aName)) aName = attrs.getQName(i);
        String value = attrs.getValue(i);
        if(value==null) continue;
        if(aName.equalsIgnoreCase("caption")){
          value = value.substring(1,value.length()-1);
          mWinTitle = value;
        }
      }
    }
  }

  /**
   * Opens the window file as a stream from its URL and feeds it to the SAX handler built around
   * this parser.
   */
  class xmlParser
  {
      InputStream       mFile;
      cElement mParentElement;
      cElement mCurrentElement;
      cElement mRootElement=null;
      PowerViewGraph    mGraphWin;
      boolean           bFlag;
      public xmlParser(PowerViewGraph graph)
      {
          mGraphWin = graph;
          bFlag = false;
      }

      /**
       * A bad URL or a failed open is swallowed and leaves mFile null.
       */
      public void setFile(String fileName)
      {
          URL fileURL = null;
          try
          {
              fileURL = new URL(fileName);
              mFile = fileURL.openStream();
          }
          catch (Exception e)
          {
          }
      }

      /**
       * The features are set separately, so a factory that rejects them still parses. Parse
       * failures are swallowed too, leaving the panel with whatever the handler built before the
       * error.
       */
      public void startParser()
      {
          //Create a "parser factory" for creating SAX parsers
          SAXParserFactory factory = SAXParserFactory.newInstance();
          // Do not resolve external entities from the graph file
          try
          {
              factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
              factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          }
          catch (Exception e)
          {
          }
          try
          {
              //Now create a SAX Parser
              SAXParser mParser = factory.newSAXParser();
              DefaultHandler mHandler = new PowerViewGraphXmlParserClosure(this);
              mParser.parse(mFile, mHandler);
          }
          catch (Exception e)
          {
          }
      }
  }
}
