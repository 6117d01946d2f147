package powerview;

/** DAP提示窗口中消息定义 */

class DAPOPMsg {

	/** 用户名错误时的提示*/
	public final static String LOGIN_ERROR_NAME = 	"";

	/** 密码错误时的提示*/
	public final static String LOGIN_ERROR_PASS = 	"错误: 检查用户密码失败!";

	/** 用户权限错误时的提示*/
	public final static String LOGIN_ERROR_PRIV = 	"错误: 检查用户权限失败!";

	/** 用户操作级别错误时的提示*/
	public final static String LOGIN_ERROR_LEVEL = 	"错误: 检查用户操作级别失败!";

	/** 登录失败*/
	public final static String LOGIN_FAILED = 	"登录失败!";

	/** 用户登录成功*/
	public final static String LOGIN_SUCCESS = 	"用户登录成功!";

	/** 用户尚未登录*/
	public final static String LOGIN_NOUSER = 	"用户未登录 ";

	/** 用户登出成功*/
	public final static String LOGOUT_SUCCESS = 	"用户登出成功!";

	/** 用户修改密码*/
	public final static String USER_SUCCESS = 	"用户修改密码成功！";

	/** 用户密码错误*/
	public final static String USER_FAILED = 	"密码不符，请重新输入！";

	/** 用户旧密码错误*/
	public final static String USER_OLDPASS_FAILED = 	"输入旧密码不正确，请重新输入！";

	/** 操作员名称*/
	public final static String OPERATOR = 	"操作员";

	/** 监护员名称*/
	public final static String MONITOR = 	"监护员";

	/** 执行成功*/
	public final static String EXCUTE_SUCCESS = 	"执行成功";

	/** 执行失败*/
	public final static String EXCUTE_FAILED = 	"执行失败";

	/** 选择成功*/
	public final static String SELECT_SUCCESS = 	"选择成功";

	/** 选择失败*/
	public final static String SELECT_FAILED = 	"选择失败";

	/** 解锁成功*/
	public final static String LOCK_SUCCESS = 	"解锁成功";

	/** 解锁失败*/
	public final static String LOCK_FAILED = 	"解锁失败";

	/** 撤消成功*/
	public final static String CANCEL_SUCCESS = 	"撤消成功";

	/** 撤消失败*/
	public final static String CANCEL_FAILED = 	"撤消失败";

	/** 确认成功*/
	public final static String CONFIRM_SUCCESS = 	"确认完毕！";

	/** 确认失败*/
	public final static String COMFIRM_FAILED = 	"确认失败！";

	/** 成功提示*/
	public final static String IED_SUCCESS = 	" 成功!";

	/** 载入失败*/
	public final static String LAUNCH_FAILED = 	"载入失败 ";

	/** 询问是否浏览其它应用程序*/
	public final static String LAUNCH_BROWER = 	"你想浏览其它应用程序吗?";

	/** 等待状态返回*/
	public final static String CHECK_STATUS = 	"等待状态返回...";

	/** 状态：未知*/
	public final static String STATUS_UNKNOWN = 	"未知";

	/** 状态：离线*/
	public final static String STATUS_OFFLINE = 	"离线";

	/** 提示无权访问HMI对象*/
	public final static String HMI_ERROR_PRIV = 	"没有访问该站场HMI的权限！";

}
