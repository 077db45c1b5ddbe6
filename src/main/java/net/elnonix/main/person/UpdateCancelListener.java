/*
 * Negative-button handler for the update dialog that only dismisses it, keeping the
 * UpdateCheckCallBack it was built with.
 */
package net.elnonix.main.person;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener{

	final UpdateCheckCallBack callback;
	
	UpdateCancelListener(UpdateCheckCallBack callback){
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
