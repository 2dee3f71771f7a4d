/*
 * Maps Dex_correspondencias objects to rows of the dex_correspondencias table through Room, and
 * rows back to objects. The constructor builds three statement adapters on the shared
 * RoomDatabase. Each write method runs one adapter inside a transaction. The two reads take a
 * pooled query, walk the cursor, and close and release both before returning. Insert replaces a
 * clashing row, update aborts on a constraint failure, and delete and update pick the row by
 * id_corres.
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
public final class Dex_correspondenciasDAO_Impl implements Dex_correspondenciasDAO {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfDex_correspondencias;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDex_correspondencias;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDex_correspondencias;

    public Dex_correspondenciasDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // OR REPLACE removes any row whose key or unique column clashes with the new one and
        // writes the new row. Inserting an object with an id_corres already stored therefore
        // overwrites all four columns instead of failing.
        this.__insertionAdapterOfDex_correspondencias = new EntityInsertionAdapter<Dex_correspondencias>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `dex_correspondencias`(`id_corres`,`correspondencia`,`detalle`,`idsigla`) VALUES (?,?,?,?)";
            }

            // Placeholders are numbered from 1 in the INSERT's column order. A String getter that
            // returns null is bound with bindNull, because bindString takes a non-null value.
            public void bind(SupportSQLiteStatement stmt, Dex_correspondencias value) {
                stmt.bindLong(1, value.getIdCorres());
                if (value.getCorrespondencia() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCorrespondencia());
                }
                if (value.getDetalle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDetalle());
                }
                if (value.getIdSigla() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIdSigla());
                }
            }
        };
        // The row is chosen by id_corres alone and the other fields of the passed object are
        // ignored, so an object carrying only the right id is enough.
        this.__deletionAdapterOfDex_correspondencias = new EntityDeletionOrUpdateAdapter<Dex_correspondencias>(__db) {
            public String createQuery() {
                return "DELETE FROM `dex_correspondencias` WHERE `id_corres` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Dex_correspondencias value) {
                stmt.bindLong(1, value.getIdCorres());
            }
        };
        // OR ABORT makes a constraint failure throw. The exception skips setTransactionSuccessful
        // in update, so the transaction is rolled back.
        this.__updateAdapterOfDex_correspondencias = new EntityDeletionOrUpdateAdapter<Dex_correspondencias>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `dex_correspondencias` SET `id_corres` = ?,`correspondencia` = ?,`detalle` = ?,`idsigla` = ? WHERE `id_corres` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Dex_correspondencias value) {
                stmt.bindLong(1, value.getIdCorres());
                if (value.getCorrespondencia() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCorrespondencia());
                }
                if (value.getDetalle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDetalle());
                }
                if (value.getIdSigla() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIdSigla());
                }
                // The WHERE key comes from the same getter as the first SET value, so update
                // cannot change the key. An object with id 7 rewrites the row whose id_corres is
                // 7, and if no such row exists nothing is written and no error is raised.
                stmt.bindLong(5, value.getIdCorres());
            }
        };
    }

    @Override
    public void insert(Dex_correspondencias... dex_correspondencias) {
        // The transaction makes a multi-object insert all or nothing. If the third of five objects
        // fails, the exception skips setTransactionSuccessful and endTransaction rolls back the
        // first two as well. Called with no arguments, it commits without writing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDex_correspondencias.insert(dex_correspondencias);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Dex_correspondencias dex_correspondencias) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, and that number is dropped here. Deleting
            // an id that is not in the table passes silently, and update below behaves the same
            // way.
            __deletionAdapterOfDex_correspondencias.handle(dex_correspondencias);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Dex_correspondencias dex_correspondencias) {
        __db.beginTransaction();
        try {
            __updateAdapterOfDex_correspondencias.handle(dex_correspondencias);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int getDocByCorres(String correspondencia) {
        // The text test sits in the ON clause of an inner join, so only documents linked to a
        // correspondence whose text equals the argument exactly survive. This is an equality test,
        // not a LIKE pattern.
        final String _sql = "SELECT doc_id FROM dex_documentos_legis INNER JOIN dex_correspondencias as corr ON dex_documentos_legis.id_corres = corr.id_corres AND corr.correspondencia = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL. NULL never compares equal in SQL, so the join then
        // matches nothing and the method returns 0.
        if (correspondencia == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, correspondencia);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // Only the first row is read, and with no ORDER BY, which document comes back when
            // several match is not fixed. Because 0 means no match, a document whose doc_id is 0
            // cannot be told apart from no result.
            if (_cursor.moveToFirst()) {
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
    public List<Dex_correspondencias> getAll() {
        final String _sql = "SELECT * FROM dex_correspondencias";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the result lacks one of these columns.
            final int _cursorIndexOfIdCorres = _cursor.getColumnIndexOrThrow("id_corres");
            final int _cursorIndexOfCorrespondencia = _cursor.getColumnIndexOrThrow("correspondencia");
            final int _cursorIndexOfDetalle = _cursor.getColumnIndexOrThrow("detalle");
            final int _cursorIndexOfIdSigla = _cursor.getColumnIndexOrThrow("idsigla");
            // The list is sized from the row count so it does not grow while filling. An empty
            // table yields an empty list, not null.
            final List<Dex_correspondencias> _result = new ArrayList<Dex_correspondencias>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Dex_correspondencias _item;
                _item = new Dex_correspondencias();
                final int _tmpIdCorres;
                _tmpIdCorres = _cursor.getInt(_cursorIndexOfIdCorres);
                _item.setIdCorres(_tmpIdCorres);
                final String _tmpCorrespondencia;
                _tmpCorrespondencia = _cursor.getString(_cursorIndexOfCorrespondencia);
                _item.setCorrespondencia(_tmpCorrespondencia);
                final String _tmpDetalle;
                _tmpDetalle = _cursor.getString(_cursorIndexOfDetalle);
                _item.setDetalle(_tmpDetalle);
                final String _tmpIdSigla;
                _tmpIdSigla = _cursor.getString(_cursorIndexOfIdSigla);
                _item.setIdSigla(_tmpIdSigla);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
