/*
 * Stores and reads BookingModel rows in booking_table through Room, with each of the 34 model
 * properties tied to one column by a fixed position. The constructor builds a reusable insert
 * adapter, a reusable update adapter and a shared group-delete statement, all bound to one
 * RoomDatabase. Each write method runs on a coroutine through CoroutinesRoom.execute and wraps its
 * work in its own transaction. getBookingById reads at most one row and rebuilds the model field
 * by field, and updateBookingList runs the parent class's logic inside one Room transaction. The
 * column order in the INSERT, UPDATE and SELECT mappings must stay aligned with the bind indices
 * and the BookingModel constructor order.
 */
package com.obritra.android.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obritra.android.data.persistence.models.BookingModel;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Concrete BookingDao whose suspend-style methods take a Continuation and return the result of
 * CoroutinesRoom.execute, so callers suspend until the database work finishes.
 */
public final class BookingDao_Impl extends BookingDao {
  /**
   * Database that every adapter, statement, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter for INSERT OR IGNORE: a row that would break a table constraint is skipped
   * instead of failing the call, and the skip shows only in the returned id.
   */
  private final EntityInsertionAdapter<BookingModel> __insertionAdapterOfBookingModel;

  /**
   * Update adapter for UPDATE OR ABORT: a constraint conflict throws, and the caller's transaction
   * then rolls back because setTransactionSuccessful is never reached.
   */
  private final EntityDeletionOrUpdateAdapter<BookingModel> __updateAdapterOfBookingModel;

  /**
   * Shared statement reused across clearBookings calls; each call must acquire it and release it
   * so the next caller gets it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearBookings;

  public BookingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter compiles its query once per database and calls bind for each model,
    // filling placeholders 1 to 34 in column order.
    this.__insertionAdapterOfBookingModel = new EntityInsertionAdapter<BookingModel>(__db) {
      @Override
      public String createQuery() {
        // The 34 placeholders match bind indices 1 to 34 one for one, so a new column must be
        // added here and in bind at the same position.
        return "INSERT OR IGNORE INTO `booking_table` (`booking_id`,`user_id`,`group_id`,`repair_ticket_no`,`warranty_ticket_no`,`warranty_date_time`,`warranty_date`,`errors`,`components`,`qr_code_url`,`bar_code_url`,`receive_center_id`,`receive_center`,`status`,`status_name`,`type_id`,`type`,`rating`,`ratings`,`rating_count`,`customer_note`,`return_date_time`,`return_date`,`end_date_value`,`end_date`,`return_user`,`full_name`,`phone_number`,`address`,`is_notification`,`last_rating_date_value`,`has_info`,`is_chain`,`comment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookingModel value) {
        // A nullable text property that is absent goes through bindNull, so the column stores SQL
        // NULL rather than text.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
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
        if (value.getRepairTicketNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRepairTicketNo());
        }
        if (value.getWarrantyTicketNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWarrantyTicketNo());
        }
        if (value.getWarrantyDateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWarrantyDateTime());
        }
        if (value.getWarrantyDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWarrantyDate());
        }
        if (value.getErrors() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getErrors());
        }
        if (value.getComponents() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getComponents());
        }
        if (value.getQrCodeUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQrCodeUrl());
        }
        if (value.getBarCodeUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBarCodeUrl());
        }
        if (value.getReceiveCenterId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReceiveCenterId());
        }
        if (value.getReceiveCenter() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReceiveCenter());
        }
        // Numeric properties are primitives, so they are bound directly as long with no null
        // branch and can never store NULL.
        stmt.bindLong(14, value.getStatus());
        if (value.getStatusName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatusName());
        }
        stmt.bindLong(16, value.getTypeId());
        stmt.bindLong(17, value.getType());
        stmt.bindLong(18, value.getRating());
        if (value.getRatings() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRatings());
        }
        stmt.bindLong(20, value.getRatingCount());
        if (value.getCustomerNote() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomerNote());
        }
        if (value.getReturnDateTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReturnDateTime());
        }
        if (value.getReturnDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReturnDate());
        }
        if (value.getEndDateValue() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEndDateValue());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEndDate());
        }
        if (value.getReturnUser() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getReturnUser());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFullName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPhoneNumber());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAddress());
        }
        // The notification flag is bound as a number and read back with getInt, so only values
        // that fit in an int survive a round trip.
        stmt.bindLong(30, value.isNotification());
        stmt.bindLong(31, value.getLastRatingDateValue());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getBookingById turns
        // any nonzero value back into true.
        _tmp = value.getHasInfo() ? 1 : 0;
        stmt.bindLong(32, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChain() ? 1 : 0;
        stmt.bindLong(33, _tmp_1);
        if (value.getComment() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getComment());
        }
      }
    };
    // Created but not kept: the delete adapter is never used
    new EntityDeletionOrUpdateAdapter<BookingModel>(__db) {
      @Override
      public String createQuery() {
        // Deletes by booking_id alone, binding only placeholder 1.
        return "DELETE FROM `booking_table` WHERE `booking_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookingModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter with 35 placeholders: 1 to 34 overwrite every column, including booking_id,
    // and 35 selects the row to change.
    this.__updateAdapterOfBookingModel = new EntityDeletionOrUpdateAdapter<BookingModel>(__db) {
      @Override
      public String createQuery() {
        // A model whose booking_id matches no row changes nothing; the update never inserts a
        // missing booking.
        return "UPDATE OR ABORT `booking_table` SET `booking_id` = ?,`user_id` = ?,`group_id` = ?,`repair_ticket_no` = ?,`warranty_ticket_no` = ?,`warranty_date_time` = ?,`warranty_date` = ?,`errors` = ?,`components` = ?,`qr_code_url` = ?,`bar_code_url` = ?,`receive_center_id` = ?,`receive_center` = ?,`status` = ?,`status_name` = ?,`type_id` = ?,`type` = ?,`rating` = ?,`ratings` = ?,`rating_count` = ?,`customer_note` = ?,`return_date_time` = ?,`return_date` = ?,`end_date_value` = ?,`end_date` = ?,`return_user` = ?,`full_name` = ?,`phone_number` = ?,`address` = ?,`is_notification` = ?,`last_rating_date_value` = ?,`has_info` = ?,`is_chain` = ?,`comment` = ? WHERE `booking_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookingModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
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
        if (value.getRepairTicketNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRepairTicketNo());
        }
        if (value.getWarrantyTicketNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWarrantyTicketNo());
        }
        if (value.getWarrantyDateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWarrantyDateTime());
        }
        if (value.getWarrantyDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWarrantyDate());
        }
        if (value.getErrors() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getErrors());
        }
        if (value.getComponents() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getComponents());
        }
        if (value.getQrCodeUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQrCodeUrl());
        }
        if (value.getBarCodeUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBarCodeUrl());
        }
        if (value.getReceiveCenterId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReceiveCenterId());
        }
        if (value.getReceiveCenter() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReceiveCenter());
        }
        stmt.bindLong(14, value.getStatus());
        if (value.getStatusName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatusName());
        }
        stmt.bindLong(16, value.getTypeId());
        stmt.bindLong(17, value.getType());
        stmt.bindLong(18, value.getRating());
        if (value.getRatings() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRatings());
        }
        stmt.bindLong(20, value.getRatingCount());
        if (value.getCustomerNote() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomerNote());
        }
        if (value.getReturnDateTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReturnDateTime());
        }
        if (value.getReturnDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReturnDate());
        }
        if (value.getEndDateValue() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEndDateValue());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEndDate());
        }
        if (value.getReturnUser() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getReturnUser());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFullName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPhoneNumber());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAddress());
        }
        stmt.bindLong(30, value.isNotification());
        stmt.bindLong(31, value.getLastRatingDateValue());
        final int _tmp;
        _tmp = value.getHasInfo() ? 1 : 0;
        stmt.bindLong(32, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChain() ? 1 : 0;
        stmt.bindLong(33, _tmp_1);
        if (value.getComment() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getComment());
        }
        // The id is bound a second time as the WHERE key. Because placeholder 1 sets booking_id to
        // the same value, the row keeps its key.
        if (value.getId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getId());
        }
      }
    };
    // Deletes every booking of one group; the group id is bound fresh on each use of the shared
    // statement.
    this.__preparedStmtOfClearBookings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // When groupId is null, the bound NULL makes group_id = NULL unknown for every row, so
        // nothing is deleted.
        final String _query = "DELETE FROM booking_table WHERE `group_id` = ?";
        return _query;
      }
    };
    // Created but not kept: the delete-all statement is never used
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booking_table";
        return _query;
      }
    };
  }

  /**
   * Inserts one booking and returns its new row id. The true flag makes Room run the callable on
   * its transaction path for writes.
   */
  @Override
  public Object insert(final BookingModel booking, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, finally still calls endTransaction without a success mark, so the
        // work rolls back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          // A booking skipped by OR IGNORE reports -1 instead of a row id.
          final Long _result = __insertionAdapterOfBookingModel.insertAndReturnId(booking);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts all bookings in one transaction and returns their row ids in input order; an empty
   * list yields an empty id list.
   */
  @Override
  public Object insertAll(final List<? extends BookingModel> bookings,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Any model skipped by OR IGNORE gets -1 at its index. For example, if the second of
          // three inserts is skipped, the ids are [id1, -1, id3].
          final List<Long> _result = __insertionAdapterOfBookingModel.insertAndReturnIdsList(bookings);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each booking by its booking_id inside a single transaction, so a failure part way
   * through leaves none of the list applied.
   */
  @Override
  public Object updateAll(final List<? extends BookingModel> bookings,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE once per element; the total count of changed rows is dropped, so
          // callers cannot tell whether any row matched.
          __updateAdapterOfBookingModel.handleMultiple(bookings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates one booking by its booking_id; matching no row is not an error.
   */
  @Override
  public Object update(final BookingModel booking, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint failure from OR ABORT throws here and skips setTransactionSuccessful, so
          // the update is rolled back.
          __updateAdapterOfBookingModel.handle(booking);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes all bookings whose group_id equals groupId, using the shared prepared statement.
   */
  @Override
  public Object clearBookings(final String groupId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. The finally block
        // below releases it whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearBookings.acquire();
        if (groupId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, groupId);
        }
        __db.beginTransaction();
        try {
          // Runs the delete; the number of removed rows it returns is dropped, and deleting zero
          // rows is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the shared statement goes back for reuse only
          // once this call's transaction is closed.
          __preparedStmtOfClearBookings.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Looks up one booking by booking_id and returns null when no row matches. The argument is bound
   * on the caller's thread before the query is handed to Room.
   */
  @Override
  public Object getBookingById(final String bookingId, Continuation<? super BookingModel> continuation) {
    final String _sql = "SELECT * FROM booking_table WHERE `booking_id` = ?";
    // Takes a pooled query object sized for one argument; it must be returned with release, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingId);
    }
    // The false flag marks this as a read, so Room does not wrap it in a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<BookingModel>() {
      @Override
      public BookingModel call() throws Exception {
        // Runs the bound query with no copy of the result and no cancellation signal, and returns
        // a cursor that this method must close.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before reading. A missing column throws
          // at this point instead of yielding misread values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfRepairTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "repair_ticket_no");
          final int _cursorIndexOfWarrantyTicketNo = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_ticket_no");
          final int _cursorIndexOfWarrantyDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_date_time");
          final int _cursorIndexOfWarrantyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warranty_date");
          final int _cursorIndexOfErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "errors");
          final int _cursorIndexOfComponents = CursorUtil.getColumnIndexOrThrow(_cursor, "components");
          final int _cursorIndexOfQrCodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_code_url");
          final int _cursorIndexOfBarCodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bar_code_url");
          final int _cursorIndexOfReceiveCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_center_id");
          final int _cursorIndexOfReceiveCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_center");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings");
          final int _cursorIndexOfRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_count");
          final int _cursorIndexOfCustomerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_note");
          final int _cursorIndexOfReturnDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "return_date_time");
          final int _cursorIndexOfReturnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "return_date");
          final int _cursorIndexOfEndDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_value");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfReturnUser = CursorUtil.getColumnIndexOrThrow(_cursor, "return_user");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification");
          final int _cursorIndexOfLastRatingDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "last_rating_date_value");
          final int _cursorIndexOfHasInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "has_info");
          final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chain");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final BookingModel _result;
          // Only the first row is read. An empty result, such as a null bookingId that matches
          // nothing, leaves the result null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // getString returns null for a NULL column, so absent text values come back as null
            // properties.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpRepairTicketNo;
            _tmpRepairTicketNo = _cursor.getString(_cursorIndexOfRepairTicketNo);
            final String _tmpWarrantyTicketNo;
            _tmpWarrantyTicketNo = _cursor.getString(_cursorIndexOfWarrantyTicketNo);
            final String _tmpWarrantyDateTime;
            _tmpWarrantyDateTime = _cursor.getString(_cursorIndexOfWarrantyDateTime);
            final String _tmpWarrantyDate;
            _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
            final String _tmpErrors;
            _tmpErrors = _cursor.getString(_cursorIndexOfErrors);
            final String _tmpComponents;
            _tmpComponents = _cursor.getString(_cursorIndexOfComponents);
            final String _tmpQrCodeUrl;
            _tmpQrCodeUrl = _cursor.getString(_cursorIndexOfQrCodeUrl);
            final String _tmpBarCodeUrl;
            _tmpBarCodeUrl = _cursor.getString(_cursorIndexOfBarCodeUrl);
            final String _tmpReceiveCenterId;
            _tmpReceiveCenterId = _cursor.getString(_cursorIndexOfReceiveCenterId);
            final String _tmpReceiveCenter;
            _tmpReceiveCenter = _cursor.getString(_cursorIndexOfReceiveCenter);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpStatusName;
            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final String _tmpRatings;
            _tmpRatings = _cursor.getString(_cursorIndexOfRatings);
            final int _tmpRatingCount;
            _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
            final String _tmpCustomerNote;
            _tmpCustomerNote = _cursor.getString(_cursorIndexOfCustomerNote);
            final String _tmpReturnDateTime;
            _tmpReturnDateTime = _cursor.getString(_cursorIndexOfReturnDateTime);
            final String _tmpReturnDate;
            _tmpReturnDate = _cursor.getString(_cursorIndexOfReturnDate);
            final String _tmpEndDateValue;
            _tmpEndDateValue = _cursor.getString(_cursorIndexOfEndDateValue);
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            final String _tmpReturnUser;
            _tmpReturnUser = _cursor.getString(_cursorIndexOfReturnUser);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpNotification;
            _tmpNotification = _cursor.getInt(_cursorIndexOfNotification);
            final long _tmpLastRatingDateValue;
            // The last rating date is read as a long, matching the long bound on write, so no
            // digits are lost.
            _tmpLastRatingDateValue = _cursor.getLong(_cursorIndexOfLastRatingDateValue);
            final boolean _tmpHasInfo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasInfo);
            // Reverses the 1 and 0 encoding: a stored 1 gives true and a stored 0 gives false.
            _tmpHasInfo = _tmp != 0;
            final boolean _tmpChain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfChain);
            _tmpChain = _tmp_1 != 0;
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            // The argument order follows the column order. Swapping two same-typed arguments would
            // still compile but would fill the wrong fields.
            _result = new BookingModel(_tmpId, _tmpUserId, _tmpGroupId, _tmpRepairTicketNo, _tmpWarrantyTicketNo, _tmpWarrantyDateTime, _tmpWarrantyDate, _tmpErrors, _tmpComponents, _tmpQrCodeUrl, _tmpBarCodeUrl, _tmpReceiveCenterId, _tmpReceiveCenter, _tmpStatus, _tmpStatusName, _tmpTypeId, _tmpType, _tmpRating, _tmpRatings, _tmpRatingCount, _tmpCustomerNote, _tmpReturnDateTime, _tmpReturnDate, _tmpEndDateValue, _tmpEndDate, _tmpReturnUser, _tmpFullName, _tmpPhoneNumber, _tmpAddress, _tmpNotification, _tmpLastRatingDateValue, _tmpHasInfo, _tmpChain, _tmpComment);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor first, then returns the pooled query, so neither leaks even if
          // reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs the parent class's updateBookingList inside withTransaction, so the database work it does
   * commits together or rolls back together when it throws.
   */
  @Override
  public Object updateBookingList(String groupId, List<BookingModel> bookings, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> continuation) {
        // Qualified super calls the parent's own body; calling updateBookingList without it would
        // re-enter this override and recurse without end.
        return BookingDao_Impl.super.updateBookingList(groupId, bookings, continuation);
      }
    }, continuation);
  }
}
