/*
 * Stores and reads ErrorModel rows in error_table, with each public method running as a suspend
 * call through CoroutinesRoom or withTransaction on the shared __db. The two insert adapters
 * differ only in conflict handling: insert and insertAll skip clashes, while saveErrors aborts on
 * them. The update adapter matches rows by their string id. getErrors and deleteErrors filter on
 * both group_id and lang, and insertNewErrors hands the parent's body for one group and language
 * to withTransaction.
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

import com.obritra.android.data.persistence.models.ErrorModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room-style implementation of ErrorDao over error_table, keyed for reads and deletes by error
 * group id and language.
 */
public final class ErrorDao_Impl extends ErrorDao {
  private final RoomDatabase __db;

  /**
   * OR IGNORE insert behind insert and insertAll; on a clash the existing row stays as it is and
   * the new one is dropped.
   */
  private final EntityInsertionAdapter<ErrorModel> __insertionAdapterOfErrorModel;

  /**
   * OR ABORT insert behind saveErrors; a clash throws and rolls back the whole batch.
   */
  private final EntityInsertionAdapter<ErrorModel> __insertionAdapterOfErrorModel_1;

  /**
   * Update matched on the string id, behind update and updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<ErrorModel> __updateAdapterOfErrorModel;

  public ErrorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfErrorModel = new EntityInsertionAdapter<ErrorModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `error_table` (`id`,`name`,`description`,`lang`,`group_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorModel value) {
        // All five columns are strings, and each null field is bound as SQL NULL. Order: id, name,
        // description, lang, group_id.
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
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
      }
    };
    this.__insertionAdapterOfErrorModel_1 = new EntityInsertionAdapter<ErrorModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `error_table` (`id`,`name`,`description`,`lang`,`group_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorModel value) {
        // Same bindings as the OR IGNORE adapter; only the conflict clause differs, so the three
        // bind methods must be kept in step.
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
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
      }
    };
    this.__updateAdapterOfErrorModel = new EntityDeletionOrUpdateAdapter<ErrorModel>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched. A model with a null id binds NULL to the WHERE clause,
        // and `id` = NULL is never true in SQL, so nothing is updated.
        return "UPDATE OR ABORT `error_table` SET `id` = ?,`name` = ?,`description` = ?,`lang` = ?,`group_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ErrorModel value) {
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
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        // Parameter 6 repeats the id for the WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final ErrorModel item, Continuation<? super Long> continuation) {
    // Write flag true: the Callable runs in Room's transaction context, and the suspend result
    // comes back through continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // New row id, or -1 when the row was skipped on a conflict.
          final Long _result = __insertionAdapterOfErrorModel.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends ErrorModel> items,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the order of items, with -1 for each skipped one; all rows are
          // written in this one transaction.
          final List<Long> _result = __insertionAdapterOfErrorModel.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ErrorModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows from handle is dropped.
          __updateAdapterOfErrorModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends ErrorModel> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the whole list, so a failure on any item rolls back the items
          // before it.
          __updateAdapterOfErrorModel.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The errors of one error group in one language.
   */
  @Override
  public Object getErrors(final String groupId, final String lang, Continuation<? super List<ErrorModel>> continuation) {
    // Both filters use =, so a null groupId or lang matches no row and the list comes back empty.
    final String _sql = "SELECT * FROM error_table WHERE `group_id` = ? AND `lang` = ?";
    // Taken from Room's pool with two arguments. Both are bound here, before the Callable runs,
    // and the query is released in the Callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    if (lang == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, lang);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<ErrorModel>>() {
      @Override
      public List<ErrorModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front, so it does not grow while rows are added.
          final List<ErrorModel> _result = new ArrayList<ErrorModel>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited, and an empty result
          // gives an empty list, never null.
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteErrors(final String groupId, final String lang, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiled inside the Callable so it runs on the worker thread; closed after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM error_table WHERE `group_id` = ? AND `lang` = ?");
        if (groupId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, groupId);
        }
        if (lang == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, lang);
        }
        __db.beginTransaction();
        try {
          // Only rows matching both group_id and lang are removed, and a null argument removes
          // nothing; the count is not returned.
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
  public Object saveErrors(final List<ErrorModel> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items go in as one OR ABORT batch. For example, if the third of five clashes with
          // an existing row's key, the exception skips setTransactionSuccessful and the first two
          // are rolled back as well.
          __insertionAdapterOfErrorModel_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertNewErrors(final String groupId, final String lang, final List<ErrorModel> errorList, Continuation<? super Unit> continuation) {
    // The inherited body runs in one transaction, so a failed insert rolls back its delete too.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> innerContinuation) {
        // ErrorDao_Impl.super calls the parent's body; calling this.insertNewErrors would re-enter
        // this override and recurse.
        return ErrorDao_Impl.super.insertNewErrors(groupId, lang, errorList, innerContinuation);
      }
    }, continuation);
  }

  /**
   * Builds one ErrorModel from the cursor's current row. Columns are looked up by name, so the
   * column order of the query does not matter.
   */
  private ErrorModel __entityCursorConverter(Cursor _cursor) {
    // Arguments follow the ErrorModel constructor order, and a missing column makes
    // getColumnIndexOrThrow throw.
    return new ErrorModel(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lang")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "group_id")));
  }
}
