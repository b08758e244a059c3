/*
 * Exercises the main screen's recommend and category tabs, opening each SearchActivity that a tile
 * starts from the intent the main activity recorded. setUp boots the app and builds a main screen
 * with main(); other test classes also use main(), together with tab, tap and all. Lists are read
 * through item, which scrolls a position into view before asking for its holder. names collects
 * only the visible ring titles of a block, so the counts ignore rows that a reused block hid. The
 * stub server's advert switch is static, so the one test that turns it off restores it in finally.
 */
package com.beltetix;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetix.bean.RecommandInfo;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.activity.search.SearchActivity;
import com.beltetix.tools.RingEntity;
import com.beltetix.view.item.ItemAlbum;
import com.beltetix.view.item.ItemCatgory;
import com.beltetix.view.item.ItemRecommand;
import com.beltetix.view.item.ItemRecommandAlbum;
import com.beltetix.view.item.ItemRecommandRing;
import com.beltetix.view.widget.WgImageView;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import lib.frame.utils.UIHelper;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommend tab (job 3) and the category tab (job 4) of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendCategoryTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        main = main().get();
        AppHost.run(3000);
    }

    /** The main screen, with the screen size that StartActivity reads. */
    static ActivityController<MainActivity> main() {
        // get() creates the activity without running its lifecycle, so the screen size can be
        // recorded from it before setup runs create, start and resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        UIHelper.getScreenInfo(c.get());
        return c.setup();
    }

    static void tab(MainActivity main, int index) throws Exception {
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(index).performClick();
        AppHost.run(3000);
    }

    @Test
    public void recommendTab() throws Exception {
        RecyclerView list = main.findViewById(R.id.fm_recommand_list);
        String[] titles = {"热门推荐", "新歌速递", "精选专辑", "场景铃声"};
        // Tile counts for positions 1 to 4: the first block has no album tiles and each later one
        // has three more, while every block shows five rings.
        int[] tiles = {0, 3, 6, 9};
        for (int i = 1; i <= 4; i++) {
            View block = item(list, i);
            // Only the first block uses the plain title view; the album blocks share a different
            // id.
            TextView title = block.findViewById(i == 1 ? R.id.item_recommand_title : R.id.item_recommand_album_title);
            assertEquals(titles[i - 1], title.getText().toString());
            assertEquals(tiles[i - 1], all(block, ItemAlbum.class).size());
            assertEquals(5, names(block).size());
        }
        assertEquals("民谣", ((TextView) all(item(list, 2), ItemAlbum.class).get(0).getChildAt(1)).getText().toString());

        // the banner turns every three seconds
        ViewPager banner = (ViewPager) ((ViewGroup) item(list, 0)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        int page = banner.getCurrentItem();
        AppHost.run(3000);
        // One 3000 ms run moves the banner one page, wrapping modulo 3, so from page 2 it goes to
        // 0.
        assertEquals((page + 1) % 3, banner.getCurrentItem());
        // the first banner, a page, tapped just after it turns in, opens it to view
        while (banner.getCurrentItem() == 0) {
            AppHost.run(100);
        }
        while (banner.getCurrentItem() != 0) {
            AppHost.run(100);
        }
        AppHost.run(1000);
        // Earlier started activities are dropped so that the next one read is the banner's.
        shadowOf(main).clearNextStartedActivities();
        // The banner gets a touch down and up at its centre instead of performClick.
        tap(banner);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/pages/event.html"));
        // a pull to refresh shows the same banners, not them again
        ProfileTest.pull(main.findViewById(R.id.fm_recommand_body));
        // The count staying at 3 after the refresh shows the banners were replaced, not appended
        // to.
        assertEquals(3, banner.getAdapter().getCount());

        // a reused cover going to no picture and back to its own shows that picture again
        WgImageView cover = (WgImageView) all(item(list, 2), ItemAlbum.class).get(0).getChildAt(0);
        // The empty URL followed by the cover's own URL acts out a reused view; after 2000 ms the
        // loaded picture must still be a Glide drawable.
        cover.setImgUrl("");
        // start() returns the server's base address, and the image path is appended to it.
        cover.setImgUrl(stubserver.StubServer.start() + "/img/category/3.png");
        AppHost.run(2000);
        assertTrue(cover.getDrawable() instanceof GlideDrawable);

        // a block's refresh loads five other rings into it
        List<String> before = names(item(list, 2));
        item(list, 2).findViewById(R.id.item_recommand_album_refresh_btn).performClick();
        AppHost.run(3000);
        assertEquals(5, names(item(list, 2)).size());
        // The five names after the refresh must differ, as a list, from the names before it.
        assertNotEquals(before, names(item(list, 2)));

        // an album tile opens that category's ring list
        all(item(list, 2), ItemAlbum.class).get(0).performClick();
        SearchActivity search = open();
        assertEquals(6, ((RecyclerView) search.findViewById(R.id.a_search_list)).getAdapter().getItemCount());

        // the search bar opens search
        list.scrollToPosition(0);
        AppHost.run(500);
        main.findViewById(R.id.fm_recommand_search_bar).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a reused block given two rings, then four, shows the four
        ItemRecommand hot = (ItemRecommand) item(list, 1);
        // Two rings and then four on the same view: all four must show, so rows hidden for the
        // shorter block come back.
        hot.setRecommandInfo(block(2));
        hot.setRecommandInfo(block(4));
        assertEquals(4, names(hot).size());
        ItemRecommandAlbum album = (ItemRecommandAlbum) item(list, 2);
        album.setRecommandInfo(block(2));
        album.setRecommandInfo(block(4));
        assertEquals(4, names(album).size());
    }

    @Test
    public void recommendBannersWithoutAdverts() throws Exception {
        // with the advert service down, the home reply's banners show alone
        StubServer.setAdvertDown(true);
        // The main screen is built while the advert service is down; finally turns the service
        // back on for the other tests, even if building fails.
        try {
            main = main().get();
            AppHost.run(3000);
        } finally {
            StubServer.setAdvertDown(false);
        }
        ViewPager banner = (ViewPager) ((ViewGroup) item(main.findViewById(R.id.fm_recommand_list), 0)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
    }

    @Test
    public void categoryTab() throws Exception {
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.fm_catgory_list);
        assertEquals(3, list.getAdapter().getItemCount());
        List<ItemCatgory> cats = all(item(list, 0), ItemCatgory.class);
        assertEquals(4, cats.size());
        assertEquals("风格", ((TextView) item(list, 0).findViewById(R.id.item_catgory_block_title)).getText().toString());
        assertEquals("流行", ((TextView) cats.get(0).findViewById(R.id.item_catgory_name)).getText().toString());

        // a category opens its ring list, and scrolling to the end loads the next page
        cats.get(0).performClick();
        SearchActivity search = open();
        RecyclerView rings = search.findViewById(R.id.a_search_list);
        // The first page holds 20 rings; scrolling to the last one loads the next page, here 4
        // more for 24.
        assertEquals(20, rings.getAdapter().getItemCount());
        rings.smoothScrollToPosition(19);
        AppHost.run(3000);
        assertEquals(24, rings.getAdapter().getItemCount());
    }

    private SearchActivity open() throws Exception {
        // The search page is built from the intent the main screen started, so it receives
        // whatever the tap put into that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        AppHost.run(3000);
        return search;
    }

    /** A home block holding the first n rings of the app's own list. */
    private static RecommandInfo block(int n) {
        // Gson's fromJson reads leniently, so unquoted names and single quotes parse; the block
        // starts with an empty category list.
        RecommandInfo info = new Gson().fromJson("{name:'热门推荐',categoryList:[]}", RecommandInfo.class);
        // subList needs the app's ring list to hold at least n rings, or it throws.
        info.setSongList(RingEntity.getRingList(false).subList(0, n));
        return info;
    }

    /** A finger's tap in the middle of the view, as the screen delivers it. */
    static void tap(View view) {
        // Idling the main looper first runs pending layout, so the view's width and height are
        // set. Idling again afterwards runs the click that the touch posted.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        // The up comes 50 ms after the down at the same point, so the pair counts as a tap rather
        // than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(RecyclerView list, int position) throws Exception {
        // A holder exists only once its position is laid out, so the list scrolls and runs 300 ms
        // first; a position still off screen gives a null holder.
        list.scrollToPosition(position);
        AppHost.run(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(View block) {
        List<String> names = new ArrayList<>();
        for (ItemRecommandRing ring : all(block, ItemRecommandRing.class)) {
            // Rows that a block hides are left out, so a block of four counts four even in a view
            // that once held more.
            if (ring.getVisibility() == View.VISIBLE) {
                names.add(((TextView) ring.findViewById(R.id.item_recommand_ring_name)).getText().toString());
            }
        }
        return names;
    }

    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The search is depth-first and stops at a match, so views of the type nested inside a
        // match are not collected.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
