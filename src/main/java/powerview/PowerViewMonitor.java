package powerview;

/** 监视曲线：如 type 0 的趋势曲线，从显示时开始采样 */
class PowerViewMonitor extends cTrendings {

	public void show() {
		super.show();
		Start();
	}
}
