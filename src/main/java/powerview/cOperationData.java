/*
 * One operation of a graph element, built from the attribute map of an operation child node. It
 * parses the operation type, the comma-separated para list, the login and monitor flags, the
 * required level and the click mode; the click position is set later with `setTagLocation`.
 */
package powerview;

import java.util.HashMap;
import java.util.Vector;

/** 图元的一个操作：name、type(1 遥控 2 软压板 3 升降 4 定值组)、para 点表、登录和监护要求 */
class cOperationData {
	public	String		mName = "";
	public	int			mType = 0;
	public	Vector		mlstPara = new Vector();
	public	boolean		mLoginFlag = false;
	public	boolean		mMonitorFlag = false;
	public	int			mOPLevel = 0;
	public	boolean		mLeftMouse_SClick = false;		//左键单击
	public	boolean		mLeftMouse_DClick = false;		//左键双击
	public	int			mTagX, mTagY;					//点击位置

	public cOperationData(HashMap attrs) {
		mName = value(attrs, "name");
		mType = Integer.parseInt(value(attrs, "type", "0"));
		// A missing para gives "" and so an empty list; blank entries are dropped, so "A, B,,C"
		// gives [A, B, C].
		String para[] = value(attrs, "para").split(",");
		for( int i = 0; i < para.length; i++ ) {
			if( para[i].trim().length() > 0 )
				mlstPara.add(para[i].trim());
		}
		mLoginFlag = value(attrs, "login").equals("1");
		mMonitorFlag = value(attrs, "monitor").equals("1");
		mOPLevel = Integer.parseInt(value(attrs, "oplevel", "0"));
		String click = value(attrs, "click");
		// click 1 means single click and 2 means double click; any other value sets neither.
		mLeftMouse_SClick = click.equals("1");
		mLeftMouse_DClick = click.equals("2");
	}

	/**
	 * A present value is trimmed; otherwise the first extra argument is used, or "" if none is
	 * given.
	 */
	static String value(HashMap attrs, String name, String... otherwise) {
		String value = (String)attrs.get(name);
		if( value != null )
			return value.trim();
		return otherwise.length > 0 ? otherwise[0] : "";
	}

	public void setTagLocation(int x, int y) {
		mTagX = x;
		mTagY = y;
	}
}
