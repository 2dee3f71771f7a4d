package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

@Dao
public interface Search_documentos_legisDAO {

    /**
     * REPLACE also fires on the unique doc_id index, so inserting an existing docId removes the
     * old row and stores the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Search_documentos_legis... search_documentos_legis);

    @Delete
    void delete(Search_documentos_legis search_documentos_legis);

    @Update
    void update(Search_documentos_legis search_documentos_legis);

    /**
     * update:
     * Esta consulta actualiza los registros de un "doc_id"
     * que ya fueron guardados previamente en la tabla. NO
     * Agrega, solo actualiza. Si no encontro el "doc_id",
     * devuelve "0".
     */
    @Query("UPDATE search_documentos_legis SET doc_titulo= :doc_titulo, coincidencias_desc = :n_coincidencias_desc, coincidencias_titulo = :n_coincidencias_titulo WHERE doc_id= :doc_id")
    int update(int doc_id, String doc_titulo, int n_coincidencias_titulo, int n_coincidencias_desc);

    /**
     * Returns the number of deleted rows, 0 if docId is unknown.
     */
    @Query("DELETE FROM search_documentos_legis WHERE doc_id= :doc_id")
    int delete(int doc_id);

    @Query("SELECT * FROM search_documentos_legis")
    List<Search_documentos_legis> getAllT();

    /**
     * Returns null when the docId is not stored.
     */
    @Query("SELECT * FROM search_documentos_legis WHERE doc_id= :doc_id")
    Search_documentos_legis getBy(int doc_id);

    /**
     * getFromCursor:
     * Ejecuta una consulta cruda y devuelve el cursor resultante.
     */
    @RawQuery
    Cursor getFromCursor(SupportSQLiteQuery query);
}
