package powerview;

import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import dapstub.DAPServer;

/**
 * A project whose <hmi> names its history database (hdbip="127.0.0.2"): PowerView.main, linked to
 * the stand-in on 127.0.0.1 that serves a copy of the sample project with that attribute, opens its
 * history database at 127.0.0.2. Needs a display (xvfb-run) and stubs/dapdb.sh run before.
 */
public class PowerViewHistoryDBTest {
	@BeforeClass
	public static void startProgram() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		Path sample = Paths.get("stubs/project"), project = Files.createTempDirectory("hmi").resolve("project");
		// Files.walk lists a folder before its contents, so folders are created before their files
		// are copied.
		for (Object p : Files.walk(sample).toArray())
			Files.copy((Path) p, project.resolve(sample.relativize((Path) p)));
		Path hmi = project.resolve("daphmi.xml");
		// The attribute is inserted after the text "<hmi ", which the sample's root element must
		// contain.
		Files.write(hmi, new String(Files.readAllBytes(hmi), "UTF-8").replace("<hmi ", "<hmi hdbip=\"127.0.0.2\" ").getBytes("UTF-8"));
		PowerViewRunTest.server = DAPServer.start(2812, 2880, project.toString(), "stubs/points.txt");
		PowerViewRunTest.startPowerView("0:127.0.0.1:\n0:\n"); // 单机运行
	}

	@AfterClass
	public static void stopServer() throws Exception {
		PowerViewRunTest.stopStandIn();
	}

	@Test
	public void historyDatabaseIsTheProjectsHdbip() throws Exception {
		PowerViewDB db = PowerViewRunTest.view.mMysqlDB;
		// The history connection must point at hdbip, not at the server the program is linked to.
		assertTrue(db.getStatement().getConnection().getMetaData().getURL().startsWith("jdbc:mysql://127.0.0.2/"));
		Vector hours = new Vector(), values = new Vector();
		assertTrue(db.getHDataOfHours("LINK1.RD1.RAI1", PowerViewDBTest.ymd, hours, values));
		assertTrue(hours.toString(), hours.containsAll(Arrays.asList("0", "1", "2"))); // the seeded hours
	}
}
