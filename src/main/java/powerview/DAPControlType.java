package powerview;

/**
 * Chinese labels for control commands: trip, close, raise, lower, emergency stop, setting group
 * switch, and enabling, disabling or restarting device communication.
 */
class DAPControlType
{
  public static final String TRIP = "分";
  public static final String CLOSE = "合";
  public static final String RAISER = "升";
  public static final String LOWER = "降";
  public static final String STOP = "急停";
  public static final String GROUP = "定值组切换";
  public static final String IED_ENABLE = "设备通讯投入";
  public static final String IED_DISABLE = "设备通讯退出";
  public static final String IED_RESET = "设备重启";
}
