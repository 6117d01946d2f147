/*
 * Queries the database directly and checks the fallbacks for missing data: control type -1, an SBO
 * timeout of 10000, an empty status name, false for a point without control names, and null for a
 * missing report value or user.
 */
package powerview;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.junit.Test;

public class DatabaseTest {

	@Test
	public void pointAndReportQueriesFallBackForWhatIsNotThere() throws Exception {
		cMysqlDB db = new cMysqlDB(Fixture.settings().getProperty("db.url"), "powerview", "powerview");
		assertEquals(-1, db.getPointControlType("DAP.NONE"));
		assertEquals(10000, db.getPointSBOTimeout("DAP.NONE"));
		assertEquals("合位", db.getPointStatusName("DAP.PSD1", 1));
		assertEquals("", db.getPointStatusName("DAP.PSD1", 2));
		assertFalse(db.getPointControlName("DAP.YC1", new Vector()));
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Report "23" asks for today's hour 23 value.
		assertEquals("33", db.getReportValue(today, "DAP.YC1", "23"));
		assertNull(db.getReportValue(today, "DAP.NONE", "max"));
		assertNull(db.getUserInfo("nobody"));
	}
}
