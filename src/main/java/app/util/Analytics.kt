/*
 * Sends analytics events through MobclickAgent. The outer Analytics methods can be called
 * statically and forward their arguments to EventTracker. Each EventTracker report method builds a
 * parameter map, turning null strings into empty strings and numeric type codes into labels, then
 * passes the map through trackEvent to sendEvent. sendEvent adds the channel_name and peoplegroup
 * values from AppConfig before handing the map, with the application context, to
 * MobclickAgent.onEventObject.
 */
package app.util

import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent

object Analytics {

    @JvmStatic
    fun exposeAd(adName: String) {
        EventTracker.exposeAdByName(adName)
    }

    @JvmStatic
    fun reportAppExposure(tabName: String?, location: String?, condition: String?) {
        // The arguments land under different keys: tabName becomes "type", location becomes "name"
        // and condition becomes "page_name".
        EventTracker.reportAppExposureDefault(tabName, location, condition)
    }

    @JvmStatic
    fun reportReadClick(tabName: String?, location: String?, condition: String?) {
        // tabName is sent as "source", location as "name" and condition as "type".
        EventTracker.reportReadClickDetail(tabName, location, condition)
    }

    @JvmStatic
    fun reportAppStart(isFirstLaunch: Boolean) {
        EventTracker.reportAppStartFlag(isFirstLaunch)
    }

    @JvmStatic
    fun reportReadTime(tabName: String?, location: String?, condition: Int?) {
        // tabName is sent as "name" and location as "type", and a null condition is sent as a
        // "time" of 0.
        EventTracker.reportReadTimeDetail(tabName, location, condition)
    }
    @JvmStatic
    fun reportBottomBarClick(tabName: String?, location: String?, buttonName: String?) {
        // Type 0 has no label in typeName, so these clicks always carry the fallback label.
        // location is sent as "name" and tabName as "page_name".
        EventTracker.reportButtonClick(buttonName, 0, location, tabName)
    }

    object EventTracker {

        /**
         * Codes 1 to 6 map to fixed content labels, and every other code, including 0 and negative
         * values, gets the fallback label.
         */
        fun typeName(type: Int): String {
            return when (type) {
                1 -> "短剧"
                2 -> "小说"
                3 -> "听书"
                4 -> "互动剧"
                5 -> "电视剧"
                6 -> "电影"
                else -> "未知"
            }
        }

        /**
         * Keeps the last path segment up to its first dot, so a URL ending in "/12.m3u8" yields
         * "12" and a segment "b.c.d" yields "b". A string with no slash is treated as one segment,
         * and a segment with no dot is returned whole.
         */
        fun extractChapter(url: String): String {
            val filename = url.substringAfterLast('/')
            return filename.substringBefore('.')
        }


        fun reportButtonClick(
            buttonId: String?,
            type: Int,
            extraParam: String?,
            position: String?
        ) {
            val args = mutableMapOf<String, Any>()
            args["button_name"] = buttonId ?: ""
            args["type"] = typeName(type)
            args["name"] = extraParam ?: ""
            args["page_name"] = position ?: ""
            trackEvent("click_button", args)
        }

        /**
         * Sends the same event with the same keys as reportButtonClick, except that the caller
         * supplies the type label directly instead of a numeric code.
         */
        fun reportButtonClickByType(
            buttonId: String?,
            type: String?,
            extraParam: String?,
            position: String?
        ) {
            val args = mutableMapOf<String, Any>()
            args["button_name"] = buttonId ?: ""
            args["type"] = type ?: ""
            args["name"] = extraParam ?: ""
            args["page_name"] = position ?: ""
            trackEvent("click_button", args)
        }

        fun reportButtonExposure(
            buttonId: String?,
            type: Int,
            extraParam: String?,
            position: String?
        ) {
            val args = mutableMapOf<String, Any>()
            args["button_name"] = buttonId ?: ""
            args["type"] = typeName(type)
            args["name"] = extraParam ?: ""
            args["page_name"] = position ?: ""
            trackEvent("exp_button", args)
        }

        fun reportUnlockClick(
            unlockType: String?,
            unlockMethod: String?,
            dramaTitle: String?,
            typeNum: Int
        ) {
            val args = mutableMapOf<String, Any>()
            args["button_name"] = unlockType ?: ""
            args["stage"] = unlockMethod ?: ""
            args["name"] = dramaTitle ?: ""
            args["type"] = typeName(typeNum)
            trackEvent("click_button_unlock", args)
        }

        
        fun reportUnlockExposure(
            unlockType: String?,
            unlockMethod: String?,
            dramaTitle: String?,
            typeNum: Int
        ) {
            val args = mutableMapOf<String, Any>()
            args["button_name"] = unlockType ?: ""
            args["stage"] = unlockMethod ?: ""
            args["name"] = dramaTitle ?: ""
            args["type"] = typeName(typeNum)
            trackEvent("exp_button_unlock", args)
        }

        
        fun reportDramaClick(actionType: String, videoUrl: String, episode: Int, title: String) {
            val args = mutableMapOf<String, Any>()
            args["button_name"] = actionType
            args["number"] = extractChapter(videoUrl)
            // The episode number is placed inside a fixed chapter label, so episode 5 produces
            // that label with 5 inside it.
            args["chapter"] = "第${episode}章"
            args["name"] = title
            trackEvent("click_button_drama", args)
        }

        
        /**
         * A null or empty map is replaced by a new empty map, so sendEvent always receives a
         * mutable map it can add the shared fields to.
         */
        fun trackEvent(eventName: String?, params: MutableMap<String, Any>?) {
            if (params.isNullOrEmpty()) {
                sendEvent(eventName, mutableMapOf())
            } else {
                sendEvent(eventName, params)
            }
        }


        fun exposeAdByName(adName: String) {
            val args = mutableMapOf<String, Any>()
            args["ad_name"] = adName
            trackEvent("exp_ad", args)
        }


        fun reportDramaExposure(actionType: String, videoUrl: String, episode: Int, title: String) {
            val args = mutableMapOf<String, Any>()
            args["button_name"] = actionType
            args["number"] = extractChapter(videoUrl)
            args["chapter"] = "第${episode}章"
            args["name"] = title
            trackEvent("exp_button_drama", args)
        }


        fun reportCinemaExposure(dramaTitle: String?) {
            val args = mutableMapOf<String, Any>()
            args["name"] = dramaTitle ?: ""
            trackEvent("exp_cinema", args)
        }


        /**
         * Adds the same two shared fields that sendEvent writes again, so the event sent matches
         * what calling sendEvent directly would send.
         */
        fun trackWithCommonData(eventName: String, params: MutableMap<String, Any>) {
            params["channel_name"] = AppConfig.cachedToken
            params["peoplegroup"] = AppConfig.cachedNotice
            sendEvent(eventName, params)
        }


        fun reportAppExposureByType(
            exposureType: Int,
            dramaTitle: String?,
            scene: String?
        ) {
            val args = mutableMapOf<String, Any>()
            args["type"] = typeName(exposureType)
            args["name"] = dramaTitle ?: ""
            args["page_name"] = scene ?: ""
            trackEvent("app_exp", args)
        }


        fun reportAppExposureDefault(
            sourceTab: String?,
            locationInfo: String?,
            viewCondition: String?
        ) {
            val args = mutableMapOf<String, Any>()
            args["type"] = sourceTab ?: ""
            args["name"] = locationInfo ?: ""
            args["page_name"] = viewCondition ?: ""
            trackEvent("app_exp", args)
        }


        fun reportPlayEnd(
            videoUrl: String,
            chapterNum: Int,
            playDuration: Int,
            totalDuration: Int,
            title: String
        ) {
            val args = mutableMapOf<String, Any>()
            args["number"] = extractChapter(videoUrl)
            args["chapter"] = "第${chapterNum}章"
            // end_time and drama_time are sent as the raw integers given, with no unit conversion.
            args["end_time"] = playDuration
            args["drama_time"] = totalDuration
            args["name"] = title
            trackEvent("playend_drama", args)
        }

        fun reportReadClickDetail(sourceTab: String?, articleTitle: String?, articleType: String?) {
            val args = mutableMapOf<String, Any>()
            args["source"] = sourceTab ?: ""
            args["name"] = articleTitle ?: ""
            args["type"] = articleType ?: ""
            trackEvent("Click_read", args)
        }

     
        fun reportAppStartFlag(isFirstLaunch: Boolean) {
            val args = mutableMapOf<String, Any>()
            // The flag is sent as one of two fixed yes/no labels rather than as a boolean.
            args["is_frist"] = if (isFirstLaunch) "是" else "否"
            trackEvent("start_app", args)
        }


        fun reportReadTimeDetail(
            articleTitle: String?,
            articleType: String?,
            readingDuration: Int?
        ) {
            val args = mutableMapOf<String, Any>()
            args["name"] = articleTitle ?: ""
            args["type"] = articleType ?: ""
            args["time"] = readingDuration ?: 0
            trackEvent("read_time", args)
        }

    
        /**
         * Writes into the caller's map, so a non-empty map passed to trackEvent also contains
         * channel_name and peoplegroup afterwards.
         */
        private fun sendEvent(eventName: String?, params: MutableMap<String, Any>) {
            params["channel_name"] = AppConfig.cachedToken
            params["peoplegroup"] = AppConfig.cachedNotice
            MobclickAgent.onEventObject(Utils.getApp(), eventName, params)
        }
    }
}
