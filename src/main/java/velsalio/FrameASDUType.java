package velsalio;

/**
 * Type identifiers kept in the first char of an ASDU. Types named M_ are monitoring types below
 * 45. Those named C_ are commands from 45 up.
 */
class FrameASDUType
{
	/**
	 * 0 stands for a type that is not recognised.
	 */
	public static final int UNKOWN_ASDU_TYPE = 0	;//未知的ASDU类型

	//遥信
	public static final int M_SP_NA_1 = 1    ;//单点信息(短信息)
	public static final int M_DP_NA_1 = 3	;//双点信息(短信息)
	//遥测
	//遥测短信息，ARES,Telenostar支持M_ME_NB_1，EPRI770支持M_ME_NA_1
	public static final int M_ME_NA_1 = 9	;//测量值,归一化值(短信息)
	public static final int M_ME_NB_1 = 10	;//测量值,标度化值(短信息)
	public static final int M_ME_NC_1 = 13	;//测量值,短浮点数(短信息)
	public static final int M_ME_NE_1 = 22	;//测量值,规一化值,带品质描述词和瞬变状态(短信息S)
	public static final int M_MD_NA_1 = 24	;//Packed single-point information with status change detection短信息,EPRI支持
	public static final int M_ME_NF_1 = 25	;//测量值,短浮点数(短信息S)
	//遥信
	public static final int M_SP_TB_1 = 30	;//单点信息,带时标CP56Time2a
	public static final int M_DP_TB_1 = 31	;//双点信息,带时标
	public static final int M_SP_TC_1 = 32	;//单点信息,带相对时标CP24Time2a
	public static final int M_DP_TC_1 = 33	;//双点信息,带相对时标
	//遥测
	public static final int M_ME_TA_1 = 34	;//测量值,归一化值,带时标CP56Time2a
	public static final int M_ME_TB_1 = 35	;//测量值,标度化值,带时标
	public static final int M_ME_TC_1 = 36	;//测量值,短浮点数,带时标
	public static final int M_ME_TE_1 = 37	;//测量值,带相对时标CP24Time2a

	/**
	 * The command types start here at 45. Every value below is a C_ type.
	 */
	public static final int C_SC_NA_1 = 45	;//单点遥控(SCO Table67)
	public static final int C_RC_NA_1 = 47	;//单点调节
	public static final int C_TG_NA_1 = 48	;//定值设定

	public static final int C_PR_NC_1 = 52	;//读参数定值
	public static final int C_SE_NA_1 = 53	;//定值归一化
	public static final int C_SE_NB_1 = 54	;//定值标度化
	public static final int C_SE_NC_1 = 55	;//定值短浮点数
	public static final int C_SE_NE_1 = 56	;//测量值,规一化值,带品质描述词和瞬变状态（短信息S）
	public static final int C_SE_NF_1 = 57	;//测量值,短浮点数（短信息S）
	public static final int C_MS_NC_1 = 59	;//校时（不带时标）
	public static final int C_SE_MF_1 = 60	;//写参数文件

	public static final int C_IC_NA_1 = 100	;//总召唤
	public static final int C_RD_NA_1 = 102	;//读单个信息对象
	public static final int C_CS_NA_1 = 103	;//校时

}
