/*
 * Room data-access code for the noti_doclegis_details_comprador table. The constructor builds
 * three statement adapters once: insert-or-replace, delete by id_detalle_envio_speedy_ro, and
 * update by that same column. The write methods run these adapters inside a transaction on the
 * shared RoomDatabase. The three read methods each acquire a pooled RoomSQLiteQuery, bind the user
 * id where the SQL has a placeholder, and copy each cursor row into a new entity through its
 * setters. Every method runs synchronously, and each read closes its cursor and releases its query
 * in a finally block.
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
public final class Noti_doclegis_details_compradorDAO_Impl implements Noti_doclegis_details_compradorDAO {
  /**
   * Shared by every method: the adapters compile their SQL against it, and each write method opens
   * and ends its transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNoti_doclegis_details_comprador;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoti_doclegis_details_comprador;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoti_doclegis_details_comprador;

  public Noti_doclegis_details_compradorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the five columns in the order of the INSERT column list. Because of INSERT OR REPLACE,
    // a row that collides with an existing key or unique value replaces the old row instead of
    // failing.
    this.__insertionAdapterOfNoti_doclegis_details_comprador = new EntityInsertionAdapter<Noti_doclegis_details_comprador>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `noti_doclegis_details_comprador`(`id_detalle_envio_speedy_ro`,`id_dex_usuario_doclegis_comprado`,`estado_envio`,`fecha_actualizacion`,`observacion`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_doclegis_details_comprador value) {
        stmt.bindLong(1, value.getId_detalle_envio_speedy_ro());
        stmt.bindLong(2, value.getIdDexUsuarioDoclegisComprado());
        // A null String has to go through bindNull, because bindString rejects null. Columns 4 and
        // 5 repeat the same pattern.
        if (value.getEstadoEnvio() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEstadoEnvio());
        }
        if (value.getFechaActualizacion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFechaActualizacion());
        }
        if (value.getObservacion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getObservacion());
        }
      }
    };
    // Deletes match on id_detalle_envio_speedy_ro alone, so only that field of the passed entity
    // matters. An id with no matching row deletes nothing.
    this.__deletionAdapterOfNoti_doclegis_details_comprador = new EntityDeletionOrUpdateAdapter<Noti_doclegis_details_comprador>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `noti_doclegis_details_comprador` WHERE `id_detalle_envio_speedy_ro` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_doclegis_details_comprador value) {
        stmt.bindLong(1, value.getId_detalle_envio_speedy_ro());
      }
    };
    // With UPDATE OR ABORT, a constraint violation fails the statement and undoes it, rather than
    // replacing rows as the insert adapter does.
    this.__updateAdapterOfNoti_doclegis_details_comprador = new EntityDeletionOrUpdateAdapter<Noti_doclegis_details_comprador>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `noti_doclegis_details_comprador` SET `id_detalle_envio_speedy_ro` = ?,`id_dex_usuario_doclegis_comprado` = ?,`estado_envio` = ?,`fecha_actualizacion` = ?,`observacion` = ? WHERE `id_detalle_envio_speedy_ro` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_doclegis_details_comprador value) {
        stmt.bindLong(1, value.getId_detalle_envio_speedy_ro());
        stmt.bindLong(2, value.getIdDexUsuarioDoclegisComprado());
        if (value.getEstadoEnvio() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEstadoEnvio());
        }
        if (value.getFechaActualizacion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFechaActualizacion());
        }
        if (value.getObservacion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getObservacion());
        }
        // The id is bound twice, as the new value (1) and in the WHERE clause (6), and both come
        // from the same getter. So an update rewrites columns 2 to 5 of the row with that id and
        // never moves a row to a different id.
        stmt.bindLong(6, value.getId_detalle_envio_speedy_ro());
      }
    };
  }

  /**
   * Several entities passed together are inserted in one transaction. If any bind or write throws,
   * setTransactionSuccessful is skipped and endTransaction in finally rolls back the whole batch.
   */
  @Override
  public void insert(Noti_doclegis_details_comprador... noti_doclegis_details_comprador) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoti_doclegis_details_comprador.insert(noti_doclegis_details_comprador);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The count of rows returned by handle is discarded here, so deleting an entity whose id is
   * absent is not an error.
   */
  @Override
  public void delete(Noti_doclegis_details_comprador noti_doclegis_details_comprador) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNoti_doclegis_details_comprador.handle(noti_doclegis_details_comprador);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per array element inside this single transaction. For
   * example, three values where one id is missing delete two rows and still commit.
   */
  @Override
  public void deleteAll(Noti_doclegis_details_comprador[] values) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNoti_doclegis_details_comprador.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insert. An entity whose id matches no row changes nothing
   * and raises nothing.
   */
  @Override
  public void update(Noti_doclegis_details_comprador noti_doclegis_details_comprador) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNoti_doclegis_details_comprador.handle(noti_doclegis_details_comprador);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Noti_doclegis_details_comprador getNotiDocLegisDetailsComprador(int idDexUsuarioDoclegisComprado) {
    final String _sql = "SELECT * FROM noti_doclegis_details_comprador WHERE id_dex_usuario_doclegis_comprado = ?";
    // The query is taken from a pool and sized for one argument. The release in finally hands it
    // back, so it must not be touched after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDexUsuarioDoclegisComprado);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
      // result, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfIdDetalleEnvioSpeedyRo = _cursor.getColumnIndexOrThrow("id_detalle_envio_speedy_ro");
      final int _cursorIndexOfIdDexUsuarioDoclegisComprado = _cursor.getColumnIndexOrThrow("id_dex_usuario_doclegis_comprado");
      final int _cursorIndexOfEstadoEnvio = _cursor.getColumnIndexOrThrow("estado_envio");
      final int _cursorIndexOfFechaActualizacion = _cursor.getColumnIndexOrThrow("fecha_actualizacion");
      final int _cursorIndexOfObservacion = _cursor.getColumnIndexOrThrow("observacion");
      final Noti_doclegis_details_comprador _result;
      // Only the first row is read. The SQL has no ORDER BY, so when a user id has several rows,
      // which one comes back is up to SQLite. With no rows the result is null, and callers must
      // check for that.
      if(_cursor.moveToFirst()) {
        _result = new Noti_doclegis_details_comprador();
        final int _tmpId_detalle_envio_speedy_ro;
        _tmpId_detalle_envio_speedy_ro = _cursor.getInt(_cursorIndexOfIdDetalleEnvioSpeedyRo);
        _result.setId_detalle_envio_speedy_ro(_tmpId_detalle_envio_speedy_ro);
        final int _tmpIdDexUsuarioDoclegisComprado;
        _tmpIdDexUsuarioDoclegisComprado = _cursor.getInt(_cursorIndexOfIdDexUsuarioDoclegisComprado);
        _result.setIdDexUsuarioDoclegisComprado(_tmpIdDexUsuarioDoclegisComprado);
        final String _tmpEstadoEnvio;
        _tmpEstadoEnvio = _cursor.getString(_cursorIndexOfEstadoEnvio);
        _result.setEstadoEnvio(_tmpEstadoEnvio);
        final String _tmpFechaActualizacion;
        _tmpFechaActualizacion = _cursor.getString(_cursorIndexOfFechaActualizacion);
        _result.setFechaActualizacion(_tmpFechaActualizacion);
        final String _tmpObservacion;
        _tmpObservacion = _cursor.getString(_cursorIndexOfObservacion);
        _result.setObservacion(_tmpObservacion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing happen even when a column lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the whole table in storage order. An empty table yields an empty list, never null.
   */
  @Override
  public List<Noti_doclegis_details_comprador> getAll() {
    final String _sql = "SELECT * FROM noti_doclegis_details_comprador";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdDetalleEnvioSpeedyRo = _cursor.getColumnIndexOrThrow("id_detalle_envio_speedy_ro");
      final int _cursorIndexOfIdDexUsuarioDoclegisComprado = _cursor.getColumnIndexOrThrow("id_dex_usuario_doclegis_comprado");
      final int _cursorIndexOfEstadoEnvio = _cursor.getColumnIndexOrThrow("estado_envio");
      final int _cursorIndexOfFechaActualizacion = _cursor.getColumnIndexOrThrow("fecha_actualizacion");
      final int _cursorIndexOfObservacion = _cursor.getColumnIndexOrThrow("observacion");
      // getCount presizes the list, so 12 rows give a capacity of 12 and adding never has to grow
      // it.
      final List<Noti_doclegis_details_comprador> _result = new ArrayList<Noti_doclegis_details_comprador>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final Noti_doclegis_details_comprador _item;
        _item = new Noti_doclegis_details_comprador();
        final int _tmpId_detalle_envio_speedy_ro;
        _tmpId_detalle_envio_speedy_ro = _cursor.getInt(_cursorIndexOfIdDetalleEnvioSpeedyRo);
        _item.setId_detalle_envio_speedy_ro(_tmpId_detalle_envio_speedy_ro);
        final int _tmpIdDexUsuarioDoclegisComprado;
        _tmpIdDexUsuarioDoclegisComprado = _cursor.getInt(_cursorIndexOfIdDexUsuarioDoclegisComprado);
        _item.setIdDexUsuarioDoclegisComprado(_tmpIdDexUsuarioDoclegisComprado);
        final String _tmpEstadoEnvio;
        _tmpEstadoEnvio = _cursor.getString(_cursorIndexOfEstadoEnvio);
        _item.setEstadoEnvio(_tmpEstadoEnvio);
        final String _tmpFechaActualizacion;
        _tmpFechaActualizacion = _cursor.getString(_cursorIndexOfFechaActualizacion);
        _item.setFechaActualizacion(_tmpFechaActualizacion);
        final String _tmpObservacion;
        _tmpObservacion = _cursor.getString(_cursorIndexOfObservacion);
        _item.setObservacion(_tmpObservacion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getAll, filtered to one user id and sorted by fecha_actualizacion
   * descending. That column is written with bindString, so the sort follows how the stored strings
   * compare. Newest-first therefore depends on the stored format sorting that way.
   */
  @Override
  public List<Noti_doclegis_details_comprador> getAllT(int idDexUsuarioDoclegisComprado) {
    final String _sql = "SELECT * FROM noti_doclegis_details_comprador WHERE id_dex_usuario_doclegis_comprado = ? ORDER BY fecha_actualizacion DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens to long for bindLong. An id with no rows gives an empty list.
    _statement.bindLong(_argIndex, idDexUsuarioDoclegisComprado);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdDetalleEnvioSpeedyRo = _cursor.getColumnIndexOrThrow("id_detalle_envio_speedy_ro");
      final int _cursorIndexOfIdDexUsuarioDoclegisComprado = _cursor.getColumnIndexOrThrow("id_dex_usuario_doclegis_comprado");
      final int _cursorIndexOfEstadoEnvio = _cursor.getColumnIndexOrThrow("estado_envio");
      final int _cursorIndexOfFechaActualizacion = _cursor.getColumnIndexOrThrow("fecha_actualizacion");
      final int _cursorIndexOfObservacion = _cursor.getColumnIndexOrThrow("observacion");
      final List<Noti_doclegis_details_comprador> _result = new ArrayList<Noti_doclegis_details_comprador>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Noti_doclegis_details_comprador _item;
        _item = new Noti_doclegis_details_comprador();
        final int _tmpId_detalle_envio_speedy_ro;
        _tmpId_detalle_envio_speedy_ro = _cursor.getInt(_cursorIndexOfIdDetalleEnvioSpeedyRo);
        _item.setId_detalle_envio_speedy_ro(_tmpId_detalle_envio_speedy_ro);
        final int _tmpIdDexUsuarioDoclegisComprado;
        _tmpIdDexUsuarioDoclegisComprado = _cursor.getInt(_cursorIndexOfIdDexUsuarioDoclegisComprado);
        _item.setIdDexUsuarioDoclegisComprado(_tmpIdDexUsuarioDoclegisComprado);
        final String _tmpEstadoEnvio;
        _tmpEstadoEnvio = _cursor.getString(_cursorIndexOfEstadoEnvio);
        _item.setEstadoEnvio(_tmpEstadoEnvio);
        final String _tmpFechaActualizacion;
        _tmpFechaActualizacion = _cursor.getString(_cursorIndexOfFechaActualizacion);
        _item.setFechaActualizacion(_tmpFechaActualizacion);
        final String _tmpObservacion;
        _tmpObservacion = _cursor.getString(_cursorIndexOfObservacion);
        _item.setObservacion(_tmpObservacion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
