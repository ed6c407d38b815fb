package velsalio;

/** Variable structure qualifier of CDPP Server.
 *
 */
class ASDUVarSQ
{
public byte        	m_nNumber;
public byte        	m_nSQ;

	/** Default constructor.
	 */
	public ASDUVarSQ()
	{
		m_nNumber=0;
		m_nSQ=0;
	}
	/** Get structure qualifier size.
	 */
	public int GetSize(){
		return 1;
	}

	/** Form stream packet from structure qualifier information.
	 */
	public int FormByte( StringBuffer pBuffer,int nPos )
	{
		char byValue=0;
		// The low 7 bits carry the number, so only 0..127 survive. For example, number 5 with SQ 1
		// gives 0x85.
		byValue=(char)(byValue|(m_nNumber&0x7F));
		// SQ takes bit 7.
		byValue=(char)(byValue|(m_nSQ<<7));

		// This inserts rather than overwrites, so anything already at or after nPos moves up by
		// one.
		pBuffer.insert(nPos,byValue);

		return GetSize();
	}
	/** Parse stream packet information from stream packet.
	 */
	public boolean FormFromByte( StringBuffer pBuffer,int nPos,int nLen )
	{
		// At least one char must be available at nPos.
		if(nLen<1) return false;

		char byValue=pBuffer.charAt(nPos);

		m_nNumber=(byte)(byValue&0x7F);
		m_nSQ=(byte)((byValue&0x80)>>7);

		return true;
	}

}
