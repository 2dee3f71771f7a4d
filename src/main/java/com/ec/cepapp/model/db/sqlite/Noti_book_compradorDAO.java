/*
 * Declares the operations on noti_book_comprador: a replace-on-conflict insert, a delete and an
 * update matched by key, two fixed queries, and a raw query that returns a Cursor for the caller
 * to manage.
 */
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
public interface Noti_book_compradorDAO {

    /**
     * A row whose idUsuarioComprador already exists is replaced instead of rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(Noti_book_comprador... noti_book_compradores);

    @Delete
    public void delete(Noti_book_comprador noti_book_compradores);

    @Delete
    public void deleteAll(Noti_book_comprador[] all);

    /**
     * ABORT makes a conflicting update throw and undoes that statement.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    public void update(Noti_book_comprador noti_book_compradores);


    @Query("SELECT * FROM noti_book_comprador WHERE id_libro_premium = :idLibroPremium AND tipo_compra= :tipoCompra")
    Noti_book_comprador getNotiBookComprador(int idLibroPremium, String tipoCompra);

    @Query("SELECT * FROM noti_book_comprador where noti_book_comprador.id_usuario_comprador != 0")
    List<Noti_book_comprador> getAll();

    /**
     * The caller supplies the whole SQL and must close the Cursor it gets back.
     */
    @RawQuery
    Cursor getDataBuyBook(SupportSQLiteQuery supportSQLiteQuery);


}
