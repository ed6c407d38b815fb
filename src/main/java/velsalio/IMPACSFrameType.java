/*
 * Frame kind codes that IMPACSAPCI.GetFrameType returns and FormFrame accepts; GetFrameType never
 * returns the unknown code.
 */
package velsalio;

class IMPACSFrameType{
	public static final int UNKNOWN_IMPACS_FRAME_TYPE = -1;	//未知类型
	public static final int IMPACS_I_TYPE = 0;	            //'I'型帧
	public static final int IMPACS_S_TYPE = 1;	            //'S'型帧
	public static final int IMPACS_U_TYPE = 2;	            //'U'型帧
}
