/*
 * Drives the remote-control dialogs of the main graph through their modes: a supervisor login that
 * must be a different, flagged user; unlocking an interlock first; raising and lowering a position
 * with a stop; soft straps and setting groups; and a single login taken once at start-up.
 */
package powerview;

import static org.junit.Assert.*;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ControlModesTest extends Fixture {

	String result(cRemoteControl rc) {
		return rc.message_text.getText();
	}

	@Test
	public void supervisorMustBeAnotherUserWithTheSupervisorFlag() throws Exception {
		start("0");
		cRemoteControl rc = control(openMain(), 520, 150, "4#断路器遥控", "op1", "111");
		// Before a supervisor confirms, the login button shows and select is out of panel1.
		assertTrue(result(rc).contains(DAPUI.LOGIN_MSG));
		assertTrue(rc.mlogin_button.isVisible());
		assertNull(rc.select_button.getParent());
		String users[][] = { { "op1", "111" }, { "op2", "222" } };
		// op1 is the operator himself and op2 is refused as well; each failure shows the login
		// dialog's error box and then a line in the log.
		for( String user[] : users ) {
			click(rc.mlogin_button);
			login(user[0], user[1]);
			assertEquals(DAPOPMsg.LOGIN_ERROR_PRIV + " " + DAPOPMsg.LOGIN_FAILED, answer(JOptionPane.OK_OPTION));
			waitFor(() -> result(rc).contains("监护员(" + user[0] + "):" + DAPOPMsg.COMFIRM_FAILED));
		}
		click(rc.mlogin_button);
		login("sup1", "999");
		waitFor(() -> result(rc).contains("监护员(sup1):" + DAPOPMsg.CONFIRM_SUCCESS));
		// Once the supervisor passes, select is back in panel1 and the login button is hidden.
		assertSame(rc.panel1, rc.select_button.getParent());
		assertFalse(rc.mlogin_button.isVisible());
	}

	@Test
	public void interlockIsUnlockedFirstUnlessSwitchedOff() throws Exception {
		start("0");
		PowerViewGraph graph = openMain();
		cRemoteControl rc = control(graph, 660, 150, "5#断路器遥控", "op1", "111");
		assertSame(rc.panel1, rc.lock_button.getParent());
		assertNull(rc.select_button.getParent());
		click(rc.lock_button);
		waitFor(() -> result(rc).contains(DAPOPMsg.LOCK_SUCCESS));
		assertSame(rc.panel1, rc.select_button.getParent());
		// Unlocking writes 1 to the interlock point.
		assertEquals("1", main.mDB.GetValueNoTrans("DAP.LOCK5").toString());
		SwingUtilities.invokeAndWait(rc::dispose);
		// Once DAP.PSD16381 reads 1, a new dialog for the same breaker opens without the lock
		// step.
		setPoint("DAP.PSD16381", "1");
		cRemoteControl free = control(graph, 660, 150, "5#断路器遥控", "op1", "111");
		assertSame(free.panel1, free.select_button.getParent());
		assertNull(free.lock_button.getParent());
	}

	@Test
	public void raiseLowerStepsThePositionAndStops() throws Exception {
		start("0");
		cRemoteControl rc = control(openMain(), 200, 270, "1#主变升降", "op1", "111");
		// For this operation the two choices read 降 and 升, and the state field shows the position,
		// 5 at the start.
		assertEquals("降|升|5", rc.Open_button.getText() + "|" + rc.close_button.getText() + "|" + rc.state_text.getText());
		assertTrue(rc.stop_button.isVisible());
		command(rc, rc.select_button, DAPOPMsg.SELECT_SUCCESS);
		command(rc, rc.excute_button, DAPOPMsg.EXCUTE_SUCCESS);
		// The first execute steps the position from 5 to 6.
		waitFor(() -> rc.state_text.getText().equals("6"));
		SwingUtilities.invokeAndWait(() -> rc.Open_button.setSelected(true));
		command(rc, rc.select_button, DAPOPMsg.SELECT_SUCCESS);
		command(rc, rc.cancel_button, DAPOPMsg.CANCEL_SUCCESS);
		// Stop still works after a cancel and is logged as a system event under op1 with an empty
		// supervisor.
		command(rc, rc.stop_button, DAPOPMsg.EXCUTE_SUCCESS);
		assertTrue(RemoteControlTest.newestSysEvent().startsWith("op1(监护员:)1#主变升降执行 急停"));
	}

	@Test
	public void softStrapAndSettingGroupRunThroughTheSameDialog() throws Exception {
		start("0");
		PowerViewGraph graph = openMain();
		cRemoteControl strap = control(graph, 320, 255, "重合闸软压板投切", "op1", "111");
		// The strap starts at 退出 and the close choice reads 投入; executing switches the state to
		// 投入.
		assertEquals("退出|投入", strap.state_text.getText() + "|" + strap.close_button.getText());
		command(strap, strap.select_button, DAPOPMsg.SELECT_SUCCESS);
		command(strap, strap.excute_button, DAPOPMsg.EXCUTE_SUCCESS);
		waitFor(() -> strap.state_text.getText().equals("投入"));
		SwingUtilities.invokeAndWait(strap::dispose);
		cRemoteControl group = control(graph, 440, 255, "定值组切换", "op1", "111");
		assertEquals("1", group.state_text.getText());
		command(group, group.select_button, DAPOPMsg.SELECT_SUCCESS);
		command(group, group.excute_button, DAPOPMsg.EXCUTE_SUCCESS);
		waitFor(() -> group.state_text.getText().equals("2"));
	}

	@Test
	public void singleLoginAsksOnceAtStart() throws Exception {
		// start runs on its own thread so this thread can fill in the login dialog it opens.
		Thread starting = new Thread(() -> {
			try {
				start("1");
			}
			catch( Exception e ) {
				throw new RuntimeException(e);
			}
		});
		starting.start();
		login("op1", "111");
		starting.join();
		assertEquals("op1", main.mCurrentUser);
		// With single login no login is asked for and the log stays empty.
		cRemoteControl rc = control(openMain(), 100, 150, "1#断路器遥控", null, null);
		assertTrue(result(rc).isEmpty());
	}
}
