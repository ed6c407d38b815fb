/*
 * Runs the program's views against the running program and the seeded database, reusing
 * PowerViewRunTest's start, shutdown and polling helpers, so both classes share its static server
 * and view. The tests drive window 1's monitor and report cell, then window 3's real-time table
 * and trend, by typing values into the server and polling the views' fields until they match.
 * Tests run in name order.
 */
package powerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static powerview.PowerViewRunTest.click;
import static powerview.PowerViewRunTest.clickElement;
import static powerview.PowerViewRunTest.descendant;
import static powerview.PowerViewRunTest.element;
import static powerview.PowerViewRunTest.graph;
import static powerview.PowerViewRunTest.onEdt;
import static powerview.PowerViewRunTest.select;
import static powerview.PowerViewRunTest.server;
import static powerview.PowerViewRunTest.waitFor;
import static powerview.PowerViewRunTest.window3;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The program's views against the stand-in and the seeded database: the monitor and a report
 * cell of the main window, the real-time table and the trend of window 3. Needs a display
 * (xvfb-run) and stubs/dapdb.sh run before.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PowerViewViewsTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		// Skips the whole class when there is no display, and reads ip.txt choices as
		// PowerViewRunTest does.
		PowerViewRunTest.startProgram();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		// Restores ip.txt and resets the operator's password in dap.
		PowerViewRunTest.stopStandIn();
	}

	@Test
	public void t1_monitorShowsCpuAndMemoryAndUpdates() throws Exception {
		PowerViewMonitor m = (PowerViewMonitor) graph(1).mlstMonitorCurve.get(0);
		// Waits for text such as "CPU 12%   内存 300M / 512M", with three spaces between the parts.
		waitFor("the readings shown", () -> m.isShowing() && m.mText.matches("CPU \\d+%   内存 \\d+M / \\d+M"));
		Object last = m.mlstMem.lastElement();
		// Compares the last sample by identity, so only a newly appended reading ends the wait.
		waitFor("a new reading", () -> m.mlstMem.lastElement() != last);
	}

	@Test
	public void t2_reportCellsShowTheChosenDaysHours() throws Exception {
		PowerViewGraph g = graph(1);
		// A nonzero modifier makes mouseClick send BUTTON3, a right-click opening the report menu.
		clickElement(g, "reportdata", InputEvent.META_DOWN_MASK);
		waitFor("the report menu", () -> g.mOperationMenu.isShowing());
		click(g.mReportItem); // 设置报表时间
		winDateChoose chooser = waitFor("the date chooser", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "设置报表时间".equals(((JDialog) w).getTitle()))
					return descendant(((JDialog) w).getContentPane(), winDateChoose.class);
			return null;
		});
		click(chooser.ok_button); // today, as it opens
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		cElement report = element(g, "report");
		// The date then one value per hour, on the hour: 100.0 at 00:00 and 120.0 at 01:00 and
		// 02:00, while the 130.0 at 01:30 is not shown.
		waitFor("the cells filled", () -> cells(report).equals(today + " 100.0 120.0 120.0"));
		// Hides the menu left open so it does not take later clicks.
		onEdt(() -> g.mOperationMenu.setVisible(false));
	}

	static String cells(cElement unit) {
		StringBuilder s = new StringBuilder();
		// Walks a copy so changes made meanwhile by the program's threads do not disturb the loop.
		for (Object o : new ArrayList(unit.mlstElements))
			s.append(s.length() > 0 ? " " : "").append(((cShapeText) o).mTextContent);
		return s.toString();
	}

	@Test
	public void t3_tableListsLiveValuesAndFilters() throws Exception {
		cRealtables t = (cRealtables) window3().mTableObj.lstTable.get(0);
		onEdt(() -> t.mTabPane.setSelectedIndex(t.mTabPane.indexOfTab("所有点")));
		server.typed("LINK1.RD1.RAI1 345.6");
		// A row is point, bay, name, description, value and quality, joined by spaces.
		waitFor("Ia's row with the typed value", () -> rows(t).contains("LINK1.RD1.RAI1 Feeder1 Ia Phase A current 345.6 On-line"));
		List<String> all = rows(t);
		assertEquals(12, all.size());
		assertTrue(all.contains("DAP.PSD100 System Link ok Comm link status OK On-line"));
		assertTrue(all.contains("LINK1.RD1.RDI2 Feeder1 CB Circuit breaker Open On-line"));

		// Asserted without waiting, so the filter must be applied during the combo selection that
		// select runs through invokeAndWait.
		select(t.mQuery, "间隔名", "System");
		assertEquals("[DAP.PSD100, DAP.PSD101]", points(t));
		select(t.mQuery, "间隔名", "Feeder1");
		select(t.mQuery, "组", "Measure");
		assertEquals("[LINK1.RD1.RAI1, LINK1.RD1.RAI2, LINK1.RD1.RCT1]", points(t));
		// Back to all 12 rows once 间隔名 is 所有, though 组 was left at Measure.
		select(t.mQuery, "间隔名", "所有");
		assertEquals(12, rows(t).size());

		PowerViewGraph g = window3(); // the table shows over a window's background pattern
		AttributesImpl pattern = new AttributesImpl();
		pattern.addAttribute("", "pattern", "pattern", "CDATA", "248");
		// Paints the window and the table into separate images, then compares one pixel of the
		// table, (2,2), with the same spot in the window, so the background pattern must not show
		// through the table.
		BufferedImage window = new BufferedImage(g.getWidth(), g.getHeight(), BufferedImage.TYPE_INT_RGB);
		BufferedImage table = new BufferedImage(t.mTable.getWidth(), t.mTable.getHeight(), BufferedImage.TYPE_INT_RGB);
		Point at = new Point();
		onEdt(() -> {
			g.setWindowAttribute(pattern);
			g.paint(window.createGraphics());
			Graphics2D own = table.createGraphics();
			// A fresh image graphics has no clip; the table is given one the size of its image.
			own.setClip(0, 0, table.getWidth(), table.getHeight());
			t.mTable.paint(own);
			at.setLocation(SwingUtilities.convertPoint(t.mTable, 2, 2, g));
			// Turns the pattern off again so later paints of window 3 are unchanged.
			g.mPatternFlag = false;
		});
		assertEquals(table.getRGB(2, 2), window.getRGB(at.x, at.y));
	}

	static String points(cRealtables t) throws Exception {
		List<String> points = new ArrayList<>();
		for (String r : rows(t))
			points.add(r.split(" ")[0]);
		return points.toString();
	}

	/* The rows of a table's showing tab, each its cells under the table's headers */
	static List<String> rows(cRealtables t) throws Exception {
		List<String> rows = new ArrayList<>();
		onEdt(() -> {
			for (int r = 0; r < t.mTable.getRowCount(); r++) {
				StringBuilder s = new StringBuilder();
				for (int c = 0; c < t.mTable.getColumnCount(); c++) {
					Object v = t.mTable.getValueAt(r, c);
					// Colour cells are shown by their m_data, so rows compare as plain text.
					s.append(c > 0 ? " " : "").append(v instanceof ColorData ? ((ColorData) v).m_data : v);
				}
				rows.add(s.toString());
			}
		});
		return rows;
	}

	@Test
	public void t4_trendFollowsTypedValuesAndShowsTodaysHistory() throws Exception {
		cTrendings trend = (cTrendings) window3().mTrendObj.lstChart.get(0);
		TimeSeries ua = (TimeSeries) trend.mlstSeries_Real.get(1);
		server.typed("LINK1.RD1.RAI2 11.25");
		// 11.25 is exact in binary, so the equality check on the double is sound.
		waitFor("Ua's real-time curve at 11.25", () -> ua.getItemCount() > 0 && ua.getValue(ua.getItemCount() - 1).doubleValue() == 11.25);
		onEdt(() -> trend.mTabPane.setSelectedIndex(trend.mTabPane.indexOfTab("日曲线")));
		TimeSeries ia = ((TimeSeriesCollection) trend.mDataset_Com).getSeries("Ia 今天");
		Day today = new Day();
		List<Number> at = new ArrayList<>(); // 00:00, 01:00, 01:30, 02:00
		for (int m : new int[] { 0, 60, 90, 120 })
			at.add(ia.getValue(new Minute(m % 60, new Hour(m / 60, today))));
		assertEquals("[100.0, 120.0, 130.0, 120.0]", at.toString());
	}
}
