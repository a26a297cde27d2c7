// Stands in for DBFlow's Select: new t() selects every column, new t(o.e()) the count.
package com.raizlabs.android.dbflow.f.b;

public class t {

    private final String head;

    public t() {
        head = "SELECT *";
    }

    public t(o column) {
        head = "SELECT " + column.sql;
    }

    /**
     * FROM the table of the model.
     */
    public <T> Where<T> G(Class<T> table) {
        return new Where<>(head, table);
    }
}
