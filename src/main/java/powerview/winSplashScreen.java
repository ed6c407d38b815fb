package powerview;

// SKELETON: compile-ready placeholder, to be replaced
public class winSplashScreen {
	public winSplashScreen(String image) {}
	public void open(int ms) {}
	public void close() {}
}
