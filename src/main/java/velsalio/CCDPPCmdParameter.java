package velsalio;

/** Definition of command parameter of CDPP server.
 *
 */
class CCDPPCmdParameter
{
public short        m_nCmdSender;
public char         m_byParaNo;
public int        	m_nParamer[];

	/**Default constructor. */
	public CCDPPCmdParameter()
	{
		// There are 16 slots, but FormByte sends only slot 0.
		m_nParamer = new int[16];

		m_nCmdSender=-1;
		m_byParaNo=0;
	}


public int  GetSize()
{
	// 2+1+4*8 = 35.
	return  (2+1+4*8);

}
}
