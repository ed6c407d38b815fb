/*
 * Holds the Chinese names of operator operations: control commands (remote, soft strap, raise and
 * lower, setting group, direct remote, analog set and output), device actions, tagging, window
 * actions and system commands.
 */
package powerview;

class DAPOPName
{
	public static final String REMOTE_CONTROL = "遥控";
	public static final String ACTIVE_CONTROL = "软压板投切";
	public static final String RAISE_CONTROL = "升降控制";
	public static final String GROUP_CONTROL = "定值组切换";
	public static final String ALARM_CONFIRM = "告警确认";
	public static final String DEVICE_ENABLE = "设备通讯投退";
	public static final String DEVICE_DISABLE = "设备通讯投退";
	public static final String DEVICE_RESET = "设备复归";
	public static final String TAG = "挂牌";
	public static final String UNTAG = "摘牌";
	public static final String MANUAL_FORCE = "人工置数";
	public static final String OPEN_WINDOW = "打开窗口";
	public static final String CLOSE_WINDOW = "关闭窗口";
	public static final String SYSTEM_CMD = "系统命令";
	public static final String SYSTEM_LOGIN = "登录";
	public static final String SYSTEM_LOGOUT = "登出";
	public static final String SYSTEM_EXIT = "退出";
	public static final String SYSTEM_SWITCH = "主备切换";
	/**
	 * The Latin letters inside this string stay as written.
	 */
	public static final String SYSTEM_REBOOT = "重启 DCM";
	public static final String SYSTEM_LAUNCH = "载入应用程序";
	/**
	 * SYSTEM_CLEAR and Qingflash_CLEAR1 differ only in word order, so they are not equal strings.
	 */
	public static final String SYSTEM_CLEAR = "告警总确认";
	public static final String Qingflash_CLEAR = "画面清闪确认";
	/**
	 * Same text as DAPGraphKeys.MENU_GRAPH_ALARM1.
	 */
	public static final String Qingflash_CLEAR1 = "总告警确认";
	public static final String SYSTEM_USER = "用户管理";
	public static final String SYSTEM_DB = "历史数据库管理";
	public static final String SYSTEM_HMI = "加载HMI";
	public static final String DIRECT_RT = "直接遥控";
	public static final String REMOTE_SET = "设置模拟量";
	public static final String ANALOG_OUTPUT = "模拟量输出";
}
