package powerview;

import javax.swing.JPanel;
import org.xml.sax.Attributes;

// SKELETON: compile-ready placeholder, to be replaced
public class PowerViewMonitor extends JPanel {
	public void setWinPos(int x, int y) {}
	public void setAttribute(Attributes attrs) {}
	public void setMainView(PowerView view) {}
}
