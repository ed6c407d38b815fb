/*
 * Stand-in for the donated Win32 registry wrapper (org.melnovel.donated.win32.Registry, a JNI
 * library served by no registry). There is no Windows registry on these machines: every call
 * throws, which PowerViewUtil.getRegValue catches and answers "".
 */
package org.melnovel.donated.win32;

public class Registry {
	static Exception noRegistry() {
		return new Exception("no Windows registry on this machine");
	}

	public static int OpenKey(int hKey, String subKey) throws Exception {
		throw noRegistry();
	}

	public static String QueryStringValue(int key, String name) throws Exception {
		throw noRegistry();
	}

	public static void CloseKey(int key) throws Exception {
		throw noRegistry();
	}
}
