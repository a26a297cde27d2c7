// Stands in for DBFlow's base property: a named column of a model's table.
package com.raizlabs.android.dbflow.f.b.a;

public abstract class a_2 implements f_2 {

    private final String name;

    protected a_2(Class<?> table, String name) {
        this.name = name;
    }

    @Override
    public String MQ() {
        return name;
    }
}
