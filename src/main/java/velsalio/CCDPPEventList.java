/*
 * Collects events in one shared list and hands them out as rows. Producers append through the Add
 * methods, and a consumer later drains the queue with the matching GetAll method. Each drained
 * event becomes a Vector of display fields. Every method is synchronized on the instance, so
 * adding and draining from different threads never interleave. Each GetAll method casts every
 * queued element to its own entry type, so the list must hold only that kind of event when it is
 * drained.
 */
package velsalio;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/** Simulating and sending events.
 *
 */
class CCDPPEventList
{
/**
 * Holds both SOE and limit events in arrival order; it is emptied each time a GetAll method drains
 * it.
 */
public List m_list;

public ListIterator m_it;


	/**Default constructor */
	public CCDPPEventList()
	{
		m_list=new ArrayList();
	}

public synchronized void        AddSoeEvent(CCDPPSOEEntry pSoeEvent)
{
	m_list.add(pSoeEvent);

}

public synchronized void        AddLimitEvent(CCDPPRMAlarm pLimitEvent)
{
	m_list.add(pLimitEvent);
}


/** Moves all queued events into the given array, one Vector of fields per event. */
public synchronized boolean	GetAllLimitEvent(Vector pEventArray)
{
	if((m_list==null)||(pEventArray==null)) return false;
	// An empty queue gives false, the same result as null arguments, so callers cannot tell the
	// two cases apart.
	if(m_list.size()==0) return false;

	// Taking the entry at index 0 each time hands events out oldest first and leaves the list
	// empty afterwards.
	while(m_list.size()>0) {
		CCDPPRMAlarm pEvent = (CCDPPRMAlarm) m_list.remove(0);
		Vector pEventInfo = new java.util.Vector();
		// Row field order: event type, day, time, milliseconds, device, source, alarm type,
		// restore flag, float value.
		pEventInfo.add(new java.lang.Integer(pEvent.m_nEventType)) ;
		pEventInfo.add(pEvent.m_tmTime.GetDayStr());
		pEventInfo.add(pEvent.m_tmTime.GetTimeStr(false));
		pEventInfo.add(new java.lang.Integer(pEvent.m_tmTime.m_nMSecond));

		// The device is the source up to its last dot, e.g. "Bay1.CB.Pos" gives "Bay1.CB"; a
		// source without a dot, or whose only dot is first, gives "".
		int nPos = pEvent.m_szEventSource.lastIndexOf(".");
		String szDevice = "";
		if(nPos>0)
			szDevice = pEvent.m_szEventSource.substring(0,nPos);

		pEventInfo.add(szDevice);
		pEventInfo.add(pEvent.m_szEventSource);

		pEventInfo.add(new java.lang.Integer(pEvent.m_nAlarmType));
		pEventInfo.add(new Boolean(pEvent.m_bAlarmRestore));
		pEventInfo.add(new Float(pEvent.m_uValue.fValue) );

		pEventArray.add(pEventInfo);
	}


	return true;
}

/** Moves all queued events into the given array, one Vector of fields per event. */
public synchronized boolean	GetAllSoeEvent(Vector pEventArray)
{
	if((m_list==null)||(pEventArray==null)) return false;
	if(m_list.size()==0) return false;

	while(m_list.size()>0) {
		CCDPPSOEEntry pEvent = (CCDPPSOEEntry) m_list.remove(0);
		Vector pEventInfo = new java.util.Vector();
		pEventInfo.add(pEvent.m_szSOEType);
		pEventInfo.add(pEvent.m_tmTime.GetDayStr());
		pEventInfo.add(pEvent.m_tmTime.GetTimeStr(false));
		pEventInfo.add(new java.lang.Integer(pEvent.m_tmTime.m_nMSecond));

		int nPos = pEvent.m_szEventSource.lastIndexOf(".");
		String szDevice = "";
		if(nPos>0)
			szDevice = pEvent.m_szEventSource.substring(0,nPos);

		pEventInfo.add(szDevice);
		pEventInfo.add(pEvent.m_szEventSource);

		// Status is decimal text for integer values (type 1), "1" or "0" for booleans (type 0),
		// and empty for any other type; the value-type column is fixed at "0".
		String szStatus="";
		String szValueType="0";
		if(pEvent.m_nValueType==1) {
			szStatus = new Integer(pEvent.m_uValue.nValue).toString();
		} else if(pEvent.m_nValueType==0) {
			if(pEvent.m_uValue.bValue)
				szStatus="1";
			else
				szStatus="0";
		}

		pEventInfo.add(szStatus);
		pEventInfo.add(szValueType);
		pEventArray.add(pEventInfo);
	}

	return true;
}

}
