/*
 * Returns AppHandle.DEFAULT whatever application is passed; the class cannot be instantiated.
 */
package com.app.provider;

import android.app.Application;

public final class AppProvider {
    public static AppHandle provide(Application application) {
        return AppHandle.DEFAULT;
    }

    private AppProvider() {
        throw new AssertionError();
    }
}
