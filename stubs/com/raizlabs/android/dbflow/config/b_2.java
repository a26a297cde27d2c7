// Stands in for DBFlow's database definition: the SQLite file of the app's database and its model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.g.j;

import java.util.HashMap;
import java.util.Map;

public class b_2 extends SQLiteOpenHelper {

    private final Map<Class<?>, j<?>> adapters = new HashMap<>();

    public b_2(Context context, String name, int version) {
        super(context, name + ".db", null, version);
    }

    /**
     * The adapter of a model is the generated class named after it with "_Adapter"; its table is
     * created (if missing) the first time this database hands it out.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> j<T> getModelAdapter(Class<T> model) {
        j<T> adapter = (j<T>) adapters.get(model);
        if (adapter == null) {
            try {
                adapter = (j<T>) Class.forName(model.getName() + "_Adapter", true, model.getClassLoader())
                        .getConstructor(b_2.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No adapter for " + model.getName(), e);
            }
            getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(model, adapter);
        }
        return adapter;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created per model in getModelAdapter.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
