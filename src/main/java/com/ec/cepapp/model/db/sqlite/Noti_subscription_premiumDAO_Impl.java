/*
 * Implements the subscription DAO by binding entity fields to prepared SQLite statements and
 * reading cursors back into entities. Writes run inside a database transaction that is committed
 * only when setTransactionSuccessful is reached, so an exception rolls the change back in
 * endTransaction; reads query directly without one. Booleans are stored as 1 or 0 and read back as
 * nonzero-is-true, and nullable strings are bound as SQL NULL. Each statement or query object is
 * acquired per call and released in a finally block so it can be reused.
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
public final class Noti_subscription_premiumDAO_Impl implements Noti_subscription_premiumDAO {
  // Database that every adapter and query in this class runs against; it supplies transactions and
  // cursors.
  private final RoomDatabase __db;

  // The insert, delete and update adapters each hold one SQL template and a bind routine that maps
  // an entity onto its placeholders in column order.
  private final EntityInsertionAdapter __insertionAdapterOfNoti_subscription_premium;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoti_subscription_premium;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoti_subscription_premium;

  // Reusable statement for the flag update; it must be acquired before binding and released after
  // use, as updateNotificar does.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificar;

  public Noti_subscription_premiumDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoti_subscription_premium = new EntityInsertionAdapter<Noti_subscription_premium>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with the default id lets SQLite
        // choose the key instead of storing 0; any other id is written as given and replaces a row
        // with that key.
        return "INSERT OR REPLACE INTO `noti_subscription_premium`(`id_subscription_premium`,`id`,`tipo`,`fecha`,`tiempo_suscripcion`,`mostrar_list`,`notificar`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_subscription_premium value) {
        // Placeholders are filled 1 to 7 in the same order as the column list in the query;
        // reordering either side would write values into the wrong columns.
        stmt.bindLong(1, value.getIdSubscriptionPremium());
        stmt.bindLong(2, value.getId());
        // Each nullable text field is checked first and bound with bindNull, so a null is never
        // passed to bindString.
        if (value.getTipo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTipo());
        }
        if (value.getFecha() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFecha());
        }
        if (value.getTiempoSuscripcion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTiempoSuscripcion());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // treat any nonzero value as true.
        _tmp = value.isMostrarList() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNotificar() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfNoti_subscription_premium = new EntityDeletionOrUpdateAdapter<Noti_subscription_premium>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id_subscription_premium, so the other fields of the passed
        // entity are ignored.
        return "DELETE FROM `noti_subscription_premium` WHERE `id_subscription_premium` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_subscription_premium value) {
        stmt.bindLong(1, value.getIdSubscriptionPremium());
      }
    };
    this.__updateAdapterOfNoti_subscription_premium = new EntityDeletionOrUpdateAdapter<Noti_subscription_premium>(__db) {
      @Override
      public String createQuery() {
        // The key is both set and matched: placeholder 1 writes it and placeholder 8 in the WHERE
        // clause finds the row, so an entity whose key matches no row updates nothing. OR ABORT
        // makes a constraint failure undo this statement.
        return "UPDATE OR ABORT `noti_subscription_premium` SET `id_subscription_premium` = ?,`id` = ?,`tipo` = ?,`fecha` = ?,`tiempo_suscripcion` = ?,`mostrar_list` = ?,`notificar` = ? WHERE `id_subscription_premium` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Noti_subscription_premium value) {
        stmt.bindLong(1, value.getIdSubscriptionPremium());
        stmt.bindLong(2, value.getId());
        if (value.getTipo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTipo());
        }
        if (value.getFecha() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFecha());
        }
        if (value.getTiempoSuscripcion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTiempoSuscripcion());
        }
        final int _tmp;
        _tmp = value.isMostrarList() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNotificar() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getIdSubscriptionPremium());
      }
    };
    this.__preparedStmtOfUpdateNotificar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is notificar, id, tipo, matching bind indexes 1 to 3 in
        // updateNotificar.
        final String _query = "UPDATE noti_subscription_premium SET notificar= ? WHERE id= ? AND tipo = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Noti_subscription_premium... noti_subscription_premia) {
    // All entities in one call share a transaction, so if any insert throws, none of them is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoti_subscription_premium.insert(noti_subscription_premia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Noti_subscription_premium noti_subscription_premium) {
    __db.beginTransaction();
    try {
      // handle binds the entity's key and runs the delete; an entity with no matching row changes
      // nothing.
      __deletionAdapterOfNoti_subscription_premium.handle(noti_subscription_premium);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final Noti_subscription_premium[] noti_subscription_premia) {
    __db.beginTransaction();
    try {
      // Every array element is deleted within the same transaction, so a failure partway undoes
      // the earlier deletes.
      __deletionAdapterOfNoti_subscription_premium.handleMultiple(noti_subscription_premia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Noti_subscription_premium noti_subscription_premium) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNoti_subscription_premium.handle(noti_subscription_premium);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNotificar(int id, String tipo, boolean notificar) {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse it even when this one throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificar.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The boolean is bound as 1 or 0 to match how notificar is stored.
      _tmp = notificar ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _argIndex = 3;
      // A null tipo binds SQL NULL, and because "tipo = NULL" is never true in SQL, such a call
      // updates no rows and returns 0.
      if (tipo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tipo);
      }
      // executeUpdateDelete returns the number of rows changed: 2 if two rows share this id and
      // tipo, or 0 if none match.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotificar.release(_stmt);
    }
  }

  @Override
  public Noti_subscription_premium get(int id, String tipo) {
    final String _sql = "SELECT * FROM noti_subscription_premium WHERE id = ? AND tipo = ?";
    // The second argument is the number of placeholders, 2 here, and must match the bindings that
    // follow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (tipo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before reading; getColumnIndexOrThrow throws if
      // the result lacks one of these columns.
      final int _cursorIndexOfIdSubscriptionPremium = _cursor.getColumnIndexOrThrow("id_subscription_premium");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("tipo");
      final int _cursorIndexOfFecha = _cursor.getColumnIndexOrThrow("fecha");
      final int _cursorIndexOfTiempoSuscripcion = _cursor.getColumnIndexOrThrow("tiempo_suscripcion");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final Noti_subscription_premium _result;
      // Only the first row is read. If several rows share this id and tipo the rest are ignored,
      // and with no rows the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Noti_subscription_premium();
        final int _tmpIdSubscriptionPremium;
        _tmpIdSubscriptionPremium = _cursor.getInt(_cursorIndexOfIdSubscriptionPremium);
        _result.setIdSubscriptionPremium(_tmpIdSubscriptionPremium);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _result.setTipo(_tmpTipo);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        _result.setFecha(_tmpFecha);
        final String _tmpTiempoSuscripcion;
        _tmpTiempoSuscripcion = _cursor.getString(_cursorIndexOfTiempoSuscripcion);
        _result.setTiempoSuscripcion(_tmpTiempoSuscripcion);
        final boolean _tmpMostrarList;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMostrarList);
        _tmpMostrarList = _tmp != 0;
        _result.setMostrarList(_tmpMostrarList);
        final boolean _tmpNotificar;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotificar);
        _tmpNotificar = _tmp_1 != 0;
        _result.setNotificar(_tmpNotificar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading throws, which returns
      // the query to Room's reuse pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Noti_subscription_premium> getAll() {
    final String _sql = "SELECT * FROM noti_subscription_premium";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdSubscriptionPremium = _cursor.getColumnIndexOrThrow("id_subscription_premium");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("tipo");
      final int _cursorIndexOfFecha = _cursor.getColumnIndexOrThrow("fecha");
      final int _cursorIndexOfTiempoSuscripcion = _cursor.getColumnIndexOrThrow("tiempo_suscripcion");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      // The list is presized to the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<Noti_subscription_premium> _result = new ArrayList<Noti_subscription_premium>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once, in whatever
      // order SQLite returns them, since this query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final Noti_subscription_premium _item;
        _item = new Noti_subscription_premium();
        final int _tmpIdSubscriptionPremium;
        _tmpIdSubscriptionPremium = _cursor.getInt(_cursorIndexOfIdSubscriptionPremium);
        _item.setIdSubscriptionPremium(_tmpIdSubscriptionPremium);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _item.setTipo(_tmpTipo);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        _item.setFecha(_tmpFecha);
        final String _tmpTiempoSuscripcion;
        _tmpTiempoSuscripcion = _cursor.getString(_cursorIndexOfTiempoSuscripcion);
        _item.setTiempoSuscripcion(_tmpTiempoSuscripcion);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Noti_subscription_premium> getAllT(boolean mostrarList) {
    // With LIMIT 1 the returned list has zero or one element: the row with the largest fecha text
    // among those whose mostrar_list equals the argument.
    final String _sql = "SELECT * FROM noti_subscription_premium WHERE  mostrar_list = ? ORDER BY fecha DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = mostrarList ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIdSubscriptionPremium = _cursor.getColumnIndexOrThrow("id_subscription_premium");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTipo = _cursor.getColumnIndexOrThrow("tipo");
      final int _cursorIndexOfFecha = _cursor.getColumnIndexOrThrow("fecha");
      final int _cursorIndexOfTiempoSuscripcion = _cursor.getColumnIndexOrThrow("tiempo_suscripcion");
      final int _cursorIndexOfMostrarList = _cursor.getColumnIndexOrThrow("mostrar_list");
      final int _cursorIndexOfNotificar = _cursor.getColumnIndexOrThrow("notificar");
      final List<Noti_subscription_premium> _result = new ArrayList<Noti_subscription_premium>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Noti_subscription_premium _item;
        _item = new Noti_subscription_premium();
        final int _tmpIdSubscriptionPremium;
        _tmpIdSubscriptionPremium = _cursor.getInt(_cursorIndexOfIdSubscriptionPremium);
        _item.setIdSubscriptionPremium(_tmpIdSubscriptionPremium);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTipo;
        _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        _item.setTipo(_tmpTipo);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        _item.setFecha(_tmpFecha);
        final String _tmpTiempoSuscripcion;
        _tmpTiempoSuscripcion = _cursor.getString(_cursorIndexOfTiempoSuscripcion);
        _item.setTiempoSuscripcion(_tmpTiempoSuscripcion);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLastSubscription() {
    final String _sql = "SELECT tiempo_suscripcion FROM noti_subscription_premium ORDER BY fecha DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only column 0 is selected. An empty table gives null, and a newest row whose
      // tiempo_suscripcion is NULL also gives null, so callers cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public int getNotificationsHeader() {
    final String _sql = "SELECT count(*) FROM noti_subscription_premium WHERE notificar = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 fallback is not reached in practice; for
      // example, three rows with notificar = 1 give 3.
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
