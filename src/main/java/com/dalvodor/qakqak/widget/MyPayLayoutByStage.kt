/*
 * Shows a locked episode's unlock choices and hands back to the player through ClickListener.
 * setUnlockData stores the video, episode and rules, works out the stage and unlock type, and
 * shows or hides the ad and coin options. Clicks then go to startPayFlow, buyWithCoins,
 * shareToUnlock or openRecharge. Ad and coin unlocks answer through PayResultHandler, a share
 * through refreshPage, and a recharge through onResume, the pay tip dialog and onPayTipClosed. The
 * paths that unlock here end in markUnlocked and applyUnlock. Requests go into the
 * LifecyclePayLayout disposables, except the coin reload in applyUnlock.
 */
package com.dalvodor.qakqak.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.util.AppConfig
import app.util.LoadingDialog
import app.util.RewardVideoLoader
import app.util.ToastUtils
import app.util.UserSession
import app.util.WebViewLauncher
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.LayoutVideoBuyStageBinding
import com.dalvodor.qakqak.model.bean.UnlockRuleBean
import com.dalvodor.qakqak.model.bean.VideoIndexBean
import com.dalvodor.qakqak.model.bean.queryBean.AdUnlockByStageParam
import com.dalvodor.qakqak.model.bean.queryBean.AdUnlockParam
import com.dalvodor.qakqak.model.remote.RemoteRepository
import com.dalvodor.qakqak.ui.dialog.PayTipDialog
import payflow.PayFlowController

/**
 * The unlock wall of a locked short-drama episode, inside the video controller. The stage follows the
 * episode's place against the rules: before the rules' first paid episode (firstNum) ads unlock it
 * (STAGE1); from there coins do (STAGE2), or ads and coins both when the ad rule gives ads (STAGE3).
 */
class MyPayLayoutByStage(context: Context, attrs: AttributeSet?) : LifecyclePayLayout(context, attrs) {

    enum class UnLockStage { STAGE1, STAGE2, STAGE3 }

    enum class UnLockType { ADV, PAY, ADV_AND_PAY }

    interface ClickListener {
        fun close()
        fun onUnlockClick()
        fun onInteract()
        fun onBackClick()
    }

    interface PayClickListener {
        fun onPayFailed()
    }

    private val binding = LayoutVideoBuyStageBinding.inflate(LayoutInflater.from(context), this, true)
    private var clickListener: ClickListener? = null
    var payClickListener: PayClickListener? = null

    /**
     * Sent to the server as its ordinal plus one: STAGE1 as 1, STAGE2 as 2, STAGE3 as 3.
     */
    var unLockStage: UnLockStage = UnLockStage.STAGE1
        private set
    /**
     * PAY hides the ad option, ADV hides the coin option, and ADV_AND_PAY shows both; the main
     * button buys with coins only under PAY.
     */
    var unLockType: UnLockType = UnLockType.ADV
        private set
    var unlockRule: UnlockRuleBean? = null
        private set
    private var billingRule: UnlockRuleBean? = null
    var reportName: String = ""
        private set
    private var videoId = 0
    private var episodeId = 0
    private var serialNumber = 0
    /**
     * Passed on to both unlock requests; it stays 1 until setUnlockData sets it.
     */
    private var contentType = 1

    /** True when the rule wants a second ad after the first one. */
    var indexNeedSecondAdv = false
        private set
    private var unlocked = false
    private var payPending = false

    init {
        // Every option first reports the interaction to the listener, then starts its own path.
        binding.checkBox1.setOnClickListener { clickListener?.onInteract(); startPayFlow(true, false, false, indexNeedSecondAdv, true) }
        binding.checkBox2.setOnClickListener { clickListener?.onInteract(); buyWithCoins() }
        binding.checkBox3.setOnClickListener { clickListener?.onInteract(); shareToUnlock() }
        binding.checkBox4.setOnClickListener { clickListener?.onInteract(); openRecharge() }
        binding.text3.setOnClickListener {
            clickListener?.onInteract()
            if (unLockType == UnLockType.PAY) buyWithCoins() else startPayFlow(true, false, false, indexNeedSecondAdv, true)
        }
        binding.icon1.setOnClickListener { clickListener?.onBackClick() }
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    fun isShowing(): Boolean = visibility == VISIBLE

    fun setUnlockData(
        name: String,
        reportName: String,
        videoId: Int,
        episodeId: Int,
        unlockEpisode: Int,
        serialNumber: Int,
        indexes: List<VideoIndexBean>,
        isSerialized: Boolean,
        adRule: UnlockRuleBean?,
        billingRule: UnlockRuleBean?,
        noDialogShowing: Boolean,
        isTryMovie: Boolean,
        isTvOrMovie: Boolean,
        contentType: Int
    ) {
        this.reportName = reportName
        this.videoId = videoId
        this.episodeId = episodeId
        this.serialNumber = serialNumber
        this.unlockRule = adRule
        this.billingRule = billingRule
        this.contentType = contentType
        unlocked = false
        // A missing or zero firstNum on the ad rule falls back to the billing rule's, then to 0.
        val payFrom = adRule?.firstNum?.takeIf { it > 0 } ?: billingRule?.firstNum ?: 0
        val adsLeft = (adRule?.oneAdUnlockNum ?: 0) > 0
        // Example: firstNum 5 and episode 7 put 5 in 1..7, so the stage is STAGE2, or STAGE3 when
        // the ad rule unlocks with ads; episode 3 gives STAGE1. A payFrom of 0 never falls in the
        // range, so such rules leave every episode in STAGE1.
        if (payFrom in 1..serialNumber) {
            unLockStage = if (adsLeft) UnLockStage.STAGE3 else UnLockStage.STAGE2
            unLockType = if (adsLeft) UnLockType.ADV_AND_PAY else UnLockType.PAY
        } else {
            unLockStage = UnLockStage.STAGE1
            unLockType = UnLockType.ADV
        }
        // Set again for each episode from the rule's resume count, so an earlier episode's
        // second-ad state does not carry over.
        indexNeedSecondAdv = (adRule?.resumeAdUnlockNum ?: 0) > 0
        binding.stageText1.text = name
        binding.stageText2.text = String.format(context.getString(R.string.format_num), serialNumber)
        binding.text4.text = context.getString(R.string.watch_ad)
        binding.text5.text = context.getString(R.string.buy_single)
        binding.checkBox1.visibility = if (unLockType == UnLockType.PAY) GONE else VISIBLE
        binding.checkBox2.visibility = if (unLockType == UnLockType.ADV) GONE else VISIBLE
        // The cover comes from the index whose serialNumber matches this episode; with no match
        // the image keeps what it already showed.
        indexes.firstOrNull { it.serialNumber == serialNumber }?.img?.let { binding.coverImage.setImageURI(it) }
        showScore()
        // The ad info is only loaded when the caller says no dialog is showing.
        if (noDialogShowing) loadUnlockAdInfo()
    }

    private fun showScore() {
        binding.text8.text = (UserSession.getInstance()?.getUserInfo()?.score ?: 0).toString()
        // text8 is the user's cached coins and text9 the billing rule's price, each 0 when
        // missing.
        binding.text9.text = (billingRule?.score ?: 0).toString()
    }

    private fun loadUnlockAdInfo() {
        add(RemoteRepository.getInstance().getUnlockAdInfo().compose(AdInfoMapper::invoke).subscribe(AdInfoConsumer::invoke, ThrowableLogger::invoke))
    }

    /** Plays the reward ad (a second one when asked), then reports the unlock; PayResultHandler takes the answer. */
    fun startPayFlow(showLoadingView: Boolean, refresh: Boolean, retry: Boolean, secondAdvRequested: Boolean, withAd: Boolean) {
        if (showLoadingView) LoadingDialog.getInstance().show(context, false)
        // A refresh only redraws the cached coins; no request is made.
        if (refresh) showScore()
        RewardVideoLoader(context, AppConfig.splashAd).start(object : RewardVideoLoader.RewardCallback {
            override fun close() {}
            override fun error() {
                LoadingDialog.getInstance().dismiss()
                ToastUtils.showCustomToast(context.getString(R.string.adv_error))
            }
            override fun finish() {
                LoadingDialog.getInstance().dismiss()
                // A retry always asks without the second ad, whatever secondAdvRequested says.
                requestAdUnlock(if (retry) false else secondAdvRequested, withAd)
            }
            override fun showAdv() {}
        })
    }

    private fun requestAdUnlock(secondAdvRequested: Boolean, withAd: Boolean) {
        // The unlock count is the ad rule's, or 1 without a rule; the last value is the stage
        // number.
        val param = AdUnlockByStageParam(unlockRule?.oneAdUnlockNum ?: 1, contentType, videoId, episodeId, "", unLockStage.ordinal + 1)
        add(RemoteRepository.getInstance().adUnlockNew(param).compose(BoolFlowMapperF::invoke)
            .subscribe(PayResultHandler(secondAdvRequested, this, withAd)::invoke, ThrowableReporter::invoke))
    }

    fun markUnlocked(secondAdv: Boolean) {
        unlocked = true
        // Only an unlock that used the second ad clears indexNeedSecondAdv, which the ad buttons
        // pass to startPayFlow.
        if (secondAdv) indexNeedSecondAdv = false
    }

    /** The wall hands back to the player, which asks the episode's limits again and plays it. */
    fun applyUnlock(withAd: Boolean, secondAdv: Boolean) {
        visibility = GONE
        // The coins are reloaded outside this wall's subscriptions: the player releases the wall as
        // soon as the episode plays.
        RemoteRepository.getInstance().getUserInfo().compose(UserInfoMapper::invoke)
            .subscribe({ user -> user?.let { UserSession.getInstance()?.saveUserInfo(it) } }, ThrowableIgnorer::invoke)
        // The wall is hidden before the callback, so isShowing is already false when the player
        // takes over.
        clickListener?.onUnlockClick()
    }

    private fun buyWithCoins() {
        // The cost is the billing rule's score, or 0 without a rule; too few coins open recharge
        // instead of buying.
        if (!hasCoins(billingRule?.score ?: 0)) {
            openRecharge()
            return
        }
        // The answer goes through the same handler as an ad unlock, with no second ad and withAd
        // false.
        add(RemoteRepository.getInstance().buyVideoWithCoin(videoId, true, true, 2).compose(BoolFlowMapperF::invoke)
            .subscribe(PayResultHandler(false, this, false)::invoke, ThrowableReporter::invoke))
    }

    private fun shareToUnlock() {
        // The controller gets a RefreshCallback bound to this wall before the share starts.
        PayFlowController(context).apply { actionListener = RefreshCallback(this@MyPayLayoutByStage) }.share()
    }

    /** After a share the unlock by share is asked, and the page refreshes from its answer. */
    fun refreshPage() {
        // A share unlock counts as one; a true answer unlocks as the other paths do, and anything
        // else only redraws the coins.
        add(RemoteRepository.getInstance().shareUnlock(AdUnlockParam(1, contentType, videoId, episodeId, ""))
            .compose(BoolRequestMapper::invoke)
            .subscribe({ ok -> if (ok == true) { markUnlocked(false); applyUnlock(false, false) } else showScore() }, ThrowableStdoutPrinter::invoke))
    }

    /** The retain dialog's ads are done: the unlock goes through as for one ad. */
    fun refreshAfterAd() {
        // Asks with no second ad and withAd true, skipping the ad playback that startPayFlow would
        // do first.
        requestAdUnlock(false, true)
    }

    private fun openRecharge() {
        payPending = true
        // payPending drives onResume here; AppConfig.payClicked is set for code outside this wall
        // and cleared again in onResume.
        AppConfig.payClicked = true
        WebViewLauncher.openVideoPageWithAutoUnlock(
            context, AppConfig.vipRechargeUrl, "", "短剧充值中心",
            UserSession.getInstance()?.getUserInfo()?.score ?: 0, reportName, 1, videoId, isShowing()
        )
    }

    /** Back from a payment: the order is asked for, and the tip dialog tells how it stands. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        postDelayed(ContextRunnable(this), 100L)
        // The check runs once per trip: both flags are cleared before the order check, and a
        // hidden wall skips it.
        if (!payPending || !isShowing()) return
        payPending = false
        AppConfig.payClicked = false
        val orderId = AppConfig.payOrderId
        // With no order id nothing is checked and no tip dialog appears.
        if (orderId.isNullOrEmpty()) return
        add(RemoteRepository.getInstance().findPayInfo(orderId).compose(PayInfoMapper::invoke)
            .subscribe({ info ->
                val paid = info?.orderStatus == 2
                // Only status 2 counts as paid; a context that is not a FragmentActivity is passed
                // as null.
                PayTipDialog.show(context as? FragmentActivity, PayTipCloseListener(this, false, paid))
            }, ThrowableLogger::invoke))
    }

    /** A paid order reloads the user's coins and unlocks; an unpaid one leaves the wall as it is. */
    fun onPayTipClosed(withAd: Boolean, success: Boolean?) {
        // Null and false both leave the wall as it is.
        if (success != true) return
        add(RemoteRepository.getInstance().getUserInfo().compose(UserInfoMapper::invoke).subscribe({ user ->
            user?.let { UserSession.getInstance()?.saveUserInfo(it) }
            // The unlock waits for the coin reload; if that request fails, the success block never
            // runs and the wall stays.
            markUnlocked(false)
            applyUnlock(withAd, false)
        }, ThrowableIgnorer::invoke))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The loading dialog is dismissed so it does not stay up while the host is paused.
        LoadingDialog.getInstance().dismiss()
    }
}
