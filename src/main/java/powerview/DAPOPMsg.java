/*
 * Holds the Chinese status and error messages for operations: acknowledgement, login and logout,
 * select, execute and cancel results, unlocking, password changes, application launch, device
 * status and HMI access. Each is a fixed string with no format placeholder, so any message that
 * carries a name or value has to be built by joining strings.
 */
package powerview;

class DAPOPMsg
{
	/**
	 * These two end in full-width exclamation marks, while the login messages use half-width ones,
	 * so two texts that look alike may not be equal strings.
	 */
	public static final String CONFIRM_SUCCESS = "确认完毕！";
	public static final String COMFIRM_FAILED = "确认失败！";
	public static final String LOGIN_SUCCESS = "用户登录成功!";
	public static final String LOGOUT_SUCCESS = "用户登出成功!";
	public static final String LOGIN_FAILED = "登录失败!";
	public static final String LOGIN_ERROR_NAME = "";
	public static final String LOGIN_ERROR_PASS = "错误: 检查用户密码失败!";
	public static final String LOGIN_ERROR_PRIV = "错误: 检查用户权限失败!";
	public static final String LOGIN_ERROR_LEVEL = "错误: 检查用户操作级别失败!";
	/**
	 * The trailing space keeps this text apart from whatever is appended after it.
	 */
	public static final String LOGIN_NOUSER = "用户未登录 ";
	public static final String OPERATOR = "操作员";
	public static final String MONITOR = "监护员";
	public static final String SELECT_SUCCESS = "选择成功";
	public static final String SELECT_FAILED = "选择失败";
	public static final String EXCUTE_SUCCESS = "执行成功";
	public static final String EXCUTE_FAILED = "执行失败";
	public static final String CANCEL_SUCCESS = "撤消成功";
	public static final String CANCEL_FAILED = "撤消失败";
	/**
	 * The leading space keeps this text apart from whatever comes before it when joined.
	 */
	public static final String IED_SUCCESS = " 成功!";
	public static final String CHECK_STATUS = "等待状态返回...";
	public static final String LAUNCH_FAILED = "载入失败 ";
	/**
	 * Worded as a yes-or-no question.
	 */
	public static final String LAUNCH_BROWER = "你想浏览其它应用程序吗?";
	public static final String STATUS_UNKNOWN = "未知";
	public static final String STATUS_OFFLINE = "离线";
	public static final String LOCK_SUCCESS = "解锁成功";
	public static final String LOCK_FAILED = "解锁失败";
	public static final String USER_SUCCESS = "用户修改密码成功！";
	public static final String USER_FAILED = "密码不符，请重新输入！";
	public static final String USER_OLDPASS_FAILED = "输入旧密码不正确，请重新输入！";
	public static final String HMI_ERROR_PRIV = "没有访问该站场HMI的权限！";
}
