/*
 * Keeps an in-memory table of point records (CCDPPValueChange) keyed by a packed long tag ID, and
 * converts between that ID and dotted tag names such as LINK5.RD3.RDI10. Writers build a record
 * and put it under its ID. Readers parse a name with GetGLPTID, fetch the record through
 * GetValue(long), then format its value, quality or timestamp as text. Three maps are shared by
 * all methods: point records, per-tag update flags, and the names that GetGLPTID has parsed.
 * Digital-input and double-flag checks go to an optional PowerViewDB set with SetHistoryDB, and
 * GetSystemPSDMeaning uses them to turn raw values into readable text.
 */
package velsalio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import powerview.PowerViewDB;

// 簡 介: 客戶端分散式PowerPro實時資料庫類別定義
//------------------------------------------------

public class ClientDB {

	// 成員變數(Member variables):
	public HashMap m_pDBMap; // 客戶端記憶體資料庫              
	/**
	 * Keys are Long tag IDs and values are Boolean. SetUpdateFlag(int) marks a tag true, but
	 * SetUpdateFlag(String, boolean) can only change entries once this map already holds
	 * something.
	 */
	public HashMap m_pUpdateMap; // 資料點更新旗標表
	/**
	 * Only used to size the temporary maps built in the constructor.
	 */
	public int m_nCapacity; // 可容納的資料點個數
	/**
	 * Stays null until SetHistoryDB receives a non-null object, and while it is null every IsDITag
	 * and IsDoubleFlag call returns false.
	 */
	public PowerViewDB m_pMysqlDB; // 歷史資料庫物件指標
	/**
	 * GetGLPTID stores each name it parses successfully here, under its Long tag ID.
	 */
	public HashMap m_pProertyMap; // 屬性記憶體資料庫
	public String m_szServerIP = "";

	/**
	 * Builds a fresh record and replaces any existing one under nTagID, without merging the old
	 * record's fields. The timestamp is a newly constructed CCDPPTime rather than one passed in.
	 */
	public void SetEngValue(long nTagID, long nPTno, CDPPValue uValue, int nType, char nValueType,
			CCDPPQuality qosValue, boolean bManualSetFlag, boolean bMachineB, char tagStatus, boolean flag) {
		CCDPPValueChange pValueChange = new CCDPPValueChange();
		// 工程數值物件指標
		pValueChange.m_nASSPTID = nTagID;
		pValueChange.m_nPTNO = nPTno;
		pValueChange.m_nDataType = nType;
		pValueChange.CopyCDPPValue(uValue, nType);
		pValueChange.m_nValueType = nValueType;
		pValueChange.m_qosQuality = qosValue;
		pValueChange.m_bCmdSetValue = bManualSetFlag;
		pValueChange.m_tmTime = new CCDPPTime();

		// Autoboxing makes the key a Long, and every lookup also uses Long keys. The key type must
		// stay Long for GetValue(long) to find the record, because a HashMap never treats an
		// Integer as equal to a Long.
		Long nIndex = nTagID;
		this.m_pDBMap.put(nIndex, pValueChange);
	}

	/**
	 * Same as the other overload, but keeps the caller's timestamp, so GetModifyDate and
	 * GetModifyTime report tmTime.
	 */
	public void SetEngValue(long nTagID, long nPTno, CCDPPTime tmTime, CDPPValue uValue, int nType, char nValueType,
			CCDPPQuality qosValue, boolean bManualSetFlag, boolean bMachineB, char tagStatus, boolean flag) {
		CCDPPValueChange pValueChange = new CCDPPValueChange();
		// 工程數值物件指標
		pValueChange.m_nASSPTID = nTagID;
		pValueChange.m_nPTNO = nPTno;
		pValueChange.m_tmTime = tmTime;
		pValueChange.m_nDataType = nType;
		pValueChange.CopyCDPPValue(uValue, nType);
		pValueChange.m_nValueType = nValueType;
		pValueChange.m_qosQuality = qosValue;
		pValueChange.m_bCmdSetValue = bManualSetFlag;

		Long nIndex = nTagID;
		this.m_pDBMap.put(nIndex, pValueChange);
	}

	/**
	 * Loads a value given as text, but only for a tag that has no record yet; an existing record
	 * always wins and is never overwritten here. Null or empty text is ignored.
	 */
	public void setEngValue(long nTagID, int nValueType, String szValue, String szDate, String szTime) {
		CDPPValue uValue = new CDPPValue();
		if (szValue == null || szValue.length() == 0 || m_pDBMap.containsKey(nTagID)) // 链路已送来实时值
			return;
		try {
			// nValueType picks the CDPPValue field to fill. Any code outside 0-6 leaves the value
			// default-constructed, and the record is still stored.
			switch (nValueType) {
			case 0: //(BYTE)
				// parseBoolean never throws; any text other than a case-insensitive "true", such
				// as "1", yields false.
				uValue.bValue =Boolean.parseBoolean(szValue);
				break;
			case 1: //(short)
				uValue.nValue = Integer.parseInt(szValue);

				break;
			case 2:
				uValue.uValue = Long.parseLong(szValue);

				break;
			case 3: //(long)(ENUM)
				uValue.lValue = Long.parseLong(szValue);

				break;
			case 4: //(FLOAT)
				uValue.fValue = Float.parseFloat(szValue);

				break;
			case 5: //(DOUBLE)
				uValue.dValue = Double.parseDouble(szValue);

				break;
			case 6: //(STRING)
				uValue.sValue = new StringBuffer(szValue);

				break;
			default:
				break;
			}
		} catch (NumberFormatException e) {
			System.out.println(e);
			return;
		}

		CCDPPTime tmTime = new CCDPPTime();
		CCDPPQuality qosValue = new CCDPPQuality();
		CCDPPValueChange valueChangeItem = new CCDPPValueChange();
		CCDPPValueChange pValueChange = new CCDPPValueChange();
		// 工程數值物件指標
		pValueChange.m_nASSPTID = nTagID;
		// The point number is recovered from the top bits of the tag ID; for example, 2654597
		// gives 10.
		pValueChange.m_nPTNO = GetPTNO(nTagID);
		pValueChange.m_tmTime = tmTime;
		pValueChange.m_nDataType = nValueType;
		pValueChange.CopyCDPPValue(uValue, nValueType);
		// The same code is stored both as the data type and, narrowed to char, as the value type.
		pValueChange.m_nValueType = (char) nValueType;
		pValueChange.m_qosQuality = qosValue;
		pValueChange.m_bCmdSetValue = false;

		Long nIndex = nTagID;
		this.m_pDBMap.put(nIndex, pValueChange);
	}

	/**
	 * The int ID is widened to a Long key so it matches the keys used by GetUpdateFlag and
	 * SetUpdateFlag(String, boolean).
	 */
	public void SetUpdateFlag(int nTagID) {
		Long nIndex = new Long(nTagID);
		Boolean bValue = new Boolean(true);
		this.m_pUpdateMap.put(nIndex, bValue);
	}

	//從客戶端記憶體資料庫中取出資料

	public CCDPPValueChange GetValue(long nIndex) {
		CCDPPValueChange change = new CCDPPValueChange();

		// An empty table returns a blank record instead of null. A non-empty table returns null
		// for a missing key, so callers must check for null.
		if (m_pDBMap.isEmpty())
			return change;

		Long key = nIndex;

		change = (CCDPPValueChange) this.m_pDBMap.get(key);

		return change;
	}

	//取得遠方站號,模組號碼,資料型別及資料編號所構成的長整數值
	public long MAKEGLPTID(int R, int M, int T, int S) {
		// Packs the four parts into one ID: point number from bit 18 up, type in bits 14-17,
		// module in bits 7-13 and station in bits 0-6. For LINK5.RD3.RDI10 (R=5, M=3, T=2, S=10)
		// this gives 2621440 + 32768 + 384 + 5 = 2654597. Parts are not masked, so R and M must
		// stay within 0-127 and T within 0-15, or they overlap the next field.
		return ((long) S << 18) | (long) T << 14 | (long) M << 7 | R;
	}

	//取得TagGLName中的站號
	public short GetRSID(long nTagID) {
		// Takes the low seven bits, giving 0-127; 2654597 gives 5.
		return (short) ((int) (nTagID & 0x0000007FL));
	}

	/**
	 * Maps a station name to its number in rsID[0]. It returns false for an unknown, malformed or
	 * out-of-range name and leaves rsID[0] untouched in that case.
	 */
	public boolean GetRSID(String szRsName, int[] rsID) {
		boolean bRet = false;
		String szMark = null;
		String szRsNo = null;
		int nRSNo = 0;
		if (szRsName.compareToIgnoreCase("DAP") == 0) // DataAcquisitonProcess
			{
			bRet = true;
			rsID[0] = 0;
		} else if (szRsName.compareToIgnoreCase("SubStation") == 0)
			{
			bRet = true;
			rsID[0] = 123;
		} else if (szRsName.compareToIgnoreCase("DANetwork") == 0)
			{
			bRet = true;
			rsID[0] = 124;
		} else if (szRsName.compareToIgnoreCase("VPORT") == 0) // Virtual port
			{
			bRet = true;
			rsID[0] = 76;
		} else {
			if (szRsName.length() < 3) {
				return false;
			}
			// A name shorter than seven characters without LINK is split into a three-letter
			// prefix and a number, so CTL80 gives CTL and 80. A bare prefix like CTL leaves an
			// empty number, parseInt throws, and the method returns false. Any prefix other than
			// CTL, UDP or TCP also returns false.
			if (szRsName.length() < 7 && szRsName.indexOf("LINK") == -1) {
				szMark = szRsName.substring(0, 3);
				szRsNo = szRsName.substring(3, szRsName.length());
				try {
					nRSNo = Integer.parseInt(szRsNo);
				} catch (Exception e) {
					System.out.println(e);
					return false;
				}
				if (szMark.compareToIgnoreCase("CTL") == 0) // Single CTL TRM
					{
					if (nRSNo < 77 || nRSNo > 122) {
						return false;
					}
					bRet = true;
					rsID[0] = nRSNo;
				} else if (szMark.compareToIgnoreCase("UDP") == 0) // UDP
					{
					// UDP and TCP share the 1-75 range with LINK, so GetTagGLName renders these
					// stations back as LINKn.
					if (nRSNo < 1 || nRSNo > 75) {
						return false;
					}
					bRet = true;
					rsID[0] = nRSNo;
				} else if (szMark.compareToIgnoreCase("TCP") == 0) // TCP Master
					{
					if (nRSNo < 1 || nRSNo > 75) {
						return false;
					}
					bRet = true;
					rsID[0] = nRSNo;
				}
			} else { //CDPPHMI or LINK
				// Any name containing LINK, such as LINK12, must start with LINK followed by a
				// number from 1 to 75. Otherwise the prefix check or the parse fails and the
				// result is false.
				if (szRsName.indexOf("LINK") != -1) {
					szMark = szRsName.substring(0, 4);
					szRsNo = szRsName.substring(4, szRsName.length());
					try {
						nRSNo = Integer.parseInt(szRsNo);
					} catch (Exception e) {
						System.out.println(e);
						return false;
					}
					if (szMark.compareToIgnoreCase("LINK") == 0) // LINKxxx
						{
						if (nRSNo < 1 || nRSNo > 75) {
							return false;
						}
						bRet = true;
						rsID[0] = nRSNo;
					}
				} else if (szRsName.length() > 7) {
					szMark = szRsName.substring(0, 7);
					szRsNo = szRsName.substring(7, szRsName.length());
					try {
						nRSNo = Integer.parseInt(szRsNo);
					} catch (Exception e) {
						System.out.println(e);
						return false;
					}
					if (szMark.compareToIgnoreCase("CDPPHMI") == 0) // CDPPHMIxxx
						{
						if (nRSNo < 125 || nRSNo > 127) {
							return false;
						}
						bRet = true;
						rsID[0] = nRSNo;
					}
				}
			}
		}
		return bRet;
	}

	//取得TagGLName中的模組號碼
	public short GetMGID(long nTagID) {
		// Takes bits 7-13, giving 0-127; 2654597 & 0x3F80 is 384, and shifting right by 7 gives 3.
		return (short) ((nTagID & 0x00003F80L) >> 7);
	}

	/**
	 * Parses RDn, where the first two characters must be RD in any case and the rest a number from
	 * 0 to 127, so RD3 gives 3. Anything else returns false without setting nMGID[0].
	 */
	public boolean GetMGID(String szMGName, int[] nMGID) {
		if (szMGName.length() < 3) {
			return false;
		}
		String szMark = szMGName.substring(0, 2);
		szMGName = szMGName.substring(2, szMGName.length());
		int nRSNo = 0;
		try {
			nRSNo = Integer.parseInt(szMGName);
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
		if (szMark.compareToIgnoreCase("RD") == 0) {
			if (nRSNo >= 0 && nRSNo <= 127) {
				nMGID[0] = nRSNo;
				return true;
			}
		}
		return false;
	}

	//取得TagGLName中的資料型別
	public short GetTYPEID(long nTagID) {
		// Takes bits 14-17, giving 0-15; 2654597 gives 2.
		return (short) ((nTagID & 0x0003C000L) >> 14);
	}

	//從屬性記憶體資料庫中取出名稱

	public String GetRSShowName(int nTagID) {
		// Looks the name up under an Integer key; a missing entry gives an empty string, never
		// null.
		Integer nKey = nTagID;
		String szRsName = (String) this.m_pProertyMap.get(nKey);

		if (szRsName == null) {
			szRsName = new String("");
		}
		return szRsName;
	}

	/**
	 * Splits a point name into a three-letter prefix and a number from 0 to 16383, so RDI10 gives
	 * type 2 and point 10. Each of types 1-11 and 14 accepts two prefixes; types 12 and 13 accept
	 * none.
	 */
	public boolean GetPointID(String szTagName, int nTypeID[], int nPTNo[]) {
		if (szTagName.length() < 4)
			return false;
		boolean bRet = false;
		String szMark = szTagName.substring(0, 3);
		szTagName = szTagName.substring(3, szTagName.length());
		if (szTagName == null)
			return false;
		int nRSNo = Integer.parseInt(szTagName);
		if (nRSNo > 16383 || nRSNo < 0)
			return false;
		// The point number is written before the prefix is checked, so an unknown prefix returns
		// false with nPTNo[0] already set.
		nPTNo[0] = nRSNo;
		bRet = true;
		if (szMark.compareToIgnoreCase("PSD") == 0) // 系統預約遙信
			nTypeID[0] = 0;
		else if (szMark.compareToIgnoreCase("SRM") == 0 || szMark.compareToIgnoreCase("RAI") == 0) // 遙信設定值
			nTypeID[0] = 1;
		else if (szMark.compareToIgnoreCase("SRS") == 0 || szMark.compareToIgnoreCase("RDI") == 0) // 遙信狀態量
			nTypeID[0] = 2;
		else if (szMark.compareToIgnoreCase("SRP") == 0 || szMark.compareToIgnoreCase("RCT") == 0) // 圖形資料
			nTypeID[0] = 3;
		else if (szMark.compareToIgnoreCase("MSG") == 0 || szMark.compareToIgnoreCase("RMS") == 0) // 文字訊息
			nTypeID[0] = 4;
		else if (szMark.compareToIgnoreCase("PAR") == 0 || szMark.compareToIgnoreCase("RAO") == 0) // Scale設定值
			nTypeID[0] = 5;
		else if (szMark.compareToIgnoreCase("SRC") == 0 || szMark.compareToIgnoreCase("RDO") == 0) // 遙調(遙控)設定值
			nTypeID[0] = 6;
		else if (szMark.compareToIgnoreCase("DRM") == 0 || szMark.compareToIgnoreCase("FAI") == 0) // 類比資料門檻(MO,RM,MG)
			nTypeID[0] = 7;
		else if (szMark.compareToIgnoreCase("DRS") == 0 || szMark.compareToIgnoreCase("FDI") == 0) // 狀態資料門檻(MO)
			nTypeID[0] = 8;
		else if (szMark.compareToIgnoreCase("DRP") == 0 || szMark.compareToIgnoreCase("FCT") == 0) // 狀態資料控制(EMC,DC)
			nTypeID[0] = 9;
		else if (szMark.compareToIgnoreCase("DPA") == 0 || szMark.compareToIgnoreCase("FAO") == 0) // 數位運算值(FORM)
			nTypeID[0] = 10;
		else if (szMark.compareToIgnoreCase("DRC") == 0 || szMark.compareToIgnoreCase("FDO") == 0) // 灰色狀態
			nTypeID[0] = 11;
		else if (szMark.compareToIgnoreCase("EVT") == 0 || szMark.compareToIgnoreCase("REV") == 0) // 事件訊息
			nTypeID[0] = 14;
		else if (szMark.compareToIgnoreCase("PRP") == 0) // 性質參數
			nTypeID[0] = 15;
		else
			bRet = false;
		return bRet;
	}

	//取得TagGLName中的資料編號

	public short GetPTNO(long nTagID) {
		// Everything above bit 17 is the point number. 2654597 with its low 18 bits cleared is
		// 2621440, and shifting right by 18 gives 10.
		return (short) ((nTagID & ~0x3FFFFL) >> 18);
	}

	//將英文全文字串轉靜態遠方站號,模組號碼,資料型別及資料編號

	public boolean GetGLPTID(String szTagGLName, long nTagID[]) {
		if (szTagGLName == null)
			return false;
		if (szTagGLName.length() == 0) {
			nTagID[0] = 0;
			return true;
		}
		String arrParseName[] = new String[3];
		int nStartPos = 0;
		int nEndPos = 0;
		int nCount = 0;

		// Splits on dots; nCount ends as the number of parts, so LINK5.RD3.RDI10 gives three.
		while (nEndPos < szTagGLName.length()) {
			if (szTagGLName.indexOf(".", nStartPos) == -1) // 表示沒有找到字元,回傳-1
				{
				nEndPos = szTagGLName.length();
			} else {
				nEndPos = szTagGLName.indexOf(".", nStartPos); // 表示有找到,回傳時第一個字元的索引值
			}
			arrParseName[nCount++] = szTagGLName.substring(nStartPos, nEndPos);
			nStartPos = nEndPos + 1;
		}
		int nRSID[] = new int[1];
		int nMGID[] = new int[1];
		int nTypeID[] = new int[1];
		int nPTNO[] = new int[1];
		// Two parts mean a station plus either a module or a point. The module form is RD followed
		// by a digit, as in LINK5.RD3, and leaves type and point at 0. The point form, as in
		// LINK5.RDI10, leaves the module at 0.
		if (nCount == 2) // 站號,編號
			{
			if (!GetRSID(arrParseName[0], nRSID)) {
				return false;
			}
			if (arrParseName[1].length() > 2 && arrParseName[1].regionMatches(true, 0, "RD", 0, 2)
					&& Character.isDigit(arrParseName[1].charAt(2))) // 以RD當開頭的訊息為模組類別
				{
				if (!GetMGID(arrParseName[1], nMGID)) {
					return false;
				}
			} else {
				if (!GetPointID(arrParseName[1], nTypeID, nPTNO)) {
					return false;
				}
			}
		} else if (nCount == 3) // 站號,模組號碼,個值
			{
			// Three parts must be station, module and point in that order. Any failing part
			// returns false before anything is stored.
			if (!GetRSID(arrParseName[0], nRSID)) {
				return false;
			}
			if (!GetMGID(arrParseName[1], nMGID)) {
				return false;
			}
			if (!GetPointID(arrParseName[2], nTypeID, nPTNO)) {
				return false;
			}
		} else {
			return false;
		}
		// Parts left unset stay 0 from the freshly created arrays, so LINK5.RD3 packs to 389 (3<<7
		// | 5).
		nTagID[0] = MAKEGLPTID(nRSID[0], nMGID[0], nTypeID[0], nPTNO[0]);
		Long nKey = nTagID[0];
		this.m_pProertyMap.put(nKey, szTagGLName);
		return true;
	}

	//將靜態遠方站號,模組號碼,資料型別及資料編號轉英文全文字串
	public String GetTagGLName(long nGLPTID) {
		StringBuffer szTempName = new StringBuffer("");
		if (nGLPTID == 0) {
			return szTempName.toString();
		}
		int nRSNo = GetRSID(nGLPTID);
		int nMGID = GetMGID(nGLPTID);
		int nTypeID = GetTYPEID(nGLPTID);
		int nPTNo = GetPTNO(nGLPTID);
		StringBuffer szRSName = new StringBuffer("");
		if (nRSNo == 0) {
			szRSName.append("DAP");
		} else if (nRSNo == 123) {
			szRSName.append("SubStation");
		} else if (nRSNo == 124) {
			szRSName.append("DANetwork");
		} else if (nRSNo >= 1 && nRSNo <= 75) {
			szRSName.append("LINK" + nRSNo);
		} else if (nRSNo == 76) {
			szRSName.append("VPORT");
		} else if (nRSNo >= 77 && nRSNo <= 122) {
			szRSName.append("CTL" + nRSNo);
		} else if (nRSNo >= 125 && nRSNo <= 127) {
			szRSName.append("CDPPHMI" + nRSNo);
		} else {
			return szRSName.toString();
		}
		//將模組號碼轉字串
		StringBuffer szMGName = new StringBuffer("");
		if (nMGID < 0 || nMGID > 127) {
			return szMGName.toString();
		}
		// Module 0 is left out of the name, matching the two-part form that GetGLPTID accepts.
		if (nMGID > 0)
			szMGName.append("RD" + nMGID);
		if (nPTNo < 0 || nPTNo > 16383) {
			return szMGName.toString();
		}
		//將資料型別轉字串
		StringBuffer szTagName = new StringBuffer("");
		if (nTypeID == 0) { // 系統預約
			szTagName.append("PSD" + nPTNo);
		} else if (nTypeID == 1) { // 修改遙信
			szTagName.append("RAI" + nPTNo);
		} else if (nTypeID == 2) { //一般遙信量
			szTagName.append("RDI" + nPTNo);
		} else if (nTypeID == 3) { //控制狀態
			szTagName.append("RCT" + nPTNo);
		} else if (nTypeID == 4) { //文字訊息
			szTagName.append("RMS" + nPTNo);
		} else if (nTypeID == 5) { //修改遙測
			szTagName.append("RAO" + nPTNo);
		} else if (nTypeID == 6) { //一般遙測量
			szTagName.append("RDO" + nPTNo);
		} else if (nTypeID == 7) { //計算類比遙信
			szTagName.append("FAI" + nPTNo);
		} else if (nTypeID == 8) { // 計算狀態遙信
			szTagName.append("FDI" + nPTNo);
		} else if (nTypeID == 9) { // 計算控制狀態遙信(FCT)
			szTagName.append("FCT" + nPTNo);
		} else if (nTypeID == 10) { // 計算遙測(FAO)
			szTagName.append("FAO" + nPTNo);
		} else if (nTypeID == 11) { // Gray Station(FDO)
			szTagName.append("FDO" + nPTNo);
		} else if (nTypeID == 14) { // Event Message
			szTagName.append("REV" + nPTNo);
		} else if (nTypeID == 15) {
			szTagName.append("PRP" + nPTNo);
		} else {
			// Types 12 and 13 have no prefix and return an empty string.
			return szTagName.toString();
		}
		StringBuffer szTagGLName = new StringBuffer("");
		if (szMGName.length() == 0)
			szTagGLName.append(szRSName + "." + szTagName);
		else
			szTagGLName.append(szRSName + "." + szMGName + "." + szTagName);
		return szTagGLName.toString();
	}

	//存取共同資料庫中資料點資料  nRSID站號,nMGID模組號碼,nTypeID資料型別,nPTNO資料編號

	public StringBuffer GetValue(int rsid, int msgid, int typeid, int ptno) {
		long tagid = MAKEGLPTID(rsid, msgid, typeid, ptno);
		StringBuffer szValue = new StringBuffer();
		CCDPPValueChange valueChange = GetValue(tagid);
		if (valueChange == null) {
			return szValue;
		}
		CDPPValue value = valueChange.m_uValue;
		int nValueType = valueChange.m_nDataType;

		if (valueChange.m_nDataType == 6) {
			szValue = value.sValue;
		} else {
			double dValue = valueChange.GetFValue(value, nValueType);
			szValue.append(dValue);
		}
		return szValue;
	}

	// 存取共同資料庫中資料點資料  nRSID站號,nMGID模組號碼,nTypeID資料型別,nPTNO資料編號
	public int GetProperty(int rsid, int mgid, int nProNo, CDPPValue value) {
		long tagid = MAKEGLPTID(rsid, mgid, 15, nProNo);
		CCDPPValueChange valueChange = GetValue(tagid);

		if (valueChange == null) {
			return -1;
		}
		valueChange.CopyCDPPValue(value, valueChange.m_nDataType);
		return valueChange.m_nDataType;
	}

	// GLTagName 全文字串敘述名
	public StringBuffer GetValue(String szTagGLName) {
		long[] nTagID = new long[1];
		StringBuffer szValue = new StringBuffer();
		if (!GetGLPTID(szTagGLName, nTagID))
			return szValue;

		CCDPPValueChange valueChange = GetValue(nTagID[0]);
		if (valueChange == null)
			return szValue;

		CDPPValue value = valueChange.m_uValue;
		int nValueType = valueChange.m_nDataType;

		if (valueChange.m_nDataType == 6) {
			// String values are trimmed; other types are formatted by GetFValue directly into
			// szValue.
			szValue.append(value.sValue.toString().trim());
		} else {
			valueChange.GetFValue(value, nValueType, szValue);
		}
		int nRSID = GetRSID(nTagID[0]);
		int nMGID = GetMGID(nTagID[0]);
		int nPTNO = GetPTNO(nTagID[0]);
		int nTYPEID = GetTYPEID(nTagID[0]);
		// For DAP points and for any type-0 (PSD) point, the stored record's bValue is rewritten
		// from uValue. This happens after the text is built, so it affects later readers of the
		// record, not this result.
		if (nRSID == 0 || (nRSID > 0 && nTYPEID == 0)) {
			if (value.uValue == 0)
				value.bValue = false;
			else
				value.bValue = true;
		}
		return szValue;
	}

	/**
	 * Like GetValue(String), but appends a comma and the numeric data type, giving ABC,6 for a
	 * string point, and leaves bValue untouched.
	 */
	public StringBuffer getValueandType(String szTagGLName) {
		long[] nTagID = new long[1];
		StringBuffer szValue = new StringBuffer();
		if (!GetGLPTID(szTagGLName, nTagID))
			return szValue;

		CCDPPValueChange valueChange = GetValue(nTagID[0]);
		if (valueChange == null)
			return szValue;

		CDPPValue value = valueChange.m_uValue;
		int nValueType = valueChange.m_nDataType;

		if (valueChange.m_nDataType == 6) {
			szValue.append(value.sValue.toString().trim());
		} else {
			valueChange.GetFValue(value, nValueType, szValue);
		}
		szValue.append(",");
		szValue.append(nValueType);

		return szValue;
	}

	/**
	 * Same formatting as GetValue(String), without the bValue rewrite.
	 */
	public StringBuffer GetValueNoTrans(String szTagGLName) {
		long[] nTagID = new long[1];
		StringBuffer szValue = new StringBuffer();
		if (!GetGLPTID(szTagGLName, nTagID))
			return szValue;

		CCDPPValueChange valueChange = GetValue(nTagID[0]);
		if (valueChange == null)
			return szValue;

		CDPPValue value = valueChange.m_uValue;
		int nValueType = valueChange.m_nDataType;

		if (valueChange.m_nDataType == 6) {
			szValue.append(value.sValue.toString().trim());
		} else {
			valueChange.GetFValue(value, nValueType, szValue);
		}
		return szValue;
	}

	/**
	 * String form of GetValue(String), with the same bValue rewrite for DAP and type-0 points.
	 * Failures give an empty string.
	 */
	public String GetValueStr(String szTagGLName) {
		long[] nTagID = new long[1];
		if (!GetGLPTID(szTagGLName, nTagID))
			return "";
		CCDPPValueChange valueChange = GetValue(nTagID[0]);
		if (valueChange == null)
			return "";
		CDPPValue value = valueChange.m_uValue;
		int nValueType = valueChange.m_nDataType;

		StringBuffer szValue = new StringBuffer();

		if (valueChange.m_nDataType == 6) {
			szValue.append(value.sValue.toString().trim());
		} else {
			valueChange.GetFValue(value, nValueType, szValue);
		}
		int nRSID = GetRSID(nTagID[0]);
		int nMGID = GetMGID(nTagID[0]);
		int nPTNO = GetPTNO(nTagID[0]);
		int nTYPEID = GetTYPEID(nTagID[0]);
		if (nRSID == 0 || (nRSID > 0 && nTYPEID == 0)) {
			if (value.uValue == 0)
				value.bValue = false;
			else
				value.bValue = true;
		}
		if (szValue != null) {
			return szValue.toString();
		} else
			return "";
	}

	//存取共同資料庫中資料點品質  nRSID站號,nMGID模組號碼,nTypeID資料型別,nPTNO資料編號

	public StringBuffer GetQuality(int rsid, int msgid, int typeid, int ptno) {
		// Quality text of the point addressed by its four parts, or an empty buffer when it is
		// absent.
		long tagid = MAKEGLPTID(rsid, msgid, typeid, ptno);
		StringBuffer szQuality = new StringBuffer();
		CCDPPValueChange valueChange = GetValue(tagid);
		if (valueChange == null) {
			return szQuality;
		}
		szQuality = valueChange.m_qosQuality.GetQualityStr();

		return szQuality;
	}

	// GLTagName 全文字串敘述名
	public StringBuffer GetQuality(String szTagGLName) {
		// Same as the four-part version, but addresses the point by its dotted name.
		long[] nTagID = new long[1];
		StringBuffer szQuality = new StringBuffer();
		if (!GetGLPTID(szTagGLName, nTagID))
			return szQuality;

		CCDPPValueChange valueChange = GetValue(nTagID[0]);
		if (valueChange == null)
			return szQuality;
		szQuality = valueChange.m_qosQuality.GetQualityStr();

		return szQuality;
	}

	// GLTagName 輸入指定的資點全文字串名稱取得該點最近更新的日期
	public StringBuffer GetModifyDate(String szTagGLName) {
		// Date text of the record's timestamp. It is empty when the name does not parse, the
		// record is missing, or the record has no timestamp.
		long[] nTagID = new long[1];
		StringBuffer szDate = new StringBuffer();
		if (!GetGLPTID(szTagGLName, nTagID))
			return szDate;

		CCDPPValueChange valueChange = GetValue(nTagID[0]);
		if (valueChange == null || valueChange.m_tmTime == null)
			return szDate;
		szDate = valueChange.m_tmTime.GetDayStr();
		return szDate;
	}

	// GLTagName 輸入指定的資點全文字串名稱取得該點最近更新的時間
	public StringBuffer GetModifyTime(String szTagGLName) {
		// Same checks as GetModifyDate, but returns the time text with GetTimeStr given true;
		// GetValuebySort passes false instead.
		long[] nTagID = new long[1];
		StringBuffer szTime = new StringBuffer();
		if (!GetGLPTID(szTagGLName, nTagID))
			return szTime;

		CCDPPValueChange valueChange = GetValue(nTagID[0]);
		if (valueChange == null || valueChange.m_tmTime == null)
			return szTime;
		szTime = valueChange.m_tmTime.GetTimeStr(true);
		return szTime;
	}

	/**
	 * The three maps start empty. Each is a plain HashMap copied from an empty synchronized
	 * wrapper, so the fields themselves are not synchronized maps.
	 */
	public ClientDB(int nCapacity) {
		m_nCapacity = nCapacity;
		// 產生既定容量記憶體資料庫
		m_pDBMap = new HashMap(Collections.synchronizedMap(new HashMap(m_nCapacity)));
		m_pUpdateMap = new HashMap(Collections.synchronizedMap(new HashMap(m_nCapacity)));
		m_pProertyMap = new HashMap(Collections.synchronizedMap(new HashMap(m_nCapacity)));
	}

	public void SetServerIP(String szIP) {
		m_szServerIP = szIP;
	}

	public void SetHistoryDB(PowerViewDB pMysqlDB) {
		// A null argument is ignored and keeps any database set earlier.
		if (pMysqlDB == null) {
			return;
		}
		m_pMysqlDB = pMysqlDB;
	}

	//		取出資料庫中資料數
	public int GetSize() {
		return this.m_pDBMap.size();
	}

	/**
	 * Collects every record into a Vector in HashMap iteration order, which is not sorted by tag
	 * ID. The loop relies on the size read before iterating, so the map must not change during the
	 * call.
	 */
	public Vector GetAllValue() {
		int mapSize = m_pDBMap.size();
		Iterator it = m_pDBMap.entrySet().iterator();
		Map.Entry entry;
		CCDPPValueChange value;
		Vector container = new Vector();
		for (int i = 0; i < mapSize; i++) {
			entry = (Map.Entry) it.next();
			value = (CCDPPValueChange) entry.getValue();
			container.add(i, value);
		}
		return container;
	}

	/**
	 * Reads point PSD1 of a module: LINK5.RD3 becomes LINK5.RD3.PSD1 (station 5, module 3, type 0,
	 * point 1). A null name or a missing point gives an empty string.
	 */
	public String GetMGPointInfo(String szTagGLName) {
		String szRet = "";

		if (szTagGLName == null)
			return szRet;

		szTagGLName = szTagGLName + ".PSD1";
		if (GetValue(szTagGLName) != null)
			szRet = GetValue(szTagGLName).toString();
		return szRet;
	}

	/**
	 * Quality counterpart of GetMGPointInfo, using the same PSD1 point.
	 */
	public String GetMGQuality(String szTagGLName) {
		String szRet = "";

		if (szTagGLName == null)
			return szRet;

		szTagGLName = szTagGLName + ".PSD1";
		if (GetQuality(szTagGLName) != null)
			szRet = GetQuality(szTagGLName).toString();
		return szRet;
	}

	/**
	 * Reports a module On-line when the value text of its PSD2 or PSD3 point is exactly On-line,
	 * matched case-sensitively. Every other case gives Off-line, including missing points whose
	 * text is empty.
	 */
	public String GetMGComStatus(String szTagGLName) {
		int nRet1 = 0;
		int nRet2 = 0;
		int nRet = 0;
		String szRet1;
		String szRet2;
		StringBuffer szRet = new StringBuffer("");

		if (szTagGLName == null)
			return szRet.toString();
		String szTag1 = szTagGLName + ".PSD2";
		if (GetValue(szTag1) != null) {
			szRet1 = GetValue(szTag1).toString();
			if (szRet1.compareTo("On-line") == 0)
				nRet1 = 1;
			else
				nRet1 = 0;
		}

		String szTag2 = szTagGLName + ".PSD3";
		if (GetValue(szTag2) != null) {
			szRet2 = GetValue(szTag2).toString();
			if (szRet2.compareTo("On-line") == 0)
				nRet2 = 1;
			else
				nRet2 = 0;
		}
		nRet = (nRet1 | nRet2);
		if (nRet == 1)
			szRet.append("On-line");
		else
			szRet.append("Off-line");
		return szRet.toString();
	}

	public String GetDeviceDateTime() {
		StringBuffer szTime = new StringBuffer();
		// Builds the DAP.PSD1 text, a space, then the DAP.PSD2 text, each trimmed.
		// GetValue(String) never returns null, so the space is always present, even when both
		// points are missing.
		if (GetValue("DAP.PSD1") != null) {
			szTime.append(GetValue("DAP.PSD1").toString().trim());
			szTime.append(" ");
		}
		if (GetValue("DAP.PSD2") != null)
			szTime.append(GetValue("DAP.PSD2").toString().trim());

		return szTime.toString();
	}

	public String GetDeviceDate() {
		StringBuffer szTime = new StringBuffer();
		if (GetValue("DAP.PSD1") != null)
			szTime.append(GetValue("DAP.PSD1").toString().trim());
		return szTime.toString();
	}

	public String GetDeviceTime() {
		StringBuffer szTime = new StringBuffer();
		if (GetValue("DAP.PSD2") != null)
			szTime.append(GetValue("DAP.PSD2").toString().trim());

		return szTime.toString();
	}

	/**
	 * True only when the name parses and a stored flag for it is true; a missing entry reads as
	 * false.
	 */
	public boolean GetUpdateFlag(String szTagGLName) {

		long[] nTagID = new long[1];
		if (!GetGLPTID(szTagGLName, nTagID))
			return false;

		if (m_pUpdateMap.isEmpty())
			return false;
		Long key = nTagID[0];
		Boolean bValue = (Boolean) this.m_pUpdateMap.get(key);
		if (bValue == null)
			return false;
		else
			return bValue.booleanValue();
	}

	/**
	 * Stores bFlag for the named tag only when the flag map already holds at least one entry. With
	 * an empty map it returns false and stores nothing, so the first flag must come from
	 * SetUpdateFlag(int).
	 */
	public boolean SetUpdateFlag(String szTagGLName, boolean bFlag) {

		long[] nTagID = new long[1];
		if (!GetGLPTID(szTagGLName, nTagID))
			return false;

		if (m_pUpdateMap.isEmpty())
			return false;
		Long key = nTagID[0];
		Boolean bValue = new Boolean(bFlag);
		this.m_pUpdateMap.put(key, bValue);
		return true;
	}

	/**
	 * Lists the points of one device and type, sorted by point number. The probe name
	 * szIEDName.szIDName1 fixes station, module and type; for example, LINK5.RD3 with RDI gives
	 * LINK5.RD3.RDI1. Every record matching those three parts is collected. Null arguments or an
	 * unparsable probe return null.
	 */
	public Vector GetValuebySort(String szIEDName, String szIDName) {
		if (szIEDName == null || szIDName == null)
			return null;
		String szDeviceName = szIEDName + "." + szIDName;

		TreeMap pValueMap = new TreeMap();
		Vector pValueArray = new Vector();
		long[] nTagID1 = new long[1];

		if (!GetGLPTID(szDeviceName + 1, nTagID1))
			return null;

		int nRSID1 = GetRSID(nTagID1[0]);
		int nMGID1 = GetMGID(nTagID1[0]);
		int nTYPEID1 = GetTYPEID(nTagID1[0]);
		int mapSize = m_pDBMap.size();
		Iterator it = m_pDBMap.entrySet().iterator();
		Map.Entry entry;
		for (int i = 0; i < mapSize; i++) {
			entry = (Map.Entry) it.next();
			Long value = (Long) entry.getKey();
			int nTagID = (int) value.intValue();
			int nRSID2 = GetRSID(nTagID);
			int nMGID2 = GetMGID(nTagID);
			int nTYPEID2 = GetTYPEID(nTagID);
			if (nRSID2 == nRSID1 && nMGID2 == nMGID1 && nTYPEID2 == nTYPEID1) {
				Integer nPTNO = new Integer(GetPTNO(nTagID));
				
				// A TreeMap keyed by point number orders the rows ascending, so points 10, 2 and 7
				// come out as 2, 7 and 10 with indexes 1 to 3.
				pValueMap.put(nPTNO, (CCDPPValueChange) entry.getValue());
			}
		}
		Map.Entry me;
		CCDPPValueChange value;
		Integer key;
		Set mappings = pValueMap.entrySet();
		int index = 1;
		Iterator i = mappings.iterator();
		while (i.hasNext()) {
			me = (Map.Entry) i.next();
			value = (CCDPPValueChange) me.getValue();
			key = (Integer) me.getKey();
			if (value != null && key != null) {
				Vector pValueVector = new Vector();
				// Each row holds a 1-based index, a name rebuilt from the caller's prefix, value
				// text, quality text and time text. The value and quality are fetched again by
				// that name.
				String szPointName = szDeviceName + key.intValue();
				
				pValueVector.add(new Integer(index));
				pValueVector.add(szPointName);
				pValueVector.add(this.GetValue(szPointName));
				pValueVector.add(this.GetQuality(szPointName));
				pValueVector.add(value.m_tmTime.GetTimeStr(false));
				index++;
				pValueArray.add(pValueVector);
			}
		}
		return pValueArray;
	}
	public boolean IsDITag(long nGLPTID) {
		// Asks the history database whether the point, under its canonical name, is a digital
		// input. The result is false when the ID has no name or no database is set.
		String szPTName = GetTagGLName(nGLPTID);

		if (szPTName == null || szPTName.equals(""))
			return false;
		if (m_pMysqlDB == null)
			return false;
		return m_pMysqlDB.getPointDITag(szPTName);
	}

	/**
	 * Passes the name to the database exactly as given, without converting it to canonical form.
	 */
	public boolean IsDITag(String szTagName) {
		if (szTagName == null) {
			return false;
		}
		if (m_pMysqlDB == null) {
			return false;
		}
		return m_pMysqlDB.getPointDITag(szTagName);
	}

	/**
	 * Asks the history database whether the named point uses a double flag; the result is false
	 * for a null name or when no database is set.
	 */
	public boolean IsDoubleFlag(String szTagGLName) {
		if (szTagGLName == null)
			return false;

		if (m_pMysqlDB == null)
			return false;

		return m_pMysqlDB.getPointDoubleFlag(szTagGLName);
	}

	public boolean IsDoubleFlag(long nGLPTID) {
		// Same as the name version, after converting the ID to its canonical name; an ID with no
		// name gives false.
		String szPTName = GetTagGLName(nGLPTID);
		if (szPTName == null || szPTName.equals(""))
			return false;

		if (m_pMysqlDB == null)
			return false;

		return m_pMysqlDB.getPointDoubleFlag(szPTName);
	}

	/**
	 * Replaces szOldValue with a readable meaning for the point's value when one is known, and
	 * leaves it unchanged otherwise. Digital inputs are mapped first. The station table below then
	 * matches on station, module and point number only, without consulting the data type, and a
	 * match there overrides the digital-input text.
	 */
	public void GetSystemPSDMeaning(long nGLPTID, CDPPValue uValue, int nValueType, StringBuffer szOldValue) {
		int nRSID = GetRSID(nGLPTID);
		int nMGID = GetMGID(nGLPTID);
		int nPTNO = GetPTNO(nGLPTID);
		int nTypeID = GetTYPEID(nGLPTID);

		String szValue = "";

		// Single digital inputs read bValue, where true is Close. Double-flag inputs read nValue:
		// 1 is Open, 2 Close, 0 Travelling(0), and 3 gives Invalid( 3).
		if (IsDITag(nGLPTID)) {
			if (!IsDoubleFlag(nGLPTID)) {
				if (uValue.bValue)
					szValue = "Close";
				else
					szValue = "Open";
			} else {
				if (uValue.nValue == 1) {
					szValue = "Open";
				} else if (uValue.nValue == 2) { //CLOSE
					szValue = "Close";
				} else if (uValue.nValue == 0) { //BAD
					szValue = "Travelling(0)";
				} else
					szValue = "Invalid( " + uValue.nValue + ")";
			}
		}
		// Station 0 (DAP) gives meanings only to points 5 and 8-14; any other point falls through
		// unchanged.
		if (nRSID == 0) { //Virtual Station-DAP
			switch (nPTNO) {
				case 5 :
					{
						if (uValue.bValue)
							szValue = "Error or not present";
						else
							szValue = "Good";
						break;
					}
				case 8 :
					{
						if (uValue.bValue)
							szValue = "Error";
						else
							szValue = "Working";
						break;
					}
				case 9 :
					{
						if (uValue.bValue)
							szValue = "Error";
						else
							szValue = "Working";
						break;
					}
				case 10 :
					{
						if (uValue.bValue)
							szValue = "Error";
						else
							szValue = "Working";
						break;
					}
				case 11 :
					{
						if (uValue.bValue)
							szValue = "Error";
						else
							szValue = "Working";
						break;
					}
				case 12 :
					{
						if (uValue.bValue)
							szValue = "Error";
						else
							szValue = "Working";
						break;
					}
				case 13 :
					{
						if (uValue.bValue)
							szValue = "Active System";
						else
							szValue = "Stand-by System";
						break;
					}
				case 14 :
					{
						if (uValue.bValue)
							szValue = "Available";
						else
							szValue = "Absent";
						break;
					}
			}
		} else if (nRSID >= 1 && nRSID <= 75) { //LINKxx
			// On LINK stations, module 0 holds the MO points and any other module holds the RD
			// points. For example, LINK5.RD3.PSD2 with bValue true reads Off-line.
			if (nMGID == 0) { //MO system points
				switch (nPTNO) {
					case 1 :
						{
							// nValue -1 is Stop, 0 is Standby, and any other value is Active.
							if (uValue.nValue == -1)
								szValue = "Stop";
							else if (uValue.nValue == 0)
								szValue = "Standby";
							else
								szValue = "Active";
							break;
						}
					case 2 :
					case 5 :
						{
							if (uValue.bValue)
								szValue = "Bad";
							else
								szValue = "Good";
							break;
						}
					case 8 :
						{
							if (uValue.bValue)
								szValue = "Error";
							else
								szValue = "No";
							break;
						}
					case 9 :
						{
							if (uValue.bValue)
								szValue = "Error";
							else
								szValue = "No";
							break;
						}
					case 10 :
						{
							if (uValue.bValue)
								szValue = "Error";
							else
								szValue = "No";
							break;
						}
					case 11 :
						{
							if (uValue.bValue)
								szValue = "Authorized";
							else
								szValue = "Not authorized";
							break;
						}
				}
			} else { // RD system points
				switch (nPTNO) {
					case 1 :
						{
							if (uValue.bValue)
								szValue = "Disable";
							else
								szValue = "Enable";
							break;
						}
					case 2 :
					case 3 :
						{
							if (uValue.bValue)
								szValue = "Off-line";
							else
								szValue = "On-line";
							break;
						}
					case 4 :
					case 5 :
						{
							if (!(uValue.bValue))
								szValue = "Standby";
							else
								szValue = "Active";
							break;
						}
				}
			}
		} else if (nRSID >= 79 && nRSID <= 122) { //CTLxx
			// Stations 79-122 map only module 0. CTL77, handled below, maps only modules other
			// than 0, and CTL78 ignores the module.
			if (nMGID == 0) { //MO system points
				switch (nPTNO) {
					case 1 :
						{
							if (uValue.nValue == -1)
								szValue = "Stop";
							else if (uValue.nValue == 0)
								szValue = "Standby";
							else
								szValue = "Active";
							break;
						}
					case 2 :
					case 3 :
						{
							if (uValue.bValue)
								szValue = "Error";
							else
								szValue = "No Error";
							break;
						}
					case 4 :
						{
							if (uValue.bValue)
								szValue = "Authorized";
							else
								szValue = "Not authorized";
							break;
						}
				}
			}
		} else if (nRSID == 77) { //CTL77
			if (nMGID != 0) { // RD system points
				switch (nPTNO) {
					case 1 :
						{
							// An nValue other than 0, -1, 2 or 1 leaves szValue as the
							// digital-input step set it, or empty.
							if (uValue.nValue == 0) //MAIN.d,STOP
								szValue = "Stopped";
							else if (uValue.nValue == -1) //MAIN.d,PAUSE
								szValue = "Suspended";
							else if (uValue.nValue == 2) //MAIN.p,locked
								szValue = "Locked";
							else if (uValue.nValue == 1) //ACTIVE
								szValue = "Running";
							break;
						}
					case 2 :
					case 3 :
					case 4 :
						{
							if (uValue.bValue)
								szValue = "Error";
							else
								szValue = "No Error";
							break;
						}
					case 5 :
						{
							if (uValue.bValue)
								szValue = "Authorized";
							else
								szValue = "Not authorized";
							break;
						}
				}
			}
		} else if (nRSID == 78) { //CTL78
			switch (nPTNO) {
				case 1 :
					{
						if (uValue.nValue == -1)
							szValue = "Stop";
						else if (uValue.nValue == 0)
							szValue = "Standby";
						else
							szValue = "Active";
						break;
					}
				case 2 :
				case 3 :
				case 4 :
					{
						if (uValue.bValue)
							szValue = "Error";
						else
							szValue = "No Error";
						break;
					}
				case 5 :
					{
						if (uValue.bValue)
							szValue = "Authorized";
						else
							szValue = "Not authorized";
						break;
					}
			}
		} else if (nRSID == 124) { //DANetwork
			// DANetwork maps only module 0. Stations 76, 123 and 125-127 get no system-point
			// meaning, only the digital-input one.
			if (nMGID == 0) { //system points
				switch (nPTNO)
				{
					case 1 :
						{
							if (uValue.nValue == -1)
								szValue = "Stop";
							else if (uValue.nValue == 0)
								szValue = "Standby";
							else
								szValue = "Active";
							break;
						}
					case 2 :
					case 3 :
					case 4 :
					case 5 :
					case 7 :
						{
							if (uValue.bValue)
								szValue = "Enable";
							else
								szValue = "Disable";
							break;
						}
					case 8 :
					case 9 :
					case 10 :
					case 11 :
						{
							// Points 8-11 read uValue; any value other than 0, 1 or 2 leaves
							// szValue unchanged.
							if (uValue.uValue == 0)
								szValue = "Stopped";
							else if (uValue.uValue == 1)
								szValue = "Locked";
							else if (uValue.uValue == 2)
								szValue = "Running";
							break;
						}
					case 12 :
					case 13 :
					case 16 :
						{
							if (uValue.bValue)
								szValue = "Yes";
							else
								szValue = "No";
							break;
						}
					case 14 :
					case 15 :
						{
							if (uValue.bValue)
								szValue = "Yes";
							else
								szValue = "No";
							break;
						}
					case 17 :
						{
							if (uValue.bValue)
								szValue = "Error";
							else
								szValue = "No";
							break;
						}
					case 18 :
						{
							if (uValue.bValue)
								szValue = "Authorized";
							else
								szValue = "Not authorized";
							break;
						}
				}
			}
		}
		// 有對應的意義時才取代原本的數值字串
		if (szValue != null && szValue.length() > 0) {
			// The caller's buffer is overwritten in place, so the caller reads the result from the
			// buffer it passed in.
			szOldValue.replace(0,szOldValue.length(),szValue);
		}

	}
}
