/*
 * Callbacks for BookListenPresenterBase results: the chapter list and chapter content each have a
 * paired error hook, book info fails through showError, and the Boolean limits callback has none.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;

import base.BaseView;

public interface BookListenView extends BaseView {
    void showBookLimits(Boolean limited);
    /**
     * The book info failed to load.
     */
    void showError();
    // 设置章节列表
    void showBookChapterInfo(BookChapterInfoBean chapterInfo);
    void showChapterError();
    // 设置书籍信息
    void showBookDetail(BookInfoBean bookInfo);
    // 设置章节内容
    void showBookContent(BookContentBean contentInfo);
    void showContentError();
}
