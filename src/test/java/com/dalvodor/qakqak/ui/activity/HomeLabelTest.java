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

/** Issue 8 job 4: choosing another label on a tabbed card loads that label's list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class HomeLabelTest {

    @Test
    public void labelLoadsItsList() {
        StartRun.api();
        HomePageFragment page = HomeRun.page(2);
        View[] card = new View[1];
        StartRun.until(() -> {
            for (int i = 0; i < page.binding.recyclerView.getChildCount(); i++) {
                View v = page.binding.recyclerView.getChildAt(i);
                if (v.findViewById(R.id.tabLayout) != null) card[0] = v;
            }
            return card[0] != null;
        });
        TabLayout tabs = card[0].findViewById(R.id.tabLayout);
        Model1Adapter list = (Model1Adapter) ((RecyclerView) card[0].findViewById(R.id.rv1)).getAdapter();
        StartRun.until(() -> tabs.getTabCount() == 2);

        tabs.getTabAt(1).select();
        StartRun.until(() -> list.getData().size() == 1 && ((HomeModelBean.ModelBean) list.getData().get(0)).getId() == 202);
        assertEquals(202, ((HomeModelBean.ModelBean) list.getData().get(0)).getId());
    }
}
