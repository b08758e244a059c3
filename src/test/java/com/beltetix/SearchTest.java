/*
 * Opens the search page once and walks through its hot keys, a tapped key, a typed key and an
 * empty key. After each, it checks that the list holds the expected count and that every laid-out
 * row's name contains the key.
 */
package com.beltetix;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetix.page.activity.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search (job 5): hot keys, a tapped key, a typed key, an empty key.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private RecyclerView list;

    @Test
    public void search() throws Exception {
        AppHost.boot();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AppHost.run(3000);
        list = search.findViewById(R.id.a_search_list);
        EditText input = search.findViewById(R.id.block_search_action_bar_input);

        ViewGroup hot = search.findViewById(R.id.a_search_hot);
        // The hot area holds ten keys; the first one is tapped below.
        assertEquals(10, hot.getChildCount());
        TextView key = (TextView) hot.getChildAt(0);
        assertEquals("晴天", key.getText().toString());

        key.performClick();
        // Tapping a key fills the input with it and starts its search.
        assertEquals("晴天", input.getText().toString());
        assertRings("晴天", 7);

        input.setText("晚风");
        assertRings("晚风", 4);

        // an empty key sends nothing: the list stays as it was
        input.setText("");
        // With the input empty, the search button leaves the earlier results in place.
        search.findViewById(R.id.block_search_action_bar_search).performClick();
        assertRings("晚风", 4);
    }

    private void assertRings(String key, int count) throws Exception {
        AppHost.run(3000);
        assertEquals(count, list.getAdapter().getItemCount());
        // Only laid-out children are checked, which may be fewer than the adapter's count; the
        // last assertion makes sure at least one was.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_recommand_ring_name);
            assertTrue(name.getText().toString().contains(key));
        }
        assertTrue(list.getChildCount() > 0);
    }
}
