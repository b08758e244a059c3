/*
 * Checks one ring row from the search list: playing, pausing, setting it as a system ring,
 * collecting it, and the member-only phone ring path. Each step searches a key that must return
 * exactly one ring, so row and click always act on adapter position 0 of the current search page.
 * setUp registers the ring's stream URL and its downloaded file with the media player shadow, so
 * the music player can prepare either one. Every click then runs the app for 2000 ms so the
 * player, the download and the requests finish before the checks.
 */
package com.beltetix;

import android.app.Application;
import android.app.Dialog;
import android.media.RingtoneManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.beltetix.music.LogicMusicPlayer;
import com.beltetix.page.activity.login.LoginActivity;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.activity.search.SearchActivity;
import com.beltetix.page.activity.setting.MyRingCollectionActivity;
import com.beltetix.page.fragment.main.VipTipsDialogFragment;
import com.beltetix.view.item.ItemRingSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import lib.frame.base.IdConfigBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ring row (job 6), here in the search list.
 */
@RunWith(RobolectricTestRunner.class)
public class RingRowTest {
    private Application app;
    private SearchActivity search;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        app = AppHost.boot();
        String url = stubserver.StubServer.start() + "/upload/content/ring/1039.mp3";
        // Both the server address of ring 1039 and its path in the music folder get a 60000 ms
        // length and no preparation delay, so playback from either source starts at once.
        for (String source : new String[]{url, IdConfigBase.MUSIC_FILE + "ring_1039.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @Test
    public void ringRow() throws Exception {
        LoginTest.login("13800138061");
        open("晴天回响");
        // The same player instance is read after each tap, so it shows the state that each click
        // leaves.
        LogicMusicPlayer.NlMediaPlayer player = LogicMusicPlayer.getInstance(app).getNlMediaPlayer();

        // a tap plays the ring and shows it playing, a second tap stops it
        click(R.id.item_recommand_ring_main);
        assertTrue(player.isPlaying());
        assertIcon(R.mipmap.home_play_red);
        // the same key again loads the list anew: the ring still shows playing, and a tap stops it
        ((EditText) search.findViewById(R.id.block_search_action_bar_input)).setText("晴天回响");
        AppHost.run(2000);
        assertIcon(R.mipmap.home_play_red);
        click(R.id.item_recommand_ring_main);
        assertFalse(player.isPlaying());
        // Once playback stops, the row's number view is shown again.
        assertTrue(row(R.id.item_recommand_ring_num).isShown());

        // the play icon pauses and resumes
        click(R.id.item_recommand_ring_main);
        click(R.id.item_recommand_ring_play_icon);
        assertFalse(player.isPlaying());
        assertIcon(R.mipmap.home_stop_red);
        click(R.id.item_recommand_ring_play_icon);
        assertTrue(player.isPlaying());

        // "set ring" downloads the file with its progress, then offers phone, alarm or SMS
        row(R.id.item_recommand_ring_set_ring).performClick();
        // The progress bar shows as soon as the download starts, before any run.
        assertTrue(row(R.id.item_recommand_ring_persent_bar).isShown());
        AppHost.run(2000);
        assertEquals("100%", ((TextView) row(R.id.item_recommand_ring_persent)).getText().toString());
        int[] options = {R.id.dlg_ring_option_set_phone_ring, R.id.dlg_ring_option_set_alarm_ring, R.id.dlg_ring_option_set_msg_ring};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
        for (int i = 0; i < 3; i++) {
            // The first dialog comes from the download finishing; each later one needs the set
            // ring button pressed again.
            if (i > 0) {
                click(R.id.item_recommand_ring_set_ring);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(options[i]).performClick();
            // Each option sets the system default for its own type: ringtone for the phone, alarm,
            // and notification for SMS.
            assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, types[i]));
        }
        // the me tab shows the ring's name
        ActivityController<MainActivity> c = RecommendCategoryTest.main();
        RecommendCategoryTest.tab(c.get(), 3);
        for (int id : new int[]{R.id.fm_personal_calling_ring, R.id.fm_personal_alarm_ring, R.id.fm_personal_msg_ring}) {
            assertEquals("晴天回响", ((ItemRingSetting) c.get().findViewById(id)).getvDetail().getText().toString());
        }
        c.pause().stop().destroy();

        // collect: the label and my collection; uncollect reverses both
        click(R.id.item_recommand_ring_collection);
        assertEquals("取消收藏", ((TextView) row(R.id.item_recommand_ring_collection)).getText().toString());
        // collection counts on a fresh collection page each time, so the number reflects what was
        // stored.
        assertEquals(1, collection());
        click(R.id.item_recommand_ring_collection);
        assertEquals("收藏", ((TextView) row(R.id.item_recommand_ring_collection)).getText().toString());
        assertEquals(0, collection());
    }

    @Test
    public void setCrbt() throws Exception {
        // nobody logged in: the login page opens
        open("晴天回响");
        // With nobody logged in, the phone ring button starts the login page.
        click(R.id.item_recommand_ring_set_phone_ring);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a logged-in user who is not a member: the membership tips
        LoginTest.login("13800138062");
        open("晴天回响");
        click(R.id.item_recommand_ring_set_phone_ring);
        // The tips show as a dialog fragment, tagged with its class name, in the search page's
        // fragment manager.
        assertNotNull(search.getFragmentManager().findFragmentByTag(VipTipsDialogFragment.class.getName()));
    }

    private void open(String key) throws Exception {
        // Each call builds a new search page, so a second open starts clean.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AppHost.run(1000);
        ((EditText) search.findViewById(R.id.block_search_action_bar_input)).setText(key);
        AppHost.run(2000);
        list = search.findViewById(R.id.a_search_list);
        // Exactly one result is required, so position 0 is the searched ring.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private int collection() throws Exception {
        ActivityController<MyRingCollectionActivity> c = Robolectric.buildActivity(MyRingCollectionActivity.class).setup();
        AppHost.run(1000);
        int count = ((RecyclerView) c.get().findViewById(R.id.a_my_ring_collection_list)).getAdapter().getItemCount();
        // The collection page is torn down right after counting.
        c.pause().stop().destroy();
        return count;
    }

    private View row(int id) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private void click(int id) throws Exception {
        row(id).performClick();
        AppHost.run(2000);
    }

    private void assertIcon(int res) {
        ImageButton icon = (ImageButton) row(R.id.item_recommand_ring_play_icon);
        assertTrue(icon.isShown());
        // The shadow records which resource the drawable was made from, so the icon can be
        // compared by id.
        assertEquals(res, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
