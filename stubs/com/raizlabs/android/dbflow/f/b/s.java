// Stands in for DBFlow's Delete: s.M(table).c(condition).execute() deletes the matching rows.
package com.raizlabs.android.dbflow.f.b;

public class s {

    public static <T> Where<T> M(Class<T> table) {
        return new Where<>("DELETE", table);
    }
}
