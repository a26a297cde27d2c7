/*
 * Maps FoodItem objects to and from the `FoodItem` SQLite table, whose id column auto-increments.
 * Rows are written in one of two ways: as ContentValues keyed through the matching FoodItem_Table
 * property, or as positional bindings on a prepared statement. Each way has an insert form without
 * id and a full form that writes id first and then calls the insert form. loadFromCursor reads
 * rows back by looking up columns by name. The three SQL strings list columns in the same order
 * the binding methods use, so a column added in one place must be added in all of them.
 */
package com.torrevex.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.f.b.a.a_2;
import com.raizlabs.android.dbflow.f.b.a.f_2;
import com.raizlabs.android.dbflow.f.b.o;
import com.raizlabs.android.dbflow.f.b.t;
import com.raizlabs.android.dbflow.g.c.e_2;
import com.raizlabs.android.dbflow.g.j;

/**
 * This is generated code. Please do not modify | distribute. Adapter used to save model data.
 */
public final class FoodItem_Adapter extends j<FoodItem> {
    /**
     * The database definition argument is not kept; nothing in this class reads it.
     */
    public FoodItem_Adapter(b_2 databaseDefinition) {

    }

    @Override
    public final Class<FoodItem> getModelClass() {
        return FoodItem.class;
    }

    @Override
    public final String getTableName() {
        return "`FoodItem`";
    }

    /**
     * Stores the given number on the model as a long. getAutoIncrementingId, exists and
     * getPrimaryConditionClause all read this same field.
     */
    @Override
    public final void updateAutoIncrement(FoodItem model, Number id) {
        model.id = id.longValue();
    }

    /**
     * May return null, since loadFromCursor sets id to null when the column is missing or NULL.
     */
    @Override
    public final Number getAutoIncrementingId(FoodItem model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final f_2[] getAllColumnProperties() {
        return FoodItem_Table.getAllColumnProperties();
    }

    /**
     * Every column except id gets a key, including null values through putNull, so the values
     * always name the same thirteen columns. Leaving id out lets SQLite assign it.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, FoodItem model) {
         if (model.getTitle() != null) {
            values.put(FoodItem_Table.title.MQ(), model.getTitle());
            } else {
            values.putNull(FoodItem_Table.title.MQ());
        }
         if (model.getImgUrl() != null) {
            values.put(FoodItem_Table.imgUrl.MQ(), model.getImgUrl());
            } else {
            values.putNull(FoodItem_Table.imgUrl.MQ());
        }
        // calorie and randomvalue are written without a null check, unlike the other columns.
        values.put(FoodItem_Table.calorie.MQ(), model.getCalorie());

         if (model.getFoods() != null) {
            values.put(FoodItem_Table.foods.MQ(), model.getFoods());
            } else {
            values.putNull(FoodItem_Table.foods.MQ());
        }
         if (model.getStep() != null) {
            values.put(FoodItem_Table.step.MQ(), model.getStep());
            } else {
            values.putNull(FoodItem_Table.step.MQ());
        }
         if (model.getTips() != null) {
            values.put(FoodItem_Table.tips.MQ(), model.getTips());
            } else {
            values.putNull(FoodItem_Table.tips.MQ());
        }
         if (model.getKnowledge() != null) {
            values.put(FoodItem_Table.knowledge.MQ(), model.getKnowledge());
            } else {
            values.putNull(FoodItem_Table.knowledge.MQ());
        }
         if (model.getType() != null) {
            values.put(FoodItem_Table.type.MQ(), model.getType());
            } else {
            values.putNull(FoodItem_Table.type.MQ());
        }
         if (model.getIslike() != null) {
            values.put(FoodItem_Table.islike.MQ(), model.getIslike());
            } else {
            values.putNull(FoodItem_Table.islike.MQ());
        }
         if (model.getUpdatetime() != null) {
            values.put(FoodItem_Table.updatetime.MQ(), model.getUpdatetime());
            } else {
            values.putNull(FoodItem_Table.updatetime.MQ());
        }
         if (model.getPageurl() != null) {
            values.put(FoodItem_Table.pageurl.MQ(), model.getPageurl());
            } else {
            values.putNull(FoodItem_Table.pageurl.MQ());
        }
         if (model.getIslook() != null) {
            values.put(FoodItem_Table.islook.MQ(), model.getIslook());
            } else {
            values.putNull(FoodItem_Table.islook.MQ());
        }
        values.put(FoodItem_Table.randomvalue.MQ(), model.getRandomvalue());

    }

    /**
     * Full row: id first, then the thirteen insert columns.
     */
    @Override
    public final void bindToContentValues(ContentValues values, FoodItem model) {
         // A null id is put as NULL. Inserting NULL into an INTEGER PRIMARY KEY column makes
         // SQLite assign the next id.
         if (model.id != null) {
            values.put(FoodItem_Table.id.MQ(), model.id);
            } else {
            values.putNull(FoodItem_Table.id.MQ());
        }
        bindToInsertValues(values, model);
    }

    /**
     * Positions are 1-based and shifted by start. With start 0 they fill the thirteen placeholders
     * of getInsertStatementQuery; with start 1 they follow id in getCompiledStatementQuery, so
     * title goes to 1 + 1 = 2 and randomvalue to 13 + 1 = 14.
     */
    @Override
    public final void bindToInsertStatement(e_2 statement, FoodItem model, int start) {
         if (model.getTitle() != null) {
            statement.bindString(1 + start, model.getTitle());
            } else {
            statement.bindNull(1 + start);
        }
         if (model.getImgUrl() != null) {
            statement.bindString(2 + start, model.getImgUrl());
            } else {
            statement.bindNull(2 + start);
        }
        // The integer columns calorie, updatetime and randomvalue are bound with bindLong. The
        // other columns are bound as strings, or as NULL.
        statement.bindLong(3 + start, model.getCalorie());
         if (model.getFoods() != null) {
            statement.bindString(4 + start, model.getFoods());
            } else {
            statement.bindNull(4 + start);
        }
         if (model.getStep() != null) {
            statement.bindString(5 + start, model.getStep());
            } else {
            statement.bindNull(5 + start);
        }
         if (model.getTips() != null) {
            statement.bindString(6 + start, model.getTips());
            } else {
            statement.bindNull(6 + start);
        }
         if (model.getKnowledge() != null) {
            statement.bindString(7 + start, model.getKnowledge());
            } else {
            statement.bindNull(7 + start);
        }
         if (model.getType() != null) {
            statement.bindString(8 + start, model.getType());
            } else {
            statement.bindNull(8 + start);
        }
         if (model.getIslike() != null) {
            statement.bindString(9 + start, model.getIslike());
            } else {
            statement.bindNull(9 + start);
        }
         // updatetime is the only integer column that can be bound as NULL.
         if (model.getUpdatetime() != null) {
            statement.bindLong(10 + start, model.getUpdatetime());
            } else {
            statement.bindNull(10 + start);
        }
         if (model.getPageurl() != null) {
            statement.bindString(11 + start, model.getPageurl());
            } else {
            statement.bindNull(11 + start);
        }
         if (model.getIslook() != null) {
            statement.bindString(12 + start, model.getIslook());
            } else {
            statement.bindNull(12 + start);
        }
        statement.bindLong(13 + start, model.getRandomvalue());

    }

    /**
     * Binds id at position 1, then passes start 1 so the other columns take positions 2 to 14.
     * That matches the fourteen placeholders of getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(e_2 statement, FoodItem model) {
         if (model.id != null) {
            statement.bindLong(1, model.id);
            } else {
            statement.bindNull(1);
        }
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * The column order here must match the position order of bindToInsertStatement with start 0,
     * and the ContentValues key order does not matter.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `FoodItem`(`title`,`imgUrl`,`calorie`,`foods`,`step`,`tips`,`knowledge`,`type`,`islike`,`updatetime`,`pageurl`,`islook`,`randomvalue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Same columns as getInsertStatementQuery with id added in front, matching the position order
     * of bindToStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `FoodItem`(`id`,`title`,`imgUrl`,`calorie`,`foods`,`step`,`tips`,`knowledge`,`type`,`islike`,`updatetime`,`pageurl`,`islook`,`randomvalue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS turns the statement into a no-op when the table already exists, so it can run
     * on every open. It does not add columns to an existing table.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `FoodItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`title` TEXT,`imgUrl` TEXT,`calorie` INTEGER,`foods` TEXT,`step` TEXT,`tips` TEXT,`knowledge` TEXT,`type` TEXT,`islike` TEXT,`updatetime` INTEGER,`pageurl` TEXT,`islook` TEXT,`randomvalue` INTEGER);";
    }

    /**
     * Columns are found by name, so their order in the cursor does not matter. A column that is
     * absent (index -1) or NULL gives null for object fields and 0 for calorie and randomvalue.
     * Every field of the model is therefore overwritten, even by a cursor that holds only some of
     * the columns.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, FoodItem model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = null;
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }
        int index_imgUrl = cursor.getColumnIndex("imgUrl");
        if (index_imgUrl != -1 && !cursor.isNull(index_imgUrl)) {
            model.setImgUrl(cursor.getString(index_imgUrl));
        } else {
            model.setImgUrl(null);
        }
        int index_calorie = cursor.getColumnIndex("calorie");
        // calorie is read with getInt and updatetime with getLong, matching how each is bound on
        // write.
        if (index_calorie != -1 && !cursor.isNull(index_calorie)) {
            model.setCalorie(cursor.getInt(index_calorie));
        } else {
            model.setCalorie(0);
        }
        int index_foods = cursor.getColumnIndex("foods");
        if (index_foods != -1 && !cursor.isNull(index_foods)) {
            model.setFoods(cursor.getString(index_foods));
        } else {
            model.setFoods(null);
        }
        int index_step = cursor.getColumnIndex("step");
        if (index_step != -1 && !cursor.isNull(index_step)) {
            model.setStep(cursor.getString(index_step));
        } else {
            model.setStep(null);
        }
        int index_tips = cursor.getColumnIndex("tips");
        if (index_tips != -1 && !cursor.isNull(index_tips)) {
            model.setTips(cursor.getString(index_tips));
        } else {
            model.setTips(null);
        }
        int index_knowledge = cursor.getColumnIndex("knowledge");
        if (index_knowledge != -1 && !cursor.isNull(index_knowledge)) {
            model.setKnowledge(cursor.getString(index_knowledge));
        } else {
            model.setKnowledge(null);
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.setType(cursor.getString(index_type));
        } else {
            model.setType(null);
        }
        int index_islike = cursor.getColumnIndex("islike");
        if (index_islike != -1 && !cursor.isNull(index_islike)) {
            model.setIslike(cursor.getString(index_islike));
        } else {
            model.setIslike(null);
        }
        int index_updatetime = cursor.getColumnIndex("updatetime");
        if (index_updatetime != -1 && !cursor.isNull(index_updatetime)) {
            model.setUpdatetime(cursor.getLong(index_updatetime));
        } else {
            model.setUpdatetime(null);
        }
        int index_pageurl = cursor.getColumnIndex("pageurl");
        if (index_pageurl != -1 && !cursor.isNull(index_pageurl)) {
            model.setPageurl(cursor.getString(index_pageurl));
        } else {
            model.setPageurl(null);
        }
        int index_islook = cursor.getColumnIndex("islook");
        if (index_islook != -1 && !cursor.isNull(index_islook)) {
            model.setIslook(cursor.getString(index_islook));
        } else {
            model.setIslook(null);
        }
        int index_randomvalue = cursor.getColumnIndex("randomvalue");
        if (index_randomvalue != -1 && !cursor.isNull(index_randomvalue)) {
            model.setRandomvalue(cursor.getInt(index_randomvalue));
        } else {
            model.setRandomvalue(0);
        }
    }

    /**
     * A non-null id of zero or below returns false without a query. In every other case the result
     * is whether the count of rows matching getPrimaryConditionClause is above zero.
     */
    @Override
    public final boolean exists(FoodItem model) {
        return ((model.id != null && model.id > 0) || model.id == null) && new t(o.e())
        .G(FoodItem.class).c(getPrimaryConditionClause(model)).count()
        > 0;
    }

    /**
     * The condition uses only id, taken from the model's current value at call time.
     */
    @Override
    public final com.raizlabs.android.dbflow.f.b.e_2 getPrimaryConditionClause(FoodItem model) {
        com.raizlabs.android.dbflow.f.b.e_2 clause = com.raizlabs.android.dbflow.f.b.e_2.Mh();
        clause.b(FoodItem_Table.id.cq(model.id));
        return clause;
    }

    /**
     * A blank model that loadFromCursor then fills field by field.
     */
    @Override
    public final FoodItem newInstance() {
        return new FoodItem();
    }

    /**
     * Property lookup by name goes to FoodItem_Table, which also supplies the column list.
     */
    @Override
    public final a_2 getProperty(String name) {
        return FoodItem_Table.getProperty(name);
    }

}
