/*
 * All three constants hold the same Chinese word for query.
 */
package powerview;

class DAPQueryDialog
{
	public static final String QUERY_BORDER_TITLE = "查询";
	public static final String QUERY_BORDER_LABEL = "查询";
	public static final String QUERY_BORDER_BUTTON = "查询";
}
