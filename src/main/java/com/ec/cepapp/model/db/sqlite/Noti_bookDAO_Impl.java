/*
 * Maps rows of the noti_book table to and from Noti_book objects for Room, implementing
 * Noti_bookDAO. The constructor builds four reusable statements on the RoomDatabase held in db: an
 * insert-or-replace, a delete by id_libro_premium, a full-row update by that id, and an update of
 * notificar alone. Each write method runs one of them inside its own transaction, which it begins,
 * marks successful and ends. Read methods bind their arguments into a pooled RoomSQLiteQuery, walk
 * the returned Cursor and copy columns into Noti_book through setters, then close the cursor and
 * release the query in finally. getBookFrom is the exception: it hands back an open Cursor for a
 * query the caller builds.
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

/**
 * Unchecked is suppressed because the adapter fields below are declared with raw types, while the
 * anonymous instances assigned to them are typed to Noti_book.
 */
@SuppressWarnings("unchecked")
public final class Noti_bookDAO_Impl implements Noti_bookDAO {
  /**
   * Every statement and query runs against this database, and it also supplies the transaction
   * wrapped around each write.
   */
  private final RoomDatabase db;

  /**
   * Binds the sixteen columns in the order named in its INSERT. Because of INSERT OR REPLACE, a
   * row that conflicts with an existing one replaces it instead of making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNoti_book;

  /**
   * Matches rows by id_libro_premium only, so every other field of the book passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoti_book;

  /**
   * Rewrites all sixteen columns of the row whose id_libro_premium equals the book's. With OR
   * ABORT, a constraint violation undoes that statement and throws.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoti_book;

  /**
   * Compiled once and then reused by updateNotificar through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificar;

  /**
   * Only creates the statement holders. Room compiles the SQL from each createQuery when that
   * statement is acquired.
   */
  public Noti_bookDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfNoti_book = new EntityInsertionAdapter<Noti_book>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `noti_book`(`id_libro_premium`,`titulo_libro`,`resumen`,`autor`,`edicion`,`editorial`,`annio_edicion`,`precio_fisico`,`precio_ebook`,`ruta_enlace`,`fecha_actualizacion`,`ruta_portada`,`existencia_fisica`,`existencia_ebook`,`publicar`,`notificar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_book value) {
        // Placeholders are 1-based and follow the column list in createQuery. Numeric fields bind
        // directly, while each String field binds NULL when it is absent, because bindString does
        // not accept null.
        stmt.bindLong(1, value.getIdLibroPremium());
        if (value.getTituloLibro() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTituloLibro());
        }
        if (value.getResumen() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResumen());
        }
        if (value.getAutor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAutor());
        }
        if (value.getEdicion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEdicion());
        }
        if (value.getEditorial() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEditorial());
        }
        stmt.bindLong(7, value.getAnnioEdicion());
        // The prices bind as REAL and are read back with getFloat in the queries below.
        stmt.bindDouble(8, value.getPrecioFisico());
        stmt.bindDouble(9, value.getPrecioEbook());
        if (value.getRutaEnlace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRutaEnlace());
        }
        if (value.getFechaActualizacion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFechaActualizacion());
        }
        if (value.getRutaPortada() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRutaPortada());
        }
        if (value.getExistenciaFisica() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExistenciaFisica());
        }
        if (value.getExistenciaEbook() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExistenciaEbook());
        }
        if (value.getPublicar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPublicar());
        }
        // notificar is stored as an integer, with true written as 1 and false as 0.
        stmt.bindLong(16, value.isNotificar() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfNoti_book = new EntityDeletionOrUpdateAdapter<Noti_book>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `noti_book` WHERE `id_libro_premium` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_book value) {
        // The single placeholder is the WHERE key, so only the id is bound.
        stmt.bindLong(1, value.getIdLibroPremium());
      }
    };
    this.__updateAdapterOfNoti_book = new EntityDeletionOrUpdateAdapter<Noti_book>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `noti_book` SET `id_libro_premium` = ?,`titulo_libro` = ?,`resumen` = ?,`autor` = ?,`edicion` = ?,`editorial` = ?,`annio_edicion` = ?,`precio_fisico` = ?,`precio_ebook` = ?,`ruta_enlace` = ?,`fecha_actualizacion` = ?,`ruta_portada` = ?,`existencia_fisica` = ?,`existencia_ebook` = ?,`publicar` = ?,`notificar` = ? WHERE `id_libro_premium` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_book value) {
        // Placeholders 1 to 16 carry the new values and 17 is the WHERE key. Both positions take
        // getIdLibroPremium, so this update never changes a book's id.
        stmt.bindLong(1, value.getIdLibroPremium());
        if (value.getTituloLibro() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTituloLibro());
        }
        if (value.getResumen() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResumen());
        }
        if (value.getAutor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAutor());
        }
        if (value.getEdicion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEdicion());
        }
        if (value.getEditorial() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEditorial());
        }
        stmt.bindLong(7, value.getAnnioEdicion());
        stmt.bindDouble(8, value.getPrecioFisico());
        stmt.bindDouble(9, value.getPrecioEbook());
        if (value.getRutaEnlace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRutaEnlace());
        }
        if (value.getFechaActualizacion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFechaActualizacion());
        }
        if (value.getRutaPortada() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRutaPortada());
        }
        if (value.getExistenciaFisica() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExistenciaFisica());
        }
        if (value.getExistenciaEbook() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExistenciaEbook());
        }
        if (value.getPublicar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPublicar());
        }
        stmt.bindLong(16, value.isNotificar() ? 1 : 0);
        stmt.bindLong(17, value.getIdLibroPremium());
      }
    };
    this.__preparedStmtOfUpdateNotificar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only notificar and leaves the rest of the row as it was.
        final String _query = "UPDATE noti_book SET notificar= ? WHERE id_libro_premium = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Noti_book... book) {
    // All the varargs books are written in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped, and endTransaction rolls back the books already
    // written. Calling with no books opens and ends an empty transaction.
    db.beginTransaction();
    try {
      __insertionAdapterOfNoti_book.insert(book);
      db.setTransactionSuccessful();
    } finally {
      // Running in finally, endTransaction always closes the transaction, and it commits only when
      // setTransactionSuccessful was reached.
      db.endTransaction();
    }
  }

  @Override
  public void delete(Noti_book books) {
    db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this void method drops. A book with no
      // matching row changes nothing.
      __deletionAdapterOfNoti_book.handle(books);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Noti_book[] books) {
    db.beginTransaction();
    try {
      // Each array element is bound and executed in turn inside the one transaction, so either all
      // the deletes apply or none do.
      __deletionAdapterOfNoti_book.handleMultiple(books);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(Noti_book books) {
    db.beginTransaction();
    try {
      // A book whose id matches no row changes nothing and raises no error.
      __updateAdapterOfNoti_book.handle(books);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateNotificar(int idBook, boolean status) {
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction. This returns it to its holder even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificar.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The boolean goes in as 1 or 0, the same encoding the entity adapters use for notificar.
      _tmp = status ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, idBook);
      // The result is the number of rows changed, which is 0 when no row has idBook.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateNotificar.release(_stmt);
    }
  }

  @Override
  public Noti_book getBook(int idBook) {
    // Reads the first matching row only.
    final String _sql = "SELECT * FROM noti_book WHERE id_libro_premium = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idBook);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read, so the column order
      // of SELECT * does not matter. getColumnIndexOrThrow throws if the table lacks any of these
      // columns.
      final int _cursorIndexOfIdLibroPremium = _cursor.getColumnIndexOrThrow("id_libro_premium");
      final int _cursorIndexOfTituloLibro = _cursor.getColumnIndexOrThrow("titulo_libro");
      final int _cursorIndexOfResumen = _cursor.getColumnIndexOrThrow("resumen");
      final int _cursorIndexOfAutor = _cursor.getColumnIndexOrThrow("autor");
      final int _cursorIndexOfEdicion = _cursor.getColumnIndexOrThrow("edicion");
      final int _cursorIndexOfEditorial = _cursor.getColumnIndexOrThrow("editorial");
      final int _cursorIndexOfAnnioEdicion = _cursor.getColumnIndexOrThrow("annio_edicion");
      final int _cursorIndexOfPrecioFisico = _cursor.getColumnIndexOrThrow("precio_fisico");
      final int _cursorIndexOfPrecioEbook = _cursor.getColumnIndexOrThrow("precio_ebook");
      final int _cursorIndexOfRutaEnlace = _cursor.getColumnIndexOrThrow("ruta_enlace");
      final int _cursorIndexOfFechaActualizacion = _cursor.getColumnIndexOrThrow("fecha_actualizacion");
      final int _cursorIndexOfRutaPortada = _cursor.getColumnIndexOrThrow("ruta_portada");
      final int _cursorIndexOfExistenciaFisica = _cursor.getColumnIndexOrThrow("existencia_fisica");
      final int _cursorIndexOfExistenciaEbook = _cursor.getColumnIndexOrThrow("existencia_ebook");
      final int _cursorIndexOfPublicar = _cursor.getColumnIndexOrThrow("publicar");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final Noti_book _result;
      // If moveToFirst is false, no row had idBook, and the method returns null rather than an
      // empty book.
      if (_cursor.moveToFirst()) {
        _result = new Noti_book();
        final int _tmpIdLibroPremium;
        _tmpIdLibroPremium = _cursor.getInt(_cursorIndexOfIdLibroPremium);
        _result.setIdLibroPremium(_tmpIdLibroPremium);
        final String _tmpTituloLibro;
        _tmpTituloLibro = _cursor.getString(_cursorIndexOfTituloLibro);
        _result.setTituloLibro(_tmpTituloLibro);
        final String _tmpResumen;
        _tmpResumen = _cursor.getString(_cursorIndexOfResumen);
        _result.setResumen(_tmpResumen);
        final String _tmpAutor;
        _tmpAutor = _cursor.getString(_cursorIndexOfAutor);
        _result.setAutor(_tmpAutor);
        final String _tmpEdicion;
        _tmpEdicion = _cursor.getString(_cursorIndexOfEdicion);
        _result.setEdicion(_tmpEdicion);
        final String _tmpEditorial;
        _tmpEditorial = _cursor.getString(_cursorIndexOfEditorial);
        _result.setEditorial(_tmpEditorial);
        final int _tmpAnnioEdicion;
        _tmpAnnioEdicion = _cursor.getInt(_cursorIndexOfAnnioEdicion);
        _result.setAnnioEdicion(_tmpAnnioEdicion);
        final float _tmpPrecioFisico;
        // getFloat narrows the stored REAL to float before it reaches the setter.
        _tmpPrecioFisico = _cursor.getFloat(_cursorIndexOfPrecioFisico);
        _result.setPrecioFisico(_tmpPrecioFisico);
        final float _tmpPrecioEbook;
        _tmpPrecioEbook = _cursor.getFloat(_cursorIndexOfPrecioEbook);
        _result.setPrecioEbook(_tmpPrecioEbook);
        final String _tmpRutaEnlace;
        _tmpRutaEnlace = _cursor.getString(_cursorIndexOfRutaEnlace);
        _result.setRutaEnlace(_tmpRutaEnlace);
        final String _tmpFechaActualizacion;
        _tmpFechaActualizacion = _cursor.getString(_cursorIndexOfFechaActualizacion);
        _result.setFechaActualizacion(_tmpFechaActualizacion);
        final String _tmpRutaPortada;
        _tmpRutaPortada = _cursor.getString(_cursorIndexOfRutaPortada);
        _result.setRutaPortada(_tmpRutaPortada);
        final String _tmpExistenciaFisica;
        _tmpExistenciaFisica = _cursor.getString(_cursorIndexOfExistenciaFisica);
        _result.setExistenciaFisica(_tmpExistenciaFisica);
        final String _tmpExistenciaEbook;
        _tmpExistenciaEbook = _cursor.getString(_cursorIndexOfExistenciaEbook);
        _result.setExistenciaEbook(_tmpExistenciaEbook);
        final String _tmpPublicar;
        _tmpPublicar = _cursor.getString(_cursorIndexOfPublicar);
        _result.setPublicar(_tmpPublicar);
        final boolean _tmpNotificar;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotificar);
        // Any non-zero integer counts as true, so the 1 and 0 written by the adapters round-trip.
        _tmpNotificar = _tmp != 0;
        _result.setNotificar(_tmpNotificar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Noti_book> getAll() {
    // Leaves out the row whose id_libro_premium is 28. With no other rows it returns an empty
    // list, not null.
    final String _sql = "SELECT * FROM noti_book WHERE id_libro_premium != 28";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfIdLibroPremium = _cursor.getColumnIndexOrThrow("id_libro_premium");
      final int _cursorIndexOfTituloLibro = _cursor.getColumnIndexOrThrow("titulo_libro");
      final int _cursorIndexOfResumen = _cursor.getColumnIndexOrThrow("resumen");
      final int _cursorIndexOfAutor = _cursor.getColumnIndexOrThrow("autor");
      final int _cursorIndexOfEdicion = _cursor.getColumnIndexOrThrow("edicion");
      final int _cursorIndexOfEditorial = _cursor.getColumnIndexOrThrow("editorial");
      final int _cursorIndexOfAnnioEdicion = _cursor.getColumnIndexOrThrow("annio_edicion");
      final int _cursorIndexOfPrecioFisico = _cursor.getColumnIndexOrThrow("precio_fisico");
      final int _cursorIndexOfPrecioEbook = _cursor.getColumnIndexOrThrow("precio_ebook");
      final int _cursorIndexOfRutaEnlace = _cursor.getColumnIndexOrThrow("ruta_enlace");
      final int _cursorIndexOfFechaActualizacion = _cursor.getColumnIndexOrThrow("fecha_actualizacion");
      final int _cursorIndexOfRutaPortada = _cursor.getColumnIndexOrThrow("ruta_portada");
      final int _cursorIndexOfExistenciaFisica = _cursor.getColumnIndexOrThrow("existencia_fisica");
      final int _cursorIndexOfExistenciaEbook = _cursor.getColumnIndexOrThrow("existencia_ebook");
      final int _cursorIndexOfPublicar = _cursor.getColumnIndexOrThrow("publicar");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      // The list is presized to the row count so that adding rows never makes it grow.
      final List<Noti_book> _result = new ArrayList<Noti_book>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once.
      while(_cursor.moveToNext()) {
        final Noti_book _item;
        _item = new Noti_book();
        final int _tmpIdLibroPremium;
        _tmpIdLibroPremium = _cursor.getInt(_cursorIndexOfIdLibroPremium);
        _item.setIdLibroPremium(_tmpIdLibroPremium);
        final String _tmpTituloLibro;
        _tmpTituloLibro = _cursor.getString(_cursorIndexOfTituloLibro);
        _item.setTituloLibro(_tmpTituloLibro);
        final String _tmpResumen;
        _tmpResumen = _cursor.getString(_cursorIndexOfResumen);
        _item.setResumen(_tmpResumen);
        final String _tmpAutor;
        _tmpAutor = _cursor.getString(_cursorIndexOfAutor);
        _item.setAutor(_tmpAutor);
        final String _tmpEdicion;
        _tmpEdicion = _cursor.getString(_cursorIndexOfEdicion);
        _item.setEdicion(_tmpEdicion);
        final String _tmpEditorial;
        _tmpEditorial = _cursor.getString(_cursorIndexOfEditorial);
        _item.setEditorial(_tmpEditorial);
        final int _tmpAnnioEdicion;
        _tmpAnnioEdicion = _cursor.getInt(_cursorIndexOfAnnioEdicion);
        _item.setAnnioEdicion(_tmpAnnioEdicion);
        final float _tmpPrecioFisico;
        _tmpPrecioFisico = _cursor.getFloat(_cursorIndexOfPrecioFisico);
        _item.setPrecioFisico(_tmpPrecioFisico);
        final float _tmpPrecioEbook;
        _tmpPrecioEbook = _cursor.getFloat(_cursorIndexOfPrecioEbook);
        _item.setPrecioEbook(_tmpPrecioEbook);
        final String _tmpRutaEnlace;
        _tmpRutaEnlace = _cursor.getString(_cursorIndexOfRutaEnlace);
        _item.setRutaEnlace(_tmpRutaEnlace);
        final String _tmpFechaActualizacion;
        _tmpFechaActualizacion = _cursor.getString(_cursorIndexOfFechaActualizacion);
        _item.setFechaActualizacion(_tmpFechaActualizacion);
        final String _tmpRutaPortada;
        _tmpRutaPortada = _cursor.getString(_cursorIndexOfRutaPortada);
        _item.setRutaPortada(_tmpRutaPortada);
        final String _tmpExistenciaFisica;
        _tmpExistenciaFisica = _cursor.getString(_cursorIndexOfExistenciaFisica);
        _item.setExistenciaFisica(_tmpExistenciaFisica);
        final String _tmpExistenciaEbook;
        _tmpExistenciaEbook = _cursor.getString(_cursorIndexOfExistenciaEbook);
        _item.setExistenciaEbook(_tmpExistenciaEbook);
        final String _tmpPublicar;
        _tmpPublicar = _cursor.getString(_cursorIndexOfPublicar);
        _item.setPublicar(_tmpPublicar);
        final boolean _tmpNotificar;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp != 0;
        _item.setNotificar(_tmpNotificar);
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
    // Counts joined pairs, not distinct books. For example, a book with notificar = 1 that appears
    // in three noti_book_comprador rows adds 3 to the count. For an inner join, the conditions in
    // the ON clause filter the same way a WHERE clause would.
    final String _sql = "SELECT count(*) FROM noti_book INNER JOIN noti_book_comprador ON noti_book.id_libro_premium = noti_book_comprador.id_libro_premium AND noti_book.id_libro_premium != 28 AND noti_book.notificar = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      // count(*) without GROUP BY returns exactly one row. The 0 fallback covers only a cursor
      // that has none.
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
  public Cursor getBookFrom(SupportSQLiteQuery supportQuery) {
    // The Cursor is returned open and is not closed here, so closing it is the caller's job.
    return db.query(supportQuery);
  }
}
