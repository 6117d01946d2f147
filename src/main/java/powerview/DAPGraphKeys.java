package powerview;

/** 各图中右键菜单项目定义  */
class DAPGraphKeys {

	/** 总图标题：导航图*/
	public final static String MENU_GRAPH_EYE = 	"导航图";
	
	/** 总图、间隔图、组黄图右键：原始尺寸 */
	public final static String MENU_GRAPH_ORIGINSCALE = 	"原始尺寸";
	
	/** 总图右键：原始位置 */
	public final static String MENU_GRAPH_ORIGINPOS = 	"原始位置";
	
	/** 总图右键：打印 */
	public final static String MENU_GRAPH_PRINT = 	"打印";
	
	/** 总图、潮流树窗口：放大 */
	public final static String MENU_GRAPH_ZOOMIN = 	"放大";
	
	/** 总图、潮流树窗口：缩小 */
	public final static String MENU_GRAPH_ZOOMOUT = 	"缩小";
	
	/** 间隔图右键：设置报表时间 */
	public final static String MENU_GRAPH_REPORT = 	"设置报表时间";

	/** 间隔图右键：画面清闪 */
	public final static String MENU_GRAPH_ALARM = 	"画面清闪";

}
