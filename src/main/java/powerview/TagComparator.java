/*
 * Orders cTagData objects by a key rebuilt from the bit fields of their tag id, ascending or
 * descending. Only column 0 is compared; any other column makes every pair compare equal.
 */
package powerview;

import java.util.Comparator;

class TagComparator implements java.util.Comparator
{

  protected int m_sortCol;
  protected boolean m_sortAsc;

  public TagComparator(int sortCol, boolean sortAsc)
  {
      m_sortCol = sortCol;
      m_sortAsc = sortAsc;
  }

  /**
   * Splits the tag from the low end into fields of 7, 7, 4 and 14 bits and adds them back shifted
   * so the first field weighs most. Fields 1,2,3,4, packed as 1097985, give the key
   * 33554432+4194304+786432+4 = 38535172.
   */
  public long getValue(long nTag)
  {
      long lRet = 0;

      long rsid = nTag & 0x7F;
      long mgid = (nTag >> 7) & 0x7F;
      long typeid = (nTag >> 14) & 0x0F;
      long ptid = (nTag >> 18) & 0x3FFF;

      lRet = (rsid << 25) + (mgid << 21) + (typeid << 18) + ptid;

      return lRet;
  }


  public int compare(Object o1, Object o2)
  {
      // Arguments that are not cTagData compare as equal.
      if (!(o1 instanceof cTagData) || !(o2 instanceof cTagData))
        return 0;
      cTagData  s1 = (cTagData)o1;
      cTagData  s2 = (cTagData)o2;
      int result = 0;
      if (m_sortCol == 0)
      {
          long v1 = getValue(s1.mTagID);
          long v2 = getValue(s2.mTagID);
          result = v1 < v2 ? -1 : (v1 > v2 ? 1 : 0);
      }

      // Descending order just negates the ascending result.
      if (!m_sortAsc)
        result = -result;
      return result;
   }

   public boolean equals(Object obj)
   {
       if (obj instanceof TagComparator)
       {
           TagComparator compObj = (TagComparator)obj;
           return (compObj.m_sortCol == m_sortCol) &&
                                (compObj.m_sortAsc == m_sortAsc);
       }
       return false;
   }
}
