/*
 * Holds Chinese errors for an empty HMI resource and a failed history database connection, each
 * paired with a reason text whose \n escapes put each cause on its own numbered line.
 */
package powerview;

class DAPSystemErrorMsg
{
	public static final String HMI_ERROR = "访问的HMI资源文件为空!";
	public static final String HMI_REASON = "导致该错误的原因有可能是:\n 1. 网络未连接\n 2. HTTP服务器工作不正常\n 3. 工程文件下载到装置时出错\n";
	public static final String DB_ERROR = "连接历史数据库出错!";
	public static final String DB_REASON = "导致该错误的原因有可能是:\n 1. 数据库服务未启动";
}
