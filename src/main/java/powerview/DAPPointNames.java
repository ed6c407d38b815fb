/*
 * Holds the Chinese names of the point types: virtual information, telemetry, telesignal,
 * accumulator, parameter, remote-control and event points, plus an entry naming all points.
 */
package powerview;

class DAPPointNames
{
	public static final String POINT_PSD_NAME = "虚拟信息点";
	public static final String POINT_AI_NAME = "遥测点";
	public static final String POINT_DI_NAME = "遥信点";
	public static final String POINT_CI_NAME = "累积量点";
	public static final String POINT_AO_NAME = "参数点";
	public static final String POINT_DO_NAME = "遥控点";
	public static final String POINT_EVENT_NAME = "事件点";
	public static final String POINT_ALL_NAME = "所有点";
}
