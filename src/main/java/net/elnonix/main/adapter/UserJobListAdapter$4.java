package net.elnonix.main.adapter;

import android.app.AlertDialog;
import android.view.View;

import net.elnonix.main.R;

class UserJobListAdapter$4 implements View.OnClickListener {

    final UserJobListAdapter adapter;

    final int position;

    UserJobListAdapter$4(UserJobListAdapter adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public void onClick(View view) {
        (new AlertDialog.Builder(adapter.activity)).setTitle("\u786E\u5B9A\u6B64\u64CD\u4F5C\uFF1F").setIcon(R.drawable.logo_32).setPositiveButton("\u786E\u5B9A", new UserJobListAdapter$4$2(this)).setNegativeButton("\u53D6\u6D88", new UserJobListAdapter$4$1(this)).show();
    }
}
