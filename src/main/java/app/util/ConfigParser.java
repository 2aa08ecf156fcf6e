package app.util;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * Gets the device id once the OAID certificate is downloaded. The MSA OAID SDK is not in the
 * build, so the id is the device's Android id.
 */
public class ConfigParser {

    public interface Callback {
        void onIdResolved(String id);
    }

    private final Callback callback;

    public ConfigParser(Callback callback) {
        this.callback = callback;
    }

    /**
     * context and certBody are not read; the callback runs at once, on the caller's thread.
     */
    public void parse(Context context, String certBody) {
        callback.onIdResolved(DeviceUtils.getAndroidID());
    }
}
