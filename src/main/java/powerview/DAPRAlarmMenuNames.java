/*
 * Holds four alarm menu labels: acknowledge, group acknowledge, acknowledge all, and clear alarm.
 */
package powerview;

class DAPRAlarmMenuNames
{
	public static final String MESSAGE_MENU_NAME1 = "确认";
	public static final String MESSAGE_MENU_NAME2 = "组确认";
	public static final String MESSAGE_MENU_NAME3 = "全部确认";
	public static final String MESSAGE_MENU_NAME4 = "告警清除";
}
