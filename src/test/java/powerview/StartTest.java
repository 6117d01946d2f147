/*
 * Checks start-up. The start graph named in the settings opens titled with its sheet caption and
 * with no user logged in. A wrong database password ends a separate JVM with exit code 1 and puts
 * the reason on standard error.
 */
package powerview;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.Test;

public class StartTest extends Fixture {

	@Test
	public void opensTheStartGraphTitledWithItsSheetCaption() throws Exception {
		start("0");
		JDialog dialog = main.openGraph(settings().getProperty("graph"));
		assertTrue(dialog.isShowing());
		assertEquals("东郊变主接线", dialog.getTitle());
		assertEquals(1200, dialog.getWidth());
		assertTrue(main.mAlarmThread.isAlive());
		assertEquals("", main.mCurrentUser);
	}

	@Test
	public void aWrongDatabasePasswordEndsTheStartWithTheReason() throws Exception {
		File bad = File.createTempFile("bad", ".properties");
		Files.write(bad.toPath(), (new String(Files.readAllBytes(new File("powerview.properties").toPath()), "UTF-8")
				.replace("db.password=powerview", "db.password=wrong")).getBytes("UTF-8"));
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "powerview.PowerView", bad.getPath()).start();
		// The error stream is read to its end before waitFor, so the child process cannot block on
		// a full pipe.
		String err = new String(p.getErrorStream().readAllBytes(), "UTF-8");
		assertEquals(1, p.waitFor());
		assertTrue(err, err.contains(DAPUI.MYSQL_FAILED) && err.contains("Access denied"));
	}
}
