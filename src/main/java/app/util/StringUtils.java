package app.util;

import android.content.Context;

import androidx.annotation.StringRes;

import com.dalvodor.qakqak.App;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    /**
     * 转换文本（当前原样返回）
     *
     * @param text    传入的文本
     * @param context 上下文
     * @return 原文本
     */
    public static String convertText(String text, Context context) {
        return text;
    }

    /**
     * 将字符串中的半角字符转换为全角字符。
     *
     * @param str 传入的字符
     * @return 全角字符
     */
    public static String toFullWidth(String str) {
        // A null str throws NullPointerException.
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                // 12288 is U+3000, the ideographic space.
                chars[i] = (char) 12288;
            } else {
                // Printable ASCII 33-126 is shifted by 65248 to U+FF01..U+FF5E; for example 'A'
                // (65) becomes 65313.
                if (chars[i] > 32 && chars[i] < 127) {
                    chars[i] = (char) (chars[i] + 65248);
                }
            }
        }
        return new String(chars);
    }

    /**
     * 格式化时间
     *
     * @param time   时间戳（毫秒）
     * @param layout 格式
     * @return String文字
     */
    public static String formatDate(long time, String layout) {
        Date dt = new Date(time);
        // A new SimpleDateFormat is made on each call, so it is never shared between threads; an
        // invalid layout throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(layout);
        String sDate = sdf.format(dt);
        return sDate;
    }

    /**
     * 根据字符串id获取字符串文字
     *
     * @param resourceId 资源id
     * @return String文字
     */
    public static String getStringById(@StringRes int resourceId) {
        return App.k().getResources().getString(resourceId);
    }

}
