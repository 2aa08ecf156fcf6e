/*
 * Converts between sp, dp and pixels using the display metrics from App.k().getResources(). It
 * also reads system bar heights from the framework's own "android" dimension resources.
 * getNavigationBarHeight reports a height only when hasNavigationBar agrees the bar exists; that
 * check combines a framework flag with an emulator system property.
 */
package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dalvodor.qakqak.App;

import java.lang.reflect.Method;

/**
 * 界面显示 工具类
 */
public class DisplayUtils {

    /**
     * 屏幕显示参数
     */
    public static DisplayMetrics getDisplayMetrics2() {
        final Resources mResources;
        mResources = App.k().getResources();
        return mResources.getDisplayMetrics();
    }

    /**
     * The int cast truncates the result rather than rounding it: for example, 15sp at
     * scaledDensity 2.625 is 39.375 px, returned as 39.
     */
    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                getDisplayMetrics2());
    }

    /**
     * The same truncation applies here: 1dp at density 2.75 is 2.75 px, returned as 2.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getDisplayMetrics2());
    }

    /**
     * Integer px is divided by scaledDensity and truncated: 100 px at 3.0 gives 33.33, returned as
     * 33.
     */
    public static int pxToSp(int px) {
        return (int) (px / getDisplayMetrics2().scaledDensity);
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        // The height is the framework's status_bar_height dimen, which getDimensionPixelSize
        // already converts to whole pixels.
        Resources resources = App.k().getResources();
        // 获取status_bar_height资源的ID
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 获取导航栏的高度
     */
    public static int getNavigationBarHeight() {
        Resources resources = App.k().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        // Both checks must pass, the framework dimen existing and hasNavigationBar() being true;
        // otherwise 0 is returned.
        if (resourceId > 0) {
            if (hasNavigationBar()) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
        return height;
    }

    public static boolean hasNavigationBar() {
        Resources resources = App.k().getResources();
        // Starts from the framework's config_showNavigationBar flag, and stays false if that
        // resource is missing.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            // The hidden SystemProperties.get is called by reflection. A "qemu.hw.mainkeys" value
            // of "1" forces false and "0" forces true. Any other value, or a reflection failure,
            // keeps the resource flag.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }
}
