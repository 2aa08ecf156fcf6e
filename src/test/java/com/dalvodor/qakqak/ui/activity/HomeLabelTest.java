/*
 * Hosts home tab 2, finds the card whose item type is 6, and scrolls it into view. It then checks
 * that selecting the card's second tab reloads its inner Model1Adapter with a single item, id 202.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.HomeModelBean;
import com.dalvodor.qakqak.ui.fragment.HomePageFragment;
import com.dalvodor.qakqak.ui.home.adapter.Model1Adapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Choosing another label on a tabbed card loads that label's list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HomeLabelTest {

    @Test
    public void labelLoadsItsList() {
        StartRun.api();
        HomePageFragment page = HomeRun.page(2);
        // A one-element array lets the lambda store the position it finds. The value -1 means no
        // position has been found yet.
        int[] at = {-1};
        StartRun.until(() -> {
            for (int i = 0; i < page.adapter.getData().size(); i++) {
                // Type 6 is the card this test reads a tabLayout from. If several cards match, the
                // last one wins.
                if (page.adapter.getData().get(i).getItemType() == 6) at[0] = i;
            }
            return at[0] >= 0;
        });
        // findViewHolderForAdapterPosition only finds positions that have been laid out, so the
        // card is scrolled into view first.
        page.binding.recyclerView.scrollToPosition(at[0]);
        StartRun.until(() -> page.binding.recyclerView.findViewHolderForAdapterPosition(at[0]) != null);
        View card = page.binding.recyclerView.findViewHolderForAdapterPosition(at[0]).itemView;
        TabLayout tabs = card.findViewById(R.id.tabLayout);
        // The adapter is captured before the tab switch, so the test expects that same adapter to
        // receive the new label's data.
        Model1Adapter list = (Model1Adapter) ((RecyclerView) card.findViewById(R.id.rv1)).getAdapter();
        StartRun.until(() -> tabs.getTabCount() == 2);

        tabs.getTabAt(1).select();
        // The wait ends only when the list has been replaced by exactly one item with id 202.
        StartRun.until(() -> list.getData().size() == 1 && ((HomeModelBean.ModelBean) list.getData().get(0)).getId() == 202);
        assertEquals(202, ((HomeModelBean.ModelBean) list.getData().get(0)).getId());
    }
}
