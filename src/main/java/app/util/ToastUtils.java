package app.util;

/**
 * Short toasts for the app's messages; utilcode's ToastUtils shows them on the main thread.
 */
public class ToastUtils {

    public static void showCustomToast(String message) {
        com.blankj.utilcode.util.ToastUtils.showShort(message);
    }

    /**
     * Same as showCustomToast: a short toast.
     */
    public static void showToast(String message) {
        showCustomToast(message);
    }
}
