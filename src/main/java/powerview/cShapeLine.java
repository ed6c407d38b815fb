/*
 * A connecting line element built from mPoints, either as a polyline or as a chain of cubic Bezier
 * segments, with optional closing, fill and arrowheads at either end. paint builds the path
 * through drawLine or drawCurve, which also refresh the bounding rectangle, then draws under the
 * element and window transforms. For an arrowhead, calcValues fills the shared xValues and yValues
 * arrays, either directly through arrowCoords or through calcValuesQuad and calcCoords. drawArrow
 * then draws from those arrays in arrow_color, which paint must set first.
 */
package powerview;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

//连接线
class cShapeLine extends cElement
{		
	//箭头
	int al=8,aw=8;
	/**
	 * Half the arrow width, 4, used as the sideways offset of each base corner.
	 */
	int haw=aw / 2;
	/**
	 * Index 0 holds the arrow tip and indices 1 and 2 the two base corners.
	 */
	int[] xValues=new int[3],yValues=new int[3];
	
	//箭头颜色
	Color arrow_color=Color.BLACK;  

	public cShapeLine()
	{		
		mlstElements.add(this);//加到列表中序列化
		mElementNum=1; 		
	}
		
	//关键方法
	public void paint(Graphics g)
	{					
		if(mVisual==false) return;
		
		super.paint(g);
				
		//线颜色缺省
		g2.setPaint(mLineColor);
										
		GeneralPath shape=new GeneralPath();		
		if(mCurveLineFlag==false)
			drawLine(shape);
		else
			drawCurve(shape);
					
		//设置2D矩阵变换，确保图形旋转放大缩小	
		AffineTransform origAt=g2.getTransform();  
		// Graphics2D.getTransform returns a copy, so changing newAt leaves origAt intact for the
		// restore at the end.
		AffineTransform newAt=g2.getTransform();  
		newAt.concatenate(mElementAt);
    	         		
    	if(mWinAt!=null)
    		newAt.preConcatenate(mWinAt);
    		         		
		g2.setTransform(newAt);
		
		//线
		if(mLineType!=0)
		{	
			// The arrowhead color follows the line color; when the line type is 0 it keeps the
			// color from an earlier paint.
			if(mCurrentBorderFlashFlag==false)
			{
				g2.setPaint(mLineColor);
				arrow_color=mLineColor;
			}
			else
			{
				g2.setPaint(mLineColor_Restore);
				arrow_color=mLineColor_Restore;
			}
			//执行画
			g2.draw(shape);

		}
			
		//填充
		if(mCurrentFillFlashFlag==false)
			g2.setColor(mBackColor);
		else
			g2.setColor(mBackColor_Restore);
			
		// Only a closed path with a nonzero pattern is filled.
		if(mLineCloseFlag&&mPattern!=0)
		{
			Area fill_shape=getFillShape(shape);
			
			g2.fill(fill_shape);
			
			//填充画刷
			if(mPattern!=1)
			{
				if(mPattern<241)
				{
					g2.setPaint(mTexturePaint);			
					g2.fill(fill_shape);				
				}
				else
				{
					g2.setPaint(getGradientPaint());
					g2.fill(fill_shape);		
				}
			}
		}
		
		//绘制箭头，箭头连接在直线内部
		if(mPoints.size()>=2)
		{
			// The start arrow runs from the second point to the first, so its tip is the first
			// point; the end arrow tips at the last point. For curves these neighbours are control
			// points.
			Point2D.Float p1,p2,p1_end,p2_end;
						
			//起始点p1及第二点p2
			p1=(Point2D.Float)mPoints.get(0);
			p2=(Point2D.Float)mPoints.get(1);
			
			//倒数第二点p1_end及结束点p2_end
			p1_end=(Point2D.Float)mPoints.get(mPoints.size()-2);
			p2_end=(Point2D.Float)mPoints.get(mPoints.size()-1);	
					
			if(mStartArrow>0)
			{
				drawArrow(mStartArrow,(int)p2.x,(int)p2.y,(int)p1.x,(int)p1.y);
			}
			
			if(mEndArrow>0)
			{
				drawArrow(mEndArrow,(int)p1_end.x,(int)p1_end.y,(int)p2_end.x,(int)p2_end.y);
			}
		}
		
		//恢复缺省矩阵变换
		g2.setTransform(origAt);
	
	} //end paint
	
	//折线图形画直线
	public void drawLine(GeneralPath shape)
	{
		// The first point starts the path and each later one adds a straight segment; an empty
		// list gives an empty path.
		for(int i=0;i<mPoints.size();i++)
		{
			Point2D.Float p=(Point2D.Float)mPoints.get(i);			
			
			if(i==0)
				shape.moveTo(p.x,p.y);
			else
				shape.lineTo(p.x,p.y);
		}
	
		if(mLineCloseFlag)
			shape.closePath();	
			
		//置矩形
		mBoundRect=shape.getBounds2D();
		
		double w=mBoundRect.getWidth();
		double h=mBoundRect.getHeight();
		
		//水平或垂直线时用线宽
		if(w==0)
			w=mLineWidth;
			
		// A zero extent is replaced by the line width, so a horizontal line from (0,5) to (100,5)
		// at width 2 gets a 100 by 2 bound.
		if(h==0)
			h=mLineWidth;
		
		mBoundRect=new Rectangle2D.Double(mBoundRect.getX(),mBoundRect.getY(),w,h);	
		mOrigBoundRect=(Rectangle2D)mBoundRect.clone();		
	}
	
	//曲线
	public void drawCurve(GeneralPath shape)
	{
		//起点
		Point2D.Float p1=(Point2D.Float)mPoints.get(0);			
		// At least one point is needed. After the start, points are taken in threes as two control
		// points and an end point. Seven points make two segments; with six, the trailing group is
		// incomplete and the method returns before the bounds are updated.
		shape.moveTo(p1.x,p1.y);
	
		//贝塞尔曲线
		Point2D.Float p2,p3,p4;
		for(int i=1;i<mPoints.size();i=i+3)
		{
			if(i>mPoints.size()-3) return;
		
			p2=(Point2D.Float)mPoints.get(i);
			p3=(Point2D.Float)mPoints.get(i+1);
			p4=(Point2D.Float)mPoints.get(i+2);
			
			shape.curveTo(p2.x,p2.y,p3.x,p3.y,p4.x,p4.y);
		}

		//矩形位置
		mBoundRect=shape.getBounds2D();
		
		//高度为0时用线宽
		if(mBoundRect.getHeight()==0)
		{
			// Only a zero height is widened, and only then is mOrigBoundRect refreshed.
			mBoundRect=new Rectangle2D.Double(mBoundRect.getX(),mBoundRect.getY(),mBoundRect.getWidth(),mLineWidth);
			mOrigBoundRect=(Rectangle2D)mBoundRect.clone();
		}
	} 
	
	//画箭头，本地
	public void drawArrow(int arrowType,int x1,int y1,int x2,int y2)
	{
		// Types 1 and 3 fill a triangle, type 2 draws an open V without its base, and type 6 fills
		// and outlines the triangle; any other type draws nothing.
		calcValues(x1,y1,x2,y2);
		
		GeneralPath shape2=new GeneralPath();	
		g2.setColor(arrow_color);
				
		//实心箭头填充
		if(arrowType==1||arrowType==3)
		{
			shape2.moveTo(xValues[1],yValues[1]);
			shape2.lineTo(xValues[0],yValues[0]);
			shape2.lineTo(xValues[2],yValues[2]);
			shape2.closePath();
			
			g2.fill(shape2);
		}
		
		//非实心
		if(arrowType==2)
		{
			shape2.moveTo(xValues[1],yValues[1]);
			shape2.lineTo(xValues[0],yValues[0]);
			shape2.lineTo(xValues[2],yValues[2]);
			
			g2.draw(shape2);
		}
		
		//实心箭头+线
		if(arrowType==6)
		{
			shape2.moveTo(xValues[1],yValues[1]);
			shape2.lineTo(xValues[0],yValues[0]);
			
			shape2.lineTo(xValues[2],yValues[2]);
			shape2.closePath();
			
			g2.fill(shape2);
		
			g2.draw(shape2);	
		}
		
	}
	
	//计算箭头坐标
	public void calcValues(int x1,int y1,int x2,int y2)
	{
		//Y轴平行
		if(x1==x2)
		{
			// Vertical lines use fixed offsets. A line pointing up (y2 < y1) puts the base corners
			// 8 below the tip, at x2-4 and x2+4.
			if(y2<y1)
				arrowCoords(x2,y2,x2-haw,y2+al,x2+haw,y2+al);
			else
				arrowCoords(x2,y2,x2-haw,y2-al,x2+haw,y2-al);
			return;
		}
		
		//X轴平行
		if(y1==y2)
		{
			// Horizontal lines likewise put the base corners 8 behind the tip along x, and 4 to
			// each side in y.
			if(x2>x1)
				arrowCoords(x2,y2,x2-al,y2-haw,x2-al,y2+haw);
			else
				arrowCoords(x2,y2,x2+al,y2-haw,x2+al,y2+haw);
			return;
		}
		
		//继续执行
		calcValuesQuad(x1,y1,x2,y2);
	}  

	//坐标箭头
	public void arrowCoords(int x1,int y1,int x2,int y2,int x3,int y3)
	{
		xValues[0]=x1;
		yValues[0]=y1;
				
		xValues[1]=x2;
		yValues[1]=y2;
				
		xValues[2]=x3;
		yValues[2]=y3;
	} 
	
	//计算箭头                                      
	public void calcValuesQuad(int x1,int y1,int x2,int y2)
	{
		//ang/ 直角三角形箭头角度/坐标角度
		double arrowAng=Math.toDegrees(Math.atan(haw/(double)al));

		//边
		double dist=Math.sqrt(al*al*mLineWidth+aw*mLineWidth);
 
		//倾斜方向直线/水平斜线方向角度
		double lineAng=Math.toDegrees(Math.atan((double)Math.abs(x1-x2)/Math.abs(y1-y2)));

		//垂点角度
		//X2<X1
		if(x1>x2)
		{
			//Y2<Y1
			if(y1>y2)
				lineAng=180-lineAng;
		}
		else //X2>=X1
		{
			//Y2<Y1
			if(y1>y2)
				lineAng=180+lineAng;
			else
				lineAng=360-lineAng;
		}
		
		//锚点
		xValues[0]=x2;
		// The half-angle at the tip is atan(4/8), about 26.57 degrees. The side length is
		// sqrt(al*al*mLineWidth + aw*mLineWidth), about 8.49 at width 1. lineAng starts as the
		// angle from the vertical and is then moved into its quadrant.
		yValues[0]=y2;
			
		//得到两侧坐标点
		calcCoords(1,x2,y2,dist,lineAng-arrowAng);
		// Trace from (0,0) to (10,10) at width 1: lineAng 45 becomes 315, the sides lie at about
		// 288.4 and 341.6 degrees, and calcCoords gives base corners (2,8) and (8,2).
		calcCoords(2,x2,y2,dist,lineAng+arrowAng);
	} 
	
	
	//计算箭头方向
	public void calcCoords(int index,int x,int y,double dist,double dirn)
	{
		//修正角度到正确范围
		while(dirn<0)
		dirn+=360;
		// Brings the direction into 0 to 360 before a quadrant is chosen.
		while(dirn>360)
		dirn-=360;
		
		// Direction is measured clockwise from screen up: 0 moves toward smaller y and 90 toward
		// larger x, so 90 with dist 8 gives (x+8, y).
		if(dirn<=90)
		{
			xValues[index]=x+(int)(Math.sin(Math.toRadians(dirn))*dist);
			yValues[index]=y-(int)(Math.cos(Math.toRadians(dirn))*dist);
		}
		else
		if(dirn<=180)
		{
			xValues[index]=x+(int)(Math.cos(Math.toRadians(dirn-90))*dist);
			yValues[index]=y+(int)(Math.sin(Math.toRadians(dirn-90))*dist);
		} 
		else 
		if(dirn<=90)
		{
			xValues[index]=x-(int)(Math.sin(Math.toRadians(dirn-180))*dist);
			yValues[index]=y+(int)(Math.cos(Math.toRadians(dirn-180))*dist);
		}
		else
		{
			// Directions above 180 end here. For 288.4, x-(int)(cos 18.4*8.49) = x-8 and
			// y-(int)(sin 18.4*8.49) = y-2.
			xValues[index]=x-(int)(Math.cos(Math.toRadians(dirn-270))*dist);
			yValues[index]=y-(int)(Math.sin(Math.toRadians(dirn-270))*dist);
		} 
	} 	 
}
