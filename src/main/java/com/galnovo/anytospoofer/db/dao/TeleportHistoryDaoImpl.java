/*
 * Stores TeleportProfileEntity objects as rows of the MultiLocationEntity table through Room, and
 * reads them back. The constructor builds reusable insert, delete, update and delete-all
 * statements bound to one RoomDatabase. Each write method hands its work to CoroutinesRoom.execute
 * inside an explicit transaction, so callers suspend instead of blocking. Loop mode and the point
 * list are turned into strings by the two converter fields, and TimeUnit by the private enum-name
 * helpers. Both read paths decode the columns in the same shape the binds write them. observeAll
 * returns a Flow that queries again whenever the table changes, while getAllSortedDesc reads once.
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

import com.galnovo.anytospoofer.constant.RouteLoopMode;
import com.google.android.gms.maps.model.LatLng;

import app.location.converter.LatLngListConverter;
import app.location.converter.RouteLoopModeConverter;

import app.location.entity.TeleportProfileEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeleportHistoryDaoImpl implements TeleportHistoryDao {
  // Every adapter, shared statement, query and transaction in this class runs against this one
  // database.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TeleportProfileEntity> __insertionAdapterOfTeleportProfileEntity;

  public final EntityDeletionOrUpdateAdapter<TeleportProfileEntity> __deletionAdapterOfTeleportProfileEntity;

  public final EntityDeletionOrUpdateAdapter<TeleportProfileEntity> __updateAdapterOfTeleportProfileEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Each converter is held per instance and used on both sides: by the insert and update binds,
  // and by the cursor reads that rebuild entities.
  public final RouteLoopModeConverter __routeLoopModeConverter = new RouteLoopModeConverter();

  public final LatLngListConverter __latLngListConverter = new LatLngListConverter();

  public TeleportHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1–8 follow the column list in order. nullif(?, 0) binds an id of 0 as NULL, so
    // SQLite can pick the key when id is the integer primary key. A nonzero id replaces any row
    // that already holds it. Example: id 0 inserts a new row, and id 7 overwrites row 7.
    this.__insertionAdapterOfTeleportProfileEntity = new EntityInsertionAdapter<TeleportProfileEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MultiLocationEntity` (`id`,`sortNum`,`loopMode`,`loopTimes`,`timeInterval`,`timeUnit`,`latLngList`,`timeStamps`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TeleportProfileEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSortNum());
        // A null from the converter is bound as SQL NULL, because bindString does not accept null.
        final String _tmp = __routeLoopModeConverter.fromLoopMode(entity.getLoopMode());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getLoopTimes());
        statement.bindLong(5, entity.getTimeInterval());
        // TimeUnit is stored by its enum name and has no null branch, unlike columns 3 and 7, so
        // the entity must always carry a unit.
        statement.bindString(6, __TimeUnit_enumToString(entity.getTimeUnit()));
        final String _tmp_1 = __latLngListConverter.fromLatLngList(entity.getLatLngList());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        statement.bindLong(8, entity.getTimeStamps());
      }
    };
    // Matches rows on id alone, so the other fields of the passed entity play no part in the
    // delete.
    this.__deletionAdapterOfTeleportProfileEntity = new EntityDeletionOrUpdateAdapter<TeleportProfileEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `MultiLocationEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TeleportProfileEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // The entity's id is bound at both 1 and 9, so the WHERE clause selects the row with that id
    // and every column is rewritten. An entity with id 5 updates row 5 and keeps its id. OR ABORT
    // makes a constraint clash fail the statement, and a missing id changes no row.
    this.__updateAdapterOfTeleportProfileEntity = new EntityDeletionOrUpdateAdapter<TeleportProfileEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `MultiLocationEntity` SET `id` = ?,`sortNum` = ?,`loopMode` = ?,`loopTimes` = ?,`timeInterval` = ?,`timeUnit` = ?,`latLngList` = ?,`timeStamps` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TeleportProfileEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSortNum());
        final String _tmp = __routeLoopModeConverter.fromLoopMode(entity.getLoopMode());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getLoopTimes());
        statement.bindLong(5, entity.getTimeInterval());
        statement.bindString(6, __TimeUnit_enumToString(entity.getTimeUnit()));
        final String _tmp_1 = __latLngListConverter.fromLatLngList(entity.getLatLngList());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        statement.bindLong(8, entity.getTimeStamps());
        statement.bindLong(9, entity.getId());
      }
    };
    // Compiled once and shared across calls, so deleteAll must hand it back with release after
    // each use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MultiLocationEntity";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final TeleportProfileEntity entity,
      final Continuation<? super Unit> $completion) {
    // true runs the callable on Room's transaction dispatcher. Commit still depends on the
    // explicit calls: if handle throws, endTransaction runs without setTransactionSuccessful and
    // the delete rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTeleportProfileEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final TeleportProfileEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the rowid of the inserted row, which for an id of 0 is the key SQLite assigned.
          final Long _result = __insertionAdapterOfTeleportProfileEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final TeleportProfileEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTeleportProfileEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteList(final List<? extends TeleportProfileEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletes share one transaction, so a failure part way through also rolls back the
          // earlier deletes in the list.
          __deletionAdapterOfTeleportProfileEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<? extends TeleportProfileEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one rowid per entity, in the order of the input list, all committed together
          // or not at all.
          final List<Long> _result = __insertionAdapterOfTeleportProfileEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateList(final List<? extends TeleportProfileEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is updated by its own id inside this single transaction. The caller
          // receives Unit, not the number of rows changed.
          __updateAdapterOfTeleportProfileEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TeleportProfileEntity>> observeAll() {
    final String _sql = "SELECT * FROM MultiLocationEntity";
    // The statement has no bind arguments and lives as long as the Flow, because every table
    // change reruns call with it. That is why it is released in finalize rather than after a
    // single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the reads need no transaction. The table name array lists which invalidations
    // trigger a fresh query and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MultiLocationEntity"}, new Callable<List<TeleportProfileEntity>>() {
      @Override
      @NonNull
      public List<TeleportProfileEntity> call() throws Exception {
        // The finally block closes the cursor even when a converter or column lookup throws
        // partway through.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, before the loop. A renamed or
          // missing column throws here instead of yielding wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
          final int _cursorIndexOfLoopMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopMode");
          final int _cursorIndexOfLoopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTimes");
          final int _cursorIndexOfTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInterval");
          final int _cursorIndexOfTimeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeUnit");
          final int _cursorIndexOfLatLngList = CursorUtil.getColumnIndexOrThrow(_cursor, "latLngList");
          final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
          final List<TeleportProfileEntity> _result = new ArrayList<TeleportProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TeleportProfileEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSortNum;
            _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
            final RouteLoopMode _tmpLoopMode;
            final String _tmp;
            // A NULL column reaches the converter as a null string, so the converter decides what
            // a missing loop mode becomes.
            if (_cursor.isNull(_cursorIndexOfLoopMode)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoopMode);
            }
            _tmpLoopMode = __routeLoopModeConverter.toLoopMode(_tmp);
            final int _tmpLoopTimes;
            _tmpLoopTimes = _cursor.getInt(_cursorIndexOfLoopTimes);
            final long _tmpTimeInterval;
            _tmpTimeInterval = _cursor.getLong(_cursorIndexOfTimeInterval);
            final TimeUnit _tmpTimeUnit;
            // Only the seven exact enum names decode. Any other stored text makes
            // __TimeUnit_stringToEnum throw, which fails the whole query.
            _tmpTimeUnit = __TimeUnit_stringToEnum(_cursor.getString(_cursorIndexOfTimeUnit));
            final List<LatLng> _tmpLatLngList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLatLngList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLatLngList);
            }
            _tmpLatLngList = __latLngListConverter.toLatLngList(_tmp_1);
            final long _tmpTimeStamps;
            _tmpTimeStamps = _cursor.getLong(_cursorIndexOfTimeStamps);
            // The argument order must match the entity constructor: id, sortNum, loopMode,
            // loopTimes, timeInterval, timeUnit, latLngList, timeStamps.
            _item = new TeleportProfileEntity(_tmpId,_tmpSortNum,_tmpLoopMode,_tmpLoopTimes,_tmpTimeInterval,_tmpTimeUnit,_tmpLatLngList,_tmpTimeStamps);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the Flow's callable is collected as garbage, returning the query object to
        // Room's pool.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllSortedDesc(final Continuation<? super List<TeleportProfileEntity>> $completion) {
    // Highest id first: rows with ids 3, 9 and 5 come back as 9, 5, 3.
    final String _sql = "SELECT * FROM MultiLocationEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled coroutine abort the SQLite query while it is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TeleportProfileEntity>>() {
      @Override
      @NonNull
      public List<TeleportProfileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
          final int _cursorIndexOfLoopMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopMode");
          final int _cursorIndexOfLoopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTimes");
          final int _cursorIndexOfTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInterval");
          final int _cursorIndexOfTimeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "timeUnit");
          final int _cursorIndexOfLatLngList = CursorUtil.getColumnIndexOrThrow(_cursor, "latLngList");
          final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
          final List<TeleportProfileEntity> _result = new ArrayList<TeleportProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TeleportProfileEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSortNum;
            _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
            final RouteLoopMode _tmpLoopMode;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoopMode)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoopMode);
            }
            _tmpLoopMode = __routeLoopModeConverter.toLoopMode(_tmp);
            final int _tmpLoopTimes;
            _tmpLoopTimes = _cursor.getInt(_cursorIndexOfLoopTimes);
            final long _tmpTimeInterval;
            _tmpTimeInterval = _cursor.getLong(_cursorIndexOfTimeInterval);
            final TimeUnit _tmpTimeUnit;
            _tmpTimeUnit = __TimeUnit_stringToEnum(_cursor.getString(_cursorIndexOfTimeUnit));
            final List<LatLng> _tmpLatLngList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLatLngList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLatLngList);
            }
            _tmpLatLngList = __latLngListConverter.toLatLngList(_tmp_1);
            final long _tmpTimeStamps;
            _tmpTimeStamps = _cursor.getLong(_cursorIndexOfTimeStamps);
            _item = new TeleportProfileEntity(_tmpId,_tmpSortNum,_tmpLoopMode,_tmpLoopTimes,_tmpTimeInterval,_tmpTimeUnit,_tmpLatLngList,_tmpTimeStamps);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single read, since this statement is never reused.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMaxSortNum(final Continuation<? super Integer> $completion) {
    // Delegates to the body declared on the TeleportHistoryDao interface, so the query it runs
    // lives there.
    return TeleportHistoryDao.DefaultImpls.getMaxSortNum(this, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The outer try returns the shared statement even if the transaction throws. The inner try
        // ends the transaction first, so release always follows endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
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
    // Empty because this class builds its converter instances itself as fields.
    return Collections.emptyList();
  }

  @NonNull
  private String __TimeUnit_enumToString(@NonNull final TimeUnit _value) {
    switch (_value) {
      case NANOSECONDS: return "NANOSECONDS";
      case MICROSECONDS: return "MICROSECONDS";
      case MILLISECONDS: return "MILLISECONDS";
      case SECONDS: return "SECONDS";
      case MINUTES: return "MINUTES";
      case HOURS: return "HOURS";
      case DAYS: return "DAYS";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  @NonNull
  private TimeUnit __TimeUnit_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "NANOSECONDS": return TimeUnit.NANOSECONDS;
      case "MICROSECONDS": return TimeUnit.MICROSECONDS;
      case "MILLISECONDS": return TimeUnit.MILLISECONDS;
      case "SECONDS": return TimeUnit.SECONDS;
      case "MINUTES": return TimeUnit.MINUTES;
      case "HOURS": return TimeUnit.HOURS;
      case "DAYS": return TimeUnit.DAYS;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
