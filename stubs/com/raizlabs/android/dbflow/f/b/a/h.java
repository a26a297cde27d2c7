// Stands in for DBFlow's int property.
package com.raizlabs.android.dbflow.f.b.a;

public class h extends a_2 {

    public h(Class<?> table, String name) {
        super(table, name);
    }
}
