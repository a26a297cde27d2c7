// Stands in for DBFlow's FlowManager: holds the app's database and hands out each model's generated adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.g.j;
import com.torrevex.database.DatabaseConfig;

public class FlowManager {

    private static b_2 database;

    /**
     * Opens (lazily, on first use) the database that DatabaseConfig names and versions.
     */
    public static void init(Context context) {
        database = new b_2(context.getApplicationContext(), DatabaseConfig.NAME, DatabaseConfig.DATABASE_VERSION);
    }

    public static b_2 getDatabase() {
        return database;
    }

    public static <T> j<T> getModelAdapter(Class<T> model) {
        return database.getModelAdapter(model);
    }
}
