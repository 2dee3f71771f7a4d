/*
 * Declares the Room operations on noti_doclegis_details_comprador, and the Room library builds the
 * implementation from these annotations. Writes act on whole entities matched by their primary
 * key, and the reads filter on idDexUsuarioDoclegisComprado or return the whole table.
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
public interface Noti_doclegis_details_compradorDAO {
    /**
     * REPLACE means inserting an existing key overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Noti_doclegis_details_comprador... noti_doclegis_details_comprador);

    @Delete
    void delete(Noti_doclegis_details_comprador noti_doclegis_details_comprador);

    @Delete
    void deleteAll(Noti_doclegis_details_comprador[] noti_doclegis_details_compradors);

    /**
     * ABORT cancels the statement on a constraint violation; an entity whose key matches no row
     * updates nothing.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(Noti_doclegis_details_comprador noti_doclegis_details_comprador);

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM noti_doclegis_details_comprador WHERE idDexUsuarioDoclegisComprado = :idDexUsuarioDoclegisComprado")
    Noti_doclegis_details_comprador getNotiDocLegisDetailsComprador(int idDexUsuarioDoclegisComprado);

    @Query("SELECT * FROM noti_doclegis_details_comprador")
    List<Noti_doclegis_details_comprador> getAll();

    /**
     * Same filter as the single-row lookup, but the result is a list, which holds at most one
     * element because the column is the primary key and is empty when nothing matches.
     */
    @Query("SELECT * FROM noti_doclegis_details_comprador WHERE idDexUsuarioDoclegisComprado = :idDexUsuarioDoclegisComprado")
    List<Noti_doclegis_details_comprador> getAllT(int idDexUsuarioDoclegisComprado);

}
