/*
 * Maps SupportContentModel rows to and from the full-text table support_table and exposes each
 * operation as a suspend call that takes a Continuation. Three adapters built in the constructor
 * bind a model's numeric id and five text fields, for an ignoring insert, a replacing insert and
 * an update matched by rowid. Each write method runs its adapter inside its own transaction.
 * getSupportContents and deleteSupportContents filter on group id and language together, and the
 * read rebuilds models through one cursor converter. insertNewSupportContents wraps its inherited
 * body in a Room transaction.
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

import com.obritra.android.data.persistence.models.SupportContentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room-style implementation of SupportContentDao over the FTS4 table support_table, keyed for
 * reads and deletes by support group id and language. The implicit rowid holds the model's id; an
 * id of 0 is sent as NULL, so the table assigns one.
 */
public final class SupportContentDao_Impl extends SupportContentDao {
  /**
   * All adapters, queries and transactions here share this database, including those started by
   * the inherited body of insertNewSupportContents.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert and insertAll. A model whose nonzero id is already a rowid is skipped under OR
   * IGNORE.
   */
  private final EntityInsertionAdapter<SupportContentModel> __insertionAdapterOfSupportContentModel;

  /**
   * Backs only insertSupportContents. Under OR REPLACE, a model with a stored rowid overwrites
   * that row.
   */
  private final EntityInsertionAdapter<SupportContentModel> __insertionAdapterOfSupportContentModel_1;

  /**
   * Backs update and updateAll, matching on rowid. OR ABORT makes a constraint error throw.
   */
  private final EntityDeletionOrUpdateAdapter<SupportContentModel> __updateAdapterOfSupportContentModel;

  public SupportContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupportContentModel = new EntityInsertionAdapter<SupportContentModel>(__db) {
      @Override
      public String createQuery() {
        // For example, id 0 lets SQLite choose the next free rowid, while id 12 writes rowid 12,
        // or is ignored if rowid 12 already exists.
        return "INSERT OR IGNORE INTO `support_table` (`rowid`,`remote_id`,`group_id`,`lang`,`question`,`answer`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportContentModel value) {
        // The id is a number, so it is bound as a long with no null branch. The five text fields
        // that follow may be null and bind NULL when they are.
        stmt.bindLong(1, value.getId());
        if (value.getRemoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswer());
        }
      }
    };
    this.__insertionAdapterOfSupportContentModel_1 = new EntityInsertionAdapter<SupportContentModel>(__db) {
      @Override
      public String createQuery() {
        // Binds exactly as the ignoring adapter. Since id 0 becomes NULL and always gets a fresh
        // rowid, such models are added, never replaced.
        return "INSERT OR REPLACE INTO `support_table` (`rowid`,`remote_id`,`group_id`,`lang`,`question`,`answer`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportContentModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getRemoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswer());
        }
      }
    };
    this.__updateAdapterOfSupportContentModel = new EntityDeletionOrUpdateAdapter<SupportContentModel>(__db) {
      @Override
      public String createQuery() {
        // This SQL has no nullif, so a model with id 0 is matched against rowid 0 rather than
        // given a new row.
        return "UPDATE OR ABORT `support_table` SET `rowid` = ?,`remote_id` = ?,`group_id` = ?,`lang` = ?,`question` = ?,`answer` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportContentModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getRemoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswer());
        }
        // The id is bound again at position 7 for WHERE rowid = ?. The row keeps its rowid while
        // its five text columns are rewritten.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public Object insert(final SupportContentModel item, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid written, which for id 0 is the one SQLite chose, or -1 when OR
          // IGNORE skipped the row.
          final Long _result = __insertionAdapterOfSupportContentModel.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends SupportContentModel> items,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one rowid per item in list order. For example, models with ids 0 and an
          // existing 5 give a list like [new rowid, -1].
          final List<Long> _result = __insertionAdapterOfSupportContentModel.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SupportContentModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A model whose rowid is not in the table matches no row and is passed over without an
          // error.
          __updateAdapterOfSupportContentModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends SupportContentModel> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every item is updated within this one transaction, so an abort on any item undoes all
          // the others.
          __updateAdapterOfSupportContentModel.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSupportContents(final List<SupportContentModel> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Row ids are discarded. An empty list commits an empty transaction.
          __insertionAdapterOfSupportContentModel_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The contents of one support group in one language. support_table is an FTS4 table, so its
   * rowid, the id of the model, is selected by name.
   */
  @Override
  public Object getSupportContents(final String groupId, final String lang, Continuation<? super List<SupportContentModel>> continuation) {
    // On an FTS4 table, equality tests on ordinary columns are not served by an index, so every
    // row is checked against group_id and lang.
    final String _sql = "SELECT `rowid`, * FROM support_table WHERE `group_id` = ? AND `lang` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null groupId or lang binds NULL, which equals nothing in SQL, so the list comes back
    // empty.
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
    return CoroutinesRoom.execute(__db, false, new Callable<List<SupportContentModel>>() {
      @Override
      public List<SupportContentModel> call() throws Exception {
        // Each row goes through __entityCursorConverter, which needs the rowid column selected
        // above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the number of matching rows.
          final List<SupportContentModel> _result = new ArrayList<SupportContentModel>(_cursor.getCount());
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
  public Object deleteSupportContents(final String groupId, final String lang, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is compiled and bound inside the callable and closed only after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM support_table WHERE `group_id` = ? AND `lang` = ?");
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
          // The number of deleted rows is discarded, so an empty match is not an error.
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
  public Object insertNewSupportContents(final String groupId, final String lang, final List<SupportContentModel> errorGroups, Continuation<? super Unit> continuation) {
    // The inherited body runs in one transaction, so a failed insert rolls back its delete too.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> innerContinuation) {
        // DAO methods called by the inherited body find a transaction already open and run within
        // it.
        return SupportContentDao_Impl.super.insertNewSupportContents(groupId, lang, errorGroups, innerContinuation);
      }
    }, continuation);
  }

  /**
   * Builds one SupportContentModel from the cursor's current row. Columns are looked up by name, so
   * the column order of the query does not matter.
   */
  private SupportContentModel __entityCursorConverter(Cursor _cursor) {
    // rowid is read by name, so a query feeding this converter must select rowid explicitly, as
    // getSupportContents does. SELECT * alone on this table leaves it out, and
    // getColumnIndexOrThrow would then throw.
    return new SupportContentModel(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "rowid")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "group_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lang")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "question")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "answer")));
  }
}
