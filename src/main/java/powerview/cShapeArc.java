/*
 * A drawable arc element: paint builds an Arc2D from the element's bounding points and its start
 * and end angles, then strokes and fills it under the element and window transforms, and restores
 * the original transform afterwards.
 */
package powerview;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;

//圆弧、 弧
class cShapeArc extends cElement
{	
	//圆弧闭合类型
	int mArcType=Arc2D.OPEN;
		
	public cShapeArc()
	{		
		mlstElements.add(this);//加到列表中序列化
		mElementNum=1; 
		
		mBackColor=Color.white;	
	}
	
	public void setArcType(int nType)
	{
		mArcType=nType;	
	}
	
	public void paint(Graphics g)
	{					
		if(mVisual==false) return;
		
		// After the base paint, mArcType is recomputed from mPattern on every call: open when
		// unfilled, pie when filled.
		super.paint(g);
		
		//有填充时闭合为扇形
		if(mPattern==0)
			mArcType=Arc2D.OPEN;
		else	
			mArcType=Arc2D.PIE;
		
		//画弧
		double angle=0;
		// The extent wraps past 360 when the start comes after the end; start 300 and end 30 give
		// 360-300+30 = 90 degrees.
		if(mStartAngle>mEndAngle)
		{
			angle=360-mStartAngle+mEndAngle;		
		}
		else
			angle=mEndAngle-mStartAngle;
		
		Arc2D arc=new Arc2D.Double(mStartX,mStartY,Math.abs(mEndX-mStartX),
			Math.abs(mEndY-mStartY),mStartAngle,angle,mArcType);
			
		//设置2D矩阵变换，确保图形旋转放大缩小	
		AffineTransform origAt=g2.getTransform();  
		AffineTransform newAt=(AffineTransform)(origAt.clone());
		// The element transform applies first, and the window transform is pre-concatenated so
		// that it applies last.
		newAt.concatenate(mElementAt);
    	         		
    	if(mWinAt!=null)
    		newAt.preConcatenate(mWinAt);
		         		
		g2.setTransform(newAt);
		
		//画边线
		if(mLineType!=0)
			g2.draw(arc);
			
		//填充
		if(mPattern!=0)
		{
			//填充颜色
			g2.setColor(mBackColor);
			g2.fill(arc);
			
			//填充画刷
			if(mPattern!=1)
			{
				// Pattern 1 is a plain color fill; 2 to 240 lay the texture paint over it, and 241
				// and above lay a gradient.
				if(mPattern<241)
				{						
					g2.setPaint(mTexturePaint);			
					g2.fill(arc);	
				}
				else
				{
					g2.setPaint(getGradientPaint());
					g2.fill(arc);				
				}
			}
		}
		
		//恢复缺省矩阵变换
		g2.setTransform(origAt);
	}	
}
