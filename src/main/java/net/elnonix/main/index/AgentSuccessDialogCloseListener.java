/*
 * Dialog button handler that only cancels the dialog; the callback it holds is not used when the
 * button is clicked.
 */
package net.elnonix.main.index;

import android.content.DialogInterface;

class AgentSuccessDialogCloseListener implements DialogInterface.OnClickListener {
   final JobAgentSuccessCallBack callback;

   AgentSuccessDialogCloseListener(JobAgentSuccessCallBack callback) {
      this.callback = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int id) {
      dialog.cancel();
   }
}
