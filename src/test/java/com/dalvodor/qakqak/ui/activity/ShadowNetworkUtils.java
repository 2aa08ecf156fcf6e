// Stand-in for utilcode's reachability probe (a DNS look-up and a ping of outside hosts), which a test may not reach: it answers from this device's connectivity.
package com.dalvodor.qakqak.ui.activity;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NetworkUtils.class)
public class ShadowNetworkUtils {

    /**
     * Calls the consumer at once, on the calling thread, and returns no task, so a caller gets
     * null.
     */
    @Implementation
    protected static Utils.Task<Boolean> isAvailableAsync(Utils.Consumer<Boolean> consumer) {
        consumer.accept(NetworkUtils.isConnected());
        return null;
    }
}
