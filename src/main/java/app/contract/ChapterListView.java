package app.contract;

import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;

import base.BaseView;

public interface ChapterListView extends BaseView {
    // 显示章节列表
    void showBookChapterInfo(BookChapterInfoBean chapterList);

    /**
     * Error hook with no arguments, separate from showBookChapterInfo.
     */
    void showChapterError();

}
