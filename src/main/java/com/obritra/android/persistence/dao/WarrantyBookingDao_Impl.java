/*
 * Stores and loads warranty booking rows in the Room table warranty_booking_table for coroutine
 * callers. The constructor builds an insert adapter, a full-row update adapter and three
 * partial-update statements, and each public method hands its work to CoroutinesRoom.execute,
 * which suspends the caller while the SQL runs. Write methods open their own transaction, call
 * setTransactionSuccessful only after the SQL succeeds, and end the transaction in a finally
 * block, so an exception rolls the change back. Shared statements are bound, executed and then
 * released so they can be reused, and the single-row query releases its query object after closing
 * the cursor.
 */
package com.obritra.android.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obritra.android.data.persistence.models.WarrantyBookingModel;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WarrantyBookingDao_Impl extends WarrantyBookingDao {
  /**
   * The database all adapters and statements were built against; every method runs its SQL and its
   * begin and end transaction calls on it.
   */
  private final RoomDatabase database;

  /**
   * Writes whole WarrantyBookingModel rows. It is used by insert and insertAll.
   */
  private final EntityInsertionAdapter<WarrantyBookingModel> insertAdapter;

  /**
   * Rewrites every column of the row whose id matches the model's id. It is used by update and
   * updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<WarrantyBookingModel> updateAdapter;

  /**
   * Reusable UPDATE that changes only name, mobile, address, product_id and booking_date of one
   * row. It is used by updateWarrantyBooking.
   */
  private final SharedSQLiteStatement basicInfoStatement;

  /**
   * Reusable UPDATE that changes only the three vcs columns of one row. It is used by
   * saveWarrantyBooking.
   */
  private final SharedSQLiteStatement vcsStatement;

  /**
   * Reusable UPDATE that overwrites the three error columns of one row. It is used by
   * deleteWarrantyBooking.
   */
  private final SharedSQLiteStatement errorStatement;

  public WarrantyBookingDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<WarrantyBookingModel>(database) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that breaks a table constraint instead of failing.
        // nullif(?, 0) writes NULL for an id of 0, so a model built with id 0 gets a key assigned
        // by SQLite rather than the literal 0.
        return "INSERT OR IGNORE INTO `warranty_booking_table` (`id`,`product_id`,`product_group_id`,`name`,`mobile`,`address`,`booking_date`,`vcs_id`,`vcs_name`,`vcs_address`,`error_group_id`,`error_group_name`,`errors`,`booking_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WarrantyBookingModel entity) {
        // Placeholders are numbered from 1 in the column order of the query above. Any reordering
        // of columns must be matched here.
        statement.bindLong(1, entity.getId());
        // bindString does not accept null, so each nullable string column is bound as SQL NULL
        // explicitly. The same pattern repeats for every String field below.
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProductId());
        }
        if (entity.getProductGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductGroupId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getMobile() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMobile());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        // bookingDate and bookingType are primitives and are bound with bindLong. An int booking
        // type widens to long without loss.
        statement.bindLong(7, entity.getBookingDate());
        if (entity.getVcsId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVcsId());
        }
        if (entity.getVcsName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVcsName());
        }
        if (entity.getVcsAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVcsAddress());
        }
        if (entity.getErrorGroupId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getErrorGroupId());
        }
        if (entity.getErrorGroupName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getErrorGroupName());
        }
        if (entity.getErrors() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getErrors());
        }
        statement.bindLong(14, entity.getBookingType());
      }
    };
    new EntityDeletionOrUpdateAdapter<WarrantyBookingModel>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `warranty_booking_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WarrantyBookingModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WarrantyBookingModel>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT fails the statement on a constraint violation. The id appears both in
        // SET and in WHERE, and both are bound from the same model, so the key itself never
        // changes.
        return "UPDATE OR ABORT `warranty_booking_table` SET `id` = ?,`product_id` = ?,`product_group_id` = ?,`name` = ?,`mobile` = ?,`address` = ?,`booking_date` = ?,`vcs_id` = ?,`vcs_name` = ?,`vcs_address` = ?,`error_group_id` = ?,`error_group_name` = ?,`errors` = ?,`booking_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WarrantyBookingModel entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProductId());
        }
        if (entity.getProductGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductGroupId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getMobile() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMobile());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        statement.bindLong(7, entity.getBookingDate());
        if (entity.getVcsId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVcsId());
        }
        if (entity.getVcsName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVcsName());
        }
        if (entity.getVcsAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVcsAddress());
        }
        if (entity.getErrorGroupId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getErrorGroupId());
        }
        if (entity.getErrorGroupName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getErrorGroupName());
        }
        if (entity.getErrors() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getErrors());
        }
        statement.bindLong(14, entity.getBookingType());
        // The 15th placeholder is the WHERE id. For a model with id 7, every column of row 7 is
        // replaced; if no row has id 7, nothing is written and no error is raised.
        statement.bindLong(15, entity.getId());
      }
    };
    this.basicInfoStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Leaves product_group_id, the vcs columns, the error columns and booking_type untouched,
        // so callers can edit contact details without reloading the whole row.
        final String query = "UPDATE warranty_booking_table SET `name` = ?, `mobile`= ?, `address`= ?, `product_id` = ? , `booking_date` = ? WHERE `id` = ?";
        return query;
      }
    };
    this.vcsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Changes only the vcs_id, vcs_name and vcs_address fields of the row selected by the
        // fourth placeholder.
        final String query = "UPDATE warranty_booking_table SET `vcs_id` = ?, `vcs_name`= ?, `vcs_address`= ? WHERE `id` = ?";
        return query;
      }
    };
    this.errorStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Writes the error group id, the error group name and errors for one row. Passing nulls
        // clears those columns but keeps the row.
        final String query = "UPDATE warranty_booking_table SET `error_group_id` = ?, `error_group_name` = ?, `errors` = ? WHERE `id` = ?";
        return query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM warranty_booking_table";
        return query;
      }
    };
  }

  @Override
  public Object updateAll(final List<? extends WarrantyBookingModel> models,
      Continuation<? super Unit> continuation) {
    // The true argument runs the callable inside a transaction context. The explicit begin and end
    // calls below make the whole batch one unit.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handleMultiple issues one UPDATE per model. For three models, if the second throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back the first as well.
          updateAdapter.handleMultiple(models);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure. Without setTransactionSuccessful having been called,
          // this ends the transaction by rolling it back.
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final WarrantyBookingModel model, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds the model through updateAdapter.bind and executes the UPDATE once.
          updateAdapter.handle(model);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final WarrantyBookingModel model, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // insertAndReturnId returns the new row id. When INSERT OR IGNORE skips the row, SQLite
          // reports no insert and the value is -1, so callers must check for it.
          long _result = insertAdapter.insertAndReturnId(model);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWarrantyBooking(final long id, final String errorGroupId,
      final String errorGroupName, final String errors, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It must be handed back with release,
        // which happens in the finally block below.
        final SupportSQLiteStatement _stmt = errorStatement.acquire();
        if (errorGroupId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, errorGroupId);
        }
        if (errorGroupName == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, errorGroupName);
        }
        if (errors == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, errors);
        }
        // The id goes last because the WHERE placeholder is the fourth in the query. All
        // parameters are bound before the transaction starts.
        _stmt.bindLong(4, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released after endTransaction so the statement is returned even if executeUpdateDelete
          // throws. Releasing it earlier would let another caller rebind it while it is still in
          // use.
          errorStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends WarrantyBookingModel> models,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // insertAndReturnIdsList runs the same INSERT once per element. An exception on any
          // element rolls back every earlier insert in the list.
          List<Long> _result = insertAdapter.insertAndReturnIdsList(models);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateWarrantyBooking(final long id, final String name, final String mobile,
      final String address, final String productId, final long bookingDate,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = basicInfoStatement.acquire();
        if (name == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, name);
        }
        if (mobile == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, mobile);
        }
        if (address == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, address);
        }
        if (productId == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, productId);
        }
        // bookingDate fills position 5, matching booking_date in the SET clause. The id fills
        // position 6 in the WHERE clause.
        _stmt.bindLong(5, bookingDate);
        _stmt.bindLong(6, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          basicInfoStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object saveWarrantyBooking(final long id, final String vcsId, final String vcsName,
      final String vcsAddress, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = vcsStatement.acquire();
        if (vcsId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, vcsId);
        }
        if (vcsName == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, vcsName);
        }
        if (vcsAddress == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, vcsAddress);
        }
        _stmt.bindLong(4, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          vcsStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getWarrantyBooking(final long id,
      Continuation<? super WarrantyBookingModel> continuation) {
    final String _sql = "SELECT * FROM warranty_booking_table WHERE `id` = ?";
    // acquire takes the SQL and its argument count of 1 from Room's query pool. The query is
    // released in the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound on the calling thread before execute, so the callable only reads the
    // already-bound query.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(database, false, new Callable<WarrantyBookingModel>() {
      @Override
      public WarrantyBookingModel call() throws Exception {
        // The first false passes no cancellation signal and null skips any cancellation hook. The
        // cursor is opened when the callable runs, not when the method is called.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow looks up each column by name once and throws if the table lacks
          // it. A schema rename fails loudly here instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_date");
          final int _cursorIndexOfVcsId = CursorUtil.getColumnIndexOrThrow(_cursor, "vcs_id");
          final int _cursorIndexOfVcsName = CursorUtil.getColumnIndexOrThrow(_cursor, "vcs_name");
          final int _cursorIndexOfVcsAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "vcs_address");
          final int _cursorIndexOfErrorGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "error_group_id");
          final int _cursorIndexOfErrorGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "error_group_name");
          final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "errors");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
          final WarrantyBookingModel _result;
          // Only the first row is read. When moveToFirst returns false because no row matched, the
          // result is null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpProductGroupId;
            _tmpProductGroupId = _cursor.getString(_cursorIndexOfProductGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final long _tmpBookingDate;
            _tmpBookingDate = _cursor.getLong(_cursorIndexOfBookingDate);
            final String _tmpVcsId;
            _tmpVcsId = _cursor.getString(_cursorIndexOfVcsId);
            final String _tmpVcsName;
            _tmpVcsName = _cursor.getString(_cursorIndexOfVcsName);
            final String _tmpVcsAddress;
            _tmpVcsAddress = _cursor.getString(_cursorIndexOfVcsAddress);
            final String _tmpErrorGroupId;
            _tmpErrorGroupId = _cursor.getString(_cursorIndexOfErrorGroupId);
            final String _tmpErrorGroupName;
            _tmpErrorGroupName = _cursor.getString(_cursorIndexOfErrorGroupName);
            final String _tmpErrors;
            _tmpErrors = _cursor.getString(_cursorIndexOfErrors);
            final int _tmpBookingType;
            // booking_type is read back with getInt, mirroring the int getter used when binding.
            _tmpBookingType = _cursor.getInt(_cursorIndexOfBookingType);
            // The constructor arguments follow the same column order as the insert query: id, the
            // product fields, contact fields, date, vcs fields, error fields and booking type.
            _result = new WarrantyBookingModel(_tmpId,_tmpProductId,_tmpProductGroupId,_tmpName,_tmpMobile,_tmpAddress,_tmpBookingDate,_tmpVcsId,_tmpVcsName,_tmpVcsAddress,_tmpErrorGroupId,_tmpErrorGroupName,_tmpErrors,_tmpBookingType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both happen even if reading a
          // column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
