// Stands in for DBFlow's foreign key container: the key columns of a model.
package com.raizlabs.android.dbflow.g.b;

public class b_2<T> extends f_2<T, Object> {

    public b_2(Class<T> table) {
    }

    public void a(com.raizlabs.android.dbflow.f.b.a.f_2 property, Object value) {
        put(property.MQ(), value);
    }
}
