/*
 * Adapts any View to the RefreshComponent callbacks by wrapping it and forwarding callbacks to an
 * optional delegate component. The constructor picks the delegate and mirrors a MatchLayout
 * delegate vertically when a NestedScrollComponent wraps a RefreshFooterComponent, or the reverse;
 * onStateChanged applies the same role swap to states. Most callbacks forward only when the
 * delegate is neither null nor this object, so self-wrapping cannot recurse. getSpinnerStyle
 * resolves a style and caches it in a public field, while getView and equals treat the wrapped
 * view as this component's identity.
 */
package app.refresh.header;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.NestedScrollComponent;
import api.RefreshComponent;
import api.RefreshFooterComponent;
import api.RefreshKernel;
import api.RefreshLayoutHandle;

import constant.RefreshState;
import constant.SpinnerStyle;

import listener.StateChangeListener;

public abstract class RefreshHeaderWrapper extends RelativeLayout implements RefreshComponent {

    /**
     * The wrapped view; getView returns it, and its layout params feed getSpinnerStyle and
     * onStartAnimator.
     */
    public View contentView;
    /**
     * Target of forwarded callbacks; when it is null or this, the wrapper handles the callbacks
     * itself, mostly as no-ops.
     */
    public RefreshComponent delegate;
    /**
     * Cached result of getSpinnerStyle; while it is null the style is resolved again, so setting
     * it beforehand overrides that resolution.
     */
    public SpinnerStyle spinnerStyle;

    /**
     * Takes the content view's context, so the wrapper shares it. A delegate in the opposite role
     * whose style is MatchLayout gets its view mirrored by scaleY -1, so its drawing is flipped
     * top to bottom.
     */
    public RefreshHeaderWrapper(@NonNull View contentView, @Nullable RefreshComponent delegate) {
        super(contentView.getContext(), null, 0);
        this.contentView = contentView;
        this.delegate = delegate;
        if (this instanceof NestedScrollComponent
                && delegate instanceof RefreshFooterComponent
                && delegate.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            delegate.getView().setScaleY(-1);
        } else if (this instanceof RefreshFooterComponent && delegate instanceof NestedScrollComponent
                && delegate.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            delegate.getView().setScaleY(-1);
        }
    }

    /**
     * Uses the wrapped view itself as the delegate when it already implements RefreshComponent, so
     * callbacks reach it; otherwise the delegate is null and only the layout params drive style
     * and background.
     */
    public RefreshHeaderWrapper(@NonNull View wrapperView) {
        this(wrapperView, wrapperView instanceof RefreshComponent ? (RefreshComponent) wrapperView : null);
    }

    /**
     * Returns false without any call unless the delegate is a NestedScrollComponent; in that case
     * it passes on the delegate's own answer.
     */
    @SuppressLint("RestrictedApi")
    public boolean setNestedScrollEnabled(boolean enabled) {
        return (this.delegate instanceof NestedScrollComponent)
                && ((NestedScrollComponent) this.delegate).setNestedScrollEnabled(enabled);
    }

    @Override
    public void onPullingDown(float percent, int offset, int height) {
        // Guard shared by the forwarding callbacks: with no delegate nothing happens, and a
        // delegate equal to this would call back into this method without end.
        if (this.delegate == null || this.delegate == this) {
            return;
        }
        this.delegate.onPullingDown(percent, offset, height);
    }

    @Override
    public void onInitialized(@NonNull RefreshLayoutHandle layout, int height, int extendHeight) {
        if (this.delegate == null || this.delegate == this) {
            return;
        }
        this.delegate.onInitialized(layout, height, extendHeight);
    }

    /**
     * Does not consult the delegate and always reports false.
     */
    @Override
    public boolean onReleasing(int offset, float velocity, boolean appBarOpen) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return this.delegate != null
                && this.delegate != this
                && this.delegate.isSupportHorizontalDrag();
    }

    /**
     * Two components are equal when their getView() results are the same object, so two wrappers
     * around one view compare equal.
     */
    public boolean equals(Object o) {
        return super.equals(o) || ((o instanceof RefreshComponent) && getView() == ((RefreshComponent) o).getView());
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayoutHandle layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (this.delegate == null || this.delegate == this) {
            return;
        }
        RefreshState noLoadStateOld = oldState;
        RefreshState noLoadStateNew = newState;
        RefreshComponent delegate = this.delegate;
        // States are converted to the delegate's own role, so a footer delegate only sees footer
        // states here and the reverse.
        if (this instanceof NestedScrollComponent && delegate instanceof RefreshFooterComponent) {
            // Example: with a footer delegate, a header state passes through toFooter and the
            // delegate receives its footer counterpart; a state with isHeader false passes through
            // unchanged.
            if (noLoadStateOld.isHeader) {
                noLoadStateOld = noLoadStateOld.toFooter();
            }
            if (noLoadStateNew.isHeader) {
                noLoadStateNew = noLoadStateNew.toFooter();
            }
        } else if (this instanceof RefreshFooterComponent && delegate instanceof NestedScrollComponent) {
            if (noLoadStateOld.isFooter) {
                noLoadStateOld = noLoadStateOld.toHeader();
            }
            if (noLoadStateNew.isFooter) {
                noLoadStateNew = noLoadStateNew.toHeader();
            }
        }
        StateChangeListener dChange = delegate;
        if (dChange != null) {
            dChange.onStateChanged(layout, noLoadStateOld, noLoadStateNew);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayoutHandle layout, int height, int extendHeight) {
        if (this.delegate == null || this.delegate == this) {
            return;
        }
        this.delegate.onReleased(layout, height, extendHeight);
    }

    /**
     * Resolution order: the cached field, then the delegate's style (not cached), then a
     * spinnerStyle set in SmartRefreshLayout.LayoutParams, then the height, then Translate. Every
     * step after the delegate stores its result in the field.
     */
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        if (this.spinnerStyle != null) {
            return this.spinnerStyle;
        }
        if (this.delegate != null && this.delegate != this) {
            return this.delegate.getSpinnerStyle();
        }
        if (this.contentView != null) {
            ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                SpinnerStyle style = ((SmartRefreshLayout.LayoutParams) params).spinnerStyle;
                // Stores the style even when it is null, which leaves the field unresolved and
                // lets the height check continue.
                this.spinnerStyle = style;
                if (style != null) {
                    return this.spinnerStyle;
                }
            }
            if (params != null) {
                int h = params.height;
                // A height of 0 or -1 (MATCH_PARENT) picks the first style in SpinnerStyle.values
                // that has scale set; for example, MATCH_PARENT with no explicit style yields that
                // scale style, while a fixed 120-pixel height falls through to Translate.
                if (h == 0 || h == -1) {
                    for (SpinnerStyle style2 : SpinnerStyle.values) {
                        if (style2.scale) {
                            this.spinnerStyle = style2;
                            return this.spinnerStyle;
                        }
                    }
                }
            }
        }
        this.spinnerStyle = SpinnerStyle.Translate;
        return this.spinnerStyle;
    }

    @NonNull
    public View getView() {
        // Falls back to the wrapper itself when contentView has been set to null.
        return this.contentView == null ? this : this.contentView;
    }

    /**
     * A separate delegate handles the start itself. Otherwise the kernel is asked to draw the
     * backgroundColor from the content view's SmartRefreshLayout params for this wrapper.
     */
    public void onStartAnimator(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        if (this.delegate != null && this.delegate != this) {
            this.delegate.onStartAnimator(kernel, height, extendHeight);
            return;
        }
        View view = this.contentView;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                kernel.requestDrawBackgroundFor(this, ((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
            }
        }
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        if (this.delegate == null || this.delegate == this) {
            return;
        }
        this.delegate.onMoving(isDragging, percent, offset, height, extendHeight);
    }

    /**
     * Returns 0 when there is no separate delegate, and otherwise whatever the delegate returns.
     */
    public int onFinish(@NonNull RefreshLayoutHandle layout, boolean success) {
        return this.delegate == null || this.delegate == this
                ? 0 : this.delegate.onFinish(layout, success);
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (this.delegate == null || this.delegate == this) {
            return;
        }
        this.delegate.setPrimaryColors(colors);
    }

}
