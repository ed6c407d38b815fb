/*
 * Converts between a CCDPPTime and a 7-byte time tag. FormTime fills the fields from a CCDPPTime
 * and FormByte writes them at the buffer cursor; FormFromByte reads them back and GetTime builds a
 * CCDPPTime, using the current clock for any field out of range. Neither byte method moves the
 * cursor.
 */
package velsalio;

class CCP56Time2a extends InfoUnit{
      public   int     MilScnds;//毫秒
      public   int	   Minutes;
	  public   char   RES1;
	  public   char   IV;// bit8
	  public   char   Hours;
	  public   char   RES2;
	  public   char   SU;
	  public   char   Day;
	  public   char   Week;
	  public   char   Month;
	  public   char   RES3;
	  public   char	  Years;
	  public   char	  RES4;

	public  CCP56Time2a() {
		MilScnds = (int) 0;
		Minutes = 0;
		RES1 = '\0';
		IV= '\0';
		Hours = '\0';
		RES2 = '\0';
		SU = '\0';
		
		Day = '\0';
		Week = '\0';
		Month = '\0';
		RES3 = '\0';
		Years = '\0';
		RES4 = '\0';
	}

	  public  int GetSize() {
		return 7;
	}

	  public  void GetTime(CCDPPTime tmCurTime) {
		CCDPPTime tmTime = new CCDPPTime();

		// Years is an offset from 2000; a year above 2049 is replaced by the current one, so Years
		// 60 falls back.
		int nYear = Years + 2000;
		if (nYear > 2049) {
			nYear = tmTime.m_nYear;
		}
		// Out-of-range month, day, hour and minute are overwritten in this object's own fields
		// with the current clock; Week is copied unchecked.
		if (Month < 1 || Month > 12) {
			Month = (char) tmTime.m_nMonth;
		}
		if (Day < 1 || Day > 31) {
			Day = (char) tmTime.m_nDay;
		}
		if (Hours < 0 || Hours > 23) {
			Hours = (char) tmTime.m_nHour;
		}
		if ((Minutes < 0 || Minutes >= 60)) {
			Minutes = (char) tmTime.m_nMinute;
		}
		// MilScnds holds seconds and milliseconds together: 12345 splits into 12 s and 345 ms.
		short nSecond = (short) (MilScnds / 1000);
		tmTime.m_nMSecond = (short) (MilScnds % 1000);
		if ((nSecond >= 60 || nSecond < 0)) {
			nSecond = (short)tmTime.m_nSecond;
		}


		tmCurTime.m_nYear = (short)nYear;
		tmCurTime.m_nMonth =(char) Month;
		tmCurTime.m_nDay = (char) Day;
		tmCurTime.m_nHour =(char)Hours;
		tmCurTime.m_nMinute = (char)Minutes;
		tmCurTime.m_nSecond = (char)nSecond;
		tmCurTime.m_nMSecond = tmTime.m_nMSecond;
		tmCurTime.m_nWeekenDay = (char)Week;
	}

	  public  void FormTime(CCDPPTime tmCurTime) {
		Years = (char) (tmCurTime.m_nYear - 2000);
		Month = tmCurTime.m_nMonth;
		Day = tmCurTime.m_nDay;
		Hours = tmCurTime.m_nHour;
		Minutes = tmCurTime.m_nMinute;
		Week = tmCurTime.m_nWeekenDay;

		// For example 12 s and 345 ms merge into 12345.
		MilScnds = (short) (tmCurTime.m_nSecond * 1000 + tmCurTime.m_nMSecond);

	}

	  public  int FormByte(CInfoString pBuffer) {
		int nPos = pBuffer.getCurrentIndex();
		pBuffer.insert(MilScnds, nPos);
		nPos += 2;
		// Each following byte ORs fields into fixed bits: minutes 0-5, RES1 6, IV 7; hours 0-4,
		// RES2 5-6, SU 7; day 0-4, Week 5-7; month 0-3, RES3 4-7; years 0-6, RES4 7.
		char byValue = '\0';
		byValue |= Minutes;
		byValue |= RES1 << 6;
		byValue |= IV << 7;
		pBuffer.insert(byValue, nPos);
		nPos++;
		byValue = '\0';
		byValue |= Hours;
		byValue |= RES2 << 5;
		byValue |= SU << 7;
		pBuffer.insert(byValue, nPos);
		nPos++;
		byValue = '\0';
		byValue |= Day;
		byValue |= Week << 5;
		pBuffer.insert(byValue, nPos);
		nPos++;
		byValue = '\0';
		byValue |= Month;
		byValue |= RES3 << 4;
		pBuffer.insert(byValue, nPos);
		nPos++;
		byValue = '\0';
		byValue |= Years;
		byValue |= RES4 << 7;
		pBuffer.insert(byValue, nPos);
		nPos++;
		return GetSize();
	}

	  public   boolean FormFromByte(CInfoString pBuffer, int nLen) {
		if (nLen < GetSize()) {
			return false;
		}
		char byValue = '\0';
		int nPos = pBuffer.getCurrentIndex();

		// The millisecond count is two bytes, low byte first, read as 0 to 65535.
		MilScnds = pBuffer.getShort(nPos);
		nPos += 2;
		byValue = pBuffer.charAt(nPos);
		nPos++;
		Minutes = (char) (byValue & 0x3f);
		RES1 = (char) ((byValue & 0x40) >> 6);
		IV = (char) ((byValue & 0x80) >> 7);
		byValue = pBuffer.charAt(nPos);
		nPos++;
		Hours =(char)( byValue & 0x1f);
		RES2 = (char) ((byValue & 0x60) >> 5);
		SU =(char) ((byValue & 0x80) >> 7);
		byValue = pBuffer.charAt(nPos);
		nPos++;
		Day =(char)( byValue & 0x1f);
		Week =(char)( (byValue & 0xe0) >> 5);
		byValue = pBuffer.charAt(nPos);
		nPos++;
		Month =(char)( byValue & 0x0f);
		RES3 = (char) ((byValue & 0xf0) >> 4);
		byValue = pBuffer.charAt(nPos);
		nPos++;
		Years= (char) (byValue & 0x7f);
		RES4 = (char) ((byValue & 0x80) >> 7);

		return true;
	}
    
}
