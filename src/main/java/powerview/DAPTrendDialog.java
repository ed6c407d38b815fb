/*
 * Holds the Chinese text of the trend chart menus and the time span dialog: series and span
 * settings, reset, add, delete and modify.
 */
package powerview;

class DAPTrendDialog
{
	public static final String TREND_MENU_SERIES = "曲线设置...";
	public static final String TREND_MENU_SPAN = "时间间隔...";
	public static final String TREND_MENU_RESET = "重设";

	public static final String TREND_DIALOG_TITLE = "设置时间间隔";
	public static final String TREND_DIALOG_LABEL = "小时";
	/**
	 * The span is given in hours (TREND_DIALOG_LABEL), so 87600 hours is 3650 days. This constant
	 * only states the range; it does not check it.
	 */
	public static final String TREND_MESSAGE_ERROR = "输入值的范围为 1 到 87600 !";
	public static final String TREND_MESSAGE_TIP = "提示";
	
	public static final String TREND_MENU_ADD = "新增";
	public static final String TREND_MENU_DEL = "删除";
	public static final String TREND_MENU_MOD = "修改";
}
