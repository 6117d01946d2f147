/*
 * Turns SOECOS and LimitAlarm tags in a graph file into real-time alarm tables. SOECOS shows the
 * SOE and COS kinds, and LimitAlarm shows LIMIT; rows defaults to 20.
 */
package powerview;

import org.xml.sax.Attributes;

/** 画面中的实时告警表：SOECOS 显示 SOE 和 COS，LimitAlarm 显示越限 */
class PowerViewRAlarms extends PowerViewXML {

	public PowerViewRAlarms(PowerView main) {
		super(main);
	}

	void addUnit(String tag, Attributes attrs) {
		String kinds[];
		// Tag names match case-insensitively; any other tag produces no table.
		if( tag.equalsIgnoreCase("SOECOS") )
			kinds = new String[] { "SOE", "COS" };
		else if( tag.equalsIgnoreCase("LimitAlarm") )
			kinds = new String[] { "LIMIT" };
		else
			return;
		cRAlarmtables table = new cRAlarmtables(mMainView, kinds,
				Integer.parseInt(getValue(attrs, "rows", "20")));
		setRange(table, attrs, mWinOriginX, mWinOriginY);
		lstTable.add(table);
	}
}
