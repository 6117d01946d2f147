package powerview;

/** DAP界面用文字描述定义 */
class DAPUI {

	/** 界面用户文字*/
	public final static String USER = 	"用户名";

	/** 密码文字*/
	public final static String PASS = 	"密码";

	/** 告警输出文字*/
	public final static String ALARM_ACK_OUTPUT = 	"告警输出";

	/** 告警确认分组文字*/
	public final static String ALARM_ACK_GROUP = 	"告警组";

	/** 告警确认描述文字*/
	public final static String ALARM_ACK_DESCRIPTION = 	"描述";

	/** 告警确认备注文字*/
	public final static String ALARM_ACK_NOTE = 	"备注";

	/** 告警确认确定文字*/
	public final static String ALARM_ACK_OK = 	"确定";

	/** 告警确认取消文字*/
	public final static String ALARM_ACK_CANCEL = 	"取消";

	/** 底部文件说明*/
	public final static String EVENT_TEXT = 	"系统事件";

	/** 底部文件说明*/
	public final static String LIMIT_TEXT = 	"越限告警";

	/** 底部文件说明*/
	public final static String SOE_TEXT = 	"SOE";

	/** 底部文件说明*/
	public final static String COS_TEXT = 	"COS";

	/** 窗口标题：用户登录*/
	public final static String LOGIN_TITLE = 	"用户登录";

	/** 窗口标题：选择连接哪一台服务器*/
	public final static String IP_TITLE = 	"DAP Server";

	/** 窗口标题：选择连接哪一台服务器提示*/
	public final static String IP_LABEL = 	"请输入IP地址";

	/** 主机IP地址*/
	public final static String CONNECT_A = 	"主机IP地址";

	/** 备机IP地址*/
	public final static String CONNECT_B = 	"备机IP地址";

	/** 本地数据库地址*/
	public final static String CONNECT_DB = 	"本地数据库地址";

	/** 保存本地数据库地址*/
	public final static String CONNECT_DB_BUTTON = 	"本地数据库保存";

	/** 运行方式*/
	public final static String CONNECT_WAY = 	"运行方式";

	/** 数据库保存方式*/
	public final static String DB_WAY = 	"数据库保存";

	/** 连接服务器窗口标题*/
	public final static String CONNECT_TITLE = 	"连接DAP服务器";

	/** 运行方式：单机*/
	public final static String CONNECT_SINGLE = 	"单机运行";

	/** 运行方式：双机*/
	public final static String CONNECT_DOUBLE = 	"双机运行";

	/** 能否连接数据库提示*/
	public final static String ODB_FAILED = 	"连接DAP服务器失败";

	/** 能否连接数据库提示*/
	public final static String MYSQL_FAILED = 	"连接历史数据库失败 ：";

	/** 能否连接数据库提示*/
	public final static String SCADA_FAILED = 	"连接实时数据库失败 ：";

	/** 操作员名称*/
	public final static String OPERATOR_NAME = 	"操作员";

	/** 监护员名称*/
	public final static String SUPERVISOR_NAME = 	"监护员";

	/** 监护员信息*/
	public final static String SUPERVISOR_USER = 	"监护员用户名";

	/** 监护员密码*/
	public final static String SUPERVISOR_PASS = 	"监护员密码";

	/** 操作员信息*/
	public final static String OPERATOR_USER = 	"操作员用户名";

	/** 操作员密码*/
	public final static String OPERATOR_PASS = 	"操作员密码";

	/** 设备通讯投退窗口标题*/
	public final static String DEVICE_TITLE = 	"设备通讯投退";

	/** 窗口标签：站名*/
	public final static String STATION_LABEL = 	"站名";

	/** 窗口标签：组名*/
	public final static String GROUP_LABEL = 	"组名";

	/** 手动采点窗口标签：间隔*/
	public final static String BAY_LABEL = 	"间隔";

	/** 手动采点窗口标签：描述*/
	public final static String COMMENT_LABEL = 	"描述";

	/** 手动采点窗口标签：状态*/
	public final static String STATE_LABEL = 	"状态";

	/** 有冲突时授权信息*/
	public final static String MONITOR_LOGIN = 	"监护员确认";

	/** 选择点时授权信息*/
	public final static String SELECT_CONFIRM = 	"你确定选择 ";

	/** 取消点时授权信息*/
	public final static String CANCEL_CONFIRM = 	"你确定取消 ";

	/** 直接执行点时授权信息*/
	public final static String DIRECT_CONFIRM = 	"你确定直接执行 ";

	/** 执行点时授权信息*/
	public final static String EXCUTE_CONFIRM = 	"你确定执行 ";

	/** 一般信息*/
	public final static String NORMAL_CONFIRM = 	"你确定 ";

	/** 权限错误时的提示*/
	public final static String LOGIN_TIP = 	"请先登录!";

	/** 权限错误时的提示*/
	public final static String LOGIN_MSG = 	"监护员请检查确认！";

	/** 权限错误时的提示*/
	public final static String CONTROL_TIP = 	"控制未授权！";

	/** 选择按钮*/
	public final static String SELECT_BUTTON = 	"选择";

	/** 直接执行按钮*/
	public final static String DIRECT_BUTTON = 	"直接执行";

	/** 执行按钮*/
	public final static String EXCUTE_BUTTON = 	"执行";

	/** 急停按钮*/
	public final static String STOP_BUTTON = 	"急停";

	/** 解锁按钮*/
	public final static String LOCK_BUTTON = 	"五防解锁";

	/** 取消按钮*/
	public final static String CANCEL_BUTTON = 	"撤消";

	/** 退出按钮*/
	public final static String QUIT_BUTTON = 	"退出";

	/** 控制分组*/
	public final static String CONTROL_LABEL = 	"控制";

	/** 手动采点第二表格头*/
	public final static String MANUAL_GROUP = 	"组";

	/** 手动采点第二表格头*/
	public final static String MANUAL_BAY = 	"间隔";

	/** 手动采点第二表格头*/
	public final static String MANUAL_COMMENT = 	"描述";

	/** 手动采点第二表格头*/
	public final static String MANUAL_QUALITY = 	"品质";

	/** 手动采点第二表格头*/
	public final static String MANUAL_FLAG = 	"标记";

	/** 手动采点第二表格头*/
	public final static String MANUAL_VALUE = 	"值";

	/** 告警统计标题*/
	public final static String STAT_TITLE = 	"告警统计";

	/** 改变密码窗口*/
	public final static String USERSET_TITLE = 	"用户管理";

	/** 用户密码窗口--密码*/
	public final static String USERSET_PASS = 	"密码";

	/** 新密码窗口--新密码*/
	public final static String USERSET_NEWPASS = 	"新密码";

	/** 确认密码窗口--确认密码*/
	public final static String USERSET_CONFIRMPASS = 	"确认新密码";

	/** 用户密码窗口--旧密码*/
	public final static String USERSET_OLDPASS = 	"旧密码";

	/** 用户密码窗口--用户名*/
	public final static String USERSET_NAME = 	"用户名";

	/** 用户密码窗口--描述*/
	public final static String USERSET_COMMENT = 	"描述";


	/** 用户密码窗口--电话*/
	public final static String USERSET_PHONE = 	"电话";


	/** 用户密码窗口--手机*/
	public final static String USERSET_MOBILE = 	"手机";


	/** 用户密码窗口--短信*/
	public final static String USERSET_SMS = 	"短信";


	/** 用户密码窗口--邮件*/
	public final static String USERSET_EMAIL = 	"邮件";


	/** 数据库设置界面*/
	public final static String DBSET_WINTITLE = 	"历史数据库管理";

	/** 数据库设置界面标题*/
	public final static String DBSET_TITEL = 	"历史数据表列表";

	/** 数据库设置界面*/
	public final static String DBSET_HDATA = 	"历史模拟数据";

	/** 数据库设置界面*/
	public final static String DBSET_SYS = 	"系统事件";

	/** 数据库设置界面*/
	public final static String DBSET_ALARM = 	"越限告警";

	/** 数据库设置界面*/
	public final static String DBSET_ALLTIME = 	"所有时间";

	/** 数据库设置界面*/
	public final static String DBSET_STARTTIME = 	"开始时间";

	/** 数据库设置界面*/
	public final static String DBSET_ENDTIME = 	"结束时间";

	/** 数据库设置界面*/
	public final static String DBSET_REMOVE = 	"删除";

	/** 数据库设置界面*/
	public final static String DBSET_CLOSE = 	"退出";

	/** 数据库设置界面*/
	public final static String DBSET_CONFIRM = 	"你确定要删除所选的历史数据";

	/** 数据库设置界面*/
	public final static String DBSET_SUCCESS = 	"删除历史数据成功";

	/** 数据库设置界面*/
	public final static String DBSET_REMOVEALL = 	"删除所有";

	/** 按钮OK*/
	public final static String BUTTON_OK = 	"确定";

	/** 按钮退出*/
	public final static String BUTTON_QUIT = 	"退出";

	/** 按钮取消*/
	public final static String BUTTON_CANCEL = 	"取消";

	/** 按钮打印*/
	public final static String BUTTON_PRINT = 	"打印";

	/** 日报表界面*/
	public final static String REPORT_TITLE = 	"日报表";

	/** 日报表界面*/
	public final static String REPORT_TIME = 	"时间";

	/** 日报表界面*/
	public final static String REPORT_MAX = 	"最大值";

	/** 日报表界面*/
	public final static String REPORT_MIN = 	"最小值";

	/** 日报表界面*/
	public final static String REPORT_AVG = 	"平均值";

	/** 日报表界面*/
	public final static String REPORT_SUM = 	"总和";

	/** 告警统计界面*/
	public final static String TOTAL_TEXT = 	"总告警数";

	/** 告警统计界面*/
	public final static String UNACK_TEXT = 	"未确认数";

	/** 字体名称*/
	public final static String FONT_NAME = 	"宋体";

	/** 实时告警窗口标题*/
	public final static String REALALARM_TITLE = 	"实时告警窗口";

	/** 历史告警窗口标题*/
	public final static String HISALARM_TITLE = 	"历史告警窗口";

}
