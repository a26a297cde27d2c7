// Stands in for DBFlow's SQL method (column function) used in a select.
package com.raizlabs.android.dbflow.f.b;

public class o {

    final String sql;

    private o(String sql) {
        this.sql = sql;
    }

    /**
     * COUNT(*).
     */
    public static o e() {
        return new o("COUNT(*)");
    }
}
