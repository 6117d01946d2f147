/*
 * A read-only table of events for the given kinds. `Start` clears it and loads the newest `mRows`
 * events from the history database, newest at the top; `cells` chooses which event columns are
 * shown, and the real-time subclass overrides it.
 */
package powerview;

import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** 历史事件表：Start 时读出所列类别最新的事件 */
class cHAlarmtables extends JScrollPane {
	PowerView			mMainView;
	String				mKinds[];
	int					mRows;
	DefaultTableModel	mModel;

	public cHAlarmtables(PowerView main, String kinds[], int rows, String columns[]) {
		mMainView = main;
		mKinds = kinds;
		mRows = rows;
		mModel = new DefaultTableModel(columns, 0);
		JTable table = new JTable(mModel);
		// Removing the default editor makes cells impossible to edit.
		table.setDefaultEditor(Object.class, null);
		setViewportView(table);
	}

	public void Start() {
		mModel.setRowCount(0);
		// After id 0 means all events; at most `mRows` are read, newest first.
		Vector rows = mMainView.mMysqlDB.getEvents(mKinds, 0, mRows);
		for( int i = 0; i < rows.size(); i++ )
			mModel.addRow(cells((String[])rows.get(i)));
	}

	/** 事件行(id, time, kind, type, level, content)中显示的列 */
	Object[] cells(String row[]) {
		// Time, level and content.
		return new Object[] { row[1], row[4], row[5] };
	}
}
