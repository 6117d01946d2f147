/*
 * Arc element whose start and extent angles, 0 and 90 by default, come from its start and extent
 * attributes.
 */
package powerview;

import java.awt.Shape;
import java.awt.geom.Arc2D;

/** 圆弧图元：start 起始角，extent 角度 */
class cShapeArc extends cElement {
	double mStart = 0;
	double mExtent = 90;

	public void setAttributeValue(String name, String value) {
		super.setAttributeValue(name, value);
		// The base class has already recorded the value; here only the angles are parsed.
		if( name.equalsIgnoreCase("start") )
			mStart = Double.parseDouble(value.trim());
		else if( name.equalsIgnoreCase("extent") )
			mExtent = Double.parseDouble(value.trim());
	}

	/**
	 * Angles are in degrees, counter-clockwise from 3 o'clock; OPEN gives an arc without chords to
	 * the centre.
	 */
	public Shape getShape() {
		return new Arc2D.Double(mX1, mY1, mX2 - mX1, mY2 - mY1, mStart, mExtent, Arc2D.OPEN);
	}
}
