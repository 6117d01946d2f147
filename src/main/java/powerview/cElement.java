/*
 * A graph element node built from the graph file: its attributes, child elements, the operations
 * attached to it and its live-value animation. `setWinPos`, `setParentWin`, `setRealDB` and
 * `setFilePath` are set before `setAttribute`, because coordinates are shifted by the origin, and
 * image paths and the animation lists need the parent window. At run time the window calls
 * `drawAll` to paint the tree, `checkOperation` for hit-testing clicks, and `startAnimation` with
 * the flash methods to follow point values. The shape subclasses supply `getShape`.
 */
package powerview;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.xml.sax.Attributes;

import dap.RealDB;

/** 图元：画面文件的一个节点，含属性、子图元、操作和动画 */
class cElement {
	public	String			mElementName = "";
	public	cElement		mParent;
	public	Vector			mlstChild = new Vector();		//子图元
	public	Vector			mlstOperation = new Vector();	//操作
	/**
	 * Operation list of the element that answered the last successful `checkOperation`.
	 */
	public	Vector			mCurrentOp;						//当前操作
	public	HashMap			mhAttribute = new HashMap();	//属性
	/**
	 * Only basic elements join the window's animation, flash and image tables.
	 */
	public	boolean			mBasicElement = true;			//基本图元
	public	boolean			mReportElement = false;			//报表图元
	public	String			mTip;
	public	boolean			mTipShowFlag = false;
	/**
	 * Window transform applied at draw time and in hit tests; `setWinAt` gives the same transform
	 * to the whole subtree.
	 */
	public	AffineTransform	mWinAt = new AffineTransform();
	public	boolean			mFlashFlag = false;				//闪烁标志
	int				mWinOriginX, mWinOriginY;
	RealDB			mDB;
	PowerViewGraph	mParentWin;
	String			mURL;
	String			mFilePath;
	// 图形
	int				mX1, mY1, mX2, mY2;
	Color			mLineColor = Color.black;
	Color			mFillColor;
	Color			mFlashColor;
	int				mLineWidth = 1;
	// 动画
	String			mPoint;
	/**
	 * State colours indexed by the integer point value, read from the colors attribute.
	 */
	Color			mColors[];
	/**
	 * Flash speed: 1 fast, 2 middle, 3 slow, other values none.
	 */
	int				mFlash = 0;
	String			mValue;							//上次读到的值
	boolean			mHideFlag = false;				//单个闪烁时隐藏
	boolean			mSwapFlag = false;				//两个闪烁时已交换颜色

	public void setWinPos(int x, int y) {
		mWinOriginX = x;
		mWinOriginY = y;
	}

	public void setRealDB(RealDB db) {
		mDB = db;
	}

	public void setParentWin(PowerViewGraph win) {
		mParentWin = win;
	}

	public void setURL(String url) {
		mURL = url;
	}

	public void setFilePath(String path) {
		mFilePath = path;
	}

	public void setBasicElemet(boolean flag) {
		mBasicElement = flag;
	}

	public cElement getParent() {
		return mParent;
	}

	/** 读入节点名和全部属性；有 point 的图元加入动画和闪烁列表，image 加入画面图片 */
	public void setAttribute(String name, Attributes attrs) {
		mElementName = name;
		// Attributes are applied in file order, each through the overridable `setAttributeValue`.
		for( int i = 0; attrs != null && i < attrs.getLength(); i++ )
			setAttributeValue(attrs.getQName(i), attrs.getValue(i));
		if( mParentWin == null || !mBasicElement )
			return;
		if( mPoint != null && !mReportElement ) {
			mParentWin.mlstAnimation.add(this);
			// Rows are fast, middle and slow; column 0 is for elements without a flash colour
			// (shown and hidden), column 1 for those with one (colours swapped). E.g. flash 2 with
			// a flashcolor goes to `mlstFlashMid_B`.
			Vector flashList[][] = {
				{ mParentWin.mlstFlashFast, mParentWin.mlstFlashFast_B },
				{ mParentWin.mlstFlashMid, mParentWin.mlstFlashMid_B },
				{ mParentWin.mlstFlashLow, mParentWin.mlstFlashLow_B } };
			if( mFlash >= 1 && mFlash <= 3 )
				flashList[mFlash - 1][mFlashColor == null ? 0 : 1].add(this);
		}
		String image = (String)mhAttribute.get("image");
		if( image != null ) {
			try {
				// The image path is resolved against the graph file's folder, and it is drawn in
				// the element's bounds.
				mParentWin.mhTagPic.put(this, new ImageIcon(new URL(new URL(mFilePath), image)));
				mParentWin.mhTagBound.put(this, new Rectangle(mX1, mY1, mX2 - mX1, mY2 - mY1));
			}
			catch( Exception e ) {
				System.out.println("Load image error " + e);
			}
		}
	}

	public void setAttributeValue(String name, String value) {
		// Keys are stored lower-case, so lookups such as "image" match any case used in the file.
		name = name.toLowerCase();
		mhAttribute.put(name, value);
		if( name.equals("range") ) {
			String range[] = value.split(",");
			// E.g. range "110,220,150,260" with origin (100,200) gives corners (10,20) and
			// (50,60).
			mX1 = Integer.parseInt(range[0].trim()) - mWinOriginX;
			mY1 = Integer.parseInt(range[1].trim()) - mWinOriginY;
			mX2 = Integer.parseInt(range[2].trim()) - mWinOriginX;
			mY2 = Integer.parseInt(range[3].trim()) - mWinOriginY;
		}
		else if( name.equals("linecolor") )
			mLineColor = PowerViewUtil.getColor(value);
		else if( name.equals("fillcolor") )
			mFillColor = PowerViewUtil.getColor(value);
		else if( name.equals("flashcolor") )
			mFlashColor = PowerViewUtil.getColor(value);
		else if( name.equals("linewidth") )
			mLineWidth = Integer.parseInt(value.trim());
		else if( name.equals("tip") )
			mTip = value;
		else if( name.equals("tipshow") )
			mTipShowFlag = value.trim().equals("1");
		else if( name.equals("point") )
			mPoint = value.trim();
		else if( name.equals("flash") )
			mFlash = Integer.parseInt(value.trim());
		else if( name.equals("colors") ) {
			// Colours are separated by semicolons, e.g. "255,0,0;0,255,0" gives index 0 red and
			// index 1 green. An entry that does not parse becomes null.
			String colors[] = value.split(";");
			mColors = new Color[colors.length];
			for( int i = 0; i < colors.length; i++ )
				mColors[i] = PowerViewUtil.getColor(colors[i]);
		}
	}

	/** 添加子图元；operation 子节点成为本图元的操作 */
	public void addShape(cElement child) {
		// The child's attributes must already be set, because its name decides whether it is an
		// operation.
		child.mParent = this;
		mlstChild.add(child);
		if( child.mElementName.equalsIgnoreCase("operation") )
			mlstOperation.add(new cOperationData(child.mhAttribute));
	}

	public void initElement() {
		for( int i = 0; i < mlstChild.size(); i++ )
			((cElement)mlstChild.get(i)).initElement();
	}

	public void setWinAt(AffineTransform at) {
		mWinAt = at;
		for( int i = 0; i < mlstChild.size(); i++ )
			((cElement)mlstChild.get(i)).setWinAt(at);
	}

	/** 画本图元及其子图元 */
	public void drawAll(Graphics g) {
		// A hidden element skips only its own drawing; its children are still drawn.
		if( !mHideFlag ) {
			Graphics2D g2 = (Graphics2D)g;
			AffineTransform old = g2.getTransform();
			// The window transform is applied for this element only and then restored, so it does
			// not build up across siblings.
			g2.transform(mWinAt);
			draw(g2);
			g2.setTransform(old);
		}
		for( int i = 0; i < mlstChild.size(); i++ )
			((cElement)mlstChild.get(i)).drawAll(g);
	}

	/** 图元几何形状(画面坐标)，非图形节点为 null */
	public Shape getShape() {
		return null;
	}

	/** 在窗口变换后的坐标中画图形：有填充色先填充，再画边线 */
	public void draw(Graphics2D g2) {
		Shape shape = getShape();
		if( shape == null )
			return;
		if( mFillColor != null ) {
			g2.setColor(mFillColor);
			g2.fill(shape);
		}
		g2.setColor(mLineColor);
		g2.setStroke(new BasicStroke(mLineWidth));
		g2.draw(shape);
	}

	/** 点(窗口坐标)是否在本图元或其子图元上 */
	public boolean inRect(int x, int y) {
		Shape shape = getShape();
		if( shape != null ) {
			// The bounds are grown by 2 on each side before the transform, so thin lines can be
			// clicked. E.g. (10,20,40,40) becomes (8,18,44,44).
			Rectangle2D r = shape.getBounds2D();
			r.setRect(r.getX() - 2, r.getY() - 2, r.getWidth() + 4, r.getHeight() + 4);
			if( mWinAt.createTransformedShape(r).contains(x, y) )
				return true;
		}
		for( int i = 0; i < mlstChild.size(); i++ ) {
			if( ((cElement)mlstChild.get(i)).inRect(x, y) )
				return true;
		}
		return false;
	}

	/** 点上是否有操作：本图元的操作，报表图元为空操作，否则找子图元 */
	public boolean checkOperation(int x, int y) {
		// A report element answers even with no operations, leaving `mCurrentOp` empty. Otherwise
		// the first child in order that answers wins, and its operations are passed up.
		if( (mlstOperation.size() > 0 || mReportElement) && inRect(x, y) ) {
			mCurrentOp = mlstOperation;
			return true;
		}
		for( int i = 0; i < mlstChild.size(); i++ ) {
			cElement child = (cElement)mlstChild.get(i);
			if( child.checkOperation(x, y) ) {
				mCurrentOp = child.getCurrentOp();
				return true;
			}
		}
		return false;
	}

	public Vector getCurrentOp() {
		return mCurrentOp;
	}

	/** 读实时值并显示；返回是否有变化，首次读之后的变化启动闪烁 */
	public boolean startAnimation() {
		if( mPoint == null || mDB == null )
			return false;
		StringBuffer buf = mDB.GetValueNoTrans(mPoint);
		// A point the server does not know reads as an empty string.
		String value = buf == null ? "" : buf.toString();
		if( value.equals(mValue) )
			return false;
		boolean first = mValue == null;
		mValue = value;
		showValue(value);
		// The first read only sets the display; a later change starts flashing if the element
		// flashes.
		if( !first && mFlash > 0 )
			setFlashFlag(true);
		return true;
	}

	/** 图形取 colors 中该整数值的颜色 */
	void showValue(String value) {
		if( mColors == null )
			return;
		try {
			// "1.0" gives index 1; text that is not a number leaves the colours unchanged.
			int index = (int)Float.parseFloat(value);
			if( index >= 0 && index < mColors.length ) {
				// While swapped, the fill holds the flash colour, so the state colour is stored
				// where the next swap will put it back into the fill.
				if( mSwapFlag )
					mFlashColor = mColors[index];
				else
					mFillColor = mColors[index];
			}
		}
		catch( NumberFormatException e ) {
		}
	}

	/** 1 单个闪烁：显隐交替；2 两个闪烁：填充色与闪烁色交替 */
	public void changeFlashFlag(int param) {
		if( param == 1 )
			mHideFlag = !mHideFlag;
		else if( param == 2 && mFlashColor != null )
			swapColor();
	}

	void swapColor() {
		Color color = mFillColor;
		mFillColor = mFlashColor;
		mFlashColor = color;
		// Counts swaps modulo 2, so `setFlashFlag(false)` can undo an odd one.
		mSwapFlag = !mSwapFlag;
	}

	/** 停止闪烁时恢复正常显示 */
	public void setFlashFlag(boolean flag) {
		mFlashFlag = flag;
		if( flag )
			return;
		mHideFlag = false;
		// Restores the state colour to the fill if flashing stopped half-way through a swap.
		if( mSwapFlag )
			swapColor();
	}

	/** 报表数据：由子图元中的报表图元取 */
	public void createReportData(String date, String date2) {
		// The base element has no data of its own and only passes the dates down the tree.
		for( int i = 0; i < mlstChild.size(); i++ )
			((cElement)mlstChild.get(i)).createReportData(date, date2);
	}
}
