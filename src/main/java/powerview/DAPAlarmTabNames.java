package powerview;

/**
 * Four alarm tab titles; the limit and system-event titles match the labels setAlarmType assigns.
 */
class DAPAlarmTabNames
{
  public static final String MESSAGE_TAB_NAME1="SOE / COS";
  public static final String MESSAGE_TAB_NAME2="越限告警";
  public static final String MESSAGE_TAB_NAME3="系统事件";
  public static final String MESSAGE_TAB_NAME4="瞬态告警";
}
