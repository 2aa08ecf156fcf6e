package app.util;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Full screen for the reader: hides or shows the status and navigation bars.
 */
public class SystemUiUtils {

    /**
     * The status bar is hidden first, then the navigation bar; exitImmersiveMode shows both again.
     */
    public static void enterImmersiveMode(Activity activity) {
        BarUtils.setStatusBarVisibility(activity, false);
        BarUtils.setNavBarVisibility(activity, false);
    }

    public static void exitImmersiveMode(Activity activity) {
        BarUtils.setStatusBarVisibility(activity, true);
        BarUtils.setNavBarVisibility(activity, true);
    }
}
