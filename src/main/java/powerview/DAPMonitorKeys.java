/*
 * Holds a CPU monitor panel's border title, sample-rate caption, millisecond unit and thread name,
 * in mixed Chinese and English.
 */
package powerview;

class DAPMonitorKeys
{
	public static final String MONITOR_BORDERTITLE = "CPU 监控";
	public static final String MONITOR_LABEL = "Sample Rate";
	public static final String MONITOR_UNIT = "毫秒";
	public static final String MONITOR_THREADNAME = "MemoryMonitor";
}
