package com.dalvodor.qakqak.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * What the unlock and buy walls share: they follow the host's lifecycle, and their requests are
 * disposed with it.
 */
abstract class LifecyclePayLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleObserver {

    private var disposables: CompositeDisposable? = null
    private var lifecycle: Lifecycle? = null

    fun bindLifecycle(lifecycle: Lifecycle) {
        // Rebinding leaves the previous lifecycle, so a wall observes only one host at a time.
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    /**
     * The container is created lazily. After onDestroy nulls it, a later add starts a fresh one.
     */
    protected fun add(d: Disposable) {
        (disposables ?: CompositeDisposable().also { disposables = it }).add(d)
    }

    /** True when the user's coins cover the cost. */
    protected fun hasCoins(cost: Int): Boolean = (UserSession.getInstance()?.getUserInfo()?.score ?: 0) >= cost

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
        // Disposing cancels every request of the wall still in flight.
        disposables?.dispose()
        disposables = null
    }
}
