/*
 * Paints a rectangle element under its element transform, with the window transform added when one
 * is set. It draws the border, a fill inset inside that border, and an optional background picture
 * loaded from a URL. The transform in effect before painting is put back at the end, so elements
 * painted later are not shifted.
 */
package powerview;

import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.net.URL;

import javax.swing.ImageIcon;

class cShapeRect extends cElement {
	public cShapeRect() {

		// Adds itself to the inherited element list and counts as a single element.
		mlstElements.add(this);
		mElementNum = 1;
	}

	public void paint(Graphics g) {
		if (!mVisual)
			return;
		super.paint(g);
		// left,top
		Rectangle2D rect = new Rectangle2D.Double(mStartX, mStartY, mEndX
				- mStartX, mEndY - mStartY);
		// 不带边框的矩形
		Rectangle2D rect_fill = null;

		// The fill is inset so it does not paint over the border stroke. Width 1 shifts the fill
		// by half a pixel. Width 4 moves the corner in by 3 and shrinks each side by 4. An odd
		// width such as 3 shrinks each side by 2.
		if (mFillFlag || mPatternFlag) {
			if(mLineWidth==1)

				rect_fill =new Rectangle2D.Double(mStartX +0.5, mStartY + 0.5,
				mEndX - mStartX, mEndY - mStartY);
			else if(mLineWidth%2==0)
				rect_fill=new Rectangle2D.Double(mStartX + mLineWidth / 2+1, mStartY + mLineWidth / 2 + 1,
			                                                        mEndX - mStartX-mLineWidth,
			                                                        mEndY - mStartY-mLineWidth);
			else
				rect_fill=new Rectangle2D.Double(mStartX + mLineWidth / 2, mStartY + mLineWidth / 2,
					                                       mEndX - mStartX-mLineWidth+1,
					                                       mEndY - mStartY-mLineWidth+1);

		}
		if (rect_fill != null) {
			rect_fill = getFillRect(rect_fill);
		}

		// 保存原来的矩阵
		AffineTransform origAt = g2.getTransform();
		// 创建新的矩阵
		AffineTransform newAt = (AffineTransform) origAt
				.clone();
		// 将新的矩阵与第二个矩阵相乘
		newAt.concatenate(mElementAt);
	
		// preConcatenate makes the window transform act last on points, after the element
		// transform and the transform that was already set.
		if(mWinAt!=null)
		{
		   newAt.preConcatenate(mWinAt);
		}
		// 设置新的坐标
		g2.setTransform(newAt);
		
		// Line type 0 means no border is drawn.
		if (mLineType != 0) {

			if (!mCurrentBorderFlashFlag)
				g2.setPaint(mLineColor);
			else
				g2.setPaint(mLineColor_Restore);
			g2.draw(rect);
		}
		// 重新填充

		if (!mCurrentFillFlashFlag)
			g2.setColor(mBackColor);
		else
			g2.setColor(mBackColor_Restore);

		// Pattern 0 means no fill and 1 means a solid back-colour fill. Values below 241 paint the
		// texture over the solid fill, and 241 or more paint a gradient over it.
		if (rect_fill != null&&mPattern != 0) {
			g2.fill(rect_fill);
			if (mPattern != 1) {
				if (mPattern < 241)
					g2.setPaint(mTexturePaint);
				else
					g2.setPaint(getGradientPaint());
				g2.fill(rect_fill);
			}
		}
		if (mBackPic != null && mBackPic.length() > 0) {
			try {
				// 通过URL加载背景图片
				ImageIcon img = new ImageIcon(new URL(mBackPic));
				g2.drawImage(img.getImage(), (int) rect.getX(), (int) rect
						.getY(), (int) rect.getWidth(),
						(int) rect.getHeight(), null);

			} catch (Exception e) {
				System.out.println("Load back pic errot" + e);
			}
		}
		// 恢复矩阵
		g2.setTransform(origAt);

	}

}
