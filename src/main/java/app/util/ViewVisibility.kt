/*
 * Tracks whether a view is on screen and calls a block when that changes. onVisibilityChange adds
 * global-layout, optional scroll, window-focus and attach listeners to the view tree observer.
 * Each listener compares the current state with the last reported one, kept in a view tag, so the
 * block mostly runs only on changes. Listed ancestors report newly added children, which the
 * layout listener treats as possible covers over the view. Detaching the view removes all these
 * listeners.
 */
package app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat

// 标记是否已注册可见性监听的 tag key
private const val TAG_VISIBILITY_REGISTERED = 112828121

// 保存上一次可见状态的 tag key
private const val TAG_VISIBILITY_STATE = -208931566

/**
 * 扩展属性：判断当前View是否对用户“可见”
 */
val View.isVisibleOnScreen: Boolean
    get() = ViewCompat.isAttachedToWindow(this) && visibility == View.VISIBLE && getLocalVisibleRect(Rect())

/**
 * 监听View在屏幕内可见性变化
 * 兼容滚动、窗口焦点、布局变化等场景
 */
fun View.onVisibilityChange(
    ancestors: List<ViewGroup>? = emptyList(),
    needScroll: Boolean = true, // 是否需要监听滚动
    block: View.(Boolean) -> Unit
) {
    val target = this
    // 防止重复注册
    if (getTag(TAG_VISIBILITY_REGISTERED) == true) return
    // Captured at registration; the detach cleanup uses the detached view's current observer
    // instead.
    val observer = viewTreeObserver

    // 检查并通知可见性变化
    val checkVisibility: () -> Unit = {
        val oldRet = target.getTag(TAG_VISIBILITY_STATE) as? Boolean
        val isVisible = target.isVisibleOnScreen
        when {
            oldRet == null -> {
                // 第一次，只有可见才回调
                if (isVisible) {
                    target.block(isVisible)
                    target.setTag(TAG_VISIBILITY_STATE, isVisible)
                }

            }

            oldRet != isVisible -> {
                // 状态发生变化时回调
                target.block(isVisible)
                target.setTag(TAG_VISIBILITY_STATE, isVisible)
            }
        }
    }

    // LayoutListener
    val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Set by the ancestors' hierarchy listeners to the last added child, and cleared on any
        // removal.
        var currentChild: View? = null
        override fun onGlobalLayout() {
            if (currentChild != null) {
                val r = Rect()
                currentChild?.getGlobalVisibleRect(r)
                val rr = Rect()
                target.getGlobalVisibleRect(rr)
                // The view counts as covered when the child's global visible rect holds the
                // target's. For example, child 0,0,1080,1920 contains target 100,200,500,600,
                // which gives false. This branch calls block on every layout, even when nothing
                // changed.
                if (r.contains(rr)) {
                    target.block(false)
                    target.setTag(TAG_VISIBILITY_STATE, false)
                } else {
                    target.block(true)
                    target.setTag(TAG_VISIBILITY_STATE, true)
                }
            } else {
                checkVisibility.invoke()
            }
        }
    }

    //设置可能是可见性变化的容器，当容器有子View添加时，实时获取该子View
    ancestors?.forEach {
        // setOnHierarchyChangeListener replaces any listener the ancestor already had.
        it.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                layoutListener.currentChild = child
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                layoutListener.currentChild = null
            }

        })
    }
    observer.addOnGlobalLayoutListener(layoutListener)

    // 监听滚动变化
    var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    if (needScroll) {
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            checkVisibility.invoke()
        }
        observer.addOnScrollChangedListener(scrollListener)
    }

    // 监听窗口焦点变化
    val focusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener {
        notifyVisibility(TAG_VISIBILITY_STATE, block, it)
    }
    observer.addOnWindowFocusChangeListener(focusChangeListener)

    // Attach/Detach 生命周期处理
    val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit
        override fun onViewDetachedFromWindow(v: View) {
            if (v != null) {
                val windowObserver = v.viewTreeObserver
                // The removal is posted to the view's message queue rather than run inside the
                // detach callback. The catch falls back to the older removeGlobalOnLayoutListener
                // name.
                target.post {
                    try {
                        windowObserver.removeOnGlobalLayoutListener(layoutListener)
                    } catch (e: Exception) {
                        windowObserver.removeGlobalOnLayoutListener(layoutListener)
                    }
                    windowObserver.removeOnWindowFocusChangeListener(focusChangeListener)
                    scrollListener?.let {
                        windowObserver.removeOnScrollChangedListener(it)
                    }
                    ancestors?.forEach { it.setOnHierarchyChangeListener(null) }
                }
                target.removeOnAttachStateChangeListener(this)
            }
        }
    }
    target.addOnAttachStateChangeListener(attachListener)

    // Set last, so a second call on the same view returns at the guard above.
    target.setTag(TAG_VISIBILITY_REGISTERED, true)
}

/**
 * With window focus, any change is reported, including a first false when no state is stored yet.
 * Without focus, only a view last reported visible gets a false; for example, a stored null plus
 * lost focus reports nothing.
 */
private fun View.notifyVisibility(
    key: Int,
    value: View.(Boolean) -> Unit,
    hasWindowFocus: Boolean
) {
    val oldRet = getTag(key) as? Boolean
    val isVisible = isVisibleOnScreen
    if (hasWindowFocus) {
        if (oldRet != isVisible) {
            value(isVisible)
            setTag(key, isVisible)
        }
    } else {
        if (oldRet == true) {
            value(false)
            setTag(key, false)
        }
    }
}
