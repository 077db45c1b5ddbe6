package net.elnonix.main.index;

import android.content.DialogInterface;

class JobDetailActivity$9$1$1 implements DialogInterface.OnClickListener {
   final JobAgentSuccessCallBack callback;

   JobDetailActivity$9$1$1(JobAgentSuccessCallBack callback) {
      this.callback = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int id) {
      dialog.cancel();
   }
}
