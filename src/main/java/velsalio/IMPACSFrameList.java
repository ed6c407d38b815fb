/*
 * First-in, first-out queue of frames: Push adds at the tail and Pop removes the head, or returns
 * null when the queue is empty. Push, Pop and RemoveAll are synchronized on the instance, and
 * m_nMaxPackageNo sets only the initial capacity, not a limit.
 */
package velsalio;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

class IMPACSFrameList{
    public int m_nMaxPackageNo = 128;
    
    public ListIterator m_it;

    public List m_list;
	  
	public IMPACSFrameList(){
		m_list = new ArrayList(m_nMaxPackageNo);		
	}  

	public synchronized void Push(IMPACSFrame pFrame){	
		m_list.add(pFrame);
	}

	public synchronized IMPACSFrame Pop(){	
		
		IMPACSFrame frame = null;
		if(m_list.isEmpty()){
			return null;
		}

	    frame = (IMPACSFrame)m_list.remove(0);
	    return frame;
	}
	
	public boolean IsEmpty(){
		return m_list.isEmpty();
	}

	public synchronized void RemoveAll(){
		if(m_list.isEmpty()){
			return;		
		}
        m_list.clear();
		
	}
}
