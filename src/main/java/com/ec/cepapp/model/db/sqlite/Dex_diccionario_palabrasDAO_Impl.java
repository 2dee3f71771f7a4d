/*
 * Stores and fetches Dex_diccionario_palabras entries in the dex_diccionario_palabras table
 * through Room, keyed by id_palabra. The constructor builds insert, delete and update adapters on
 * the shared database. Each write method runs its adapter inside a transaction that is rolled back
 * if the adapter throws. getWordByID runs a one-argument pooled query and maps at most one row
 * back to an object.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Dex_diccionario_palabrasDAO_Impl implements Dex_diccionario_palabrasDAO {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfDex_diccionario_palabras;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDex_diccionario_palabras;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDex_diccionario_palabras;

    public Dex_diccionario_palabrasDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // On a key conflict the stored row is replaced. Inserting twice with id_palabra 3 leaves
        // one row holding the second object's name and meaning.
        this.__insertionAdapterOfDex_diccionario_palabras = new EntityInsertionAdapter<Dex_diccionario_palabras>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `dex_diccionario_palabras`(`id_palabra`,`nombre_palabra`,`significado_palabra`) VALUES (?,?,?)";
            }

            // Placeholders follow the column order id_palabra, nombre_palabra,
            // significado_palabra. A null String is bound with bindNull rather than bindString.
            public void bind(SupportSQLiteStatement stmt, Dex_diccionario_palabras value) {
                stmt.bindLong(1, value.getIdPalabra());
                if (value.getNombrePalabra() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNombrePalabra());
                }
                if (value.getSignificadoPalabra() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSignificadoPalabra());
                }
            }
        };
        // The row is chosen by id_palabra only; the name and meaning of the passed object are not
        // consulted.
        this.__deletionAdapterOfDex_diccionario_palabras = new EntityDeletionOrUpdateAdapter<Dex_diccionario_palabras>(__db) {
            public String createQuery() {
                return "DELETE FROM `dex_diccionario_palabras` WHERE `id_palabra` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Dex_diccionario_palabras value) {
                stmt.bindLong(1, value.getIdPalabra());
            }
        };
        // OR ABORT turns a constraint failure into an exception. The update method's transaction
        // then rolls back instead of committing.
        this.__updateAdapterOfDex_diccionario_palabras = new EntityDeletionOrUpdateAdapter<Dex_diccionario_palabras>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `dex_diccionario_palabras` SET `id_palabra` = ?,`nombre_palabra` = ?,`significado_palabra` = ? WHERE `id_palabra` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Dex_diccionario_palabras value) {
                stmt.bindLong(1, value.getIdPalabra());
                if (value.getNombrePalabra() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNombrePalabra());
                }
                if (value.getSignificadoPalabra() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSignificadoPalabra());
                }
                // The WHERE key repeats the SET id, so update rewrites the name and meaning of the
                // row with that same id_palabra and never moves a row to another id. An id that is
                // not in the table changes nothing.
                stmt.bindLong(4, value.getIdPalabra());
            }
        };
    }

    @Override
    public void insert(Dex_diccionario_palabras... dex_diccionario_palabras) {
        // Wrapping the adapter call makes a varargs insert atomic: a failure on any word also
        // undoes the words before it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDex_diccionario_palabras.insert(dex_diccionario_palabras);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Dex_diccionario_palabras dex_diccionario_palabras) {
        __db.beginTransaction();
        try {
            // The count of deleted rows from handle is discarded, so callers cannot tell whether
            // the id existed.
            __deletionAdapterOfDex_diccionario_palabras.handle(dex_diccionario_palabras);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Dex_diccionario_palabras dex_diccionario_palabras) {
        __db.beginTransaction();
        try {
            __updateAdapterOfDex_diccionario_palabras.handle(dex_diccionario_palabras);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Dex_diccionario_palabras getWordByID(int idPalabra) {
        final String _sql = "SELECT * FROM dex_diccionario_palabras WHERE id_palabra = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is bound with bindLong into the query's single slot.
        _statement.bindLong(_argIndex, idPalabra);
        final Cursor _cursor = __db.query(_statement);
        try {
            // The index lookups run before moveToFirst, so a missing column throws even when no
            // row matches.
            final int _cursorIndexOfIdPalabra = _cursor.getColumnIndexOrThrow("id_palabra");
            final int _cursorIndexOfNombrePalabra = _cursor.getColumnIndexOrThrow("nombre_palabra");
            final int _cursorIndexOfSignificadoPalabra = _cursor.getColumnIndexOrThrow("significado_palabra");
            final Dex_diccionario_palabras _result;
            // Only the first row is mapped and any further rows are ignored. When nothing matches,
            // the result is null rather than an empty object.
            if (_cursor.moveToFirst()) {
                _result = new Dex_diccionario_palabras();
                final int _tmpIdPalabra;
                _tmpIdPalabra = _cursor.getInt(_cursorIndexOfIdPalabra);
                _result.setIdPalabra(_tmpIdPalabra);
                final String _tmpNombrePalabra;
                _tmpNombrePalabra = _cursor.getString(_cursorIndexOfNombrePalabra);
                _result.setNombrePalabra(_tmpNombrePalabra);
                final String _tmpSignificadoPalabra;
                _tmpSignificadoPalabra = _cursor.getString(_cursorIndexOfSignificadoPalabra);
                _result.setSignificadoPalabra(_tmpSignificadoPalabra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the statement returns the statement to Room's
            // pool only once its results are no longer read. The finally block does this on the
            // null path and when an exception is thrown.
            _cursor.close();
            _statement.release();
        }
    }
}
