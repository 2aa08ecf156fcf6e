/*
 * Shows one book's details from the id in the start intent and sends the user on to the reader.
 * initViews reads the id and wires the clicks, then initPresenter asks the presenter for the
 * book's info. The answer comes back through showBookDetail, or showBookDetailError on failure.
 * The cover, the title and the chapter count all open BookReadActivity with that same id.
 */
package com.dalvodor.qakqak.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.contract.BookDetailPresenter;
import app.contract.BookDetailView;
import app.util.AppConfig;
import app.util.ImageUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityBookDetailNewBinding;
import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;

/**
 * A book's detail page: cover, name, author and summary; tapping the book opens the reader.
 */
public class BookDetailNewActivity extends BaseMVPViewBindingActivity<BookDetailPresenter, ActivityBookDetailNewBinding> implements BookDetailView {

    public int bookId;

    public static void start(Context context, int bookId) {
        context.startActivity(new Intent(context, BookDetailNewActivity.class).putExtra("book_id", bookId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail_new;
    }

    @Override
    public ActivityBookDetailNewBinding createBinding(@NonNull View rootView) {
        return ActivityBookDetailNewBinding.bind(rootView);
    }

    @Override
    public BookDetailPresenter createPresenter() {
        return new app.presenter.BookDetailPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Without the extra the id is -1, and that value goes on to both the detail request and
        // the reader.
        bookId = getIntent().getIntExtra("book_id", -1);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivAuthorLogo.setOnClickListener(this::onReadClick);
        binding.tvBookName.setOnClickListener(this::onReadClick);
        binding.tvMenuDesc.setOnClickListener(this::onReadClick);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        presenter.getBookDetailInfo(bookId);
    }

    private void onReadClick(View v) {
        BookReadActivity.launch(this, bookId);
    }

    @Override
    public void showBookDetail(BookInfoBean bookInfo) {
        // The title follows the UI language flag: the plain name when AppConfig.showGuide is set,
        // the Uyghur name otherwise.
        binding.tvBookName.setText(AppConfig.showGuide ? bookInfo.getNovelName() : bookInfo.getUyghurNovelName());
        binding.tvAuthorName.setText(bookInfo.getAuthor());
        binding.mAuthorContent.setText(bookInfo.getAuthor());
        binding.tvBookDesc.setText(bookInfo.getSummary());
        // With no chapter count the menu text keeps its layout value; the count must be a decimal
        // integer string, since parseInt turns it into the format's number.
        if (bookInfo.getTotalChapterNum() != null) {
            binding.tvMenuDesc.setText(String.format(StringUtils.getStringById(R.string.read_detail_total_chapter),
                    Integer.parseInt(bookInfo.getTotalChapterNum())));
        }
        ImageUtils.showImage(bookInfo.getCoverImg(), binding.ivAuthorLogo);
    }

    @Override
    public void showBookDetailError() {
        ToastUtils.showCustomToast(StringUtils.getStringById(R.string.net_error));
    }
}
