/*
 * Lists home-screen books page by page and opens a book's detail page on tap, following the same
 * flow as HomeBookListFragment. restoreState builds the adapter with its click handler, load-more
 * view and scroll-driven load-more listener. onViewCreated requests the first page of 20.
 * Responses are appended to records and given to the adapter whole, and loadMore keeps requesting
 * the next page while page is below the totalPages value from the server.
 */
package com.dalvodor.qakqak.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.presenter.HomeBookPresenterImpl;

import app.util.Analytics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.FragmentHomeBookListBinding;
import com.dalvodor.qakqak.model.bean.HomeBookListBean;
import com.dalvodor.qakqak.ui.activity.BookDetailNewActivity;
import com.dalvodor.qakqak.ui.adapter.HomeBookListAdapter;
import com.dalvodor.qakqak.ui.base.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import widget.CustomLoadMoreView;

import app.contract.HomeBookPresenter;
import app.contract.HomeBookView;

public class HomeBookListFragmentNew extends BaseMVPFragment<HomeBookPresenter, FragmentHomeBookListBinding> implements HomeBookView {
    /**
     * Accumulates records from every loaded page; nothing in this class clears it.
     */
    public List<HomeBookListBean.Record> records = new ArrayList<>();
    public HomeBookListAdapter adapter;
    /**
     * 1-based number of the last requested page, advanced by loadMore before each request.
     */
    public int page = 1;
    public int totalPages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_book_list;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        setupAdapter();
    }

    @Override
    public HomeBookPresenter createPresenter() {
        return new HomeBookPresenterImpl();
    }

    public final void setupAdapter() {
        adapter = new HomeBookListAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        // Load-more starts when 6 items remain before the end of the list.
        adapter.setPreLoadNumber(6);
        adapter.removeAllFooterView();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter uses recyclerView to detect scrolling near the end, so binding must exist
        // when restoreState calls this.
        adapter.setOnLoadMoreListener(this::loadMore, binding.recyclerView); // 设置监听器 传入 recyclerView
        binding.recyclerView.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The name for analytics and the id for the detail screen both come from the same adapter
        // row.
        Analytics.reportReadClick("首页", this.adapter.getItem(position).getNovelName(), "小说");
        BookDetailNewActivity.start(getContext(), this.adapter.getItem(position).getId());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDataLoaded(HomeBookListBean response) {
        adapter.loadMoreEnd();
        totalPages = response.getPages(); // 从返回的数据中获取总页数
        // An empty page leaves records and the adapter unchanged and only calls showEmptyView.
        if (response.getRecords().size() > 0) {
            records.addAll(response.getRecords()); // 添加新记录
            // Hands over the full accumulated list, so earlier pages remain shown after each
            // append.
            adapter.setNewData(records); // 更新适配器数据
        } else {
            showEmptyView();
        }
    }

    public final void showEmptyView() {

    }

    private void loadMore() {
        // For example, with totalPages 2, the call at page 1 requests page 2; the next call finds
        // page equal to totalPages and ends the adapter's load-more.
        if (totalPages > page) {
            page++;
            presenter.loadBookList(page, 20); // 调用P层请求数据
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public FragmentHomeBookListBinding createBinding(View view) {
        return FragmentHomeBookListBinding.bind(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the current page, 1 on a new instance, using the same page size of 20 as
        // loadMore.
        presenter.loadBookList(page, 20);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
