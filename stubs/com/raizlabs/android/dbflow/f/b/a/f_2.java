// Stands in for DBFlow's property interface: a column of a model's table.
package com.raizlabs.android.dbflow.f.b.a;

public interface f_2 {

    /**
     * The column name.
     */
    String MQ();
}
