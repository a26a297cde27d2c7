package com.torrevex;

import com.torrevex.bean.FoodItem;
import com.torrevex.database.DatabaseHelper;
import com.torrevex.model.FoodModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

/** The paging and search rules that today, the meal lists and search rest on. */
@RunWith(RobolectricTestRunner.class)
public class FoodModelTest {
    private final FoodModel model = new FoodModel(RuntimeEnvironment.getApplication());

    /** A copy of the bundled foods that fails leaves no file to open later, and close() after it does nothing. */
    @Test
    public void failedFoodCopyLeavesNothingBehind() throws Exception {
        Host.prepare();
        new File(DatabaseHelper.DB_DIR).delete();
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.open();
        helper.close();
        assertFalse(new File(DatabaseHelper.DB_DIR, DatabaseHelper.DB_NAME).exists());
    }

    @Test
    public void loadPageWrapsToTheFirstPageAfterAShortOrEmptyPage() {
        // ids 1..40; 1..25 are breakfasts
        for (int i = 1; i <= 40; i++) save("f" + i, i <= 25 ? "早餐" : "午餐", "", "", "", "", 0L);
        // all foods, newest id first: a full last page is kept, the empty one after it wraps
        assertEquals(ids(21, 40), ids(model.loadPage("今日", false)));
        assertEquals(ids(1, 20), ids(model.loadPage("今日", false)));
        assertEquals(ids(21, 40), ids(model.loadPage("今日", false)));
        assertEquals(ids(1, 20), ids(model.loadPage("今日", false)));
        // by type, with its own position: the short second page (5) is dropped for the first
        assertEquals(ids(6, 25), ids(model.loadPage("早餐", true)));
        assertEquals(ids(6, 25), ids(model.loadPage("早餐", true)));
        assertEquals(ids(6, 25), ids(model.loadPage("早餐", true)));
    }

    @Test
    public void searchFindsTheWordInEachOfFiveColumnsNewestFirst() {
        String w = "芹菜";
        save("芹菜炒肉", "午餐", "x", "x", "x", "x", 3L);
        save("a", "午餐", "芹菜,100克", "x", "x", "x", 5L);
        save("b", "午餐", "x", "芹菜切段", "x", "x", 1L);
        save("c", "午餐", "x", "x", "芹菜焯水", "x", 4L);
        save("d", "晚餐", "x", "x", "x", "芹菜热量低", 2L);
        save("e", "芹菜", "x", "x", "x", "x", 9L); // type is not searched
        save("f", "晚餐", "芹", "菜", "x", "x", 8L);
        List<String> found = new ArrayList<>();
        for (FoodItem f : model.searchFoods(w)) found.add(f.getTitle());
        assertEquals(Arrays.asList("a", "c", "芹菜炒肉", "d", "b"), found);
        assertTrue(model.searchFoods("西瓜").isEmpty());
    }

    private static void save(String title, String type, String foods, String step, String tips,
                             String knowledge, long time) {
        FoodItem f = new FoodItem();
        f.setTitle(title);
        f.setType(type);
        f.setFoods(foods);
        f.setStep(step);
        f.setTips(tips);
        f.setKnowledge(knowledge);
        f.setIslike("false");
        f.setIslook("false");
        f.setUpdatetime(time);
        f.save();
    }

    private static Set<Long> ids(long from, long to) {
        Set<Long> ids = new HashSet<>();
        for (long i = from; i <= to; i++) ids.add(i);
        return ids;
    }

    private static Set<Long> ids(List<FoodItem> foods) {
        Set<Long> ids = new HashSet<>();
        for (FoodItem f : foods) ids.add(f.id);
        assertEquals(foods.size(), ids.size());
        return ids;
    }
}
