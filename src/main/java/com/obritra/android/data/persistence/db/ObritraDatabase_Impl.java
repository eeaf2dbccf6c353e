/*
 * Supplies the concrete Room database for the app. It hands out one DAO implementation per DAO
 * type, defines the SQL for sixteen tables (two of them FTS4 virtual tables), and connects Room's
 * open helper so the schema is created, migrated and checked when the file is opened.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on a new file and drops
 * them on a destructive migration. When RoomOpenHelper asks, such as after a migration, the same
 * delegate compares each live table with the layout the entities expect. createInvalidationTracker
 * watches the same sixteen tables so observers hear about writes, and it routes the FTS tables to
 * the real tables that hold their data. clearAllTables empties every table in one transaction and
 * then compacts the file.
 */
package com.obritra.android.data.persistence.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obritra.android.persistence.dao.BookingDao;
import com.obritra.android.persistence.dao.BookingDao_Impl;
import com.obritra.android.persistence.dao.CareServiceDao;
import com.obritra.android.persistence.dao.CareServiceDao_Impl;
import com.obritra.android.persistence.dao.ErrorDao;
import com.obritra.android.persistence.dao.ErrorDao_Impl;
import com.obritra.android.persistence.dao.ErrorGroupDao;
import com.obritra.android.persistence.dao.ErrorGroupDao_Impl;
import com.obritra.android.persistence.dao.LinkedAppDao;
import com.obritra.android.persistence.dao.LinkedAppDao_Impl;
import com.obritra.android.persistence.dao.MappingDao;
import com.obritra.android.persistence.dao.MappingDao_Impl;
import com.obritra.android.persistence.dao.NotificationDao;
import com.obritra.android.persistence.dao.NotificationDao_Impl;
import com.obritra.android.persistence.dao.ProductDao;
import com.obritra.android.persistence.dao.ProductDao_Impl;
import com.obritra.android.persistence.dao.ProductGroupDao;
import com.obritra.android.persistence.dao.ProductGroupDao_Impl;
import com.obritra.android.persistence.dao.SupportContentDao;
import com.obritra.android.persistence.dao.SupportContentDao_Impl;
import com.obritra.android.persistence.dao.SupportGroupDao;
import com.obritra.android.persistence.dao.SupportGroupDao_Impl;
import com.obritra.android.persistence.dao.TcpDao;
import com.obritra.android.persistence.dao.TcpDao_Impl;
import com.obritra.android.persistence.dao.UserDao;
import com.obritra.android.persistence.dao.UserDao_Impl;
import com.obritra.android.persistence.dao.WarrantyBookingDao;
import com.obritra.android.persistence.dao.WarrantyBookingDao_Impl;
import com.obritra.android.persistence.dao.WarrantyCenterDao;
import com.obritra.android.persistence.dao.WarrantyCenterDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends ObritraDatabase with the table SQL, the schema checks and the DAO factories. Each DAO
 * built here is given this instance, so all of them share one open helper and one invalidation
 * tracker.
 */
public final class ObritraDatabase_Impl extends ObritraDatabase {
  /**
   * Cached DAO instances, one per type. Each starts null and is filled on its first request.
   * volatile makes a DAO stored inside a synchronized block visible to threads that read the field
   * without taking the lock.
   */
  private volatile WarrantyCenterDao warrantyCenterDao;

  /**
   * Backs productDao(). It stays null until that getter first runs.
   */
  private volatile ProductDao productDao;

  /**
   * Backs notificationDao(). It is filled at most once per database instance.
   */
  private volatile NotificationDao notificationDao;

  /**
   * Backs userDao(). Like the other cache fields, it is written only while holding this object's
   * monitor.
   */
  private volatile UserDao userDao;

  /**
   * Backs linkedAppDao(). It is filled at most once per database instance.
   */
  private volatile LinkedAppDao linkedAppDao;

  /**
   * Backs warrantyBookingDao(). It stays null until that getter first runs.
   */
  private volatile WarrantyBookingDao warrantyBookingDao;

  /**
   * Backs careServiceDao(). It is written only inside that getter's synchronized block.
   */
  private volatile CareServiceDao careServiceDao;

  /**
   * Backs productGroupDao(). It is filled at most once per database instance.
   */
  private volatile ProductGroupDao productGroupDao;

  /**
   * Backs supportGroupDao(). It stays null until that getter first runs.
   */
  private volatile SupportGroupDao supportGroupDao;

  /**
   * Backs supportContentDao() even though the field name is shorter. Any change to that getter
   * must keep using this field.
   */
  private volatile SupportContentDao supportDao;

  /**
   * Backs errorGroupDao(). It is filled at most once per database instance.
   */
  private volatile ErrorGroupDao errorGroupDao;

  /**
   * Backs errorDao(). It stays null until that getter first runs.
   */
  private volatile ErrorDao errorDao;

  /**
   * Backs bookingDao(). It is written only inside that getter's synchronized block.
   */
  private volatile BookingDao bookingDao;

  /**
   * Backs tcpDao(). It is filled at most once per database instance.
   */
  private volatile TcpDao tcpDao;

  /**
   * Backs mappingDao(). It stays null until that getter first runs.
   */
  private volatile MappingDao mappingDao;

  /**
   * Returns the one WarrantyCenterDao_Impl for this database and builds it on the first call using
   * double-checked locking. The unlocked read serves the common case; the lock is taken only while
   * the field is still null.
   */
  @Override
  public WarrantyCenterDao warrantyCenterDao() {
    if (warrantyCenterDao != null) {
      return warrantyCenterDao;
    } else {
      // Locks on the database object itself, so creating any DAO briefly excludes creating the
      // others. This happens once per DAO type at most.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first null check and entering the block. Without this check, two instances could be
        // built and callers could end up holding different ones.
        if(warrantyCenterDao == null) {
          warrantyCenterDao = new WarrantyCenterDao_Impl(this);
        }
        return warrantyCenterDao;
      }
    }
  }

  /**
   * Same lazy, one-instance pattern as warrantyCenterDao(). The ProductDao_Impl is constructed
   * with this database, so its queries run through the shared open helper.
   */
  @Override
  public ProductDao productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        // Second null check under the lock, for the same reason as in warrantyCenterDao().
        if(productDao == null) {
          productDao = new ProductDao_Impl(this);
        }
        return productDao;
      }
    }
  }

  /**
   * Returns the single NotificationDao_Impl, creating it under the lock on first use. Later calls
   * return the cached instance without locking.
   */
  @Override
  public NotificationDao notificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        // Rechecked after acquiring the monitor, so a concurrent first call cannot build a second
        // instance.
        if(notificationDao == null) {
          notificationDao = new NotificationDao_Impl(this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Lazily builds and caches the UserDao_Impl. The fast path reads the volatile field; only the
   * first callers contend for the lock.
   */
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock, so exactly one instance is ever assigned to the field.
        if(userDao == null) {
          userDao = new UserDao_Impl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns the one LinkedAppDao_Impl, built on first request using the same double-checked
   * locking as the other getters.
   */
  @Override
  public LinkedAppDao linkedAppDao() {
    if (linkedAppDao != null) {
      return linkedAppDao;
    } else {
      synchronized(this) {
        // A thread that waited on the lock sees the instance created by the winner here and
        // returns it.
        if(linkedAppDao == null) {
          linkedAppDao = new LinkedAppDao_Impl(this);
        }
        return linkedAppDao;
      }
    }
  }

  /**
   * Lazily creates the WarrantyBookingDao_Impl bound to this database and caches it in the
   * volatile field.
   */
  @Override
  public WarrantyBookingDao warrantyBookingDao() {
    if (warrantyBookingDao != null) {
      return warrantyBookingDao;
    } else {
      synchronized(this) {
        // Null check repeated under the lock, so two racing first calls still share one DAO.
        if(warrantyBookingDao == null) {
          warrantyBookingDao = new WarrantyBookingDao_Impl(this);
        }
        return warrantyBookingDao;
      }
    }
  }

  /**
   * Returns the cached CareServiceDao_Impl, constructing it under the lock only when the field is
   * still null.
   */
  @Override
  public CareServiceDao careServiceDao() {
    if (careServiceDao != null) {
      return careServiceDao;
    } else {
      synchronized(this) {
        // Rechecked inside the synchronized block for the same race as in the other getters.
        if(careServiceDao == null) {
          careServiceDao = new CareServiceDao_Impl(this);
        }
        return careServiceDao;
      }
    }
  }

  /**
   * Lazily builds the ProductGroupDao_Impl. After the first call, each call is a single volatile
   * read.
   */
  @Override
  public ProductGroupDao productGroupDao() {
    if (productGroupDao != null) {
      return productGroupDao;
    } else {
      synchronized(this) {
        // Only the first thread to reach this check with a null field constructs the DAO.
        if(productGroupDao == null) {
          productGroupDao = new ProductGroupDao_Impl(this);
        }
        return productGroupDao;
      }
    }
  }

  /**
   * Returns the single SupportGroupDao_Impl, created on first use under this object's monitor.
   */
  @Override
  public SupportGroupDao supportGroupDao() {
    if (supportGroupDao != null) {
      return supportGroupDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock, so the field is assigned at most once.
        if(supportGroupDao == null) {
          supportGroupDao = new SupportGroupDao_Impl(this);
        }
        return supportGroupDao;
      }
    }
  }

  /**
   * Returns the SupportContentDao_Impl cached in the supportDao field, building it on the first
   * call with the same locking pattern.
   */
  @Override
  public SupportContentDao supportContentDao() {
    if (supportDao != null) {
      return supportDao;
    } else {
      synchronized(this) {
        // The field checked and assigned here is supportDao, the one declared for this getter.
        if(supportDao == null) {
          supportDao = new SupportContentDao_Impl(this);
        }
        return supportDao;
      }
    }
  }

  /**
   * Lazily creates and caches the ErrorGroupDao_Impl bound to this database.
   */
  @Override
  public ErrorGroupDao errorGroupDao() {
    if (errorGroupDao != null) {
      return errorGroupDao;
    } else {
      synchronized(this) {
        // Second check under the lock, so concurrent first calls share one instance.
        if(errorGroupDao == null) {
          errorGroupDao = new ErrorGroupDao_Impl(this);
        }
        return errorGroupDao;
      }
    }
  }

  /**
   * Returns the one ErrorDao_Impl, built under the lock the first time the field is found null.
   */
  @Override
  public ErrorDao errorDao() {
    if (errorDao != null) {
      return errorDao;
    } else {
      synchronized(this) {
        // Rechecked after locking, because another thread may already have filled the field.
        if(errorDao == null) {
          errorDao = new ErrorDao_Impl(this);
        }
        return errorDao;
      }
    }
  }

  /**
   * Lazily builds the BookingDao_Impl. Every caller gets the same instance for the lifetime of
   * this database object.
   */
  @Override
  public BookingDao bookingDao() {
    if (bookingDao != null) {
      return bookingDao;
    } else {
      synchronized(this) {
        // Null check repeated under the monitor to avoid a second construction.
        if(bookingDao == null) {
          bookingDao = new BookingDao_Impl(this);
        }
        return bookingDao;
      }
    }
  }

  /**
   * Returns the cached TcpDao_Impl, creating it on first request using double-checked locking.
   */
  @Override
  public TcpDao tcpDao() {
    if (tcpDao != null) {
      return tcpDao;
    } else {
      synchronized(this) {
        // Rechecked inside the lock for the same race as in the other getters.
        if(tcpDao == null) {
          tcpDao = new TcpDao_Impl(this);
        }
        return tcpDao;
      }
    }
  }

  /**
   * Lazily creates the MappingDao_Impl and caches it in the volatile field, following the same
   * pattern as the other fourteen getters.
   */
  @Override
  public MappingDao mappingDao() {
    if (mappingDao != null) {
      return mappingDao;
    } else {
      synchronized(this) {
        // Only the thread that still sees null after locking constructs the DAO.
        if(mappingDao == null) {
          mappingDao = new MappingDao_Impl(this);
        }
        return mappingDao;
      }
    }
  }

  /**
   * Deletes every row from all sixteen tables in one transaction, then checkpoints the write-ahead
   * log and compacts the file. Table definitions, triggers and the master table are left in place.
   */
  @Override
  public void clearAllTables() {
    // Rejects a call made on the main thread unless the base class allows main-thread queries. The
    // deletes and VACUUM below can take a long time on a large file.
    super.assertNotMainThread();
    // Takes the writable handle once. The same handle runs the deletes, the checkpoint and the
    // VACUUM after the transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction makes the wipe all-or-nothing. If any DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `warranty_center`");
      _db.execSQL("DELETE FROM `product_table`");
      // Deleting from notification_table fires its BEFORE DELETE sync trigger for each row, which
      // removes the matching docid from notification_fts_table before the next statement runs.
      _db.execSQL("DELETE FROM `notification_table`");
      _db.execSQL("DELETE FROM `notification_fts_table`");
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `linked_app`");
      _db.execSQL("DELETE FROM `warranty_booking_table`");
      _db.execSQL("DELETE FROM `care_service_table`");
      _db.execSQL("DELETE FROM `product_group_table`");
      _db.execSQL("DELETE FROM `support_group_table`");
      // support_table is the FTS4 table itself, so deleting from it also empties the shadow tables
      // SQLite keeps for that index.
      _db.execSQL("DELETE FROM `support_table`");
      _db.execSQL("DELETE FROM `error_group_table`");
      _db.execSQL("DELETE FROM `error_table`");
      _db.execSQL("DELETE FROM `booking_table`");
      _db.execSQL("DELETE FROM `tcp_table`");
      _db.execSQL("DELETE FROM `mapping_table`");
      // Marks the transaction for commit only after all sixteen deletes have succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even after a failed DELETE. The checkpoint
      // and VACUUM then run whether or not the wipe committed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller had an outer
      // transaction that endTransaction left open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that records which tables each write touches, so that observers of those
   * tables can be notified. The names passed last are the sixteen tracked tables. For a name that
   * is a key in the shadow map, the tracker watches the mapped table instead, because SQLite does
   * not allow triggers on virtual tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Two entries follow, one for each FTS4 table in the schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(2);
    // The schema declares no views, so the view map is empty.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // notification_fts_table is an external-content index whose text lives in notification_table.
    // Writes to notification_table therefore stand for changes to the index.
    _shadowTablesMap.put("notification_fts_table", "notification_table");
    // support_table is a plain FTS4 table, and SQLite stores its rows in the support_table_content
    // shadow table. That ordinary table is where change triggers can be attached.
    _shadowTablesMap.put("support_table", "support_table_content");
    // The order of names sets each table's id inside the tracker. Every name must be a table that
    // createAllTables creates.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "warranty_center","product_table","notification_table","notification_fts_table","user_table","linked_app","warranty_booking_table","care_service_table","product_group_table","support_group_table","support_table","error_group_table","error_table","booking_table","tcp_table","mapping_table");
  }

  /**
   * Builds the SQLite open helper: a RoomOpenHelper callback carries the schema version, the
   * create, drop, migrate and validate steps below, and two identity hashes. The factory from the
   * configuration then makes the helper that opens the named file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 7 is what RoomOpenHelper compares with the version stored in the file to decide
    // whether to create, migrate or just open. The two strings after the delegate are the identity
    // hash that createAllTables writes and a legacy hash; RoomOpenHelper accepts a file whose
    // stored hash equals either one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Creates every table, the four FTS sync triggers and the master row on a new file. IF NOT
      // EXISTS lets it run over a file that already holds some of these objects.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the text id. Distance is the only other NOT NULL column, so every row needs a
        // numeric distance while the contact and location fields may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `warranty_center` (`id` TEXT NOT NULL, `DisplayName` TEXT, `Address` TEXT, `PhoneNumber` TEXT, `Email` TEXT, `Distance` REAL NOT NULL, `Type` INTEGER, `Lng` TEXT, `Lat` TEXT, `Image` TEXT, `categoryId` TEXT, PRIMARY KEY(`id`))");
        // Seventeen columns, all NOT NULL, keyed by the text product_id. Dates and status are
        // stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_table` (`product_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `name` TEXT NOT NULL, `full_name` TEXT NOT NULL, `description` TEXT NOT NULL, `code` TEXT NOT NULL, `image` TEXT NOT NULL, `serial_number` TEXT NOT NULL, `mac_address` TEXT NOT NULL, `imei` TEXT NOT NULL, `imei_2` TEXT NOT NULL, `activate_date` INTEGER NOT NULL, `expire_date` INTEGER NOT NULL, `status` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, PRIMARY KEY(`product_id`))");
        // id_local is an AUTOINCREMENT key, so a deleted row's id is never handed out again. The
        // FTS triggers below use this rowid as the docid of each index entry.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_table` (`id_local` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT NOT NULL, `hasAction` INTEGER NOT NULL, `status` INTEGER NOT NULL, `date` INTEGER NOT NULL, `objectId` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `group_title` TEXT NOT NULL, `group_subtitle` TEXT NOT NULL, `group_details` TEXT, `content_title` TEXT NOT NULL, `content_brief` TEXT NOT NULL, `content_details` TEXT, `content_image` TEXT, `content_url` TEXT, `action_title` TEXT NOT NULL, `action_details` TEXT, `action_url` TEXT, `action_deeplink` TEXT, `action_valid_from` INTEGER NOT NULL, `action_valid_to` INTEGER NOT NULL, `gift_name` TEXT, `gift_status` INTEGER, `gift_icon_url` TEXT, `gift_address` TEXT, `gift_timeReceived` INTEGER, `booking_survey_parentId` TEXT, `booking_survey_repairTicketNo` TEXT)");
        // External-content FTS4 index over five notification columns, tokenized with unicode61. It
        // stores only the index and reads column text back from notification_table, so the
        // triggers below must keep the two in step.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `notification_fts_table` USING FTS4(`content_title` TEXT NOT NULL, `content_brief` TEXT NOT NULL, `content_details` TEXT, `content_image` TEXT, `content_url` TEXT, tokenize=unicode61, content=`notification_table`)");
        // Before a notification row is updated, its old index entry (docid equal to the old rowid)
        // is removed. The AFTER UPDATE trigger then inserts the new values, so in the index an
        // update is a delete followed by a re-insert.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_notification_fts_table_BEFORE_UPDATE BEFORE UPDATE ON `notification_table` BEGIN DELETE FROM `notification_fts_table` WHERE `docid`=OLD.`rowid`; END");
        // Removes a notification's index entry before the row itself disappears, while the old
        // values are still readable.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_notification_fts_table_BEFORE_DELETE BEFORE DELETE ON `notification_table` BEGIN DELETE FROM `notification_fts_table` WHERE `docid`=OLD.`rowid`; END");
        // Re-inserts the updated row's five text columns under its new rowid, completing the
        // update started by the BEFORE UPDATE trigger.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_notification_fts_table_AFTER_UPDATE AFTER UPDATE ON `notification_table` BEGIN INSERT INTO `notification_fts_table`(`docid`, `content_title`, `content_brief`, `content_details`, `content_image`, `content_url`) VALUES (NEW.`rowid`, NEW.`content_title`, NEW.`content_brief`, NEW.`content_details`, NEW.`content_image`, NEW.`content_url`); END");
        // Each newly inserted notification gets an index entry keyed by its rowid, so it can be
        // found by search straight away.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_notification_fts_table_AFTER_INSERT AFTER INSERT ON `notification_table` BEGIN INSERT INTO `notification_fts_table`(`docid`, `content_title`, `content_brief`, `content_details`, `content_image`, `content_url`) VALUES (NEW.`rowid`, NEW.`content_title`, NEW.`content_brief`, NEW.`content_details`, NEW.`content_image`, NEW.`content_url`); END");
        // Every column is NOT NULL, so each user field, including the devices text, must be set
        // before insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `full_name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `address` TEXT NOT NULL, `vin_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `total_devices` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `devices` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key is packageName, not id. id may be null, and a second row with the same
        // packageName conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `linked_app` (`id` TEXT, `name` TEXT, `description` TEXT, `imageResId` TEXT, `packageName` TEXT NOT NULL, `size` TEXT, PRIMARY KEY(`packageName`))");
        // Integer AUTOINCREMENT key. Every other column is NOT NULL, including the serialized
        // errors text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `warranty_booking_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `product_group_id` TEXT NOT NULL, `name` TEXT NOT NULL, `mobile` TEXT NOT NULL, `address` TEXT NOT NULL, `booking_date` INTEGER NOT NULL, `vcs_id` TEXT NOT NULL, `vcs_name` TEXT NOT NULL, `vcs_address` TEXT NOT NULL, `error_group_id` TEXT NOT NULL, `error_group_name` TEXT NOT NULL, `errors` TEXT NOT NULL, `booking_type` INTEGER NOT NULL)");
        // id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so rows are keyed by the id the
        // caller writes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `care_service_table` (`id` INTEGER NOT NULL, `company_name` TEXT NOT NULL, `phone_support` TEXT NOT NULL, `email_support` TEXT NOT NULL, `working_time` TEXT NOT NULL, `working_date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Twelve NOT NULL columns keyed by text id. is_smart_phone is stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_group_table` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `full_name` TEXT NOT NULL, `image` TEXT NOT NULL, `language` TEXT NOT NULL, `description` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `product_count` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `is_smart_phone` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only id is NOT NULL. The group link, language and text fields may all be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `support_group_table` (`id` TEXT NOT NULL, `product_group_id` TEXT, `lang` TEXT, `name` TEXT, `details` TEXT, `icon` TEXT, PRIMARY KEY(`id`))");
        // Plain FTS4 table with no content option, so SQLite stores the rows itself. It has no
        // declared key, and rows are addressed by rowid.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `support_table` USING FTS4(`remote_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `lang` TEXT, `question` TEXT, `answer` TEXT)");
        // Ten NOT NULL columns keyed by text id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `error_group_table` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `product_group_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `image` TEXT NOT NULL, `description` TEXT NOT NULL, `status` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Five NOT NULL columns keyed by text id. group_id is a plain column with no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `error_table` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `lang` TEXT NOT NULL, `group_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Thirty-four NOT NULL columns keyed by booking_id. Most dates are TEXT, while
        // last_rating_date_value is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booking_table` (`booking_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `repair_ticket_no` TEXT NOT NULL, `warranty_ticket_no` TEXT NOT NULL, `warranty_date_time` TEXT NOT NULL, `warranty_date` TEXT NOT NULL, `errors` TEXT NOT NULL, `components` TEXT NOT NULL, `qr_code_url` TEXT NOT NULL, `bar_code_url` TEXT NOT NULL, `receive_center_id` TEXT NOT NULL, `receive_center` TEXT NOT NULL, `status` INTEGER NOT NULL, `status_name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `ratings` TEXT NOT NULL, `rating_count` INTEGER NOT NULL, `customer_note` TEXT NOT NULL, `return_date_time` TEXT NOT NULL, `return_date` TEXT NOT NULL, `end_date_value` TEXT NOT NULL, `end_date` TEXT NOT NULL, `return_user` TEXT NOT NULL, `full_name` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `address` TEXT NOT NULL, `is_notification` INTEGER NOT NULL, `last_rating_date_value` INTEGER NOT NULL, `has_info` INTEGER NOT NULL, `is_chain` INTEGER NOT NULL, `comment` TEXT NOT NULL, PRIMARY KEY(`booking_id`))");
        // `group` is an SQL keyword, so any query on this column must keep the backtick quoting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tcp_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lang` TEXT NOT NULL, `type` INTEGER NOT NULL, `group` TEXT NOT NULL, `title` TEXT NOT NULL, `brief` TEXT NOT NULL, `content` TEXT NOT NULL, `status` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `create_at` INTEGER NOT NULL)");
        // Pairs an integer local_id with a TEXT server_id and a table name, under its own
        // AUTOINCREMENT key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mapping_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_id` INTEGER NOT NULL, `server_id` TEXT NOT NULL, `table_name` TEXT NOT NULL)");
        // Room's bookkeeping table. The single row written next holds the identity hash that
        // RoomOpenHelper checks on later opens, to catch a schema change made without a version
        // bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, however many times creation
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fca2408eb34eaf23668d25bc755cfb2a')");
      }

      // Drops all sixteen tables for a destructive migration. The notification sync triggers go
      // too, because SQLite drops a table's triggers along with the table. Each registered
      // callback is then told that the data was destroyed.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `warranty_center`");
        _db.execSQL("DROP TABLE IF EXISTS `product_table`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_table`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_fts_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `linked_app`");
        _db.execSQL("DROP TABLE IF EXISTS `warranty_booking_table`");
        _db.execSQL("DROP TABLE IF EXISTS `care_service_table`");
        _db.execSQL("DROP TABLE IF EXISTS `product_group_table`");
        _db.execSQL("DROP TABLE IF EXISTS `support_group_table`");
        _db.execSQL("DROP TABLE IF EXISTS `support_table`");
        _db.execSQL("DROP TABLE IF EXISTS `error_group_table`");
        _db.execSQL("DROP TABLE IF EXISTS `error_table`");
        _db.execSQL("DROP TABLE IF EXISTS `booking_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tcp_table`");
        _db.execSQL("DROP TABLE IF EXISTS `mapping_table`");
        // mCallbacks holds the callbacks registered on the builder and may be null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist on a new file. It only forwards the event to each registered
      // callback, in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. The handle is stored and the invalidation tracker is set up before the
      // callbacks run, so a callback that queries or observes tables already has a working
      // database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        ObritraDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Recreates the four sync triggers after migrations, using the same SQL as createAllTables.
      // IF NOT EXISTS makes this harmless when a migration has already created them.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_notification_fts_table_BEFORE_UPDATE BEFORE UPDATE ON `notification_table` BEGIN DELETE FROM `notification_fts_table` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_notification_fts_table_BEFORE_DELETE BEFORE DELETE ON `notification_table` BEGIN DELETE FROM `notification_fts_table` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_notification_fts_table_AFTER_UPDATE AFTER UPDATE ON `notification_table` BEGIN INSERT INTO `notification_fts_table`(`docid`, `content_title`, `content_brief`, `content_details`, `content_image`, `content_url`) VALUES (NEW.`rowid`, NEW.`content_title`, NEW.`content_brief`, NEW.`content_details`, NEW.`content_image`, NEW.`content_url`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_notification_fts_table_AFTER_INSERT AFTER INSERT ON `notification_table` BEGIN INSERT INTO `notification_fts_table`(`docid`, `content_title`, `content_brief`, `content_details`, `content_image`, `content_url`) VALUES (NEW.`rowid`, NEW.`content_title`, NEW.`content_brief`, NEW.`content_details`, NEW.`content_image`, NEW.`content_url`); END");
      }

      // Removes the FTS content-sync triggers before migrations run, so migration SQL that
      // rebuilds or alters notification_table is not held up by triggers tied to the old layout.
      // onPostMigrate puts them back.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each live table against the layout the entities expect and stops at the first
      // mismatch. It returns a failed result whose message shows the expected and found
      // descriptions, and RoomOpenHelper rejects the database with that message. A valid result is
      // returned only when all sixteen checks pass.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWarrantyCenter = new HashMap<String, TableInfo.Column>(11);
        // Each Column gives the name, the SQL type, whether it is NOT NULL, and its position in
        // the primary key (1 for the first key column, 0 for a non-key column).
        _columnsWarrantyCenter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsWarrantyCenter.put("DisplayName", new TableInfo.Column("DisplayName", "TEXT", false, 0, null, 1));
        _columnsWarrantyCenter.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, 1));
        _columnsWarrantyCenter.put("PhoneNumber", new TableInfo.Column("PhoneNumber", "TEXT", false, 0, null, 1));
        _columnsWarrantyCenter.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, 1));
        _columnsWarrantyCenter.put("Distance", new TableInfo.Column("Distance", "REAL", true, 0, null, 1));
        _columnsWarrantyCenter.put("Type", new TableInfo.Column("Type", "INTEGER", false, 0, null, 1));
        _columnsWarrantyCenter.put("Lng", new TableInfo.Column("Lng", "TEXT", false, 0, null, 1));
        _columnsWarrantyCenter.put("Lat", new TableInfo.Column("Lat", "TEXT", false, 0, null, 1));
        _columnsWarrantyCenter.put("Image", new TableInfo.Column("Image", "TEXT", false, 0, null, 1));
        _columnsWarrantyCenter.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected. Adding an index or foreign key in SQL without
        // adding it here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWarrantyCenter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWarrantyCenter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWarrantyCenter = new TableInfo("warranty_center", _columnsWarrantyCenter, _foreignKeysWarrantyCenter, _indicesWarrantyCenter);
        // TableInfo.read describes the live table through this handle. A table that does not exist
        // reads back with no columns and fails the comparison.
        final TableInfo _existingWarrantyCenter = TableInfo.read(_db, "warranty_center");
        if (! _infoWarrantyCenter.equals(_existingWarrantyCenter)) {
          // The message names the table and the entity class it maps, then both layouts, so a
          // failed migration can be traced to one table.
          return new RoomOpenHelper.ValidationResult(false, "warranty_center(com.obritra.android.data.persistence.models.WarrantyCenterModel).\n"
                  + " Expected:\n" + _infoWarrantyCenter + "\n"
                  + " Found:\n" + _existingWarrantyCenter);
        }
        // Seventeen columns, all flagged NOT NULL, with product_id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(17);
        _columnsProduct.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1, null, 1));
        _columnsProduct.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsProduct.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, 1));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProduct.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0, null, 1));
        _columnsProduct.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProduct.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsProduct.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsProduct.put("serial_number", new TableInfo.Column("serial_number", "TEXT", true, 0, null, 1));
        _columnsProduct.put("mac_address", new TableInfo.Column("mac_address", "TEXT", true, 0, null, 1));
        _columnsProduct.put("imei", new TableInfo.Column("imei", "TEXT", true, 0, null, 1));
        _columnsProduct.put("imei_2", new TableInfo.Column("imei_2", "TEXT", true, 0, null, 1));
        _columnsProduct.put("activate_date", new TableInfo.Column("activate_date", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("expire_date", new TableInfo.Column("expire_date", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product_table", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product_table");
        if (! _infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product_table(com.obritra.android.data.persistence.models.ProductModel).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // id_local is at key position 1. The nullable entries are the optional details, image,
        // URL, action, gift and survey fields, matching the nullable columns in its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(29);
        _columnsNotification.put("id_local", new TableInfo.Column("id_local", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, 1));
        _columnsNotification.put("hasAction", new TableInfo.Column("hasAction", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 0, null, 1));
        _columnsNotification.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("group_title", new TableInfo.Column("group_title", "TEXT", true, 0, null, 1));
        _columnsNotification.put("group_subtitle", new TableInfo.Column("group_subtitle", "TEXT", true, 0, null, 1));
        _columnsNotification.put("group_details", new TableInfo.Column("group_details", "TEXT", false, 0, null, 1));
        _columnsNotification.put("content_title", new TableInfo.Column("content_title", "TEXT", true, 0, null, 1));
        _columnsNotification.put("content_brief", new TableInfo.Column("content_brief", "TEXT", true, 0, null, 1));
        _columnsNotification.put("content_details", new TableInfo.Column("content_details", "TEXT", false, 0, null, 1));
        _columnsNotification.put("content_image", new TableInfo.Column("content_image", "TEXT", false, 0, null, 1));
        _columnsNotification.put("content_url", new TableInfo.Column("content_url", "TEXT", false, 0, null, 1));
        _columnsNotification.put("action_title", new TableInfo.Column("action_title", "TEXT", true, 0, null, 1));
        _columnsNotification.put("action_details", new TableInfo.Column("action_details", "TEXT", false, 0, null, 1));
        _columnsNotification.put("action_url", new TableInfo.Column("action_url", "TEXT", false, 0, null, 1));
        _columnsNotification.put("action_deeplink", new TableInfo.Column("action_deeplink", "TEXT", false, 0, null, 1));
        _columnsNotification.put("action_valid_from", new TableInfo.Column("action_valid_from", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("action_valid_to", new TableInfo.Column("action_valid_to", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("gift_name", new TableInfo.Column("gift_name", "TEXT", false, 0, null, 1));
        _columnsNotification.put("gift_status", new TableInfo.Column("gift_status", "INTEGER", false, 0, null, 1));
        _columnsNotification.put("gift_icon_url", new TableInfo.Column("gift_icon_url", "TEXT", false, 0, null, 1));
        _columnsNotification.put("gift_address", new TableInfo.Column("gift_address", "TEXT", false, 0, null, 1));
        _columnsNotification.put("gift_timeReceived", new TableInfo.Column("gift_timeReceived", "INTEGER", false, 0, null, 1));
        _columnsNotification.put("booking_survey_parentId", new TableInfo.Column("booking_survey_parentId", "TEXT", false, 0, null, 1));
        _columnsNotification.put("booking_survey_repairTicketNo", new TableInfo.Column("booking_survey_repairTicketNo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification_table", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification_table");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_table(com.obritra.android.data.persistence.models.notification.NotificationModel).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // FTS tables are checked by column names only, not by types. FtsTableInfo compares the
        // table name, this set, and the options parsed from the create statement, so changing the
        // tokenizer or the content table also fails validation.
        final HashSet<String> _columnsNotificationFts = new HashSet<String>(5);
        _columnsNotificationFts.add("content_title");
        _columnsNotificationFts.add("content_brief");
        _columnsNotificationFts.add("content_details");
        _columnsNotificationFts.add("content_image");
        _columnsNotificationFts.add("content_url");
        // This expected statement must stay identical to the one in createAllTables, because the
        // options that are compared are parsed from it.
        final FtsTableInfo _infoNotificationFts = new FtsTableInfo("notification_fts_table", _columnsNotificationFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `notification_fts_table` USING FTS4(`content_title` TEXT NOT NULL, `content_brief` TEXT NOT NULL, `content_details` TEXT, `content_image` TEXT, `content_url` TEXT, tokenize=unicode61, content=`notification_table`)");
        final FtsTableInfo _existingNotificationFts = FtsTableInfo.read(_db, "notification_fts_table");
        if (! _infoNotificationFts.equals(_existingNotificationFts)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_fts_table(com.obritra.android.data.persistence.models.notification.NotificationFtsModel).\n"
                  + " Expected:\n" + _infoNotificationFts + "\n"
                  + " Found:\n" + _existingNotificationFts);
        }
        // Thirteen NOT NULL columns with id as the key, matching the user_table statement.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(13);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsUser.put("vin_id", new TableInfo.Column("vin_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsUser.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsUser.put("total_devices", new TableInfo.Column("total_devices", "INTEGER", true, 0, null, 1));
        _columnsUser.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("devices", new TableInfo.Column("devices", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user_table", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user_table");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.obritra.android.data.persistence.models.UserModel).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // packageName has key position 1 while id has 0, matching the PRIMARY KEY(packageName)
        // clause.
        final HashMap<String, TableInfo.Column> _columnsLinkedApp = new HashMap<String, TableInfo.Column>(6);
        _columnsLinkedApp.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsLinkedApp.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLinkedApp.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsLinkedApp.put("imageResId", new TableInfo.Column("imageResId", "TEXT", false, 0, null, 1));
        _columnsLinkedApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        _columnsLinkedApp.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkedApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinkedApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkedApp = new TableInfo("linked_app", _columnsLinkedApp, _foreignKeysLinkedApp, _indicesLinkedApp);
        final TableInfo _existingLinkedApp = TableInfo.read(_db, "linked_app");
        if (! _infoLinkedApp.equals(_existingLinkedApp)) {
          return new RoomOpenHelper.ValidationResult(false, "linked_app(com.obritra.android.data.persistence.models.LinkedAppModel).\n"
                  + " Expected:\n" + _infoLinkedApp + "\n"
                  + " Found:\n" + _existingLinkedApp);
        }
        // id has key position 1. AUTOINCREMENT is not part of the column description, so it is not
        // compared.
        final HashMap<String, TableInfo.Column> _columnsWarrantyBooking = new HashMap<String, TableInfo.Column>(14);
        _columnsWarrantyBooking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWarrantyBooking.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("product_group_id", new TableInfo.Column("product_group_id", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("booking_date", new TableInfo.Column("booking_date", "INTEGER", true, 0, null, 1));
        _columnsWarrantyBooking.put("vcs_id", new TableInfo.Column("vcs_id", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("vcs_name", new TableInfo.Column("vcs_name", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("vcs_address", new TableInfo.Column("vcs_address", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("error_group_id", new TableInfo.Column("error_group_id", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("error_group_name", new TableInfo.Column("error_group_name", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("errors", new TableInfo.Column("errors", "TEXT", true, 0, null, 1));
        _columnsWarrantyBooking.put("booking_type", new TableInfo.Column("booking_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWarrantyBooking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWarrantyBooking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWarrantyBooking = new TableInfo("warranty_booking_table", _columnsWarrantyBooking, _foreignKeysWarrantyBooking, _indicesWarrantyBooking);
        final TableInfo _existingWarrantyBooking = TableInfo.read(_db, "warranty_booking_table");
        if (! _infoWarrantyBooking.equals(_existingWarrantyBooking)) {
          return new RoomOpenHelper.ValidationResult(false, "warranty_booking_table(com.obritra.android.data.persistence.models.WarrantyBookingModel).\n"
                  + " Expected:\n" + _infoWarrantyBooking + "\n"
                  + " Found:\n" + _existingWarrantyBooking);
        }
        // Six NOT NULL columns keyed by the integer id.
        final HashMap<String, TableInfo.Column> _columnsCareService = new HashMap<String, TableInfo.Column>(6);
        _columnsCareService.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCareService.put("company_name", new TableInfo.Column("company_name", "TEXT", true, 0, null, 1));
        _columnsCareService.put("phone_support", new TableInfo.Column("phone_support", "TEXT", true, 0, null, 1));
        _columnsCareService.put("email_support", new TableInfo.Column("email_support", "TEXT", true, 0, null, 1));
        _columnsCareService.put("working_time", new TableInfo.Column("working_time", "TEXT", true, 0, null, 1));
        _columnsCareService.put("working_date", new TableInfo.Column("working_date", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCareService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCareService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCareService = new TableInfo("care_service_table", _columnsCareService, _foreignKeysCareService, _indicesCareService);
        final TableInfo _existingCareService = TableInfo.read(_db, "care_service_table");
        if (! _infoCareService.equals(_existingCareService)) {
          return new RoomOpenHelper.ValidationResult(false, "care_service_table(com.obritra.android.data.persistence.models.CareServiceModel).\n"
                  + " Expected:\n" + _infoCareService + "\n"
                  + " Found:\n" + _existingCareService);
        }
        // Twelve NOT NULL columns. A change to any flag or type here must also be made in the
        // product_group_table statement.
        final HashMap<String, TableInfo.Column> _columnsProductGroup = new HashMap<String, TableInfo.Column>(12);
        _columnsProductGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProductGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProductGroup.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0, null, 1));
        _columnsProductGroup.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsProductGroup.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsProductGroup.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProductGroup.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsProductGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsProductGroup.put("product_count", new TableInfo.Column("product_count", "INTEGER", true, 0, null, 1));
        _columnsProductGroup.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsProductGroup.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
        _columnsProductGroup.put("is_smart_phone", new TableInfo.Column("is_smart_phone", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductGroup = new TableInfo("product_group_table", _columnsProductGroup, _foreignKeysProductGroup, _indicesProductGroup);
        final TableInfo _existingProductGroup = TableInfo.read(_db, "product_group_table");
        if (! _infoProductGroup.equals(_existingProductGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "product_group_table(com.obritra.android.data.persistence.models.ProductGroupModel).\n"
                  + " Expected:\n" + _infoProductGroup + "\n"
                  + " Found:\n" + _existingProductGroup);
        }
        // Only id is flagged NOT NULL, mirroring the nullable columns in support_group_table.
        final HashMap<String, TableInfo.Column> _columnsSupportGroup = new HashMap<String, TableInfo.Column>(6);
        _columnsSupportGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSupportGroup.put("product_group_id", new TableInfo.Column("product_group_id", "TEXT", false, 0, null, 1));
        _columnsSupportGroup.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
        _columnsSupportGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSupportGroup.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, 1));
        _columnsSupportGroup.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupportGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportGroup = new TableInfo("support_group_table", _columnsSupportGroup, _foreignKeysSupportGroup, _indicesSupportGroup);
        final TableInfo _existingSupportGroup = TableInfo.read(_db, "support_group_table");
        if (! _infoSupportGroup.equals(_existingSupportGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "support_group_table(com.obritra.android.data.persistence.models.SupportGroupModel).\n"
                  + " Expected:\n" + _infoSupportGroup + "\n"
                  + " Found:\n" + _existingSupportGroup);
        }
        // The set's initial capacity is 6, but it holds the five column names declared in the FTS4
        // statement.
        final HashSet<String> _columnsSupport = new HashSet<String>(6);
        _columnsSupport.add("remote_id");
        _columnsSupport.add("group_id");
        _columnsSupport.add("lang");
        _columnsSupport.add("question");
        _columnsSupport.add("answer");
        // Unlike the notification index, this statement has no tokenize or content option, so the
        // live table must have none either.
        final FtsTableInfo _infoSupport = new FtsTableInfo("support_table", _columnsSupport, "CREATE VIRTUAL TABLE IF NOT EXISTS `support_table` USING FTS4(`remote_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `lang` TEXT, `question` TEXT, `answer` TEXT)");
        final FtsTableInfo _existingSupport = FtsTableInfo.read(_db, "support_table");
        if (! _infoSupport.equals(_existingSupport)) {
          return new RoomOpenHelper.ValidationResult(false, "support_table(com.obritra.android.data.persistence.models.SupportContentModel).\n"
                  + " Expected:\n" + _infoSupport + "\n"
                  + " Found:\n" + _existingSupport);
        }
        // Ten NOT NULL columns keyed by text id, including icon and image.
        final HashMap<String, TableInfo.Column> _columnsErrorGroup = new HashMap<String, TableInfo.Column>(10);
        _columnsErrorGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsErrorGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsErrorGroup.put("product_group_id", new TableInfo.Column("product_group_id", "TEXT", true, 0, null, 1));
        _columnsErrorGroup.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        _columnsErrorGroup.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsErrorGroup.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsErrorGroup.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsErrorGroup.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsErrorGroup.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
        _columnsErrorGroup.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysErrorGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesErrorGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoErrorGroup = new TableInfo("error_group_table", _columnsErrorGroup, _foreignKeysErrorGroup, _indicesErrorGroup);
        final TableInfo _existingErrorGroup = TableInfo.read(_db, "error_group_table");
        if (! _infoErrorGroup.equals(_existingErrorGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "error_group_table(com.obritra.android.data.persistence.models.ErrorGroupModel).\n"
                  + " Expected:\n" + _infoErrorGroup + "\n"
                  + " Found:\n" + _existingErrorGroup);
        }
        // Five NOT NULL columns keyed by text id.
        final HashMap<String, TableInfo.Column> _columnsError = new HashMap<String, TableInfo.Column>(5);
        _columnsError.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsError.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsError.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsError.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        _columnsError.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysError = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesError = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoError = new TableInfo("error_table", _columnsError, _foreignKeysError, _indicesError);
        final TableInfo _existingError = TableInfo.read(_db, "error_table");
        if (! _infoError.equals(_existingError)) {
          return new RoomOpenHelper.ValidationResult(false, "error_table(com.obritra.android.data.persistence.models.ErrorModel).\n"
                  + " Expected:\n" + _infoError + "\n"
                  + " Found:\n" + _existingError);
        }
        // Thirty-four entries. The count and the NOT NULL flags must match booking_table exactly,
        // or opening after a migration fails.
        final HashMap<String, TableInfo.Column> _columnsBooking = new HashMap<String, TableInfo.Column>(34);
        _columnsBooking.put("booking_id", new TableInfo.Column("booking_id", "TEXT", true, 1, null, 1));
        _columnsBooking.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsBooking.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, 1));
        _columnsBooking.put("repair_ticket_no", new TableInfo.Column("repair_ticket_no", "TEXT", true, 0, null, 1));
        _columnsBooking.put("warranty_ticket_no", new TableInfo.Column("warranty_ticket_no", "TEXT", true, 0, null, 1));
        _columnsBooking.put("warranty_date_time", new TableInfo.Column("warranty_date_time", "TEXT", true, 0, null, 1));
        _columnsBooking.put("warranty_date", new TableInfo.Column("warranty_date", "TEXT", true, 0, null, 1));
        _columnsBooking.put("errors", new TableInfo.Column("errors", "TEXT", true, 0, null, 1));
        _columnsBooking.put("components", new TableInfo.Column("components", "TEXT", true, 0, null, 1));
        _columnsBooking.put("qr_code_url", new TableInfo.Column("qr_code_url", "TEXT", true, 0, null, 1));
        _columnsBooking.put("bar_code_url", new TableInfo.Column("bar_code_url", "TEXT", true, 0, null, 1));
        _columnsBooking.put("receive_center_id", new TableInfo.Column("receive_center_id", "TEXT", true, 0, null, 1));
        _columnsBooking.put("receive_center", new TableInfo.Column("receive_center", "TEXT", true, 0, null, 1));
        _columnsBooking.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBooking.put("status_name", new TableInfo.Column("status_name", "TEXT", true, 0, null, 1));
        _columnsBooking.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, 1));
        _columnsBooking.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsBooking.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
        _columnsBooking.put("ratings", new TableInfo.Column("ratings", "TEXT", true, 0, null, 1));
        _columnsBooking.put("rating_count", new TableInfo.Column("rating_count", "INTEGER", true, 0, null, 1));
        _columnsBooking.put("customer_note", new TableInfo.Column("customer_note", "TEXT", true, 0, null, 1));
        _columnsBooking.put("return_date_time", new TableInfo.Column("return_date_time", "TEXT", true, 0, null, 1));
        _columnsBooking.put("return_date", new TableInfo.Column("return_date", "TEXT", true, 0, null, 1));
        _columnsBooking.put("end_date_value", new TableInfo.Column("end_date_value", "TEXT", true, 0, null, 1));
        _columnsBooking.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
        _columnsBooking.put("return_user", new TableInfo.Column("return_user", "TEXT", true, 0, null, 1));
        _columnsBooking.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0, null, 1));
        _columnsBooking.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsBooking.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsBooking.put("is_notification", new TableInfo.Column("is_notification", "INTEGER", true, 0, null, 1));
        _columnsBooking.put("last_rating_date_value", new TableInfo.Column("last_rating_date_value", "INTEGER", true, 0, null, 1));
        _columnsBooking.put("has_info", new TableInfo.Column("has_info", "INTEGER", true, 0, null, 1));
        _columnsBooking.put("is_chain", new TableInfo.Column("is_chain", "INTEGER", true, 0, null, 1));
        _columnsBooking.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBooking = new TableInfo("booking_table", _columnsBooking, _foreignKeysBooking, _indicesBooking);
        final TableInfo _existingBooking = TableInfo.read(_db, "booking_table");
        if (! _infoBooking.equals(_existingBooking)) {
          return new RoomOpenHelper.ValidationResult(false, "booking_table(com.obritra.android.data.persistence.models.BookingModel).\n"
                  + " Expected:\n" + _infoBooking + "\n"
                  + " Found:\n" + _existingBooking);
        }
        // The expected layout includes the `group` column by its bare name. Quoting applies only
        // in the SQL text.
        final HashMap<String, TableInfo.Column> _columnsTcp = new HashMap<String, TableInfo.Column>(10);
        _columnsTcp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTcp.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        _columnsTcp.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTcp.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
        _columnsTcp.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTcp.put("brief", new TableInfo.Column("brief", "TEXT", true, 0, null, 1));
        _columnsTcp.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsTcp.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsTcp.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsTcp.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTcp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTcp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTcp = new TableInfo("tcp_table", _columnsTcp, _foreignKeysTcp, _indicesTcp);
        final TableInfo _existingTcp = TableInfo.read(_db, "tcp_table");
        if (! _infoTcp.equals(_existingTcp)) {
          return new RoomOpenHelper.ValidationResult(false, "tcp_table(com.obritra.android.data.persistence.models.TCPModel).\n"
                  + " Expected:\n" + _infoTcp + "\n"
                  + " Found:\n" + _existingTcp);
        }
        // Four columns with the integer id as the key. local_id and server_id are both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMapping = new HashMap<String, TableInfo.Column>(4);
        _columnsMapping.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMapping.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 0, null, 1));
        _columnsMapping.put("server_id", new TableInfo.Column("server_id", "TEXT", true, 0, null, 1));
        _columnsMapping.put("table_name", new TableInfo.Column("table_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapping = new TableInfo("mapping_table", _columnsMapping, _foreignKeysMapping, _indicesMapping);
        final TableInfo _existingMapping = TableInfo.read(_db, "mapping_table");
        if (! _infoMapping.equals(_existingMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "mapping_table(com.obritra.android.data.persistence.models.MappingModel).\n"
                  + " Expected:\n" + _infoMapping + "\n"
                  + " Found:\n" + _existingMapping);
        }
        // Reached only when all sixteen comparisons have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fca2408eb34eaf23668d25bc755cfb2a", "c36d6172681b7102557a85fbcba37e2f");
    // Starts the open-helper configuration from the application context held in the Room
    // configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // Uses the database file name from the configuration.
    _builder.name(configuration.name);
    // Attaches the RoomOpenHelper built above, so creation, migration and validation run through
    // the delegate.
    _builder.callback(_openCallback);
    // The factory from the configuration creates the helper. The callback runs only when that
    // helper actually opens the database, not at this point.
    return configuration.sqliteOpenHelperFactory.create(_builder.build());
  }
}
