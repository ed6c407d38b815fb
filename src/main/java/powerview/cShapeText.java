/*
 * Paints a text element. A SAX attribute list sets the font, colour, alignment, border and content
 * through setTextAttributeValue. paint draws the border, fill and background picture first. It
 * then builds mFont from the bold/italic flags and the font name, and calls drawAlignText with the
 * same combined transform. drawAlignText splits the content on the 0x7F character and places each
 * line according to the alignment code. Colours come as integers stored blue-green-red. Each
 * colour has a restore copy, and paint uses that copy instead while the text-flash flag is set.
 */
package powerview;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.text.AttributedString;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.xml.sax.Attributes;

class cShapeText extends cElement {

   /**
    * Installed font family names, read once per element; paint compares mFontName with each of
    * them.
    */
   public String[] mlstFontName;
   public Font[] mlstFonts;
   // 没有从文件设置时
   public Font mFont = null;
   public String mTextContent;
   public Color mTextColor;
   public Color mTextColor_Restore;
   /**
    * Codes read by drawAlignText: 0, 6 and 2 place text at the top left, centre and right; 24, 4
    * and 26 at the vertical middle; 8, 14 and 10 at the bottom. Any other code puts the text at
    * (0,0).
    */
   public int mTextAlignType;

   /**
    * When false, paint skips the border even though the border colour is set.
    */
   public boolean mTextBorder;
   public int mTextBorderType;
   public String mFontName;
   public int mFontSize;
   public boolean mFontBold;
   public boolean mFontItalic;
   public boolean mTextUnderLine;

   /**
    * Defaults are centre alignment, black 16-point text with a border, and a white solid fill.
    */
   public cShapeText() {
      mlstElements.add(this);
      mElementNum = 1;
      mTextAlignType = 4;
      mTextColor = new Color(0);
      mTextBorder = true;
      mFontSize = 16;
      mTextUnderLine = false;
      mFillFlag = true;
      mBackColor = Color.white;
      mTextContent = new String();
      mlstFontName = GraphicsEnvironment.getLocalGraphicsEnvironment().
          getAvailableFontFamilyNames();
      mlstFonts = new Font[mlstFontName.length];

   }

   public void setTextAttribute(Attributes attrs) {
      if (attrs != null) {
         String aName;
         // When the local name is empty, as SAX gives without namespace processing, the qualified
         // name is used instead.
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

      // "name" is checked in its own if, so it is not part of the else-if chain below. Only
      // "name", "fontbold", "fontitalic" and "fontunderLine" ignore case; the other keys must
      // match exactly.
      if (aName.equalsIgnoreCase("name")) {
         mName = aValue;
      }

      if (aName.equals("fontsize")) {
         setFontSize(aValue);
      }
      else if (aName.equals("fontname")) {
         setFontName(aValue);
      }
      else if (aName.equals("textii")) {
         setTextContent(aValue);
      }
      else if (aName.equals("fontcolor")) {
         setTextColor(aValue);
      }

      else if (aName.equalsIgnoreCase("fontbold")) {
         // Only "true" sets the flag; any other value leaves the flag as it was.
         if (aValue.equalsIgnoreCase("true")) {
            mFontBold = true;
         }
      }

      else if (aName.equalsIgnoreCase("fontitalic")) {
         if (aValue.equalsIgnoreCase("true")) {
            mFontItalic = true;
         }
      }

      else if (aName.equals("textalign")) {
         setTextAlign(aValue);
      }
      else if (aName.equals("border")) {
         setTextBorder(aValue);
      }

      else if (aName.equalsIgnoreCase("fontunderLine")) {
         setTextUnderLine(aValue);
      }
   }

   // 颜色值按BGR顺序存放
   public void setTextColor(int rgb) {
      // For example, 0x0000FF gives r=255, g=0, b=0, which is pure red.
      int b = ( (rgb & 0xFF0000) >> 16);
      int g = ( (rgb & 0x00FF00) >> 8);
      int r = (rgb & 0x0000FF);

      Color newColor = new Color(r, g, b);
      mTextColor_Restore = newColor;
      mTextColor = newColor;
   }

   /**
    * Changes only the shown colour and keeps the restore copy, so a flash can switch back to the
    * colour set by setTextColor.
    */
   public void setFlashTextColor(int rgb) {
      int b = ( (rgb & 0xFF0000) >> 16);
      int g = ( (rgb & 0x00FF00) >> 8);
      int r = (rgb & 0x0000FF);

      Color newColor = new Color(r, g, b);
      if (newColor.getRGB() != mTextColor.getRGB()) {
         mTextColor = newColor;
      }
   }

   public void setTextColor(String rgb) {
      if (rgb == null) {
         mTextColor = Color.BLACK;
         return;
      }
      // This all-F value is treated as black and not decoded.
      if (rgb.equalsIgnoreCase("$FFFFFFFF")) {
         mTextColor = Color.BLACK;
         mTextColor_Restore = mTextColor;
         return;
      }

      StringBuffer data;
      // A "$" prefix is replaced by "0x" so Integer.decode reads the value as hex, e.g. "$FF"
      // becomes "0xFF" = 255 = red. Text without "$" is decoded as written.
      if (rgb.indexOf("$") >= 0) {
         String value = rgb.substring(1);
         data = new StringBuffer(value);
         data.insert(0, "0x");
      }
      else
         data = new StringBuffer(rgb);

      // After the prefix swap, more than 8 characters falls back to black. So "$" plus at most 6
      // hex digits is decoded.
      if (data.toString().length() > 8) {
         mTextColor = Color.BLACK;
         mTextColor_Restore = mTextColor;
      }
      else {
         int s = Integer.decode(data.toString()).intValue();
         setTextColor(s);
      }
   }

   public void setTextBorder(String value) {
      // Only the second character matters and the value must be at least 2 characters long. '0'
      // turns the border off. '7' and '6' set widths 3 and 2 and keep the line type. Any other
      // digit becomes the line type, and the colour is forced to black.
      char data = value.charAt(1);
      if (data == '0') {
         mTextBorder = false;
         return;
      }
      mTextBorder = true;
      int type;
      if (data == '7') {
         mLineWidth = 3;
      }
      else if (data == '6') {
         mLineWidth = 2;
      }
      else {
         type = java.lang.Character.getNumericValue(data);
         setLineType(type);
      }
      mLineColor = Color.BLACK;
      mLineColor_Restore = mLineColor;
   }

   public void setTextUnderLine(String value) {
      // Only "1" turns underline on; other numbers leave the flag unchanged, and non-numbers throw
      // NumberFormatException.
      int flag = Integer.parseInt(value);
      if (flag == 1) {
         mTextUnderLine = true;
      }
   }

   public void setFontSize(String value) {
      int data = Integer.parseInt(value);
      mFontSize = data;
   }

   public void setFontName(String value) {
      mFontName = value;
   }

   public void setTextContent(String text) {
      // Null or empty input keeps the previous content.
      if (text == null || text.length() == 0) {
         return;

      }
      // A leading quote drops the first and last character, e.g. "'abc'" gives "abc".
      if (text.charAt(0) == '\'') {
         mTextContent = text.substring(1, text.length() - 1);
      }
      else {
         mTextContent = text;
      }

   }

   public void setTextAlign(String type) {
      mTextAlignType = Integer.parseInt(type);

   }

   // 文字以0x7F分隔为多行，按对齐方式逐行绘制
public void drawAlignText(AffineTransform at,String s,int type)
{
    double startx = mStartX;
    double starty = mStartY;

    double w = (mEndX - mStartX);
    double h = (mEndY - mStartY);

     // Needs mFont set beforehand; paint builds it right before calling this method.
     if (s == null || s.equals(""))
            return;
   int index = 0;
    Vector lstString = new Vector();
    int pos;
    while (index >= 0) {
         pos = s.indexOf('\u007F', index);
         // pos is 0 only when the string itself starts with 0x7F. The whole string is then kept as
         // one line.
         if (pos == -1 || pos == 0) {
            String data = s.substring(index, s.length());
            lstString.add(data);
            break;
         }
         String data = s.substring(index, pos);
         index = pos + 1;
         lstString.add(data);

      } //while
      g2.setFont(mFont);
      // Anti-aliasing is turned on only for bold text; the hint stays set on the shared Graphics
      // after this method returns.
      if (mFontBold)
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON);
      else
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_OFF);

    FontRenderContext frc = g2.getFontRenderContext();

    for (int i = 0; i < lstString.size(); i++)
    {
        float x = 0, y = 0;
        Rectangle2D bounds = g2.getFont().getStringBounds( (String) lstString.
get(i), frc);

        float fHeight = (float) bounds.getHeight();
        // x and y are the baseline start of line i. The top rows start half a line height plus
        // twice the line width below the top edge, and each later line sits one line height lower.
        switch (type) {
          case 0: //左上角
             x = (float) (startx + mLineWidth);
             y =(float)( starty + (fHeight / 2) + mLineWidth * 2 + fHeight * i);
             break;

          case 6: //中上 居中
             x = (float) (startx + (w / 2 - (bounds.getWidth() / 2)));
             y =(float)( starty + (fHeight / 2) + mLineWidth * 2 + fHeight * i);
             break;
          case 2: //右上
             x = (float) (startx + w - bounds.getWidth());
             y =(float)( starty + (fHeight / 2) + mLineWidth * 2 + fHeight * i);

             break;

          case 24: //左
             x = (float) (startx + mLineWidth);
             // Centres the block vertically, e.g. h=100, fHeight=20, one line gives
             // y=50+20-5-10=55. With two lines the baselines are 45 and 65.
             y = (float) (starty + h / 2 - fHeight * (lstString.size() / 2) +
                             fHeight * (i + 1) - fHeight /4 -fHeight* (lstString.size() % 2)*1.0f / 2);

               break;

          case 4: //中
             x = (float) (startx + (w / 2 - (bounds.getWidth() / 2)));
             y = (float) (starty + h / 2 - fHeight * (lstString.size() / 2) +
                             fHeight * (i + 1) - fHeight /4 -fHeight* (lstString.size() % 2)*1.0f / 2);
             break;
          case 26: //右
             x = (float) (startx + w - bounds.getWidth());
             y = (float) (starty + h / 2 - fHeight * (lstString.size() / 2) +
                             fHeight * (i + 1) - fHeight /4-fHeight* (lstString.size() % 2)*1.0f / 2);
             break;

          case 8: //左下
             x = (float) (startx + mLineWidth);
             // The last line's baseline sits one line width above the bottom edge, and earlier
             // lines stack upward one line height each.
             y = (float) (starty + h - mLineWidth - fHeight *
                             (lstString.size() - i - 1));
             break;

          case 14: //中下
             x = (float) (startx + w / 2 - bounds.getWidth() / 2);
             y = (float) (starty + h - mLineWidth - fHeight *
                             (lstString.size() - i - 1));
             break;
          case 10: //右下
             x = (float) (startx + w - bounds.getWidth());
             y = (float) (starty + h - mLineWidth - fHeight *
                             (lstString.size() - i - 1));
             break;
          default:
        }  //switch
       String ss=(String)lstString.get(i);
       if (ss.length() == 0)
           continue;
        AttributedString as = new AttributedString(ss);
       as.addAttribute(TextAttribute.FONT, mFont);
       if (mTextUnderLine) {
          as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON, 0,
                          ss.length());
          //线的粗细
          as.addAttribute(TextAttribute.UNDERLINE,
                          TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
       }
        // The transform is set again before each line.
        g2.setTransform(at);
        g2.drawString(as.getIterator(), x, y);
     }//for

 }



     /**
      * Order matters here: the border and fill are painted first, then the font is built, then the
      * text goes on top. The text is drawn under the same transform as the shape.
      */
     public void paint(Graphics g) {
         if (!mVisual)
               return;
      super.paint(g);
      // left,top
      Rectangle2D rect = new Rectangle2D.Double(mStartX, mStartY, mEndX -
              mStartX, mEndY - mStartY);
     // 不带边框的矩形,默认有填充
     Rectangle2D rect_fill = null;

      // Same inset as the rectangle shape. Only mFillFlag enables the fill here, and mPatternFlag
      // is not checked.
      if(mFillFlag){
          if (mLineWidth == 1)
              rect_fill = new Rectangle2D.Double(mStartX + 0.5, mStartY + 0.5,
                                                 mEndX - mStartX, mEndY - mStartY);
          else if (mLineWidth % 2 == 0)
              rect_fill = new Rectangle2D.Double(mStartX + mLineWidth / 2 + 1,
                                                 mStartY + mLineWidth / 2 + 1,
                                                 mEndX - mStartX - mLineWidth,
                                                 mEndY - mStartY - mLineWidth);
          else
              rect_fill = new Rectangle2D.Double(mStartX + mLineWidth / 2,
                                                 mStartY + mLineWidth / 2,
                                                 mEndX - mStartX - mLineWidth + 1,
                                                 mEndY - mStartY - mLineWidth + 1);
      }
         if (rect_fill != null) {
           rect_fill = getFillRect(rect_fill);

      }

      // 保存原来的矩阵
      AffineTransform origAt = g2.getTransform();
      // 创建新的矩阵
      AffineTransform newAt = g2.getTransform();
      // 将新的矩阵与第二个矩阵相乘
      newAt.concatenate(mElementAt);

      // The window transform is pre-concatenated, so it acts last on points.
      if (mWinAt != null) {
         newAt.preConcatenate(mWinAt);
      }
      // 设置新的坐标
      g2.setTransform(newAt);

      if (!mCurrentBorderFlashFlag) {
         g2.setPaint(mLineColor);
      }
      else {
         g2.setPaint(mLineColor_Restore);
      }

      if (mTextBorder)
         g2.draw(rect);

      if (!mCurrentFillFlashFlag)
         g2.setColor(mBackColor);
      else
         g2.setColor(mBackColor_Restore);
      // Pattern 0 means no fill and 1 means solid. Values below 241 add a texture and values of
      // 241 or more add a gradient over the solid fill.
      if (rect_fill != null && mPattern != 0) {
         g2.fill(rect_fill);

         if (mPattern != 1) {
            if (mPattern < 241)
               g2.setPaint(mTexturePaint);
            else
               g2.setPaint(getGradientPaint());
            g2.fill(rect_fill);
         }
      }

      // With the text-flash flag set, the restore colour is used instead of the current one.
      if (!mCurrentTextFlashFlag)
         g2.setColor(mTextColor);
         else
         g2.setColor(mTextColor_Restore);

           // Bold and italic combine into BOLD|ITALIC when both are set.
           int nStyle = Font.PLAIN;

           if (mFontBold)
               nStyle = Font.BOLD;
           if (mFontItalic) {
               if (mFontBold)
                   nStyle = Font.BOLD | Font.ITALIC;
               else
                   nStyle = Font.ITALIC;
           }
      boolean bFoundFlag = false;
           // The font name must match an installed family exactly, case included.
           for (int i = 0; i < mlstFontName.length; i++) {
               if (mlstFontName[i].equals(mFontName)) {
                   mFont = new Font(mlstFontName[i], nStyle,
                                    mFontSize);
                   bFoundFlag = true;
            break;

         }
      }

      // With no match, plain Serif is used at the same size, so bold and italic are dropped.
      if (!bFoundFlag) {

         mFont = new Font("Serif", (int)Font.PLAIN, mFontSize);

      }
      // The picture is loaded from the URL on every paint and stretched over the outline. A load
      // failure is printed and painting goes on.
      if (mBackPic != null && mBackPic.length() > 0) {
         try {
            // 通过URL加载背景图片
            ImageIcon img = new ImageIcon(new URL(mBackPic));
            g2.drawImage(img.getImage(), (int) rect.getX(), (int) rect.getY(),
                         (int) rect.getWidth(),
                         (int) rect.getHeight(),         null);

         }
         catch (Exception e) {
            System.out.println("Load back pic errot" + e);
         }
      }
      // newAt is passed so each text line is drawn in the element's coordinates.
      if (mTextContent != null && mTextContent.length() > 0)
            drawAlignText(newAt, mTextContent, mTextAlignType);
      // 恢复矩阵
      g2.setTransform(origAt);

   }
}
