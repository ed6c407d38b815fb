/*
 * A connection dialog that collects a primary host address, an optional backup host address and an
 * optional local database address. readIP prefills the fields from ip.txt in the working
 * directory. The OK handler copies the fields into mIP, mIP_B and mDBIP, rewrites ip.txt in the
 * same two-line format and closes, while Cancel ends the whole program through System.exit. The
 * first file line joins a mode flag, the primary address and the backup address with colons; the
 * second joins a database flag and the database address.
 */
package powerview;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import javax.swing.ImageIcon;

//服务器连接输入对话框
class cServerConnect extends winConnect
{
	String mIP=new String();
	
	//B机
	String mIP_B=new String();
	
	boolean mOkClick=false;
	
	/**
	 * True when the two-machine option was selected at OK.
	 */
	boolean mDoubleFlag=false;
	
	//数据库服务器地址
	String mDBIP="";
	
	boolean mDBFlag=false;
		
	public cServerConnect()
	{
		titledBorder1.setTitleFont(new java.awt.Font("宋体", Font.PLAIN, 12));
		titledBorder1.setTitle("连接DAP服务器");
		
		// ip
		ip_label.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
		ip_label1.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));	
		
		ip_label.setText("主机IP地址");	
		ip_label1.setText("备机IP地址");	

		jLabel_runway.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
		jLabel_runway.setText("运行方式");

		jRadioButton_Single.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
		jRadioButton_Single.setText("单机运行");
		
		jRadioButton_Double.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
		jRadioButton_Double.setText("双机运行");
		
		ok_button.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
		ok_button.setText("确定");
	
		cancel_button.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));	
		cancel_button.setText("取消");	
		
		//数据库地址、备份
		db_label.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
		db_label.setText("本地数据库地址");
		db_label1.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
		db_label1.setText("数据库保存");
		db_button.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));	
		db_button.setText("本地数据库保存");	
	
		// The database address field stays disabled unless readIP finds a database flag of 1.
		dbip_text.setEnabled(false);
		
		//得到标志
    	ImageIcon  img=new ImageIcon(getClass().getResource("/banner.jpg"));
    	image_label.setIcon(img);  
		
        this.setResizable(false); 
	 }
	 
	 //格式: 标志:ip:ip_b，单机时ip_b为空
	 public void readIP()
	 {
		//本地保存
		try	
		{
			FileInputStream    in = new FileInputStream("ip.txt");
			BufferedReader mFileData = new BufferedReader(new InputStreamReader(in));	
			String test=mFileData.readLine();
			
			if(test!=null)
			{
				// For "1:hostA:hostB" this yields three parts. String.split drops trailing empty
				// strings, so "0:hostA:" yields only two, which is why the backup address is read
				// only when a third part exists.
				String tmp[]=test.split(":");
				if(tmp.length>1)
				{
					mIP=tmp[1];
					ip_text.setText(mIP);
					
					// Only a flag of "1" selects two-machine mode; any other value selects single
					// mode.
					if(tmp[0].equalsIgnoreCase("1"))
		       		{
		       			mIP_B=tmp.length>2 ? tmp[2] : "";
		            	ip_text_b.setText(mIP_B);
		            	ip_text_b.setEnabled(true);
		            	
		            	jRadioButton_Double.setSelected(true);
		       		}
		       		else
		       		{
		       			ip_text_b.setEnabled(false);
		       			jRadioButton_Single.setSelected(true);
		       		} 

				}				
			}
			
			//读取数据库地址
			String db=mFileData.readLine();
			if(db!=null)
			{	
				String dbtmp[]=db.split(":");
				//保存标志:数据库地址
				if(dbtmp.length>1)
				{
					// A non-numeric flag makes parseInt throw, which lands in the catch below and
					// clears the address fields even though the first line was already applied.
					int dbflag=Integer.parseInt(dbtmp[0]);
				
					if(dbflag==1)
					{
						db_button.setSelected(true);
						dbip_text.setEnabled(true);					
						dbip_text.setText(dbtmp[1]);
					}
				}
			}
   		}
	   	catch (Exception e){
	   		//从文件获取失败的情况
    		ip_text.setText("");
    		// Reached when ip.txt is missing or a line is malformed: both address fields are
    		// emptied and single mode is selected.
    		ip_text_b.setText("");
		
    		jRadioButton_Single.setSelected(true);	
	   	}
	 }
	
	//OK	
	void ok_button_actionPerformed(ActionEvent e)
	{
		String tmp="0";
		String dbtmp="0";
		
		mIP=ip_text.getText();		
		mIP_B=ip_text_b.getText();
		
		if(jRadioButton_Double.isSelected())
		{
			tmp="1";
			mDoubleFlag=true;
		}
		else
		{
			// In single mode the backup address is discarded, so the saved line ends with a colon,
			// e.g. "0:hostA:".
			mIP_B="";
			mDoubleFlag=false;
		}
			
		if(db_button.isSelected())
		{
			mDBFlag=true;
			dbtmp="1";
			mDBIP=dbip_text.getText();
		
			// An empty database address falls back to the loopback address.
			if(mDBIP.length()==0)
				mDBIP="127.0.0.1";
		}
		else
		{
			dbtmp="0";
			mDBIP="";			
		}
						
		//write settings to file        	
        try
        {
           	// Set before writing, so OK still counts as accepted even if ip.txt cannot be created.
           	mOkClick=true;
           	
		    PrintStream out = new PrintStream(new FileOutputStream("ip.txt"));
		   	out.println(tmp+":"+mIP+":"+mIP_B);
		   	out.println(dbtmp+":"+mDBIP);
		   	
		   	out.close();
       	} 
		catch (FileNotFoundException err) 
		{
			// A failure to open the file is only printed; the dialog still closes with the values
			// kept in memory.
			err.printStackTrace();
       	}
       	        
    	dispose();	
	}
	
	public String getIP()
	{
		return mIP;	
	}
	
	public String getIP_B()
	{
		return mIP_B;	
	}
	
	//得到数据库服务器地址
	public String getDBServerIP()
	{
		return mDBIP;
	}
	
	//取消
	void cancel_button_actionPerformed(ActionEvent e)
	{
		//需要退出应用程序
		System.exit(0);
	}	
}
