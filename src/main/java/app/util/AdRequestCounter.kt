package app.util

import com.blankj.utilcode.util.TimeUtils

/**
 * The day's ad counts by ad id (a platform's requestNum caps them), the day's watched seconds and
 * the once-a-day prompt flag, kept in their own prefs store. The store starts afresh on a new day
 * and on login or logout.
 */
class AdRequestCounter {
    private val store = PrefsManager.getInstance("ad_request_counter")

    init {
        // Device time plus AppConfig.networkTimeOffset decides the day, not the device clock
        // alone.
        val today = TimeUtils.millis2String(TimeUtils.getNowMills() + AppConfig.networkTimeOffset, "yyyy-MM-dd")
        // A missing or different day wipes every count and flag, then stores today, so each day
        // starts at zero.
        if (store.getString(KEY_DAY) != today) {
            store.clear()
            store.putString(KEY_DAY, today)
        }
    }

    /** Today's count of the ad id. */
    fun getCount(adId: String?): Int = store.getInt(KEY_AD + adId)

    /** One more of the ad id today (a request made or an ad shown). */
    fun record(adId: String?) {
        // A null adId counts under the key "ad_null".
        store.putInt(KEY_AD + adId, getCount(adId) + 1)
    }

    /** The once-a-day prompt was shown. */
    fun record() {
        store.put(KEY_PROMPT, true)
    }

    fun hasShownToday(): Boolean = store.getBoolean(KEY_PROMPT, false)

    fun reportWatchSeconds(seconds: Int) {
        // Adds to today's total; a negative value lowers it.
        store.putInt(KEY_SECONDS, totalSeconds + seconds)
    }

    /** Seconds watched today. */
    val totalSeconds: Int
        get() = store.getInt(KEY_SECONDS)

    /** Starts the day's counts afresh (login, logout). */
    fun refresh() {
        // The day is kept so that the init check does not wipe the store again on the same day.
        val today = store.getString(KEY_DAY)
        store.clear()
        store.putString(KEY_DAY, today)
    }

    companion object {
        private const val KEY_DAY = "day"
        private const val KEY_AD = "ad_"
        private const val KEY_PROMPT = "prompt_shown"
        private const val KEY_SECONDS = "watch_seconds"
    }
}
