/*
 * Holds Chinese trend setup labels: series table columns (name, linked point, real-time and
 * history colours), tag table columns (index, description), and history start, end and comparison
 * date.
 */
package powerview;

class DAPTrendSet
{
	public static final String TABLE_NAME = "曲线名";
	public static final String TABLE_LINK = "关联点";
	public static final String TABLE_REAL_COLOR = "实时颜色";
	public static final String TABLE_HIS_COLOR = "历史颜色";

	public static final String TAGTable_INDEX = "索引";
	public static final String TAGTable_DESCRIPTION = "描述";

	public static final String HIS_START = "开始时间";
	public static final String HIS_END = "结束时间";
	public static final String COM_DATE = "比较日期";
}
