// Stands in for DBFlow's typed property: makes the equals and LIKE conditions on its column.
package com.raizlabs.android.dbflow.f.b.a;

import com.raizlabs.android.dbflow.f.b.e_2;
import com.raizlabs.android.dbflow.f.c_2;

public class j<T> extends a_2 {

    public j(Class<?> table, String name) {
        super(table, name);
    }

    /**
     * column = value (IS NULL for null).
     */
    public e_2 cq(T value) {
        if (value == null) {
            return new e_2(c_2.co(MQ()) + " IS NULL");
        }
        return new e_2(c_2.co(MQ()) + " = ?", String.valueOf(value));
    }

    /**
     * column LIKE pattern.
     */
    public e_2 cu(String pattern) {
        return new e_2(c_2.co(MQ()) + " LIKE ?", pattern);
    }
}
