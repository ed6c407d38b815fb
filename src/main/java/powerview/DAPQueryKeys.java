/*
 * Holds the Chinese query field labels: station, device, bay name, group, event type, start, end
 * and all.
 */
package powerview;

class DAPQueryKeys
{
	public static final String QUERY_KEY_STATION = "站名";
	public static final String QUERY_KEY_DEVICE = "设备";
	/**
	 * Same text as DAPTableKeys.MESSAGE_KEY_2.
	 */
	public static final String QUERY_KEY_BAY = "间隔名";
	public static final String QUERY_KEY_GROUP = "组";
	public static final String QUERY_KEY_EVENT = "事件类型";
	public static final String QUERY_KEY_START = "开始";
	public static final String QUERY_KEY_END = "结束";
	public static final String QUERY_KEY_ALL = "所有";
}
