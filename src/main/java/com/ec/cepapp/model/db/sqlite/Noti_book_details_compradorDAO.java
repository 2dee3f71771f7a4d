/*
 * Declares the Room data access methods for the noti_book_details_comprador table. Writes go
 * through insert, update and delete, and reads select rows by the buyer id column
 * id_usuario_libro_comprador.
 */
package com.ec.cepapp.model.db.sqlite;

import android.annotation.SuppressLint;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface Noti_book_details_compradorDAO {
    /**
     * A row whose key already exists is replaced by the new one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Noti_book_details_comprador... details);

    @Delete
    void delete(Noti_book_details_comprador detail);

    @Delete
    void deleteAll(Noti_book_details_comprador[] data);

    @Update
    void update(Noti_book_details_comprador detail);

    /**
     * Returns a single object even though several rows may share the buyer id, and null when none
     * match.
     */
    @SuppressLint("SQLiteString")
    @Query("SELECT * FROM noti_book_details_comprador WHERE id_usuario_libro_comprador = :idUsuarioLibroComprador")
    Noti_book_details_comprador getNotiBookDetailsComprador(int idUsuarioLibroComprador);

    /**
     * Rows with a buyer id of 0 are left out.
     */
    @SuppressLint("SQLiteString")
    @Query("SELECT * FROM noti_book_details_comprador WHERE noti_book_details_comprador.id_usuario_libro_comprador != 0")
    List<Noti_book_details_comprador> getAll();

    // Obtiene los datos del comprador ordenados por fecha_actualizacion descendente
    @SuppressLint("SQLiteString")
    @Query("SELECT * FROM noti_book_details_comprador WHERE id_usuario_libro_comprador = :id_comprador ORDER BY fecha_actualizacion DESC")
    List<Noti_book_details_comprador> getAllT(int id_comprador);
}
