/*
 * Loads one graphic window from an XML file and shows it. parserXML streams the file through a SAX
 * handler. The handler sets the window and sheet attributes, builds a tree of cElement shapes and
 * collects the basic shapes under the sheet into mlstElement. Trend, monitor, alarm and table
 * blocks create their helper objects. createGraph then adds those helpers as child components and
 * builds the popup menu. updateGraph starts a background loop that toggles flashing elements at
 * three rates and reruns animations. Painting draws the background and each collected element
 * through the shared transform mWinAt, which zoom, pan and reset all change through changeWinAt; a
 * navigation copy at a tenth of the scale mirrors those changes.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The class is its own listener for menu and mouse events, the Runnable of its refresh thread and
 * its own Printable, so all of these paths work on the same fields below.
 */
public class PowerViewGraph extends JPanel implements ActionListener,Runnable,
MouseListener,MouseMotionListener,Printable {
	/**
	 * Supplies the realtime database handle, the flash intervals, the server URLs, the alarm
	 * thread and the map of navigation windows keyed by window ID.
	 */
	PowerView		mMainView;
	/**
	 * Stays true until the first paint, which calls initElement on every element once before
	 * drawing it.
	 */
	public	boolean			mFirstFlag = true;
	/**
	 * Holds the basic shapes that sit directly under the sheet, added at their end tags. paint
	 * draws them in list order, so later entries land on top, and mouseMoved scans from the end so
	 * the topmost one wins.
	 */
	public	Vector			mlstElement = new Vector();
	/**
	 * run reruns checkAnimation on these elements every 1000 * mRefreshTime ticks.
	 */
	public	Vector			mlstAnimation = new Vector();
	/**
	 * changeFlash toggles the plain lists with param 1 and the _B lists with param 2. Each speed
	 * shares one timer for both of its lists.
	 */
	public  Vector			mlstFlashFast = new Vector();		//快闪元素
	public  Vector			mlstFlashMid = new Vector();		//中闪元素
	public  Vector			mlstFlashLow = new Vector();		//慢闪元素
	public  Vector			mlstFlashFast_B = new Vector();		//快闪元素(两个闪烁)
	public  Vector			mlstFlashMid_B = new Vector();		//中闪元素(两个闪烁)
	public  Vector			mlstFlashLow_B = new Vector();		//慢闪元素(两个闪烁)
	/**
	 * mouseMoved sets this to the hovered element's operations and sets it to null when the cursor
	 * is over no operation. Operation menu items are matched against it by name.
	 */
	public	Vector			mCurrentOp = new Vector();			//当前操作
	Vector			mlstMonitorCurve = new Vector();	//监视曲线
	Vector			mlstAlarmTable = new Vector();
	public	cElement		mCurrentOp_Element;					//当前操作的图元
	PowerViewRAlarms	mRAlarmObj = null;				//实时告警
	PowerViewHAlarms	mHAlarmObj = null;				//历史告警
	PowerViewTables		mTableObj = null;				//实时表格
	PowerViewTrends		mTrendObj = null;				//趋势曲线
	public	PowerViewGraph	mNavWin;							//导航窗口
	/**
	 * Holds the last zoom step that was requested, not the total scale. It is applied to mWinAt
	 * only while mFactorFlag is set, and it also divides each pan step in changeWinAt.
	 */
	double			mFactorX = 1.0;
	double			mFactorY = 1.0;
	/**
	 * Set by setFactor and cleared by the next changeWinAt, so each zoom step is applied once.
	 */
	boolean			mFactorFlag = false;
	/**
	 * Asks the next changeWinAt to drop the current translation before it pans.
	 */
	boolean			mOriginPosFlag = false;
	/**
	 * Starts as unit scale with a translation of (1,1). changeWinAt changes it in place, and paint
	 * hands it to every element through setWinAt.
	 */
	public	AffineTransform		mWinAt;							//窗口变换
	public	String			mXMLFile;							//图形文件
	String			mFilePath;							//当前路径
	/**
	 * Holds the point where the element menu last opened. queryReportData places the date dialog
	 * there.
	 */
	int 		mCurrentPosX;					//当前X坐标
	int 		mCurrentPosY;					//当前Y坐标
	public	boolean			mPatternFlag;						//窗口背景标志
	public	TexturePaint	mTexturePaint;						//材质格子
	/**
	 * True for the navigation copy. That copy skips hover handling and the zoom menu, and it
	 * passes its pans to mParentWin multiplied by 10.
	 */
	public  boolean			mbNavWinFlag = false;	      //导航窗口标志
	// 背景
	public  int			mWinWidth;				// 窗口宽度
	public  int			mWinHeight;				// 窗口高度
	public  int			mBorderType;			// 边界类型
	public  int			mWinType;				// 窗口类型
	/**
	 * If the parsed value is 0, the window width is used instead. The background image is
	 * stretched to this size, and the navigation window is placed by it.
	 */
	public  int			mViewWidth;				// 显示宽度
	public  int			mViewHeight;			// 显示高度
	/**
	 * 0 means no pattern. Values up to 0xf0 pick a tiled 8x8 image, and values above 0xf0 go to
	 * getGradientPaint.
	 */
	public  int			mPattern;				// 窗口背景样式
	public  int			mWinOriginX;			// 窗口原点坐标X
	public  int			mWinOriginY;			// 窗口原点坐标Y
	/**
	 * Counted in seconds: run waits 1000 * mRefreshTime ticks between animation passes. With 0,
	 * updateGraph never starts the refresh thread. Tables and trend charts receive the same value.
	 */
	public  int			mRefreshTime = 1;		// 刷新时间
	public  int			mWinID;					// 窗口ID
	/**
	 * Set from the enzoom attribute. When false, the zoom and position menu items are not built
	 * and mousePressed ignores drags.
	 */
	boolean				mScaleFlag = true;		// 缩放标志
	/**
	 * checkTimeout clears this when an interval has passed, and run sets it again after each
	 * refresh.
	 */
	public  boolean		mCheckTimeoutFlag;
	public  String		mBackpic;				// 后图
	public  String		mWinTitle;				// 窗口标题
	public  Color		mBackColor;				// 底版颜色
	public  Color		mFrontColor;
    public  ImageIcon	mBackImg;				// 窗口背景
	public	HashMap		mhTagPic = new HashMap();		//图元图片
	public	HashMap		mhTagBound = new HashMap();		//图元区域
	/**
	 * createOffImage allocates both buffers at window size. applyFilter draws a source image into
	 * mBufferImgDest through mWinAt, and destroyGraph drops both buffers.
	 */
	public	BufferedImage	mBufferImg;				//缓冲绘图区
	public	BufferedImage	mBufferImgDest;			//当前绘图区
	public PowerViewGraph  	mParentWin;
	public JDialog			mParentDialog;
	public Rectangle2D 		update_rect;
 	public Rectangle 		nav_rect;				//导航窗口区域
	/**
	 * These hold the tick counts of the last fast, mid and slow flash toggle and of the last
	 * animation pass. updateGraph sets all four at once, so each first toggle waits a full
	 * interval.
	 */
	public long				m_tmLastUpdate_F;
	public long				m_tmLastUpdate_M;
	public long				m_tmLastUpdate_S;
	public long				m_tmLastUpdate_N;
	/**
	 * Holds the pending pan step in screen pixels. changeWinAt applies it, and mouseReleased sets
	 * it back to zero.
	 */
	int						mXPos;
	int						mYPos;
	/**
	 * Holds the last drag position. Each drag event moves it forward by the step just applied, so
	 * every step is measured from the previous event.
	 */
	int						mouseDownx,mouseDowny;
	boolean					mMoveFlag;
	// 菜单项
	JMenuItem				mZoomInItem,mZoomOutItem,mZoomItem;
	JMenuItem				mPosItem,mAllZoomItem,mAlarmItem,mPrintItem;
	JMenuItem				mReportItem;
	JCheckBoxMenuItem	 	mShowNavItem;						// 显示导航窗口
	//Thread
	Thread					update_thread;
	// 弹出菜单
	JPopupMenu				mGraphMenu = new JPopupMenu();
	/**
	 * Cleared and rebuilt on each right click in mouseClicked.
	 */
	JPopupMenu				mOperationMenu = new JPopupMenu();
	/**
	 * Receives the window and the chosen cOperationData before each startOperation call.
	 */
	PowerViewOperation   mOpHandle;						// 操作处理
	/**
	 * Both maps are cleared at the start of every queryReportData call.
	 */
	public  HashMap			mhReportDate = new HashMap();		//报表时间
	public  HashMap			mhReportData = new HashMap();		//报表数据

	/**
	 * Only the operation handler, the black front color used by gradients, the unstarted refresh
	 * thread and the initial transform are set up here. Sizes, colors and helper objects come
	 * later from parserXML.
	 */
	public PowerViewGraph(PowerView main) {
		mOpHandle = new PowerViewOperation(main);
		mMainView = main;
        mFrontColor = Color.black;
        update_thread = new Thread(this);
		mWinAt = new AffineTransform(1,0,0,1,1,1);
	}
	/**
	 * Dispatches on the identity of the event source. Any source not listed below is treated as an
	 * operation item that mouseClicked built for the hovered element.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Zoom-out (缩小) uses 1/1.1 ≈ 0.909, zoom-in (放大) uses 1.1, and both reset items use 1.0.
		if( e.getSource() == mAllZoomItem )
			setFactor(1.0);
		else if( e.getSource() == mZoomOutItem )
			setFactor(1 / 1.1);
		else if( e.getSource() == mZoomInItem )
			setFactor(1.1);
		else if( e.getSource() == mZoomItem )
			setFactor(1.0);
		else if( e.getSource() == mPosItem ){
			// Only this window's translation is reset. The partner window gets this window's
			// pending step, multiplied by 10 or 0.1, and applies it as an ordinary pan.
			mOriginPosFlag = true;
			changeWinAt();
			if( mbNavWinFlag ){
				mParentWin.mXPos = mXPos * 10;
				mParentWin.mYPos = mYPos * 10;
				mParentWin.changeWinAt();
			}
			else if( mNavWin != null ){
				// The cast truncates toward zero: a step of 15 becomes 1, and a step of -7 becomes
				// 0.
				mNavWin.mXPos = (int)( mXPos * 0.1);
				mNavWin.mYPos = (int)( mYPos * 0.1);
				mNavWin.changeWinAt();
			}
		}
		else if( e.getSource() == mPrintItem ){
        	PrinterJob printJob = PrinterJob.getPrinterJob();
        	// The job's page takes the orientation that print() picks for the window.
        	PageFormat pf = printJob.defaultPage();
        	pf.setOrientation(mWinWidth >= mWinHeight ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
        	printJob.setPrintable(this, pf);
        	// If the user cancels the dialog, nothing is printed. Print failures are only written
        	// to the error stream.
        	if (printJob.printDialog()) {
        		try {
        			printJob.print();
        		} catch (Exception ex) {
        			ex.printStackTrace();
        		}
        	}
		}
		else if( e.getSource() == mAlarmItem ){
			// After confirmation, all six flash lists are cleared, and so is the navigation copy
			// through allClear.
			if( JOptionPane.showConfirmDialog(mParentDialog,"你确定 告警总确认","告警总确认",
					JOptionPane.YES_NO_OPTION)== JOptionPane.YES_OPTION){
				clearFlash(mlstFlashFast);
				clearFlash(mlstFlashFast_B);
				clearFlash(mlstFlashMid);
				clearFlash(mlstFlashMid_B);
				clearFlash(mlstFlashLow);
				clearFlash(mlstFlashLow_B);
				if( mNavWin != null )
					mNavWin.allClear();
			}
		}
		else if( e.getSource() == mShowNavItem ){
			// The navigation window is looked up by mWinID. If there is no entry, the click does
			// nothing.
			Integer key = new Integer(mWinID);
			if( !mMainView.mNavWinMap.containsKey(key) )
				return;
			winNavi navWin = (winNavi)mMainView.mNavWinMap.get(key);
			if( mShowNavItem.isSelected() ) {
				if( mNavWin != null ){
					// The navigation window is pinned to the bottom right of the view: a 1024-wide
					// view and a 200-wide navigation window give x = 824.
					navWin.setLocation(mViewWidth - navWin.mWinWidth, mViewHeight - navWin.mWinHeight);
					navWin.setVisible(true);
					navWin.repaint();
					navWin.show();
				}
			}
			else {
				navWin.dispose();
			}
			this.repaint();
		}
		else if( e.getSource() == mReportItem ){
			queryReportData();
		}
		else {
			// mCurrentOp is null when the cursor was over no operation at the last mouse move.
			if( mCurrentOp == null )
				return;
			JMenuItem current_op = (JMenuItem)e.getSource();
			// The first entry whose name equals the item's name is handed to the handler, and any
			// later duplicates are ignored.
			for( int i = 0; i < mCurrentOp.size(); i++ ) {
				cOperationData data = (cOperationData)mCurrentOp.get(i);
				if( current_op.getName().equals(data.mName) ) {
					mOpHandle.setGraphWin(this);
					mOpHandle.setOperationData(data);
					break;
				}
			}
			mOpHandle.startOperation();
		}
	}

	/**
	 * Clears the same six lists as the confirmed menu action, but shows no dialog and does not
	 * pass on to another window. The main window calls it on its navigation copy.
	 */
	public void allClear()
	{
		clearFlash(mlstFlashFast);
		clearFlash(mlstFlashFast_B);
		clearFlash(mlstFlashMid);
		clearFlash(mlstFlashMid_B);
		clearFlash(mlstFlashLow);
		clearFlash(mlstFlashLow_B);
	}
	/**
	 * Clears the destination and then draws src through mWinAt. createOffImage must run first. The
	 * destination has the window's size, so anything the transform moves outside it is cut off.
	 */
	public void applyFilter(BufferedImage src)
	{
 		AffineTransformOp op = new AffineTransformOp(mWinAt,null);
 		Graphics2D biDestG2D = mBufferImgDest.createGraphics();
 		biDestG2D.clearRect(0,0,mBufferImgDest.getWidth(this),mBufferImgDest.getHeight(this));
 		op.filter(src,mBufferImgDest);
	}
	/**
	 * Only elements whose flash flag is set are toggled, with param passed through unchanged. The
	 * window repaints once if at least one element changed.
	 */
	public void changeFlash(Vector lstElement,int param)
	{
		boolean bRepaintFlag = false;
		if( lstElement == null || lstElement.size() == 0 )
			return;
		for( int i = 0; i < lstElement.size(); i++ ) {
			cElement unit = (cElement)lstElement.get(i);
			if( unit.mFlashFlag ) {
            	unit.changeFlashFlag(param);
            	bRepaintFlag = true;
            }
		}
		if( bRepaintFlag )
			this.repaint();
	}
	/**
	 * Applies the pending changes in a fixed order: an optional translation reset, then the pan,
	 * then the zoom. The pan is divided by the last requested step, so with mXPos 11 and mFactorX
	 * 1.1 the call is translate(10, …), which the current scale then maps to device pixels.
	 */
	public void changeWinAt()
	{
		if(mOriginPosFlag){
			// Pre-concatenating the negated translation zeroes it in device space and keeps the
			// scale. A translateX of 40 becomes 0.
			mWinAt.preConcatenate(AffineTransform.getTranslateInstance(
					mWinAt.getTranslateX() * -1,mWinAt.getTranslateY() * -1));
			mOriginPosFlag = false;
		}
		if( mXPos != 0 || mYPos != 0 )
			mWinAt.translate(mXPos / mFactorX,mYPos / mFactorY);
		// A factor of 1.0 resets the scale: both axes are multiplied by 1/scaleX, so scaleX
		// becomes 1 and Y follows the X scale. Any other factor multiplies the current scale, so
		// two zoom-ins give 1.21.
		if( mFactorFlag ){
			if( mFactorX == 1.0 )
				mWinAt.scale(1 / mWinAt.getScaleX(),1 / mWinAt.getScaleX());
			else
				mWinAt.scale(mFactorX,mFactorY);
			mFactorFlag = false;
		}
		this.repaint();
	}
	/**
	 * Gives each element the current database handle before calling startAnimation. The window
	 * repaints if any element reports a change.
	 */
	public void checkAnimation(Vector lstElement)
	{
		boolean bRepaintFlag = false;
		if( lstElement == null || lstElement.size() == 0 )
			return;
		for( int i = 0; i < lstElement.size(); i++ ) {
			cElement unit = (cElement)lstElement.get(i);
        	unit.setRealDB(mMainView.mDB);
            if( unit.startAnimation() )
            	bRepaintFlag = true;
		}
		if( bRepaintFlag )
			this.repaint();
	}
	/**
	 * Returns true only when strictly more than maxjiange ticks have passed. With dtick 1000 and
	 * maxjiange 500, a tick of 1500 gives false and 1501 gives true.
	 */
	public boolean checkTimeout(int maxjiange, long dtick)
	{
		long i_tmCurr = PowerViewUtil.GetTickCount();
		if( (i_tmCurr - dtick) > maxjiange ){
			mCheckTimeoutFlag = false;
			return true;
		}
		return false;
	}
	/**
	 * Turns the flags off but leaves the elements in their lists. changeFlash skips them until
	 * their flag is set again.
	 */
	public void clearFlash(Vector lstElement)
	{
		if( lstElement == null || lstElement.size() == 0 )
			return;
		for( int i = 0; i < lstElement.size(); i++ ) {
			cElement unit = (cElement)lstElement.get(i);
			unit.setFlashFlag(false);
		}
		this.repaint();
	}
	/**
	 * If bFlag is false, both alarm kinds are skipped. Real-time tables are configured, started,
	 * tagged with the window ID and registered with the shared alarm thread. History tables are
	 * only started. Both kinds become child components.
	 */
	public void createAlarmTable(boolean bFlag)
	{
		if( bFlag == false )
			return;
		if( mRAlarmObj != null ) {
			// Each helper parses the same graph file again to read its own block.
			mRAlarmObj.parserXML(mXMLFile);
			if( mRAlarmObj.lstTable != null )
			for( int i = 0; i < mRAlarmObj.lstTable.size(); i++ ) {
				cRAlarmtables ralarmunit = (cRAlarmtables)mRAlarmObj.lstTable.get(i);
				ralarmunit.setPath(mFilePath);
				ralarmunit.setRefreshTime(mRefreshTime);
				ralarmunit.Start();
				ralarmunit.setWinID(mWinID);
				mMainView.mAlarmThread.addAlarmWin(ralarmunit);	//添加画面告警
				this.add(ralarmunit);
			}
		}
		if( mHAlarmObj != null ) {
			mHAlarmObj.parserXML(mXMLFile);
			if( mHAlarmObj.lstTable == null
			|| mHAlarmObj.lstTable.size() == 0 )
				return;
			for( int i = 0; i < mHAlarmObj.lstTable.size(); i++ ) {
				cHAlarmtables halarmunit = (cHAlarmtables)mHAlarmObj.lstTable.get(i);
				halarmunit.Start();
				this.add(halarmunit);
			}
		}
	}
	/**
	 * Must run after parserXML, because it uses the parsed size, color and helper objects. The
	 * null layout lets child tables, charts and monitors keep their own bounds.
	 */
	public void createGraph(boolean bFlag)
	{
		this.setLayout(null);
		this.setPreferredSize(new Dimension(mWinWidth,mWinHeight));
		this.setBackground(mBackColor);
		createTrendCurve(bFlag);
		createMonitorCurve();
		createAlarmTable(bFlag);	//创建告警
		createRealTable(bFlag);		//创建表格
		// In a navigation copy, or when zoom is disabled, the zoom and position items are never
		// created.
		if( !mbNavWinFlag && mScaleFlag ) {
			mGraphMenu.add(mZoomOutItem = new JMenuItem("缩小",new ImageIcon("graph.gif")));
			mZoomOutItem.setFont(new Font("宋体",Font.PLAIN,12));
			mZoomOutItem.setHorizontalTextPosition(AbstractButton.RIGHT);
			mZoomOutItem.addActionListener(this);
			mGraphMenu.add(mZoomInItem = new JMenuItem("放大",new ImageIcon("graph.gif")));
			mZoomInItem.setFont(new Font("宋体",Font.PLAIN,12));
			mZoomInItem.setHorizontalTextPosition(AbstractButton.RIGHT);
			mZoomInItem.addActionListener(this);
			mGraphMenu.add(mZoomItem = new JMenuItem("原始尺寸",new ImageIcon("graph.gif")));
			mZoomItem.setFont(new Font("宋体",Font.PLAIN,12));
			mZoomItem.setHorizontalTextPosition(AbstractButton.RIGHT);
			mZoomItem.addActionListener(this);
			mGraphMenu.add(mPosItem = new JMenuItem("原始位置",new ImageIcon("graph.gif")));
			mPosItem.setFont(new Font("宋体",Font.PLAIN,12));
			mPosItem.setHorizontalTextPosition(AbstractButton.RIGHT);
			mPosItem.addActionListener(this);
		}
		// The flash-clear and print items are created in every case.
		mGraphMenu.add(mAlarmItem = new JMenuItem("画面清闪",new ImageIcon("graph.gif")));
		mAlarmItem.setFont(new Font("宋体",Font.PLAIN,12));
		mAlarmItem.setHorizontalTextPosition(AbstractButton.RIGHT);
		mAlarmItem.addActionListener(this);
		mGraphMenu.add(mPrintItem = new JMenuItem("打印",new ImageIcon("graph.gif")));
		mPrintItem.setFont(new Font("宋体",Font.PLAIN,12));
		mPrintItem.setHorizontalTextPosition(AbstractButton.RIGHT);
		mPrintItem.addActionListener(this);
		mGraphMenu.setBorder(new BevelBorder(BevelBorder.RAISED));
		// Mouse handling starts only here, so the window ignores the mouse until createGraph has
		// run.
		this.addMouseMotionListener(this);
		this.addMouseListener(this);
	}
	public void createMonitorCurve()
	{
		for( int i = 0; i < mlstMonitorCurve.size(); i++ ) {
			PowerViewMonitor m = (PowerViewMonitor)mlstMonitorCurve.get(i);
			m.show();
			this.add(m);
		}
	}
	public void createOffImage()
	{
		// Both buffers use the window size from the range attribute and carry an alpha channel.
		mBufferImg = new BufferedImage(mWinWidth,mWinHeight,BufferedImage.TYPE_INT_ARGB);
		mBufferImgDest = new BufferedImage(mWinWidth,mWinHeight,BufferedImage.TYPE_INT_ARGB);
	}
	/**
	 * Each table gets the window refresh time, is started and is added as a child component.
	 * Nothing happens if there is no table object, bFlag is false or the list is empty.
	 */
	public void createRealTable(boolean bFlag)
	{
		if( mTableObj == null ||  bFlag == false)
			return;
		mTableObj.parserXML(mXMLFile);
		if( mTableObj.lstTable == null
		|| mTableObj.lstTable.size() == 0 )
			return;
		for( int i = 0; i < mTableObj.lstTable.size(); i++ ) {
			cRealtables tableunit = (cRealtables)mTableObj.lstTable.get(i);
			tableunit.setRefreshTime(mRefreshTime);
			tableunit.Start();
			this.add(tableunit);
		}
	}

	/**
	 * Every chart is added as a child component, but only charts of type 0 are started.
	 * destroyTrendCurve stops the same type.
	 */
	public void createTrendCurve(boolean bFlag)
	{
		if( mTrendObj == null || bFlag == false)
			return;
		mTrendObj.parserXML(mXMLFile);
		if( mTrendObj.lstChart == null
		|| mTrendObj.lstChart.size() == 0 )
			return;
		for( int i = 0; i < mTrendObj.lstChart.size(); i++ ) {
			cTrendings trendunit = (cTrendings)mTrendObj.lstChart.get(i);
			if( trendunit == null )
				continue;
			trendunit.setRefreshTime(mRefreshTime);
			switch(trendunit.getType()) {
			case 0:
				trendunit.Start();
				break;
			default:
				break;
			}
			this.add(trendunit);
		}
	}
	/**
	 * Table and trend threads are stopped before their lists are cleared, and the real-time alarm
	 * tables leave the alarm thread.
	 */
	public void destroyGraph()
	{
		// The off-screen buffers are released before the helpers are stopped.
		mBufferImg = null;
		mBufferImgDest = null;
		destroyRealTable();
		destroyTrendCurve();
		if( mRAlarmObj != null )
			mMainView.mAlarmThread.mlstAlarmWin.removeAll(mRAlarmObj.lstTable);	//移除画面告警
		// Stops the refresh loop, which has no exit condition of its own.
		update_thread.stop();
		update_thread = null;
	}
	/**
	 * Stops each table, empties the list and drops mTableObj. If the list is already empty, the
	 * method returns early and mTableObj stays set.
	 */
	public void destroyRealTable()
	{
		if( mTableObj == null )
			return;
		if( mTableObj.lstTable == null
		|| mTableObj.lstTable.size() == 0 )
			return;
		for( int i = 0; i < mTableObj.lstTable.size(); i++ ) {
			cRealtables tableunit = (cRealtables)mTableObj.lstTable.get(i);
			tableunit.Stop();
		}
		mTableObj.lstTable.removeAllElements();
		mTableObj = null;
	}
	/**
	 * Stops only charts of type 0, the ones createTrendCurve started, then empties the list and
	 * drops mTrendObj.
	 */
	public void destroyTrendCurve()
	{
		if( mTrendObj == null )
			return;
		if( mTrendObj.lstChart == null
		|| mTrendObj.lstChart.size() == 0 )
			return;
		for( int i = 0; i < mTrendObj.lstChart.size(); i++ ) {
			cTrendings trendunit = (cTrendings)mTrendObj.lstChart.get(i);
			if( trendunit == null )
				continue;
			switch(trendunit.getType()) {
			case 0:
				trendunit.Stop();
				break;
			default:
				break;
			}
		}
		mTrendObj.lstChart.removeAllElements();
		mTrendObj = null;
	}
	/**
	 * Returns the last requested zoom step, not the total scale stored in mWinAt.
	 */
	public double getFactor()
	{
		return mFactorX;
	}
	/**
	 * The gradient end points come from the window rectangle and its center. With origin (0,0) and
	 * size 800x600, the center is (400,300). Each listed pattern pairs two of these points, going
	 * from mBackColor to mFrontColor, and true makes the gradient repeat. Pattern 0xf1 gives a
	 * RoundGradientPaint with radius point (0, half width). Any other value returns null.
	 */
	public Paint getGradientPaint()
	{
		GradientPaint gp = null;
 		RoundGradientPaint rgp = null;
		float x1 = mWinOriginX,y1 = mWinOriginY;
 		float x2 = (float)mWinOriginX + mWinWidth;
 		float y2 = (float)mWinOriginY + mWinHeight;
 		float centerX = x1 + (x2 - x1) / 2;
 		float centerY = y1 + (y2 - y1) / 2;
		switch( mPattern ){
		case 0xf8:
			gp = new GradientPaint(x1, y2, mBackColor, x2, y1, mFrontColor,true);
			break;
		case 0xf9:
			gp = new GradientPaint(x2, y2, mBackColor, x1, y1, mFrontColor,false);
			break;
		case 0xf2:
			gp = new GradientPaint(x2, centerY, mBackColor, x1, centerY, mFrontColor,true);
			break;
		case 0xf3:
			gp = new GradientPaint(centerX, centerY, mBackColor, x1, centerY, mFrontColor,true);
			break;
		case 0xf4:
			gp = new GradientPaint(centerX, y2, mBackColor, centerX, y1, mFrontColor,true);
			break;
		case 0xf5:
			gp = new GradientPaint(centerX, centerY, mBackColor, centerX, y1, mFrontColor,true);
			break;
		case 0xf6:
			gp = new GradientPaint(x2, y2, mBackColor, x1, y1, mFrontColor,false);
			break;
		case 0xf7:
			gp = new GradientPaint(centerX, centerY, mBackColor, x1, y1, mFrontColor,true);
			break;
		case 0xf1:
				rgp = new RoundGradientPaint(centerX,centerY,mBackColor,
				new Point2D.Double(0.0d,(x2 - x1) / 2),mFrontColor);
		}
		if( mPattern == 0xf1 )
			return rgp;
		else
			return gp;
	}
	/**
	 * Runs one animation pass right away instead of waiting for the first timer tick.
	 */
	public void initAnimation()
	{
		if( mlstAnimation.size() > 0 ) // 启动动画
			checkAnimation(mlstAnimation);
	}
	/**
	 * A right click (isMetaDown) only opens menus, and a left click only runs operations.
	 */
	public void mouseClicked(MouseEvent e)
	{
		// No operations are pending. On an element whose operation list is empty, a right click
		// gives the report menu; elsewhere it gives the graph menu.
		if( mCurrentOp == null || mCurrentOp.size() == 0 ) {
			if( e.isMetaDown() ) {
				if( mCurrentOp_Element != null ){
					mOperationMenu.removeAll();
					mReportItem = new JMenuItem("设置报表时间");
					mReportItem.setFont(new Font("宋体",Font.PLAIN,12));
					mReportItem.addActionListener(this);
					mOperationMenu.add(mReportItem);
					mOperationMenu.addSeparator();
					mOperationMenu.add(mPrintItem);
					mOperationMenu.show(this,e.getX(),e.getY());
					mCurrentPosX = e.getX();
					mCurrentPosY = e.getY();
				}
				else {
					// A Swing component has only one parent, so adding these items again takes
					// them back from mOperationMenu if they were moved there, and puts them at the
					// end of this menu.
					mGraphMenu.add(mAlarmItem);
					mGraphMenu.add(mPrintItem);
					mGraphMenu.show(this,e.getX(),e.getY());
				}
			}
			return;
		}
        // The menu lists only operations that are not bound to a left click. Each one records the
        // click point, and separators go between items.
        if( e.isMetaDown() ){
    		mOperationMenu.removeAll();
            boolean bFirstFlag = true;
            for( int i = 0; i < mCurrentOp.size(); i++ )
            {
                cOperationData data = (cOperationData)mCurrentOp.get(i);
                if( data.mLeftMouse_SClick || data.mLeftMouse_DClick )
                    continue;
                data.setTagLocation(e.getX(),e.getY());
                JMenuItem menu = new JMenuItem(data.mName);
                menu.setFont(new Font("宋体",Font.PLAIN,12));
                menu.setName(data.mName);
                menu.addActionListener(this);
				if( bFirstFlag ) {
					mOperationMenu.add(menu);
					bFirstFlag = false;
				}
				else {
					mOperationMenu.addSeparator();
					mOperationMenu.add(menu);
				}
            }
            mOperationMenu.show(this,e.getX(),e.getY());
        }
        else{
			// Every matching operation runs, in list order. AWT reports a double click as
			// clickCount 1 and then 2, so single-click operations also run before double-click
			// ones.
			if( e.getClickCount() == 1 ){
				for( int i = 0; i < mCurrentOp.size(); i++ ) {
					cOperationData data = (cOperationData)mCurrentOp.get(i);
					data.setTagLocation(e.getX(),e.getY());
					if( data.mLeftMouse_SClick ) {
						mOpHandle.setGraphWin(this);
						mOpHandle.setOperationData(data);
						mOpHandle.startOperation();
					}
				}
			}
			else if( e.getClickCount() == 2 ){
				for( int i = 0; i < mCurrentOp.size(); i++ ) {
					cOperationData data = (cOperationData)mCurrentOp.get(i);
					data.setTagLocation(e.getX(),e.getY());
					if( data.mLeftMouse_DClick ) {
						mOpHandle.setGraphWin(this);
						mOpHandle.setOperationData(data);
						mOpHandle.startOperation();
					}
				}
			}
        }
	}
	/**
	 * The step is the distance since the last drag event. A press at x 100 and a drag to 110 gives
	 * a step of 10 and moves mouseDownx to 110. A navigation copy sends the parent -10 times the
	 * step, the opposite direction. The main window sends its copy a tenth, truncated, so steps
	 * under 10 px do not move the copy.
	 */
	public void mouseDragged(MouseEvent e)
	{
		if( mMoveFlag ){
			mXPos = e.getX() - mouseDownx;
			mYPos = e.getY() - mouseDowny;
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			changeWinAt();
			mouseDownx += mXPos;
			mouseDowny += mYPos;
			if( mbNavWinFlag ){
				mParentWin.mXPos = -1 * mXPos * 10;
				mParentWin.mYPos = -1 * mYPos * 10;
				mParentWin.changeWinAt();
			}
			else if( mNavWin != null ){
				mNavWin.mXPos = (int)( mXPos * 0.1);
				mNavWin.mYPos = (int)( mYPos * 0.1);
				mNavWin.changeWinAt();
			}
		}
	}
	public void mouseEntered(MouseEvent e)
	{
	}
	public void mouseExited(MouseEvent e)
	{
	}
	/**
	 * The tooltip is cleared and then the elements are scanned from the top. The first element
	 * under the cursor that has a tip sets it. The scan stops at the first element with an
	 * operation at that point; if there is none, the hover state is cleared.
	 */
	public void mouseMoved(MouseEvent e)
	{
		if( mbNavWinFlag )
			return;
		setToolTipText("");
        for( int i = mlstElement.size() - 1; i >= 0; i-- ) {
            cElement element = (cElement)mlstElement.get(i);
            if( element.inRect(e.getX(),e.getY()) ) {
				if( element.mTipShowFlag && "".equals(getToolTipText())
				&& element.mTip != null && element.mTip.length() > 0 )
	                setToolTipText(element.mTip);
	            if( element.checkOperation(e.getX(),e.getY()) ) {
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					mCurrentOp = element.getCurrentOp();
					mCurrentOp_Element = element;
					return;
	            }
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        mCurrentOp = null;
        mCurrentOp_Element = null;
	}
	/**
	 * Any button press starts move mode while zoom is enabled, right clicks included.
	 * mouseReleased ends it.
	 */
	public void mousePressed(MouseEvent e)
	{
		if( !mScaleFlag )
			return;
		mMoveFlag = true;
		setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		mouseDownx = e.getX();
		mouseDowny = e.getY();
	}
	public void mouseReleased(MouseEvent e)
	{
		if( mMoveFlag ){
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			mMoveFlag = false;
			// The drag's step ends here, in both windows it panned, so a later zoom or 原始位置
			// does not pan by it again.
			mXPos = mYPos = 0;
			PowerViewGraph other = mbNavWinFlag ? mParentWin : mNavWin;
			if( other != null )
				other.mXPos = other.mYPos = 0;
		}
	}
	/**
	 * Layers are drawn in this order: the panel background color, the background image stretched
	 * to the view size, the pattern fill over the window size, the elements, and then the tag
	 * pictures. A pattern fill therefore covers the background image.
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		if( mBackImg != null )
			g.drawImage(mBackImg.getImage(),0,0,mViewWidth, mViewHeight,this);	//背图
		if( mPatternFlag ){
			Graphics2D g2 = (Graphics2D)g;
			if( mPattern < 0xf1 )
				g2.setPaint(mTexturePaint);
			else
	   			g2.setPaint(getGradientPaint());
			Rectangle rect = new Rectangle(0,0,mWinWidth,mWinHeight);
			g2.fill(rect);
		}
		if( mFirstFlag ){
			for( int i = 0; i < mlstElement.size(); i++ ) {
				cElement e = (cElement)mlstElement.get(i);
				e.initElement();	   //初始化图元
				e.setWinAt(mWinAt);
				e.drawAll(g);
			}
			mFirstFlag = false;
		}
		else {
			for( int i = 0; i < mlstElement.size(); i++ ) {
				cElement e = (cElement)mlstElement.get(i);
				e.setWinAt(mWinAt);	   //画更新的图元
				e.drawAll(g);
			}
		}
		// Pictures and bounds are paired by iteration position, so both maps need the same keys
		// for each picture to land in its own rectangle. They are drawn through the window
		// transform, like the elements.
		if( !mhTagPic.isEmpty() ){
			Graphics2D g2 = (Graphics2D)g.create();
			g2.transform(mWinAt);
			Iterator iter = mhTagPic.entrySet().iterator();
			Iterator iter2 = mhTagBound.entrySet().iterator();
			while( iter.hasNext() && iter2.hasNext() ){
				Map.Entry entry = (Map.Entry)iter.next();
				Map.Entry entry2 = (Map.Entry)iter2.next();
				ImageIcon img = (ImageIcon)entry.getValue();
				Rectangle rect = (Rectangle)entry2.getValue();
				g2.drawImage(img.getImage(), (int)rect.getX(),(int)rect.getY(), (int)rect.getWidth(),(int)rect.getHeight(),this);
			}
		}
	}
	/**
	 * Parses synchronously, so all fields are filled in when it returns. setPath must come first,
	 * because picture loading and the elements read mFilePath.
	 */
	public void parserXML(String file)
	{
		xmlParser parser = new xmlParser(this);
		mXMLFile = file;
		parser.setFile(file);
		parser.startParser();
	}
	/**
	 * Prints a single page. The window is scaled by one factor on both axes to fit the printable
	 * area: a 1000x500 window on a 700x500 area gives factors 0.7 and 1.0, so 0.7 is used and the
	 * clip is 700x350.
	 */
	public int print(
		Graphics g,
		PageFormat pf,
		int pi)
		throws PrinterException
		{
		if (pi >= 1)
			return Printable.NO_SUCH_PAGE;
		if( mWinWidth >= mWinHeight )
			pf.setOrientation(PageFormat.LANDSCAPE);
		else
			pf.setOrientation(PageFormat.PORTRAIT);
			
		// 页面的宽和高
		double px = pf.getImageableWidth();
		double py = pf.getImageableHeight();

		Graphics2D g2 = (Graphics2D) g;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		double scalex = px / mWinWidth;
		double scaley = py / mWinHeight;
		double factor = scalex < scaley ? scalex : scaley;
		g2.setClip(0, 0, (int) Math.ceil(mWinWidth * factor), (int) Math.ceil((mWinHeight * factor)));
		g2.scale(factor, factor);

		for( int i = 0; i < mlstElement.size(); i++ ) {
				cElement e = (cElement)mlstElement.get(i);
				// g is the same object as g2, so the offset and scale set above apply to these
				// calls.
				e.drawAll(g);
			}
		return PAGE_EXISTS; // 返回必须要有
		}
	/**
	 * The modal dialog blocks until it is closed. If it is cancelled, the report maps stay
	 * cleared. The chosen day is passed to every element in two forms, yyyyMMdd and yyyy-MM-dd.
	 */
	public void queryReportData(){
		mhReportData.clear();
		mhReportDate.clear();
		repaint();
		winDateChoose dp = new winDateChoose();
		JDialog dlg = new JDialog(mParentDialog);
		dlg.setTitle("设置报表时间");
		dlg.setModal(true);
		dlg.setResizable(false);
		dp.setParentWin(dlg);
		dp.hideTimeSpinner();
		dlg.setSize(new Dimension(230,280));
		dlg.getContentPane().setLayout(new BorderLayout());
		dlg.getContentPane().add(dp);
		dlg.setLocation(mCurrentPosX,mCurrentPosY);
		dlg.show();
		if( !dp.mOkClick )
			return;
		Date date = dp.getDate(); //日期对象
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String dateString = format.format(date);
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
		String dateString2 = format2.format(date);
		for( int i = mlstElement.size() - 1; i >= 0; i-- ) {
			cElement element = (cElement)mlstElement.get(i);
			element.createReportData(dateString, dateString2);
		}
		repaint();
	}
	/**
	 * The loop runs until the thread is stopped, and interruptions are swallowed. Each branch
	 * needs a non-empty list and an elapsed interval. Because each pass sleeps 1 s, an interval of
	 * 500 ticks still toggles only about once a second.
	 */
	public void run()
	{
		while( true ){
			try
			{
				//快闪
				if( (mlstFlashFast.size() > 0 || mlstFlashFast_B.size() > 0)
				&& checkTimeout(mMainView.mFlashFast, m_tmLastUpdate_F) ) {
					m_tmLastUpdate_F = PowerViewUtil.GetTickCount();
					changeFlash(mlstFlashFast,1);	//单个闪烁
					changeFlash(mlstFlashFast_B,2);	//两个闪烁
					mCheckTimeoutFlag = true;
				}
				//中闪
				if( (mlstFlashMid.size() > 0 || mlstFlashMid_B.size() > 0)
				&& checkTimeout(mMainView.mFlashMid, m_tmLastUpdate_M) ) {
					m_tmLastUpdate_M = PowerViewUtil.GetTickCount();
					changeFlash(mlstFlashMid,1);	//单个闪烁
					changeFlash(mlstFlashMid_B,2);	//两个闪烁
					mCheckTimeoutFlag = true;
				}
				//慢闪
				if( (mlstFlashLow.size() > 0 || mlstFlashLow_B.size() > 0)
				&& checkTimeout(mMainView.mFlashLow, m_tmLastUpdate_S) ) {
					m_tmLastUpdate_S = PowerViewUtil.GetTickCount();
					changeFlash(mlstFlashLow,1);	//单个闪烁
					changeFlash(mlstFlashLow_B,2);	//两个闪烁
					mCheckTimeoutFlag = true;
				}
				if( mlstAnimation.size() > 0
				&& checkTimeout(1000 * mRefreshTime, m_tmLastUpdate_N) ) {
					m_tmLastUpdate_N = PowerViewUtil.GetTickCount();
					checkAnimation(mlstAnimation);	//动画
					mCheckTimeoutFlag = true;
				}
				Thread.sleep(1000L);
			}
			catch( InterruptedException e )
			{
			}
			
		}
	}
	/**
	 * Records the step, applies it, and then sets the navigation copy from this window's resulting
	 * scale. If this window ends at scale 1.1, the copy is reset to 1 and then scaled by 0.11.
	 */
	public void setFactor(double d)
	{
		mFactorFlag = true;
		mFactorX = d;
		mFactorY = d;
		changeWinAt();
		if( mNavWin != null ){
			// The copy returns to 1:1, then takes a tenth of this window's scale as its factor.
			mNavWin.setFactor(1.0);
			mNavWin.setFactor(mWinAt.getScaleX() * 0.1);
		}
	}
	public void setNavWin(PowerViewGraph win)
	{
		mNavWin = win;
	}
	public void setNavWinFlag(boolean flag)
	{
		mbNavWinFlag = flag;
	}
	/**
	 * Passes the dialog on to the real-time alarm tables and trend charts. History alarm tables
	 * and real tables do not receive it.
	 */
	public void setParentDialog(JDialog dialog)
	{
		mParentDialog = dialog;
		if( mRAlarmObj != null
		&& mRAlarmObj.lstTable.size() > 0 ) {
			for( int i = 0; i < mRAlarmObj.lstTable.size(); i++ ) {
				cRAlarmtables ralarmunit = (cRAlarmtables)mRAlarmObj.lstTable.get(i);
				if( ralarmunit != null )
					ralarmunit.setParentWin(dialog);
			}
		}
		if( mTrendObj != null
		&& mTrendObj.lstChart.size() > 0 ) {
			for( int i = 0; i < mTrendObj.lstChart.size(); i++ ) {
				cTrendings trendunit = (cTrendings)mTrendObj.lstChart.get(i);
				if( trendunit != null )
					trendunit.setParentWin(dialog);
			}
		}
	}
	public void setParentWin(PowerViewGraph parent)
	{
		mParentWin = parent;
	}
	public void setPath(String path)
	{
		mFilePath = path;
	}
	/**
	 * 0 means no pattern at all. For values above 0xf0, only the flag is set and paint uses a
	 * gradient. For other values, the image is loaded from the server, and any failure leaves
	 * mTexturePaint as it was, with no message.
	 */
	public void setPattern()
	{
		if( mPattern == 0 )
			return;
		mPatternFlag = true;
		if( mPattern > 0xf0 )
			return;

		try {
			ImageIcon imgicon = new ImageIcon(new URL(mMainView.mURL.toString()+"images/dapviewer/pattern/"+mPattern+".gif")); 
			if( imgicon == null )
				return;
			Image img = imgicon.getImage();
			// Only the top-left 8x8 pixels of the loaded image are kept as the tile.
			BufferedImage bi = new BufferedImage(8,8,BufferedImage.TYPE_INT_ARGB);
			Graphics2D big = bi.createGraphics();
			big.drawImage(img,0,0,null);

			// Create texture paint object.

			Rectangle r = new Rectangle(0,0,8,8);
			mTexturePaint = new TexturePaint(bi,r);   // 材质画刷对象
		}
		catch(Exception e) {
		}
	}
	/**
	 * Only the caption attribute is read from the sheet element.
	 */
	public void setSheetAttribute(Attributes attrs)
	{
    	if( attrs != null ) {
        	for( int i = 0; i < attrs.getLength(); i++ ) {
        	    String aName = attrs.getLocalName(i);
        	    if( "".equals(aName) )
        	        aName = attrs.getQName(i);
        	    String value = attrs.getValue(i);
        	    if( value != null ) {
        	        if( aName.equalsIgnoreCase("caption") ) {
        				// The first and last characters are stripped, so 'Main' in quotes becomes
        				// Main. A value shorter than two characters is kept as it is.
        				if( value.length() > 1 )
        					value = value.substring(1,value.length() - 1);
        				mWinTitle = value;
        	        }
        	    }
        	}
    	}
	}
	public void setWinID(int winid)
	{
		mWinID = winid;
	}
	/**
	 * Attributes are applied in document order, so viewwidth and viewheight fall back to the
	 * window size only if range came before them.
	 */
	public void setWindowAttribute(Attributes attrs)
	{
    	if( attrs != null ) {
        	for( int i = 0; i < attrs.getLength(); i++ ) {
        	    String aName = attrs.getLocalName(i);
        	    if( "".equals(aName) )
        	        aName = attrs.getQName(i);
        	    String value = attrs.getValue(i);
        	    if( value != null ) {
        	        if( aName.equalsIgnoreCase("range") ) {
        	        	// range holds two corners. "100,50,900,650" gives origin (100,50) and size
        	        	// 800x600. With fewer than four parts, the method returns and skips every
        	        	// remaining attribute.
        	        	String range[] = value.split(",");
						if( range.length < 4 ) {
							return;
						}
        				mWinOriginX = Integer.parseInt(range[0]);
						mWinOriginY = Integer.parseInt(range[1]);
						mWinWidth = Integer.parseInt(range[2]) - mWinOriginX;
						mWinHeight = Integer.parseInt(range[3]) - mWinOriginY;
        	        }
        	        else if( aName.equalsIgnoreCase("viewwidth") ){
        	            mViewWidth = Integer.parseInt(value);
						if( mViewWidth == 0 )
							mViewWidth = mWinWidth;
        	        }
        	        else if( aName.equalsIgnoreCase("viewheight") ) {
						mViewHeight  = Integer.parseInt(value);
						if( mViewHeight == 0 )
							mViewHeight = mWinHeight;
        	        }
					else if( aName.equalsIgnoreCase("backcolor") ) {
						mBackColor = PowerViewUtil.getColor(value);
        	        }
        	        else if( aName.equalsIgnoreCase("wintype") ) {
        				mWinType  = Integer.parseInt(value);
        	        }
        	        else if( aName.equalsIgnoreCase("winrefresh") ) {
        				mRefreshTime  = Integer.parseInt(value);
        	        }
        	        else if( aName.equalsIgnoreCase("caption") ) {
        				mWinTitle = value;
        	        }
        	        else if( aName.equalsIgnoreCase("borderstyle") ) {
        				mBorderType  = Integer.parseInt(value);
					}
					else if( aName.equalsIgnoreCase("pattern") ) {
        				// setPattern runs right away and builds a URL from mMainView.mURL.
        				mPattern  = Integer.parseInt(value);
						setPattern();
        	        }
					else if( aName.equalsIgnoreCase("enzoom") ) {
						int flag = Integer.parseInt(value);
						if( flag == 1 )
        	        		mScaleFlag = true;
        	        	else
        	        		mScaleFlag = false;
					}
					else if( aName.equalsIgnoreCase("picture") ) {
        				// Keeps the text after the last backslash, puts mFilePath in front and
        				// drops the final character before loading the result as a URL. Load
        				// errors are printed and leave mBackImg unchanged.
        				String file[] = value.split("\\\\");
        				mBackpic = mFilePath + file[file.length - 1];
						mBackpic = mBackpic.substring(0,mBackpic.length()-1);
						if( mBackpic != null && mBackpic.length() > 0 ) {
	 						try {
								mBackImg = new ImageIcon(new URL(mBackpic));
	 						}
	 						catch( Exception e ) {
								System.out.println("Load back pic errot" + e);
							}
	 					}
					}
        	    }
        	}
    	}
	}
	public void updateGraph()
	{
		// The four timestamps are set before the thread starts, so each kind of update first waits
		// a full interval. With mRefreshTime 0, no flashing or animation runs.
		if( mRefreshTime != 0 ){
			m_tmLastUpdate_F = PowerViewUtil.GetTickCount();
			m_tmLastUpdate_M = PowerViewUtil.GetTickCount();
			m_tmLastUpdate_S = PowerViewUtil.GetTickCount();
			m_tmLastUpdate_N = PowerViewUtil.GetTickCount();
			update_thread.start();
		}
	}
    /**
     * Tracks the root and the current node of the element tree while SAX walks the file. bFlag
     * marks that the walk is inside a trend, monitor, alarm or table block, where shape tags do
     * not become shapes.
     */
    class xmlParser {
        cElement	mRootElement = null;
        cElement	mCurrentElement;
        cElement	mParentElement;
        boolean		bFlag;
        InputStream mFile;
        PowerViewGraph mGraphWin;

        public xmlParser(PowerViewGraph graph) {
        	mGraphWin = graph;
        	bFlag = false;
        }

        /**
         * If the URL cannot be opened, mFile stays null, the error is printed and the parse fails.
         */
        public void setFile(String fileName) {
			try {
				mFile = new URL(fileName).openStream();
			} catch (Exception e) {
				System.out.println("Open " + fileName + " error " + e);
			}
        }

        public void startParser() {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // 禁止加载外部实体
            try {
                // If the parser rejects one of these features, the rest of this block is skipped
                // and parsing goes on with the factory as it is.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (Exception e) {
            }
            try {
                SAXParser parser = factory.newSAXParser();
                DefaultHandler handler = new DefaultHandler() { // 事件处理
                	// bPoint means point text is being collected, and bReport means text tags are
                	// inside a reportunit and become report shapes.
                	boolean bLink;
                	boolean bPoint = false;
                	boolean bText = false;
                	boolean bReport = false;
                	StringBuffer pointData = new StringBuffer();
                    // SAX may deliver the point text in several chunks, so it is gathered here
                    // until the points end tag.
                    public void characters(char[] ch, int start, int length)
                            throws SAXException {
						if( bPoint ){
							for( int i = start; i < start + length; i++ )
								pointData.append(ch[i]);
							return;
						}
                    }
                    public void endElement(String namespaceURI, String sName,
                            String qName) throws SAXException {
                        // At this end tag, the current node is the points node itself, so the
                        // collected text goes to its parent.
                        if( qName.equalsIgnoreCase("points") ) {
							if( pointData.length() != 0 ) {
								xmlParser.this.mCurrentElement.mParent.setAttributeValue(
                                   "points",pointData.toString());
								bPoint = false;
								pointData.setLength(0);
							}
                        }
                        else if( qName.equalsIgnoreCase("reportunit") ) {
							bReport = false;
                        }
                        else if( qName.equalsIgnoreCase("Curve")
                        || qName.equalsIgnoreCase("Monitor")
                        || qName.equalsIgnoreCase("EventTable")
                        || qName.equalsIgnoreCase("SOECOS")
                        || qName.equalsIgnoreCase("LIMITALARM")
                        || qName.equalsIgnoreCase("TABLEVIEW"))
	                        bFlag = false;
                        // Elements are collected at their end tag, once their children are
                        // attached. Only basic elements sitting directly under sheet go into
                        // mlstElement; everything nested deeper is drawn through its parent.
                        // The root has no parent.
                        cElement parent = xmlParser.this.mCurrentElement.getParent();
                        if( parent != null && parent.mElementName.equalsIgnoreCase("sheet") ) {
                            if( xmlParser.this.mCurrentElement.mBasicElement ) {
								mlstElement.add(xmlParser.this.mCurrentElement);	//sheet下的基本图元
                            }
                        }
                        // Moves back up one level. Every start tag pushed a node, so every end tag
                        // pops one.
                        xmlParser.this.mCurrentElement = parent;
                    }

                    // Every tag, including vg, sheet, points and reportunit, creates a node. Shape
                    // tags create a shape subclass only outside complex blocks and otherwise stay
                    // plain cElement nodes.
                    public void startElement(String uri, String lName,
                        String qName, Attributes attrs) throws SAXException {
                        String eName = lName; // element name
                        if ("".equals(eName))
                            eName = qName; // not namespace-aware
                        cElement newElement = new cElement(); // 新的图元
                        if( eName.equalsIgnoreCase("vg") ) {	//窗口属性
                        	mGraphWin.setWindowAttribute(attrs);
                        }
						else if( eName.equalsIgnoreCase("sheet") ) {
							mGraphWin.setSheetAttribute(attrs);
						}
                        else if( eName.equals("circle") ) {
                            if( bFlag != true )
                                newElement = new cShapeEllipse();
                        }
                        else if( eName.equals("rect") ) {
                            if( bFlag != true )
                                newElement = new cShapeRect();
                        }
                        else if( eName.equals("arc") ) {
                            if( bFlag != true )
                                newElement = new cShapeArc();
                        }
                        else if( eName.equals("line") || eName.equals("linkline") ) { 
                            if( bFlag != true )
								newElement = new cShapeLine();
                        }
                        else if( eName.equals("text") ) {
                            if( bFlag != true ){
								if(!bReport){
									newElement = new cShapeText();
									((cShapeText)newElement).setTextAttribute(attrs);
									bText = true;
								}
								else {
									newElement = new cShapeReport();
									newElement.mReportElement = true;
									((cShapeReport)newElement).setTextAttribute(attrs);
								}
                            }
                        }
                        else if( eName.equalsIgnoreCase("reportunit") ) {
							if( bFlag != true ) {
								bReport = true;
							}
                        }
                        else if( eName.equals("points") ) { 
							if( bFlag != true ) {
								bPoint = true;
							}
                        }
                        else if( eName.equalsIgnoreCase("curve")){
							bFlag = true;	//其子节点不作为基本图元
							mGraphWin.mTrendObj = new PowerViewTrends(mMainView);
							newElement.setBasicElemet(false);
                        }
                        else if( eName.equalsIgnoreCase("Monitor")){
							bFlag = true;
                        	PowerViewMonitor curve = new PowerViewMonitor();
                        	curve.setWinPos(mGraphWin.mWinOriginX, mGraphWin.mWinOriginY);
                        	curve.setAttribute(attrs);
							curve.setMainView(mMainView);
                        	mGraphWin.mlstMonitorCurve.add(curve);
							newElement.setBasicElemet(false);
                        }
                        else if( eName.equalsIgnoreCase("EventTable") ) {
							bFlag = true;
							// A later EventTable or TableView block replaces the object made by an
							// earlier one. SOECOS and LimitAlarm blocks share a single
							// PowerViewRAlarms.
							mGraphWin.mHAlarmObj = new PowerViewHAlarms(mMainView);
							newElement.setBasicElemet(false);
                        }
                        else if( eName.equalsIgnoreCase("SOECOS")
                        || eName.equalsIgnoreCase("LimitAlarm") ){
							bFlag = true;
							if( mGraphWin.mRAlarmObj == null )
								mGraphWin.mRAlarmObj = new PowerViewRAlarms(mMainView);
							newElement.setBasicElemet(false);
                        }
                        else if( eName.equalsIgnoreCase("TableView") ) {
							bFlag = true;
							mGraphWin.mTableObj = new PowerViewTables(mMainView);
							newElement.setBasicElemet(false);
                        }

                        // Each node gets the window origin, database, parent window, server URL
                        // and file path before setAttribute, so attribute handling can use them.
                        newElement.setWinPos(mGraphWin.mWinOriginX, mGraphWin.mWinOriginY);
                        newElement.setRealDB(mMainView.mDB);
                        newElement.setParentWin(mGraphWin);
                        newElement.setURL(mMainView.mSystemURL.toString());	//服务器地址
                        newElement.setFilePath(mGraphWin.mFilePath);
                        newElement.setAttribute(eName,attrs);
                        // The first tag becomes the root and has no parent. Later tags are
                        // attached to the current node.
                        if (mRootElement == null) {
                            mRootElement = newElement;
                        }
                        else {
                            mCurrentElement.addShape(newElement);	//添加子图元
                        }
                        mCurrentElement = newElement;
                    }
                };
                // Reads from the stream opened in setFile. A failure is printed, and the partly
                // built tree and window fields are kept.
                parser.parse(mFile, handler);
            } catch (Exception e) {
                System.out.println("Parse graph error " + e);
            }
        }
    }
}
