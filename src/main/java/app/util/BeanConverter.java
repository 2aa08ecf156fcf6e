/*
 * Copies a book-info bean onto a new collected-book bean and picks which title field to copy from
 * AppConfig.showGuide; a null input yields an empty bean.
 */
package app.util;

import com.dalvodor.qakqak.model.bean.BookInfoBean;
import com.dalvodor.qakqak.model.bean.CollBookBean;

public class BeanConverter {
    public static CollBookBean toCollBook(BookInfoBean bean) {
        CollBookBean collBookBean = new CollBookBean();
        if (bean == null) {
            return collBookBean;
        }
        collBookBean.setAuthor(bean.getAuthor());
        collBookBean.setCover(bean.getCoverImg());
        collBookBean.setUpdated(bean.getCreateTime());
        collBookBean.set_id(bean.getId() + "");
        collBookBean.setTitle(AppConfig.showGuide ? bean.getNovelName() : bean.getUyghurNovelName());
        collBookBean.setShortIntro(bean.getSummary());
        // A null chapter total gives 0. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        collBookBean.setChaptersCount(null != bean.getTotalChapterNum() ? Integer.parseInt(bean.getTotalChapterNum()) : 0);
        // Stored as text one below getChapterNum and clamped at zero: 5 gives "4", and 0 gives
        // "0".
        collBookBean.setLastChapter(Math.max(bean.getChapterNum() - 1, 0) + "");
        return collBookBean;
    }
}
