// Stand-in for the reader engine's PageLoader (outside code, not served): lays a chapter's text out in pages for the view's size and text size, opens chapters (asking for texts it lacks), turns pages and saves the reading record.
package reader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.dalvodor.qakqak.model.bean.BookChapterBean;
import com.dalvodor.qakqak.model.bean.BookRecord;
import com.dalvodor.qakqak.model.bean.CollBookBean;
import com.dalvodor.qakqak.model.local.BookRepository;
import com.dalvodor.qakqak.model.local.ReadSettingManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PageLoader {

    public interface PageLoaderListener {
        /** Chapters whose texts are not saved yet; the host fetches and saves them. */
        void onChaptersReady(List<ChapterItem> pendingItems);

        /** The chapter list was (re)built; the host may rewrite the titles. */
        void onTitlesReady(List<ChapterItem> items);

        void onLoadFailed(int status);

        void onPageChanged(int pos);

        void onChapterChanged(int pos);
    }

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    public static final int STATUS_CLOSED = 5;

    private final PageView pageView;
    private final CollBookBean collBook;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ChapterItem> chapterList = new ArrayList<>();
    private List<List<String>> pages = new ArrayList<>();
    private PageLoaderListener listener;
    private PageMode pageMode;
    private boolean nightMode;
    private int textSize;
    private int viewWidth, viewHeight;
    private int chapterPos;
    private int pagePos;
    private int pageStatus = STATUS_LOADING;
    private String chapterText;
    private boolean openAtLastPage;
    private BookRecord pendingRecord;
    /** Chapters asked for and not come yet; one that comes back without text (locked) is an error, not asked again. */
    private final Set<String> requested = new HashSet<>();

    public PageLoader(PageView pageView, CollBookBean collBook) {
        this.pageView = pageView;
        this.collBook = collBook;
        ReadSettingManager settings = ReadSettingManager.getInstance();
        pageMode = settings.getPageMode();
        nightMode = settings.isNightMode();
        textSize = spToPx(settings.getTextSize());
        textPaint.setTextSize(textSize);
        textPaint.setColor(nightMode ? Color.LTGRAY : Color.DKGRAY);
        pendingRecord = BookRepository.getInstance().getBookRecord(collBook.get_id());
        chapterPos = parse(collBook.getLastChapter(), 0);
    }

    public void setOnPageChangeListener(PageLoaderListener listener) {
        this.listener = listener;
    }

    public CollBookBean getCollBook() {
        return collBook;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public int getPageCount() {
        return pages.size();
    }

    public int getPageStatus() {
        return pageStatus;
    }

    public PageMode getPageMode() {
        return pageMode;
    }

    /** The lines of the page on show. */
    public List<String> getCurPage() {
        return pagePos < pages.size() ? pages.get(pagePos) : new ArrayList<>();
    }

    public void refreshChapterList() {
        chapterList.clear();
        List<BookChapterBean> chapters = collBook.getBookChapters();
        if (chapters != null) {
            for (BookChapterBean bean : chapters) {
                chapterList.add(new ChapterItem(collBook.get_id(), bean.getLink(), bean.getTitle()));
            }
        }
        if (listener != null) listener.onTitlesReady(chapterList);
        if (chapterList.isEmpty()) {
            pageStatus = STATUS_EMPTY;
            pageView.invalidate();
            return;
        }
        if (chapterPos >= chapterList.size()) chapterPos = chapterList.size() - 1;
        requested.clear();
        if (listener != null) listener.onChapterChanged(chapterPos);
        openChapter();
    }

    public void skipToChapter(int pos) {
        if (chapterList.isEmpty()) {
            if (pos >= 0) chapterPos = pos;
            return;
        }
        if (pos < 0 || pos >= chapterList.size()) return;
        chapterPos = pos;
        pagePos = 0;
        requested.remove(chapterList.get(pos).getId());
        if (listener != null) listener.onChapterChanged(pos);
        openChapter();
    }

    /** Shows the current chapter, or asks for its text (status loading) when it is not saved yet. */
    public void openChapter() {
        if (chapterList.isEmpty() || pageStatus == STATUS_CLOSED) return;
        ChapterItem chapter = chapterList.get(chapterPos);
        String text = BookRepository.getInstance().getChapterInfo(chapter.getBookId(), chapter.getTitle());
        if (text == null) {
            if (requested.remove(chapter.getId())) {
                chapterError();
                return;
            }
            requested.add(chapter.getId());
            pageStatus = STATUS_LOADING;
            chapterText = null;
            pages = new ArrayList<>();
            pageView.invalidate();
            List<ChapterItem> pending = new ArrayList<>();
            pending.add(chapter);
            if (chapterPos + 1 < chapterList.size()) {
                ChapterItem next = chapterList.get(chapterPos + 1);
                if (BookRepository.getInstance().getChapterInfo(next.getBookId(), next.getTitle()) == null && requested.add(next.getId())) pending.add(next);
            }
            if (listener != null) listener.onChaptersReady(pending);
            return;
        }
        chapterText = text;
        pageStatus = STATUS_FINISH;
        paginate();
        if (openAtLastPage) pagePos = pages.size() - 1;
        openAtLastPage = false;
        // The first chapter shown reopens at the recorded page when it is the recorded chapter.
        if (pendingRecord != null && pendingRecord.getChapter() == chapterPos) pagePos = pendingRecord.getPagePos();
        pendingRecord = null;
        if (pagePos >= pages.size()) pagePos = Math.max(pages.size() - 1, 0);
        if (listener != null) listener.onPageChanged(pagePos);
        pageView.invalidate();
    }

    public void chapterError() {
        pageStatus = STATUS_ERROR;
        if (listener != null) listener.onLoadFailed(pageStatus);
        pageView.invalidate();
    }

    public boolean skipToPrePage() {
        if (pageStatus == STATUS_FINISH && pagePos > 0) {
            pagePos--;
            if (listener != null) listener.onPageChanged(pagePos);
            pageView.invalidate();
            return true;
        }
        if (chapterPos <= 0 || chapterList.isEmpty()) return false;
        openAtLastPage = true;
        skipToChapter(chapterPos - 1);
        return true;
    }

    public boolean skipToNextPage() {
        if (pageStatus == STATUS_FINISH && pagePos < pages.size() - 1) {
            pagePos++;
            if (listener != null) listener.onPageChanged(pagePos);
            pageView.invalidate();
            return true;
        }
        if (chapterPos >= chapterList.size() - 1) return false;
        skipToChapter(chapterPos + 1);
        return true;
    }

    public void setTextSize(int px) {
        textSize = px;
        textPaint.setTextSize(px);
        ReadSettingManager.getInstance().setTextSize(Math.round(px / pageView.getResources().getDisplayMetrics().scaledDensity));
        relayout();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        ReadSettingManager.getInstance().setNightMode(nightMode);
        textPaint.setColor(nightMode ? Color.LTGRAY : Color.DKGRAY);
        pageView.invalidate();
    }

    public void setPageMode(PageMode pageMode) {
        this.pageMode = pageMode;
        ReadSettingManager.getInstance().setPageMode(pageMode);
        pageView.invalidate();
    }

    public void saveRecord() {
        if (chapterList.isEmpty()) return;
        BookRecord record = new BookRecord();
        record.setBookId(collBook.get_id());
        record.setChapter(chapterPos);
        record.setPagePos(pagePos);
        BookRepository.getInstance().saveBookRecord(record);
    }

    public void closeBook() {
        pageStatus = STATUS_CLOSED;
        chapterList.clear();
        pages = new ArrayList<>();
        chapterText = null;
    }

    void prepareDisplay(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        relayout();
    }

    void draw(Canvas canvas) {
        canvas.drawColor(nightMode ? Color.rgb(29, 29, 29) : Color.rgb(245, 239, 220));
        if (pageStatus != STATUS_FINISH) return;
        float lineHeight = textSize * 1.5f;
        float y = margin() + textSize;
        for (String line : getCurPage()) {
            canvas.drawText(line, margin(), y, textPaint);
            y += lineHeight;
        }
    }

    private void relayout() {
        if (pageStatus != STATUS_FINISH || chapterText == null) {
            pageView.invalidate();
            return;
        }
        // Keeps the reader near the same text: the first line of the page on show is found again.
        int firstLine = 0;
        for (int i = 0; i < pagePos && i < pages.size(); i++) firstLine += pages.get(i).size();
        paginate();
        int count = 0;
        pagePos = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (count + pages.get(i).size() > firstLine) {
                pagePos = i;
                break;
            }
            count += pages.get(i).size();
        }
        pageView.invalidate();
    }

    private void paginate() {
        List<List<String>> result = new ArrayList<>();
        float width = viewWidth > 0 ? viewWidth - 2 * margin() : Float.MAX_VALUE;
        int linesPerPage = viewHeight > 0 ? Math.max(1, (int) ((viewHeight - 2 * margin()) / (textSize * 1.5f))) : Integer.MAX_VALUE;
        List<String> lines = new ArrayList<>();
        lines.add(chapterList.get(chapterPos).getTitle());
        for (String paragraph : chapterText.split("\n")) {
            String rest = paragraph.trim();
            while (!rest.isEmpty()) {
                int n = textPaint.breakText(rest, true, width, null);
                if (n <= 0) n = 1;
                lines.add(rest.substring(0, n));
                rest = rest.substring(n);
            }
        }
        List<String> page = new ArrayList<>();
        for (String line : lines) {
            if (page.size() == linesPerPage) {
                result.add(page);
                page = new ArrayList<>();
            }
            page.add(line);
        }
        result.add(page);
        pages = result;
    }

    private float margin() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, pageView.getResources().getDisplayMetrics());
    }

    private int spToPx(int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, pageView.getResources().getDisplayMetrics()));
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }
}
