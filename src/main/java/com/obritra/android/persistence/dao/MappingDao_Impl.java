/*
 * Writes and counts rows of mapping_table through Room. Single and batch inserts share one INSERT
 * OR IGNORE adapter, and single and batch updates share one UPDATE OR ABORT adapter keyed on id.
 * Each suspend write opens a transaction around its adapter call and runs through
 * CoroutinesRoom.execute. countMappings is the one read, and it runs synchronously on the caller's
 * thread.
 */
package com.obritra.android.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obritra.android.data.persistence.models.MappingModel;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of MappingDao over mapping_table, which pairs a local row id with its
 * server id. An id of 0 is sent as NULL, so the database assigns one.
 */
public final class MappingDao_Impl extends MappingDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert for insert and insertAll. Its SQL is built once and reused on every
   * call.
   */
  private final EntityInsertionAdapter<MappingModel> __insertionAdapterOfMappingModel;

  /**
   * Holds the compiled update for update and updateAll. A model whose id matches no row changes
   * nothing.
   */
  private final EntityDeletionOrUpdateAdapter<MappingModel> __updateAdapterOfMappingModel;

  public MappingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMappingModel = new EntityInsertionAdapter<MappingModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint and raises no error, so a duplicate
        // leaves the stored row as it was.
        return "INSERT OR IGNORE INTO `mapping_table` (`id`,`local_id`,`server_id`,`table_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MappingModel value) {
        // Positions 1 to 4 follow the column list of the SQL exactly, and the update adapter binds
        // the same order, so the two must change together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocalId());
        // bindString does not accept null, so each nullable string takes an explicit bindNull
        // branch.
        if (value.getServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerId());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTableName());
        }
      }
    };
    this.__updateAdapterOfMappingModel = new EntityDeletionOrUpdateAdapter<MappingModel>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on its current id, and id is also written from the same value, so the
        // key never changes. OR ABORT throws on a constraint conflict, which leaves the enclosing
        // transaction unmarked and rolled back.
        return "UPDATE OR ABORT `mapping_table` SET `id` = ?,`local_id` = ?,`server_id` = ?,`table_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MappingModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocalId());
        if (value.getServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerId());
        }
        if (value.getTableName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTableName());
        }
        // Position 5 is the WHERE key and repeats the id bound at position 1.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public Object insert(final MappingModel item, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only when the adapter call returns normally, so
        // endTransaction commits on success and rolls back if the adapter throws.
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfMappingModel.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends MappingModel> items,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per element, in list order, with -1 for any skipped element. The whole
          // batch commits or rolls back together.
          final List<Long> _result = __insertionAdapterOfMappingModel.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final MappingModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so an item that matches no row passes
          // without notice.
          __updateAdapterOfMappingModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends MappingModel> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items update in this one transaction, so an abort on a later item rolls back the
          // earlier ones too.
          __updateAdapterOfMappingModel.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public int countMappings(final String key) {
    // LIKE treats % and _ in key as wildcards, and SQLite compares ASCII letters without regard to
    // case by default. So key "ab%" counts every server_id that starts with "ab" or "AB". A null
    // key binds NULL, LIKE NULL is never true, and the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM mapping_table WHERE `server_id` LIKE ?", 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    // Not a suspend function: it runs on the caller's thread, which the database allows
    // (allowMainThreadQueries).
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned, with no copy, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row, so the 0 branch is reached only for an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // release returns the query object to Room's shared pool, so it must not be touched after
      // this.
      _statement.release();
    }
  }
}
