/*
 * Implements Dex_notasDAO over a RoomDatabase. The constructor builds three statement adapters
 * that hold the INSERT, DELETE and UPDATE SQL and copy Dex_notas fields into their placeholders.
 * Each write method wraps its adapter call in a transaction. getDataNota binds its two arguments,
 * reads at most one row into a new Dex_notas, then frees the cursor and the pooled statement.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class Dex_notasDAO_Impl implements Dex_notasDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDex_notas;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDex_notas;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDex_notas;

  public Dex_notasDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so a new object gets a SQLite-assigned key, while a
    // nonzero id overwrites that row under INSERT OR REPLACE.
    this.__insertionAdapterOfDex_notas = new EntityInsertionAdapter<Dex_notas>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dex_notas`(`dex_notas_id`,`nota_desc`,`nota_num`,`id_articulo`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_notas value) {
        stmt.bindLong(1, value.getDexNotasId());
        // Null strings are bound as SQL NULL through bindNull.
        if (value.getNotaDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotaDesc());
        }
        if (value.getNotaNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotaNum());
        }
        stmt.bindLong(4, value.getIdArticulo());
      }
    };
    this.__deletionAdapterOfDex_notas = new EntityDeletionOrUpdateAdapter<Dex_notas>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only; the object's other fields play no part.
        return "DELETE FROM `dex_notas` WHERE `dex_notas_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_notas value) {
        stmt.bindLong(1, value.getDexNotasId());
      }
    };
    this.__updateAdapterOfDex_notas = new EntityDeletionOrUpdateAdapter<Dex_notas>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value (placeholder 1) and in the WHERE (placeholder 5),
        // so the key never changes; OR ABORT ends the statement with an error on a constraint
        // failure.
        return "UPDATE OR ABORT `dex_notas` SET `dex_notas_id` = ?,`nota_desc` = ?,`nota_num` = ?,`id_articulo` = ? WHERE `dex_notas_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dex_notas value) {
        stmt.bindLong(1, value.getDexNotasId());
        if (value.getNotaDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotaDesc());
        }
        if (value.getNotaNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotaNum());
        }
        stmt.bindLong(4, value.getIdArticulo());
        stmt.bindLong(5, value.getDexNotasId());
      }
    };
  }

  @Override
  public void insert(Dex_notas... dex_notas) {
    // The whole varargs array is inserted in one transaction: if any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDex_notas.insert(dex_notas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Dex_notas dex_notas) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is not passed on, so deleting an absent
      // id is silent.
      __deletionAdapterOfDex_notas.handle(dex_notas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Dex_notas dex_notas) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDex_notas.handle(dex_notas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Dex_notas getDataNota(String numNota, int idArticulo) {
    final String _sql = "SELECT * FROM dex_notas WHERE id_articulo = ? AND nota_num = ?";
    // Taken from Room's shared pool with room for two arguments; release in the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind in SQL order, so idArticulo is placeholder 1 even though it is the method's
    // second parameter.
    _statement.bindLong(_argIndex, idArticulo);
    _argIndex = 2;
    if (numNota == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numNota);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws if the result lacks the column, rather than returning -1.
      final int _cursorIndexOfDexNotasId = _cursor.getColumnIndexOrThrow("dex_notas_id");
      final int _cursorIndexOfNotaDesc = _cursor.getColumnIndexOrThrow("nota_desc");
      final int _cursorIndexOfNotaNum = _cursor.getColumnIndexOrThrow("nota_num");
      final int _cursorIndexOfIdArticulo = _cursor.getColumnIndexOrThrow("id_articulo");
      final Dex_notas _result;
      // Only the first row is read; extra matches are ignored, and no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new Dex_notas();
        final int _tmpDexNotasId;
        _tmpDexNotasId = _cursor.getInt(_cursorIndexOfDexNotasId);
        _result.setDexNotasId(_tmpDexNotasId);
        final String _tmpNotaDesc;
        _tmpNotaDesc = _cursor.getString(_cursorIndexOfNotaDesc);
        _result.setNotaDesc(_tmpNotaDesc);
        final String _tmpNotaNum;
        _tmpNotaNum = _cursor.getString(_cursorIndexOfNotaNum);
        _result.setNotaNum(_tmpNotaNum);
        final int _tmpIdArticulo;
        _tmpIdArticulo = _cursor.getInt(_cursorIndexOfIdArticulo);
        _result.setIdArticulo(_tmpIdArticulo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cursor and statement are freed on every path, including when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
