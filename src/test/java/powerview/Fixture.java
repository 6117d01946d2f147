/*
 * Test base that starts the viewer with the project settings and its own temporary copy of the
 * point file, then acts on it. setPoint changes a point by rewriting that file. Other helpers open
 * the main graph, wait for conditions, find and answer dialogs, click buttons, send mouse events,
 * and drive menus, logins and commands. Every window is disposed after each test.
 */
package powerview;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;

/** Starts the viewer as PowerView does, on a copy of the stand-in's points, and drives its windows. */
public class Fixture {
	File points;
	PowerView main;

	PowerView start(String singleLogin) throws Exception {
		Properties settings = settings();
		// Each test writes to its own temporary copy, so setPoint never changes
		// stubs/points.properties.
		points = File.createTempFile("points", ".properties");
		Files.copy(new File("stubs/points.properties").toPath(), points.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		settings.setProperty("dap.points", points.getPath());
		settings.setProperty("singlelogin", singleLogin);
		main = new PowerView();
		main.init(settings);
		return main;
	}

	static Properties settings() throws Exception {
		Properties settings = new Properties();
		// Read through a UTF-8 reader, since Properties.load on a stream decodes as ISO-8859-1 and
		// would garble non-Latin text.
		try( Reader in = new InputStreamReader(new FileInputStream("powerview.properties"), StandardCharsets.UTF_8) ) {
			settings.load(in);
		}
		return settings;
	}

	static Connection db() throws Exception {
		Properties s = settings();
		return DriverManager.getConnection(s.getProperty("db.url"), s.getProperty("db.user"), s.getProperty("db.password"));
	}

	/** Plays the field: changes a point in the stand-in's file. */
	void setPoint(String name, String value) throws Exception {
		String text = new String(Files.readAllBytes(points.toPath()), StandardCharsets.UTF_8);
		// Replaces each line that starts with name=, with the dots escaped so they match only
		// dots; value is a replacement string, so $ and \ in it act specially, and a name not in
		// the file leaves it unchanged.
		text = text.replaceAll("(?m)^" + name.replace(".", "\\.") + "=.*$", name + "=" + value);
		long stamp = points.lastModified();
		Files.write(points.toPath(), text.getBytes(StandardCharsets.UTF_8));
		// Moves the modification time 2 s past the old stamp, so it differs even when the write
		// falls in the same timestamp tick.
		points.setLastModified(stamp + 2000);
	}

	PowerViewGraph openMain() throws Exception {
		JDialog dialog = main.openGraph("main.vg");
		// The graph is the first component of the dialog's content pane.
		return (PowerViewGraph)dialog.getContentPane().getComponent(0);
	}

	@After
	public void closeWindows() {
		// Disposes every window, including dialogs a failed test left open, so none carry into the
		// next test.
		for( Window w : Window.getWindows() )
			w.dispose();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		// Polls every 100 ms up to 150 times, about 15 s, then a final check decides.
		for( int i = 0; i < 150 && !done.getAsBoolean(); i++ )
			Thread.sleep(100);
		if( !done.getAsBoolean() )
			throw new AssertionError("timed out");
		// lets the event that made it true run to its end
		SwingUtilities.invokeAndWait(() -> { });
	}

	static JDialog waitDialog(String title) throws Exception {
		JDialog found[] = new JDialog[1];
		waitFor(() -> {
			// Scans all windows; when several match, the last showing dialog with that title wins.
			for( Window w : Window.getWindows() )
				if( w.isShowing() && w instanceof JDialog && title.equals(((JDialog)w).getTitle()) )
					found[0] = (JDialog)w;
			return found[0] != null;
		});
		return found[0];
	}

	/** Answers the open message or confirm dialog; returns its message. */
	static String answer(int option) throws Exception {
		JOptionPane pane[] = new JOptionPane[1];
		waitFor(() -> {
			for( Window w : Window.getWindows() ) {
				if( w.isShowing() && w instanceof JDialog ) {
					// A JOptionPane dialog holds the pane as the first component of its content
					// pane.
					Component c = ((JDialog)w).getContentPane().getComponent(0);
					if( c instanceof JOptionPane )
						pane[0] = (JOptionPane)c;
				}
			}
			return pane[0] != null;
		});
		// Setting the value on the event thread closes the pane's dialog and hands option back to
		// the code that showed it.
		SwingUtilities.invokeAndWait(() -> pane[0].setValue(option));
		Object message = pane[0].getMessage();
		// A label message gives its text; any other message gives its toString.
		return message instanceof javax.swing.JLabel ? ((javax.swing.JLabel)message).getText() : message.toString();
	}

	static java.awt.image.BufferedImage paint(PowerViewGraph graph) {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(graph.mWinWidth, graph.mWinHeight,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		// Paints into an image at the graph's window size, so no visible window is needed.
		graph.paint(img.getGraphics());
		return img;
	}

	static void click(AbstractButton button) {
		// invokeLater, not invokeAndWait, because a click that opens a modal dialog blocks until
		// that dialog closes, and the test must go on to answer it.
		SwingUtilities.invokeLater(button::doClick);
	}

	static MouseEvent mouse(Component c, int id, int x, int y, boolean right, int count) {
		// Right clicks set both META_DOWN_MASK and BUTTON3, so either way of testing for the right
		// button sees them.
		return new MouseEvent(c, id, 0, right ? InputEvent.META_DOWN_MASK : 0, x, y, count, false,
				right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
	}

	/** Presses at 50,50, drags by (dx, dy) in one step and releases. */
	static void drag(PowerViewGraph graph, int dx, int dy) {
		// Calls the graph's listener methods directly with id 0, bypassing the event queue.
		graph.mousePressed(mouse(graph, 0, 50, 50, false, 1));
		graph.mouseDragged(mouse(graph, 0, 50 + dx, 50 + dy, false, 1));
		graph.mouseReleased(mouse(graph, 0, 50 + dx, 50 + dy, false, 1));
	}

	/** Hovers over (x, y), right-clicks and picks the menu item that reads item. */
	static void menu(PowerViewGraph graph, int x, int y, String item) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			graph.mouseMoved(mouse(graph, MouseEvent.MOUSE_MOVED, x, y, false, 0));
			graph.mouseClicked(mouse(graph, MouseEvent.MOUSE_CLICKED, x, y, true, 1));
		});
		// Picks the operation menu when hovering selected an element, otherwise the graph menu.
		javax.swing.JPopupMenu menu = graph.mCurrentOp_Element != null ? graph.mOperationMenu : graph.mGraphMenu;
		for( Component c : menu.getComponents() )
			if( c instanceof JMenuItem && item.equals(((JMenuItem)c).getText()) ) {
				// The popup is hidden first, then the item is clicked later on the event thread.
				menu.setVisible(false);
				click((JMenuItem)c);
				return;
			}
		throw new AssertionError("no menu item " + item);
	}

	static void login(String user, String password) throws Exception {
		cUserLogin login = (cUserLogin)waitDialog(DAPUI.LOGIN_TITLE);
		SwingUtilities.invokeAndWait(() -> {
			login.user_text.setText(user);
			login.pass_text.setText(password);
		});
		click(login.ok_button);
	}

	/** Opens an operation of a breaker from its right-click menu, logging in as user. */
	static cRemoteControl control(PowerViewGraph graph, int x, int y, String op, String user,
			String password) throws Exception {
		menu(graph, x, y, op);
		// A null user means no login dialog is expected, as with single login.
		if( user != null )
			login(user, password);
		return (cRemoteControl)waitDialog(op);
	}

	/** Presses a command button, confirms, and waits for the result as the last message. */
	static void command(cRemoteControl rc, AbstractButton button, String result) throws Exception {
		click(button);
		answer(JOptionPane.YES_OPTION);
		// Each message ends with a newline, so the result has to be the final line.
		waitFor(() -> rc.message_text.getText().endsWith(result + "\n"));
	}
}
