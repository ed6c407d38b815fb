package powerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import dapstub.DAPServer;

/**
 * The program run as an operator runs it: PowerView.main with its connect dialog and
 * its authorisation check, against the DAP server stand-in on the program's ports 2812/2880 and the
 * seeded database dap; one test per job, driven through the program's own windows and dialogs.
 * Needs a display (xvfb-run) and stubs/dapdb.sh run before.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PowerViewRunTest {
	static final long TIMEOUT = 20000;
	static final Path IP_FILE = Paths.get("ip.txt");
	static DAPServer server;
	static PowerView view;
	static byte[] savedIpFile;
	static AlarmData soeRow; // t3's SOE
	static String soeTime;

	@BeforeClass
	public static void startProgram() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		server = DAPServer.start(2812, 2880, "stubs/project", "stubs/points.txt");
		startPowerView("0:127.0.0.1:\n0:\n"); // 单机运行
	}

	/* PowerView.main through its connect dialog, with the connect choices of ip.txt */
	static void startPowerView(String ipFile) throws Exception {
		savedIpFile = Files.exists(IP_FILE) ? Files.readAllBytes(IP_FILE) : null;
		Files.write(IP_FILE, ipFile.getBytes());
		Thread main = new Thread(() -> PowerView.main(new String[0]), "PowerView.main");
		main.setDaemon(true);
		main.start();
		click(window(cServerConnect.class).ok_button);
		view = waitFor("the main frame started", () -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof JFrame && f.isShowing())
					for (Component c : ((JFrame) f).getContentPane().getComponents())
						if (c instanceof PowerView && ((PowerView) c).mAlarmThread.alarm_thread.isAlive())
							return (PowerView) c;
			return null;
		});
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		if (server == null)
			return;
		server.stop();
		if (savedIpFile != null)
			Files.write(IP_FILE, savedIpFile);
		else
			Files.deleteIfExists(IP_FILE);
		sql("UPDATE usr SET Password=PASSWORD('operator') WHERE UName='operator'");
	}

	@Test
	public void t1_startShowsInitialWindowWithLiveValue() throws Exception {
		cShapeText ia = (cShapeText) element(graph(1), "val_ia");
		server.typed("LINK1.RD1.RAI1 234.5");
		waitFor("Ia showing the stand-in's 234.5", () -> "234.5".equals(ia.mTextContent));
	}

	@Test
	public void t2_changedPasswordLogsOn() throws Exception {
		PowerViewGraph g = graph(1);
		clickElement(g, "sys1"); // 登录
		logIn(window(cUserLogin.class), "operator", "operator");
		assertTrue(answer().contains("operator :用户登录成功"));

		clickElement(g, "sys8"); // 用户管理
		winUserSetting set = window(winUserSetting.class);
		onEdt(() -> {
			assertEquals("operator", set.name_text.getText());
			set.oldpasswd_text.setText("operator");
			set.passwd_text.setText("op-new");
			set.passwd_text_2.setText("op-new");
		});
		mouseClick(set.ok_button, 5, 5, 0);
		assertTrue(answer().contains("修改密码成功"));

		clickElement(g, "sys1");
		cUserLogin login = window(cUserLogin.class);
		logIn(login, "operator", "operator");
		waitFor("the old password refused", () -> login.msg_label.getText().contains("密码失败"));
		logIn(login, "operator", "op-new");
		assertTrue(answer().contains("operator :用户登录成功"));
		assertEquals("operator", view.mCurrentUser);
	}

	@Test
	public void t3_soeReachesTableDatabaseAndAcknowledgement() throws Exception {
		cRAlarmtables soe = alarmTable(1);
		List before = new ArrayList(soe.m_data.m_vector);
		server.typed("LINK1.RD1.RDI1 1 SOE");
		AlarmData a = waitFor("the SOE in the SOECOS table", () -> {
			for (Object o : new ArrayList(soe.m_data.m_vector))
				if (!before.contains(o) && "LINK1.RD1.RDI1".equals(((AlarmData) o).m_ptinx))
					return (AlarmData) o;
			return null;
		});
		soeRow = a;
		soeTime = a.m_time;
		String[] t = a.m_time.split("\\.");
		String row = " FROM soe WHERE PointID=295041 AND ADate='" + a.m_date + "' AND ATime='" + t[0]
				+ "' AND AMSecond=" + t[1];
		waitFor("the SOE recorded in dap.soe", () -> "0 ".equals(sql("SELECT CONCAT(AckFlag,' ',User)" + row)));

		confirmRow(soe.m_table, soe.m_data.m_vector, a, soe.mnuConfirm);
		waitFor("the row acknowledged by operator", () -> "1 operator".equals(sql("SELECT CONCAT(AckFlag,' ',User)" + row)));
		assertTrue(a.getStatus());
	}

	/* Acknowledges a row as the operator does: select it, right-click, 确认, OK in the confirm dialog */
	static void confirmRow(JTable table, Vector rows, Object row, JMenuItem confirm) throws Exception {
		menuRow(table, rows, row, confirm);
		click(window(cAlarmConfirmWin.class).ok_button);
		onEdt(() -> confirm.getParent().setVisible(false));
	}

	/* Chooses an item of a row's menu: select the row, right-click, the item */
	static void menuRow(JTable table, Vector rows, Object row, JMenuItem item) throws Exception {
		int[] r = new int[1];
		onEdt(() -> {
			r[0] = rows.indexOf(row);
			table.setRowSelectionInterval(r[0], r[0]);
		});
		Rectangle cell = table.getCellRect(r[0], 0, true);
		mouseClick(table, cell.x + 2, cell.y + 2, InputEvent.META_DOWN_MASK);
		click(item);
	}

	@Test
	public void t4_alarmTablesShowColumnsUnderTheirHeadersAndFilter() throws Exception {
		cRAlarmtables soes = alarmTable(1), limits = alarmTable(2);
		server.typed("LINK1.RD1.RAI1 612 ALARM 4");
		server.typed("DAP.PSD100 1 COS");
		AlarmData limit = waitFor("the alarm in the LimitAlarm table", () -> row(limits, "LINK1.RD1.RAI1"));
		AlarmData link = waitFor("the COS of bay System in the SOECOS table", () -> row(soes, "DAP.PSD100"));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today + " " + soeTime + " Feeder1 Protection trip Tripped Ack",
				cells(soes, soeRow, "日期", "时间", "间隔名", "描述", "状态", "确认状态")); // acknowledged by t3
		assertEquals(today + " Feeder1 Phase A current 告警 告警值612.0",
				cells(limits, limit, "日期", "间隔名", "描述", "状态", "告警值"));

		select(soes.mQuery, "间隔名", "Feeder1");
		waitFor("only Feeder1's rows", () -> soes.m_data.m_vector.contains(soeRow) && !soes.m_data.m_vector.contains(link));
		select(soes.mQuery, "间隔名", "所有");
		select(soes.mQuery, "组", "Virtual");
		waitFor("only the group Virtual's rows", () -> !soes.m_data.m_vector.contains(soeRow) && soes.m_data.m_vector.contains(link));
		select(soes.mQuery, "组", "所有");
		waitFor("all rows", () -> soes.m_data.m_vector.contains(soeRow) && soes.m_data.m_vector.contains(link));

		int unacked = limits.mUnAckNum;
		menuRow(limits.m_table, limits.m_data.m_vector, limit, limits.mnuClear); // 告警清除 of the unacknowledged alarm
		onEdt(() -> limits.mnuClear.getParent().setVisible(false));
		assertFalse(limits.m_data.m_vector.contains(limit));
		assertEquals(unacked - 1, limits.mUnAckNum);
	}

	/* Window 3's real-time alarm table of a type: 1 SOECOS, 2 LimitAlarm */
	static cRAlarmtables alarmTable(int type) throws Exception {
		for (Object t : window3().mRAlarmObj.lstTable)
			if (((cRAlarmtables) t).mAlarmTableType == type)
				return (cRAlarmtables) t;
		return null;
	}

	static AlarmData row(cRAlarmtables t, String point) {
		for (Object o : new ArrayList(t.m_data.m_saveData))
			if (point.equals(((AlarmData) o).m_ptinx))
				return (AlarmData) o;
		return null;
	}

	/* A row's values under the table's own headers */
	static String cells(cRAlarmtables t, AlarmData row, String... headers) {
		StringBuilder s = new StringBuilder();
		for (String h : headers)
			for (int k = 0; k < t.mColumnList.size(); k++)
				if (h.equals(t.mColumnList.get(k))) {
					Object v = row.mlstColumnItem.get(k);
					s.append(s.length() > 0 ? " " : "").append(v instanceof ColorData ? ((ColorData) v).m_data : v);
				}
		return s.toString();
	}

	/* Chooses an item in a filter combo of a query bar */
	static void select(PowerViewQuery q, String keyword, String item) throws Exception {
		onEdt(() -> {
			for (Object o : q.mlstCombox)
				if (keyword.equals(((cQueryItem) o).mKeyword))
					((cQueryItem) o).mComboBox.setSelectedItem(item);
		});
	}

	@Test
	public void t5_eventTableQueryShowsEventsWrittenBeforeItsEnd() throws Exception {
		cHAlarmtables events = (cHAlarmtables) window3().mHAlarmObj.lstTable.get(0);
		String alarm = waitFor("the alarm recorded in dap.alm", () -> sql("SELECT CONCAT(ATime,'.',AMSecond) FROM alm WHERE AlarmValue='612.0'"));
		// the day so far, as the operator sets the fields: from midnight to now, after the events of t2, t3 and t4
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		onEdt(() -> {
			descendant(events.mQuery.mwinDateChoose_start, JTextField.class).setText(today + " 00:00:00");
			events.mQuery.mwinDateChoose_end.setCurrentDate();
		});
		click(events.mQuery.jButton1); // 查询
		String[] written = { "LINK1.RD1.RDI1 " + soeTime, "LINK1.RD1.RAI1 " + alarm, "系统 operator:修改密码成功!" };
		for (int tab = 0; tab < 3; tab++) {
			Vector rows = ((AlarmTableData) events.m_lstData.get(tab)).m_vector;
			String want = written[tab];
			waitFor("the event " + want, () -> {
				for (Object o : new ArrayList(rows)) {
					AlarmData d = (AlarmData) o;
					String got = d.m_nType == 4 ? "系统 " + d.m_describ : d.m_ptinx + " " + d.m_time;
					if (got.equals(want) && today.equals(d.m_date))
						return true;
				}
				return null;
			});
		}
	}

	@Test
	public void t6_remoteControlSelectExecute() throws Exception {
		PowerViewGraph g = mainWindow();
		cElement breaker = element(g, "breaker");
		waitFor("the breaker open and green, as the link sent it", () -> "1".equals(value("LINK1.RD1.RDI2")) && Color.GREEN.equals(breaker.mBackColor));

		clickElement(g, "breaker");
		logIn(window(cUserLogin.class), "admin", "admin"); // the operator has no control right
		cRemoteControl rc = selectExecute();
		assertEquals("1", value("LINK1.RD1.RDO1"));
		waitFor("the breaker closed and red", () -> "2".equals(value("LINK1.RD1.RDI2")) && Color.RED.equals(breaker.mBackColor));
		SwingUtilities.invokeLater(rc.quit_button::doClick); // if the alarm's window 3 has not closed it already
	}

	@Test
	public void t7_plateRaiseLowerAndSettingGroupEndWhenTheirPointMoves() throws Exception {
		clickElement(mainWindow(), "sys1"); // 登录 as admin, who may run every operation
		logIn(window(cUserLogin.class), "admin", "admin");
		assertTrue(answer().contains("admin :用户登录成功"));
		server.typed("LINK1.RD1.RDI1 1");
		waitFor("the trip DI set", () -> "1".equals(value("LINK1.RD1.RDI1")));
		clickElement(mainWindow(), "op2"); // 软压板投切: the other state is preselected
		assertTrue(selectExecute().message_text.getText().contains("执行成功"));
		assertEquals("0", value("LINK1.RD1.RDI1"));
		clickElement(mainWindow(), "op3"); // 升降控制: 升 is preselected
		assertTrue(selectExecute().message_text.getText().contains("执行成功"));
		assertEquals("1", value("LINK1.RD1.RDI1"));

		clickElement(mainWindow(), "op4"); // 定值组切换: group 2 to the current group
		cGroupControl group = window(cGroupControl.class);
		assertEquals(null, groupButton(group, Color.RED));
		click(descendant(group.box1, JButton.class, "NO  02"));
		cRemoteControl rc = selectExecute();
		assertEquals("2.0", value("LINK1.RD1.RAO1"));
		click(rc.quit_button);
		click(group.quit_button);
		clickElement(mainWindow(), "op4"); // opened again, it marks the current group red
		cGroupControl again = window(cGroupControl.class);
		assertEquals("NO  02", groupButton(again, Color.RED));
		click(again.quit_button);
	}

	@Test
	public void t8_setPointAndManualSetWithForce() throws Exception {
		clickElement(mainWindow(), "op14"); // 模拟量输出, direct
		cRemoteSet set = window(cRemoteSet.class);
		onEdt(() -> set.value_text.setText("55.5"));
		click(set.direct_button);
		assertTrue(answer().startsWith("你确定直接执行"));
		waitFor("执行成功", () -> set.message_text.getText().contains("执行成功"));
		assertEquals("55.5", value("LINK1.RD1.RAO1"));
		click(set.quit_button);

		clickElement(mainWindow(), "op9"); // 人工置数: force the point, then enter its value
		cManualSet manual = window(cManualSet.class);
		onEdt(() -> manual.mModel.setValueAt("7.5", 0, 3));
		assertEquals("10.5", value("LINK1.RD1.RAI2")); // an unforced point keeps the link's value
		onEdt(() -> {
			manual.mModel.setValueAt("Forced", 0, 5);
			manual.mModel.setValueAt("7.75", 0, 3);
		});
		waitFor("the forced value", () -> "7.75".equals(value("LINK1.RD1.RAI2"))
				&& view.mDB.GetQuality("LINK1.RD1.RAI2").toString().contains("Forced"));
		onEdt(manual::dispose);
	}

	@Test
	public void t9_deviceCommunicationResetTaggingAndAcknowledgement() throws Exception {
		String[][] ied = { { "op6", "设备通讯退出", "1" }, { "op6", "设备通讯投入", "0" }, { "op7", "设备重启", "0" } };
		for (String[] op : ied) {
			clickElement(mainWindow(), op[0]);
			assertTrue(answer().startsWith("你确定 " + op[1]));
			assertEquals(op[1] + " 成功!", answer());
			assertEquals(op[2], view.mDB.GetMGPointInfo("LINK1.RD1")); // the device's comm disabled flag
		}

		PowerViewGraph g = mainWindow();
		cElement breaker = element(g, "breaker");
		clickElement(g, "breaker", InputEvent.META_DOWN_MASK); // the mouse then moves onto 通讯投退 before 挂牌 is chosen
		waitFor("the breaker's menu", g.mOperationMenu::isShowing);
		moveOnto(g, "op6");
		click(descendant(g.mOperationMenu, JMenuItem.class, "挂牌"));
		onEdt(() -> g.mOperationMenu.setVisible(false));
		assertNull("the last operation, 设备重启, run again", messageBox());
		for (String op : new String[] { "挂牌", "摘牌" }) {
			clickElement(g, "breaker", InputEvent.META_DOWN_MASK);
			waitFor("the breaker's menu", g.mOperationMenu::isShowing);
			click(descendant(g.mOperationMenu, JMenuItem.class, op));
			waitFor(op, () -> g.mhTagPic.containsKey(breaker) == op.equals("挂牌"));
			onEdt(() -> g.mOperationMenu.setVisible(false));
		}

		server.typed("LINK1.RD1.RAI1 520 ALARM 3");
		waitFor("Ia in alarm", () -> view.mDB.GetQuality("LINK1.RD1.RAI1").toString().contains("Alarm"));
		clickElement(mainWindow(), "op5"); // 告警确认 of the window's points
		waitFor("the alarm acknowledged", () -> !view.mDB.GetQuality("LINK1.RD1.RAI1").toString().contains("Alarm"));

		server.typed("LINK1.RD1.RAI2 530 ALARM 3"); // 确认 in the system alarm window asks, then acknowledges
		PowerViewSysAlarm sys = window(cRealAlarm.class).mSysAlarmPanel;
		AlarmData a = waitFor("the alarm in the system alarm window", () -> {
			for (Object o : new ArrayList(sys.m_data.m_vector))
				if ("LINK1.RD1.RAI2".equals(((AlarmData) o).m_ptinx) && !((AlarmData) o).getStatus())
					return (AlarmData) o;
			return null;
		});
		confirmRow(sys.m_table, sys.m_data.m_vector, a, sys.mnuConfirm);
		waitFor("RAI2's alarm acknowledged", () -> !view.mDB.GetQuality("LINK1.RD1.RAI2").toString().contains("Alarm"));
	}

	// ---- helpers ----

	/* Selects, then executes in a control dialog, answering its confirmations; waits for 执行成功 */
	static cRemoteControl selectExecute() throws Exception {
		cRemoteControl rc = window(cRemoteControl.class);
		click(rc.select_button);
		assertTrue(answer().startsWith("你确定选择"));
		waitFor("选择成功", () -> rc.message_text.getText().contains("选择成功"));
		click(rc.excute_button);
		assertTrue(answer().startsWith("你确定执行"));
		waitFor("执行成功", () -> rc.message_text.getText().contains("执行成功"));
		return rc;
	}

	/* The text of the setting-group button of a colour */
	static String groupButton(cGroupControl group, Color c) {
		for (Box b : new Box[] { group.box1, group.box3 })
			for (Component k : b.getComponents())
				if (c.equals(k.getForeground()))
					return ((JButton) k).getText();
		return null;
	}

	/* Window 1, back in front once the alarm windows that new events bring up have come */
	static PowerViewGraph mainWindow() throws Exception {
		Vector tables = ((PowerViewGraph) ((menuData) view.mWinMap.get(3)).mWindow).mRAlarmObj.lstTable;
		long[] quiet = { System.currentTimeMillis() };
		waitFor("the alarm windows refreshed", () -> {
			for (Object t : tables)
				if (((cRAlarmtables) t).mWinRefreshFlag && !((cRAlarmtables) t).mlstShowWin.isEmpty()) // a window to bring up
					quiet[0] = System.currentTimeMillis();
			return System.currentTimeMillis() - quiet[0] > 1500;
		});
		if (!open(1))
			clickElement(graph(3), "back"); // 返回主接线图
		return graph(1);
	}

	static String value(String point) {
		return view.mDB.GetValueNoTrans(point).toString();
	}

	static boolean open(int winid) {
		Object w = view.mCurrentWinMap.get(winid);
		return w instanceof PowerViewDialog2 && ((PowerViewDialog2) w).isShowing();
	}

	/* The graph of a window once it shows */
	static PowerViewGraph graph(int winid) throws Exception {
		waitFor("window " + winid, () -> open(winid));
		return (PowerViewGraph) ((PowerViewDialog2) view.mCurrentWinMap.get(winid)).mData.mWindow;
	}

	/* Window 3 (alarms, trend, events), opened by the main window's button if it is not open */
	static PowerViewGraph window3() throws Exception {
		if (!open(3))
			clickElement(graph(1), "op10b"); // 告警与曲线
		return graph(3);
	}

	static cElement element(PowerViewGraph g, String name) throws Exception {
		return waitFor("element " + name, () -> find(g.mlstElement, name));
	}

	static cElement find(Vector elements, String name) {
		for (Object o : elements) {
			cElement e = (cElement) o;
			if (name.equals(e.mName))
				return e;
			Vector children = new Vector(e.mlstElements); // a shape lists itself first
			children.remove(e);
			cElement c = find(children, name);
			if (c != null)
				return c;
		}
		return null;
	}

	/* Moves the mouse onto an element of a graph and clicks it */
	static void clickElement(PowerViewGraph g, String name) throws Exception {
		clickElement(g, name, 0);
	}

	static void clickElement(PowerViewGraph g, String name, int modifiers) throws Exception {
		Point p = moveOnto(g, name);
		mouseClick(g, p.x, p.y, modifiers);
	}

	/* Moves the mouse onto the centre of an element of a graph; returns that point */
	static Point moveOnto(PowerViewGraph g, String name) throws Exception {
		Rectangle r = element(g, name).mBoundRect.getBounds();
		int x = (int) r.getCenterX(), y = (int) r.getCenterY();
		SwingUtilities.invokeLater(() -> g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false)));
		return new Point(x, y);
	}

	static void mouseClick(Component c, int x, int y, int modifiers) {
		int button = modifiers == 0 ? MouseEvent.BUTTON1 : MouseEvent.BUTTON3;
		SwingUtilities.invokeLater(() -> c.dispatchEvent(
				new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), modifiers, x, y, 1, false, button)));
	}

	/* Presses a button once it shows; later, as the EDT may stay in the modal dialog it opens */
	static void click(AbstractButton b) throws Exception {
		waitFor("button " + b.getText() + " shown", b::isShowing);
		SwingUtilities.invokeLater(b::doClick);
	}

	static void logIn(cUserLogin login, String user, String password) throws Exception {
		onEdt(() -> {
			login.opuser_ComboBox.setSelectedItem(user);
			login.oppass_PasswordField.setText(password);
		});
		click(login.button_ok);
	}

	/* Answers the showing message box with its first button (OK / Yes); returns its message */
	static String answer() throws Exception {
		JOptionPane pane = waitFor("a message box", PowerViewRunTest::messageBox);
		Object m = pane.getMessage();
		Window w = SwingUtilities.getWindowAncestor(pane);
		click(descendant(pane, JButton.class));
		waitFor("the message box closed", () -> !w.isShowing());
		return m instanceof JLabel ? ((JLabel) m).getText() : String.valueOf(m);
	}

	/* The showing message box, null if none */
	static JOptionPane messageBox() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing()) {
				JOptionPane p = descendant(((JDialog) w).getContentPane(), JOptionPane.class);
				if (p != null)
					return p;
			}
		return null;
	}

	static <T> T descendant(Container c, Class<T> cls) {
		return descendant(c, cls, null);
	}

	/* The first descendant of a class, a button with the text if one is given */
	static <T> T descendant(Container c, Class<T> cls, String text) {
		for (Component k : c.getComponents()) {
			if (cls.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
				return cls.cast(k);
			T t = k instanceof Container ? descendant((Container) k, cls, text) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	static <W extends Window> W window(Class<W> cls) throws Exception {
		return waitFor("a " + cls.getSimpleName(), () -> {
			for (Window w : Window.getWindows())
				if (cls.isInstance(w) && w.isShowing())
					return cls.cast(w);
			return null;
		});
	}

	interface EdtTask {
		void run() throws Exception;
	}

	static void onEdt(EdtTask task) throws Exception {
		Exception[] ex = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				task.run();
			} catch (Exception e) {
				ex[0] = e;
			}
		});
		if (ex[0] != null)
			throw ex[0];
	}

	/* Polls until the result is neither null nor false; fails after TIMEOUT naming the showing windows */
	static <T> T waitFor(String what, Callable<T> c) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		Exception last = null;
		while (System.currentTimeMillis() < end) {
			try {
				T t = c.call();
				if (t != null && !Boolean.FALSE.equals(t))
					return t;
			} catch (Exception e) {
				last = e;
			}
			Thread.sleep(100);
		}
		StringBuilder s = new StringBuilder("timed out waiting for " + what + (last != null ? " (" + last + ")" : "") + "; showing:");
		for (Window w : Window.getWindows())
			if (w.isShowing()) {
				JOptionPane p = w instanceof JDialog ? descendant(((JDialog) w).getContentPane(), JOptionPane.class) : null;
				Object m = p == null ? null : p.getMessage();
				s.append(" [").append(w.getClass().getSimpleName()).append(m == null ? ""
						: ": " + (m instanceof JLabel ? ((JLabel) m).getText() : m)).append(']');
			}
		fail(s.toString());
		return null;
	}

	/* Runs a statement on dap; for a query returns its first value (null if none) */
	static String sql(String statement) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1/dap", "dap", "")) {
			if (!statement.startsWith("SELECT")) {
				c.createStatement().executeUpdate(statement);
				return null;
			}
			ResultSet r = c.createStatement().executeQuery(statement);
			return r.next() ? r.getString(1) : null;
		}
	}
}
