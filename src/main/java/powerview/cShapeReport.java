package powerview;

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

	public void createReportData(String date, String date2) {
		String value = null;
		if( mPoint != null && mReport.length() > 0 )
			value = mParentWin.mMainView.mMysqlDB.getReportValue(date, mPoint, mReport);
		mText = value == null ? "" : value;
	}
}
