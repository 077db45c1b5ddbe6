package com.lanlevio.api;

import com.lanlevio.tools.ToggleManager;

/**
 * Runnable that, when run, passes the flag captured at construction to the ToggleManager
 * singleton's setEnabled.
 */
final class ToggleTask implements Runnable {
    private final boolean enabled;
    
    ToggleTask(boolean enabled) {
        this.enabled = enabled;
    }
    
    @Override
    public final void run() {
        ToggleManager.getInstance().setEnabled(this.enabled);
    }
}
