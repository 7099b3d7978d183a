/*
 * Stores and reads completed ticket records in the completed_tickets table of the database passed
 * to the constructor. Writes use an insert-or-replace adapter, a reused DELETE statement and an
 * IN-list UPDATE, each inside its own transaction. Unsent rows are read by a suspend query. Two
 * counts are exposed as LiveData that query again whenever completed_tickets changes. The nullable
 * Boolean sent flag is stored in the integer column transfered as 1, 0 or NULL and converted by
 * hand in both directions, so the DAO needs no type converter.
 */
package ru.jalmetra.remscan.data.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import ru.jalmetra.remscan.data.local.db.entity.CompletedTicketEntity;

/**
 * CompletedDao in Room's generated form, running CompletedDao's SQL against completed_tickets.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompletedDao_Impl implements CompletedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompletedTicketEntity> __insertionAdapterOfCompletedTicketEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSentTickets;

  public CompletedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The INSERT is compiled when a write needs it, and bind fills it from one entity.
    this.__insertionAdapterOfCompletedTicketEntity = new EntityInsertionAdapter<CompletedTicketEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // local_id 0 becomes NULL, so SQLite assigns the next row id.
        return "INSERT OR REPLACE INTO `completed_tickets` (`local_id`,`id`,`barcode`,`time_completed`,`objectTypeID`,`objectID`,`ownerID`,`quantResult`,`resultScan`,`transfered`,`err_msg_completed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices 1 to 11 follow the column list of the INSERT. Nullable fields go through the
      // helpers below, so a null is bound as SQL NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CompletedTicketEntity entity) {
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getID());
        bindString(statement, 3, entity.getCode());
        bindString(statement, 4, entity.getDateTime());
        bindInteger(statement, 5, entity.getObjectTypeID());
        bindInteger(statement, 6, entity.getObjectID());
        bindInteger(statement, 7, entity.getOwnerID());
        bindInteger(statement, 8, entity.getQuantResult());
        bindInteger(statement, 9, entity.getResultScan());
        // Maps true to 1, false to 0 and null to NULL; getCompletedTickets reads it back, treating
        // any non-zero value as true.
        final Integer _tmp = entity.getSent() == null ? null : (entity.getSent() ? 1 : 0);
        bindInteger(statement, 10, _tmp);
        bindString(statement, 11, entity.getErrMsgCompleted());
      }
    };
    // One compiled DELETE is shared across calls; deleteSentTickets takes it with acquire and
    // returns it with release.
    this.__preparedStmtOfDeleteSentTickets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM completed_tickets WHERE transfered = 1";
        return _query;
      }
    };
  }

  // Binds SQL NULL for a null string, because the statement's bindString does not take null.
  private static void bindString(final SupportSQLiteStatement statement, final int index,
      @Nullable final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static void bindInteger(final SupportSQLiteStatement statement, final int index,
      @Nullable final Integer value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  // Blocking insert. With local_id 0, SQLite picks a new row id; a non-zero local_id that already
  // exists replaces that row. Only local_id is unique, so two rows can share the same id.
  @Override
  public void setScannerBarcode(final CompletedTicketEntity completedTicketEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompletedTicketEntity.insert(completedTicketEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes only rows with transfered = 1; rows holding 0 or NULL stay.
  @Override
  public void deleteSentTickets() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSentTickets.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally, so the shared statement is returned even when the
      // transaction throws.
      __preparedStmtOfDeleteSentTickets.release(_stmt);
    }
  }

  // Marks every row whose id appears in ids as transferred. Because id is not unique, one id can
  // mark several rows. Each element gets one placeholder, so three ids build IN (?,?,?).
  @Override
  public void updateCompletedTickets(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE completed_tickets SET transfered = 1, err_msg_completed ='' WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, which never matches in an IN test.
      bindInteger(_stmt, _argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend read of the oldest unsent rows. Only transfered = 0 qualifies, so rows with NULL are
  // never returned. time_completed is TEXT, so the order is by string comparison. A chunkSize of 0
  // gives an empty list.
  @Override
  public Object getCompletedTickets(final int chunkSize,
      final Continuation<? super List<CompletedTicketEntity>> $completion) {
    final String _sql = "SELECT * FROM completed_tickets WHERE transfered = 0 ORDER BY time_completed LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, chunkSize);
    // Cancelling the calling coroutine fires this signal, which aborts a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CompletedTicketEntity>>() {
      @Override
      @NonNull
      public List<CompletedTicketEntity> call() throws Exception {
        // Runs outside a transaction. The cursor and the pooled query are both freed in the
        // finally below, so this statement serves a single call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time_completed");
          final int _cursorIndexOfObjectTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectTypeID");
          final int _cursorIndexOfObjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectID");
          final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
          final int _cursorIndexOfQuantResult = CursorUtil.getColumnIndexOrThrow(_cursor, "quantResult");
          final int _cursorIndexOfResultScan = CursorUtil.getColumnIndexOrThrow(_cursor, "resultScan");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "transfered");
          final int _cursorIndexOfErrMsgCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "err_msg_completed");
          final List<CompletedTicketEntity> _result = new ArrayList<CompletedTicketEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Read first because the constructor argument must tell the NULL, 0 and non-zero cases
            // apart.
            final Integer _tmpSentInt = _cursor.isNull(_cursorIndexOfSent) ? null : _cursor.getInt(_cursorIndexOfSent);
            final CompletedTicketEntity _item = new CompletedTicketEntity(
                _cursor.getInt(_cursorIndexOfLocalId),
                _cursor.getInt(_cursorIndexOfID),
                _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode),
                _cursor.isNull(_cursorIndexOfDateTime) ? null : _cursor.getString(_cursorIndexOfDateTime),
                readInteger(_cursor, _cursorIndexOfObjectTypeID),
                readInteger(_cursor, _cursorIndexOfObjectID),
                readInteger(_cursor, _cursorIndexOfOwnerID),
                readInteger(_cursor, _cursorIndexOfQuantResult),
                readInteger(_cursor, _cursorIndexOfResultScan),
                _tmpSentInt == null ? null : _tmpSentInt != 0,
                _cursor.isNull(_cursorIndexOfErrMsgCompleted) ? null : _cursor.getString(_cursorIndexOfErrMsgCompleted));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Checks isNull first, since getInt cannot return a null Integer for a NULL column.
  @Nullable
  private static Integer readInteger(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  // count(barcode) skips rows whose barcode is NULL, so the result can be lower than the number of
  // rows.
  @Override
  public LiveData<Integer> getCountCompletedTickets() {
    return countLiveData("SELECT count(barcode) FROM completed_tickets");
  }

  @Override
  public LiveData<Integer> getSentCompletedTickets() {
    return countLiveData("SELECT count(barcode) FROM completed_tickets WHERE transfered = 1");
  }

  // Builds a LiveData that runs _sql again whenever the invalidation tracker reports a write to
  // completed_tickets. The query has no arguments, so the one statement acquired here is reused by
  // every run.
  private LiveData<Integer> countLiveData(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"completed_tickets"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Yields null only when there is no row or the value is NULL.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
        } finally {
          _cursor.close();
        }
      }

      // The reused statement goes back to the pool only when the callable is finalized, because
      // the LiveData may run the query again at any point before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because the Boolean mapping is done inline; PassageDatabase_Impl registers this list for
  // CompletedDao.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
