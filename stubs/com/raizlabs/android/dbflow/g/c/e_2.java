// Stands in for DBFlow's database statement: binds values into a compiled SQLite statement.
package com.raizlabs.android.dbflow.g.c;

import android.database.sqlite.SQLiteStatement;

public class e_2 {

    private final SQLiteStatement statement;

    public e_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }
}
