/*
 * Declares the Room reads and writes for dex_correspondencias, including a count of rows per
 * id_sigla.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface Dex_correspondenciasDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Dex_correspondencias... dex_correspondencias);

    @Delete
    void delete(Dex_correspondencias dex_correspondencias);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Dex_correspondencias dex_correspondencias);

    @Query("SELECT * FROM dex_correspondencias")
    List<Dex_correspondencias> getAll();

    /**
     * Returns how many rows carry the given id_sigla, 0 when none do; a null argument also gives 0
     * because = NULL never matches.
     */
    @Query("SELECT count(*) FROM dex_correspondencias WHERE id_sigla = :id_sigla")
    int getDocByCorres(String id_sigla);
}
