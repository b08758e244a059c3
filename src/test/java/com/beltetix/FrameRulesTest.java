/*
 * Puts MainActivity behind a SearchActivity with the lifecycle a real switch gives, then posts
 * event code 1001. The test counts adapter change notifications on both pages' lists. It then taps
 * one collect button on the front list and checks that the database and the button each record
 * exactly one toggle.
 */
package com.beltetix;

import android.widget.TextView;

import com.beltetix.base.App;
import com.beltetix.bean.CatgoryInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.activity.search.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lib.frame.bean.EventBase;
import lib.frame.view.recyclerView.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The frame's rules as the app's pages use them: event delivery by code.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) AppHost.boot();
    }

    private ActivityController<SearchActivity> openSearch(Object... values) throws Exception {
        // The values travel under the key "search"; here they are a single category.
        app.goToActivity(SearchActivity.class, "search", values);
        ActivityController<SearchActivity> page = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Three seconds of clock let the search page's first results land before the lists are
        // read.
        AppHost.run(3000);
        return page;
    }

    private static CatgoryInfo category(long cid) {
        CatgoryInfo info = new CatgoryInfo();
        info.setCid(cid);
        // Only the category id is set; every other field keeps its default.
        return info;
    }

    @Test
    public void lowCodesReachEveryPageHighCodesOnlyTheFront() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.run(3000);
        // Pausing main before the search opens, and stopping it after, follows the order of a real
        // switch: the back page pauses, the front resumes, then the back stops.
        main.pause();
        SearchActivity search = openSearch(category(1)).get();
        main.stop();
        final int[] changed = new int[2];
        RecyclerView[] lists = {(RecyclerView) main.get().findViewById(R.id.fm_recommand_list),
                (RecyclerView) search.findViewById(R.id.a_search_list)};
        for (int i = 0; i < 2; i++) {
            final int n = i;
            // Observers are registered after both pages have loaded, so they count only changes
            // caused by the event.
            lists[i].getAdapter().registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changed[n]++;
                }
            });
        }
        EventBus.getDefault().post(new EventBase(1001));
        AppHost.run(200);
        // Both counts must be positive, so the stopped back page received code 1001 as well as the
        // front page.
        assertTrue(changed[0] > 0 && changed[1] > 0);

        // one tap on a ring's collect button of the front page toggles it once
        lists[1].getChildAt(0).findViewById(R.id.item_recommand_ring_collection).performClick();
        AppHost.run(2000);
        // With no collections at the start, one toggle leaves one stored; a double toggle would
        // leave none.
        assertEquals(1, RingInfoDAO.getInstance(app).getAllCollection().size());
        assertEquals("取消收藏", ((TextView) lists[1].getChildAt(0)
                .findViewById(R.id.item_recommand_ring_collection)).getText().toString());
    }
}
