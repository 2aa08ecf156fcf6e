package home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvodor.qakqak.model.bean.HomeModelBean;

/**
 * One row of a home tab page: its view type, the index of its module in the page and the module.
 * Type 0 is a module's title row; the other types come from the module's typeKey ("model_N").
 */
public class HomeItem implements MultiItemEntity {
    /**
     * 0 for a title row, otherwise getItemType(typeKey), which gives -2 for an unknown card.
     */
    public int itemType;
    /**
     * The position of the module within its page, shared by the title row and its card.
     */
    public int index;
    public HomeModelBean model;

    public HomeItem(int itemType, int index, HomeModelBean model) {
        this.itemType = itemType;
        this.index = index;
        this.model = model;
    }

    /**
     * The card types the home list can show (3 poster, 4 detail, 6 tabbed template); any other
     * typeKey gives -2.
     */
    public static int getItemType(String typeKey) {
        // A null key or one without the prefix gives -2.
        if (typeKey == null || !typeKey.startsWith("model_")) {
            return -2;
        }
        // Exact text match only: "model_03" or "model_3 " give -2.
        switch (typeKey.substring("model_".length())) {
            case "3":
                return 3;
            case "4":
                return 4;
            case "6":
                return 6;
            default:
                return -2;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public HomeModelBean getModel() {
        return model;
    }
}
