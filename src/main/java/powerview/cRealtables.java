/*
 * A table of points showing description, value and quality. Descriptions come from the history
 * database once, when the table is built. A Swing timer then reads value and quality from the
 * real-time server between `Start` and `Stop`.
 */
package powerview;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

/** 实时表格：各点的描述(历史库)、值和品质(实时库)，Start 到 Stop 间按刷新时间更新 */
class cRealtables extends JScrollPane {
	PowerView			mMainView;
	String				mPoints[];
	DefaultTableModel	mModel = new DefaultTableModel(
			new String[] { DAPUI.MANUAL_COMMENT, DAPUI.MANUAL_VALUE, DAPUI.MANUAL_QUALITY }, 0);
	/**
	 * Every 1000 ms by default; a Swing timer fires on the event thread, so the model is updated
	 * there.
	 */
	Timer				mTimer = new Timer(1000, e -> refresh());

	public cRealtables(PowerView main, String points[]) {
		mMainView = main;
		mPoints = points;
		for( int i = 0; i < points.length; i++ ) {
			// Names are trimmed in the passed array itself; one row is added per name, in order.
			mPoints[i] = points[i].trim();
			mModel.addRow(new Object[] { main.mMysqlDB.getPointDescription(mPoints[i]), "", "" });
		}
		JTable table = new JTable(mModel);
		table.setDefaultEditor(Object.class, null);
		setViewportView(table);
	}

	public void setRefreshTime(int seconds) {
		// Seconds, at least 1: 0 or less gives 1000 ms.
		mTimer.setDelay(Math.max(seconds, 1) * 1000);
	}

	public void Start() {
		// Refreshing first fills the table without waiting for the first tick.
		refresh();
		mTimer.start();
	}

	public void Stop() {
		mTimer.stop();
	}

	/** 服务器不认识的点值和品质为空 */
	void refresh() {
		for( int i = 0; i < mPoints.length; i++ ) {
			StringBuffer value = mMainView.mDB.GetValueNoTrans(mPoints[i]);
			StringBuffer quality = mMainView.mDB.GetQuality(mPoints[i]);
			mModel.setValueAt(value == null ? "" : value.toString(), i, 1);
			mModel.setValueAt(quality == null ? "" : quality.toString(), i, 2);
		}
	}
}
