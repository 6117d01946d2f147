/*
 * Checks how a graph file is drawn, hovered, zoomed, dragged and printed. Each test writes a small
 * vg file with open, shows it through main.openGraph and takes the PowerViewGraph from the dialog.
 * Pixels are then read from painted images, and zoom and drag are read from the mWinAt transform.
 * Shape ranges are in graph units, so with the default origin 100,50 a shape at 110,60 lands on
 * pixel 10,10.
 */
package powerview;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JDialog;

import org.junit.Before;
import org.junit.Test;

public class GraphTest extends Fixture {
	File dir;

	@Before
	public void setUp() throws Exception {
		start("0");
		dir = Files.createTempDirectory("graph").toFile();
		// back.png gets a colour that no shape uses, so that colour at a pixel shows the
		// background picture.
		image("back.png", new Color(10, 20, 30));
		image("img.png", Color.blue);
	}

	void image(String name, Color color) throws Exception {
		BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		// Index x runs over all 16 pixels of the 4x4 image: x % 4 is the column and x / 4 the row,
		// so x = 5 sets pixel 1,1.
		for( int x = 0; x < 16; x++ )
			img.setRGB(x % 4, x / 4, color.getRGB());
		ImageIO.write(img, "png", new File(dir, name));
	}

	/** Opens a graph with origin 100,50 and size 400x300 holding the given shapes. */
	PowerViewGraph open(String vgAttributes, String shapes) throws Exception {
		File file = new File(dir, "t.vg");
		// The default range goes in only when the attributes name no range, so a test passing
		// range 0,0,400,300 draws with no offset.
		Files.write(file.toPath(), ("<vg " + (vgAttributes.contains("range") ? "" : "range=\"100,50,500,350\" ") + "viewwidth=\"400\" viewheight=\"300\" backcolor=\"255,255,255\" "
				+ "enzoom=\"1\" " + vgAttributes + "><sheet caption=\"'T'\">" + shapes + "</sheet></vg>").getBytes("UTF-8"));
		JDialog dialog = main.openGraph(file.toURI().toString());
		return (PowerViewGraph)dialog.getContentPane().getComponent(0);
	}

	static void assertPixel(Color expected, BufferedImage img, int x, int y) {
		assertEquals("pixel " + x + "," + y, expected, new Color(img.getRGB(x, y)));
	}

	/**
	 * With the origin subtracted, the red rect covers 10,10 to 50,50 and the later black rect
	 * covers 30,30 to 70,70 on top of it. The nested magenta rect is also in absolute units: it
	 * lands at 30,220 to 70,260, inside the yellow one at 10,200 to 90,280. The image rect lands
	 * at 300,200 to 340,240.
	 */
	static final String SHAPES = "<rect range=\"110,60,150,100\" fillcolor=\"255,0,0\" linewidth=\"2\" tip=\"below\" tipshow=\"1\"/>"
			+ "<rect range=\"130,80,170,120\" fillcolor=\"0,0,0\" tip=\"above\" tipshow=\"1\"/>"
			+ "<circle range=\"200,60,260,120\" fillcolor=\"0,255,0\" linecolor=\"0,255,0\"/>"
			+ "<arc range=\"300,60,360,120\" start=\"0\" extent=\"180\" linecolor=\"0,0,255\" linewidth=\"3\"/>"
			+ "<line linecolor=\"0,0,255\" linewidth=\"3\"><points>110,200 300,200</points></line>"
			+ "<linkline linecolor=\"255,0,0\" linewidth=\"3\"><points>110,220 300,220</points></linkline>"
			+ "<text range=\"110,150,300,180\" text=\"Bus I\" color=\"0,0,255\" size=\"20\"/>"
			+ "<rect range=\"110,250,190,330\" fillcolor=\"255,255,0\"><rect range=\"130,270,170,310\" fillcolor=\"255,0,255\"/></rect>"
			+ "<rect range=\"400,250,440,290\" image=\"img.png\"/>";

	@Test
	public void drawsEachShapeAtItsRangeLessTheOriginOverThePicture() throws Exception {
		// The picture path names another folder, and only its file name matches back.png in the
		// temporary directory. Pixel 390,290 is expected in that picture's colour.
		BufferedImage img = paint(open("picture=\"'C:\\pic\\back.png'\"", SHAPES));
		assertPixel(Color.red, img, 21, 21);
		assertPixel(Color.green, img, 131, 41);
		// Once shifted, the arc has centre 230,40 and radius 30. Start 0 with extent 180 keeps the
		// upper half, and the 3-wide line at its top, 230,10, covers row 11.
		assertPixel(Color.blue, img, 231, 11);
		assertPixel(Color.blue, img, 100, 151);
		assertPixel(Color.red, img, 100, 171);
		assertPixel(Color.magenta, img, 51, 241);
		assertPixel(Color.yellow, img, 21, 211);
		assertPixel(Color.blue, img, 320, 220);
		assertPixel(new Color(10, 20, 30), img, 390, 290);
		boolean text = false;
		// Which pixels the glyphs fill depends on the font, so the check only looks for any blue
		// pixel along row 116, inside the shifted text range 10,100 to 200,130.
		for( int x = 11; x < 100; x++ )
			text |= img.getRGB(x, 116) == Color.blue.getRGB();
		assertTrue("text drawn", text);
	}

	@Test
	public void gradientPatternsFillTheBackground() throws Exception {
		BufferedImage round = paint(open("range=\"0,0,400,300\" pattern=\"241\"", ""));
		assertPixel(Color.white, round, 200, 150);
		assertTrue(new Color(round.getRGB(1, 1)).getRed() < 100);
		BufferedImage linear = paint(open("range=\"0,0,400,300\" pattern=\"242\"", ""));
		assertTrue(new Color(linear.getRGB(398, 150)).getRed() > 240);
		assertTrue(new Color(linear.getRGB(1, 150)).getRed() < 15);
	}

	@Test
	public void hoverShowsTheTipOfTheTopmostElement() throws Exception {
		PowerViewGraph graph = open("", SHAPES);
		graph.mouseMoved(mouse(graph, 0, 20, 20, false, 0));
		assertEquals("below", graph.getToolTipText());
		// Point 45,45 lies in both rects, and the later black one supplies the tip. Point 390,10
		// hits no shape and gives an empty tip.
		graph.mouseMoved(mouse(graph, 0, 45, 45, false, 0));
		assertEquals("above", graph.getToolTipText());
		graph.mouseMoved(mouse(graph, 0, 390, 10, false, 0));
		assertEquals("", graph.getToolTipText());
	}

	@Test
	public void zoomMenuAndDraggingMoveTheDrawingAndItsPictures() throws Exception {
		PowerViewGraph graph = open("", SHAPES);
		menu(graph, 390, 10, DAPGraphKeys.MENU_GRAPH_ZOOMOUT);
		waitFor(() -> Math.abs(graph.mWinAt.getScaleX() - 1 / 1.1) < 1e-9);
		menu(graph, 390, 10, DAPGraphKeys.MENU_GRAPH_ZOOMIN);
		menu(graph, 390, 10, DAPGraphKeys.MENU_GRAPH_ZOOMIN);
		// Each zoom step is a factor of 1.1: one step out gives 1/1.1, then two steps in give
		// 1/1.1 × 1.1 × 1.1 = 1.1.
		waitFor(() -> Math.abs(graph.mWinAt.getScaleX() - 1.1) < 1e-9);
		double x = graph.mWinAt.getTranslateX();
		drag(graph, 30, 20);
		assertEquals(x + 30, graph.mWinAt.getTranslateX(), 1e-9);
		menu(graph, 390, 10, DAPGraphKeys.MENU_GRAPH_ORIGINPOS);
		waitFor(() -> graph.mWinAt.getTranslateX() == 0 && graph.mWinAt.getTranslateY() == 0);
		drag(graph, 0, 20);
		assertEquals(20, graph.mWinAt.getTranslateY(), 1e-9);
		menu(graph, 390, 10, DAPGraphKeys.MENU_GRAPH_ORIGINSCALE);
		waitFor(() -> graph.mWinAt.getScaleX() == 1.0);
		// Origin scale resets only the scale, so the translation of 20 from the drag after the
		// origin reset stays.
		assertEquals(20, graph.mWinAt.getTranslateY(), 1e-9);
		// That translation moves the image rect from rows 200–240 down to 220–260, so row 250 at
		// column 320 is blue.
		assertPixel(Color.blue, paint(graph), 320, 250);
	}

	@Test
	public void printDrawsEveryElementScaledToThePage() throws Exception {
		PowerViewGraph graph = open("", SHAPES);
		BufferedImage page = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
		PageFormat pf = new PageFormat();
		assertEquals(Printable.PAGE_EXISTS, graph.print(page.getGraphics(), pf, 0));
		// f is the smaller of imageable width over 400 and imageable height over 300, so the whole
		// 400x300 view fits the page at one scale.
		double f = Math.min(pf.getImageableWidth() / 400, pf.getImageableHeight() / 300);
		assertPixel(Color.red, page, (int)(pf.getImageableX() + 21 * f), (int)(pf.getImageableY() + 21 * f));
		assertPixel(Color.magenta, page, (int)(pf.getImageableX() + 51 * f), (int)(pf.getImageableY() + 241 * f));
		assertEquals(Printable.NO_SUCH_PAGE, graph.print(page.getGraphics(), pf, 1));
	}
}
