/*
 * Holds scroll exposure settings for the applog exposure API: a minimum offset, which defaults to
 * 30, and a callback that accepts every ViewExposureParam unless it is replaced.
 */
package exposure

import com.bytedance.applog.exposure.IExposureConfig as ExposureConfig
import com.bytedance.applog.exposure.ViewExposureParam

/**
 * 滚动监听配置类，用于配置滚动监听的相关参数
 * @param minOffset 最小偏移量，默认为30
 * @param scrollCallback 滚动回调，默认为总是返回true
 */
data class ScrollObserveConfig(
  @JvmField val minOffset: Int = 30,
  @JvmField val scrollCallback: (ViewExposureParam) -> Boolean = AlwaysTrue.instance
) : ExposureConfig {
  
  /**
   * 默认的滚动回调实现类，总是返回true
   */
  class AlwaysTrue : (ViewExposureParam) -> Boolean {

    companion object {
      /**
       * Configs built with the default callback compare equal because they share this one
       * instance, and AlwaysTrue uses reference equality.
       */
      val instance = AlwaysTrue()
    }
    override fun invoke(param: ViewExposureParam): Boolean = true
  }
  /**
   * 将配置对象转换为字符串表示形式
   * @return 返回配置对象的字符串描述，包含最小偏移量和滚动回调函数的信息
   */
  override fun toString(): String {
    return "ScrollObserveConfig(minOffset=$minOffset, scrollCallback=$scrollCallback)"
  }
}
