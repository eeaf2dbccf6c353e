/*
 * Stores and searches warranty center rows for coroutine callers by turning each DAO call into a
 * Room callable on one shared database. Writes go through three prepared adapters: an insert that
 * skips conflicting rows, an insert that replaces them, and a full-row update keyed on the text
 * id. Each write runs inside its own transaction, so a failed batch leaves no partial rows. Reads
 * bind a LIKE search on name and address before the callable starts, then map each cursor row to a
 * model through one converter. Every adapter's bind order must match the column list of its query.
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

import com.obritra.android.data.persistence.models.WarrantyCenterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of WarrantyCenterDao over the warranty_center table.
 */
public final class WarrantyCenterDao_Impl extends WarrantyCenterDao {
  /**
   * The one database that every adapter and query is built on. All writes and reads run against it
   * through CoroutinesRoom.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert and insertAll. Conflicting rows are skipped rather than overwriting stored
   * centers.
   */
  private final EntityInsertionAdapter<WarrantyCenterModel> __insertionAdapterOfWarrantyCenterModel;

  /**
   * Used only by saveWarrantyCenters. A conflicting row is replaced, so the newest copy wins.
   */
  private final EntityInsertionAdapter<WarrantyCenterModel> __insertionAdapterOfWarrantyCenterModel_1;

  /**
   * Used by update and updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<WarrantyCenterModel> __updateAdapterOfWarrantyCenterModel;

  public WarrantyCenterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWarrantyCenterModel = new EntityInsertionAdapter<WarrantyCenterModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing conflicting row as it is and reports -1 for the skipped
        // insert instead of throwing. The id is bound as text and taken as given, so the caller
        // supplies the key.
        return "INSERT OR IGNORE INTO `warranty_center` (`id`,`DisplayName`,`Address`,`PhoneNumber`,`Email`,`Distance`,`Type`,`Lng`,`Lat`,`Image`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WarrantyCenterModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        // Distance is a primitive double and is always bound, so a model never stores NULL here.
        stmt.bindDouble(6, value.getDistance());
        // Type is a nullable integer. A null is stored as NULL, and any other value is widened to
        // long for binding.
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getLng() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLng());
        }
        if (value.getLat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLat());
        }
        if (value.getImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryId());
        }
      }
    };
    this.__insertionAdapterOfWarrantyCenterModel_1 = new EntityInsertionAdapter<WarrantyCenterModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that breaks a unique constraint and then inserts this one, so
        // the stored values for that key are overwritten in full.
        return "INSERT OR REPLACE INTO `warranty_center` (`id`,`DisplayName`,`Address`,`PhoneNumber`,`Email`,`Distance`,`Type`,`Lng`,`Lat`,`Image`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WarrantyCenterModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        stmt.bindDouble(6, value.getDistance());
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getLng() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLng());
        }
        if (value.getLat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLat());
        }
        if (value.getImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryId());
        }
      }
    };
    this.__updateAdapterOfWarrantyCenterModel = new EntityDeletionOrUpdateAdapter<WarrantyCenterModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint error throw and fail the surrounding transaction. Every
        // column is set, so a null field in the model overwrites the stored value with NULL.
        return "UPDATE OR ABORT `warranty_center` SET `id` = ?,`DisplayName` = ?,`Address` = ?,`PhoneNumber` = ?,`Email` = ?,`Distance` = ?,`Type` = ?,`Lng` = ?,`Lat` = ?,`Image` = ?,`categoryId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WarrantyCenterModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        stmt.bindDouble(6, value.getDistance());
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getLng() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLng());
        }
        if (value.getLat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLat());
        }
        if (value.getImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryId());
        }
        // Index 12 is the WHERE id and reads the same getter as index 1. A model with a null id
        // binds NULL here, and id = NULL is never true in SQL, so no row is changed.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final WarrantyCenterModel item, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned number comes from the insert itself, not from the text id bound at index
          // 1. A row skipped by OR IGNORE gives -1.
          final Long _result = __insertionAdapterOfWarrantyCenterModel.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends WarrantyCenterModel> items,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The result holds one number per item in list order, with -1 for each skipped item.
          // Everything runs under one transaction, so a throw partway through rolls back the items
          // already inserted.
          final List<Long> _result = __insertionAdapterOfWarrantyCenterModel.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final WarrantyCenterModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The update matches on the model's id. A model with no stored row changes nothing and
          // does not throw.
          __updateAdapterOfWarrantyCenterModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends WarrantyCenterModel> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item is updated in turn inside one transaction. If one throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back the earlier updates.
          __updateAdapterOfWarrantyCenterModel.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Centers of one category whose name or address contains keyword. IS also matches a null
   * category.
   */
  @Override
  public Object queryWarrantyCenters(final String keyword, final String categoryId, Continuation<? super List<WarrantyCenterModel>> continuation) {
    // Each ? is its own parameter, so keyword is bound twice, at 2 and 3. SQLite's LIKE ignores
    // ASCII case, so keyword "north" becomes '%north%' and matches an address "12 North Rd". An
    // empty keyword gives '%%', which matches any non-null name or address. A null keyword makes
    // the pattern NULL, so no row matches.
    final String _sql = "SELECT * FROM warranty_center WHERE `categoryId` IS ? AND (`DisplayName` LIKE '%' || ? || '%' OR `Address` LIKE '%' || ? || '%')";
    // The statement is bound here, before the callable runs, and is released in the callable's
    // finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (categoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryId);
    }
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyword);
    }
    if (keyword == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, keyword);
    }
    // The false flag marks this as a read, so it is not sent to the transaction dispatcher.
    return CoroutinesRoom.execute(__db, false, new Callable<List<WarrantyCenterModel>>() {
      @Override
      public List<WarrantyCenterModel> call() throws Exception {
        // The cursor is read fully into the list before it is closed, so the caller gets a
        // complete list and no open cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front. With no matching rows the result is an empty list,
          // never null.
          final List<WarrantyCenterModel> _result = new ArrayList<WarrantyCenterModel>(_cursor.getCount());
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
   * As queryWarrantyCenters, for the centers saved with this request type (the Type column). The
   * text region is compared as a number, because Type is an INTEGER column.
   */
  @Override
  public Object queryWarrantyCentersByRegion(final String keyword, final String categoryId, final String region, Continuation<? super List<WarrantyCenterModel>> continuation) {
    // This is the same search with a Type filter added. For example, region "2" matches rows whose
    // Type is 2. A null region binds NULL, and Type = NULL is never true, so the result is empty.
    final String _sql = "SELECT * FROM warranty_center WHERE `categoryId` IS ? AND (`DisplayName` LIKE '%' || ? || '%' OR `Address` LIKE '%' || ? || '%') AND `Type` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (categoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryId);
    }
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyword);
    }
    if (keyword == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, keyword);
    }
    if (region == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, region);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<WarrantyCenterModel>>() {
      @Override
      public List<WarrantyCenterModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WarrantyCenterModel> _result = new ArrayList<WarrantyCenterModel>(_cursor.getCount());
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
  public Object saveWarrantyCenters(final List<WarrantyCenterModel> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items are written under one transaction, so either every replace commits or none
          // does. The per-row numbers from the insert are not returned.
          __insertionAdapterOfWarrantyCenterModel_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Builds one WarrantyCenterModel from the cursor's current row. Columns are looked up by name, so
   * the column order of the query does not matter.
   */
  private WarrantyCenterModel __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow runs again for every row, and a missing column throws. Distance is
    // read with getDouble, so a stored NULL comes back as 0.0. Type is checked with isNull first,
    // so a NULL stays null rather than becoming 0.
    return new WarrantyCenterModel(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayName")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Address")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneNumber")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Email")),
        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "Distance")),
        _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "Type")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "Type")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Lng")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Lat")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Image")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId")));
  }
}
