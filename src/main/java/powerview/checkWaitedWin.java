/*
 * Non-modal wait dialog that, after startCheck, polls a status point every 200 ms and reports to
 * the remote-control window. A reading different from the old value counts as success and also
 * refreshes the window's status; no change within mControlWin.mTimeout counts as failure.
 * setCheckValue has to come before startCheck.
 */
package powerview;

import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/** 等待状态返回：状态点离开原值为执行成功，超时为执行失败，结果告诉遥控窗口 */
class checkWaitedWin extends JDialog {
	PowerView		mMainView;
	cRemoteControl	mControlWin;
	String			mOldValue;
	String			mPTName;
	long			mStartTick;
	Timer			mTimer = new Timer(200, e -> checkStatus());

	public checkWaitedWin(JDialog parent) {
		super(parent, DAPHMILogin.MESSAGE_HMI_TITLE, false);
		JLabel label = new JLabel(DAPOPMsg.CHECK_STATUS, SwingConstants.CENTER);
		label.setFont(new Font(DAPUI.FONT_NAME, Font.PLAIN, 14));
		getContentPane().add(label);
		setSize(260, 100);
	}

	public void setMainView(PowerView main) {
		mMainView = main;
	}

	public void setControlWin(cRemoteControl win) {
		mControlWin = win;
	}

	public void setCheckValue(String oldValue, String ptName, String doName) {
		mOldValue = oldValue;
		mPTName = ptName;
	}

	public void startCheck() {
		mStartTick = PowerViewUtil.GetTickCount();
		setVisible(true);
		mTimer.start();
	}

	void checkStatus() {
		StringBuffer value = mMainView.mDB.GetValueNoTrans(mPTName);
		boolean changed = value != null && !value.toString().equals(mOldValue);
		// Keeps polling while nothing changed: with a 10000 ms timeout that is about 50 ticks. A
		// null reading counts as unchanged.
		if( !changed && PowerViewUtil.GetTickCount() - mStartTick <= mControlWin.mTimeout )
			return;
		// The timer stops before reporting, so a later tick cannot report a second result.
		mTimer.stop();
		setVisible(false);
		if( changed ) {
			mControlWin.setControlResult(DAPOPMsg.EXCUTE_SUCCESS);
			mControlWin.getStatus(mPTName);
		}
		else
			mControlWin.setControlResult(DAPOPMsg.EXCUTE_FAILED);
	}
}
