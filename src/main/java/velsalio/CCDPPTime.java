/*
 * Captures the local clock once, at construction, as public fields that later code may overwrite,
 * and formats them as a date string or a zero-padded time string.
 */
package velsalio;

import java.util.Calendar;
import java.util.Date;

class CCDPPTime {
    // 点填写的时间
    public short		m_nYear;
    public char		m_nMonth;
    public char		m_nDay;
    public char		m_nHour;
    public char		m_nMinute;
    public char		m_nSecond;
    public int		m_nMSecond;
	// 星期数，1表示星期日，6表示星期五
	public char		m_nWeekenDay;
	public CCDPPTime() {

		Calendar rightCal = Calendar.getInstance();
		Date rightDate = rightCal.getTime();
		rightCal.setTime(rightDate);

		m_nYear = (short) rightCal.get(Calendar.YEAR);
		m_nMonth = (char) (rightCal.get(Calendar.MONTH) + 1);
		m_nDay = (char) rightCal.get(Calendar.DATE);

		// Calendar.HOUR runs 0 to 11, so 12 is added after noon to give a 0 to 23 hour; 3 PM gives
		// 3 + 12 = 15.
		if (rightCal.get(Calendar.AM_PM) == 0) {
			m_nHour = (char) rightCal.get(Calendar.HOUR);
		} else {
			m_nHour = (char) (rightCal.get(Calendar.HOUR) + 12);
		}
		m_nMinute = (char) rightCal.get(Calendar.MINUTE);
		m_nSecond = (char) rightCal.get(Calendar.SECOND);

		m_nMSecond = rightCal.get(Calendar.MILLISECOND);
		m_nWeekenDay = (char) rightCal.get(Calendar.DAY_OF_WEEK);
	}

    public StringBuffer GetDayStr() {
        StringBuffer szDate = new StringBuffer();
		// The char fields are cast to int so they print as digits; month and day stay unpadded, so
		// March prints as 3.
		szDate.append(new StringBuffer().append(m_nYear).append("-").append((int) m_nMonth)
				.append("-").append((int) m_nDay).toString());
		return szDate;
	}

    public String FormatTime(int nTime) {
        StringBuffer szTime = new StringBuffer();
		// Values up to 9 get a leading zero, so 7 becomes 07 while 12 stays 12.
		if (nTime <= 9) {
			szTime.append(new StringBuffer().append("0").append(nTime).toString());
		} else {
			szTime.append(nTime);
		}

		return szTime.toString();
	}

    public StringBuffer GetTimeStr(boolean bMSecondFlag) {

        StringBuffer  szTime = new StringBuffer();

		String  szHour = FormatTime(m_nHour);
		String  szMinute = FormatTime(m_nMinute);
		String  szSecond = FormatTime(m_nSecond);

		// Milliseconds follow a fourth colon unpadded, so 7 ms after 09:05:03 prints as
		// 09:05:03:7.
		if (bMSecondFlag)
			szTime.append(new StringBuffer().append(szHour).append(":").append(
					szMinute).append(":").append(szSecond).append(":")
					.append(m_nMSecond).toString());
		else {
			szTime.append(szHour);
			szTime.append(":");
			szTime.append(szMinute);
			szTime.append(":");
			szTime.append(szSecond);
		}
		return szTime;
	}
}
