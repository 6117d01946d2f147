/*
 * Turns each Curve tag in a graph file into a trend curve at the window origin, configured from
 * the tag's attributes.
 */
package powerview;

import java.util.Vector;

import org.xml.sax.Attributes;

/** 画面中的趋势曲线(Curve) */
class PowerViewTrends extends PowerViewXML {
	/**
	 * The base class initialises `lstTable` first, so `lstChart` is the same list under another
	 * name, not a copy.
	 */
	public	Vector	lstChart = lstTable;

	public PowerViewTrends(PowerView main) {
		super(main);
	}

	void addUnit(String tag, Attributes attrs) {
		if( !tag.equalsIgnoreCase("Curve") )
			return;
		cTrendings curve = new cTrendings();
		curve.setWinPos(mWinOriginX, mWinOriginY);
		curve.setAttribute(attrs);
		curve.setMainView(mMainView);
		lstChart.add(curve);
	}
}
