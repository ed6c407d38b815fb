/*
 * DAP server stand-in: a plain stand-in for the DAP server, which on a site commands the
 * substation's devices. It holds the points of a points file (stubs/points.txt), serves the link
 * of velsalio.ScadaObj on 127.0.0.1 or another address, e.g. 127.0.0.2 for a standby server B
 * (STARTDT, TESTFR, interrogation, commands on its own values) and the HMI project over HTTP
 * (ProjectHttpServer) on the same address. Lines typed on standard input:
 *   POINT VALUE                   change a point (sent at once)
 *   POINT VALUE SOE | COS         change a digital point with an SOE or COS event
 *   POINT VALUE ALARM | RESTORE N raise / restore limit alarm N (1 DDn, 2 Dn, 3 Up, 4 UUp, 5 ratio)
 * Usage: java -cp target/classes dapstub.DAPServer [linkPort httpPort projectDir pointsFile [address]]
 */
package dapstub;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import velsalio.ClientDB;

public class DAPServer {
	class Point {
		String mName;
		long mID; // GLPTID
		int mType; // CDPPValueType
		double mNum;
		String mStr;
		int mQual = 1; // b0 on-line, b1 alarm, b4 local forced, b7 forced
		long mTime = System.currentTimeMillis();
		String mDI; // the DI an execute moves
		long mSelUntil = 0; // select valid until
	}

	/* One client link */
	class Conn extends Thread {
		Socket mSock;
		OutputStream mOut;
		boolean mStarted = false;
		int mSendNo = 0;
		int mRecvNo = 0;

		public void run() {
			try {
				DataInputStream in = new DataInputStream(mSock.getInputStream());
				while (true) {
					if (in.readUnsignedByte() != 0x68)
						continue;
					byte[] f = new byte[in.readUnsignedByte()];
					in.readFully(f);
					int c1 = f[0] & 0xFF;
					if ((c1 & 3) == 3) { // U frame
						// A U frame with bit 0x04 (STARTDT act) is confirmed with 0x0B, and one
						// with bit 0x40 (TESTFR act) with 0x83. In this stub STOPDT act (0x13)
						// gets no answer and leaves the link started, unlike IEC 60870-5-104,
						// which confirms it with 0x23 and stops data transfer.
						if ((c1 & 0x04) != 0) {
							mStarted = true;
							sendU(0x0B);
						} else if ((c1 & 0x40) != 0)
							sendU(0x83);
					} else if ((c1 & 1) == 0) { // I frame
						mRecvNo = (mRecvNo + 1) % 32768;
						if ((f[4] & 0xFF) == 100)
							interrogate(this, f);
						else if ((f[4] & 0xFF) == 150)
							command(this, f);
					}
				}
			} catch (IOException e) {
			}
			close();
		}

		void close() {
			mConns.remove(this);
			try {
				mSock.close();
			} catch (IOException e) {
			}
		}

		synchronized void sendU(int c1) throws IOException {
			mOut.write(new byte[] { 0x68, 4, (byte) c1, 0, 0, 0 });
		}

		synchronized void sendI(int type, int cot, long id, byte[] body, int off, int len) throws IOException {
			ByteBuffer b = ByteBuffer.allocate(11 + len).order(ByteOrder.LITTLE_ENDIAN);
			b.put((byte) 0x68).put((byte) (9 + len)).putShort((short) (mSendNo << 1)).putShort((short) (mRecvNo << 1));
			b.put((byte) type).put((byte) 1).put((byte) cot).put((byte) (id & 0x7F)).put((byte) (id >> 7 & 0x7F));
			b.put(body, off, len);
			mOut.write(b.array());
			mSendNo = (mSendNo + 1) % 32768;
		}
	}

	private ClientDB mNames = new ClientDB(64); // point names <-> GLPTID
	private HashMap mPoints = new HashMap(); // GLPTID -> Point
	private Vector mConns = new Vector();
	private ServerSocket mServer;
	private HttpServer mHttp;

	public static void main(String[] args) throws Exception {
		DAPServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 2812,
				args.length > 1 ? Integer.parseInt(args[1]) : 2880, args.length > 2 ? args[2] : "stubs/project",
				args.length > 3 ? args[3] : "stubs/points.txt", args.length > 4 ? args[4] : "127.0.0.1");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				System.out.println(s.typed(line));
			} catch (RuntimeException e) {
				System.out.println("? " + e);
			}
		}
	}

	/* Starts the link and HTTP servers on 127.0.0.1 */
	public static DAPServer start(int linkPort, int httpPort, String projectDir, String pointsFile) throws Exception {
		return start(linkPort, httpPort, projectDir, pointsFile, "127.0.0.1");
	}

	/* Starts the link and HTTP servers on an address of this machine */
	public static DAPServer start(int linkPort, int httpPort, String projectDir, String pointsFile, String address) throws Exception {
		final DAPServer s = new DAPServer();
		s.load(pointsFile);
		s.mServer = new ServerSocket(linkPort, 50, InetAddress.getByName(address));
		s.mHttp = ProjectHttpServer.start(address, httpPort, new File(projectDir));
		new Thread("DAPServer-" + address + ":" + linkPort) {
			public void run() {
				try {
					while (true) {
						Conn c = s.new Conn();
						c.mSock = s.mServer.accept();
						c.mOut = c.mSock.getOutputStream();
						s.mConns.add(c);
						c.setDaemon(true);
						c.start();
					}
				} catch (IOException e) {
				}
			}
		}.start();
		System.out.println("DAP server stand-in: link " + address + ":" + linkPort + ", HTTP " + httpPort);
		return s;
	}

	public void stop() throws IOException {
		mHttp.stop(0);
		mServer.close();
		Object[] conns = mConns.toArray();
		for (int i = 0; i < conns.length; i++)
			((Conn) conns[i]).close();
	}

	/* A line of the points file: name valueType value [DI moved by an execute] */
	private void load(String pointsFile) throws IOException {
		List lines = Files.readAllLines(Paths.get(pointsFile), StandardCharsets.UTF_8);
		for (int i = 0; i < lines.size(); i++) {
			String line = ((String) lines.get(i)).trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			String[] f = line.split("\\s+", 3);
			Point p = new Point();
			p.mName = f[0];
			p.mType = Integer.parseInt(f[1]);
			p.mID = id(f[0]);
			if (p.mType == 6 || p.mType == 7)
				p.mStr = f[2];
			else {
				String[] v = f[2].split("\\s+");
				p.mNum = Double.parseDouble(v[0]);
				if (v.length > 1)
					p.mDI = v[1];
			}
			mPoints.put(Long.valueOf(p.mID), p);
		}
	}

	private long id(String name) {
		long[] id = new long[1];
		mNames.GetGLPTID(name, id);
		return id[0];
	}

	/* A typed line; returns what happened */
	public synchronized String typed(String line) {
		String[] f = line.trim().split("\\s+");
		Point p = (Point) mPoints.get(Long.valueOf(id(f[0])));
		if (p == null || f.length < 2 || !assign(p, f[1]))
			return "? POINT VALUE [SOE|COS|ALARM n|RESTORE n]";
		String k = f.length > 2 ? f[2].toUpperCase() : "";
		if (k.equals("ALARM") || k.equals("RESTORE")) {
			boolean restore = k.equals("RESTORE");
			p.mQual = restore ? p.mQual & ~2 : p.mQual | 2;
			p.mTime = System.currentTimeMillis();
			broadcast(141, 3, p, Integer.parseInt(f[3]), restore);
		} else
			change(p, 3, k.equals("SOE") ? 142 : k.equals("COS") ? 143 : 140);
		return "sent " + line.trim();
	}

	synchronized void interrogate(Conn c, byte[] f) throws IOException {
		c.sendI(100, 7, 0, f, 9, f.length - 9); // echo: activation confirmed
		Iterator it = mPoints.values().iterator();
		while (it.hasNext()) {
			Point p = (Point) it.next();
			byte[] o = object(p, 0, false);
			c.sendI(140, 20, p.mID, o, 0, o.length);
		}
		c.sendI(100, 10, 0, f, 9, f.length - 9); // echo: activation terminated
	}

	/* Carries out a command (CCDPPCmdInfo body) and confirms it */
	synchronized void command(Conn c, byte[] f) throws IOException {
		ByteBuffer b = ByteBuffer.wrap(f, 9, f.length - 9).slice().order(ByteOrder.LITTLE_ENDIAN);
		long id = mNames.MAKEGLPTID(b.getInt(0), b.getInt(4), b.getInt(12), b.getShort(16));
		int cmd = b.getInt(8);
		boolean direct = b.getInt(20) != 0;
		int step = b.getInt(24);
		b.position(48);
		skipStr(b);
		int retPos = b.position();
		b.get();
		skipStr(b);
		int codeEnd = b.position();
		skipStr(b);
		Object v = value(b);
		int err = execute(id, cmd, direct, step, v);

		ByteBuffer r = ByteBuffer.allocate(b.limit() + 8).order(ByteOrder.LITTLE_ENDIAN);
		r.put(f, 9, retPos).put((byte) (err < 0 ? 1 : 0));
		str(r, err < 0 ? "" : "" + err);
		r.put(f, 9 + codeEnd, b.limit() - codeEnd);
		c.sendI(150, err < 0 ? 7 : 0x47, id, r.array(), 0, r.position());
	}

	/* Returns -1 when done, else the CCDPPCmdError code */
	private int execute(long id, int cmd, boolean direct, int step, Object v) {
		Point p = (Point) mPoints.get(Long.valueOf(id));
		double action = v instanceof Double ? ((Double) v).doubleValue() : 0;
		if (p == null) { // device level (IED comm on/off, reset) works on the device's PSD1
			Point dev = id >> 14 == 0 ? (Point) mPoints.get(Long.valueOf(id | 1L << 18)) : null;
			if (dev == null)
				return 3;
			if (cmd == 10) {
				dev.mNum = action == 1 ? 0 : 1;
				change(dev, 11, 140);
			} else if (cmd != 0)
				return 4;
			return -1;
		}
		switch (cmd) {
		case 0: // control
		case 1: // adjust
			if (step == 0) {
				p.mSelUntil = System.currentTimeMillis() + 30000;
				return -1;
			}
			if (!direct && p.mSelUntil < System.currentTimeMillis())
				return 18;
			p.mSelUntil = 0;
			if (step == 2)
				return -1;
			p.mNum = action;
			change(p, 11, 140);
			Point di = p.mDI == null ? null : (Point) mPoints.get(Long.valueOf(id(p.mDI)));
			if (di != null) {
				di.mNum = di.mType == 0 ? action : action + 1; // double point: 1 open, 2 closed
				change(di, 11, di.mType == 0 || di.mType == 1 ? 142 : 140);
			}
			return -1;
		case 5: // RemoteSet
		case 18: // ManualSet
			if (!assign(p, v))
				return 2;
			change(p, 11, 140);
			return -1;
		case 17: // ForceCtrl: forced state and local forced bits
			p.mQual = action != 0 ? p.mQual | 0x90 : p.mQual & ~0x90;
			change(p, 11, 140);
			return -1;
		case 20: // AlarmAck
			p.mQual = p.mQual & ~2;
			change(p, 11, 140);
			return -1;
		case 19: // tagging
			return -1;
		}
		return 4;
	}

	/* Sets a value converted to the point's type */
	private boolean assign(Point p, Object v) {
		if (v == null)
			return false;
		if (p.mType == 6 || p.mType == 7) {
			p.mStr = v.toString().length() == 0 ? " " : v.toString();
			return true;
		}
		try {
			p.mNum = v instanceof Double ? ((Double) v).doubleValue() : Double.parseDouble(v.toString().trim());
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	private void change(Point p, int cot, int asduType) {
		p.mTime = System.currentTimeMillis();
		broadcast(asduType, cot, p, 0, false);
	}

	private void broadcast(int asduType, int cot, Point p, int alarmType, boolean restore) {
		byte[] o = object(p, alarmType, restore);
		for (int i = 0; i < mConns.size(); i++) {
			Conn c = (Conn) mConns.get(i);
			try {
				if (c.mStarted)
					c.sendI(asduType, cot, p.mID, o, 0, o.length);
			} catch (IOException e) { // that link is closing
			}
		}
	}

	/* Address(3) [alarm type, restore] quality(1) value time(CP56, 7) */
	private byte[] object(Point p, int alarmType, boolean restore) {
		ByteBuffer b = ByteBuffer.allocate(240).order(ByteOrder.LITTLE_ENDIAN);
		int ptno = (int) (p.mID >>> 18);
		int type = (int) (p.mID >> 14 & 15);
		b.put((byte) ptno).put((byte) ((ptno >> 8 & 0x3F) | (type & 3) << 6)).put((byte) (type >> 2 & 3));
		if (alarmType > 0)
			b.put((byte) alarmType).put((byte) (restore ? 1 : 0));
		b.put((byte) p.mQual).putShort((short) p.mType);
		switch (p.mType) {
		case 0:
			b.put((byte) (p.mNum != 0 ? 1 : 0));
			break;
		case 1:
		case 2:
			b.putInt((int) (long) p.mNum);
			break;
		case 3:
			b.putLong((long) p.mNum);
			break;
		case 4:
			b.putFloat((float) p.mNum);
			break;
		case 5:
			b.putDouble(p.mNum);
			break;
		default:
			str(b, p.mStr);
		}
		Calendar t = Calendar.getInstance();
		t.setTimeInMillis(p.mTime);
		b.putShort((short) (t.get(Calendar.SECOND) * 1000 + t.get(Calendar.MILLISECOND)));
		b.put((byte) t.get(Calendar.MINUTE)).put((byte) t.get(Calendar.HOUR_OF_DAY));
		b.put((byte) (t.get(Calendar.DAY_OF_MONTH) | t.get(Calendar.DAY_OF_WEEK) << 5));
		b.put((byte) (t.get(Calendar.MONTH) + 1)).put((byte) (t.get(Calendar.YEAR) - 2000));
		byte[] o = new byte[b.position()];
		b.flip();
		b.get(o);
		return o;
	}

	/* Value: u16 type (-1 none), then the value; strings as u16 length, UTF-8, 0 */
	private Object value(ByteBuffer b) {
		switch (b.getShort()) {
		case -1:
			return null;
		case 0:
			return Double.valueOf(b.get());
		case 1:
			return Double.valueOf(b.getInt());
		case 2:
			return Double.valueOf(b.getInt() & 0xFFFFFFFFL);
		case 3:
			return Double.valueOf(b.getLong());
		case 4:
			return Double.valueOf(b.getFloat());
		case 5:
			return Double.valueOf(b.getDouble());
		}
		byte[] s = new byte[b.getShort() & 0xFFFF];
		b.get(s).get();
		return new String(s, StandardCharsets.UTF_8);
	}

	private void skipStr(ByteBuffer b) {
		int n = b.getShort() & 0xFFFF;
		b.position(b.position() + n + 1);
	}

	private void str(ByteBuffer b, String s) {
		byte[] u = s.getBytes(StandardCharsets.UTF_8);
		b.putShort((short) u.length).put(u).put((byte) 0);
	}
}
