package powerview;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class PowerViewODBTest {
	HttpServer server;

	// serves a project folder as the stand-in does and returns its base URL
	URL serve(File dir) throws Exception {
		// Binding port 0 lets the system choose a free port; the socket is closed so the HTTP
		// server can take the same port.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		server = dapstub.ProjectHttpServer.start("127.0.0.1", port, dir);
		return new URL("http://127.0.0.1:" + port + "/");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	// as PowerView.createServerConnect: an object is accessible when one of its clients is this machine
	static void allow(PowerViewODB odb, String ip) {
		// An object is allowed once any of its client entries names the address; objects without a
		// matching client stay inaccessible.
		for (int i = 0; i < odb.mHMIObjects.size(); i++) {
			cHMIObject obj = (cHMIObject) odb.mHMIObjects.get(i);
			for (int j = 0; j < obj.mClientProp.size(); j++)
				if (ip.equals(((cClientObj) obj.mClientProp.get(j)).mClientIP))
					obj.setAccessFlag(true);
		}
	}

	@Test
	public void loadsSampleProjectOverHttp() throws Exception {
		URL base = serve(new File("stubs/project"));
		PowerViewODB odb = new PowerViewODB(base);
		// The error message is shown if loading fails.
		assertTrue(odb.mErrorMsg, odb.Start(2, 0));
		allow(odb, "127.0.0.1");
		assertEquals(1, odb.getCurrentRSID());
		cHMIObject hmi = odb.getHMIObject(1);
		assertEquals(1024, hmi.mRunWinWidth);
		assertEquals(768, hmi.mRunWinHeight);
		assertEquals("[1]", hmi.mlstInitWin.toString());
		// The project's login user is the point name given in daphmi.xml.
		assertEquals("DAP.PSD102", hmi.mLoginUser);
		assertTrue(hmi.mLocalDBFlag);
		// the initial window is in the window list the menu loads
		PowerViewMenu menu = new PowerViewMenu();
		// The menu builds its file paths from the project URL and the active area, which the
		// window-list file name below relies on.
		menu.setURL(odb.getURL(), odb.getActiveArea());
		xmlParser parser = new xmlParser();
		parser.setFile(menu.mFilePath + "daphmiwin_1.xml", 1);
		parser.startParser();
		assertEquals(1, ((menuData) parser.getResult().get(0)).getWinID());
	}

	@Test
	public void projectAllowingNoAddressOfThisMachineGivesMinusOne() throws Exception {
		File dir = Files.createTempDirectory("hmi").toFile();
		String xml = new String(Files.readAllBytes(new File("stubs/project/daphmi.xml").toPath()), "UTF-8");
		// Removes every client element that sits on one line, so no object lists this machine.
		Files.write(new File(dir, "daphmi.xml").toPath(), xml.replaceAll("<client>.*</client>", "").getBytes("UTF-8"));
		PowerViewODB odb = new PowerViewODB(serve(dir));
		assertTrue(odb.Start(2, 0));
		allow(odb, "127.0.0.1");
		allow(odb, "127.0.1.1");
		// With no accessible object the current station id is -1, even though loading succeeded.
		assertEquals(-1, odb.getCurrentRSID());
	}

	@Test
	public void missingProjectFailsWithReason() throws Exception {
		PowerViewODB odb = new PowerViewODB(serve(Files.createTempDirectory("hmi").toFile()));
		// An empty folder has no project file, so Start fails and leaves a reason in mErrorMsg.
		assertFalse(odb.Start(2, 0));
		assertTrue(odb.mErrorMsg.length() > 0);
	}

	@Test
	public void alarmGroupReadsGroupsLevelsAndPopupWindow() throws Exception {
		PowerViewMenu menu = new PowerViewMenu();
		menu.setURL(serve(new File("stubs/project")), 1);
		PowerViewAlarmGroup groups = new PowerViewAlarmGroup();
		groups.parserXML(menu.mAlarmConfig, menu.mFilePath + "daphmipopupwin_1.xml");
		assertEquals(2, groups.mlstAlarmGroup.size());
		assertEquals("事故", ((cAlarmLevelData) groups.mhAlarmLevel.get(new Integer(2))).m_szLevelName);
		cAlarmGroup di = groups.getAlarmGroupByName("遥信告警");
		assertEquals("[2]", di.mlstPopWin.toString());
		assertEquals("[3]", di.mlstSoeWin.toString());
		// The same group is found by one of its points and by number; a point in no group, such as
		// RCT1, gives null.
		assertSame(di, groups.getAlarmGroup("LINK1.RD1.RDI2"));
		assertSame(di, groups.getAlarmGroup(2));
		cAlarmGroup ai = groups.getAlarmGroup(3);
		assertEquals("遥测越限", ai.mGroupName);
		assertSame(ai, groups.getAlarmGroup("LINK1.RD1.RAI1"));
		assertNull(groups.getAlarmGroup("LINK1.RD1.RCT1"));
	}
}
