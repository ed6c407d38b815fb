/*
 * Checks the database layer against a seeded MySQL database: before every test the shell script
 * stubs/dapdb.sh must exit with 0, and the first test also connects the shared static db and loads
 * the point tables into memory. The tests then read point lookups, log on users, write and read
 * system events and SOE acknowledgements, aggregate one day's history table and clear one event
 * table. All dates are today, so the expected rows and sums hold only for data dated today.
 */
package powerview;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import velsalio.ClientDB;

public class PowerViewDBTest {
	/**
	 * Static and connected only once, in the first seed, so every test shares one connection and
	 * one in-memory load; a test that changes a loaded object must restore it.
	 */
	static PowerViewDB db;
	static String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	/**
	 * Today without dashes names the daily history table, hdata followed by this string.
	 */
	static String ymd = day.replace("-", "");
	/**
	 * The last second of today, the upper bound of every today-only query.
	 */
	static String end = day + " 23:59:59";

	@Before
	public void seed() throws Exception {
		assertEquals(0, new ProcessBuilder("bash", "stubs/dapdb.sh").inheritIO().start().waitFor());
		// The script still runs before each test, but the connect and the load to local memory run
		// only while db is unset.
		if (db == null) {
			db = new PowerViewDB("127.0.0.1");
			db.setRealDB(new ClientDB(100));
			assertTrue(db.getLastErrorMessage(), db.StartDB());
			assertTrue(db.getLastErrorMessage(), db.getDataToLocal());
		}
	}

	@Test
	public void startUpLoadAnswersLookupsById() {
		assertEquals("TestStation", db.getPointStationName("LINK1.RD1.RAI1"));
		assertEquals("Feeder1", db.getPointBayName("LINK1.RD1.RCT1"));
		assertEquals("Switchgear", db.getPointGroupName("LINK1.RD1.RDO1"));
		assertEquals("Comm link status", db.getPointDescription("DAP.PSD100"));
		assertEquals("Tripped", db.getPointStatusName("LINK1.RD1.RDI1", 1));
		assertEquals("Closed", db.getPointStatusName("LINK1.RD1.RDI2", 2));
		assertEquals("On", db.getPointStatusName("LINK1.RD1.REV1", 1));
		assertEquals("Ia H", db.getPointAlarmName("LINK1.RD1.RAI1", 3));
		assertEquals(1, db.getPointAlarmPriority("LINK1.RD1.RDI1"));
		assertTrue(db.getPointDoubleFlag("LINK1.RD1.RDI2"));
		assertFalse(db.getPointDoubleFlag("LINK1.RD1.RDI1"));
		assertEquals(10000, db.getPointSBOTimeout("LINK1.RD1.RDO1"));
		assertEquals(5000, db.getPointSBOTimeout("LINK1.RD1.RAO1"));
		assertEquals("2", ((ptsts) db.getAllSTSData().get(557185L)).m_szStatus);
		// Flips the loaded event's flag to show that the double-flag and status-name lookups read
		// the in-memory object, then clears it again because db is shared by later tests.
		ptevt ev = (ptevt) db.getAllDataOfType("REV").get(491649L); // REV1 as an event of two bits
		ev.m_bDoubleFlag = true;
		assertTrue(db.getPointDoubleFlag("LINK1.RD1.REV1"));
		assertEquals("On", db.getPointStatusName("LINK1.RD1.REV1", 2));
		ev.m_bDoubleFlag = false;
	}

	@Test
	public void logonChecksPasswordRightsAndLevel() {
		assertTrue(db.checkUser("admin", "admin"));
		assertFalse(db.checkUser("admin", "wrong"));
		assertEquals(2047, db.getUserPriority("admin"));
		assertEquals(16, db.getUserPriority("operator"));
		assertTrue(db.getUserLevel("operator") < db.getUserLevel("admin"));
	}

	@Test
	public void systemEventIsLoggedAndFound() throws Exception {
		db.insertSysEvent("Test", "Info", "logged by test", day, "12:00:00", 0);
		java.sql.ResultSet rs = db.getSysEvent("Test", day, end, "0", "10");
		assertTrue(rs.next());
		assertEquals("logged by test", rs.getString("Content"));
		Vector types = new Vector();
		assertTrue(db.getSysTypes(types));
		assertTrue(types.contains("Test"));
	}

	/**
	 * Acknowledges the SOE row keyed by point, date, time and milliseconds, then counts
	 * acknowledged rows over all of today's SOE, so an update reaching more than that one row
	 * would raise the total past 2.
	 */
	@Test
	public void acknowledgementMarksOneSoeRow() {
		hisAlarmData a = new hisAlarmData();
		a.m_szAlarmType = "SOE";
		a.m_nPointID = 295041;
		a.m_szDate = day;
		a.m_szTime = "08:15:30";
		a.m_nMSecond = 120;
		a.m_bAckFlag = true;
		a.m_szUser = "operator";
		a.m_szNote = "seen";
		a.m_szDateTime = new Timestamp(System.currentTimeMillis()).toString();
		assertTrue(db.updataHisEventData(a));
		Vector soe = new Vector();
		db.getHisEventData("SOE", null, day, end, soe);
		int acked = 0;
		for (Object o : soe) {
			hisAlarmData d = (hisAlarmData) o;
			if (d.m_nPointID == 295041) {
				assertTrue(d.m_bAckFlag);
				assertEquals("operator", d.m_szUser);
				assertEquals("seen", d.m_szNote);
			}
			acked += d.m_bAckFlag ? 1 : 0;
		}
		assertEquals(2, acked);
	}

	@Test
	public void historyDataOfADayWithARepeatedValue() {
		Vector days = new Vector(), tables = new Vector(), range = new Vector(), t = new Vector(), d = new Vector(), v = new Vector();
		days.add(ymd);
		assertTrue(db.getHDataNameByDate(days, tables));
		assertEquals("hdata" + ymd, tables.get(0));
		range.add("00:00:00");
		range.add("23:59:59");
		assertTrue(db.getHDataOfValue("LINK1.RD1.RAI1", days, range, t, d, v));
		// Four samples today, but only three distinct hours, hence the repeated value.
		assertEquals(4, v.size());
		Vector hours = new Vector(), values = new Vector();
		assertTrue(db.getHDataOfHours("LINK1.RD1.RAI1", ymd, hours, values));
		assertEquals(3, hours.size());
		// The aggregates agree with one another: 100 + 130 + two samples adding to 240 gives the
		// sum 470, and 470 / 4 gives the average 117.5.
		assertEquals(130f, db.getHDataOfMaxValueByTime(278657, tables), 0.01);
		assertEquals(100f, db.getHDataOfMinValueByTime(278657, tables), 0.01);
		assertEquals(470f, db.getHDataOfSumValueByTime(278657, tables), 0.01);
		assertEquals(117.5f, db.getHDataOfAvgValueByTime(278657, tables), 0.01);
		// Listing the same table twice counts its rows twice, 470 × 2 = 940, so the table list is
		// not deduplicated.
		tables.add(tables.get(0));
		assertEquals(940f, db.getHDataOfSumValueByTime(278657, tables), 0.01);
	}

	@Test
	public void localHistoryDatabaseIsCreatedAndWritten() throws Exception {
		// Recreated on the shared connection so the local database starts empty on every run.
		db.getStatement().executeUpdate("drop database if exists daplocal");
		db.getStatement().executeUpdate("create database daplocal");
		PowerViewDB local = new PowerViewDB("127.0.0.1");
		local.setLocalDB(true);
		local.setDB("daplocal", "dap", "");
		assertTrue(local.StartDB());
		assertTrue(local.createEventTables());
		assertTrue(local.getSysTypes(new Vector()));
		assertTrue(local.createHDataTable("hdata" + ymd));
		cHDataItem item = new cHDataItem();
		// Empty host strings rather than null.
		item.mszHostA = item.mszHostB = "";
		item.mTagID = 278657;
		item.mValue = 12.5f;
		item.mszDate = day;
		item.mszTime = "10:00:00";
		assertTrue(local.getLastErrorMessage(), local.updataHData("hdata" + ymd, item));
		Vector hours = new Vector(), values = new Vector();
		assertTrue(local.getHDataOfHours(278657L, "hdata" + ymd, hours, values));
		assertEquals("12.5", values.get(0));
		// Closes only the local instance; the shared db stays open.
		local.StopDB();
	}

	@Test
	public void clearingOneEventTableRemovesTodaysRowsOnlyThere() {
		assertTrue(db.clearEventTablesByName("soe", day, end));
		assertEquals(0, db.getSoeCountOfIed("%", day, end));
		// COS rows of today are still 2, so only the named table was cleared.
		assertEquals(2, db.getCosCountOfIed("%", day, end));
	}
}
