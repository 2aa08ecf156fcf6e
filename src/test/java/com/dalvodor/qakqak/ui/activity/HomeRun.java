package com.dalvodor.qakqak.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodor.qakqak.model.remote.RemoteRepository;
import com.dalvodor.qakqak.ui.fragment.HomePageFragment;

import org.robolectric.Robolectric;

/** What the home tests share: one home tab page hosted on its own. */
final class HomeRun {

    /**
     * Set by each page() call to the newest host, so the tests can read the activities it starts.
     */
    static AppCompatActivity host;

    private HomeRun() {
    }

    /** The page of the index-th home tab (the tabs come from the stand-in through the app's repository). */
    static HomePageFragment page(int index) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The tab list is fetched at once; an index past its end throws.
        HomePageFragment page = new HomePageFragment(RemoteRepository.getInstance().getHomePageData().blockingFirst().get(index), index);
        // commitNow, so the page has its views when returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }
}
