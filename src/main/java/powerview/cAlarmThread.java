/*
 * Daemon thread that polls the history database's event table about once a second and passes each
 * new event to every registered real-time alarm table. `mLastID` holds the highest event id
 * already seen: -1 before the first pass, then the newest id.
 */
package powerview;

import java.util.Vector;

/** 告警线程：约每秒读一次新事件，交给各画面的实时告警表 */
class cAlarmThread extends Thread {
	PowerView	mMainView;
	Vector		mlstAlarmWin = new Vector();
	long		mLastID = -1;				//已读到的事件号

	public cAlarmThread(PowerView main) {
		mMainView = main;
		// As a daemon it does not keep the JVM alive after the windows have gone.
		setDaemon(true);
	}

	public void addAlarmWin(cRAlarmtables win) {
		mlstAlarmWin.add(win);
	}

	public void run() {
		while( true ) {
			// 第一次只记下最新的事件号，之后的新事件按先后交给告警表
			Vector rows = mMainView.mMysqlDB.getEvents(null, Math.max(mLastID, 0),
					mLastID < 0 ? 1 : 1000);
			// Rows come newest first, so going backwards delivers them oldest first. For example,
			// after 42 with rows [44, 43], event 43 is delivered and then 44. On the first pass
			// nothing is delivered.
			for( int i = rows.size() - 1; mLastID >= 0 && i >= 0; i-- ) {
				// The list is locked for the whole delivery, so code that synchronizes on it
				// cannot change it part-way through.
				synchronized( mlstAlarmWin ) {	//关闭的画面同时移出
					for( int j = 0; j < mlstAlarmWin.size(); j++ )
						((cRAlarmtables)mlstAlarmWin.get(j)).addAlarm((String[])rows.get(i));
				}
			}
			// Row 0 is the newest, so its id becomes the new mark. An empty table on the first
			// pass sets the mark to 0, so later events are delivered.
			if( rows.size() > 0 )
				mLastID = Long.parseLong(((String[])rows.get(0))[0]);
			else if( mLastID < 0 )
				mLastID = 0;
			try {
				Thread.sleep(1000L);
			}
			catch( InterruptedException e ) {
			}
		}
	}
}
