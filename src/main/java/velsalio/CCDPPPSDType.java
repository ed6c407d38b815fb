package velsalio;

/** Definition of system type of PSD server.
 *
 */
class CCDPPPSDType
{
	//Value PSD Point type for PSD
	public static final int CDPP_PSDSYS_DATE    	=	1;              /* System Date         */
	/**
	 * Each group below has its own numbering, and the same number means different things in
	 * different groups. So a value is meaningful only together with its point group.
	 */
	public static final int CDPP_PSDSYS_TIME	    =   2;              /* System Time         */
	public static final int CDPP_PSDSYS_CPULOAD	    =	3;              /* COL CPU Load        */
	public static final int CDPP_PSDSYS_FREEMEM 	=	4;              /* COL Free Memory     */
	public static final int CDPP_PSDSYS_SBSTATUS	=   5;              /* Switch Board Status */
	public static final int CDPP_PSDSYS_RESERVE1	=   6;
	public static final int CDPP_PSDSYS_RESERVE2	=   7;
	public static final int CDPP_PSDSYS_SDSTATUS	=   8;              /* Store&Dispatch Service Status */
	public static final int CDPP_PSDSYS_VTSTATUS	=       9;              /* Virtual Terminal Server Status */
	public static final int CDPP_PSDSYS_DBSTATUS	=       10;             /* Database Service Status        */
	public static final int CDPP_PSDSYS_WEBSTATUS	=       11;             /* Web service Status         */
	public static final int CDPP_PSDSYS_RDSTATUS	=       12;             /* Report Distribution Service Status */
	public static final int CDPP_PSDSYS_RNSTATUS	=       13;             /* Report Net Service Status       */
	public static final int CDPP_PSDSYS_AKSTATUS	=       14;             /* Alarm Service Status             */
	public static final int CDPP_PSDSYS_RESETRC 	=       15;             /* Reset COM Counter */
	public static final int CDPP_PSDSYS_SWRC    	=       16;             /* Switch Board Reset Counter */



	//Value PSD Point type for RS
	public static final int CDPP_PSDRS_RNSTATUS	=   1;              /* Report Net Stauts */

	//Value PSD Point type for PSDDCA

	public static final int	  CDPP_PSDDCA_MCSTATUS  =	2;
	/**
	 * The data collection codes run 2..12.
	 */
	public static final int	  CDPP_PSDDCA_MCRATIO   =	3;
	public static final int   CDPP_PSDDCA_MCSPEED	=	4;
	public static final int   CDPP_PSDDCA_RCSTATUS	=	5;
	public static final int   CDPP_PSDDCA_RCRATIO	=	6;
	public static final int   CDPP_PSDDCA_RCSPEED	=	7;
	public static final int   CDPP_PSDDCA_MCERRO	=	8;
	public static final int   CDPP_PSDDCA_RCERRO	=	9;
	public static final int   CDPP_PSDDCA_PTERROR	=10;
	public static final int   CDPP_PSDDCA_APACCESS	=11;
	public static final int   CDPP_PSDDCA_RESETRC	=12;

	//Value PSD Point type for PSDIEC61850
	public static final int   CDPP_PSDIED_ENABLE    =1;
	/**
	 * These IED codes run 1..9.
	 */
	public static final int   CDPP_PSDIED_MCSTATUS  =2;             /* Master Communication Status */
	public static final int   CDPP_PSDIED_RCSTATUS  =3;             /* Slave Communication Status  */
	public static final int   CDPP_PSDIED_MCINUSE   =4;
	public static final int   CDPP_PSDIED_RCINUSE   =5;
	public static final int   CDPP_PSDIED_ENABLERC  =6;
	public static final int   CDPP_PSDIED_RESETRC   =7;
	public static final int   CDPP_PSDIED_INTEGRITYRC   =8;
	public static final int   CDPP_PSDIED_TIMESYNCRC    =9;


	//Value PSD Point type for PSDDPA
	public static final int   CDPP_PSDDPA_C1ERROR	=2;
	/**
	 * In this group C4 through the reset counter run 2..8.
	 */
	public static final int   CDPP_PSDDPA_C2ERROR	=3;
	public static final int   CDPP_PSDDPA_C3ERROR	=4;
	public static final int   CDPP_PSDDPA_C4ERROR	=5; /* Reseve for dual system */
	public static final int   CDPP_PSDDPA_PTERROR	=6;
	public static final int   CDPP_PSDDPA_APACCESS	=7;
	public static final int   CDPP_PSDDPA_RESETRC	=8;

	//Value PSD Point type for PSDDA
	public static final int   CDPP_PSDDA_COLENABLE=2;
	/**
	 * The codes in this group run 2..18, but FLSTART is 16, listed out of order between 13 and 14.
	 */
	public static final int   CDPP_PSDDA_FLENABLE=3;         /* Flunt DPP Enbale    */
	public static final int   CDPP_PSDDA_FIENABLE=4;         /* Fault DPP Enbale    */
	public static final int   CDPP_PSDDA_ARENABLE=5;         /* AR Function Enbale  */
	public static final int   CDPP_PSDDA_DARESET=6;          /* DA Control ASDU Reset */
	public static final int   CDPP_PSDDA_SMENABLE=7;

	public static final int   CDPP_PSDDA_COLSTATUS=8;        /* COL Status        */
	public static final int   CDPP_PSDDA_FLSTATUS=9;
	public static final int   CDPP_PSDDA_FISTATUS=10;
	public static final int   CDPP_PSDDA_ARSTATUS=11;
	public static final int   CDPP_PSDDA_FISTART =12; /* Fault DPP start */
	public static final int   CDPP_PSDDA_ARSTART =13; /* AR DPP start */
	public static final int   CDPP_PSDDA_FLSTART =16; /* Flunt DPP start */
	public static final int   CDPP_PSDDA_FIFAIL  =14;
	public static final int   CDPP_PSDDA_ARFAIL  =15;
	public static final int   CDPP_PSDDA_CFERROR =17; /* Config Error     */
	public static final int   CDPP_PSDDA_APACCESS=18; /* Access error    */

	/**
	 * The three fail codes reuse 1..3; SWTRIP is 2 and SWCLOSE is 3.
	 */
	public static final int   CDPP_PSDDA_CBCLOSE_FAIL=1;
	public static final int   CDPP_PSDDA_SWCLOSE_FAIL=3;
	public static final int   CDPP_PSDDA_SWTRIP_FAIL=2;

	/**
	 * This separate set also reuses 1..3.
	 */
	public static final int   CDPP_PSDDA_FAULT_STATUS=1;
	public static final int   CDPP_PSDDA_POWER_STATUS=2;
	public static final int   CDPP_PSDDA_CURRENT_DIR=3;

	//Value PSD Point type for PSDBATCH
	public static final int   CDPP_PSDBATCH_LOCKERROR=2;
	/**
	 * The batch codes run 2..5.
	 */
	public static final int   CDPP_PSDBATCH_SCHERROR=3;
	public static final int   CDPP_PSDBATCH_PTERROR=4;
	public static final int   CDPP_PSBATCH_APACCESS=5;

	//Value PSD Point type for locker
	public static final int   CDPP_PSDLOCK_OPENRROR =2;
	/**
	 * The lock codes run 2..5.
	 */
	public static final int   CDPP_PSDLOCK_CLOSEERROR=3;
	public static final int   CDPP_PSDLOCK_PTERROR=4;
	public static final int   CDPP_PSDLOCK_APACCESS=5;

	//Value PSD Point type for PLC
	public static final int   CDPP_PSDPLC_RUNCONNRROR=2;
	/**
	 * The PLC codes run 2..4.
	 */
	public static final int   CDPP_PSDPLC_RUNSCPTERROR=3;
	public static final int   CDPP_PSDPLC_APACCESS=4;
	

	/**Default constructor. */
	public CCDPPPSDType()
	{}
}
