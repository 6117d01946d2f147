/*
 * Static helpers shared by the graph classes: colour parsing, the clock, writing system events,
 * user privilege checks and text for remote-control error codes.
 */
package powerview;

import java.awt.Color;

/** 公用函数 */
class PowerViewUtil {

	/** "R,G,B" 转为颜色，格式不对时为 null */
	public static Color getColor(String value) {
		// E.g. " 255, 128,0 " gives RGB(255,128,0).
		String rgb[] = value.trim().split(",");
		try {
			return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()),
					Integer.parseInt(rgb[2].trim()));
		}
		catch( Exception e ) {
			return null;
		}
	}

	/** 当前时刻(ms) */
	public static long GetTickCount() {
		return System.currentTimeMillis();
	}

	/** 写入系统事件 */
	public static void insertSysEvent(PowerView main, int type, String level, String content) {
		main.mMysqlDB.insertSysEvent(type, level, content);
	}

	/** 用户是否有该操作类型的权限(privilege 第 type 位) */
	public static boolean checkUserPriority(PowerView main, String user, int type) {
		if( user == null || user.length() == 0 )
			return false;
		int info[] = main.mMysqlDB.getUserInfo(user);
		// Bit `type` of the privilege column decides: for type 2 the mask is 4, so privilege 6
		// allows it and privilege 3 does not. An unknown user gets false.
		return info != null && (info[1] & (1 << type)) != 0;
	}

	/** 遥控错误码的含义 */
	public static String getCmdErrorMeaning(int code) {
		switch( code ) {
		case 1:
			return "错误: 服务器无此控制点";
		case 2:
			return "错误: 该控制点未选择";
		case 3:
			return "错误: 选择已超时";
		default:
			return "错误: 未知错误 " + code;
		}
	}
}
