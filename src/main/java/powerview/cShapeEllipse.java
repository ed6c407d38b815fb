/*
 * A drawable ellipse element: paint strokes the outline, fills an inset ellipse so the fill does
 * not cover the border, and can draw a picture clipped to the ellipse. Element and window
 * transforms are applied around the drawing and removed at the end, and flash flags swap in the
 * restore colors for the border and the fill.
 */
package powerview;

import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.net.URL;

import javax.swing.ImageIcon;

//椭圆
class cShapeEllipse extends cElement
{			
	public cShapeEllipse()
	{		
		mlstElements.add(this);//加到列表中序列化
		mElementNum=1; 		
	}
	
	public void paint(Graphics g)
	{					
		if(mVisual==false) return;
		
		super.paint(g);
	
		Area area_fill=null;
		
		//边线椭圆
		Ellipse2D rect=new Ellipse2D.Double(mStartX,mStartY,mEndX-mStartX,mEndY-mStartY);
		
		//图元扩展，填充边线重叠显示
		Ellipse2D rect_fill=null;
		if(mFillFlag||mPatternFlag)
		{
			// The fill ellipse is inset to sit inside the stroke. Width 1 only shifts it by half a
			// pixel; an even width such as 4 offsets it by 4/2+1 = 3 and shrinks it by 4 in each
			// dimension.
			if(mLineWidth==1)
				rect_fill=new Ellipse2D.Double(mStartX+0.5,mStartY+0.5,mEndX-mStartX,mEndY-mStartY);
			else if(mLineWidth%2==0)
				rect_fill=new Ellipse2D.Double(mStartX+mLineWidth/2+1,mStartY+mLineWidth/2+1,mEndX-mStartX-mLineWidth,mEndY-mStartY-mLineWidth);
			else
				rect_fill=new Ellipse2D.Double(mStartX+mLineWidth/2,mStartY+mLineWidth/2,
					mEndX-mStartX-mLineWidth+1,mEndY-mStartY-mLineWidth+1);
		}
		
		if(rect_fill!=null)
			area_fill=getFillEllipse(rect_fill);
			
		//设置矩阵变换	
		AffineTransform origAt=g2.getTransform();
		AffineTransform newAt=(AffineTransform)(origAt.clone());
		newAt.concatenate(mElementAt);   
    	         		
    	if(mWinAt!=null)
    		newAt.preConcatenate(mWinAt);    
    		         		
		g2.setTransform(newAt);
	
		///////////////////////////// 画边线和填充 /////////////////////////////
		
		//增加闪烁参数
		if(mLineType!=0)
		{
			if(mCurrentBorderFlashFlag==false)
				g2.setPaint(mLineColor);
			else
				g2.setPaint(mLineColor_Restore);
				
			g2.draw(rect);
		}								
		
		// A set flash flag switches the fill to the restore color for this paint.
		if(mCurrentFillFlashFlag==false)
			g2.setColor(mBackColor);
		else
			g2.setColor(mBackColor_Restore);
				
		// Filling runs only when a fill ellipse was built, which needs mFillFlag or mPatternFlag,
		// and the pattern is not 0.
		if(area_fill!=null&&mPattern!=0)
		{						
			g2.fill(area_fill);	
		
			//填充画刷
			if(mPattern!=1)
			{
				if(mPattern<241)
				{						
					g2.setPaint(mTexturePaint);			
					g2.fill(area_fill);				
				}
				else
				{
					g2.setPaint(getGradientPaint());
					g2.fill(area_fill);			
				}
			}
		}
			
		///////////////////////////// 图片  /////////////////////////////
		if(mBackPic!=null&&mBackPic.length()>0)
		{
			Shape origClip=g2.getClip();
			try
			{
				// The picture is loaded from the URL string on every paint. A malformed URL or a
				// failed load is printed, and the ellipse is left without the picture.
				ImageIcon img=new ImageIcon(new URL(mBackPic));
				g2.setClip(rect);			
				g2.drawImage(img.getImage(),
					(int)rect.getX(),(int)rect.getY(),(int)rect.getWidth(),(int)rect.getHeight(),null);
			} 
			catch (Exception e)
			{
				System.out.println("Load back pic errot"+e);
			}
			finally
			{
				// The clip is restored in finally so that later drawing is not confined to the
				// ellipse.
				g2.setClip(origClip);
			}
		}
			
		//恢复矩阵变换
		g2.setTransform(origAt);
		
	} 
	
}
