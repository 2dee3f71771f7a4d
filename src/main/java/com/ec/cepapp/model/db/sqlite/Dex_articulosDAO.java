/*
 * Declares the Room queries for dex_articulos: single reads by id or by document and article
 * number, a sort-position range, a count of searchable articles, a raw-SQL search returning a
 * Cursor, and REPLACE-style writes.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
public interface Dex_articulosDAO {

    @Query("SELECT * FROM dex_articulos")
    List<Dex_articulos> getAll();

    @Query("SELECT COUNT(*) FROM  dex_articulos WHERE doc_id = :doc_id AND art_desc_no_html IS NOT NULL;")
    int getCountItems(int doc_id);

    /**
     * Runs caller-built SQL, such as the strings from Dex_articulosRawQuery, with its bound
     * arguments; Room cannot check it at build time, and the caller must close the returned
     * Cursor.
     */
    @RawQuery
    Cursor getArtFromDoc(@NonNull SupportSQLiteQuery query);

    /**
     * Single-row result that is null when no article has that id; the ORDER BY has no effect on
     * one row.
     */
    @Query("SELECT * FROM  dex_articulos WHERE dex_articulos.id_articulos = :id_articulos ORDER BY dex_articulos.art_sort_position ASC;")
    Dex_articulos getArtByID(int id_articulos);

    @Query("SELECT * FROM  dex_articulos WHERE dex_articulos.doc_id = :doc_id AND dex_articulos.art_num = :art_num ;")
    Dex_articulos getArticuloID(int doc_id, String art_num);

    /**
     * Both bounds are inclusive, so minSort 2 and maxSort 5 return positions 2 through 5; there is
     * no ORDER BY, so row order is not guaranteed.
     */
    @Query("SELECT * FROM dex_articulos WHERE doc_id = :doc_id AND art_sort_position >= :minSort AND art_sort_position <= :maxSort")
    List<Dex_articulos> getArtBySortBetween(int doc_id, float minSort, float maxSort);

    @Query("SELECT * FROM dex_articulos WHERE doc_id = :doc_id AND art_num = :art_num")
    Dex_articulos getArtBySort(int doc_id, String art_num);

    /**
     * The return type is a primitive, so a missing article yields 0 instead of null, which looks
     * the same as a real position of 0.
     */
    @Query("SELECT art_sort_position FROM dex_articulos WHERE doc_id = :doc_id AND art_num = :art_num")
    float getArtSortPositionByNum(int doc_id, String art_num);

    /**
     * REPLACE deletes any row with the same id_articulos before inserting, so a reused id
     * overwrites the stored article.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Dex_articulos... dex_articulos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllT(Dex_articulos[] dex_articulos);

    @Delete
    void delete(Dex_articulos dex_articulos);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Dex_articulos dex_articulos);

}
