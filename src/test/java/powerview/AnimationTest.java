/*
 * Paints the main graph off screen and checks pixels of two rectangles bound to status points as
 * their values change, the flash lists they belong to, and clearing flashes from the graph menu.
 */
package powerview;

import static org.junit.Assert.*;

import java.awt.Color;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

public class AnimationTest extends Fixture {
	/**
	 * Compared pixel for pixel, so these must match the painted colours exactly.
	 */
	static final Color GREEN = new Color(0, 160, 0), BACK = new Color(235, 240, 245);
	PowerViewGraph graph;

	@Before
	public void setUp() throws Exception {
		start("0");
		graph = openMain();
	}

	cElement element(String point, Class<?> type) {
		// Returns the first animated element with that point and class; the AssertionError names
		// the point when there is none.
		for( Object e : graph.mlstAnimation )
			if( point.equals(((cElement)e).mPoint) && type.isInstance(e) )
				return (cElement)e;
		throw new AssertionError(point);
	}

	Color pixel(int x, int y) {
		return new Color(paint(graph).getRGB(x, y));
	}

	@Test
	public void shapesAndTextsShowNewValuesWithinTheRefreshTime() throws Exception {
		assertEquals(Color.red, pixel(101, 151));
		setPoint("DAP.PSD1", "0");
		setPoint("DAP.YC1", "40.5");
		waitFor(() -> pixel(101, 151).equals(GREEN));
		waitFor(() -> "40.5".equals(((cShapeText)element("DAP.YC1", cShapeText.class)).mText));
	}

	@Test
	public void aChangeFlashesDoubleWithFlashcolorAndSingleWithout() throws Exception {
		assertTrue(graph.mlstFlashFast_B.contains(element("DAP.PSD1", cShapeRect.class)));
		assertTrue(graph.mlstFlashMid.contains(element("DAP.PSD2", cShapeRect.class)));
		setPoint("DAP.PSD1", "0");
		setPoint("DAP.PSD2", "1");
		// With a flash colour PSD1 alternates yellow and green; without one PSD2 alternates
		// background and red.
		waitFor(() -> pixel(101, 151).equals(Color.yellow));
		waitFor(() -> pixel(101, 151).equals(GREEN));
		waitFor(() -> pixel(241, 151).equals(BACK));
		waitFor(() -> pixel(241, 151).equals(Color.red));
	}

	@Test
	public void clearingFlashesAsksFirstThenShowsTheElementSteadyAtOnce() throws Exception {
		setPoint("DAP.PSD1", "0");
		cElement rect = element("DAP.PSD1", cShapeRect.class);
		// Polls mSwapFlag up to 15000 times with 1 ms sleeps.
		for( int i = 0; i < 15000 && !rect.mSwapFlag; i++ )
			Thread.sleep(1);
		main.mFlashFast = Integer.MAX_VALUE;	// holds it in its flash colour
		java.awt.Robot robot = new java.awt.Robot();
		java.awt.Point at = graph.getLocationOnScreen();
		// Screen pixels are read at the same graph spot, (101, 151), that the other tests paint
		// off screen.
		waitFor(() -> robot.getPixelColor(at.x + 101, at.y + 151).equals(Color.yellow));
		menu(graph, 750, 30, DAPGraphKeys.MENU_GRAPH_ALARM);
		// Answering No keeps the flash; answering Yes clears it and the rectangle turns steady
		// green.
		answer(JOptionPane.NO_OPTION);
		assertTrue(rect.mFlashFlag);
		menu(graph, 750, 30, DAPGraphKeys.MENU_GRAPH_ALARM);
		answer(JOptionPane.YES_OPTION);
		waitFor(() -> robot.getPixelColor(at.x + 101, at.y + 151).equals(GREEN));
		assertFalse(rect.mFlashFlag);
	}
}
