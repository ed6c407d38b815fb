/*
 * Integer command codes: remote control, adjust, reset, lock, call, set and freeze at 0 to 6, the
 * commands at 7 to 13, then force, manual set, CDPP_TAG_BAY and alarm acknowledgment at 17 to 20.
 * -1 marks an unknown command, and 14 to 16 are unassigned here.
 */
package velsalio;

class CDPPCmdType  {



	public final static int	UNKNOW_CMD_TYPE	= -1;
    // 遥控
	public final static int	CDPP_REMOTE_CONTROL    = 0;
    // 遥调
	public final static int	CDPP_REMOTE_ADJUST  	= 1;
    // 复位
	public final static int	CDPP_REMOTE_RESET		= 2;
    // 闭锁
	public final static int	CDPP_REMOTE_LOCK		= 3;
	// 召唤数据
	public final static int	CDPP_REMOTE_CALL		= 4;
	// 设点
	public final static int	CDPP_REMOTE_SET			= 5;
	// 冻结
	public final static int	CDPP_REMOTE_FREEZON	= 6;

	//判断所谓的同类PLC命令
	public final static int	CDPP_RSOBJ_RESET		= 7;//调试站复位/
	public final static int	CDPP_SCADA_INOUT		= 8;//判断交班命令/接班/
	public final static int	CDPP_SCADA_RESET		= 9;
	public final static int	CDPP_AUTO_SCADA			= 10;//通信方式转换命令
	public final static int	CDPP_SEND_FRAME			= 11;//发送FRAME
	public final static int	CDPP_DEBUG_RSOBJ		= 12;//调试命令

	//通知SCADA切换主备机
	public final static int	CDPP_CHANGE_PORT		= 13;
   // 强制
	public static final int CDPP_REMOTE_FORCE		= 17;
	public final static int	CDPP_MANUAL_SET     	= 18;
	public final static int	CDPP_TAG_BAY     		= 19;

	//告警确认
	public static final int CDPP_ACK_ALARM		= 20;

}
