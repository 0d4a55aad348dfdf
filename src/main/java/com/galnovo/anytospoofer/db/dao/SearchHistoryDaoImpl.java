package com.galnovo.anytospoofer.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.a2_2;
import androidx.room.s_2;
import androidx.room.t_2;

import app.location.entity.SearchHistoryEntity;

import h4.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final t_2<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  public final s_2<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

  public final s_2<SearchHistoryEntity> __updateAdapterOfSearchHistoryEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOldestSearch;

  public SearchHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new t_2<SearchHistoryEntity>(__db) {
      @Override
      @NonNull
      public String e() {
        // nullif turns an id of 0 into NULL, so an unsaved search is not written with id 0. An
        // existing nonzero id is replaced by OR REPLACE.
        return "INSERT OR REPLACE INTO `SearchHistoryEntity` (`id`,`searchContent`,`searchTimeStamps`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void i(@NonNull final i_2 statement,
          @NonNull final SearchHistoryEntity entity) {
        // Positions follow the column list: 1 id, 2 searchContent, 3 searchTimeStamps. A null
        // searchContent takes the other branch, and the read path returns a NULL column as null.
        statement.Z0(1, entity.searchId);
        final String _tmpSearchContent = entity.searchContent;
        if (_tmpSearchContent == null) {
          statement.m1(2);
        } else {
          statement.P0(2, _tmpSearchContent);
        }
        statement.Z0(3, entity.searchTimeStamps);
      }
    };
    this.__deletionAdapterOfSearchHistoryEntity = new s_2<SearchHistoryEntity>(__db) {
      @Override
      @NonNull
      public String e() {
        return "DELETE FROM `SearchHistoryEntity` WHERE `id` = ?";
      }

      @Override
      public void i(@NonNull final i_2 statement,
          @NonNull final SearchHistoryEntity entity) {
        statement.Z0(1, entity.searchId);
      }
    };
    this.__updateAdapterOfSearchHistoryEntity = new s_2<SearchHistoryEntity>(__db) {
      @Override
      @NonNull
      public String e() {
        // id appears in SET and WHERE, both from searchId, so an update never changes the id. An
        // unknown id updates nothing.
        return "UPDATE OR ABORT `SearchHistoryEntity` SET `id` = ?,`searchContent` = ?,`searchTimeStamps` = ? WHERE `id` = ?";
      }

      @Override
      public void i(@NonNull final i_2 statement,
          @NonNull final SearchHistoryEntity entity) {
        statement.Z0(1, entity.searchId);
        final String _tmpSearchContent = entity.searchContent;
        if (_tmpSearchContent == null) {
          statement.m1(2);
        } else {
          statement.P0(2, _tmpSearchContent);
        }
        statement.Z0(3, entity.searchTimeStamps);
        statement.Z0(4, entity.searchId);
      }
    };
    this.__preparedStmtOfDeleteOldestSearch = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String e() {
        // Ties at the minimum timestamp are all removed; an empty table loses nothing.
        final String _query = "DELETE FROM SearchHistoryEntity WHERE searchTimeStamps = (SELECT MIN(searchTimeStamps) FROM SearchHistoryEntity)";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final SearchHistoryEntity search,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // __db.Q() runs only if the adapter returns normally; __db.k() runs either way.
        __db.e();
        try {
          __deletionAdapterOfSearchHistoryEntity.j(search);
          __db.Q();
          return Unit.a;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final SearchHistoryEntity search,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.e();
        try {
          final Long _result = __insertionAdapterOfSearchHistoryEntity.m(search);
          __db.Q();
          return _result;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SearchHistoryEntity search,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.e();
        try {
          __updateAdapterOfSearchHistoryEntity.j(search);
          __db.Q();
          return Unit.a;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteList(final List<? extends SearchHistoryEntity> searches,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.e();
        try {
          __deletionAdapterOfSearchHistoryEntity.k(searches);
          __db.Q();
          return Unit.a;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<? extends SearchHistoryEntity> searches,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.e();
        try {
          final List<Long> _result = __insertionAdapterOfSearchHistoryEntity.r(searches);
          __db.Q();
          return _result;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateList(final List<? extends SearchHistoryEntity> searches,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.e();
        try {
          __updateAdapterOfSearchHistoryEntity.k(searches);
          __db.Q();
          return Unit.a;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SearchHistoryEntity>> getRecentSearches() {
    // LIMIT 10 caps the list at ten rows however many exist; DESC puts the newest search first.
    final String _sql = "SELECT * FROM SearchHistoryEntity ORDER BY searchTimeStamps DESC LIMIT 10 ";
    final a2_2 _statement = a2_2.d(_sql, 0);
    return CoroutinesRoom.a(__db, false, new String[] {"SearchHistoryEntity"}, new Callable<List<SearchHistoryEntity>>() {
      @Override
      @NonNull
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = e4.c_2.f(__db, _statement, false, null);
        try {
          // Indices are resolved by name once, before iterating rows.
          final int _cursorIndexOfSearchId = e4.b_2.e(_cursor, "id");
          final int _cursorIndexOfSearchContent = e4.b_2.e(_cursor, "searchContent");
          final int _cursorIndexOfSearchTimeStamps = e4.b_2.e(_cursor, "searchTimeStamps");
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            final int _tmpSearchId;
            _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
            final String _tmpSearchContent;
            if (_cursor.isNull(_cursorIndexOfSearchContent)) {
              _tmpSearchContent = null;
            } else {
              _tmpSearchContent = _cursor.getString(_cursorIndexOfSearchContent);
            }
            final long _tmpSearchTimeStamps;
            _tmpSearchTimeStamps = _cursor.getLong(_cursorIndexOfSearchTimeStamps);
            _item = new SearchHistoryEntity(_tmpSearchId,_tmpSearchContent,_tmpSearchTimeStamps);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Kept until the callable is collected, because every run of call for the Flow reuses this
      // statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteOldestSearch(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside the transaction and handed back in the outer finally, even if the
        // delete throws.
        final i_2 _stmt = __preparedStmtOfDeleteOldestSearch.b();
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
          __preparedStmtOfDeleteOldestSearch.h(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
