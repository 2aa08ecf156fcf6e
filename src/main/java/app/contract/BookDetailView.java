/*
 * Callbacks for a book-details request: the BookInfoBean on success, or a bare error.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.BookInfoBean;

import base.BaseView;

public interface BookDetailView extends BaseView {
    // 显示图书详情
    void showBookDetail(BookInfoBean bookInfo);

    void showBookDetailError();

}
