/*
 * Shows a centered retention dialog that counts down five seconds and then, or on a button tap,
 * plays an ad chosen from the shared AppConfig.splashAd settings. onViewCreated fills the views,
 * starts the CountDownTimer and subscribes to AdvEvent on the bus. getRewardAdv then takes either
 * the showInterstitialAdv path through RewardVideoLoader or the showPlaqueAdv path through
 * TTAdManagerHolder. Close and error results clear AppConfig.isAdRequesting and dismiss the
 * LoadingDialog or this dialog. For unlockType 3, a stored preference flag is rewritten each time
 * so the next request tries the other path first.
 */
package com.dalvodor.qakqak.ui.dialog



import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import bus.EventBus as RxBus

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogAdvRetainBinding
import com.dalvodor.qakqak.ui.activity.BookListenActivity
import com.dalvodor.qakqak.ui.base.BaseDialogFragment
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder

import com.blankj.utilcode.util.ColorUtils
import app.util.PrefsManager

import event.AdvEvent

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.HashMap

import report.EventReporter

import app.util.Analytics
import app.util.AppConfig
import app.util.AdPlatforms
import app.util.ImageUtils
import app.util.LoadingDialog
import app.util.RewardVideoLoader
import app.util.ToastUtils
import app.util.ClickThrottle

class AdvRetainDialogOld : BaseDialogFragment<DialogAdvRetainBinding>(), View.OnClickListener {
    
    private var countDownTimer: CountDownTimer? = null
    private val callback: Callback? = null
    /**
     * Drawn in orange inside the title by setupViews, which is the only place it is read.
     */
    private var displayNumber = 1        // 当前显示的集数（获取广告）
    private var showAltLabel = false    // 选择标题末尾的文字

    /**
     * Holds the stored unlock preference, read on each ad request and true when nothing is stored.
     * For unlockType 3 it picks the path tried first, and its negation is what gets written back.
     */
    private var unlockRecorded = false  //记录广告阅读状态
    /**
     * While false, finishBookListenActivities does nothing.
     */
    private var closeBookListen = false // 是否关闭书籍倾听页面
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null

    // 埋点参数
    private var reportPage = ""
    private var reportModule = ""
    private var reportSource = ""


    override fun createBinding(): DialogAdvRetainBinding {
        return DialogAdvRetainBinding.inflate(layoutInflater)
    }
    
    /**
     * Centers the window at full width and content height. With isCancelable false, back presses
     * and outside taps do not close it, so it closes through the close icon or an ad result.
     */
    override fun setupWindow() {
        super.setupWindow()
        dialog!!.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.windowAnimations = getAnimationStyle()
            attributes = layoutParams
        }
        isCancelable = false
    }
    

    /**
     * The views are filled before the countdown writes to buttonText. The bus subscription is in
     * place before a tap or the timer can start a request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setClickListeners()
        startCountDown()
        subscribeAdvEvents() // 监听广告事件
    }
    
    private fun setupViews() {
        // 封面图
        ImageUtils.showResourceImage(R.drawable.ic_retain_logo2, binding.coverImage)
        // Shows a starting count of 5 to match the five-second timer before its first tick.
        binding.buttonText.text=String.format(
            context?.getString(R.string.advTxt1)?:"", 5
        )
        val gtitle = if(showAltLabel){"\u0642\u0649\u0633\u0649\u0645 \u0626\u06d0\u0686\u0649\u0634"}else{"\u0628\u0627\u0628 \u0626\u06d0\u0686\u0649\u0634"}

        // Builds the title as fixed text, then displayNumber, then the suffix. setForegroundColor
        // colors only the span appended just before it, which is the number.
        SpanUtils.with(binding.titleText)
            .append("\u0626\u06d0\u0644\u0627\u0646 \u0626\u0627\u0631\u0642\u0649\u0644\u0649\u0642")
            .append("$displayNumber")
            .setForegroundColor(ColorUtils.getColor(R.color.color_orange_text))
            .append(gtitle)
            .create()
    }
    
    private fun setClickListeners() {
        binding.buttonText.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
    }
    
    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonText -> {
                if (ClickThrottle.isThrottled()) return
                //播放获取广告
                getRewardAdv()
                binding.buttonText.text=context?.getString(R.string.advTxt2)?:""
                // Cancelling the timer after a tap keeps onFinish from calling getRewardAdv a
                // second time.
                countDownTimer?.cancel()
                countDownTimer=null

            }
            R.id.iconImage -> {
                dismissAllowingStateLoss()
            }
        }
    }


    //展示广告
    private fun getRewardAdv() {
        // Returns at once while the loading dialog is visible, which blocks overlapping requests,
        // or when no ad settings are loaded.
        if(!LoadingDialog.getInstance().isShowing
            && AppConfig.splashAd != null ) {
            AppConfig.isAdRequesting = true
            Analytics.EventTracker.reportButtonClickByType(
                "看广告",
                reportPage,
                reportSource,
                reportModule
            )
            // Watchdog: if the loading dialog is still up after 8 seconds, it is closed, an error
            // toast is shown and event 100005 is reported. If a callback already dismissed it,
            // nothing happens.
            GlobalScope.launch { //启动一个协程 执行任务
                delay(8000L) //delay 8s  TT广告加载超时
                if (LoadingDialog.getInstance().isShowing) {   //广告超时 dismiss
                    LoadingDialog.getInstance().dismiss()
                    ToastUtils.showCustomToast(context?.getString(R.string.errorTip1))
                    val map = HashMap<String, Any>()
                    map["msg"] = "广告8秒后未展示，主动关闭"
                    EventReporter.getInstance().report(100005, map)

                }
            }
            if (context != null) {
                // Example for unlockType 3: with nothing stored this reads true, so the else
                // branch runs and calls showPlaqueAdv when isTablePlaqueReady. Afterwards false is
                // stored, so the next request takes the first branch, calls showInterstitialAdv
                // when isPlatformReady, and then stores true again.
                unlockRecorded = PrefsManager.getInstance().getBoolean(AppConfig.spUnlockAdRewardKey, true)
                // unlockType 1 always reaches showInterstitialAdv, and any value other than 1 or 3
                // always reaches showPlaqueAdv. Only 3 depends on the flag and on platform
                // readiness.
                if (AppConfig.splashAd.unlockType == 1
                    || (AppConfig.splashAd.unlockType == 3 && !unlockRecorded)
                ) {
                    if (AppConfig.splashAd.unlockType == 3 ) {
                        if (AdPlatforms.isPlatformReady()){
                            showInterstitialAdv()
                        }else{
                            showPlaqueAdv()
                        }
                    } else {
                        showInterstitialAdv()
                    }

                } else {
                    if (AppConfig.splashAd.unlockType == 3 ) {
                        if (AdPlatforms.isTablePlaqueReady()){
                            showPlaqueAdv()
                        }else{
                            showInterstitialAdv()
                        }
                    } else {
                        showPlaqueAdv()
                    }
                }
            }

        }
    }


    //看广告
    private fun showPlaqueAdv(): Boolean {
        // Returns true and shows nothing when there are no settings or no tablePlaqueList entry.
        // Otherwise it shows the loading dialog, requests an ad with the first entry's id, and
        // returns false before any result arrives.
        if (AppConfig.splashAd == null || AppConfig.splashAd.tablePlaqueList.isNullOrEmpty()) {
            return true
        }
        LoadingDialog.getInstance().show(context, true)
        // ADV_TYPE_PAY_SECOND is the same type that subscribeAdvEvents filters on.
        TTAdManagerHolder.getInterstitialFullAd(context as Activity?,
            AppConfig.splashAd.tablePlaqueList?.firstOrNull()?.androidAdId,
            false,
            TTAdManagerHolder.AdvType.ADV_TYPE_PAY_SECOND, false, object : TTAdManagerHolder.GromoreAdvCallBack {

                override fun onShow(ttFullScreenVideoAd: TTFullScreenVideoAd) {

                    // Writes the negation of the value read at request time. A second write from
                    // the ADV_SHOW bus event therefore stores the same value instead of flipping
                    // it back.
                    if (AppConfig.splashAd.unlockType == 3 ) {
                        PrefsManager.getInstance()
                            .put(AppConfig.spUnlockAdRewardKey, !unlockRecorded)
                    }
                }

                override fun close() {
                    dismissAllowingStateLoss()
                    AppConfig.isAdRequesting=false
                    finishBookListenActivities()
                }

                override fun error() {
                    ToastUtils.showCustomToast(context?.getString(R.string.errorTip2))
                    AppConfig.isAdRequesting=false
                    LoadingDialog.getInstance().dismiss()
                }
            })
        return false
    }



    /**
     * Does nothing without an attached context. The finish callback dismisses this dialog while
     * close leaves it open. Both rewrite the unlock flag when the video ends rather than when it
     * appears.
     */
    private fun showInterstitialAdv() {

        context?.let {
            RewardVideoLoader(it, AppConfig.splashAd).start(object : RewardVideoLoader.RewardCallback {
                override fun close() {
                    finishBookListenActivities()
                    AppConfig.isAdRequesting=false

                    if (AppConfig.splashAd.unlockType == 3 ) {
                        PrefsManager.getInstance()
                            .put(AppConfig.spUnlockAdRewardKey, !unlockRecorded)
                    }
                }

                override fun finish() {
                    dismissAllowingStateLoss()
                    finishBookListenActivities()
                    AppConfig.isAdRequesting=false

                    if (AppConfig.splashAd.unlockType == 3 ) {
                        PrefsManager.getInstance()
                            .put(AppConfig.spUnlockAdRewardKey, !unlockRecorded)
                    }
                }

                override fun error() {

                    finishBookListenActivities()

                    ToastUtils.showCustomToast(context?.getString(R.string.errorTip2))
                    AppConfig.isAdRequesting=false
                    LoadingDialog.getInstance().dismiss()
                }

                override fun showAdv() {
                }
            })
        }

    }

    //关闭所有听书activity
    private fun finishBookListenActivities() {
        // For each list position other than index 0 that holds a BookListenActivity, it finishes
        // activities of that class and sets AppConfig.isLoggedIn to false.
        if(closeBookListen && ActivityUtils.getActivityList().size>0) {
            ActivityUtils.getActivityList().forEachIndexed { i, activity ->
                if (ActivityUtils.getActivityList()[i] is BookListenActivity && i != 0) {
                    ActivityUtils.finishActivity(BookListenActivity::class.java)
                    AppConfig.isLoggedIn = false
                }
            }
        }
    }

    // 监听广告事件
    private fun subscribeAdvEvents() {
        // Events arrive on the main thread, so the handlers can touch dialogs and views. Only
        // events of type ADV_TYPE_PAY_SECOND are handled, and states other than close, show and
        // error are ignored.
        val disposable = RxBus.getInstance()
            .toObservable(AdvEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event.advType == TTAdManagerHolder.AdvType.ADV_TYPE_PAY_SECOND) {//该按钮的发送的广告事件

                    when (event.advState) {

                        TTAdManagerHolder.AdvState.ADV_CLOSE -> { //关闭广告
                            dismissAllowingStateLoss()
                            AppConfig.isAdRequesting=false
                            finishBookListenActivities()
                        }

                        TTAdManagerHolder.AdvState.ADV_SHOW -> {//展示广告
                            if (AppConfig.splashAd.unlockType == 3) {
                                PrefsManager.getInstance()
                                    .put(AppConfig.spUnlockAdRewardKey, !unlockRecorded)
                            }
                            // Dismissing the loading dialog here also disarms the 8-second
                            // watchdog, which only acts while that dialog is showing.
                            LoadingDialog.getInstance().dismiss()
                        }

                        TTAdManagerHolder.AdvState.ADV_ERROR -> {//展示错误
                            ToastUtils.showCustomToast(context?.getString(R.string.errorTip2))
                            AppConfig.isAdRequesting=false
                            LoadingDialog.getInstance().dismiss()
                        }

                        else -> {}
                    }
                }

            }
        addDisposable(disposable)
    }

    // 统一管理订阅，在onDetach时释放
    private fun addDisposable(d: io.reactivex.disposables.Disposable) {
        if (disposables == null) {
            disposables = io.reactivex.disposables.CompositeDisposable()
        }
        disposables?.add(d)
    }

    //倒计时
    private fun startCountDown() {
        countDownTimer?.cancel()
        countDownTimer =null
        // Ticks every second for 5 seconds. For example, 4999 ms left gives a count of 4, so the
        // label shows 5.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val count = millisUntilFinished / 1000
                binding.buttonText.text= String.format(
                    context?.getString(R.string.advTxt1)?:"", count+1
                )
            }
            
            override fun onFinish() {

                // When the timer expires, the ad starts as if the button had been tapped. The
                // timer is cleared first so that cancelCountDown finds nothing pending.
                binding.buttonText.text=context?.getString(R.string.advTxt2)?:""
                    countDownTimer?.cancel();
                    countDownTimer = null;

                getRewardAdv()
            }
        }
        countDownTimer?.start()
    }
    
    private fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
            binding.buttonText.text=context?.getString(R.string.advTxt2)?:""
        }
    }


    companion object {}


    /**
     * onResume does not restart the countdown, so after a pause the ad starts from a button tap
     * instead.
     */
    override fun onPause() {
        super.onPause()
        cancelCountDown()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs on every dismissal, whatever closed the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancelCountDown()
        AppConfig.isUnlockAdRewarded = false
    }

    /**
     * Disposing ends the AdvEvent subscription, so bus events no longer reach this fragment once
     * it is detached.
     */
    override fun onDetach() {
        super.onDetach()
        if (disposables != null) {
            disposables?.dispose()
        }
        disposables = null
    }

    interface Callback {
        
    }
}
