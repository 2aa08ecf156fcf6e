package base;

/**
 * An MVP presenter bound to one view at a time (also named mvp.BasePresenter).
 */
public interface BasePresenter<T> {
    /**
     * Pair each attachView with a detachView before the view goes away.
     */
    void attachView(T view);

    void detachView();
}
