/*
 * Checks that the eye menu item shows and hides a navigation window that shows the main graph at a
 * tenth of its scale and follows its pans and zooms. Drags convert between the two views by that
 * factor. A 100-pixel drag on the main graph moves the navigation view 10, and a 5-pixel drag on
 * the navigation view moves the main graph 50 the opposite way.
 */
package powerview;

import static org.junit.Assert.*;

import java.awt.Point;

import org.junit.Test;

public class NavTest extends Fixture {

	@Test
	public void navigationWindowFollowsAndPansTheGraph() throws Exception {
		start("0");
		PowerViewGraph graph = openMain();
		winNavi nav = (winNavi)main.mNavWinMap.get(graph.mWinID);
		menu(graph, 750, 30, DAPGraphKeys.MENU_GRAPH_EYE);
		waitFor(nav::isShowing);
		assertEquals(new Point(1200 - 120, 820 - 80), nav.getLocation());
		assertEquals(0.1, nav.mGraph.mWinAt.getScaleX(), 1e-9);

		double navX = nav.mGraph.mWinAt.getTranslateX();
		drag(graph, 100, 50);
		assertEquals(navX + 10, nav.mGraph.mWinAt.getTranslateX(), 1e-9);
		double mainX = graph.mWinAt.getTranslateX();
		drag(nav.mGraph, 5, 3);
		assertEquals(mainX - 50, graph.mWinAt.getTranslateX(), 1e-9);
		mainX = graph.mWinAt.getTranslateX();
		navX = nav.mGraph.mWinAt.getTranslateX();
		menu(graph, 750, 30, DAPGraphKeys.MENU_GRAPH_ZOOMIN);
		waitFor(() -> Math.abs(nav.mGraph.mWinAt.getScaleX() - 0.11) < 1e-9);
		// Zooming the main graph also multiplies the navigation scale by 1.1, to 0.11, and leaves
		// both translations where they were.
		assertEquals(mainX, graph.mWinAt.getTranslateX(), 1e-9);
		drag(graph, 100, 50);
		assertEquals(navX + 10, nav.mGraph.mWinAt.getTranslateX(), 1e-9);
		menu(graph, 750, 30, DAPGraphKeys.MENU_GRAPH_ORIGINSCALE);
		waitFor(() -> Math.abs(nav.mGraph.mWinAt.getScaleX() - 0.1) < 1e-9);
		setPoint("DAP.YC1", "40.5");
		// A point value set in the real-time data also reaches the navigation graph's animated
		// elements.
		waitFor(() -> nav.mGraph.mlstAnimation.stream().anyMatch(e -> "40.5".equals(((cElement)e).mValue)));

		menu(graph, 750, 30, DAPGraphKeys.MENU_GRAPH_EYE);
		waitFor(() -> !nav.isShowing());
		menu(graph, 750, 30, DAPGraphKeys.MENU_GRAPH_EYE);
		waitFor(nav::isShowing);
	}
}
