/*
 * Reads and writes rows of tbl_search_suggest for the Search_suggest entity through a Room
 * database. The constructor builds four statement adapters. Each adapter pairs a fixed SQL string
 * with a bind method that maps the entity's id, suggestion and record to positional parameters.
 * insert, insertAllT, delete and update each run one adapter inside its own transaction. The two
 * getAll queries filter on a caller-supplied LIKE pattern and return rows with the highest id
 * first, and getCountItems returns the table size; each read releases its cursor and pooled
 * statement before returning.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class Search_suggestDAO_Impl implements Search_suggestDAO {
  /**
   * Database handle shared by every adapter and query; it also owns the transaction that each
   * write method opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert: OR REPLACE makes a row whose id_suggest already exists be replaced instead of
   * rejected.
   */
  private final EntityInsertionAdapter<Search_suggest> __insertionAdapterOfSearch_suggest;

  private final EntityInsertionAdapter<Search_suggest> __insertionAdapterOfSearch_suggest_1;

  /**
   * Matches on id_suggest alone, so only the key of the passed entity decides which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<Search_suggest> __deletionAdapterOfSearch_suggest;

  /**
   * OR ABORT makes a constraint violation undo the statement and throw to the caller.
   */
  private final EntityDeletionOrUpdateAdapter<Search_suggest> __updateAdapterOfSearch_suggest;

  public Search_suggestDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearch_suggest = new EntityInsertionAdapter<Search_suggest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_search_suggest`(`id_suggest`,`suggestion`,`record`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_suggest value) {
        // Parameters are 1-based and follow the column list of the INSERT; null strings are stored
        // as SQL NULL through bindNull.
        stmt.bindLong(1, value.getIdSuggest());
        if (value.getSuggestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSuggestion());
        }
        if (value.getRecord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecord());
        }
      }
    };
    // Used by insertAllT: OR FAIL stops at a row whose id_suggest already exists.
    this.__insertionAdapterOfSearch_suggest_1 = new EntityInsertionAdapter<Search_suggest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR FAIL INTO `tbl_search_suggest`(`id_suggest`,`suggestion`,`record`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_suggest value) {
        stmt.bindLong(1, value.getIdSuggest());
        if (value.getSuggestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSuggestion());
        }
        if (value.getRecord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecord());
        }
      }
    };
    this.__deletionAdapterOfSearch_suggest = new EntityDeletionOrUpdateAdapter<Search_suggest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_search_suggest` WHERE `id_suggest` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_suggest value) {
        stmt.bindLong(1, value.getIdSuggest());
      }
    };
    this.__updateAdapterOfSearch_suggest = new EntityDeletionOrUpdateAdapter<Search_suggest>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tbl_search_suggest` SET `id_suggest` = ?,`suggestion` = ?,`record` = ? WHERE `id_suggest` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_suggest value) {
        stmt.bindLong(1, value.getIdSuggest());
        if (value.getSuggestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSuggestion());
        }
        if (value.getRecord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecord());
        }
        // The id is bound twice: parameter 1 rewrites id_suggest to the same value and parameter 4
        // selects the row, so update can never change a key, and an entity whose id matches no row
        // changes nothing.
        stmt.bindLong(4, value.getIdSuggest());
      }
    };
  }

  @Override
  public void insert(final Search_suggest... search_suggests) {
    // Without setTransactionSuccessful, endTransaction rolls back, so if any entity in the call
    // throws, rows already written earlier in the same call are undone.
    __db.beginTransaction();
    try {
      // Varargs; an empty array opens and commits a transaction that writes nothing.
      __insertionAdapterOfSearch_suggest.insert(search_suggests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllT(final Search_suggest[] search_suggest) {
    __db.beginTransaction();
    try {
      // All elements share one transaction, so a duplicate id anywhere in the array throws out of
      // this method and also discards the earlier rows of the same call.
      __insertionAdapterOfSearch_suggest_1.insert(search_suggest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Search_suggest search_suggests) {
    __db.beginTransaction();
    try {
      // An entity whose id is absent deletes no rows and does not throw.
      __deletionAdapterOfSearch_suggest.handle(search_suggests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Search_suggest search_suggests) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSearch_suggest.handle(search_suggests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Search_suggest> getAll(final String suggestion) {
    // suggestion is bound as-is as the LIKE pattern, so wildcards must come from the caller: "ab%"
    // matches "abc" while "ab" matches only "ab". A null pattern makes LIKE yield NULL, so no row
    // matches and the list is empty.
    final String _sql = "SELECT * FROM tbl_search_suggest WHERE suggestion LIKE ? ORDER BY id_suggest DESC";
    // acquire takes a pooled statement sized for one argument; the release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (suggestion == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, suggestion);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, before the loop, so the loop does not depend on the
      // column order of SELECT *; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfIdSuggest = _cursor.getColumnIndexOrThrow("id_suggest");
      final int _cursorIndexOfSuggestion = _cursor.getColumnIndexOrThrow("suggestion");
      final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
      final List<Search_suggest> _result = new ArrayList<Search_suggest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Search_suggest _item;
        _item = new Search_suggest();
        final int _tmpIdSuggest;
        _tmpIdSuggest = _cursor.getInt(_cursorIndexOfIdSuggest);
        _item.setIdSuggest(_tmpIdSuggest);
        final String _tmpSuggestion;
        _tmpSuggestion = _cursor.getString(_cursorIndexOfSuggestion);
        _item.setSuggestion(_tmpSuggestion);
        final String _tmpRecord;
        // getString returns null for a NULL column, so null suggestion or record values come back
        // as null.
        _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        _item.setRecord(_tmpRecord);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its statement is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Search_suggest> getAll(final String suggestion, final int limit) {
    // Same mapping as the one-argument getAll, plus a bound LIMIT: with matching ids 1 to 8 and
    // limit 3, the result is ids 8, 7, 6; a limit of 0 gives an empty list.
    final String _sql = "SELECT * FROM tbl_search_suggest WHERE suggestion LIKE ? ORDER BY id_suggest DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (suggestion == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, suggestion);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdSuggest = _cursor.getColumnIndexOrThrow("id_suggest");
      final int _cursorIndexOfSuggestion = _cursor.getColumnIndexOrThrow("suggestion");
      final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
      final List<Search_suggest> _result = new ArrayList<Search_suggest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Search_suggest _item;
        _item = new Search_suggest();
        final int _tmpIdSuggest;
        _tmpIdSuggest = _cursor.getInt(_cursorIndexOfIdSuggest);
        _item.setIdSuggest(_tmpIdSuggest);
        final String _tmpSuggestion;
        _tmpSuggestion = _cursor.getString(_cursorIndexOfSuggestion);
        _item.setSuggestion(_tmpSuggestion);
        final String _tmpRecord;
        _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        _item.setRecord(_tmpRecord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountItems() {
    final String _sql = "SELECT count(*) FROM tbl_search_suggest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields exactly one row, so the else branch only covers an empty cursor and then
      // reports 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
