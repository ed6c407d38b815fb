package velsalio;

/** Definition of command response of CDPP server.
 *
 */
class CCDPPCmdError
{
	//The CDPP Command Error
	public static final int CMD_ERROR_NACK   =0;		/* Refused by action  */
	/**
	 * Error codes run from 0 to 19 with no gaps. They are plain ints compared by value, so each
	 * number must stay as it is.
	 */
	public static final int CMD_ERROR_NOACK  =1;		/* No action confirmation */
	public static final int CMD_ERROR_PAR  	 =2; 	/* Just is Parameter Error */
	public static final int CMD_ERROR_TAG    =3;		/* System tag is forced TRUE or FALSE */
	public static final int CMD_ERROR_CMD    =4;		/* Not a control channel pointer */
	public static final int CMD_ERROR_CLIENT =5;		/* The commander not login */
	public static final int CMD_ERROR_TIMEOUT=6;		/* The command timeout */
	public static final int CMD_ERROR_MATCH  =7;		/* The operate object is mismath */
	public static final int CMD_ERROR_ACTIVE =8;		/* The system in process of take over */
	public static final int CMD_ERROR_NOAUTH =9;    /* Not have the special authority */
	public static final int CMD_ERROR_OFFLINE=10;		/* Data OffLine */
	public static final int CMD_ERROR_CPU	 =11;		/* Communication processor is down */
	public static final int CMD_ERROR_PORT	 =12;		/* Communication port is down */
	public static final int CMD_ERROR_PSD	 =13;		/* PSD is down */
	public static final int CMD_ERROR_LOG	 =14;		/* Program logic error */
	public static final int CMD_ERROR_QUE	 =15;		/* System command queue error */
	public static final int CMD_ERROR_LOCAL	 =16;		/* Local command only */
	public static final int CMD_ERROR_LOCK	 =17;		/* Pointer has locked by another command */
	public static final int CMD_ERROR_NOSEL	 =18;		/* Command select failed */
	/**
	 * This is the highest code.
	 */
	public static final int CMD_ERROR_SAME	 =19;		/* Command to same value */

	/** Default constructor. */
	public CCDPPCmdError()
	{}
}
