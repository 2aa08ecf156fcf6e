/*
 * Hosts the novel reader: it loads a book's details and chapter list through the presenter and
 * shows the text in a PageView driven by a PageLoader. After restoreState reads the book id and
 * saved settings, initPresenter asks for book details. onBookInfoLoaded then picks the starting
 * chapter, builds the page view and requests the chapter list. onChaptersLoaded caps that chapter
 * at the first locked one and feeds titles to the loader, which asks for content through
 * onChaptersReady and for each chapter's limits through onChapterChanged. onLoadStateChanged then
 * either enables reading or requests a price for the pay layout, while chapterIndex, chapterId,
 * collBook's last-chapter string and several flags are shared across these callbacks.
 */
package com.dalvodor.qakqak.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.AdRequestCounter;
import app.util.AppConfig;
import app.util.Analytics;
import app.util.BeanConverter;
import app.util.BookStatsReporter;
import app.util.BrightnessUtils;
import app.util.DisplayUtils;
import app.util.StringUtils;
import app.util.SystemUiUtils;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.WebViewLauncher;

import app.util.PrefsManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import uikit.StatusBarUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.dalvodor.qakqak.App;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityBookReadBinding;
import com.dalvodor.qakqak.model.bean.BookChapterBean;
import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.model.bean.CollBookBean;
import com.dalvodor.qakqak.model.bean.VideoPrice;
import com.dalvodor.qakqak.model.local.BookRepository;
import com.dalvodor.qakqak.model.local.ReadSettingManager;
import com.dalvodor.qakqak.ui.adapter.ChapterListAdapter;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;
import com.dalvodor.qakqak.ui.dialog.NotificationDialogFragment;
import com.dalvodor.qakqak.ui.dialog.SkipSetDialog;
import com.dalvodor.qakqak.widget.MyPayLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import bus.EventBus;
import event.ReloadEvent;
import app.presenter.BookPresenter2;
import reader.ChapterItem;
import reader.PageLoader;
import reader.PageMode;
import reader.PageView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import player.PlaybackService;
import app.contract.BookContract;
import app.contract.BookView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 小说阅读页面，展示小说内容
 */
public class BookReadActivity extends BaseMVPViewBindingActivity<BookContract, ActivityBookReadBinding> implements BookView {

    public DrawerLayout drawerLayout;
    public MyPayLayout payLayout;
    /**
     * Stays null until setupPageView runs after book info arrives, and is set back to null in
     * onDestroy; that is why the click handlers return early while it is null.
     */
    public PageLoader pageLoader;
    public ChapterListAdapter chapterAdapter;
    public AppBarLayout appBarLayout;
    public RadioGroup languageGroup;
    public ImageView guideImage;
    public TextView hintText;
    public LinearLayout bottomBar;
    public LinearLayout themePanel;
    public TextView catalogText;
    public TextView nightModeText;
    public TextView settingText;

    public TextView fontSizeText;
    public ViewGroup settingsPanel;
    public TextView voiceText;
    /**
     * Counts whole reading seconds on a Timer thread. startReadTimer restarts the count, and
     * saveReadTime reports it and resets it to zero.
     */
    public Timer readTimer;
    public int readSeconds = 0;
    /**
     * 第一个未解锁的章节号
     */
    public int firstLockedChapter;
    /**
     * chapterReady mirrors the last value passed to onLoadStateChanged. buyingChapter is set by
     * onPay and onLoadStateChanged and cleared at the end of onChapterChanged.
     */
    public boolean buyingChapter, chapterReady;
    /**
     * Latest chapter list from the presenter. onChapterChanged and showPayDialog read its records,
     * so both depend on onChaptersLoaded having run first.
     */
    public BookChapterInfoBean chapterInfo;
    public VideoPrice videoPrice;
    /**
     * 当前章节 ID
     */
    public int chapterId;
    /**
     * 当前访问的是第几章的内容
     */
    public int chapterIndex;

    public BookInfoBean bookInfo;
    public CollBookBean collBook;
    public int bookId;

    public BookContentBean bookContent;//当前展示的小说章节

    public final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    public final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    public final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");
    /**
     * isLoadingContent stays true while the network is down; clicks on chapters and retry are
     * refused meanwhile. needReload makes the next onChaptersLoaded only rebuild the list.
     */
    public boolean isLoadingContent, needReload;
    /**
     * Read from ReadSettingManager in restoreState and written into fontSizeText by initViews; the
     * font buttons then work from that text, not from this field.
     */
    public int textSize;
    public boolean autoJumpToLast = true;//进入阅读界面后是否自动跳转到上次读到的章节
    public boolean bookInfoLoaded = false;//书籍信息是否加载完成
    public boolean nightMode = false;
    /**
     * Saved page-turn mode, read in restoreState and used by restorePageModeButton to check the
     * matching radio button.
     */
    public PageMode pageMode;

    public RadioButton scrollModeButton;
    /**
     * Compared with the stored setting in onActivityResult so padding is reapplied only when the
     * full-screen choice actually changed.
     */
    public boolean fullScreen = false;
    /**
     * One-based number of the chapter whose limits were last requested. -1 means none yet, so the
     * first valid onChapterChanged always sends a request.
     */
    public int currentChapterNum = -1;
    /**
     * Set by shareBook so that the next onResume and onPause skip page tracking and timing;
     * onResume clears it again.
     */
    public boolean isSharing;
    public boolean autoPaging = false;
    public RadioButton coverModeButton;
    public RadioButton simulationModeButton;

    /**
     * Built lazily by initAnimations on the first toggleBars call.
     */
    public Animation topEnterAnim;
    public Animation topExitAnim;
    public Animation bottomEnterAnim;
    public Animation bottomExitAnim;
    public NetworkUtils.OnNetworkStatusChangedListener screenListener;

    /**
     * What 1 scrolls the catalog to the loader's current chapter and is posted from
     * onChaptersReady. What 2 reopens the chapter and is posted from onContentLoaded.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Drops any message that is handled after the loader has been cleared.
            if (pageLoader == null) return;
            switch (msg.what) {
                case 1:
                    binding.chapterList.scrollToPosition(pageLoader.getChapterPos());
                    break;
                case 2:
                    pageLoader.openChapter();
                    break;
            }
        }
    };

    /**
     * The "book_id" extra is read back in restoreState, which falls back to -1 when the extra is
     * absent.
     */
    public static void launch(Context context, int bookId) {
        context.startActivity(
                new Intent(context, BookReadActivity.class)
                        .putExtra("book_id", bookId));
    }

    /**
     * chapterAdapter is dereferenced here, so initChapterList must already have run.
     */
    @Override
    public void initData() {
        super.initData();
        chapterAdapter.setOnItemClickListener(this::onChapterClick);
        catalogText.setOnClickListener(this::onCatalogClick);
        settingText.setOnClickListener(this::onSettingsToggle);
        nightModeText.setOnClickListener(this::onNightModeClick);

        // The previous image raises the font size and the next image lowers it.
        binding.prevImage.setOnClickListener(this::onFontSizeUp);
        binding.nextImage.setOnClickListener(this::onFontSizeDown);

        // Single debouncing ignores repeated taps within a short window, so one tap opens only one
        // listening screen.
        ClickUtils.applySingleDebouncing(voiceText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListening();
            }
        });

        languageGroup.setOnCheckedChangeListener(this::onLanguageChanged);
        binding.optionGroup.setOnCheckedChangeListener(this::onPageModeChanged);
        binding.coverImage.setOnClickListener(this::onDrawerCloseClick);
        guideImage.setOnClickListener(this::onGuideClick);

        // Each ReloadEvent is handled on the main thread. addTask gives the subscription to the
        // base class.
        addTask(EventBus.getInstance().toObservable(ReloadEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReloadEvent));
    }

    /**
     * Storing false under the guide key stops initViews from showing the guide on later visits.
     */
    private void onGuideClick(View v) {
        guideImage.setVisibility(View.GONE);
        PrefsManager.getInstance().put(AppConfig.spShowReadGuideKey, false);
    }

    /**
     * bookInfo must already be loaded here, because its id is parsed to request the list.
     */
    private void onReloadEvent(ReloadEvent it) throws Exception {
        needReload = true;
        presenter.loadBookChapterInfo(Integer.parseInt(bookInfo.getId()));
    }

    /**
     * The drawer stays locked closed (see initViews) and is opened only from here, after the list
     * has been scrolled to the chapter being read. toggleBars flips the bars' visibility and does
     * not always hide them.
     */
    private void onCatalogClick(View v) {
        if (pageLoader == null) return;
        if (payLayout != null) payLayout.onPause();
        binding.chapterList.scrollToPosition(pageLoader.getChapterPos());
        toggleBars(true);
        drawerLayout.openDrawer(Gravity.START);
        MobclickAgent.onPageStart("小说目录页");
    }

    private void onSettingsToggle(View v) {
        settingsPanel.setVisibility(
                settingsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE
        );
    }

    /**
     * Flips the flag, passes it to the loader, then redraws the button through
     * updateNightModeText.
     */
    private void onNightModeClick(View v) {
        if (pageLoader == null) return;
        if (nightMode) { //当前为夜间转日间
            nightMode = false;
        } else {
            nightMode = true;
        }
        pageLoader.setNightMode(nightMode);
        updateNightModeText();
    }

    /**
     * In night mode only the night button's text and icon change. In day mode applyDayTheme also
     * resets the panel background and the catalog and settings buttons.
     */
    public final void updateNightModeText() {
        if (nightMode) {
            nightModeText.setText(StringUtils.getStringById(R.string.user_profile_night));
            nightModeText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourceUtils.getDrawable(R.drawable.ic_nightmode_on),
                    null,
                    null
            );
            return;
        }
        applyDayTheme();
        nightModeText.setText(StringUtils.getStringById(R.string.user_profile_day));
    }

    /**
     * The step works from the displayed number and is kept between 15 and 30. For example, "29"
     * becomes 30 and is applied as sp2px(30), while "30" would give 31 and is ignored. The text is
     * always set from an int in this class, so Integer.valueOf can parse it.
     */
    private void onFontSizeUp(View v) {
        if (pageLoader == null) return;
        int currentSize = Integer.valueOf(fontSizeText.getText().toString()) + 1;
        if (currentSize > 30) return;
        fontSizeText.setText(currentSize + "");
        pageLoader.setTextSize(SizeUtils.sp2px(currentSize));
    }

    private void onFontSizeDown(View v) {
        if (pageLoader == null) return;
        int currentSize = Integer.valueOf(fontSizeText.getText().toString()) - 1;
        if (currentSize < 15) return;
        fontSizeText.setText(currentSize + "");
        pageLoader.setTextSize(SizeUtils.sp2px(currentSize));
    }

    /**
     * The global flag chooses which chapter-name field loadChapterList reads. When the list is
     * rebuilt, the current chapter is reopened so its titles change too. If the adapter holds no
     * records, loadChapterList returns true and nothing is reopened.
     */
    private void onLanguageChanged(RadioGroup group, int checkedId) {
        if (pageLoader == null) return;
        switch (checkedId) {
            case R.id.btnL1:
                AppConfig.isUyghurContent = true;
                break;
            case R.id.btnL2:
                AppConfig.isUyghurContent = false;
                break;
        }
        if (loadChapterList(chapterAdapter.getData())) return;
        pageLoader.skipToChapter(pageLoader.getChapterPos());
    }

    /**
     * Any id not listed falls back to SIMULATION.
     */
    private void onPageModeChanged(RadioGroup group, int checkedId) {
        if (pageLoader == null) return;
        PageMode pendingMode = switch (checkedId) {
            case R.id.option_scroll -> PageMode.SCROLL;
            case R.id.option_cover -> PageMode.COVER;
            case R.id.option_simulation -> PageMode.SIMULATION;
            default -> PageMode.SIMULATION;
        };
        pageLoader.setPageMode(pendingMode);
    }

    private void onDrawerCloseClick(View v) {
        closeDrawer();
    }

    /**
     * Returns true only when the drawer was open. onBackPressed uses this so a back press that
     * only closes the drawer does not leave the screen.
     */
    public final boolean closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            MobclickAgent.onPageEnd("小说目录页");
            if (bookInfo != null)
                Analytics.reportAppExposure("小说", bookInfo.getNovelName(), "详情页");
            return true;
        }
        return false;
    }


    /**
     * isSharing is set before the web page opens, so returning from it skips the tracking in
     * onResume and onPause once. bookInfo must be loaded, since its name and id are passed on.
     */
    public final void shareBook() {
        isSharing = true;
        WebViewLauncher.openVideoPage(this, AppConfig.vipRechargeUrl, "",
                "小说",
                UserSession.Companion.getInstance().getUserInfo().getScore(),
                bookInfo.getNovelName(),
                2,
                Integer.parseInt(bookInfo.getId()));
    }

    /**
     * Used by the page view's isPageTurnEnabled. A tap while the bars are visible hides them and
     * blocks the page turn; otherwise it returns false and the turn goes ahead.
     */
    public final boolean hideBarsIfVisible() {
        onBarsHidden();
        if (appBarLayout.getVisibility() == View.VISIBLE) {
            toggleBars(true);
            return true;
        }
        return false;
    }

    public final void onBarsHidden() {

    }

    /**
     * Picks the starting chapterIndex. With an empty oaid it comes only from the local reading
     * record. Otherwise the server's chapterNum minus one is used (chapterNum 5 gives index 4),
     * and the local record is the fallback. onChaptersLoaded dereferences pageLoader, so
     * setupPageView must have run before the requested chapter list arrives.
     */
    @Override
    public void onBookInfoLoaded(BookInfoBean it) {
        collBook = BeanConverter.toCollBook(it);
        // Exposure is reported only when no book info was held before.
        if (this.bookInfo == null)
            Analytics.reportAppExposure("小说", it.getNovelName(), "详情页");
        this.bookInfo = it;
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            if (BookRepository.getInstance().getBookRecord(it.getId()) != null) {
                chapterIndex = BookRepository.getInstance().getBookRecord(it.getId()).getChapter();
                collBook.setLastChapter(BookRepository.getInstance().getBookRecord(it.getId()).getChapter() + "");
            }
        } else {
            if (bookInfo.getChapterNum() > 0) {
                chapterIndex = Math.max(bookInfo.getChapterNum() - 1, 0);
            } else if (BookRepository.getInstance().getBookRecord(it.getId()) != null) {
                chapterIndex = BookRepository.getInstance().getBookRecord(it.getId()).getChapter();
            }
        }
        // Stored as a string; loadChapterList and onChaptersLoaded parse it back with
        // Integer.parseInt.
        collBook.setLastChapter(chapterIndex + "");//设置阅读进度的章节
        bookInfoLoaded = true;
        presenter.loadBookChapterInfo(bookId);
        setupPageView();
        new BookStatsReporter().reportBookRead(Integer.parseInt(it.getId()));
        new BookStatsReporter().reportBookView(Integer.parseInt(it.getId()));
        // The listening entry is shown only when the book's voice status is 1.
        voiceText.setVisibility(it.getVoiceStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onToolbarReady(Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarUtil.setTransparent(this);
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    public final void onBarsShown() {
    }

    /**
     * Status 1 is the same state in which onContentLoaded reopens the chapter; here the loader's
     * chapterError is called instead.
     */
    @Override
    public void onPageReady() {
        if (pageLoader.getPageStatus() == 1)
            pageLoader.chapterError();
    }

    /**
     * Checked in order: an open drawer is closed and nothing else happens; auto-play exits at
     * once; otherwise a dialog may come first. The stored launch count plus one must reach 3 (a
     * stored 2 qualifies), notifications must be off, and the counter must not have shown today.
     * The screen then finishes only when that dialog is dismissed.
     */
    @Override
    public void onBackPressed() {
        if (closeDrawer()) return;

        if (AppConfig.isAutoPlay) {
            finishWithResult();
            return;
        }

        int count = PrefsManager.getInstance().getInt(AppConfig.spLaunchCountKey, 0) + 1;
        PushAgent myPushAgent = PushAgent.getInstance(this);
        if (count >= 3 && !myPushAgent.isNotificationEnabled() && !new AdRequestCounter().hasShownToday()) {
            if (payLayout != null) payLayout.onPause();
            NotificationDialogFragment.show(this, new NotificationDialogFragment.DismissListener() {
                @Override
                public void dismiss() {
                    finishWithResult();
                }
            });
        } else {
            finishWithResult();
        }
    }

    /**
     * -1 is Activity.RESULT_OK. Calling super.onBackPressed skips this class's override, so the
     * drawer and dialog checks are not run again.
     */
    public final void finishWithResult() {
        setResult(-1, new Intent());
        super.onBackPressed();
    }

    /**
     * Request 1 rereads the full-screen setting and reapplies the bottom padding only on a change,
     * but always reapplies immersive mode. Request 2 jumps the loader and the catalog selection to
     * the "currentNum" extra, which is -1 if missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            boolean fullScreen = ReadSettingManager.getInstance().isFullScreen();
            if (this.fullScreen != fullScreen) {
                this.fullScreen = fullScreen;
                applyFullScreenPadding();
            }

            // 更新状态栏显示
            if (this.fullScreen) {
                SystemUiUtils.enterImmersiveMode(this);
            } else {
                SystemUiUtils.exitImmersiveMode(this);
            }
        } else if (requestCode == 2 && data != null) {
            pageLoader.skipToChapter(data.getIntExtra("currentNum", -1));
            chapterAdapter.setSelectedPosition(data.getIntExtra("currentNum", -1));
        }
    }

    /**
     * In full-screen mode the bottom bar is lifted by the navigation bar's height so it is not
     * covered; otherwise its margin goes back to 0.
     */
    public final void applyFullScreenPadding() {
        if (ReadSettingManager.getInstance().isFullScreen()) {//全面屏
            ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams());
            lp.bottomMargin = DisplayUtils.getNavigationBarHeight();
            bottomBar.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams());
            lp.bottomMargin = 0;
            bottomBar.setLayoutParams(lp);
        }
    }

    /**
     * Loads the four animations only once; the exit animations are shortened to 200 ms.
     */
    public final void initAnimations() {
        if (topEnterAnim != null) return;
        Context context = this;
        topEnterAnim = AnimationUtils.loadAnimation(context, R.anim.slide_top_in);
        topExitAnim = AnimationUtils.loadAnimation(context, R.anim.slide_top_out);
        bottomEnterAnim = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in);
        bottomExitAnim = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out);

        topExitAnim.setDuration(200);
        bottomExitAnim.setDuration(200);
    }

    /**
     * The hide path starts the exit animations and then sets the views GONE. It also closes the
     * settings panel and the hint. showToast only decides whether onBarsHidden is called on hide.
     */
    public final void toggleBars(boolean showToast) {
        initAnimations();
        if (appBarLayout.getVisibility() == View.VISIBLE) {
            settingsPanel.setVisibility(View.GONE);
            appBarLayout.startAnimation(topExitAnim);
            bottomBar.startAnimation(bottomExitAnim);
            appBarLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            if (showToast)
                onBarsHidden();
        } else {
            appBarLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            appBarLayout.startAnimation(topEnterAnim);
            bottomBar.startAnimation(bottomEnterAnim);
            onBarsShown();
        }
    }

    /**
     * The returns are checked in order. A rewarded unlock ad and a return from sharing both leave
     * before any tracking. A logged-in user with an active player is moved to the listening screen
     * after playback stops. A VIP user is sent to the chapter list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.isUnlockAdRewarded) return;
        if (isSharing) {
            isSharing = false;
            return;
        }
        if (AppConfig.isLoggedIn && PlaybackService.getInstance().getPlayer() != null) {
            App.isPlaying = false;
            PlaybackService.getInstance().stop();
            ActivityUtils.startActivity(BookListenActivity.class, R.anim.ec_bottom_in, 0);
            return;
        }
        if (AppConfig.isVip) {
            ActivityUtils.startActivity(ChapterListActivity.class, R.anim.ec_bottom_in, 0);
            return;
        }
        // The loading toast appears while a download is flagged and no ad has loaded. Both flags
        // are cleared once the chapter is readable.
        if (AppConfig.isDownloading && !AppConfig.isAdLoaded)
            ToastUtils.showCustomToast(getString(R.string.loading_chapter));
        if (chapterReady) {
            AppConfig.isDownloading = false;
            AppConfig.isAdLoaded = false;
        }
        MobclickAgent.onPageStart("小说阅读页");
        if (bookInfo != null)
            Analytics.reportAppExposure("小说", bookInfo.getNovelName(), "详情页");
        // Timing restarts only after the first automatic jump is over and the current chapter is
        // readable.
        if (!autoJumpToLast && chapterReady) {
            startReadTimer();
        }
    }

    /**
     * Any running timer is cancelled first so that two timers never count at once. Counting starts
     * after one second and adds one every second.
     */
    public final void startReadTimer() {
        if (readTimer != null) readTimer.cancel();
        readTimer = new Timer();
        readTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                readSeconds++;
            }
        }, 1000, 1000);
    }

    /**
     * Does nothing while the count is zero. For example, 90 counted seconds are reported once, the
     * timer is stopped, and the count starts again from 0.
     */
    public final void saveReadTime() {
        if (readSeconds == 0) return;
        Analytics.reportReadTime(bookInfo.getNovelName(), "小说", readSeconds);
        if (readTimer != null) {
            readTimer.cancel();
            readTimer = null;
        }
        readSeconds = 0;
    }


    /**
     * The record is saved only after book info has loaded, because pageLoader exists only from
     * then on. Tracking is skipped in the same rewarded-ad and sharing cases that onResume skips.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bookInfoLoaded)
            pageLoader.saveRecord();
        if (AppConfig.isUnlockAdRewarded || isSharing) return;
        MobclickAgent.onPageEnd("小说阅读页");
        saveReadTime();
    }


    /**
     * Reading settings come from ReadSettingManager each time, and auto brightness is switched on
     * every time.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        nightMode = ReadSettingManager.getInstance().isNightMode();
        fullScreen = ReadSettingManager.getInstance().isFullScreen();
        textSize = ReadSettingManager.getInstance().getTextSize();
        pageMode = ReadSettingManager.getInstance().getPageMode();
        ReadSettingManager.getInstance().setAutoBrightness(true);
        bookId = getIntent().getIntExtra("book_id", -1);
    }

    @Override
    public ActivityBookReadBinding createBinding(@NonNull View contentView) {
        return ActivityBookReadBinding.bind(contentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_read;
    }

    /**
     * Caches the binding's views in fields so the rest of the class can reach them without the
     * binding.
     */
    @Override
    public void onBindingReady(ActivityBookReadBinding binding) {
        super.onBindingReady(binding);
        drawerLayout = binding.drawerLayout;
        payLayout = binding.mPayLayout;
        appBarLayout = binding.appBarLayout;
        languageGroup = binding.languageGroup;
        guideImage = binding.guideImage;
        hintText = binding.hintText;
        bottomBar = binding.bottomBar;
        themePanel = binding.themePanel;
        catalogText = binding.catalogText;
        nightModeText = binding.nightModeText;
        settingText = binding.settingText;
        fontSizeText = binding.fontSizeText;
        settingsPanel = binding.settingsPanel;
        voiceText = binding.voiceText;
        scrollModeButton = binding.scrollModeButton;
        coverModeButton = binding.coverModeButton;
        simulationModeButton = binding.simulationModeButton;
    }

    @Override
    public BookContract createPresenter() {
        return new BookPresenter2();
    }

    /**
     * 章节列表加载完成
     *
     * @param chapterInfoBean 章节列表
     */
    @Override
    public void onChaptersLoaded(BookChapterInfoBean chapterInfoBean) {
        chapterInfo = chapterInfoBean;
        chapterAdapter.setNewData(chapterInfoBean.getRecords());//更新加锁
        if (needReload) {
            needReload = false;
            loadChapterList(chapterInfoBean.getRecords());
            return;
        }
        //显示总章节
        binding.titleText.setText(String.format(StringUtils.getStringById(R.string.read_detail_total_chapter), chapterInfoBean.getTotal()));
        firstLockedChapter = findFirstLockedChapter(chapterInfoBean.getRecords());
        if (autoJumpToLast) {//找到最后阅读的章节
            if (firstLockedChapter >= 0) {
                int eligibleChapter = chapterIndex;
                for (int i = 0; i < chapterInfoBean.getRecords().size(); i++) {
                    if (chapterInfoBean.getRecords().get(i).getChapterNum() == firstLockedChapter) {
                        eligibleChapter = i;
                        break;
                    }
                }
                chapterIndex = Math.max(Math.min(chapterIndex, eligibleChapter), 0);
            }
            // With no records the method stops here, before loadChapterList, so the loader's
            // chapter list is left unchanged.
            if (chapterInfoBean.getRecords().size() <= 0) return;

            for (int i = 0; i < chapterInfoBean.getRecords().size(); i++) {
                if (chapterInfoBean.getRecords().get(i).getChapterNum() == chapterIndex + 1) {
                    chapterIndex = i;
                    chapterId = chapterInfoBean.getRecords().get(i).getId();
                    break;
                }
            }
            collBook.setLastChapter(chapterIndex + "");
            pageLoader.skipToChapter(Integer.parseInt(collBook.getLastChapter()));
        }
        // Reached with an empty list only when autoJumpToLast is false; loadChapterList then
        // returns true and the final jump is skipped.
        if (loadChapterList(chapterInfoBean.getRecords())) return;
        // Guards Integer.parseInt against an empty last chapter or the literal text "null".
        if (!TextUtils.isEmpty(collBook.getLastChapter()) &&
                !"null".equals(collBook.getLastChapter()) &&
                autoJumpToLast) {
            pageLoader.skipToChapter(Integer.parseInt(collBook.getLastChapter()));
        }
    }

    /**
     * Locking the drawer closed means swipes cannot open it; onCatalogClick opens it in code. The
     * bottom layout is stretched to the screen width, brightness follows either the system or the
     * stored level, and the guide appears while its preference is unset or true, unless auto-play
     * is on.
     */
    @Override
    public void initViews() {
        super.initViews();
        registerScreenListener();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);

        ViewGroup.LayoutParams layoutParams = binding.bottomLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        binding.bottomLayout.setLayoutParams(layoutParams);
        initChapterList();
        updateNightModeText();
        restorePageModeButton();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        // 设置屏幕亮度
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.resetScreenBrightness(this);
        } else {
            BrightnessUtils.setScreenBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }

        fontSizeText.setText(textSize + "");

        applyTopPadding();
        applyFullScreenPadding();
        languageGroup.setVisibility(View.GONE);
        binding.modeText.setVisibility(View.GONE);
        toggleBars(true);
        binding.modeOneRadio.setTypeface(App.typeface);
        binding.modeTwoRadio.setTypeface(App.typeface);
        scrollModeButton.setTypeface(App.typeface);
        simulationModeButton.setTypeface(App.typeface);
        coverModeButton.setTypeface(App.typeface);
        if (PrefsManager.getInstance().getBoolean(AppConfig.spShowReadGuideKey, true) && !AppConfig.isAutoPlay)
            guideImage.setVisibility(View.VISIBLE);
    }

    /**
     * Each call adds a new PageView to the container and takes its loader for collBook. That
     * loader's callbacks tie it back to the presenter and the catalog.
     */
    public final void setupPageView() {
        ViewGroup pageViewRoot = findViewById(R.id.container);// 获取 PageView 的容器
        PageView pageView = new PageView(this);
        pageViewRoot.addView(pageView);// 添加 PageView 到容器中
        pageLoader = pageView.getPageLoader(collBook);

        pageLoader.setOnPageChangeListener(new PageLoader.PageLoaderListener() {
            @Override
            public void onChaptersReady(List<ChapterItem> pendingItems) {
                presenter.loadBookContents(bookId, pendingItems);
                uiHandler.sendEmptyMessage(1);//滚动目录到当前阅读章节
                hintText.setVisibility(View.GONE);
            }

            @Override
            public void onTitlesReady(List<ChapterItem> items) {
                for (ChapterItem item : items) {
                    item.setTitle(StringUtils.convertText(item.getTitle(), pageView.getContext()));
                }
            }

            @Override
            public void onLoadFailed(int status) {
                System.out.println();
            }

            @Override
            public void onPageChanged(int pos) {
            }

            // A catalog click is reported only for a real change after the first automatic jump,
            // and the first call clears autoJumpToLast. For a valid pos 3 the one-based number is
            // 4. A repeat call for 4 returns early without asking for limits again, and that early
            // return also leaves buyingChapter untouched.
            @Override
            public void onChapterChanged(int pos) {
                chapterAdapter.setSelectedPosition(pos);
                if (pos != chapterIndex && !autoJumpToLast) {
                    Analytics.reportReadClick("阅读目录", bookInfo.getNovelName(), "小说");
                    chapterIndex = pos;
                }
                autoJumpToLast = false;
                if (!chapterInfo.getRecords().isEmpty()
                        && pos <= chapterInfo.getRecords().size() - 1 && pos >= 0) {
                    if (currentChapterNum == pos + 1) return;
                    currentChapterNum = pos + 1;
                    chapterIndex = pos;
                    chapterId = chapterInfo.getRecords().get(pos).getId();
                    presenter.getLimitsOfBook(chapterId);
                }
                buyingChapter = false;
            }
        });

        // Page turns are allowed only when no bars were showing.
        pageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean isPageTurnEnabled() {
                return !hideBarsIfVisible();
            }

            @Override
            public void onTouchStart() {
            }

            @Override
            public void onTouchEnd() {
            }


            @Override
            public void cancel() {
            }

            @Override
            public void onMenuToggle() {
                toggleBars(true);
            }
        });
    }

    /**
     * Checking a language button fires onLanguageChanged, which returns at once while pageLoader
     * is still null.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        AppConfig.isUyghurContent = !AppConfig.isAutoPlay;
        languageGroup.check(AppConfig.isAutoPlay ? R.id.btnL2 : R.id.btnL1);
        presenter.getBookDetailInfo(bookId);
    }

    /**
     * Returns true and changes nothing when records is null or empty; otherwise it returns false.
     * Each record becomes a BookChapterBean in the same order, with the record id as its link.
     * Because adapter positions and loader chapter indexes come from the same list, they match.
     * Parsing the last chapter throws if it is not numeric.
     */
    public final boolean loadChapterList(List<BookChapterInfoBean.Record> records) {
        if (records == null || records.size() <= 0) return true;
        chapterAdapter.setNewData(records);
        List<BookChapterBean> chapters = new ArrayList<>();
        int i = 0;
        for (BookChapterInfoBean.Record record : records) {
            BookChapterBean chapterBean = new BookChapterBean();
            // AppConfig.isUyghurContent, set by the language buttons, chooses between the two chapter-name
            // fields.
            chapterBean.setTitle(AppConfig.isUyghurContent ? record.getUyghurChapterName() : record.getChapterName());
            chapterBean.setBookId(bookId + "");
            chapterBean.setLink(record.getId() + "");
            chapterBean.setUnreadble(false);
            chapters.add(chapterBean);
            i++;
            // i counts records from 1 at this point. For example, with a last chapter of 3 found
            // as the third record and firstLockedChapter 2, the stored value becomes 2. If no
            // chapter is locked, firstLockedChapter is -1 and the stored value becomes i.
            if (record.getChapterNum() == Integer.parseInt(collBook.getLastChapter())) {
                collBook.setLastChapter((firstLockedChapter < 0 ? i : Math.min(i, firstLockedChapter)) + "");
            }
        }
        pageLoader.getCollBook().setBookChapters(chapters);
        pageLoader.refreshChapterList();
        return false;
    }

    /**
     * Any queued open is removed before a new one is posted, so only one reopen runs for several
     * quick content arrivals. An empty chapter body only shows the filter hint.
     */
    @Override
    public void onContentLoaded(BookContentBean data) {
        bookContent = data;
        if (pageLoader.getPageStatus() == 1) {
            uiHandler.removeMessages(2);
            uiHandler.sendEmptyMessage(2);
        }
        if (TextUtils.isEmpty(data.getChapterDetail())) {
            ToastUtils.showCustomToast(StringUtils.getStringById(R.string.filter_hint));
        }
    }

    /**
     * 显示支付弹窗
     */
    @Override
    public void showPayDialog(VideoPrice it) {
        videoPrice = it;
        payLayout.setVisibility(View.VISIBLE);
        payLayout.bindLifecycle(getLifecycle());
        payLayout.setPayInfo(AppConfig.showGuide ? bookInfo.getNovelName() : bookInfo.getUyghurNovelName(), bookInfo.getNovelName(), Integer.parseInt(bookInfo.getId()), chapterId, it, bookInfo.getAdRule(), bookInfo.getBillingRule(), chapterIndex + 1, false, false, nightMode, null, chapterInfo.getRecords(), guideImage.getVisibility() != View.VISIBLE);
        payLayout.setClickListener(new MyPayLayout.PayLayoutListener() {
            // After paying, the limits are requested again and the current chapter is reopened so
            // the unlocked text can load.
            @Override
            public void onPay() {
                buyingChapter = true;
                presenter.getLimitsOfBook(chapterId);
                pageLoader.skipToChapter(chapterIndex);
            }

            @Override
            public void onCancel() {
                toggleBars(false);
            }

            @Override
            public void onShare() {
                shareBook();
            }

            @Override
            public void close() {
                payLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reading time is always reported first. When the chapter is readable, timing restarts, the
     * buttons are enabled, the pay layout is torn down, and the chapter list is reloaded so its
     * lock states refresh. Otherwise the buttons are disabled and a video price is requested for
     * this chapter. The night icon changes only in day mode, so the lit night icon is kept.
     */
    @Override
    public void onLoadStateChanged(boolean isChapterReady) {
        buyingChapter = true;
        chapterReady = isChapterReady;
        saveReadTime();
        if (isChapterReady) {
            startReadTimer();
            binding.frameLayout.setVisibility(View.VISIBLE);
            nightModeText.setEnabled(true);
            settingText.setEnabled(true);
            nightModeText.setTextColor(ColorUtils.getColor(R.color.text_3));
            settingText.setTextColor(ColorUtils.getColor(R.color.text_3));
            if (!nightMode)
                nightModeText.setCompoundDrawablesWithIntrinsicBounds(null,
                        ResourceUtils.getDrawable(R.drawable.ic_nightmode_off), null, null);
            settingText.setCompoundDrawablesWithIntrinsicBounds(null,
                    ResourceUtils.getDrawable(R.drawable.ic_setting), null, null);
        } else {
            nightModeText.setEnabled(false);
            settingText.setEnabled(false);
            nightModeText.setTextColor(ColorUtils.getColor(R.color.text_disable_color));
            settingText.setTextColor(ColorUtils.getColor(R.color.text_disable_color));
            if (!nightMode)
                nightModeText.setCompoundDrawablesWithIntrinsicBounds(null,
                        ResourceUtils.getDrawable(R.drawable.ic_nightmode_off_disable), null, null);
            settingText.setCompoundDrawablesWithIntrinsicBounds(null,
                    ResourceUtils.getDrawable(R.drawable.ic_setting_disable), null, null);
        }
        voiceText.setVisibility(bookInfo.getVoiceStatus() == 1 && isChapterReady ? View.VISIBLE : View.GONE);
        languageGroup.setVisibility(isChapterReady && !AppConfig.isAutoPlay ? View.VISIBLE : View.GONE);
        binding.modeText.setVisibility(isChapterReady && !AppConfig.isAutoPlay ? View.VISIBLE : View.GONE);
        if (isChapterReady) {
            payLayout.setVisibility(View.GONE);
            payLayout.onDestroy();
            presenter.loadBookChapterInfo(Integer.parseInt(bookInfo.getId()));
        } else {
            presenter.loadVideoPrice(Integer.parseInt(bookInfo.getId()), chapterId);
        }
    }

    @Override
    public void showLoading() {
        showLoadingOverlay();
    }

    /**
     * Retry is refused while the network listener reports a disconnect. Book details are requested
     * again only if they never arrived; otherwise hiding the overlay is all that happens.
     */
    private void onRetryClick(View v) {
        if (!isLoadingContent) {
            binding.netErrorLayout.getRoot().setVisibility(View.GONE);//隐藏网络错误的提示，显示内容
            if (bookInfo == null) initPresenter();
        } else ToastUtils.showCustomToast(getString(R.string.net_error));
    }

    /**
     * The reading time is sent before leaving, so the listening screen does not add to it.
     */
    public final void startListening() {
        saveReadTime();
        if (bookInfo != null) {
            BookListenActivity.start(this, bookId);
            Analytics.reportReadClick("阅读页面", bookInfo.getNovelName(),"听书");
        }
    }

    public final void initChapterList() {
        chapterAdapter = new ChapterListAdapter();
        binding.chapterList.setAdapter(chapterAdapter);
        binding.chapterList.setNestedScrollingEnabled(true);
    }

    /**
     * Returns a chapter number, not a list position. For records numbered 1 to 6 where chapters 4
     * and 6 are locked, it gives 4; with none locked it gives -1.
     */
    public final int findFirstLockedChapter(List<BookChapterInfoBean.Record> chapters) {
        for (BookChapterInfoBean.Record record : chapters) {
            if (record.getUnlockStatus() == 0) return record.getChapterNum();
        }
        return -1;
    }

    /**
     * Chapters after the first locked one open a dialog instead of a jump. For example, with
     * firstLockedChapter 5, chapter 7 shows the dialog while chapter 5 opens normally. A value of
     * 0 or -1 turns the check off.
     */
    private void onChapterClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (pageLoader == null) return;
        if (isLoadingContent) {
            ToastUtils.showCustomToast(getString(R.string.net_error));
            return;
        }
        int currentNum = ((BookChapterInfoBean.Record) adapter.getData().get(position)).getChapterNum();
        if (currentNum > firstLockedChapter && firstLockedChapter > 0) {
            // onSkip finds the first locked chapter's position in the adapter and jumps the loader
            // there.
            SkipSetDialog.show(BookReadActivity.this, false, firstLockedChapter, new SkipSetDialog.SkipCallback() {
                @Override
                public void onSkip() {
                    closeDrawer();
                    if (chapterAdapter.getData() == null || chapterAdapter.getData().size() <= 0)
                        return;
                    for (int i = 0; i < chapterAdapter.getData().size(); i++) {
                        if (chapterAdapter.getData().get(i).getChapterNum() == firstLockedChapter) {
                            pageLoader.skipToChapter(i);
                            break;
                        }
                    }
                }
            });
            return;
        }
        MobclickAgent.onPageEnd("小说目录页");
        closeDrawer();
        pageLoader.skipToChapter(position);
    }

    /**
     * Resets the panel and all three bottom buttons to their day-mode colors and icons.
     */
    public final void applyDayTheme() {
        themePanel.setBackgroundColor(ColorUtils.getColor(R.color.white));
        catalogText.setTextColor(ColorUtils.getColor(R.color.text_3));
        catalogText.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourceUtils.getDrawable(R.drawable.ic_catalog_on), null, null);
        nightModeText.setText(StringUtils.getStringById(R.string.user_profile_day));
        nightModeText.setTextColor(ColorUtils.getColor(R.color.text_3));
        nightModeText.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourceUtils.getDrawable(R.drawable.ic_nightmode_off), null, null);
        settingText.setTextColor(ColorUtils.getColor(R.color.text_3));
        settingText.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourceUtils.getDrawable(R.drawable.ic_setting), null, null);
    }

    // ==================== 生命周期管理==================== //
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Queued handler work is removed before the loader is closed, so no message can reach a closed
     * book. The language flag goes back to its default, the timer is stopped and the network
     * listener is removed before the base class is torn down.
     */
    @Override
    public void onDestroy() {
        if (uiHandler != null) {
            uiHandler.removeMessages(1);
            uiHandler.removeMessages(2);
        }
        if (pageLoader != null) {
            pageLoader.closeBook();
            pageLoader = null;
        }
        AppConfig.isUyghurContent = !AppConfig.isAutoPlay;
        new BookStatsReporter().release();
        if (readTimer != null) {
            readTimer.cancel();
            readTimer = null;
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(screenListener);
        super.onDestroy();
    }


    /**
     * When volume-key paging is on, each key turns a page and returns the loader's result.
     * Otherwise the key falls through to normal volume handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean voiceOn = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            //音量键翻页
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (voiceOn && pageLoader != null) return pageLoader.skipToPrePage();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (voiceOn && pageLoader != null) return pageLoader.skipToNextPage();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("ReadActivity", "onWindowFocusChanged: " + appBarLayout.getMeasuredHeight());
    }

    /**
     * 监听网络连接状态，断开时显示网络错误提示
     */
    public final void registerScreenListener() {
        this.screenListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                isLoadingContent = false;
            }

            @Override
            public void onDisconnected() {
                isLoadingContent = true;
                showLoadingOverlay();
            }
        };

        // 注册监听
        NetworkUtils.registerNetworkStatusChangedListener(screenListener);
    }

    /**
     * Shows the network error layout, picks its image from showGuide and attaches the retry
     * handler.
     */
    public void showLoadingOverlay() {
        binding.netErrorLayout.getRoot().setVisibility(View.VISIBLE);
        binding.netErrorLayout.errorImage.setImageResource(AppConfig.showGuide ? R.drawable.guide_off : R.drawable.guide_on);
        binding.netErrorLayout.messageText.setOnClickListener(this::onRetryClick);
    }

    /**
     * Pads the app bar by the status bar's height, because the status bar is made transparent in
     * onToolbarReady.
     */
    public final void applyTopPadding() {
        appBarLayout.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
    }

    /**
     * Checking a button fires onPageModeChanged, which returns early if pageLoader has not been
     * built yet.
     */
    public final void restorePageModeButton() {
        switch (pageMode) {
            case SCROLL -> scrollModeButton.setChecked(true);
            case COVER -> coverModeButton.setChecked(true);
            case SIMULATION -> simulationModeButton.setChecked(true);
        }
    }
}
