/*
 * Plain record for one tag row, shared between the tag tables.
 */
package powerview;

class cTagData
{
  String mSN;
  String mPTName;
  String mDescription;
  String mTagName;
  long   mTagID;

  public cTagData() {
  }
}
