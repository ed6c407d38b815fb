package powerview;

/**
 * Twenty-two Chinese column titles for the realtime and history alarm tables, numbered 0 to 21.
 * They cover priority, type, acknowledge state, alarm level, date, time, station, bay, group,
 * device, point, description, status, operator, acknowledge time, note, alarm value, alarm type,
 * event type, level, alarm group and content.
 */
class DAPAlarmKeys
{
  //实时和历史告警各项显示子项
  public static final String MESSAGE_KEY_0="告警优先级";
  public static final String MESSAGE_KEY_1="类型";
  public static final String MESSAGE_KEY_2="确认状态";
  public static final String MESSAGE_KEY_3="告警级别";
  public static final String MESSAGE_KEY_4="日期";
  public static final String MESSAGE_KEY_5="时间";
  public static final String MESSAGE_KEY_6="站名";
  public static final String MESSAGE_KEY_7="间隔名";
  public static final String MESSAGE_KEY_8="组";
  public static final String MESSAGE_KEY_9="设备";
  public static final String MESSAGE_KEY_10="点";
  public static final String MESSAGE_KEY_11="描述";
  public static final String MESSAGE_KEY_12="状态";
  public static final String MESSAGE_KEY_13="操作员";
  public static final String MESSAGE_KEY_14="确认时间";
  public static final String MESSAGE_KEY_15="备注";
  public static final String MESSAGE_KEY_16="告警值";
  public static final String MESSAGE_KEY_17="告警类型";
  public static final String MESSAGE_KEY_18="事件类型";
  public static final String MESSAGE_KEY_19="级别";
  public static final String MESSAGE_KEY_20="告警组";
  public static final String MESSAGE_KEY_21="内容";
}
