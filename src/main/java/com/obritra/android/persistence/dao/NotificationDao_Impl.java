/*
 * Stores and reads notifications in a single Room table. Writes go through an insert adapter, an
 * update adapter and shared or per-call compiled statements, each run in a transaction. Most run
 * on Room's coroutine executor, but clearNotifications runs on the caller's thread. Reads come in
 * three shapes: paged factories whose DataSources reload when the table changes, a LiveData unread
 * count that re-queries on each change, and single-row lookups that share querySingle. Read state
 * is status 2 and soft delete is isDeleted 1. The paged readers and the unread count skip
 * soft-deleted rows, while the single-row lookups return them too.
 */
package com.obritra.android.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obritra.android.data.persistence.models.notification.BookingSurveyModel;
import com.obritra.android.data.persistence.models.notification.NotificationActionModel;
import com.obritra.android.data.persistence.models.notification.NotificationContentModel;
import com.obritra.android.data.persistence.models.notification.NotificationGiftModel;
import com.obritra.android.data.persistence.models.notification.NotificationGroupModel;
import com.obritra.android.data.persistence.models.notification.NotificationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room-backed DAO for notification_table. Each NotificationModel is one flat row: its own fields
 * plus the group, content, action, gift and booking-survey objects spread over prefixed columns
 * (group_*, content_*, action_*, gift_*, booking_survey_*). Writes bind compiled statements by
 * position, and reads map columns back by name.
 */
public final class NotificationDao_Impl extends NotificationDao {
    /**
     * Every adapter, shared statement and query in this class is bound to this database, and
     * transactions are begun and ended on it directly.
     */
    private final RoomDatabase __db;
    /**
     * Backs insert, insertNotifications and insertAll. All three share the ignore-on-conflict rule
     * of its SQL.
     */
    private final EntityInsertionAdapter<NotificationModel> __insertionAdapterOfNotificationModel;
    /**
     * Shared by deleteAllNotifications and clearNotifications, which acquire and release the same
     * compiled DELETE.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;
    /**
     * Used by markReadByServerId.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationStatus;
    /**
     * Backs update and updateAll. A model whose id matches no row changes nothing and raises no
     * error.
     */
    private final EntityDeletionOrUpdateAdapter<NotificationModel> __updateAdapterOfNotificationModel;

    /**
     * Each adapter and shared statement is built once here. Its SQL is compiled on first acquire,
     * and the cached statement is handed out again while no other call holds it.
     */
    public NotificationDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;

        this.__insertionAdapterOfNotificationModel = new EntityInsertionAdapter<NotificationModel>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE skips a row that breaks a key or uniqueness constraint without
                // raising an error, and the rest of a batch still goes in. nullif(?, 0) writes
                // NULL when the bound id is 0 and the id itself otherwise, so id 0 is stored as
                // NULL while id 17 is stored as 17.
                return "INSERT OR IGNORE INTO `notification_table` (`id_local`,`serverId`,`hasAction`,`status`,`date`,`objectId`,`isDeleted`,`group_id`,`group_title`,`group_subtitle`,`group_details`,`content_title`,`content_brief`,`content_details`,`content_image`,`content_url`,`action_title`,`action_details`,`action_url`,`action_deeplink`,`action_valid_from`,`action_valid_to`,`gift_name`,`gift_status`,`gift_icon_url`,`gift_address`,`gift_timeReceived`,`booking_survey_parentId`,`booking_survey_repairTicketNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationModel value) {
                // Placeholders are bound by position, so these indices must follow the column list
                // in createQuery exactly: 1 id_local, 2 serverId, 3 to 7 the plain fields, 8 to 11
                // group, 12 to 16 content, 17 to 22 action, 23 to 27 gift, 28 and 29 booking
                // survey. Adding or moving a column means renumbering every later index here, in
                // the update adapter, and in the readers.
                statement.bindLong(1, value.getId());
                // bindString does not accept null, so each nullable string takes an explicit
                // bindNull branch.
                if (value.getServerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getServerId());
                }
                // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
                statement.bindLong(3, value.getHasAction() ? 1 : 0);
                // status and date are plain numbers with no null case. date is the sort key of
                // every paged reader and of getNotification.
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getDate());
                if (value.getObjectId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getObjectId());
                }
                // isDeleted is written as the model carries it, so a new row is stored already
                // soft-deleted if the model says so, and the paged readers then skip it.
                statement.bindLong(7, value.isDeleted() ? 1 : 0);
                // A null embedded object writes NULL into each of its columns, and the readers
                // turn an all-NULL block back into null. A present group always has group_id bound
                // as a number, so it always reads back as non-null, even when its title, subtitle
                // and details are all null.
                NotificationGroupModel group = value.getGroup();
                if (group != null) {
                    statement.bindLong(8, group.getId());
                    if (group.getTitle() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, group.getTitle());
                    }
                    if (group.getSubtitle() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, group.getSubtitle());
                    }
                    if (group.getDetails() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, group.getDetails());
                    }
                } else {
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
                // Content holds only strings. A content object whose five strings are all null is
                // stored as five NULLs and reads back as null content, not as an empty object.
                NotificationContentModel content = value.getContent();
                if (content != null) {
                    if (content.getTitle() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, content.getTitle());
                    }
                    if (content.getBrief() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, content.getBrief());
                    }
                    if (content.getDetails() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, content.getDetails());
                    }
                    if (content.getImage() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, content.getImage());
                    }
                    if (content.getUrl() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, content.getUrl());
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
                // validFrom and validTo are bound as numbers whenever an action exists, so a saved
                // action always reads back as non-null. Only a null action puts NULL in
                // placeholders 21 and 22.
                NotificationActionModel action = value.getAction();
                if (action != null) {
                    if (action.getTitle() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, action.getTitle());
                    }
                    if (action.getDetails() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, action.getDetails());
                    }
                    if (action.getUrl() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, action.getUrl());
                    }
                    if (action.getDeeplink() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, action.getDeeplink());
                    }
                    statement.bindLong(21, action.getValidFrom());
                    statement.bindLong(22, action.getValidTo());
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
                // status and timeReceived are always bound for a present gift, so the gift comes
                // back on read even when its name, icon URL and address are null.
                NotificationGiftModel gift = value.getGift();
                if (gift != null) {
                    if (gift.getName() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, gift.getName());
                    }
                    statement.bindLong(24, gift.getStatus());
                    if (gift.getIcon_url() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, gift.getIcon_url());
                    }
                    if (gift.getAddress() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, gift.getAddress());
                    }
                    statement.bindLong(27, gift.getTimeReceived());
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                // Both booking-survey fields are strings. If both are null, the survey is stored
                // as two NULLs and reads back as null.
                BookingSurveyModel bookingSurvey = value.getBookingSurvey();
                if (bookingSurvey != null) {
                    if (bookingSurvey.getParentId() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, bookingSurvey.getParentId());
                    }
                    if (bookingSurvey.getRepairTicketNo() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, bookingSurvey.getRepairTicketNo());
                    }
                } else {
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
            }
        };

        new EntityDeletionOrUpdateAdapter<NotificationModel>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `notification_table` WHERE `id_local` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationModel value) {
                statement.bindLong(1, value.getId());
            }
        };

        this.__updateAdapterOfNotificationModel = new EntityDeletionOrUpdateAdapter<NotificationModel>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw from this statement. Inside updateAll
                // or update, the transaction is then never marked successful, so earlier rows of
                // the same batch roll back too. id_local is set to the same value it is matched on
                // (placeholders 1 and 30), so an update never moves a row to another key.
                return "UPDATE OR ABORT `notification_table` SET `id_local` = ?,`serverId` = ?,`hasAction` = ?,`status` = ?,`date` = ?,`objectId` = ?,`isDeleted` = ?,`group_id` = ?,`group_title` = ?,`group_subtitle` = ?,`group_details` = ?,`content_title` = ?,`content_brief` = ?,`content_details` = ?,`content_image` = ?,`content_url` = ?,`action_title` = ?,`action_details` = ?,`action_url` = ?,`action_deeplink` = ?,`action_valid_from` = ?,`action_valid_to` = ?,`gift_name` = ?,`gift_status` = ?,`gift_icon_url` = ?,`gift_address` = ?,`gift_timeReceived` = ?,`booking_survey_parentId` = ?,`booking_survey_repairTicketNo` = ? WHERE `id_local` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationModel value) {
                // Placeholders 1 to 29 use the same order as the insert adapter. Keep the two in
                // step.
                statement.bindLong(1, value.getId());
                if (value.getServerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getServerId());
                }
                statement.bindLong(3, value.getHasAction() ? 1 : 0);
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getDate());
                if (value.getObjectId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getObjectId());
                }
                statement.bindLong(7, value.isDeleted() ? 1 : 0);
                // The embedded-object blocks repeat the insert adapter's null handling, so an
                // object written null through either path reads back as null.
                NotificationGroupModel group = value.getGroup();
                if (group != null) {
                    statement.bindLong(8, group.getId());
                    if (group.getTitle() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, group.getTitle());
                    }
                    if (group.getSubtitle() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, group.getSubtitle());
                    }
                    if (group.getDetails() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, group.getDetails());
                    }
                } else {
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
                NotificationContentModel content = value.getContent();
                if (content != null) {
                    if (content.getTitle() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, content.getTitle());
                    }
                    if (content.getBrief() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, content.getBrief());
                    }
                    if (content.getDetails() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, content.getDetails());
                    }
                    if (content.getImage() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, content.getImage());
                    }
                    if (content.getUrl() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, content.getUrl());
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
                NotificationActionModel action = value.getAction();
                if (action != null) {
                    if (action.getTitle() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, action.getTitle());
                    }
                    if (action.getDetails() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, action.getDetails());
                    }
                    if (action.getUrl() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, action.getUrl());
                    }
                    if (action.getDeeplink() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, action.getDeeplink());
                    }
                    statement.bindLong(21, action.getValidFrom());
                    statement.bindLong(22, action.getValidTo());
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
                NotificationGiftModel gift = value.getGift();
                if (gift != null) {
                    if (gift.getName() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, gift.getName());
                    }
                    statement.bindLong(24, gift.getStatus());
                    if (gift.getIcon_url() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, gift.getIcon_url());
                    }
                    if (gift.getAddress() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, gift.getAddress());
                    }
                    statement.bindLong(27, gift.getTimeReceived());
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                BookingSurveyModel bookingSurvey = value.getBookingSurvey();
                if (bookingSurvey != null) {
                    if (bookingSurvey.getParentId() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, bookingSurvey.getParentId());
                    }
                    if (bookingSurvey.getRepairTicketNo() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, bookingSurvey.getRepairTicketNo());
                    }
                } else {
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                // Placeholder 30 is the WHERE key and repeats the id bound at 1.
                statement.bindLong(30, value.getId());
            }
        };

        this.__preparedStmtOfUpdateNotificationStatus = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Sets status 2 on every row with this serverId, soft-deleted or not.
                // getUnreadCount counts only status 1, so these rows drop out of the unread count.
                return "UPDATE notification_table SET `status` = 2 WHERE `serverId`  = ?";
            }
        };

        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE notification_table SET `isDeleted` = 1 WHERE `id_local` = ? ";
            }
        };

        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE notification_table SET `isDeleted` = 0 WHERE `id_local` = ? ";
            }
        };

        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE notification_table SET `status` = 2 WHERE `status` = 1";
            }
        };

        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification_table WHERE `id_local` =?";
            }
        };

        this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // With no WHERE clause, this removes every row, including soft-deleted ones.
                return "DELETE FROM notification_table";
            }
        };

        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE notification_table SET `status` = ? WHERE `serverId` = ? ";
            }
        };
    }

    @Override
    public Object markReadByServerId(final String serverId, Continuation<? super Unit> continuation) {
        // With true, CoroutinesRoom.execute runs the callable directly when a Room transaction is
        // already open. Otherwise it moves the callable to Room's transaction executor and
        // suspends until it returns.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the cached compiled statement when it is free, or a fresh one
                // when another call still holds it, so concurrent calls never share bindings.
                SupportSQLiteStatement statement = NotificationDao_Impl.this.__preparedStmtOfUpdateNotificationStatus.acquire();
                String value = serverId;
                // A null serverId is bound as NULL. `serverId = NULL` is never true in SQL, so
                // nothing is updated.
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                // Binding happens before the transaction starts, since it does not touch the
                // table.
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran first. If
                    // executeUpdateDelete throws, the change is rolled back. The release follows
                    // in the same finally, so the shared statement is handed back for reuse on
                    // both paths.
                    NotificationDao_Impl.this.__db.endTransaction();
                    NotificationDao_Impl.this.__preparedStmtOfUpdateNotificationStatus.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final List<? extends NotificationModel> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction wraps the whole list, so either every element's update commits
                // or none does.
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    // The affected-row count from handleMultiple is dropped, so callers cannot
                    // tell how many elements matched a row.
                    NotificationDao_Impl.this.__updateAdapterOfNotificationModel.handleMultiple(list);
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending counterpart of clearNotifications. It uses the same shared DELETE and the same
     * acquire, transaction and release order, but Room dispatches it rather than running it on the
     * caller's thread.
     */
    @Override
    public Object deleteAllNotifications(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released only after
                // endTransaction, so this call holds it for the whole write.
                SupportSQLiteStatement statement = NotificationDao_Impl.this.__preparedStmtOfDeleteAllData.acquire();
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                    NotificationDao_Impl.this.__preparedStmtOfDeleteAllData.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public void clearNotifications() {
        // assertNotMainThread throws IllegalStateException when called on the main thread, unless
        // the database was built to allow main-thread queries.
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllData.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // The count of deleted rows from executeUpdateDelete is dropped, so callers cannot
            // tell whether the table was already empty.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllData.release(statement);
        }
    }

    @Override
    public DataSource.Factory<Integer, NotificationModel> getPagedNotifications() {
        // No parameters (count 0). The query object is shared by every DataSource this factory
        // creates, so it is not released here.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification_table  WHERE (`group_id` = 2 OR `group_id` = 4 OR `group_id` = 5 OR `group_id` = 6 OR `group_id` = 7 OR `group_id` = 8 OR `group_id` = 9 OR `group_id` = 10 ) AND `isDeleted` = 0 ORDER BY `date` DESC", 0);
        // Each create() call returns a new DataSource over the same query object. The paging
        // library calls create() again after an invalidation.
        return new DataSource.Factory<Integer, NotificationModel>() {
            @Override
            public LimitOffsetDataSource<NotificationModel> create() {
                // LimitOffsetDataSource pages by wrapping the query in LIMIT and OFFSET. It
                // invalidates itself when notification_table changes, so any write to the table
                // leads to a fresh DataSource from create(). false means count and load queries
                // run outside a transaction.
                return new LimitOffsetDataSource<NotificationModel>(__db, query, false, "notification_table") {
                    @Override
                    protected List<NotificationModel> convertRows(Cursor cursor) {
                        // Column positions are looked up by name once per page, not once per row.
                        // getColumnIndexOrThrow throws if a column is absent, so renaming a column
                        // here without changing the table fails at load time.
                        int idLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_local");
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                        int hasActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasAction");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int objectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "objectId");
                        int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                        int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                        int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_title");
                        int groupSubtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_subtitle");
                        int groupDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_details");
                        int contentTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_title");
                        int contentBriefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_brief");
                        int contentDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_details");
                        int contentImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_image");
                        int contentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
                        int actionTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_title");
                        int actionDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_details");
                        int actionUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_url");
                        int actionDeeplinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_deeplink");
                        int actionValidFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_valid_from");
                        int actionValidToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_valid_to");
                        int giftNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_name");
                        int giftStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_status");
                        int giftIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_icon_url");
                        int giftAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_address");
                        int giftTimeReceivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_timeReceived");
                        int bookingSurveyParentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "booking_survey_parentId");
                        int bookingSurveyRepairTicketNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "booking_survey_repairTicketNo");
                        // Sized to the page's row count, so no regrowth happens while filling it.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        // The cursor starts before its first row, so moveToNext visits every row
                        // of the page once, and an empty page returns an empty list.
                        while (cursor.moveToNext()) {
                            NotificationGroupModel notificationGroupModel = null;
                            // Each row starts from fresh locals, so no value carries over from the
                            // previous row.
                            int idLocal = cursor.getInt(idLocalIndex);
                            String serverId = cursor.getString(serverIdIndex);
                            boolean hasAction = cursor.getInt(hasActionIndex) != 0;
                            int status = cursor.getInt(statusIndex);
                            long date = cursor.getLong(dateIndex);
                            String objectId = cursor.getString(objectIdIndex);
                            boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                            // An embedded object is rebuilt unless every one of its columns is
                            // NULL. If any column is set, the object is built, and NULL numeric
                            // columns read as 0. For example, group_id NULL with group_title "A"
                            // gives a group with id 0 and title "A".
                            if (cursor.isNull(groupIdIndex) && cursor.isNull(groupTitleIndex) && cursor.isNull(groupSubtitleIndex) && cursor.isNull(groupDetailsIndex)) {
                                notificationGroupModel = null;
                            } else {
                                notificationGroupModel = new NotificationGroupModel(cursor.getInt(groupIdIndex), cursor.getString(groupTitleIndex), cursor.getString(groupSubtitleIndex), cursor.getString(groupDetailsIndex));
                            }
                            NotificationContentModel notificationContentModel = (cursor.isNull(contentTitleIndex) && cursor.isNull(contentBriefIndex) && cursor.isNull(contentDetailsIndex) && cursor.isNull(contentImageIndex) && cursor.isNull(contentUrlIndex)) ? null : new NotificationContentModel(cursor.getString(contentTitleIndex), cursor.getString(contentBriefIndex), cursor.getString(contentDetailsIndex), cursor.getString(contentImageIndex), cursor.getString(contentUrlIndex));
                            NotificationActionModel notificationActionModel = (cursor.isNull(actionTitleIndex) && cursor.isNull(actionDetailsIndex) && cursor.isNull(actionUrlIndex) && cursor.isNull(actionDeeplinkIndex) && cursor.isNull(actionValidFromIndex) && cursor.isNull(actionValidToIndex)) ? null : new NotificationActionModel(cursor.getString(actionTitleIndex), cursor.getString(actionDetailsIndex), cursor.getString(actionUrlIndex), cursor.getString(actionDeeplinkIndex), cursor.getLong(actionValidFromIndex), cursor.getLong(actionValidToIndex));
                            // A gift is rebuilt from all five gift columns. The numeric ones read
                            // 0 when NULL, so a gift with only a name comes back with status 0 and
                            // time 0.
                            NotificationGiftModel notificationGiftModel = (cursor.isNull(giftNameIndex) && cursor.isNull(giftStatusIndex) && cursor.isNull(giftIconUrlIndex) && cursor.isNull(giftAddressIndex) && cursor.isNull(giftTimeReceivedIndex)) ? null : new NotificationGiftModel(cursor.getString(giftNameIndex), cursor.getInt(giftStatusIndex), cursor.getString(giftIconUrlIndex), cursor.getString(giftAddressIndex), cursor.getLong(giftTimeReceivedIndex));
                            // The constructor order differs from the column order. It takes the
                            // id, serverId and the five embedded objects first, then hasAction,
                            // status, date, objectId and isDeleted.
                            arrayList.add(new NotificationModel(idLocal, serverId, notificationGroupModel, notificationContentModel, notificationActionModel, notificationGiftModel, (cursor.isNull(bookingSurveyParentIdIndex) && cursor.isNull(bookingSurveyRepairTicketNoIndex)) ? null : new BookingSurveyModel(cursor.getString(bookingSurveyParentIdIndex), cursor.getString(bookingSurveyRepairTicketNoIndex)), hasAction, status, date, objectId, isDeleted));
                        }
                        return arrayList;
                    }
                };
            }
        };
    }

    @Override
    public DataSource.Factory<Integer, NotificationModel> getAllPagedNotifications() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification_table WHERE `isDeleted` = 0 ORDER BY `date` DESC", 0);
        return new DataSource.Factory<Integer, NotificationModel>() {
            @Override
            public LimitOffsetDataSource<NotificationModel> create() {
                // Room watches notification_table for this DataSource, so an insert, update or
                // delete through any method here invalidates the loaded pages.
                return new LimitOffsetDataSource<NotificationModel>(__db, query, false, "notification_table") {
                    @Override
                    protected List<NotificationModel> convertRows(Cursor cursor) {
                        // The mapping matches the other readers. A column change has to be made in
                        // all five places.
                        int idLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_local");
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                        int hasActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasAction");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int objectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "objectId");
                        int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                        int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                        int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_title");
                        int groupSubtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_subtitle");
                        int groupDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_details");
                        int contentTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_title");
                        int contentBriefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_brief");
                        int contentDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_details");
                        int contentImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_image");
                        int contentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
                        int actionTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_title");
                        int actionDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_details");
                        int actionUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_url");
                        int actionDeeplinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_deeplink");
                        int actionValidFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_valid_from");
                        int actionValidToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_valid_to");
                        int giftNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_name");
                        int giftStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_status");
                        int giftIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_icon_url");
                        int giftAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_address");
                        int giftTimeReceivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_timeReceived");
                        int bookingSurveyParentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "booking_survey_parentId");
                        int bookingSurveyRepairTicketNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "booking_survey_repairTicketNo");
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        // Unlike querySingle, which maps only the first row, this loop maps every
                        // row of the window that LimitOffsetDataSource loaded.
                        while (cursor.moveToNext()) {
                            NotificationGroupModel notificationGroupModel = null;
                            int idLocal = cursor.getInt(idLocalIndex);
                            String serverId = cursor.getString(serverIdIndex);
                            boolean hasAction = cursor.getInt(hasActionIndex) != 0;
                            int status = cursor.getInt(statusIndex);
                            long date = cursor.getLong(dateIndex);
                            String objectId = cursor.getString(objectIdIndex);
                            boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                            if (cursor.isNull(groupIdIndex) && cursor.isNull(groupTitleIndex) && cursor.isNull(groupSubtitleIndex) && cursor.isNull(groupDetailsIndex)) {
                                notificationGroupModel = null;
                            } else {
                                notificationGroupModel = new NotificationGroupModel(cursor.getInt(groupIdIndex), cursor.getString(groupTitleIndex), cursor.getString(groupSubtitleIndex), cursor.getString(groupDetailsIndex));
                            }
                            NotificationContentModel notificationContentModel = (cursor.isNull(contentTitleIndex) && cursor.isNull(contentBriefIndex) && cursor.isNull(contentDetailsIndex) && cursor.isNull(contentImageIndex) && cursor.isNull(contentUrlIndex)) ? null : new NotificationContentModel(cursor.getString(contentTitleIndex), cursor.getString(contentBriefIndex), cursor.getString(contentDetailsIndex), cursor.getString(contentImageIndex), cursor.getString(contentUrlIndex));
                            NotificationActionModel notificationActionModel = (cursor.isNull(actionTitleIndex) && cursor.isNull(actionDetailsIndex) && cursor.isNull(actionUrlIndex) && cursor.isNull(actionDeeplinkIndex) && cursor.isNull(actionValidFromIndex) && cursor.isNull(actionValidToIndex)) ? null : new NotificationActionModel(cursor.getString(actionTitleIndex), cursor.getString(actionDetailsIndex), cursor.getString(actionUrlIndex), cursor.getString(actionDeeplinkIndex), cursor.getLong(actionValidFromIndex), cursor.getLong(actionValidToIndex));
                            NotificationGiftModel notificationGiftModel = (cursor.isNull(giftNameIndex) && cursor.isNull(giftStatusIndex) && cursor.isNull(giftIconUrlIndex) && cursor.isNull(giftAddressIndex) && cursor.isNull(giftTimeReceivedIndex)) ? null : new NotificationGiftModel(cursor.getString(giftNameIndex), cursor.getInt(giftStatusIndex), cursor.getString(giftIconUrlIndex), cursor.getString(giftAddressIndex), cursor.getLong(giftTimeReceivedIndex));
                            arrayList.add(new NotificationModel(idLocal, serverId, notificationGroupModel, notificationContentModel, notificationActionModel, notificationGiftModel, (cursor.isNull(bookingSurveyParentIdIndex) && cursor.isNull(bookingSurveyRepairTicketNoIndex)) ? null : new BookingSurveyModel(cursor.getString(bookingSurveyParentIdIndex), cursor.getString(bookingSurveyRepairTicketNoIndex)), hasAction, status, date, objectId, isDeleted));
                        }
                        return arrayList;
                    }
                };
            }
        };
    }

    @Override
    public LiveData<Integer> getUnreadCount() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notification_table WHERE `status` = 1 AND `isDeleted`= 0", 0);
        // false means the count query runs outside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"notification_table"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer count;
                // A fresh cursor opens on each run and closes in finally, so no cursor outlives
                // one count.
                Cursor cursor = DBUtil.query(NotificationDao_Impl.this.__db, query, false, null);
                try {
                    // COUNT(*) returns exactly one non-null row, so the null branch is reached
                    // only when the cursor has no first row.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        // The count is boxed so the callable can also hand back null, which the
                        // LiveData then delivers as its value.
                        count = Integer.valueOf(cursor.getInt(0));
                    } else {
                        count = null;
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The callable re-runs the query on every invalidation, so the query cannot be
                // released after one call. It is released when the callable itself is collected.
                query.release();
            }
        });
    }

    @Override
    public Object restoreByServerIds(final List<String> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL text is assembled in full before any database work starts.
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("UPDATE notification_table SET `isDeleted` = 0 WHERE `serverId` IN (");
                // The SQL text is built per call with one placeholder per id: three ids give "IN
                // (?,?,?)". An empty list gives "IN ()", which SQLite accepts and which matches no
                // row. SQLite limits the number of host parameters in one statement, so a very
                // long list can fail to compile.
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                // Compiled for this call and not kept, because the text depends on the list size.
                SupportSQLiteStatement statement = NotificationDao_Impl.this.__db.compileStatement(builder.toString());
                // SQLite placeholders are 1-based, and the order follows the list's iteration
                // order.
                int i = 1;
                for (String serverId : list) {
                    // A null id is bound as NULL, which never matches under IN, so that entry
                    // changes nothing.
                    if (serverId == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, serverId);
                    }
                    // With ["a", null, "b"], i runs 1, 2 and 3: "a" binds at 1, NULL at 2 and "b"
                    // at 3, so only the rows with serverId a or b change.
                    i++;
                }
                // The transaction covers only the UPDATE. Building and binding happen before it.
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                    // close frees this per-call statement. Unlike the shared statements, it goes
                    // back to no pool.
                    statement.close();
                }
            }
        }, continuation);
    }

    @Override
    public Object markNotificationsRead(final List<String> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same IN-list form as restoreByServerIds, setting the read status that
                // markReadByServerId sets for one id.
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("UPDATE notification_table SET `status` = 2 WHERE `serverId` IN (");
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                // Compiling happens outside the transaction, so a list too long for SQLite's
                // parameter limit throws here, before any row changes.
                SupportSQLiteStatement statement = NotificationDao_Impl.this.__db.compileStatement(builder.toString());
                int i = 1;
                for (String serverId : list) {
                    if (serverId == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, serverId);
                    }
                    i++;
                }
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    // Every listed row changes in this one statement, so the update is all or
                    // nothing.
                    statement.executeUpdateDelete();
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                    statement.close();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteNotificationByKey(final String serverId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // This statement is compiled anew on each call rather than held as a shared
                // statement, and it is closed in finally after the transaction ends.
                SupportSQLiteStatement statement = NotificationDao_Impl.this.__db.compileStatement("DELETE FROM notification_table WHERE `serverId` = ?");
                if (serverId == null) {
                    // With null, nothing is deleted, for the same reason as in markReadByServerId.
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, serverId);
                }
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                    statement.close();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final NotificationModel notificationModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    NotificationDao_Impl.this.__updateAdapterOfNotificationModel.handle(notificationModel);
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAllNew(final List<NotificationModel> list, Continuation<? super Unit> continuation) {
        // Runs the base implementation inside a database transaction.
        return RoomDatabaseKt.withTransaction(this.__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                // Any DAO calls the base implementation makes run in this one transaction, so if
                // it throws, all of them roll back together. transactionContinuation is passed on
                // so the base runs inside the transaction's context rather than the caller's.
                return NotificationDao_Impl.super.insertAllNew(list, transactionContinuation);
            }
        }, continuation);
    }

    @Override
    public Object insertNotifications(final List<NotificationModel> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    // insert(list) runs the same compiled statement once per element, in list
                    // order, and an element that breaks a constraint is skipped while the rest
                    // still go in.
                    NotificationDao_Impl.this.__insertionAdapterOfNotificationModel.insert(list);
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteNotifications(final List<String> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("UPDATE notification_table SET `isDeleted` = 1 WHERE `serverId` IN (");
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                SupportSQLiteStatement statement = NotificationDao_Impl.this.__db.compileStatement(builder.toString());
                int i = 1;
                for (String serverId : list) {
                    if (serverId == null) {
                        // A null entry keeps its own placeholder but matches nothing, so the
                        // placeholder count still equals list.size().
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, serverId);
                    }
                    i++;
                }
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                    statement.close();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends NotificationModel> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns one id per element in list order. An element with id 0 gets the id
                    // SQLite assigns, and an element skipped by OR IGNORE yields -1.
                    List<Long> ids = NotificationDao_Impl.this.__insertionAdapterOfNotificationModel.insertAndReturnIdsList(list);
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return ids;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final NotificationModel notificationModel, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    // Holds the new row's id_local, or -1 when OR IGNORE skipped the row because
                    // it broke a constraint.
                    long id = NotificationDao_Impl.this.__insertionAdapterOfNotificationModel.insertAndReturnId(notificationModel);
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(id);
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getNotificationByUuid(String serverId, Continuation<? super NotificationModel> continuation) {
        // Acquired and bound on the calling thread before dispatch, then released by querySingle
        // after this single use.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification_table WHERE `serverId` = ? LIMIT 1", 1);
        // A null serverId binds NULL, which never matches `=`, so the result is null.
        if (serverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serverId);
        }
        return querySingle(query, continuation);
    }

    @Override
    public Object getNotification(int type, Continuation<? super NotificationModel> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification_table WHERE `group_id` = ? ORDER BY `date` DESC LIMIT 1", 1);
        // type is bound as a long against group_id, and there is no filter on isDeleted.
        query.bindLong(1, type);
        return querySingle(query, continuation);
    }

    @Override
    public Object getNotificationById(int id, Continuation<? super NotificationModel> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification_table WHERE `id_local` = ? LIMIT 1", 1);
        query.bindLong(1, id);
        return querySingle(query, continuation);
    }

    /**
     * Runs a query for at most one row and maps it, or answers null when there is none.
     */
    private Object querySingle(final RoomSQLiteQuery query, Continuation<? super NotificationModel> continuation) {
        // false runs this as a plain read without a transaction.
        return CoroutinesRoom.execute(this.__db, false, new Callable<NotificationModel>() {
            @Override
            public NotificationModel call() throws Exception {
                // The query runs on the dispatched thread, not the caller's. The column lookups
                // below run even when the result is empty, so a missing column throws even then.
                Cursor cursor = DBUtil.query(NotificationDao_Impl.this.__db, query, false, null);
                NotificationModel notificationModel = null;
                try {
                    int idLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_local");
                    int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                    int hasActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasAction");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int objectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "objectId");
                    int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                    int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_title");
                    int groupSubtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_subtitle");
                    int groupDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_details");
                    int contentTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_title");
                    int contentBriefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_brief");
                    int contentDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_details");
                    int contentImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_image");
                    int contentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
                    int actionTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_title");
                    int actionDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_details");
                    int actionUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_url");
                    int actionDeeplinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_deeplink");
                    int actionValidFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_valid_from");
                    int actionValidToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_valid_to");
                    int giftNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_name");
                    int giftStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_status");
                    int giftIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_icon_url");
                    int giftAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_address");
                    int giftTimeReceivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_timeReceived");
                    int bookingSurveyParentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "booking_survey_parentId");
                    int bookingSurveyRepairTicketNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "booking_survey_repairTicketNo");
                    // With no matching row, notificationModel stays null and null is returned.
                    if (cursor.moveToFirst()) {
                        NotificationGroupModel notificationGroupModel;
                        int idLocal = cursor.getInt(idLocalIndex);
                        String rowServerId = cursor.getString(serverIdIndex);
                        boolean hasAction = cursor.getInt(hasActionIndex) != 0;
                        int status = cursor.getInt(statusIndex);
                        long date = cursor.getLong(dateIndex);
                        String objectId = cursor.getString(objectIdIndex);
                        boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                        if (cursor.isNull(groupIdIndex) && cursor.isNull(groupTitleIndex) && cursor.isNull(groupSubtitleIndex) && cursor.isNull(groupDetailsIndex)) {
                            notificationGroupModel = null;
                        } else {
                            notificationGroupModel = new NotificationGroupModel(cursor.getInt(groupIdIndex), cursor.getString(groupTitleIndex), cursor.getString(groupSubtitleIndex), cursor.getString(groupDetailsIndex));
                        }
                        NotificationContentModel notificationContentModel = (cursor.isNull(contentTitleIndex) && cursor.isNull(contentBriefIndex) && cursor.isNull(contentDetailsIndex) && cursor.isNull(contentImageIndex) && cursor.isNull(contentUrlIndex)) ? null : new NotificationContentModel(cursor.getString(contentTitleIndex), cursor.getString(contentBriefIndex), cursor.getString(contentDetailsIndex), cursor.getString(contentImageIndex), cursor.getString(contentUrlIndex));
                        NotificationActionModel notificationActionModel = (cursor.isNull(actionTitleIndex) && cursor.isNull(actionDetailsIndex) && cursor.isNull(actionUrlIndex) && cursor.isNull(actionDeeplinkIndex) && cursor.isNull(actionValidFromIndex) && cursor.isNull(actionValidToIndex)) ? null : new NotificationActionModel(cursor.getString(actionTitleIndex), cursor.getString(actionDetailsIndex), cursor.getString(actionUrlIndex), cursor.getString(actionDeeplinkIndex), cursor.getLong(actionValidFromIndex), cursor.getLong(actionValidToIndex));
                        NotificationGiftModel notificationGiftModel = (cursor.isNull(giftNameIndex) && cursor.isNull(giftStatusIndex) && cursor.isNull(giftIconUrlIndex) && cursor.isNull(giftAddressIndex) && cursor.isNull(giftTimeReceivedIndex)) ? null : new NotificationGiftModel(cursor.getString(giftNameIndex), cursor.getInt(giftStatusIndex), cursor.getString(giftIconUrlIndex), cursor.getString(giftAddressIndex), cursor.getLong(giftTimeReceivedIndex));
                        // The mapping matches convertRows in the paged readers, applied to the
                        // first row only.
                        notificationModel = new NotificationModel(idLocal, rowServerId, notificationGroupModel, notificationContentModel, notificationActionModel, notificationGiftModel, (cursor.isNull(bookingSurveyParentIdIndex) && cursor.isNull(bookingSurveyRepairTicketNoIndex)) ? null : new BookingSurveyModel(cursor.getString(bookingSurveyParentIdIndex), cursor.getString(bookingSurveyRepairTicketNoIndex)), hasAction, status, date, objectId, isDeleted);
                    }
                } finally {
                    // The cursor closes before the query is released, and both run even when
                    // mapping throws.
                    cursor.close();
                    query.release();
                }
                // The return follows the finally block, so the cursor is closed and the query
                // released before the caller sees the model.
                return notificationModel;
            }
        }, continuation);
    }

    @Override
    public DataSource.Factory<Integer, NotificationModel> getPagedNotificationsByType(final int groupId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification_table WHERE `group_id` = ? AND `isDeleted` = 0 ORDER BY `date` DESC", 1);
        // A change of group needs a new factory from this method, because rebinding the shared
        // query would affect DataSources already created.
        query.bindLong(1, groupId);
        return new DataSource.Factory<Integer, NotificationModel>() {
            @Override
            public LimitOffsetDataSource<NotificationModel> create() {
                // Each DataSource from this factory reads with the groupId bound when the factory
                // was made.
                return new LimitOffsetDataSource<NotificationModel>(__db, query, false, "notification_table") {
                    @Override
                    protected List<NotificationModel> convertRows(Cursor cursor) {
                        // Column indices are resolved again on every page load, because each load
                        // hands in a new cursor.
                        int idLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_local");
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                        int hasActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasAction");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int objectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "objectId");
                        int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                        int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                        int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_title");
                        int groupSubtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_subtitle");
                        int groupDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_details");
                        int contentTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_title");
                        int contentBriefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_brief");
                        int contentDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_details");
                        int contentImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_image");
                        int contentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
                        int actionTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_title");
                        int actionDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_details");
                        int actionUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_url");
                        int actionDeeplinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_deeplink");
                        int actionValidFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_valid_from");
                        int actionValidToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_valid_to");
                        int giftNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_name");
                        int giftStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_status");
                        int giftIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_icon_url");
                        int giftAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_address");
                        int giftTimeReceivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gift_timeReceived");
                        int bookingSurveyParentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "booking_survey_parentId");
                        int bookingSurveyRepairTicketNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "booking_survey_repairTicketNo");
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        // As in the other paged readers, each row of the loaded window becomes one
                        // NotificationModel, and the list keeps the query's date-descending order.
                        while (cursor.moveToNext()) {
                            NotificationGroupModel notificationGroupModel = null;
                            int idLocal = cursor.getInt(idLocalIndex);
                            String serverId = cursor.getString(serverIdIndex);
                            boolean hasAction = cursor.getInt(hasActionIndex) != 0;
                            int status = cursor.getInt(statusIndex);
                            long date = cursor.getLong(dateIndex);
                            String objectId = cursor.getString(objectIdIndex);
                            boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                            if (cursor.isNull(groupIdIndex) && cursor.isNull(groupTitleIndex) && cursor.isNull(groupSubtitleIndex) && cursor.isNull(groupDetailsIndex)) {
                                notificationGroupModel = null;
                            } else {
                                notificationGroupModel = new NotificationGroupModel(cursor.getInt(groupIdIndex), cursor.getString(groupTitleIndex), cursor.getString(groupSubtitleIndex), cursor.getString(groupDetailsIndex));
                            }
                            NotificationContentModel notificationContentModel = (cursor.isNull(contentTitleIndex) && cursor.isNull(contentBriefIndex) && cursor.isNull(contentDetailsIndex) && cursor.isNull(contentImageIndex) && cursor.isNull(contentUrlIndex)) ? null : new NotificationContentModel(cursor.getString(contentTitleIndex), cursor.getString(contentBriefIndex), cursor.getString(contentDetailsIndex), cursor.getString(contentImageIndex), cursor.getString(contentUrlIndex));
                            NotificationActionModel notificationActionModel = (cursor.isNull(actionTitleIndex) && cursor.isNull(actionDetailsIndex) && cursor.isNull(actionUrlIndex) && cursor.isNull(actionDeeplinkIndex) && cursor.isNull(actionValidFromIndex) && cursor.isNull(actionValidToIndex)) ? null : new NotificationActionModel(cursor.getString(actionTitleIndex), cursor.getString(actionDetailsIndex), cursor.getString(actionUrlIndex), cursor.getString(actionDeeplinkIndex), cursor.getLong(actionValidFromIndex), cursor.getLong(actionValidToIndex));
                            NotificationGiftModel notificationGiftModel = (cursor.isNull(giftNameIndex) && cursor.isNull(giftStatusIndex) && cursor.isNull(giftIconUrlIndex) && cursor.isNull(giftAddressIndex) && cursor.isNull(giftTimeReceivedIndex)) ? null : new NotificationGiftModel(cursor.getString(giftNameIndex), cursor.getInt(giftStatusIndex), cursor.getString(giftIconUrlIndex), cursor.getString(giftAddressIndex), cursor.getLong(giftTimeReceivedIndex));
                            arrayList.add(new NotificationModel(idLocal, serverId, notificationGroupModel, notificationContentModel, notificationActionModel, notificationGiftModel, (cursor.isNull(bookingSurveyParentIdIndex) && cursor.isNull(bookingSurveyRepairTicketNoIndex)) ? null : new BookingSurveyModel(cursor.getString(bookingSurveyParentIdIndex), cursor.getString(bookingSurveyRepairTicketNoIndex)), hasAction, status, date, objectId, isDeleted));
                        }
                        return arrayList;
                    }
                };
            }
        };
    }
}
