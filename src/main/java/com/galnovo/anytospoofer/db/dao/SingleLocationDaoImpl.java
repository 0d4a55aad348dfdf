/*
 * Implements `SingleLocationDao` for the `SingleLocationEntity` table on top of the shared
 * `RoomDatabase`. The constructor prepares insert-or-replace, delete-by-id and update-by-id
 * adapters, plus a statement that clears the table. Each write method suspends through
 * `CoroutinesRoom.execute` and wraps its work in one transaction that commits only if no statement
 * throws. `getAllLocations` returns a flow re-queried whenever the table changes.
 * `getLocationsByTimeDescending` reads once, newest `timeStamps` first. Both map rows to entities
 * by column name.
 */
package com.galnovo.anytospoofer.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.location.entity.SingleLocationEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SingleLocationDaoImpl implements SingleLocationDao {
  // The database every adapter and query here uses, so writes from this DAO reach the flows it
  // returns.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SingleLocationEntity> __insertionAdapterOfSingleLocationEntity;

  public final EntityDeletionOrUpdateAdapter<SingleLocationEntity> __deletionAdapterOfSingleLocationEntity;

  public final EntityDeletionOrUpdateAdapter<SingleLocationEntity> __updateAdapterOfSingleLocationEntity;

  // Reused compiled statement for `deleteAllLocations`. Each `acquire` is matched by a `release`
  // in that method.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllLocations;

  public SingleLocationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSingleLocationEntity = new EntityInsertionAdapter<SingleLocationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is sent as NULL through `nullif`, so SQLite assigns the key for an integer
        // primary key. A nonzero id that already exists has its row replaced. Example: saving two
        // entities with id 0 adds two rows, while saving id 7 twice leaves one.
        return "INSERT OR REPLACE INTO `SingleLocationEntity` (`id`,`latitude`,`longitude`,`addressInfo`,`timeStamps`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SingleLocationEntity entity) {
        // Indexes follow the column order of the insert query: id, latitude, longitude,
        // addressInfo, timeStamps.
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        // `addressInfo` may be null and is then stored as SQL NULL.
        final String _tmpAddressInfo = entity.getAddressInfo();
        if (_tmpAddressInfo == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpAddressInfo);
        }
        statement.bindLong(5, entity.getTimeStamps());
      }
    };
    this.__deletionAdapterOfSingleLocationEntity = new EntityDeletionOrUpdateAdapter<SingleLocationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id alone, so only the entity's id matters for deletion. An id with no row
        // deletes nothing.
        return "DELETE FROM `SingleLocationEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SingleLocationEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSingleLocationEntity = new EntityDeletionOrUpdateAdapter<SingleLocationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id with no stored row updates nothing and raises no error. A constraint failure
        // aborts and throws, rolling back the caller's transaction.
        return "UPDATE OR ABORT `SingleLocationEntity` SET `id` = ?,`latitude` = ?,`longitude` = ?,`addressInfo` = ?,`timeStamps` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SingleLocationEntity entity) {
        // The same id is bound both as the new value at index 1 and as the `WHERE` key at index 6,
        // so updates never change a row's id.
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        final String _tmpAddressInfo = entity.getAddressInfo();
        if (_tmpAddressInfo == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpAddressInfo);
        }
        statement.bindLong(5, entity.getTimeStamps());
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllLocations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the whole table.
        final String _query = "DELETE FROM SingleLocationEntity";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final SingleLocationEntity entity,
      final Continuation<? super Unit> $completion) {
    // Runs as a write on Room's dispatcher, and the call returns once the deletion has committed
    // or thrown.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Without `setTransactionSuccessful`, the `finally` block's `endTransaction` rolls back,
        // so a failed delete leaves the table unchanged.
        __db.beginTransaction();
        try {
          __deletionAdapterOfSingleLocationEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final SingleLocationEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The result is the row id SQLite assigned or kept for this insert.
          final Long _result = __insertionAdapterOfSingleLocationEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SingleLocationEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSingleLocationEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteList(final List<? extends SingleLocationEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One delete per entity, all inside this transaction, so a failure partway undoes the
          // earlier deletes. An empty list commits with no change.
          __deletionAdapterOfSingleLocationEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<? extends SingleLocationEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per input entity, in the same order.
          final List<Long> _result = __insertionAdapterOfSingleLocationEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateList(final List<? extends SingleLocationEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is updated by its own id inside one transaction, so either all updates
          // persist or none do.
          __updateAdapterOfSingleLocationEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SingleLocationEntity>> getAllLocations() {
    // No `ORDER BY`, so the emitted list follows SQLite's natural row order.
    final String _sql = "SELECT * FROM SingleLocationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registered against `SingleLocationEntity`, so any committed write to that table makes the
    // flow re-run `call` and emit the new contents.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SingleLocationEntity"}, new Callable<List<SingleLocationEntity>>() {
      @Override
      @NonNull
      public List<SingleLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, so a column missing from the schema throws before
          // mapping starts.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressInfo");
          final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
          final List<SingleLocationEntity> _result = new ArrayList<SingleLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SingleLocationEntity _item;
            final int _tmpId;
            // Read as an int although written with `bindLong`, so the entity only holds ids within
            // the int range.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpAddressInfo;
            // SQL NULL becomes a Kotlin null for `addressInfo`.
            if (_cursor.isNull(_cursorIndexOfAddressInfo)) {
              _tmpAddressInfo = null;
            } else {
              _tmpAddressInfo = _cursor.getString(_cursorIndexOfAddressInfo);
            }
            final long _tmpTimeStamps;
            _tmpTimeStamps = _cursor.getLong(_cursorIndexOfTimeStamps);
            _item = new SingleLocationEntity(_tmpId,_tmpLatitude,_tmpLongitude,_tmpAddressInfo,_tmpTimeStamps);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in `finally` so a mapping error does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteAllLocations(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is taken before the transaction starts and returned in the outer
        // `finally`, whatever happens inside.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocations.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded, so clearing an empty table completes
            // normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllLocations.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getLocationsByTimeDescending(final Continuation<? super List<SingleLocationEntity>> $completion) {
    // Largest `timeStamps` first; equal values come back in no set order. Example: stored values
    // 100, 300, 200 are returned as 300, 200, 100.
    final String _sql = "SELECT * FROM SingleLocationEntity ORDER BY timeStamps DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SingleLocationEntity>>() {
      @Override
      @NonNull
      public List<SingleLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressInfo");
          final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
          final List<SingleLocationEntity> _result = new ArrayList<SingleLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SingleLocationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpAddressInfo;
            if (_cursor.isNull(_cursorIndexOfAddressInfo)) {
              _tmpAddressInfo = null;
            } else {
              _tmpAddressInfo = _cursor.getString(_cursorIndexOfAddressInfo);
            }
            final long _tmpTimeStamps;
            _tmpTimeStamps = _cursor.getLong(_cursorIndexOfTimeStamps);
            _item = new SingleLocationEntity(_tmpId,_tmpLatitude,_tmpLongitude,_tmpAddressInfo,_tmpTimeStamps);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released straight after this single read, since nothing will run the statement again.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No column needs a type converter; each is a primitive or a String.
    return Collections.emptyList();
  }
}
