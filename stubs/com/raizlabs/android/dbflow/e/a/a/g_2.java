// Stands in for DBFlow's save-models transaction: saves every model in one SQLite transaction.
package com.raizlabs.android.dbflow.e.a.a;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.g.j;

public class g_2<T> implements Runnable {

    private final e_2<T> info;

    public g_2(e_2<T> info) {
        this.info = info;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        SQLiteDatabase db = FlowManager.getDatabase().getWritableDatabase();
        db.beginTransaction();
        try {
            for (T model : info.models) {
                j<T> adapter = (j<T>) FlowManager.getModelAdapter(model.getClass());
                adapter.save(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
