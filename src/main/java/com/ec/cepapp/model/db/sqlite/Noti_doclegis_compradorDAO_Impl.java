/*
 * Stores and reads purchase-notification records in the Room table noti_doclegis_comprador, one
 * sixteen-column row per Noti_doclegis_comprador object. The constructor builds the insert,
 * delete, update and notificar-flag statements once, and the write methods reuse them. Each write
 * method opens its own transaction and commits only if the statement finished without throwing.
 * The mapped reads acquire a pooled query, map cursor columns to setters by name, and close the
 * cursor and release the query in finally. getDataBuyDocLegis is the exception: it runs a query
 * supplied by the caller and returns the cursor still open.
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

public final class Noti_doclegis_compradorDAO_Impl implements Noti_doclegis_compradorDAO {
  /**
   * Every adapter and statement below is bound to this database, and all transactions begin and
   * end on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every entity passed to insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNoti_doclegis_comprador;

  /**
   * Shared by delete and deleteAll; it binds only the id column, so the other fields of the passed
   * entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoti_doclegis_comprador;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoti_doclegis_comprador;

  /**
   * A single reusable statement for updateNotificar; each acquire must be paired with a release,
   * or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificar;

  public Noti_doclegis_compradorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoti_doclegis_comprador = new EntityInsertionAdapter<Noti_doclegis_comprador>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert whose id clashes with an existing row overwrites that row,
        // and every column takes the new object's values, nulls included.
        return "INSERT OR REPLACE INTO `noti_doclegis_comprador`(`id_dex_usuario_doclegis_comprado`,`id_usuario`,`doc_id`,`direccion_envio`,`nombres_envio`,`apellidos_envio`,`cedula_envio`,`telefono_envio`,`ciudad_envio`,`pais_envio`,`email_envio`,`precio_compra`,`numero_referencia`,`fecha_compra`,`notificar`,`doc_titulo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_doclegis_comprador value) {
        // Placeholders are 1-based and follow the column order in the INSERT list above, so
        // reordering or adding a column means renumbering every bind after it.
        stmt.bindLong(1, value.getIdDexUsuarioDoclegisComprado());
        stmt.bindLong(2, value.getIdUsuario());
        stmt.bindLong(3, value.getDocId());
        // bindString does not accept null, so each String column is checked first and stored as
        // SQL NULL when unset.
        if (value.getDireccionEnvio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDireccionEnvio());
        }
        if (value.getNombresEnvio() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNombresEnvio());
        }
        if (value.getApellidosEnvio() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApellidosEnvio());
        }
        if (value.getCedulaEnvio() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCedulaEnvio());
        }
        if (value.getTelefonoEnvio() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelefonoEnvio());
        }
        if (value.getCiudadEnvio() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCiudadEnvio());
        }
        if (value.getPaisEnvio() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPaisEnvio());
        }
        if (value.getEmailEnvio() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmailEnvio());
        }
        // The price is written as a double but read back with getFloat in the queries below, so
        // the value that comes back is float precision.
        stmt.bindDouble(12, value.getPrecioCompra());
        if (value.getNumeroReferencia() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNumeroReferencia());
        }
        if (value.getFechaCompra() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFechaCompra());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; getNotificationsHeader counts rows where notificar = 1,
        // so true must map to exactly 1.
        _tmp = value.isNotificar() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getDocTitulo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDocTitulo());
        }
      }
    };
    this.__deletionAdapterOfNoti_doclegis_comprador = new EntityDeletionOrUpdateAdapter<Noti_doclegis_comprador>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id_dex_usuario_doclegis_comprado alone; an entity whose id matches
        // no row deletes nothing and raises no error.
        return "DELETE FROM `noti_doclegis_comprador` WHERE `id_dex_usuario_doclegis_comprado` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_doclegis_comprador value) {
        stmt.bindLong(1, value.getIdDexUsuarioDoclegisComprado());
      }
    };
    this.__updateAdapterOfNoti_doclegis_comprador = new EntityDeletionOrUpdateAdapter<Noti_doclegis_comprador>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT cancels the statement on a constraint violation; the 17th placeholder is the
        // WHERE key, and the SET list repeats all 16 columns.
        return "UPDATE OR ABORT `noti_doclegis_comprador` SET `id_dex_usuario_doclegis_comprado` = ?,`id_usuario` = ?,`doc_id` = ?,`direccion_envio` = ?,`nombres_envio` = ?,`apellidos_envio` = ?,`cedula_envio` = ?,`telefono_envio` = ?,`ciudad_envio` = ?,`pais_envio` = ?,`email_envio` = ?,`precio_compra` = ?,`numero_referencia` = ?,`fecha_compra` = ?,`notificar` = ?,`doc_titulo` = ? WHERE `id_dex_usuario_doclegis_comprado` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_doclegis_comprador value) {
        // Same binding order as the insert adapter for placeholders 1 to 16, so both must be
        // changed together.
        stmt.bindLong(1, value.getIdDexUsuarioDoclegisComprado());
        stmt.bindLong(2, value.getIdUsuario());
        stmt.bindLong(3, value.getDocId());
        if (value.getDireccionEnvio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDireccionEnvio());
        }
        if (value.getNombresEnvio() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNombresEnvio());
        }
        if (value.getApellidosEnvio() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApellidosEnvio());
        }
        if (value.getCedulaEnvio() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCedulaEnvio());
        }
        if (value.getTelefonoEnvio() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelefonoEnvio());
        }
        if (value.getCiudadEnvio() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCiudadEnvio());
        }
        if (value.getPaisEnvio() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPaisEnvio());
        }
        if (value.getEmailEnvio() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmailEnvio());
        }
        stmt.bindDouble(12, value.getPrecioCompra());
        if (value.getNumeroReferencia() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNumeroReferencia());
        }
        if (value.getFechaCompra() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFechaCompra());
        }
        final int _tmp;
        _tmp = value.isNotificar() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getDocTitulo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDocTitulo());
        }
        // The WHERE key comes from the same getter as placeholder 1, so the matched row keeps its
        // id and only the other columns change.
        stmt.bindLong(17, value.getIdDexUsuarioDoclegisComprado());
      }
    };
    this.__preparedStmtOfUpdateNotificar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new flag and placeholder 2 is the row id; updateNotificar binds
        // them in that order.
        final String _query = "UPDATE noti_doclegis_comprador SET notificar= ? WHERE id_dex_usuario_doclegis_comprado = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Noti_doclegis_comprador... noti_doclegis_comprador) {
    // All varargs entities are written in one transaction: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls every one of them back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoti_doclegis_comprador.insert(noti_doclegis_comprador);
      // Marks the transaction for commit; endTransaction in finally then commits. If an exception
      // skips this line, the work is rolled back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Noti_doclegis_comprador noti_doclegis_comprador) {
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded, so callers cannot tell whether
      // a row was actually removed.
      __deletionAdapterOfNoti_doclegis_comprador.handle(noti_doclegis_comprador);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Noti_doclegis_comprador[] arr) {
    __db.beginTransaction();
    try {
      // Each array element is deleted by its id within one transaction, so the batch is applied
      // entirely or not at all; elements with no matching row are skipped.
      __deletionAdapterOfNoti_doclegis_comprador.handleMultiple(arr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Noti_doclegis_comprador noti_doclegis_comprador) {
    __db.beginTransaction();
    try {
      // If no row has the entity's id, nothing changes and no error is raised, because the update
      // does not fall back to an insert.
      __updateAdapterOfNoti_doclegis_comprador.handle(noti_doclegis_comprador);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNotificar(final int idDexUsuarioDoclegisComprado, final boolean notify) {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back to the shared slot even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificar.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // Uses the same 1/0 encoding as the insert and update binds, so getNotificationsHeader's
      // notificar = 1 filter sees the change.
      _tmp = notify ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, idDexUsuarioDoclegisComprado);
      // Returns the number of rows changed, which is 0 when no row has the given id; that lets the
      // caller detect a missing record.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotificar.release(_stmt);
    }
  }

  @Override
  public Noti_doclegis_comprador getNotiDocLegisComprador(final int idDexUsuarioDoclegisComprado) {
    final String _sql = "SELECT * FROM noti_doclegis_comprador WHERE id_dex_usuario_doclegis_comprado = ?";
    // Takes a pooled query sized for one argument; the release in finally returns it to the pool
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDexUsuarioDoclegisComprado);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfIdDexUsuarioDoclegisComprado = _cursor.getColumnIndexOrThrow("id_dex_usuario_doclegis_comprado");
      final int _cursorIndexOfIdUsuario = _cursor.getColumnIndexOrThrow("id_usuario");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfDireccionEnvio = _cursor.getColumnIndexOrThrow("direccion_envio");
      final int _cursorIndexOfNombresEnvio = _cursor.getColumnIndexOrThrow("nombres_envio");
      final int _cursorIndexOfApellidosEnvio = _cursor.getColumnIndexOrThrow("apellidos_envio");
      final int _cursorIndexOfCedulaEnvio = _cursor.getColumnIndexOrThrow("cedula_envio");
      final int _cursorIndexOfTelefonoEnvio = _cursor.getColumnIndexOrThrow("telefono_envio");
      final int _cursorIndexOfCiudadEnvio = _cursor.getColumnIndexOrThrow("ciudad_envio");
      final int _cursorIndexOfPaisEnvio = _cursor.getColumnIndexOrThrow("pais_envio");
      final int _cursorIndexOfEmailEnvio = _cursor.getColumnIndexOrThrow("email_envio");
      final int _cursorIndexOfPrecioCompra = _cursor.getColumnIndexOrThrow("precio_compra");
      final int _cursorIndexOfNumeroReferencia = _cursor.getColumnIndexOrThrow("numero_referencia");
      final int _cursorIndexOfFechaCompra = _cursor.getColumnIndexOrThrow("fecha_compra");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      final Noti_doclegis_comprador _result;
      // Only the first row is read; if nothing matches the id, the method returns null rather than
      // an empty object, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final int _tmpIdDexUsuarioDoclegisComprado;
        _tmpIdDexUsuarioDoclegisComprado = _cursor.getInt(_cursorIndexOfIdDexUsuarioDoclegisComprado);
        final int _tmpIdUsuario;
        _tmpIdUsuario = _cursor.getInt(_cursorIndexOfIdUsuario);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        final String _tmpDireccionEnvio;
        _tmpDireccionEnvio = _cursor.getString(_cursorIndexOfDireccionEnvio);
        final String _tmpNombresEnvio;
        _tmpNombresEnvio = _cursor.getString(_cursorIndexOfNombresEnvio);
        final String _tmpApellidosEnvio;
        _tmpApellidosEnvio = _cursor.getString(_cursorIndexOfApellidosEnvio);
        final String _tmpCedulaEnvio;
        _tmpCedulaEnvio = _cursor.getString(_cursorIndexOfCedulaEnvio);
        final String _tmpTelefonoEnvio;
        _tmpTelefonoEnvio = _cursor.getString(_cursorIndexOfTelefonoEnvio);
        final String _tmpCiudadEnvio;
        _tmpCiudadEnvio = _cursor.getString(_cursorIndexOfCiudadEnvio);
        final String _tmpPaisEnvio;
        _tmpPaisEnvio = _cursor.getString(_cursorIndexOfPaisEnvio);
        final String _tmpEmailEnvio;
        _tmpEmailEnvio = _cursor.getString(_cursorIndexOfEmailEnvio);
        final float _tmpPrecioCompra;
        // Read as a float even though the price was bound with bindDouble; for example, 0.1 comes
        // back as the float nearest to 0.1, not the exact double.
        _tmpPrecioCompra = _cursor.getFloat(_cursorIndexOfPrecioCompra);
        final String _tmpNumeroReferencia;
        _tmpNumeroReferencia = _cursor.getString(_cursorIndexOfNumeroReferencia);
        final String _tmpFechaCompra;
        _tmpFechaCompra = _cursor.getString(_cursorIndexOfFechaCompra);
        final boolean _tmpNotificar;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotificar);
        // Any nonzero value counts as true, so a stored 2 reads as true even though
        // getNotificationsHeader, which filters on = 1, would not count it.
        _tmpNotificar = _tmp != 0;
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _result = new Noti_doclegis_comprador();
        _result.setIdDexUsuarioDoclegisComprado(_tmpIdDexUsuarioDoclegisComprado);
        _result.setIdUsuario(_tmpIdUsuario);
        _result.setDocId(_tmpDocId);
        _result.setDireccionEnvio(_tmpDireccionEnvio);
        _result.setNombresEnvio(_tmpNombresEnvio);
        _result.setApellidosEnvio(_tmpApellidosEnvio);
        _result.setCedulaEnvio(_tmpCedulaEnvio);
        _result.setTelefonoEnvio(_tmpTelefonoEnvio);
        _result.setCiudadEnvio(_tmpCiudadEnvio);
        _result.setPaisEnvio(_tmpPaisEnvio);
        _result.setEmailEnvio(_tmpEmailEnvio);
        _result.setPrecioCompra(_tmpPrecioCompra);
        _result.setNumeroReferencia(_tmpNumeroReferencia);
        _result.setFechaCompra(_tmpFechaCompra);
        _result.setNotificar(_tmpNotificar);
        _result.setDocTitulo(_tmpDocTitulo);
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
  public List<Noti_doclegis_comprador> getAll() {
    final String _sql = "SELECT * FROM noti_doclegis_comprador";
    // Zero arguments are bound, but the pooled query still has to be released in finally like the
    // others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdDexUsuarioDoclegisComprado = _cursor.getColumnIndexOrThrow("id_dex_usuario_doclegis_comprado");
      final int _cursorIndexOfIdUsuario = _cursor.getColumnIndexOrThrow("id_usuario");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
      final int _cursorIndexOfDireccionEnvio = _cursor.getColumnIndexOrThrow("direccion_envio");
      final int _cursorIndexOfNombresEnvio = _cursor.getColumnIndexOrThrow("nombres_envio");
      final int _cursorIndexOfApellidosEnvio = _cursor.getColumnIndexOrThrow("apellidos_envio");
      final int _cursorIndexOfCedulaEnvio = _cursor.getColumnIndexOrThrow("cedula_envio");
      final int _cursorIndexOfTelefonoEnvio = _cursor.getColumnIndexOrThrow("telefono_envio");
      final int _cursorIndexOfCiudadEnvio = _cursor.getColumnIndexOrThrow("ciudad_envio");
      final int _cursorIndexOfPaisEnvio = _cursor.getColumnIndexOrThrow("pais_envio");
      final int _cursorIndexOfEmailEnvio = _cursor.getColumnIndexOrThrow("email_envio");
      final int _cursorIndexOfPrecioCompra = _cursor.getColumnIndexOrThrow("precio_compra");
      final int _cursorIndexOfNumeroReferencia = _cursor.getColumnIndexOrThrow("numero_referencia");
      final int _cursorIndexOfFechaCompra = _cursor.getColumnIndexOrThrow("fecha_compra");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final int _cursorIndexOfDocTitulo = _cursor.getColumnIndexOrThrow("doc_titulo");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<Noti_doclegis_comprador> _result = new ArrayList<Noti_doclegis_comprador>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final Noti_doclegis_comprador _item;
        final int _tmpIdDexUsuarioDoclegisComprado;
        _tmpIdDexUsuarioDoclegisComprado = _cursor.getInt(_cursorIndexOfIdDexUsuarioDoclegisComprado);
        final int _tmpIdUsuario;
        _tmpIdUsuario = _cursor.getInt(_cursorIndexOfIdUsuario);
        final int _tmpDocId;
        _tmpDocId = _cursor.getInt(_cursorIndexOfDocId);
        final String _tmpDireccionEnvio;
        _tmpDireccionEnvio = _cursor.getString(_cursorIndexOfDireccionEnvio);
        final String _tmpNombresEnvio;
        _tmpNombresEnvio = _cursor.getString(_cursorIndexOfNombresEnvio);
        final String _tmpApellidosEnvio;
        _tmpApellidosEnvio = _cursor.getString(_cursorIndexOfApellidosEnvio);
        final String _tmpCedulaEnvio;
        _tmpCedulaEnvio = _cursor.getString(_cursorIndexOfCedulaEnvio);
        final String _tmpTelefonoEnvio;
        _tmpTelefonoEnvio = _cursor.getString(_cursorIndexOfTelefonoEnvio);
        final String _tmpCiudadEnvio;
        _tmpCiudadEnvio = _cursor.getString(_cursorIndexOfCiudadEnvio);
        final String _tmpPaisEnvio;
        _tmpPaisEnvio = _cursor.getString(_cursorIndexOfPaisEnvio);
        final String _tmpEmailEnvio;
        _tmpEmailEnvio = _cursor.getString(_cursorIndexOfEmailEnvio);
        final float _tmpPrecioCompra;
        _tmpPrecioCompra = _cursor.getFloat(_cursorIndexOfPrecioCompra);
        final String _tmpNumeroReferencia;
        _tmpNumeroReferencia = _cursor.getString(_cursorIndexOfNumeroReferencia);
        final String _tmpFechaCompra;
        _tmpFechaCompra = _cursor.getString(_cursorIndexOfFechaCompra);
        final boolean _tmpNotificar;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp != 0;
        final String _tmpDocTitulo;
        _tmpDocTitulo = _cursor.getString(_cursorIndexOfDocTitulo);
        _item = new Noti_doclegis_comprador();
        _item.setIdDexUsuarioDoclegisComprado(_tmpIdDexUsuarioDoclegisComprado);
        _item.setIdUsuario(_tmpIdUsuario);
        _item.setDocId(_tmpDocId);
        _item.setDireccionEnvio(_tmpDireccionEnvio);
        _item.setNombresEnvio(_tmpNombresEnvio);
        _item.setApellidosEnvio(_tmpApellidosEnvio);
        _item.setCedulaEnvio(_tmpCedulaEnvio);
        _item.setTelefonoEnvio(_tmpTelefonoEnvio);
        _item.setCiudadEnvio(_tmpCiudadEnvio);
        _item.setPaisEnvio(_tmpPaisEnvio);
        _item.setEmailEnvio(_tmpEmailEnvio);
        _item.setPrecioCompra(_tmpPrecioCompra);
        _item.setNumeroReferencia(_tmpNumeroReferencia);
        _item.setFechaCompra(_tmpFechaCompra);
        _item.setNotificar(_tmpNotificar);
        _item.setDocTitulo(_tmpDocTitulo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNotificationsHeader(final int idUsuario) {
    // Counts the rows with notificar = 1 that belong to the given user, for example 3 unread
    // purchase notifications for user 7.
    final String _sql = "SELECT count(*) FROM noti_doclegis_comprador WHERE noti_doclegis_comprador.notificar = 1 AND id_usuario = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idUsuario);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields a single row even when nothing matches, with value 0; the else branch
      // returns 0 if no row comes back at all.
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

  @Override
  public Cursor getDataBuyDocLegis(SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // The cursor is returned open and unread: the caller must close it. The SQL and its bindings
    // come entirely from the passed query.
    final Cursor _tmpResult = __db.query(_internalQuery);
    return _tmpResult;
  }
}
