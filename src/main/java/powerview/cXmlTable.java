package powerview;

import java.util.Vector;

// SKELETON: compile-ready placeholder, to be replaced
public class cXmlTable {
	public void setFile(String url) {}
	public void startParser(cProperties vg, Vector out) {}
}
