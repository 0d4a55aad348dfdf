/*
 * Stores, changes and reads route profiles in the RouteProfileEntity table through Room. The
 * constructor builds one insert adapter, one delete adapter, one update adapter and one delete-all
 * statement, and the methods below reuse them. Each write is a suspending call that runs inside a
 * single database transaction and binds entity fields by position. Loop mode and the coordinate
 * list are stored as text by two converter instances. The insert and update binders and both read
 * paths share those converters, so whatever text they write must be text they can read back. Reads
 * rebuild entities column by column from a cursor, either as a Flow that re-runs on table changes
 * or as a one-shot list.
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

import app.location.entity.RouteProfileEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteProfileDaoImpl implements RouteHistoryDao {
  // The database handed to every adapter and shared statement, and used for every transaction and
  // query in this class.
  public final RoomDatabase __db;

  // Built once and reused by insert and insertList.
  public final EntityInsertionAdapter<RouteProfileEntity> __insertionAdapterOfRouteProfileEntity;

  // Matches rows by id alone and is shared by delete and deleteList.
  public final EntityDeletionOrUpdateAdapter<RouteProfileEntity> __deletionAdapterOfRouteProfileEntity;

  // Shared by update and updateList, and binds all seven columns plus the id used in WHERE.
  public final EntityDeletionOrUpdateAdapter<RouteProfileEntity> __updateAdapterOfRouteProfileEntity;

  // Reused by each deleteAll call through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns loop mode into text for both binders and back again for both readers. Changing its text
  // format changes how rows that are already stored are read.
  public final RouteLoopModeConverter __routeLoopModeConverter = new RouteLoopModeConverter();

  // Turns the coordinate list into a single text column and back. It is shared by the insert and
  // update binders and by both cursor readers.
  public final LatLngListConverter __latLngListConverter = new LatLngListConverter();

  // Field initialisers run before this body, so the converters already exist when the binder
  // classes below refer to them.
  public RouteProfileDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRouteProfileEntity = new EntityInsertionAdapter<RouteProfileEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database chooses the id. For example, an
        // entity with id 0 gets a fresh row, while one with id 5 that conflicts with an existing
        // row replaces it under OR REPLACE.
        return "INSERT OR REPLACE INTO `RouteProfileEntity` (`id`,`sortNum`,`loopMode`,`loopTimes`,`speedInKMph`,`latLngList`,`timeStamps`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RouteProfileEntity entity) {
        // Parameters 1 to 7 follow the column list in createQuery. Reordering either one alone
        // shifts values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSortNum());
        // When the converter returns null the column is stored as SQL NULL. The reader turns that
        // NULL back into null before calling the converter again.
        final String _tmp = __routeLoopModeConverter.fromLoopMode(entity.getLoopMode());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getLoopTimes());
        statement.bindDouble(5, entity.getSpeedInKMph());
        final String _tmp_1 = __latLngListConverter.fromLatLngList(entity.getLatLngList());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, entity.getTimeStamps());
      }
    };
    this.__deletionAdapterOfRouteProfileEntity = new EntityDeletionOrUpdateAdapter<RouteProfileEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id counts, so the other fields of the entity passed in make no difference. An
        // id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `RouteProfileEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RouteProfileEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfRouteProfileEntity = new EntityDeletionOrUpdateAdapter<RouteProfileEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is bound both in SET and in WHERE, each time from id, so an update never
        // changes a row's id. An entity whose id matches no row updates nothing, and OR ABORT
        // makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `RouteProfileEntity` SET `id` = ?,`sortNum` = ?,`loopMode` = ?,`loopTimes` = ?,`speedInKMph` = ?,`latLngList` = ?,`timeStamps` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RouteProfileEntity entity) {
        // Uses the same order and the same null handling as the insert binder for parameters 1 to
        // 7.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSortNum());
        final String _tmp = __routeLoopModeConverter.fromLoopMode(entity.getLoopMode());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getLoopTimes());
        statement.bindDouble(5, entity.getSpeedInKMph());
        final String _tmp_1 = __latLngListConverter.fromLatLngList(entity.getLatLngList());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, entity.getTimeStamps());
        // Parameter 8 fills the WHERE clause.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every route profile row is removed.
        final String _query = "DELETE FROM RouteProfileEntity";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final RouteProfileEntity routeProfile,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable in Room's transaction context, and the caller suspends until
    // it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful() is reached only when the adapter call returns normally, while
        // endTransaction() in the finally runs either way. Keep this order so a throwing write
        // never reaches setTransactionSuccessful().
        __db.beginTransaction();
        try {
          // Binds only the id. If no row matches, the transaction still commits with nothing
          // changed.
          __deletionAdapterOfRouteProfileEntity.handle(routeProfile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final RouteProfileEntity routeProfile,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id. For an entity with id 0 this is the id the database picked, and
          // the entity passed in still holds 0. Later updates or deletes must therefore use an
          // entity that carries the returned id.
          final Long _result = __insertionAdapterOfRouteProfileEntity.insertAndReturnId(routeProfile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final RouteProfileEntity routeProfile,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A missing id makes this a no-op. The count of changed rows is not returned to the
          // caller.
          __updateAdapterOfRouteProfileEntity.handle(routeProfile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteList(final List<? extends RouteProfileEntity> routeProfiles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is handled between a single beginTransaction() and endTransaction()
          // pair, not one pair per item.
          __deletionAdapterOfRouteProfileEntity.handleMultiple(routeProfiles);
          // Reached only after every item has been handled. If one item throws, the deletes
          // already done for earlier items are rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<? extends RouteProfileEntity> routeProfiles,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per entity in list order, and an empty list gives an empty result.
          // Because the whole list shares one transaction, a failure on any item undoes the rows
          // inserted before it.
          final List<Long> _result = __insertionAdapterOfRouteProfileEntity.insertAndReturnIdsList(routeProfiles);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateList(final List<? extends RouteProfileEntity> routeProfiles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is matched by its own id inside the same transaction, and rows with
          // unknown ids are skipped without error.
          __updateAdapterOfRouteProfileEntity.handleMultiple(routeProfiles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RouteProfileEntity>> observeAll() {
    final String _sql = "SELECT * FROM RouteProfileEntity";
    // Acquired once and reused for every emission of the Flow. It is released in finalize below
    // rather than after each run, because the query runs again on each change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name makes Room re-run the query whenever RouteProfileEntity is written through
    // this database, so collectors receive a fresh full list after each write. The false means the
    // read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RouteProfileEntity"}, new Callable<List<RouteProfileEntity>>() {
      @Override
      @NonNull
      public List<RouteProfileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop.
          // getColumnIndexOrThrow fails the run if any column is missing.
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
          final int _cursorIndexOfLoopMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopMode");
          final int _cursorIndexOfLoopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTimes");
          final int _cursorIndexOfSpeedInKMph = CursorUtil.getColumnIndexOrThrow(_cursor, "speedInKMph");
          final int _cursorIndexOfLatLngList = CursorUtil.getColumnIndexOrThrow(_cursor, "latLngList");
          final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
          // Sized from the cursor's row count so the list does not grow while it is filled.
          final List<RouteProfileEntity> _result = new ArrayList<RouteProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RouteProfileEntity _item;
            final int _tmpRouteId;
            _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
            final int _tmpSortNum;
            _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
            final RouteLoopMode _tmpLoopMode;
            final String _tmp;
            // A NULL column is turned into null before the converter is called, so the converter
            // decides what a missing loop mode becomes.
            if (_cursor.isNull(_cursorIndexOfLoopMode)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoopMode);
            }
            _tmpLoopMode = __routeLoopModeConverter.toLoopMode(_tmp);
            final int _tmpLoopTimes;
            _tmpLoopTimes = _cursor.getInt(_cursorIndexOfLoopTimes);
            final float _tmpSpeedInKMph;
            _tmpSpeedInKMph = _cursor.getFloat(_cursorIndexOfSpeedInKMph);
            final List<LatLng> _tmpLatLngList;
            final String _tmp_1;
            // Works the same way for the coordinate text: null reaches toLatLngList unchanged.
            if (_cursor.isNull(_cursorIndexOfLatLngList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLatLngList);
            }
            _tmpLatLngList = __latLngListConverter.toLatLngList(_tmp_1);
            final long _tmpTimeStamps;
            _tmpTimeStamps = _cursor.getLong(_cursorIndexOfTimeStamps);
            // Arguments go in the constructor's order: id, sortNum, loop mode, loop times, speed,
            // coordinates, timestamps.
            _item = new RouteProfileEntity(_tmpRouteId,_tmpSortNum,_tmpLoopMode,_tmpLoopTimes,_tmpSpeedInKMph,_tmpLatLngList,_tmpTimeStamps);
            _result.add(_item);
          }
          // An empty table yields an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query only when this callable is finalized, since the Flow may still
        // call it again.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllSortedDesc(final Continuation<? super List<RouteProfileEntity>> $completion) {
    // Sorts by id, largest first, and ignores sortNum. For example, ids 3, 7 and 5 come back as 7,
    // 5, 3.
    final String _sql = "SELECT * FROM RouteProfileEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to execute, which ties it to the calling coroutine so that cancelling the coroutine
    // can cancel the signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RouteProfileEntity>>() {
      @Override
      @NonNull
      public List<RouteProfileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
          final int _cursorIndexOfLoopMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loopMode");
          final int _cursorIndexOfLoopTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "loopTimes");
          final int _cursorIndexOfSpeedInKMph = CursorUtil.getColumnIndexOrThrow(_cursor, "speedInKMph");
          final int _cursorIndexOfLatLngList = CursorUtil.getColumnIndexOrThrow(_cursor, "latLngList");
          final int _cursorIndexOfTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamps");
          final List<RouteProfileEntity> _result = new ArrayList<RouteProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RouteProfileEntity _item;
            final int _tmpRouteId;
            _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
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
            final float _tmpSpeedInKMph;
            _tmpSpeedInKMph = _cursor.getFloat(_cursorIndexOfSpeedInKMph);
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
            _item = new RouteProfileEntity(_tmpRouteId,_tmpSortNum,_tmpLoopMode,_tmpLoopTimes,_tmpSpeedInKMph,_tmpLatLngList,_tmpTimeStamps);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so it is released here next to the cursor rather than kept
          // for reuse.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Delegates to the default implementation declared on the interface.
  @Override
  public Object getMaxSortNum(final Continuation<? super Integer> $completion) {
    return RouteHistoryDao.DefaultImpls.getMaxSortNum(this, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts, and the outer finally returns
        // it even if the delete or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Returns how many rows were removed, and that count is thrown away.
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
    // Lists nothing, because both converters used here are created as fields of this class and
    // nothing has to supply them.
    return Collections.emptyList();
  }
}
