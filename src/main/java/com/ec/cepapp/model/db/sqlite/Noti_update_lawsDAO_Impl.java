/*
 * Maps Noti_update_laws objects to and from rows of the noti_update_laws table, and also deletes
 * rows of noti_seminary by id_taller_sem. The constructor compiles each write statement once, and
 * each write method runs its statement inside a database transaction. The readers build a pooled
 * query, walk a cursor, and copy every column into new Noti_update_laws objects. Booleans are
 * stored as 1 or 0 and read back as true for any non-zero value. Null strings are written as SQL
 * NULL.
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
public final class Noti_update_lawsDAO_Impl implements Noti_update_lawsDAO {
  // Database that every adapter, statement and query below runs against; it also supplies the
  // transactions.
  private final RoomDatabase __db;

  // Writes whole Noti_update_laws objects; because of INSERT OR REPLACE, a row that clashes on a
  // unique key is replaced instead of making the insert fail.
  private final EntityInsertionAdapter __insertionAdapterOfNotiUpdateLaws;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotiUpdateLaws;

  // Works on a different table from the rest of this class: it deletes noti_seminary rows matched
  // by each object's id_taller_sem.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotiSeminary;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotiUpdateLaws;

  // Reusable compiled statements: acquire() hands one out and release() must follow, which is why
  // both methods that use them release in finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificar;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public Noti_update_lawsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotiUpdateLaws = new EntityInsertionAdapter<Noti_update_laws>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `noti_update_laws`(`doc_id`,`doc_titulo`,`doc_descripcion`,`fecha_modificacion`,`mostrar_list`,`notificar`,`doc_reformado_por`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_update_laws value) {
        // Bind positions follow the column order in the INSERT text; reordering either one without
        // the other writes values into the wrong columns.
        stmt.bindLong(1, value.getDocId());
        if (value.getDocTitulo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocTitulo());
        }
        if (value.getDocDescripcion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocDescripcion());
        }
        if (value.getFechaModificacion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFechaModificacion());
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1, false becomes 0.
        _tmp = value.isMostrarList() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNotificar() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getDocReformadoPor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDocReformadoPor());
        }
      }
    };
    this.__deletionAdapterOfNotiUpdateLaws = new EntityDeletionOrUpdateAdapter<Noti_update_laws>(__db) {
      @Override
      public String createQuery() {
        // Only doc_id is bound, so any other field values on the passed object play no part in
        // which row is deleted.
        return "DELETE FROM `noti_update_laws` WHERE `doc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_update_laws value) {
        stmt.bindLong(1, value.getDocId());
      }
    };
    this.__deletionAdapterOfNotiSeminary = new EntityDeletionOrUpdateAdapter<Noti_seminary>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `noti_seminary` WHERE `id_taller_sem` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_seminary value) {
        stmt.bindLong(1, value.getIdTallerSem());
      }
    };
    // Rewrites all seven columns of the row whose doc_id matches; OR ABORT stops the statement if
    // a constraint is broken.
    this.__updateAdapterOfNotiUpdateLaws = new EntityDeletionOrUpdateAdapter<Noti_update_laws>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `noti_update_laws` SET `doc_id` = ?,`doc_titulo` = ?,`doc_descripcion` = ?,`fecha_modificacion` = ?,`mostrar_list` = ?,`notificar` = ?,`doc_reformado_por` = ? WHERE `doc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_update_laws value) {
        stmt.bindLong(1, value.getDocId());
        if (value.getDocTitulo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocTitulo());
        }
        if (value.getDocDescripcion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocDescripcion());
        }
        if (value.getFechaModificacion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFechaModificacion());
        }
        final int _tmp;
        _tmp = value.isMostrarList() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNotificar() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getDocReformadoPor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDocReformadoPor());
        }
        // doc_id is bound both in SET and in WHERE with the same value, so the key never changes;
        // if no row has that doc_id, nothing is written.
        stmt.bindLong(8, value.getDocId());
      }
    };
    this.__preparedStmtOfUpdateNotificar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE noti_update_laws SET notificar= ? WHERE doc_id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noti_update_laws WHERE doc_id = ?";
        return _query;
      }
    };
  }

  // Each write wraps its work in a transaction: setTransactionSuccessful commits, and if an
  // exception skips that call, endTransaction in finally rolls the work back.
  @Override
  public void insert(Noti_update_laws... noti_update_laws) {
    __db.beginTransaction();
    try {
      // All objects in the varargs array are inserted in the one transaction, so either every row
      // is written or none is.
      __insertionAdapterOfNotiUpdateLaws.insert(noti_update_laws);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Noti_update_laws noti_update_laws) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotiUpdateLaws.handle(noti_update_laws);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Noti_seminary[] noti_seminaries) {
    __db.beginTransaction();
    try {
      // Deletes one noti_seminary row for each array element, all inside one transaction.
      __deletionAdapterOfNotiSeminary.handleMultiple(noti_seminaries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Noti_update_laws noti_update_laws) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNotiUpdateLaws.handle(noti_update_laws);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets only the notificar flag and returns the number of rows changed, for example 1 when doc_id
  // 7 exists and 0 when it does not.
  @Override
  public int updateNotificar(int doc_id, boolean notificar) {
    // The statement is acquired before the transaction begins and released only after the
    // transaction ends, so it is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificar.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = notificar ? 1 : 0;
      // Parameter 1 is the new flag (true binds as 1) and parameter 2 is the doc_id in the WHERE
      // clause, matching the order in the SQL text.
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, doc_id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotificar.release(_stmt);
    }
  }

  // Deletes by doc_id like delete(Noti_update_laws), but needs only the id and ignores how many
  // rows were removed.
  @Override
  public void delete(int doc_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, doc_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns the row for doc_id, or null when there is none; only the first row of the cursor is
  // read.
  @Override
  public Noti_update_laws get(int doc_id) {
    final String _sql = "SELECT * FROM noti_update_laws WHERE doc_id = ?";
    // Takes a pooled query with one bind slot; release() in finally gives it back after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, doc_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // result, so a schema change fails here rather than later reading the wrong column.
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final int _cursorIndexOfDocDescripcion = _cursor.getColumnIndexOrThrow("doc_descripcion");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final int _cursorIndexOfDocReformadoPor = _cursor.getColumnIndexOrThrow("doc_reformado_por");
      final Noti_update_laws _result;
      if (_cursor.moveToFirst()) {
        _result = new Noti_update_laws();
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _result.setDocTitulo(_tmpDocTitulo);
        final String _tmpDocDescripcion;
        _tmpDocDescripcion = _cursor.getString(_cursorIndexOfDocDescripcion);
        _result.setDocDescripcion(_tmpDocDescripcion);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _result.setFechaModificacion(_tmpFechaModificacion);
        final boolean _tmpMostrarList;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMostrarList);
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        _tmpMostrarList = _tmp != 0;
        _result.setMostrarList(_tmpMostrarList);
        final boolean _tmpNotificar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_1 != 0;
        _result.setNotificar(_tmpNotificar);
        final String _tmpDocReformadoPor;
        _tmpDocReformadoPor = _cursor.getString(_cursorIndexOfDocReformadoPor);
        _result.setDocReformadoPor(_tmpDocReformadoPor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on success and on exceptions alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Noti_update_laws> getAll() {
    final String _sql = "SELECT * FROM noti_update_laws";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final int _cursorIndexOfDocDescripcion = _cursor.getColumnIndexOrThrow("doc_descripcion");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final int _cursorIndexOfDocReformadoPor = _cursor.getColumnIndexOrThrow("doc_reformado_por");
      // The list is given the cursor's row count as its starting capacity so it does not have to
      // grow while rows are added.
      final List<Noti_update_laws> _result = new ArrayList<Noti_update_laws>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Noti_update_laws _item;
        _item = new Noti_update_laws();
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _item.setDocTitulo(_tmpDocTitulo);
        final String _tmpDocDescripcion;
        _tmpDocDescripcion = _cursor.getString(_cursorIndexOfDocDescripcion);
        _item.setDocDescripcion(_tmpDocDescripcion);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _item.setFechaModificacion(_tmpFechaModificacion);
        final boolean _tmpMostrarList;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMostrarList);
        _tmpMostrarList = _tmp != 0;
        _item.setMostrarList(_tmpMostrarList);
        final boolean _tmpNotificar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_1 != 0;
        _item.setNotificar(_tmpNotificar);
        final String _tmpDocReformadoPor;
        _tmpDocReformadoPor = _cursor.getString(_cursorIndexOfDocReformadoPor);
        _item.setDocReformadoPor(_tmpDocReformadoPor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Noti_update_laws> getAllT(boolean mostrar_list) {
    final String _sql = "SELECT * FROM noti_update_laws WHERE mostrar_list= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = mostrar_list ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final int _cursorIndexOfDocDescripcion = _cursor.getColumnIndexOrThrow("doc_descripcion");
      final int _cursorIndexOfFechaModificacion = _cursor.getColumnIndexOrThrow("fecha_modificacion");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final int _cursorIndexOfDocReformadoPor = _cursor.getColumnIndexOrThrow("doc_reformado_por");
      final List<Noti_update_laws> _result = new ArrayList<Noti_update_laws>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Noti_update_laws _item;
        _item = new Noti_update_laws();
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _item.setDocTitulo(_tmpDocTitulo);
        final String _tmpDocDescripcion;
        _tmpDocDescripcion = _cursor.getString(_cursorIndexOfDocDescripcion);
        _item.setDocDescripcion(_tmpDocDescripcion);
        final String _tmpFechaModificacion;
        _tmpFechaModificacion = _cursor.getString(_cursorIndexOfFechaModificacion);
        _item.setFechaModificacion(_tmpFechaModificacion);
        final boolean _tmpMostrarList;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMostrarList);
        _tmpMostrarList = _tmp_1 != 0;
        _item.setMostrarList(_tmpMostrarList);
        final boolean _tmpNotificar;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_2 != 0;
        _item.setNotificar(_tmpNotificar);
        final String _tmpDocReformadoPor;
        _tmpDocReformadoPor = _cursor.getString(_cursorIndexOfDocReformadoPor);
        _item.setDocReformadoPor(_tmpDocReformadoPor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNotificationsHeader() {
    final String _sql = "SELECT count(*) FROM noti_update_laws WHERE notificar = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only guards against an empty cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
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
