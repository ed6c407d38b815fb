/*
 * Holds nine Chinese column headers numbered 1 to 9: index, bay, group, point name, description,
 * value, quality, change date and change time.
 */
package powerview;

class DAPTableKeys
{
	public static final String MESSAGE_KEY_1 = "序号";
	public static final String MESSAGE_KEY_2 = "间隔名";
	public static final String MESSAGE_KEY_3 = "组";
	public static final String MESSAGE_KEY_4 = "点名";
	public static final String MESSAGE_KEY_5 = "描述";
	public static final String MESSAGE_KEY_6 = "值";
	public static final String MESSAGE_KEY_7 = "品质";
	public static final String MESSAGE_KEY_8 = "修改日期";
	public static final String MESSAGE_KEY_9 = "修改时间";
}
