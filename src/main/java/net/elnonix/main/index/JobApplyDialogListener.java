/*
 * Closes the apply-result dialog and then finishes the activity held by the JobApplyCallBack, so
 * confirming the result leaves that screen.
 */
package net.elnonix.main.index;

import android.content.DialogInterface;

/**
 * @类名 JobApplyDialogListener
 * @描述 工作报名结果对话框的点击事件回调
 */
class JobApplyDialogListener implements DialogInterface.OnClickListener{
	final JobApplyCallBack callBack;
	
	JobApplyDialogListener(JobApplyCallBack callBack) {
		this.callBack=callBack;
	}

	//点击时取消对话框，然后关闭当前界面
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		callBack.activity.finish();
	}

}
