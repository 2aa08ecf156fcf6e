package app.util;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

/**
 * 屏幕亮度工具
 */
public class BrightnessUtils {

    /**
     * Set the brightness of current activity
     *
     * @param activity   the {@link Activity}
     * @param brightness the value of brightness to set (0 - 255)
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        // Any failure, such as an activity with no window, is only printed and the brightness
        // stays unchanged.
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Maps the 0-255 range onto the window's 0.0-1.0 scale; for example 128 gives about
            // 0.502. Values outside 0-255 are not clamped.
            lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
            Log.d("BrightnessUtils", "lp.screenBrightness == " + lp.screenBrightness);
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset the brightness of current activity so that it follows the system setting
     *
     * @param activity the {@link Activity}
     */
    public static void resetScreenBrightness(Activity activity) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // A negative screenBrightness means no override, so the window follows the system
            // brightness again.
            lp.screenBrightness = -1;
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
