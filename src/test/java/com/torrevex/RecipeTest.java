/*
 * Runs the recipe features against the real bundled food data. Each test starts home through
 * home(), which prepares a fresh data directory and idles so the first-launch import has filled
 * the food table. FoodModel both sets up state (likes, views, edits) and checks what the screens
 * wrote back. The today deck is driven by its like and skip buttons, with frames() drawing it so a
 * flung card settles. List and details screens are opened by building the activity from the
 * recorded started intent. Online values go through config(), and noConfig clears that property
 * after each test.
 */
package com.torrevex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrevex.activity_fooddetails.FoodDetailsActivity;
import com.torrevex.activity_foodlist.FoodListActivity;
import com.torrevex.activity_home.HomeActivity;
import com.torrevex.bean.FoodItem;
import com.torrevex.model.FoodModel;
import com.torrevex.widget.slidecard.CardSlidePanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Recipes from the app's start: import, today, meals, liked and viewed lists, details. */
@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    @After
    public void noConfig() {
        // Clears the property that config() set, so the next test reads no temp file.
        System.clearProperty("online.config");
    }

    @Test
    public void firstLaunchImportsEveryBundledRowOnce() throws Exception {
        HomeActivity h = home();
        File raw = File.createTempFile("raw", ".db");
        // The raw resource is copied to a temp file because SQLiteDatabase opens a path, not a
        // stream.
        try (InputStream in = h.getResources().openRawResource(R.raw.allfoods)) {
            Files.copy(in, raw.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        List<String> bundled = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(raw.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // rowid order is the bundled table's insert order. The app's list must equal it exactly,
        // with the same titles in the same order, so the import neither skips, repeats nor
        // reorders a row.
        try (Cursor c = db.rawQuery("SELECT title FROM allfoods ORDER BY rowid", null)) {
            while (c.moveToNext()) bundled.add(c.getString(0));
        }
        db.close();
        // More than one page of rows keeps the comparison from passing on an empty or tiny table.
        assertTrue(bundled.size() > 20);
        assertEquals(bundled, titles(new FoodModel(h).getAllFoods()));
        home(); // a later launch imports nothing more
        assertEquals(bundled, titles(new FoodModel(h).getAllFoods()));
    }

    @Test
    public void todayDeckLikesPagesThroughFoodsAndOpensDetails() throws Exception {
        HomeActivity h = home();
        FoodModel m = new FoodModel(h);
        ViewGroup hearts = h.findViewById(R.id.flowLikeView);
        List<String> seen = new ArrayList<>();
        seen.add(top(h));
        // The right button likes the top card and adds one heart at once; the liked list is
        // checked only after frames() has let the card settle.
        h.findViewById(R.id.card_right_btn).performClick();
        assertEquals(1, hearts.getChildCount());
        frames(h);
        assertEquals(Arrays.asList(seen.get(0)), titles(m.getLikedFoods()));
        // pages of 20 load near the end of the deck; after the last full page it starts again
        int full = m.getAllFoods().size() / 20 * 20;
        // Collects full + 1 top titles, skipping one card after each read.
        while (seen.size() <= full) {
            seen.add(top(h));
            swipe(h, R.id.card_left_btn);
        }
        // The first full cards must all be different, so no card repeats before the wrap.
        assertEquals(full, new HashSet<>(seen.subList(0, full)).size());
        // Card number full is the first one after the wrap, so it must be one of the first page's
        // titles.
        assertTrue(seen.subList(0, 20).contains(seen.get(full)));
        // Skipping does not like a card, so the first like is still the only one.
        assertEquals(1, m.getLikedFoods().size());
        String shown = top(h);
        // CardItemLayout is the tappable body of a card; tapping the top card opens details with
        // that food's id.
        topCard(h).findViewById(R.id.CardItemLayout).performClick();
        Intent details = shadowOf(h).getNextStartedActivity();
        assertEquals(FoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(shown, m.findById(details.getLongExtra("foodId", -1)).getTitle());

        // a tap on the card below reports nothing, and new data starts the deck at item 0 again
        CardSlidePanel panel = h.findViewById(R.id.image_slide_panel);
        List<Integer> taps = new ArrayList<>();
        panel.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {
            public void onCardSwiped(int index, int orientation) {}
            public void onIndexChanged(int index) {}
            public void onItemClick(View cardView, int index) { taps.add(index); }
        });
        // getChildCount() - 2 is the card lying just beneath the top one.
        panel.getChildAt(panel.getChildCount() - 2).findViewById(R.id.CardItemLayout).performClick();
        assertTrue(taps.isEmpty());
        // setData rebuilds the deck, so the next tap on the top card reports index 0.
        panel.setData(m.getAllFoods());
        topCard(h).findViewById(R.id.CardItemLayout).performClick();
        assertEquals(Arrays.asList(0), taps);
        // at an offset in its parent the cards still start at the panel's own origin
        panel.layout(30, 50, 30 + panel.getWidth(), 50 + panel.getHeight());
        assertEquals(0, topCard(h).getLeft());
        assertEquals(0, topCard(h).getTop());
    }

    @Test
    public void todayPromptFollowsOnlineValue() throws Exception {
        // Field six is true, so today shows a promotion; field seven is the package to open, field
        // nine the message and field ten the period in hours.
        config("true;7;false;新版本;修复问题;true;com.other;新应用;快来试试;24");
        HomeActivity h = home();
        // With the 1500 ms already idled in home(), no dialog exists 4900 ms after setup; the next
        // 200 ms bring the promotion.
        Host.idle(3400);
        assertNull(ShadowDialog.getLatestDialog());
        Host.idle(200);
        AlertDialog promo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(has(promo.getWindow().getDecorView(), "快来试试"));
        promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        // The positive button opens a view intent that ends with the promoted package name.
        assertTrue(shadowOf(h).getNextStartedActivity().getDataString().endsWith("pkgname=com.other"));
        // within the promotion's 24 hours it stays hidden
        home();
        Host.idle(5000);
        // The same dialog as before is still the latest, so no new dialog was created in these
        // 5000 ms.
        assertSame(promo, ShadowDialog.getLatestDialog());
        // Version 7 with field three true and no promotion brings an update dialog on today; field
        // five is its message.
        config("true;7;true;新版本;修复问题;false;x;x;x;24");
        home();
        Host.idle(5000);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(has(update.getWindow().getDecorView(), "修复问题"));
        assertTrue(has(update.getWindow().getDecorView(), "更新升级"));
        // Code 6 is not above this build's, so no new dialog appears.
        config("true;6;true;旧版本;无;false;x;x;x;24");
        home();
        Host.idle(5000);
        assertSame(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mealsOpenPagedListsOfTheirType() throws Exception {
        HomeActivity h = home();
        List<FoodItem> all = new FoodModel(h).getAllFoods();
        h.findViewById(R.id.tab_two).performClick();
        Host.idle(100);
        // rows and types are paired by index: the first row opens lunches, then dinners, then
        // breakfasts.
        int[] rows = {R.id.LunchLayout, R.id.DinnerLayout, R.id.BreakfastLayout};
        String[] types = {"午餐", "晚餐", "早餐"};
        FoodListActivity list = null;
        RecyclerView rv = null;
        for (int t = 0; t < 3; t++) {
            h.findViewById(rows[t]).performClick();
            list = open(h, FoodListActivity.class);
            rv = list.findViewById(R.id.recyclerView);
            assertEquals(21, rv.getAdapter().getItemCount()); // 20 and the footer
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView title = rv.getChildAt(i).findViewById(R.id.tvMenuTitle);
                // Only laid-out rows with a title view are checked; the footer row has none.
                if (title != null) assertEquals(types[t], typeOf(all, title.getText().toString()));
            }
        }
        // load-more from the footer appends the next page
        rv.scrollToPosition(20);
        Host.idle(100);
        rv.findViewHolderForAdapterPosition(20).itemView.performClick();
        Host.idle(300);
        // One more full page of 20 plus the footer.
        assertEquals(41, rv.getAdapter().getItemCount());
        // back to top
        rv.scrollToPosition(40);
        Host.idle(100);
        // The footer's view is kept for the click made later during the refresh.
        View footer = rv.findViewHolderForAdapterPosition(40).itemView;
        // Position 0 has scrolled out and is unbound, so the check after the button press can show
        // the list is back at the top.
        assertNull(rv.findViewHolderForAdapterPosition(0));
        list.findViewById(R.id.foodListFAButton).performClick();
        Host.idle(100);
        assertNotNull(rv.findViewHolderForAdapterPosition(0));
        // pull to refresh: the spinner shows, and once it settles the list is one page again
        SwipeRefreshLayout pull = list.findViewById(R.id.refreshLayout);
        // A down at y 100, moves to 120 and 600, and an up make a 500-pixel pull from the top.
        long t0 = SystemClock.uptimeMillis();
        int[] ys = {100, 120, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t0, t0, actions[i], 100, ys[i], 0));
        }
        assertTrue(pull.isRefreshing());
        // the spinner's settle animation ends in a real frame only, so its end is played here
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        footer.performClick(); // no load-more while the pull refreshes
        Host.idle(300);
        assertFalse(pull.isRefreshing());
        // The refresh reloads only the first page: 20 rows and the footer.
        assertEquals(21, rv.getAdapter().getItemCount());
    }

    @Test
    public void likedAndViewedListsNewestFirstAndDeleteAll() throws Exception {
        HomeActivity h = home();
        FoodModel m = new FoodModel(h);
        List<FoodItem> all = m.getAllFoods();
        for (int i = 0; i < 4; i++) {
            // Foods 0 and 1 are liked and foods 2 and 3 viewed, each one stamped later than the
            // one before.
            if (i < 2) m.setLike(all.get(i), "true");
            else m.setLook(all.get(i), "true");
            Thread.sleep(5); // updatetime is the wall clock's
        }
        h.findViewById(R.id.tab_three).performClick();
        Host.idle(100);
        h.findViewById(R.id.MyInfoLayout3).performClick();
        // The lists are newest first, so the viewed list shows food 3 then 2, and the liked list
        // food 1 then 0.
        assertEquals(titles(Arrays.asList(all.get(3), all.get(2))), rows(open(h, FoodListActivity.class)));
        h.findViewById(R.id.MyInfoLayout2).performClick();
        FoodListActivity liked = open(h, FoodListActivity.class);
        assertEquals(titles(Arrays.asList(all.get(1), all.get(0))), rows(liked));
        // Delete-all first asks for confirmation; the likes are cleared only through the dialog's
        // positive button.
        shadowOf(liked).clickMenuItem(R.id.action_delall);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(has(confirm.getWindow().getDecorView(), "是否删除所有喜欢的数据？"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        assertEquals(0, ((RecyclerView) liked.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(m.getLikedFoods().isEmpty());
        // Deleting the likes leaves the viewed flags as they were.
        assertEquals(2, m.getLookedFoods().size());
    }

    @Test
    public void detailsShowTheFoodMarkViewedOnceAndToggleLike() throws Exception {
        HomeActivity h = home();
        FoodModel m = new FoodModel(h);
        // 芥蓝炒牛肉（低脂版）: step and knowledge, tips "null", two ingredients
        String name = "芥蓝炒牛肉（低脂版）";
        // Up to 20 skips look for the named card; if it is not found, the title check below fails.
        for (int i = 0; i < 20 && !name.equals(top(h)); i++) swipe(h, R.id.card_left_btn);
        topCard(h).findViewById(R.id.CardItemLayout).performClick();
        Intent intent = shadowOf(h).getNextStartedActivity();
        FoodDetailsActivity d = Robolectric.buildActivity(FoodDetailsActivity.class, intent).setup().get();
        FoodItem food = m.findById(intent.getLongExtra("foodId", -1));
        assertEquals(name, text(d, R.id.TitleTextView));
        assertEquals(food.getCalorie() + "千卡", text(d, R.id.DetailsCalorieTextView));
        ViewGroup ingredients = d.findViewById(R.id.DetailFoodsLayout);
        assertEquals(2, ingredients.getChildCount());
        // Ingredients are stored as name,weight pairs, so two pairs give two rows; row 1 holds the
        // second pair.
        assertEquals("牛肉", ((TextView) ingredients.getChildAt(1).findViewById(R.id.FoodNameTextView)).getText());
        assertEquals("80克", ((TextView) ingredients.getChildAt(1).findViewById(R.id.FoodWeightTextView)).getText());
        assertEquals(View.VISIBLE, d.findViewById(R.id.DetailsStepLayout).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.DetailsTipsLayout).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.DetailsKnowledgeLayout).getVisibility());
        ImageView picture = d.findViewById(R.id.backdrop);
        // The picture loads on another thread, so the main looper runs until it arrives, for at
        // most ten seconds.
        Host.until(() -> picture.getDrawable() != null);
        // Opening details marks the food viewed and stamps its updatetime.
        assertEquals("true", food.getIslook());
        long viewedAt = food.getUpdatetime();
        Thread.sleep(5);
        Robolectric.buildActivity(FoodDetailsActivity.class, intent).setup();
        // A second open 5 ms later keeps the same updatetime, so a food that is already viewed is
        // not stamped again.
        assertEquals(viewedAt, (long) m.findById(food.id).getUpdatetime());
        ImageView like = d.findViewById(R.id.DetailsLikeImageView);
        like.performClick();
        // 500 ms covers the added-to-favourites message; by then the icon shows the liked drawable
        // and the flag is saved.
        Host.idle(500);
        assertTrue(has(d.getWindow().getDecorView(), "已加入收藏"));
        assertEquals(R.drawable.icon_like, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals("true", m.findById(food.id).getIslike());
        like.performClick();
        Host.idle(1000);
        assertTrue(has(d.getWindow().getDecorView(), "已取消收藏"));
        assertEquals("false", m.findById(food.id).getIslike());
        // a last name without a weight gives no row of its own
        food = m.findById(food.id);
        food.setFoods("鸡蛋,1个,牛奶");
        food.save();
        // A new details activity reads the edited row from the database and builds its ingredient
        // rows from it.
        d = Robolectric.buildActivity(FoodDetailsActivity.class, intent).setup().get();
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.DetailFoodsLayout)).getChildCount());
    }

    /**
     * Every call starts with Host.prepare, so data files from an earlier launch are removed before
     * the activity is built.
     */
    private static HomeActivity home() throws Exception {
        Host.prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        Host.idle(1500);
        return h;
    }

    /**
     * Writes one update= line to a new temp file and points online.config at it, for the next
     * home() to read.
     */
    private static void config(String update) throws Exception {
        File f = File.createTempFile("online", ".properties");
        Files.write(f.toPath(), ("update=" + update + "\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("online.config", f.getPath());
    }

    /**
     * Takes the next started intent, checks its target class and builds that activity; each call
     * uses up one started intent.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, i).setup().get();
        Host.idle(100);
        return a;
    }

    /** Draws the deck for a while, as the display does, so that a flung card settles. */
    private static void frames(HomeActivity h) {
        View deck = (View) h.findViewById(R.id.image_slide_panel).getParent();
        Canvas c = new Canvas(Bitmap.createBitmap(deck.getWidth(), deck.getHeight(), Bitmap.Config.ARGB_8888));
        // Thirteen draws 50 ms apart cover 650 ms of animation.
        for (int i = 0; i < 13; i++) {
            Host.idle(50);
            deck.draw(c);
        }
    }

    private static void swipe(HomeActivity h, int button) {
        h.findViewById(button).performClick();
        frames(h);
    }

    /**
     * The last child is drawn on top, so it is the card the user sees.
     */
    private static View topCard(HomeActivity h) {
        ViewGroup panel = h.findViewById(R.id.image_slide_panel);
        return panel.getChildAt(panel.getChildCount() - 1);
    }

    private static String top(HomeActivity h) {
        return ((TextView) topCard(h).findViewById(R.id.card_user_name)).getText().toString();
    }

    private static List<String> rows(FoodListActivity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Every row except the last, which is the footer, is read; each row must be laid out, so
        // the list has to fit on screen.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 1; i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.MyLoveFoodNameTextView)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the type of the first food with this title, or null if no food has it.
     */
    private static String typeOf(List<FoodItem> all, String title) {
        for (FoodItem f : all) if (f.getTitle().equals(title)) return f.getType();
        return null;
    }

    private static List<String> titles(List<FoodItem> foods) {
        List<String> out = new ArrayList<>();
        for (FoodItem f : foods) out.add(f.getTitle());
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth-first for a TextView whose whole text equals the string; a
     * partial match does not count.
     */
    static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
