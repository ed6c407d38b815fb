package powerview;

/**
 * Receives a short header and a message text and returns a RetValue.
 */
interface CallBack
{
    public RetValue RcvMsg(short head,String msg);

}
