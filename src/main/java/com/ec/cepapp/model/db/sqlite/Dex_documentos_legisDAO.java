/*
 * Declares the Room access methods for Dex_documentos_legis records: whole-object insert, update
 * and delete; int-returning updates of single fields keyed by document id; lookups by id or by
 * title; and raw SupportSQLiteQuery entry points that return either entities or a bare Cursor.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface Dex_documentos_legisDAO {
    void insert(Dex_documentos_legis... dex_documentos_legis);

    void update(Dex_documentos_legis dex_documentos_legis);

    int updateRecentlyCount(int docId, int recentlyCount);

    int updateMoreUsedCount(int docId, int moreUsedCount);

    int updateMoreResults(int docId, int moreResultsCount);

    int updateNormaFavorita(int docId, int normaFavorita);

    int updateLaw(int docId, String docTitulo, String fechaModificacion, String docReformadoPor, String docDescripcion);

    Dex_documentos_legis getAllBy(int docId);

    List<Dex_documentos_legis> getAllT();

    /**
     * The Cursor-returning methods hand an open cursor to the caller, who must close it after
     * reading.
     */
    Cursor getArtOrText(SupportSQLiteQuery query);

    Cursor getDocumentsIdAndDate(SupportSQLiteQuery query);

    List<Dex_documentos_legis> getAll(SupportSQLiteQuery query);

    /**
     * Documents whose title matches the LIKE pattern docTitulo, at most limit of them.
     */
    List<Dex_documentos_legis> getAll(String docTitulo, int limit);

    /**
     * Reads the largest recently-used count across documents.
     */
    int getMaxRecentlyCount();

    int getMoreUsedCount(int docId);

    void delete(Dex_documentos_legis dex_documentos_legis);

    List<Dex_documentos_legis> getAllT(int limit);
}
