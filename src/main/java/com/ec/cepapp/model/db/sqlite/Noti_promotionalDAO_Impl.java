/*
 * Stores and loads Noti_promotional objects in the SQLite table noti_promotional through Room. The
 * constructor builds, once, one adapter each for insert, delete and update, plus two reusable
 * UPDATE statements; the public methods only bind values and run them. Every write runs inside its
 * own transaction on the shared RoomDatabase, so a failure part-way leaves the table unchanged.
 * Reads look up cursor columns by name and copy each row into a new object. Booleans are stored as
 * 1 or 0 and read back as true for any non-zero value.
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

@SuppressWarnings("unchecked")
public final class Noti_promotionalDAO_Impl implements Noti_promotionalDAO {
  /**
   * Database every adapter, statement and query here runs against; the write methods also begin
   * and end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an object that conflicts with an existing row overwrites
   * that row instead of throwing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNoti_promotional;

  /**
   * Matches on id_dex_cod_promocional alone, so the other fields of the object passed in play no
   * part in which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoti_promotional;

  /**
   * Uses UPDATE OR ABORT: a constraint violation stops the statement and throws, which rolls back
   * the surrounding transaction.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoti_promotional;

  /**
   * Shared statements are compiled once and reused; each call must acquire one and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificarByCodigo;

  public Noti_promotionalDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoti_promotional = new EntityInsertionAdapter<Noti_promotional>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind positions used below: id is 1, codigo 2 and so on
        // up to notificar at 8.
        return "INSERT OR REPLACE INTO `noti_promotional`(`id_dex_cod_promocional`,`codigo`,`duracion`,`fecha_inicial`,`fecha_expiracion`,`duracion_meses`,`mostrar_list`,`notificar`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_promotional value) {
        stmt.bindLong(1, value.getIdDexCodPromocional());
        // Android's bindString does not accept null, so each nullable String column is bound as
        // SQL NULL explicitly.
        if (value.getCodigo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigo());
        }
        // duracion is a primitive int and so is always bound as a number, never NULL.
        stmt.bindLong(3, value.getDuracion());
        if (value.getFechaInicial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFechaInicial());
        }
        if (value.getFechaExpiracion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFechaExpiracion());
        }
        if (value.getDuracionMeses() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDuracionMeses());
        }
        final int _tmp;
        // Booleans are written as 1 for true and 0 for false; getAllT and getNotificationsHeader
        // compare against these exact values.
        _tmp = value.isMostrarList() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNotificar() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__deletionAdapterOfNoti_promotional = new EntityDeletionOrUpdateAdapter<Noti_promotional>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `noti_promotional` WHERE `id_dex_cod_promocional` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_promotional value) {
        // Only the key is bound; an object whose id matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getIdDexCodPromocional());
      }
    };
    this.__updateAdapterOfNoti_promotional = new EntityDeletionOrUpdateAdapter<Noti_promotional>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `noti_promotional` SET `id_dex_cod_promocional` = ?,`codigo` = ?,`duracion` = ?,`fecha_inicial` = ?,`fecha_expiracion` = ?,`duracion_meses` = ?,`mostrar_list` = ?,`notificar` = ? WHERE `id_dex_cod_promocional` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_promotional value) {
        stmt.bindLong(1, value.getIdDexCodPromocional());
        if (value.getCodigo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigo());
        }
        stmt.bindLong(3, value.getDuracion());
        if (value.getFechaInicial() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFechaInicial());
        }
        if (value.getFechaExpiracion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFechaExpiracion());
        }
        if (value.getDuracionMeses() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDuracionMeses());
        }
        final int _tmp;
        _tmp = value.isMostrarList() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNotificar() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // Position 9 is the WHERE key and repeats the id bound at position 1, so the key is
        // rewritten with its own value and only the row with that id is changed.
        stmt.bindLong(9, value.getIdDexCodPromocional());
      }
    };
    this.__preparedStmtOfUpdateNotificar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the notificar flag of the single row picked by its id, leaving every other
        // column as it was.
        final String _query = "UPDATE noti_promotional SET notificar= ? WHERE id_dex_cod_promocional= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotificarByCodigo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by codigo rather than by id, so every row sharing the same codigo gets both
        // flags set in one statement.
        final String _query = "UPDATE noti_promotional SET notificar= ?, mostrar_list =? WHERE codigo= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Noti_promotional... noti_promotional) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoti_promotional.insert(noti_promotional);
      // Reached only when the insert did not throw; without this mark endTransaction rolls the
      // work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Noti_promotional noti_promotional) {
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is discarded, so callers cannot tell whether
      // a row existed.
      __deletionAdapterOfNoti_promotional.handle(noti_promotional);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Noti_promotional[] notiPromotionals) {
    __db.beginTransaction();
    try {
      // Each element is deleted by its id inside the same transaction, so either all the deletes
      // take effect or none do.
      __deletionAdapterOfNoti_promotional.handleMultiple(notiPromotionals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Noti_promotional noti_promotional) {
    __db.beginTransaction();
    try {
      // A missing row is silently skipped; an aborted update throws out of this method after the
      // rollback in finally.
      __updateAdapterOfNoti_promotional.handle(noti_promotional);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNotificar(final int idDexCodPromocional, final boolean notificar) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the pool even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificar.acquire();
    __db.beginTransaction();
    try {
      // Example: updateNotificar(7, true) binds 1 to notificar and 7 to the id, and returns how
      // many rows had id 7.
      int _argIndex = 1;
      final int _tmp;
      _tmp = notificar ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, idDexCodPromocional);
      // executeUpdateDelete returns the number of rows changed, which becomes the return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotificar.release(_stmt);
    }
  }

  @Override
  public int updateNotificarByCodigo(final String codigo, final boolean notificar,
      final boolean mostrar_list) {
    // Example: updateNotificarByCodigo("A1", false, true) binds 0, then 1, then "A1", and returns
    // the number of rows whose codigo is "A1".
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificarByCodigo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = notificar ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      final int _tmp_1;
      _tmp_1 = mostrar_list ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      _argIndex = 3;
      // A null codigo is bound as NULL, and in SQL "codigo = NULL" is never true, so that call
      // changes no rows and returns 0.
      if (codigo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, codigo);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotificarByCodigo.release(_stmt);
    }
  }

  @Override
  public Noti_promotional get(final int idDexCodPromocional) {
    final String _sql = "SELECT * FROM noti_promotional WHERE id_dex_cod_promocional = ?";
    // The second argument is the count of bind parameters in the SQL, one here for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDexCodPromocional);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if the table lacks one of these columns.
      final int _cursorIndexOfIdDexCodPromocional = _cursor.getColumnIndexOrThrow("id_dex_cod_promocional");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("codigo");
      final int _cursorIndexOfDuracion = _cursor.getColumnIndexOrThrow("duracion");
      final int _cursorIndexOfFechaInicial = _cursor.getColumnIndexOrThrow("fecha_inicial");
      final int _cursorIndexOfFechaExpiracion = _cursor.getColumnIndexOrThrow("fecha_expiracion");
      final int _cursorIndexOfDuracionMeses = _cursor.getColumnIndexOrThrow("duracion_meses");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final Noti_promotional _result;
      // Only the first matching row is read; any further rows with the same id would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new Noti_promotional();
        final int _tmpId_dex_cod_promocional;
        _tmpId_dex_cod_promocional = _cursor.getInt(_cursorIndexOfIdDexCodPromocional);
        _result.setIdDexCodPromocional(_tmpId_dex_cod_promocional);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _result.setCodigo(_tmpCodigo);
        final int _tmpDuracion;
        _tmpDuracion = _cursor.getInt(_cursorIndexOfDuracion);
        _result.setDuracion(_tmpDuracion);
        final String _tmpFecha_inicial;
        _tmpFecha_inicial = _cursor.getString(_cursorIndexOfFechaInicial);
        _result.setFechaInicial(_tmpFecha_inicial);
        final String _tmpFecha_expiracion;
        _tmpFecha_expiracion = _cursor.getString(_cursorIndexOfFechaExpiracion);
        _result.setFechaExpiracion(_tmpFecha_expiracion);
        final String _tmpDuracion_meses;
        _tmpDuracion_meses = _cursor.getString(_cursorIndexOfDuracionMeses);
        _result.setDuracionMeses(_tmpDuracion_meses);
        final boolean _tmpMostrar_list;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMostrarList);
        // Any non-zero stored value reads as true, not only 1.
        _tmpMostrar_list = _tmp != 0;
        _result.setMostrarList(_tmpMostrar_list);
        final boolean _tmpNotificar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_1 != 0;
        _result.setNotificar(_tmpNotificar);
      } else {
        // No matching id gives null rather than an empty object, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are released in finally so they are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Noti_promotional> getAll() {
    // No ORDER BY, so the list order is whatever SQLite returns and should not be relied on.
    final String _sql = "SELECT * FROM noti_promotional";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdDexCodPromocional = _cursor.getColumnIndexOrThrow("id_dex_cod_promocional");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("codigo");
      final int _cursorIndexOfDuracion = _cursor.getColumnIndexOrThrow("duracion");
      final int _cursorIndexOfFechaInicial = _cursor.getColumnIndexOrThrow("fecha_inicial");
      final int _cursorIndexOfFechaExpiracion = _cursor.getColumnIndexOrThrow("fecha_expiracion");
      final int _cursorIndexOfDuracionMeses = _cursor.getColumnIndexOrThrow("duracion_meses");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      // The list is pre-sized to the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<Noti_promotional> _result = new ArrayList<Noti_promotional>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once, from
      // the first onward.
      while(_cursor.moveToNext()) {
        final Noti_promotional _item;
        _item = new Noti_promotional();
        final int _tmpId_dex_cod_promocional;
        _tmpId_dex_cod_promocional = _cursor.getInt(_cursorIndexOfIdDexCodPromocional);
        _item.setIdDexCodPromocional(_tmpId_dex_cod_promocional);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _item.setCodigo(_tmpCodigo);
        final int _tmpDuracion;
        _tmpDuracion = _cursor.getInt(_cursorIndexOfDuracion);
        _item.setDuracion(_tmpDuracion);
        final String _tmpFecha_inicial;
        _tmpFecha_inicial = _cursor.getString(_cursorIndexOfFechaInicial);
        _item.setFechaInicial(_tmpFecha_inicial);
        final String _tmpFecha_expiracion;
        _tmpFecha_expiracion = _cursor.getString(_cursorIndexOfFechaExpiracion);
        _item.setFechaExpiracion(_tmpFecha_expiracion);
        final String _tmpDuracion_meses;
        _tmpDuracion_meses = _cursor.getString(_cursorIndexOfDuracionMeses);
        _item.setDuracionMeses(_tmpDuracion_meses);
        final boolean _tmpMostrar_list;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMostrarList);
        _tmpMostrar_list = _tmp != 0;
        _item.setMostrarList(_tmpMostrar_list);
        final boolean _tmpNotificar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_1 != 0;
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
  public List<Noti_promotional> getAllT(final boolean mostrar_list) {
    // The flag is bound as 1 or 0, so rows holding other non-zero values would be returned for
    // neither true nor false.
    final String _sql = "SELECT * FROM noti_promotional WHERE  mostrar_list = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = mostrar_list ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdDexCodPromocional = _cursor.getColumnIndexOrThrow("id_dex_cod_promocional");
      final int _cursorIndexOfCodigo = _cursor.getColumnIndexOrThrow("codigo");
      final int _cursorIndexOfDuracion = _cursor.getColumnIndexOrThrow("duracion");
      final int _cursorIndexOfFechaInicial = _cursor.getColumnIndexOrThrow("fecha_inicial");
      final int _cursorIndexOfFechaExpiracion = _cursor.getColumnIndexOrThrow("fecha_expiracion");
      final int _cursorIndexOfDuracionMeses = _cursor.getColumnIndexOrThrow("duracion_meses");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final List<Noti_promotional> _result = new ArrayList<Noti_promotional>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Noti_promotional _item;
        _item = new Noti_promotional();
        final int _tmpId_dex_cod_promocional;
        _tmpId_dex_cod_promocional = _cursor.getInt(_cursorIndexOfIdDexCodPromocional);
        _item.setIdDexCodPromocional(_tmpId_dex_cod_promocional);
        final String _tmpCodigo;
        _tmpCodigo = _cursor.getString(_cursorIndexOfCodigo);
        _item.setCodigo(_tmpCodigo);
        final int _tmpDuracion;
        _tmpDuracion = _cursor.getInt(_cursorIndexOfDuracion);
        _item.setDuracion(_tmpDuracion);
        final String _tmpFecha_inicial;
        _tmpFecha_inicial = _cursor.getString(_cursorIndexOfFechaInicial);
        _item.setFechaInicial(_tmpFecha_inicial);
        final String _tmpFecha_expiracion;
        _tmpFecha_expiracion = _cursor.getString(_cursorIndexOfFechaExpiracion);
        _item.setFechaExpiracion(_tmpFecha_expiracion);
        final String _tmpDuracion_meses;
        _tmpDuracion_meses = _cursor.getString(_cursorIndexOfDuracionMeses);
        _item.setDuracionMeses(_tmpDuracion_meses);
        final boolean _tmpMostrar_list;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMostrarList);
        _tmpMostrar_list = _tmp_1 != 0;
        _item.setMostrarList(_tmpMostrar_list);
        final boolean _tmpNotificar;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_2 != 0;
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
    // count(*) always yields one row, so the else branch below only guards against an empty
    // cursor.
    final String _sql = "SELECT count(*) FROM noti_promotional WHERE notificar = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
