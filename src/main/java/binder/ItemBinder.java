package binder;

/**
 * Binds one kind of list item and handles its click (ui.base.adapter's list and group adapters).
 */
public interface ItemBinder<T> {
    /**
     * bind fills the item's views; onClick handles its tap.
     */
    void bind();

    void onClick();
}
