/*
 * Drives one search session from the home toolbar. Host.prepare sets up a fresh data directory,
 * home is launched, and the intent its search button starts is used to build the search activity.
 * The test then works the hot-key list, a typed search sent with Enter, a search with no match,
 * the clear button and cancel, all against the same views. Expected result counts are not fixed
 * numbers: they come from the full food list read through FoodModel and the test's own matches
 * rule, plus one footer row in each adapter count.
 */
package com.torrevex;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrevex.activity_fooddetails.FoodDetailsActivity;
import com.torrevex.activity_home.HomeActivity;
import com.torrevex.activity_search.SearchActivity;
import com.torrevex.bean.FoodItem;
import com.torrevex.model.FoodModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Food search, opened from the home toolbar. */
@RunWith(RobolectricTestRunner.class)
public class FoodSearchTest {

    @Test
    public void hotKeysEnterResultsNoResultClearAndCancel() throws Exception {
        // Must run before the activity is built: it empties the data directory and routes the
        // app's io scheduler to the single thread that Host.idle drains.
        Host.prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // Gives the launch's background work time to finish, so getAllFoods below reads the
        // complete food list.
        Host.idle(1500);
        List<FoodItem> all = new FoodModel(h).getAllFoods();
        h.findViewById(R.id.toolbar_search).performClick();
        Intent open = shadowOf(h).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records started intents, so the search activity is built here from the
        // recorded one.
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        Host.idle(100);
        RecyclerView keys = s.findViewById(R.id.search_keylist_recyclerview);
        RecyclerView results = s.findViewById(R.id.search_recyclerview);
        EditText input = s.findViewById(R.id.search_inputvalue);
        View keyList = s.findViewById(R.id.search_keylist_layout);
        List<String> hot = new ArrayList<>();
        // findViewHolderForAdapterPosition only returns rows already laid out, so all six keys
        // must be bound after setup and the idle above.
        for (int i = 0; i < 6; i++) hot.add(text(keys, i, R.id.search_key_value));
        assertEquals(Arrays.asList("土豆", "芥蓝", "西兰花", "燕麦", "鸡蛋", "茼蒿"), hot);

        // a hot key searches at once
        keys.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.idle(100);
        assertEquals("芥蓝", input.getText().toString());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, keyList.getVisibility());
        // With 3 matching foods the adapter count is 4, because the results list adds a footer row
        // after the matches.
        assertEquals(matches(all, "芥蓝") + 1, results.getAdapter().getItemCount()); // and the footer

        // Enter searches what was typed; a result opens its details
        input.setText("燕麦");
        enter(input);
        assertEquals(matches(all, "燕麦") + 1, results.getAdapter().getItemCount());
        // The first row's title is kept so the details intent's foodId can be checked to point at
        // that same food.
        String first = text(results, 0, R.id.item_search_name);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(s).getNextStartedActivity();
        assertEquals(FoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first, new FoodModel(h).findById(details.getLongExtra("foodId", -1)).getTitle());

        // nothing found: a toast, and the hot keys again
        input.setText("榴莲");
        enter(input);
        // After a search with no match, the results are hidden and the hot-key list is shown
        // again, ready for the next pick.
        assertEquals(" 没有找到您要的菜谱", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, keyList.getVisibility());

        View clear = s.findViewById(R.id.search_edit_clean);
        // The clear button is visible because the field still holds the unmatched word; clearing
        // empties the text and hides the button again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        s.findViewById(R.id.seach_cannel).performClick();
        assertTrue(s.isFinishing());
    }

    /**
     * Sends a full Enter press, down then up, to the field, then idles so the background query and
     * the list update finish before the caller asserts.
     */
    private static void enter(EditText input) {
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Host.idle(100);
    }

    /**
     * Counts foods whose title, ingredients, steps, tips or knowledge contain the word; type is
     * not included, as FoodModelTest expects of the search. Joining with "|" stops a word from
     * matching across two columns: ingredients "芹" and step "菜" join to "芹|菜", which does not
     * contain "芹菜".
     */
    private static int matches(List<FoodItem> all, String word) {
        int n = 0;
        for (FoodItem f : all) {
            String text = String.join("|", f.getTitle(), f.getFoods(), f.getStep(), f.getTips(), f.getKnowledge());
            if (text.contains(word)) n++;
        }
        return n;
    }

    /**
     * Reads one TextView from the row at a position; that row must already be laid out, or
     * findViewHolderForAdapterPosition returns null and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
