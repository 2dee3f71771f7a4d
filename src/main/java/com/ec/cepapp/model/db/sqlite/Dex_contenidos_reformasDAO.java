/*
 * Declares the reads and writes for dex_contenidos_reformas; Dex_contenidos_reformasDAO_Impl
 * carries each one out.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface Dex_contenidos_reformasDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Dex_contenidos_reformas... dex_contenidos_reformas);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Dex_contenidos_reformas[] dex_contenidos_reformas_list);

    @Delete
    void delete(Dex_contenidos_reformas dex_contenidos_reformas);

    /**
     * ABORT makes an update that breaks a constraint fail with an exception, unlike the REPLACE
     * used by both inserts.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Dex_contenidos_reformas dex_contenidos_reformas);

    /**
     * idinterno is text, so rows sort by string order, e.g. "10" comes before "9".
     */
    @Query("SELECT * FROM dex_contenidos_reformas WHERE id_reforma = :id_reforma ORDER BY idinterno")
    Dex_contenidos_reformas[] getReformasByID(int id_reforma);
}
