package com.dalvodor.qakqak.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** What the history tests share: the page a history screen shows. */
final class HistoryRun {

    private HistoryRun() {
    }

    /** The first fragment of the given type that the activity holds, waiting for it. */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // An array, so the lambda can store what it finds.
        Object[] found = new Object[1];
        StartRun.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The loop keeps the last fragment of the type in the list.
                if (type.isInstance(f)) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
