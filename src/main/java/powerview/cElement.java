/*
 * Holds the state and shared behaviour of one node in a tree of drawable diagram elements built
 * from parsed XML attributes, and drives its geometry, hit testing, operations and live-data
 * animation. Parsing flows from setAttribute through setAttributeValue into setters that turn text
 * into colours, bounds, points, patterns, operation lists and animation descriptions. Several of
 * these setters depend on mParentWin, mWinPosX/Y, mFilePath and mURL being set first. After the
 * tree is built through addShape, initElement computes each element's affine transform and
 * transformed bound, and setWinAt applies the window transform. At run time startAnimation and
 * startMove read real-time values through mAnimateTrans and mDB and rewrite colours, visibility,
 * rotation, fill and position. checkOperation hit-tests points, and paint and drawAll prepare the
 * Graphics2D state for drawing.
 */
package powerview;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.xml.sax.Attributes;

import velsalio.ClientDB;

/**
 * Base node for every diagram element; composite elements keep their children in mlstElements, and
 * several tree walks treat an element with two or more children as a container and anything else
 * as a leaf.
 */
class cElement {  
	/**
	 * Graphics context stored by paint; createNewBound reads it, so it is null until paint has run
	 * at least once.
	 */
	public Graphics2D g2;       
	/**
	 * Subtracted from incoming coordinates in setRectBounds and setLinePoints, so it has to be set
	 * through setWinPos before those attributes are parsed.
	 */
	public double mWinPosX;                        // 图形元素对应窗口的绝对位置
	public double mWinPosY;

	/**
	 * Rotation and movement pivot, stored relative to the parent window's origin by setOrigin;
	 * startMove overwrites it with the moved position.
	 */
	public double mOriginX;                       
	public double mOriginY;                               
	/**
	 * Position as first parsed; startMove measures its offsets from here, so movement is absolute
	 * rather than cumulative.
	 */
	public double mOriginX_Restore;               // 恢复后坐标
	public double mOriginY_Restore;

	/**
	 * Written from bounds by setRectBounds, then overwritten by getFillShape with the fill shape's
	 * bounds; getGradientPaint reads them as the gradient's corners.
	 */
	public double mStartX;                    	  // 边界左上
	public double mStartY;  	
	public double mEndX;	                      // 边界右下
	public double mEndY;   
	public String mName;                          // 名字(flash时等对象找到对象)
	/**
	 * mBoundRect is the transformed, axis-aligned box used for hit testing, while mOrigBoundRect
	 * is the untransformed box that resetBound transforms again each time.
	 */
	public Rectangle2D mBoundRect;                // 边界
	public Rectangle2D mOrigBoundRect;            // 原始边界 

	public int mLineWidth;                    	  // 线宽
	public int mLineType;                     	  // 线形
	/**
	 * Dash pattern rebuilt by setLineDash from mLineType and mLineWidth whenever paint draws a
	 * non-solid line.
	 */
	public float[] mDash = new float[2];          // 虚线线段
	public boolean mCurveLineFlag;                // 是否曲线
	public boolean mLineCloseFlag;                // 多线是否封闭  
	public int mPattern;                      	  // 填充图形
	public int mPattern_Restore;                  //恢复数据
	public String mTip;                       
	public boolean mTipShowFlag = true;  
	/**
	 * paint divides this by 100 for the composite, and checkOperation resets it to 100 when the
	 * pointer is outside the bound.
	 */
	public int mAlpha;                      	  // 透明度(0-100)
	public Color mBackColor;                  	  // 背景色
	public Color mBackColor_Restore;              // 恢复数据
	public String mOldBackColor;                  
	public Color mFrontColor;                 	  // 前景色  
	public Color mLineColor;                  	  // 线条色       
	public Color mLineColor_Restore;

	public int mStartArrow;                   	  // 首端箭头类型
	public int mEndArrow;                     	  // 尾端箭头类型
	public double mScale;                  // 比例尺

	public boolean mVisual;                    // 图形可见性    
	public boolean mEnable;                    // 使能性
	public String mBackPic;

	/**
	 * Last value seen per animation index, split by value type (integer, float, string);
	 * isDataChange compares against these so that unchanged values are skipped.
	 */
	public HashMap mhOldAniNValue;
	public HashMap mhOldAniFValue;
	public HashMap mhOldAniSValue;
	/**
	 * Set by startAnimation and setRotate when an applied value actually changed something.
	 */
	public boolean mAnimateUpdateFlag = false;


	public boolean mAnimateFlag = false;
	public String mAnimateDesc;
	public PowerViewTranExp mAnimateTrans;  

	public boolean mFirstFlag = true;                    // TEST ---- 第一次执行标志

	public boolean mFillFlag;
	public boolean mPatternFlag;                  // 是否填充
	public double mStartAngle;                    // 开始角度
	public double mEndAngle;                      // 结束角度
	public boolean mRotateFlag = false;           // 是否旋转
	public double mRotateAngle;                   // 旋转角度,弧度制
	/**
	 * Value-driven part of the rotation; setRotate adds it to mRotateAngle, so the static angle
	 * from the angle attribute acts as an offset.
	 */
	public double mRotateAngle_Anim;              // 旋转角度,弧度制(动画)
	public float mRotateValue;                    // 旋转的表达式值
	public double mRotateMax;                     // 表达式最大值
	public double mRotateMin;                     // 表达式最小值
	public int mRotateDirect;                     // 旋转方向(1为逆时针)
	public double mOldAngle = 0;              	  // 旋转角度,弧度制
	public boolean mFillFlashFlag = false;        // 前景闪烁标志
	public boolean mBorderFlashFlag = false;      // 边框闪烁标志
	public boolean mTextFlashFlag = false;        // 文本闪烁标志
	public int mSaveRealData;                     // 存盘实时库
	public boolean mCurrentFillFlashFlag;         // 前景当前标志
	public boolean mCurrentBorderFlashFlag;       // 边框当前标志
	public boolean mCurrentTextFlashFlag;         // 文本当前标志
	public boolean mFlashFlag = true;             // 闪烁标志
	public int mLineFlashType = 0;                // 线条闪烁表示(1：快闪 2：正常闪 3：慢闪)
	public int mFillFlashType = 0;                // 前景闪烁表示(1：快闪 2：正常闪 3：慢闪)
	public TexturePaint mTexturePaint; // 前景色图案
	/**
	 * Fraction of the shape to fill; exactly 1.0 makes the getFill methods return the whole shape.
	 */
	public double mFillPercent;  //填充百分比
	/**
	 * When filling partially, 0 keeps the left part of the bounds, 1 the right part, 2 the bottom
	 * part and 3 the top part.
	 */
	public int mFillDirectiron;  //填充方向
	public double mFillMax;
	public double mFillMin;
	public boolean mMoveAnimateFlag = false;      // 移动标志
	/**
	 * When an axis is enabled, its list holds five strings: the quoted tag name, data minimum,
	 * position minimum, data maximum and position maximum, in the order startMove reads them.
	 */
	public Vector mlstMoveX = new Vector();       // X方向移动参数
	public Vector mlstMoveY = new Vector();       // Y方向移动参数
	public double mMoveXPos;                      // 移动距离
	public double mMoveYPos;

	public Vector mlstOperation;                   // 操作列表
	public boolean mbOperation;                    // 有无操作
	/**
	 * Children in the order they were added; checkOperation scans it from the end and drawAll from
	 * the start.
	 */
	public Vector mlstElements;                   // 形状列表         
	public cElement mParent;                      // 父节点
	/**
	 * Counts only the children that addShape actually put into mlstElements.
	 */
	public int mElementNum;                       // 个数
	public Vector mCurrentOp;                     // 当前操作
	public String mElementName;                   // 节点名
	public Attributes mAttribute;                 // 属性列表
	public Vector mlstAttrTag = new Vector();
	public Vector mlstAttr = new Vector();
	public boolean mBasicElement = true;			// 是否是基本对象
	public boolean mReportElement = false;			// 是否是报表对象
	public String mOPName;							// 操作名
	//----------------------------------- LINE变量---------------------------------------------------//	
	public Vector mPoints = new Vector();   		// 包含Point对象
	//-----------------------------------画图变量---------------------------------------------------//
	public ClientDB mDB;                    		// 实时库界面
	public String mURL;
	public String mFilePath;                		// 文件路径
	/**
	 * Either the element's own rotation combined with its ancestors' rotations, or a translation
	 * from setMoveTransform; it starts as a translation by (1,1) from the constructor.
	 */
	AffineTransform mElementAt;						// 每个对象的仿射变换
	AffineTransform mElemetMoveAt;					// 移动的仿射变换
	/**
	 * Window transform that resetBound applies after mElementAt; setWinAt assigns it to children.
	 */
	AffineTransform mWinAt;     					// 窗口的仿射变换
	public PowerViewGraph mParentWin;
	public String mDefaultOpt;
	GetRealData mGetRealData; 
	public boolean mAlarmFlag = false;
	/**
	 * Sets defaults so that an element without attributes draws a solid black line one pixel wide,
	 * fully opaque, with a white background and a full fill that grows from the bottom (direction
	 * 2).
	 */
	public cElement() 
	{    	   
		mLineType = 1;
		mScale = 1;	           
		mLineWidth = 1;
		mLineColor = new Color(0);  // 黑色
		mLineColor_Restore = mLineColor;
		mVisual = true;
		mEnable = true;
		mlstOperation = new Vector();
		mbOperation = false;
		mlstElements = new Vector(); 

		mCurrentOp = new Vector();
		mFillFlag = false;
		mPatternFlag = false;
		mhOldAniNValue = new HashMap();
		mhOldAniFValue = new HashMap();
		mhOldAniSValue = new HashMap();

		mPattern = 0;                      	  // 填充图形
		mStartArrow =0;                   	  // 首端箭头类型
		mEndArrow =0;                     	  // 尾端箭头类型
		mAlpha = 100;                   
		mFrontColor = Color.black;                  	  // 前景色  
		mBackColor = Color.white;                 		// 背景色
		mBackColor_Restore = Color.white;
		// Text form of white in the '$' hex notation that setBackColor accepts, kept in step with
		// the white background set just above.
		mOldBackColor = "$ffffff";
		mFillPercent = 1.0f; 
		mFillDirectiron = 2;
		
		// Both transforms start as a translation by (1,1); setAffine, setRotateTransform and
		// setMoveTransform replace them completely.
		mElementAt = new AffineTransform(1, 0, 0, 1, 1, 1);
		mElemetMoveAt = new AffineTransform (1, 0, 0, 1, 1, 1);
	}

	public void setURL(String url) 
	{
		mURL = url;
	}

	public void setParentWin(PowerViewGraph win)
	{
		mParentWin = win;
	}
	
	public void setFilePath(String path) 
	{
		mFilePath = path; 
	}                       
	/**
	 * Rebinds the element to a real-time database and rebuilds its data reader and expression
	 * evaluator. A null database is ignored, and a database with the same server IP (compared
	 * case-insensitively) keeps the existing objects. mName and mParentWin are passed as they are
	 * at this moment, so they should already be set.
	 */
	public void setRealDB(ClientDB realDB) 
	{	
		if (realDB == null)
			return;

		if (mDB != null && realDB.m_szServerIP.equalsIgnoreCase(mDB.m_szServerIP))
			return;

		mDB = realDB;

		// Both objects are replaced together, so mAnimateTrans reads through the reader bound to
		// the new database.
		mGetRealData = null;
		mAnimateTrans = null; 
		mGetRealData = new GetRealData();
		
		mGetRealData.setRealDB(mDB);
		mGetRealData.setElementName(mName);
		mGetRealData.setParentWin(mParentWin);
		mAnimateTrans = new PowerViewTranExp(mGetRealData);
	}    
    
	public void setBasicElemet(boolean flag)
	{
		mBasicElement = flag;
	}
	
	public void setWinPos(int x, int y)
	{
		mWinPosX = x;
		mWinPosY = y;
	}	
	
	/**
	 * Pushes the window transform to every direct child and recomputes that child's bound.
	 * Recursion goes only into children that have two or more children of their own, and this
	 * element's own mWinAt is left unchanged.
	 */
	public void setWinAt(AffineTransform winat)
	{
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);
			e.mWinAt = winat;
			e.resetBound();
			
			if (e.mlstElements.size() >= 2)
			{
				e.setWinAt(winat);
			}
		}
	}
	
	/**
	 * Rebuilds mElementAt as the element's own rotation about its origin, then walks up the parent
	 * chain and pre-concatenates the rotation of each rotating ancestor about that ancestor's
	 * origin, so ancestor turns are applied after the element's own turn. Each ancestor's
	 * setAffine is also called, which rebuilds the ancestors' transforms in turn. Example: with an
	 * own angle of 0 and a parent rotated by -π/2 about (10,10), a point stays in place and is
	 * then turned about (10,10).
	 */
	public void setAffine()     // 将旋转角度转到Affinetransform类
	{
		mElementAt.setToRotation(mRotateAngle, mOriginX, mOriginY);

		cElement tmp = mParent;
		while (tmp != null)
		{		
			tmp.setAffine();
			if (tmp.mRotateFlag == true)
			{
				AffineTransform at_p = new AffineTransform();
				at_p.setToRotation(tmp.mRotateAngle, tmp.mOriginX, tmp.mOriginY);
				mElementAt.preConcatenate(at_p);

				mRotateFlag = true;       //防止点图形没有旋转角度引不成子对象角度
			}
			tmp = tmp.mParent;
		}
	}
	
	/**
	 * Recomputes the hit-test bound by transforming the original bound with mElementAt followed by
	 * the window transform, then taking the axis-aligned box of the result. A 10x10 square turned
	 * 45 degrees gives a box about 14.14 wide. Nothing changes when no bounds were parsed.
	 */
	public void resetBound()
	{
		// Cloned so that pre-concatenating the window transform does not alter mElementAt itself.
		AffineTransform at_p = (AffineTransform)mElementAt.clone();
		if(mWinAt!=null) at_p.preConcatenate(mWinAt);
		
		if (mOrigBoundRect!= null)
		{
			Shape tmpShape = at_p.createTransformedShape(mOrigBoundRect);
			mBoundRect = tmpShape.getBounds2D();       
		}
	}

	/**
	 * Records the element name and raw attributes, then passes each attribute to setAttributeValue
	 * in the order the SAX Attributes list reports them. The container names vg, page and sheet
	 * are recorded but not parsed. A blank local name, as returned when namespace processing is
	 * off, falls back to the qualified name.
	 */
	public void setAttribute(String eName, Attributes attrs)
    {            
		mElementName = eName;
        mAttribute = attrs;
        if (eName.equals("vg") || eName.equals("page")  || eName.equals("sheet"))
        	return;
		
        if (attrs!=null)
        {
            for (int i = 0; i < attrs.getLength(); i++) 
            {			                         
                String aName = attrs.getLocalName(i);
                if ("".equals(aName)) aName = attrs.getQName(i);

                String value = attrs.getValue(i);  
                setAttributeValue(aName, value);  				    
            }
        }
    } 
	
	/**
	 * Handles one attribute by name through independent if tests. Some names are matched
	 * case-sensitively (name, origin, bounds, alpha, animation, operation) and the rest ignoring
	 * case. Several branches depend on earlier attributes: fillfq and linefq need the animation
	 * flag, operation needs defaultopt, optname needs the parsed operations, and linewidth grows
	 * the bounds only if bounds came first.
	 */
	public void setAttributeValue(String aName, String aValue)
	{
        if (aName.equals("name"))  mName = aValue;

        if (aName.equals("origin")) setOrigin(aValue);

        if (aName.equals("bounds")) 
        {
        	// Both setters run, and setRectBounds runs second, so the rectangle that is kept is
        	// the one shifted by the window position.
        	setBounds(aValue);
        	setRectBounds(aValue);
        }

        if (aName.equalsIgnoreCase("pattern")) setPattern(aValue);

        if (aName.equals("alpha")) setAlpha(aValue); 

        if ((aName.equalsIgnoreCase("showHint"))&&(aValue!=null))
        { 
            if (aValue.equalsIgnoreCase("false"))
            {
            	mTipShowFlag = false;
            }
        }

        if (aName.equalsIgnoreCase("hint")) setHint(aValue);

        if (aName.equalsIgnoreCase("angle")&&(aValue!=null)) 
        {
            // Degrees are converted to radians and negated, so 90 becomes about -1.5708;
            // mRotateAngle_Anim starts out equal to this angle.
            float fangle = Float.parseFloat(aValue);
            mRotateAngle = (-1*(fangle*3.141592653589793))/180;
            mRotateAngle_Anim = mRotateAngle;
            mRotateFlag = true;				//旋转标志
        }
		
		// Only the value 1 reverses the direction in setRotate; deg0 and deg360 give the data
		// values that map to 0 and 360 degrees.
		if (aName.equalsIgnoreCase("anticlock")&&(aValue!=null)) mRotateDirect = Integer.parseInt(aValue);
		
		if (aName.equalsIgnoreCase("deg0") && (aValue != null)) mRotateMin = Double.parseDouble(aValue);		
		
		if (aName.equalsIgnoreCase("deg360") && (aValue != null)) mRotateMax = Double.parseDouble(aValue); 
		
		if (aName.equalsIgnoreCase("backcolor")) 
		{
			mOldBackColor = aValue;
			setBackColor(aValue);
		}
		
        if (aName.equalsIgnoreCase("frontcolor")) 
        {
        	setFrontColor(aValue);         
        }  

        if (aName.equalsIgnoreCase("linetype")) setLineType(aValue); 

        if (aName.equalsIgnoreCase("linewidth")) setLineWidth(aValue);

        if (aName.equalsIgnoreCase("linecolor")) setLineColor(aValue);

        if (aName.equalsIgnoreCase("startarrow")) setStartArrow(aValue);

        if (aName.equalsIgnoreCase("endarrow")) setEndArrow(aValue);
        
        if (aName.equalsIgnoreCase("points")) setLinePoints(aValue);
               
        if (aName.equalsIgnoreCase("StartAngle")) setStartAngle(aValue);
               
        if (aName.equalsIgnoreCase("EndAngle")) setEndAngle(aValue);
        
        // Integer.parseInt and Double.parseDouble throw on null or non-numeric text, both here and
        // for p0 and p100.
        if (aName.equalsIgnoreCase("filldir")) mFillDirectiron = Integer.parseInt(aValue);
        
        if (aName.equalsIgnoreCase("p0")) mFillMin = Double.parseDouble(aValue);    
               
        if (aName.equalsIgnoreCase("p100")) mFillMax = Double.parseDouble(aValue);     
        
        if (aName.equalsIgnoreCase("picture")) setBackPic(aValue); 

        if (aName.equalsIgnoreCase("fillfq"))                              	// 前景闪烁频率  
        {
        	// Flash registration needs the animation flag already set by an earlier animation or
        	// movani attribute; otherwise the value is not stored at all. Values 1, 2 and 3 add
        	// the element to the parent window's fast, middle and slow fill flash lists, and 0 or
        	// any other value adds it to none.
        	if (!mAnimateFlag) return;
        	mFillFlashType = Integer.parseInt(aValue);       
               
        	if (mFillFlashType == 0) return; 
        	
        	if (mFillFlashType == 1)                                      	// 快闪
        	{
        		mParentWin.mlstFlashFast.add(this);
        	}
         
       	 	if (mFillFlashType == 2)                                 		// 正常闪
       	 	{
       	 		mParentWin.mlstFlashMid.add(this);
       	 	}

       	 	if (mFillFlashType == 3)                                			// 慢闪
       	 	{
       	 		mParentWin.mlstFlashLow.add(this);
       	 	}
        }

        if (aName.equalsIgnoreCase("linefq"))          						// 线条闪烁频率
        {
        	// Same rules as fillfq, except that the element goes into the parent window's border
        	// flash lists.
        	if (!mAnimateFlag) return;
        	mLineFlashType = Integer.parseInt(aValue);       
        	
        	if (mLineFlashType == 0) return; 
        	
        	if (mLineFlashType == 1)                                      	// 快闪
        	{
        		mParentWin.mlstFlashFast_B.add(this);
        	}
             
        	if (mLineFlashType == 2)                                 		// 正常闪
        	{
        		mParentWin.mlstFlashMid_B.add(this);
        	}

        	if (mLineFlashType == 3)                                 		// 慢闪
        	{
        		mParentWin.mlstFlashLow_B.add(this);
        	}
        }
        
        if (aName.equalsIgnoreCase("movani")) 								// 移动动画
        {
        	setMoveAnimate(aValue);
        }
        
        if (aName.equals("animation")) 
        {
        	setAnimateDesc(aValue);
        }
        
        if (aName.equalsIgnoreCase("defaultopt"))
        {
        	mDefaultOpt = aValue;
        }
        if (aName.equals("operation")) 
        {	
        	if (aValue == null)	
        		return;	

        	// Operations are written as bracketed groups such as [1,0,2,'T1']. Splitting on ']'
        	// and cutting at '[' yields comma-separated fields: type, permission level, monitor
        	// flag and '|'-separated parameters, plus extra fields for types 8 and 10. Tracing
        	// [1,0,2,'T1'] gives type 1, level 0 (no login), monitor on and parameter T1. Pieces
        	// of two characters or fewer are skipped, and each group needs at least four fields.
        	Vector operation = new Vector();
        	String[] op = aValue.split("\\]");
        	
        	for (int i = 0; i < op.length; i++)
        	{	          			
        		if ((op[i] != null) && (op[i].length() > 2)) 
          		{	          			
        			cOperationData control = new cOperationData();           			
        			String tmp = op[i].substring(op[i].indexOf('[')+1);

        			String[] field = tmp.split(",");           		
        			if (field[0] != null) 
        			{
        				// Each known type code from 1 to 15 gets a fixed display name; unknown
        				// codes keep the cOperationData default, and optname can overwrite the
        				// name later.
        				control.mType = Integer.parseInt(field[0]);
        				switch (control.mType) 
        				{
        				case 1: control.mName = "遥控";break;             				
        				case 2: control.mName = "软压板投切";break;           				
        				case 3: control.mName = "升降控制";break;         				
        				case 4: control.mName = "定值组切换";break;              				
        				case 5: control.mName = "告警确认";break;              				
        				case 6: control.mName = "设备通讯投退";break;              				
        				case 7: control.mName = "设备复归";break;              				
        				case 8: control.mName = "挂牌";break;                				
        				case 9: control.mName = "人工置数";break;            				
        				case 10: control.mName = "打开窗口";break;             				             				
        				case 11: control.mName = "关闭窗口";break;           				
        				case 12: control.mName = "系统命令";break;           				
        				case 13: control.mName = "直接遥控";break;              				
        				case 14: control.mName = "模拟量输出";break;              				
        				case 15: control.mName = "设置模拟量";break;  				
        				default:break;           				
        				}           			
        			}           			
        			// defaultopt packs two type codes into one integer: the low byte picks the
        			// operation for a single left click and the next byte the one for a double
        			// left click. For 2561 (0x0A01), type 1 gets the single click and type 10 the
        			// double click. defaultopt must be parsed before operation to take effect.
        			if (mDefaultOpt != null)
        			{
        				int mouse = Integer.parseInt(mDefaultOpt);
        				int l_s = mouse&255;
        				int d_s = (mouse>>8)&255;

        				if (l_s == control.mType)
        				{
        					control.mLeftMouse_SClick = true;
        				}
                   
        				if (d_s == control.mType)
        				{
        					control.mLeftMouse_DClick = true;
        				}
        			}  							

        			if (field[1] != null)                                   // 操作权限
        			{
        				// Level 0 marks the operation as needing no login; any other level
        				// requires login.
        				control.mOPLevel = Integer.parseInt(field[1]);
        				if (control.mOPLevel == 0) 
        					control.mLoginFlag = false;
        				else 
        					control.mLoginFlag = true;
        			}

        			if (field[2] != null) 
        			{
        				// Only 0 and 2 change the monitor flag; other values leave the
        				// cOperationData default in place.
        				int flag = Integer.parseInt(field[2]);              			
        				switch (flag) 
        				{           					
        				case 0: control.mMonitorFlag = false;
        				break;
        				case 2: control.mMonitorFlag = true;
        				break;
        				}
        			}                
        			
        			if (field[3] != null)                                 // 操作接口    
        			{
        				// A parameter of three or more characters loses its first and last
        				// character, so 'T1' becomes T1; shorter parameters are stored as written.
        				String[] para = field[3].split("\\|");             			
        				for (int j = 0; j < para.length; j++)
						{
        					if (para[j].length() >= 3)
							{
        						String data = para[j].substring(1, para[j].length()-1);
        						control.mlstPara.add(data);
							}
        					else 
        					{
            					control.mlstPara.add(para[j]);
        					}
						}
        			} 
        			if (control.mType == 8) 	//挂牌
        			{
        				// Tag operations can carry a tag-operation field and a picture field, and
        				// the picture is resolved against mFilePath.
        				if ((field.length >= 5) && (field[4] != null)) 
        				{
        					control.setTagOP(field[4]);
        				}
        				if ((field.length >= 6) && (field[5] != null))
        				{
        					control.setTagPic(field[5], mFilePath);
        				}
        			}
        			if (control.mType == 10) 	//打开窗口
        			{
        				// Window parameters are taken only when at least seven fields exist,
        				// followed by up to two more, so the list holds 0, 3, 4 or 5 entries.
        				if (field.length > 6)
        				{
        					control.mlstWinPara.add(field[4]);
        					control.mlstWinPara.add(field[5]);
        					control.mlstWinPara.add(field[6]);
        				}
        				if (field.length > 7)
        				{
        					control.mlstWinPara.add(field[7]);
        				}
        				if (field.length > 8)
        				{
        					control.mlstWinPara.add(field[8]);
        				}
        			}
        			if (control.mType == 12)                                    // SYS命令
        			{
        				String para = (String)control.mlstPara.get(0);          //系统命令解析,格式为类型:参数
        				// The limit of 2 keeps any further colons inside the argument; only the
        				// number before the first colon selects a name among codes 1 to 9.
        				String[] cmd = para.split(":",2);
        				int mSysCmdType = Integer.parseInt(cmd[0]);

        				switch (mSysCmdType) 
        				{
        				case 1: control.mName = "登录";break;             				
        				case 2: control.mName = "登出";break;           				
        				case 3: control.mName = "退出";break;           				
        				case 4: control.mName = "主备切换";break;            				
        				case 5: control.mName = "重启 DCM";break;            				
        				case 6: control.mName = "载入应用程序";break;            				            				
        				case 7: control.mName = "告警总确认";break;            				
        				case 8: control.mName = "用户管理";break;            				            				
        				case 9: control.mName = "历史数据库管理";break;            				
        				default:break;           				        				
        				}
        			}        			
        			operation.add(control);
          		}  		          			
        	}
        	// An empty result keeps any earlier operation list and flag.
        	addOperation(operation); 
        }
         
    if (aName.equalsIgnoreCase("optname")) 
    {
		if (aValue == null)	return;
		
        if (aValue.length()<=2)
        	return;
            
        // Strips the first and last character, then splits on '$' into names indexed by operation
        // type minus one; for 'A$B$C' an operation of type 2 is renamed B. Only operations that
        // are already parsed are renamed, and operations whose type exceeds the name count keep
        // their names.
        mOPName = aValue.substring(1,aValue.length()-1);
        String [] lstName = mOPName.split("\\$");

        if ((mlstOperation == null) || (mlstOperation.size() == 0))
        	return;
            
        for (int i = 0; i < mlstOperation.size(); i++) 
        {
        	cOperationData control = (cOperationData)mlstOperation.get(i);
        	if (control.mType <= lstName.length)
        	{
        		String opName = lstName[control.mType - 1];
        		if (opName != null) 
        			control.mName = opName;
        	}
        }
        } 	
	}

    public cElement getParent()
    {
    	return mParent;
    }
    
    /**
     * Stores the pivot relative to the parent window's origin and snapshots it as the restore
     * position; mParentWin must already be set. Example: x = 150 with a window origin of 100 gives
     * mOriginX = 50.
     */
    public void setOrigin(double x, double y) //原始Origin 窗口原点
    {
        mOriginX = x - mParentWin.mWinOriginX;
        mOriginY = y - mParentWin.mWinOriginY;

        mOriginX_Restore = mOriginX;
        mOriginY_Restore = mOriginY;
    }    

    /**
     * Parses text of the form x,y, for example 150,80.
     */
    public void setOrigin(String szValue) //初始数据
    {
        String [] d = szValue.split(",");
        setOrigin((new Double(d[0])).doubleValue(), (new Double(d[1])).doubleValue());
    }
    
    /**
     * Shifts both corners by the window position and stores the result as both the current and the
     * original bound. Width and height are x2-x1 and y2-y1, so reversed corners give a negative
     * size.
     */
    public void setRectBounds(double x1,double y1, double x2, double y2) //原始数据窗口原点
    {
        mStartX = x1 - mWinPosX;
        mStartY = y1 - mWinPosY;
        mEndX = x2 - mWinPosX;
        mEndY = y2 - mWinPosY;
        
        mBoundRect = new Rectangle2D.Double(mStartX,mStartY,x2-x1,y2-y1);
        mOrigBoundRect = (Rectangle2D)mBoundRect.clone();
           
    }
    
    public void setRectBounds(String szValue) //初始数据
    {
        String [] d = szValue.split(",");
        
        setRectBounds((new Double(d[0])).doubleValue(), (new Double(d[1])).doubleValue(), 
        			  (new Double(d[2])).doubleValue(), (new Double(d[3])).doubleValue());            
    }

    /**
     * Reads only the first two newline-separated points, each written as x,y,flag. Flag 6 sets the
     * start corner and flag 2 the end corner, and a point with any other flag leaves its corner at
     * 0. The text needs at least two lines with three fields each.
     */
    public void setLineBounds(String szValue) //初始数据
    {
    	double x1 = 0;
    	double y1 = 0;
    	double x2 = 0;
    	double y2 = 0;
    	
        String [] points = szValue.split("\n");
        for (int i = 0; i < 2; i++)
        {
        	String [] value = points[i].split(",");
        	
            if (value[2].equals("6"))
            {
            	x1 = (new Double(value[0])).doubleValue();
            	y1 = (new Double(value[1])).doubleValue();  	
            }
            else if (value[2].equals("2"))
            {
            	x2 = (new Double(value[0])).doubleValue();
            	y2 = (new Double(value[1])).doubleValue();

            }
        }       

        setRectBounds(x1, y1, x2, y2);
    }
    
    /**
     * Appends one point per line of x,y[,flag] text, shifted by the window position; lines shorter
     * than two characters are skipped. Flag 4 marks the whole line as curved and flag 3 or 5 marks
     * it closed, and these marks stay set. A line with a single field repeats the previous point,
     * because x and y carry over between iterations.
     */
    public void setLinePoints (String szValue)
    {
    	float x = 0;
    	float y = 0;
    	
        String [] points = szValue.split("\n");
        for (int i = 0; i < points.length; i++)
        {
        	if (points[i].length() < 2)
        		continue;
        		
        	String [] value = points[i].split(",");
            if ((value == null)||(value.length == 0)) continue;
            
            if (value.length > 1)          // 画线标志{2:终点 3:终 4:曲线 5:封闭 6:起点}
            {
                x = (new Float(value[0])).floatValue() - (float)mWinPosX;
                y = (new Float(value[1])).floatValue() - (float)mWinPosY;
            }
            if (value.length - 1 > 1)
            {
                if (value[2].equals("4")) mCurveLineFlag = true;  
                if (value[2].equals("3")||value[2].equals("5")) mLineCloseFlag = true;          
            }
            Point2D.Float p = new Point2D.Float(x, y);           
            mPoints.add(p);
        }        
    }
    
    /**
     * Stores the rectangle in raw coordinates, without the window offset, as both the current and
     * the original bound.
     */
    public void setBounds(double x1,double y1, double x2, double y2) //原始数据
    {
        mBoundRect = new Rectangle2D.Double(x1,y1,x2-x1,y2-y1);
        mOrigBoundRect = (Rectangle2D)mBoundRect.clone();
    }
    
    public void setBounds(String szValue) //字符串相连
    {
        String [] d = szValue.split(",");
        
        setBounds((new Double(d[0])).doubleValue(), (new Double(d[1])).doubleValue(), 
        		  (new Double(d[2])).doubleValue(), (new Double(d[3])).doubleValue());            
    }   
	
	/**
	 * Keeps only the text after the last backslash, drops its final character and prefixes
	 * mFilePath; for dir\pic.gif' the result is mFilePath followed by pic.gif.
	 */
	public void setBackPic(String value)
	{
		if (value==null) return;
		
		String[] file = value.split("\\\\");
		mBackPic = file[file.length-1];
		mBackPic = mBackPic.substring(0, mBackPic.length()-1);
		mBackPic = mFilePath+mBackPic;
	}
	
	/**
	 * Widens both bounds so the stroke lies inside them: the box moves up and left by half the
	 * width (integer division) and grows by the full width. For width 3, a 10x10 box at (0,0)
	 * becomes 13x13 at (-1,-1). The bounds change only when they were set before this call.
	 */
	public void setLineWidth(int width)
	{
		mLineWidth = width;
        if (mBoundRect == null) return;
        
		Rectangle2D newRect = new Rectangle2D.Double(mBoundRect.getX()-(int)(mLineWidth/2),
				mBoundRect.getY()-(int)(mLineWidth/2),mBoundRect.getWidth()+mLineWidth,mBoundRect.getHeight()+mLineWidth);
		mBoundRect = newRect;
        mOrigBoundRect = (Rectangle2D)mBoundRect.clone(); 
	}    
	
	public void setLineWidth(String width)
    {
       setLineWidth(new Integer(width).intValue()); 
    }   	
	
	public void setLineType(int dash) 
	{
		mLineType = dash;
	}
	
	/**
	 * Builds the dash array for the current line type, scaling each segment by the line width; for
	 * type 2 and width 2 the pattern is 48 on, 16 off. Type 1 and unknown types keep the previous
	 * array, and type 0 copies the background colour into the line colour instead.
	 */
	public void setLineDash()    //设置线段
	{
		switch (mLineType)
		{
			case 0:mLineColor = mBackColor; break;
			case 2:mDash = new float[2];
				mDash[0] = 24*mLineWidth;
				mDash[1] = 8*mLineWidth;break;
			case 3:mDash = new float[2];
				mDash[0] = 4*mLineWidth;
				mDash[1] = 4*mLineWidth;break;
			case 4:mDash = new float[4];
				mDash[0] = 12*mLineWidth;    mDash[1] = 8*mLineWidth;
				mDash[2] = 4*mLineWidth;     mDash[3] = 8*mLineWidth;break;
			case 5:mDash = new float[6];
				mDash[0] = 12*mLineWidth;	mDash[1] = 4*mLineWidth;
				mDash[2] = 4*mLineWidth;	mDash[3] = 4*mLineWidth;
				mDash[4] = 4*mLineWidth;	mDash[5] = 4*mLineWidth;break;
			case 6:mDash = new float[2];
				mDash[0] = 16*mLineWidth;	mDash[1] = 16*mLineWidth;break;
			case 7:mDash = new float[2];
				mDash[0] = 16*mLineWidth;	mDash[1] = 8*mLineWidth;break;
			case 8:mDash = new float[2];
				mDash[0] = 12*mLineWidth;	mDash[1] = 12*mLineWidth;break;
			case 9:mDash = new float[2];
				mDash[0] = 12*mLineWidth;	mDash[1] = 6*mLineWidth;break;
			case 10:mDash = new float[2];
				mDash[0] = 8*mLineWidth;	mDash[1] = 8*mLineWidth;break;
			case 11:mDash = new float[2];
				mDash[0] = 8*mLineWidth;	mDash[1] = 4*mLineWidth;break;
			case 12:mDash = new float[2];
				mDash[0] = 4*mLineWidth;	mDash[1] = 2*mLineWidth;break;
			case 13:mDash = new float[2];
				mDash[0] = 3*mLineWidth;	mDash[1] = 3*mLineWidth;break;
			case 14:mDash = new float[2];
				mDash[0] = 2*mLineWidth;	mDash[1] = 2*mLineWidth;break;
			case 15:mDash = new float[2];
				mDash[0] = 1*mLineWidth;	mDash[1] = 1*mLineWidth;break;
			default:
		}
	}
	
	public void setLineType(String dash) 
	{
		setLineType(new Integer(dash).intValue());
	}
	
	
	public void setStartArrow(String type)
	{
		if (type != null) mStartArrow = Integer.parseInt(type);
	}
	
	public void setEndArrow(String type)
	{
		if (type != null) mEndArrow = Integer.parseInt(type);
	} 
	
	public void setGraphScale(double scale) //设置比例尺
    {
		mScale = scale;    
    }
	
	/**
	 * Also records the index as the restore pattern that startAnimation falls back to.
	 */
	public void setPattern(String value) 
	{
		if (value == null) return;
		
		int index = Integer.parseInt(value);
		mPattern = index;
		mPattern_Restore = index; 
		setPattern(index);
	}
   
	/**
	 * Index 0 changes nothing else. Indexes above 240 are gradients that getGradientPaint builds
	 * later from the fill bounds. Any other index loads the matching .gif under mURL and tiles its
	 * top-left 8x8 pixels as mTexturePaint. Exceptions such as a malformed URL are swallowed, and
	 * mTexturePaint keeps its previous value.
	 */
	public void setPattern(int value) 
	{
		mPattern = value;
		if (mPattern == 0) return;
			mPatternFlag = true;
			
        if (mPattern > 240) {return;} // 渐变色填充随图形变尺寸 (在render中使用mStartX,mEndX)
    
		try
		{
			ImageIcon imgicon = new ImageIcon(new URL(mURL+"images/dapviewer/pattern/"+mPattern+".gif"));
			if (imgicon == null) return;
      
			Image img = imgicon.getImage();

			//创建NxN的系缩略图 
			BufferedImage bi = new BufferedImage(8,8,BufferedImage.TYPE_INT_ARGB);
			Graphics2D big = bi.createGraphics();
	
			big.drawImage(img, 0,0,null);
			Rectangle r = new Rectangle(0,0,8,8);
			mTexturePaint = new TexturePaint(bi,r);
		}catch(Exception e){}
	}
    
	/**
	 * Builds a gradient from mBackColor to mFrontColor across mStartX..mEndY, which getFillShape
	 * refreshes to the current fill bounds. Pattern 241 is radial about the centre, and 242 to 249
	 * are linear with different end points, most of them cyclic. Any other index returns null.
	 */
	public Paint getGradientPaint()
	{
        GradientPaint gp = null;
        RoundGradientPaint rgp = null;
    
		float x1 = (float)mStartX; float y1 = (float)mStartY; float x2 = (float)mEndX ;float y2= (float)mEndY;         
        // Centre of the bounds, used as a gradient end point by the centre-directed variants; for
        // bounds from 0 to 100 it is 50.
        float centerX = x1+(x2-x1)/2; float centerY = y1+(y2-y1)/2;   
        
		switch(mPattern)
        {    
		case 241: rgp = new RoundGradientPaint(centerX,centerY,mBackColor,new Point2D.Double(0, (x2-x1)/2),mFrontColor); break;	//径向渐变色
		case 242: gp = new GradientPaint(x2,centerY,mBackColor,x1,centerY,mFrontColor,true); break;		//水平向左渐变
		case 243: gp = new GradientPaint(centerX,centerY,mBackColor,x1,centerY,mFrontColor,true); break;		//水平向中渐变
		case 244: gp = new GradientPaint(centerX,y2,mBackColor,centerX,y1,mFrontColor,true); break;		//垂直向上渐变
		case 245: gp = new GradientPaint(centerX,centerY,mBackColor,centerX,y1,mFrontColor,true); break;		//垂直向中渐变
		case 246: gp = new GradientPaint(x2,y2,mBackColor,x1,y1,mFrontColor,false); break;		//左上->右下
		case 247: gp = new GradientPaint(centerX,centerY,mBackColor,x1,y1,mFrontColor,true); break;		//左上向中渐变
		case 248: gp = new GradientPaint(x1,y2,mBackColor,x2,y1,mFrontColor,true); break;		//右上->左下
		case 249: gp = new GradientPaint(x2,y2,mBackColor,x1,y1,mFrontColor,false); break;		//右上向中渐变
		}
      
		if(mPattern==241)
			return rgp;
      
		return gp;
    }
   
	public void setAlpha(String value) 
	{
		if (value == null) return;
		
		int index = Integer.parseInt(value);
		mAlpha = index;
	}
   
	public void setAlpha(int value) 
	{
		// 0---100
		mAlpha = value;
	}
   
	public void setHint(String value) 
	{
		if (value == null) return;
		
		mTip = value;         
	}
   
	/**
	 * The integer holds red in the low byte and blue in the high byte, so 0x0000FF gives pure red.
	 * Also marks the element as filled and stores the colour as the restore colour.
	 */
	public void setBackColor(int rgb)
	{
		int b = (rgb & 0xff0000) >> 16;
		int g = (rgb & 0xff00) >> 8;
		int r = (rgb & 0xff);
  
		mFillFlag = true;                       
		Color newColor = new Color(r,g,b);
		mBackColor = newColor;
		mBackColor_Restore = mBackColor;
	} 
	
    /**
     * Accepts '$'-prefixed hex, where the '$' is replaced by 0x, or any text Integer.decode takes.
     * $FFFFFFFF, null, and text longer than eight characters after that replacement all give black
     * without touching the fill flag. For $0000FF the decoded value 255 becomes red.
     */
    public void setBackColor(String rgb)  // 写进docment读出来的值为String.
    {	
		if (rgb == null)
		{
			mBackColor = Color.BLACK;
			return;
		}
		
		if (rgb.equalsIgnoreCase("$FFFFFFFF")) 
		{
			mBackColor = Color.BLACK;
			return;
		}
		StringBuffer data = null;
    	
		if (rgb.indexOf("$") >= 0)
		{
			String value = rgb.substring(1);  
        	data = new StringBuffer(value);  
        	data.insert(0, "0x");
		}
    	else 
    	{
    		data = new StringBuffer(rgb);  
    	}
		
        if (data.toString().length() > 8)
		{
        	mBackColor = Color.BLACK;
        	return;
		}
        int s = Integer.decode(data.toString()).intValue(); 
        setBackColor(s);
	}	
	
	/**
	 * Same byte order as setBackColor, but only the current background changes; the restore colour
	 * and the fill flag are left alone, and an equal colour is not reassigned.
	 */
	public void setFillFlashColor(int rgb) // 闪烁背景色(考虑线色和背景色相等的情况)
   	{
		int b = (rgb & 0xff0000) >> 16;
		int g = (rgb & 0xff00) >> 8;
		int r = (rgb & 0xff);
	
		Color newColor = new Color(r,g,b);
		if (newColor.getRGB() != mBackColor.getRGB())
			mBackColor = newColor; 
	}		

	public void setFrontColor(int rgb)
	{
		int b = (rgb & 0xff0000) >> 16;
		int g = (rgb & 0xff00) >> 8;
		int r = (rgb & 0xff);
                    
		mFrontColor = new Color(r,g,b);
	}
	
    /**
     * Same notation as setBackColor, but null and $FFFFFFFF give white, and there is no length
     * check, so text beyond the int range reaches Integer.decode, which throws
     * NumberFormatException.
     */
    public void setFrontColor(String rgb)
    {
		if (rgb == null)
		{
			mFrontColor = Color.WHITE;
			return;
		}
	
		if (rgb.equalsIgnoreCase("$FFFFFFFF"))
		{
			mFrontColor = Color.WHITE;
			return;
		}      	
		StringBuffer data = null;
        
        if (rgb.indexOf("$") >= 0)
        {
        	String value = rgb.substring(1);  
        	data = new StringBuffer(value);  
        	data.insert(0, "0x");
        }
        else 
        {
        	data = new StringBuffer(rgb);  
        }        
        int s = Integer.decode(data.toString()).intValue(); 
        setFrontColor(s);
    }	
	
	public void setLineColor(int rgb)
	{
		int b = (rgb & 0xff0000) >> 16;
		int g = (rgb & 0xff00) >> 8;
		int r = (rgb & 0xff);
		Color newColor = new Color(r,g,b);
		
		mLineColor = newColor;
		mLineColor_Restore = mLineColor;
	}
         
    /**
     * Null gives black without updating the restore colour, while $FFFFFFFF gives black and
     * updates it; other text is decoded as in setBackColor, without the length check.
     */
    public void setLineColor(String rgb)
    {
		if (rgb == null)
		{
			mLineColor = Color.BLACK;
			return;
		}
	
		if (rgb.equalsIgnoreCase("$FFFFFFFF")) 
		{
			mLineColor = Color.BLACK;
			mLineColor_Restore = mLineColor;
			return;	
		}    	
		StringBuffer data = null;
        if (rgb.indexOf("$") >= 0) 
        {
        	String value = rgb.substring(1);  
	        data = new StringBuffer(value);  
	       data.insert(0, "0x");
        }
        else 
        {
        	data = new StringBuffer(rgb);  
        }
        int s = Integer.decode(data.toString()).intValue(); 
        setLineColor(s);   
     }	
	
	/**
	 * Changes only the current line colour, so mLineColor_Restore keeps the parsed colour.
	 */
	public void setFlashLineColor(int rgb)  //闪烁线条色				(考虑线色和背景色相等的情况)
	{
		int b = (rgb & 0xff0000) >> 16;
		int g = (rgb & 0xff00) >> 8;
		int r = (rgb & 0xff);
		
		Color newColor = new Color(r,g,b);
		if (newColor.getRGB() != mLineColor.getRGB())
			mLineColor = newColor;               
  	}             

	/**
	 * Sets this element and every direct child. Recursion continues only into children that have
	 * two or more children, so deeper descendants under a single-child element keep their old
	 * visibility.
	 */
	public void setVisual(boolean flag)   //可见性
	{
		mVisual = flag;
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);
			e.mVisual = flag;
			if (e.mlstElements.size() >= 2)
				e.setVisual(flag);
		}
	}
	
    public void setStartAngle(String angle) //初始角度
    {
        mStartAngle = Double.parseDouble(angle);
    } 
   
    public void setEndAngle(String angle) //终止角度
    {
        mEndAngle = Double.parseDouble(angle);
    } 
   
	public void setEnable(boolean flag)   //使能性
	{
		mEnable = flag;
	}

    /**
     * Maps a data value linearly so that mRotateMin is 0 degrees and mRotateMax is 360, converts
     * it to radians and negates it for anticlockwise rotation. For min 0, max 100, value 25 and
     * anticlock 1, this gives 90 degrees, then about -1.5708 rad. When min equals max the angle is
     * 0. The transforms are rebuilt only when the result differs from the last one by more than
     * 1e-7.
     */
    public void setRotate(float angle) //初始和实时旋转角度
	{
		mRotateFlag = true;
		int direct = 1;
		float value = 0;
		if(mRotateMax != mRotateMin)
			value = (float) (((angle - mRotateMin)/(mRotateMax - mRotateMin)) * 360.0);

		if(mRotateDirect == 1) //逆时针方向取负值
			direct = -1;

		//弧度值转换
		double fNewAngle = (direct* (value*3.141592653589793))/180.0;
    	if (Math.abs(fNewAngle-mRotateAngle_Anim)<0.0000001) 
    	{    		
    		mAnimateUpdateFlag = false;
    	}
    	else 
    	{
    		mRotateAngle_Anim = fNewAngle;
	    	// The static angle is added as an offset, and the rotation replaces the affected
	    	// children's transforms, dropping any move translation held there.
	    	setRotateTransform(mRotateAngle+mRotateAngle_Anim, mOriginX, mOriginY);            	
	    	resetBound();   	
	    	mAnimateUpdateFlag = true;
    	}
	}        

	/**
	 * Decides whether one animation kind (2 fill, 6 border, 7 text) flashes. Its flag is cleared
	 * first, then set again when bit 26, 27, 28 or 29 of nFlag is set and the integer input equals
	 * 0, 1, 2 or 3 respectively. For a float input nInput stays 0, so only bit 26 can apply.
	 * Example: with bit 27 set and input 1, flashing turns on.
	 */
	public void setFlash(int nFlag, RetValue value, int aniType) //闪烁
   	{
   		int nInput = 0;
   		float fInput = 0.0f;
   	
   		switch(aniType)
   		{
   		case 2: mFillFlashFlag = false; break;   	   			
   		case 6: mBorderFlashFlag = false; break;   		
   		case 7: mTextFlashFlag = false; break;
   		}
   		
		if (value.iType == 1)   		
			nInput = ((Integer)value.oValue).intValue();		
		else if (value.iType == 2)  		
			fInput = ((Float)value.oValue).floatValue();    
  	
  		if ((((nFlag >> 26)&1) == 1) && (nInput == 0)) 
   		{
   			switch(aniType)
   			{
   			case 2: mFillFlashFlag = true; break;   	   				
   			case 6: mBorderFlashFlag = true; break;   			
   			case 7: mTextFlashFlag = true; break;
   			}
   		}
   	
   		if ((((nFlag >>27)&1) == 1) && (nInput == 1))
   		{
   			switch(aniType)
   			{
   			case 2: mFillFlashFlag = true; break;   			
   			case 6: mBorderFlashFlag = true; break;   			
   			case 7: mTextFlashFlag = true; break;
   			}
   		}
   	
   		if ((((nFlag >>28)&1) == 1) && (nInput == 2))
   		{
   			switch(aniType)
   			{
   			case 2: mFillFlashFlag = true; break;   			
   			case 6: mBorderFlashFlag = true; break;   			
   			case 7: mTextFlashFlag = true; break;
   			}
   		}
   		
   		if ((((nFlag >>29)&1) == 1) && (nInput == 3))
   		{ 
   			switch(aniType)
   			{
   			case 2: mFillFlashFlag = true; break;   		 			
   			case 6: mBorderFlashFlag = true; break;   			
   			case 7: mTextFlashFlag = true; break;
   			}
   		}
   	}
	
	/**
	 * Maps the value linearly between mFillMin (empty) and mFillMax (full) and clamps results
	 * above 1; with min 0 and max 200, a value of 50 gives 0.25. If max is not above min the
	 * previous fraction is kept, and values below min give a negative fraction.
	 */
	public void setFillPercent(double value)
	{	
		if ((mFillMax>mFillMin)&&(mFillMax!=mFillMin)) 
		{
			mFillPercent = (value-mFillMin) / (mFillMax-mFillMin);   		
		}
		if (mFillPercent>=1)
		{
            mFillPercent=1.0;
		}
		mFillFlag = true;
	}
	
	/**
	 * Stores the shape's bounds in mStartX..mEndY for getGradientPaint. Unless the fraction is
	 * exactly 1.0, it then intersects the shape with the band of its bounds chosen by
	 * mFillDirectiron. For bounds (0,0,100,50), fraction 0.4 and direction 2, the kept band runs
	 * from y 30 to 50, the lower 40 percent.
	 */
	public Area getFillShape(Shape shape_fill) 		//面状填充矩形画法
	{
		Rectangle2D tmp=shape_fill.getBounds2D();
		double x = tmp.getX();
		double y = tmp.getY();
		double w = tmp.getWidth();
		double h = tmp.getHeight();
 		
		mStartX = x; mStartY = y;
		mEndX = mStartX + w;
		mEndY = mStartY + h;
		
		if (mFillPercent == 1.0) 
		{
			return new Area(shape_fill);
		}
		
		switch(mFillDirectiron)
		{
		case 0: w = mFillPercent * w; break;            	     	
		case 1: x = x +((1-mFillPercent) * w);  w = mFillPercent * w;break;		
		case 2: y = y +((1-mFillPercent) * h);	h = mFillPercent * h;break;		
		case 3: h = mFillPercent * h; break;
		}
		
		Rectangle2D new_rect_fill = new Rectangle2D.Double(x, y, w, h);
		Area intersect = new Area();
        Area a1 = new Area(new_rect_fill);
        Area a2 = new Area(shape_fill);
        intersect.add(a2);
        intersect.intersect(a1);
        
        return intersect;   
	}
	
	/**
	 * Same band logic as getFillShape, but returns the band itself, or the input object unchanged
	 * when full, and leaves mStartX..mEndY alone.
	 */
	public Rectangle2D getFillRect(Rectangle2D rect_fill) 	//面状填充矩形画法
	{		
		if (mFillPercent == 1.0) 
		{
			return rect_fill;
		}
		
		Rectangle2D tmp=rect_fill.getBounds2D();
		double x = tmp.getX();
		double y = tmp.getY();
		double w = tmp.getWidth();
		double h = tmp.getHeight();
		
		switch(mFillDirectiron)
		{
		case 0: w = mFillPercent * w; break;            	     	
		case 1: x = x +((1-mFillPercent) * w);  w = mFillPercent * w;break;		
		case 2: y = y +((1-mFillPercent) * h);	h = mFillPercent * h;break;		
		case 3: h = mFillPercent * h; break;
		}
		
		Rectangle2D new_rect_fill = new Rectangle2D.Double(x, y, w, h);        
		return new_rect_fill;     
	}      
	
	/**
	 * Like getFillShape but for an ellipse: it clips the ellipse to the band without updating the
	 * gradient bounds.
	 */
	public Area getFillEllipse(Ellipse2D rect_fill)			//面状填充椭圆画法
	{
		if (mFillPercent == 1.0) 
		{
			return new Area(rect_fill);
		}
		
		Rectangle2D tmp=rect_fill.getBounds2D();
		double x = tmp.getX();
		double y = tmp.getY();
		double w = tmp.getWidth();
		double h = tmp.getHeight();
		
		switch(mFillDirectiron)
		{
		case 0: w = mFillPercent * w; break;            	     	
		case 1: x = x +((1-mFillPercent) * w);  w = mFillPercent * w;break;		
		case 2: y = y +((1-mFillPercent) * h);	h = mFillPercent * h;break;		
		case 3: h = mFillPercent * h; break;
		}
		
		Rectangle2D new_rect_fill = new Rectangle2D.Double(x, y, w, h);
		Area intersect = new Area();
        Area a1 = new Area(new_rect_fill);
        Area a2 = new Area(rect_fill);
        intersect.add(a2);
        intersect.intersect(a1);
        
        return intersect;   
	}		
	
	/**
	 * Tests against the transformed bound, so rotation and the window transform count only after
	 * resetBound has run; an element without bounds is never hit.
	 */
	public boolean inRect(int x, int y)
	{
		if (mBoundRect == null) 
			return false;
		
			if (mBoundRect.contains(x, y)) 
				return true;
			else 
				return false;
	}
	
	/**
	 * Links the child to this parent. Children named points, programe, group, layer or link are
	 * linked but neither listed nor counted, so they take no part in drawing, hit tests or tree
	 * walks from this parent.
	 */
	public void addShape(cElement unit) 
	{
		if (unit.mElementName.equals("points") || unit.mElementName.equals("programe") ||
				unit.mElementName.equals("group") || unit.mElementName.equals("layer") ||
				unit.mElementName.equals("link")) //这些节点不加入列表
		{
			unit.mParent = this;
			return;	
		}
		else
		{
			mlstElements.add(unit);
			mElementNum++;  
			unit.mParent = this;
		}                              
	}

	public int getElementNum()   			// 获取个数
	{
		return mElementNum;
	}	

	/**
	 * A null or empty list keeps the previous operations and flag.
	 */
	public void addOperation(Vector operation) 
	{
		if ((operation == null) || (operation.size() == 0)) {return;}    
		mlstOperation = operation;
		mbOperation = true;                         
	}
	
	public Vector getOperation() 
	{
		return mlstOperation;
	}

    public boolean getOperationFlag() 
    {  	
		return mbOperation;
	}
	
    public void createButton()       //由子类重写
    {      
  
    }
	
    /**
     * Hit-tests the point and finds the operations to run. Outside the bound it resets alpha to
     * 100 and fails, and a disabled element also fails. An element with its own operations wins
     * over its children: it stores them in mCurrentOp and calls createButton. Otherwise children
     * are tried from last added to first, so the one drawn on top wins, and the hit child's
     * operations are copied up. With a count of 1, children are not searched.
     */
    public boolean checkOperation(int x, int y) 
    {
		if (!inRect(x, y)) 
		{
			setAlpha(100); //退出透明区域
			return false;
		}
    	
		if(!mEnable) 
			return false;
  	
		if (mbOperation) //有设置操作
		{
			mCurrentOp = getOperation();
			createButton();
			return true;
		}
    	
		if (mElementNum == 1)			//只有一个父节点
			return false;

		for (int i = mElementNum - 1; i >= 0; i--) //循环子节点
		{
			cElement current = ((cElement)mlstElements.get(i));

            if (current.checkOperation(x,y))
            {
            	mCurrentOp = current.getOperation();
            	return true;
            }
           //进入报表操作处理
            if("reportdata".equalsIgnoreCase(current.mName))
            {
            	// The scan ends with success as soon as it reaches a child named reportdata, even
            	// when that child was not hit and without setting mCurrentOp.
            	return true;
            }
		}
		return false;
	}
	
    public Vector getCurrentOp()
    {
		return mCurrentOp;
	}
    
    /**
     * Copies g2's transform, but setToRotation then replaces it entirely. The result is therefore
     * the bound rotated about the origin and then transformed by mElementAt. It reads the g2 field
     * set by paint, while the parameter g is only null-checked.
     */
    public Rectangle2D createNewBound(Graphics g)
    {
    	if (mBoundRect == null) return null;
    	if (g == null) return null;
    	
    	AffineTransform at = g2.getTransform();
    	at.setToRotation(mRotateAngle, mOriginX, mOriginY);
    	at.preConcatenate(mElementAt);
    	
    	Shape newShape = at.createTransformedShape(mBoundRect);
    	return newShape.getBounds2D();    	
    }

	/**
	 * 产生PTINX的点
	 * 
	 */
	public void createReportData(String dateString,String dateString2)
	{
		// For a reportunit node, each child is a cShapeReport cell. Each cell is cleared, then
		// gets the point index, hour and type of the most recent cell that set them, so cells
		// without their own settings inherit from the cell before. Data for a point index comes
		// from the window's cache when present, otherwise from an hourly database query. Cells of
		// type 0 then show dateString2.
		if (mElementName.equalsIgnoreCase("reportunit"))        //数据单元格 
		{
			String ptinx=null;      //点编号
			int type=0;
			int hour=0;
			for (int j=0; j<mlstElements.size(); j++)
			{
				cShapeReport report=(cShapeReport) mlstElements.get(j);
				report.setTextContent("");
				
				//1.读文件中同一单元格数据
				if(report.mPTinx!=null)      
				{
					ptinx=report.mPTinx;
					hour=report.mHour;
					type=report.mUnitType;
				}
				else 
				{
					report.mHour=hour;      //没有设置相关数据则默认上一次的单元格数据
					report.mUnitType=type;
				}
				if(mParentWin.mhReportData.containsKey(ptinx))      //2.1查哈希表中数据
				{
					Vector lstValue=(Vector)mParentWin.mhReportData.get(ptinx);
					Vector lstHour=(Vector)mParentWin.mhReportDate.get(ptinx);


					report.getReportData(lstHour, lstValue);
				}
				else            //2.2查单元格数据
				{
					Vector lstHour=new Vector();
					Vector lstValue=new Vector();
					if(ptinx!=null)             //2.2.1查询数据库
					{
						// The query fills lstHour and lstValue in place; both are cached under the
						// same key, so later cells and later calls skip the database.
						mParentWin.mMainView.mMysqlDB.getHDataOfHours(ptinx, dateString, lstHour, lstValue);
                        
                        //3.将查到的数据存入哈希表
						mParentWin.mhReportData.put(ptinx, lstValue);
						mParentWin.mhReportDate.put(ptinx, lstHour);
                        
                        //4.再查询出数据
						report.getReportData(lstHour, lstValue);
					}
				}
				if(type==0)     //报表时间替换
				{
					report.setTextContent(dateString2);
				}
			}
			return ;
		}
        //深度查找 
		if (mElementNum==1) return;
        
		// Other nodes recurse into every child, except that a node with exactly one counted child
		// stops before this loop.
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);
			e.createReportData(dateString,dateString2);
		}
	}
	
	/**
	 * Prepares transforms after the tree is built. Children with two or more children are recursed
	 * into; others get setAffine and resetBound. An animated leaf also marks its ancestors as
	 * animated through setElementAnimate.
	 */
	public void initElement()             
	{
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);				
			if (e.mlstElements.size() >= 2)
			{
				e.initElement();
			}
			else 
			{
				e.setAffine();
				e.resetBound();
				
				if (e.mAnimateFlag) {setElementAnimate(e);}
			}
		}
	} 
	
	/**
	 * Marks each ancestor as animated while walking upward, stopping at the root or at a parent
	 * named sheet, which itself stays unmarked.
	 */
	public void setElementAnimate(cElement e)  
	{
		if (e == null) return;
		
		cElement eParent = e.getParent();
		if (eParent == null) return;
	
		if (!eParent.mElementName.equalsIgnoreCase("sheet")) 
		{
			eParent.mAnimateFlag = true;
			eParent = e.getParent();
			setElementAnimate(eParent);
		}
	}

	/**
	 * Prepares g2 for drawing: antialiasing, an alpha composite from mAlpha, the line colour and a
	 * stroke. mAlpha 50 gives 0.5, and values outside 0..100 make AlphaComposite throw
	 * IllegalArgumentException. Invisible elements and a null graphics context leave g2 untouched.
	 * Line type 0 returns before a stroke is set, so the previous stroke stays in effect; other
	 * non-solid types rebuild the dash array first.
	 */
	public void paint(Graphics g)
	{
		if (mVisual == false)return;  
	
		if (g == null) return;
        g2 = (Graphics2D)g;
        
        // 抗锯齿
    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		//透明度
		Composite c = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,(float)(mAlpha/100.0));
		g2.setComposite(c); 
		
        g2.setPaint(mLineColor);  
        BasicStroke b = null;
        float lineWidth = mLineWidth;
       
		if (mLineType == 0)  {lineWidth = 0; return;}	//无线，直接返回
		 	
		if (mLineType == 1)                            	// 实线
			b = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
		else 
		{
			setLineDash();
			b = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10,mDash,0);
		}        
		g2.setStroke(b);
	}

	/**
	 * Draws the subtree. A child with two or more children is drawn only through its own children,
	 * and any other child is painted directly; a non-basic element draws nothing from here.
	 */
	public void drawAll(Graphics g)            //父结点需要重画
	{
		if (mBasicElement == false) return;
		
        for (int i=0; i<mlstElements.size(); i++)
        {
			cElement e = (cElement)mlstElements.get(i);
			if (e.mlstElements.size() >= 2)
			{
				e.drawAll(g);         
			}
			else 
			{
				e.paint(g);	
			}
        }
	}
	
	/**
	 * Turns the low 16 bits of the animation type into the 1-based positions of the set bits; 10
	 * (binary 1010) gives [2, 4], the fill-colour and enable cases of startAnimation.
	 */
	public Vector getAnimateIndex(int aniType)
	{
		Vector ret = new Vector();
		int mask = 1;
		int i;

		for(i=1; i<=16; i++)
		{
			int value = aniType&mask;
			if (value != 0)
			{
				ret.add(new Integer(i));
			}
			mask <<=1;
		}
		return ret;
	}

	/**
	 * Sets both the requested and the current flash state of fill, border and text to the same
	 * value.
	 */
	public void setFlashFlag(boolean flag) 
    {
		mFillFlashFlag = flag;
		mCurrentFillFlashFlag = flag;
		mBorderFlashFlag = flag;
		mCurrentBorderFlashFlag = flag;
		mTextFlashFlag = flag;
		mCurrentTextFlashFlag = flag;  	  	
	}

    public void setAnimateFlag(boolean flag) 
    {
        mAnimateFlag = flag;
    } 

    /**
     * Expects a value with one wrapping character on each side and exactly ten comma-separated
     * fields inside: five for X, then five for Y, in the layout startMove reads. An axis is
     * enabled when its tag field is longer than four characters. The element joins the window's
     * animation list whenever the field count matches, even if neither axis is enabled, so
     * mParentWin must be set.
     */
    public void setMoveAnimate(String value) 
    {
    	if ((value != null) && (value.length() > 2))
    	{
    		value = value.substring(1, value.length()-1);
    		String [] data = value.split(",");
    		if (data.length != 10) return;
    		boolean xflag = false;
    		boolean yflag = false;		
    		if (data[0].length()>4)
			{
				for (int i = 0; i < 5; i++)
				{
					mlstMoveX.add(data[i]);
				}
				xflag = true;
			}
			if (data[5].length() > 4)
			{
				for (int i = 5; i < 10; i++)
				{
					mlstMoveY.add(data[i]);
				}
				yflag = true;
			}  
			
			mAnimateFlag = xflag | yflag;
			mMoveAnimateFlag = xflag | yflag;
			
			mParentWin.mlstAnimation.add(this);
    	}
    }

    /**
     * Moves the element to positions derived from live values. Each enabled axis reads its tag
     * from mDB, with one character removed from each end, and maps the value linearly from the
     * data range to the position range. With X data 0..100, positions 10..210 and a value of 25,
     * the new X is 60. Without mDB, or when the tag has no value, 0 is used, except that an empty
     * X string returns false at once.
     */
    public boolean startMove() 
    {      
    	double xNewPos = mOriginX_Restore;
    	double yNewPos = mOriginY_Restore;
    	float x = 0;
    	float y = 0;
		String tmp;
		String szTagNameX;
		String szTagNameY;
		StringBuffer data;
		String xdata = null;
        String ydata = null;
        boolean bUpdateFlag = false;
        float x_MinData = 0;
        float x_MinPos = 0;
        float x_MaxData = 0;
        float x_MaxPos = 0;
        float y_MinData = 0;
		float y_MinPos = 0;
        float y_MaxData = 0;
        float y_MaxPos = 0;
  	
        if (mlstMoveX.size() > 0)
        {
        	tmp = (String)mlstMoveX.get(0);
    
        	szTagNameX = tmp.substring(1, tmp.length()-1);
        	if (mDB != null && szTagNameX != null) 
        	{
        		data = mDB.GetValue(szTagNameX);
        		if (data != null)
        		{
        			xdata = data.toString();        			
        			if (xdata.length() <= 0) return false;
        			x = Float.parseFloat(xdata);
        		}
        	}
        		
        	x_MinData = Float.parseFloat((String)mlstMoveX.get(1));
        	x_MinPos = Float.parseFloat((String)mlstMoveX.get(2));
        	x_MaxData = Float.parseFloat((String)mlstMoveX.get(3));
        	x_MaxPos = Float.parseFloat((String)mlstMoveX.get(4));
        		
        	if (x_MaxData != x_MinData) 
        	{
        		xNewPos = ((x - x_MinData) / (x_MaxData-x_MinData)) * (x_MaxPos-x_MinPos) + x_MinPos;
        		bUpdateFlag = true;
        	}
        }
        
        if (mlstMoveY.size() > 0)
        {
        	tmp = (String)mlstMoveY.get(0);           
        	szTagNameY = tmp.substring(1, tmp.length()-1);
        	
        	if (mDB != null && szTagNameY != null) 
        	{
        		data = mDB.GetValue(szTagNameY);
        		if (data != null)
        		{
        			ydata = data.toString();
        			
        			if (ydata.length() > 0)  	y = Float.parseFloat(ydata);
        		}
        	}
        		
        	y_MinData = Float.parseFloat((String)mlstMoveY.get(1));
        	y_MinPos = Float.parseFloat((String)mlstMoveY.get(2));
        	y_MaxData = Float.parseFloat((String)mlstMoveY.get(3));
        	y_MaxPos = Float.parseFloat((String)mlstMoveY.get(4));

        	if (y_MaxData != y_MinData) 
        	{
        		yNewPos = ((y - y_MinData) / (y_MaxData-y_MinData)) * (y_MaxPos-y_MinPos) + y_MinPos;
        		bUpdateFlag = true;
        	}
        }
        
        // Offsets are measured from the restore position. Children are re-translated only when the
        // offset differs from the current one, and true is returned whenever an axis has a
        // non-zero data range, moved or not.
        if (bUpdateFlag)
        {
    		mMoveXPos = xNewPos -   mOriginX_Restore;
    		mMoveYPos = yNewPos -   mOriginY_Restore;
        	if ((mMoveXPos != (mOriginX - mOriginX_Restore)) || (mMoveYPos != (mOriginY - mOriginY_Restore)))
        	{
        		// setMoveTransform replaces the children's transforms with a pure translation, so
        		// any rotation held there is dropped.
        		setMoveTransform(mMoveXPos, mMoveYPos);  
        		mOriginX = xNewPos;
        		mOriginY = yNewPos;
        	}
        	
    		return true;
    	}
    	else 
    	{
    		return false;
    	}
    }	

	/**
	 * Gives each child with exactly one child a fresh translation and recurses into every other
	 * child; children with no children of their own are left unchanged, because their loop is
	 * empty.
	 */
	public void setMoveTransform(double mMoveX,double mMoveY)     
	{
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);
			if (e.mlstElements.size() == 1)
			{
				e.mElementAt.setToTranslation(mMoveX, mMoveY);		
			}
			else 
			{
				e.setMoveTransform(mMoveX,mMoveY);
			}
		}
	}
      
	/**
	 * Same tree walk as setMoveTransform, but it sets a rotation by angle about (mMoveX, mMoveY);
	 * setRotate passes the element's origin as that point.
	 */
	public void setRotateTransform(double angle, double mMoveX, double mMoveY)
	{
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);
			if (e.mlstElements.size() == 1)
			{
				e.mElementAt.setToRotation(angle, mMoveX, mMoveY);		
			}
			else 
			{
				e.setRotateTransform(angle, mMoveX, mMoveY);
			}
		}
	}
	
	/**
	 * Descriptions of two characters or fewer are ignored. Otherwise the element is added to the
	 * parent window's animation list and marked animated, so each further call adds the element to
	 * the list again.
	 */
	public void setAnimateDesc(String expression) //动画参数说明
	{		
		if ((expression == null) || expression.equals("") || (expression.length() <= 2))
		  return;
	         
		mParentWin.mlstAnimation.add(this);
		mAnimateDesc = expression;         
		setAnimateFlag(true); 
	}

	/**
	 * Returns true and stores the value the first time an index is seen, and whenever the value
	 * differs from the last stored value of the same type; equal values return false. iType 1
	 * means integer and 2 float, both compared exactly, and anything else is a string compared
	 * ignoring case. A null retValue returns false.
	 */
	public boolean isDataChange(int aniType, RetValue retValue) 
	{
		boolean bRet = true;
		String szAnimValue = "";

		Integer key = new Integer(aniType);
		if (retValue == null) return false;
     
		int dataType = retValue.iType;
		switch (dataType) 
		{
		case 1: 
			Integer nNewValue = (Integer) retValue.oValue;
			Integer nOldValue = (Integer) mhOldAniNValue.get(key);

			if ((nOldValue != null)	&& (nNewValue.intValue() == nOldValue.intValue())) 
				bRet = false;					
			else 
				mhOldAniNValue.put(key, nNewValue);
			break;
		case 2:
			Float fNewValue = (Float) retValue.oValue;
			Float fOldValue = (Float) mhOldAniFValue.get(key);

			if ((fOldValue != null) && (fNewValue.floatValue() == fOldValue.floatValue())) 	
				bRet = false;					
			else 
				mhOldAniFValue.put(key, fNewValue);
			break;
		default:
			szAnimValue = (String) retValue.oValue;
			String sOldValue = (String) mhOldAniSValue.get(key);

			if (szAnimValue == null) bRet = false;

			if ((sOldValue != null)	&& (szAnimValue.equalsIgnoreCase(sOldValue))) 
			{
				bRet = false;
			}
			else 
			{
				mhOldAniSValue.put(key, szAnimValue);
			}
			break;
		}

		return bRet;
	}

	/**
	 * True when the quality text for the element's tag contains Alarm, and false when no data
	 * reader exists; setRealDB sets mDB together with the reader.
	 */
	public boolean isAlarmQuality() 
	{
		boolean bRet = false;

		if (mGetRealData != null) 
		{
			String szTagName = mGetRealData.getTagName();

			StringBuffer szQuality = mDB.GetQuality(szTagName);

			if (szQuality.indexOf("Alarm") < 0) 
				return bRet;
			else 
				return true;
		}
		return bRet;
	}

	/**
	 * Runs one animation step and reports whether a repaint is needed. Movement runs first, then
	 * the description is evaluated, and each animation index set in the type is handled. The flag
	 * word holds per-index settings: low byte pattern_offline, next byte pattern_force, bits 16 to
	 * 19 fraction digits, 20 to 23 integer digits, and 26 to 29 flash conditions. isDataChange
	 * skips unchanged values, so effects apply only on change.
	 */
	public boolean startAnimation()          
	{	
		int nAniType;
		int nAnimValue = 0;
		float fAnimValue = 0;
		String szAnimValue = "";
		boolean bRepaintFlag = false;
        
		if (mAnimateFlag ==false) 
			return false;

		//移动动画
		if (mMoveAnimateFlag) 
		{
			startMove();
			bRepaintFlag = true;
		}

		// Cleared after movement, so mAnimateUpdateFlag reflects only expression-driven changes.
		mAnimateUpdateFlag = false;

		if (mAnimateDesc == null) return bRepaintFlag;
		short nLen = (short) mAnimateDesc.length();

        if (mAnimateTrans == null) return bRepaintFlag;
	
		//表达式结果
		int nResult = mAnimateTrans.ScanExpr(nLen, mAnimateDesc);
		mAnimateTrans.GetErrMsg();
	
		if (nResult > 0) 
		{         
			nAniType = mAnimateTrans.GetAniType();
			Vector lstAniIndex = getAnimateIndex(nAniType);

			for (int i = 0; i < lstAniIndex.size(); i++) 
			{
				int index = ((Integer)lstAniIndex.get(i)).intValue();
				int nFlag = mAnimateTrans.GetFlag(new Integer(index).shortValue());	
				
				int pattern_offline = nFlag&0xFF;		// !图形状态$:填充图案索引
				int pattern_force = (nFlag>>8)&0xFF;    // !图形状态$:填充图案索引
				int intNum = ((nFlag >> 20)&0xF);       // 模：;模拟量输出，整数位
				int fracNum = ((nFlag >> 16)&0xF);		// 模：;模拟量输出，小数位
				
				int dataType = 0; 
				
				RetValue retRealValue = mAnimateTrans.GetAniExp(new Integer(index).shortValue());
				RetValue retValue;
				
				// Indexes 1 and 9 use the raw expression result, and the others use the mapped
				// animation value.
				if (index == 9 || index == 1) 
				{
					retValue = retRealValue;
				}
				else 
				{
					retValue = mAnimateTrans.GetAniValue(new Integer(index).shortValue());
				}
				
				if ((retValue == null) || (retValue.oValue == null)) 
					continue;
				
				// The alarm state is recomputed here, before the change check, and gates setFlash
				// for this index and later ones; index 1 still sees the state left from the
				// previous pass.
				if (index == 2) 		//整个对象只判断一次是否告警
       			{
       				if (!isAlarmQuality()) 
       				{
       					mAlarmFlag = false;
       				}
       				else
       				{
       					mAlarmFlag = true;
       				}
	  			}
				
				if (!isDataChange(index, retValue)) 	//判断retValue值是否为空，或与原值相同返回false
					continue;
				
				dataType = retValue.iType;    
				switch (dataType) 
				{
					case 1:
						nAnimValue = ((Integer)retValue.oValue).intValue();
						break;
					case 2:
						fAnimValue = ((Float) retValue.oValue).floatValue();
						break;
					default:
						szAnimValue = (String) retValue.oValue;
					break;
				}
				
				// setFlash receives the raw expression value, not the mapped one.
				if(mAlarmFlag) setFlash(nFlag,retRealValue,index);	//闪烁频率设置
  			
				mAnimateUpdateFlag = true;       			
				switch (index) 
				{
					case 1: 					
							//图形状态
							RetValue real_data = mAnimateTrans.GetAniExp(new Integer(index).shortValue());

							// State 0 selects pattern_offline, state 1 pattern_force, and any
							// other integer the pattern parsed from the attribute; a non-integer
							// result changes nothing but still counts as an update.
							if (real_data.iType == 1) 
							{
								int qa_index = (Integer)real_data.oValue;
								
								if (qa_index == 0)
									setPattern(pattern_offline);
								else if(qa_index == 1) 
									setPattern(pattern_force);
								else 
									setPattern(mPattern_Restore);
								bRepaintFlag = true;
							}
							break;
		         	 
					case 2: 	//前景色
							if (dataType == 1)
							{
								setFillFlashColor(nAnimValue);
							}
							else if (dataType == 2)
							{
								int nValue = (int) fAnimValue;
								setFillFlashColor(nValue);
							}

							bRepaintFlag = true;
							break;	

					case 3: 	//可见性
							// Only the exact strings E0 and E1 change visibility; other values
							// still request a repaint.
							if (szAnimValue.equals("E0")) 
							{
								setVisual(false);
							} 
							else if (szAnimValue.equals("E1")) 
							{
								setVisual(true);	
							}
							bRepaintFlag = true;
							break;

					case 4:   	//使能性
							// E2 enables the element and E3 disables it; any other string leaves
							// the state as it is.
							if (szAnimValue.equals("E2"))
							{
								setEnable(true);
							} 
							else if (szAnimValue.equals("E3")) 
							{
								setEnable(false);
							}
		         	 
							bRepaintFlag = true;
							break;

					case 5: 	//旋转
							if (dataType == 1) 
							{
								setRotate(nAnimValue);	
							}
							else if (dataType == 2) 
							{
								setRotate(fAnimValue);
							}
							bRepaintFlag = true;

						break;

					case 6: 	//线条色
							if (dataType == 1) 
							{
								setFlashLineColor(nAnimValue);             	 
							}
							else if (dataType == 2)
							{
								int nValue = (int) fAnimValue;
								setFlashLineColor(nValue);
							}
							
							bRepaintFlag = true;
		
							break;

					case 7: 	//文本色
							// Casts to cShapeText, so this index and the next work only on
							// cShapeText instances; on other elements the cast throws
							// ClassCastException.
							if (dataType == 1) 
							{
								((cShapeText) this).setFlashTextColor(nAnimValue);
							}
							else if (dataType == 2)
							{
								int nValue = (int) fAnimValue;
								((cShapeText) this).setFlashTextColor(nValue);
							}
							bRepaintFlag = true;
            	  
							break;

					case 8: 	//文本内容
							// Data type 3 is shown as it is. Integers and other types are
							// formatted with DecimalFormat, limited to intNum integer digits and
							// fracNum fraction digits when intNum is 1 to 14. For intNum 3,
							// fracNum 1 and the value 12.34, the text is 12.3 in a locale that
							// uses a dot.
							if (dataType == 3)                // 字符串类型
							{ 
								((cShapeText) this).setTextContent(szAnimValue);
							}
							else if (dataType == 1)           // 整型
							{
								String value = "0";
								DecimalFormat  df1   =   new DecimalFormat();                                             
								if (intNum > 0 && intNum < 15) 
								{
									df1.setMaximumIntegerDigits(intNum);				
									df1.setMaximumFractionDigits(fracNum);
									value = df1.format(nAnimValue);
								}
								else 
								{
									value = df1.format(nAnimValue);
								}
								((cShapeText) this).setTextContent(value);
							}
							else       // 浮点型
							{
								String value = "0";
								DecimalFormat  df1   =   new DecimalFormat();                                             
								if (intNum > 0 && intNum < 15) 
								{
									df1.setMaximumIntegerDigits(intNum);				
									df1.setMaximumFractionDigits(fracNum);
									value = df1.format(fAnimValue);
								}
								else 
								{
									value = df1.format(fAnimValue);
								}
								((cShapeText) this).setTextContent(value);
							}
							bRepaintFlag = true;
		
							break;
					case 9: 		//填充
							// Only numeric results update the fill fraction; other types leave it
							// as it is but still request a repaint.
							if (dataType == 1)
							{
								setFillPercent(nAnimValue);
							}
							else if (dataType == 2)
							{
								setFillPercent(fAnimValue);
							}
							bRepaintFlag = true;
							break;
					}
			} 
			return bRepaintFlag;
		}
		return bRepaintFlag;
	}
	
	/**
	 * Toggles the visible phase of active flashes: type 1 flips fill and text, and type 2 flips
	 * the border. Other types do nothing, and kinds that are not flashing keep their current
	 * phase.
	 */
	public void changeFlashFlag(int type) 
	{
		switch (type) 
		{
			case 1:		//快闪
				if (mFillFlashFlag)
						mCurrentFillFlashFlag = !mCurrentFillFlashFlag;

				if (mTextFlashFlag)
						mCurrentTextFlashFlag = !mCurrentTextFlashFlag;

				break;

			case 2: 	//正常闪
				if (mBorderFlashFlag) 	
						mCurrentBorderFlashFlag = !mCurrentBorderFlashFlag;
		       	break;
		}
	}
}
