/*
 * Abstract base for the remote-control dialog: it only builds the layout and routes each control
 * to an abstract handler that a subclass implements. Labels and buttons are created without text,
 * so the subclass fills them in. The command buttons sit in panel1, and a subclass can take them
 * out and put them back as the steps change. The top holds an image, the operation line and five
 * read-only label and field rows; the centre holds the open/close choice and the buttons; the
 * message log sits at the bottom.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** 遥控窗口界面：站名、间隔、组名、描述、状态，控制选择，命令按钮和结果信息 */
abstract class winRemoteControl extends JDialog {
	JLabel		image_label = new JLabel();
	/**
	 * A single space gives the label a line's height, so the layout does not jump when text is
	 * set.
	 */
	JLabel		operation_label = new JLabel(" ");
	JLabel		station_label = new JLabel();
	JLabel		bay_label = new JLabel();
	JLabel		group_label = new JLabel();
	JLabel		comment_label = new JLabel();
	JLabel		state_label = new JLabel();
	JLabel		control_label = new JLabel();
	JTextField	stationname_text = new JTextField();
	JTextField	groupname_text = new JTextField();
	JTextField	groupid_text = new JTextField();
	JTextField	comment_text = new JTextField();
	JTextField	state_text = new JTextField();
	JRadioButton	Open_button = new JRadioButton();
	JRadioButton	close_button = new JRadioButton();
	JButton		select_button = new JButton();
	JButton		excute_button = new JButton();
	JButton		cancel_button = new JButton();
	JButton		direct_button = new JButton();
	JButton		lock_button = new JButton();
	JButton		stop_button = new JButton();
	JButton		mlogin_button = new JButton();
	JButton		quit_button = new JButton();
	/**
	 * Read-only log, five rows by 30 columns, shown in a scroll pane.
	 */
	JTextArea	message_text = new JTextArea(5, 30);
	JPanel		panel1 = new JPanel(new FlowLayout());	//命令按钮

	public winRemoteControl(JDialog parent, String title, boolean modal) {
		super(parent, title, modal);
		// Five rows of two cells: each label sits left of its read-only field, in the order of the
		// two arrays below.
		JPanel info = new JPanel(new GridLayout(5, 2, 4, 4));
		JTextField texts[] = { stationname_text, groupname_text, groupid_text, comment_text, state_text };
		JLabel labels[] = { station_label, bay_label, group_label, comment_label, state_label };
		for( int i = 0; i < texts.length; i++ ) {
			texts[i].setEditable(false);
			info.add(labels[i]);
			info.add(texts[i]);
		}
		JPanel control = new JPanel(new FlowLayout());
		// The group makes the two choices exclusive, so at most one is selected.
		ButtonGroup group = new ButtonGroup();
		group.add(Open_button);
		group.add(close_button);
		control.add(control_label);
		control.add(Open_button);
		control.add(close_button);
		panel1.add(select_button);
		panel1.add(excute_button);
		panel1.add(cancel_button);
		panel1.add(direct_button);
		panel1.add(lock_button);
		// 命令按钮随操作步骤增减，增减后重新布局
		panel1.addContainerListener(new ContainerAdapter() {
			public void componentAdded(ContainerEvent e) {
				panel1.revalidate();
			}
			public void componentRemoved(ContainerEvent e) {
				panel1.revalidate();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(mlogin_button);
		buttons.add(stop_button);
		buttons.add(quit_button);
		JPanel top = new JPanel(new BorderLayout());
		top.add(image_label, BorderLayout.WEST);
		top.add(operation_label, BorderLayout.CENTER);
		top.add(info, BorderLayout.SOUTH);
		JPanel center = new JPanel(new BorderLayout());
		center.add(control, BorderLayout.NORTH);
		center.add(panel1, BorderLayout.CENTER);
		center.add(buttons, BorderLayout.SOUTH);
		message_text.setEditable(false);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(new JScrollPane(message_text), BorderLayout.SOUTH);
		// Each listener only forwards its event, so all behaviour lives in the subclass.
		Open_button.addActionListener(e -> Open_button_actionPerformed(e));
		close_button.addActionListener(e -> close_button_actionPerformed(e));
		select_button.addActionListener(e -> select_button_actionPerformed(e));
		excute_button.addActionListener(e -> excute_button_actionPerformed(e));
		cancel_button.addActionListener(e -> cancel_button_actionPerformed(e));
		direct_button.addActionListener(e -> direct_button_actionPerformed(e));
		lock_button.addActionListener(e -> lock_button_actionPerformed(e));
		stop_button.addActionListener(e -> stop_button_actionPerformed(e));
		mlogin_button.addActionListener(e -> mlogin_button_actionPerformed(e));
		quit_button.addActionListener(e -> quit_button_actionPerformed(e));
		// Fixed size of 460 × 480; the dialog is not packed to its content.
		setSize(460, 480);
	}

	/**
	 * Handlers for the two choices and the eight buttons, one for each component wired in the
	 * constructor.
	 */
	abstract void Open_button_actionPerformed(ActionEvent e);
	abstract void close_button_actionPerformed(ActionEvent e);
	abstract void select_button_actionPerformed(ActionEvent e);
	abstract void excute_button_actionPerformed(ActionEvent e);
	abstract void cancel_button_actionPerformed(ActionEvent e);
	abstract void direct_button_actionPerformed(ActionEvent e);
	abstract void lock_button_actionPerformed(ActionEvent e);
	abstract void stop_button_actionPerformed(ActionEvent e);
	abstract void mlogin_button_actionPerformed(ActionEvent e);
	abstract void quit_button_actionPerformed(ActionEvent e);
}
