/*
 * Builds one home tab's list from HomeItem rows, and each row's item type picks the provider that
 * lays it out. The constructor stores the page data and then calls finishInitialize, which runs
 * registerItemProvider. The two inner providers draw module titles and blank rows, and the card
 * providers are built from pageBean or context.
 */
package com.dalvodor.qakqak.ui.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.HomePageBean;

import java.util.List;

import app.home.provider.DetailCardProvider;
import app.home.provider.HomeTabProvider;
import app.home.provider.PosterCardProvider;
import app.util.AppConfig;
import home.HomeItem;

/**
 * The list of one home tab page: a module's title row (type 0, its name in the UI language), the poster (3), detail (4) and
 * tabbed template (6) cards, and an empty row for modules of other types (-2).
 */
public class HomeListAdapter extends MultipleItemRvAdapter<HomeItem, BaseViewHolder> {
    private final Context context;
    private final HomePageBean pageBean;
    public final int pageType;

    public HomeListAdapter(List<HomeItem> data, Context context, HomePageBean pageBean, int pageType) {
        super(data);
        this.context = context;
        this.pageBean = pageBean;
        this.pageType = pageType;
        // Must stay after the field assignments: the providers registered in registerItemProvider
        // are built from pageBean and context, which would still be null before them.
        finishInitialize();
    }

    @Override
    protected int getViewType(HomeItem item) {
        // The returned value must match some provider's viewType, such as 0 for TitleProvider or
        // -2 for NoneProvider.
        return item.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TitleProvider());
        mProviderDelegate.registerProvider(new NoneProvider());
        mProviderDelegate.registerProvider(new PosterCardProvider(pageBean));
        mProviderDelegate.registerProvider(new DetailCardProvider(pageBean));
        mProviderDelegate.registerProvider(new HomeTabProvider(context));
    }

    static class TitleProvider extends BaseItemProvider<HomeItem, BaseViewHolder> {
        @Override
        public int viewType() {
            return 0;
        }

        @Override
        public int layout() {
            return R.layout.item_model_title_layout;
        }

        @Override
        public void convert(BaseViewHolder helper, HomeItem data, int position) {
            TextView title = helper.getView(R.id.tv_model_title);
            // Alignment switches together with the name: start-aligned plain name in guide mode,
            // end-aligned Uyghur name otherwise.
            title.setGravity(AppConfig.showGuide ? Gravity.START : Gravity.END);
            title.setText(AppConfig.showGuide ? data.model.getName() : data.model.getUyghurName());
        }
    }

    static class NoneProvider extends BaseItemProvider<HomeItem, BaseViewHolder> {
        @Override
        public int viewType() {
            return -2;
        }

        @Override
        public int layout() {
            return R.layout.item_model_none_layout;
        }

        /**
         * Binds nothing: the row only shows the blank layout.
         */
        @Override
        public void convert(BaseViewHolder helper, HomeItem data, int position) {
        }
    }
}
