/*
 * Logs a user in, records a chapter read through the repository, then opens the history screen in
 * book mode and checks that its one row starts BookReadActivity for that novel. StartRun.until
 * polls each asynchronous load, and StartRun.nextStarted takes the intent the screen started.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalvodor.qakqak.model.remote.RemoteRepository;
import com.dalvodor.qakqak.ui.fragment.BookHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** A read novel is listed, and tapping it opens the reader at that book. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class BookHistoryTest {

    @Test
    public void readNovelOpensReader() {
        ApiServer api = StartRun.api();
        // AccountRun.login waits until LoginActivity finishes, and it leaves isAutoPlay set to
        // true.
        AccountRun.login(api, "13800000013");
        // The call the reader makes when a chapter opens (novel 201, chapter 1).
        RemoteRepository.getInstance().getLimitsOfBook(20101).blockingFirst();
        // Set again right before the screen is built, because HistoryPagesTest shows that true
        // selects the BookHistoryFragment page.
        AppConfig.isAutoPlay = true;
        HistoryActivityNew history = Robolectric.buildActivity(HistoryActivityNew.class).setup().get();
        BookHistoryFragment page = HistoryRun.page(history, BookHistoryFragment.class);

        // Exactly one row is expected: the one novel read above.
        StartRun.until(() -> page.binding.recyclerView.getChildCount() == 1);
        page.binding.recyclerView.getChildAt(0).performClick();
        Intent open = StartRun.nextStarted(history);
        assertEquals(BookReadActivity.class.getName(), open.getComponent().getClassName());
        // 201 is the novel of the chapter call 20101. The default 0 makes a missing extra fail the
        // check.
        assertEquals(201, open.getIntExtra("book_id", 0));
    }
}
