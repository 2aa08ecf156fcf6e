/*
 * Shows the buy panel for one interactive-drama chapter and runs its two ways to pay. setPayData
 * fills the panel and loads the price into buyInfo. The coin checkbox spends that price, and the
 * money checkbox creates an order and hands it to WeChat or Alipay. pendingOrderId links a started
 * payment to the next ON_RESUME, which asks for the order's status. A coin buy or a paid order
 * ends in loadUserInfoThenGoOn, which refreshes the balance, hides the panel and calls
 * onPaySuccess. setPayData has to run before either buy so that the ids and the price are set.
 */
package com.dalvodor.qakqak.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.util.AppConfig
import app.util.UserSession
import com.alipay.sdk.app.PayTask
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.databinding.LayoutInteractionVideoBuyBinding
import com.dalvodor.qakqak.model.bean.InteractionVideoBuyInfo
import com.dalvodor.qakqak.model.bean.OrderBean
import com.dalvodor.qakqak.model.bean.queryBean.CreateOrderParam
import com.dalvodor.qakqak.model.remote.RemoteRepository
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The buy layout of an interactive-drama chapter not yet bought: the chapter is bought with coins,
 * or an order is created and paid; back from a payment the order is asked for, and only a paid one
 * goes on.
 */
class MyPayLayoutToInteractionVideo(context: Context, attrs: AttributeSet?) : LifecyclePayLayout(context, attrs) {

    interface ClickListener {
        fun close()
        fun onContinuePlay()
        fun onBack()
        fun onPaySuccess()
        fun onSelectSeries()
    }

    /**
     * Inflated with attach true, so the layout's views become children of this view.
     */
    private val binding = LayoutInteractionVideoBuyBinding.inflate(LayoutInflater.from(context), this, true)
    private var clickListener: ClickListener? = null
    private var videoId = 0
    private var episodeId = 0
    /**
     * Starts at 4, the code ItemNavigator uses for interactive drama, until setPayData overwrites
     * it; it goes into the order that payWithMoney creates.
     */
    private var contentType = 4
    /**
     * Stays null until the buy-info request answers, and buyWithCoins returns at once while it is
     * null, so a coin tap before the price loads does nothing.
     */
    private var buyInfo: InteractionVideoBuyInfo? = null
    /**
     * Set by startPay and cleared only when onResume sees status 2; while it is null, onResume
     * asks for nothing.
     */
    private var pendingOrderId: String? = null

    init {
        binding.firstCheckBox.setOnClickListener { buyWithCoins() }
        binding.secondCheckBox.setOnClickListener { payWithMoney() }
        binding.leftIcon.setOnClickListener { clickListener?.onBack() }
        binding.arrowIcon.setOnClickListener { clickListener?.onSelectSeries() }
    }

    fun setPayData(
        dramaName: String,
        videoId: Int,
        episodeId: Int,
        dujuanCount: Int,
        pageType: Int?,
        showVipTab: Boolean,
        yishangjinCount: Int?,
        daijinjuanCount: Int?,
        contentType: Int
    ) {
        this.videoId = videoId
        this.episodeId = episodeId
        this.contentType = contentType
        // Made visible on every call, because a finished buy sets it to GONE.
        visibility = VISIBLE
        binding.titleText.text = dramaName
        // The cached session balance shows at once, before any request; it shows 0 when there is
        // no session or user.
        showScore()
        add(RemoteRepository.getInstance().getInteractionVideoBuyInfo(videoId, episodeId)
            .compose(MyPayLayoutToInteractionVideoBuyInfoTransformer::invoke)
            .subscribe({ info ->
                buyInfo = info
                // The shown price is the same score that buyWithCoins later checks and spends.
                binding.priceText.text = info.score.toString()
            }, MyPayLayoutToInteractionVideoBuyInfoErrorHandler::invoke))
    }

    fun observeLifecycle(lifecycle: Lifecycle) = bindLifecycle(lifecycle)

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    private fun showScore() {
        binding.countText.text = (UserSession.getInstance()?.getUserInfo()?.score ?: 0).toString()
    }

    private fun buyWithCoins() {
        val price = buyInfo?.score ?: return
        if (!hasCoins(price)) return
        // Only a true answer goes on; a false one leaves the panel open with no change.
        add(RemoteRepository.getInstance().buyInteractionVideo(videoId, true, 2)
            .compose(MyPayLayoutToInteractionVideoBooleanTransformer::invoke)
            .subscribe({ ok -> if (ok) loadUserInfoThenGoOn() }, MyPayLayoutToInteractionVideoBooleanErrorHandler::invoke))
    }

    private fun payWithMoney() {
        // Falls back to user id 0 when there is no session.
        val param = CreateOrderParam(videoId, contentType, UserSession.getInstance()?.getUserId() ?: 0)
        add(RemoteRepository.getInstance().createOrder(param)
            .compose(MyPayLayoutToInteractionVideoOrderTransformer::invoke)
            .subscribe({ order -> startPay(order) }, MyPayLayoutToInteractionVideoOrderErrorHandler::invoke))
    }

    private fun startPay(order: OrderBean) {
        // Kept here so onResume can query the order, and also copied into the global
        // AppConfig.payOrderId.
        pendingOrderId = order.orderId
        AppConfig.payOrderId = order.orderId
        // The two blocks are independent: whichever pay object the order carries starts its
        // payment, and both start if both are set.
        order.wechatPayOrderVO?.let { vo ->
            val api = WXAPIFactory.createWXAPI(context, AppConfig.lastVideoId, true)
            api.sendReq(PayReq().apply {
                appId = AppConfig.lastVideoId
                prepayId = vo.prepayId
                packageValue = vo.packageStr
                nonceStr = vo.nonceStr
                timeStamp = vo.timeStamp
                sign = vo.sign
            })
        }
        order.alipayOrderVO?.let { vo ->
            val activity = context as? Activity ?: return
            // payV2 runs off the main thread and its return value is not read, so the outcome is
            // learned only from the query in onResume.
            Thread { PayTask(activity).payV2(vo.orderStr, true) }.start()
        }
    }

    /** Back from a payment the order is asked for: only a paid order (status 2) goes on. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Posted on every resume, even when no order is pending.
        postDelayed(MyPayLayoutToInteractionVideoRunnable(this), 100L)
        val orderId = pendingOrderId ?: return
        add(RemoteRepository.getInstance().findPayInfo(orderId)
            .compose(MyPayLayoutToInteractionVideoPayInfoTransformer::invoke)
            .subscribe({ info ->
                if (info.orderStatus == 2) {
                    pendingOrderId = null
                    loadUserInfoThenGoOn()
                }
            }, MyPayLayoutToInteractionVideoUserInfoErrorHandler::invoke))
    }

    /**
     * Both buy paths end here.
     */
    private fun loadUserInfoThenGoOn() {
        add(RemoteRepository.getInstance().getUserInfo()
            .compose(MyPayLayoutToInteractionVideoUserInfoTransformer::invoke)
            .subscribe({ user ->
                UserSession.getInstance()?.saveUserInfo(user)
                showScore()
                // The panel is hidden before the listener hears of the success.
                visibility = GONE
                clickListener?.onPaySuccess()
            }, MyPayLayoutToInteractionVideoUserInfoErrorHandler::invoke))
    }
}
