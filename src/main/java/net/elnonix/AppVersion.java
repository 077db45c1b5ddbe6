/*
 * Reads this package's own versionName from the package manager. A null name or a missing package
 * both give "".
 */
package net.elnonix;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * The app's version name, sent as "version" to the login and update calls; "" when unknown.
 */
public class AppVersion {

	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (NameNotFoundException e) {
			return "";
		}
	}
}
