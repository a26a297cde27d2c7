/*
 * Implements DakaDao on a RoomDatabase with explicit SQL. The constructor prepares one insertion
 * adapter, one update adapter and one shared DELETE statement. Each write method wraps its adapter
 * call in a transaction. The two reads run a RoomSQLiteQuery and copy each cursor row into
 * DakaBean fields by column name.
 */
package com.torrevex.dakadb;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.torrevex.bean.DakaBean;

import java.util.ArrayList;
import java.util.List;

public class DakaDaoImpl implements DakaDao {
  private final RoomDatabase __db;
  /**
   * The insert and update adapters bind a DakaBean's fields in table column order. The DELETE
   * statement is shared so that its compiled form can be acquired and reused.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDakaBean;
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDakaBean;
  private final SharedSQLiteStatement __deleteAdapterOfDakaBean;

  public DakaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDakaBean = new EntityInsertionAdapter<DakaBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite's AUTOINCREMENT assigns a fresh id. A
        // bean with id 7 is inserted as 7, and OR ABORT makes a clash with an existing id fail the
        // statement.
        return "INSERT OR ABORT INTO `DakaBean`(`id`,`date_time`,`zaoqi`,`zaodian`,`heshui`,`zhanli`,`yundong`,`lingshi`,`noeat`,`weight`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DakaBean value) {
        stmt.bindLong(1, value.getId());
        // date_time is the only nullable column, so it alone needs a null branch; every other
        // field binds as a long.
        if (value.date_time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date_time);
        }
        stmt.bindLong(3, value.zaoqi);
        stmt.bindLong(4, value.zaodian);
        stmt.bindLong(5, value.heshui);
        stmt.bindLong(6, value.zhanli);
        stmt.bindLong(7, value.yundong);
        stmt.bindLong(8, value.lingshi);
        stmt.bindLong(9, value.noeat);
        stmt.bindLong(10, value.weight);
      }
    };
    this.__updateAdapterOfDakaBean = new EntityDeletionOrUpdateAdapter<DakaBean>(__db) {
      @Override
      public String createQuery() {
        // The id is written back to itself and also used in the WHERE clause, so a bean whose id
        // matches no row updates nothing.
        return "UPDATE OR ABORT `DakaBean` SET `id` = ?,`date_time` = ?,`zaoqi` = ?,`zaodian` = ?,`heshui` = ?,`zhanli` = ?,`yundong` = ?,`lingshi` = ?,`noeat` = ?,`weight` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DakaBean value) {
        stmt.bindLong(1, value.getId());
        if (value.date_time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date_time);
        }
        stmt.bindLong(3, value.zaoqi);
        stmt.bindLong(4, value.zaodian);
        stmt.bindLong(5, value.heshui);
        stmt.bindLong(6, value.zhanli);
        stmt.bindLong(7, value.yundong);
        stmt.bindLong(8, value.lingshi);
        stmt.bindLong(9, value.noeat);
        stmt.bindLong(10, value.weight);
        // Parameter 11 is the WHERE id, bound from the same getId as parameter 1.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__deleteAdapterOfDakaBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DakaBean";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<DakaBean> dakas) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls back. A list insert is therefore all or nothing: one clashing id among ten beans
    // leaves none of them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDakaBean.insert(dakas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DakaBean bean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDakaBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DakaBean bean) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDakaBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteAdapterOfDakaBean.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAdapterOfDakaBean.release(_stmt);
    }
  }

  @Override
  public List<DakaBean> getAllDakas() {
    // date_time is TEXT, so ascending order here is string order.
    final String _sql = "select * from DakaBean order by date_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date_time");
      final int _cursorIndexOfZaoqi = _cursor.getColumnIndexOrThrow("zaoqi");
      final int _cursorIndexOfZaodian = _cursor.getColumnIndexOrThrow("zaodian");
      final int _cursorIndexOfHeshui = _cursor.getColumnIndexOrThrow("heshui");
      final int _cursorIndexOfZhanli = _cursor.getColumnIndexOrThrow("zhanli");
      final int _cursorIndexOfYundong = _cursor.getColumnIndexOrThrow("yundong");
      final int _cursorIndexOfLingshi = _cursor.getColumnIndexOrThrow("lingshi");
      final int _cursorIndexOfNoeat = _cursor.getColumnIndexOrThrow("noeat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      // An empty table yields an empty list, never null. The list is presized to the cursor's row
      // count.
      final List<DakaBean> _result = new ArrayList<DakaBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DakaBean _item;
        _item = new DakaBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.date_time = _cursor.getString(_cursorIndexOfDateTime);
        _item.zaoqi = _cursor.getInt(_cursorIndexOfZaoqi);
        _item.zaodian = _cursor.getInt(_cursorIndexOfZaodian);
        _item.heshui = _cursor.getInt(_cursorIndexOfHeshui);
        _item.zhanli = _cursor.getInt(_cursorIndexOfZhanli);
        _item.yundong = _cursor.getInt(_cursorIndexOfYundong);
        _item.lingshi = _cursor.getInt(_cursorIndexOfLingshi);
        _item.noeat = _cursor.getInt(_cursorIndexOfNoeat);
        _item.weight = _cursor.getInt(_cursorIndexOfWeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DakaBean findByDate(String date_time) {
    final String _sql = "select * from DakaBean where date_time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null date binds SQL NULL, and date_time = NULL matches no row, so null input returns null.
    if (date_time == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date_time);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date_time");
      final int _cursorIndexOfZaoqi = _cursor.getColumnIndexOrThrow("zaoqi");
      final int _cursorIndexOfZaodian = _cursor.getColumnIndexOrThrow("zaodian");
      final int _cursorIndexOfHeshui = _cursor.getColumnIndexOrThrow("heshui");
      final int _cursorIndexOfZhanli = _cursor.getColumnIndexOrThrow("zhanli");
      final int _cursorIndexOfYundong = _cursor.getColumnIndexOrThrow("yundong");
      final int _cursorIndexOfLingshi = _cursor.getColumnIndexOrThrow("lingshi");
      final int _cursorIndexOfNoeat = _cursor.getColumnIndexOrThrow("noeat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final DakaBean _result;
      // The schema has no unique index on date_time, so when dates repeat only the first row the
      // query returns is mapped. No matching row gives null.
      if(_cursor.moveToFirst()) {
        _result = new DakaBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.date_time = _cursor.getString(_cursorIndexOfDateTime);
        _result.zaoqi = _cursor.getInt(_cursorIndexOfZaoqi);
        _result.zaodian = _cursor.getInt(_cursorIndexOfZaodian);
        _result.heshui = _cursor.getInt(_cursorIndexOfHeshui);
        _result.zhanli = _cursor.getInt(_cursorIndexOfZhanli);
        _result.yundong = _cursor.getInt(_cursorIndexOfYundong);
        _result.lingshi = _cursor.getInt(_cursorIndexOfLingshi);
        _result.noeat = _cursor.getInt(_cursorIndexOfNoeat);
        _result.weight = _cursor.getInt(_cursorIndexOfWeight);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
