package app.contract;

import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.model.bean.VideoPrice;

import base.BaseView;

public interface BookView extends BaseView {
    void onLoadStateChanged(boolean limited);
    /**
     * The chapter list or the first chapter's content failed.
     */
    void onPageReady();
    /**
     * The book info failed to load.
     */
    void showLoading();
    // 设置章节列表
    void onChaptersLoaded(BookChapterInfoBean chapterInfo);
    // 设置书籍信息
    void onBookInfoLoaded(BookInfoBean bookInfo);
    // 设置章节内容
    void onContentLoaded(BookContentBean contentInfo);
    // 显示视频价格
    void showPayDialog(VideoPrice videoPrice);
}
