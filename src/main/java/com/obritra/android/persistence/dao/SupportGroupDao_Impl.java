/*
 * Maps SupportGroupModel rows to and from support_group_table and exposes each operation as a
 * suspend call that takes a Continuation. The constructor builds three adapters that bind six text
 * fields in one fixed order: an ignoring insert, a replacing insert and an update matched by id.
 * Each write method wraps its adapter in beginTransaction and endTransaction, committing only when
 * no exception is thrown. Reads and deletes filter on product group id and language, the read
 * rebuilding models through one converter. insertNewSupportGroups runs its inherited body inside a
 * Room transaction.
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

import com.obritra.android.data.persistence.models.SupportGroupModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room-style implementation of SupportGroupDao over support_group_table, keyed for reads and
 * deletes by product group id and language.
 */
public final class SupportGroupDao_Impl extends SupportGroupDao {
  /**
   * This one database serves every adapter, query and transaction in the class, and the inherited
   * body of insertNewSupportGroups as well.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert and insertAll. Under OR IGNORE, a clash on a unique key leaves the stored row and
   * drops the new one.
   */
  private final EntityInsertionAdapter<SupportGroupModel> __insertionAdapterOfSupportGroupModel;

  /**
   * Backs only insertSupportGroups. Under OR REPLACE, a clashing row is removed and the new model
   * is written in its place.
   */
  private final EntityInsertionAdapter<SupportGroupModel> __insertionAdapterOfSupportGroupModel_1;

  /**
   * Backs update and updateAll. Rows are found by id, and OR ABORT throws on a constraint error.
   */
  private final EntityDeletionOrUpdateAdapter<SupportGroupModel> __updateAdapterOfSupportGroupModel;

  /**
   * The six placeholders in each insert, and the first six in the update, follow the same column
   * order as the bind methods. A column change must touch all three SQL strings and all three bind
   * methods.
   */
  public SupportGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupportGroupModel = new EntityInsertionAdapter<SupportGroupModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `support_group_table` (`id`,`product_group_id`,`lang`,`name`,`details`,`icon`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportGroupModel value) {
        // Every field here is text and may be null. Null binds NULL because bindString rejects a
        // null argument.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getProductGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductGroupId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetails());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
      }
    };
    this.__insertionAdapterOfSupportGroupModel_1 = new EntityInsertionAdapter<SupportGroupModel>(__db) {
      @Override
      public String createQuery() {
        // Binds exactly like the ignoring adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `support_group_table` (`id`,`product_group_id`,`lang`,`name`,`details`,`icon`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportGroupModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getProductGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductGroupId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetails());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
      }
    };
    this.__updateAdapterOfSupportGroupModel = new EntityDeletionOrUpdateAdapter<SupportGroupModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `support_group_table` SET `id` = ?,`product_group_id` = ?,`lang` = ?,`name` = ?,`details` = ?,`icon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportGroupModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getProductGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductGroupId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetails());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        // The id is bound again at position 7 for WHERE id = ?, so the row is found by the model's
        // id. A null id binds NULL, which matches no row, and nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final SupportGroupModel item, Continuation<? super Long> continuation) {
    // insertAndReturnId gives the row id SQLite reports for the new row, or -1 when OR IGNORE
    // skipped the model because its key already existed.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSupportGroupModel.insertAndReturnId(item);
          // Without this mark, endTransaction rolls back, so a failed insert changes nothing.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends SupportGroupModel> items,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per item in list order, with -1 for each ignored model. For example,
          // three models where only the second clashes give [id, -1, id].
          final List<Long> _result = __insertionAdapterOfSupportGroupModel.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SupportGroupModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A model whose id is not stored matches no row and is skipped without an error.
          __updateAdapterOfSupportGroupModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends SupportGroupModel> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items are updated within this one transaction, so an abort on a later item also
          // undoes the earlier ones.
          __updateAdapterOfSupportGroupModel.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSupportGroups(final List<SupportGroupModel> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Row ids are not collected. An empty list commits an empty transaction.
          __insertionAdapterOfSupportGroupModel_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The support groups of one product group in one language.
   */
  @Override
  public Object getSupportGroups(final String productGroupId, final String lang, Continuation<? super List<SupportGroupModel>> continuation) {
    final String _sql = "SELECT * FROM support_group_table WHERE `product_group_id` = ? AND `lang` = ?";
    // The pooled statement is bound here, read once in the callable, and returned to the pool by
    // release in its finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both filters must match. A null productGroupId or lang binds NULL, which equals nothing in
    // SQL, so the result is an empty list.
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
    // The false flag marks a plain read, so no transaction is opened.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SupportGroupModel>>() {
      @Override
      public List<SupportGroupModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count so it does not grow while the cursor is walked.
          final List<SupportGroupModel> _result = new ArrayList<SupportGroupModel>(_cursor.getCount());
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
  public Object deleteSupportGroups(final String productGroupId, final String lang, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is compiled and bound inside the callable, before the transaction starts,
        // and closed after it ends.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM support_group_table WHERE `product_group_id` = ? AND `lang` = ?");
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
          // The number of deleted rows is discarded, so deleting a pair with no rows is not an
          // error.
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
  public Object insertNewSupportGroups(final String productGroupId, final String lang, final List<SupportGroupModel> errorGroups, Continuation<? super Unit> continuation) {
    // The inherited body runs in one transaction, so a failed insert rolls back its delete too.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> innerContinuation) {
        // DAO calls made by the inherited body see the open transaction and join it instead of
        // starting their own.
        return SupportGroupDao_Impl.super.insertNewSupportGroups(productGroupId, lang, errorGroups, innerContinuation);
      }
    }, continuation);
  }

  /**
   * Builds one SupportGroupModel from the cursor's current row. Columns are looked up by name, so
   * the column order of the query does not matter.
   */
  private SupportGroupModel __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws if one of the six columns is missing, so any query feeding this
    // converter must return them all, as SELECT * does. Each column index is looked up again for
    // every row.
    return new SupportGroupModel(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "product_group_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lang")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "details")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "icon")));
  }
}
