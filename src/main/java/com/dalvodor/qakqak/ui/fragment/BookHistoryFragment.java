/*
 * Shows the user's reading and listening history as a list and opens the matching reader when a
 * row is tapped. restoreState creates the adapter and then its click listener, and initPresenter
 * triggers the first presenter.loadHistory. Results come back through onRecordsLoaded, which
 * replaces the whole list and shows the empty view when there are no records. A network error
 * shows a retry view; tapping it checks connectivity and reloads. The list also reloads each time
 * the fragment becomes visible again.
 */
package com.dalvodor.qakqak.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.presenter.HistoryPresenter;

import app.util.Analytics;
import app.util.AppConfig;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.FragmentHistoryBinding;
import com.dalvodor.qakqak.model.bean.HistoryRecordBean;
import com.dalvodor.qakqak.model.bean.HistoryVideoBean;
import com.dalvodor.qakqak.ui.activity.BookListenActivity;
import com.dalvodor.qakqak.ui.activity.BookReadActivity;
import com.dalvodor.qakqak.ui.activity.MainActivity;
import com.dalvodor.qakqak.ui.adapter.BookHistoryListAdapter;
import com.dalvodor.qakqak.ui.base.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import app.contract.BookHistoryPresenter;
import app.contract.BookHistoryView;

public class BookHistoryFragment extends BaseMVPFragment<BookHistoryPresenter, FragmentHistoryBinding> implements BookHistoryView {
    /**
     * Holds the current records. Each load clears and refills it rather than appending.
     */
    public List<HistoryRecordBean.Record> records = new ArrayList<>();
    public BookHistoryListAdapter adapter;
    public int page = 1;
    public int totalPages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The adapter must exist before setupListeners attaches the click handler to it, and
        // binding must already be available here.
        setupAdapter();
        setupListeners();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        loadRecords();
    }

    @Override
    public BookHistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    public void loadRecords() {
        // Prevents a load before the presenter exists, since onHiddenChanged and the retry path
        // call this separately from initPresenter.
        if (presenter == null) return;
        presenter.loadHistory();
    }

    public final void setupAdapter() {
        adapter = new BookHistoryListAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    public final void setupListeners() {
        adapter.setOnItemClickListener(this::onRecordClick);
    }

    private void onRecordClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data rather than the records field, using this.adapter because
        // the parameter shadows the field.
        HistoryRecordBean.Record record = ((HistoryRecordBean.Record)this.adapter.getData().get(position));
        // The analytics page label depends on whether MainActivity is on top, which separates the
        // bottom-bar entry from other entries.
        String k_page = ActivityUtils.getTopActivity() instanceof MainActivity ?  "底bar-历史记录" : "历史记录";
        // Text takes priority: a record with textStatus 1 opens the reader even when voiceStatus
        // is also 1. When neither is 1, a not-found toast is shown.
        if (record.getTextStatus() == 1) {
            BookReadActivity.launch(getContext(), record.getNovelId());
            Analytics.reportReadClick(k_page, record.getNovelName(), "小说");
        } else if (record.getVoiceStatus() == 1) {
            BookListenActivity.start2(getContext(), record.getNovelId());
            Analytics.reportReadClick(k_page, record.getNovelName(), "听书");
        } else {
            ToastUtils.showCustomToast(StringUtils.getStringById(R.string.video_not_found));
        }
    }

    @Override
    public void onRecordsLoaded(HistoryRecordBean response) {
        adapter.loadMoreEnd();
        totalPages = response.getPages();
        records.clear(); // 清空现有数据
        // Hides both overlay layouts first, so a successful load clears an earlier error or empty
        // state.
        binding.netErrorLayout.getRoot().setVisibility(View.GONE);
        binding.notDataLayout.getRoot().setVisibility(View.GONE);

        records.addAll(response.getRecords()); // 添加新记录
        adapter.setNewData(records); // 更新适配器数据
        // The empty view is shown only after the adapter has been given the empty list.
        if (response.getRecords().isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onVideoHistoryLoaded(List<HistoryVideoBean.History> records) {

    }

    /**
     * Receives the asynchronous network-availability result from the retry tap: true reloads the
     * history, false shows a toast.
     */
    private void onStoragePermissionResult(Boolean granted) {
        if (granted) {
            loadRecords();
        } else {
            ToastUtils.showCustomToast(getString(R.string.splash_fail_storage_reject));
        }
    }

    public final void showEmptyView() {
        binding.notDataLayout.getRoot().setVisibility(View.VISIBLE);
        // AppConfig.isAutoPlay picks one of two drawable variants here, and the same choice is
        // made for the error image in showNetworkError.
        binding.notDataLayout.imageView14.setImageResource(AppConfig.isAutoPlay ? R.drawable.ic_not_tag_auto : R.drawable.ic_not_tag);
    }

    @Override
    public void showNetworkError() {
        binding.netErrorLayout.getRoot().setVisibility(View.VISIBLE);
        binding.netErrorLayout.errorImage.setImageResource(AppConfig.isAutoPlay ? R.drawable.ic_net_error_auto : R.drawable.ic_net_error);
        // Tapping the message text starts the asynchronous network check instead of reloading
        // directly.
        binding.netErrorLayout.messageText.setOnClickListener(this::requestStoragePermission);
    }

    private void requestStoragePermission(View view) {
        NetworkUtils.isAvailableAsync(this::onStoragePermissionResult);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment is shown again, so the list is refreshed each time it
        // comes back into view.
        if (!hidden) {
            loadRecords();
        }
    }

    @Override
    public FragmentHistoryBinding createBinding(View view) {
        return FragmentHistoryBinding.bind(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
