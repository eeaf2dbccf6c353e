/*
 * Stores and reads ProductModel rows in the SQLite table product_table through a RoomDatabase, and
 * offers each operation as a coroutine call. The constructor builds two reusable adapters, one for
 * inserts and one for updates, which bind the same 17 columns in the same order. The insert and
 * update methods hand models to these adapters. Each write runs its statement between
 * beginTransaction and endTransaction and marks success only after the statement returns, so an
 * error rolls the change back. The single query method binds its argument, then turns each result
 * row into a ProductModel with the private cursor converter.
 */
package com.obritra.android.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obritra.android.data.persistence.models.ProductModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of ProductDao over product_table.
 */
public final class ProductDao_Impl extends ProductDao {
  /**
   * Every method and both adapters share this database; it compiles the statements and owns the
   * transactions that each write opens.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert and insertAll, so every insert goes through
   * the same prepared SQL.
   */
  private final EntityInsertionAdapter<ProductModel> __insertionAdapterOfProductModel;

  /**
   * Used by update and updateAll; it finds rows by product_id alone, so every other field of a
   * model can change freely.
   */
  private final EntityDeletionOrUpdateAdapter<ProductModel> __updateAdapterOfProductModel;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductModel = new EntityInsertionAdapter<ProductModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of raising an error, for example
        // a duplicate product_id if that column is a key; the insert methods then get -1 for that
        // row instead of a row ID.
        return "INSERT OR IGNORE INTO `product_table` (`product_id`,`user_id`,`group_id`,`name`,`full_name`,`description`,`code`,`image`,`serial_number`,`mac_address`,`imei`,`imei_2`,`activate_date`,`expire_date`,`status`,`last_update`,`create_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductModel value) {
        // Placeholders 1 to 12 are the nullable text columns, in the order of the column list
        // above; a null field is bound as SQL NULL because bindString does not accept null.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getCodeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodeName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSerialNumber());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMacAddress());
        }
        if (value.getImei() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImei());
        }
        if (value.getImei2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImei2());
        }
        // The five numeric fields fill placeholders 13 to 17; they get no null check and are
        // always written as integers.
        stmt.bindLong(13, value.getActivateDate());
        stmt.bindLong(14, value.getExpireDate());
        stmt.bindLong(15, value.getStatus());
        stmt.bindLong(16, value.getLastUpdate());
        stmt.bindLong(17, value.getCreateAt());
      }
    };
    this.__updateAdapterOfProductModel = new EntityDeletionOrUpdateAdapter<ProductModel>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder, 18, is the key in the WHERE clause; with OR ABORT a constraint
        // failure throws, and the open transaction rolls back instead of committing.
        return "UPDATE OR ABORT `product_table` SET `product_id` = ?,`user_id` = ?,`group_id` = ?,`name` = ?,`full_name` = ?,`description` = ?,`code` = ?,`image` = ?,`serial_number` = ?,`mac_address` = ?,`imei` = ?,`imei_2` = ?,`activate_date` = ?,`expire_date` = ?,`status` = ?,`last_update` = ?,`create_at` = ? WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductModel value) {
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getCodeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodeName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSerialNumber());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMacAddress());
        }
        if (value.getImei() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImei());
        }
        if (value.getImei2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImei2());
        }
        stmt.bindLong(13, value.getActivateDate());
        stmt.bindLong(14, value.getExpireDate());
        stmt.bindLong(15, value.getStatus());
        stmt.bindLong(16, value.getLastUpdate());
        stmt.bindLong(17, value.getCreateAt());
        // Placeholder 18 binds the product ID again, this time for the WHERE clause, so the row is
        // found by its current ID; a null ID matches no row because = NULL is never true in SQL.
        if (value.getProductId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProductId());
        }
      }
    };
  }

  /**
   * Returns the new row ID through the continuation; because of OR IGNORE, an insert that
   * conflicts yields -1 and leaves the stored row as it was.
   */
  @Override
  public Object insert(final ProductModel item, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfProductModel.insertAndReturnId(item);
          // Reached only when the insert did not throw; endTransaction in the finally block
          // commits if this line ran and rolls back otherwise.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts the whole list in one transaction and returns one ID per item in list order, with -1
   * for any item that was ignored.
   */
  @Override
  public Object insertAll(final List<? extends ProductModel> items,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfProductModel.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites the row whose product_id equals the item's ID; if no row matches, nothing changes and
   * no error is raised.
   */
  @Override
  public Object update(final ProductModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfProductModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Every item is updated inside one transaction, so if any update aborts on a constraint, no
   * change from the list is kept.
   */
  @Override
  public Object updateAll(final List<? extends ProductModel> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfProductModel.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The products of one product group.
   */
  @Override
  public Object getProducts(final String groupId, Continuation<? super List<ProductModel>> continuation) {
    // A null groupId is bound as NULL, and because group_id = NULL is never true, that call
    // returns an empty list, not the products that have no group.
    final String _sql = "SELECT * FROM product_table WHERE `group_id` = ?";
    // acquire takes a pooled query object sized for one argument; the object goes back to the pool
    // in the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    // Passes false because this is a read; unlike the write methods, it opens no transaction of
    // its own.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ProductModel>>() {
      @Override
      public List<ProductModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The row count only sets the starting size of the list; a group with no products yields
          // an empty list, never null.
          final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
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

  /**
   * Removes a product only when both the ID and the group match, so the same ID in another group
   * stays; a null in either argument matches nothing.
   */
  @Override
  public Object deleteProducts(final String productId, final String groupId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is compiled and bound before the transaction starts, and it is closed in
        // the finally block after the transaction ends, whether or not the delete succeeded.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM product_table WHERE `product_id` = ? AND `group_id` = ?");
        if (productId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, productId);
        }
        if (groupId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, groupId);
        }
        __db.beginTransaction();
        try {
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

  /**
   * Moves one product to another group by rewriting only its group_id; the placeholders take
   * groupId first and productId second, the reverse of the parameter order.
   */
  @Override
  public Object updateProductGroup(final String productId, final String groupId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE product_table SET `group_id` = ? WHERE `product_id` = ?");
        if (groupId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, groupId);
        }
        if (productId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, productId);
        }
        __db.beginTransaction();
        try {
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

  /**
   * Empties product_table with one statement; on an empty table it simply changes nothing.
   */
  @Override
  public Object deleteAllProducts(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM product_table");

        __db.beginTransaction();
        try {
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

  /**
   * Builds one ProductModel from the cursor's current row. Columns are looked up by name, so the
   * column order of the query does not matter.
   */
  private ProductModel __entityCursorConverter(Cursor _cursor) {
    // status is read with getInt but written with bindLong, which fits an int field; the other
    // four numbers are read as longs, and text columns holding NULL come back as null strings.
    return new ProductModel(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "product_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "group_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "full_name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "code")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "image")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imei")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imei_2")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "activate_date")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "expire_date")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "last_update")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "create_at")));
  }
}
