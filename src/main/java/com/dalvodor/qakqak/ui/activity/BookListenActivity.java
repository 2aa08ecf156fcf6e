/*
 * Plays a book's chapters as audio through the shared PlaybackService and mirrors its state on
 * screen. initPresenter asks for the book's info and its chapter list at once, and whichever
 * answer arrives second starts playback at the chapter the book was left at. If the service
 * already plays this book, the screen only follows it. Each chapter goes through playChapter, a
 * limits request, showBookLimits and then a content request, so a locked chapter shows MyPayLayout
 * instead of playing. When a chapter ends, the service's callback plays the next one, and a
 * one-second main-thread tick keeps the seek bar and times current.
 */
package com.dalvodor.qakqak.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import app.contract.BookListenPresenterBase;
import app.contract.BookListenView;
import app.presenter.BookPresenter;
import app.util.AppConfig;
import app.util.ImageUtils;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityBookListenBinding;
import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;
import com.dalvodor.qakqak.widget.MyPayLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import player.PlaybackService;

/**
 * Listening to a book: its chapters' voice files play one after the other through PlaybackService;
 * a locked chapter shows the unlock wall.
 */
public class BookListenActivity extends BaseMVPViewBindingActivity<BookListenPresenterBase, ActivityBookListenBinding> implements BookListenView {

    public int bookId;
    public BookInfoBean bookInfo;
    public List<BookChapterInfoBean.Record> records;
    /**
     * Position in records of the chapter being played or unlocked; the previous and next buttons
     * and the pay wall all work from it.
     */
    public int chapterIndex;
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms on the main looper; showChapter starts it and onDestroy removes
     * it.
     */
    public final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            progressHandler.postDelayed(this, 1000);
        }
    };

    public static void start(Context context, int bookId) {
        context.startActivity(new Intent(context, BookListenActivity.class).putExtra("book_id", bookId));
    }

    public static void start2(Context context, int bookId) {
        start(context, bookId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_listen;
    }

    @Override
    public ActivityBookListenBinding createBinding(@NonNull View rootView) {
        return ActivityBookListenBinding.bind(rootView);
    }

    @Override
    public BookListenPresenterBase createPresenter() {
        return new BookPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Started without a book (back from elsewhere), the screen follows the chapter last played.
        BookContentBean current = PlaybackService.getInstance().getCurrent();
        // With no id in the intent and nothing playing, bookId is -1.
        bookId = getIntent().getIntExtra("book_id", current != null ? current.getNovelId() : -1);
        binding.ivImage.setOnClickListener(v -> finish());
        binding.ivControl.setOnClickListener(v -> togglePlay());
        // playChapter ignores an index outside records, so previous at the first chapter and next
        // at the last do nothing.
        binding.ivPre.setOnClickListener(v -> playChapter(chapterIndex - 1));
        binding.ivNext.setOnClickListener(v -> playChapter(chapterIndex + 1));
        binding.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek: showProgress calls setProgress every second, and without
                // this check each tick would seek the player to where it already is.
                if (fromUser) PlaybackService.getInstance().seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        presenter.getBookDetailInfo(bookId);
        presenter.getBookChapterInfo3(bookId);
    }

    @Override
    public void showBookDetail(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
        binding.tvBookName.setText(AppConfig.showGuide ? bookInfo.getNovelName() : bookInfo.getUyghurNovelName());
        binding.tvAuthorName.setText(bookInfo.getAuthor());
        binding.tvBookDesc.setText(bookInfo.getSummary());
        ImageUtils.showImage(bookInfo.getCoverImg(), binding.ivLogo);
        // The chapter list arrived first, so this answer starts playback; if the book info came
        // first, showBookChapterInfo starts it instead.
        if (records != null && !playsThisBook()) playChapter(startIndex());
    }

    @Override
    public void showBookChapterInfo(BookChapterInfoBean chapterInfo) {
        records = chapterInfo.getRecords();
        if (playsThisBook()) {
            // Already playing this book: the screen only follows it.
            BookContentBean current = PlaybackService.getInstance().getCurrent();
            for (int i = 0; i < records.size(); i++) {
                // Matches by chapter id; if no record matches, chapterIndex keeps its earlier
                // value.
                if (records.get(i).getId() == current.getId()) chapterIndex = i;
            }
            showChapter(current);
            return;
        }
        // Runs only once the book info is here, since startIndex compares against bookInfo's
        // chapterNum.
        if (bookInfo != null) playChapter(startIndex());
    }

    /** True while the playback service plays a chapter of this screen's book. */
    public final boolean playsThisBook() {
        BookContentBean current = PlaybackService.getInstance().getCurrent();
        return current != null && current.getNovelId() == bookId && PlaybackService.getInstance().getPlayer() != null;
    }

    /** The chapter the book was left at (1-based chapterNum from the book info), as a list position. */
    public final int startIndex() {
        for (int i = 0; i < records.size(); i++) {
            // Example: a book chapterNum of 5 with records numbered 1 to 10 gives position 4; with
            // no match the first chapter, 0, is used.
            if (records.get(i).getChapterNum() == bookInfo.getChapterNum()) return i;
        }
        return 0;
    }

    public final void playChapter(int index) {
        // Also returns when the chapter list has not arrived yet.
        if (records == null || index < 0 || index >= records.size()) return;
        chapterIndex = index;
        // The old audio stops before the limits answer comes, so a locked chapter never plays
        // under the wall.
        PlaybackService.getInstance().stop();
        binding.mTextStatus.setText(AppConfig.showGuide ? records.get(index).getChapterName() : records.get(index).getUyghurChapterName());
        // The answer comes back in showBookLimits, which reads the chapterIndex set above.
        presenter.getLimitsOfBook(records.get(index).getId());
    }

    /** True when the chapter may be played (the server's answer to novel/start). */
    @Override
    public void showBookLimits(Boolean limited) {
        if (Boolean.TRUE.equals(limited)) {
            binding.mPayLayout.setVisibility(View.GONE);
            // Content request for the chapter at chapterIndex; the audio itself starts in
            // showBookContent.
            presenter.getBookContentInfo2(records.get(chapterIndex).getId());
            return;
        }
        showPayLayout();
    }

    public final void showPayLayout() {
        MyPayLayout payLayout = binding.mPayLayout;
        payLayout.setVisibility(View.VISIBLE);
        payLayout.bindLifecycle(getLifecycle());
        // chapterIndex + 1 is passed as the wall's 1-based chapter number; a missing bookInfo
        // gives an empty novel name and no rules.
        payLayout.setPayInfo(binding.tvBookName.getText().toString(), bookInfo == null ? "" : bookInfo.getNovelName(), bookId,
                records.get(chapterIndex).getId(), null, bookInfo == null ? null : bookInfo.getAdRule(),
                bookInfo == null ? null : bookInfo.getBillingRule(), chapterIndex + 1, false, true, false, null, records, true);
        payLayout.setClickListener(new MyPayLayout.PayLayoutListener() {
            @Override
            public void onPay() {
                // After an unlock the limits are asked again, so the chapter passes the same check
                // before it plays.
                presenter.getLimitsOfBook(records.get(chapterIndex).getId());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShare() {
            }

            @Override
            public void close() {
                payLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showBookContent(BookContentBean content) {
        // The zh voice file is used when showGuide is set, the man's voice otherwise; an empty one
        // falls back to the woman's voice, and with none the control shows stopped.
        String url = AppConfig.showGuide ? content.getZhVoiceUrl() : content.getManVoiceUrl();
        if (TextUtils.isEmpty(url)) url = content.getWomanVoiceUrl();
        if (TextUtils.isEmpty(url)) {
            showContentError();
            return;
        }
        // The service holds the completion callback and may outlive this screen; the weak
        // reference lets the activity be collected, and the isDestroyed check keeps a finished
        // screen from driving playback.
        WeakReference<BookListenActivity> ref = new WeakReference<>(this);
        PlaybackService.getInstance().play(content, url, mp -> {
            BookListenActivity activity = ref.get();
            // At the last chapter the next index is out of range and playChapter does nothing, so
            // playback stops there.
            if (activity != null && !activity.isDestroyed()) activity.playChapter(activity.chapterIndex + 1);
        });
        showChapter(content);
    }

    public final void showChapter(BookContentBean content) {
        binding.mTextStatus.setText(AppConfig.showGuide ? content.getChapterName() : content.getUyghurChapterName());
        binding.ivControl.setSelected(true);
        // Removing first keeps a single tick loop when showChapter runs again for each new
        // chapter.
        progressHandler.removeCallbacks(progressTick);
        progressHandler.post(progressTick);
    }

    public final void togglePlay() {
        PlaybackService service = PlaybackService.getInstance();
        // With no player, the current chapter starts over through the limits check rather than
        // resuming.
        if (service.getPlayer() == null) {
            playChapter(chapterIndex);
            return;
        }
        if (service.isPlaying()) service.pause();
        else service.resume();
        // The control's selected state is read back from the service rather than assumed from the
        // toggle.
        binding.ivControl.setSelected(service.isPlaying());
    }

    public final void showProgress() {
        PlaybackService service = PlaybackService.getInstance();
        int duration = service.getDuration();
        int position = service.getPosition();
        // A negative duration clamps the bar's maximum to 0.
        binding.mSeekBar.setMax(Math.max(duration, 0));
        binding.mSeekBar.setProgress(position);
        binding.mCurrentText.setText(formatTime(position));
        binding.mTotalText.setText(formatTime(duration));
    }

    public static String formatTime(int ms) {
        // Example: 125000 ms gives 125 s, shown as "02:05"; minutes do not wrap at an hour, so
        // 3725000 ms shows "62:05", and negative values show "00:00".
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void showError() {
        binding.groupNetError.getRoot().setVisibility(View.VISIBLE);
        binding.groupNetError.messageText.setOnClickListener(v -> {
            binding.groupNetError.getRoot().setVisibility(View.GONE);
            // Retry repeats both opening requests, so playback starts again as it did on opening.
            presenter.getBookDetailInfo(bookId);
            presenter.getBookChapterInfo3(bookId);
        });
    }

    @Override
    public void showChapterError() {
        showError();
    }

    @Override
    public void showContentError() {
        binding.ivControl.setSelected(false);
    }

    @Override
    public void onDestroy() {
        // Stops the tick so the handler no longer posts to a destroyed screen; the service's
        // playback is left running.
        progressHandler.removeCallbacks(progressTick);
        super.onDestroy();
    }
}
