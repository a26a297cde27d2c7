// Stands in for DBFlow's model adapter, the base of the generated <Model>_Adapter; saves a model through its binds.
package com.raizlabs.android.dbflow.g;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.b.a.a_2;
import com.raizlabs.android.dbflow.f.b.a.f_2;
import com.raizlabs.android.dbflow.g.c.e_2;

public abstract class j<T> {

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract Number getAutoIncrementingId(T model);

    public abstract String getAutoIncrementingColumnName();

    public abstract f_2[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(e_2 statement, T model, int start);

    public abstract void bindToStatement(e_2 statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model);

    public abstract com.raizlabs.android.dbflow.f.b.e_2 getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract a_2 getProperty(String name);

    /**
     * Updates the model's row when it exists, else inserts it and keeps the id the database gave.
     */
    public void save(T model) {
        SQLiteDatabase db = FlowManager.getDatabase().getWritableDatabase();
        // Unlike DBFlow's save, which falls back to an insert when the update changes no row, this
        // stub only updates a model that exists() accepts, and it sends no model-change
        // notification.
        if (exists(model)) {
            ContentValues values = new ContentValues();
            bindToContentValues(values, model);
            com.raizlabs.android.dbflow.f.b.e_2 where = getPrimaryConditionClause(model);
            db.update(getTableName(), values, where.query(), where.args());
        } else {
            SQLiteStatement statement = db.compileStatement(getInsertStatementQuery());
            try {
                bindToInsertStatement(new e_2(statement), model, 0);
                updateAutoIncrement(model, statement.executeInsert());
            } finally {
                statement.close();
            }
        }
    }
}
