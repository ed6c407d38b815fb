/*
 * Cause-of-transmission codes to compare with FrameASDU.GetCOT, which yields the low six bits of
 * the reason char, so every value here fits in 0..63.
 */
package velsalio;

class FrameASDUTRReasonType{
	//传送原因
	public static final int ASDU_TR_NOT_USED = 0	;//未定义
	public static final int ASDU_TR_PER = 1	;//循环
	public static final int ASDU_TR_BACK = 2	;//背景扫描
	public static final int ASDU_TR_SPONT = 3	;//突发（自发）
	public static final int ASDU_TR_INIT = 4	;//初始化
	public static final int ASDU_TR_REQ = 5	;//请求或被请求
	public static final int ASDU_TR_ACT = 6	;//激活
	public static final int ASDU_TR_ACTCON = 7	;//激活确认
	public static final int ASDU_TR_DEACT = 8	;//停止激活
	public static final int ASDU_TR_DEACTCON = 9	;//停止激活的确认
	public static final int ASDU_TR_ACTTERM = 10	;//激活的结束
	public static final int ASDU_TR_RETREM = 11	;//远程命令引起的返送信息
	public static final int ASDU_TR_RETLOC = 12	;//当地命令引起的返送信息
	public static final int ASDU_TR_FILE = 13	;//文件传输
	/**
	 * Codes 14 to 19 and 21 to 43 have no constant here; 44 to 47 report an unknown type, cause,
	 * common address or object address.
	 */
	public static final int ASDU_TR_INTROGEN = 20	;//响应总召唤
	public static final int ASDU_TR_UNKNOW_TYPE = 44	;//未知的类型标识
	public static final int ASDU_TR_UNKNOW_REASON = 45	;//未知的传送原因
	public static final int ASDU_TR_UNKNOW_CMDADDR = 46	;//未知的应用服务数据单元的公共地址
	public static final int ASDU_TR_UNKNOW_POINT = 47	;//未知的信息对象地址

}
