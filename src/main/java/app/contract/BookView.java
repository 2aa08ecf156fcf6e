package app.contract;

import com.dalvodor.qakqak.model.bean.BookChapterInfoBean;
import com.dalvodor.qakqak.model.bean.BookContentBean;
import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.model.bean.VideoPrice;

import base.BaseView;

public interface BookView extends BaseView {
    void setFreeMode(boolean isFree);
    /**
     * A single error hook without arguments, so the view cannot tell which of the book requests
     * failed.
     */
    void onChapterError();
    // 设置章节列表
    void showChapter(BookChapterInfoBean chapterInfo);
    // 设置书籍信息
    void showBookInfo(BookInfoBean bookInfo);
    // 设置章节内容
    void showContent(BookContentBean contentInfo);
    // 显示视频价格
    void showVideoPrice(VideoPrice videoPrice);
}
