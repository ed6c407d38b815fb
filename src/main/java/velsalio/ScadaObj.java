package velsalio;

// SKELETON: compile-ready placeholder, the DAP-link helper replaces it
public class ScadaObj {
	public ScadaObj() {}
	public void SetDB(ClientDB db) {}
	public void SetNetworkConfig(String ip, String port) {}
	public void Start() {}
	public boolean IsConnected() { return false; }
	public boolean RemoteCtrl(String pt, int cmdType, boolean direct, boolean local, char step, int action, long timeout) { return false; }
	public boolean RemoteSet(String pt, int valueType, String value) { return false; }
	public boolean ManualSet(String pt, int valueType, String value) { return false; }
	public boolean ForceCtrl(String pt, boolean force) { return false; }
	public void AlarmAck(String pt, boolean ack) {}
	public boolean ProcessTagging(String pt, char flag) { return false; }
	public String GetControlResult() { return ""; }
	public int GetCmdErrorCode() { return 0; }
	public boolean GetAllSoeEvent(java.util.Vector v) { return false; }
	public boolean GetAllLimitEvent(java.util.Vector v) { return false; }
}
