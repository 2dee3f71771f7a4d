/*
 * Stores and reads Search_articulos rows in the search_articulos table through Room, all on the
 * single RoomDatabase passed to the constructor. The constructor prepares three adapters: an
 * insert adapter, plus a delete adapter and an update adapter keyed on id_articulo. It also
 * prepares a shared statement that deletes by doc_id. Every write method opens a transaction, runs
 * one of these, marks it successful and ends it in a finally block, so a throw rolls the change
 * back. The two readers bind their argument into a pooled query, copy each cursor row's four
 * integer columns into a new entity, and close the cursor and release the query before returning.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Search_articulosDAO_Impl implements Search_articulosDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSearch_articulos;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearch_articulos;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSearch_articulos;

  // Compiled once and reused by delete(int); each acquire must be paired with a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public Search_articulosDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in the order of the INSERT column list; under OR REPLACE, a row that
    // clashes on a unique or primary key constraint is deleted and the new values written, instead
    // of the insert throwing.
    this.__insertionAdapterOfSearch_articulos = new EntityInsertionAdapter<Search_articulos>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_articulos`(`id_articulo`,`doc_id`,`count_titulo`,`count_content`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_articulos value) {
        stmt.bindLong(1, value.getIdArticulo());
        stmt.bindLong(2, value.getDocId());
        stmt.bindLong(3, value.getCountTitulo());
        stmt.bindLong(4, value.getCountContent());
      }
    };
    // Binds only id_articulo, so the other fields of the passed item play no part, and an item
    // whose id matches no row deletes nothing.
    this.__deletionAdapterOfSearch_articulos = new EntityDeletionOrUpdateAdapter<Search_articulos>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_articulos` WHERE `id_articulo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_articulos value) {
        stmt.bindLong(1, value.getIdArticulo());
      }
    };
    // id_articulo is bound twice: once as the new value in SET and again at position 5 in WHERE,
    // so the row is found by its current id; OR ABORT makes a constraint clash throw, which rolls
    // back the enclosing transaction.
    this.__updateAdapterOfSearch_articulos = new EntityDeletionOrUpdateAdapter<Search_articulos>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `search_articulos` SET `id_articulo` = ?,`doc_id` = ?,`count_titulo` = ?,`count_content` = ? WHERE `id_articulo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_articulos value) {
        stmt.bindLong(1, value.getIdArticulo());
        stmt.bindLong(2, value.getDocId());
        stmt.bindLong(3, value.getCountTitulo());
        stmt.bindLong(4, value.getCountContent());
        stmt.bindLong(5, value.getIdArticulo());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM search_articulos WHERE doc_id= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Search_articulos... items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearch_articulos.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Search_articulos item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearch_articulos.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Search_articulos item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSearch_articulos.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(int docId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // SQLite parameters are 1-based, so index 1 is the only ? in the statement.
      _stmt.bindLong(_argIndex, docId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Search_articulos> getAll(int docId) {
    final String _sql = "SELECT * FROM search_articulos WHERE doc_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, docId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // instead of a wrong field being read later.
      final int _cursorIndexOfIdArticulo = _cursor.getColumnIndexOrThrow("id_articulo");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfCountTitulo = _cursor.getColumnIndexOrThrow("count_titulo");
      final int _cursorIndexOfCountContent = _cursor.getColumnIndexOrThrow("count_content");
      // Initial capacity equals the row count, so adding every row needs no regrowth.
      final List<Search_articulos> _result = new ArrayList<Search_articulos>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Search_articulos _item;
        _item = new Search_articulos();
        final int _tmpIdArticulo;
        _tmpIdArticulo = _cursor.getInt(_cursorIndexOfIdArticulo);
        _item.setIdArticulo(_tmpIdArticulo);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final int _tmpCountTitulo;
        _tmpCountTitulo = _cursor.getInt(_cursorIndexOfCountTitulo);
        _item.setCountTitulo(_tmpCountTitulo);
        final int _tmpCountContent;
        _tmpCountContent = _cursor.getInt(_cursorIndexOfCountContent);
        _item.setCountContent(_tmpCountContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and throw; releasing the query returns it to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Search_articulos getBy(int idArticulo) {
    final String _sql = "SELECT * FROM search_articulos WHERE id_articulo= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idArticulo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdArticulo = _cursor.getColumnIndexOrThrow("id_articulo");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfCountTitulo = _cursor.getColumnIndexOrThrow("count_titulo");
      final int _cursorIndexOfCountContent = _cursor.getColumnIndexOrThrow("count_content");
      final Search_articulos _result;
      if(_cursor.moveToFirst()) {
        _result = new Search_articulos();
        final int _tmpIdArticulo;
        _tmpIdArticulo = _cursor.getInt(_cursorIndexOfIdArticulo);
        _result.setIdArticulo(_tmpIdArticulo);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final int _tmpCountTitulo;
        _tmpCountTitulo = _cursor.getInt(_cursorIndexOfCountTitulo);
        _result.setCountTitulo(_tmpCountTitulo);
        final int _tmpCountContent;
        _tmpCountContent = _cursor.getInt(_cursorIndexOfCountContent);
        _result.setCountContent(_tmpCountContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
