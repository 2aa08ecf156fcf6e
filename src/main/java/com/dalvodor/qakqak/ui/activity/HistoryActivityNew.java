/*
 * Hosts a single HistoryFragment under the title bar, with no tabs or pager. start opens it from a
 * Context, and initViews sizes the footer and swaps the fragment into content_frame. The back
 * button finishes the activity, and onResume and onPause bracket the page for MobclickAgent.
 */
package com.dalvodor.qakqak.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.StringUtils;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityHistoryNewBinding;
import com.dalvodor.qakqak.ui.base.BaseActivity;
import com.dalvodor.qakqak.ui.fragment.HistoryFragment;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.SizeUtils;
import uikit.StatusBarUtil;

public class HistoryActivityNew extends BaseActivity<ActivityHistoryNewBinding> implements View.OnClickListener {
    // 启动该Activity
    public static void start(Context context) {
        // The intent carries no FLAG_ACTIVITY_NEW_TASK, so callers are expected to pass an
        // Activity context.
        Intent intent = new Intent(context, HistoryActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_new;
    }

    @Override
    public ActivityHistoryNewBinding createBinding(@NonNull View rootView) {
        return ActivityHistoryNewBinding.bind(rootView);
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.titleBar.titleText.setText(StringUtils.getStringById(R.string.history_title));
        binding.titleBar.backLayout.setOnClickListener(this);
        StatusBarUtil.setImmersive(this);
        // The footer height follows the navigation bar and falls back to 30dp when that height is
        // 0.
        ViewGroup.LayoutParams layoutParams = binding.footerView.getLayoutParams();
        int navigationBarHeight = StatusBarUtil.getNavigationBarHeight();
        layoutParams.height = navigationBarHeight != 0 ? navigationBarHeight
                : SizeUtils.dp2px(30.0F);
        binding.footerView.setLayoutParams(layoutParams);
        // 加载历史记录页面
        HistoryFragment historyFragment = new HistoryFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace first removes whatever is already in content_frame. commitAllowingStateLoss lets
        // the commit go through even after state was saved, at the cost of the change not being in
        // that saved state.
        fragmentTransaction.replace(R.id.content_frame, historyFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        binding.titleBar.backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back_layout is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("历史记录");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPageStart and onPageEnd, so the analytics start and end
        // calls pair up.
        MobclickAgent.onPageStart("历史记录");
    }
}
