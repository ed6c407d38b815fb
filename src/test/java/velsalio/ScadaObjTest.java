/*
 * Runs one ScadaObj and one ClientDB against a DAPServer on two free loopback ports, one for the
 * link and one for HTTP, set up once for the whole class. All tests share the connection and the
 * database, so values and qualities one test writes stay for the next.
 * serverStopGives12AndClientComesBack replaces sServer, and tearDown stops whichever server is
 * current.
 */
package velsalio;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import dapstub.DAPServer;

/* ScadaObj against the DAP server stand-in on a free loopback port */
public class ScadaObjTest {
	static int sPort, sHttpPort;
	static DAPServer sServer;
	static ClientDB sDB = new ClientDB(512);
	static ScadaObj sObj = new ScadaObj();

	static int freePort() throws Exception {
		// Port 0 asks the system for any free port; the socket closes on leaving the block, which
		// frees the number for the server to bind.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	static DAPServer startServer() throws Exception {
		// Makes up to 51 attempts 100 ms apart, about 5 s in all, before the BindException is
		// passed on.
		for (int i = 0;; i++) {
			try {
				return DAPServer.start(sPort, sHttpPort, "stubs/project", "stubs/points.txt");
			} catch (java.net.BindException e) { // a closed socket may hold its port a moment
				if (i == 50)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	static boolean waitFor(java.util.function.BooleanSupplier c) throws Exception {
		// Polls up to 150 times, 100 ms apart, about 15 s; it returns false rather than throwing,
		// so the caller's assertTrue reports the failure.
		for (int i = 0; i < 150; i++) {
			if (c.getAsBoolean())
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	@BeforeClass
	public static void setUp() throws Exception {
		sPort = freePort();
		sHttpPort = freePort();
		sServer = startServer();
		sObj.SetDB(sDB);
		sObj.SetNetworkConfig("127.0.0.1", "" + sPort);
		sObj.Start();
	}

	@AfterClass
	public static void tearDown() throws Exception {
		sServer.stop();
	}

	@Test
	public void interrogationFillsClientDB() {
		assertTrue(sObj.IsConnected());
		assertEquals("123.4", sDB.GetValue("LINK1.RD1.RAI1").toString());
		assertEquals("On-line", sDB.GetQuality("LINK1.RD1.RAI1").toString());
		assertEquals("用户未登录", sDB.GetValue("DAP.PSD102").toString());
		assertEquals("1", sDB.GetValue("DAP.PSD100").toString());
		assertEquals("1", sDB.GetValue("DAP.PSD100").toString()); // a discrete PSD reads the same twice
	}

	@Test
	public void executeWithoutSelectIsRefusedWith18() {
		// 18 is what DAPServer's execute returns for a control that is not direct when no select
		// is still valid; a select holds for 30 s.
		assertFalse(sObj.RemoteCtrl("LINK1.RD1.RDO1", 0, false, false, (char) 1, 0, 0L));
		assertEquals(18, sObj.GetCmdErrorCode());
		assertEquals("无选择命令或选择命令超时", sObj.GetControlResult());
	}

	@Test
	public void setsChangeValueAndQuality() {
		assertTrue(sObj.RemoteSet("LINK1.RD1.RAO1", 4, "42.5"));
		assertEquals("42.5", sDB.GetValueNoTrans("LINK1.RD1.RAO1").toString());
		assertTrue(sObj.ForceCtrl("LINK1.RD1.RAI2", true));
		// ForceCtrl with true sets the server's local-forced and forced quality bits (0x90), which
		// appear as the two words in parentheses.
		assertEquals("On-line(Local Forced, Forced)", sDB.GetQuality("LINK1.RD1.RAI2").toString());
		// The leading space is accepted because the server trims a value before parsing it.
		assertTrue(sObj.ManualSet("LINK1.RD1.RAI2", 4, " 7.5"));
		assertEquals("7.5", sDB.GetValueNoTrans("LINK1.RD1.RAI2").toString());
		// "abc" does not parse as a number, and the server answers with code 2.
		assertFalse(sObj.RemoteSet("LINK1.RD1.RAO1", 4, "abc"));
		assertEquals(2, sObj.GetCmdErrorCode());
	}

	@Test
	public void typedSoeAndLimitAlarmReachEventCalls() throws Exception {
		// Drains any SOE events already queued, so that soe.get(0) below is the one typed next.
		sObj.GetAllSoeEvent(new Vector());
		sServer.typed("LINK1.RD1.RDI1 1 SOE");
		// Raises limit alarm 3, the upper limit in DAPServer's list, on RAI2 at 520.
		sServer.typed("LINK1.RD1.RAI2 520 ALARM 3");
		final Vector soe = new Vector(), limit = new Vector();
		assertTrue(waitFor(() -> sObj.GetAllSoeEvent(soe)));
		assertTrue(waitFor(() -> sObj.GetAllLimitEvent(limit)));
		Vector e = (Vector) soe.get(0);
		assertEquals("SOE", e.get(0));
		assertEquals("LINK1.RD1.RDI1", e.get(5));
		assertEquals("1", e.get(6));
		Vector a = (Vector) limit.get(0);
		assertEquals("LINK1.RD1.RAI2", a.get(5));
		assertEquals(3, a.get(6));
		assertEquals(Boolean.FALSE, a.get(7));
		// 520f boxes to a Float, so this holds only if the event carries the value as a float.
		assertEquals(520f, a.get(8));
		assertTrue(sDB.GetQuality("LINK1.RD1.RAI2").toString().contains("Alarm"));
	}

	@Test
	public void serverStopGives12AndClientComesBack() throws Exception {
		sServer.stop();
		assertTrue(waitFor(() -> !sObj.IsConnected()));
		assertFalse(sObj.RemoteSet("LINK1.RD1.RAO1", 4, "1"));
		// The set is refused with code 12 while the link is down.
		assertEquals(12, sObj.GetCmdErrorCode());
		// The link port stays the same because sObj was configured with it and must reconnect
		// there; the HTTP port, which this test never uses, is drawn afresh.
		sHttpPort = freePort();
		// Reassigned so that tearDown stops the new server.
		sServer = startServer();
		assertTrue(waitFor(() -> sObj.IsConnected()));
		assertTrue(sObj.RemoteSet("LINK1.RD1.RAO1", 4, "1"));
	}
}
