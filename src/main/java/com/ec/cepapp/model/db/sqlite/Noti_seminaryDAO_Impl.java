/*
 * Stores, changes, deletes and reads rows of the `noti_seminary` SQLite table through a Room
 * `RoomDatabase`, turning each row into a `Noti_seminary` object of fifteen columns. The
 * constructor builds the insert, delete and update adapters and two shared single-column update
 * statements once, and every call reuses them. Each write method runs in its own transaction: it
 * opens with `beginTransaction` and closes with `endTransaction` in `finally`, and it commits only
 * if `setTransactionSuccessful` was reached. Read methods bind their arguments into a pooled
 * `RoomSQLiteQuery` and copy each cursor row into a new `Noti_seminary`, then close the cursor and
 * release the query. `getSeminaryFrom` instead hands back an open cursor.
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
 * Implements `Noti_seminaryDAO` on top of one `RoomDatabase`, which is shared by every adapter and
 * statement below.
 */
public final class Noti_seminaryDAO_Impl implements Noti_seminaryDAO {
  /**
   * Database that all statements and queries run on; the transactions opened in the write methods
   * are opened on this object.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so inserting a row that clashes with an existing
   * one replaces it instead of failing.
   */
  private final EntityInsertionAdapter<Noti_seminary> __insertionAdapterOfNoti_seminary;

  /**
   * Deletes rows by `id_taller_sem` alone; no other field of the passed entity is used.
   */
  private final EntityDeletionOrUpdateAdapter<Noti_seminary> __deletionAdapterOfNoti_seminary;

  /**
   * Rewrites every column of the row whose `id_taller_sem` matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Noti_seminary> __updateAdapterOfNoti_seminary;

  /**
   * Shared statement that changes only the `notificar` flag; `updateNotificar` borrows it and
   * gives it back on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificar;

  /**
   * Shared statement that changes only the `inscripcion` text; `updateInscripcion` borrows it and
   * gives it back on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateInscripcion;

  public Noti_seminaryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoti_seminary = new EntityInsertionAdapter<Noti_seminary>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness or primary-key conflict, OR REPLACE makes SQLite remove the clashing row
        // and insert this one. Placeholder positions 1 to 15 follow this column list, so the order
        // here and the bind order below must change together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `noti_seminary`(`id_taller_sem`,`tipo_taller_sem`,`titulo_taller_sem`,`fecha_desde`,`fecha_hasta`,`horario`,`inversion`,`telefono`,`extra`,`portada_path`,`publicar`,`inscripcion`,`mostrar_list`,`notificar`,`lugar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_seminary value) {
        // Position 1 is `id_taller_sem`, bound as an integer; positions 2 to 15 follow in the
        // column order of the query.
        stmt.bindLong(1, value.getIdTallerSem());
        // Every nullable text column binds SQL NULL when its getter returns null, so a missing
        // value is stored as NULL and is never passed to `bindString`.
        if (value.getTipoTallerSem() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTipoTallerSem());
        }
        if (value.getTituloTallerSem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTituloTallerSem());
        }
        if (value.getFechaDesde() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFechaDesde());
        }
        if (value.getFechaHasta() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFechaHasta());
        }
        if (value.getHorario() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHorario());
        }
        if (value.getInversion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInversion());
        }
        if (value.getTelefono() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelefono());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtra());
        }
        if (value.getPortadaPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPortadaPath());
        }
        if (value.getPublicar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPublicar());
        }
        if (value.getInscripcion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInscripcion());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The read methods
        // treat any nonzero value as true.
        _tmp = value.isMostrarList() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNotificar() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getLugar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLugar());
        }
      }
    };
    this.__deletionAdapterOfNoti_seminary = new EntityDeletionOrUpdateAdapter<Noti_seminary>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose `id_taller_sem` equals the entity's id; if no row has
        // that id, the statement changes nothing and does not fail.
        return "DELETE FROM `noti_seminary` WHERE `id_taller_sem` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_seminary value) {
        // Only the id is bound, because the WHERE clause has only one placeholder.
        stmt.bindLong(1, value.getIdTallerSem());
      }
    };
    this.__updateAdapterOfNoti_seminary = new EntityDeletionOrUpdateAdapter<Noti_seminary>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: the fifteen SET values, then the id again for WHERE. OR ABORT
        // makes a constraint conflict fail the statement, and the exception then leaves `update()`
        // before `setTransactionSuccessful`, so the change is rolled back.
        return "UPDATE OR ABORT `noti_seminary` SET `id_taller_sem` = ?,`tipo_taller_sem` = ?,`titulo_taller_sem` = ?,`fecha_desde` = ?,`fecha_hasta` = ?,`horario` = ?,`inversion` = ?,`telefono` = ?,`extra` = ?,`portada_path` = ?,`publicar` = ?,`inscripcion` = ?,`mostrar_list` = ?,`notificar` = ?,`lugar` = ? WHERE `id_taller_sem` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_seminary value) {
        // Positions 1 to 15 mirror the insert binding so the SET list receives the same column
        // order.
        stmt.bindLong(1, value.getIdTallerSem());
        if (value.getTipoTallerSem() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTipoTallerSem());
        }
        if (value.getTituloTallerSem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTituloTallerSem());
        }
        if (value.getFechaDesde() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFechaDesde());
        }
        if (value.getFechaHasta() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFechaHasta());
        }
        if (value.getHorario() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHorario());
        }
        if (value.getInversion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInversion());
        }
        if (value.getTelefono() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTelefono());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtra());
        }
        if (value.getPortadaPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPortadaPath());
        }
        if (value.getPublicar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPublicar());
        }
        if (value.getInscripcion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInscripcion());
        }
        // Same 1/0 encoding as the insert adapter, so updated flags read back the same way.
        final int _tmp;
        _tmp = value.isMostrarList() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNotificar() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getLugar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLugar());
        }
        // The 16th value is the WHERE id. The same id is also written into position 1, so this
        // update can never move a row to a new id; it only overwrites the other columns of that
        // row.
        stmt.bindLong(16, value.getIdTallerSem());
      }
    };
    this.__preparedStmtOfUpdateNotificar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only `notificar` for one id; the first placeholder is the flag and the second is
        // the id.
        final String _query = "UPDATE noti_seminary SET notificar= ? WHERE id_taller_sem= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInscripcion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only `inscripcion` for one id; the first placeholder is the text (or NULL) and
        // the second is the id.
        final String _query = "UPDATE noti_seminary SET inscripcion= ? WHERE id_taller_sem= ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given items in one transaction. If any insert throws, `endTransaction` runs
   * without a success mark, so the items already written in this call are rolled back as well. An
   * empty array commits an empty transaction.
   */
  @Override
  public void insert(Noti_seminary... items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoti_seminary.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Noti_seminary item) {
    __db.beginTransaction();
    try {
      // `handle` binds this one entity's id and runs the delete statement once.
      __deletionAdapterOfNoti_seminary.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each element of the array by its id, with all deletes in one transaction, so a failure
   * part way through rolls back the earlier deletes.
   */
  @Override
  public void deleteAll(Noti_seminary[] items) {
    __db.beginTransaction();
    try {
      // `handleMultiple` runs the delete once per element; ids that match no row add nothing.
      __deletionAdapterOfNoti_seminary.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites one stored row to match `item`; if no row has its id, nothing changes.
   */
  @Override
  public void update(Noti_seminary item) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNoti_seminary.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the `notificar` flag of one row and returns how many rows changed. For example,
   * `updateNotificar(7, false)` stores 0 for id 7 and returns 1 if that row exists, or 0 if it
   * does not.
   */
  @Override
  public int updateNotificar(int id, boolean status) {
    // The shared statement is borrowed here and must be given back in `finally`, so that later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificar.acquire();
    int _argIndex = 1;
    // true is written as 1 and false as 0, the same encoding the insert and update adapters use.
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // `executeUpdateDelete` returns the count of changed rows, and the method passes that count
      // on as its result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so it is not handed out
      // again while still in use.
      __preparedStmtOfUpdateNotificar.release(_stmt);
    }
  }

  /**
   * Replaces the `inscripcion` text of one row and returns the count of changed rows (0 when the
   * id is absent).
   */
  @Override
  public int updateInscripcion(int id, final String insc) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInscripcion.acquire();
    int _argIndex = 1;
    // A null `insc` clears the column to SQL NULL, because it cannot be passed to `bindString`.
    if (insc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, insc);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInscripcion.release(_stmt);
    }
  }

  /**
   * Loads one row by id and returns null when no row has that id.
   */
  @Override
  public Noti_seminary get(int id) {
    final String _sql = "SELECT * FROM noti_seminary WHERE id_taller_sem = ?";
    // Borrows a pooled query with one argument slot; `release()` in `finally` returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. `getColumnIndexOrThrow`
      // throws if the table lacks a column, for example when the stored schema no longer matches
      // this entity.
      final int _cursorIndexOfIdTallerSem = _cursor.getColumnIndexOrThrow("id_taller_sem");
      final int _cursorIndexOfTipoTallerSem = _cursor.getColumnIndexOrThrow("tipo_taller_sem");
      final int _cursorIndexOfTituloTallerSem = _cursor.getColumnIndexOrThrow("titulo_taller_sem");
      final int _cursorIndexOfFechaDesde = _cursor.getColumnIndexOrThrow("fecha_desde");
      final int _cursorIndexOfFechaHasta = _cursor.getColumnIndexOrThrow("fecha_hasta");
      final int _cursorIndexOfHorario = _cursor.getColumnIndexOrThrow("horario");
      final int _cursorIndexOfInversion = _cursor.getColumnIndexOrThrow("inversion");
      final int _cursorIndexOfTelefono = _cursor.getColumnIndexOrThrow("telefono");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      final int _cursorIndexOfPortadaPath = _cursor.getColumnIndexOrThrow("portada_path");
      final int _cursorIndexOfPublicar = _cursor.getColumnIndexOrThrow("publicar");
      final int _cursorIndexOfInscripcion = _cursor.getColumnIndexOrThrow("inscripcion");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final int _cursorIndexOfLugar = _cursor.getColumnIndexOrThrow("lugar");
      final Noti_seminary _result;
      // Only the first row is read; if the cursor is empty, the result is null, not an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new Noti_seminary();
        final int _tmpIdTallerSem;
        _tmpIdTallerSem = _cursor.getInt(_cursorIndexOfIdTallerSem);
        _result.setIdTallerSem(_tmpIdTallerSem);
        final String _tmpTipoTallerSem;
        _tmpTipoTallerSem = _cursor.getString(_cursorIndexOfTipoTallerSem);
        _result.setTipoTallerSem(_tmpTipoTallerSem);
        final String _tmpTituloTallerSem;
        _tmpTituloTallerSem = _cursor.getString(_cursorIndexOfTituloTallerSem);
        _result.setTituloTallerSem(_tmpTituloTallerSem);
        final String _tmpFechaDesde;
        _tmpFechaDesde = _cursor.getString(_cursorIndexOfFechaDesde);
        _result.setFechaDesde(_tmpFechaDesde);
        final String _tmpFechaHasta;
        _tmpFechaHasta = _cursor.getString(_cursorIndexOfFechaHasta);
        _result.setFechaHasta(_tmpFechaHasta);
        final String _tmpHorario;
        _tmpHorario = _cursor.getString(_cursorIndexOfHorario);
        _result.setHorario(_tmpHorario);
        final String _tmpInversion;
        _tmpInversion = _cursor.getString(_cursorIndexOfInversion);
        _result.setInversion(_tmpInversion);
        final String _tmpTelefono;
        _tmpTelefono = _cursor.getString(_cursorIndexOfTelefono);
        _result.setTelefono(_tmpTelefono);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _result.setExtra(_tmpExtra);
        final String _tmpPortadaPath;
        _tmpPortadaPath = _cursor.getString(_cursorIndexOfPortadaPath);
        _result.setPortadaPath(_tmpPortadaPath);
        final String _tmpPublicar;
        _tmpPublicar = _cursor.getString(_cursorIndexOfPublicar);
        _result.setPublicar(_tmpPublicar);
        final String _tmpInscripcion;
        _tmpInscripcion = _cursor.getString(_cursorIndexOfInscripcion);
        _result.setInscripcion(_tmpInscripcion);
        final boolean _tmpMostrarList;
        final int _tmp;
        // Any nonzero stored value reads as true, so a stored 2 gives true, just as 1 does.
        _tmp = _cursor.getInt(_cursorIndexOfMostrarList);
        _tmpMostrarList = _tmp != 0;
        _result.setMostrarList(_tmpMostrarList);
        final boolean _tmpNotificar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_1 != 0;
        _result.setNotificar(_tmpNotificar);
        final String _tmpLugar;
        _tmpLugar = _cursor.getString(_cursorIndexOfLugar);
        _result.setLugar(_tmpLugar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose `mostrar_list` equals 1 (for true) or 0 (for false). A row holding 2
   * matches neither call, even though a read would show it as true.
   */
  @Override
  public List<Noti_seminary> getAll(boolean mostrar_list) {
    final String _sql = "SELECT * FROM noti_seminary WHERE mostrar_list = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean argument is bound with the same 1/0 encoding used when rows are written.
    final int _tmp = mostrar_list ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdTallerSem = _cursor.getColumnIndexOrThrow("id_taller_sem");
      final int _cursorIndexOfTipoTallerSem = _cursor.getColumnIndexOrThrow("tipo_taller_sem");
      final int _cursorIndexOfTituloTallerSem = _cursor.getColumnIndexOrThrow("titulo_taller_sem");
      final int _cursorIndexOfFechaDesde = _cursor.getColumnIndexOrThrow("fecha_desde");
      final int _cursorIndexOfFechaHasta = _cursor.getColumnIndexOrThrow("fecha_hasta");
      final int _cursorIndexOfHorario = _cursor.getColumnIndexOrThrow("horario");
      final int _cursorIndexOfInversion = _cursor.getColumnIndexOrThrow("inversion");
      final int _cursorIndexOfTelefono = _cursor.getColumnIndexOrThrow("telefono");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      final int _cursorIndexOfPortadaPath = _cursor.getColumnIndexOrThrow("portada_path");
      final int _cursorIndexOfPublicar = _cursor.getColumnIndexOrThrow("publicar");
      final int _cursorIndexOfInscripcion = _cursor.getColumnIndexOrThrow("inscripcion");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final int _cursorIndexOfLugar = _cursor.getColumnIndexOrThrow("lugar");
      // The list is sized from the row count. With no matching rows, the method returns an empty
      // list, never null.
      final List<Noti_seminary> _result = new ArrayList<Noti_seminary>(_cursor.getCount());
      // The cursor starts before the first row, so `moveToNext` visits every row from the first
      // one.
      while(_cursor.moveToNext()) {
        final Noti_seminary _item;
        _item = new Noti_seminary();
        final int _tmpIdTallerSem;
        _tmpIdTallerSem = _cursor.getInt(_cursorIndexOfIdTallerSem);
        _item.setIdTallerSem(_tmpIdTallerSem);
        final String _tmpTipoTallerSem;
        _tmpTipoTallerSem = _cursor.getString(_cursorIndexOfTipoTallerSem);
        _item.setTipoTallerSem(_tmpTipoTallerSem);
        final String _tmpTituloTallerSem;
        _tmpTituloTallerSem = _cursor.getString(_cursorIndexOfTituloTallerSem);
        _item.setTituloTallerSem(_tmpTituloTallerSem);
        final String _tmpFechaDesde;
        _tmpFechaDesde = _cursor.getString(_cursorIndexOfFechaDesde);
        _item.setFechaDesde(_tmpFechaDesde);
        final String _tmpFechaHasta;
        _tmpFechaHasta = _cursor.getString(_cursorIndexOfFechaHasta);
        _item.setFechaHasta(_tmpFechaHasta);
        final String _tmpHorario;
        _tmpHorario = _cursor.getString(_cursorIndexOfHorario);
        _item.setHorario(_tmpHorario);
        final String _tmpInversion;
        _tmpInversion = _cursor.getString(_cursorIndexOfInversion);
        _item.setInversion(_tmpInversion);
        final String _tmpTelefono;
        _tmpTelefono = _cursor.getString(_cursorIndexOfTelefono);
        _item.setTelefono(_tmpTelefono);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _item.setExtra(_tmpExtra);
        final String _tmpPortadaPath;
        _tmpPortadaPath = _cursor.getString(_cursorIndexOfPortadaPath);
        _item.setPortadaPath(_tmpPortadaPath);
        final String _tmpPublicar;
        _tmpPublicar = _cursor.getString(_cursorIndexOfPublicar);
        _item.setPublicar(_tmpPublicar);
        final String _tmpInscripcion;
        _tmpInscripcion = _cursor.getString(_cursorIndexOfInscripcion);
        _item.setInscripcion(_tmpInscripcion);
        final boolean _tmpMostrarList;
        final int _tmp_1;
        // Nonzero means true, as in `get`.
        _tmp_1 = _cursor.getInt(_cursorIndexOfMostrarList);
        _tmpMostrarList = _tmp_1 != 0;
        _item.setMostrarList(_tmpMostrarList);
        final boolean _tmpNotificar;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_2 != 0;
        _item.setNotificar(_tmpNotificar);
        final String _tmpLugar;
        _tmpLugar = _cursor.getString(_cursorIndexOfLugar);
        _item.setLugar(_tmpLugar);
        // Each row gets its own new object; no object is shared between list entries.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Noti_seminary> getAllT() {
    final String _sql = "SELECT * FROM noti_seminary";
    // No arguments are bound, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdTallerSem = _cursor.getColumnIndexOrThrow("id_taller_sem");
      final int _cursorIndexOfTipoTallerSem = _cursor.getColumnIndexOrThrow("tipo_taller_sem");
      final int _cursorIndexOfTituloTallerSem = _cursor.getColumnIndexOrThrow("titulo_taller_sem");
      final int _cursorIndexOfFechaDesde = _cursor.getColumnIndexOrThrow("fecha_desde");
      final int _cursorIndexOfFechaHasta = _cursor.getColumnIndexOrThrow("fecha_hasta");
      final int _cursorIndexOfHorario = _cursor.getColumnIndexOrThrow("horario");
      final int _cursorIndexOfInversion = _cursor.getColumnIndexOrThrow("inversion");
      final int _cursorIndexOfTelefono = _cursor.getColumnIndexOrThrow("telefono");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      final int _cursorIndexOfPortadaPath = _cursor.getColumnIndexOrThrow("portada_path");
      final int _cursorIndexOfPublicar = _cursor.getColumnIndexOrThrow("publicar");
      final int _cursorIndexOfInscripcion = _cursor.getColumnIndexOrThrow("inscripcion");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final int _cursorIndexOfLugar = _cursor.getColumnIndexOrThrow("lugar");
      final List<Noti_seminary> _result = new ArrayList<Noti_seminary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Noti_seminary _item;
        _item = new Noti_seminary();
        final int _tmpIdTallerSem;
        _tmpIdTallerSem = _cursor.getInt(_cursorIndexOfIdTallerSem);
        _item.setIdTallerSem(_tmpIdTallerSem);
        final String _tmpTipoTallerSem;
        _tmpTipoTallerSem = _cursor.getString(_cursorIndexOfTipoTallerSem);
        _item.setTipoTallerSem(_tmpTipoTallerSem);
        final String _tmpTituloTallerSem;
        _tmpTituloTallerSem = _cursor.getString(_cursorIndexOfTituloTallerSem);
        _item.setTituloTallerSem(_tmpTituloTallerSem);
        final String _tmpFechaDesde;
        _tmpFechaDesde = _cursor.getString(_cursorIndexOfFechaDesde);
        _item.setFechaDesde(_tmpFechaDesde);
        final String _tmpFechaHasta;
        _tmpFechaHasta = _cursor.getString(_cursorIndexOfFechaHasta);
        _item.setFechaHasta(_tmpFechaHasta);
        final String _tmpHorario;
        _tmpHorario = _cursor.getString(_cursorIndexOfHorario);
        _item.setHorario(_tmpHorario);
        final String _tmpInversion;
        _tmpInversion = _cursor.getString(_cursorIndexOfInversion);
        _item.setInversion(_tmpInversion);
        final String _tmpTelefono;
        _tmpTelefono = _cursor.getString(_cursorIndexOfTelefono);
        _item.setTelefono(_tmpTelefono);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _item.setExtra(_tmpExtra);
        final String _tmpPortadaPath;
        _tmpPortadaPath = _cursor.getString(_cursorIndexOfPortadaPath);
        _item.setPortadaPath(_tmpPortadaPath);
        final String _tmpPublicar;
        _tmpPublicar = _cursor.getString(_cursorIndexOfPublicar);
        _item.setPublicar(_tmpPublicar);
        final String _tmpInscripcion;
        _tmpInscripcion = _cursor.getString(_cursorIndexOfInscripcion);
        _item.setInscripcion(_tmpInscripcion);
        final boolean _tmpMostrarList;
        final int _tmp;
        // Stored flags are decoded the same way as in `get` and `getAll`.
        _tmp = _cursor.getInt(_cursorIndexOfMostrarList);
        _tmpMostrarList = _tmp != 0;
        _item.setMostrarList(_tmpMostrarList);
        final boolean _tmpNotificar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_1 != 0;
        _item.setNotificar(_tmpNotificar);
        final String _tmpLugar;
        _tmpLugar = _cursor.getString(_cursorIndexOfLugar);
        _item.setLugar(_tmpLugar);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows whose `notificar` is exactly 1. For example, three flagged rows and two
   * unflagged rows give 3.
   */
  @Override
  public int getNotificationsHeader() {
    final String _sql = "SELECT count(*) FROM noti_seminary WHERE notificar = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // `count(*)` yields one row even on an empty table, where the value is 0. The `else` branch
      // returns 0 only if the cursor somehow has no row.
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

  /**
   * Runs a query built by the caller and returns its cursor still open. The caller must close it,
   * since nothing here does.
   */
  @Override
  public Cursor getSeminaryFrom(SupportSQLiteQuery query) {
    final Cursor _result = __db.query(query);
    return _result;
  }
}
