/*
 * Stores and reads user rows in user_table through Room, turning each UserModel into thirteen
 * bound columns and back again. The update, insert and delete methods pass true to
 * CoroutinesRoom.execute and open their own transaction. getUser passes false and only reads.
 * insertionAdapter and updateAdapter bind the same thirteen values in the same order, and both run
 * the device list through one shared Converters instance, which getUser also uses to rebuild the
 * list. deleteUser empties the table through a shared statement that is acquired and released
 * around each use, and insertNewUser runs the inherited logic inside withTransaction.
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

import com.obritra.android.data.persistence.db.Converters;
import com.obritra.android.data.persistence.models.UserModel;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room-style DAO for user_table. Each user has a string id, and the device list is stored as a
 * single text column.
 */
public final class UserDao_Impl extends UserDao {

    /**
     * The database that every query and transaction here runs against. The constructor builds each
     * adapter and the shared statement from it.
     */
    private final RoomDatabase database;

    /**
     * Binds a UserModel into the 13-parameter INSERT OR IGNORE. insertAndReturnId and insertAll
     * both use it, so changing its column list changes both.
     */
    private final EntityInsertionAdapter<UserModel> insertionAdapter;

    /**
     * Binds 14 parameters for UPDATE OR ABORT: the thirteen SET values, then the id again for
     * WHERE. update uses it for one model and updateAll for a list.
     */
    private final EntityDeletionOrUpdateAdapter<UserModel> updateAdapter;

    /**
     * Holds the DELETE with no WHERE clause. deleteUser acquires it, runs it and hands it back.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Turns the device list into the text kept in `devices` and back again. The same instance
     * serves inserts, updates and reads.
     */
    private final Converters deviceListConverter = new Converters();

    public UserDao_Impl(final RoomDatabase database) {
        this.database = database;
        // Parameters 1 to 13 follow the column list in createQuery one for one: the id, six text
        // fields, five numbers, then the converted device list. Reordering either side silently
        // puts values into the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<UserModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserModel value) {
                // The id is a string and may be null, in which case it is bound as NULL.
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

                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }

                if (value.getPhone() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhone());
                }

                if (value.getEmail() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEmail());
                }

                if (value.getAddress() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAddress());
                }

                // The five numeric fields go through bindLong with no null branch, unlike the text
                // fields above, so they are written as numbers rather than NULL.
                stmt.bindLong(8, value.getVinID());
                stmt.bindLong(9, value.getStatus());
                stmt.bindLong(10, value.getLastUpdate());
                stmt.bindLong(11, value.getTotalDevices());
                stmt.bindLong(12, value.getCreateAt());
                final String _tmp;
                // The converter output goes into column 13. If it returns null, the column is
                // stored as NULL.
                _tmp = deviceListConverter.listToString(value.getDeviceList());
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp);
                }
            }

            @Override
            public String createQuery() {
                // Unlike the tcp insert, the id is sent exactly as given, with no mapping of
                // special values. OR IGNORE leaves an existing row untouched when a constraint
                // rejects the new one, and the returned id for that row is -1.
                return "INSERT OR IGNORE INTO `user_table` (`id`,`name`,`full_name`,`avatar`,`phone`,`email`,`address`,`vin_id`,`status`,`last_update`,`total_devices`,`create_at`,`devices`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Delete-by-id adapter; created but never kept
        new EntityDeletionOrUpdateAdapter<UserModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserModel value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `user_table` WHERE `id` = ?";
            }
        };
        // Binds the same thirteen values in the same order as the insertion adapter. A field added
        // to one must be added to the other, or inserts and updates will write different columns.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserModel>(database) {

            @Override
            public void bind(SupportSQLiteStatement stmt, UserModel value) {
                // The id is both set and matched, with the same value in parameters 1 and 14. An
                // update therefore rewrites the key with itself and never moves a row to a new id.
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

                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }

                if (value.getPhone() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhone());
                }

                if (value.getEmail() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEmail());
                }

                if (value.getAddress() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAddress());
                }

                stmt.bindLong(8, value.getVinID());
                stmt.bindLong(9, value.getStatus());
                stmt.bindLong(10, value.getLastUpdate());
                stmt.bindLong(11, value.getTotalDevices());
                stmt.bindLong(12, value.getCreateAt());
                final String _tmp;
                // This is the same converter call as the insert, so an updated row's devices text
                // has the same form that getUser later passes to stringToList.
                _tmp = deviceListConverter.listToString(value.getDeviceList());
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp);
                }

                // Parameter 14 is the WHERE key. A null id binds NULL, and `id` = NULL matches no
                // row, so such a model updates nothing.
                if (value.getId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT throws on a constraint violation. That aborts updateAll's transaction
                // and rolls back the whole list.
                return "UPDATE OR ABORT `user_table` SET `id` = ?,`name` = ?,`full_name` = ?,`avatar` = ?,`phone` = ?,`email` = ?,`address` = ?,`vin_id` = ?,`status` = ?,`last_update` = ?,`total_devices` = ?,`create_at` = ?,`devices` = ? WHERE `id` = ?";
            }
        };
        // Needs no bind step, because the query takes no parameters.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause, deleteUser clears the whole table, not a single user.
                return "DELETE FROM user_table";
            }
        };
    }

    // BaseDao's insert; forwards to insertAndReturnId
    @Override
    public Object insert(UserModel o, Continuation<? super Long> continuation) {
        // Whatever insertAndReturnId returns, a suspension marker or the finished id, is passed
        // back unchanged. The caller therefore gets the same new id, or -1 when the row was
        // ignored.
        return insertAndReturnId(o, continuation);
    }

    @Override
    public Object update(final UserModel user, Continuation<? super Unit> continuation) {
        // true marks a write. One model is updated in its own transaction. If no row has its id,
        // nothing changes and no error is raised.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction opens inside the callable, so it runs on the thread
                // CoroutinesRoom chooses for the write, not on the caller's thread.
                database.beginTransaction();
                try {
                    updateAdapter.handle(user);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // This runs on success and on failure. When handle throws,
                    // setTransactionSuccessful is skipped, so endTransaction rolls the change
                    // back.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the new row id, or -1 when OR IGNORE skipped the row.
     */
    public Object insertAndReturnId(final UserModel user, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // With OR IGNORE a rejected row does not throw. The transaction still commits,
                    // and the caller sees -1 instead of an exception.
                    final Long _result = insertionAdapter.insertAndReturnId(user);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final List<? extends UserModel> users, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The whole list runs in one transaction, so all updates commit together or
                    // not at all.
                    updateAdapter.handleMultiple(users);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends UserModel> users, Continuation<? super List<Long>> continuation) {
        // Unlike updateAll, one bad row does not abort the batch. OR IGNORE drops just that row,
        // the rest commit, and that row's slot in the result holds -1.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {

            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // The returned ids come back in the same order as users.
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(users);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUser(Continuation<? super UserModel> continuation) {
        // LIMIT 1 without ORDER BY means that if the table holds several users, the query does not
        // fix which one is returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_table LIMIT 1", 0);
        // false marks a read, so no transaction is opened around the query.
        return CoroutinesRoom.execute(this.database, false, new Callable<UserModel>() {
            @Override
            public UserModel call() throws Exception {
                // The statement was acquired on the calling thread but runs here and is released
                // in the finally block, so this callable must run exactly once.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, not by position. A missing column throws here
                    // rather than reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfVinID = CursorUtil.getColumnIndexOrThrow(_cursor, "vin_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
                    final int _cursorIndexOfTotalDevices = CursorUtil.getColumnIndexOrThrow(_cursor, "total_devices");
                    final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
                    final int _cursorIndexOfDeviceList = CursorUtil.getColumnIndexOrThrow(_cursor, "devices");

                    final UserModel _result;
                    // An empty table gives null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpFullName;
                        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                        final String _tmpAvatar;
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        final String _tmpPhone;
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final long _tmpVinID;
                        _tmpVinID = _cursor.getLong(_cursorIndexOfVinID);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpLastUpdate;
                        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                        final long _tmpTotalDevices;
                        _tmpTotalDevices = _cursor.getLong(_cursorIndexOfTotalDevices);
                        final long _tmpCreateAt;
                        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                        final String _tmp;
                        // This is the raw text of the devices column and may be NULL. stringToList
                        // decides how that becomes a list.
                        _tmp = _cursor.getString(_cursorIndexOfDeviceList);
                        final List<String> _tmpDeviceList;
                        _tmpDeviceList = deviceListConverter.stringToList(_tmp);
                        // The arguments must follow the UserModel constructor order. Swapping two
                        // String or two long arguments still compiles but silently mixes the
                        // values.
                        _result = new UserModel(_tmpId, _tmpName, _tmpFullName, _tmpAvatar, _tmpPhone, _tmpEmail, _tmpAddress, _tmpVinID, _tmpStatus, _tmpLastUpdate, _tmpTotalDevices, _tmpCreateAt, _tmpDeviceList);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query object is released, on both the normal
                    // and the exception path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertNewUser(final UserModel userRow, Continuation<? super Unit> continuation) {
        // withTransaction wraps the inherited insertNewUser so all its database calls commit
        // together, or roll back together if it throws.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> innerContinuation) {
                // The inner continuation comes from withTransaction, so every DAO call the
                // inherited method makes joins that one transaction.
                return UserDao_Impl.super.insertNewUser(userRow, innerContinuation);
            }
        }, continuation);
    }

    @Override
    public Object deleteUser(Continuation<? super Unit> continuation) {
        // true marks a write, so the delete goes through the same write path as the other changes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released only after
                // endTransaction, even when the delete throws.
                SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of deleted rows, but that number is
                    // dropped. An already empty table simply deletes zero rows.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing in finally means a failed delete still hands the statement back,
                    // ready for the next deleteUser call to reuse.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }
}
