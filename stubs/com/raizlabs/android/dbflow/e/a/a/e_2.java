// Stands in for DBFlow's process-model info: the models a transaction works on.
package com.raizlabs.android.dbflow.e.a.a;

import java.util.List;

public class e_2<T> {

    final List<T> models;

    private e_2(List<T> models) {
        this.models = models;
    }

    public static <T> e_2<T> l(List<T> models) {
        return new e_2<>(models);
    }
}
