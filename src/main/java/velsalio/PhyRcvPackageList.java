/*
 * First-in, first-out list of received packets: Add appends, and Get removes and returns the head,
 * or null. Remove drops the first matching entry, GetHeadPosition returns -1 when empty and 0
 * otherwise, and GetNext reads by index without removing. All methods except GetHeadPosition are
 * synchronized.
 */
package velsalio;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

class PhyRcvPackageList{
	public int m_nMaxPackageNo;
    public ListIterator m_it;
	public List m_list;
	
	public PhyRcvPackageList(){
		m_list = new ArrayList();	
		}

	public synchronized void Add(PhyRcvPackage pPack){
		m_list.add(pPack);
	}

	public synchronized PhyRcvPackage Get(){
		if(m_list.isEmpty()){
			return null;
		}
		PhyRcvPackage revPackage = null;
	    revPackage = (PhyRcvPackage)m_list.remove(0);
	    return revPackage;
	}

	public synchronized void Remove(PhyRcvPackage pPack){
		if(m_list.isEmpty()){
			return;		
		}
	    m_list.remove(pPack);
	}

	public synchronized void RemoveAll(){
		if(m_list.isEmpty()){
			return;		
		}
		m_list.clear();
	}

	public int GetHeadPosition(){
		if(m_list.isEmpty()){
			return -1;		
		}
		return 0;
	}

	public synchronized PhyRcvPackage GetNext(int pos){
		return (PhyRcvPackage)m_list.get(pos);
    }	
}
