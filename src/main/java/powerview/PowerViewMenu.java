package powerview;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Vector;

import javax.swing.JScrollPane;

public class PowerViewMenu  extends JScrollPane
{
    public String GRAPH_NAME = "daphmiwin";
    public String ALARMWIN_NAME = "daphmipopupwin";
    public PowerView mMainView;
    public PowerViewAlarmThread mAlarmThread; 
    public int mOldWinID;
    public int mRunID;
    public URL mURL;
    public int mActiveArea;
    public String mFilePath;
    public String mAlarmConfig;
    
    private class Class1
    {
    }

    
    public void setMainWin(PowerView win)
    {
        mMainView=win;
    }
    
    public void setRunID(int rsid)
    {
        mRunID=rsid;
    }
    
    /**
     * Area 2 gives <url>config/config2/windows/ and <url>config/config2/daphmialarm.xml. Area 0
     * gives <url>/windows/ and <url>daphmialarm.xml.
     */
    public void setURL(URL url,int nActiveArea)
    {
        mURL=url;
        
        mActiveArea=nActiveArea;
        if(mActiveArea!=0)
        {
            mFilePath=mURL.toString()+"config/config"+String.valueOf(mActiveArea)+"/windows/";
            mAlarmConfig=mURL.toString()+"config/config"+String.valueOf(mActiveArea)+"/daphmialarm.xml";
        }
        else
        {
            mFilePath=mURL.toString()+"/windows/";
            mAlarmConfig=mURL.toString()+"daphmialarm.xml";
        }
    }
    
    public void setAlarmThread(PowerViewAlarmThread thread)
    {
        mAlarmThread=thread;
    }
    
    public void createAlarmWin()
    {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();

        mMainView.mSystemAlarmWin = new cRealAlarm(mMainView.mParentFrame);
        mMainView.mSystemAlarmWin.setModal(false);
        mMainView.mSystemAlarmWin.setMainView(mMainView);
        
        // Centering uses the window size at this point, before pack().
        mMainView.mSystemAlarmWin.setLocation( (int) screenSize.getWidth() / 2 -
                             mMainView.mSystemAlarmWin.getWidth() / 2,
                             (int) screenSize.getHeight() / 2 -
                             mMainView.mSystemAlarmWin.getHeight() / 2);
        mMainView.mSystemAlarmWin.pack();
    }
    
    public void createHisAlarmWin()
    {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();

        mMainView.mSystemHisAlarmWin = new cHisAlarm(mMainView.mParentFrame);
        mMainView.mSystemHisAlarmWin.setModal(false);
        mMainView.mSystemHisAlarmWin.setMainView(mMainView);
        
        // Centering uses the real-time alarm window's size, so createAlarmWin must run first.
        mMainView.mSystemHisAlarmWin.setLocation( (int) screenSize.getWidth() / 2 -
                             mMainView.mSystemAlarmWin.getWidth() / 2,
                             (int) screenSize.getHeight() / 2 -
                             mMainView.mSystemAlarmWin.getHeight() / 2);
        mMainView.mSystemHisAlarmWin.pack();
    }
    
    public void createTree(){

      int runID=mRunID;
      // With runID 3 this is mFilePath + "daphmiwin_3.xml".
      String graph_config=mFilePath+GRAPH_NAME+"_"+runID+".xml";
      String popwin_config=mFilePath+ALARMWIN_NAME+"_"+runID+".xml";
      
      xmlParser parser=new xmlParser();
      Vector lstMenu=new Vector();
      parser.setFile(graph_config,1);
      parser.startParser();
      lstMenu.addAll(parser.getResult());
      
      mMainView.mlstSystemWin=lstMenu; 
      
      // mFilePath is extended in place. Each call here or in resetMenuFilePath appends another
      // "hmi<runID>/" segment.
      mFilePath=mFilePath+"hmi"+runID+"/";
      PowerViewAlarmGroup alarmGroup=new PowerViewAlarmGroup();
      alarmGroup.parserXML(mAlarmConfig, popwin_config);
      
      mMainView.mAlarmGroupManage= alarmGroup;

                 
      //文件路径初始配置 
      for(int i=0;i<lstMenu.size();i++)
      {
          menuData data=(menuData)lstMenu.get(i);  
          data.mFilePath=mFilePath;
          // A window in a group's window list gets a graph with mCloseFlag false, and a popup
          // window gets true. With several matching groups, the graph is created once per match
          // and the last flag wins.
          for( int j=0; j<alarmGroup.mlstAlarmGroup.size(); j++)
          {
            cAlarmGroup g=(cAlarmGroup)alarmGroup.mlstAlarmGroup.get(j);
            if(g.checkWin(data.getWinID()))
            {
                PowerViewUtil.createGraph(data,mMainView);
                data.mCloseFlag=false;
            }
            if(g.checkPopWin(data.getWinID())){
                PowerViewUtil.createGraph(data,mMainView);
                data.mCloseFlag=true;
            }
          }
       
          if(mMainView.mWinMap!=null)
          mMainView.mWinMap.put(new Integer(data.getWinID()),data);                    
       }
      
      createAlarmWin();
      createHisAlarmWin();
      
      /*从这里开始初始化配置文件中的OPEN*/
      for (int i=0;i<lstMenu.size();i++)
      {
          menuData tmp = (menuData)lstMenu.get(i);
          int winid = tmp.getWinID();
          for(int j=0;j<mMainView.mlstInitWin.size();j++)
          {
             // Initial window IDs are stored as strings. A non-numeric entry throws
             // NumberFormatException.
             int id = Integer.parseInt((String)mMainView.mlstInitWin.get(j)); 
             if(winid == id)
             {
                 this.openWindow(tmp);
             }
          }
      }
      
  }

    
    public void resetMenuFilePath()
    {
        Vector lstMenu=mMainView.mlstSystemWin;
        mFilePath=mFilePath+"hmi"+mRunID+"/";
        for(int i=0;i<lstMenu.size();i++)
        {
            menuData data=(menuData)lstMenu.get(i);  
            data.mFilePath=mFilePath;
        }
    }
    
  
  
   public void openWindow(menuData menu){       
           
       int winid=menu.getWinID();
       PowerViewUtil.openWindow(mMainView,winid,null);  
                   
       mMainView.repaint();
    }


}
