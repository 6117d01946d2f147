/*
 * Turns each TableView tag in a graph file into a real-time point table placed by its range.
 */
package powerview;

import org.xml.sax.Attributes;

/** 画面中的实时表格(TableView) */
class PowerViewTables extends PowerViewXML {

	public PowerViewTables(PowerView main) {
		super(main);
	}

	void addUnit(String tag, Attributes attrs) {
		if( !tag.equalsIgnoreCase("TableView") )
			return;
		// The points attribute is a comma-separated list of point names; one table row is made per
		// entry.
		cRealtables table = new cRealtables(mMainView, getValue(attrs, "points", "").split(","));
		setRange(table, attrs, mWinOriginX, mWinOriginY);
		lstTable.add(table);
	}
}
