/*
 * Holds the Chinese labels of a graph view's menu items: zoom out and in, original size and
 * position, print, navigator, report time, flash clearing, alarm acknowledgement, login and exit.
 */
package powerview;

class DAPGraphKeys
{
	public static final String MENU_GRAPH_ZOOMOUT = "缩小";
	public static final String MENU_GRAPH_ZOOMIN = "放大";
	public static final String MENU_GRAPH_ORIGINSCALE = "原始尺寸";
	public static final String MENU_GRAPH_ORIGINPOS = "原始位置";
	public static final String MENU_GRAPH_PRINT = "打印";
	public static final String MENU_GRAPH_EYE = "导航图";
	public static final String MENU_GRAPH_REPORT = "设置报表时间";
	/**
	 * Clears flashing on the picture, while MENU_GRAPH_ALARM1 acknowledges all alarms.
	 */
	public static final String MENU_GRAPH_ALARM = "画面清闪";
	public static final String MENU_GRAPH_ALARM1 = "总告警确认";
	public static final String MENU_GRAPH_LOGIN = "用户登录";
	public static final String MENU_GRAPH_QUIT = "系统退出";
}
