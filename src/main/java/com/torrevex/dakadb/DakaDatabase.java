/*
 * Declares the Room database holding the DakaBean table at schema version 1 and hands out one
 * shared instance through getInstance.
 */
package com.torrevex.dakadb;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.torrevex.bean.DakaBean;

@Database(entities = {DakaBean.class}, version = 1, exportSchema = false)
public abstract class DakaDatabase extends RoomDatabase {

    private static DakaDatabase instance;
    private static final Object LOCK = new Object();

    public static DakaDatabase getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                // The instance is built under LOCK from the application context, at most once per
                // process, so it does not keep the caller's context alive.
                instance = Room.databaseBuilder(context.getApplicationContext(), DakaDatabase.class, "hiit_daka_db").build();
            }
            return instance;
        }
    }

    public abstract DakaDao getDakaDao();

}
