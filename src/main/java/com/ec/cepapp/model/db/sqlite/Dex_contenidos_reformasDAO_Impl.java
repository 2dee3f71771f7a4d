/*
 * Carries out Dex_contenidos_reformasDAO against a Room database. Three statement adapters, built
 * once in the constructor, hold the insert, delete and update SQL and bind an entity's fields to
 * their placeholders. Each write method wraps its adapter call in a transaction, while
 * getReformasByID runs a pooled query and copies each cursor row into a new entity. The column
 * order in each SQL string must match the bind indexes, and the cursor column names must match the
 * entity's column names.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class Dex_contenidos_reformasDAO_Impl implements Dex_contenidos_reformasDAO {
  /**
   * Database handle that every method uses for its transactions and queries.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDex_contenidos_reformas;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDex_contenidos_reformas;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDex_contenidos_reformas;

  public Dex_contenidos_reformasDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // One insertion adapter serves both insert and insertAll, binding and running its statement
    // once for each entity in the array.
    this.__insertionAdapterOfDex_contenidos_reformas = new EntityInsertionAdapter<Dex_contenidos_reformas>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id, e.g. a new object
        // with the default 0 gets the next rowid, while id 7 replaces any existing row 7.
        return "INSERT OR REPLACE INTO `dex_contenidos_reformas`(`dex_contenidos_id`,`id_reforma`,`titulo`,`reforma`,`fecha`,`idinterno`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_contenidos_reformas value) {
        // Bind indexes follow the column list: 1 id, 2 id_reforma, 3 titulo, 4 reforma, 5 fecha, 6
        // idinterno.
        stmt.bindLong(1, value.getDexContenidosId());
        stmt.bindLong(2, value.getIdReforma());
        // Null strings go through bindNull because bindString rejects a null value.
        if (value.getTitulo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitulo());
        }
        if (value.getReforma() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReforma());
        }
        if (value.getFecha() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFecha());
        }
        if (value.getIdInterno() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdInterno());
        }
      }
    };
    this.__deletionAdapterOfDex_contenidos_reformas = new EntityDeletionOrUpdateAdapter<Dex_contenidos_reformas>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key alone, so only the entity's id matters, and an id with no row
        // deletes nothing.
        return "DELETE FROM `dex_contenidos_reformas` WHERE `dex_contenidos_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_contenidos_reformas value) {
        stmt.bindLong(1, value.getDexContenidosId());
      }
    };
    this.__updateAdapterOfDex_contenidos_reformas = new EntityDeletionOrUpdateAdapter<Dex_contenidos_reformas>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id matches; ABORT turns a constraint violation
        // into an exception, and the surrounding transaction then rolls back.
        return "UPDATE OR ABORT `dex_contenidos_reformas` SET `dex_contenidos_id` = ?,`id_reforma` = ?,`titulo` = ?,`reforma` = ?,`fecha` = ?,`idinterno` = ? WHERE `dex_contenidos_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_contenidos_reformas value) {
        stmt.bindLong(1, value.getDexContenidosId());
        stmt.bindLong(2, value.getIdReforma());
        if (value.getTitulo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitulo());
        }
        if (value.getReforma() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReforma());
        }
        if (value.getFecha() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFecha());
        }
        if (value.getIdInterno() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdInterno());
        }
        // Placeholder 7 is the WHERE key and repeats the id bound at 1, so the update never moves
        // a row to another id.
        stmt.bindLong(7, value.getDexContenidosId());
      }
    };
  }

  @Override
  public void insert(Dex_contenidos_reformas... dex_contenidos_reformas) {
    // Keep these three steps in this order: if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // All entities go in one transaction, so an exception partway through leaves none of them
      // stored.
      __insertionAdapterOfDex_contenidos_reformas.insert(dex_contenidos_reformas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(Dex_contenidos_reformas[] dex_contenidos_reformas_list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDex_contenidos_reformas.insert(dex_contenidos_reformas_list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Dex_contenidos_reformas dex_contenidos_reformas) {
    __db.beginTransaction();
    try {
      // handle binds this entity's id and runs the delete once.
      __deletionAdapterOfDex_contenidos_reformas.handle(dex_contenidos_reformas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Dex_contenidos_reformas dex_contenidos_reformas) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDex_contenidos_reformas.handle(dex_contenidos_reformas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Dex_contenidos_reformas[] getReformasByID(int id_reforma) {
    final String _sql = "SELECT * FROM dex_contenidos_reformas WHERE id_reforma = ? ORDER BY idinterno";
    // Acquires a pooled statement sized for one argument; the finally block releases it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_reforma);
    // Runs without an explicit transaction and returns a cursor that must be closed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is missing from the result, so a mismatch between
      // table and entity fails right away instead of reading wrong data.
      final int _cursorIndexOfDexContenidosId = _cursor.getColumnIndexOrThrow("dex_contenidos_id");
      final int _cursorIndexOfIdReforma = _cursor.getColumnIndexOrThrow("id_reforma");
      final int _cursorIndexOfTitulo = _cursor.getColumnIndexOrThrow("titulo");
      final int _cursorIndexOfReforma = _cursor.getColumnIndexOrThrow("reforma");
      final int _cursorIndexOfFecha = _cursor.getColumnIndexOrThrow("fecha");
      final int _cursorIndexOfIdinterno = _cursor.getColumnIndexOrThrow("idinterno");
      // The array is sized from the row count up front and filled in cursor order, so no match
      // gives an empty array, never null.
      final Dex_contenidos_reformas[] _result = new Dex_contenidos_reformas[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Dex_contenidos_reformas _item;
        _item = new Dex_contenidos_reformas();
        final int _tmpDex_contenidos_id;
        _tmpDex_contenidos_id = _cursor.getInt(_cursorIndexOfDexContenidosId);
        _item.setDexContenidosId(_tmpDex_contenidos_id);
        final int _tmpId_reforma;
        _tmpId_reforma = _cursor.getInt(_cursorIndexOfIdReforma);
        _item.setIdReforma(_tmpId_reforma);
        final String _tmpTitulo;
        // getString returns null for a NULL column, so nullable text fields pass through
        // unchanged.
        _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
        _item.setTitulo(_tmpTitulo);
        final String _tmpReforma;
        _tmpReforma = _cursor.getString(_cursorIndexOfReforma);
        _item.setReforma(_tmpReforma);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        _item.setFecha(_tmpFecha);
        final String _tmpIdinterno;
        _tmpIdinterno = _cursor.getString(_cursorIndexOfIdinterno);
        _item.setIdInterno(_tmpIdinterno);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor and then returning the statement to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
