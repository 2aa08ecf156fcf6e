/*
 * Wraps the GDT ad SDK to show a splash ad and a reward-video ad, and reports each outcome through
 * a small callback interface. init starts the SDK once and maps AppConfig.appChannel to a GDT
 * channel number. Each ad method builds an SDK ad object whose listener drives the rest of the
 * flow. The object shares isLoadAd, rewardVideoAD and splashAD across calls, so each new request
 * replaces the previous ad.
 */
package com.dalvodor.qakqak.utils.adv

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.util.AdRequestCounter
import app.util.AppConfig
import app.util.LoadingDialog
import app.util.ToastUtils
import com.dalvodor.qakqak.App
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import bus.EventBus

object TencentAdManager {
    val TAG = "TencentAd"
    /**
     * Set false at each reward request and true once the ad shows; onError calls back.error only
     * while it is still false, so a failure after display reaches the event bus alone.
     */
    var  isLoadAd=false
     /**
      * Guards SDK start and channel setup in init; every init call sets it true at the end.
      */
     var sInit: Boolean = false
     var  rewardVideoAD: RewardVideoAD? = null
    /**
     * Holds only the latest splash ad; reading it before the first getSplashAd call throws.
     */
    lateinit var splashAD: SplashAD

     @JvmStatic
     fun getSplashAd(context: Context, posId: String, viewGroup: ViewGroup, callBack: TencentSplashCallBack?) {
         // The ad is built and shown at once; dismissal reports close, no-fill reports error, and
         // other events are ignored.
         splashAD = SplashAD(context, posId, object : SplashADListener {
             override fun onADDismissed() {
                 Log.e(TAG, "onADDismissed: ")
                 callBack?.close()
             }

             override fun onADTick(millisUntilFinished: Long) {

             }

             override fun onADExposure() {
             }

             override fun onADClicked() {
                 Log.e(TAG, "onADClicked: ")
             }

             override fun onADPresent() {
             }

             override fun onADLoaded(expireTimestamp: Long) {
             }

             override fun onNoAD(p0: AdError?) {
                 Log.e(TAG, "onNoAD: ${p0?.errorCode}${p0?.errorMsg}")
                callBack?.error()
             }
         },0)
         splashAD.showAd(viewGroup)

     }


    @JvmStatic
    fun init( ) {
        if (!sInit) {
            GDTAdSdk.initWithoutStart(App.k(), "1209973534")
            GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                override fun onStartSuccess() {

                }

                override fun onStartFailed(e: Exception) {
                    Log.e("gdt onStartFailed:", e.toString())

                }
            })
            val channel = AppConfig.appChannel
            // An empty channel leaves GDT's channel unset; any unlisted non-empty one maps to 999.
            if (!TextUtils.isEmpty(channel)){
                when(channel){
                    "XIAOMI"->{
                        GlobalSetting.setChannel(10)
                    }
                    "OPPO"->{
                        GlobalSetting.setChannel(6)
                    }
                    "VIVO"->{
                        GlobalSetting.setChannel(7)
                    }
                    "YINGYONGBAO"->{
                        GlobalSetting.setChannel(9)
                    }
                    "HUAWEI"->{
                        GlobalSetting.setChannel(8)
                    }
                    else->{
                        GlobalSetting.setChannel(999)
                    }
                }
            }

        }
        // This call runs on every init call, outside the sInit guard.
        GlobalSetting.setEnableMediationTool(true)
        sInit = true
    }

    fun getRewardVideoAd( context: Context, posId: String , isFromVideo: Boolean, back: RewardVideoCallBack?) {
        // AppConfig.isCancelling stays false while loading, is true from load until close, and is
        // false again after close or error.
        AppConfig.isCancelling = false
        isLoadAd=false
        rewardVideoAD = RewardVideoAD(context, posId, object : RewardVideoADListener {
            override fun onADLoad() {
                AppConfig.isCancelling = true
                LoadingDialog.getInstance().dismiss()
                // The load callback shows the ad at once, unless it was already shown, in which
                // case only a new request can show it again.
                if (rewardVideoAD?.hasShown() == true) {
                    // 此条广告已经展示过，请再次请求广告后进行广告展示
                    return
                }
                if (rewardVideoAD?.isValid == true) {
                    rewardVideoAD?.showAD()

                }
            }

            override fun onVideoCached() {

            }

            override fun onADShow() {
                isLoadAd=true
                back?.showAdv()
            }

            override fun onADExpose() {
                //展示广告
                AdRequestCounter().record(posId)

            }

            override fun onReward(p0: MutableMap<String, Any>?) {
                isFinish=true
                if (isFromVideo){
                    ToastUtils.showToast("فىلىم ئېچىلىدى، تېزدىن كۆرۈڭ")
                }
            }

            override fun onADClick() {
            }
            // This flag is per request because each call builds a new listener; a reward followed
            // by a close gives finish, and a close with no reward gives close.
            var isFinish=false

            override fun onVideoComplete() {
            }

            override fun onADClose() {
                AppConfig.isCancelling = false
                if (isFinish){
                    back?.finish()
                }else{
                    back?.close()
                }
            }

            override fun onError(error: AdError?) {
                AppConfig.isCancelling = false
                // Errors are posted to the event bus with code 100005 as a string map; a null
                // error still yields the text null for the code.
                val map: MutableMap<String?, String?> = ArrayMap()
                map["adOwner"] = "腾讯"
                map["error"] = error?.errorMsg
                map["code"] = "${error?.errorCode}"
                EventBus.getInstance().post(100005, map)
                if (!isLoadAd){
                    back?.error()
                }
            }
        })
        //加载广告
        rewardVideoAD?.loadAD()
    }
    /**
     * showAdv fires on display, finish fires on close after a reward, close fires on close without
     * one, and error fires on a failure before display.
     */
    interface RewardVideoCallBack {
        fun close()
        fun finish()
        fun showAdv()
        fun error()

    }

    /**
     * close fires when the splash is dismissed, and error fires when no ad is available.
     */
    interface TencentSplashCallBack{
        fun close()
        fun error()
    }
}
