/*
 * Turns each EventTable tag in a graph file into a history event table sized by its range. The
 * kind attribute picks the event category (SYS if absent), and rows defaults to 20; the columns
 * shown are time, level and description.
 */
package powerview;

import org.xml.sax.Attributes;

/** 画面中的历史事件表(EventTable)：kind 类别的事件，默认 SYS */
class PowerViewHAlarms extends PowerViewXML {

	public PowerViewHAlarms(PowerView main) {
		super(main);
	}

	void addUnit(String tag, Attributes attrs) {
		// Any other tag is ignored, so this parser can read the same file as the other unit
		// parsers.
		if( !tag.equalsIgnoreCase("EventTable") )
			return;
		cHAlarmtables table = new cHAlarmtables(mMainView,
				new String[] { getValue(attrs, "kind", "SYS") },
				Integer.parseInt(getValue(attrs, "rows", "20")),
				new String[] { DAPUI.REPORT_TIME, "级别", DAPUI.ALARM_ACK_DESCRIPTION });
		// Bounds come from the tag's range, shifted by the origin read from the root tag.
		setRange(table, attrs, mWinOriginX, mWinOriginY);
		lstTable.add(table);
	}
}
