/*
 * Room DAO for dex_notas that declares insert, delete, update and a lookup by article id and note
 * number; Dex_notasDAO_Impl implements it.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface Dex_notasDAO {

    /**
     * Inserting a note whose id already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Dex_notas... dex_notas);

    @Delete
    void delete(Dex_notas dex_notas);

    @Update
    void update(Dex_notas dex_notas);

    @Query("SELECT * FROM dex_notas WHERE id_articulo = :idArticulo AND nota_num = :numNota")
    Dex_notas getDataNota(String numNota, int idArticulo);

}
