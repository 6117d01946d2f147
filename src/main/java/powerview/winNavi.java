/*
 * Builds a second graph from the same file, with the main graph's window id and path, marks it as
 * a navigation view linked to the main graph, scales it by 0.1 and shows it in an undecorated
 * dialog.
 */
package powerview;

import javax.swing.JDialog;

/** 导航窗口：同一画面缩小到十分之一，拖动它平移主画面 */
class winNavi extends JDialog {
	public	PowerViewGraph	mGraph;
	public	int				mWinWidth;
	public	int				mWinHeight;

	public winNavi(PowerView main, JDialog owner, PowerViewGraph graph, String file) {
		super(owner, DAPGraphKeys.MENU_GRAPH_EYE, false);
		mGraph = new PowerViewGraph(main);
		mGraph.setNavWinFlag(true);
		mGraph.setParentWin(graph);
		mGraph.setWinID(graph.mWinID);
		mGraph.setPath(graph.mFilePath);
		mGraph.parserXML(file);
		mGraph.createGraph(false);
		mGraph.setParentDialog(this);
		mGraph.setFactor(0.1);
		// Integer division: a 1024 × 768 graph gives a 102 × 76 window.
		mWinWidth = graph.mWinWidth / 10;
		mWinHeight = graph.mWinHeight / 10;
		setUndecorated(true);
		getContentPane().add(mGraph);
		setSize(mWinWidth, mWinHeight);
		mGraph.initAnimation();
		mGraph.updateGraph();
	}
}
