/*
 * Caches the child views of one UserFocusAdapter row, including its two buttons and sex icon, so
 * recycled rows skip repeated findViewById lookups.
 */
package net.elnonix.main.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class UserFocusHolder {

    public CircleImage icon;
    public TextView name;
    public TextView sign;
    public TextView time;
    public ImageView sex;
    public Button agreeButton;
    public Button disagreeButton;
    final UserFocusAdapter parent;

    public UserFocusHolder(UserFocusAdapter adapter) {
        parent = adapter;
    }
}
