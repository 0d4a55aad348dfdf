/*
 * Stores and reads search history in the SearchHistoryEntity table through Room. It offers single
 * and list inserts, updates and deletes, a Flow of the ten newest searches, and a delete of the
 * oldest ones. Each write suspends the caller and runs inside one database transaction, binding
 * entity fields by position into statements built once in the constructor. Nothing here limits the
 * size of the table. getRecentSearches only limits how many rows are read, so extra rows stay
 * until deleteOldestSearch or a delete removes them.
 */
package com.galnovo.anytospoofer.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.location.entity.SearchHistoryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  // The database that every adapter, shared statement and query in this class uses.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  public final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

  public final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __updateAdapterOfSearchHistoryEntity;

  // Reused by each deleteOldestSearch call through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteOldestSearch;

  public SearchHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so the database assigns one. A nonzero id that
        // conflicts with an existing row replaces that row under OR REPLACE.
        return "INSERT OR REPLACE INTO `SearchHistoryEntity` (`id`,`searchContent`,`searchTimeStamps`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistoryEntity entity) {
        statement.bindLong(1, entity.getId());
        // A null search text is stored as SQL NULL and read back as null.
        final String _tmpSearchContent = entity.getSearchContent();
        if (_tmpSearchContent == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpSearchContent);
        }
        statement.bindLong(3, entity.getSearchTimeStamps());
      }
    };
    this.__deletionAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id only, and an id with no row deletes nothing.
        return "DELETE FROM `SearchHistoryEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistoryEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // id appears in SET and WHERE, both from id, so an update never changes the id. An
        // unknown id updates nothing.
        return "UPDATE OR ABORT `SearchHistoryEntity` SET `id` = ?,`searchContent` = ?,`searchTimeStamps` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistoryEntity entity) {
        // Parameters 1 to 3 follow the column list above.
        statement.bindLong(1, entity.getId());
        final String _tmpSearchContent = entity.getSearchContent();
        if (_tmpSearchContent == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpSearchContent);
        }
        statement.bindLong(3, entity.getSearchTimeStamps());
        // Parameter 4 fills the WHERE clause with the entity's own id.
        statement.bindLong(4, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteOldestSearch = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches by value, not by one row. For example, if two rows share the minimum timestamp,
        // both are removed, and an empty table removes nothing.
        final String _query = "DELETE FROM SearchHistoryEntity WHERE searchTimeStamps = (SELECT MIN(searchTimeStamps) FROM SearchHistoryEntity)";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final SearchHistoryEntity search,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful() runs only if the adapter returns normally; endTransaction()
        // runs either way.
        __db.beginTransaction();
        try {
          // Binds only the id, and the transaction commits even when no row matched.
          __deletionAdapterOfSearchHistoryEntity.handle(search);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final SearchHistoryEntity search,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id. For an entity with id 0 this is the id the database chose, and the
          // entity passed in is left holding 0.
          final Long _result = __insertionAdapterOfSearchHistoryEntity.insertAndReturnId(search);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SearchHistoryEntity search,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An id that matches no row changes nothing, and the caller is not told how many rows
          // changed.
          __updateAdapterOfSearchHistoryEntity.handle(search);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteList(final List<? extends SearchHistoryEntity> searches,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Handles the whole list in one transaction. If any item throws, the deletes made before
          // it are rolled back.
          __deletionAdapterOfSearchHistoryEntity.handleMultiple(searches);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<? extends SearchHistoryEntity> searches,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per entity in list order. An empty list gives an empty result, and a
          // failure rolls back every row inserted before it.
          final List<Long> _result = __insertionAdapterOfSearchHistoryEntity.insertAndReturnIdsList(searches);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateList(final List<? extends SearchHistoryEntity> searches,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity updates the row with its own id, and ids that match no row are skipped.
          __updateAdapterOfSearchHistoryEntity.handleMultiple(searches);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SearchHistoryEntity>> getRecentSearches() {
    // Returns at most ten rows, newest first. For example, with 15 stored searches the 5 oldest
    // are left out, and with 3 all 3 are returned. Rows that share a timestamp come back in no
    // fixed order.
    final String _sql = "SELECT * FROM SearchHistoryEntity ORDER BY searchTimeStamps DESC LIMIT 10 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing the table makes the Flow re-run after any write to SearchHistoryEntity through this
    // database. The false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SearchHistoryEntity"}, new Callable<List<SearchHistoryEntity>>() {
      @Override
      @NonNull
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run, and the run throws if any column is
          // missing.
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "searchContent");
          final int _cursorIndexOfSearchTimeStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTimeStamps");
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            final int _tmpSearchId;
            _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
            final String _tmpSearchContent;
            // Checks isNull first so that a NULL column becomes null instead of going through
            // getString.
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
          // An empty table gives an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Keeps the query for every re-run of the Flow and releases it only when this callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteOldestSearch(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction, and the outer finally releases it even
        // if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestSearch.acquire();
        try {
          __db.beginTransaction();
          try {
            // May remove more than one row when timestamps are tied, and the count is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldestSearch.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Lists nothing, because this class uses no type converters.
    return Collections.emptyList();
  }
}
