/*
 * Runs a SCADA operator client, as an applet or from main(). It connects to a primary server (A)
 * and an optional backup (B), loads the HMI configuration over HTTP or from local files, opens a
 * history database, and builds the menu. The call order is setRunMethod, setParentFrame, init,
 * then start. init resolves server addresses and calls createServerConnect, which loads the
 * configuration and history DB and falls back to B. It then creates one ClientDB/ScadaObj pair per
 * server, picks the active pair and ends in jbInit. start launches the failover loop in run(),
 * which swaps the shared mServerIP, mDB and mScadaObj between the A and B pairs.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import velsalio.ClientDB;
import velsalio.ScadaObj;

/**
 * Runnable so that check_thread can execute run(), the A/B failover loop.
 */
public class PowerView extends JApplet implements Runnable {
	/**
	 * Set to true only by main(); it makes getParameter read JVM system properties instead of
	 * applet parameters.
	 */
	private boolean isStandalone = false;

	private double mScreenWidth;

	private double mScreenHeight;

	public PowerViewMenu menu;

	public PowerViewMenu menu_A, menu_B;

	public HashMap mWinMap, mCurrentWinMap;

	public Vector mlstSystemWin;

	public HashMap mNavWinMap;

	String mServerIP, mServerPort, mServerIP_A, mServerIP_B;

	/**
	 * Holds up to 128 addresses of the local host, filled by init(); slots never filled stay null
	 * and are still scanned by isClient.
	 */
	String mClientIP[];

	String mServerName = "";

	String mProjectPath;

	URL mURL, mSystemURL;

	PowerViewODB mODB;

	ScadaObj mScadaObj;

	ClientDB mDB;

	/**
	 * One ClientDB per server; mDB points at whichever one is active, and mDBB exists only when
	 * mBackupFlag is set.
	 */
	ClientDB mDBA, mDBB;

	/**
	 * Each ScadaObj is bound to the ClientDB of the same letter; mScadaObj points at the active
	 * one.
	 */
	ScadaObj mScadaObjA, mScadaObjB;

	PowerViewDB mMysqlDB;

	PowerViewDB mMysqlDB_Local;

	String mMysqlDB_IP;

	PowerViewHDataThread mHDataThread;

	PowerViewAlarmThread mAlarmThread;

	PowerViewAlarmGroup mAlarmGroupManage;

	boolean mAutoShowAlarmFlag = true;

	cRealAlarm mSystemAlarmWin;

	cHisAlarm mSystemHisAlarmWin;

	String mCurrentUser = "";

	/**
	 * Set to the matched client address in createServerConnect; jbInit appends a space before
	 * writing it to the IP login point.
	 */
	String mCurrentIP = "";

	long mCurrentUserLevel = -1;

	boolean mUseFlag;

	boolean mLocalRunFlag = false;

	int mRunWinWidth, mRunWinHeight;

	boolean mVkbFlag;

	boolean mLocalDBFlag;

	Vector mLocalUser, mlstInitWin;

	int mCurrentLocalUserID;

	boolean mSingleLogin = true;

	boolean mControlFlag = true;

	String mUserLoginPoint;

	String mIPLoginPoint;

	String mLastEventPoint;

	Frame mParentFrame;

	winSplashScreen mSplashScreen;

	int mFlashFast, mFlashMid, mFlashLow;

	/**
	 * Type 1 or 3 runs locally on loopback, and type 2 asks for server addresses in a dialog. Any
	 * other type uses the applet code base host with port 2813.
	 */
	int mRunType;

	/**
	 * Read only for run type 3; mode 2 fetches the configuration over HTTP from the config station
	 * instead of local files.
	 */
	int mRunningMode = 0;

	/**
	 * Created once in the constructor; a Thread can be started only once, so startScadaCheck must
	 * not run twice.
	 */
	public Thread check_thread;

	public boolean mBackupFlag = false;

	public String mSystemError; // 错误信息

	static {
		// Applied once when the class loads; any failure is ignored and the default look and feel
		// stays.
		try {
			UIManager.setLookAndFeel(UIManager
					.getCrossPlatformLookAndFeelClassName());
		} catch (Exception evt) {
		}
	}

	/**
	 * In applet mode the applet parameter is used when present; otherwise def is returned.
	 */
	public String getParameter(String key, String def) {
		return isStandalone ? System.getProperty(key, def) : (getParameter(key) != null ? getParameter(key)
				: def);
	}

	public double getScreenWidth() {
		return mScreenWidth;
	}

	public double getScreenHeight() {
		return mScreenHeight;
	}

	// Construct the applet
	public PowerView() {
		// These defaults hold until init(); the screen size is replaced by the real one and port
		// 2812 remains for the dialog and local modes.
		mScreenWidth = 1024;
		mScreenHeight = 768;
		mServerPort = "2812";
		mServerIP = "127.0.0.1";
		mServerIP_A = mServerIP;
		mServerIP_B = mServerIP;
		mClientIP = new String[128];
		mMysqlDB_IP = "127.0.0.1";
		mURL = null;

		mScadaObj = null;
		mDB = null;
		mMysqlDB = null;
		mODB = null;
		mUseFlag = false;

		mWinMap = new HashMap();
		mCurrentWinMap = new HashMap();
		mNavWinMap = new HashMap();
		mlstSystemWin = new Vector();

		check_thread = new Thread(this);
		mAlarmThread = new PowerViewAlarmThread();
	}

	/**
	 * Must run before init(), which branches on mRunType and mLocalRunFlag; local types also clear
	 * mBackupFlag so no failover thread starts.
	 */
	public void setRunMethod(int nType) {
		mRunType = nType;

		if (nType == 1 || nType == 3) {
			mLocalRunFlag = true;
			mBackupFlag = false;
		} else {
			mLocalRunFlag = false;
		}

		if (nType == 3) { // 获取当前的运行环境
			mRunningMode = PowerViewUtil.getRunningMode();
		}
	}

	/**
	 * Walks up the container chain to the first Frame, hides it and returns it, or returns null if
	 * no Frame encloses the applet. In standalone mode this hides the JFrame that main() shows
	 * again later.
	 */
	private Frame findParentFrame() {
		Component c = getParent();
		while (true) {
			if (c instanceof Frame) {
				c.hide();
				return (Frame) c;
			} else if (c == null) {
				return null;
			} else {
				c = c.getParent();
			}
		}
	}

	public void setParentFrame(Frame parent) {
		mParentFrame = parent;
	}

	// Initialize the applet
	public void init() {
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();

		// The real screen size replaces the 1024x768 defaults and is used to centre the connect
		// dialog.
		mScreenWidth = size.getWidth();
		mScreenHeight = size.getHeight();

		if (!mLocalRunFlag) {
			if (mRunType == 2) {
				String sValue = "";

				cServerConnect conWin = new cServerConnect();
				conWin.readIP();
				conWin
						.setLocation((int) (getScreenWidth() / 2 - conWin
								.getWidth() / 2), (int) (getScreenHeight() / 2 - conWin
								.getHeight() / 2));

				conWin.show();
				// If the dialog was not confirmed, the process ends here.
				if (conWin.mOkClick == false) {
					System.exit(0);
				}

				sValue = conWin.getIP();
				// An entry of three characters or fewer is ignored and the loopback default stays.
				if (sValue != null && sValue.length() > 3) {
					mServerIP_A = sValue;
					mServerIP = sValue;
				}

				// A second address enables the backup server and later the failover thread.
				if (conWin.mDoubleFlag) {
					sValue = conWin.getIP_B();
					if (sValue != null && sValue.length() > 3) {
						mServerIP_B = sValue;
						mBackupFlag = true;
					}
				}

				if (conWin.mDBFlag) {
					mMysqlDB_IP = conWin.getDBServerIP();
				}
			} else {
				mServerPort = "2813";
				mServerIP = getCodeBase().getHost();
			}

			// 获取本地所有的IP地址
			InetAddress[] temp;

			try {
				// Only the first 128 addresses are kept; if the host name cannot be resolved the
				// process exits.
				temp = InetAddress.getAllByName(InetAddress.getLocalHost()
						.getHostName());
				for (int i = 0; i < temp.length; i++) {
					if (i < 128)
						mClientIP[i] = temp[i].getHostAddress();
				}
			} catch (UnknownHostException e) {
				e.printStackTrace();
				System.exit(0);
				return;
			}

			mParentFrame = findParentFrame();
		} else {
			mServerIP = "127.0.0.1";
		}

		// A is redefined as the server actually chosen, so the later comparison against
		// mServerIP_A selects the right pair.
		mServerIP_A = mServerIP;

		String szFile = "/splash.jpg";
		mSplashScreen = new winSplashScreen(szFile);

		mSplashScreen.open(30000);

		// Connect to Server
		if (!createServerConnect(mServerIP)) {

			String mszMsg1 = "连接DAP服务器失败 : " + mSystemError;

			if (mBackupFlag) {
				if (!createServerConnect(mServerIP_B)) {
					JOptionPane.showMessageDialog(null, mszMsg1, "",
							JOptionPane.WARNING_MESSAGE, null);
					System.exit(0);
				} else {
					mServerIP = mServerIP_B;
				}
			} else {
				JOptionPane.showMessageDialog(null, mszMsg1, "",
						JOptionPane.WARNING_MESSAGE, null);
				System.exit(0);
			}
		}

		// Only the first init creates the ClientDB objects; B is built only with a backup.
		if (mDB == null) { // 连接服务器
			mDBA = new ClientDB(512);
			mDBA.SetServerIP(mServerIP_A);

			if (mBackupFlag) {
				mDBB = new ClientDB(512);
				mDBB.SetServerIP(mServerIP_B);
			}
		}

		// Each ScadaObj is given its ClientDB and its server address and port before Start().
		if (mScadaObj == null) {
			mScadaObjA = new ScadaObj();
			boolean bRet = false;
			if (mScadaObjA != null) {
				mScadaObjA.SetDB(mDBA);
				mScadaObjA.SetNetworkConfig(mServerIP_A, mServerPort);
				mScadaObjA.Start();
				bRet = true;
			}

			if (mBackupFlag) {
				mScadaObjB = new ScadaObj();
				if (mScadaObjB != null) {
					mScadaObjB.SetDB(mDBB);
					mScadaObjB.SetNetworkConfig(mServerIP_B, mServerPort);
					mScadaObjB.Start();
					bRet = true;
				}
			}

			if (!bRet) {
				String mszMsg = "连接实时数据库失败 ：";

				JOptionPane.showMessageDialog(null, mszMsg, "",
						JOptionPane.INFORMATION_MESSAGE, null);

				mScadaObjB = null;
				System.exit(0);
			}
		}

		System.out.println("Start SCADA");

		// 检查是否双机
		if (mServerIP.equalsIgnoreCase(mServerIP_A)) {
			mDB = mDBA;
			mScadaObj = mScadaObjA;
		} else {
			mDB = mDBB;
			mScadaObj = mScadaObjB;
		}

		// 获取实时数据
		
		recoveryFromDB();
		
		//设置数据库
		mDB.SetHistoryDB(mMysqlDB);
		// The two databases are linked both ways; run() repeats this pair after every switch.
		mMysqlDB.setRealDB(mDB);

		// 正式运行 显示画面
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
	}

	// Component initialization
	private void jbInit() throws Exception {
		// The applet keeps a fixed size; the frame is sized later from mRunWinWidth and
		// mRunWinHeight.
		this.setSize(new Dimension(1024, 768));
		this.getContentPane().setLayout(new BorderLayout());

		// Local runs grant access to every HMI object; remote runs grant it only through the
		// client address match in createServerConnect.
		if (mLocalRunFlag) {
			for (int i = 0; i < mODB.mHMIObjects.size(); i++) {
				cHMIObject tempObj = (cHMIObject) mODB.mHMIObjects.get(i);
				if (tempObj != null) {
					tempObj.setAccessFlag(true);
				}
			}
		}

		// An RSID of -1 or 0, or a missing HMI object, ends the process after a message.
		int mRSID = mODB.getCurrentRSID();
		if (mRSID == -1) {
			PopMessage("未授权!");
			System.exit(0);
		}

		if (mRSID == 0) {
			PopMessage("HMI配置为空!");
			System.exit(0);
		}

		cHMIObject tempObj = mODB.getHMIObject(mRSID);
		if (tempObj == null) {
			PopMessage("HMI对象不存在!");
			System.exit(0);
		}

		// 初始化变量
		mRunWinWidth = tempObj.mRunWinWidth;
		mRunWinHeight = tempObj.mRunWinHeight;

		mVkbFlag = tempObj.mVkbFlag;
		mLocalDBFlag = tempObj.mLocalDBFlag;
		mlstInitWin = tempObj.mlstInitWin;
		mSingleLogin = tempObj.mSingleLogin;

		mFlashFast = tempObj.mFlashFast;
		mFlashMid = tempObj.mFlashMid;
		mFlashLow = tempObj.mFlashLow;
		mUserLoginPoint = tempObj.mLoginUser;

		mLastEventPoint = tempObj.mLastEventPt;

		mAutoShowAlarmFlag = tempObj.mAutoShowAlarmFlag;

		mCurrentIP += ' ';

		// 检查历史数据库
		if (mLocalDBFlag) {
			mMysqlDB_Local = new PowerViewDB(mMysqlDB_IP);
			mMysqlDB_Local.setLocalDB(true);

			if (mMysqlDB_Local.StartDB() && mMysqlDB_Local.createEventTables()) {
				mMysqlDB_Local.setRealDB(mDB);
			} else {
				String mszMsg = "连接历史数据库失败 ：" + mMysqlDB_IP + mMysqlDB_Local.mMessage;

				JOptionPane.showMessageDialog(null, mszMsg, "",
						JOptionPane.INFORMATION_MESSAGE, null);

				mMysqlDB_Local.StopDB();
				mMysqlDB_Local = null;
			}

			mHDataThread = new PowerViewHDataThread();
			mHDataThread.setMainView(this);
			mHDataThread.startThread();
		}

		// Writes the client address (remote only) and the not-logged-in text to their login
		// points, both with type code 6.
		if (mScadaObj != null) {
			if (!mLocalRunFlag) {
				mScadaObj.RemoteSet(mIPLoginPoint,
						6, mCurrentIP);
			}
			mScadaObj.RemoteSet(mUserLoginPoint, 6,
					"用户未登录 ");
		}

		// 创建菜单
		menu = new PowerViewMenu();
		if (mRunType == 3 && mRunningMode != 2) {
			mProjectPath = mURL.toString();
			menu.setURL(mODB.getURL(), mODB.getActiveArea());
		} else {
			mProjectPath = mURL.toString() + "config/config"
					+ String.valueOf(mODB.getActiveArea());
			menu.setURL(mODB.getURL(), mODB.getActiveArea());
		}

		menu.setRunID(mRSID);
		menu.setMainWin(this);
		mAlarmThread.setMainWin(this);
		menu.setAlarmThread(mAlarmThread);
		menu.createTree();

		// mUseFlag marks initialisation as complete; the splash screen opened in init closes here.
		this.setVisible(false);

		mUseFlag = true;

		mSplashScreen.close();
	}
	
	/**
	 * Copies every stored status record from the history DB into the real-time ClientDB; null
	 * entries are skipped, and nothing happens without a history DB.
	 */
	public void recoveryFromDB(){
		if(mMysqlDB==null)
			return;
		
		HashMap dataMap = mMysqlDB.getAllSTSData();
		
		Iterator iter = dataMap.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry entry = (Map.Entry) iter.next();
			ptsts data = (ptsts)entry.getValue();
			if(data==null)
				continue;
			mDB.setEngValue(data.m_nID, data.m_nValueType, data.m_szStatus, data.m_szDate, data.m_szTime);
		}
	}

	// Start the applet
	public void start() {
		System.out.println("Applet Start");

		startScadaCheck(); // 启动SCADA CHECK

		// 启动报警线程
		mAlarmThread.startThread();
	}

	// Stop the applet
	public void stop() {
	}

	// Destroy the applet
	public void destroy() {
	}

	// Get Applet information
	public String getAppletInfo() {
		return "Applet Information";
	}

	// Get parameter info
	public String[][] getParameterInfo() {
		return null;
	}

	/**
	 * Every 3 seconds compares the connection state of both servers. With both up it marks both
	 * CPU points as 1 and reads DAP.PSD13 from the active DB; any value other than 1 swaps to the
	 * other pair without reloading the configuration. With only one server up, the loop reconnects
	 * to it through createServerConnect and retries on failure. With both down, nothing changes.
	 */
	public void run() { // Backup SCADA
		while (true) {
			try {
				// mScadaObjB is dereferenced without a check; the thread is started only when
				// mBackupFlag is set, which is also when B exists.
				if (mScadaObjA.IsConnected() && mScadaObjB.IsConnected()) {
					int nValue = 0;

					setConnectStatus(0, 1);
					setConnectStatus(1, 1);

					if (mDB != null) {
						String szValue;
						szValue = mDB.GetValueNoTrans("DAP.PSD13").toString();

						try {
							nValue = Integer.parseInt(szValue);
						} catch (java.lang.NumberFormatException e) {
							// A non-numeric value skips this pass and retries after 3 seconds.
							Thread.sleep(3000);
							continue;
						}

						if (nValue != 1) {
							if (mServerIP.equalsIgnoreCase(mServerIP_A)) {
								System.out
										.println("A B is on-line, Swtich to B...");
								mServerIP = mServerIP_B;
								mScadaObj = mScadaObjB;
								mDB = mDBB;
								mDB.SetHistoryDB(mMysqlDB);
								mMysqlDB.setRealDB(mDB);
							} else {
								System.out
										.println("A B is on-line, Swtich to A...");
								mServerIP = mServerIP_A;
								mScadaObj = mScadaObjA;
								mDB = mDBA;
								mDB.SetHistoryDB(mMysqlDB);
								mMysqlDB.setRealDB(mDB);
							}
						}
					}
				} else if (!mScadaObjA.IsConnected() && mScadaObjB.IsConnected()) {
					// Already on B, so only the status points are refreshed.
					if (mServerIP.equalsIgnoreCase(mServerIP_B)) {
						this.setConnectStatus(1, 1);
						this.setConnectStatus(0, 0);
						Thread.sleep(3000);
						continue;
					}

					System.out.println("A is off-line.., Switch to B Current IP="
							+ mServerIP);

					// Reloads the configuration and history DB from B before switching the active
					// pair.
					if (!createServerConnect(mServerIP_B)) {
						Thread.sleep(3000);
						continue;
					}

					System.out.println("Switch to B is OK");

					mServerIP = mServerIP_B;
					mScadaObj = mScadaObjB;
					mDB = mDBB;

					mDB.SetHistoryDB(mMysqlDB);
					mMysqlDB.setRealDB(mDB);

					this.setConnectStatus(1, 1);
					this.setConnectStatus(0, 0);
				} else if (mScadaObjA.IsConnected() && !mScadaObjB.IsConnected()) {
					if (mServerIP.equalsIgnoreCase(mServerIP_A)) {
						this.setConnectStatus(1, 0);
						this.setConnectStatus(0, 1);
						Thread.sleep(3000);
						continue;
					}

					System.out.println("B is off-line.., Switch to A, Current IP="
							+ mServerIP);

					if (!createServerConnect(mServerIP_A)) {
						Thread.sleep(3000);
						continue;
					}

					System.out.println("Switch to A is OK");
					mServerIP = mServerIP_A;
					mScadaObj = mScadaObjA;
					mDB = mDBA;
					mDB.SetHistoryDB(mMysqlDB);
					mMysqlDB.setRealDB(mDB);

					this.setConnectStatus(1, 0);
					this.setConnectStatus(0, 1);
				}

				Thread.sleep(3000);
			} catch (java.lang.InterruptedException e) {
				System.out.println(e);
			}
		}

	}

	public void startScadaCheck() {
		if (mBackupFlag) {
			check_thread.start();
		}
	}

	/**
	 * nCPUID 0 selects point A and any other value selects B. The point is written, with type code
	 * 4, only when its value differs from action. A non-numeric current value writes nothing.
	 */
	public void setConnectStatus(int nCPUID, int action) {
		if (mScadaObj == null)
			return;

		String szCPUPoint_A = "DAP.PSD16379";
		String szCPUPoint_B = "DAP.PSD16380";

		if (nCPUID == 0) {
			String szValue;
			szValue = mDB.GetValueNoTrans(szCPUPoint_A).toString();

			int nValue = -1;

			try {
				nValue = Integer.parseInt(szValue);
			} catch (java.lang.NumberFormatException e) {
				return;
			}

			if (nValue != action) {
				mScadaObj.RemoteSet(szCPUPoint_A,
						4, new Integer(action)
								.toString());
			}
		} else {
			String szValue;
			szValue = mDB.GetValueNoTrans(szCPUPoint_B).toString();

			int nValue = -1;

			try {
				nValue = Integer.parseInt(szValue);
			} catch (java.lang.NumberFormatException e) {
				return;
			}

			if (nValue != action) {
				mScadaObj.RemoteSet(szCPUPoint_B,
						4, new Integer(action)
								.toString());
			}
		}
	}

	/**
	 * Builds mURL and mSystemURL, loads the configuration into a new mODB and matches this host
	 * against each HMI object's client list. It then replaces mHistoryDB with one opened at the
	 * configured address or at ip. It returns false with mSystemError set when the configuration
	 * or history DB fails.
	 */
	public boolean createServerConnect(String ip) {
		if (mRunType != 3) {
			try {
				// Non-type-3 runs fetch resources over HTTP on port 2880 of the given server.
				mURL = new URL("http://" + ip + ":2880/");
				mSystemURL = mURL;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			try {
				if (mRunningMode != 2) {
					// Create File Object
					String szPath = PowerViewUtil.getWinProjectPath();
					File f = new File(szPath);
					mURL = f.toURL();

					String szSystemPath = PowerViewUtil.getWinSystemPath();
					f = new File(szSystemPath);
					mSystemURL = f.toURL();

				} else {
					String szIP = PowerViewUtil.getConfigStationIP();
					mURL = new URL("http://" + szIP + ":2880/");
					mSystemURL = mURL;
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
				return false;
			}
		}

		// On a failed Start, mODB is left null.
		mODB = null;
		mODB = new PowerViewODB(mURL);

		if (!mODB.Start(mRunType, mRunningMode)) {
			mSystemError = "访问的HMI资源文件为空!";
			mSystemError += " [" + mODB.mErrorMsg + "]\n";
			mSystemError += "导致该错误的原因有可能是:\n 1. 网络未连接\n 2. HTTP服务器工作不正常\n 3. 工程文件下载到装置时出错\n";

			mODB = null;
			return false;
		}

		// The previous history DB is closed only after the configuration loaded; if the new one
		// then fails, mMysqlDB stays null.
		if (mMysqlDB != null) {
			mMysqlDB.StopDB();
			mMysqlDB = null;
		}

		// 获取客户的特性
		if (mODB != null && mLocalRunFlag == false) {
			for (int i = 0; i < mODB.mHMIObjects.size(); i++) {
				cHMIObject tempObj = (cHMIObject) mODB.mHMIObjects.get(i);
				if (tempObj != null) {
					// The break ends only the client scan of this HMI object. Every object with a
					// matching client gets access, and the last match sets the control flag, IP
					// login point and current address.
					for (int j = 0; j < tempObj.mClientProp.size(); j++) {
						cClientObj client = (cClientObj) tempObj.mClientProp
								.get(j);

						String ip1 = client.mClientIP;

						if (isClient(ip1)) {
							tempObj.setAccessFlag(true);
							this.mControlFlag = client.mControlFlag;
							this.mIPLoginPoint = client.mPoint;
							this.mCurrentIP = ip1;
							break;
						}
					}
				}
			}
		}

		int mRSID = mODB.getCurrentRSID();
		if (mRSID == -1) {
			PopMessage("未授权!");
			System.exit(0);
		}

		if (mRSID == 0) {
			PopMessage("HMI配置为空!");
			System.exit(0);
		}

		cHMIObject tempObj = mODB.getHMIObject(mRSID);
		
		//历史数据库IP地址，如果不为空，则默认需要连接至此，otherwise
		//连接到默认的ip上面
		String mHdbip = tempObj.getHDBIP();
		// A null or empty history DB address falls back to the server address passed in.
		if(tempObj.getHDBIP() == null || "".equals(tempObj.getHDBIP())){
			mHdbip = "";
		}
		System.out.println(mHdbip);
		if(mHdbip == null || mHdbip.equals("")){
			mMysqlDB = new PowerViewDB(ip);
		}else{
			mHdbip = tempObj.getHDBIP();
			mMysqlDB = new PowerViewDB(mHdbip);
		}
		

		if (!mMysqlDB.StartDB() || mMysqlDB.getDataToLocal() == false) {
			mSystemError = "连接历史数据库出错! [" + ip + "]\n";
			mSystemError += "导致该错误的原因有可能是:\n 1. 数据库服务未启动";

			mMysqlDB.StopDB();
			mMysqlDB = null;
			return false;
		}

		mProjectPath = mURL.toString() + "config/config"
				+ String.valueOf(mODB.getActiveArea());

		// The menu exists only after jbInit, so this applies to reconnections from run(), not to
		// the first connect.
		if (menu != null) {
			menu.setURL(mODB.getURL(), mODB.getActiveArea());
			menu.resetMenuFilePath();
		}

		return true;
	}

	/**
	 * Standalone entry point that uses run type 2, so init shows the server address dialog.
	 */
	public static void main(String[] args) {
		PowerView applet = new PowerView();

		Font font = new Font("宋体", 0, 14);
		javax.swing.UIManager.put("Label.font", font);
		javax.swing.UIManager.put("Button.font", font);

		applet.isStandalone = true;
		applet.setRunMethod(2);

		JFrame frame = new JFrame();
		System.out.println(Runtime.getRuntime().totalMemory());
		// EXIT_ON_CLOSE == 3
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setUndecorated(false);
		frame.setTitle("DAPViewer");
		frame.getContentPane().add(applet, BorderLayout.CENTER);

		// This replaces EXIT_ON_CLOSE, so the close button does not end the process.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void WindowClosing(WindowEvent e) {

			}
		});

		applet.setParentFrame(frame);
		applet.init();

		// The run window size comes from the HMI object read in jbInit.
		frame.setSize(applet.mRunWinWidth, applet.mRunWinHeight);

		// The background image is loaded from the system URL; any failure is ignored and the frame
		// shows without it.
		String szFile = applet.mSystemURL.toString() + "images/dapviewer/main.jpg";

		try {
			ImageIcon back = new ImageIcon(new URL(szFile));

			if (back != null) {
				JLabel label = new JLabel(back);
				frame.getContentPane().add(label);
			}
		} catch (Exception e) {
		}

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize(); /* 屏幕尺寸 */
		// Centres the frame; for example, an 800x600 frame on a 1024x768 screen is placed at (112,
		// 84).
		frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame
				.getSize().height) / 2); /* 主窗体居中 */
		frame.setVisible(true);
		frame.toBack();
		applet.start();
	}

	public void PopMessage(String mMessage) {
		JOptionPane.showMessageDialog(this, mMessage);
	}

	/**
	 * A null or empty address is never a client; otherwise it is compared against all 128 slots,
	 * and null slots never match.
	 */
	public boolean isClient(String mIP) {
		boolean bRet = false;

		if (mIP == null || mIP.length() == 0) {
			return bRet;
		}

		for (int i = 0; i < 128; i++) {
			if (mIP.equals(mClientIP[i])) {
				bRet = true;
				break;
			}
		}

		return bRet;
	}

	/**
	 * userID must be numeric, since Integer.parseInt throws NumberFormatException otherwise; it
	 * matches only the current local user's ID.
	 */
	public boolean isLocalUser(String userID) {
		boolean bRet = false;

		if (userID == null || userID.length() == 0) {
			return bRet;
		}

		int id = Integer.parseInt(userID);
		if (id == mCurrentLocalUserID) {
			bRet = true;
		}

		return bRet;
	}
}
