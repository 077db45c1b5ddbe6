/*
 * Caches one team-member row; yesButton and noButton are shown only for pending members, and the
 * status label otherwise.
 */
package net.elnonix.main.adapter;

import android.widget.Button;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class UserLookTeamHolder {
	public CircleImage icon;
	public TextView name;
	public TextView sign;
	public TextView startTime;
	public TextView endTime;
	public TextView status;
	public Button yesButton;
	public Button noButton;
}
