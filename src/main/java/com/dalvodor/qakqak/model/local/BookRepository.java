package com.dalvodor.qakqak.model.local;

import android.text.TextUtils;

import com.dalvodor.qakqak.model.bean.BookRecord;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util.BookFiles;
import app.util.PrefsManager;

/**
 * Chapter texts are kept as files under the book cache (BookFiles), one per chapter title;
 * reading records are kept in the "book_record" prefs, one JSON entry per book.
 */
public class BookRepository {
    private static final BookRepository INSTANCE = new BookRepository();
    private final Gson gson = new Gson();

    public static BookRepository getInstance() {
        return INSTANCE;
    }

    /** A chapter that came without text (still locked) is not kept, so it is asked for again once open. */
    public void saveChapterInfo(String bookId, String title, String content) {
        // Only null is skipped; an empty string is still written.
        if (content == null) return;
        File file = BookFiles.getBookFile(bookId, title);
        try {
            // Files.write replaces any earlier file, so two chapters with the same title in one
            // book share one file. java.nio.file needs API 26.
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only logged; the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * The saved text of a chapter, or null when it has not been fetched yet.
     */
    public String getChapterInfo(String bookId, String title) {
        if (!BookFiles.bookFileExists(bookId, title)) return null;
        try {
            return new String(Files.readAllBytes(BookFiles.getBookFile(bookId, title).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public BookRecord getBookRecord(String bookId) {
        String json = PrefsManager.getInstance("book_record").getString(bookId, "");
        // A book with no record gives null, not a record at chapter 0.
        if (TextUtils.isEmpty(json)) return null;
        return gson.fromJson(json, BookRecord.class);
    }

    public void saveBookRecord(BookRecord record) {
        // The book id keys the entry, so a second save for the same book replaces the first.
        PrefsManager.getInstance("book_record").putString(record.getBookId(), gson.toJson(record));
    }
}
