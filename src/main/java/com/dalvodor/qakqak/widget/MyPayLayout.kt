/*
 * Shows a locked chapter's unlock options and reports back to its host through PayLayoutListener.
 * The host fills it with setPayInfo, which stores the book and chapter, shows the price and coins,
 * and loads the ad info and the user. A reward ad, a coin purchase or the share/recharge page can
 * then unlock the chapter. Every unlock path ends in showUnlockedContent, which hides the wall and
 * calls onPay. Requests are added to the disposables of LifecyclePayLayout, so they end with the
 * bound lifecycle.
 */
package com.dalvodor.qakqak.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.util.AppConfig
import app.util.LoadingDialog
import app.util.RewardVideoLoader
import app.util.ToastUtils
import app.util.UserSession
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.LayoutVideoBuyBinding
import com.dalvodor.qakqak.model.bean.BookChapterInfoBean
import com.dalvodor.qakqak.model.bean.UnlockRuleBean
import com.dalvodor.qakqak.model.bean.VideoPrice
import com.dalvodor.qakqak.model.bean.queryBean.AdUnlockParam
import com.dalvodor.qakqak.model.remote.RemoteRepository

/**
 * The unlock wall of a locked novel chapter, over the reader's pages: a reward ad, the chapter's
 * price in coins, or the share/recharge page unlock it. After an unlock the host asks the
 * chapter's limits again and reopens it.
 */
class MyPayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LifecyclePayLayout(context, attrs) {

    interface PayLayoutListener {
        fun onPay()
        fun onCancel()
        fun onShare()
        fun close()
    }

    private val binding = LayoutVideoBuyBinding.inflate(LayoutInflater.from(context), this, true)
    var payClickListener: PayLayoutListener? = null
        private set

    var advRule: UnlockRuleBean? = null
        private set
    private var billingRule: UnlockRuleBean? = null
    private var price: VideoPrice? = null
    private var bookId = 0
    private var chapterId = 0
    private var chapterNum = 0

    /** True until the second ad of this chapter has been asked for. */
    var indexNeedSecondAdv = true
        private set
    private var payPending = false

    init {
        // The ad button shows the loading dialog, skips the coin refresh and the retry, and passes
        // useSecondAdv as true.
        binding.buyText1.setOnClickListener { showPayDialog(true, false, false, true, false) }
        binding.buttonLayout.setOnClickListener { buyWithCoins() }
        binding.buyText3.setOnClickListener { openShare() }
    }

    fun setClickListener(listener: PayLayoutListener) {
        payClickListener = listener
    }

    fun setPayInfo(
        title: String?,
        novelName: String?,
        bookId: Int,
        chapterId: Int,
        price: VideoPrice?,
        adRule: UnlockRuleBean?,
        billingRule: UnlockRuleBean?,
        chapterNum: Int,
        isFree: Boolean,
        isListen: Boolean,
        nightMode: Boolean,
        extra: Any?,
        records: List<BookChapterInfoBean.Record>?,
        guideHidden: Boolean
    ) {
        this.bookId = bookId
        this.chapterId = chapterId
        this.chapterNum = chapterNum
        this.price = price
        this.advRule = adRule
        this.billingRule = billingRule
        // Reset for each chapter, so a new chapter starts again with the second ad available.
        indexNeedSecondAdv = true
        binding.titleText.text = title
        // A null price shows 0 for both prices; BookListenActivity passes null.
        binding.priceText.text = (price?.currentPrice ?: 0).toString()
        binding.originalPriceText.text = (price?.allPrice ?: 0).toString()
        // Shows the cached coins at once; loadUserInfo below overwrites them with the server's
        // value.
        binding.discountText.text = (UserSession.getInstance()?.getUserInfo()?.score ?: 0).toString()
        loadUnlockAdInfo()
        loadUserInfo()
    }

    private fun loadUnlockAdInfo() {
        add(RemoteRepository.getInstance().getUnlockAdInfo().compose(AdInfoResultMapper::invoke).subscribe(AdInfoSetter::invoke, LoggingErrorHandler::invoke))
    }

    private fun loadUserInfo() {
        add(RemoteRepository.getInstance().getUserInfo().compose(UserInfoResultMapper::invoke).subscribe({ user ->
            UserSession.getInstance()?.saveUserInfo(user)
            binding.discountText.text = (user.score ?: 0).toString()
        }, StdoutErrorHandler::invoke))
    }

    /** Plays the reward ad (again, when retry asks for the second one) and reports the unlock; UnlockAdHandler takes the answer. */
    fun showPayDialog(showLoading: Boolean, refresh: Boolean, retry: Boolean, useSecondAdv: Boolean, isFree: Boolean) {
        if (showLoading) LoadingDialog.getInstance().show(context, true)
        if (refresh) loadUserInfo()
        // Only a retry clears the flag; a first call leaves it as setPayInfo set it.
        if (retry) indexNeedSecondAdv = false
        RewardVideoLoader(context, AppConfig.splashAd).start(object : RewardVideoLoader.RewardCallback {
            override fun close() {}
            override fun error() {
                LoadingDialog.getInstance().dismiss()
                ToastUtils.showCustomToast(context.getString(R.string.adv_error))
            }
            override fun finish() {
                LoadingDialog.getInstance().dismiss()
                // The unlock count comes from the ad rule, or 1 when there is no rule.
                val param = AdUnlockParam(advRule?.oneAdUnlockNum ?: 1, 2, bookId, chapterId, "")
                add(RemoteRepository.getInstance().adUnlock(param).compose(BooleanResultMapper::invoke)
                    .subscribe(UnlockAdHandler(useSecondAdv, this@MyPayLayout, isFree)::invoke, LoggingErrorHandlerSecond::invoke))
            }
            override fun showAdv() {}
        })
    }

    /** The chapter is open now: the wall goes and the host reopens it. */
    fun showUnlockedContent(isFree: Boolean, useSecondAdv: Boolean) {
        visibility = GONE
        payClickListener?.onPay()
    }

    private fun buyWithCoins() {
        // The cost is the current price, or 0 when price is null; too few coins send the user to
        // the share page instead of buying.
        if (!hasCoins(price?.currentPrice ?: 0)) {
            openShare()
            return
        }
        add(RemoteRepository.getInstance().buyOneVideoSerise(bookId, chapterId, 2).compose(BooleanResultMapperSecond::invoke)
            .subscribe({ ok -> if (ok == true) showUnlockedContent(false, false) }, LoggingErrorHandlerThird::invoke))
    }

    /** The host opens its share/recharge page; on the way back the order decides. */
    private fun openShare() {
        payPending = true
        // Clearing the order id first means onResume only checks an order made during this trip.
        AppConfig.payOrderId = ""
        payClickListener?.onShare()
    }

    /** Back from the page: a paid order opens the chapter, an unpaid one leaves the wall as it is. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Posted on every resume, before the checks below.
        postDelayed(DelayedContextRunnable(this), 100L)
        // The check runs once per trip: the flag is cleared before any request, and a hidden wall
        // skips it.
        if (!payPending || visibility != VISIBLE) return
        payPending = false
        loadUserInfo()
        val orderId = AppConfig.payOrderId
        if (orderId.isNullOrEmpty()) return
        // Status 2 is the only one that opens the chapter here; any other leaves the wall as it
        // is.
        add(RemoteRepository.getInstance().findPayInfo(orderId).compose(PayInfoResultMapper::invoke)
            .subscribe({ info -> if (info.orderStatus == 2) showUnlockedContent(false, false) }, StdoutErrorHandlerSecond::invoke))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The loading dialog is dismissed so it does not stay up while the host is paused.
        LoadingDialog.getInstance().dismiss()
    }
}
