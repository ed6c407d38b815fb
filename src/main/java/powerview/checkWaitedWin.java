package powerview;

import javax.swing.JDialog;

// SKELETON: compile-ready placeholder, to be replaced
public class checkWaitedWin extends JDialog {
	public checkWaitedWin(cRemoteControl owner) {}
	public void setMainView(PowerView view) {}
	public void setControlWin(cRemoteControl win) {}
	public void setCheckValue(String oldValue, String ptName, String doPointName) {}
	public void startCheck() {}
}
