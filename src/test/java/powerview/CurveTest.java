/*
 * Checks the curve, monitor and table elements of the main graph: live sampling and scaling,
 * stopping with the graph, history loaded at open, and a table's rows with refreshed values.
 */
package powerview;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CurveTest extends Fixture {
	PowerViewGraph graph;

	@Before
	public void setUp() throws Exception {
		start("0");
		graph = openMain();
	}

	cTrendings curve(int type) {
		// Returns the first chart of the given type and fails the test if there is none.
		for( Object c : graph.mTrendObj.lstChart )
			if( ((cTrendings)c).getType() == type )
				return (cTrendings)c;
		throw new AssertionError();
	}

	@Test
	public void liveCurveSamplesEachRefreshScaledAndStopsWithTheGraph() throws Exception {
		cTrendings curve = curve(0);
		waitFor(() -> curve.mlstValue.size() >= 1);
		setPoint("DAP.YC1", "50");
		waitFor(() -> curve.mlstValue.contains(50f));
		// The first sample is the point's starting value, 35.2.
		assertEquals(35.2f, curve.mlstValue.get(0));
		BufferedImage img = new BufferedImage(curve.getWidth(), curve.getHeight(), BufferedImage.TYPE_INT_RGB);
		curve.paint(img.getGraphics());
		int h = curve.getHeight() - 25;
		// The first point sits at x 5 and its y follows the scaling in cTrendings with min 0 and
		// max 100: height 200 gives h 175 and y 134.
		assertEquals(Color.green.getRGB(), img.getRGB(5, 20 + h - (int)(35.2f / 100 * h)));
		graph.destroyGraph();
		// destroyGraph must stop the sampling timer.
		assertFalse(curve.mTimer.isRunning());
	}

	@Test
	public void historyCurveShowsTodaysStoredValuesWithoutAThread() {
		cTrendings curve = curve(1);
		assertFalse(curve.mTimer.isRunning());
		// History holds 24 stored values for today, starting at 10, 11, 12, with no timer running.
		assertEquals(24, curve.mlstValue.size());
		assertEquals(Arrays.asList(10f, 11f, 12f), curve.mlstValue.subList(0, 3));
	}

	@Test
	public void monitorSamplesFromWhenItIsShown() throws Exception {
		PowerViewMonitor monitor = (PowerViewMonitor)graph.mlstMonitorCurve.get(0);
		assertTrue(monitor.mTimer.isRunning());
		waitFor(() -> monitor.mlstValue.size() >= 2);
		assertEquals(10.5f, monitor.mlstValue.get(1));
	}

	@Test
	public void tableListsDescriptionValueAndQualityRefreshed() throws Exception {
		cRealtables table = (cRealtables)graph.mTableObj.lstTable.get(0);
		assertEquals(Arrays.asList("进线一电流", "35.2", "On-line"), row(table, 0));
		assertEquals(Arrays.asList("出线一电流", "0", "Off-line"), row(table, 2));
		assertEquals(Arrays.asList("", "", ""), row(table, 4));
		setPoint("DAP.YC1", "12");
		waitFor(() -> "12".equals(table.mModel.getValueAt(0, 1)));
	}

	static java.util.List<Object> row(cRealtables table, int row) {
		return Arrays.asList(table.mModel.getValueAt(row, 0), table.mModel.getValueAt(row, 1), table.mModel.getValueAt(row, 2));
	}
}
