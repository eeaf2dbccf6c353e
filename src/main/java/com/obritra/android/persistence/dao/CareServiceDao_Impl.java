/*
 * Maps CareServiceModel rows to and from care_service_table and exposes each access as a Kotlin
 * suspend call. Every public method hands a Callable or a Function1 to CoroutinesRoom or
 * withTransaction, which runs it against __db and resumes the caller's continuation with the
 * result. The three statement adapters are built once in the constructor and reused by insert,
 * insertAll, update, updateAll and insertCareService, while deleteAll and getCareService prepare
 * their SQL on each call. The one read passes false as the transaction flag. Each CoroutinesRoom
 * write passes true and also wraps its statement in beginTransaction, setTransactionSuccessful and
 * endTransaction on __db.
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

import com.obritra.android.data.persistence.db.Converters;
import com.obritra.android.data.persistence.models.CareServiceModel;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room-style implementation of CareServiceDao over care_service_table. The phone list is stored
 * as JSON text in phone_support through Converters, as UserDao_Impl does for the device list.
 */
public final class CareServiceDao_Impl extends CareServiceDao {
  /**
   * Shared by every adapter and query, so all statements and transactions in this class go through
   * this one database.
   */
  private final RoomDatabase __db;

  /**
   * OR IGNORE insert behind insert and insertAll: a row that breaks a key or unique constraint is
   * skipped instead of raising an error.
   */
  private final EntityInsertionAdapter<CareServiceModel> __insertionAdapterOfCareServiceModel;

  /**
   * OR ABORT insert used only by insertCareService; a constraint conflict throws, and the
   * surrounding transaction is then never marked successful.
   */
  private final EntityInsertionAdapter<CareServiceModel> __insertionAdapterOfCareServiceModel_1;

  /**
   * Update matched on id, behind update and updateAll; a model whose id has no row changes
   * nothing.
   */
  private final EntityDeletionOrUpdateAdapter<CareServiceModel> __updateAdapterOfCareServiceModel;

  /**
   * One Converters instance shared by the three bind methods and the cursor converter, turning the
   * phone list into text and back.
   */
  private final Converters __converters = new Converters();

  public CareServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCareServiceModel = new EntityInsertionAdapter<CareServiceModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `care_service_table` (`id`,`company_name`,`phone_support`,`email_support`,`working_time`,`working_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CareServiceModel value) {
        // Parameters are 1-based and follow the column list in createQuery: id, company_name,
        // phone_support, email_support, working_time, working_date.
        stmt.bindLong(1, value.getId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        // listToString may give null, which is stored as SQL NULL rather than as text.
        final String _tmp_3 = __converters.listToString(value.getPhoneSupport());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_3);
        }
        if (value.getEmailSupport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmailSupport());
        }
        if (value.getWorkingTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorkingTime());
        }
        if (value.getWorkingDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorkingDate());
        }
      }
    };
    this.__insertionAdapterOfCareServiceModel_1 = new EntityInsertionAdapter<CareServiceModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `care_service_table` (`id`,`company_name`,`phone_support`,`email_support`,`working_time`,`working_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CareServiceModel value) {
        // Same bindings as the OR IGNORE adapter; only the conflict clause in createQuery differs,
        // so a change to one bind method must be made in all three.
        stmt.bindLong(1, value.getId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        final String _tmp_3 = __converters.listToString(value.getPhoneSupport());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_3);
        }
        if (value.getEmailSupport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmailSupport());
        }
        if (value.getWorkingTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorkingTime());
        }
        if (value.getWorkingDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorkingDate());
        }
      }
    };
    this.__updateAdapterOfCareServiceModel = new EntityDeletionOrUpdateAdapter<CareServiceModel>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so a row's key never changes: for id 5 the statement
        // reads SET `id` = 5 … WHERE `id` = 5.
        return "UPDATE OR ABORT `care_service_table` SET `id` = ?,`company_name` = ?,`phone_support` = ?,`email_support` = ?,`working_time` = ?,`working_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CareServiceModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        final String _tmp_3 = __converters.listToString(value.getPhoneSupport());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_3);
        }
        if (value.getEmailSupport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmailSupport());
        }
        if (value.getWorkingTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorkingTime());
        }
        if (value.getWorkingDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorkingDate());
        }
        // Parameter 7 feeds the WHERE clause with the same id bound to parameter 1.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public Object insert(final CareServiceModel item, Continuation<? super Long> continuation) {
    // The true flag makes CoroutinesRoom run the Callable as a write in Room's transaction
    // context; the Object returned is either the result or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
          final Long _result = __insertionAdapterOfCareServiceModel.insertAndReturnId(item);
          // Without this mark, endTransaction rolls back. An exception from the insert skips this
          // line, so the finally block undoes the work.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends CareServiceModel> items,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per item in list order. For example, two items where the second clashes
          // give [newId, -1]. Every item is inserted in this one transaction.
          final List<Long> _result = __insertionAdapterOfCareServiceModel.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CareServiceModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, which this method drops, so callers cannot
          // tell a missing id from a successful update.
          __updateAdapterOfCareServiceModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends CareServiceModel> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items are updated in this one transaction, so an OR ABORT failure on any of them
          // also rolls back the items before it.
          __updateAdapterOfCareServiceModel.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Compiled on the worker thread for each call and closed in finally, after the transaction
        // ends.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM care_service_table");

        __db.beginTransaction();
        try {
          // With no WHERE clause every row is removed; the deleted count is not returned.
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
  public Object insertNew(final CareServiceModel careServiceModel, Continuation<? super Unit> continuation) {
    // The inherited body runs in one transaction, so a failed insert rolls back its delete too.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> innerContinuation) {
        // CareServiceDao_Impl.super selects the parent's body; calling insertNew on this would
        // reach this override again and recurse without end.
        return CareServiceDao_Impl.super.insertNew(careServiceModel, innerContinuation);
      }
    }, continuation);
  }

  @Override
  public Object insertCareService(final CareServiceModel careServiceModel, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // OR ABORT: a row with an existing id throws instead of being skipped.
          __insertionAdapterOfCareServiceModel_1.insert(careServiceModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCareService(Continuation<? super CareServiceModel> continuation) {
    // LIMIT 1 has no ORDER BY, so if the table holds several rows, SQL does not fix which one
    // comes back.
    final String _sql = "SELECT * FROM care_service_table LIMIT 1";
    // Taken from Room's query pool with no arguments. It is released in the Callable's finally
    // block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<CareServiceModel>() {
      @Override
      public CareServiceModel call() throws Exception {
        // maybeCopy is false and there is no cancellation signal, so the cursor reads the database
        // directly.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read; an empty table gives null.
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
          // Returns the query to the pool only after the cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Builds one CareServiceModel from the cursor's current row. Columns are looked up by name, so
   * the column order of the query does not matter.
   */
  private CareServiceModel __entityCursorConverter(Cursor _cursor) {
    // Argument order must match the CareServiceModel constructor, and getColumnIndexOrThrow throws
    // if a column is missing from the result. The phone_support text goes back through
    // stringToList.
    return new CareServiceModel(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "company_name")),
        __converters.stringToList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "phone_support"))),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "email_support")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "working_time")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "working_date")));
  }
}
