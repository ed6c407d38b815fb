/*
 * Keeps one TCP link to the DAP server on a daemon thread, writes each value the server reports
 * into ClientDB, and queues SOE/COS and limit-alarm events for the GUI to collect. Start launches
 * Loop, which connects, sends STARTDT, and after its confirmation sends a general interrogation;
 * Start returns once that interrogation ends or the link fails. Commands go through Exec, which
 * holds mCmdLock while sending one frame and waiting on a ClientEvent, so only one command is
 * outstanding at a time. The reply is matched in Handle by a sequence number, and Drop fails a
 * waiting command when the link goes down. Loop reconnects 3 s after any failure.
 */
package velsalio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

import powerview.PowerViewUtil;

/**
 * Link to the DAP server: keeps the link up (STARTDT, TESTFR, general interrogation, reconnect),
 * writes every value received into ClientDB, sends commands and waits for their confirmation,
 * and queues the server's SOE/COS and limit-alarm events.
 * ASDUs: 100 interrogation, 140 value, 141 limit alarm, 142 value with SOE, 143 value with COS,
 * 150 command (CCDPPCmdInfo).
 */
public class ScadaObj {
	private ClientDB mDB;
	private String mIP = "127.0.0.1";
	private int mPort = 2812;
	private Socket mSocket;
	private OutputStream mOut;
	/**
	 * Set only when the server confirms STARTDT and cleared by Drop; Exec refuses to send while it
	 * is false.
	 */
	private volatile boolean mStarted = false; // STARTDT confirmed
	/**
	 * Send and receive counters of the I-frame protocol, wrapping at 32768; both are zeroed on
	 * each new connection.
	 */
	private int mSendNo = 0;
	private int mRecvNo = 0;
	/**
	 * I-frames received since this side last acknowledged; reaching 8 triggers an S-frame, and any
	 * outgoing I-frame resets it.
	 */
	private int mUnAcked = 0;
	private long mLastRecv = 0;
	/**
	 * Time the TESTFR act was sent, or 0 when none is outstanding; any received frame clears it.
	 */
	private long mTestSent = 0;
	/**
	 * Set when the general interrogation ends and also whenever the link drops, so Start never
	 * waits the full 5 s on a dead server.
	 */
	private ClientEvent mStartEvent = new ClientEvent();
	private Object mCmdLock = new Object();
	/**
	 * The command whose reply Handle is waiting for; only Exec sets it, and Exec, Handle and Drop
	 * read it from different threads.
	 */
	private volatile CCDPPCmdInfo mPending = null;
	/**
	 * Incremented under mCmdLock for each command and sent in m_nParamer[0], so a late reply to an
	 * earlier, timed-out command does not match the pending one.
	 */
	private int mSeq = 0;
	private String mResult = "";
	/**
	 * Filled by Fail with the code and its text from PowerViewUtil, or by a successful Exec with
	 * the server's appended text or a step message.
	 */
	private int mErrorCode = -1; // -1: no error
	private CCDPPEventList mSoeList = new CCDPPEventList();
	private CCDPPEventList mLimitList = new CCDPPEventList();

	public ScadaObj() {
	}

	public void SetDB(ClientDB db) {
		mDB = db;
	}

	public void SetNetworkConfig(String ip, String port) {
		mIP = ip;
		// The port is trimmed and parsed; a non-numeric port throws NumberFormatException here.
		mPort = Integer.parseInt(port.trim());
	}

	/* Starts the link thread; returns when the first interrogation is done or the link failed (at most 5 s) */
	public void Start() {
		Thread t = new Thread("ScadaObj-" + mIP + ":" + mPort) {
			public void run() {
				Loop();
			}
		};
		// A daemon thread, so the endless reconnect loop does not keep the JVM running.
		t.setDaemon(true);
		t.start();
		mStartEvent.Wait(5000);
	}

	public boolean IsConnected() {
		return mStarted;
	}

	public boolean RemoteCtrl(String pt, int cmdType, boolean direct, boolean local, char step, int action, long timeout) {
		CDPPValue v = new CDPPValue();
		v.nValue = action;
		// The caller's step is passed through, so the success text becomes 选择成功, 执行成功 or 撤销成功 for
		// steps 0, 1 and 2. Value type 1 carries the action in nValue.
		return Exec(pt, cmdType, direct, local, step, 1, v, timeout);
	}

	public boolean RemoteSet(String pt, int valueType, String value) {
		CDPPValue v = ParseValue(valueType, value);
		// Code 2 when the text is not a number; Exec is then never called.
		if (v == null)
			return Fail(2);
		// Set-point commands always use step 1 and a timeout of 0, which leaves the command's own
		// default m_dwTimeOut in place.
		return Exec(pt, CDPPCmdType.CDPP_REMOTE_SET, true, false, 1, valueType, v, 0);
	}

	public boolean ManualSet(String pt, int valueType, String value) {
		CDPPValue v = ParseValue(valueType, value);
		if (v == null)
			return Fail(2);
		return Exec(pt, CDPPCmdType.CDPP_MANUAL_SET, true, true, 1, valueType, v, 0);
	}

	public boolean ForceCtrl(String pt, boolean force) {
		CDPPValue v = new CDPPValue();
		v.bValue = force;
		return Exec(pt, CDPPCmdType.CDPP_REMOTE_FORCE, true, true, 1, 0, v, 0);
	}

	public void AlarmAck(String pt, boolean ack) {
		CDPPValue v = new CDPPValue();
		v.bValue = ack;
		// The result is ignored; the outcome can still be read through GetControlResult and
		// GetCmdErrorCode.
		Exec(pt, CDPPCmdType.CDPP_ACK_ALARM, true, true, 1, 0, v, 0);
	}

	public boolean ProcessTagging(String pt, char flag) {
		CDPPValue v = new CDPPValue();
		v.nValue = flag;
		return Exec(pt, CDPPCmdType.CDPP_TAG_BAY, true, true, 1, 1, v, 0);
	}

	public String GetControlResult() {
		return mResult;
	}

	public int GetCmdErrorCode() {
		return mErrorCode;
	}

	public boolean GetAllSoeEvent(Vector v) {
		return mSoeList.GetAllSoeEvent(v);
	}

	public boolean GetAllLimitEvent(Vector v) {
		return mLimitList.GetAllLimitEvent(v);
	}

	/* Numbers are parsed (trimmed), strings kept as they are; null if the text is no number */
	private CDPPValue ParseValue(int nType, String szValue) {
		CDPPValue v = new CDPPValue();
		// Value types 6 and 7 are carried as text, matching how ReadPoint reads them; every other
		// type goes through SetFValue, which stores the parsed double into v according to nType.
		if (nType == 6 || nType == 7) {
			v.sValue = new StringBuffer(szValue);
			return v;
		}
		try {
			new CCDPPCmdInfo().SetFValue(Double.parseDouble(szValue.trim()), v, nType);
		} catch (NumberFormatException e) {
			return null;
		}
		return v;
	}

	private boolean Fail(int nCode) {
		mErrorCode = nCode;
		mResult = PowerViewUtil.getCmdErrorMeaning(nCode);
		return false;
	}

	/* Sends one command and waits for its confirmation */
	private boolean Exec(String pt, int nCmdType, boolean bDirect, boolean bLocal, int nStep, int nValueType,
			CDPPValue v, long timeout) {
		long[] id = new long[1];
		boolean bName;
		try {
			// The point name must resolve to a non-zero id; a lookup throwing
			// NumberFormatException counts as an unknown name and yields code 3.
			bName = pt != null && mDB.GetGLPTID(pt.trim(), id) && id[0] != 0;
		} catch (NumberFormatException e) {
			bName = false;
		}
		if (!bName)
			return Fail(3);

		CCDPPCmdInfo ci = new CCDPPCmdInfo();
		// Station, device group, point type and point number all come from ClientDB for that id;
		// start and end number are the same, so each command addresses exactly one point.
		ci.m_nRSID = (char) mDB.GetRSID(id[0]);
		ci.m_nMGID = (char) mDB.GetMGID(id[0]);
		ci.m_nPTType = (char) mDB.GetTYPEID(id[0]);
		ci.m_nStartPTNo = mDB.GetPTNO(id[0]);
		ci.m_nEndPTNo = ci.m_nStartPTNo;
		ci.m_nCmdType = nCmdType;
		ci.m_bDirectFlag = bDirect;
		ci.m_bLocalCommand = bLocal;
		ci.m_nCmdStep = (char) nStep;
		ci.m_nValueType = nValueType;
		ci.m_uValue = v;
		ci.m_szErrorCode = "";
		if (timeout > 0)
			ci.m_dwTimeOut = timeout;
		ci.m_cmdWaitEvent = new ClientEvent();

		synchronized (mCmdLock) {
			// Checked inside the lock, so a command queued behind another one still sees a link
			// that dropped meanwhile.
			if (!IsConnected())
				return Fail(12);
			ci.m_cmdParameter.m_nParamer[0] = ++mSeq;
			CInfoString body = new CInfoString();
			int nLen = ci.FormByte(body);
			// A body over 244 bytes is refused with code 2 before anything is sent.
			if (nLen > 244)
				return Fail(2);
			// Set before sending, so a reply that arrives before Wait starts is still matched and
			// the event is already set.
			mPending = ci;
			try {
				SendI(150, 6, ci.m_nRSID, ci.m_nMGID, body.m_pBuffer, nLen);
			} catch (Exception e) {
				mPending = null;
				return Fail(12);
			}
			// Held under mCmdLock for the whole wait, so other callers of Exec block until this
			// reply, the timeout, or a link drop.
			boolean bReply = ci.m_cmdWaitEvent.Wait(ci.m_dwTimeOut);
			mPending = null;
			if (!bReply)
				return Fail(6);
			// A refused command reports the server's error text as a number; non-numeric text
			// becomes code 0. After Drop the text is "12", the same code as a send on a closed
			// link.
			if (!ci.m_cmdRetStaus)
				try {
					return Fail(Integer.parseInt(ci.m_szErrorCode));
				} catch (NumberFormatException e) {
					return Fail(0);
				}
		}
		mErrorCode = -1;
		if (ci.m_szAppendParam.length() > 0)
			mResult = ci.m_szAppendParam;
		else
			mResult = new String[] { "选择成功", "执行成功", "撤销成功" }[nStep];
		return true;
	}

	/* The link thread: connect, read and handle frames, reconnect after 3 s */
	private void Loop() {
		byte[] buf = new byte[2048];
		StringBuffer rx = new StringBuffer();
		// FormFromByte writes here how many chars the parsed frame used, so exactly that prefix is
		// removed from rx.
		int[] next = new int[1];
		while (true) {
			try {
				Socket s = new Socket();
				s.connect(new InetSocketAddress(mIP, mPort), 3000);
				// The 200 ms read timeout makes the loop wake without data, so the TESTFR timers
				// below are checked even on a silent link.
				s.setSoTimeout(200);
				// Under the object lock shared with Send, SendI and Drop, so no send uses a
				// half-replaced socket or stale counters.
				synchronized (this) {
					mSocket = s;
					mOut = s.getOutputStream();
					mSendNo = 0;
					mRecvNo = 0;
					mUnAcked = 0;
				}
				// Bytes left over from the previous connection are discarded so frames are parsed
				// from the start of the new stream.
				rx.setLength(0);
				mLastRecv = System.currentTimeMillis();
				mTestSent = 0;
				SendU(0, 0, 1); // STARTDT act
				InputStream in = s.getInputStream();
				while (true) {
					int n;
					try {
						n = in.read(buf);
					} catch (SocketTimeoutException e) {
						n = 0;
					}
					if (n < 0)
						break;
					for (int i = 0; i < n; i++)
						rx.append((char) (buf[i] & 0xFF));
					IMPACSFrame f;
					// Several frames may arrive in one read and a frame may be split across reads;
					// the loop handles every complete frame and keeps the rest for the next read.
					while ((f = IMPACSFrame.FormFromByte(rx, rx.length(), next, 1)) != null) {
						rx.delete(0, next[0]);
						Handle(f);
					}
					long now = System.currentTimeMillis();
					// For example, silence from 0 s sends TESTFR at about 20 s; if no frame
					// arrives by about 35 s the link is dropped and rebuilt.
					if (mTestSent > 0 && now - mTestSent > 15000)
						break; // no answer to TESTFR
					if (mTestSent == 0 && now - mLastRecv > 20000) {
						SendU(1, 0, 0); // TESTFR act after 20 s of silence
						mTestSent = now;
					}
				}
			} catch (Exception e) {
				System.out.println("ScadaObj " + mIP + ":" + mPort + " " + e);
			}
			// Reached after end of stream, a TESTFR timeout or any exception, including a failed
			// connect.
			Drop();
			mStartEvent.Set();
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private synchronized void Drop() {
		mStarted = false;
		try {
			if (mSocket != null)
				mSocket.close();
		} catch (IOException e) {
		}
		// Clearing mOut makes a later Send throw, which Exec turns into code 12.
		mSocket = null;
		mOut = null;
		CCDPPCmdInfo p = mPending;
		if (p != null) {
			// Wakes an Exec waiting on this command at once instead of letting it run into its
			// timeout.
			p.m_cmdRetStaus = false;
			p.m_szErrorCode = "12";
			p.m_cmdWaitEvent.Set();
		}
	}

	private void Handle(IMPACSFrame f) throws IOException {
		mLastRecv = System.currentTimeMillis();
		mTestSent = 0;
		IMPACSAPCI apci = f.m_APCI104;
		int nFrameType = apci.GetFrameType();
		if (nFrameType == IMPACSFrameType.IMPACS_U_TYPE) {
			// Only after STARTDT is confirmed does the link count as started and the interrogation
			// go out.
			if (apci.IsStartFrame() == 2) { // STARTDT con: ask for everything
				mStarted = true;
				StringBuffer gi = new StringBuffer("\0\0\0\u0014");
				// The four-char body is sent unchanged as the interrogation's information object.
				SendI(FrameASDUType.C_IC_NA_1, 6, 0, 0, gi, gi.length());
			} else if (apci.IsTestFrame() == 1)
				SendU(2, 0, 0);
			return;
		}
		if (nFrameType != IMPACSFrameType.IMPACS_I_TYPE)
			return;
		synchronized (this) {
			// Every I-frame counts, even one whose ASDU fails to parse below, so the
			// acknowledgement number stays in step with the server.
			mRecvNo = (mRecvNo + 1) % 32768;
			if (++mUnAcked >= 8) {
				IMPACSFrame s = new IMPACSFrame();
				s.FormSFrame(mRecvNo);
				Send(s);
				mUnAcked = 0;
			}
		}
		FrameASDU asdu = new FrameASDU();
		if (!f.FormASDU(asdu))
			return;
		int nType = asdu.m_nASDUType;
		CInfoString in = new CInfoString(asdu.GetBuffer());
		if (nType == 150) { // command confirmation
			CCDPPCmdInfo ci = new CCDPPCmdInfo();
			ci.FormFromByte(asdu.m_nUserDataLen, in);
			CCDPPCmdInfo p = mPending;
			// A reply whose sequence number differs from the pending command, or that arrives when
			// none is pending, is dropped.
			if (p != null && ci.m_cmdParameter.m_nParamer[0] == p.m_cmdParameter.m_nParamer[0]) {
				// Success needs both the command's own status and an ASDU that is not a negative
				// acknowledgement.
				p.m_cmdRetStaus = ci.m_cmdRetStaus && !asdu.IsNAck();
				p.m_szErrorCode = ci.m_szErrorCode;
				p.m_szAppendParam = ci.m_szAppendParam;
				p.m_cmdWaitEvent.Set();
			}
		} else if (nType == FrameASDUType.C_IC_NA_1) {
			if (asdu.GetCOT() == FrameASDUTRReasonType.ASDU_TR_ACTTERM)
				mStartEvent.Set(); // interrogation done
		} else if (nType >= 140 && nType <= 143) {
			// The ASDU holds m_nNumber objects back to back; each ReadPoint call moves the shared
			// read index past one object.
			for (int i = 0; i < asdu.m_nASDUVarSQ.m_nNumber; i++)
				ReadPoint(nType, asdu.m_nRSID, asdu.m_nMGID, in);
		}
	}

	/* One object: address, [alarm type, restore,] quality, value, CP56 time */
	private void ReadPoint(int nType, int nRSID, int nMGID, CInfoString in) {
		CInfoAddress addr = new CInfoAddress();
		// The 3-byte object address yields the point's type id and point number; together with the
		// ASDU's station and group they form the global id.
		addr.FormFromByte(in, 3);
		in.addIndex(3);
		CCDPPRMAlarm alarm = new CCDPPRMAlarm();
		// Only limit alarms (141) carry the alarm fields between address and quality.
		if (nType == 141)
			alarm.FormFromByte(in);
		int q = in.charAt(in.getCurrentIndex());
		in.addIndex(1);
		CCDPPQuality qos = new CCDPPQuality();
		// Quality flags are one bit each, lowest first: q = 0x05 gives online 1, alarm 0,
		// communication lost 1 and all other flags 0.
		qos.m_bOnLine = (char) (q & 1);
		qos.m_bAlarm = (char) (q >> 1 & 1);
		qos.m_bComLost = (char) (q >> 2 & 1);
		qos.m_bRemoteForcedData = (char) (q >> 3 & 1);
		qos.m_bLocalForcedData = (char) (q >> 4 & 1);
		qos.m_bRollOver = (char) (q >> 5 & 1);
		qos.m_bOverange = (char) (q >> 6 & 1);
		qos.m_bForceState = (char) (q >> 7 & 1);
		CDPPValue v = new CDPPValue();
		int nValueType = CCDPPCmdInfo.GetValue(in, v);
		if ((nValueType == 6 || nValueType == 7) && v.sValue.length() == 0)
			v.sValue = new StringBuffer(" "); // ClientDB keeps "" as null
		CCP56Time2a t = new CCP56Time2a();
		// Seven bytes of CP56Time2a follow the value; the decoded time stamps the database value
		// and any event.
		t.FormFromByte(in, 7);
		in.addIndex(7);
		CCDPPTime tm = new CCDPPTime();
		t.GetTime(tm);

		long id = mDB.MAKEGLPTID(nRSID, nMGID, addr.m_nTypeID, addr.m_nPTNO);
		// Every value of types 140 to 143 is stored; the event types then also queue an entry.
		mDB.SetEngValue(id, addr.m_nPTNO, tm, v, nValueType, (char) nValueType, qos, false, false, (char) 0, false);
		if (nValueType == 0) // ClientDB.GetValue(String) reads a PSD's state from uValue
			mDB.GetValue(id).m_uValue.uValue = v.bValue ? 1 : 0;
		if (nType == 142 || nType == 143) {
			// Type 142 is labelled SOE and 143 COS; both go to the same list that GetAllSoeEvent
			// drains.
			CCDPPSOEEntry soe = new CCDPPSOEEntry(id, v, nValueType, qos, nType == 142 ? "SOE" : "COS", "", "");
			soe.m_tmTime = tm;
			soe.m_szEventSource = mDB.GetTagGLName(id);
			mSoeList.AddSoeEvent(soe);
		} else if (nType == 141) {
			alarm.m_nASSPTID = (int) id;
			alarm.m_nEventType = CCDPPEventType.CDPP_ALARM_EVENT;
			alarm.m_szEventSource = mDB.GetTagGLName(id);
			alarm.m_uValue = v;
			alarm.m_qosQuality = qos;
			alarm.m_tmTime = tm;
			mLimitList.AddLimitEvent(alarm);
		}
	}

	/**
	 * Synchronized on the object, like SendI and Drop, so frames from the link thread and from
	 * Exec never interleave on the stream.
	 */
	private synchronized void Send(IMPACSFrame f) throws IOException {
		StringBuffer b = new StringBuffer();
		int n = f.FormByte(b, 1);
		byte[] out = new byte[n];
		// Truncates each char back to a byte; Loop stored each byte as a value from 0 to 255.
		for (int i = 0; i < n; i++)
			out[i] = (byte) b.charAt(i);
		mOut.write(out);
	}

	private void SendU(int nTest, int nStop, int nStart) throws IOException {
		IMPACSFrame f = new IMPACSFrame();
		f.FormUFrame((char) nTest, (char) nStop, (char) nStart);
		Send(f);
	}

	private synchronized void SendI(int nType, int nCOT, int nRSID, int nMGID, StringBuffer body, int nLen)
			throws IOException {
		FrameASDU asdu = new FrameASDU();
		asdu.FormASDUHeader((char) nType, (char) 0, (char) 1, (char) nCOT, (char) nRSID, (char) nMGID);
		asdu.SetUserData(body, 0, nLen);
		IMPACSFrame f = new IMPACSFrame();
		// The current receive number goes with the I-frame, which acknowledges the server's frames
		// too; hence mUnAcked is reset below.
		f.FormIFrame(asdu, mSendNo, mRecvNo);
		Send(f);
		// Advanced only after a successful write, so a failed send does not skip a number.
		mSendNo = (mSendNo + 1) % 32768;
		mUnAcked = 0;
	}
}
