/*
 * Holds the window title and the Chinese errors for an unauthorised HMI, an empty HMI
 * configuration, or a missing HMI object.
 */
package powerview;

class DAPHMILogin
{
	public static final String MESSAGE_HMI_TITLE = "DAPViewer";
	public static final String MESSAGE_HMI_UNAUTHORIZED = "未授权!";
	public static final String MESSAGE_HMI_NULL = "HMI配置为空!";
	public static final String MESSAGE_HMI_NOTEXIST = "HMI对象不存在!";
}
