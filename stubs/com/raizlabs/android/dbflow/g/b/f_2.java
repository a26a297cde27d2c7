// Stands in for DBFlow's model container: a model's column values kept by column name.
package com.raizlabs.android.dbflow.g.b;

import java.util.HashMap;
import java.util.Map;

public class f_2<T, D> {

    private final Map<String, Object> values = new HashMap<>();

    public void put(String column, Object value) {
        values.put(column, value);
    }

    /**
     * Clears the column.
     */
    public void cT(String column) {
        values.remove(column);
    }

    public String getStringValue(String column) {
        Object value = values.get(column);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The column as a Long, or null.
     */
    public Long cX(String column) {
        Object value = values.get(column);
        return value == null ? null : ((Number) value).longValue();
    }

    /**
     * The column as an int, 0 when unset.
     */
    public int cW(String column) {
        Object value = values.get(column);
        return value == null ? 0 : ((Number) value).intValue();
    }
}
