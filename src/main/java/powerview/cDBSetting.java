/*
 * A modal dialog that deletes stored history from the database the main view selects. For each
 * checked event category it clears that category's tables, either over the range picked in the two
 * date fields or over all time. History analog data is handled apart: with "all time" every such
 * table is dropped, otherwise tables are looked up by day and dropped one by one. setMainView must
 * be called before start or a delete, because both dereference mMainView.
 */
package powerview;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class cDBSetting extends winDBSetting {
	PowerView mMainView;
	Vector mlstTable = new Vector();
	winDateField mwinDateChoose_start;
	winDateField mwinDateChoose_end;
	
	/**
	 * Filled from the date pickers only when "all time" is unchecked; getHisTimeSpan walks the
	 * days between them.
	 */
	Date mStartTime;
	Date mEndTime;
	/**
	 * Holds yyyyMMdd day strings that getHisTimeSpan appends; these are used to look up history
	 * data tables by day.
	 */
	Vector lstDate = new Vector();
	
    /**
     * Copied in by setOpData and used only when logging the system event after a delete succeeds.
     */
    int mOpType;
    String 	mOpName = "";
    /**
     * Passed as the confirm dialog's message component, so the prompt shows in this label's
     * 16-point font.
     */
    JLabel mMsgLabel = new JLabel();

    cDBSetting(JDialog parent) {
        super(parent, "历史数据库管理", true);
        
        titledBorder2.setTitleFont(new Font("宋体", Font.PLAIN, 12));
        titledBorder2.setTitle("历史数据表列表");
		remove_button.setFont(new Font("宋体", Font.PLAIN, 12));
		remove_button.setText("删除");
		close_button.setFont(new Font("宋体", Font.PLAIN, 12));
        close_button.setText("退出");
        alarm_checkbox.setFont(new Font("宋体", Font.PLAIN, 12));
        alarm_checkbox.setText("越限告警");
        sys_checkbox.setFont(new Font("宋体", Font.PLAIN, 12));
        sys_checkbox.setText("系统事件");
        hdata_checkbox.setFont(new Font("宋体", Font.PLAIN, 12));
        hdata_checkbox.setText("历史模拟数据");
        time_checkbox.setFont(new Font("宋体", Font.PLAIN, 12));
        time_checkbox.setText("所有时间");        
        start_label.setFont(new Font("宋体", Font.PLAIN, 12));
        start_label.setText("开始时间");
        end_label.setFont(new Font("宋体", Font.PLAIN, 12));
        end_label.setText("结束时间");
        mMsgLabel.setFont(new Font("宋体", Font.PLAIN, 16));
        
        mwinDateChoose_start = new winDateField();
        mwinDateChoose_end = new winDateField();
        
        // Both pickers start at today, so an untouched range covers a single day.
        mwinDateChoose_start.setCurrentDate();
        mwinDateChoose_end.setCurrentDate();
        
        mwinDateChoose_start.setBounds(new Rectangle(98, 46, 213, 26));
        mwinDateChoose_end.setBounds(new Rectangle(98, 86, 213, 26));
        // The two inherited text fields are taken out of jPanel2, and the date pickers are placed
        // at their own bounds instead.
        jPanel2.remove(jTextField1);
        jPanel2.remove(jTextField2);
        
        jPanel2.add(mwinDateChoose_start, null);
        jPanel2.add(mwinDateChoose_end, null);
        
        this.setResizable(false);
    }
    
    
    /**
     * A null argument leaves mOpType at 0 and mOpName empty, and the success log is still written
     * with those values.
     */
    void setOpData(cOperationData data) {
        if (data != null) {
            mOpType = data.mType;
            mOpName = data.mName;
        }
    }
    
    
    void setMainView(PowerView main){
    	mMainView = main;
    }
    
    
    void start(){
		// Centres the dialog on the screen using the main view's screen size and the dialog's size
		// at this moment.
		this.setLocation((int) (mMainView.getScreenWidth()/2.0 - this.getWidth()/2), (int) (mMainView.getScreenHeight()/2.0 - this.getHeight()/2));
    	this.pack();
    	this.show();
    }
    
    
    /**
     * Steps from mStartTime to mEndTime in 86,400,000 ms increments, with the end included, and
     * appends each step's local date. Example: a start of 3 Jan 10:00 and an end of 5 Jan 09:00
     * yields 3 Jan and 4 Jan only, because the next step (5 Jan 10:00) is past the end. An end
     * before the start adds nothing. Both dates must be non-null.
     */
    private void getHisTimeSpan() {
    	SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");
    	long endMillis = mEndTime.getTime();
    	long startMillis = mStartTime.getTime();
    	Date tmp = new Date();
    	String time;
    	for(long i=startMillis; i<=endMillis; i+=(24*60*60*1000)){
    		tmp.setTime(i);
    		time = dateformatter.format(tmp);
    		lstDate.add(time);
    	}
    }
    
    
	/**
	 * Checking "all time" disables both pickers so a range can't be edited; unchecking enables
	 * them again.
	 */
	void time_checkbox_mouseClicked(MouseEvent e) {
		if(time_checkbox.isSelected()){
			mwinDateChoose_end.SetEnable(false);
			mwinDateChoose_start.SetEnable(false);
		}else{
			mwinDateChoose_end.SetEnable(true);
			mwinDateChoose_start.SetEnable(true);
		}
	}
	
	void close_button_mouseClicked(MouseEvent e) {
	    this.dispose();
	}
	
	/**
	 * Steps in order: confirm with the user, read the range, choose the database, clear each
	 * checked category, report success, log a system event.
	 */
	void remove_button_mouseClicked(MouseEvent e) {
		boolean bAllTimeFlag = false;
		String szStartDate = null;
		String szEndDate = null;
		String msg = "你确定要删除所选的历史数据?";
    	mMsgLabel.setText(msg);
    	int status = JOptionPane.showConfirmDialog(mMainView.mParentFrame, mMsgLabel, "历史数据库管理", JOptionPane.YES_NO_OPTION);
		if(status != JOptionPane.YES_OPTION){
			return;
		}
		// With "all time" checked, szStartDate and szEndDate stay null and are passed on unchanged
		// to clearEventTablesByName.
		if (time_checkbox.isSelected()) {
			bAllTimeFlag = true;
		} else {
			szStartDate = mwinDateChoose_start.getDateString();
			szEndDate = mwinDateChoose_end.getDateString();
			mStartTime = mwinDateChoose_start.getDateTime();
			mEndTime = mwinDateChoose_end.getDateTime();
		}
		
		PowerViewDB mysqlDB = null;
		// mLocalDBFlag chooses the local connection instead of the main one.
		if (!mMainView.mLocalDBFlag) {
			mysqlDB = mMainView.mMysqlDB;
		} else {
			mysqlDB = mMainView.mMysqlDB_Local;
		}

		// With no connection the handler returns silently, even though the user has already
		// confirmed.
		if (mysqlDB == null) {
			return;
		}

		// Each category is cleared on its own, so any mix of checkboxes works; the first argument
		// names the category's tables.
		if(soe_checkbox.isSelected()){
			mysqlDB.clearEventTablesByName("soe", szStartDate, szEndDate);
		}
		if(cos_checkbox.isSelected()){
			mysqlDB.clearEventTablesByName("cos", szStartDate, szEndDate);
		}
		if(alarm_checkbox.isSelected()){
			mysqlDB.clearEventTablesByName("alm", szStartDate, szEndDate);
		}
		if(sys_checkbox.isSelected()){
			mysqlDB.clearEventTablesByName("sys", szStartDate, szEndDate);
		}
		if (hdata_checkbox.isSelected()) {
			if (bAllTimeFlag) {
				mysqlDB.dropAllHDataTables();
			} else {
				// Builds the day list for the range, asks the database for the history table names
				// on those days, then drops each name it returns.
				Vector lstTables = new Vector();
				getHisTimeSpan();
				mysqlDB.getHDataNameByDate(lstDate, lstTables);
				
				for (int i = 0; i < lstTables.size(); i++) {
					mysqlDB.dropHDataTable((String) lstTables.get(i));
				}
			}
		}
		// Shown once the calls above return; their results are not read here.
		JOptionPane.showMessageDialog(this, "删除历史数据成功", "历史数据库管理",
				JOptionPane.INFORMATION_MESSAGE, null);
		// Records the current user and this operation's name under mOpType as a system event.
		String szMsg = mMainView.mCurrentUser + " " + mOpName + ":" + "执行成功";
		PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告", szMsg);

	}
}
