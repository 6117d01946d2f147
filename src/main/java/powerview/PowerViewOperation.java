/*
 * Opens the remote-control window for one clicked operation. The graph window and the operation
 * data must be set with the two setters before `startOperation`, which uses the operation type to
 * pick the control mode and places the window at the click point.
 */
package powerview;

/** 操作处理：按操作类型打开遥控窗口 */
class PowerViewOperation {
	PowerView		mMainView;
	PowerViewGraph	mGraphWin;
	cOperationData	mData;

	public PowerViewOperation(PowerView main) {
		mMainView = main;
	}

	public void setGraphWin(PowerViewGraph win) {
		mGraphWin = win;
	}

	public void setOperationData(cOperationData data) {
		mData = data;
	}

	/** 1 遥控，2 软压板投切，3 升降控制，4 定值组切换 */
	public void startOperation() {
		// No data, or a type outside 1..4, opens nothing.
		if( mData == null || mData.mType < 1 || mData.mType > 4 )
			return;
		// The control window is owned by the graph's dialog, so `setGraphWin` must have been
		// called.
		cRemoteControl control = new cRemoteControl(mGraphWin.mParentDialog);
		control.setMainWin(mMainView);
		control.setOPType(mData.mType);
		control.setData(mData);
		control.setLocation(mData.mTagX, mData.mTagY);
		control.start();
	}
}
