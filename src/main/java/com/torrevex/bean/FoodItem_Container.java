/*
 * Moves FoodItem data between a database table and a per-column holder, the f_2 model, which every
 * method reads or writes by the same column-name strings. On the write side, holder values go into
 * ContentValues or a prepared statement, either with id or through the insert-only path without
 * it. On the read side, loadFromCursor fills the holder from a cursor row and toModel builds a
 * FoodItem from the holder. exists and toForeignKeyContainer identify a row by id alone. The
 * column names in the constructor, in each method and in FoodItem_Table must stay the same strings
 * for values to line up.
 */
package com.torrevex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.f.b.o;
import com.raizlabs.android.dbflow.f.b.t;
import com.raizlabs.android.dbflow.g.b.f_2;
import com.raizlabs.android.dbflow.g.b.g_2;
import com.raizlabs.android.dbflow.g.c.e_2;

public final class FoodItem_Container extends g_2<FoodItem> {


    /**
     * Registers each column name with the Java type of its value in the inherited columnMap. The
     * keys are the same strings later passed to getStringValue, cX, cW, put and cT, so renaming a
     * column here means renaming it in every method below. calorie and randomvalue are recorded as
     * primitive int, while id and updatetime are Long. This matches the getInt and getLong reads
     * done for them in loadFromCursor.
     */
    public FoodItem_Container(b_2 databaseWrapper) {
        columnMap.put("id", Long.class);
        columnMap.put("title", String.class);
        columnMap.put("imgUrl", String.class);
        columnMap.put("calorie", int.class);
        columnMap.put("foods", String.class);
        columnMap.put("step", String.class);
        columnMap.put("tips", String.class);
        columnMap.put("knowledge", String.class);
        columnMap.put("type", String.class);
        columnMap.put("islike", String.class);
        columnMap.put("updatetime", Long.class);
        columnMap.put("pageurl", String.class);
        columnMap.put("islook", String.class);
        columnMap.put("randomvalue", int.class);
    }

    @Override
    public final Class<FoodItem> getModelClass() {
        return FoodItem.class;
    }

    @Override
    public final String getTableName() {
        // The name comes back already wrapped in backticks, the same quoting that
        // FoodItem_Table.getProperty matches against.
        return "`FoodItem`";
    }

    /**
     * Fills ContentValues with every column except id, keyed by the result of MQ on each
     * FoodItem_Table property. A null String or updatetime is written with putNull, so the column
     * is set to SQL NULL rather than left out. calorie and randomvalue are put with no null check.
     * bindToContentValues adds id in front of these same values.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, f_2<FoodItem, ?> model) {

        String rTitle = model.getStringValue("title");
        if (rTitle != null) {
            contentValues.put(FoodItem_Table.title.MQ(), rTitle);
        } else {
            contentValues.putNull(FoodItem_Table.title.MQ());
        }

        String rImgUrl = model.getStringValue("imgUrl");
        if (rImgUrl != null) {
            contentValues.put(FoodItem_Table.imgUrl.MQ(), rImgUrl);
        } else {
            contentValues.putNull(FoodItem_Table.imgUrl.MQ());
        }

        contentValues.put(FoodItem_Table.calorie.MQ(), model.cW("calorie"));

        String rFoods = model.getStringValue("foods");
        if (rFoods != null) {
            contentValues.put(FoodItem_Table.foods.MQ(), rFoods);
        } else {
            contentValues.putNull(FoodItem_Table.foods.MQ());
        }

        String rStep = model.getStringValue("step");
        if (rStep != null) {
            contentValues.put(FoodItem_Table.step.MQ(), rStep);
        } else {
            contentValues.putNull(FoodItem_Table.step.MQ());
        }

        String rTips = model.getStringValue("tips");
        if (rTips != null) {
            contentValues.put(FoodItem_Table.tips.MQ(), rTips);
        } else {
            contentValues.putNull(FoodItem_Table.tips.MQ());
        }

        String rKnowledge = model.getStringValue("knowledge");
        if (rKnowledge != null) {
            contentValues.put(FoodItem_Table.knowledge.MQ(), rKnowledge);
        } else {
            contentValues.putNull(FoodItem_Table.knowledge.MQ());
        }

        String rType = model.getStringValue("type");
        if (rType != null) {
            contentValues.put(FoodItem_Table.type.MQ(), rType);
        } else {
            contentValues.putNull(FoodItem_Table.type.MQ());
        }

        String rIslike = model.getStringValue("islike");
        if (rIslike != null) {
            contentValues.put(FoodItem_Table.islike.MQ(), rIslike);
        } else {
            contentValues.putNull(FoodItem_Table.islike.MQ());
        }

        // updatetime is the one non-id column read through cX and stored as a Long; the others are
        // Strings or the two unchecked int-typed columns.
        Long rUpdatetime = model.cX("updatetime");
        if (rUpdatetime != null) {
            contentValues.put(FoodItem_Table.updatetime.MQ(), rUpdatetime);
        } else {
            contentValues.putNull(FoodItem_Table.updatetime.MQ());
        }

        String rPageurl = model.getStringValue("pageurl");
        if (rPageurl != null) {
            contentValues.put(FoodItem_Table.pageurl.MQ(), rPageurl);
        } else {
            contentValues.putNull(FoodItem_Table.pageurl.MQ());
        }

        String rIslook = model.getStringValue("islook");
        if (rIslook != null) {
            contentValues.put(FoodItem_Table.islook.MQ(), rIslook);
        } else {
            contentValues.putNull(FoodItem_Table.islook.MQ());
        }

        // randomvalue, like calorie, has no null branch and is the last of the thirteen columns
        // written here.
        contentValues.put(FoodItem_Table.randomvalue.MQ(), model.cW("randomvalue"));
    }

    /**
     * Puts id first, writing NULL when the holder has none. It then reuses bindToInsertValues for
     * the remaining thirteen columns, so both methods produce the same values apart from id.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, f_2<FoodItem, ?> model) {

        Long rId = model.cX("id");
        if (rId != null) {
            contentValues.put(FoodItem_Table.id.MQ(), rId);
        } else {
            contentValues.putNull(FoodItem_Table.id.MQ());
        }

        bindToInsertValues(contentValues, model);
    }

    /**
     * Binds the thirteen non-id columns to consecutive placeholders starting at 1 + start, in the
     * order title through randomvalue, which must match the column order of the statement's SQL.
     * Example: with start 0, title goes to index 1 and randomvalue to 13; bindToStatement passes
     * 1, so the same values land at 2 through 14 behind id. Null Strings and a null updatetime are
     * bound with bindNull, while calorie and randomvalue are always bound with bindLong.
     */
    @Override
    public final void bindToInsertStatement(e_2 databaseStatement, f_2<FoodItem, ?> model, int start) {

        String rTitle = model.getStringValue("title");
        if (rTitle != null) {
            databaseStatement.bindString(1 + start, rTitle);
        } else {
            databaseStatement.bindNull(1 + start);
        }

        String rImgUrl = model.getStringValue("imgUrl");
        if (rImgUrl != null) {
            databaseStatement.bindString(2 + start, rImgUrl);
        } else {
            databaseStatement.bindNull(2 + start);
        }

        databaseStatement.bindLong(3 + start, model.cW("calorie"));

        String rFoods = model.getStringValue("foods");
        if (rFoods != null) {
            databaseStatement.bindString(4 + start, rFoods);
        } else {
            databaseStatement.bindNull(4 + start);
        }

        String rStep = model.getStringValue("step");
        if (rStep != null) {
            databaseStatement.bindString(5 + start, rStep);
        } else {
            databaseStatement.bindNull(5 + start);
        }

        String rTips = model.getStringValue("tips");
        if (rTips != null) {
            databaseStatement.bindString(6 + start, rTips);
        } else {
            databaseStatement.bindNull(6 + start);
        }

        String rKnowledge = model.getStringValue("knowledge");
        if (rKnowledge != null) {
            databaseStatement.bindString(7 + start, rKnowledge);
        } else {
            databaseStatement.bindNull(7 + start);
        }

        String rType = model.getStringValue("type");
        if (rType != null) {
            databaseStatement.bindString(8 + start, rType);
        } else {
            databaseStatement.bindNull(8 + start);
        }

        String rIslike = model.getStringValue("islike");
        if (rIslike != null) {
            databaseStatement.bindString(9 + start, rIslike);
        } else {
            databaseStatement.bindNull(9 + start);
        }

        // A null updatetime becomes bindNull at 10 + start instead of a long, keeping the later
        // placeholders in place.
        Long rUpdatetime = model.cX("updatetime");
        if (rUpdatetime != null) {
            databaseStatement.bindLong(10 + start, rUpdatetime);
        } else {
            databaseStatement.bindNull(10 + start);
        }

        String rPageurl = model.getStringValue("pageurl");
        if (rPageurl != null) {
            databaseStatement.bindString(11 + start, rPageurl);
        } else {
            databaseStatement.bindNull(11 + start);
        }

        String rIslook = model.getStringValue("islook");
        if (rIslook != null) {
            databaseStatement.bindString(12 + start, rIslook);
        } else {
            databaseStatement.bindNull(12 + start);
        }

        databaseStatement.bindLong(13 + start, model.cW("randomvalue"));
    }

    /**
     * Binds id at placeholder 1, or NULL when absent. It then calls bindToInsertStatement with
     * start 1, so the other columns fill 2 through 14. The statement must therefore list id first,
     * then the same order as FoodItem_Table.getAllColumnProperties.
     */
    @Override
    public final void bindToStatement(e_2 databaseStatement, f_2<FoodItem, ?> model) {

        Long rId = model.cX("id");
        if (rId != null) {
            databaseStatement.bindLong(1, rId);
        } else {
            databaseStatement.bindNull(1);
        }

        bindToInsertStatement(databaseStatement, model, 1);
    }

    /**
     * Returns false without any query when id is present but zero or negative. When id is positive
     * or null, it builds a query from FoodItem.class and getPrimaryConditionClause and returns
     * true only if its count() is above 0. Example: id 5 runs the query and is true only when the
     * count is at least 1; id 0 or -3 returns false at once.
     */
    @Override
    public final boolean exists(f_2<FoodItem, ?> model) {
        return (model.cX("id") != null && model.cX("id") > 0
                || model.cX("id") == null) && new t(o.e())
                        .G(FoodItem.class).c(getPrimaryConditionClause(model)).count()>0;
    }

    /**
     * Builds the row identity from id alone: a fresh clause gets the single condition made by
     * FoodItem_Table.id.cq from the holder's id. Both exists and any caller relying on this clause
     * therefore ignore every other column.
     */
    @Override
    public final com.raizlabs.android.dbflow.f.b.e_2 getPrimaryConditionClause(f_2<FoodItem, ?> model) {
        com.raizlabs.android.dbflow.f.b.e_2 clause = com.raizlabs.android.dbflow.f.b.e_2.Mh();

        clause.b(FoodItem_Table.id.cq(model.cX("id")));

        return clause;
    }

    /**
     * Creates a new FoodItem from the holder without changing the holder. id is assigned straight
     * to the field, and every other column goes through its setter, using the same getter per type
     * as the bind methods: cX for id and updatetime, cW for calorie and randomvalue,
     * getStringValue for the rest.
     */
    @Override
    public final FoodItem toModel(f_2<FoodItem, ?> model) {
        FoodItem foodItem = new FoodItem();

        foodItem.id = model.cX("id");

        foodItem.setTitle(model.getStringValue("title"));

        foodItem.setImgUrl(model.getStringValue("imgUrl"));

        foodItem.setCalorie(model.cW("calorie"));

        foodItem.setFoods(model.getStringValue("foods"));

        foodItem.setStep(model.getStringValue("step"));

        foodItem.setTips(model.getStringValue("tips"));

        foodItem.setKnowledge(model.getStringValue("knowledge"));

        foodItem.setType(model.getStringValue("type"));

        foodItem.setIslike(model.getStringValue("islike"));

        foodItem.setUpdatetime(model.cX("updatetime"));

        foodItem.setPageurl(model.getStringValue("pageurl"));

        foodItem.setIslook(model.getStringValue("islook"));

        foodItem.setRandomvalue(model.cW("randomvalue"));
        return foodItem;
    }

    /**
     * Copies one cursor row into the holder, column by column by name, so the cursor's column
     * order does not matter. Example: a cursor selecting only id and title puts those two, and the
     * other twelve keys each get cT. id and updatetime are read with getLong, calorie and
     * randomvalue with getInt, and the rest with getString.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, f_2<FoodItem, ?> model) {

        int index_id = cursor.getColumnIndex("id");
        // getColumnIndex gives -1 when the cursor lacks the column, and that test comes first so
        // isNull is never called with a missing index. A missing column and an SQL NULL value both
        // lead to cT with the key instead of put.
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.put("id", cursor.getLong(index_id));
        } else {
            model.cT("id");
        }

        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.put("title", cursor.getString(index_title));
        } else {
            model.cT("title");
        }

        int index_imgUrl = cursor.getColumnIndex("imgUrl");
        if (index_imgUrl != -1 && !cursor.isNull(index_imgUrl)) {
            model.put("imgUrl", cursor.getString(index_imgUrl));
        } else {
            model.cT("imgUrl");
        }

        int index_calorie = cursor.getColumnIndex("calorie");
        if (index_calorie != -1 && !cursor.isNull(index_calorie)) {
            model.put("calorie", cursor.getInt(index_calorie));
        } else {
            model.cT("calorie");
        }

        int index_foods = cursor.getColumnIndex("foods");
        if (index_foods != -1 && !cursor.isNull(index_foods)) {
            model.put("foods", cursor.getString(index_foods));
        } else {
            model.cT("foods");
        }

        int index_step = cursor.getColumnIndex("step");
        if (index_step != -1 && !cursor.isNull(index_step)) {
            model.put("step", cursor.getString(index_step));
        } else {
            model.cT("step");
        }

        int index_tips = cursor.getColumnIndex("tips");
        if (index_tips != -1 && !cursor.isNull(index_tips)) {
            model.put("tips", cursor.getString(index_tips));
        } else {
            model.cT("tips");
        }

        int index_knowledge = cursor.getColumnIndex("knowledge");
        if (index_knowledge != -1 && !cursor.isNull(index_knowledge)) {
            model.put("knowledge", cursor.getString(index_knowledge));
        } else {
            model.cT("knowledge");
        }

        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.put("type", cursor.getString(index_type));
        } else {
            model.cT("type");
        }

        int index_islike = cursor.getColumnIndex("islike");
        if (index_islike != -1 && !cursor.isNull(index_islike)) {
            model.put("islike", cursor.getString(index_islike));
        } else {
            model.cT("islike");
        }

        int index_updatetime = cursor.getColumnIndex("updatetime");
        if (index_updatetime != -1 && !cursor.isNull(index_updatetime)) {
            model.put("updatetime", cursor.getLong(index_updatetime));
        } else {
            model.cT("updatetime");
        }

        int index_pageurl = cursor.getColumnIndex("pageurl");
        if (index_pageurl != -1 && !cursor.isNull(index_pageurl)) {
            model.put("pageurl", cursor.getString(index_pageurl));
        } else {
            model.cT("pageurl");
        }

        int index_islook = cursor.getColumnIndex("islook");
        if (index_islook != -1 && !cursor.isNull(index_islook)) {
            model.put("islook", cursor.getString(index_islook));
        } else {
            model.cT("islook");
        }

        int index_randomvalue = cursor.getColumnIndex("randomvalue");
        if (index_randomvalue != -1 && !cursor.isNull(index_randomvalue)) {
            model.put("randomvalue", cursor.getInt(index_randomvalue));
        } else {
            model.cT("randomvalue");
        }
    }

    /**
     * Builds a FoodItem-typed container holding only the id property and the model's id value. A
     * reference to this row made through it therefore carries the key and none of the other
     * columns.
     */
    @Override
    public final com.raizlabs.android.dbflow.g.b.b_2<FoodItem> toForeignKeyContainer(FoodItem model) {
        com.raizlabs.android.dbflow.g.b.b_2<FoodItem> foreignKeyContainer = new com.raizlabs.android.dbflow.g.b.b_2<>(FoodItem.class);

        foreignKeyContainer.a(FoodItem_Table.id, model.id);

        return foreignKeyContainer;
    }
}
