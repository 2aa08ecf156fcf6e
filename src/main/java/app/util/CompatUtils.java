package app.util;

/**
 * 轻量级兼容工具类
 */
public final class CompatUtils {

    /**
     * 显式空操作
     */
    public static void noop() {
        // 故意为空
    }
}
