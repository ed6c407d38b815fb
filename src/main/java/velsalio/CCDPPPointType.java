/*
 * Integer codes for kinds of points on the CDPP server. Nothing in this class checks or converts
 * them, and the numbering is not contiguous, so code must use these constants rather than assume a
 * range.
 */
package velsalio;

/** Definition of point type of CDPP server.
 *
 */
class CCDPPPointType
{
	public static final int CDPP_PSD_POINT	=0;
	public static final int CDPP_RM_POINT	=1;
	public static final int CDPP_RS_POINT	=2;
	public static final int CDPP_RP_POINT	=3;
	public static final int CDPP_MSG_POINT	=4;
	public static final int CDPP_PAR_POINT	=5;
	public static final int CDPP_RC_POINT	=6;
	public static final int CDPP_DRM_POINT	=7;
	public static final int CDPP_DRS_POINT	=8;
	public static final int CDPP_DRP_POINT	=9;
	public static final int CDPP_DPAR_POINT	=10;
	public static final int CDPP_DRC_POINT	=11;
	public static final int CDPP_EVENT_POINT=14;
	public static final int CDPP_PROPERTY_POINT=15;

	/**Default constructor */
	public CCDPPPointType()
	{

	}
}
