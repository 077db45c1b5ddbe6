/*
 * Handles the lock menu item. It toggles first so that updateLockMenuTitle reads the new state,
 * then returns true to consume the click.
 */
package net.elnonix.main.viewpager;

import android.view.MenuItem;

class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    final ShowImageActivity activity;

    MenuClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        activity.toggleLock();
        activity.updateLockMenuTitle();
        return true;
    }
}
