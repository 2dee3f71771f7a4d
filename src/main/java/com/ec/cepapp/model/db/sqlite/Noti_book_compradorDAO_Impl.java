/*
 * Implements the purchase DAO on a RoomDatabase. The constructor builds three reusable statement
 * adapters, INSERT OR REPLACE, DELETE by key and UPDATE OR ABORT by key, and each one binds the
 * entity's getters to numbered placeholders. Each write method wraps a single adapter call in a
 * database transaction, so a failure leaves the table unchanged. The two fixed queries bind their
 * arguments into a pooled RoomSQLiteQuery, copy each cursor row into a new entity through its
 * setters, and close the cursor and release the statement in a finally block. The raw query
 * returns its Cursor directly.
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
 * The adapter fields are declared with raw types, so passing entities to them is unchecked; this
 * annotation suppresses those warnings.
 */
@SuppressWarnings("unchecked")
public final class Noti_book_compradorDAO_Impl implements Noti_book_compradorDAO {
  /**
   * The database that every statement and query runs against; the write methods also begin and end
   * their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused, so each insert call only rebinds values into the
   * statement from createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNoti_book_comprador;

  /**
   * Shared by delete and deleteAll; it binds only the key.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoti_book_comprador;

  /**
   * Used by update; it binds every column and then the key a second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoti_book_comprador;

  /**
   * All three adapters are built here before any DAO method can run, and each one captures the
   * same database.
   */
  public Noti_book_compradorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoti_book_comprador = new EntityInsertionAdapter<Noti_book_comprador>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders in column order; bind fills indexes 1 to 14 in that same order, so
        // adding a column means changing the column list and every later index together.
        return "INSERT OR REPLACE INTO `noti_book_comprador`(`id_usuario_comprador`,`tipo_compra`,`direccion_envio`,`nombres_envio`,`apellidos_envio`,`cedula_envio`,`telefono_envio`,`ciudad_envio`,`pais_envio`,`email_envio`,`precio_compra`,`numero_referencia`,`fecha_compra`,`id_libro_premium`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_book_comprador value) {
        // The int key is bound as a long; key 0 is stored like any other value.
        stmt.bindLong(1, value.getIdUsuarioComprador());
        // Each nullable String is bound as NULL or as text, so an unset field is stored as NULL
        // and getString later returns null for it.
        if (value.getTipoCompra() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTipoCompra());
        }
        if (value.getDireccionEnvio() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDireccionEnvio());
        }
        if (value.getNombresEnvio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNombresEnvio());
        }
        if (value.getApellidosEnvio() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getApellidosEnvio());
        }
        if (value.getCedulaEnvio() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCedulaEnvio());
        }
        if (value.getTelefonoEnvio() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTelefonoEnvio());
        }
        if (value.getCiudadEnvio() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCiudadEnvio());
        }
        if (value.getPaisEnvio() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaisEnvio());
        }
        if (value.getEmailEnvio() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmailEnvio());
        }
        // The float is widened to double for binding: 9.99f is stored as 9.989999771118164, and
        // getFloat narrows it back to 9.99f.
        stmt.bindDouble(11, value.getPrecioCompra());
        if (value.getNumeroReferencia() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNumeroReferencia());
        }
        if (value.getFechaCompra() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFechaCompra());
        }
        // Always bound as a number, so a book id that was never set is stored as 0.
        stmt.bindLong(14, value.getIdLibroPremium());
      }
    };
    this.__deletionAdapterOfNoti_book_comprador = new EntityDeletionOrUpdateAdapter<Noti_book_comprador>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched and the object's other fields are ignored; a key with no row
        // deletes nothing and raises no error.
        return "DELETE FROM `noti_book_comprador` WHERE `id_usuario_comprador` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_book_comprador value) {
        stmt.bindLong(1, value.getIdUsuarioComprador());
      }
    };
    this.__updateAdapterOfNoti_book_comprador = new EntityDeletionOrUpdateAdapter<Noti_book_comprador>(__db) {
      @Override
      public String createQuery() {
        // Every column, the key included, is set from the object, and the row is found by that
        // same key, so update cannot move a row to a new key; an object whose key has no row
        // changes nothing.
        return "UPDATE OR ABORT `noti_book_comprador` SET `id_usuario_comprador` = ?,`tipo_compra` = ?,`direccion_envio` = ?,`nombres_envio` = ?,`apellidos_envio` = ?,`cedula_envio` = ?,`telefono_envio` = ?,`ciudad_envio` = ?,`pais_envio` = ?,`email_envio` = ?,`precio_compra` = ?,`numero_referencia` = ?,`fecha_compra` = ?,`id_libro_premium` = ? WHERE `id_usuario_comprador` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_book_comprador value) {
        stmt.bindLong(1, value.getIdUsuarioComprador());
        if (value.getTipoCompra() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTipoCompra());
        }
        if (value.getDireccionEnvio() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDireccionEnvio());
        }
        if (value.getNombresEnvio() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNombresEnvio());
        }
        if (value.getApellidosEnvio() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getApellidosEnvio());
        }
        if (value.getCedulaEnvio() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCedulaEnvio());
        }
        if (value.getTelefonoEnvio() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTelefonoEnvio());
        }
        if (value.getCiudadEnvio() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCiudadEnvio());
        }
        if (value.getPaisEnvio() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaisEnvio());
        }
        if (value.getEmailEnvio() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmailEnvio());
        }
        stmt.bindDouble(11, value.getPrecioCompra());
        if (value.getNumeroReferencia() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNumeroReferencia());
        }
        if (value.getFechaCompra() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFechaCompra());
        }
        stmt.bindLong(14, value.getIdLibroPremium());
        // Placeholder 15 is the WHERE key, bound from the same getter as placeholder 1.
        stmt.bindLong(15, value.getIdUsuarioComprador());
      }
    };
  }

  @Override
  public void insert(Noti_book_comprador... noti_book_compradores) {
    // The transaction is begun, marked successful only after the adapter returns, and ended in
    // finally; if the adapter throws, endTransaction rolls it back. This makes a call with several
    // objects all-or-nothing, and passing two objects with key 7 leaves one row that holds the
    // second object's values.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoti_book_comprador.insert(noti_book_compradores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Noti_book_comprador noti_book_compradores) {
    __db.beginTransaction();
    try {
      // Runs the key-based DELETE for this one object.
      __deletionAdapterOfNoti_book_comprador.handle(noti_book_compradores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Noti_book_comprador[] all) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per array element inside the one transaction, so on an
      // exception none of the keys is removed; keys not in the table are skipped without error.
      __deletionAdapterOfNoti_book_comprador.handleMultiple(all);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Noti_book_comprador noti_book_compradores) {
    __db.beginTransaction();
    try {
      // An ABORT conflict throws out of handle, which skips setTransactionSuccessful, so the
      // transaction is rolled back.
      __updateAdapterOfNoti_book_comprador.handle(noti_book_compradores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Noti_book_comprador getNotiBookComprador(int idLibroPremium, String tipoCompra) {
    // The same SQL as the interface's query, with the named parameters replaced by positional ones
    // in declaration order.
    final String _sql = "SELECT * FROM noti_book_comprador WHERE id_libro_premium = ? AND tipo_compra= ?";
    // Takes a statement from Room's pool sized for two arguments; it must go back through release,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idLibroPremium);
    _argIndex = 2;
    // A null tipoCompra binds NULL, and because tipo_compra = NULL is never true in SQL, the query
    // then matches no row and the method returns null.
    if (tipoCompra == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipoCompra);
    }
    // Runs outside any explicit transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfIdUsuarioComprador = _cursor.getColumnIndexOrThrow("id_usuario_comprador");
      final int _cursorIndexOfTipoCompra = _cursor.getColumnIndexOrThrow("tipo_compra");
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
      final int _cursorIndexOfIdLibroPremium = _cursor.getColumnIndexOrThrow("id_libro_premium");
      final Noti_book_comprador _result;
      // Only the first matching row is read. The id and type pair is not unique and there is no
      // ORDER BY, so when several rows match, SQLite decides which one comes first.
      if(_cursor.moveToFirst()) {
        _result = new Noti_book_comprador();
        final int _tmpIdUsuarioComprador;
        _tmpIdUsuarioComprador = _cursor.getInt(_cursorIndexOfIdUsuarioComprador);
        _result.setIdUsuarioComprador(_tmpIdUsuarioComprador);
        final String _tmpTipoCompra;
        // getString returns null for a NULL column, so strings that were never set come back as
        // null.
        _tmpTipoCompra = _cursor.getString(_cursorIndexOfTipoCompra);
        _result.setTipoCompra(_tmpTipoCompra);
        final String _tmpDireccionEnvio;
        _tmpDireccionEnvio = _cursor.getString(_cursorIndexOfDireccionEnvio);
        _result.setDireccionEnvio(_tmpDireccionEnvio);
        final String _tmpNombresEnvio;
        _tmpNombresEnvio = _cursor.getString(_cursorIndexOfNombresEnvio);
        _result.setNombresEnvio(_tmpNombresEnvio);
        final String _tmpApellidosEnvio;
        _tmpApellidosEnvio = _cursor.getString(_cursorIndexOfApellidosEnvio);
        _result.setApellidosEnvio(_tmpApellidosEnvio);
        final String _tmpCedulaEnvio;
        _tmpCedulaEnvio = _cursor.getString(_cursorIndexOfCedulaEnvio);
        _result.setCedulaEnvio(_tmpCedulaEnvio);
        final String _tmpTelefonoEnvio;
        _tmpTelefonoEnvio = _cursor.getString(_cursorIndexOfTelefonoEnvio);
        _result.setTelefonoEnvio(_tmpTelefonoEnvio);
        final String _tmpCiudadEnvio;
        _tmpCiudadEnvio = _cursor.getString(_cursorIndexOfCiudadEnvio);
        _result.setCiudadEnvio(_tmpCiudadEnvio);
        final String _tmpPaisEnvio;
        _tmpPaisEnvio = _cursor.getString(_cursorIndexOfPaisEnvio);
        _result.setPaisEnvio(_tmpPaisEnvio);
        final String _tmpEmailEnvio;
        _tmpEmailEnvio = _cursor.getString(_cursorIndexOfEmailEnvio);
        _result.setEmailEnvio(_tmpEmailEnvio);
        final float _tmpPrecioCompra;
        // Reads the stored double back as a float, undoing the widening done at bind time.
        _tmpPrecioCompra = _cursor.getFloat(_cursorIndexOfPrecioCompra);
        _result.setPrecioCompra(_tmpPrecioCompra);
        final String _tmpNumeroReferencia;
        _tmpNumeroReferencia = _cursor.getString(_cursorIndexOfNumeroReferencia);
        _result.setNumeroReferencia(_tmpNumeroReferencia);
        final String _tmpFechaCompra;
        _tmpFechaCompra = _cursor.getString(_cursorIndexOfFechaCompra);
        _result.setFechaCompra(_tmpFechaCompra);
        final int _tmpIdLibroPremium;
        _tmpIdLibroPremium = _cursor.getInt(_cursorIndexOfIdLibroPremium);
        _result.setIdLibroPremium(_tmpIdLibroPremium);
      } else {
        // When no row matches, the result is null rather than an empty entity, so callers must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen on every path, including an
      // exception thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Noti_book_comprador> getAll() {
    // Rows whose key is 0 are left out: with keys 0, 5 and 9 stored, the result holds two objects,
    // for 5 and 9, in no guaranteed order.
    final String _sql = "SELECT * FROM noti_book_comprador where noti_book_comprador.id_usuario_comprador != 0";
    // Zero arguments, since the filter is a literal in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdUsuarioComprador = _cursor.getColumnIndexOrThrow("id_usuario_comprador");
      final int _cursorIndexOfTipoCompra = _cursor.getColumnIndexOrThrow("tipo_compra");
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
      final int _cursorIndexOfIdLibroPremium = _cursor.getColumnIndexOrThrow("id_libro_premium");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<Noti_book_comprador> _result = new ArrayList<Noti_book_comprador>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final Noti_book_comprador _item;
        _item = new Noti_book_comprador();
        final int _tmpIdUsuarioComprador;
        _tmpIdUsuarioComprador = _cursor.getInt(_cursorIndexOfIdUsuarioComprador);
        _item.setIdUsuarioComprador(_tmpIdUsuarioComprador);
        final String _tmpTipoCompra;
        _tmpTipoCompra = _cursor.getString(_cursorIndexOfTipoCompra);
        _item.setTipoCompra(_tmpTipoCompra);
        final String _tmpDireccionEnvio;
        _tmpDireccionEnvio = _cursor.getString(_cursorIndexOfDireccionEnvio);
        _item.setDireccionEnvio(_tmpDireccionEnvio);
        final String _tmpNombresEnvio;
        _tmpNombresEnvio = _cursor.getString(_cursorIndexOfNombresEnvio);
        _item.setNombresEnvio(_tmpNombresEnvio);
        final String _tmpApellidosEnvio;
        _tmpApellidosEnvio = _cursor.getString(_cursorIndexOfApellidosEnvio);
        _item.setApellidosEnvio(_tmpApellidosEnvio);
        final String _tmpCedulaEnvio;
        _tmpCedulaEnvio = _cursor.getString(_cursorIndexOfCedulaEnvio);
        _item.setCedulaEnvio(_tmpCedulaEnvio);
        final String _tmpTelefonoEnvio;
        _tmpTelefonoEnvio = _cursor.getString(_cursorIndexOfTelefonoEnvio);
        _item.setTelefonoEnvio(_tmpTelefonoEnvio);
        final String _tmpCiudadEnvio;
        _tmpCiudadEnvio = _cursor.getString(_cursorIndexOfCiudadEnvio);
        _item.setCiudadEnvio(_tmpCiudadEnvio);
        final String _tmpPaisEnvio;
        _tmpPaisEnvio = _cursor.getString(_cursorIndexOfPaisEnvio);
        _item.setPaisEnvio(_tmpPaisEnvio);
        final String _tmpEmailEnvio;
        _tmpEmailEnvio = _cursor.getString(_cursorIndexOfEmailEnvio);
        _item.setEmailEnvio(_tmpEmailEnvio);
        final float _tmpPrecioCompra;
        _tmpPrecioCompra = _cursor.getFloat(_cursorIndexOfPrecioCompra);
        _item.setPrecioCompra(_tmpPrecioCompra);
        final String _tmpNumeroReferencia;
        _tmpNumeroReferencia = _cursor.getString(_cursorIndexOfNumeroReferencia);
        _item.setNumeroReferencia(_tmpNumeroReferencia);
        final String _tmpFechaCompra;
        _tmpFechaCompra = _cursor.getString(_cursorIndexOfFechaCompra);
        _item.setFechaCompra(_tmpFechaCompra);
        final int _tmpIdLibroPremium;
        _tmpIdLibroPremium = _cursor.getInt(_cursorIndexOfIdLibroPremium);
        _item.setIdLibroPremium(_tmpIdLibroPremium);
        // Each row becomes a new, separate entity; nothing is cached between calls.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getDataBuyBook(SupportSQLiteQuery supportSQLiteQuery) {
    // The given query runs as is, outside any transaction, and the Cursor is returned still open,
    // so the caller owns it and must close it.
    final Cursor _tmpResult = __db.query(supportSQLiteQuery);
    return _tmpResult;
  }
}
