package powerview;

import static org.junit.Assert.assertEquals;
import static powerview.PowerViewRunTest.element;
import static powerview.PowerViewRunTest.graph;
import static powerview.PowerViewRunTest.waitFor;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import dapstub.DAPServer;

/**
 * The dual-server run (双机运行): PowerView.main linked to server A (127.0.0.1) and standby B
 * (127.0.0.2), both stand-ins on ports 2812/2880 with the same project and points; when A stops
 * the program switches to B. Needs a display (xvfb-run) and stubs/dapdb.sh run before.
 */
public class PowerViewFailoverTest {
	static DAPServer serverA;
	static ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeClass
	public static void startServers() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		serverA = DAPServer.start(2812, 2880, "stubs/project", "stubs/points.txt");
		// B becomes PowerViewRunTest.server, so typed lines reach B and stopStandIn stops it; A is
		// stopped by the test itself.
		PowerViewRunTest.server = DAPServer.start(2812, 2880, "stubs/project", "stubs/points.txt", "127.0.0.2");
		PrintStream console = System.out;
		// Output goes both to the console and to printed, where the switch message is looked for.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				printed.write(b);
			}
		}, true));
	}

	@AfterClass
	public static void stopServers() throws Exception {
		PowerViewRunTest.stopStandIn();
	}

	@Test
	public void switchesToBWhenAGoesOffLine() throws Exception {
		PowerViewRunTest.startPowerView("1:127.0.0.1:127.0.0.2\n0:\n"); // 双机运行, 备机 127.0.0.2
		assertEquals("127.0.0.1", PowerViewRunTest.view.mServerIP);
		cShapeText ia = (cShapeText) element(graph(1), "val_ia");

		// Stopping A is what makes the program switch.
		serverA.stop();
		waitFor("Switch to B is OK", () -> printed.toString().contains("Switch to B is OK"));
		PowerViewRunTest.server.typed("LINK1.RD1.RAI1 345.6");
		waitFor("Ia showing B's 345.6", () -> "345.6".equals(ia.mTextContent));
	}
}
