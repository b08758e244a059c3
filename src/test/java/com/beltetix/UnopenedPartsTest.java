/*
 * Exercises fragments, an adapter and a call helper directly, without reaching them through the
 * app's navigation. setUp builds a MainActivity to host fragments and to launch activities, then
 * clears the started queue so each test reads only its own starts. show places a fragment in the
 * main body and runs the clock so its requests land; the MV and song tests then read rows through
 * RecommendCategoryTest.all.
 */
package com.beltetix;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.beltetix.adapter.AdapterSong;
import com.beltetix.bean.MvInfo;
import com.beltetix.bean.RecommandInfo;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.activity.mv.MvPlayerActivity;
import com.beltetix.page.fragment.main.MvFm;
import com.beltetix.page.fragment.main.SongFm;
import com.beltetix.player.app.MovieActivity;
import com.beltetix.scheme.CallSchemeAcceptAPI19;
import com.beltetix.view.item.ItemAlbumSong;
import com.beltetix.view.item.ItemMv;
import com.google.gson.Gson;

import lib.frame.view.recyclerView.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Parts that no screen opens, each used as a caller would use it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnopenedPartsTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = AppHost.boot();
        // One second lets the main screen's own requests finish; the activities it started
        // meanwhile are dropped next.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1000);
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void mvListPlaysAndReportsPlay() throws Exception {
        View page = show(new MvFm());
        RecyclerView list = page.findViewById(R.id.fm_mv_list);
        assertEquals(10, list.getAdapter().getItemCount());
        List<ItemMv> items = RecommendCategoryTest.all(page, ItemMv.class);
        TextView count = items.get(0).findViewById(R.id.item_mv_count);
        // The play count is read as a number after stripping the text that follows it.
        int before = Integer.parseInt(count.getText().toString().replace("次播放", ""));

        items.get(0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        // Tapping a row starts MovieActivity, which begins playing the first MV's video at once.
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) movie.findViewById(R.id.a_movie_video));
        assertTrue(video.getVideoURIString().endsWith("/video/mv/1.mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Scrolling to the last row loads the next page, here 2 more rows for 12.
        list.smoothScrollToPosition(9);
        AppHost.run(3000);
        assertEquals(12, list.getAdapter().getItemCount());

        // A player page for the MV with id 501 is opened as a caller would; its 2000 ms let it
        // report the play, so a new list shows the first row's count one higher.
        main.goToActivity(MvPlayerActivity.class, null, new Gson().fromJson("{\"id\":\"501\"}", MvInfo.class));
        Robolectric.buildActivity(MvPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AppHost.run(2000);
        count = RecommendCategoryTest.all(show(new MvFm()), ItemMv.class).get(0).findViewById(R.id.item_mv_count);
        assertEquals((before + 1) + "次播放", count.getText().toString());
    }

    @Test
    public void songListShowsHomeBlockCategories() throws Exception {
        View page = show(new SongFm());
        List<ItemAlbumSong> albums = RecommendCategoryTest.all(page, ItemAlbumSong.class);
        // the categories of the home reply's blocks 2 (1 to 6) and 3 (4 to 12), in one list
        assertEquals("流行", name(albums.get(0)));
        // Index 3 is category 4 of block 2 and index 6 is category 4 of block 3, so a category in
        // both blocks appears twice.
        assertEquals(name(albums.get(3)), name(albums.get(6)));
        // Six rows from block 2 and nine from block 3 give names at indexes 0 to 14; the row at 15
        // has an empty name.
        assertTrue(name(albums.get(14)).length() > 0 && name(albums.get(15)).isEmpty());
        // the same list given again keeps its row, and the caller's list keeps its block
        AdapterSong adapter = (AdapterSong) ((RecyclerView) page.findViewById(R.id.fm_song_list)).getAdapter();
        RecommandInfo block = new Gson().fromJson("{categoryList:[]}", RecommandInfo.class);
        List<RecommandInfo> blocks = new ArrayList<>(Collections.singletonList(block));
        // Passing the same list twice must neither grow it nor double the rows: one block, one
        // row.
        adapter.setList(blocks, block);
        adapter.setList(blocks, block);
        assertEquals(1, blocks.size());
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void callSchemeSendsHeadsetKey() throws Exception {
        // acceptCall answers by sending a headset-hook key, down then up, through AudioManager.
        new CallSchemeAcceptAPI19().acceptCall(app);
        List<KeyEvent> keys = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, keys.get(1).getKeyCode());
    }

    /**
     * Shows the fragment in the main screen's body, as a tab would be, and lets its replies land.
     */
    private View show(android.app.Fragment fm) throws Exception {
        main.goToFm(R.id.a_main_body, fm, false);
        AppHost.run(3000);
        return fm.getView();
    }

    private static String name(View album) {
        // The album's name is its first TextView in the order RecommendCategoryTest.all returns
        // them.
        return RecommendCategoryTest.all(album, TextView.class).get(0).getText().toString();
    }
}
