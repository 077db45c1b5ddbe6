/*
 * Shows a short toast with the given text in a single call.
 */
package net.elnonix.tool;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public Context context;

    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

}
