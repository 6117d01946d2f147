/*
 * Drives breaker remote control from the main graph. The operator logs in from a menu item or a
 * double click, then selects, executes, cancels or executes directly. The tests check the dialog
 * texts, the SYS events logged and the point values written. ScadaObj keeps a select per point and
 * action and refuses an execute or cancel that lacks one. An execute writes into the point that
 * the point's .target value names.
 */
package powerview;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class RemoteControlTest extends Fixture {
	static final String OP1 = "1#断路器遥控";
	PowerViewGraph graph;

	@Before
	public void setUp() throws Exception {
		start("0");
		graph = openMain();
	}

	/**
	 * Opens OP1 at 100,150, logs in with the given name and password, and returns the text of the
	 * message that is then answered with OK.
	 */
	String refusal(String user, String password) throws Exception {
		menu(graph, 100, 150, OP1);
		login(user, password);
		return answer(JOptionPane.OK_OPTION);
	}

	static String newestSysEvent() {
		return AlarmTest.newest("SELECT content, level FROM event WHERE kind = 'SYS' ORDER BY id DESC");
	}

	@Test
	public void loginRefusesWithTheReasonThenLetsTheRightOperatorOn() throws Exception {
		assertEquals(DAPOPMsg.LOGIN_ERROR_PASS + " " + DAPOPMsg.LOGIN_FAILED, refusal("op1", "bad"));
		waitFor(() -> newestSysEvent().equals("操作员(op1):登录失败!|警告"));
		assertEquals(DAPOPMsg.LOGIN_ERROR_PRIV + " " + DAPOPMsg.LOGIN_FAILED, refusal("op3", "333"));
		assertEquals(DAPOPMsg.LOGIN_ERROR_LEVEL + " " + DAPOPMsg.LOGIN_FAILED, refusal("op2", "222"));
		// The user name is matched by case, so OP1 with op1's password is refused as a wrong
		// password.
		assertEquals(DAPOPMsg.LOGIN_ERROR_PASS + " " + DAPOPMsg.LOGIN_FAILED, refusal("OP1", "111"));
		menu(graph, 100, 150, OP1);
		click(((cUserLogin)waitDialog(DAPUI.LOGIN_TITLE)).cancel_button);
		cRemoteControl rc = control(graph, 100, 150, OP1, "op1", "111");
		assertTrue(rc.message_text.getText().startsWith("操作员(op1):用户登录成功!"));
		click(rc.close_button);
		// Clicking close_button picks the other action, and the operation label then names it.
		waitFor(() -> rc.operation_label.getText().startsWith("操作员(op1): 合"));
	}

	@Test
	public void selectThenExecuteWaitsForTheStatus() throws Exception {
		cRemoteControl rc = control(graph, 100, 150, OP1, "op1", "111");
		assertEquals("东郊变|110kV 进线一|断路器|1#断路器|合位", rc.stationname_text.getText() + "|" + rc.groupname_text.getText()
				+ "|" + rc.groupid_text.getText() + "|" + rc.comment_text.getText() + "|" + rc.state_text.getText());
		assertTrue(rc.Open_button.isSelected());
		assertEquals("分", rc.Open_button.getText());
		command(rc, rc.select_button, DAPOPMsg.SELECT_SUCCESS);
		assertTrue(newestSysEvent().startsWith("op1(监护员:)1#断路器遥控选择 分 110kV 进线一 1#断路器 成功"));
		// After a successful select, the execute button takes the select button's place in panel1.
		assertSame(rc.panel1, rc.excute_button.getParent());
		command(rc, rc.excute_button, DAPOPMsg.EXCUTE_SUCCESS);
		// The execute wrote 0 into DAP.PSD1, and the state text is expected to follow that new
		// value.
		assertEquals("0", main.mDB.GetValueNoTrans("DAP.PSD1").toString());
		waitFor(() -> rc.state_text.getText().equals("分位"));
		assertTrue(newestSysEvent().startsWith("op1(监护员:)1#断路器遥控执行 分"));
	}

	@Test
	public void cancelUndoesASelectAndExecuteWithoutOneIsRefused() throws Exception {
		cRemoteControl rc = control(graph, 100, 150, OP1, "op1", "111");
		command(rc, rc.select_button, DAPOPMsg.SELECT_SUCCESS);
		command(rc, rc.cancel_button, DAPOPMsg.CANCEL_SUCCESS);
		assertSame(rc.panel1, rc.select_button.getParent());
		// The cancel removed the select, so the execute is refused with the meaning of code 2,
		// ScadaObj.ERR_NOSELECT, and DAP.PSD1 keeps 1.
		command(rc, rc.excute_button, PowerViewUtil.getCmdErrorMeaning(2));
		assertEquals("1", main.mDB.GetValueNoTrans("DAP.PSD1").toString());
	}

	cRemoteControl doubleClick(int x, int y, String op) throws Exception {
		// invokeLater leaves the test thread free to fill in the login dialog that the double
		// click opens. The move comes first so that the pointer is over the element at x,y when
		// the click arrives.
		SwingUtilities.invokeLater(() -> {
			graph.mouseMoved(mouse(graph, MouseEvent.MOUSE_MOVED, x, y, false, 0));
			graph.mouseClicked(mouse(graph, MouseEvent.MOUSE_CLICKED, x, y, false, 2));
		});
		login("op1", "111");
		return (cRemoteControl)waitDialog(op);
	}

	@Test
	public void directExecuteRunsWithoutASelect() throws Exception {
		cRemoteControl rc = doubleClick(240, 150, "2#断路器遥控");
		assertSame(rc.panel1, rc.direct_button.getParent());
		// This operation offers only a direct execute, so the panel holds no select button.
		assertNull(rc.select_button.getParent());
		SwingUtilities.invokeAndWait(() -> rc.close_button.setSelected(true));
		command(rc, rc.direct_button, DAPOPMsg.EXCUTE_SUCCESS);
		assertEquals("1", main.mDB.GetValueNoTrans("DAP.PSD2").toString());
	}

	@Test
	public void aStatusThatDoesNotReturnEndsInFailure() throws Exception {
		cRemoteControl rc = control(graph, 380, 150, "3#断路器遥控", "op1", "111");
		SwingUtilities.invokeAndWait(() -> rc.close_button.setSelected(true));
		command(rc, rc.direct_button, DAPOPMsg.EXCUTE_FAILED);
		// When the status does not return, the execute ends in failure and the check window is no
		// longer showing.
		assertFalse(rc.mCheckWin.isShowing());
	}
}
