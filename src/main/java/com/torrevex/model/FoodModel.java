/*
 * Reads and updates FoodItem rows: look and like flags stamped with updatetime, text search, lists
 * and counts of flagged items, and a full listing. importFromAsset builds unsaved FoodItem objects
 * from the allfoods table of the database file that DatabaseHelper provides. loadPage pages
 * through items using a position saved in PreferenceHelper under the caller's action string. It
 * wraps back to the start when a page comes up short, then shuffles the page through assignRandom
 * and sortByRandom. validateSteps runs parseIngredients over every item's ingredient text and logs
 * titles that fail to parse.
 */
package com.torrevex.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torrevex.bean.FoodItem;
import com.torrevex.bean.FoodItem_Table;
import com.torrevex.database.DatabaseHelper;
import com.torrevex.util.AppUtils;
import com.torrevex.util.PreferenceHelper;
import com.raizlabs.android.dbflow.f.b.s;
import com.raizlabs.android.dbflow.f.b.t;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FoodModel {

    private Context mContext;

    public FoodModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Saves the passed object itself with the current time. Flags are strings, and other code
     * compares them with "true" and "false".
     */
    public void setLook(FoodItem food, String bool) {
        food.setIslook(bool);
        food.setUpdatetime(System.currentTimeMillis());
        food.save();
    }

    /**
     * Changes and saves the item findById returns for _food.id, not the passed object, so other
     * edits made only on _food are not written. The event is logged only for "true", using _food's
     * title. A null value throws at equals.
     */
    public void setLike(FoodItem _food, String value) {

        FoodItem food = findById(_food.id);
        food.setIslike(value);
        food.setUpdatetime(System.currentTimeMillis());
        food.save();
        if (value.equals("true")) {
            AppUtils.logUmengEventWithData("my_love", _food.getTitle());
        }
    }

    public FoodItem findById(Long id) {
        return new t()
                .G(FoodItem.class)
                .c(FoodItem_Table.id.cq(id))
                .LY();
    }

    public boolean hasFoods() {
        return new t()
                .G(FoodItem.class)
                .LY() != null;
    }

    public List<FoodItem> searchFoods(String query) {
        // Surrounds the query with % characters, so "egg" becomes "%egg%" before it is passed to
        // every field condition.
        query = "%" + query + "%";
        return new t()
                .G(FoodItem.class)
                .c(FoodItem_Table.title.cu(query))
                .d(FoodItem_Table.foods.cu(query))
                .d(FoodItem_Table.step.cu(query))
                .d(FoodItem_Table.tips.cu(query))
                .d(FoodItem_Table.knowledge.cu(query))
                .a(FoodItem_Table.updatetime, false)
                .LX();

    }

    public List<FoodItem> getLookedFoods() {
        return new t()
                .G(FoodItem.class)
                .c(FoodItem_Table.islook.cq("true"))
                .a(FoodItem_Table.updatetime, false)
                .LX();
    }

    public List<FoodItem> getLikedFoods() {
        return new t()
                .G(FoodItem.class)
                .c(FoodItem_Table.islike.cq("true"))
                .a(FoodItem_Table.updatetime, false)
                .LX();
    }

    public void clearLooked() {
        s.M(FoodItem.class)
                .c(FoodItem_Table.islook.cq("true"))
                .execute();
    }

    public void clearLiked() {
        s.M(FoodItem.class)
                .c(FoodItem_Table.islike.cq("true"))
                .execute();
    }

    /**
     * Counts by loading the whole liked list and taking its size. countLooked does the same with
     * the looked list.
     */
    public int countLiked() {
        return getLikedFoods().size();
    }

    public int countLooked() {
        return getLookedFoods().size();
    }

    public List<FoodItem> getAllFoods() {
        return new t()
                .G(FoodItem.class)
                .LX();
    }

    /**
     * Set and used only inside importFromAsset.
     */
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    // 从allfoods.db导入数据
    public ArrayList<FoodItem> importFromAsset() {
        dbHelper = new DatabaseHelper(mContext);
        dbHelper.open();
        // Opened only when the copy made it, so a failed copy leaves no empty file behind.
        database = SQLiteDatabase.openDatabase(DatabaseHelper.DB_DIR + "/" + DatabaseHelper.DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        // 查询allfoods表中所有的信息
        Cursor cur = database.rawQuery("SELECT * from allfoods", null);
        // 构造FoodItem的ArrayList，大小和cursor数目相同
        if (cur != null) {
            // Capacity is set to the row count, so adding every row never grows the list.
            ArrayList<FoodItem> result = new ArrayList<>(cur.getCount());
            //遍历该cursor
            if (cur.moveToFirst()) {
                do {
                    // Each column index is looked up by name on every row. The table's "food"
                    // column feeds setFoods.
                    String title = cur.getString(cur.getColumnIndex("title"));
                    String imgurl = cur.getString(cur.getColumnIndex("imgurl"));
                    int calorie = cur.getInt(cur.getColumnIndex("calorie"));
                    String foods = cur.getString(cur.getColumnIndex("food"));
                    String step = cur.getString(cur.getColumnIndex("step"));
                    String tips = cur.getString(cur.getColumnIndex("tips"));
                    String knowledge = cur.getString(cur.getColumnIndex("knowledge"));
                    String type = cur.getString(cur.getColumnIndex("type"));
                    String pageurl = cur.getString(cur.getColumnIndex("pageurl"));

                    FoodItem item = new FoodItem();
                    item.setTitle(title);
                    item.setImgUrl(imgurl);
                    item.setCalorie(calorie);
                    item.setFoods(foods);
                    item.setStep(step);
                    item.setTips(tips);
                    item.setKnowledge(knowledge);
                    item.setType(type);
                    // Imported items start unliked and unlooked, with randomvalue 0 and the import
                    // time as updatetime. Nothing is saved in this method.
                    item.setIslike("false");
                    item.setUpdatetime(System.currentTimeMillis());
                    item.setPageurl(pageurl);
                    item.setIslook("false");
                    item.setRandomvalue(0);

                    result.add(item);


                } while (cur.moveToNext());
            }
            // The database and helper are closed before returning. On a null cursor only the
            // helper is closed.
            cur.close();
            database.close();
            dbHelper.close();

            return result;
        } else {
            dbHelper.close();
            return null;
        }


    }


    /**
     * Only logs titles whose ingredient text fails to parse. No item is changed.
     */
    public void validateSteps() {
        List<FoodItem> foods = getAllFoods();
        for (FoodItem food : foods) {
            try {
                parseIngredients(food.getFoods());
            } catch (Exception e) {
                AppUtils.logDebug("FoodModel", "testFoodsetp error:" + food.getTitle());
            }
        }
    }

    /**
     * One parsed name and amount pair. It is an inner class, so each instance is tied to a
     * FoodModel.
     */
    public class Ingredient {
        public String amount;
        public String name;
    }

    /**
     * Expects alternating name and amount parts, such as "egg,2,milk,1". "egg,2,milk" has three
     * parts, so at i = 2 reading list[3] throws ArrayIndexOutOfBoundsException. A null origin
     * throws NullPointerException.
     */
    private void parseIngredients(final String origin) {
        String list[] = origin.split(",");
        for (int i = 0; i < list.length; i += 2) {
            Ingredient it = new Ingredient();
            it.name = list[i];
            it.amount = list[i + 1];
        }
    }

    /**
     * pageSize is both the step saved after each load and the threshold for a short page. page is
     * overwritten on every loadPage call.
     */
    private int pageSize = 20;
    private int page;

    // 加载内容
    public List<FoodItem> loadPage(String action, boolean byType) {

        // 从sharedpreference读取当前index
        page = (Integer) PreferenceHelper.get(mContext, action, 0);
        AppUtils.logDebug("FoodModel", "加载" + action + "内容，page:" + page);

        List<FoodItem> foods;
        if (byType) {
            foods = queryByType(action, pageSize, page);
        } else {
            foods = queryPage(pageSize, page);
        }

        // The next position is saved before the result is checked. For example, a saved 40 is used
        // for this query and 60 is stored.
        PreferenceHelper.put(mContext, action, (page + pageSize));
        AppUtils.logDebug("FoodModel", "存储" + action + "内容，page:" + (page + pageSize));

        // A null or short page restarts at 0 and stores 20, so the following call reads 20. For
        // example, with 60 saved and 7 items returned, the method re-queries at 0 and stores 20.
        if (foods == null || foods.size() < pageSize) {
            page = 0;
            if (byType) {
                foods = queryByType(action, pageSize, page);
            } else {
                foods = queryPage(pageSize, page);
            }
            PreferenceHelper.put(mContext, action, pageSize);
        }

        return assignRandom(foods);
    }

    // 以页为单位查询
    public List<FoodItem> queryPage(int limit, int page) {
        return new t()
                .G(FoodItem.class)
                .a(FoodItem_Table.id, false)
                .jP(limit).jQ(page)
                .LX();
    }

    // 随机
    public List<FoodItem> assignRandom(List<FoodItem> foods) {
        // Each value is in the range 0 to 99, so equal values are possible.
        Random rand = new Random();
        for (FoodItem it : foods) {
            it.setRandomvalue(rand.nextInt(100));
        }
        return sortByRandom(foods);
    }

    public List<FoodItem> sortByRandom(List<FoodItem> foods) {

        // Bubble sort, ascending by randomvalue, done in place. Swapping only on strictly greater
        // keeps tied items in their current order, and the same list is returned.
        for (int i = 0; i < foods.size(); i++) {
            for (int j = 0; j < foods.size() - 1 - i; j++) {
                if (foods.get(j).getRandomvalue() > foods.get(j + 1).getRandomvalue()) {
                    FoodItem tem = foods.get(j);
                    foods.set(j, foods.get(j + 1));
                    foods.set(j + 1, tem);

                }
            }
        }
        return foods;
    }


    // 从数据库按type获取内容
    public List<FoodItem> queryByType(String type, int limit, int page) {
        return new t()
                .G(FoodItem.class)
                .c(FoodItem_Table.type.cq(type))
                .a(FoodItem_Table.id, false)
                .jP(limit).jQ(page)
                .LX();
    }

}
