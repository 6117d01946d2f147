/*
 * Rectangle element filling the range bounds.
 */
package powerview;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/** 矩形图元 */
class cShapeRect extends cElement {
	public Shape getShape() {
		return new Rectangle2D.Double(mX1, mY1, mX2 - mX1, mY2 - mY1);
	}
}
