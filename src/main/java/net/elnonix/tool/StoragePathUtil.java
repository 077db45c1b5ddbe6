/*
 * Finds and creates the app's working directory. It uses the hijob folder on external storage when
 * that storage is mounted; otherwise it uses the cache directory of the context stored through
 * setContext, which must be set first in that case. getUpgradeDir builds its subfolder on top of
 * getHijobDir.
 */
package net.elnonix.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class StoragePathUtil {

    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getUpgradeDir() {
        // The returned path ends with a slash, and a failed mkdirs is not reported.
        String dir = getHijobDir() + "/upgrade/";
        File upgradeDir = new File(dir);
        if (!upgradeDir.isDirectory()) {
            upgradeDir.mkdirs();
        }
        return dir;
    }

    public static String getHijobDir() {
        String dir = "";
        // The storage state is checked again on each call, so the result can switch between the
        // two roots.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory() + "/hijob";
        } else {
            dir = getContext().getCacheDir() + "/hijob";
        }
        File hijobDir = new File(dir);
        if (!hijobDir.exists()) {
            hijobDir.mkdirs();
        }

        // Creates an empty .apk file in the directory if none exists; a creation error is only
        // printed.
        File apkFile = new File(dir + "/.apk");
        if (!apkFile.exists()) {
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return dir;
    }
}
