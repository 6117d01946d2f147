package powerview;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class cRemoteControl
    extends winRemoteControl {
  cOperationData mData;
  int mXPos;
  int mYPos;
  checkWaitedWin mCheckWin;
  PowerView mMainView;
  int mTimeout = 10 * 1000;

  StringBuffer mMessage = new StringBuffer();
  String mOpName;
  String mPTName;
  String mTripName;
  String mCloseName;
  String mRaiseName;
  String mLowerName;
  String mStopName;
  String mPTInfo;

  JDialog mParentWin;
  int mOpType;
  int mDirectType = -1;
  int mCmdType = 0;

  boolean mInterLockFlag = false;
  String mInterLockName;

  boolean mLockRet = false;
  String mMonitorUser = "";
  String mCurrentOPName = "";
  String mCurrentLoginUser;

  boolean mMonitorLoginFlag = true;
  boolean mDoubleDOFlag = false;
  boolean mDoubleDIFlag;
  String mOldValue;

  JLabel mMsgLabel = new JLabel();
  String mPointDescription;

  public cRemoteControl(JDialog parent) {
    super(parent, "", true);
    mParentWin = parent;

    stop_button.setVisible(false);

    mCheckWin = new checkWaitedWin(this);
    station_label.setText("站名");
    station_label.setFont(new Font("宋体", Font.PLAIN, 12));
    stationname_text.setFont(new Font("宋体", Font.PLAIN, 12));
    bay_label.setText("间隔");
    bay_label.setFont(new Font("宋体", Font.PLAIN, 12));
    groupname_text.setFont(new Font("宋体", Font.PLAIN, 12));
    group_label.setText("组名");
    group_label.setFont(new Font("宋体", Font.PLAIN, 12));
    groupid_text.setFont(new Font("宋体", Font.PLAIN, 12));
    comment_label.setText("描述");
    comment_label.setFont(new Font("宋体", Font.PLAIN, 12));
    comment_text.setFont(new Font("宋体", Font.PLAIN, 12));
    state_label.setText("状态");
    state_label.setFont(new Font("宋体", Font.PLAIN, 12));
    state_text.setFont(new Font("宋体", Font.PLAIN, 12));
    control_label.setText("控制");
    control_label.setFont(new Font("宋体", Font.PLAIN, 12));

    quit_button.setText("退出");
    quit_button.setFont(new Font("宋体", Font.PLAIN, 12));
    select_button.setText("选择");
    select_button.setFont(new Font("宋体", Font.PLAIN, 12));
    excute_button.setText("执行");
    excute_button.setFont(new Font("宋体", Font.PLAIN, 12));
    direct_button.setText("直接执行");
    direct_button.setFont(new Font("宋体", Font.PLAIN, 12));
    stop_button.setText("急停");
    stop_button.setFont(new Font("宋体", Font.PLAIN, 12));
    cancel_button.setText("撤消");
    cancel_button.setFont(new Font("宋体", Font.PLAIN, 12));
    mlogin_button.setText("监护员确认");
    mlogin_button.setFont(new Font("宋体", Font.PLAIN, 12));
    mlogin_button.setVisible(false);

    message_text.setFont(new Font("宋体", Font.PLAIN, 12));

    Open_button.setFont(new Font("宋体", Font.PLAIN, 12));
    Open_button.setText("分");
    close_button.setFont(new Font("宋体", Font.PLAIN, 12));
    close_button.setText("合");
    lock_button.setFont(new Font("宋体", Font.PLAIN, 12));
    lock_button.setText("五防解锁");
    operation_label.setFont(new Font("宋体", Font.PLAIN, 14));
    operation_label.setForeground(Color.red);
    operation_label.setBackground(Color.BLUE);

    panel1.remove(lock_button);
    mMsgLabel.setFont(new Font("宋体", Font.PLAIN, 20));
  }

  void Open_button_actionPerformed(ActionEvent e) {
    setControlButton(true);
    String opmsg = "操作员(" + mMainView.mCurrentUser + "): " +
        Open_button.getText() + " " +
        mPTInfo + "!";
    operation_label.setText(opmsg);

    if (!mInterLockFlag || mLockRet) {
      doChange();
    }
  }

  void cancel_button_actionPerformed(ActionEvent e) {
    int controlType = -1;
    String szTitle = "";
    String szOP = "";
    switch (mOpType) {
      case 1:
        szTitle = "遥控";
        break;
      case 2:
        szTitle = "软压板投切";
        break;
      case 3:
        szTitle = "升降控制";
        break;
      case 4:
        szOP = "定值组切换";
        szTitle = "定值组切换";
        break;

    }

    if (Open_button.isSelected()) {
      controlType = 1; //分
      szOP = Open_button.getText();
    }
    else {
      controlType = 0; //合
      szOP = close_button.getText();
    }

    String msg = "你确定取消 " + szOP + " " + mPointDescription + "?";
    mMsgLabel.setText(msg);

    if (JOptionPane.showConfirmDialog(mParentWin, mMsgLabel, szTitle,
                                      JOptionPane.YES_NO_OPTION) !=
        JOptionPane.YES_OPTION) {
      return;
    }

    String doPointName = "";
    int action = 0;

    if (mMainView.mScadaObj == null) {
      return;
    }

    switch (mOpType) {
      case 1:
      case 2: //软压板
        if (mDoubleDOFlag) {
          action = 1;
          if (controlType == 1) {
            doPointName = mTripName;
          }
          else {
            doPointName = mCloseName;
          }
        }
        else {
          if (controlType == 1) { //1 --> 分
            action = 0; //分
            doPointName = mTripName;
          }
          else if (controlType == 0) { //0 --> 合
            action = 1; //合
            doPointName = mCloseName;
          }
        }
        break;
      case 3:
        if (controlType == 1) { //1 --> 降
          if (mDoubleDOFlag) {
            action = 1;
          }
          else {
            action = 0;
          }
          doPointName = mLowerName;
        }
        else { //0 --> 升
          action = 1;
          doPointName = mRaiseName;
        }
        break;
      case 4:
        action = 1;
        doPointName = mTripName;
        break;

    }

    String szEventInfo = mCurrentLoginUser + "(" +
        "监护员" + ":" + mMonitorUser + ")" +
        mOpName + "撤销" + " " + szOP + " " + mPTInfo + " ";

    if (!mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType, false, false,
                                        '\u0002', action, mTimeout)) {
      int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
      String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
      setControlResult(errorInfo);
      insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);
      return;
    }
    setControlResult("撤消成功");
    insertSysEvent("警告", szEventInfo + "成功");
    panel1.remove(excute_button);
    panel1.remove(cancel_button);
    panel1.add(select_button, null);
    panel1.repaint();
  }

  void close_button_actionPerformed(ActionEvent e) {
    setControlButton(false);
    String opmsg = "操作员(" + mMainView.mCurrentUser + "): " +
        close_button.getText() + " " +
        mPTInfo + "!";
    operation_label.setText(opmsg);
    if (!mInterLockFlag || mLockRet) {
      doChange();
    }
  }

  void direct_button_actionPerformed(ActionEvent e) {
    int controlType = -1;

    String szTitle = "";
    String szOP = "";
    switch (mOpType) {
      case 1:
        szTitle = "遥控";
        break;
      case 2:
        szTitle = "软压板投切";
        break;
      case 3:
        szTitle = "升降控制";
        break;
      case 4:
        szOP = "定值组切换";
        szTitle = "定值组切换";
        break;

    }

    if (Open_button.isSelected()) {
      controlType = 1; //分
      szOP = Open_button.getText();
    }
    else {
      controlType = 0; //合
      szOP = close_button.getText();
    }
    //控制字符串
    String msg = "你确定直接执行 " + szOP + " " + mPointDescription + "?";
    mMsgLabel.setText(msg);

    if (JOptionPane.showConfirmDialog(mParentWin, mMsgLabel, szTitle,
                                      JOptionPane.YES_NO_OPTION) !=
        JOptionPane.YES_OPTION) {
      return;
    }

    String doPointName = "";
    int action = 0;

    if (mMainView.mScadaObj == null) {
      return;
    }

    switch (mOpType) {
      case 1:
      case 2: //软压板
        if (mDoubleDOFlag) {
          action = 1;
          if (controlType == 1) {
            doPointName = mTripName;
          }
          else {
            doPointName = mCloseName;
          }
        }
        else {
          if (controlType == 1) { //1 --> 分
            action = 0; //分
            doPointName = mTripName;
          }
          else if (controlType == 0) { //0 --> 合
            action = 1; //合
            doPointName = mCloseName;
          }
        }
        break;
      case 3:
        if (controlType == 1) { //1 --> 降
          if (mDoubleDOFlag) {
            action = 1;
          }
          else {
            action = 0;
          }
          doPointName = mLowerName;
        }
        else { //0 --> 升
          action = 1;
          doPointName = mRaiseName;
        }
        break;
      case 4:
        action = 1;
        doPointName = mTripName;
        break;

    }

    String szEventInfo = mCurrentLoginUser + "(" +
        "监护员" + ":" + mMonitorUser + ")" +
        mOpName + "执行" + " " + szOP + " " + mPTInfo + " ";
    if (!mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType,
                                        true, false, '\u0001',
                                        action,
                                        mTimeout)) {
      int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
      String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
      setControlResult(errorInfo);
      insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);
      return;
    }
    mCheckWin.setCheckValue(mOldValue, mPTName, doPointName);
    mCheckWin.startCheck();

    insertSysEvent("警告", szEventInfo + "成功");
    //五防
    if (mInterLockFlag) {
      panel1.remove(direct_button);
      panel1.add(lock_button, null);
      panel1.repaint();
    }

  }

  public void doChange() {
    if (!mMonitorLoginFlag) {
      return;
    }
    if (mOpType == 3) { //升降控制
      setAdjustLook();
    }

    switch (mDirectType) {
      case -1:
        panel1.remove(direct_button);
        panel1.remove(select_button);
        panel1.remove(excute_button);
        panel1.remove(cancel_button);
        break;
      case 0:
        panel1.add(direct_button, null);
        panel1.remove(select_button);
        panel1.remove(excute_button);
        panel1.remove(cancel_button);
        break;
      case 1:
        panel1.add(select_button, null);
        panel1.remove(direct_button);
        panel1.remove(excute_button);
        panel1.remove(cancel_button);
        break;
    }

    panel1.repaint();

  }

  void excute_button_actionPerformed(ActionEvent e) {
    int controlType = -1;
    String szTitle = "";
    String szOP = "";
    switch (mOpType) {
      case 1:
        szTitle = "遥控";
        break;
      case 2:
        szTitle = "软压板投切";
        break;
      case 3:
        szTitle = "升降控制";
        break;
      case 4:
        szOP = "定值组切换";
        szTitle = "定值组切换";
        break;

    }

    if (Open_button.isSelected()) {
      controlType = 1; //分
      szOP = Open_button.getText();
    }
    else {
      controlType = 0; //合
      szOP = close_button.getText();
    }
    //控制字符串
    String msg = "你确定执行 " + szOP + " " + mPointDescription + "?";
    mMsgLabel.setText(msg);

    if (JOptionPane.showConfirmDialog(mParentWin, mMsgLabel, szTitle,
                                      JOptionPane.YES_NO_OPTION) !=
        JOptionPane.YES_OPTION) {
      return;
    }

    String doPointName = "";
    int action = 0;

    if (mMainView.mScadaObj == null) {
      return;
    }

    switch (mOpType) {
      case 1:
      case 2: //软压板
        if (mDoubleDOFlag) {
          action = 1;
          if (controlType == 1) {
            doPointName = mTripName;
          }
          else {
            doPointName = mCloseName;
          }
        }
        else {
          if (controlType == 1) { //1 --> 分
            action = 0; //分
            doPointName = mTripName;
          }
          else if (controlType == 0) { //0 --> 合
            action = 1; //合
            doPointName = mCloseName;
          }

        }

        break;
      case 3:
        if (controlType == 1) { //1 --> 降
          if (mDoubleDOFlag) {
            action = 1;
          }
          else {
            action = 0;
          }
          doPointName = mLowerName;
        }
        else { //0 --> 升
          action = 1;
          doPointName = mRaiseName;
        }
        break;
      case 4:
        action = 1;
        doPointName = mTripName;
        break;

    }

    String szEventInfo = mCurrentLoginUser + "(" +
        "监护员" + ":" + mMonitorUser + ")" +
        mOpName + "执行" + " " + szOP + " " + mPTInfo + " ";
    if (!mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType,
                                        false, false,
                                        '\u0001', action,
                                        mTimeout)) {
      int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
      String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
      setControlResult(errorInfo);
      insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);
      return;
    }

    mCheckWin.setCheckValue(mOldValue, mPTName, doPointName);
    mCheckWin.startCheck();
    insertSysEvent("警告", szEventInfo + "成功");
    panel1.remove(excute_button);
    panel1.remove(cancel_button);
    if (!mInterLockFlag) {
      panel1.add(select_button, null);
    }
    else {
      panel1.add(lock_button, null);
    }
    panel1.repaint();
  }

  public String getStatus(String ptname) //状态
  {
    String status = "";
    int tempStatus = -1;
    setControlButton(false);

    StringBuffer quality = mMainView.mDB.GetQuality(ptname);
    if (quality == null || quality.toString().indexOf("On-line") == -1) {
      status = (quality == null) ? "" : quality.toString();
      state_text.setFont(new Font("宋体", Font.PLAIN, 12));
      state_text.setText(status);
      return status;
    }

    String value = mMainView.mDB.GetValueNoTrans(ptname).toString(); //状态
    mOldValue = value;
    int nValue = 0;
    switch (mOpType) {
      case 1:
      case 2:
        tempStatus = Integer.parseInt(value);
        if (mDoubleDIFlag) {
          switch (tempStatus) {
            case 0:
              status = "Travelling";
              break;
            case 1:
              setControlButton(false);
              status = mMainView.mMysqlDB.getPointStatusName(ptname,
                  tempStatus);
              break;
            case 2:
              setControlButton(true);
              status = mMainView.mMysqlDB.getPointStatusName(ptname,
                  tempStatus);
              break;
            case 3:
              status = "Invalid";
              break;
          }

        }
        else {
          switch (tempStatus) {

            case 0:
              setControlButton(false);
              break;
            case 1:

              setControlButton(true);
              break;
          }
          status = mMainView.mMysqlDB.getPointStatusName(ptname, tempStatus);
        }

        state_text.setText(status);
        break;
      case 3:
        try {
          nValue = new Float(value).intValue();
          status = new Integer(nValue).toString();
        }
        catch (NumberFormatException e) {
          System.out.println(e);
        }
        state_text.setText(status);
        break;
      case 4:
        setControlButton(false);
        try {
          nValue = new Float(value).intValue();
          status = new Integer(nValue).toString();
        }
        catch (NumberFormatException e) {
          System.out.println(e);
        }
        state_text.setText(status);
        break;

    }

    return status;
  }

  public void insertSysEvent(int type, String nLevel, String nContent) {

    PowerViewUtil.insertSysEvent(mMainView, type, nLevel, nContent);
  }

  public void insertSysEvent(String nLevel, String nContent) {

    PowerViewUtil.insertSysEvent(mMainView, mOpType, nLevel, nContent);
  }

  //五防的解锁
  void lock_button_actionPerformed(ActionEvent e) {
    int controlType = -1;
    int action = 0;

    String szOP = "";
    if (Open_button.isSelected()) {
      controlType = 1; //分
      action = 0;
      szOP = "分";
    }
    else {
      controlType = 0; //合
      action = 1;
      szOP = "合";
    }
    String szEventInfo = mCurrentLoginUser + "(" +
        "监护员" + ":" + mMonitorUser + ")" +
        mOpName + "解锁" + " " + szOP + " " + mPTInfo + " ";

    if (mMainView.mScadaObj == null) {
      return;
    }
    if (!mMainView.mScadaObj.RemoteCtrl(mInterLockName, mCmdType,
                                        true, false, '\u0001',
                                        action,
                                        mTimeout)) {

      int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
      String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
      setControlResult(errorInfo);
      insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);
      return;
    }
    setControlResult("解锁成功");
    insertSysEvent("警告", szEventInfo + "成功");
    mLockRet = true;
    panel1.remove(lock_button);
    if (mDirectType == 0) {
      panel1.add(direct_button, null);
    }
    else {
      panel1.add(select_button, null);

    }
    panel1.repaint();
  }

  //监护员确认
  void mlogin_button_actionPerformed(ActionEvent e) {

    cUserLogin moniLogin = new cUserLogin(this, mCurrentLoginUser);
    moniLogin.setLoginType(2);
    moniLogin.setMainWin(mMainView);
    moniLogin.setOPType(mOpType);

    moniLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                  moniLogin.getWidth() / 2),
                          (int) (mMainView.getScreenHeight() / 2.0 -
                                 moniLogin.getHeight() / 2));
    moniLogin.setVisible(true);

    String szRet = "";
    if (!moniLogin.mClickOK) {
      return;
    }
    mMonitorUser = moniLogin.getUser();
    if (!moniLogin.mCheckOK) {
      szRet = "确认失败！";
      setControlResult("监护员(" + mMonitorUser + ")" + ":" + szRet);
      insertSysEvent(0, "警告", "监护员(" + mMonitorUser + ")" + ":" + szRet);

      return;
    }
    mMonitorLoginFlag = true;
    szRet = "确认完毕！";
    setControlResult("监护员(" + mMonitorUser + ")" + ":" + szRet);
    insertSysEvent(0, "警告", "监护员(" + mMonitorUser + ")" + ":" + szRet);
    mlogin_button.setVisible(false);
    doChange();

  }

  public boolean monitorLoginAction() {
    if (mData.mMonitorFlag) {
      mMonitorLoginFlag = false;
      cUserLogin moniLogin = new cUserLogin(mParentWin, mCurrentLoginUser);
      moniLogin.setLoginType(2);
      moniLogin.setMainWin(mMainView);
      moniLogin.setOPType(mOpType);

      moniLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                    moniLogin.getWidth() / 2),
                            (int) (mMainView.getScreenHeight() / 2.0 -
                                   moniLogin.getHeight() / 2));
      moniLogin.setVisible(true);

      String szRet = "";
      if (!moniLogin.mClickOK) {
        return false;
      }
      mMonitorUser = moniLogin.getUser();
      if (!moniLogin.mCheckOK) {
        szRet = "登录失败!";
        setControlResult("监护员(" + mMonitorUser + ")" + ":" + szRet);
        insertSysEvent(0, "警告", "监护员(" + mMonitorUser + ")" + ":" + szRet);

        return false;
      }
      mMonitorLoginFlag = true;
      szRet = "用户登录成功!";
      setControlResult("监护员(" + mMonitorUser + ")" + ":" + szRet);
      insertSysEvent(0, "警告", "监护员(" + mMonitorUser + ")" + ":" + szRet);

    }
    return true;
  }

  public boolean operatorLoginAction() {
    mCurrentLoginUser = mMainView.mCurrentUser;
    if (mMainView.mSingleLogin &&
        PowerViewUtil.checkUserPriority(mMainView, mMainView.mCurrentUser,
                                        mOpType)) {
      return true;
    }
    if (mData.mLoginFlag) {
      cUserLogin userLogin = new cUserLogin(mParentWin);
      userLogin.setMainWin(mMainView);
      userLogin.setOPLevel(mData.mOPLevel);
      userLogin.setLoginType(1);
      userLogin.setOPType(mOpType);

      userLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                    userLogin.getWidth() / 2),
                            (int) (mMainView.getScreenHeight() / 2.0 -
                                   userLogin.getHeight() / 2));
      userLogin.setVisible(true);

      String szRet = "";
      if (!userLogin.mClickOK) {
        return false;
      }
      mCurrentLoginUser = userLogin.getUser();
      if (!userLogin.mCheckOK) {
        szRet = "登录失败!";
        setControlResult("操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
        insertSysEvent(0, "警告", "操作员(" + mCurrentLoginUser + ")" + ":" + szRet);

        return false;
      }
      szRet = "用户登录成功!";
      setControlResult("操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
      insertSysEvent(0, "警告", "操作员(" + mCurrentLoginUser + ")" + ":" + szRet);

    }
    return true;
  }

  void quit_button_actionPerformed(ActionEvent e) {
    dispose();
  }

  void select_button_actionPerformed(ActionEvent e) {
    int controlType = -1;
    String szTitle = "";
    String szOP = "";

    switch (mOpType) {
      case 1:
        szTitle = "遥控";
        break;
      case 2:
        szTitle = "软压板投切";
        break;
      case 3:
        szTitle = "升降控制";
        break;
      case 4:
        szOP = "定值组切换";
        szTitle = "定值组切换";
        break;

    }

    if (Open_button.isSelected()) {
      controlType = 1; //分
      szOP = Open_button.getText();
    }
    else {
      controlType = 0; //合
      szOP = close_button.getText();
    }
    String msg = "你确定选择 " + szOP + " " + mPointDescription + "?";
    mMsgLabel.setText(msg);
    if (JOptionPane.showConfirmDialog(mParentWin, mMsgLabel, szTitle,
                                      JOptionPane.YES_NO_OPTION) !=
        JOptionPane.YES_OPTION) {
      return;
    }
    if (mMainView.mScadaObj == null) {
      return;
    }
    int action = 0;
    String doPointName = "";
    switch (mOpType) {
      case 1:
      case 2:
        if (mDoubleDOFlag) {
          action = 1;
          if (controlType == 1) { //分
            doPointName = mTripName;
          }
          else { //合
            doPointName = mCloseName;
          }
        }
        else {
          if (controlType == 1) { //1 --> 分
            action = 0; //分
            doPointName = mTripName;
          }
          else if (controlType == 0) { //0 --> 合
            action = 1; //合
            doPointName = mCloseName;
          }

        }

        break;
      case 3:
        if (controlType == 1) { //1 --> 降
          if (mDoubleDOFlag) {
            action = 1;
          }
          else {
            action = 0;
          }
          doPointName = mLowerName;
        }
        else { //0 --> 升
          action = 1;
          doPointName = mRaiseName;
        }
        break;
      case 4:
        action = 1;
        doPointName = mTripName;
        break;

    }

    String szEventInfo = mCurrentLoginUser + "(" +
        "监护员" + ":" + mMonitorUser + ")" +
        mOpName + "选择" + " " + szOP + " " + mPTInfo + " ";

    if (!mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType,
                                        false, false,
                                        '\0', action,
                                        mTimeout)) {
      int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
      String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);

      setControlResult(errorInfo);
      insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);
      return;
    }
    setControlResult("选择成功");
    insertSysEvent("警告", szEventInfo + "成功");
    panel1.remove(select_button);
    panel1.add(excute_button, null);
    panel1.add(cancel_button, null);
    panel1.repaint();
  }

  public void setAdjustLook() {
    Open_button.setFont(new Font("宋体", Font.PLAIN, 12));
    Open_button.setText("降");
    close_button.setFont(new Font("宋体", Font.PLAIN, 12));
    close_button.setText("升");
    stop_button.setVisible(true);
  }

  public void setControlButton(boolean bOpenFlag) {
    Vector lstName = new Vector();
    if (mOpType == 3) {
      Open_button.setText("降");
      close_button.setText("升");
    }
    else if (mMainView.mMysqlDB.getPointControlName(mPTName, lstName)) {
      close_button.setText( (String) lstName.get(0));
      Open_button.setText( (String) lstName.get(1));
    }

    if (bOpenFlag) {
      Open_button.setSelected(true);
      mCurrentOPName = Open_button.getText();
    }
    else {
      close_button.setSelected(true);
      mCurrentOPName = close_button.getText();
    }
    switch (mOpType) {
      case 1:
      case 2:
        mDirectType = mMainView.mMysqlDB.getPointControlType(mTripName);
        break;
      case 3:
        mDirectType = mMainView.mMysqlDB.getPointControlType(mLowerName);
        break;
      case 4:
        mDirectType = mMainView.mMysqlDB.getPointControlType(mTripName);
        break;

      default:
        mDirectType = -1;
    }
  }

  public void setControlResult(String result) {
    mMessage.append(result + "\n");
    message_text.setText(mMessage.toString());
  }

  public void setData(cOperationData data) {
    mData = data;
    if (mData.mlstPara.size() == 0) {
      return;
    }
    mOpName = mData.mName;
    setTitle(mOpName);
    switch (mOpType) {
      case 3:
        mPTName = (String) mData.mlstPara.get(0);
        mTripName = mRaiseName = (String) mData.mlstPara.get(1);
        mCloseName = mLowerName = (String) mData.mlstPara.get(2);

        mStopName = (String) mData.mlstPara.get(3);
        if (!mTripName.equalsIgnoreCase(mCloseName)) {
          mDoubleDOFlag = true;
        }

        break;
      default:
        mPTName = (String) mData.mlstPara.get(0);
        switch (mData.mlstPara.size()) {
          case 2:
            mCloseName = mTripName = mData.mlstPara.get(1).toString();
            break;
          case 3:
            mTripName = mData.mlstPara.get(1).toString();
            mCloseName = mData.mlstPara.get(2).toString();
            if (!mTripName.equalsIgnoreCase(mCloseName)) {
              mDoubleDOFlag = true;
            }
            break;
          case 4: //五防
            mTripName = mData.mlstPara.get(1).toString();
            mCloseName = mData.mlstPara.get(2).toString();
            if (!mTripName.equalsIgnoreCase(mCloseName)) {
              mDoubleDOFlag = true;
            }

            int nValue = -1;
            if (mMainView != null && mMainView.mDB != null) {
              StringBuffer szValue = mMainView.mDB.GetValueNoTrans(
                  "DAP.PSD16381");
              if (szValue != null && szValue.length() > 0) {
                nValue = (int) (Float.parseFloat(szValue.toString()));
              }
            }

            if (nValue == 1) {
              //不需要五防
              break;
            }

            //到这里 就是需要 五防的了
            mInterLockName = mData.mlstPara.get(3).toString();
            if (mInterLockName != null && mInterLockName.length() > 1) {
              mInterLockFlag = true;
            }
            break;

        }
        break;
    }

    if (mMainView.mMysqlDB != null &&
        mMainView.mMysqlDB.getPointDoubleFlag(mPTName)) {
      mDoubleDIFlag = true;
    }
  }

  public void setMainWin(PowerView mainwin) {
    mMainView = mainwin;
    String image_path = mMainView.mSystemURL + "images/dapviewer/";
    try {
      ImageIcon img = new ImageIcon(new URL(image_path + "control.gif"));
      image_label.setIcon(img);
    }
    catch (Exception e) {
    }
  }

  public void setOPType(int type) {
    mOpType = type;
    setTitle(mOpName);
  }

  //入口
  public void start() {
    if (operatorLoginAction()) {
      startControl();
    }
  }

  public void startControl() {
    String stationName = mMainView.mMysqlDB.getPointStationName(mPTName);
    String bayName = mMainView.mMysqlDB.getPointBayName(mPTName);
    String bayID = mMainView.mMysqlDB.getPointGroupName(mPTName);
    String pName = mMainView.mMysqlDB.getPointDescription(mPTName);
    mTimeout = mMainView.mMysqlDB.getPointSBOTimeout(mTripName);
    mPTInfo = bayName + " " + pName;

    String state = getStatus(mPTName);
    mPointDescription = bayName + " " + pName;
    stationname_text.setText(stationName);
    groupname_text.setText(bayName);
    groupid_text.setText(bayID);
    state_text.setText(state);
    comment_text.setText(pName);
    String opmsg = "操作员(" + mCurrentLoginUser + "): " +
        mCurrentOPName + " " + mPTInfo + "!";
    operation_label.setText(opmsg);
    if (mData.mMonitorFlag) { //有监护员确认
      mMonitorLoginFlag = false;
      setControlResult("监护员请检查确认！");
      mlogin_button.setVisible(true);
      panel1.remove(direct_button);
      panel1.remove(select_button);
      panel1.remove(excute_button);
      panel1.remove(cancel_button);
    }
    else if (mInterLockFlag) {
      panel1.remove(select_button);
      panel1.remove(direct_button);
      panel1.remove(cancel_button);
      panel1.remove(excute_button);
      panel1.add(lock_button, null);
      panel1.repaint();
    }
    else { //不需要五防
      doChange();
    }
    mCheckWin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                  mCheckWin.getWidth() / 2),
                          (int) (mMainView.getScreenHeight() / 2.0 -
                                 mCheckWin.getHeight() / 2));
    mCheckWin.setMainView(mMainView);
    mCheckWin.setControlWin(this);
    repaint();
    show();
  }

  void stop_button_actionPerformed(ActionEvent e) {
    String szOP = "急停";
    String szTitle = "定值组切换";
    //控制字符串
    String msg = "你确定 " + szOP + " " + mPointDescription + "?";
    mMsgLabel.setText(msg);

    if (JOptionPane.showConfirmDialog(mParentWin, mMsgLabel, szTitle,
                                      JOptionPane.YES_NO_OPTION) !=
        JOptionPane.YES_OPTION) {
      return;
    }

    int action = 1;

    if (mMainView.mScadaObj == null) {
      return;
    }

    String szEventInfo = mCurrentLoginUser + "(" +
        "监护员" + ":" + mMonitorUser + ")" +
        mOpName + "执行" + " " + szOP + " " + mPTInfo + " ";

    if (!mMainView.mScadaObj.RemoteCtrl(mStopName, mCmdType,
                                        true, false,
                                        '\u0001',
                                        action,
                                        mTimeout)) {
      int errorCode = mMainView.mScadaObj.GetCmdErrorCode();

      String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
      setControlResult(errorInfo);
      insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);

      return;
    }

    setControlResult("执行成功");
    insertSysEvent("警告", szEventInfo + "成功");

  }
}
