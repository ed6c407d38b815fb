/*
 * Logs selected live tag values into a per-day local history table about once a minute.
 * setMainView reads four point types from mMysqlDB and keeps a cHDataItem, keyed by tag ID, for
 * each point whose log type is non-zero. startThread then runs the loop, which makes sure the
 * day's table exists and reads each tag's current value from mDB. It writes the item through
 * mMysqlDB_Local when the item asks for it or the minute is on the hour. run dereferences
 * mMainView, so setMainView must be called before startThread.
 */
package powerview;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class PowerViewHDataThread
    implements Runnable
{
    /**
     * The thread is bound to this object at construction. startThread may be called only once,
     * since Thread.start throws IllegalThreadStateException on a second call.
     */
    Thread save_thread = new Thread(this);
    HashMap mHData_map = new  HashMap();
    PowerView mMainView;
    /**
     * Starts empty, so the first pass of run never matches the day's name and creates the table.
     */
    String mCurrentTable="";
    Vector mlstTable = new Vector();
    String mszCurrentDate ;
    String mszCurrentTime ;
    
    String mszCurrentMinute ;

    public void setMainView(PowerView main)
    {
        mMainView = main;
        // Type codes 0 to 3 select which point class setInitData casts the values to. A tag ID
        // present in more than one type keeps the item from the later call, because HashMap.put
        // replaces the earlier one.
        setInitData("PSD",0);
        setInitData("RAI",1);
        setInitData("RCT",2);
        setInitData("RAO",3);
    }
    
    public void setInitData(String name,int type)
    {
        if(mMainView ==null)
            return;
      HashMap data_map = mMainView.mMysqlDB.getAllDataOfType(name);
      if(data_map != null)
      {
          Iterator iter = data_map.entrySet().iterator();
          while (iter.hasNext())
          {
              cHDataItem item = new cHDataItem();
              Map.Entry entry = (Map.Entry) iter.next();
              Long key = (Long) entry.getKey();
             if(key==null)//某些情况下可能为null
                 continue;
              
             item.mTagID=key.longValue();
             
             Object data = entry.getValue();
             // Log type 1 stores the point's m_fLogPara as mLogRatio and log type 2 stores it as
             // mLogTime. Other log types leave both unset, and items with log type 0 are dropped
             // below.
             switch(type)
             {
                 case 0:
                     item.mLogType=((ptpsd)data).m_nLogDB;
                     if(  item.mLogType ==1)
                     {
                         item.mLogRatio = ((ptpsd)data).m_fLogPara;
                         
                     }
                     else  if( item.mLogType ==2)
                     {
                        item.mLogTime = ((ptpsd)data).m_fLogPara;
                     }
                     break;
                 case 1:
                     
                     item.mLogType=((ptai)data).m_nLogDB;
                     if(  item.mLogType ==1)
                     {
                         item.mLogRatio = ((ptai)data).m_fLogPara;
                         
                     }
                     else  if( item.mLogType ==2)
                     {
                        item.mLogTime = ((ptai)data).m_fLogPara;
                     }
                     break;
                 case 2:
                     
                     item.mLogType=((ptci)data).m_nLogDB;
                     if(  item.mLogType ==1)
                     {
                         item.mLogRatio = ((ptci)data).m_fLogPara;
                         
                     }
                     else  if( item.mLogType ==2)
                     {
                        item.mLogTime = ((ptci)data).m_fLogPara;
                     }
                     break;
                 case 3:
                     item.mLogType=((ptao)data).m_nLogDB;
                     if(  item.mLogType ==1)
                     {
                         item.mLogRatio = ((ptao)data).m_fLogPara;
                         
                     }
                     else  if( item.mLogType ==2)
                     {
                        item.mLogTime = ((ptao)data).m_fLogPara;
                     }
                 // Case 3 falls through to default, which only breaks, so it ends the same way as
                 // the other cases.
                 default:
                     break;
             }
            
             if(item.mLogType  != 0)
                mHData_map.put(key,item);

          }
          
      }
    }
    
   /**
    * Names the table after the current local date: "hdata" followed by eight digits of year, month
    * and day.
    */
   public String getTableName()
   {
       String tableName = "";
       Calendar rightNow = Calendar.getInstance();
       Date date2 = rightNow.getTime();
       SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd");
        tableName = "hdata" + format2.format(date2);
        return tableName;
        
   }
   public void getCurrentTime()
   {
       Calendar rightNow = Calendar.getInstance();
       Date date2 = rightNow.getTime();
       SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        mszCurrentDate = format2.format(date2);
        SimpleDateFormat format3 = new SimpleDateFormat("HH:mm:ss");
        mszCurrentTime = format3.format(date2);
        
        SimpleDateFormat format4 = new SimpleDateFormat("HH:mm");
        mszCurrentMinute = format4.format(date2);
        
   }
    
    public void run()
    {
        while(true)
        {
              try
                {
            
          //当前日期
            String table = getTableName();
            // The name changes when the local date rolls over, so createHDataTable runs once per
            // day plus once at start-up.
            if(!mCurrentTable.equalsIgnoreCase(table))
            {
                mCurrentTable= table;
                mMainView.mMysqlDB_Local.createHDataTable(mCurrentTable);
            }

         
                  if (mHData_map != null)
                  {  
                      // getCurrentTime must run before isOnHour, which reads mszCurrentMinute and
                      // would find it null on the first pass.
                      getCurrentTime();
                      boolean bOnHourFlag = isOnHour();
                      Iterator iter = mHData_map.entrySet().iterator();
                      while (iter.hasNext())
                      {
                          Map.Entry entry = (Map.Entry) iter.next();
                          Long key = (Long) entry.getKey();
                          if (key == null)
                              return;
                          long nTagID = key.longValue();

                          cHDataItem data = (cHDataItem) entry.getValue();
                          String szTagName = mMainView.mDB.GetTagGLName(nTagID);
                          StringBuffer value = mMainView.mDB.GetValue(szTagName);
                          float fValue = 0.0f;
                          // A missing or empty value leaves mValue as it was, but the item is
                          // still tested against 0. A non-numeric value throws
                          // NumberFormatException, which the catch below does not handle, so it
                          // ends the loop.
                          if (value != null && value.length() > 0)
                          {
                              fValue = Float.parseFloat(value.toString());
                              data.mValue = fValue;
                          }

                          long nowTick = PowerViewUtil.GetTickCount();
                          if (data.isNeedToLog(fValue, nowTick) || bOnHourFlag )
                          {
                              data.mszDate = mszCurrentDate;
                              data.mszTime = mszCurrentTime;

                              /*存数据库*/
                              mMainView.mMysqlDB_Local.updataHData(mCurrentTable, data);
                          }
                      }
                  }
         




              // One pass per 60 000 ms. An interrupt only cuts this sleep short, because the
              // exception is swallowed and the loop continues.
              Thread.sleep(60000);
              }
              catch(InterruptedException e)
              {

              }
        }
    }
    
    public boolean isOnHour()
    {
        if(mszCurrentMinute.equalsIgnoreCase("05:00"))
        {
            System.out.println("dd");
        }
         boolean bRet = false;
        // For example "14:00" splits into "14" and "00", giving minute 0, so on that pass every
        // tag is written regardless of isNeedToLog.
        String[] data = mszCurrentMinute.split(":");
        if(data.length>1)
        {
            String minute  = data[1];
            int nMin = Integer.parseInt(minute);
            if(nMin==0)
                bRet = true;
        }
        return bRet;
    }
    
    public void startThread()
    {
        save_thread.start();
    }
}
