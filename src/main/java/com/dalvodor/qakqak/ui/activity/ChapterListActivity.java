/*
 * Lists a book's chapters and returns the chosen one to the caller. initPresenter requests the
 * chapter list for the intent's "book_id", which is -1 when absent. showBookChapterInfo puts the
 * total into the title and the records into the adapter, and a tap ends the screen with RESULT_OK.
 */
package com.dalvodor.qakqak.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.contract.ChapterListPresenter;
import app.contract.ChapterListView;
import app.presenter.BookChapterPresenter;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityChapterListBinding;
import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.ui.adapter.ChapterListAdapter;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;

/**
 * A book's chapters; the one tapped goes back to the reader as "currentNum" (its list position).
 */
public class ChapterListActivity extends BaseMVPViewBindingActivity<ChapterListPresenter, ActivityChapterListBinding> implements ChapterListView {

    public ChapterListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_list;
    }

    @Override
    public ActivityChapterListBinding createBinding(@NonNull View rootView) {
        return ActivityChapterListBinding.bind(rootView);
    }

    @Override
    public ChapterListPresenter createPresenter() {
        return new BookChapterPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.backImage.setOnClickListener(v -> finish());
        adapter = new ChapterListAdapter();
        adapter.enableAutoFlag();
        adapter.setOnItemClickListener((a, view, position) -> {
            // The position is 0-based in the adapter's list, not a chapter number; leaving with
            // back sets no result, so the caller gets RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("currentNum", position));
            finish();
        });
        binding.chapterRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.chapterRecycler.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        presenter.getBookChapterInfo2(getIntent().getIntExtra("book_id", -1));
    }

    @Override
    public void showBookChapterInfo(BookChapterInfoBean chapterList) {
        // The title uses the same total-chapter format as the detail page, filled from the
        // answer's total rather than the size of records.
        binding.titleText.setText(String.format(StringUtils.getStringById(R.string.read_detail_total_chapter), chapterList.getTotal()));
        // Each answer replaces the whole list.
        adapter.setNewData(chapterList.getRecords());
    }

    @Override
    public void showChapterError() {
        ToastUtils.showCustomToast(StringUtils.getStringById(R.string.net_error));
    }
}
