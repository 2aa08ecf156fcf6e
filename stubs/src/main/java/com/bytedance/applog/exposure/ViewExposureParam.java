// Stand-in for ByteDance AppLog's view-exposure parameter (only a type in the app's unused exposure/ScrollObserveConfig).
package com.bytedance.applog.exposure;

public final class ViewExposureParam {
}
