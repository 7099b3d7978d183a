/*
 * Opens the SQLite file through Room's open helper at schema version 7. On first use it creates
 * offline_table and completed_tickets, and on every open it checks that both tables still have
 * exactly the expected columns. The open callback stores the live connection and starts the
 * invalidation tracker, which watches the same two tables so that LiveData queries in the DAOs run
 * again after writes. Each DAO accessor builds its implementation once per database instance and
 * returns that same object afterwards. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package ru.jalmetra.remscan.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database in Room's generated form. The tables are the ones the DAOs' SQL runs against:
 * offline_table for OfflineTicketEntity (ID first, as getLastIdTicket reads column 0) and
 * completed_tickets for CompletedTicketEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PassageDatabase_Impl extends PassageDatabase {
  // Volatile, so the unlocked read in passageDao sees a fully built DAO once another thread has
  // stored it.
  private volatile OfflineTicketDao _offlineTicketDao;

  private volatile CompletedDao _completedDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares 7 with the version stored in the file to choose between creating,
    // migrating or simply opening. The first string after the delegate must equal the value
    // createAllTables writes into room_master_table. On open, the stored value is checked against
    // it, and the second string is also accepted.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // ID is the primary key without AUTOINCREMENT, so rows keep the IDs the caller supplies.
        // ID and quantCompleted are the only NOT NULL columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_table` (`ID` INTEGER NOT NULL, `barCode` TEXT, `cardCode` TEXT, `dateTimeBegin` TEXT, `dateTimeEnd` TEXT, `quant` INTEGER, `quantTrigger` INTEGER, `status` TEXT, `objectTypeID` INTEGER, `objectID` INTEGER, `ownerID` INTEGER, `ownerName` TEXT, `infoField1_name` TEXT, `infoField2_name` TEXT, `infoField3_name` TEXT, `color` TEXT, `personName` TEXT, `personDoc` TEXT, `quantCompleted` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // AUTOINCREMENT keeps its counter in sqlite_sequence, so a local_id is never reused, even
        // after deleteSentTickets or clearAllTables removes rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `completed_tickets` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `barcode` TEXT, `time_completed` TEXT, `objectTypeID` INTEGER, `objectID` INTEGER, `ownerID` INTEGER, `quantResult` INTEGER, `resultScan` INTEGER, `transfered` INTEGER, `err_msg_completed` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on one fixed id keeps a single row holding the identity string that
        // later opens compare.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c3b9a2d4e8f70a5b6c7d8e9f01234')");
      }

      // Used for a destructive migration. Both data tables are dropped, room_master_table is kept,
      // and each registered callback is notified after the drop.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `offline_table`");
        db.execSQL("DROP TABLE IF EXISTS `completed_tickets`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase is set before the tracker starts, because the tracker and the onOpen callbacks
      // work through this connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any FTS content sync triggers before migrations run. This schema has no FTS
      // tables, so onPostMigrate has nothing to rebuild.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns false with both descriptions, and
      // RoomOpenHelper then refuses to open the database. Columns match on name, type, NOT NULL
      // and primary key position, so a file where quantCompleted allows NULL fails here.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 19 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsOfflineTable = new HashMap<String, TableInfo.Column>(19);
        // The arguments are name, type, NOT NULL, primary key position (1 for the key, 0
        // otherwise), default value and origin.
        _columnsOfflineTable.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("barCode", new TableInfo.Column("barCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("cardCode", new TableInfo.Column("cardCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("dateTimeBegin", new TableInfo.Column("dateTimeBegin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("dateTimeEnd", new TableInfo.Column("dateTimeEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("quant", new TableInfo.Column("quant", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("quantTrigger", new TableInfo.Column("quantTrigger", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("objectTypeID", new TableInfo.Column("objectTypeID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("objectID", new TableInfo.Column("objectID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("ownerID", new TableInfo.Column("ownerID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("infoField1_name", new TableInfo.Column("infoField1_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("infoField2_name", new TableInfo.Column("infoField2_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("infoField3_name", new TableInfo.Column("infoField3_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("personName", new TableInfo.Column("personName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("personDoc", new TableInfo.Column("personDoc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineTable.put("quantCompleted", new TableInfo.Column("quantCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineTable = new TableInfo("offline_table", _columnsOfflineTable, _foreignKeysOfflineTable, _indicesOfflineTable);
        final TableInfo _existingOfflineTable = TableInfo.read(db, "offline_table");
        if (!_infoOfflineTable.equals(_existingOfflineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_table(" + "ru.jalmetra.remscan.data.local.db.entity.OfflineTicketEntity).\n"
                  + " Expected:\n" + _infoOfflineTable + "\n"
                  + " Found:\n" + _existingOfflineTable);
        }
        // Checked only after offline_table has matched. There are 11 entries for the 11 columns:
        // local_id is at key position 1, and id is NOT NULL but not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCompletedTickets = new HashMap<String, TableInfo.Column>(11);
        _columnsCompletedTickets.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("time_completed", new TableInfo.Column("time_completed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("objectTypeID", new TableInfo.Column("objectTypeID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("objectID", new TableInfo.Column("objectID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("ownerID", new TableInfo.Column("ownerID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("quantResult", new TableInfo.Column("quantResult", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("resultScan", new TableInfo.Column("resultScan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("transfered", new TableInfo.Column("transfered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompletedTickets.put("err_msg_completed", new TableInfo.Column("err_msg_completed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompletedTickets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompletedTickets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompletedTickets = new TableInfo("completed_tickets", _columnsCompletedTickets, _foreignKeysCompletedTickets, _indicesCompletedTickets);
        final TableInfo _existingCompletedTickets = TableInfo.read(db, "completed_tickets");
        if (!_infoCompletedTickets.equals(_existingCompletedTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "completed_tickets(" + "ru.jalmetra.remscan.data.local.db.entity.CompletedTicketEntity).\n"
                  + " Expected:\n" + _infoCompletedTickets + "\n"
                  + " Found:\n" + _existingCompletedTickets);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f1c3b9a2d4e8f70a5b6c7d8e9f01234", "43210f9e8d7c6b5a07f8e4d2a9b3c1f6");
    // The configuration's name and open helper factory decide which file is opened and by what
    // implementation. The callback built above drives create, migrate, validate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no shadow tables or views, so the tracker watches only the two named tables; a write
  // to either marks queries on that table as stale.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_table", "completed_tickets");
  }

  // Deletes rows instead of dropping tables, so the schema and the local_id counter both remain.
  // assertNotMainThread throws if this is called on the main thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offline_table`");
      _db.execSQL("DELETE FROM `completed_tickets`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a DELETE failed. The full WAL checkpoint writes logged pages back into the
      // main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter list its implementation reports.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OfflineTicketDao.class, OfflineTicketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CompletedDao.class, CompletedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // There are no auto migrations: both the spec set and the migration list are empty.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking. The fast path skips the lock once the DAO exists, and the second null
  // check under the lock stops two threads from each building one.
  @Override
  public OfflineTicketDao passageDao() {
    if (_offlineTicketDao != null) {
      return _offlineTicketDao;
    } else {
      synchronized(this) {
        if(_offlineTicketDao == null) {
          _offlineTicketDao = new OfflineTicketDao_Impl(this);
        }
        return _offlineTicketDao;
      }
    }
  }

  // Same pattern as passageDao, locking on the same database object.
  @Override
  public CompletedDao completedDao() {
    if (_completedDao != null) {
      return _completedDao;
    } else {
      synchronized(this) {
        if(_completedDao == null) {
          _completedDao = new CompletedDao_Impl(this);
        }
        return _completedDao;
      }
    }
  }
}
