package base;

/**
 * Marker of an MVP view (also named mvp.BaseView and app.base.BaseView).
 */
public interface BaseView {
}
