/*
 * Modal login dialog that checks a user name and password against the database and leaves the
 * outcome in mClickOK and mCheckOK once it closes. The caller sets the login type, operation type,
 * level and main view before showing it, because the OK handler reads them; a successful operator
 * login also becomes the main view's current user.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/** 用户登录：1 操作员(密码、权限、操作级别)，2 监护员(密码、监护员标志、不是操作员本人) */
class cUserLogin extends JDialog {
	PowerView		mMainView;
	int				mLoginType = 1;
	int				mOPType = 0;
	int				mOPLevel = 0;
	String			mOperator;					//操作员，监护员不能是他
	public	boolean	mClickOK = false;
	public	boolean	mCheckOK = false;
	JLabel			user_label = new JLabel(DAPUI.OPERATOR_USER);
	JLabel			pass_label = new JLabel(DAPUI.OPERATOR_PASS);
	JTextField		user_text = new JTextField(12);
	JPasswordField	pass_text = new JPasswordField(12);
	JButton			ok_button = new JButton(DAPUI.BUTTON_OK);
	JButton			cancel_button = new JButton(DAPUI.BUTTON_CANCEL);

	public cUserLogin(JDialog parent) {
		this(parent, null);
	}

	public cUserLogin(JDialog parent, String operator) {
		super(parent, DAPUI.LOGIN_TITLE, true);
		mOperator = operator;
		JPanel fields = new JPanel(new GridLayout(2, 2, 4, 4));
		fields.add(user_label);
		fields.add(user_text);
		fields.add(pass_label);
		fields.add(pass_text);
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(ok_button);
		buttons.add(cancel_button);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok_button);
		ok_button.addActionListener(e -> {
			// mClickOK is set even when the check fails, so a caller can tell a refused login from
			// a cancel, which leaves both flags false.
			mClickOK = true;
			String error = checkLogin();
			mCheckOK = error == null;
			if( mCheckOK && mLoginType == 1 )
				mMainView.mCurrentUser = getUser();	//登录的操作员为当前用户
			if( !mCheckOK )
				JOptionPane.showMessageDialog(this, error + " " + DAPOPMsg.LOGIN_FAILED,
						DAPUI.LOGIN_TITLE, JOptionPane.ERROR_MESSAGE);
			dispose();
		});
		cancel_button.addActionListener(e -> dispose());
		setSize(300, 140);
	}

	public void setLoginType(int type) {
		mLoginType = type;
		user_label.setText(type == 2 ? DAPUI.SUPERVISOR_USER : DAPUI.OPERATOR_USER);
		pass_label.setText(type == 2 ? DAPUI.SUPERVISOR_PASS : DAPUI.OPERATOR_PASS);
	}

	public void setMainWin(PowerView main) {
		mMainView = main;
	}

	public void setOPType(int type) {
		mOPType = type;
	}

	public void setOPLevel(int level) {
		mOPLevel = level;
	}

	public String getUser() {
		return user_text.getText().trim();
	}

	/** 检查登录，通过时为 null，否则为拒绝的原因 */
	String checkLogin() {
		String user = getUser();
		// The password is checked first, so the info lookup only runs for a known user with the
		// right password.
		if( !mMainView.mMysqlDB.checkUser(user, new String(pass_text.getPassword())) )
			return DAPOPMsg.LOGIN_ERROR_PASS;
		int info[] = mMainView.mMysqlDB.getUserInfo(user);
		if( mLoginType == 2 )
			return info[2] == 1 && !user.equals(mOperator) ? null : DAPOPMsg.LOGIN_ERROR_PRIV;
		if( mOPType > 0 && !PowerViewUtil.checkUserPriority(mMainView, user, mOPType) )
			return DAPOPMsg.LOGIN_ERROR_PRIV;
		// info[0] is the user's level: level 2 against a required 3 is refused.
		if( info[0] < mOPLevel )
			return DAPOPMsg.LOGIN_ERROR_LEVEL;
		return null;
	}
}
