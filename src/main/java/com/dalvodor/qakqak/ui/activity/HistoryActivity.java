/*
 * Shows the history screen as a ViewPager2 of one or two pages with two radio tabs above them.
 * initViews builds the page list once: a WebViewFragment for AppConfig.lookRecordUrl comes first
 * unless AppConfig.isAutoPlay is set, then a BookHistoryFragment, and the list goes to
 * HistoryFragmentStateAdapter. The page callback registered in initPresenter and the radio clicks
 * in onClick keep the checked tab and the current page in step. The first radio is bound to page 1
 * and the second to page 0. Each onResume reloads the BookHistoryFragment's records through the
 * shared fragments list.
 */
package com.dalvodor.qakqak.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.util.AppConfig;
import app.util.LocaleUtils;
import app.util.StringUtils;
import app.util.ViewPagerUtils;

import com.dalvodor.qakqak.App;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityHistoryBinding;
import com.dalvodor.qakqak.ui.adapter.HistoryFragmentStateAdapter;
import com.dalvodor.qakqak.ui.base.BaseActivity;
import com.dalvodor.qakqak.ui.fragment.BookHistoryFragment;
import com.dalvodor.qakqak.ui.fragment.WebViewFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import uikit.StatusBarUtil;

public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> implements View.OnClickListener {

    /**
     * Holds the same fragment instances given to the adapter, so onResume can reach the
     * BookHistoryFragment directly; it is filled only in initViews.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }


    @Override
    public void initViews() {
        super.initViews();
        binding.titleBar.titleText.setText(StringUtils.getStringById(R.string.history_title));
        binding.titleBar.contentLayout.setBackgroundColor(ColorUtils.getColor(R.color.page_bg));
        StatusBarUtil.setImmersive(this);
        // The footer spacer takes the navigation bar height, or 30dp when StatusBarUtil reports 0;
        // for example, a reported 0 on a 3x-density screen gives 90px.
        ViewGroup.LayoutParams layoutParams = binding.footerView.getLayoutParams();
        int navigationBarHeight = StatusBarUtil.getNavigationBarHeight();
        layoutParams.height = navigationBarHeight != 0 ? navigationBarHeight
                : SizeUtils.dp2px(30.0F);
        binding.footerView.setLayoutParams(layoutParams);

        HistoryFragmentStateAdapter historyFragmentStateAdapter = new HistoryFragmentStateAdapter(HistoryActivity.this);

        // With isAutoPlay set, only the BookHistoryFragment is added, so the pager has a single
        // page at index 0.
        if (!AppConfig.isAutoPlay) {
            WebViewFragment recordFragment = WebViewFragment.newInstance(AppConfig.lookRecordUrl);
            fragments.add(recordFragment);
        }

        BookHistoryFragment historyFragment = new BookHistoryFragment();
        fragments.add(historyFragment);
        historyFragmentStateAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(historyFragmentStateAdapter);
        ViewPagerUtils.enlargeTouchSlop(binding.viewPager);

        // A limit of 2 keeps both pages attached while the other one is on screen.
        binding.viewPager.setOffscreenPageLimit(2);

        // In autoplay there is only one page, so the tabs are hidden.
        if (AppConfig.isAutoPlay) {
            binding.radioGroup.setVisibility(View.GONE);
        }
        // 默认选中第一个标签
        binding.firstRadio.setChecked(true);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 maps to the second tab and page 1 to the first, matching the
                // setCurrentItem targets in onClick; any other position changes nothing.
                switch (position) {
                    case 0:// 第一页
                        HistoryActivity.this.checkSecondTab();
                        break;
                    case 1:// 第二页
                        HistoryActivity.this.checkFirstTab();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        binding.firstRadio.setOnClickListener(this);
        binding.secondRadio.setOnClickListener(this);

        // 设置自定义字体
        binding.firstRadio.setTypeface(App.customTypeface);
        binding.secondRadio.setTypeface(App.customTypeface);

        binding.titleBar.backLayout.setOnClickListener(this);

    }

    /**
     * Sets both radios explicitly, so the tab state matches whether the change came from a swipe
     * or a click.
     */
    public final void checkFirstTab() {
        binding.firstRadio.setChecked(true);
        binding.secondRadio.setChecked(false);
    }

    public final void checkSecondTab() {
        binding.firstRadio.setChecked(false);
        binding.secondRadio.setChecked(true);
    }

    @Override
    public ActivityHistoryBinding createBinding(@NonNull View rootView) {
        return ActivityHistoryBinding.bind(rootView);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firstRadio:
                // The first tab shows page 1, which is the BookHistoryFragment when both pages
                // exist.
                binding.viewPager.setCurrentItem(1);
                this.checkFirstTab();
                break;
            case R.id.secondRadio:
                binding.viewPager.setCurrentItem(0);
                this.checkSecondTab();
                break;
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
        // The locale is applied again on every resume, before the page is reported and the records
        // reload.
        LocaleUtils.setAppLocale(this);

        MobclickAgent.onPageStart("历史记录");
        // 刷新数据
        if (!fragments.isEmpty()) {
            // Each return to the screen calls loadRecords on the BookHistoryFragment, so its list
            // is refreshed without recreating the fragment.
            for (Fragment fragment : fragments) {
                if (fragment instanceof BookHistoryFragment) {
                    ((BookHistoryFragment) fragment).loadRecords();
                }
            }
        }
    }

}
