// Stands in for DBFlow's model container adapter, the base of the generated <Model>_Container.
package com.raizlabs.android.dbflow.g.b;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.g.c.e_2;

import java.util.HashMap;
import java.util.Map;

public abstract class g_2<T> {

    protected final Map<String, Class<?>> columnMap = new HashMap<>();

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues contentValues, f_2<T, ?> model);

    public abstract void bindToContentValues(ContentValues contentValues, f_2<T, ?> model);

    public abstract void bindToInsertStatement(e_2 statement, f_2<T, ?> model, int start);

    public abstract void bindToStatement(e_2 statement, f_2<T, ?> model);

    public abstract boolean exists(f_2<T, ?> model);

    public abstract com.raizlabs.android.dbflow.f.b.e_2 getPrimaryConditionClause(f_2<T, ?> model);

    public abstract T toModel(f_2<T, ?> model);

    public abstract void loadFromCursor(Cursor cursor, f_2<T, ?> model);

    public abstract b_2<T> toForeignKeyContainer(T model);
}
