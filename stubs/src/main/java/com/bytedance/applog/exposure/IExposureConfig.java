// Stand-in for ByteDance AppLog's view-exposure config type (implemented by the app's unused exposure/ScrollObserveConfig).
package com.bytedance.applog.exposure;

public interface IExposureConfig {
}
