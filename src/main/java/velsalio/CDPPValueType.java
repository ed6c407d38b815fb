/*
 * Type codes that select which CDPPValue field holds a value; CCDPPValueChange switches on them,
 * and unmatched codes such as -1 fall back to nValue.
 */
package velsalio;

class CDPPValueType {

    public static final int CDPP_ERROR_TYPE    	= -1;
    public static final int CDPP_DISCRETE_TYPE		= 0;
    public static final int CDPP_INTEGER_TYPE		= 1;
    public static final int CDPP_UINTEGER_TYPE      = 2;
	public static final int CDPP_LONG_TYPE			= 3;
	public static final int CDPP_FLOAT_TYPE			= 4;
	public static final int CDPP_DOUBLE_TYPE		= 5;
	public static final int CDPP_MSG_TYPE			= 6;
	public static final int CDPP_TAB_TYPE			= 7;
	
}
