/*
 * Runs an unlock flow in which the user watches a series of ads, and notifies the caller through
 * AdvActionListener once watchedCount reaches maxAdCount. showDialog reuses or creates the
 * fragment, stores the counts and listener, and sets AppConfig.isUnlockAdRewarded, which onDismiss
 * clears. A five-second countdown, or a button tap, calls showAdIfAvailable. That method picks an
 * interstitial or a reward video from AppConfig.splashAd.unlockType and a flag kept in
 * PrefsManager. Interstitial callbacks, reward callbacks and EventBus AdvEvent messages each count
 * a finished ad, then either restart the countdown through showNextAd or end the flow.
 */
package com.dalvodor.qakqak.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import bus.EventBus
import app.util.AdPlatforms
import app.util.Analytics
import app.util.AppConfig
import app.util.ClickThrottle
import app.util.ImageUtils
import app.util.LoadingDialog
import app.util.RewardVideoLoader
import app.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.DialogAdvRetainBinding
import com.dalvodor.qakqak.ui.activity.BookListenActivity
import com.dalvodor.qakqak.ui.base.BaseDialogFragment
import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import event.AdvEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import app.util.PrefsManager

/**
 * Advertisement reward dialog.
 *
 * Asks the user to watch ads to unlock content, counts the watched ads
 * and closes once [maxAdCount] ads have been watched.
 *
 * Depending on the unlock type it shows a full-screen interstitial ad or a reward video,
 * and reports the ad flow to analytics.
 */
class AdvRetainDialog : BaseDialogFragment<DialogAdvRetainBinding>(), View.OnClickListener {

    /**
     * Ad event listener (reverse callback).
     *
     * Callers pass it to [showDialog] to receive the ad events.
     */
    interface AdvActionListener {
        fun onAdClosed()
        fun onAdDismissed(mustRetryGdt: Boolean)
        fun showAdv()
        fun onCancel()
        fun onAdProgress()
    }

    var adsPerRound: Int = 1       // Number of parts shown in the title
    var maxAdCount: Int = 1        // Number of ads to display
    /**
     * Each completed-ad path increments this value and compares it with maxAdCount. For example,
     * with maxAdCount 3 the closes bring it to 1, 2 and 3, and only the third one finishes the
     * flow.
     */
    var watchedCount = 0           // Number of ads viewed

    /**
     * Created lazily by addDisposable and set back to null in onDetach, so a later subscription
     * starts in a fresh container.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Loaded from PrefsManager in showAdIfAvailable with a default of true. For unlock type 3,
     * each shown ad writes back its negation, so consecutive attempts alternate between the two
     * type-3 branches there.
     */
    var isRewarded = false
        private set
    private var adReady: Boolean = false
    var videoName = ""
    var adIndex = 1
    var listener: AdvActionListener? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * closeBookListenActivities does nothing unless this is true.
     */
    var isFromBookListen = false

    companion object {
        fun newInstance() = AdvRetainDialog().apply {
            arguments = Bundle()
        }

        /**
         * Convenience method: automatically find or create a dialog and show it.
         */
        fun showDialog(
            activity: FragmentActivity?,
            adReady: Boolean,
            adsPerRound: Int,
            maxAdCount: Int,
            videoName: String,
            index: Int,
            listener: AdvActionListener?
        ): AdvRetainDialog {
            val fm = activity?.supportFragmentManager
            // Reuse the instance tagged "RewardAdvDialog" in FragmentManager to avoid duplicate fragments; create a new one if none exists.
            val dialog = fm?.findFragmentByTag("RewardAdvDialog") as? AdvRetainDialog ?: newInstance()

            // Show only while the activity is alive and the dialog is not added yet.
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                if (!dialog.isAdded) {
                    fm?.let {
                        dialog.show(it, "RewardAdvDialog")
                    }
                }
            }
            // Update state even when the dialog was not shown.
            dialog.adReady = adReady
            // DialogFragment.show commits a fragment transaction that executes later, so a newly
            // created dialog has these values before onViewCreated builds the title from them. A
            // dialog that was already added keeps its current title text.
            dialog.adsPerRound = adsPerRound
            dialog.maxAdCount = maxAdCount
            dialog.adIndex = index
            dialog.videoName = videoName
            dialog.listener = listener
            // Stays true from here until onDismiss clears it.
            AppConfig.isUnlockAdRewarded = true
            // Analytics report.
            Analytics.EventTracker.reportUnlockExposure("看广告", "第三阶段", videoName, index)

            return dialog
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createBinding(): DialogAdvRetainBinding =
        DialogAdvRetainBinding.inflate(layoutInflater)

    override fun setupWindow() {
        super.setupWindow()
        // Get the Dialog window
        val window = dialog!!.window
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // Adjust dialog location and size
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            layoutParams.windowAnimations = getAnimationStyle()
            window.attributes = layoutParams
        }
        // Back presses and outside touches cannot close the dialog. Only the close icon in onClick
        // and the completion paths dismiss it.
        isCancelable = false
    }

    // Initialize the views, the countdown and the ad event subscription.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize UI control.
        setupViews()
        // Register click listeners on the button and the close icon.
        setClickListeners()
        // Start local countdown.
        startCountdown()
        // The subscription lives until onDetach disposes it.
        subscribeToAdEvents()
    }

    private fun setupViews() {
        // Display ad cover image.
        ImageUtils.showResourceImage(R.drawable.default_ad_cover, binding.coverImage)
        binding.messageText.text = "\u067e\u06c7\u0644 \u062a\u06c6\u0644\u0649\u06af\u0649\u06ad\u0649\u0632 \u064a\u0648\u0642\u0645\u06c7\u061f"
        // Builds the title from fixed text fragments, with maxAdCount and adsPerRound inserted and
        // coloured blue. Both values come from showDialog.
        SpanUtils.with(binding.titleText)
            .append(" \u062f\u06d5\u0631\u06be\u0627\u0644 ")
            .append(maxAdCount.toString()).setForegroundColor(ColorUtils.getColor(R.color.blue))
            .append(" \u0626\u06d0\u0644\u0627\u0646 \u0643\u06c6\u0631\u06c8\u067e ").append(adsPerRound.toString())
            .setForegroundColor(ColorUtils.getColor(R.color.blue)).append(" \u0642\u0649\u0633\u0649\u0645 \u0626\u06d0\u0686\u0649\u0634 ").create()
    }

    private fun subscribeToAdEvents() {
        // Reacts only to AdvEvent messages whose advType is ADV_TYPE_PAY_SECOND. They are
        // delivered on the main thread because the handlers touch the binding and show dialogs.
        val d=EventBus.getInstance().toObservable(AdvEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val advEvent=it
            if (advEvent.advType === TTAdManagerHolder.AdvType.ADV_TYPE_PAY_SECOND) {
                // An error stops the request and hides the spinner without counting an ad.
                if (advEvent.advState === TTAdManagerHolder.AdvState.ADV_ERROR) {
                    ToastUtils.showCustomToast(context?.getString(R.string.adv_error))
                    AppConfig.isAdRequesting = false
                    LoadingDialog.getInstance().dismiss()
                } else if (advEvent.advState === TTAdManagerHolder.AdvState.ADV_CLOSE) {
                    // A close counts as a watched ad. The interstitial and reward callbacks use
                    // the same count-then-branch logic.
                    watchedCount++
                    AppConfig.isAdRequesting = false
                    // Check if we should continue showing ads
                    if (watchedCount < maxAdCount) {
                        showNextAd()
                    } else {
                        // All ads have been watched, close dialog
                        dismissAllowingStateLoss()
                        // This path and the interstitial path report mustRetryGdt as true, while
                        // the reward-video path reports false.
                        listener?.onAdDismissed(mustRetryGdt = true)
                        closeBookListenActivities()
                    }
                } else if (advEvent.advState === TTAdManagerHolder.AdvState.ADV_SHOW) {
                    listener?.onAdProgress()
                    // For unlock type 3, storing the negation of isRewarded flips which branch
                    // showAdIfAvailable takes on the next attempt.
                    if (AppConfig.splashAd.unlockType == 3) {
                        PrefsManager.getInstance().put(AppConfig.spUnlockAdRewardKey, !isRewarded)
                    }
                    LoadingDialog.getInstance().dismiss()
                }
            }
        }
        addDisposable(d)
    }

    private fun setClickListeners() {
        binding.buttonText.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
    }

    /**
     * Start a five-second countdown on the button. When the countdown ends, the ad is shown.
     */
    private fun startCountdown() {
        // Cancels any running timer first, so a restart from showNextAd never leaves two timers
        // that would each call showAdIfAvailable.
        countDownTimer?.cancel()
        countDownTimer = null
        object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                // The division truncates. A first tick just under 5000 ms gives 4 and the label
                // shows 5, and the count runs down to 1 on the last tick.
                binding.buttonText.text = String.format(context?.getString(R.string.retry_advert_template) ?: "", seconds + 1)
            }

            override fun onFinish() {
                binding.buttonText.text = context?.getString(R.string.retry_advert)?:""
                // Clearing the reference makes resetCountdown treat the countdown as over and
                // leave the label alone.
                countDownTimer?.cancel()
                countDownTimer = null
                // Countdown ends, show the ad.
                showAdIfAvailable()
            }
        }.also {
            countDownTimer = it
            it.start()
        }
    }

    private fun addDisposable(d: Disposable) {
        // add returns a Boolean when the container exists, so run executes only when disposables
        // is null.
        disposables?.add(d) ?: run {
            disposables = CompositeDisposable().apply { add(d) }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clean up all RxBus subscriptions to avoid resource leaks.
        disposables?.dispose()
        disposables = null
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer so the ad cannot start by itself while the dialog is in the background.
        // onResume does not restart it, so the user must tap the button afterwards.
        resetCountdown()
    }

    private fun resetCountdown() {
        // Touches the label only when a timer is still pending, so the call does nothing after the
        // countdown has finished or been cancelled.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
            binding.buttonText.text = context?.getString(R.string.retry_advert)?:""
        }
    }

    fun showAdIfAvailable() {
        val adsPlamList = AppConfig.splashAd
        // A visible loading spinner means a request is already in progress, so the call is
        // ignored. A null splashAd also skips everything.
        if (!LoadingDialog.getInstance().isShowing && adsPlamList != null) {
            AppConfig.isAdRequesting = true
            Analytics.EventTracker.reportUnlockClick("看广告", "第三阶段", videoName, adIndex)

            // Step 1: Validate context
            val currentContext = context ?: return

            // Step 2: Read unlock ad reward status
            isRewarded = PrefsManager.getInstance().getBoolean(AppConfig.spUnlockAdRewardKey, true)

            // Case 1: unlock type 1, or unlock type 3 with the reward flag set
            if (adsPlamList.unlockType == 1 ||
                (adsPlamList.unlockType == 3 && isRewarded)
            ) {
                // Unlock type 1 always goes to the reward video. Type 3 with the flag set prefers
                // the interstitial when AdPlatforms reports it ready.
                if (adsPlamList.unlockType == 3) {
                    if (AdPlatforms.isTablePlaqueReady()) {
                        showInterstitialAd()
                    } else {
                        showRewardAd()
                    }
                } else {
                    showRewardAd()
                }
            } else {
                // Case 2: any other unlock state
                if (adsPlamList.unlockType == 3) {
                    // For type 3 without the flag, the reward video is used when the platform is
                    // ready. Otherwise, and for every type other than 1 and 3, the interstitial is
                    // tried first, and showRewardAd runs only if showInterstitialAd returns true.
                    if (AdPlatforms.isPlatformReady()) {
                        showRewardAd()
                    } else {
                        if (showInterstitialAd()) showRewardAd()
                    }
                } else {
                    if (showInterstitialAd()) showRewardAd()
                }
            }

        }
    }
    /**
     * Pop up a full-screen interstitial ad (GroMore).
     */
    private fun showInterstitialAd():Boolean{
        val splashAd = AppConfig.splashAd
        // Check if any ads exist
        if (splashAd==null||splashAd.tablePlaqueList == null || (splashAd.tablePlaqueList?.size ?: 0) <= 0) {
            // Returning true tells showAdIfAvailable that no interstitial is configured, so it
            // falls back to the reward video.
            return true
        }

        // Show loading spinner only if ads found
        LoadingDialog.getInstance().show(context, true)

        // Uses only the first configured ad id. The result arrives through the callback, which is
        // why the method returns false right after making the request.
        TTAdManagerHolder.getInterstitialFullAd(context as Activity?, splashAd.tablePlaqueList?.firstOrNull()?.androidAdId, false, TTAdManagerHolder.AdvType.ADV_TYPE_PAY_SECOND, false, object : TTAdManagerHolder.GromoreAdvCallBack {
            override fun onShow(ad: TTFullScreenVideoAd) {
                if (AppConfig.splashAd.unlockType == 3) {
                    PrefsManager.getInstance().put(AppConfig.spUnlockAdRewardKey, !isRewarded)
                }
            }

            override fun close() {
                AppConfig.isAdRequesting = false
                watchedCount++
                // Check if we should continue showing ads
                if (watchedCount < maxAdCount) {
                    showNextAd()
                } else {
                    // On the last ad, the listener is told before the dialog dismisses. The event
                    // path dismisses first and notifies afterwards.
                    listener?.onAdDismissed(mustRetryGdt = true)
                    closeBookListenActivities()
                    dismissAllowingStateLoss()
                }
                // Called after every close, including the final one.
                listener?.onAdProgress()
            }

            // Leaves watchedCount unchanged, so a later tap on the button can retry the same ad.
            override fun error() {
                ToastUtils.showCustomToast(context?.getString(R.string.adv_error))
                AppConfig.isAdRequesting = false
                LoadingDialog.getInstance().dismiss()
            }
        })
        return false
    }


    /**
     * Pop up a reward video ad.
     */
    private fun showRewardAd() {
        context?.let {
            // Runs only while the fragment still has a context; otherwise no reward video is
            // requested.
            RewardVideoLoader(it, AppConfig.splashAd).start(object : RewardVideoLoader.RewardCallback {
                override fun finish() {
                    // A finished reward video counts as watched. In the type-3 case, the flag flip
                    // happens on finish rather than on show.
                    watchedCount++
                    if (AppConfig.splashAd.unlockType == 3) {
                        PrefsManager.getInstance().put(AppConfig.spUnlockAdRewardKey, !isRewarded)
                    }
                    AppConfig.isAdRequesting = false
                    // Check if we should continue showing ads
                    if (watchedCount < maxAdCount) {
                        showNextAd()
                    } else {
                        closeBookListenActivities()
                        listener?.onAdDismissed(mustRetryGdt = false)
                        dismissAllowingStateLoss()
                    }
                    listener?.onAdProgress()
                }

                // A close without finish neither counts towards watchedCount nor dismisses the
                // dialog. The caller gets onAdClosed instead.
                override fun close() {
                    closeBookListenActivities()
                    listener?.onAdClosed()
                    AppConfig.isAdRequesting = false
                    if (AppConfig.splashAd.unlockType == 3) {
                        PrefsManager.getInstance().put(AppConfig.spUnlockAdRewardKey, !isRewarded)
                    }
                }

                override fun error() {
                    closeBookListenActivities()
                    ToastUtils.showCustomToast(context?.getString(R.string.adv_error))
                    AppConfig.isAdRequesting = false
                    LoadingDialog.getInstance().dismiss()
                }

                // Forwards the loader's show notification unchanged to the caller.
                override fun showAdv() {
                    listener?.showAdv()
                }
            })
        }
    }

    /**
     * Prepare the next ad: hide the title, show the number of remaining ads
     * and restart the countdown.
     */
    private fun showNextAd() {
        // Example: with maxAdCount 3 and one ad watched, the title shows 2 in larger blue text as
        // the remaining count.
        binding.messageText.visibility = View.GONE
        Analytics.EventTracker.reportUnlockExposure("看广告", "第三阶段", videoName, adIndex)
        SpanUtils.with(binding.titleText)
            .append(" \u064a\u06d5\u0646\u06d5 ").setFontSize(SizeUtils.dp2px(20.0f))
            .append((maxAdCount - watchedCount).toString()).setForegroundColor(ColorUtils.getColor(R.color.blue)).setFontSize(SizeUtils.dp2px(28.0f))
            .append(" \u0626\u06d0\u0644\u0627\u0646 \u0643\u06c6\u0631\u0633\u0649\u06ad\u0649\u0632\u0644\u0627 \u0645\u06c7\u06cb\u06d5\u067e\u067e\u06d5\u0642\u0649\u064a\u06d5\u062a\u0644\u0649\u0643 \u0626\u0627\u0686\u0627\u0644\u0627\u064a\u0633\u0649\u0632 ")
            .setFontSize(SizeUtils.dp2px(20.0f)).create()
        // Restarting the countdown means the next ad starts by itself five seconds later unless
        // the user taps first.
        startCountdown()
    }


    fun closeBookListenActivities() {

        // Acts only when isFromBookListen is true. For a BookListenActivity found at any position
        // other than the first in the activity list, it finishes activities of that class and
        // clears AppConfig.isLoggedIn.
        if (isFromBookListen && ActivityUtils.getActivityList().isNotEmpty()) {
            ActivityUtils.getActivityList().forEachIndexed { index, activity ->
                if (ActivityUtils.getActivityList()[index] is BookListenActivity) {
                    if (index != 0) {
                        ActivityUtils.finishActivity(BookListenActivity::class.java)
                        AppConfig.isLoggedIn = false
                    }
                }
            }

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling here keeps a pending timer from calling showAdIfAvailable after the dialog is
        // gone.
        resetCountdown()
        AppConfig.isUnlockAdRewarded = false
    }

    override fun onClick(v: View) {
        when (v) {
            binding.buttonText -> {
                // ClickThrottle decides whether a tap arrived too soon after the previous one; a
                // throttled tap is ignored.
                if (ClickThrottle.isThrottled()) return
                showAdIfAvailable()
                binding.buttonText.text = context?.getString(R.string.retry_advert)?:""
                // The ad request starts before the timer is cancelled. Cancelling afterwards stops
                // the countdown from starting a second request when it ends.
                countDownTimer?.cancel()
                countDownTimer = null
            }
            binding.iconImage -> {
                // Closing here abandons the ad flow. The caller learns of it through onCancel, and
                // onDismiss clears the countdown and the unlock flag.
                dismissAllowingStateLoss()
                listener?.onCancel();
            }
        }
    }
}
