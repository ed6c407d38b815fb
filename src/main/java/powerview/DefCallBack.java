/*
 * Ignores every incoming message and always answers with an integer result of zero.
 */
package powerview;

class DefCallBack implements CallBack
{
	public RetValue RcvMsg(short Len, String Msg)
	{
		RetValue ret=new RetValue();
		ret.iType=1;
		ret.oValue=new Integer(0);
		return ret;
	}
}
