/*
 * A circular gradient paint from a centre colour to a background colour. It builds a
 * `RadialGradientPaint` once and forwards context creation and transparency to it.
 */
package powerview;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/** 圆形渐变：从中心的 pointColor 到半径处的 backgroundColor，由 JDK 的径向渐变画出 */
class RoundGradientPaint implements Paint {
	RadialGradientPaint mPaint;

	public RoundGradientPaint(double x, double y, Color pointColor, Point2D radius,
			Color backgroundColor) {
		// The radius is the length of the radius vector, e.g. (3,4) gives 5, and is kept at least
		// 1 because `RadialGradientPaint` rejects a radius of 0 or less. With stops 0 and 1 and
		// the default no-cycle mode, points beyond the radius take the background colour.
		mPaint = new RadialGradientPaint(new Point2D.Double(x, y),
				(float)Math.max(1, radius.distance(0, 0)), new float[] { 0f, 1f },
				new Color[] { pointColor, backgroundColor });
	}

	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds,
			Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		return mPaint.createContext(cm, deviceBounds, userBounds, xform, hints);
	}

	public int getTransparency() {
		return mPaint.getTransparency();
	}
}
