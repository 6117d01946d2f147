/*
 * Panel with a date spinner, a time spinner and OK/Cancel buttons; either button records the
 * choice in mOkClick and disposes the dialog given to setParentWin, so the caller reads mOkClick
 * and getDate after that dialog closes.
 */
package powerview;

import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/** 选择日期(和时间)，确定或取消后关闭所在的对话框 */
class winDateChoose extends JPanel {
	public	boolean		mOkClick = false;
	JDialog				mParentWin;
	JSpinner			date_spinner = new JSpinner(new SpinnerDateModel());
	JSpinner			time_spinner = new JSpinner(new SpinnerDateModel());
	JButton				ok_button = new JButton(DAPUI.BUTTON_OK);
	JButton				cancel_button = new JButton(DAPUI.BUTTON_CANCEL);

	public winDateChoose() {
		super(new FlowLayout());
		date_spinner.setEditor(new JSpinner.DateEditor(date_spinner, "yyyy-MM-dd"));
		time_spinner.setEditor(new JSpinner.DateEditor(time_spinner, "HH:mm:ss"));
		add(date_spinner);
		add(time_spinner);
		add(ok_button);
		add(cancel_button);
		ok_button.addActionListener(e -> close(true));
		cancel_button.addActionListener(e -> close(false));
	}

	void close(boolean ok) {
		mOkClick = ok;
		// With no parent dialog set, only the flag changes.
		if( mParentWin != null )
			mParentWin.dispose();
	}

	public void setParentWin(JDialog dialog) {
		mParentWin = dialog;
	}

	public void hideTimeSpinner() {
		time_spinner.setVisible(false);
	}

	public Date getDate() {
		// Only the date spinner is read; both spinners start at the current time, the default of
		// SpinnerDateModel.
		return (Date)date_spinner.getValue();
	}
}
