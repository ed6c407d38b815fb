/*
 * Holds Chinese alarm message text: the virtual point label, alarm and alarm-return wording, the
 * alarm value caption, and manual or automatic acknowledgement.
 */
package powerview;

class DAPHAlarmMessage
{
	public static final String MESSAGE_POINTS = "系统虚拟点";
	public static final String MESSAGE_ALARM_RETURN = "告警返回";
	public static final String MESSAGE_ALARM = "告警";
	public static final String MESSAGE_RETURN_VALUE = "告警值";
	public static final String MESSAGE_ALARM_CONFIRM = "告警确认";
	public static final String MESSAGE_AUTO_CONFIRM = "系统自动确认";
}
