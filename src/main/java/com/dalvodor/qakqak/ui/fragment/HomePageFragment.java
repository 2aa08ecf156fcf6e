/*
 * Shows one home tab as a pull-to-refresh list of modules that the presenter fetches for the page
 * key of a HomePageBean. initPresenter sends the first request as soon as the presenter exists.
 * initRefreshAndAdapter, run from restoreState, starts an automatic refresh whose first callback
 * only closes the header; the firstLoad flag shared by both methods keeps the data from being
 * requested twice. The presenter answers through showHomeModels, which flattens each module into
 * rows of the shared items list, or through showNetworkError, which shows a retry screen.
 * Load-more is off, so each response replaces the whole list.
 */
package com.dalvodor.qakqak.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import home.HomeItem;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.util.AppConfig;
import app.util.ToastUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.dalvodor.qakqak.databinding.FragmentHomeBookListBinding;
import com.dalvodor.qakqak.model.bean.HomeModelBean;
import com.dalvodor.qakqak.model.bean.HomePageBean;
import com.dalvodor.qakqak.ui.base.BaseMVPFragment;
import com.dalvodor.qakqak.ui.home.adapter.HomeListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter.HomeModelPresenter;

import app.contract.HomeModelContract;
import app.contract.HomeModelView;

public class HomePageFragment extends BaseMVPFragment<HomeModelContract, FragmentHomeBookListBinding>
    implements HomeModelView {

  /**
   * Handed to the adapter in initRefreshAndAdapter and later refilled in place by showHomeModels,
   * so the fragment and the adapter work on the same list instance.
   */
  public List<HomeItem> items = new ArrayList<>();

  public HomePageBean pageBean;
  public int pageType;

  public HomeListAdapter adapter;
  /**
   * Stays true until the first onRefresh call, so the auto-refresh started in
   * initRefreshAndAdapter does not repeat the request already sent by initPresenter.
   */
  public boolean firstLoad = true;

  /**
   * With this constructor pageBean stays null, so initPresenter sends no request and onRefresh
   * returns at once.
   */
  public HomePageFragment() {
  }

  public HomePageFragment(HomePageBean pageBean, int pageType) {
    this.pageBean = pageBean;
    this.pageType = pageType;
  }


  @Override
  public int getLayoutId() {
    return 2131492952;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    initRefreshAndAdapter();
  }

  @Override
  public void initPresenter(){
    super.initPresenter();
    // Without a page bean there is no page key, so no data is requested.
    if (pageBean != null){
      firstLoad = true;
      presenter.getHomeModelData(pageBean.getPageKey());
    }
  }

  @Override
  public HomeModelContract createPresenter() {
    return new HomeModelPresenter();
  }

  public final void initRefreshAndAdapter() {
    binding.refreshLayout.setEnableLoadMore(false);
    // Triggers onRefresh immediately, which uses firstLoad to decide whether to request data or
    // only close the header.
    binding.refreshLayout.autoRefresh();
    ClassicsHeader refreshHeader = new ClassicsHeader(getContext());
    binding.refreshLayout.setRefreshHeader(refreshHeader);
    binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (pageBean == null) {
          return;
        }
        // the first refresh only closes the header, the data was already requested in initPresenter
        if (!firstLoad) {
          presenter.getHomeModelData(pageBean.getPageKey());
        } else {
          // Closes the header after a 1000 ms delay without fetching anything.
          binding.refreshLayout.finishRefresh(1000);
        }
        // Cleared in both branches, so every later pull sends a fresh request.
        firstLoad = false;
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      }
    });
    adapter = new HomeListAdapter(items, getContext(), pageBean, pageType);
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public FragmentHomeBookListBinding createBinding(View view) {
    return FragmentHomeBookListBinding.bind(view);
  }

  @Override
  public void showHomeModels(List<HomeModelBean> modelBeanList) {
    binding.netErrorLayout.getRoot().setVisibility(View.GONE);
    // For a null or empty result the empty-state view is shown, with an image chosen by
    // AppConfig.isAutoPlay, the rows are cleared and the header closes immediately.
    if (modelBeanList == null || modelBeanList.size() < 1) {
      binding.notDataLayout.getRoot().setVisibility(View.VISIBLE);
      binding.notDataLayout.imageView14
          .setImageResource(AppConfig.isAutoPlay ? 2131230908 : 2131230907);
      items.clear();
      adapter.setNewData(items);
      binding.refreshLayout.finishRefresh();
      return;
    }
    binding.notDataLayout.getRoot().setVisibility(View.GONE);
    items.clear();
    binding.refreshLayout.finishRefresh(1000);

    for (int i = 0; i < modelBeanList.size(); i++) {

      // Because && binds tighter than ||, this reads (showGuide and name non-empty) or (not
      // showGuide and Uyghur name non-empty and type not -2). The -2 check therefore only applies
      // when showGuide is false. A passing module gets a type-0 title row that carries its index
      // i.
      if (AppConfig.showGuide && !TextUtils.isEmpty(modelBeanList.get(i).getName()) || !AppConfig.showGuide
          && !TextUtils.isEmpty(modelBeanList.get(i).getUyghurName())
          && HomeItem.getItemType(modelBeanList.get(i).getTypeKey()) != -2) {
        items.add(new HomeItem(0, i, modelBeanList.get(i)));
      }
      // Module types 3 and 4 are expanded into one row per child entry; all other types become a
      // single row holding the whole module.
      if(HomeItem.getItemType(modelBeanList.get(i).getTypeKey()) == 3 ||HomeItem.getItemType(modelBeanList.get(i).getTypeKey()) == 4){
        HomeModelBean modelBean = modelBeanList.get(i);
        int contentType = modelBean.getContentType();
        List<HomeModelBean.ModelBean> listData = new ArrayList<>();
        // Content type 1 takes the video list and types 2 and 3 take the novel list; any other
        // value keeps the empty list, so that module adds no child rows.
        switch (contentType) {
          case 1:
            listData = modelBean.getVideoList();
            break;

          case 2:
          case 3:
            listData = modelBean.getNovelList();
            break;
        }

        if(listData != null && !listData.isEmpty()) {
          // 为每个 data 项创建单独的 HomeModelBean 对象
          boolean head = true;
          for (HomeModelBean.ModelBean data : listData) {
            HomeModelBean singleBean = new HomeModelBean();
            singleBean.setContentType(modelBean.getContentType());
            singleBean.setInstanceKey(modelBean.getInstanceKey());
            singleBean.setName(modelBean.getName());
            singleBean.setShowLabel(modelBean.getShowLabel());
            singleBean.setShowVideoNum(modelBean.getShowVideoNum());
            singleBean.setSortType(modelBean.getSortType());
            singleBean.setTypeKey(modelBean.getTypeKey());
            singleBean.setUyghurName(modelBean.getUyghurName());
            singleBean.setModelBean(data);
            singleBean.setFirst(head);
            items.add(new HomeItem(HomeItem.getItemType(modelBean.getTypeKey()), i, singleBean));
            head = false;
          }
        }
      }else{
        items.add(new HomeItem(HomeItem.getItemType(modelBeanList.get(i).getTypeKey()), i, modelBeanList.get(i)));
      }
    }
    // The adapter is refreshed once, after every module has been flattened.
    adapter.setNewData(items);
  }

  @Override
  public void showNetworkError() {
    binding.netErrorLayout.getRoot().setVisibility(View.VISIBLE);
    // Passing false ends the refresh as failed instead of successful.
    binding.refreshLayout.finishRefresh(false);
    binding.netErrorLayout.errorImage
        .setImageResource(AppConfig.isAutoPlay ? 2131230904 : 2131230903);
    // A tap checks the network off the main thread. When the network is back, the error view is
    // hidden and the page is refreshed and requested again; otherwise only a toast is shown.
    binding.netErrorLayout.messageText.setOnClickListener(v -> {
      NetworkUtils.isAvailableAsync(isAvailable -> {
        if (isAvailable) {
          binding.netErrorLayout.getRoot().setVisibility(View.GONE);
          binding.refreshLayout.autoRefresh();
          presenter.getHomeModelData(pageBean.getPageKey());
        } else {
          ToastUtils.showCustomToast(getString(2131689597));
        }
      });
    });
  }

}
