/*
 * Polyline element whose path is built from the points attribute, shifted by the window origin. It
 * always draws as a line in the state colour, never filled.
 */
package powerview;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Path2D;

/** 折线图元(line、linkline)：points 为 "x,y x,y ..." */
class cShapeLine extends cElement {
	/**
	 * Null until a points attribute is read; the element then draws nothing and hit tests only its
	 * children.
	 */
	Path2D.Double mPath;

	public void setAttributeValue(String name, String value) {
		super.setAttributeValue(name, value);
		if( !name.equalsIgnoreCase("points") )
			return;
		mPath = new Path2D.Double();
		// Points are separated by whitespace, and each one is "x,y". E.g. "110,220 150,220" with
		// origin (100,200) goes from (10,20) to (50,20).
		String points[] = value.trim().split("\\s+");
		for( int i = 0; i < points.length; i++ ) {
			String xy[] = points[i].split(",");
			double x = Double.parseDouble(xy[0]) - mWinOriginX;
			double y = Double.parseDouble(xy[1]) - mWinOriginY;
			if( i == 0 )
				mPath.moveTo(x, y);
			else
				mPath.lineTo(x, y);
		}
	}

	public Shape getShape() {
		return mPath;
	}

	/** 线无填充：状态颜色作为线色 */
	public void draw(Graphics2D g2) {
		if( mPath == null )
			return;
		// The state colour from `showValue` sits in `mFillColor`, so it is used as the line colour
		// when present.
		g2.setColor(mFillColor != null ? mFillColor : mLineColor);
		g2.setStroke(new BasicStroke(mLineWidth));
		g2.draw(mPath);
	}
}
