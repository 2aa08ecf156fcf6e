/*
 * A paywall overlay that offers login or coin purchase for one episode and keeps the user's coin
 * balance current. It observes a lifecycle: each resume may reload user info, redraws the buttons
 * after a short delay and checks any pending payment order, while destroy cancels all running
 * requests. loadUserInfo feeds showScore and refreshPriceView, and buyOneVideo calls loadUserInfo
 * after a successful purchase. All requests share one lazily created CompositeDisposable. The
 * lateinit binding must be assigned before showScore or refreshPriceView runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.dalvodor.qakqak.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.AppConfig
import app.util.LogUtils
import app.util.RxSchedulers
import app.util.UserSession
import com.dalvodor.qakqak.databinding.LayoutPayBlackVersionBinding
import com.dalvodor.qakqak.model.bean.BuyInfoBean
import com.dalvodor.qakqak.model.bean.UnlockRuleBean
import com.dalvodor.qakqak.model.bean.UserInfoBean
import com.dalvodor.qakqak.model.bean.VideoPrice
import com.dalvodor.qakqak.model.remote.RemoteRepository
import com.dalvodor.qakqak.ui.activity.LoginActivity
import io.reactivex.disposables.CompositeDisposable

class MyPayLayoutToBlackVersion protected constructor() : FrameLayout((null as Context?)!!), LifecycleObserver {
    interface OnPayClickListener


    /**
     * Each request method creates this container if it is null; onDestroy disposes it and clears
     * it, so a later request starts a fresh container.
     */
    var mDisposable: CompositeDisposable? = null
    private var lifecycle: Lifecycle? = null
    private lateinit var binding: LayoutPayBlackVersionBinding
    private val loggedIn = true
    var countdownTimer: CountDownTimer? = null
    var payRule: UnlockRuleBean? = null
    var priceBean: VideoPrice? = null
    private var video = true
    var userInfo: UserInfoBean? = null
    /**
     * Coin balance shown in thirdText and compared with payRule.score before a purchase is sent.
     */
    var score = 0
    var name: String = ""
    var unlockId = 0
    var unLockSonId = 0
    var currentIndex = 0
    private var realVisible = false
    private var toWebBuy = false
    var buyInfoBean: BuyInfoBean? = null
    /**
     * Stays true until the first onResume, which skips the delayed button refresh on that first
     * resume.
     */
    private var first = true
    fun isRealVisible(): Boolean {
        return realVisible
    }

    fun setClickListener(clickListener: OnPayClickListener) {
        // The listener is not kept.
    }

    fun setRealVisible(realVisible: Boolean) {
        this.realVisible = realVisible
    }

    fun setToWebBuy(toWebBuy: Boolean) {
        this.toWebBuy = toWebBuy
    }

    fun setVideo(video: Boolean) {
        this.video = video
    }

    fun setFirst(first: Boolean) {
        this.first = first
    }

    /**
     * 购买视频系列
     */
    fun buyOneVideo() {
        // The third argument is 1 when video is true and 2 otherwise. A true result reloads user
        // info so the shown balance drops by the spent coins.
        val disposable = RemoteRepository.getInstance().buyOneVideoSerise(unlockId, unLockSonId, if (video) 1 else 2)
            .compose { flowable -> RxSchedulers.applyIoToMainSchedulers(flowable) }
            .subscribe({ aBoolean ->
                if (aBoolean == true) {
                    getPayClickListener()
                    loadUserInfo() //刷新用户积分
                }
            }) { throwable ->
                LogUtils.debugDefault(throwable)
                getPayClickListener()
            }
        if (mDisposable == null) {
            mDisposable = CompositeDisposable()
        }
        mDisposable?.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (lifecycle != null) {
            lifecycle?.removeObserver(this)
            lifecycle = null
        }
        if (mDisposable != null) {
            mDisposable?.dispose()
        }
        mDisposable = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (toWebBuy) {
            //查询用户积分
            loadUserInfo()
        }
        // The 100 ms delayed task checks isRealVisible when it runs, so a view hidden during that
        // delay is not redrawn.
        if (!first) {
            //主要是刷新解锁按钮等的文字
            postDelayed({ if (isRealVisible()) refreshPriceView() }, 100)
        }
        // Both flags are cleared after use, so a later resume reloads user info only if
        // setToWebBuy(true) is called again.
        first = false
        toWebBuy = false
        //刷新支付订单的状态
        refreshPayInfo()
    }

    fun refreshPayInfo() {
        if (TextUtils.isEmpty(AppConfig.payOrderId)) {
            return
        }
        loadUserInfo()
        val disposable = RemoteRepository.getInstance().findPayInfo(AppConfig.payOrderId)
            .compose { flowable -> RxSchedulers.applyIoToMainSchedulers(flowable) }
            .subscribe({ payInfoBean ->
                if (payInfoBean != null) {
                    // Only status 2 hides the paywall; any other status leaves it shown.
                    if (payInfoBean.orderStatus == 2) {
                        getPayClickListener()
                        visibility = GONE
                    }
                }
            }) { loadUserInfo() } //查询用户积分
        if (mDisposable == null) {
            mDisposable = CompositeDisposable()
        }
        mDisposable?.add(disposable)
        AppConfig.payOrderId = ""
    }

    fun refreshPriceView() {
        val integers = priceBean?.allPrice
        val integers1 = priceBean?.currentPrice
        // Without an oaid the first button leads to login and the coin button is hidden. Otherwise
        // the coin button shows the rule price, e.g. score 30 gives "30币购买一章".
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            binding.firstText.setText("登录立即解锁一章")
            binding.firstText.setOnClickListener {
                if (loggedIn) {
                    AppConfig.payClicked = true
                }
                LoginActivity.start3(context)
            }
            binding.buyTwoTv.visibility = GONE
        } else {
            binding.firstText.setText("购买会员")
            binding.firstText.setOnClickListener {
                if (loggedIn) {
                    AppConfig.payClicked = true
                }
            }
            binding.buyTwoTv.visibility = VISIBLE
            binding.buyTwoTv.setText(payRule?.score.toString() + "币购买一章")
            binding.buyTwoTv.setOnClickListener {
                if (loggedIn) {
                    AppConfig.payClicked = true
                }
                // A missing rule counts as cost 0. With a balance of 20 and a cost of 30 the tap
                // sends nothing.
                val needScore = payRule?.score ?: 0
                if (score >= needScore) {
                    buyOneVideo()
                }
            }
        }
    }

    fun showScore(score: Int) {
        this.score = score
        binding.thirdText.setText(score.toString())
    }

    fun loadUserInfo() {
        // This is the same oaid check used by refreshPriceView, so no request is made before
        // login.
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            return
        }
        val disposable = RemoteRepository.getInstance().userInfo
            .compose { flowable -> RxSchedulers.applyIoToMainSchedulers(flowable) }
            .subscribe({ userInfoBean ->
                if (userInfoBean != null && userInfoBean.id != 0) {
                    userInfo = userInfoBean
                    UserSession.getInstance()?.saveUserInfo(userInfoBean)
                    showScore(userInfoBean.score ?: 0)
                    refreshPriceView()
                }
            }) { throwable -> }
        if (mDisposable == null) {
            mDisposable = CompositeDisposable()
        }
        mDisposable?.add(disposable)
    }

    fun getPayClickListener(): OnPayClickListener? {
        return null
    }

    fun setPayClickListener(payClickListener: OnPayClickListener?) {
    }
}
