/*
 * Maps ProductGroupModel rows to and from product_group_table and exposes each operation as a
 * suspend call that takes a Continuation. Three statement adapters are built once in the
 * constructor and share one binding order: an ignoring insert, a replacing insert and an update
 * matched by id. Each write method runs its adapter between beginTransaction and endTransaction,
 * so an exception leaves nothing half written. Reads and counts bind a pooled query by language,
 * walk the cursor and rebuild models through a single converter. insertNewProductGroups runs its
 * inherited body inside a Room transaction.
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

import com.obritra.android.data.persistence.models.ProductGroupModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room-style implementation of ProductGroupDao over product_group_table, keyed for reads, counts
 * and deletes by language.
 */
public final class ProductGroupDao_Impl extends ProductGroupDao {
  /**
   * Every adapter, query and transaction in this class goes through this one database, so the
   * write methods and the inherited body of insertNewProductGroups all see the same connection
   * state.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert and insertAll. With OR IGNORE, a row that clashes on a unique key keeps its
   * stored values and the new model is dropped without an error.
   */
  private final EntityInsertionAdapter<ProductGroupModel> __insertionAdapterOfProductGroupModel;

  /**
   * Backs only insertProductGroups. With OR REPLACE, the clashing row is removed and the new one
   * is written, so a refetched group overwrites its cached copy.
   */
  private final EntityInsertionAdapter<ProductGroupModel> __insertionAdapterOfProductGroupModel_1;

  /**
   * Backs update and updateAll. Rows are matched by id, and OR ABORT makes a constraint error
   * throw and undo that one statement.
   */
  private final EntityDeletionOrUpdateAdapter<ProductGroupModel> __updateAdapterOfProductGroupModel;

  /**
   * The twelve placeholders in each query are filled by bind in the same column order. Adding or
   * reordering a column therefore means changing all three SQL strings and all three bind methods
   * together.
   */
  public ProductGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductGroupModel = new EntityInsertionAdapter<ProductGroupModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `product_group_table` (`id`,`name`,`full_name`,`image`,`language`,`description`,`status`,`type`,`product_count`,`last_update`,`create_at`,`is_smart_phone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroupModel value) {
        // Each nullable text field binds NULL rather than passing null to bindString, which
        // rejects a null argument.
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
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // Status, type, product count and both timestamps are stored as SQLite integers.
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getType());
        stmt.bindLong(9, value.getProductCount());
        stmt.bindLong(10, value.getLastUpdate());
        stmt.bindLong(11, value.getCreateAt());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. __entityCursorConverter
        // turns any nonzero value back into true.
        stmt.bindLong(12, value.isSmartPhone() ? 1 : 0);
      }
    };
    // Binds exactly like the ignoring adapter; only the conflict clause in its SQL differs.
    this.__insertionAdapterOfProductGroupModel_1 = new EntityInsertionAdapter<ProductGroupModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_group_table` (`id`,`name`,`full_name`,`image`,`language`,`description`,`status`,`type`,`product_count`,`last_update`,`create_at`,`is_smart_phone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroupModel value) {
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
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getType());
        stmt.bindLong(9, value.getProductCount());
        stmt.bindLong(10, value.getLastUpdate());
        stmt.bindLong(11, value.getCreateAt());
        stmt.bindLong(12, value.isSmartPhone() ? 1 : 0);
      }
    };
    // Also binds all twelve columns, plus a thirteenth parameter for the WHERE clause.
    this.__updateAdapterOfProductGroupModel = new EntityDeletionOrUpdateAdapter<ProductGroupModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `product_group_table` SET `id` = ?,`name` = ?,`full_name` = ?,`image` = ?,`language` = ?,`description` = ?,`status` = ?,`type` = ?,`product_count` = ?,`last_update` = ?,`create_at` = ?,`is_smart_phone` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroupModel value) {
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
        if (value.getFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getType());
        stmt.bindLong(9, value.getProductCount());
        stmt.bindLong(10, value.getLastUpdate());
        stmt.bindLong(11, value.getCreateAt());
        stmt.bindLong(12, value.isSmartPhone() ? 1 : 0);
        // The id is bound a second time for WHERE id = ?, so the row is found by the model's id
        // and its id is rewritten to the same value. A null id binds NULL, and id = NULL matches
        // no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final ProductGroupModel item, Continuation<? super Long> continuation) {
    // The true flag marks this as a write. insertAndReturnId gives the row id SQLite reports for
    // the new row, or -1 when OR IGNORE skipped it because the key already existed.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfProductGroupModel.insertAndReturnId(item);
          // Without this mark, endTransaction rolls back, so an exception from the insert leaves
          // the table as it was.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends ProductGroupModel> items,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per item in list order, with -1 for each ignored row. For example, two
          // models whose second id is already stored give a list like [row id, -1].
          final List<Long> _result = __insertionAdapterOfProductGroupModel.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ProductGroupModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE once. A model whose id matches no row changes nothing and
          // raises no error.
          __updateAdapterOfProductGroupModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends ProductGroupModel> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every item is updated inside this single transaction, so an abort on a later item also
          // rolls back the earlier ones.
          __updateAdapterOfProductGroupModel.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertProductGroups(final List<ProductGroupModel> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Row ids are not collected here. An empty list writes nothing but still commits an
          // empty transaction.
          __insertionAdapterOfProductGroupModel_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The product groups cached for one language.
   */
  @Override
  public Object getProductGroups(final String language, Continuation<? super List<ProductGroupModel>> continuation) {
    final String _sql = "SELECT * FROM product_group_table WHERE `language` = ?";
    // acquire hands out a pooled statement that release returns in the callable's finally block,
    // so _statement must not be used once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null language binds NULL, and language = NULL is never true in SQL. The result is then an
    // empty list, not the rows that have no language.
    if (language == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, language);
    }
    // The false flag marks this as a plain read, so no transaction is opened for it.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ProductGroupModel>>() {
      @Override
      public List<ProductGroupModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count so it does not grow while the cursor is walked.
          final List<ProductGroupModel> _result = new ArrayList<ProductGroupModel>(_cursor.getCount());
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
  public Object deleteProductGroups(final String language, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is compiled and bound inside the callable, before the transaction starts,
        // and it is closed only after endTransaction.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM product_group_table WHERE `language` = ?");
        if (language == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, language);
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is discarded, so deleting a language that has no rows is
          // not an error.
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
  public Object countProductGroups(final String language, Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM product_group_table WHERE `language` = ?", 1);
    // As in getProductGroups, a null language matches no row, so the count comes back as 0.
    if (language == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, language);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Column 0 of the single result row holds the count.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always gives one row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertNewProductGroups(final String language, final List<ProductGroupModel> productGroups, Continuation<? super Unit> continuation) {
    // The inherited body runs in one transaction, so a failed insert rolls back its delete too.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> innerContinuation) {
        // Calls the inherited implementation from inside the transaction block. DAO methods it
        // calls see that a transaction is already open and run within it rather than starting
        // their own.
        return ProductGroupDao_Impl.super.insertNewProductGroups(language, productGroups, innerContinuation);
      }
    }, continuation);
  }

  /**
   * Builds one ProductGroupModel from the cursor's current row. Columns are looked up by name, so
   * the column order of the query does not matter.
   */
  private ProductGroupModel __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws when a column is absent, so any query fed to this converter
    // must return all twelve columns, as SELECT * does. Each column index is looked up again for
    // every row.
    return new ProductGroupModel(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "full_name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "image")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "product_count")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "last_update")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "create_at")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_smart_phone")) != 0);
  }
}
