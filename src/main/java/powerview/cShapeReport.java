/*
 * Text element that shows one hourly value from report data. Its attributes bind it to a point
 * (tagref), an hour (bindval) and a unit type (bindtype). getReportData then writes into the text
 * the value whose hour equals the bound hour. Every other attribute goes to the text parent, and
 * each such attribute also resets the border to setting "$1".
 */
package powerview;

import org.xml.sax.Attributes;

class cShapeReport extends cShapeText {
   String mPTinx;
   String mDate;
   String mTime;
   int mHour;
   int mUnitType;

   public cShapeReport() {
      super();
      mReportElement = true;
      mAnimateFlag = true;

   }

   public void setTextAttribute(Attributes attrs) {
      if (attrs != null) {
         String aName;
         for (int i = 0; i < attrs.getLength(); i++) {
            aName = attrs.getLocalName(i); // Attr name
            if ("".equals(aName)) {
               aName = attrs.getQName(i);
            }
            setTextAttributeValue(aName, attrs.getValue(i));
         }
      }
   }

   public void setTextAttributeValue(String aName, String aValue) {
      if (aName.equalsIgnoreCase("tagref")) {
         if (aValue != null) {
            // Keeps the text between the first two and the last two characters, e.g. "abP1cd"
            // gives "P1".
            if (aValue.length() > 2)
               mPTinx = aValue.substring(2, aValue.length() - 2);
         }

      }

      else if (aName.equalsIgnoreCase("bindval")) {
         if (aValue != null) {
            // Characters 1 and 2 hold the hour, e.g. "x07:00" sets mHour to 7. A non-numeric pair
            // throws NumberFormatException.
            if (aValue.length() > 3) {
               mTime = aValue.substring(1, 3);
               mHour = Integer.parseInt(mTime);
            }
         }

      }

      else
      if (aName.equalsIgnoreCase("bindtype")) {
         if (aValue != null)
            mUnitType = Integer.parseInt(aValue);
      }

      else {

         super.setTextAttributeValue(aName, aValue);
         this.setTextContent("");
         // Border code "$1" is read by setTextBorder from its second character, so line type 1 is
         // applied.
         setTextBorder("$1");
      }

   }

   public void setDate(String date) {
      mDate = date;
   }

   public void getReportData(java.util.Vector lstHour, java.util.Vector lstValue) {

      // The text is set to "--" before the search and stays that way when lstHour is null or
      // empty, or when no entry equals mHour.
      if (lstHour == null || lstHour.size() == 0) {
         this.setTextContent("0");
      }
      for (int i = 0; i < 24; i++) {
         this.setTextContent("--");
      }
      if (lstHour == null) {
         return;
      }

      for (int i = 0; i < lstHour.size(); i++) {

         // lstHour and lstValue are read at the same index, and only the first matching hour is
         // used. Each hour entry must be a numeric String.
         int hour = Integer.parseInt( (String) lstHour.get(i));
         if (hour != mHour) {
            continue;
         }
         this.setTextContent( (String) lstValue.get(i));
         break;
      }

   }

}
