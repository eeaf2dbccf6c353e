/*
 * Stores and reads ErrorGroupModel rows in error_group_table. Every public method is a suspend
 * call whose work runs through CoroutinesRoom or withTransaction on __db. insert and insertAll use
 * an OR IGNORE adapter that keeps an existing row on conflict, while insertErrorGroups uses an OR
 * REPLACE adapter that overwrites it; update and updateAll match on the string id. getErrorGroups
 * and deleteErrorGroups select by product_group_id and lang together, and insertNewErrorGroups
 * runs the parent's body for one such pair inside one transaction. Each row has ten columns, seven
 * text and three integer, bound in the same order by all three adapters.
 */
package com.obritra.android.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obritra.android.data.persistence.models.ErrorGroupModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room-style implementation of ErrorGroupDao over error_group_table, keyed for reads and deletes
 * by product group id and language.
 */
public final class ErrorGroupDao_Impl extends ErrorGroupDao {
  /**
   * Shared by every adapter and query; all statements and transactions in this class run on it.
   */
  private final RoomDatabase __db;

  /**
   * OR IGNORE insert behind insert and insertAll; a clashing row is left in place and the new one
   * is dropped.
   */
  private final EntityInsertionAdapter<ErrorGroupModel> __insertionAdapterOfErrorGroupModel;

  /**
   * OR REPLACE insert behind insertErrorGroups: a row that conflicts on a unique key is removed,
   * and the new one is written in its place.
   */
  private final EntityInsertionAdapter<ErrorGroupModel> __insertionAdapterOfErrorGroupModel_1;

  /**
   * Update matched on the string id, behind update and updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<ErrorGroupModel> __updateAdapterOfErrorGroupModel;

  public ErrorGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfErrorGroupModel = new EntityInsertionAdapter<ErrorGroupModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `error_group_table` (`id`,`name`,`product_group_id`,`lang`,`image`,`description`,`status`,`last_update`,`create_at`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorGroupModel value) {
        // Binding order matches the column list: six strings, then status, last_update and
        // create_at as integers, then icon.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getProductGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductGroupId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // status, last_update and create_at are bound with bindLong and have no null branch,
        // unlike the text columns.
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getLastUpdate());
        stmt.bindLong(9, value.getCreateAt());
        if (value.getIcon() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIcon());
        }
      }
    };
    this.__insertionAdapterOfErrorGroupModel_1 = new EntityInsertionAdapter<ErrorGroupModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `error_group_table` (`id`,`name`,`product_group_id`,`lang`,`image`,`description`,`status`,`last_update`,`create_at`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorGroupModel value) {
        // Same bindings as the OR IGNORE adapter; only the conflict clause in createQuery differs,
        // so the three bind methods must be kept in step.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getProductGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductGroupId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getLastUpdate());
        stmt.bindLong(9, value.getCreateAt());
        if (value.getIcon() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIcon());
        }
      }
    };
    this.__updateAdapterOfErrorGroupModel = new EntityDeletionOrUpdateAdapter<ErrorGroupModel>(__db) {
      @Override
      public String createQuery() {
        // Eleven parameters: the ten columns, then the id again for WHERE. For example, id g1
        // gives SET `id` = 'g1' … WHERE `id` = 'g1', so the key itself never changes.
        return "UPDATE OR ABORT `error_group_table` SET `id` = ?,`name` = ?,`product_group_id` = ?,`lang` = ?,`image` = ?,`description` = ?,`status` = ?,`last_update` = ?,`create_at` = ?,`icon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorGroupModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getProductGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductGroupId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getLastUpdate());
        stmt.bindLong(9, value.getCreateAt());
        if (value.getIcon() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIcon());
        }
        // A null id binds NULL here, and `id` = NULL matches no row, so such a model is not
        // updated.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final ErrorGroupModel item, Continuation<? super Long> continuation) {
    // true runs the Callable as a write in Room's transaction context; the Object returned follows
    // the suspend-function convention of result or suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Row id of the new row, or -1 when OR IGNORE left an existing row in place.
          final Long _result = __insertionAdapterOfErrorGroupModel.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends ErrorGroupModel> items,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per item in list order, with -1 for each skipped item. For example, three items
          // where only the middle one clashes give [a, -1, b].
          final List<Long> _result = __insertionAdapterOfErrorGroupModel.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ErrorGroupModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count from handle is dropped, so a missing id is not reported.
          __updateAdapterOfErrorGroupModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends ErrorGroupModel> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items share one transaction, so an OR ABORT failure on one item rolls back the
          // earlier ones.
          __updateAdapterOfErrorGroupModel.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertErrorGroups(final List<ErrorGroupModel> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With OR REPLACE a clash does not throw: the whole list is written, and later items
          // overwrite earlier or stored rows with the same key.
          __insertionAdapterOfErrorGroupModel_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The error groups of one product group in one language.
   */
  @Override
  public Object getErrorGroups(final String productGroupId, final String lang, Continuation<? super List<ErrorGroupModel>> continuation) {
    // Both conditions use =, so a null productGroupId or lang matches no row and gives an empty
    // list.
    final String _sql = "SELECT * FROM error_group_table WHERE `product_group_id` = ? AND `lang` = ?";
    // Pooled query with two arguments; they are bound before the Callable runs, and the query is
    // released in the Callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (productGroupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productGroupId);
    }
    if (lang == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, lang);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<ErrorGroupModel>>() {
      @Override
      public List<ErrorGroupModel> call() throws Exception {
        // maybeCopy is false and there is no cancellation signal, so the cursor reads the database
        // directly.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from getCount; an empty result gives an empty list, never null.
          final List<ErrorGroupModel> _result = new ArrayList<ErrorGroupModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, even when building a row
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteErrorGroups(final String productGroupId, final String lang, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiled per call inside the Callable and closed after endTransaction.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM error_group_table WHERE `product_group_id` = ? AND `lang` = ?");
        if (productGroupId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, productGroupId);
        }
        if (lang == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, lang);
        }
        __db.beginTransaction();
        try {
          // Removes only rows matching both values, and a null argument removes none; the count is
          // not returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertNewErrorGroups(final String productGroupId, final String lang, final List<ErrorGroupModel> errorGroups, Continuation<? super Unit> continuation) {
    // The inherited body runs in one transaction, so a failed insert rolls back its delete too.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> innerContinuation) {
        // ErrorGroupDao_Impl.super targets the parent's body; calling this.insertNewErrorGroups
        // would re-enter this override and recurse.
        return ErrorGroupDao_Impl.super.insertNewErrorGroups(productGroupId, lang, errorGroups, innerContinuation);
      }
    }, continuation);
  }

  /**
   * Builds one ErrorGroupModel from the cursor's current row. Columns are looked up by name, so the
   * column order of the query does not matter.
   */
  private ErrorGroupModel __entityCursorConverter(Cursor _cursor) {
    // Arguments follow the ErrorGroupModel constructor order: status is read as int, and
    // last_update and create_at as long. getColumnIndexOrThrow throws if a column is missing.
    return new ErrorGroupModel(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "product_group_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lang")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "image")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "last_update")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "create_at")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "icon")));
  }
}
