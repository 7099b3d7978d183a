/*
 * Keeps a local table of tickets in SQLite through Room, mapping each OfflineTicketEntity to
 * nineteen columns and back. The constructor builds reusable statement adapters against one
 * RoomDatabase, and each write wraps one of them in a transaction. Each transaction is begun,
 * marked successful and ended in a finally block, so an exception rolls the write back. Blocking
 * reads and writes check that they are not inside a suspending transaction, while insertTicket and
 * insertOrUpdatePassage run as suspend calls through CoroutinesRoom. The two count methods return
 * LiveData that reruns its query whenever the invalidation tracker reports a change to
 * OFFLINE_TABLE.
 */
package ru.jalmetra.remscan.data.local.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.jalmetra.remscan.data.local.db.entity.OfflineTicketEntity;

/**
 * Implements OfflineTicketDao for one RoomDatabase instance. The adapters and shared statements
 * are created once in the constructor and then reused by every call, so the class holds no
 * per-call state of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineTicketDao_Impl implements OfflineTicketDao {
  // Database that runs every statement and transaction. It also supplies the invalidation tracker
  // that keeps the LiveData counts current after writes made through this class.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR REPLACE. A row whose ID collides with an existing one replaces
  // it instead of failing. Used by insertTickets and insertTicket.
  private final EntityInsertionAdapter<OfflineTicketEntity> __insertionAdapterOfPassageEntity;

  // Deletes by the ID column alone; every other field of the passed entity is ignored when
  // matching.
  private final EntityDeletionOrUpdateAdapter<OfflineTicketEntity> __deletionAdapterOfPassageEntity;

  // Statement that removes every row of the table, shared across calls through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfClearPassageTable;

  // Statement that adds one to quantCompleted of the row with the bound ID, without reading the
  // row first.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuantCompletedById;

  // Statement that copies a row's own quant value into its quantCompleted column, for the bound
  // ID.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllQuantCompletedById;

  // Upsert adapter that pairs a plain INSERT with a full-row UPDATE. Room's upsertion adapter
  // tries the insert first and switches to the update when the insert hits a unique-constraint
  // conflict, so an existing row is changed in place rather than deleted and re-inserted.
  private final EntityUpsertionAdapter<OfflineTicketEntity> __upsertionAdapterOfPassageEntity;

  // Builds every adapter and shared statement once. Each one compiles its SQL on first acquire and
  // rebinds values for each call, so the SQL strings and bind indexes below must stay in step with
  // the table's columns.
  public OfflineTicketDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPassageEntity = new EntityInsertionAdapter<OfflineTicketEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Nineteen columns in a fixed order. Bind indexes 1 to 19 in bind() follow this list
        // exactly, so adding or reordering a column means changing this SQL, both other bind
        // methods and every reader below.
        return "INSERT OR REPLACE INTO `offline_table` (`ID`,`barCode`,`cardCode`,`dateTimeBegin`,`dateTimeEnd`,`quant`,`quantTrigger`,`status`,`objectTypeID`,`objectID`,`ownerID`,`ownerName`,`infoField1_name`,`infoField2_name`,`infoField3_name`,`color`,`personName`,`personDoc`,`quantCompleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final OfflineTicketEntity entity) {
        // ID is bound without a null check, so getID must yield a value for every entity passed
        // in.
        statement.bindLong(1, entity.getID());
        // Android's bindString rejects null, so each nullable text field is bound as SQL NULL when
        // absent. A missing barcode is therefore stored as NULL, not as text.
        if (entity.getBarCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBarCode());
        }
        if (entity.getCardCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardCode());
        }
        if (entity.getDateTimeBegin() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDateTimeBegin());
        }
        if (entity.getDateTimeEnd() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDateTimeEnd());
        }
        // Numeric nullable fields such as quant take the same route: null becomes SQL NULL, and
        // otherwise the value is bound as a long.
        if (entity.getQuant() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getQuant());
        }
        // Boolean stored as an integer: true becomes 1, false becomes 0, and null becomes SQL
        // NULL. The readers reverse this, treating any non-zero value as true.
        final Integer _tmp;
        if (entity.getQuantTrigger() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getQuantTrigger() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        if (entity.getObjectTypeID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getObjectTypeID());
        }
        if (entity.getObjectID() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getObjectID());
        }
        if (entity.getOwnerID() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getOwnerID());
        }
        if (entity.getOwnerName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getOwnerName());
        }
        if (entity.getInfoField1_name() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInfoField1_name());
        }
        if (entity.getInfoField2_name() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getInfoField2_name());
        }
        if (entity.getInfoField3_name() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getInfoField3_name());
        }
        if (entity.getColor() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getColor());
        }
        if (entity.getPersonName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPersonName());
        }
        if (entity.getPersonDoc() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPersonDoc());
        }
        // quantCompleted is bound without a null check, so it is always written as a number.
        statement.bindLong(19, entity.getQuantCompleted());
      }
    };
    // Delete adapter; the WHERE clause matches on ID only.
    this.__deletionAdapterOfPassageEntity = new EntityDeletionOrUpdateAdapter<OfflineTicketEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `offline_table` WHERE `ID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final OfflineTicketEntity entity) {
        // Only the ID is bound, so an entity with stale field values still deletes the row
        // carrying that ID.
        statement.bindLong(1, entity.getID());
      }
    };
    // Shared statement with no parameters that clears the whole table; used only by
    // clearPassageTable.
    this.__preparedStmtOfClearPassageTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Upper-case table name. SQLite identifiers are case-insensitive, so this reaches the same
        // table as `offline_table` in the adapters.
        final String _query = "DELETE FROM OFFLINE_TABLE";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuantCompletedById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The increment happens inside SQL, so no read is needed. For example, quantCompleted 2
        // becomes 3. An ID with no row updates zero rows and raises no error.
        final String _query = "UPDATE OFFLINE_TABLE SET quantCompleted = quantCompleted+1 WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllQuantCompletedById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // For example, quant 5 and quantCompleted 2 leave quantCompleted at 5. Running it again
        // changes nothing, because the value already equals quant.
        final String _query = "UPDATE OFFLINE_TABLE SET quantCompleted = quant WHERE ID = ?";
        return _query;
      }
    };
    // The upsert's insert half uses plain INSERT, not OR REPLACE. A duplicate ID therefore raises
    // the constraint error that makes the upsertion adapter fall back to the update below.
    this.__upsertionAdapterOfPassageEntity = new EntityUpsertionAdapter<OfflineTicketEntity>(new EntityInsertionAdapter<OfflineTicketEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `offline_table` (`ID`,`barCode`,`cardCode`,`dateTimeBegin`,`dateTimeEnd`,`quant`,`quantTrigger`,`status`,`objectTypeID`,`objectID`,`ownerID`,`ownerName`,`infoField1_name`,`infoField2_name`,`infoField3_name`,`color`,`personName`,`personDoc`,`quantCompleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final OfflineTicketEntity entity) {
        statement.bindLong(1, entity.getID());
        // Binding is identical to the replacing insert adapter above, column for column and index
        // for index.
        if (entity.getBarCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBarCode());
        }
        if (entity.getCardCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardCode());
        }
        if (entity.getDateTimeBegin() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDateTimeBegin());
        }
        if (entity.getDateTimeEnd() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDateTimeEnd());
        }
        if (entity.getQuant() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getQuant());
        }
        final Integer _tmp;
        if (entity.getQuantTrigger() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getQuantTrigger() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        if (entity.getObjectTypeID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getObjectTypeID());
        }
        if (entity.getObjectID() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getObjectID());
        }
        if (entity.getOwnerID() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getOwnerID());
        }
        if (entity.getOwnerName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getOwnerName());
        }
        if (entity.getInfoField1_name() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInfoField1_name());
        }
        if (entity.getInfoField2_name() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getInfoField2_name());
        }
        if (entity.getInfoField3_name() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getInfoField3_name());
        }
        if (entity.getColor() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getColor());
        }
        if (entity.getPersonName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPersonName());
        }
        if (entity.getPersonDoc() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPersonDoc());
        }
        statement.bindLong(19, entity.getQuantCompleted());
      }
    }, new EntityDeletionOrUpdateAdapter<OfflineTicketEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty placeholders: nineteen for the SET list and one for the WHERE ID.
        return "UPDATE `offline_table` SET `ID` = ?,`barCode` = ?,`cardCode` = ?,`dateTimeBegin` = ?,`dateTimeEnd` = ?,`quant` = ?,`quantTrigger` = ?,`status` = ?,`objectTypeID` = ?,`objectID` = ?,`ownerID` = ?,`ownerName` = ?,`infoField1_name` = ?,`infoField2_name` = ?,`infoField3_name` = ?,`color` = ?,`personName` = ?,`personDoc` = ?,`quantCompleted` = ? WHERE `ID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final OfflineTicketEntity entity) {
        // Index 1 sets ID to the entity's own ID, which equals the WHERE value bound at index 20,
        // so the row keeps its key.
        statement.bindLong(1, entity.getID());
        if (entity.getBarCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBarCode());
        }
        if (entity.getCardCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardCode());
        }
        if (entity.getDateTimeBegin() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDateTimeBegin());
        }
        if (entity.getDateTimeEnd() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDateTimeEnd());
        }
        if (entity.getQuant() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getQuant());
        }
        final Integer _tmp;
        if (entity.getQuantTrigger() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getQuantTrigger() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        if (entity.getObjectTypeID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getObjectTypeID());
        }
        if (entity.getObjectID() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getObjectID());
        }
        if (entity.getOwnerID() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getOwnerID());
        }
        if (entity.getOwnerName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getOwnerName());
        }
        if (entity.getInfoField1_name() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInfoField1_name());
        }
        if (entity.getInfoField2_name() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getInfoField2_name());
        }
        if (entity.getInfoField3_name() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getInfoField3_name());
        }
        if (entity.getColor() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getColor());
        }
        if (entity.getPersonName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPersonName());
        }
        if (entity.getPersonDoc() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPersonDoc());
        }
        statement.bindLong(19, entity.getQuantCompleted());
        // The WHERE parameter selects the row to overwrite. All nineteen columns, including nulls,
        // replace the stored values.
        statement.bindLong(20, entity.getID());
      }
    });
  }

  // Inserts the whole list inside one transaction. An exception on any element rolls back every
  // row of the batch, and an empty list commits an empty transaction.
  @Override
  public void insertTickets(final List<OfflineTicketEntity> passages) {
    // Room throws here if this blocking call runs inside a suspending transaction, where it could
    // deadlock the transaction thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPassageEntity.insert(passages);
      // Without marking success before endTransaction, the end call rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend variant for a single ticket. CoroutinesRoom.execute, with the transaction flag set,
  // runs the Callable on Room's transaction executor and resumes the continuation when it
  // finishes.
  @Override
  public Object insertTicket(final OfflineTicketEntity passage,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the same INSERT OR REPLACE adapter as insertTickets, so an existing ID is
          // replaced.
          __insertionAdapterOfPassageEntity.insert(passage);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin value the suspend function returns when it completes.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row whose ID matches the entity, in its own transaction.
  @Override
  public void delete(final OfflineTicketEntity passage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded, so deleting an absent ID is
      // silent.
      __deletionAdapterOfPassageEntity.handle(passage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every ticket. The LiveData counts observing OFFLINE_TABLE then recompute, normally to
  // zero.
  @Override
  public void clearPassageTable() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The outer finally returns it even when the transaction
    // throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPassageTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the affected row count, which is ignored here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearPassageTable.release(_stmt);
    }
  }

  // Adds one completed pass to a single ticket, inside its own transaction.
  @Override
  public void updateQuantCompletedById(final int ID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuantCompletedById.acquire();
    // The int ID is bound as a long before the transaction opens. The binding is replaced on the
    // next acquire, so concurrent callers do not share values.
    _stmt.bindLong(1, ID);
    try {
      __db.beginTransaction();
      try {
        // A matched row gets quantCompleted + 1; an unmatched ID changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateQuantCompletedById.release(_stmt);
    }
  }

  // Marks a ticket fully used by setting quantCompleted to quant. If quant is NULL, SQL assigns
  // NULL.
  @Override
  public void updateAllQuantCompletedById(final int ID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllQuantCompletedById.acquire();
    _stmt.bindLong(1, ID);
    try {
      __db.beginTransaction();
      try {
        // The single UPDATE runs inside the transaction, so observers see either the old value or
        // the final one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAllQuantCompletedById.release(_stmt);
    }
  }

  // Suspend batch upsert. Each array element is inserted, or updated when its ID already exists,
  // all within one transaction on Room's transaction executor.
  @Override
  public Object insertOrUpdatePassage(final OfflineTicketEntity[] passage,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements are handled in array order. If two elements share an ID, the later one's
          // values remain.
          __upsertionAdapterOfPassageEntity.upsert(passage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Observable count of all tickets. The query runs off the main thread each time OFFLINE_TABLE is
  // invalidated and an observer is active.
  @Override
  public LiveData<Integer> getCountOfflineTickets() {
    // COUNT(ID) counts non-null IDs and always yields exactly one row, so the empty-cursor branch
    // below normally yields a number, for example 0 on an empty table.
    final String _sql = "SELECT COUNT(ID) FROM OFFLINE_TABLE";
    // Acquires a pooled query object with zero arguments. It stays held for the LiveData's
    // lifetime because the callable reruns it on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the tracker what to watch. The false flag means the query runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"OFFLINE_TABLE"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst is false only if the cursor has no rows; the result is then null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run; the statement itself is kept for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is garbage collected, since each rerun
      // needs the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Finds a ticket whose barcode or card code matches the given string, returning null when
  // nothing matches.
  @Override
  public OfflineTicketEntity getTicketByBarcode(final String barcode) {
    // LIKE treats % and _ in the argument as wildcards and, by SQLite default, compares ASCII
    // letters case-insensitively. LIMIT 1 without ORDER BY leaves the choice unspecified when
    // several rows match.
    final String _sql = "SELECT * FROM OFFLINE_TABLE WHERE barCode LIKE ? OR cardCode LIKE ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same string is bound to both placeholders, once for barCode and once for cardCode.
    int _argIndex = 1;
    // A null argument binds NULL. LIKE NULL evaluates to NULL, so no row matches and the method
    // returns null.
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    _argIndex = 2;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    // Runs synchronously on the calling thread, so it must not be called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, and a missing column throws IllegalArgumentException
      // here instead of reading the wrong data.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barCode");
      final int _cursorIndexOfCardCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCode");
      final int _cursorIndexOfDateTimeBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeBegin");
      final int _cursorIndexOfDateTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeEnd");
      final int _cursorIndexOfQuant = CursorUtil.getColumnIndexOrThrow(_cursor, "quant");
      final int _cursorIndexOfQuantTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "quantTrigger");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfObjectTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectTypeID");
      final int _cursorIndexOfObjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectID");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
      final int _cursorIndexOfInfoField1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField1_name");
      final int _cursorIndexOfInfoField2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField2_name");
      final int _cursorIndexOfInfoField3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField3_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfPersonDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "personDoc");
      final int _cursorIndexOfQuantCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "quantCompleted");
      final OfflineTicketEntity _result;
      // An empty cursor leaves the result null instead of throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpID;
        // ID and quantCompleted are read without null checks, matching their binding without null
        // checks.
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpBarCode;
        if (_cursor.isNull(_cursorIndexOfBarCode)) {
          _tmpBarCode = null;
        } else {
          _tmpBarCode = _cursor.getString(_cursorIndexOfBarCode);
        }
        final String _tmpCardCode;
        if (_cursor.isNull(_cursorIndexOfCardCode)) {
          _tmpCardCode = null;
        } else {
          _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
        }
        final String _tmpDateTimeBegin;
        if (_cursor.isNull(_cursorIndexOfDateTimeBegin)) {
          _tmpDateTimeBegin = null;
        } else {
          _tmpDateTimeBegin = _cursor.getString(_cursorIndexOfDateTimeBegin);
        }
        final String _tmpDateTimeEnd;
        if (_cursor.isNull(_cursorIndexOfDateTimeEnd)) {
          _tmpDateTimeEnd = null;
        } else {
          _tmpDateTimeEnd = _cursor.getString(_cursorIndexOfDateTimeEnd);
        }
        final Integer _tmpQuant;
        if (_cursor.isNull(_cursorIndexOfQuant)) {
          _tmpQuant = null;
        } else {
          _tmpQuant = _cursor.getInt(_cursorIndexOfQuant);
        }
        // quantTrigger is read back as an integer: NULL becomes null, 0 becomes false, and any
        // other value, for example 1 or 2, becomes true.
        final Boolean _tmpQuantTrigger;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfQuantTrigger)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfQuantTrigger);
        }
        if (_tmp == null) {
          _tmpQuantTrigger = null;
        } else {
          _tmpQuantTrigger = _tmp != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpObjectTypeID;
        if (_cursor.isNull(_cursorIndexOfObjectTypeID)) {
          _tmpObjectTypeID = null;
        } else {
          _tmpObjectTypeID = _cursor.getInt(_cursorIndexOfObjectTypeID);
        }
        final Integer _tmpObjectID;
        if (_cursor.isNull(_cursorIndexOfObjectID)) {
          _tmpObjectID = null;
        } else {
          _tmpObjectID = _cursor.getInt(_cursorIndexOfObjectID);
        }
        final Integer _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getInt(_cursorIndexOfOwnerID);
        }
        final String _tmpOwnerName;
        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
          _tmpOwnerName = null;
        } else {
          _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        }
        final String _tmpInfoField1_name;
        if (_cursor.isNull(_cursorIndexOfInfoField1Name)) {
          _tmpInfoField1_name = null;
        } else {
          _tmpInfoField1_name = _cursor.getString(_cursorIndexOfInfoField1Name);
        }
        final String _tmpInfoField2_name;
        if (_cursor.isNull(_cursorIndexOfInfoField2Name)) {
          _tmpInfoField2_name = null;
        } else {
          _tmpInfoField2_name = _cursor.getString(_cursorIndexOfInfoField2Name);
        }
        final String _tmpInfoField3_name;
        if (_cursor.isNull(_cursorIndexOfInfoField3Name)) {
          _tmpInfoField3_name = null;
        } else {
          _tmpInfoField3_name = _cursor.getString(_cursorIndexOfInfoField3Name);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpPersonName;
        if (_cursor.isNull(_cursorIndexOfPersonName)) {
          _tmpPersonName = null;
        } else {
          _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        }
        final String _tmpPersonDoc;
        if (_cursor.isNull(_cursorIndexOfPersonDoc)) {
          _tmpPersonDoc = null;
        } else {
          _tmpPersonDoc = _cursor.getString(_cursorIndexOfPersonDoc);
        }
        final int _tmpQuantCompleted;
        _tmpQuantCompleted = _cursor.getInt(_cursorIndexOfQuantCompleted);
        // Constructor arguments follow the entity's parameter order, which differs from no column;
        // a reordering there must be mirrored here.
        _result = new OfflineTicketEntity(_tmpID,_tmpBarCode,_tmpCardCode,_tmpDateTimeBegin,_tmpDateTimeEnd,_tmpQuant,_tmpQuantTrigger,_tmpStatus,_tmpObjectTypeID,_tmpObjectID,_tmpOwnerID,_tmpOwnerName,_tmpInfoField1_name,_tmpInfoField2_name,_tmpInfoField3_name,_tmpColor,_tmpPersonName,_tmpPersonDoc,_tmpQuantCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanup steps run on every path, including exceptions. The statement returns to
      // Room's pool and must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every ticket as a list, in whatever order SQLite yields without ORDER BY. An empty
  // table gives an empty list, never null.
  @Override
  public List<OfflineTicketEntity> getAllTickets() {
    final String _sql = "SELECT * FROM OFFLINE_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barCode");
      final int _cursorIndexOfCardCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCode");
      final int _cursorIndexOfDateTimeBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeBegin");
      final int _cursorIndexOfDateTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeEnd");
      final int _cursorIndexOfQuant = CursorUtil.getColumnIndexOrThrow(_cursor, "quant");
      final int _cursorIndexOfQuantTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "quantTrigger");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfObjectTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectTypeID");
      final int _cursorIndexOfObjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectID");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
      final int _cursorIndexOfInfoField1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField1_name");
      final int _cursorIndexOfInfoField2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField2_name");
      final int _cursorIndexOfInfoField3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField3_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfPersonDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "personDoc");
      final int _cursorIndexOfQuantCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "quantCompleted");
      // The list is pre-sized to the cursor's row count to avoid regrowth.
      final List<OfflineTicketEntity> _result = new ArrayList<OfflineTicketEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while (_cursor.moveToNext()) {
        final OfflineTicketEntity _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpBarCode;
        if (_cursor.isNull(_cursorIndexOfBarCode)) {
          _tmpBarCode = null;
        } else {
          _tmpBarCode = _cursor.getString(_cursorIndexOfBarCode);
        }
        final String _tmpCardCode;
        if (_cursor.isNull(_cursorIndexOfCardCode)) {
          _tmpCardCode = null;
        } else {
          _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
        }
        final String _tmpDateTimeBegin;
        if (_cursor.isNull(_cursorIndexOfDateTimeBegin)) {
          _tmpDateTimeBegin = null;
        } else {
          _tmpDateTimeBegin = _cursor.getString(_cursorIndexOfDateTimeBegin);
        }
        final String _tmpDateTimeEnd;
        if (_cursor.isNull(_cursorIndexOfDateTimeEnd)) {
          _tmpDateTimeEnd = null;
        } else {
          _tmpDateTimeEnd = _cursor.getString(_cursorIndexOfDateTimeEnd);
        }
        final Integer _tmpQuant;
        if (_cursor.isNull(_cursorIndexOfQuant)) {
          _tmpQuant = null;
        } else {
          _tmpQuant = _cursor.getInt(_cursorIndexOfQuant);
        }
        final Boolean _tmpQuantTrigger;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfQuantTrigger)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfQuantTrigger);
        }
        if (_tmp == null) {
          _tmpQuantTrigger = null;
        } else {
          _tmpQuantTrigger = _tmp != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpObjectTypeID;
        if (_cursor.isNull(_cursorIndexOfObjectTypeID)) {
          _tmpObjectTypeID = null;
        } else {
          _tmpObjectTypeID = _cursor.getInt(_cursorIndexOfObjectTypeID);
        }
        final Integer _tmpObjectID;
        if (_cursor.isNull(_cursorIndexOfObjectID)) {
          _tmpObjectID = null;
        } else {
          _tmpObjectID = _cursor.getInt(_cursorIndexOfObjectID);
        }
        final Integer _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getInt(_cursorIndexOfOwnerID);
        }
        final String _tmpOwnerName;
        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
          _tmpOwnerName = null;
        } else {
          _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        }
        final String _tmpInfoField1_name;
        if (_cursor.isNull(_cursorIndexOfInfoField1Name)) {
          _tmpInfoField1_name = null;
        } else {
          _tmpInfoField1_name = _cursor.getString(_cursorIndexOfInfoField1Name);
        }
        final String _tmpInfoField2_name;
        if (_cursor.isNull(_cursorIndexOfInfoField2Name)) {
          _tmpInfoField2_name = null;
        } else {
          _tmpInfoField2_name = _cursor.getString(_cursorIndexOfInfoField2Name);
        }
        final String _tmpInfoField3_name;
        if (_cursor.isNull(_cursorIndexOfInfoField3Name)) {
          _tmpInfoField3_name = null;
        } else {
          _tmpInfoField3_name = _cursor.getString(_cursorIndexOfInfoField3Name);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpPersonName;
        if (_cursor.isNull(_cursorIndexOfPersonName)) {
          _tmpPersonName = null;
        } else {
          _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        }
        final String _tmpPersonDoc;
        if (_cursor.isNull(_cursorIndexOfPersonDoc)) {
          _tmpPersonDoc = null;
        } else {
          _tmpPersonDoc = _cursor.getString(_cursorIndexOfPersonDoc);
        }
        final int _tmpQuantCompleted;
        _tmpQuantCompleted = _cursor.getInt(_cursorIndexOfQuantCompleted);
        // Each row becomes a new entity, with field mapping identical to getTicketByBarcode.
        _item = new OfflineTicketEntity(_tmpID,_tmpBarCode,_tmpCardCode,_tmpDateTimeBegin,_tmpDateTimeEnd,_tmpQuant,_tmpQuantTrigger,_tmpStatus,_tmpObjectTypeID,_tmpObjectID,_tmpOwnerID,_tmpOwnerName,_tmpInfoField1_name,_tmpInfoField2_name,_tmpInfoField3_name,_tmpColor,_tmpPersonName,_tmpPersonDoc,_tmpQuantCompleted);
        _result.add(_item);
      }
      // The list holds only plain entities, so it stays usable after the cursor closes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose ID equals the single argument. The IN list holds one bound value, so it
  // behaves like ID = ?, and no match gives an empty list.
  @Override
  public List<OfflineTicketEntity> loadAllByIds(final int ID) {
    final String _sql = "SELECT * FROM OFFLINE_TABLE WHERE ID IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a long into the only placeholder.
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barCode");
      final int _cursorIndexOfCardCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCode");
      final int _cursorIndexOfDateTimeBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeBegin");
      final int _cursorIndexOfDateTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeEnd");
      final int _cursorIndexOfQuant = CursorUtil.getColumnIndexOrThrow(_cursor, "quant");
      final int _cursorIndexOfQuantTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "quantTrigger");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfObjectTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectTypeID");
      final int _cursorIndexOfObjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectID");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
      final int _cursorIndexOfInfoField1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField1_name");
      final int _cursorIndexOfInfoField2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField2_name");
      final int _cursorIndexOfInfoField3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField3_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfPersonDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "personDoc");
      final int _cursorIndexOfQuantCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "quantCompleted");
      final List<OfflineTicketEntity> _result = new ArrayList<OfflineTicketEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineTicketEntity _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpBarCode;
        if (_cursor.isNull(_cursorIndexOfBarCode)) {
          _tmpBarCode = null;
        } else {
          _tmpBarCode = _cursor.getString(_cursorIndexOfBarCode);
        }
        final String _tmpCardCode;
        if (_cursor.isNull(_cursorIndexOfCardCode)) {
          _tmpCardCode = null;
        } else {
          _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
        }
        final String _tmpDateTimeBegin;
        if (_cursor.isNull(_cursorIndexOfDateTimeBegin)) {
          _tmpDateTimeBegin = null;
        } else {
          _tmpDateTimeBegin = _cursor.getString(_cursorIndexOfDateTimeBegin);
        }
        final String _tmpDateTimeEnd;
        if (_cursor.isNull(_cursorIndexOfDateTimeEnd)) {
          _tmpDateTimeEnd = null;
        } else {
          _tmpDateTimeEnd = _cursor.getString(_cursorIndexOfDateTimeEnd);
        }
        final Integer _tmpQuant;
        if (_cursor.isNull(_cursorIndexOfQuant)) {
          _tmpQuant = null;
        } else {
          _tmpQuant = _cursor.getInt(_cursorIndexOfQuant);
        }
        final Boolean _tmpQuantTrigger;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfQuantTrigger)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfQuantTrigger);
        }
        if (_tmp == null) {
          _tmpQuantTrigger = null;
        } else {
          _tmpQuantTrigger = _tmp != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpObjectTypeID;
        if (_cursor.isNull(_cursorIndexOfObjectTypeID)) {
          _tmpObjectTypeID = null;
        } else {
          _tmpObjectTypeID = _cursor.getInt(_cursorIndexOfObjectTypeID);
        }
        final Integer _tmpObjectID;
        if (_cursor.isNull(_cursorIndexOfObjectID)) {
          _tmpObjectID = null;
        } else {
          _tmpObjectID = _cursor.getInt(_cursorIndexOfObjectID);
        }
        final Integer _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getInt(_cursorIndexOfOwnerID);
        }
        final String _tmpOwnerName;
        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
          _tmpOwnerName = null;
        } else {
          _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        }
        final String _tmpInfoField1_name;
        if (_cursor.isNull(_cursorIndexOfInfoField1Name)) {
          _tmpInfoField1_name = null;
        } else {
          _tmpInfoField1_name = _cursor.getString(_cursorIndexOfInfoField1Name);
        }
        final String _tmpInfoField2_name;
        if (_cursor.isNull(_cursorIndexOfInfoField2Name)) {
          _tmpInfoField2_name = null;
        } else {
          _tmpInfoField2_name = _cursor.getString(_cursorIndexOfInfoField2Name);
        }
        final String _tmpInfoField3_name;
        if (_cursor.isNull(_cursorIndexOfInfoField3Name)) {
          _tmpInfoField3_name = null;
        } else {
          _tmpInfoField3_name = _cursor.getString(_cursorIndexOfInfoField3Name);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpPersonName;
        if (_cursor.isNull(_cursorIndexOfPersonName)) {
          _tmpPersonName = null;
        } else {
          _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        }
        final String _tmpPersonDoc;
        if (_cursor.isNull(_cursorIndexOfPersonDoc)) {
          _tmpPersonDoc = null;
        } else {
          _tmpPersonDoc = _cursor.getString(_cursorIndexOfPersonDoc);
        }
        final int _tmpQuantCompleted;
        _tmpQuantCompleted = _cursor.getInt(_cursorIndexOfQuantCompleted);
        _item = new OfflineTicketEntity(_tmpID,_tmpBarCode,_tmpCardCode,_tmpDateTimeBegin,_tmpDateTimeEnd,_tmpQuant,_tmpQuantTrigger,_tmpStatus,_tmpObjectTypeID,_tmpObjectID,_tmpOwnerID,_tmpOwnerName,_tmpInfoField1_name,_tmpInfoField2_name,_tmpInfoField3_name,_tmpColor,_tmpPersonName,_tmpPersonDoc,_tmpQuantCompleted);
        _result.add(_item);
      }
      // The result is returned before the finally block closes the cursor and releases the
      // statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one ticket by ID, returning null when absent.
  @Override
  public OfflineTicketEntity findById(final int id) {
    // LIKE compares the bound integer and ID as text. For example, 12 matches ID 12 but not 123,
    // because the digits contain no wildcard characters.
    final String _sql = "SELECT * FROM OFFLINE_TABLE WHERE ID LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long. SQLite converts it to text for the LIKE comparison.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barCode");
      final int _cursorIndexOfCardCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCode");
      final int _cursorIndexOfDateTimeBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeBegin");
      final int _cursorIndexOfDateTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeEnd");
      final int _cursorIndexOfQuant = CursorUtil.getColumnIndexOrThrow(_cursor, "quant");
      final int _cursorIndexOfQuantTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "quantTrigger");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfObjectTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectTypeID");
      final int _cursorIndexOfObjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectID");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
      final int _cursorIndexOfInfoField1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField1_name");
      final int _cursorIndexOfInfoField2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField2_name");
      final int _cursorIndexOfInfoField3Name = CursorUtil.getColumnIndexOrThrow(_cursor, "infoField3_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfPersonDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "personDoc");
      final int _cursorIndexOfQuantCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "quantCompleted");
      final OfflineTicketEntity _result;
      // An empty cursor means no ID matched, and the method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpBarCode;
        if (_cursor.isNull(_cursorIndexOfBarCode)) {
          _tmpBarCode = null;
        } else {
          _tmpBarCode = _cursor.getString(_cursorIndexOfBarCode);
        }
        final String _tmpCardCode;
        if (_cursor.isNull(_cursorIndexOfCardCode)) {
          _tmpCardCode = null;
        } else {
          _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
        }
        final String _tmpDateTimeBegin;
        if (_cursor.isNull(_cursorIndexOfDateTimeBegin)) {
          _tmpDateTimeBegin = null;
        } else {
          _tmpDateTimeBegin = _cursor.getString(_cursorIndexOfDateTimeBegin);
        }
        final String _tmpDateTimeEnd;
        if (_cursor.isNull(_cursorIndexOfDateTimeEnd)) {
          _tmpDateTimeEnd = null;
        } else {
          _tmpDateTimeEnd = _cursor.getString(_cursorIndexOfDateTimeEnd);
        }
        final Integer _tmpQuant;
        if (_cursor.isNull(_cursorIndexOfQuant)) {
          _tmpQuant = null;
        } else {
          _tmpQuant = _cursor.getInt(_cursorIndexOfQuant);
        }
        final Boolean _tmpQuantTrigger;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfQuantTrigger)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfQuantTrigger);
        }
        if (_tmp == null) {
          _tmpQuantTrigger = null;
        } else {
          _tmpQuantTrigger = _tmp != 0;
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmpObjectTypeID;
        if (_cursor.isNull(_cursorIndexOfObjectTypeID)) {
          _tmpObjectTypeID = null;
        } else {
          _tmpObjectTypeID = _cursor.getInt(_cursorIndexOfObjectTypeID);
        }
        final Integer _tmpObjectID;
        if (_cursor.isNull(_cursorIndexOfObjectID)) {
          _tmpObjectID = null;
        } else {
          _tmpObjectID = _cursor.getInt(_cursorIndexOfObjectID);
        }
        final Integer _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfOwnerID)) {
          _tmpOwnerID = null;
        } else {
          _tmpOwnerID = _cursor.getInt(_cursorIndexOfOwnerID);
        }
        final String _tmpOwnerName;
        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
          _tmpOwnerName = null;
        } else {
          _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        }
        final String _tmpInfoField1_name;
        if (_cursor.isNull(_cursorIndexOfInfoField1Name)) {
          _tmpInfoField1_name = null;
        } else {
          _tmpInfoField1_name = _cursor.getString(_cursorIndexOfInfoField1Name);
        }
        final String _tmpInfoField2_name;
        if (_cursor.isNull(_cursorIndexOfInfoField2Name)) {
          _tmpInfoField2_name = null;
        } else {
          _tmpInfoField2_name = _cursor.getString(_cursorIndexOfInfoField2Name);
        }
        final String _tmpInfoField3_name;
        if (_cursor.isNull(_cursorIndexOfInfoField3Name)) {
          _tmpInfoField3_name = null;
        } else {
          _tmpInfoField3_name = _cursor.getString(_cursorIndexOfInfoField3Name);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpPersonName;
        if (_cursor.isNull(_cursorIndexOfPersonName)) {
          _tmpPersonName = null;
        } else {
          _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        }
        final String _tmpPersonDoc;
        if (_cursor.isNull(_cursorIndexOfPersonDoc)) {
          _tmpPersonDoc = null;
        } else {
          _tmpPersonDoc = _cursor.getString(_cursorIndexOfPersonDoc);
        }
        final int _tmpQuantCompleted;
        _tmpQuantCompleted = _cursor.getInt(_cursorIndexOfQuantCompleted);
        // Builds the entity with field mapping identical to the other readers.
        _result = new OfflineTicketEntity(_tmpID,_tmpBarCode,_tmpCardCode,_tmpDateTimeBegin,_tmpDateTimeEnd,_tmpQuant,_tmpQuantTrigger,_tmpStatus,_tmpObjectTypeID,_tmpObjectID,_tmpOwnerID,_tmpOwnerName,_tmpInfoField1_name,_tmpInfoField2_name,_tmpInfoField3_name,_tmpColor,_tmpPersonName,_tmpPersonDoc,_tmpQuantCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable count of tickets used at least once. For example, rows with quantCompleted 0, 1 and
  // 3 give 2.
  @Override
  public LiveData<Integer> getPassedTicketsCount() {
    // Rows with quantCompleted 0 are excluded; any positive value counts once, however large.
    final String _sql = "SELECT COUNT(ID) FROM OFFLINE_TABLE WHERE quantCompleted >= 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same invalidation setup as getCountOfflineTickets, so any write to the table, including a
    // single increment, refreshes this count.
    return __db.getInvalidationTracker().createLiveData(new String[] {"OFFLINE_TABLE"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is collected, because every rerun
        // reuses it.
        _statement.release();
      }
    });
  }

  // Returns an int from the row with the highest id, or 0 when the table is empty.
  @Override
  public int getLastIdTicket() {
    // The lower-case id refers to the ID column, since SQLite column names are case-insensitive.
    // For example, IDs 3, 7 and 5 select the row with 7.
    final String _sql = "SELECT * FROM OFFLINE_TABLE ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Reads column 0 of the SELECT * result, the first column in the table's own order.
        _result = _cursor.getInt(0);
      } else {
        // An empty table yields 0, so callers cannot tell it apart from a row whose first column
        // holds 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this class needs. None are needed, because the Boolean-to-integer
  // mapping is written inline in the bind and read code.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
