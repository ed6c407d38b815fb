/*
 * Plain holder for one table column's title text, width and alignment value.
 */
package powerview;

/**
 * 表格栏位: 标题, 宽度, 对齐方式
 */
public class ColumnData {
	public String m_title;
	public int m_width;
	public int m_alignment;

	public ColumnData(String title, int width, int alignment) {
		m_title = title;
		m_width = width;
		m_alignment = alignment;
	}
}
