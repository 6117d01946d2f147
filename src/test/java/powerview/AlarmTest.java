/*
 * Checks the alarm and event tables of the main graph against the event table in the database.
 * Each realtime table must show the newest row of its kinds when the graph opens and then pick up
 * new rows. Closing the graph must remove its tables from the alarm thread's list, and the event
 * table must show the level and content of system events.
 */
package powerview;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class AlarmTest extends Fixture {
	PowerViewGraph graph;

	@Before
	public void setUp() throws Exception {
		start("0");
		graph = openMain();
	}

	/**
	 * Adds one event row stamped with the database's NOW(), type 0 and the level text.
	 */
	static void insert(String kind, String content) throws Exception {
		try( Connection c = db(); PreparedStatement st = c.prepareStatement(
				"INSERT INTO event (time, kind, type, level, content) VALUES (NOW(), ?, 0, '告警', ?)") ) {
			st.setString(1, kind);
			st.setString(2, content);
			st.executeUpdate();
		}
	}

	/**
	 * Returns the first row's two columns joined by "|"; checked exceptions become
	 * RuntimeException so the call fits inside assertions.
	 */
	static String newest(String sql) {
		try( Connection c = db(); ResultSet rs = c.createStatement().executeQuery(sql) ) {
			rs.next();
			return rs.getString(1) + "|" + rs.getString(2);
		}
		catch( Exception e ) {
			throw new RuntimeException(e);
		}
	}

	static String top(cHAlarmtables table, int column) {
		// Row 0, the top of the table, as the time and the chosen column, in the same "a|b" form
		// as newest.
		return table.mModel.getValueAt(0, 0) + "|" + table.mModel.getValueAt(0, column);
	}

	@Test
	public void realtimeTablesShowTheirKindsAtOpenAndEachNewOneOnTop() throws Exception {
		cRAlarmtables soecos = (cRAlarmtables)graph.mRAlarmObj.lstTable.get(0);
		cRAlarmtables limit = (cRAlarmtables)graph.mRAlarmObj.lstTable.get(1);
		assertEquals(newest("SELECT time, content FROM event WHERE kind IN ('SOE','COS') ORDER BY id DESC"), top(soecos, 1));
		assertEquals(newest("SELECT time, content FROM event WHERE kind = 'LIMIT' ORDER BY id DESC"), top(limit, 1));
		// System.nanoTime keeps each inserted text unique, so the wait cannot be met by an older
		// row.
		insert("COS", "2#断路器 合位->分位 " + System.nanoTime());
		waitFor(() -> top(soecos, 1).contains("2#断路器"));
		insert("LIMIT", "进线二电流 越上限 " + System.nanoTime());
		waitFor(() -> top(limit, 1).contains("进线二电流"));
		// A LIMIT row must not reach the SOE/COS table.
		assertFalse(top(soecos, 1).contains("越上限"));
	}

	@Test
	public void aClosedGraphsTablesLeaveTheAlarmThread() throws Exception {
		assertTrue(main.mAlarmThread.mlstAlarmWin.containsAll(graph.mRAlarmObj.lstTable));
		SwingUtilities.invokeAndWait(graph::destroyGraph);
		assertTrue(Collections.disjoint(main.mAlarmThread.mlstAlarmWin, graph.mRAlarmObj.lstTable));
	}

	@Test
	public void eventTableShowsEventsOfItsKindWithLevel() throws Exception {
		cHAlarmtables events = (cHAlarmtables)graph.mHAlarmObj.lstTable.get(0);
		assertEquals(newest("SELECT time, level FROM event WHERE kind = 'SYS' ORDER BY id DESC"), top(events, 1));
		assertEquals(newest("SELECT time, content FROM event WHERE kind = 'SYS' ORDER BY id DESC"), top(events, 2));
	}

	@Test
	public void systemEventsReachANewEventTable() throws Exception {
		String content = "系统事件 " + System.nanoTime();
		PowerViewUtil.insertSysEvent(main, 3, "警告", content);
		assertEquals("3|警告", newest("SELECT type, level FROM event WHERE kind = 'SYS' ORDER BY id DESC"));
		// A freshly opened main graph has to show the new row in its event table.
		cHAlarmtables events = (cHAlarmtables)openMain().mHAlarmObj.lstTable.get(0);
		assertEquals(content, events.mModel.getValueAt(0, 2));
	}
}
