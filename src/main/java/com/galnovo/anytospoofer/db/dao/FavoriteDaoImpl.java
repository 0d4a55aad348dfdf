/*
 * Implements `FavoriteDao` for the `FavoriteLocationEntity` table on top of the shared
 * `RoomDatabase`. The constructor prepares four statements once: insert-or-replace, delete by id,
 * update by id, and a statement that empties the table. Each write method runs through
 * `CoroutinesRoom.execute` inside its own transaction, and its changes persist only if
 * `setTransactionSuccessful` is reached. Reads map each cursor row to an entity by column name.
 * `observeAll` and `observeAllFlow` return flows that re-query when the table changes, while
 * `getAllSortedDesc` is a one-shot suspend query. `getMaxSortNum` is handed to the default body
 * declared in `FavoriteDao`.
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

import app.location.entity.FavoriteLocationEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDaoImpl implements FavoriteDao {
  // Shared by every adapter and query here, so the database's transactions and change tracking see
  // all writes made through this DAO.
  public final RoomDatabase __db;

  // Backs `insert` and `insertList`.
  public final EntityInsertionAdapter<FavoriteLocationEntity> __insertionAdapterOfFavoriteLocationEntity;

  // Backs `delete` and `deleteList`. It matches rows by id only.
  public final EntityDeletionOrUpdateAdapter<FavoriteLocationEntity> __deletionAdapterOfFavoriteLocationEntity;

  // Backs `update` and `updateList`.
  public final EntityDeletionOrUpdateAdapter<FavoriteLocationEntity> __updateAdapterOfFavoriteLocationEntity;

  // Compiled once and reused while free. Each `acquire` must be paired with `release`, as
  // `deleteAll` does in its `finally`.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteLocationEntity = new EntityInsertionAdapter<FavoriteLocationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // `nullif(?, 0)` sends an id of 0 as NULL, which lets SQLite assign the next key for an
        // integer primary key. A nonzero id is kept, and `OR REPLACE` removes any stored row it
        // conflicts with before inserting. Example: inserting an entity with id 0 twice gives two
        // rows; inserting one with id 5 twice leaves one row.
        return "INSERT OR REPLACE INTO `FavoriteLocationEntity` (`id`,`sortNum`,`latitude`,`longitude`,`addressInfo`,`timeStamps`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteLocationEntity entity) {
        // Parameter indexes follow the column list in the query, so adding a column means
        // renumbering every bind after it.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSortNum());
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        final String _tmpAddressInfo = entity.getAddressInfo();
        // `addressInfo` is the only nullable column, so it is the only one bound through
        // `bindNull`.
        if (_tmpAddressInfo == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpAddressInfo);
        }
        statement.bindLong(6, entity.getTimeStamps());
      }
    };
    this.__deletionAdapterOfFavoriteLocationEntity = new EntityDeletionOrUpdateAdapter<FavoriteLocationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id is bound. An entity whose other fields are stale still deletes its row, and
        // an id with no row deletes nothing and raises no error.
        return "DELETE FROM `FavoriteLocationEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteLocationEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFavoriteLocationEntity = new EntityDeletionOrUpdateAdapter<FavoriteLocationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // `OR ABORT` makes a constraint violation throw, which skips `setTransactionSuccessful` in
        // the caller and rolls the change back. An id that matches no row changes nothing and
        // raises no error.
        return "UPDATE OR ABORT `FavoriteLocationEntity` SET `id` = ?,`sortNum` = ?,`latitude` = ?,`longitude` = ?,`addressInfo` = ?,`timeStamps` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoriteLocationEntity entity) {
        // The id is bound twice: as the new value at index 1 and in the `WHERE` clause at index 7.
        // An update therefore never moves a row to another id.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSortNum());
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        final String _tmpAddressInfo = entity.getAddressInfo();
        if (_tmpAddressInfo == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpAddressInfo);
        }
        statement.bindLong(6, entity.getTimeStamps());
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No `WHERE` clause, so every favorite is removed.
        final String _query = "DELETE FROM FavoriteLocationEntity";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final FavoriteLocationEntity entity,
      final Continuation<? super Unit> $completion) {
    // The second argument asks Room to run the callable as a write. The suspend call finishes only
    // after the callable returns or throws on Room's dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If `handle` throws, `setTransactionSuccessful` is skipped and `endTransaction` in
        // `finally` rolls the work back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          // `handle` returns the number of rows deleted, which is discarded here.
          __deletionAdapterOfFavoriteLocationEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final FavoriteLocationEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the insert. For an entity passed with id 0, this
          // is the key it was given.
          final Long _result = __insertionAdapterOfFavoriteLocationEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final FavoriteLocationEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteLocationEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteList(final List<? extends FavoriteLocationEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the delete once per entity inside this single transaction, so one failure undoes
          // them all. An empty list executes nothing and commits.
          __deletionAdapterOfFavoriteLocationEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<? extends FavoriteLocationEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the same order as the input list, one per entity.
          final List<Long> _result = __insertionAdapterOfFavoriteLocationEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateList(final List<? extends FavoriteLocationEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteLocationEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<FavoriteLocationEntity>> observeAll() {
    // No `ORDER BY`, so rows arrive in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM FavoriteLocationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array ties this flow to the database's invalidation tracking. Any committed
    // write to `FavoriteLocationEntity` makes the flow re-run `call` and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FavoriteLocationEntity"}, new Callable<List<FavoriteLocationEntity>>() {
      @Override
      @NonNull
      public List<FavoriteLocationEntity> call() throws Exception {
        // The cursor is closed in `finally` even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a schema missing one of these columns throws
          // `IllegalArgumentException` before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressInfo");
          final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
          // Presized to the row count, so filling the list does not reallocate.
          final List<FavoriteLocationEntity> _result = new ArrayList<FavoriteLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteLocationEntity _item;
            final int _tmpId;
            // Written with `bindLong` but read back as an int, so ids beyond the int range would
            // not survive the round trip.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSortNum;
            _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpAddressInfo;
            // A SQL NULL comes back as a Kotlin null rather than through `getString`.
            if (_cursor.isNull(_cursorIndexOfAddressInfo)) {
              _tmpAddressInfo = null;
            } else {
              _tmpAddressInfo = _cursor.getString(_cursorIndexOfAddressInfo);
            }
            final long _tmpTimeStamps;
            _tmpTimeStamps = _cursor.getLong(_cursorIndexOfTimeStamps);
            _item = new FavoriteLocationEntity(_tmpId,_tmpSortNum,_tmpLatitude,_tmpLongitude,_tmpAddressInfo,_tmpTimeStamps);
            _result.add(_item);
          }
          return _result;
        } finally {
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
  public Flow<List<FavoriteLocationEntity>> observeAllFlow() {
    // Runs the same query with the same mapping and tracked table as `observeAll`, so both flows
    // emit equal lists.
    final String _sql = "SELECT * FROM FavoriteLocationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FavoriteLocationEntity"}, new Callable<List<FavoriteLocationEntity>>() {
      @Override
      @NonNull
      public List<FavoriteLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressInfo");
          final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
          final List<FavoriteLocationEntity> _result = new ArrayList<FavoriteLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteLocationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSortNum;
            _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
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
            _item = new FavoriteLocationEntity(_tmpId,_tmpSortNum,_tmpLatitude,_tmpLongitude,_tmpAddressInfo,_tmpTimeStamps);
            _result.add(_item);
          }
          return _result;
        } finally {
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
  public Object getAllSortedDesc(final Continuation<? super List<FavoriteLocationEntity>> $completion) {
    // Highest `sortNum` first; rows with equal `sortNum` have no set order. Example: stored values
    // 3, 1, 2 come back as 3, 2, 1.
    final String _sql = "SELECT * FROM FavoriteLocationEntity ORDER BY sortNum DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FavoriteLocationEntity>>() {
      @Override
      @NonNull
      public List<FavoriteLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressInfo");
          final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
          final List<FavoriteLocationEntity> _result = new ArrayList<FavoriteLocationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteLocationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSortNum;
            _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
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
            _item = new FavoriteLocationEntity(_tmpId,_tmpSortNum,_tmpLatitude,_tmpLongitude,_tmpAddressInfo,_tmpTimeStamps);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query, so the statement is released as soon as the cursor is done, unlike
          // the flow queries.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMaxSortNum(final Continuation<? super Integer> $completion) {
    // Runs the default body declared in `FavoriteDao`. This class executes no SQL of its own for
    // it.
    return FavoriteDao.DefaultImpls.getMaxSortNum(this, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside the transaction, so the outer `finally` returns it to the pool even if
        // `beginTransaction` throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is ignored, so an empty table completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every mapped column is a primitive or a String, so no type converters are needed.
    return Collections.emptyList();
  }
}
