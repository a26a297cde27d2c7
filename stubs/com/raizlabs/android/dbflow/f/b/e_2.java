// Stands in for DBFlow's condition group: SQL conditions with their values kept apart as bind args.
package com.raizlabs.android.dbflow.f.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class e_2 {

    private final StringBuilder sql;
    private final List<String> args = new ArrayList<>();

    public e_2(String sql, String... args) {
        this.sql = new StringBuilder(sql);
        Collections.addAll(this.args, args);
    }

    public static e_2 Mh() {
        return new e_2("");
    }

    /**
     * Adds a condition joined with AND.
     */
    public e_2 b(e_2 condition) {
        return add(" AND ", condition);
    }

    e_2 add(String operator, e_2 condition) {
        if (sql.length() > 0) {
            sql.append(operator);
        }
        sql.append('(').append(condition.sql).append(')');
        args.addAll(condition.args);
        return this;
    }

    public String query() {
        return sql.toString();
    }

    public String[] args() {
        return args.toArray(new String[0]);
    }
}
