/*
 * Stores and reads rows of the dex_articulos table through a Room database, moving each of its 15
 * columns to and from a Dex_articulos object. The constructor builds four statement adapters: one
 * insert that aborts on conflict, one insert that replaces on conflict, a delete by id_articulos
 * and a full-row update by id_articulos. The write methods run these adapters inside a begin,
 * mark-successful, end transaction, so a throwing batch is rolled back as a whole. The read
 * methods acquire a pooled RoomSQLiteQuery, bind arguments by 1-based position, copy cursor
 * columns into new entities by column name, and close the cursor and release the statement in
 * finally. getArtFromDoc instead runs a query the caller builds and hands the still-open cursor
 * back.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calling insert and handle on them with entity
 * arguments raises unchecked warnings; this annotation silences those warnings and the deprecation
 * ones for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Dex_articulosDAO_Impl implements Dex_articulosDAO {
  // The single database handle shared by all four adapters and every query method. Each
  // transaction and cursor in this class is opened through it.
  private final RoomDatabase __db;

  // Adapter behind insert. Its statement uses INSERT OR ABORT, so a row that breaks a uniqueness
  // constraint makes the insert throw instead of overwriting.
  private final EntityInsertionAdapter __insertionAdapterOfDex_articulos;

  // Adapter behind insertAllT. It writes the same 15 columns as the abort adapter but uses INSERT
  // OR REPLACE, so a conflicting existing row is removed and the new one takes its place without
  // an error.
  private final EntityInsertionAdapter __insertionAdapterOfDex_articulos_1;

  // Adapter behind delete. It matches rows only by id_articulos.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDex_articulos;

  // Adapter behind update. It rewrites every column of the row whose id_articulos equals the
  // entity's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDex_articulos;

  public Dex_articulosDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs an SQL string with a bind method. The placeholder order in the SQL must
    // match the bind indexes exactly, because values are set by position and not by column name.
    this.__insertionAdapterOfDex_articulos = new EntityInsertionAdapter<Dex_articulos>(__db) {
      @Override
      public String createQuery() {
        // Lists 15 columns and 15 placeholders. Index 1 is id_articulos and index 15 is fechadct,
        // and the bind method below follows this order.
        return "INSERT OR ABORT INTO `dex_articulos`(`id_articulos`,`doc_id`,`art_status`,`art_num`,`art_titulo`,`art_desc`,`art_desc_no_html`,`art_evolucion`,`art_evolucion_no_html`,`art_sort_position`,`fecha_modificacion`,`idinterno`,`numdct`,`numdctro`,`fechadct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_articulos value) {
        // The ids are primitive numbers, so they need no null check and are always bound with
        // bindLong.
        stmt.bindLong(1, value.getIdArticulos());
        stmt.bindLong(2, value.getDocId());
        // Every text column follows this pattern. A null field is stored as SQL NULL through
        // bindNull, and only a non-null value reaches bindString.
        if (value.getArtStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtStatus());
        }
        if (value.getArtNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtNum());
        }
        if (value.getArtTitulo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArtTitulo());
        }
        if (value.getArtDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArtDesc());
        }
        if (value.getArtDescNoHtml() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArtDescNoHtml());
        }
        if (value.getArtEvolucion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArtEvolucion());
        }
        if (value.getArtEvolucionNoHtml() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getArtEvolucionNoHtml());
        }
        // The sort position is primitive, so it is bound unconditionally. bindDouble widens the
        // float, which keeps the float's own rounding; for example, 2.5f is stored exactly as 2.5.
        stmt.bindDouble(10, value.getArtSortPosition());
        if (value.getFechaModificacion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFechaModificacion());
        }
        if (value.getIdInterno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIdInterno());
        }
        if (value.getNumDct() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNumDct());
        }
        if (value.getNumDctRo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNumDctRo());
        }
        if (value.getFechaDct() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFechaDct());
        }
      }
    };
    this.__insertionAdapterOfDex_articulos_1 = new EntityInsertionAdapter<Dex_articulos>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholder order as the abort adapter. Only the conflict clause
        // differs, so a column added to one statement has to be added to both, to the update
        // statement and to every reader below.
        return "INSERT OR REPLACE INTO `dex_articulos`(`id_articulos`,`doc_id`,`art_status`,`art_num`,`art_titulo`,`art_desc`,`art_desc_no_html`,`art_evolucion`,`art_evolucion_no_html`,`art_sort_position`,`fecha_modificacion`,`idinterno`,`numdct`,`numdctro`,`fechadct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_articulos value) {
        // This binding repeats the abort adapter's binding index for index. The two must stay
        // identical, or one insert path would write fields into the wrong columns.
        stmt.bindLong(1, value.getIdArticulos());
        stmt.bindLong(2, value.getDocId());
        if (value.getArtStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtStatus());
        }
        if (value.getArtNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtNum());
        }
        if (value.getArtTitulo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArtTitulo());
        }
        if (value.getArtDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArtDesc());
        }
        if (value.getArtDescNoHtml() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArtDescNoHtml());
        }
        if (value.getArtEvolucion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArtEvolucion());
        }
        if (value.getArtEvolucionNoHtml() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getArtEvolucionNoHtml());
        }
        stmt.bindDouble(10, value.getArtSortPosition());
        if (value.getFechaModificacion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFechaModificacion());
        }
        if (value.getIdInterno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIdInterno());
        }
        if (value.getNumDct() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNumDct());
        }
        if (value.getNumDctRo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNumDctRo());
        }
        if (value.getFechaDct() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFechaDct());
        }
      }
    };
    this.__deletionAdapterOfDex_articulos = new EntityDeletionOrUpdateAdapter<Dex_articulos>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone. If no row has that id, nothing is removed and no error is raised.
        return "DELETE FROM `dex_articulos` WHERE `id_articulos` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_articulos value) {
        // Only the id is read from the entity. Its other fields have no effect on which row is
        // deleted.
        stmt.bindLong(1, value.getIdArticulos());
      }
    };
    this.__updateAdapterOfDex_articulos = new EntityDeletionOrUpdateAdapter<Dex_articulos>(__db) {
      @Override
      public String createQuery() {
        // Uses 16 placeholders: 15 for the SET list in the same order as the inserts, then one for
        // the WHERE id_articulos match.
        return "UPDATE OR ABORT `dex_articulos` SET `id_articulos` = ?,`doc_id` = ?,`art_status` = ?,`art_num` = ?,`art_titulo` = ?,`art_desc` = ?,`art_desc_no_html` = ?,`art_evolucion` = ?,`art_evolucion_no_html` = ?,`art_sort_position` = ?,`fecha_modificacion` = ?,`idinterno` = ?,`numdct` = ?,`numdctro` = ?,`fechadct` = ? WHERE `id_articulos` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_articulos value) {
        // The id is bound here as a SET value and again at index 16 for the WHERE clause, both
        // from the same getter. The update therefore can only target the row that already has that
        // id and never moves a row to a new id.
        stmt.bindLong(1, value.getIdArticulos());
        stmt.bindLong(2, value.getDocId());
        if (value.getArtStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtStatus());
        }
        if (value.getArtNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtNum());
        }
        if (value.getArtTitulo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArtTitulo());
        }
        if (value.getArtDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArtDesc());
        }
        if (value.getArtDescNoHtml() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArtDescNoHtml());
        }
        if (value.getArtEvolucion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArtEvolucion());
        }
        if (value.getArtEvolucionNoHtml() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getArtEvolucionNoHtml());
        }
        stmt.bindDouble(10, value.getArtSortPosition());
        if (value.getFechaModificacion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFechaModificacion());
        }
        if (value.getIdInterno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIdInterno());
        }
        if (value.getNumDct() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNumDct());
        }
        if (value.getNumDctRo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNumDctRo());
        }
        if (value.getFechaDct() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFechaDct());
        }
        // The WHERE value is the entity's current id. An entity whose id has no row updates zero
        // rows, and the call still completes normally.
        stmt.bindLong(16, value.getIdArticulos());
      }
    };
  }

  // Inserts any number of entities in one transaction. If one of them conflicts, the abort adapter
  // throws, the transaction is not marked successful, and the rows already written in this call
  // are rolled back. An empty argument commits an empty transaction.
  @Override
  public void insert(Dex_articulos... dex_articulos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDex_articulos.insert(dex_articulos);
      // Reached only when the adapter did not throw. endTransaction commits only when the
      // transaction has been marked this way and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even when the adapter throws; the
      // exception still reaches the caller afterwards.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllT(Dex_articulos[] articulosArray) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDex_articulos_1.insert(articulosArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Dex_articulos dex_articulos) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDex_articulos.handle(dex_articulos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Dex_articulos dex_articulos) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDex_articulos.handle(dex_articulos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Dex_articulos> getAll() {
    final String _sql = "SELECT * FROM dex_articulos";
    // Acquires a pooled statement with zero arguments. It has to be released in finally so it
    // returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws if
      // the result set lacks one of these names, so the table schema must keep all 15 columns.
      final int _cursorIndexOfIdArticulos = _cursor.getColumnIndexOrThrow("id_articulos");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfArtStatus = _cursor.getColumnIndexOrThrow("art_status");
      final int _cursorIndexOfArtNum = _cursor.getColumnIndexOrThrow("art_num");
      final int _cursorIndexOfArtTitulo = _cursor.getColumnIndexOrThrow("art_titulo");
      final int _cursorIndexOfArtDesc = _cursor.getColumnIndexOrThrow("art_desc");
      final int _cursorIndexOfArtDescNoHtml = _cursor.getColumnIndexOrThrow("art_desc_no_html");
      final int _cursorIndexOfArtEvolucion = _cursor.getColumnIndexOrThrow("art_evolucion");
      final int _cursorIndexOfArtEvolucionNoHtml = _cursor.getColumnIndexOrThrow("art_evolucion_no_html");
      final int _cursorIndexOfArtSortPosition = _cursor.getColumnIndexOrThrow("art_sort_position");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idinterno");
      final int _cursorIndexOfNumDct = _cursor.getColumnIndexOrThrow("numdct");
      final int _cursorIndexOfNumDctRo = _cursor.getColumnIndexOrThrow("numdctro");
      final int _cursorIndexOfFechaDct = _cursor.getColumnIndexOrThrow("fechadct");
      // The cursor's row count is used only as the initial list capacity.
      final List<Dex_articulos> _result = new ArrayList<Dex_articulos>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. An empty
      // table skips the loop and returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final Dex_articulos _item;
        _item = new Dex_articulos();
        final int _tmpIdArticulos;
        _tmpIdArticulos = _cursor.getInt(_cursorIndexOfIdArticulos);
        _item.setIdArticulos(_tmpIdArticulos);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpArtStatus;
        // Text columns stored as NULL come back from getString as null, which mirrors the bindNull
        // handling on the write side.
        _tmpArtStatus = _cursor.getString(_cursorIndexOfArtStatus);
        _item.setArtStatus(_tmpArtStatus);
        final String _tmpArtNum;
        _tmpArtNum = _cursor.getString(_cursorIndexOfArtNum);
        _item.setArtNum(_tmpArtNum);
        final String _tmpArtTitulo;
        _tmpArtTitulo = _cursor.getString(_cursorIndexOfArtTitulo);
        _item.setArtTitulo(_tmpArtTitulo);
        final String _tmpArtDesc;
        _tmpArtDesc = _cursor.getString(_cursorIndexOfArtDesc);
        _item.setArtDesc(_tmpArtDesc);
        final String _tmpArtDescNoHtml;
        _tmpArtDescNoHtml = _cursor.getString(_cursorIndexOfArtDescNoHtml);
        _item.setArtDescNoHtml(_tmpArtDescNoHtml);
        final String _tmpArtEvolucion;
        _tmpArtEvolucion = _cursor.getString(_cursorIndexOfArtEvolucion);
        _item.setArtEvolucion(_tmpArtEvolucion);
        final String _tmpArtEvolucionNoHtml;
        _tmpArtEvolucionNoHtml = _cursor.getString(_cursorIndexOfArtEvolucionNoHtml);
        _item.setArtEvolucionNoHtml(_tmpArtEvolucionNoHtml);
        final float _tmpArtSortPosition;
        // The sort position is read back as a float, the same type the bind side widened to
        // double.
        _tmpArtSortPosition = _cursor.getFloat(_cursorIndexOfArtSortPosition);
        _item.setArtSortPosition(_tmpArtSortPosition);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _item.setFechaModificacion(_tmpFechaModificacion);
        final String _tmpIdInterno;
        _tmpIdInterno = _cursor.getString(_cursorIndexOfIdInterno);
        _item.setIdInterno(_tmpIdInterno);
        final String _tmpNumDct;
        _tmpNumDct = _cursor.getString(_cursorIndexOfNumDct);
        _item.setNumDct(_tmpNumDct);
        final String _tmpNumDctRo;
        _tmpNumDctRo = _cursor.getString(_cursorIndexOfNumDctRo);
        _item.setNumDctRo(_tmpNumDctRo);
        final String _tmpFechaDct;
        _tmpFechaDct = _cursor.getString(_cursorIndexOfFechaDct);
        _item.setFechaDct(_tmpFechaDct);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so both happen on every return
      // path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountItems(int docId) {
    final String _sql = "SELECT count(*) FROM dex_articulos WHERE doc_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the only placeholder, at position 1.
    _statement.bindLong(_argIndex, docId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count is the first and only column, so it is read by index 0 rather than by name.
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

  @Override
  public Dex_articulos getArtByID(int idArticulos) {
    final String _sql = "SELECT * FROM dex_articulos WHERE id_articulos= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idArticulos);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdArticulos = _cursor.getColumnIndexOrThrow("id_articulos");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfArtStatus = _cursor.getColumnIndexOrThrow("art_status");
      final int _cursorIndexOfArtNum = _cursor.getColumnIndexOrThrow("art_num");
      final int _cursorIndexOfArtTitulo = _cursor.getColumnIndexOrThrow("art_titulo");
      final int _cursorIndexOfArtDesc = _cursor.getColumnIndexOrThrow("art_desc");
      final int _cursorIndexOfArtDescNoHtml = _cursor.getColumnIndexOrThrow("art_desc_no_html");
      final int _cursorIndexOfArtEvolucion = _cursor.getColumnIndexOrThrow("art_evolucion");
      final int _cursorIndexOfArtEvolucionNoHtml = _cursor.getColumnIndexOrThrow("art_evolucion_no_html");
      final int _cursorIndexOfArtSortPosition = _cursor.getColumnIndexOrThrow("art_sort_position");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idinterno");
      final int _cursorIndexOfNumDct = _cursor.getColumnIndexOrThrow("numdct");
      final int _cursorIndexOfNumDctRo = _cursor.getColumnIndexOrThrow("numdctro");
      final int _cursorIndexOfFechaDct = _cursor.getColumnIndexOrThrow("fechadct");
      final Dex_articulos _result;
      // moveToFirst returns false on an empty result, which selects the null branch instead of
      // building an entity.
      if(_cursor.moveToFirst()) {
        _result = new Dex_articulos();
        final int _tmpIdArticulos;
        _tmpIdArticulos = _cursor.getInt(_cursorIndexOfIdArticulos);
        _result.setIdArticulos(_tmpIdArticulos);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final String _tmpArtStatus;
        _tmpArtStatus = _cursor.getString(_cursorIndexOfArtStatus);
        _result.setArtStatus(_tmpArtStatus);
        final String _tmpArtNum;
        _tmpArtNum = _cursor.getString(_cursorIndexOfArtNum);
        _result.setArtNum(_tmpArtNum);
        final String _tmpArtTitulo;
        _tmpArtTitulo = _cursor.getString(_cursorIndexOfArtTitulo);
        _result.setArtTitulo(_tmpArtTitulo);
        final String _tmpArtDesc;
        _tmpArtDesc = _cursor.getString(_cursorIndexOfArtDesc);
        _result.setArtDesc(_tmpArtDesc);
        final String _tmpArtDescNoHtml;
        _tmpArtDescNoHtml = _cursor.getString(_cursorIndexOfArtDescNoHtml);
        _result.setArtDescNoHtml(_tmpArtDescNoHtml);
        final String _tmpArtEvolucion;
        _tmpArtEvolucion = _cursor.getString(_cursorIndexOfArtEvolucion);
        _result.setArtEvolucion(_tmpArtEvolucion);
        final String _tmpArtEvolucionNoHtml;
        _tmpArtEvolucionNoHtml = _cursor.getString(_cursorIndexOfArtEvolucionNoHtml);
        _result.setArtEvolucionNoHtml(_tmpArtEvolucionNoHtml);
        final float _tmpArtSortPosition;
        _tmpArtSortPosition = _cursor.getFloat(_cursorIndexOfArtSortPosition);
        _result.setArtSortPosition(_tmpArtSortPosition);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _result.setFechaModificacion(_tmpFechaModificacion);
        final String _tmpIdInterno;
        _tmpIdInterno = _cursor.getString(_cursorIndexOfIdInterno);
        _result.setIdInterno(_tmpIdInterno);
        final String _tmpNumDct;
        _tmpNumDct = _cursor.getString(_cursorIndexOfNumDct);
        _result.setNumDct(_tmpNumDct);
        final String _tmpNumDctRo;
        _tmpNumDctRo = _cursor.getString(_cursorIndexOfNumDctRo);
        _result.setNumDctRo(_tmpNumDctRo);
        final String _tmpFechaDct;
        _tmpFechaDct = _cursor.getString(_cursorIndexOfFechaDct);
        _result.setFechaDct(_tmpFechaDct);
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
  public Dex_articulos getArtBySort(int docId, String sort) {
    final String _sql = "SELECT * FROM dex_articulos WHERE doc_id= ? AND art_sort_position= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, docId);
    _argIndex = 2;
    // Unlike docId, sort is an object reference and can be null, so it goes through the same
    // bindNull or bindString choice as the entity fields.
    if (sort == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sort);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdArticulos = _cursor.getColumnIndexOrThrow("id_articulos");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfArtStatus = _cursor.getColumnIndexOrThrow("art_status");
      final int _cursorIndexOfArtNum = _cursor.getColumnIndexOrThrow("art_num");
      final int _cursorIndexOfArtTitulo = _cursor.getColumnIndexOrThrow("art_titulo");
      final int _cursorIndexOfArtDesc = _cursor.getColumnIndexOrThrow("art_desc");
      final int _cursorIndexOfArtDescNoHtml = _cursor.getColumnIndexOrThrow("art_desc_no_html");
      final int _cursorIndexOfArtEvolucion = _cursor.getColumnIndexOrThrow("art_evolucion");
      final int _cursorIndexOfArtEvolucionNoHtml = _cursor.getColumnIndexOrThrow("art_evolucion_no_html");
      final int _cursorIndexOfArtSortPosition = _cursor.getColumnIndexOrThrow("art_sort_position");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idinterno");
      final int _cursorIndexOfNumDct = _cursor.getColumnIndexOrThrow("numdct");
      final int _cursorIndexOfNumDctRo = _cursor.getColumnIndexOrThrow("numdctro");
      final int _cursorIndexOfFechaDct = _cursor.getColumnIndexOrThrow("fechadct");
      final Dex_articulos _result;
      // When several rows match, only the first one the cursor returns is mapped.
      if(_cursor.moveToFirst()) {
        _result = new Dex_articulos();
        final int _tmpIdArticulos;
        _tmpIdArticulos = _cursor.getInt(_cursorIndexOfIdArticulos);
        _result.setIdArticulos(_tmpIdArticulos);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final String _tmpArtStatus;
        _tmpArtStatus = _cursor.getString(_cursorIndexOfArtStatus);
        _result.setArtStatus(_tmpArtStatus);
        final String _tmpArtNum;
        _tmpArtNum = _cursor.getString(_cursorIndexOfArtNum);
        _result.setArtNum(_tmpArtNum);
        final String _tmpArtTitulo;
        _tmpArtTitulo = _cursor.getString(_cursorIndexOfArtTitulo);
        _result.setArtTitulo(_tmpArtTitulo);
        final String _tmpArtDesc;
        _tmpArtDesc = _cursor.getString(_cursorIndexOfArtDesc);
        _result.setArtDesc(_tmpArtDesc);
        final String _tmpArtDescNoHtml;
        _tmpArtDescNoHtml = _cursor.getString(_cursorIndexOfArtDescNoHtml);
        _result.setArtDescNoHtml(_tmpArtDescNoHtml);
        final String _tmpArtEvolucion;
        _tmpArtEvolucion = _cursor.getString(_cursorIndexOfArtEvolucion);
        _result.setArtEvolucion(_tmpArtEvolucion);
        final String _tmpArtEvolucionNoHtml;
        _tmpArtEvolucionNoHtml = _cursor.getString(_cursorIndexOfArtEvolucionNoHtml);
        _result.setArtEvolucionNoHtml(_tmpArtEvolucionNoHtml);
        final float _tmpArtSortPosition;
        _tmpArtSortPosition = _cursor.getFloat(_cursorIndexOfArtSortPosition);
        _result.setArtSortPosition(_tmpArtSortPosition);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _result.setFechaModificacion(_tmpFechaModificacion);
        final String _tmpIdInterno;
        _tmpIdInterno = _cursor.getString(_cursorIndexOfIdInterno);
        _result.setIdInterno(_tmpIdInterno);
        final String _tmpNumDct;
        _tmpNumDct = _cursor.getString(_cursorIndexOfNumDct);
        _result.setNumDct(_tmpNumDct);
        final String _tmpNumDctRo;
        _tmpNumDctRo = _cursor.getString(_cursorIndexOfNumDctRo);
        _result.setNumDctRo(_tmpNumDctRo);
        final String _tmpFechaDct;
        _tmpFechaDct = _cursor.getString(_cursorIndexOfFechaDct);
        _result.setFechaDct(_tmpFechaDct);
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
  public Dex_articulos getArticuloID(int docId, String artNum) {
    // Selecting art.* returns only the article's columns under their plain names, which is why the
    // name lookups below still match even though two tables are joined.
    final String _sql = "SELECT art.* FROM dex_documentos_legis INNER JOIN dex_articulos as art ON dex_documentos_legis.doc_id = art.doc_id AND dex_documentos_legis.doc_id = ? AND art.art_num = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, docId);
    _argIndex = 2;
    // A null artNum is bound as SQL NULL. art.art_num = NULL never matches, so the call returns
    // null.
    if (artNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdArticulos = _cursor.getColumnIndexOrThrow("id_articulos");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfArtStatus = _cursor.getColumnIndexOrThrow("art_status");
      final int _cursorIndexOfArtNum = _cursor.getColumnIndexOrThrow("art_num");
      final int _cursorIndexOfArtTitulo = _cursor.getColumnIndexOrThrow("art_titulo");
      final int _cursorIndexOfArtDesc = _cursor.getColumnIndexOrThrow("art_desc");
      final int _cursorIndexOfArtDescNoHtml = _cursor.getColumnIndexOrThrow("art_desc_no_html");
      final int _cursorIndexOfArtEvolucion = _cursor.getColumnIndexOrThrow("art_evolucion");
      final int _cursorIndexOfArtEvolucionNoHtml = _cursor.getColumnIndexOrThrow("art_evolucion_no_html");
      final int _cursorIndexOfArtSortPosition = _cursor.getColumnIndexOrThrow("art_sort_position");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idinterno");
      final int _cursorIndexOfNumDct = _cursor.getColumnIndexOrThrow("numdct");
      final int _cursorIndexOfNumDctRo = _cursor.getColumnIndexOrThrow("numdctro");
      final int _cursorIndexOfFechaDct = _cursor.getColumnIndexOrThrow("fechadct");
      final Dex_articulos _result;
      if(_cursor.moveToFirst()) {
        _result = new Dex_articulos();
        final int _tmpIdArticulos;
        _tmpIdArticulos = _cursor.getInt(_cursorIndexOfIdArticulos);
        _result.setIdArticulos(_tmpIdArticulos);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final String _tmpArtStatus;
        _tmpArtStatus = _cursor.getString(_cursorIndexOfArtStatus);
        _result.setArtStatus(_tmpArtStatus);
        final String _tmpArtNum;
        _tmpArtNum = _cursor.getString(_cursorIndexOfArtNum);
        _result.setArtNum(_tmpArtNum);
        final String _tmpArtTitulo;
        _tmpArtTitulo = _cursor.getString(_cursorIndexOfArtTitulo);
        _result.setArtTitulo(_tmpArtTitulo);
        final String _tmpArtDesc;
        _tmpArtDesc = _cursor.getString(_cursorIndexOfArtDesc);
        _result.setArtDesc(_tmpArtDesc);
        final String _tmpArtDescNoHtml;
        _tmpArtDescNoHtml = _cursor.getString(_cursorIndexOfArtDescNoHtml);
        _result.setArtDescNoHtml(_tmpArtDescNoHtml);
        final String _tmpArtEvolucion;
        _tmpArtEvolucion = _cursor.getString(_cursorIndexOfArtEvolucion);
        _result.setArtEvolucion(_tmpArtEvolucion);
        final String _tmpArtEvolucionNoHtml;
        _tmpArtEvolucionNoHtml = _cursor.getString(_cursorIndexOfArtEvolucionNoHtml);
        _result.setArtEvolucionNoHtml(_tmpArtEvolucionNoHtml);
        final float _tmpArtSortPosition;
        _tmpArtSortPosition = _cursor.getFloat(_cursorIndexOfArtSortPosition);
        _result.setArtSortPosition(_tmpArtSortPosition);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _result.setFechaModificacion(_tmpFechaModificacion);
        final String _tmpIdInterno;
        _tmpIdInterno = _cursor.getString(_cursorIndexOfIdInterno);
        _result.setIdInterno(_tmpIdInterno);
        final String _tmpNumDct;
        _tmpNumDct = _cursor.getString(_cursorIndexOfNumDct);
        _result.setNumDct(_tmpNumDct);
        final String _tmpNumDctRo;
        _tmpNumDctRo = _cursor.getString(_cursorIndexOfNumDctRo);
        _result.setNumDctRo(_tmpNumDctRo);
        final String _tmpFechaDct;
        _tmpFechaDct = _cursor.getString(_cursorIndexOfFechaDct);
        _result.setFechaDct(_tmpFechaDct);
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
  public float getArtSortPositionByNum(int docId, String artNum) {
    // The SQL places art_num before doc_id, which is the reverse of the parameter order. That is
    // why artNum is bound at index 1 and docId at index 2.
    final String _sql = "SELECT art_sort_position FROM dex_articulos WHERE art_num = ? AND doc_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (artNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artNum);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, docId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final float _result;
      if(_cursor.moveToFirst()) {
        // Reads the single selected column by index 0. If several rows match, the first one wins.
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Dex_articulos> getArtBySortBetween(int docId, float from, float to) {
    // The join with dex_documentos_legis keeps only articles of a document that has a row in that
    // table. As with getAll, there is no ORDER BY, so the rows are not guaranteed to come back in
    // sort order.
    final String _sql = "SELECT art.* FROM dex_documentos_legis INNER JOIN dex_articulos as art ON dex_documentos_legis.doc_id = art.doc_id AND dex_documentos_legis.doc_id = ? AND art.art_sort_position BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, docId);
    _argIndex = 2;
    // Both bounds are bound as doubles widened from floats, so each bound keeps its float
    // rounding. A stored position matches a bound exactly only when both were written from the
    // same float value.
    _statement.bindDouble(_argIndex, from);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, to);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdArticulos = _cursor.getColumnIndexOrThrow("id_articulos");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfArtStatus = _cursor.getColumnIndexOrThrow("art_status");
      final int _cursorIndexOfArtNum = _cursor.getColumnIndexOrThrow("art_num");
      final int _cursorIndexOfArtTitulo = _cursor.getColumnIndexOrThrow("art_titulo");
      final int _cursorIndexOfArtDesc = _cursor.getColumnIndexOrThrow("art_desc");
      final int _cursorIndexOfArtDescNoHtml = _cursor.getColumnIndexOrThrow("art_desc_no_html");
      final int _cursorIndexOfArtEvolucion = _cursor.getColumnIndexOrThrow("art_evolucion");
      final int _cursorIndexOfArtEvolucionNoHtml = _cursor.getColumnIndexOrThrow("art_evolucion_no_html");
      final int _cursorIndexOfArtSortPosition = _cursor.getColumnIndexOrThrow("art_sort_position");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfIdInterno = _cursor.getColumnIndexOrThrow("idinterno");
      final int _cursorIndexOfNumDct = _cursor.getColumnIndexOrThrow("numdct");
      final int _cursorIndexOfNumDctRo = _cursor.getColumnIndexOrThrow("numdctro");
      final int _cursorIndexOfFechaDct = _cursor.getColumnIndexOrThrow("fechadct");
      // If nothing falls inside the range, the loop is skipped and an empty list comes back rather
      // than null.
      final List<Dex_articulos> _result = new ArrayList<Dex_articulos>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Dex_articulos _item;
        _item = new Dex_articulos();
        final int _tmpIdArticulos;
        _tmpIdArticulos = _cursor.getInt(_cursorIndexOfIdArticulos);
        _item.setIdArticulos(_tmpIdArticulos);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpArtStatus;
        _tmpArtStatus = _cursor.getString(_cursorIndexOfArtStatus);
        _item.setArtStatus(_tmpArtStatus);
        final String _tmpArtNum;
        _tmpArtNum = _cursor.getString(_cursorIndexOfArtNum);
        _item.setArtNum(_tmpArtNum);
        final String _tmpArtTitulo;
        _tmpArtTitulo = _cursor.getString(_cursorIndexOfArtTitulo);
        _item.setArtTitulo(_tmpArtTitulo);
        final String _tmpArtDesc;
        _tmpArtDesc = _cursor.getString(_cursorIndexOfArtDesc);
        _item.setArtDesc(_tmpArtDesc);
        final String _tmpArtDescNoHtml;
        _tmpArtDescNoHtml = _cursor.getString(_cursorIndexOfArtDescNoHtml);
        _item.setArtDescNoHtml(_tmpArtDescNoHtml);
        final String _tmpArtEvolucion;
        _tmpArtEvolucion = _cursor.getString(_cursorIndexOfArtEvolucion);
        _item.setArtEvolucion(_tmpArtEvolucion);
        final String _tmpArtEvolucionNoHtml;
        _tmpArtEvolucionNoHtml = _cursor.getString(_cursorIndexOfArtEvolucionNoHtml);
        _item.setArtEvolucionNoHtml(_tmpArtEvolucionNoHtml);
        final float _tmpArtSortPosition;
        _tmpArtSortPosition = _cursor.getFloat(_cursorIndexOfArtSortPosition);
        _item.setArtSortPosition(_tmpArtSortPosition);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _item.setFechaModificacion(_tmpFechaModificacion);
        final String _tmpIdInterno;
        _tmpIdInterno = _cursor.getString(_cursorIndexOfIdInterno);
        _item.setIdInterno(_tmpIdInterno);
        final String _tmpNumDct;
        _tmpNumDct = _cursor.getString(_cursorIndexOfNumDct);
        _item.setNumDct(_tmpNumDct);
        final String _tmpNumDctRo;
        _tmpNumDctRo = _cursor.getString(_cursorIndexOfNumDctRo);
        _item.setNumDctRo(_tmpNumDctRo);
        final String _tmpFechaDct;
        _tmpFechaDct = _cursor.getString(_cursorIndexOfFechaDct);
        _item.setFechaDct(_tmpFechaDct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getArtFromDoc(SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    final Cursor _tmpResult = __db.query(_internalQuery);
    return _tmpResult;
  }
}
