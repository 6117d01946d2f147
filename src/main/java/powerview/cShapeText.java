/*
 * Draws a text element: an optional filled rectangle over the element's bounds, then its text in
 * the set colour and size, centred vertically; showValue swaps the text when a live value arrives.
 */
package powerview;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.xml.sax.Attributes;

/** 文字图元：text 文字，color 颜色，size 字号；有 point 时显示实时值 */
class cShapeText extends cElement {
	String	mText = "";
	Color	mTextColor = Color.black;
	int		mSize = 12;

	public void setTextAttribute(Attributes attrs) {
		for( int i = 0; i < attrs.getLength(); i++ ) {
			String name = attrs.getQName(i);
			String value = attrs.getValue(i);
			if( name.equalsIgnoreCase("text") )
				mText = value;
			else if( name.equalsIgnoreCase("color") )
				mTextColor = PowerViewUtil.getColor(value);
			else if( name.equalsIgnoreCase("size") )
				mSize = Integer.parseInt(value.trim());
		}
	}

	public Shape getShape() {
		return new Rectangle2D.Double(mX1, mY1, mX2 - mX1, mY2 - mY1);
	}

	public void draw(Graphics2D g2) {
		if( mFillColor != null ) {
			g2.setColor(mFillColor);
			g2.fill(getShape());
		}
		g2.setColor(mTextColor);
		g2.setFont(new Font(DAPUI.FONT_NAME, Font.PLAIN, mSize));
		FontMetrics fm = g2.getFontMetrics();
		// Baseline for vertical centring: a box 20 high with ascent 11 and descent 3 gives mY1 +
		// (20 + 11 - 3) / 2 = mY1 + 14.
		g2.drawString(mText, mX1, mY1 + (mY2 - mY1 + fm.getAscent() - fm.getDescent()) / 2);
	}

	void showValue(String value) {
		mText = value;
	}
}
