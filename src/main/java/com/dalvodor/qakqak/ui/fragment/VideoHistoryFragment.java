/*
 * Shows the user's viewing history in a RecyclerView and opens the tapped series in the player
 * that matches its type. restoreState builds the adapter and its click listener. loadHistory asks
 * the presenter for the list from initPresenter and each time the fragment is shown again; results
 * come back through onVideoHistoryLoaded or showNetworkError. Each load replaces the whole list
 * and switches the empty and network-error overlays to match. The error overlay's retry button
 * checks the network asynchronously and reloads only if the fragment is still attached.
 */
package com.dalvodor.qakqak.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.Analytics;
import app.util.AppConfig;
import app.util.ToastUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.FragmentHistoryBinding;
import com.dalvodor.qakqak.model.bean.HistoryRecordBean;
import com.dalvodor.qakqak.model.bean.HistoryVideoBean;
import com.dalvodor.qakqak.ui.activity.InteractionVideoActivity;
import com.dalvodor.qakqak.ui.activity.MainActivity;
import com.dalvodor.qakqak.ui.activity.VideoActivity;
import com.dalvodor.qakqak.ui.adapter.VideoHistoryListAdapter;
import com.dalvodor.qakqak.ui.base.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.HistoryPresenter;

import app.contract.BookHistoryPresenter;
import app.contract.BookHistoryView;

/**
 * History List
 */
public class VideoHistoryFragment extends BaseMVPFragment<BookHistoryPresenter, FragmentHistoryBinding> implements BookHistoryView {

    public VideoHistoryListAdapter historyAdapter;
    /**
     * Cleared and refilled on every load before it is passed to the adapter.
     */
    public List<HistoryVideoBean.History> historyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        initAdapter();
        initItemListener();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        loadHistory();
    }

    @Override
    public BookHistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    public void onVideoHistoryLoaded(List<HistoryVideoBean.History> list) {
        // There is no paging: load-more is ended on every response, and both overlays are hidden
        // before deciding whether the empty view is needed.
        historyAdapter.loadMoreEnd();
        historyList.clear();
        binding.netErrorLayout.getRoot().setVisibility(View.GONE);
        binding.notDataLayout.getRoot().setVisibility(View.GONE);

        historyList.addAll(list);
        historyAdapter.setNewData(historyList);
        // An empty response leaves the adapter empty and shows the empty overlay on top.
        if (list.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onRecordsLoaded(HistoryRecordBean historyRecordBean) {

    }

    public void loadHistory() {
        // The presenter is null before initPresenter, so an early onHiddenChanged call just
        // returns.
        if (presenter == null) {
            return;
        }
        presenter.requestHistory();
    }

    public final void initAdapter() {
        historyAdapter = new VideoHistoryListAdapter();
        binding.recyclerView.setAdapter(historyAdapter);
    }

    public final void initItemListener() {
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's data, which holds the items from the last load.
            HistoryVideoBean.History history = (HistoryVideoBean.History) historyAdapter.getData().get(position);
            //content type, 1: short drama, otherwise interactive drama
            if(history.getResourceType() ==1){
                VideoActivity.launchVideo(getContext(), history.getSeriesId());
            }else {
                InteractionVideoActivity.Companion.start(getContext(),history.getSeriesId());
         }
            // The analytics source label depends on whether MainActivity is the top activity, and
            // the type label uses the same resourceType test as the launch, inverted.
            if(ActivityUtils.getTopActivity() instanceof MainActivity){
                Analytics.reportReadClick("底bar-历史记录", history.getName(), history.getResourceType()!=1?"互动剧":"短剧");
            }else {
                Analytics.reportReadClick("历史记录", history.getName(), history.getResourceType()!=1?"互动剧":"短剧");
            }
        });
    }

    public final void showEmptyView() {
        binding.notDataLayout.getRoot().setVisibility(View.VISIBLE);
        // The empty and error images switch to an alternate set when isAutoPlay is set.
        binding.notDataLayout.imageView14
                .setImageResource(AppConfig.isAutoPlay ? (R.drawable.ic_empty_data_01) :
                        (R.drawable.ic_empty_data));
    }

    @Override
    public void showNetworkError() {
        binding.netErrorLayout.getRoot().setVisibility(View.VISIBLE);
        binding.netErrorLayout.errorImage
                .setImageResource(AppConfig.isAutoPlay ? (R.drawable.ic_network_error_01) :
                        (R.drawable.ic_network_error));
        // The retry listener is rebound each time the error shows, and a click starts an
        // asynchronous network check.
        binding.netErrorLayout.messageText.setOnClickListener(
                view -> NetworkUtils.isAvailableAsync(
                        this::onPermissionResult
                )
        );
    }
    private void onPermissionResult(Boolean granted) {
        // The check answers later, when the activity may be finishing or the fragment detached;
        // getString and a reload would then fail.
        if(getActivity()==null || getActivity().isDestroyed() || getActivity().isFinishing() || !isAdded()){
            return;
        }
        if (granted) {

            loadHistory();
        } else {
            ToastUtils.showCustomToast(getString(R.string.permission_location_prompt));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, so history recorded while it was hidden
        // appears.
        if (!hidden) {
            loadHistory();
        }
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
    public FragmentHistoryBinding createBinding(View view) {
        return FragmentHistoryBinding.bind(view);
    }
}
