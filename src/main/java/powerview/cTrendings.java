/*
 * Trend panel that keeps a list of Float samples and draws them as one green polyline. Attributes
 * are read first, then setMainView loads today's stored values for every type but 0. For type 0
 * the Swing timer calls sample, which appends the point's current value, trims the list to
 * mMaxCount and repaints; Start and Stop only switch that timer.
 */
package powerview;

import java.awt.Color;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.xml.sax.Attributes;

/** 趋势曲线：type 0 每个刷新周期采一次实时值，其他类型显示当天的历史值；在 min..max 间画出 */
class cTrendings extends JPanel {
	PowerView	mMainView;
	JDialog		mParentWin;
	int			mWinOriginX, mWinOriginY;
	String		mPoint = "";
	int			mType = 0;
	float		mMin = 0;
	float		mMax = 100;
	int			mMaxCount = 200;				//最多保留的采样数
	Vector		mlstValue = new Vector();
	Timer		mTimer = new Timer(1000, e -> sample());

	public void setWinPos(int x, int y) {
		mWinOriginX = x;
		mWinOriginY = y;
	}

	public void setAttribute(Attributes attrs) {
		// Uses the window origin from setWinPos, so that must be set first.
		PowerViewXML.setRange(this, attrs, mWinOriginX, mWinOriginY);
		mPoint = PowerViewXML.getValue(attrs, "point", "");
		mType = Integer.parseInt(PowerViewXML.getValue(attrs, "type", "0"));
		mMin = Float.parseFloat(PowerViewXML.getValue(attrs, "min", "0"));
		mMax = Float.parseFloat(PowerViewXML.getValue(attrs, "max", "100"));
		setBackground(Color.black);
		setBorder(BorderFactory.createTitledBorder(null, mPoint, 0, 0, null, Color.white));
	}

	/** 历史曲线在知道数据库时读出当天的历史值 */
	public void setMainView(PowerView main) {
		mMainView = main;
		// Depends on mType, so setAttribute has to run before this.
		if( mType != 0 )
			mlstValue = main.mMysqlDB.getHistory(new SimpleDateFormat("yyyyMMdd").format(new Date()), mPoint);
	}

	public void setRefreshTime(int seconds) {
		// Zero or negative seconds fall back to one second.
		mTimer.setDelay(Math.max(seconds, 1) * 1000);
	}

	public int getType() {
		return mType;
	}

	public void setParentWin(JDialog dialog) {
		mParentWin = dialog;
	}

	public void Start() {
		mTimer.start();
	}

	public void Stop() {
		mTimer.stop();
	}

	void sample() {
		StringBuffer value = mMainView.mDB.GetValueNoTrans(mPoint);
		try {
			// A null or non-numeric reading throws and is skipped without a repaint; when the list
			// reaches 201 entries the oldest sample is dropped.
			mlstValue.add(Float.valueOf(value.toString()));
			if( mlstValue.size() > mMaxCount )
				mlstValue.remove(0);
		}
		catch( Exception e ) {
			return;
		}
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int w = getWidth() - 10, h = getHeight() - 25, n = mlstValue.size();
		int xs[] = new int[n], ys[] = new int[n];
		for( int i = 0; i < n; i++ ) {
			float v = ((Float)mlstValue.get(i)).floatValue();
			xs[i] = 5 + (n == 1 ? 0 : i * w / (n - 1));
			// Maps mMin..mMax onto h pixels below a 20 pixel top margin: with min 0, max 100, h
			// 175 and v 35.2, y = 20 + 175 - 61 = 134; values outside the range land outside the
			// band.
			ys[i] = 20 + h - (int)((v - mMin) / (mMax - mMin) * h);
		}
		g.setColor(Color.green);
		g.drawPolyline(xs, ys, n);
	}
}
