/*
 * Loads a rewarded video by walking adInfo.platformList in order, one platform per attempt. Each
 * attempt runs through serialExecutor, and a platform whose load fails schedules the next attempt.
 * Running past the end dismisses the loading dialog and calls callback.error. Platforms are
 * skipped when their request count has reached requestNum, when they have no name, or when the
 * name is unknown. With no adInfo or an empty list, a single default code is loaded instead, and
 * its failure goes straight to the callback. start must come first, since it sets the callback and
 * resets the index.
 */
package app.util

import android.app.Activity
import android.content.Context
import com.dalvodor.qakqak.model.bean.AdInfoBean
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder
import com.dalvodor.qakqak.utils.adv.TencentAdManager

class RewardVideoLoader(
    var context: Context,
    var adInfo: AdInfoBean? = null,
    var muted: Boolean? = true,
) {

    companion object

    private var platformList: List<AdInfoBean.Platform>? = ArrayList()
    /**
     * Index of the next platform to try. It is bumped before the load starts, so a failure
     * callback moves on to the following entry.
     */
    var platformIndex = 0
    private var currentPlatform: AdInfoBean.Platform? = null
    private var callback: RewardCallback? = null
    private val serialExecutor = TaskExecutor()

    fun start(callback: RewardCallback) {
        this.callback = callback
        this.platformIndex = 0
        scheduleLoad()
    }

    // 通过执行器调度加载下一个平台
    private fun scheduleLoad() {
        serialExecutor.submit { loadNextPlatform() }
    }

    private fun loadNextPlatform() {
        // There is no list to fall back on, so the error handler in loadTtAd reports the failure
        // directly in this case.
        if (adInfo == null || adInfo?.platformList?.isEmpty() == true) {
            loadTtAd("YOUR_CSJ_CODE_ID", false, muted == true)
            return
        }
        platformList = adInfo?.platformList
        // Example with two platforms that both fail: indexes 0 and 1 are tried, then 2 <= 2 ends
        // the walk. Resetting to 0 lets a later call begin again.
        if ((platformList?.size ?: 0) <= platformIndex) {
            LoadingDialog.getInstance().dismiss()
            callback?.error()
            platformIndex = 0
            return
        }
        currentPlatform = platformList?.getOrNull(platformIndex)
        platformIndex++

        when (currentPlatform?.platform ?: return scheduleLoad()) {
            "csj" -> {
                // Skipped platforms recurse directly instead of going through the executor. A
                // missing requestNum counts as 0, so the platform is skipped whenever the count is
                // 0 or more.
                if (AdRequestCounter()
                        .getCount(currentPlatform?.androidAdId ?: "") >= (currentPlatform?.requestNum
                        ?: 0)
                ) {
                    loadNextPlatform()
                    return
                }
                loadTtAd(
                    currentPlatform?.androidAdId ?: "YOUR_CSJ_CODE_ID",
                    false,
                    muted == true
                )
            }

            "groMore" -> {
                if (AdRequestCounter()
                        .getCount(currentPlatform?.androidAdId ?: "") >= (currentPlatform?.requestNum
                        ?: 0)
                ) {
                    loadNextPlatform()
                    return
                }
                loadTtAd(
                    currentPlatform?.androidAdId ?: "YOUR_CSJ_CODE_ID",
                    true,
                    muted == true
                )
            }

            "kuaishou" -> {
                if (AdRequestCounter()
                        .getCount(currentPlatform?.androidAdId ?: "") >= (currentPlatform?.requestNum
                        ?: 0)
                ) {
                    loadNextPlatform()
                    return
                }
                loadKuaishou(
                    (currentPlatform?.androidAdId ?: "0").toLong()
                )
            }

            "tencent" -> {
                if (AdRequestCounter()
                        .getCount(currentPlatform?.androidAdId ?: "") >= (currentPlatform?.requestNum
                        ?: 0)
                ) {
                    loadNextPlatform()
                    return
                }
                loadTencentAd(
                    currentPlatform?.androidAdId ?: "YOUR_TENCENT_POS_ID"
                )
            }

            else -> {
                // Any other platform name is skipped.
                scheduleLoad()
            }
        }
    }

    fun loadTtAd(codeId: String, isGroMore: Boolean, muted: Boolean) {
        // The dialog stays up across fallback attempts and is dismissed only on close, finish or a
        // final error. context must be an Activity, or the cast throws.
        LoadingDialog.getInstance().show(context, true)
        TTAdManagerHolder.getRewardVideoAd(
            context as Activity,
            codeId,
            isGroMore,
            muted,
            object : TTAdManagerHolder.PangleRewardVideoCallBack {
                override fun close() {
                    LoadingDialog.getInstance().dismiss()
                    callback?.close()
                }

                override fun showAdv() {
                    callback?.showAdv()
                }

                override fun finish() {
                    LoadingDialog.getInstance().dismiss()
                    callback?.finish()
                }

                // Only the default-code path has no next platform, so it ends with callback.error;
                // otherwise the next platform is scheduled.
                override fun error() {
                    if (adInfo == null || adInfo?.platformList?.isEmpty() == true) {
                        LoadingDialog.getInstance().dismiss()
                        callback?.error()
                        return
                    }
                    scheduleLoad()
                }
            })
    }

    fun loadKuaishou(posId: Long) {
    }

    fun loadTencentAd(posId: String) {
        LoadingDialog.getInstance().show(context, true)
        TencentAdManager.getRewardVideoAd(
            context,
            posId,
            muted == true,
            object : TencentAdManager.RewardVideoCallBack {
                override fun close() {
                    LoadingDialog.getInstance().dismiss()
                    callback?.close()
                }

                override fun showAdv() {
                    callback?.showAdv()
                }

                override fun finish() {
                    LoadingDialog.getInstance().dismiss()
                    callback?.finish()
                }

                override fun error() {
                    // This loader is reached only from the platform list, so a failure always
                    // moves on to the next entry.
                    scheduleLoad()
                }
            })
    }

    interface RewardCallback {
        fun close() // 广告关闭回调
        fun error() // 加载失败回调
        fun finish() // 广告完成回调
        fun showAdv() // 广告展示回调
    }

}
