/*
 * Checks the report cells of the main graph. Choosing a day through the report menu fills each of
 * the five cells with that day's value, while cancelling, or choosing a day that has no stored
 * table, leaves them empty.
 */
package powerview;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class ReportTest extends Fixture {
	PowerViewGraph graph;

	@Before
	public void setUp() throws Exception {
		start("0");
		graph = openMain();
	}

	/** Right-clicks a report cell, 设置报表时间, picks the day and presses OK or cancel. */
	void report(Date day, boolean ok) throws Exception {
		menu(graph, 90, 412, DAPGraphKeys.MENU_GRAPH_REPORT);
		JDialog dialog = waitDialog(DAPGraphKeys.MENU_GRAPH_REPORT);
		winDateChoose chooser = (winDateChoose)dialog.getContentPane().getComponent(0);
		// The spinner is a Swing component, so its value is set on the event thread, and
		// invokeAndWait finishes before OK or cancel is pressed.
		SwingUtilities.invokeAndWait(() -> chooser.date_spinner.setValue(day));
		click(ok ? chooser.ok_button : chooser.cancel_button);
		waitFor(() -> !dialog.isShowing());
	}

	/** The texts the report cells show. */
	String cells() {
		paint(graph);
		StringBuffer text = new StringBuffer();
		for( Object e : graph.mlstElement )
			if( ((cElement)e).mElementName.equals("reportunit") )
				for( Object cell : ((cElement)e).mlstChild )
					text.append(((cShapeReport)cell).mText).append(";");
		return text.toString();
	}

	@Test
	public void cellsShowTheChosenDaysValuesAndCancelLeavesThemEmpty() throws Exception {
		report(new Date(), true);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals("33;10;21.5;516;18;", cells());
		// Each of the five cells records the chosen day as yyyy-MM-dd.
		assertEquals(java.util.Collections.nCopies(5, today), new java.util.ArrayList<>(graph.mhReportDate.values()));
		report(new Date(), false);
		// Cancel clears the cells rather than keeping the earlier day's values.
		assertEquals(";;;;;", cells());
	}

	@Test
	public void aDayWithNoTableLeavesTheCellsEmpty() throws Exception {
		report(new SimpleDateFormat("yyyy-MM-dd").parse("2000-01-01"), true);
		assertEquals(";;;;;", cells());
	}
}
