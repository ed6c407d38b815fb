package powerview;

/**
 * 界面常量: 操作类型, 遥控方式, 登录类型, 遥控步骤
 */
public class VIEW_DEF {
	// 操作类型 (DAPOPName 的次序)
	public static final int OPTYPE_CONTROL = 1;
	public static final int OPTYPE_SLIPPLANCHECK = 2;
	public static final int OPTYPE_ADJUST = 3;
	public static final int OPTYPE_SetSetting = 4;

	// 遥控方式: -1 由点决定, 0 直接执行, 1 选择执行
	public static final int REMOTECONTROL_DIRECTTYPE_NONE = -1;
	public static final int REMOTECONTROL_DIRECTTYPE_DIRECT = 0;
	public static final int REMOTECONTROL_DIRECTTYPE_SELECT = 1;

	// 登录类型
	public static final int USERLOGIN_OP = 1;
	public static final int USERLOGIN_MONITOR = 2;

	// 遥控步骤: 选择, 执行, 撤消
	public static final char SBO_CMD_SELECT = 0;
	public static final char SBO_CMD_EXERC = 1;
	public static final char SBO_CMD_CANCEL = 2;
}
