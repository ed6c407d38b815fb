package powerview;

import java.net.URL;
import java.util.Vector;

// SKELETON: compile-ready placeholder, the HMI-project helper replaces it
public class PowerViewODB {
	public String mErrorMsg = "";
	public Vector mHMIObjects = new Vector();
	public PowerViewODB(URL url) {}
	public boolean Start(int runType, int runningMode) { return false; }
	public int getCurrentRSID() { return -1; }
	public cHMIObject getHMIObject(int rsid) { return null; }
	public URL getURL() { return null; }
	public int getActiveArea() { return 0; }
}
