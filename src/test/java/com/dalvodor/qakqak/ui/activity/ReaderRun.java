package com.dalvodor.qakqak.ui.activity;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import reader.PageLoader;

/** What the reader tests share: a book opened in the reader, waited for until its chapter is laid out in pages. */
final class ReaderRun {

    private ReaderRun() {
    }

    /** Reading records and settings start empty (the prefs stores outlive a test). */
    static void clearPrefs() {
        app.util.PrefsManager.getInstance("book_record").clear();
        app.util.PrefsManager.getInstance("read_setting").clear();
    }

    /**
     * Builds the reader through create, start and resume for this book id, then waits for its
     * chapter's pages; it fails after StartRun's 30 s when they never come.
     */
    static ActivityController<BookReadActivity> open(int bookId) {
        ActivityController<BookReadActivity> controller =
                Robolectric.buildActivity(BookReadActivity.class, new Intent().putExtra("book_id", bookId)).setup();
        BookReadActivity reader = controller.get();
        StartRun.until(() -> shown(reader));
        return controller;
    }

    /** The chapter on show is laid out in pages (its text has come). */
    static boolean shown(BookReadActivity reader) {
        // The loader is checked for null first, because the reader may not have one yet while the
        // book is still loading.
        return reader.pageLoader != null && reader.pageLoader.getPageStatus() == PageLoader.STATUS_FINISH;
    }

    /** Waits until the chapter at this list position is on show. */
    static void at(BookReadActivity reader, int position) {
        // The chapter position is checked only once pages are shown, so a turn that is still
        // loading does not count as arrived.
        StartRun.until(() -> shown(reader) && reader.pageLoader.getChapterPos() == position);
    }
}
