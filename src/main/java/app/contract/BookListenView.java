package app.contract;

import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;

import base.BaseView;

public interface BookListenView extends BaseView {
    void onReaderPrepared();
    /**
     * One error hook for all loads, so the view cannot tell which request failed.
     */
    void onLoadError();
    // 设置章节列表
    void showChapter(BookChapterInfoBean chapterInfo);
    // 设置书籍信息
    void showBookInfo(BookInfoBean bookInfo);
    // 设置章节内容
    void showContent(BookContentBean contentInfo);
    void setReadingMode(boolean readingMode);
}
