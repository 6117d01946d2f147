package powerview;

/** HMI登录信息定义 */

class DAPHMILogin {

	/** HMI提示标题*/
	public final static String MESSAGE_HMI_TITLE = 	"DAPViewer";

	/** 该HMI对象不存在*/
	public final static String MESSAGE_HMI_NOTEXIST = 	"HMI对象不存在!";

	/** 该HMI对象配置为空*/
	public final static String MESSAGE_HMI_NULL = 	"HMI配置为空!";

	/** 该HMI对象未授权，不能打开*/
	public final static String MESSAGE_HMI_UNAUTHORIZED = 	"未授权!";
}
