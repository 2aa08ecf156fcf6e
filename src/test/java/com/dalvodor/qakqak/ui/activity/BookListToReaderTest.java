/*
 * Hosts HomeBookListFragment in a bare AppCompatActivity and waits for its first page of two
 * records. It then taps the second row and follows the intents to BookDetailNewActivity and then
 * to BookReadActivity, checking that book_id keeps the same value at each step.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodor.qakqak.ui.fragment.HomeBookListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** The book list loads its page, a book opens its detail page, and the detail opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class BookListToReaderTest {

    @Test
    public void listOpensDetailThenReader() {
        ApiServer api = StartRun.api();
        // Set before the fragment is added, so the flag is already in effect for its first load.
        AppConfig.showGuide = true;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeBookListFragment list = new HomeBookListFragment();
        // commitNow attaches the fragment at once, so list.binding exists before the polling
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        StartRun.until(() -> list.records.size() == 2);
        // Two records fit in one page, so totalPages is 1.
        assertEquals(1, list.totalPages);

        // findViewHolderForAdapterPosition returns null until position 1 has been laid out, so the
        // click has to wait for it.
        StartRun.until(() -> list.binding.recyclerView.findViewHolderForAdapterPosition(1) != null);
        list.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(BookDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The id is read from the loaded record, so the check follows whatever data the server
        // returned.
        int bookId = list.records.get(1).getId();
        assertEquals(bookId, detail.getIntExtra("book_id", 0));

        BookDetailNewActivity page = Robolectric.buildActivity(BookDetailNewActivity.class, detail).setup().get();
        // The tap waits until the detail page has loaded and filled in the book name.
        StartRun.until(() -> page.binding.tvBookName.getText().length() > 0);
        page.binding.ivAuthorLogo.performClick();
        Intent reader = shadowOf(page).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(bookId, reader.getIntExtra("book_id", 0));
        api.stop();
    }
}
