package com.galnovo.anytospoofer.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.a2_2;
import androidx.room.s_2;
import androidx.room.t_2;

import com.galnovo.anytospoofer.constant.RouteLoopMode;
import com.google.android.gms.maps.model.LatLng;

import converter.LatLngListConverter;
import converter.RouteLoopModeConverter;

import app.location.entity.RouteProfileEntity;

import h4.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteProfileDaoImpl implements RouteHistoryDao {
  public final RoomDatabase __db;

  public final t_2<RouteProfileEntity> __insertionAdapterOfRouteProfileEntity;

  public final s_2<RouteProfileEntity> __deletionAdapterOfRouteProfileEntity;

  public final s_2<RouteProfileEntity> __updateAdapterOfRouteProfileEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Used by insert, update and both reads, so changing this converter changes both the stored text
  // and how existing rows are parsed.
  public final RouteLoopModeConverter __routeLoopModeConverter = new RouteLoopModeConverter(0);

  public final LatLngListConverter __latLngListConverter = new LatLngListConverter(0);

  public RouteProfileDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRouteProfileEntity = new t_2<RouteProfileEntity>(__db) {
      @Override
      @NonNull
      public String e() {
        // nullif turns an id of 0 into NULL, so an entity without an id is not written with id 0.
        // With a nonzero id that already exists, OR REPLACE swaps out the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `RouteProfileEntity` (`id`,`sortNum`,`loopMode`,`loopTimes`,`speedInKMph`,`latLngList`,`timeStamps`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void i(@NonNull final i_2 statement,
          @NonNull final RouteProfileEntity entity) {
        // Placeholders are positional and match the column list above: 1 id, 2 sortNum, 3
        // loopMode, 4 loopTimes, 5 speedInKMph, 6 latLngList, 7 timeStamps. Reordering either side
        // alone writes values into the wrong columns.
        statement.Z0(1, entity.routeId);
        statement.Z0(2, entity.sortNum);
        // A null converter result takes the other branch. The read paths turn a NULL column back
        // into a null argument for toLoopMode, so both converter directions see null for a missing
        // value.
        final String _tmp = __routeLoopModeConverter.fromLoopMode(entity.loopMode);
        if (_tmp == null) {
          statement.m1(3);
        } else {
          statement.P0(3, _tmp);
        }
        statement.Z0(4, entity.loopTimes);
        statement.w(5, entity.speedInKMph);
        final String _tmp_1 = __latLngListConverter.fromLatLngList(entity.latLngList);
        if (_tmp_1 == null) {
          statement.m1(6);
        } else {
          statement.P0(6, _tmp_1);
        }
        statement.Z0(7, entity.timeStamps);
      }
    };
    this.__deletionAdapterOfRouteProfileEntity = new s_2<RouteProfileEntity>(__db) {
      @Override
      @NonNull
      public String e() {
        // Only the id picks the row. Other fields of the passed entity are ignored, and an id with
        // no matching row deletes nothing.
        return "DELETE FROM `RouteProfileEntity` WHERE `id` = ?";
      }

      @Override
      public void i(@NonNull final i_2 statement,
          @NonNull final RouteProfileEntity entity) {
        statement.Z0(1, entity.routeId);
      }
    };
    this.__updateAdapterOfRouteProfileEntity = new s_2<RouteProfileEntity>(__db) {
      @Override
      @NonNull
      public String e() {
        // The id is bound both in SET and in WHERE, each time from routeId, so an update never
        // changes a row's id. An entity whose id matches no row updates nothing, and OR ABORT
        // makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `RouteProfileEntity` SET `id` = ?,`sortNum` = ?,`loopMode` = ?,`loopTimes` = ?,`speedInKMph` = ?,`latLngList` = ?,`timeStamps` = ? WHERE `id` = ?";
      }

      @Override
      public void i(@NonNull final i_2 statement,
          @NonNull final RouteProfileEntity entity) {
        statement.Z0(1, entity.routeId);
        statement.Z0(2, entity.sortNum);
        final String _tmp = __routeLoopModeConverter.fromLoopMode(entity.loopMode);
        if (_tmp == null) {
          statement.m1(3);
        } else {
          statement.P0(3, _tmp);
        }
        statement.Z0(4, entity.loopTimes);
        statement.w(5, entity.speedInKMph);
        final String _tmp_1 = __latLngListConverter.fromLatLngList(entity.latLngList);
        if (_tmp_1 == null) {
          statement.m1(6);
        } else {
          statement.P0(6, _tmp_1);
        }
        statement.Z0(7, entity.timeStamps);
        // Position 8 feeds the WHERE clause and must stay the last placeholder.
        statement.Z0(8, entity.routeId);
      }
    };
    // One compiled DELETE is reused across deleteAll calls instead of building a new statement
    // each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE FROM RouteProfileEntity";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final RouteProfileEntity routeProfile,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // __db.Q() is reached only when the adapter call returns normally, while __db.k() in the
        // finally runs either way. Keep this order so a throwing write never reaches Q.
        __db.e();
        try {
          __deletionAdapterOfRouteProfileEntity.j(routeProfile);
          __db.Q();
          return Unit.a;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final RouteProfileEntity routeProfile,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.e();
        try {
          final Long _result = __insertionAdapterOfRouteProfileEntity.m(routeProfile);
          __db.Q();
          return _result;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final RouteProfileEntity routeProfile,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.e();
        try {
          __updateAdapterOfRouteProfileEntity.j(routeProfile);
          __db.Q();
          return Unit.a;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteList(final List<? extends RouteProfileEntity> routeProfiles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.e();
        try {
          // The whole list is handled between a single __db.e() and __db.k() pair, not one pair
          // per item.
          __deletionAdapterOfRouteProfileEntity.k(routeProfiles);
          __db.Q();
          return Unit.a;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<? extends RouteProfileEntity> routeProfiles,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.e();
        try {
          // All inserts share one transaction; the returned ids come from the adapter unchanged.
          final List<Long> _result = __insertionAdapterOfRouteProfileEntity.r(routeProfiles);
          __db.Q();
          return _result;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateList(final List<? extends RouteProfileEntity> routeProfiles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.e();
        try {
          // As with deleteList, one transaction covers every entity in the list.
          __updateAdapterOfRouteProfileEntity.k(routeProfiles);
          __db.Q();
          return Unit.a;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RouteProfileEntity>> observeAll() {
    // No ORDER BY, so row order is whatever SQLite returns; callers needing a stable order must
    // sort.
    final String _sql = "SELECT * FROM RouteProfileEntity";
    final a2_2 _statement = a2_2.d(_sql, 0);
    return CoroutinesRoom.a(__db, false, new String[] {"RouteProfileEntity"}, new Callable<List<RouteProfileEntity>>() {
      @Override
      @NonNull
      public List<RouteProfileEntity> call() throws Exception {
        final Cursor _cursor = e4.c_2.f(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query, before the loop, so the column
          // order of SELECT * does not matter.
          final int _cursorIndexOfRouteId = e4.b_2.e(_cursor, "id");
          final int _cursorIndexOfSortNum = e4.b_2.e(_cursor, "sortNum");
          final int _cursorIndexOfLoopMode = e4.b_2.e(_cursor, "loopMode");
          final int _cursorIndexOfLoopTimes = e4.b_2.e(_cursor, "loopTimes");
          final int _cursorIndexOfSpeedInKMph = e4.b_2.e(_cursor, "speedInKMph");
          final int _cursorIndexOfLatLngList = e4.b_2.e(_cursor, "latLngList");
          final int _cursorIndexOfTimeStamps = e4.b_2.e(_cursor, "timeStamps");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<RouteProfileEntity> _result = new ArrayList<RouteProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RouteProfileEntity _item;
            final int _tmpRouteId;
            _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
            final int _tmpSortNum;
            _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
            final RouteLoopMode _tmpLoopMode;
            final String _tmp;
            // A NULL loopMode reaches toLoopMode as null rather than as a string.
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
        }
      }

      // The statement is released here, not in call's finally, because it backs every run of call
      // for the returned Flow. The one-shot query in getAllSortedDesc releases it right after its
      // single run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllSortedDesc(final Continuation<? super List<RouteProfileEntity>> $completion) {
    // Highest id first; this orders by id, not by timeStamps.
    final String _sql = "SELECT * FROM RouteProfileEntity ORDER BY id DESC";
    final a2_2 _statement = a2_2.d(_sql, 0);
    final CancellationSignal _cancellationSignal = h4.c_2.a_2.b();
    return CoroutinesRoom.b(__db, false, _cancellationSignal, new Callable<List<RouteProfileEntity>>() {
      @Override
      @NonNull
      public List<RouteProfileEntity> call() throws Exception {
        final Cursor _cursor = e4.c_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRouteId = e4.b_2.e(_cursor, "id");
          final int _cursorIndexOfSortNum = e4.b_2.e(_cursor, "sortNum");
          final int _cursorIndexOfLoopMode = e4.b_2.e(_cursor, "loopMode");
          final int _cursorIndexOfLoopTimes = e4.b_2.e(_cursor, "loopTimes");
          final int _cursorIndexOfSpeedInKMph = e4.b_2.e(_cursor, "speedInKMph");
          final int _cursorIndexOfLatLngList = e4.b_2.e(_cursor, "latLngList");
          final int _cursorIndexOfTimeStamps = e4.b_2.e(_cursor, "timeStamps");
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
          // The cursor is closed before the statement is released, and both happen even if mapping
          // a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Delegates to the default implementation declared on the interface.
  @Override
  public Object getNextSortNum(final Continuation<? super Integer> $completion) {
    return RouteHistoryDao.DefaultImpls.getNextSortNum(this, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is taken before the transaction starts and handed back in the outer
        // finally. It is returned to the shared holder whether the delete succeeds or throws.
        final i_2 _stmt = __preparedStmtOfDeleteAll.b();
        try {
          __db.e();
          try {
            _stmt.M();
            __db.Q();
            return Unit.a;
          } finally {
            __db.k();
          }
        } finally {
          __preparedStmtOfDeleteAll.h(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
