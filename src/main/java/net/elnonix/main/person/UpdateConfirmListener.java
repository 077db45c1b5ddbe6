/*
 * Positive-button handler for the update dialog. It passes the package URL to the checking
 * activity's downloadApk, which starts the download service, then dismisses the dialog.
 */
package net.elnonix.main.person;

import android.content.DialogInterface;
import android.util.Log;

class UpdateConfirmListener implements DialogInterface.OnClickListener{

	final UpdateCheckCallBack callback;
	final String url;
	
	UpdateConfirmListener(UpdateCheckCallBack callback,String url){
		this.callback = callback;
		this.url = url;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d("TAG", "URL_APK="+url);
		callback.activity.downloadApk(url);
		dialog.dismiss();
		
	}

}
