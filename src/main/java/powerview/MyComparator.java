/*
 * Orders TableViewData rows. Column 0 compares a key rebuilt from the packed tag id, other columns
 * compare cell text, and a descending sort flips the sign. Any other objects compare as equal.
 */
package powerview;

import java.util.Comparator;

class MyComparator implements Comparator
{
	 protected int m_sortCol;
	 protected boolean m_sortAsc;
	 public MyComparator(int sortCol, boolean sortAsc) {
		m_sortCol = sortCol;
		m_sortAsc = sortAsc;
	 }
	 /**
	  * Unpacks four bit fields of the tag id, 7, 7, 4 and 14 bits wide from the low end, and
	  * repacks them with rsid shifted highest. An rsid of 1 alone gives 1<<25 = 33554432.
	  */
	 public long getValue(long nTag)
	 {
		 long lRet = 0;
		 long rsid = nTag & 0x7f;
		 long mgid = (nTag>>7) & 0x7f;
		 long typeid = (nTag>>14) & 0xf;
		 long ptid = (nTag>>18) & 0x3fff;

		 lRet = (rsid<<25) + (mgid<<21) + (typeid <<18) + ptid;

		 return lRet;
	 }
	 public int compare(Object o1, Object o2) {

		 if (o1 instanceof TableViewData && o2 instanceof TableViewData) {
			 TableViewData s1 = (TableViewData) o1;
			 TableViewData s2 = (TableViewData) o2;
			 int result = 0;
			 
			 String str1 = null,str2= null;
			 if(m_sortCol==0)
			 {
				 long d1=getValue(s1.mTagID);
				 long d2=getValue(s2.mTagID);
				 
				 result = (d1 < d2?-1:(d1 > d2?1:0));
			 }
			 else
			 {
				 // The first row's cell sets the kind for both rows: a String is compared
				 // directly, anything else is cast to ColorData and its m_data is compared. A null
				 // on either side counts as equal.
				 Object obj= s1.mlstColumnItem.get(m_sortCol);
				 if(obj==null)return result;
				 
				 if(obj.getClass().getName().indexOf("String")>=0)
				 {
					 str1=(String)s1.mlstColumnItem.get(m_sortCol);
					 str2=(String)s2.mlstColumnItem.get(m_sortCol);
				 }
				 else
				 {
					 ColorData c1=(ColorData)s1.mlstColumnItem.get(m_sortCol);
					 if(c1 != null)str1=(String)c1.m_data;
					 ColorData c2=(ColorData)s2.mlstColumnItem.get(m_sortCol);
					 if(c2 != null)str2=(String)c2.m_data;
				 }

				 if(str1==null||str2==null)return 0;

				 result = str1.compareTo(str2);
			 }
			 if (!m_sortAsc)
				 result = -result;
			 return result;
		 }
		 else
		 {
			 return 0;
		 }
	 }
	 public boolean equals(Object obj) {
		 if (obj instanceof MyComparator) {
			 MyComparator compObj = (MyComparator) obj;
			 return (compObj.m_sortCol == m_sortCol) && (compObj.m_sortAsc == m_sortAsc);
		 }
		 return false;
	 }
}
