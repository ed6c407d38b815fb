package powerview;

/**
 * Chinese messages explaining why a control command failed, one per cause. The causes include an
 * RTU rejection, no device reply, bad parameters, an invalid output point, an unsupported command,
 * standby mode, timeout, a selection mismatch, busy or duplicate commands, a full queue, local
 * mode, lock and a missing selection.
 */
class DAPCmdErrorMeaning
{
    /**
     * Generic "execution failed" text, kept separate from the specific causes below.
     */
    public static final String CMD_ERROR_UNKNOWN = "执行失败";

    public static final String CMD_ERROR_NACK = "RTU 否认该命令";
    public static final String CMD_ERROR_NOACK = "智能设备无应答";
    public static final String CMD_ERROR_PAR = "控制参数不正确，不能打包";
    public static final String CMD_ERROR_TAG = "输出点无效";
    public static final String CMD_ERROR_CMD = "命令不支持";
    public static final String CMD_ERROR_CLIENT = "客户端在备用模式";
    public static final String CMD_ERROR_TIMEOUT = "等待返校或命令返回超时";
    public static final String CMD_ERROR_MATCH = "与选择命令不匹配";

    public static final String CMD_ERROR_ACTIVE = "其他命令正在执行";
    public static final String CMD_ERROR_NOAUTH = "不容许远方客户端遥控";
    public static final String CMD_ERROR_OFFLINE = "装置通讯被禁止";
    public static final String CMD_ERROR_CPU = "备用CPU不支持遥控";
    public static final String CMD_ERROR_PORT = "通讯端口或链路未就绪";
    public static final String CMD_ERROR_PSD = "不支持该虚拟点遥控";
    public static final String CMD_ERROR_LOG = "登录设备失败";
    public static final String CMD_ERROR_QUE = "命令队列已满";
    public static final String CMD_ERROR_LOCAL = "遥控在就地状态";
    public static final String CMD_ERROR_LOCK = "闭锁";
    public static final String CMD_ERROR_NOSEL = "无选择命令或选择命令超时";
    public static final String CMD_ERROR_SAME = "相同命令正在执行";
}
