/*
 * Inflates each layout that the screens use, binds it with its generated view binding, and asserts
 * one view per binding so that the whole binding is built. A bind call fails when a required view
 * id is absent or has the wrong type, so a layout edit that breaks a screen's binding fails here.
 * A few checks go further: the ids behind renamed fields, the start visibility of an included
 * layout, a root that is itself the list, and drawables on player buttons.
 */
package com.dalvodor.qakqak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodor.qakqak.databinding.*;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout a screen binds is inflated through its binding, so a missing or mistyped view, or
 * a wrong root, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * A real activity supplies the theme that the layouts resolve attributes against.
     */
    private AppCompatActivity activity;
    private LayoutInflater inflater;
    /**
     * Used only to supply layout params; nothing is attached to it.
     */
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setup runs create through resume, so the activity is usable as a context.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Drawee views in the layouts need Fresco set up before they inflate; the guard skips
        // setup when an earlier test has already done it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity, ImagePipelineConfig.newBuilder(activity).build(), null, false);
        }
        inflater = activity.getLayoutInflater();
        parent = new FrameLayout(activity);
    }

    /**
     * attachToRoot is false, so the returned view is the layout's own root, which bind expects.
     */
    private View layout(int id) {
        return inflater.inflate(id, parent, false);
    }

    @Test
    public void everyBoundLayoutInflatesThroughItsBinding() {
        // activities
        assertNotNull(ActivityAwakeAdvBinding.bind(layout(R.layout.activity_awake_adv)).zoneFrame);
        assertNotNull(ActivityBookDetailNewBinding.bind(layout(R.layout.activity_book_detail_new)).tvBookName);
        assertNotNull(ActivityChapterListBinding.bind(layout(R.layout.activity_chapter_list)).chapterRecycler);
        assertNotNull(ActivityDialogAdvBinding.bind(layout(R.layout.activity_dialog_adv)).contentLayout);
        assertNotNull(ActivityHistoryBinding.bind(layout(R.layout.activity_history)).titleBar.titleText);
        assertNotNull(ActivityHistoryNewBinding.bind(layout(R.layout.activity_history_new)).contentFrame);
        assertNotNull(ActivityLoginBinding.bind(layout(R.layout.activity_login)).accountInput);
        ActivityMainNewBinding main = ActivityMainNewBinding.bind(layout(R.layout.activity_main_new));
        // Binding field names and ids differ here, so the ids behind the fields are checked.
        assertEquals(R.id.tab_home, main.imageView3.getId());
        assertEquals(R.id.fragmentContainer, main.frameLayout.getId());
        assertNotNull(ActivityOnekeyLoginBinding.bind(layout(R.layout.activity_onekey_login)).progressBar);
        ActivitySettingBinding setting = ActivitySettingBinding.bind(layout(R.layout.activity_setting));
        assertEquals(R.id.textView8, setting.textView8.getId());
        ActivitySplashBinding splash = ActivitySplashBinding.bind(layout(R.layout.activity_splash));
        // The included error layout starts hidden.
        assertEquals(View.GONE, splash.netErrorLayout.getRoot().getVisibility());
        // Some layouts are inflated by the binding itself, with no parent.
        assertNotNull(ActivityVideoBinding.inflate(inflater).viewPager);
        assertNotNull(ActivityWebviewBinding.bind(layout(R.layout.activity_webview)).frameLayout);

        // dialogs
        assertNotNull(DialogAdvNumBinding.inflate(inflater).textView);
        assertNotNull(DialogAdvRetainBinding.inflate(inflater).coverImage);
        assertNotNull(DialogLoginCheckBinding.inflate(inflater).titleText);
        assertNotNull(DialogNotAdvBinding.inflate(inflater).coverImage);
        assertNotNull(DialogNotificationBinding.inflate(inflater).buttonText);
        assertNotNull(DialogPaySucBinding.inflate(inflater).amountText);
        assertNotNull(DialogPayTipBinding.inflate(inflater).tipImage);
        assertNotNull(DialogRewardAdvBinding.inflate(inflater).photoView);
        assertNotNull(DialogSignBinding.inflate(inflater).recyclerView);
        assertNotNull(DialogSkipSetBinding.inflate(inflater).skipTextView);
        assertNotNull(DialogUnlockSucBinding.inflate(inflater).model);
        assertNotNull(DialogVideoSeriseLayoutBinding.inflate(inflater).seriseListView);
        assertNotNull(DialogVipExpireBinding.inflate(inflater).expireTextView);
        assertNotNull(DialogVipFullbackBinding.inflate(inflater).actionText);

        // fragments
        FragmentHistoryBinding history = FragmentHistoryBinding.bind(layout(R.layout.fragment_history));
        // Included layouts come back as nested bindings, so their own views are reached through
        // them.
        assertNotNull(history.notDataLayout.imageView14);
        assertNotNull(history.netErrorLayout.errorImage);
        assertNotNull(FragmentHistoryHomeBinding.bind(layout(R.layout.fragment_history_home)).contentFrame);
        FragmentModel6Binding model6 = FragmentModel6Binding.bind(layout(R.layout.fragment_model_6));
        // This layout's root view is the list itself, so the binding's root and recyclerView are
        // one object.
        assertSame(model6.getRoot(), model6.recyclerView);
        assertNotNull(FragmentPersonBinding.bind(layout(R.layout.fragment_person)).infoGroup);
        assertNotNull(FragmentPersonBlackipBinding.bind(layout(R.layout.fragment_person_blackip)).eighthValue);
        assertNotNull(FragmentTaskBinding.bind(layout(R.layout.fragment_task)).taskList);
        assertNotNull(FragmentWebviewBinding.bind(layout(R.layout.fragment_webview)).webContainer);

        // parts
        assertNotNull(LayoutInteractionVideoBuyBinding.inflate(inflater, parent, false).firstCheckBox);
        assertNotNull(LayoutLisenerGlobalBinding.inflate(inflater, parent, false).draweeImage);
        assertNotNull(LayoutNetErrorBinding.bind(layout(R.layout.layout_net_error)).messageText);
        assertNotNull(LayoutNotDataBinding.bind(layout(R.layout.layout_not_data)).imageView14);
        assertNotNull(LayoutPosterCommonBinding.inflate(inflater, parent, false).coverImage);
        assertNotNull(LayoutVideoBuyBinding.inflate(inflater, parent, false).buttonLayout);
        assertNotNull(LayoutVideoBuyStageBinding.inflate(inflater, parent, false).checkBox4);
        assertNotNull(Titlebar2LayoutBinding.bind(layout(R.layout.titlebar2_layout)).leftImage);

        // player buttons that the controllers bind show their word
        LayoutVideoLanLayoutBinding land = LayoutVideoLanLayoutBinding.bind(layout(R.layout.layout_video_lan_layout));
        LayoutInteractionVideoControllerBinding interaction = LayoutInteractionVideoControllerBinding.inflate(inflater, parent, false);
        // Each button must carry a drawable straight from the layout.
        for (ImageView button : new ImageView[]{land.fullBackButton, land.backIv, land.moreIv, land.collectButton, interaction.thumbnail, interaction.pauseIv}) {
            assertNotNull(button.getDrawable());
        }
    }
}
