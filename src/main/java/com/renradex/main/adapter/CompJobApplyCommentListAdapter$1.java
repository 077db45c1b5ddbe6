package com.renradex.main.adapter;

import android.content.Intent;
import android.view.View;

import net.elnonix.main.person.PersonResume;

/**
 * Opens PersonResume with the same "company_id" and "userId" extras as CompFocusListAdapter$5.
 * Both values must exist in the row at click time, since position is fixed when the listener is
 * made.
 */
class CompJobApplyCommentListAdapter$1 implements View.OnClickListener {

    final CompJobApplyCommentListAdapter adapter;
    final int position;

    CompJobApplyCommentListAdapter$1(
            CompJobApplyCommentListAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PersonResume.class);
        intent.putExtra("company_id", adapter.items
                .get(position)
                .get(
                        "company_id")
                .toString());
        intent.putExtra("userId", adapter.items
                .get(position)
                .get("user_id")
                .toString());
        adapter.activity.startActivity(intent);
    }

}
