/*
 * Ellipse element filling the range bounds.
 */
package powerview;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/** 圆(椭圆)图元 */
class cShapeEllipse extends cElement {
	public Shape getShape() {
		return new Ellipse2D.Double(mX1, mY1, mX2 - mX1, mY2 - mY1);
	}
}
