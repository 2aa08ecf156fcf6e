/*
 * Shows a wake-up advertisement by trying a list of ad platforms in order until one is shown or
 * the list runs out, then closes itself. The ad config comes from the cached AppConfig.videoAd
 * when it has platforms; otherwise the presenter fetches it and calls back onAdInfoLoaded or
 * onLoadError. loadPlatformAd is the single retry path: SDK error callbacks, skipped entries and
 * ADV_ERROR events on the EventBus all re-enter it, and it moves platformIndex forward each time.
 * Close callbacks and ADV_CLOSE events finish the activity, and isResume lets a close that arrives
 * while paused end the page on the next resume.
 */
package com.dalvodor.qakqak.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import bus.EventBus
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.ActivityAwakeAdvBinding
import com.dalvodor.qakqak.model.bean.AdInfoBean
import com.dalvodor.qakqak.model.bean.AdInfoBean.Platform
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder.AdvState
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder.AdvType
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder.GromoreAdvCallBack
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder.GromoreSplashCallBack
import com.dalvodor.qakqak.utils.adv.TencentAdManager
import com.dalvodor.qakqak.utils.adv.TencentAdManager.TencentSplashCallBack
import app.contract.AdPresenter
import app.contract.AdView
import event.AdvEvent
import app.presenter.AwakenAdPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import uikit.StatusBarUtil
import app.util.AdRequestCounter
import app.util.AppConfig
import app.util.LoadingDialog
import app.util.LocaleUtils

open class AwakeAdvActivity : BaseMVPViewBindingActivity<AdPresenter, ActivityAwakeAdvBinding>(), AdView {
    /**
     * Index of the next entry in platforms to try. It is reset to 0 only once the list has been
     * used up.
     */
    private var platformIndex: Int = 0
    var platforms: List<Platform>? = ArrayList() // 平台列表

    // 当前平台
    private var currentPlatform: Platform? = null
    private var adInfo: AdInfoBean? = null // 广告数据对象
    private var splashAd: CSJSplashAd? = null // 穿山甲开屏广告对象

    /**
     * Set on every onResume and cleared on onPause. It is true inside onResume only when a close
     * callback arrived while the activity was paused.
     */
    private var isResume = false

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_awake_adv
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        // Only events for ADV_TYPE_AWAKE are handled, and they are delivered on the main thread
        // because they may start SDK loads or call finish().
        addTask(EventBus.getInstance().toObservable(AdvEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { advEvent ->
            if (advEvent.advType == AdvType.ADV_TYPE_AWAKE) {
                if (advEvent.advState == AdvState.ADV_ERROR) {
                    // Clears the shared isAdRequesting flag before falling through to the next
                    // platform entry.
                    AppConfig.isAdRequesting = false
                    loadPlatformAd()
                } else if (advEvent.advState == AdvState.ADV_CLOSE) {
                    AppConfig.isAdRequesting = false
                    finishActivity()
                }
            }
        })
    }

    override fun initPresenter() {
        super.initPresenter()
    }

    override fun createPresenter(): AdPresenter {
        return AwakenAdPresenter()
    }

    override fun onLoadError() {
        finishActivity()
    }

    override fun onAdInfoLoaded(adInfoBean: AdInfoBean) {
        // A null or empty platform list leaves nothing to show, so the page closes at once.
        if (adInfoBean.platformList != null && adInfoBean.platformList!!.isNotEmpty()) {
            adInfo = adInfoBean
            // Caches the config so that a later launch of this activity takes the cached branch in
            // onCreate and skips the fetch.
            AppConfig.videoAd = adInfoBean
            startAdLoad()
        } else {
            finishActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        // Reuses the cached config when it has at least one platform. Otherwise the result arrives
        // through onAdInfoLoaded or onLoadError.
        if (AppConfig.videoAd != null && AppConfig.videoAd!!.platformList != null && AppConfig.videoAd!!.platformList!!.size > 0) {
            adInfo = AppConfig.videoAd
            startAdLoad()
        } else {
            presenter?.getAdInfo()
        }
    }

    override fun createBinding(rootView: View): ActivityAwakeAdvBinding {
       return ActivityAwakeAdvBinding.bind(rootView)
    }

    /**
     * 加载广告
     */
    private fun startAdLoad() {
        loadPlatformAd()
    }

    /**
     * 开始加载广告
     */
    private fun loadPlatformAd() {
        platforms = adInfo?.platformList
        // With two platforms that have both failed, platformIndex is 2 and 2 <= 2 ends the chain
        // here. The index is reset so that a reused instance starts from the first entry. If the
        // list is null, execution falls past this check, get yields null, and the method returns
        // without finishing.
        if (platforms != null && platforms!!.size <= platformIndex) {
            LoadingDialog.getInstance().dismiss()
            finishActivity()
            platformIndex = 0
            return
        }
        val platform = platforms?.get(platformIndex)
        currentPlatform = platform // 平台信息，拿当前位置平台
        // The index is incremented before dispatch, so every re-entry from an error callback or a
        // skip branch tries the following entry.
        platformIndex++ // 平台位置索引自增1
        if (platform == null) {
            return
        }
        // The "csj" and "groMore" codes both go to loadSplashAd. Unknown codes skip straight to
        // the next entry.
        when (platform.platform) {
            "csj" -> loadSplashAd(platform.androidAdId.trim(), false)
            "tencent" -> loadTencentSplash(platform.androidAdId.trim())
            "groMore" -> loadSplashAd(platform.androidAdId.trim(), true)
            "groMoreInsert" -> if (AdRequestCounter().getCount(platform.androidAdId.trim()) >= platform.requestNum) {
                loadPlatformAd()
            } else {
                loadInterstitialAd(platform.androidAdId.trim())
            }
            "beizi" -> loadBeiziAd(platform.androidAdId.trim())
            "kuaishou" -> loadKuaishouAd(platform.androidAdId.trim())
            else -> loadPlatformAd()
        }
    }

    /**
     * 加载广点通开屏
     */
    private fun loadTencentSplash(id: String) {
        if (binding == null) {
            return
        }
        TencentAdManager.getSplashAd(this, id, binding!!.zoneFrame, object: TencentSplashCallBack {

            // If the activity is in the foreground it finishes now. Otherwise setting the flag
            // makes the next onResume finish it.
            override fun close() {
                if (isResume) {
                    finishActivity()
                } else {
                    isResume = true
                }
            }

            override fun error() {
                loadPlatformAd()
            }
        })
    }
    private fun loadBeiziAd(id: String) {
        loadPlatformAd()
    }

    private fun loadKuaishouAd(id: String) {
        loadPlatformAd()
    }

    /**
     * 加载穿山甲开屏广告
     */
    private fun loadSplashAd(id: String, isTouTiao: Boolean) {
        if (binding == null) {
            return
        }
            // The splash renders into zoneFrame. The returned CSJSplashAd is kept so onDestroy can
            // release it, and an error moves to the next platform.
            TTAdManagerHolder.getSplashAd(this, id, (binding as ActivityAwakeAdvBinding?)?.zoneFrame, object : GromoreSplashCallBack{
                override fun error() {
                    loadPlatformAd()
                }

                override fun getCSJSplashAd(csjSplashAd: CSJSplashAd) {
                    splashAd = csjSplashAd
                }

                override fun close() {
                    finishActivity()
                }
            })

    }

    /**
     * 加载穿山甲插屏广告
     */
    private fun loadInterstitialAd(id: String) {
        if (binding == null) {
            return
        }
        // The ListenAwakeActivity subclass never shows this interstitial and goes on to the next
        // entry.
        if (this is ListenAwakeActivity) {
            loadPlatformAd()
            return
        }
        // Scans every activity in the app's stack. Any ad dialog or video page already present
        // makes this entry skip.
        val activities = ActivityUtils.getActivityList()
        // 已有广告弹窗或视频页时跳过插屏
        var isShow = false
        for (activity in activities) {
            if (activity is DialogAdvActivity || activity is DialogAdvForListenActivity || activity is VideoActivity) {
                isShow = true
                break
            }
        }
        if (isShow) {
            loadPlatformAd()
            return
        }
        // When the ad shows, rlAdv is hidden and one request is recorded for this id, which feeds
        // the groMoreInsert cap check.
        TTAdManagerHolder.getInterstitialFullAd(this, id, false, AdvType.ADV_TYPE_AWAKE, false, object : GromoreAdvCallBack {
              override fun onShow(ad: TTFullScreenVideoAd?) {
                    (binding as ActivityAwakeAdvBinding?)?.rlAdv?.visibility = View.GONE
                    val requests = AdRequestCounter()
                    requests.record(id)
               }

              override fun error() {
                  AppConfig.isAdRequesting = false
                  loadPlatformAd()
              }

              override fun close() {
                  AppConfig.isAdRequesting = false
                  finishActivity()
              }
        })
    }

    /**
     * 释放开屏广告
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the mediation manager of the splash ad captured in getCSJSplashAd.
        if (splashAd != null) {
            splashAd?.mediationManager?.destroy()
            splashAd = null
        }
        LocaleUtils.applyDefaultLocale()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Codes 3 and 4 are KEYCODE_HOME and KEYCODE_BACK. Only back is consumed, so the ad cannot
        // be dismissed with back, while home goes to super.
        if (keyCode == 3 || keyCode == 4) {
            return if (keyCode == KeyEvent.KEYCODE_BACK) {
                true // 屏蔽返回键
            } else super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        if (isResume) {
            finishActivity()
        }
        isResume = true
    }

    /**
     * 关闭当前页
     */
    private fun finishActivity() {
        finish()
    }
}
