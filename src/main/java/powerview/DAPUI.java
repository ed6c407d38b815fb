/*
 * Holds the program's fixed Chinese display text as static string constants, grouped by screen:
 * the DAP server connection, login with operator and supervisor fields, control confirmations and
 * buttons, alarm statistics, manual value entry, alarm acknowledgement, user management, history
 * database cleanup, the daily report and the alarm window titles. The class has no state or
 * methods. Each field is a compile-time constant, so Java inlines it into the classes that read
 * it, and a changed text needs those classes recompiled too.
 */
package powerview;

class DAPUI
{
	/**
	 * Texts for the connection dialog: the title, labels for the primary and standby host
	 * addresses, the single or dual machine run modes and the local database save option.
	 */
	public static final String CONNECT_TITLE = "连接DAP服务器";
	public static final String CONNECT_A = "主机IP地址";
	public static final String CONNECT_B = "备机IP地址";
	public static final String CONNECT_SINGLE = "单机运行";
	public static final String CONNECT_DOUBLE = "双机运行";
	public static final String CONNECT_WAY = "运行方式";
	public static final String DB_WAY = "数据库保存";
	public static final String CONNECT_DB = "本地数据库地址";
	public static final String CONNECT_DB_BUTTON = "本地数据库保存";
	/**
	 * MYSQL_FAILED and SCADA_FAILED end with a space and a full-width colon, so an error detail
	 * concatenated after them follows the colon. ODB_FAILED has no such separator.
	 */
	public static final String ODB_FAILED = "连接DAP服务器失败";
	public static final String MYSQL_FAILED = "连接历史数据库失败 ：";
	public static final String SCADA_FAILED = "连接实时数据库失败 ：";
	public static final String LOGIN_TITLE = "用户登录";
	public static final String USER = "用户名";
	public static final String PASS = "密码";
	/**
	 * Separate name, user and password labels for the operator role and the supervisor role.
	 */
	public static final String OPERATOR_NAME = "操作员";
	public static final String OPERATOR_USER = "操作员用户名";
	public static final String OPERATOR_PASS = "操作员密码";
	public static final String SUPERVISOR_NAME = "监护员";
	public static final String SUPERVISOR_USER = "监护员用户名";
	public static final String SUPERVISOR_PASS = "监护员密码";
	/**
	 * BUTTON_OK, BUTTON_CANCEL and BUTTON_QUIT share their text with ALARM_ACK_OK,
	 * ALARM_ACK_CANCEL, QUIT_BUTTON and DBSET_CLOSE. Each is still a separate constant, so
	 * changing one leaves its twins as they were.
	 */
	public static final String BUTTON_OK = "确定";
	public static final String BUTTON_CANCEL = "取消";
	public static final String BUTTON_PRINT = "打印";
	public static final String BUTTON_QUIT = "退出";
	/**
	 * Each confirmation prefix ends with a space, so text appended to it stays separated.
	 * NORMAL_CONFIRM is the form without a verb.
	 */
	public static final String SELECT_CONFIRM="你确定选择 ";
	public static final String CANCEL_CONFIRM="你确定取消 ";
	public static final String EXCUTE_CONFIRM="你确定执行 ";
	public static final String DIRECT_CONFIRM="你确定直接执行 ";
	public static final String NORMAL_CONFIRM="你确定 ";
	
	
	public static final String LOGIN_TIP="请先登录!";
	public static final String CONTROL_TIP="控制未授权！";
	public static final String MONITOR_LOGIN="监护员确认";
	
	
	/**
	 * Labels for the control panel columns. BAY_LABEL has the same text as MANUAL_BAY.
	 * COMMENT_LABEL has the same text as MANUAL_COMMENT, ALARM_ACK_DESCRIPTION and
	 * USERSET_COMMENT.
	 */
	public static final String STATION_LABEL="站名";
	public static final String BAY_LABEL="间隔";
	public static final String GROUP_LABEL="组名";
	public static final String COMMENT_LABEL="描述";
	public static final String STATE_LABEL="状态";
	public static final String CONTROL_LABEL="控制";
	public static final String QUIT_BUTTON="退出";
	public static final String SELECT_BUTTON="选择";
	/**
	 * CANCEL_BUTTON uses a different word from BUTTON_CANCEL, so the two constants are not
	 * interchangeable.
	 */
	public static final String CANCEL_BUTTON="撤消";
	public static final String EXCUTE_BUTTON="执行";
	public static final String STOP_BUTTON="急停";
	public static final String DIRECT_BUTTON="直接执行";
	public static final String LOCK_BUTTON="五防解锁";
	
	public static final String LOGIN_MSG="监护员请检查确认！";
	public static final String DEVICE_TITLE="设备通讯投退";
	/**
	 * Font family name of the Song typeface, used for rendering Chinese characters.
	 */
	public static final String FONT_NAME="宋体";
	/**
	 * Labels for alarm statistics. LIMIT_TEXT and EVENT_TEXT repeat the text of DBSET_ALARM and
	 * DBSET_SYS.
	 */
	public static final String SOE_TEXT="SOE";
	public static final String COS_TEXT="COS";
	public static final String LIMIT_TEXT="越限告警";
	public static final String EVENT_TEXT="系统事件";
	public static final String TOTAL_TEXT="总告警数";
	public static final String UNACK_TEXT="未确认数";
	public static final String STAT_TITLE="告警统计";
	public static final String IP_TITLE="DAP Server";
	public static final String IP_LABEL="请输入IP地址";
	/**
	 * Column headers for manual value entry.
	 */
	public static final String MANUAL_BAY="间隔";
	public static final String MANUAL_GROUP="组";
	public static final String MANUAL_COMMENT="描述";
	public static final String MANUAL_VALUE="值";
	public static final String MANUAL_QUALITY="品质";
	public static final String MANUAL_FLAG="标记";
	
	public static final String ALARM_ACK_GROUP="告警组";
	public static final String ALARM_ACK_OUTPUT="告警输出";
	public static final String ALARM_ACK_NOTE="备注";
	public static final String ALARM_ACK_DESCRIPTION="描述";
	public static final String ALARM_ACK_CANCEL="取消";
	public static final String ALARM_ACK_OK="确定";
	/**
	 * Labels for user management. USERSET_NAME and USERSET_PASS repeat the text of USER and PASS.
	 */
	public static final String USERSET_TITLE="用户管理";
	public static final String USERSET_NAME="用户名";
	public static final String USERSET_PASS="密码";
	public static final String USERSET_NEWPASS="新密码";
	public static final String USERSET_OLDPASS="旧密码";
	public static final String USERSET_CONFIRMPASS="确认新密码";
	public static final String USERSET_EMAIL="邮件";
	public static final String USERSET_PHONE="电话";
	public static final String USERSET_MOBILE="手机";
	public static final String USERSET_SMS="短信";
	public static final String USERSET_COMMENT="描述";
	/**
	 * Texts for managing the history database. DBSET_TITEL keeps its spelling as it stands.
	 */
	public static final String DBSET_WINTITLE = "历史数据库管理";
	public static final String DBSET_TITEL = "历史数据表列表";
	public static final String DBSET_REMOVEALL = "删除所有";
	public static final String DBSET_REMOVE = "删除";
	public static final String DBSET_CLOSE = "退出";
	public static final String DBSET_STARTTIME = "开始时间";
	public static final String DBSET_ENDTIME = "结束时间";
	public static final String DBSET_SYS = "系统事件";
	public static final String DBSET_ALARM = "越限告警";
	public static final String DBSET_HDATA = "历史模拟数据";
	public static final String DBSET_ALLTIME = "所有时间";
	/**
	 * Text for confirming and reporting a deletion. DBSET_CONFIRM has no trailing space or
	 * question mark.
	 */
	public static final String DBSET_CONFIRM = "你确定要删除所选的历史数据";
	public static final String DBSET_SUCCESS = "删除历史数据成功";
	
	/**
	 * Report headers for time and the aggregate columns.
	 */
	public static final String REPORT_TITLE = "日报表";
	public static final String REPORT_TIME = "时间";
	public static final String REPORT_SUM = "总和";
	public static final String REPORT_AVG = "平均值";
	public static final String REPORT_MAX = "最大值";
	public static final String REPORT_MIN = "最小值";
	
	/**
	 * Titles for the real-time and historical alarm windows.
	 */
	public static final String REALALARM_TITLE = "实时告警窗口";
	public static final String HISALARM_TITLE = "历史告警窗口";
}
