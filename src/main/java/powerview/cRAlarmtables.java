/*
 * A real-time alarm table: the inherited `Start` loads the newest events, and `addAlarm`, called
 * from the alarm thread, puts each new event of its kinds at the top. It shows only the time and
 * the content.
 */
package powerview;

import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** 实时告警表：打开时显示最新的事件，告警线程送来的本类别新事件加在最上面 */
class cRAlarmtables extends cHAlarmtables {
	String		mFilePath;
	int			mRefreshTime;
	int			mWinID;
	JDialog		mParentWin;

	public cRAlarmtables(PowerView main, String kinds[], int rows) {
		super(main, kinds, rows, new String[] { DAPUI.REPORT_TIME, DAPUI.ALARM_ACK_DESCRIPTION });
	}

	Object[] cells(String row[]) {
		return new Object[] { row[1], row[5] };
	}

	public void addAlarm(String row[]) {
		// Column 2 of an event row is its kind; other kinds are ignored.
		if( !Arrays.asList(mKinds).contains(row[2]) )
			return;
		// The row is added on the Swing event thread, because this is called from the alarm
		// thread.
		SwingUtilities.invokeLater(() -> {
			mModel.insertRow(0, cells(row));
			// The table keeps `mRows` rows: with 20 rows, a 21st new event drops the bottom,
			// oldest row.
			if( mModel.getRowCount() > mRows )
				mModel.setRowCount(mRows);
		});
	}

	public void setPath(String path) {
		mFilePath = path;
	}

	public void setRefreshTime(int time) {
		mRefreshTime = time;
	}

	public void setWinID(int id) {
		mWinID = id;
	}

	public void setParentWin(JDialog dialog) {
		mParentWin = dialog;
	}
}
