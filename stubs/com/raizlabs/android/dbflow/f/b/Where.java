// Stands in for DBFlow's From/Where chain: builds the statement with bind args and runs it on the app's database.
package com.raizlabs.android.dbflow.f.b;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.b.a.f_2;
import com.raizlabs.android.dbflow.f.c_2;
import com.raizlabs.android.dbflow.g.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Where<T> {

    private final String head;
    private final Class<T> table;
    private final e_2 where = e_2.Mh();
    private String orderBy;
    private Integer limit;
    private Integer offset;

    Where(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    /**
     * WHERE; a further call is joined with AND.
     */
    public Where<T> c(e_2 condition) {
        where.add(" AND ", condition);
        return this;
    }

    /**
     * OR.
     */
    public Where<T> d(e_2 condition) {
        where.add(" OR ", condition);
        return this;
    }

    /**
     * ORDER BY the property, ascending or descending.
     */
    public Where<T> a(f_2 property, boolean ascending) {
        // Each call here replaces any earlier ordering, whereas DBFlow's orderBy adds every call
        // to a list, so there rows sort by several columns in turn.
        orderBy = c_2.co(property.MQ()) + (ascending ? " ASC" : " DESC");
        return this;
    }

    /**
     * LIMIT.
     */
    public Where<T> jP(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * OFFSET.
     */
    public Where<T> jQ(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Every matching row, each loaded through the model's adapter.
     */
    public List<T> LX() {
        j<T> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        Cursor cursor = db().rawQuery(sql(head, args), args.toArray(new String[0]));
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The first matching row, or null.
     */
    public T LY() {
        // DBFlow's querySingle always sets the limit to 1, but this stub keeps a limit already
        // given, so after jP(5) it reads five rows and returns the first.
        if (limit == null) {
            limit = 1;
        }
        List<T> models = LX();
        return models.isEmpty() ? null : models.get(0);
    }

    public long count() {
        List<String> args = new ArrayList<>();
        String sql = sql("SELECT COUNT(*)", args);
        return DatabaseUtils.longForQuery(db(), sql, args.toArray(new String[0]));
    }

    public void execute() {
        List<String> args = new ArrayList<>();
        String sql = sql(head, args);
        db().execSQL(sql, args.toArray());
    }

    private SQLiteDatabase db() {
        return FlowManager.getDatabase().getWritableDatabase();
    }

    private String sql(String head, List<String> args) {
        StringBuilder sql = new StringBuilder(head)
                .append(" FROM ").append(FlowManager.getModelAdapter(table).getTableName());
        if (!where.query().isEmpty()) {
            sql.append(" WHERE ").append(where.query());
            Collections.addAll(args, where.args());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        if (offset != null) {
            sql.append(" OFFSET ?");
            args.add(String.valueOf(offset));
        }
        return sql.toString();
    }
}
