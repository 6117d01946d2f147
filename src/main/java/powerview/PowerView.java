/*
 * Reads a properties file, connects to the real-time point server and the history database, starts
 * the alarm thread and opens the first graph window. `main` passes the settings to `init`, which
 * creates `mDB`, `mScadaObj`, `mMysqlDB` and the alarm thread; only then does it call `openGraph`,
 * whose graph objects read these shared fields through the `PowerView` they are given. Window ids
 * count up in `mWinCount`, and each graph's navigation window is kept in `mNavWinMap` under that
 * id.
 */
package powerview;

import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;

import dap.RealDB;
import dap.ScadaObj;

/** DAPViewer 主程序：读取设置，连接实时库和历史库，打开起始画面 */
public class PowerView {
	/**
	 * Base URL that graph names are resolved against; `init` sets it from the url setting.
	 */
	public	URL				mURL;						//画面地址
	public	URL				mSystemURL;					//服务器地址
	public	String			mCurrentUser = "";			//当前用户
	public	boolean			mSingleLogin = false;		//单次登录
	public	RealDB			mDB;						//实时数据库
	public	ScadaObj		mScadaObj;					//遥控对象
	public	cMysqlDB		mMysqlDB;					//历史数据库
	public	cAlarmThread	mAlarmThread;				//告警线程
	/**
	 * Maps a graph window id (`Integer`) to its `winNavi`, filled by `openGraph`.
	 */
	public	HashMap			mNavWinMap = new HashMap();	//导航窗口
	// 闪烁线程每秒一遍，须超过间隔：快闪每遍、中闪每两遍、慢闪每三遍切换一次
	public	int				mFlashFast = 500;			//快闪(ms)
	public	int				mFlashMid = 1500;			//中闪(ms)
	public	int				mFlashLow = 2500;			//慢闪(ms)
	/**
	 * Last window id handed out; `openGraph` pre-increments it, so the first graph gets id 1.
	 */
	int						mWinCount = 0;

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		// The settings path is the first argument, or powerview.properties in the working
		// directory; it is read as UTF-8 so non-ASCII values load correctly.
		try( Reader in = new InputStreamReader(new FileInputStream(
				args.length > 0 ? args[0] : "powerview.properties"), "UTF-8") ) {
			settings.load(in);
		}
		PowerView main = new PowerView();
		try {
			main.init(settings);
		}
		catch( SQLException e ) {
			System.err.println(DAPUI.MYSQL_FAILED + e.getMessage());
			System.exit(1);
		}
		main.openGraph(settings.getProperty("graph", "main.vg"));
	}

	/** 连接实时库和历史库，启动告警线程，单次登录时先登录 */
	public void init(Properties settings) throws Exception {
		// A relative url setting is resolved against the working directory, so the default
		// file:stubs/www/ points under it; graph and server URLs start out equal.
		mURL = mSystemURL = new URL(new File("").toURI().toURL(),
				settings.getProperty("url", "file:stubs/www/"));
		mDB = new RealDB(settings.getProperty("dap.points", "stubs/points.properties"));
		mScadaObj = new ScadaObj(mDB);
		mMysqlDB = new cMysqlDB(settings.getProperty("db.url"),
				settings.getProperty("db.user"), settings.getProperty("db.password"));
		// The alarm thread starts before any login, so it needs `mMysqlDB` to be set already.
		mAlarmThread = new cAlarmThread(this);
		mAlarmThread.start();
		// Only the exact value "1", after trimming, turns single login on.
		mSingleLogin = "1".equals(settings.getProperty("singlelogin", "0").trim());
		if( mSingleLogin ) {
			cUserLogin login = new cUserLogin((JDialog)null);
			login.setMainWin(this);
			login.setLoginType(1);
			// Centres the login dialog on the screen using its own size.
			login.setLocation(getScreenWidth() / 2 - login.getWidth() / 2,
					getScreenHeight() / 2 - login.getHeight() / 2);
			login.setVisible(true);
		}
	}

	/** 打开画面：窗口标题为画面标题，大小为显示大小，关闭时退出 */
	public JDialog openGraph(String name) throws Exception {
		// A relative name is resolved against `mURL`, e.g. main.vg under file:stubs/www/.
		URL file = new URL(mURL, name);
		final PowerViewGraph graph = new PowerViewGraph(this);
		graph.setWinID(++mWinCount);
		// The graph's path is the folder that holds the graph file, so images and sub-files named
		// in it resolve beside it.
		graph.setPath(new URL(file, ".").toString());
		// Parsing comes before the dialog is built, because the title and size are read from the
		// parsed graph.
		graph.parserXML(file.toString());
		JDialog dialog = new JDialog();
		dialog.setTitle(graph.mWinTitle);
		dialog.setSize(graph.mViewWidth, graph.mViewHeight);
		dialog.getContentPane().add(graph);
		// The graph is added to the content pane before `createGraph` builds it.
		graph.createGraph(true);
		graph.setParentDialog(dialog);
		winNavi navWin = new winNavi(this, dialog, graph, file.toString());
		graph.setNavWin(navWin.mGraph);
		// Registers the navigation window under the new window id so it can be found later.
		mNavWinMap.put(Integer.valueOf(graph.mWinID), navWin);
		graph.mShowNavItem = new JCheckBoxMenuItem(DAPGraphKeys.MENU_GRAPH_EYE);
		graph.mShowNavItem.addActionListener(graph);
		graph.mGraphMenu.add(graph.mShowNavItem);
		graph.initAnimation();
		graph.updateGraph();
		// Closing the first graph ends the whole process: `destroyGraph` runs first, then
		// `System.exit(0)`.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				graph.destroyGraph();
				System.exit(0);
			}
		});
		dialog.setVisible(true);
		return dialog;
	}

	public int getScreenWidth() {
		return Toolkit.getDefaultToolkit().getScreenSize().width;
	}

	public int getScreenHeight() {
		return Toolkit.getDefaultToolkit().getScreenSize().height;
	}
}
