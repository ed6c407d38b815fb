/*
 * Holds a Windows registry key path and four entry names. The doubled backslashes are Java
 * escapes, so the path itself holds single ones.
 */
package powerview;

class DAPRegistryKey
{
	public static final String DAP = "SOFTWARE\\ASAT Technology\\DAPV4 CN\\iSCADA";
	public static final String PROJECT_PATH = "Project Path";
	public static final String SYSTEM_PATH = "System Path";
	public static final String RUN_MODE = "Running Mode";
	public static final String CONFIG_IP   = "Config IP"; 
}
