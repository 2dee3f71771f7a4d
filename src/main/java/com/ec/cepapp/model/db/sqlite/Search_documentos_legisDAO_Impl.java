/*
 * Carries out the Search_documentos_legisDAO operations on the search_documentos_legis table, all
 * through one RoomDatabase. The constructor prepares entity adapters for insert, delete and update
 * by id_search_document, plus two shared statements that update or delete by doc_id. Every write
 * method wraps its work in a begin, mark-successful, end sequence, so a throw rolls the change
 * back. getAllT and getBy fill new entities from the five columns of a pooled query and release
 * the cursor and query in finally. getFromCursor runs a query the caller builds and hands back the
 * open cursor.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Search_documentos_legisDAO_Impl implements Search_documentos_legisDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSearch_documentos_legis;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearch_documentos_legis;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSearch_documentos_legis;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public Search_documentos_legisDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id_search_document.
    // Example: an object with id 0 and doc_id 7 gets the next free id; if doc_id 7 already has a
    // row, OR REPLACE first deletes that row through the unique doc_id index, and the new row then
    // takes the new id.
    this.__insertionAdapterOfSearch_documentos_legis = new EntityInsertionAdapter<Search_documentos_legis>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_documentos_legis`(`id_search_document`,`doc_id`,`doc_titulo`,`coincidencias_titulo`,`coincidencias_desc`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_documentos_legis value) {
        stmt.bindLong(1, value.getIdSearchDocument());
        stmt.bindLong(2, value.getDocId());
        // A null title is bound explicitly as SQL NULL because bindString needs a non-null value.
        if (value.getDocTitulo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocTitulo());
        }
        stmt.bindLong(4, value.getCoincidenciasTitulo());
        stmt.bindLong(5, value.getCoincidenciasDesc());
      }
    };
    // Matches only on id_search_document, so the object must carry the id that was read from the
    // table; doc_id and the counts are not checked.
    this.__deletionAdapterOfSearch_documentos_legis = new EntityDeletionOrUpdateAdapter<Search_documentos_legis>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_documentos_legis` WHERE `id_search_document` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_documentos_legis value) {
        stmt.bindLong(1, value.getIdSearchDocument());
      }
    };
    // Position 6 repeats id_search_document for the WHERE clause. OR ABORT makes a clash on the
    // unique doc_id index throw. So changing doc_id to one that another row already holds rolls
    // back the whole update.
    this.__updateAdapterOfSearch_documentos_legis = new EntityDeletionOrUpdateAdapter<Search_documentos_legis>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `search_documentos_legis` SET `id_search_document` = ?,`doc_id` = ?,`doc_titulo` = ?,`coincidencias_titulo` = ?,`coincidencias_desc` = ? WHERE `id_search_document` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search_documentos_legis value) {
        stmt.bindLong(1, value.getIdSearchDocument());
        stmt.bindLong(2, value.getDocId());
        if (value.getDocTitulo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocTitulo());
        }
        stmt.bindLong(4, value.getCoincidenciasTitulo());
        stmt.bindLong(5, value.getCoincidenciasDesc());
        stmt.bindLong(6, value.getIdSearchDocument());
      }
    };
    // The placeholders run title, description count, title count, then doc_id; update(int, String,
    // int, int) binds in this order even though it takes the two counts the other way round.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE search_documentos_legis SET doc_titulo= ?, coincidencias_desc = ?, coincidencias_titulo = ? WHERE doc_id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM search_documentos_legis WHERE doc_id= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Search_documentos_legis... search_documentos_legis) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearch_documentos_legis.insert(search_documentos_legis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Search_documentos_legis search_documentos_legis) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearch_documentos_legis.handle(search_documentos_legis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Search_documentos_legis search_documentos_legis) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSearch_documentos_legis.handle(search_documentos_legis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the changed-row count from executeUpdateDelete; the unique doc_id index keeps it at 0
  // or 1, and a count of 0 means nothing was written.
  @Override
  public int update(int doc_id, String doc_titulo, int n_coincidencias_titulo,
      int n_coincidencias_desc) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (doc_titulo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, doc_titulo);
      }
      // Example: update(7, "t", 3, 5) binds "t", then 5 for coincidencias_desc, then 3 for
      // coincidencias_titulo, then 7 for doc_id.
      _argIndex = 2;
      _stmt.bindLong(_argIndex, n_coincidencias_desc);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, n_coincidencias_titulo);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, doc_id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is handed back to the shared slot, on both
      // return and throw.
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public int delete(int doc_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, doc_id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Search_documentos_legis> getAllT() {
    final String _sql = "SELECT * FROM search_documentos_legis";
    // The argument count is 0 because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdSearchDocument = _cursor.getColumnIndexOrThrow("id_search_document");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final int _cursorIndexOfCoincidenciasTitulo = _cursor.getColumnIndexOrThrow("coincidencias_titulo");
      final int _cursorIndexOfCoincidenciasDesc = _cursor.getColumnIndexOrThrow("coincidencias_desc");
      final List<Search_documentos_legis> _result = new ArrayList<Search_documentos_legis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Search_documentos_legis _item;
        _item = new Search_documentos_legis();
        final int _tmpIdSearchDocument;
        _tmpIdSearchDocument = _cursor.getInt(_cursorIndexOfIdSearchDocument);
        _item.setIdSearchDocument(_tmpIdSearchDocument);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _item.setDocTitulo(_tmpDocTitulo);
        final int _tmpCoincidenciasTitulo;
        _tmpCoincidenciasTitulo = _cursor.getInt(_cursorIndexOfCoincidenciasTitulo);
        _item.setCoincidenciasTitulo(_tmpCoincidenciasTitulo);
        final int _tmpCoincidenciasDesc;
        _tmpCoincidenciasDesc = _cursor.getInt(_cursorIndexOfCoincidenciasDesc);
        _item.setCoincidenciasDesc(_tmpCoincidenciasDesc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Search_documentos_legis getBy(int doc_id) {
    final String _sql = "SELECT * FROM search_documentos_legis WHERE doc_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, doc_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdSearchDocument = _cursor.getColumnIndexOrThrow("id_search_document");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final int _cursorIndexOfCoincidenciasTitulo = _cursor.getColumnIndexOrThrow("coincidencias_titulo");
      final int _cursorIndexOfCoincidenciasDesc = _cursor.getColumnIndexOrThrow("coincidencias_desc");
      final Search_documentos_legis _result;
      if(_cursor.moveToFirst()) {
        _result = new Search_documentos_legis();
        final int _tmpIdSearchDocument;
        _tmpIdSearchDocument = _cursor.getInt(_cursorIndexOfIdSearchDocument);
        _result.setIdSearchDocument(_tmpIdSearchDocument);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _result.setDocTitulo(_tmpDocTitulo);
        final int _tmpCoincidenciasTitulo;
        _tmpCoincidenciasTitulo = _cursor.getInt(_cursorIndexOfCoincidenciasTitulo);
        _result.setCoincidenciasTitulo(_tmpCoincidenciasTitulo);
        final int _tmpCoincidenciasDesc;
        _tmpCoincidenciasDesc = _cursor.getInt(_cursorIndexOfCoincidenciasDesc);
        _result.setCoincidenciasDesc(_tmpCoincidenciasDesc);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getFromCursor(SupportSQLiteQuery query) {
    final Cursor _tmpResult = __db.query(query);
    return _tmpResult;
  }
}
