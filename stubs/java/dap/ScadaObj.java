/*
 * Stand-in for the DAP server's remote-control API. A select (mode 0) is kept per point and
 * action; an execute (mode 1) needs that select, no older than the timeout, unless direct; a
 * cancel (mode 2) needs it too. An execute writes into the point that "point.target" names:
 * the action, the fixed value after a colon (DAP.PSD2:1) or a step (DAP.TAP1:+1).
 */
package dap;

import java.util.HashMap;

public class ScadaObj {
	/** The point is not known to the server. */
	public static final int ERR_POINT = 1;
	/** No select of that point and action. */
	public static final int ERR_NOSELECT = 2;
	/** The select is older than the timeout. */
	public static final int ERR_TIMEOUT = 3;

	RealDB mDB;
	HashMap<String, Long> mSelects = new HashMap<String, Long>();
	int mErrorCode;

	public ScadaObj(RealDB db) {
		mDB = db;
	}

	public int GetCmdErrorCode() {
		return mErrorCode;
	}

	public synchronized boolean RemoteCtrl(String point, int cmdType, boolean direct,
			boolean unused, char mode, int action, int timeout) {
		if( mDB.GetValueNoTrans(point) == null )
			return refuse(ERR_POINT);
		String key = point + "/" + action;
		long now = System.currentTimeMillis();
		if( mode == '\0' ) {
			mSelects.put(key, now);
			return true;
		}
		if( !direct ) {
			Long selected = mSelects.remove(key);
			if( selected == null )
				return refuse(ERR_NOSELECT);
			if( now - selected > timeout )
				return refuse(ERR_TIMEOUT);
		}
		if( mode == '\u0001' )
			execute(point, action);
		return true;
	}

	boolean refuse(int code) {
		mErrorCode = code;
		return false;
	}

	void execute(String point, int action) {
		StringBuffer target = mDB.GetValueNoTrans(point + ".target");
		if( target == null )
			return;
		String[] part = target.toString().split(":");
		String value = String.valueOf(action);
		if( part.length > 1 && (part[1].startsWith("+") || part[1].startsWith("-")) ) {
			StringBuffer old = mDB.GetValueNoTrans(part[0]);
			float step = Float.parseFloat(part[1]);
			value = String.valueOf((int)((old == null ? 0 : Float.parseFloat(old.toString())) + step));
		}
		else if( part.length > 1 )
			value = part[1];
		mDB.SetValue(part[0], value);
	}
}
