/*
 * Stores and reads TCPModel rows in the SQLite table tcp_table through Room, with every public
 * method a suspend-style call that takes a Continuation and hands the actual database work to
 * CoroutinesRoom. Writes use the adapters and the shared delete statement built once in the
 * constructor; each write runs inside its own beginTransaction/endTransaction pair, so a failure
 * leaves the table unchanged. Reads build a pooled RoomSQLiteQuery on the calling thread, run it
 * later inside the Callable, turn each cursor row into a TCPModel, and release the query
 * afterwards. Rows are selected by type plus a LIKE match on lang, and optionally by an exact
 * group.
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

import com.obritra.android.data.persistence.models.TCPModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class TcpDao_Impl extends TcpDao {

    /**
     * Shared by every adapter and statement below and by each Callable, which opens transactions
     * and runs queries on it.
     */
    private final RoomDatabase database;

    /**
     * Used by insert and insertAll. Conflicting rows are skipped rather than replacing existing
     * ones.
     */
    private final EntityInsertionAdapter<TCPModel> insertionAdapter;

    /**
     * Rewrites a whole row located by its id; used by update and updateAll.
     */
    private final EntityDeletionOrUpdateAdapter<TCPModel> updateAdapter;

    /**
     * Holds one compiled statement that is reused across calls, so deleteTcp must acquire it and
     * release it again on every path.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Only compiles query text into adapters here; no SQL runs until a DAO method executes them.
     */
    public TcpDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TCPModel>(database) {

            @Override
            public void bind(SupportSQLiteStatement stmt, TCPModel value) {
                // Positions 1 to 10 must follow the column list order in createQuery; changing one
                // without the other stores values in the wrong columns.
                stmt.bindLong(1, value.getId());
                // Nullable strings get an explicit bindNull because bindString does not accept
                // null.
                if (value.getLang() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLang());
                }

                stmt.bindLong(3, value.getType());
                if (value.getGroup() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGroup());
                }

                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }

                if (value.getBrief() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBrief());
                }

                if (value.getContent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContent());
                }

                // The numeric fields are primitives and so are bound directly, with no null
                // branch.
                stmt.bindLong(8, value.getStatus());
                stmt.bindLong(9, value.getLastUpdate());
                stmt.bindLong(10, value.getCreateAt());
            }

            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an id of 0 is inserted as NULL while
                // an id of 5 is inserted as 5. OR IGNORE makes a conflicting row be skipped
                // instead of raising an error.
                return "INSERT OR IGNORE INTO `tcp_table` (`id`,`lang`,`type`,`group`,`title`,`brief`,`content`,`status`,`last_update`,`create_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        // Delete-by-id adapter; created but never kept
        new EntityDeletionOrUpdateAdapter<TCPModel>(database) {

            @Override
            public void bind(SupportSQLiteStatement stmt, TCPModel value) {
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tcp_table` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TCPModel>(database) {

            @Override
            public void bind(SupportSQLiteStatement stmt, TCPModel value) {
                // Slot 1 sets the id column, and slot 11 below binds the same id again for the
                // WHERE clause, so a row keeps its key. Given id 7, the statement is SET id = 7 …
                // WHERE id = 7.
                stmt.bindLong(1, value.getId());
                if (value.getLang() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLang());
                }

                stmt.bindLong(3, value.getType());
                if (value.getGroup() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGroup());
                }

                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }

                if (value.getBrief() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBrief());
                }

                if (value.getContent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContent());
                }

                stmt.bindLong(8, value.getStatus());
                stmt.bindLong(9, value.getLastUpdate());
                stmt.bindLong(10, value.getCreateAt());
                stmt.bindLong(11, value.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT stops the statement and throws on a constraint violation. The
                // surrounding transaction then ends without being marked successful, so it is
                // rolled back.
                return "UPDATE OR ABORT `tcp_table` SET `id` = ?,`lang` = ?,`type` = ?,`group` = ?,`title` = ?,`brief` = ?,`content` = ?,`status` = ?,`last_update` = ?,`create_at` = ? WHERE `id` = ?";
            }
        };
        // The lang slot is a LIKE pattern, so the same wildcard rules as in the read queries apply
        // to deletes.
        this.deleteStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM tcp_table WHERE `type` = ? and `lang` like ?";
            }
        };
        // Delete-all statement; created but never kept
        new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM tcp_table";
            }
        };
    }

    @Override
    public Object updateAll(final List<? extends TCPModel> tcps, Continuation<? super Unit> continuation) {
        // Passing true runs the Callable as a write inside a transaction context; the result is
        // Unit once every row has been handled.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // All rows go through the one compiled update inside a single transaction. If
                    // the third of five rows fails, the two earlier updates are rolled back with
                    // it.
                    updateAdapter.handleMultiple(tcps);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final TCPModel tcp, Continuation<? super Long> continuation) {
        // Resolves to the row id that the insertion adapter reports for the single inserted row.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {

            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // The returned id comes from this call alone, so it is read before
                    // setTransactionSuccessful and returned only after the transaction has ended
                    // in the finally block.
                    Long _result = insertionAdapter.insertAndReturnId(tcp);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final TCPModel tcp, Continuation<? super Unit> continuation) {
        // A single-row version of updateAll that uses the same adapter and the same rollback
        // behaviour.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Matches by id. If no row has that id, nothing changes and no error is
                    // raised.
                    updateAdapter.handle(tcp);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTcpsByType(int type, String lang, Continuation<? super List<TCPModel>> continuation) {
        // The query is acquired and bound on the caller's thread. It is read and released later,
        // inside the Callable, when the coroutine runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tcp_table WHERE `type` = ? AND `lang` LIKE ?", 2);
        _statement.bindLong(1, type);
        // Binding NULL here makes the condition lang LIKE NULL, which is never true, so a null
        // lang returns an empty list.
        if (lang == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lang);
        }
        // Passing false runs a read outside a transaction. The list has one TCPModel per matching
        // row, in cursor order.
        return CoroutinesRoom.execute(database, false, new Callable<List<TCPModel>>() {

            @Override
            public List<TCPModel> call() throws Exception {
                // The second argument is false, so the cursor is not copied into memory before the
                // rows are read.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws if the table lacks a column, instead of reading
                    // the wrong data.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
                    int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
                    // getCount sizes the list to the number of matched rows, so adding items does
                    // not force the list to grow.
                    List<TCPModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TCPModel _item;
                        // Constructor argument order must match TCPModel's parameters. A NULL text
                        // column arrives as null from getString, while a NULL numeric column reads
                        // as 0.
                        _item = new TCPModel(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfLang), _cursor.getInt(_cursorIndexOfType), _cursor.getString(_cursorIndexOfGroup), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfBrief), _cursor.getString(_cursorIndexOfContent), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfLastUpdate), _cursor.getLong(_cursorIndexOfCreateAt));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query goes back to Room's pool only after the cursor is closed, and this
                    // happens even if the mapping above throws; the statement cannot be used again
                    // after this.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTcp(final List<TCPModel> tcpRows, Continuation<? super Unit> continuation){
        // withTransaction runs the block inside one database transaction. Every DAO call made by
        // the block shares it, and all of them roll back if the block throws.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> innerContinuation) {
                // Runs the parent class's own insertTcp body, passing the transaction's inner
                // continuation so that its suspend calls resume inside the transaction.
                return TcpDao_Impl.super.insertTcp(tcpRows, innerContinuation);
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends TCPModel> tcps, Continuation<? super List<Long>> continuation) {
        // Resolves to a list of row ids, one per input model, in input order.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {

            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // An empty input list inserts nothing and still commits an empty transaction.
                    List<Long> _result = insertionAdapter.insertAndReturnIdsList(tcps);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTcp(final int type, final String lang, Continuation<? super Unit> continuation) {
        // Deletes every row whose type equals the argument and whose lang matches the LIKE
        // pattern. The rows are not returned.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement. Binding happens before the
                // transaction opens because binding does not touch the table.
                SupportSQLiteStatement _stmt = deleteStatement.acquire();
                _stmt.bindLong(1, type);
                if (lang == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, lang);
                }

                // Wrapping a single DELETE in a transaction keeps it consistent with the other
                // writes: an exception ends the transaction without a commit.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release comes after endTransaction and inside finally, so the shared
                    // statement goes back to the pool even when the delete throws.
                    deleteStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getTcpList(int type, String group, String lang, Continuation<? super List<TCPModel>> continuation) {
        // Same result shape as getTcpsByType, narrowed further by an exact match on group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tcp_table WHERE `type` = ? AND `group` = ? AND `lang` LIKE ?", 3);
        _statement.bindLong(1, type);
        // group uses = rather than LIKE, so a null group binds NULL and no row can match.
        if (group == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, group);
        }

        // With lang "en%" a row whose lang is "en-US" matches. With "en" only rows whose lang is
        // exactly en match, and SQLite's default LIKE ignores letter case for ASCII.
        if (lang == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, lang);
        }

        return CoroutinesRoom.execute(this.database, false, new Callable<List<TCPModel>>() {

            @Override
            public List<TCPModel> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
                    int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
                    List<TCPModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TCPModel _item;
                        _item = new TCPModel(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfLang), _cursor.getInt(_cursorIndexOfType), _cursor.getString(_cursorIndexOfGroup), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfBrief), _cursor.getString(_cursorIndexOfContent), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfLastUpdate), _cursor.getLong(_cursorIndexOfCreateAt));
                        _result.add(_item);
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
    public Object countTcp(int type, String lang, Continuation<? super Integer> continuation) {
        // COUNT(*) runs in SQLite, so no TCPModel objects are built just to count rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT (*) FROM tcp_table WHERE `type` = ? AND `lang` LIKE ?", 2);
        _statement.bindLong(1, type);
        if (lang == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, lang);
        }
        return CoroutinesRoom.execute(this.database, false, new Callable<Integer>() {

            @Override
            public Integer call() throws Exception {
                // The result stays null only if the cursor has no row or column 0 is NULL.
                Integer _result = null;
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // COUNT(*) always yields exactly one row, so when nothing matches this branch
                    // still runs and returns 0 rather than null.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = _cursor.getInt(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
