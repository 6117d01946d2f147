/*
 * Ties a text element to the report query: createReportData looks up a day's value for the point
 * and stores it, with the date, in the parent window's maps, and draw reads it back from there, so
 * a value shows only after createReportData has run.
 */
package powerview;

import java.awt.Graphics2D;

import org.xml.sax.Attributes;

/** 报表单元：point 点的某日 max、min、avg、sum 或某时(0..23)的值 */
class cShapeReport extends cShapeText {
	String	mReport = "";

	public void setTextAttribute(Attributes attrs) {
		super.setTextAttribute(attrs);
		for( int i = 0; i < attrs.getLength(); i++ ) {
			if( attrs.getQName(i).equalsIgnoreCase("point") )
				mPoint = attrs.getValue(i).trim();
			else if( attrs.getQName(i).equalsIgnoreCase("report") )
				mReport = attrs.getValue(i).trim();
		}
	}

	/** 值和日期(yyyy-MM-dd)记入画面的 mhReportData、mhReportDate */
	public void createReportData(String date, String date2) {
		String value = null;
		// Without a point or a report name no query is made; a null result leaves any earlier
		// value for this cell in place, while the date is always replaced.
		if( mPoint != null && mReport.length() > 0 )
			value = mParentWin.mMainView.mMysqlDB.getReportValue(date, mPoint, mReport);
		if( value != null )
			mParentWin.mhReportData.put(this, value);
		mParentWin.mhReportDate.put(this, date2);
	}

	/** 显示画面 mhReportData 中本单元的值，未设置报表时间时为空 */
	public void draw(Graphics2D g2) {
		Object value = mParentWin.mhReportData.get(this);
		mText = value == null ? "" : value.toString();
		super.draw(g2);
	}
}
