package powerview;

import static org.junit.Assert.*;

import java.awt.Point;

import org.junit.Test;

public class NavTest extends Fixture {

	static void drag(PowerViewGraph graph, int dx, int dy) {
		graph.mousePressed(mouse(graph, 0, 50, 50, false, 1));
		graph.mouseDragged(mouse(graph, 0, 50 + dx, 50 + dy, false, 1));
		graph.mouseReleased(mouse(graph, 0, 50 + dx, 50 + dy, false, 1));
	}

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

		menu(graph, 750, 30, DAPGraphKeys.MENU_GRAPH_EYE);
		waitFor(() -> !nav.isShowing());
		menu(graph, 750, 30, DAPGraphKeys.MENU_GRAPH_EYE);
		waitFor(nav::isShowing);
	}
}
