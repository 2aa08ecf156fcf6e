/*
 * Shows a non-cancelable dialog that makes the user watch an ad to unlock content. A five-second
 * countdown on the action text either runs out or is tapped, and either way requestAd() picks a
 * full-screen reward video or an interstitial and starts it. Outcomes come back through the
 * loader's and the interstitial's callbacks, and also as EventBus AdvEvent messages of type
 * ADV_TYPE_PAY_SECOND. The close and finish paths dismiss the dialog, notify the caller's
 * AdCallback, clear AppConfig.isAdRequesting and, with clearActivityStack, finish
 * BookListenActivity screens. For unlock type 3, each shown ad inverts a stored preference so the
 * next request takes the other branch; callers go through the companion show(), which reuses a
 * tagged fragment and copies its arguments onto it.
 */
package com.dalvodor.qakqak.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import bus.EventBus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogRewardAdvBinding
import com.dalvodor.qakqak.ui.activity.BookListenActivity
import com.dalvodor.qakqak.ui.base.BaseDialogFragment
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder
import app.util.AdPlatforms
import app.util.Analytics
import app.util.AppConfig
import app.util.ClickThrottle
import app.util.ImageUtils
import app.util.LoadingDialog
import app.util.RewardVideoLoader
import app.util.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import event.AdvEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import com.blankj.utilcode.util.ColorUtils
import app.util.PrefsManager

/**
 * @Description:激励广告
 */
class RewardAdvDialog : BaseDialogFragment<DialogRewardAdvBinding>(),
    View.OnClickListener {
    /**
     * When true, the closing paths finish BookListenActivity screens through
     * closeBookListenActivities(), and the value is also handed to the interstitial loader.
     */
    private var clearActivityStack: Boolean = false
    private var useAltText: Boolean = false // 使用替代文本
    private var unlockLevel: Int = 0 // 解锁等级
    var countDownTimer: CountDownTimer? = null // 倒计时
    var callback: AdCallback? = null // 回调
    /**
     * Holds the stored unlock flag as read at the start of the latest requestAd(), defaulting to
     * true when nothing is stored; the ad paths write back its inverse.
     */
    private var unlocked = false
    private var disposables: CompositeDisposable? = null // 事件订阅
    /**
     * show() sets canUnlockText and alreadyLockText, and initView() draws them in the highlight
     * colour.
     */
    private var canUnlockText: String = "" // 可解锁文本
    private var alreadyLockText: String = "" // 已锁定文本
    var adPosition: Int = 1
    var reportPageName = ""
    /**
     * reportStage, reportSource and reportPosition are sent with the exposure event each time an
     * ad is requested.
     */
    var reportStage = ""
    var reportSource = "" // 广告来源
    var reportPosition = 1


    /**
     * @Description:请求广告
     */
    @SuppressLint("SetTextI18n")
    fun requestAd() {
        // 防止重复显示 LoadingDialog
        if (LoadingDialog.getInstance().isShowing || AppConfig.splashAd == null) {
            // Returns without a request while a loading dialog is already up, so a second call
            // during the first request does nothing; it also returns when there is no ad config.
            return
        }
        // This flag is set to true here. The close, finish and error callbacks and the ADV_ERROR
        // and ADV_CLOSE events set it back to false.
        AppConfig.isAdRequesting = true
        Analytics.EventTracker.reportUnlockExposure(
            "看广告",
            reportStage,
            reportSource,
            reportPosition
        )
        LoadingDialog.getInstance().show(
            context,
            true
        )
        context?.apply {
            // The flag is read again on every request. Example for type 3: with nothing stored,
            // unlocked is true and the first branch runs. The shown ad then stores !true = false,
            // so the next request takes the else branch, after which true is stored again.
            unlocked = PrefsManager.getInstance().getBoolean(AppConfig.spUnlockAdRewardKey, true)
            val unlockTypeFlag = AppConfig.splashAd?.unlockType
            // Only unlock type 3 reads the stored flag. If the flag is set, the second platform
            // gets the interstitial and every other platform gets the full-screen ad. If it is
            // clear, the first platform gets the full-screen ad and every other platform gets the
            // interstitial. Type 1 always uses the full-screen ad, and any other type uses the
            // interstitial. Whenever no interstitial ad id is configured, the full-screen ad is used.
            if (unlockTypeFlag == 1 || (unlockTypeFlag == 3 && unlocked)) {
                if (unlockTypeFlag == 3) {
                    if (AdPlatforms.isTablePlaqueReady()) {
                        showInterstitialAd()
                    } else {
                        showFullScreenAd()
                    }
                } else {
                    showFullScreenAd()
                }
            } else {
                if (unlockTypeFlag == 3) {
                    if (AdPlatforms.isPlatformReady()) {
                        showFullScreenAd()
                    } else {
                        if (showInterstitialAd()) showFullScreenAd()
                    }
                } else {
                    if (showInterstitialAd()) showFullScreenAd()
                }
            }
        }
    }

    /**
     * @Description:关闭页面
     */
    fun closeBookListenActivities() {
        // Nothing happens unless clearActivityStack is set. Each BookListenActivity found at a
        // position other than 0 in the activity list finishes activities by class and clears
        // AppConfig.isLoggedIn, so a match at index 0 alone leaves the stack untouched.
        if (clearActivityStack && ActivityUtils.getActivityList().size > 0) {
            for ((index, value) in ActivityUtils.getActivityList().withIndex()) {
                if (ActivityUtils.getActivityList()[index] is BookListenActivity) {
                    if (index != 0) {
                        ActivityUtils.finishActivity(BookListenActivity::class.java)
                        AppConfig.isLoggedIn = false
                    }
                }
            }
        }
    }

    /**
     * @Description:设置窗口大小/样式
     */
    override fun setupWindow() {
        // Centres the window at full width and content height, keeps the keyboard hidden, and
        // disables cancel. Within this class, only the close view and the ad results call dismiss.
        super.setupWindow()
        dialog!!.window?.let { window ->
            val params: WindowManager.LayoutParams = window.attributes
            // 设置Dialog显示位置为居中
            params.gravity = Gravity.CENTER
            // 设置Dialog的宽度
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 设置Dialog的高度
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // 设置软件盘收起状态
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // 设置Dialog动画
            params.windowAnimations = getAnimationStyle()
            window.attributes = params
        }
        setCancelable(false)
    }

    /**
     * @Description: 设置按钮文案
     */
    @SuppressLint("SetTextI18n")
    fun resetCountDown() {
        // Acts only while a timer is held. Cancelling it stops onFinish() from calling requestAd()
        // later, and the text switches to the ybq string.
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
            binding.textView.text = context?.getString(R.string.ybq) ?: ""
        }
    }

    /**
     * @Description: 显示全屏广告
     */
    fun showFullScreenAd() {
        context?.apply {
            // The loader's close() reports onAdCancelled(), and finish() reports onAdClosed(false)
            // and then onAdFinished(). Both dismiss, tidy the stack and, for type 3, store the
            // inverse of the unlock flag.
            val loader = RewardVideoLoader(this, AppConfig.splashAd)
            loader.start(object : RewardVideoLoader.RewardCallback {
                override fun showAdv() {
                    callback?.showAdv()
                }

                override fun close() {
                    dismissAllowingStateLoss()
                    closeBookListenActivities()
                    callback?.onAdCancelled()
                    AppConfig.isAdRequesting = false
                    if (AppConfig.splashAd?.unlockType == 3) {
                        PrefsManager.getInstance()
                            .put(AppConfig.spUnlockAdRewardKey, !isUnlocked())
                    }
                }

                // Unlike close() and finish(), error() leaves the dialog showing and only toasts
                // the failure.
                override fun error() {
                    closeBookListenActivities()
                    ToastUtils.showCustomToast(context?.getString(R.string.loading_failed))
                    AppConfig.isAdRequesting = false
                }

                override fun finish() {
                    dismissAllowingStateLoss()
                    closeBookListenActivities()
                    callback?.onAdClosed(false)
                    callback?.onAdFinished()
                    AppConfig.isAdRequesting = false
                    if (AppConfig.splashAd?.unlockType == 3) {
                        PrefsManager.getInstance()
                            .put(AppConfig.spUnlockAdRewardKey, !isUnlocked())
                    }
                }
            })
        }
    }

    fun showInterstitialAd(): Boolean {
        // Returns true when the interstitial list is null or empty, which means nothing was
        // started and the caller falls back to the full-screen ad. Otherwise it starts a load with
        // the first entry's id and returns false.
        var flag = false
        // The elvis operator binds before the comparison, so a null list is read as size 0.
        if (AppConfig.splashAd?.tablePlaqueList != null && AppConfig.splashAd?.tablePlaqueList?.size ?: 0 > 0) {
            flag = false
            // initEvent() listens only for AdvEvents of this same ADV_TYPE_PAY_SECOND type.
            TTAdManagerHolder.getInterstitialFullAd(
                context as Activity?,
                AppConfig.splashAd?.tablePlaqueList?.firstOrNull()?.androidAdId,
                false,
                TTAdManagerHolder.AdvType.ADV_TYPE_PAY_SECOND,
                clearActivityStack,
                object : TTAdManagerHolder.GromoreAdvCallBack {
                    override fun close() {
                        dismissAllowingStateLoss()
                        callback?.onAdClosed(true)
                        AppConfig.isAdRequesting = false
                        closeBookListenActivities()
                    }

                    override fun error() {
                        ToastUtils.showCustomToast(context?.getString(R.string.loading_failed))
                        AppConfig.isAdRequesting = false
                    }

                    // For interstitials, the stored unlock flag is inverted when the ad shows, not
                    // when it closes.
                    override fun onShow(ad: TTFullScreenVideoAd?) {
                        if (AppConfig.splashAd?.unlockType == 3) {
                            PrefsManager.getInstance()
                                .put(AppConfig.spUnlockAdRewardKey, !isUnlocked())
                        }
                    }
                })
        } else {
            flag = true
        }
        return flag
    }

    /**
     * @Description: 添加当前页面事件
     */
    fun addDisposable(d: Disposable) {
        // The container is created lazily because onDetach() disposes it and sets it to null; an
        // add after that starts a fresh one.
        if (disposables == null) disposables = CompositeDisposable()
        disposables?.add(d)
    }


    /**
     * @Description:固定位置创建一个DialogFragment
     */
    @SuppressLint("SetTextI18n")
    companion object {
        /**
         * The arguments bundle stays empty; show() assigns the settings as plain fields instead.
         */
        fun newInstance(): RewardAdvDialog {
            val args = Bundle()
            val fragment = RewardAdvDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * @param useAltText 是否使用替代文本
         */
        fun show(
            activity: FragmentActivity?,
            useAltText: Boolean,
            clearActivityStack: Boolean,
            reportSource: String?,
            advPosition: Int,
            reportPageName: String,
            reportStage: String,
            unlockLevel: Int,
            alreadyLockStr: String,
            canUnlockStr: String,
            reportPosition: Int,
            callback: AdCallback?
        ): RewardAdvDialog {
            // Looks the dialog up by tag so repeated calls reuse one fragment. It is shown only
            // when the activity is alive and the fragment isn't already added.
            val manager = activity?.supportFragmentManager
            val tag = "RewardAdvDialog"
            val dialogFragment = manager?.findFragmentByTag(tag)
            val dialog =
                if (dialogFragment is RewardAdvDialog) {
                    dialogFragment
                } else {
                    newInstance()
                }
            if (activity?.isDestroyed == false && !activity.isFinishing) {
                if (!dialog.isAdded && manager != null) {
                    dialog.show(manager, tag)
                }
            }
            // Fields are assigned after show() and even when nothing was shown. For a new dialog,
            // the fragment transaction commits asynchronously, so they are in place before
            // initView() reads them.
            dialog.clearActivityStack = clearActivityStack
            dialog.unlockLevel = unlockLevel
            dialog.useAltText = useAltText
            dialog.reportSource = reportSource ?: ""
            dialog.adPosition = advPosition
            dialog.reportStage = reportStage
            dialog.reportPageName = reportPageName
            dialog.canUnlockText = canUnlockStr
            dialog.alreadyLockText = alreadyLockStr
            dialog.reportPosition = reportPosition
            dialog.callback = callback
            // This is set on every call and cleared again in onDismiss().
            AppConfig.isUnlockAdRewarded = true
            return dialog
        }
    }

    /**
     * @Description:回调接口
     */
    interface AdCallback {
        /**
         * showAdv() fires for a full-screen show or an ADV_SHOW event. onAdClosed(true) comes from
         * interstitial closes and onAdClosed(false) from a finished full-screen ad.
         * onAdCancelled() comes from the close view and the full-screen close().
         */
        fun showAdv()
        fun onAdFinished()
        fun onAdClosed(showGroMoreAdv: Boolean)
        fun onAdCancelled()
    }


    /**
     * @Description:创建viewbinding方法
     */
    override fun createBinding(): DialogRewardAdvBinding {
        return DialogRewardAdvBinding.inflate(layoutInflater)
    }

    /**
     * @Description:初始化界面
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView() writes the starting text before initTime() starts the timer that overwrites
        // textView on each tick; initEvent() subscribes last.
        initView()
        initListener()
        initTime()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * @Description: 初始化事件监听
     */
    fun initEvent() {
        // Handlers touch views and dismiss the dialog, so they run on the main thread, and other
        // ad types are ignored. ADV_ERROR and ADV_CLOSE repeat the interstitial's error and close
        // callbacks. ADV_SHOW reports onAdFinished() before showAdv() and, for type 3, inverts the
        // stored flag.
        val disposable = EventBus.getInstance().toObservable(AdvEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event.advType != TTAdManagerHolder.AdvType.ADV_TYPE_PAY_SECOND) return@subscribe
                if (event.advState === TTAdManagerHolder.AdvState.ADV_ERROR) {
                    ToastUtils.showCustomToast(context?.getString(R.string.loading_failed))
                    AppConfig.isAdRequesting = false
                } else if (event.advState === TTAdManagerHolder.AdvState.ADV_CLOSE) {
                    dismissAllowingStateLoss()
                    callback?.onAdClosed(true)
                    AppConfig.isAdRequesting = false
                    closeBookListenActivities()
                } else if (event.advState === TTAdManagerHolder.AdvState.ADV_SHOW) {
                    callback?.onAdFinished()
                    callback?.showAdv()
                    if (AppConfig.splashAd?.unlockType == 3) {
                        PrefsManager.getInstance().put(AppConfig.spUnlockAdRewardKey, !isUnlocked())
                    }
                }
            }
        // The subscription is kept in the composite so onDetach() can end it.
        addDisposable(disposable!!)
    }

    /**
     * @Description: 初始化控件
     */
    @SuppressLint("SetTextI18n")
    fun initView() {
        // 加载默认图片
        ImageUtils.showResourceImage(
            R.drawable.ic_default_book_cover,
            binding.photoView
        )
        // The countdown text starts at 5, the same value the first onTick() in initTime()
        // produces.
        val unlockTimesText = String.format(context?.getString(R.string.djs) ?: "", 5)
        binding.textView.text = unlockTimesText

        // 根据是否使用替代文本来决定显示的文本内容
        val keepViewingText: String
        val commentText: String
        // useAltText picks which pair of string resources follows the highlighted texts.
        if (useAltText) {
            keepViewingText = context?.getString(R.string.gdkxdx) ?: ""
            commentText = context?.getString(R.string.dx) ?: ""
        } else {
            keepViewingText = context?.getString(R.string.gdks) ?: ""
            commentText = context?.getString(R.string.ds) ?: ""
        }

        SpanUtils.with(binding.messageView)
            .append(alreadyLockText).setForegroundColor(ColorUtils.getColor(R.color.span1))
            .append(keepViewingText)
            .create()
        // textView is built from a fixed prefix, canUnlockText in the highlight colour and the
        // chosen suffix; the timer's onTick() replaces this text.
        SpanUtils.with(binding.textView)
            .append( context?.getString(R.string.xbkjs) ?: "")
            .append(canUnlockText).setForegroundColor(ColorUtils.getColor(R.color.span1))
            .append(commentText)
            .create()
    }

    /**
     * @Description: 初始化控件事件监听
     */
    fun initListener() {
        // Both views go to onClick(), which branches on the view id.
        binding.colseView.setOnClickListener(this)
        binding.textView.setOnClickListener(this)
    }


    /**
     * @Description: 点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.colseView -> {
                // Closing by hand reports onAdCancelled() without requesting an ad.
                dismissAllowingStateLoss()
                callback?.onAdCancelled()
            }

            R.id.textView -> {
                // 防止短时间内连续点击
                if (ClickThrottle.isThrottled()) return
                // A tap requests the ad at once. The timer is then cancelled and dropped so
                // onFinish() can't issue a second requestAd().
                requestAd()
                binding.textView.text = context?.getString(R.string.ybq) ?: ""
                countDownTimer?.cancel()
                countDownTimer = null
            }
        }
    }

    /**
     * @Description:页面销毁
     */
    override fun onDetach() {
        super.onDetach()
        // Ends the EventBus subscription. Setting disposables to null makes addDisposable() build
        // a new container.
        disposables?.dispose()
        disposables = null
    }

    /**
     * @Description:关闭页面
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops a running countdown so it can't request an ad after the dialog is dismissed.
        resetCountDown()
        AppConfig.isUnlockAdRewarded = false // 关闭时重置标记
    }

    /**
     * @Description: 倒计时
     */
    @SuppressLint("SetTextI18n")
    fun initTime() {
        // Any earlier timer is cancelled first so a repeated call doesn't leave two running.
        countDownTimer?.cancel()
        countDownTimer = null
        // Runs for five seconds with one-second ticks. onTick() shows the whole seconds left plus
        // one: 4999 ms gives 4 + 1 = 5, and 1998 ms gives 2. onFinish() requests the ad itself, so
        // if the user does nothing an ad still starts.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val time = millisUntilFinished / 1000
                val unlockTimesText = String.format(context?.getString(R.string.djs) ?: "", time + 1)
                binding.textView.text = unlockTimesText
            }

            override fun onFinish() {
                binding.textView.text = context?.getString(R.string.ybq) ?: ""
                countDownTimer?.cancel()
                countDownTimer = null
                requestAd()
            }
        }
        countDownTimer?.start()
    }


    /**
     * Returns false until the first requestAd() reads the stored value; after that it returns the
     * value read at the last request.
     */
    fun isUnlocked() = unlocked
}
