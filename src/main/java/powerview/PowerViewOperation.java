package powerview;

// SKELETON: compile-ready placeholder, to be replaced
public class PowerViewOperation {
	public PowerViewOperation(PowerView view) {}
	public void setGraphWin(PowerViewGraph graph) {}
	public void setOperationData(cOperationData data) {}
	public void startOperation() {}
}
