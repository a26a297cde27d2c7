/*
 * Supplies the concrete Room setup behind DakaDatabase. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, opens and validates the DakaBean table, then passes it to the
 * configured SQLite helper factory under the configured database name. The invalidation tracker
 * watches DakaBean, and getDakaDao lazily creates one shared DakaDaoImpl.
 */
package com.torrevex.dakadb;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class DakaDatabase_Impl extends DakaDatabase {
  private volatile DakaDao _dakaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The hash passed after the delegate must
    // equal the one stored by createAllTables, or opening the database fails.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DakaBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date_time` TEXT, `zaoqi` INTEGER NOT NULL, `zaodian` INTEGER NOT NULL, `heshui` INTEGER NOT NULL, `zhanli` INTEGER NOT NULL, `yundong` INTEGER NOT NULL, `lingshi` INTEGER NOT NULL, `noeat` INTEGER NOT NULL, `weight` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in room_master_table so that later opens can check the
        // file against this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4eb78d356334c2a8d8044ce554f17932\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only DakaBean is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `DakaBean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any registered callbacks run, so
        // those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDakaBean = new HashMap<String, TableInfo.Column>(10);
        // Each Column holds a name, an SQL type, a not-null flag and a primary key position. Only
        // id has position 1, and date_time is the one nullable column.
        _columnsDakaBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDakaBean.put("date_time", new TableInfo.Column("date_time", "TEXT", false, 0));
        _columnsDakaBean.put("zaoqi", new TableInfo.Column("zaoqi", "INTEGER", true, 0));
        _columnsDakaBean.put("zaodian", new TableInfo.Column("zaodian", "INTEGER", true, 0));
        _columnsDakaBean.put("heshui", new TableInfo.Column("heshui", "INTEGER", true, 0));
        _columnsDakaBean.put("zhanli", new TableInfo.Column("zhanli", "INTEGER", true, 0));
        _columnsDakaBean.put("yundong", new TableInfo.Column("yundong", "INTEGER", true, 0));
        _columnsDakaBean.put("lingshi", new TableInfo.Column("lingshi", "INTEGER", true, 0));
        _columnsDakaBean.put("noeat", new TableInfo.Column("noeat", "INTEGER", true, 0));
        _columnsDakaBean.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDakaBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDakaBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDakaBean = new TableInfo("DakaBean", _columnsDakaBean, _foreignKeysDakaBean, _indicesDakaBean);
        final TableInfo _existingDakaBean = TableInfo.read(_db, "DakaBean");
        // Any difference between the expected table and the table on disk aborts the open; this
        // covers columns, types, nullability, keys and indices. The message carries both
        // descriptions.
        if (! _infoDakaBean.equals(_existingDakaBean)) {
          throw new IllegalStateException("Migration didn't properly handle DakaBean(com.torrevex.bean.DakaBean).\n"
                  + " Expected:\n" + _infoDakaBean + "\n"
                  + " Found:\n" + _existingDakaBean);
        }
      }
    }, "4eb78d356334c2a8d8044ce554f17932");
    // The callback is the RoomOpenHelper above, so SQLite's create, upgrade and open events all go
    // through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "DakaBean");
  }

  @Override
  public DakaDao getDakaDao() {
    // This is double-checked locking. The volatile field lets later calls skip the lock once it is
    // set, and the recheck inside the lock keeps two threads from building two DAOs.
    if (_dakaDao != null) {
      return _dakaDao;
    } else {
      synchronized(this) {
        if(_dakaDao == null) {
          _dakaDao = new DakaDaoImpl(this);
        }
        return _dakaDao;
      }
    }
  }
}
