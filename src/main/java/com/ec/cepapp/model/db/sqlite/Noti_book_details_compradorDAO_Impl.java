/*
 * Implements the DAO interface for noti_book_details_comprador on top of a RoomDatabase. The
 * constructor builds three statement adapters, for insert, delete and update, whose bind methods
 * copy an entity's fields into numbered SQL parameters. Each write method runs its adapter inside
 * a database transaction. The three reads bind the buyer id where needed, run the query and map
 * each cursor row into a new entity through its setters. They close the cursor and release the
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class Noti_book_details_compradorDAO_Impl implements Noti_book_details_compradorDAO {
  // Database that every adapter and query runs against; transactions are opened and closed on it.
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE statement, reused for each entity passed to insert.
  private final EntityInsertionAdapter __insertionAdapterOfNoti_book_details_comprador;

  // Deletes by id_detalle_envio_speedy only, so the other fields of the passed object do not
  // affect which row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoti_book_details_comprador;

  // Rewrites all five columns of the row matched by id_detalle_envio_speedy.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoti_book_details_comprador;

  // Each adapter is built once here and bound afresh on every call, so the SQL text is not rebuilt
  // per write.
  public Noti_book_details_compradorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoti_book_details_comprador = new EntityInsertionAdapter<Noti_book_details_comprador>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter numbers used in bind: 1 is
        // id_detalle_envio_speedy, 2 is the buyer id, and 3 to 5 are the three text columns.
        return "INSERT OR REPLACE INTO `noti_book_details_comprador`(`id_detalle_envio_speedy`,`id_usuario_libro_comprador`,`estado_envio`,`fecha_actualizacion`,`observacion`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_book_details_comprador value) {
        // Both ids come from int getters, so they can never be bound as NULL.
        stmt.bindLong(1, value.getId_detalle_envio_speedy());
        stmt.bindLong(2, value.getIdUsuarioLibroComprador());
        // Null strings are bound with bindNull, so the column stores SQL NULL.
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
    this.__deletionAdapterOfNoti_book_details_comprador = new EntityDeletionOrUpdateAdapter<Noti_book_details_comprador>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `noti_book_details_comprador` WHERE `id_detalle_envio_speedy` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_book_details_comprador value) {
        stmt.bindLong(1, value.getId_detalle_envio_speedy());
      }
    };
    this.__updateAdapterOfNoti_book_details_comprador = new EntityDeletionOrUpdateAdapter<Noti_book_details_comprador>(__db) {
      @Override
      public String createQuery() {
        // Parameter 6 is the WHERE key, and the SET list writes the key back as well. An entity
        // whose id matches no row changes nothing, and a constraint conflict aborts the statement.
        return "UPDATE OR ABORT `noti_book_details_comprador` SET `id_detalle_envio_speedy` = ?,`id_usuario_libro_comprador` = ?,`estado_envio` = ?,`fecha_actualizacion` = ?,`observacion` = ? WHERE `id_detalle_envio_speedy` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_book_details_comprador value) {
        stmt.bindLong(1, value.getId_detalle_envio_speedy());
        stmt.bindLong(2, value.getIdUsuarioLibroComprador());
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
        // The same id as parameter 1, used to find the row to update.
        stmt.bindLong(6, value.getId_detalle_envio_speedy());
      }
    };
  }

  @Override
  public void insert(Noti_book_details_comprador... details) {
    // The write commits only if setTransactionSuccessful is reached; if the adapter throws,
    // endTransaction in finally rolls it back. A varargs insert of three entities therefore stores
    // all three or none.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoti_book_details_comprador.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Noti_book_details_comprador detail) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for this entity, and a row that does not exist is not an
      // error.
      __deletionAdapterOfNoti_book_details_comprador.handle(detail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Noti_book_details_comprador[] data) {
    __db.beginTransaction();
    try {
      // handleMultiple runs one DELETE per array element inside the single transaction opened
      // above.
      __deletionAdapterOfNoti_book_details_comprador.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Noti_book_details_comprador detail) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNoti_book_details_comprador.handle(detail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Noti_book_details_comprador getNotiBookDetailsComprador(int idUsuarioLibroComprador) {
    final String _sql = "SELECT * FROM noti_book_details_comprador WHERE id_usuario_libro_comprador = ?";
    // Borrows a pooled query object sized for one argument; it must go back through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int buyer id is widened to long for binding.
    _statement.bindLong(_argIndex, idUsuarioLibroComprador);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before any row is read, and a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfIdDetalleEnvioSpeedy = _cursor.getColumnIndexOrThrow("id_detalle_envio_speedy");
      final int _cursorIndexOfIdUsuarioLibroComprador = _cursor.getColumnIndexOrThrow("id_usuario_libro_comprador");
      final int _cursorIndexOfEstadoEnvio = _cursor.getColumnIndexOrThrow("estado_envio");
      final int _cursorIndexOfFechaActualizacion = _cursor.getColumnIndexOrThrow("fecha_actualizacion");
      final int _cursorIndexOfObservacion = _cursor.getColumnIndexOrThrow("observacion");
      final Noti_book_details_comprador _result;
      // Only the first row is mapped: with two rows for buyer id 5 the second is ignored, and with
      // none the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Noti_book_details_comprador();
        final int _tmpId_detalle_envio_speedy;
        _tmpId_detalle_envio_speedy = _cursor.getInt(_cursorIndexOfIdDetalleEnvioSpeedy);
        _result.setId_detalle_envio_speedy(_tmpId_detalle_envio_speedy);
        final int _tmpIdUsuarioLibroComprador;
        _tmpIdUsuarioLibroComprador = _cursor.getInt(_cursorIndexOfIdUsuarioLibroComprador);
        _result.setIdUsuarioLibroComprador(_tmpIdUsuarioLibroComprador);
        final String _tmpEstadoEnvio;
        // getString returns null for a NULL column, so text fields come back with the nulls
        // written by bind.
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
      // The cursor is closed and the statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Noti_book_details_comprador> getAll() {
    final String _sql = "SELECT * FROM noti_book_details_comprador WHERE noti_book_details_comprador.id_usuario_libro_comprador != 0";
    // There are zero arguments, because the filter on id_usuario_libro_comprador is a literal in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdDetalleEnvioSpeedy = _cursor.getColumnIndexOrThrow("id_detalle_envio_speedy");
      final int _cursorIndexOfIdUsuarioLibroComprador = _cursor.getColumnIndexOrThrow("id_usuario_libro_comprador");
      final int _cursorIndexOfEstadoEnvio = _cursor.getColumnIndexOrThrow("estado_envio");
      final int _cursorIndexOfFechaActualizacion = _cursor.getColumnIndexOrThrow("fecha_actualizacion");
      final int _cursorIndexOfObservacion = _cursor.getColumnIndexOrThrow("observacion");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<Noti_book_details_comprador> _result = new ArrayList<Noti_book_details_comprador>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in turn.
      while(_cursor.moveToNext()) {
        final Noti_book_details_comprador _item;
        _item = new Noti_book_details_comprador();
        final int _tmpId_detalle_envio_speedy;
        _tmpId_detalle_envio_speedy = _cursor.getInt(_cursorIndexOfIdDetalleEnvioSpeedy);
        _item.setId_detalle_envio_speedy(_tmpId_detalle_envio_speedy);
        final int _tmpIdUsuarioLibroComprador;
        _tmpIdUsuarioLibroComprador = _cursor.getInt(_cursorIndexOfIdUsuarioLibroComprador);
        _item.setIdUsuarioLibroComprador(_tmpIdUsuarioLibroComprador);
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

  @Override
  public List<Noti_book_details_comprador> getAllT(int id_comprador) {
    // Rows come newest first only if the stored fecha_actualizacion strings sort that way, because
    // bind writes them with bindString and ORDER BY compares those values.
    final String _sql = "SELECT * FROM noti_book_details_comprador WHERE id_usuario_libro_comprador = ? ORDER BY fecha_actualizacion DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_comprador);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdDetalleEnvioSpeedy = _cursor.getColumnIndexOrThrow("id_detalle_envio_speedy");
      final int _cursorIndexOfIdUsuarioLibroComprador = _cursor.getColumnIndexOrThrow("id_usuario_libro_comprador");
      final int _cursorIndexOfEstadoEnvio = _cursor.getColumnIndexOrThrow("estado_envio");
      final int _cursorIndexOfFechaActualizacion = _cursor.getColumnIndexOrThrow("fecha_actualizacion");
      final int _cursorIndexOfObservacion = _cursor.getColumnIndexOrThrow("observacion");
      final List<Noti_book_details_comprador> _result = new ArrayList<Noti_book_details_comprador>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Noti_book_details_comprador _item;
        _item = new Noti_book_details_comprador();
        final int _tmpId_detalle_envio_speedy;
        _tmpId_detalle_envio_speedy = _cursor.getInt(_cursorIndexOfIdDetalleEnvioSpeedy);
        _item.setId_detalle_envio_speedy(_tmpId_detalle_envio_speedy);
        final int _tmpIdUsuarioLibroComprador;
        _tmpIdUsuarioLibroComprador = _cursor.getInt(_cursorIndexOfIdUsuarioLibroComprador);
        _item.setIdUsuarioLibroComprador(_tmpIdUsuarioLibroComprador);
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
      // Returns an empty list when no row matches id_comprador.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
