/*
 * Decides whether the ad request thresholds for the splash ad configuration have been met, reading
 * the platform lists from AppConfig.splashAd. Each check first stores the list it inspects in the
 * shared platforms field through updatePlatforms. It then compares each counted entry's request
 * count, taken from a new AdRequestCounter, against that entry's requestNum. A check returns false
 * as soon as one counted entry falls short, and true otherwise, including when there is no config
 * or no list. Both checks overwrite platforms, so the field holds whichever list was checked last.
 */
package app.util

import com.dalvodor.qakqak.model.bean.AdInfoBean

class AdPlatforms  {

    companion object PlatformChecker {

        /**
         * Only updatePlatforms can write this field, and it can hold null after a check whose list
         * was null.
         */
        var platforms: List<AdInfoBean.Platform>? = mutableListOf()
            private set

        fun isTablePlaqueReady(): Boolean {
            val adConfig = AppConfig.splashAd
            
            
            // A null list does not match this test, because null == true is false, but it then
            // reaches the isNullOrEmpty check below and still returns true.
            if (adConfig == null || adConfig.tablePlaqueList?.isEmpty() == true) {
                return true
            }

            
            updatePlatforms(adConfig.tablePlaqueList)

            val list = platforms
            if (list.isNullOrEmpty()) {
                return true
            }

            
            for (platform in list) {
                // Only "groMore" entries are counted here, so entries with any other platform name
                // never make this check fail. For example, requestNum 3 with a count of 2 returns
                // false.
                if (platform.platform == "groMore") {
                    val counter = AdRequestCounter()
                    val count = counter.getCount(platform.androidAdId)
                    if (count < platform.requestNum) {
                        return false  
                    }
                }
            }
            return true  
        }

        fun isPlatformReady(): Boolean {
            val adConfig = AppConfig.splashAd
            
            // 如果配置为空或平台列表为空，返回true
            if (adConfig == null || adConfig.platformList?.isEmpty() == true) {
                return true
            }
            
            // 更新平台列表
            updatePlatforms(adConfig.platformList)
            
            // 如果平台列表为空，返回true
            val list = platforms
            if (list.isNullOrEmpty()) {
                return true
            }
            
            // 检查每个平台的请求次数是否达到要求
            list.forEach { platform: AdInfoBean.Platform ->
                when (platform.platform) {
                    "tencent" -> {
                        // 获取腾讯平台请求次数，不足则返回false
                        val tencentCount = AdRequestCounter().getCount(platform.androidAdId)
                        if (tencentCount < platform.requestNum) {
                            return false
                        }
                    }
                    "csj" -> {
                        // 获取穿山甲平台请求次数，不足则返回false
                        val csjCount = AdRequestCounter().getCount(platform.androidAdId)
                        if (csjCount < platform.requestNum) {
                            return false
                        }
                    }
                    "groMore" -> {
                        // 获取GroMore平台请求次数，不足则返回false
                        val groMoreCount = AdRequestCounter().getCount(platform.androidAdId)
                        if (groMoreCount < platform.requestNum) {
                            return false
                        }
                    }
                    "kuaishou" -> {
                        // 获取快手平台请求次数，不足则返回false
                        val kuaishouCount = AdRequestCounter().getCount(platform.androidAdId)
                        if (kuaishouCount < platform.requestNum) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        fun updatePlatforms(platformList: List<AdInfoBean.Platform>?) {
            this.platforms = platformList
        }
    }

}
