// Stand-in for ByteDance AppLog's instance type, which the app hands from AppLog.getInstance() to BDConvert.init.
package com.bytedance.applog;

public interface IAppLogInstance {
}
