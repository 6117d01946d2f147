/*
 * SAX handler base for the unit parsers of a graph file. `parserXML` streams the file from a URL
 * into `startElement`. A vg tag with a range sets the window origin, and every other tag goes to
 * the subclass's `addUnit`, which may append a component to `lstTable`. The vg tag must come
 * before the units, because `setRange` subtracts whatever origin is current when each unit is
 * read.
 */
package powerview;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.swing.JComponent;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** 画面文件中曲线、表格、告警标签的解析：子类把自己的标签变成组件放入列表 */
abstract class PowerViewXML extends DefaultHandler {
	PowerView	mMainView;
	/**
	 * Origin of the graph window in file coordinates, taken from the first two range numbers of
	 * the vg tag.
	 */
	int			mWinOriginX, mWinOriginY;		//窗口原点
	/**
	 * Components built by `addUnit`, in document order.
	 */
	public	Vector	lstTable = new Vector();

	public PowerViewXML(PowerView main) {
		mMainView = main;
	}

	public void parserXML(String file) {
		try( InputStream in = new URL(file).openStream() ) {
			// On a read or parse error the message is printed; units added before the error stay
			// in `lstTable`.
			SAXParserFactory.newInstance().newSAXParser().parse(in, this);
		}
		catch( Exception e ) {
			System.out.println("Parse " + file + " error " + e);
		}
	}

	public void startElement(String uri, String lName, String qName, Attributes attrs) {
		if( qName.equalsIgnoreCase("vg") && attrs.getValue("range") != null ) {
			String range[] = attrs.getValue("range").split(",");
			mWinOriginX = Integer.parseInt(range[0].trim());
			mWinOriginY = Integer.parseInt(range[1].trim());
		}
		else
			addUnit(qName, attrs);
	}

	/** 本类的标签做成组件 */
	abstract void addUnit(String tag, Attributes attrs);

	/** 组件放在 range 处，减去窗口原点 */
	static void setRange(JComponent unit, Attributes attrs, int originX, int originY) {
		// Range is "x1,y1,x2,y2" in file coordinates. E.g. "110,220,150,260" with origin (100,200)
		// gives bounds (10,20) with size 40x40.
		String range[] = attrs.getValue("range").split(",");
		int x1 = Integer.parseInt(range[0].trim()) - originX;
		int y1 = Integer.parseInt(range[1].trim()) - originY;
		unit.setBounds(x1, y1, Integer.parseInt(range[2].trim()) - originX - x1,
				Integer.parseInt(range[3].trim()) - originY - y1);
	}

	static String getValue(Attributes attrs, String name, String otherwise) {
		String value = attrs.getValue(name);
		// A present value is trimmed; an absent one gives the default.
		return value == null ? otherwise : value.trim();
	}
}
