package net.elnonix.main.adapter;

import android.content.DialogInterface;

class UserJobListAdapter$4$1 implements DialogInterface.OnClickListener {

    final UserJobListAdapter$4 parent;

    UserJobListAdapter$4$1(UserJobListAdapter$4 usertemp) {
        parent = usertemp;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
