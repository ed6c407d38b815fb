/*
 * Answers every message with type 1 and value 1, ignoring its length and text.
 */
package powerview;

class Scanf implements CallBack
{
	public RetValue RcvMsg (short Len, String Msg)
	{
		RetValue ret = new RetValue ();
		ret.iType = 1;
		ret.oValue = new Integer (1);

		return ret;
	}
}
