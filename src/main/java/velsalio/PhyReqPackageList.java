/*
 * First-in, first-out list of request packages: Add appends, Get removes and returns the head or
 * null, and Remove drops the first matching entry. None of these methods is synchronized.
 * GetHeadPosition returns 0 even for an empty list, and GetNext reads by index without removing.
 */
package velsalio;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class PhyReqPackageList{
	
	public int m_nMaxPackageNo;
    public ListIterator m_it;
	public List m_list = new ArrayList();
    
	public PhyReqPackageList(){			
	};

	public void Add(PhyReqPackage pPack){
		m_list.add(pPack);
	}

	public PhyReqPackage Get(){
		if(m_list.isEmpty()){
			return null;
		}
		PhyReqPackage reqPackage = null;
	    reqPackage = (PhyReqPackage)m_list.remove(0);
	    return reqPackage;
	}

	public void Remove(PhyReqPackage pPack){
		if(m_list.isEmpty()){
			return;		
		}
	    m_list.remove(pPack);
	}

	public void RemoveAll(){
		if(m_list.isEmpty()){
			return;		
		}
		m_list.clear();
	}

	public int GetHeadPosition(){
		return 0;
	}

	public PhyReqPackage GetNext(int pos){
		return (PhyReqPackage)m_list.get(pos);
	}
    
	
}
