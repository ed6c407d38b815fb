/*
 * Integer codes for event kinds, from sequence-of-events and alarms to IED faults, with -1 for an
 * unknown type; the class only holds constants.
 */
package velsalio;

/** Definition of event type of alarm.
 *
 */
class CCDPPEventType
{
	public static final int UNKNOWN_EVENT_TYPE	=   -1;
	public static final int CDPP_SOE_EVENT      =	0;
	public static final int CDPP_RSCHANGE_EVENT	=   1;
	public static final int CDPP_ALARM_EVENT	=	2;
	public static final int CDPP_SYSTEM_EVENT	=	3;
	public static final int CDPP_FRAME_EVENT    =	4;
	public static final int CDPP_DEBUG_EVENT	=	5;
	public static final int CDPP_VALUE_CHANGE_EVENT=6;
	public static final int CDPP_IED_EVENT      =   7;
	public static final int CDPP_IED_FAULT_EVENT=   8;

	/**Default constructor */
	public CCDPPEventType()
	{

	}

}
