/*
 * Holds two Chinese labels for trend charts: series and value.
 */
package powerview;

class DAPTrendKeys
{
	public static final String TREND_SERIES_NAME = "曲线";
	public static final String TREND_RANGE_NAME = "值";
}
