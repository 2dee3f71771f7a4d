/*
 * Room DAO for booktexto_ce. It inserts, deletes and updates Noti_book rows, sets the notificar
 * flag for one book, reads every book or one by id, runs caller-built SQL and counts books flagged
 * for notification.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

@Dao
public interface Noti_bookDAO {
    @Insert
    void insert(Noti_book... books);

    @Delete
    void delete(Noti_book book);

    /**
     * Deletes each element of the array by primary key in a single call.
     */
    @Delete
    void deleteAll(Noti_book[] notiBooks);

    @Update
    void update(Noti_book book);

    /**
     * Returns the number of rows changed, which is 0 when no book has that id.
     */
    @Query("UPDATE booktexto_ce SET notificar = :value WHERE id_libro_premium = :idLibroPremium")
    int updateNotificar(int idLibroPremium, boolean value);

    @Query("SELECT * FROM booktexto_ce" )
    List<Noti_book> getAll();

    @Query("SELECT * FROM booktexto_ce WHERE id_libro_premium = :id" )
    Noti_book getBook(int id);


    /**
     * Runs whatever SQL the caller builds; the caller must close the returned Cursor.
     */
    @RawQuery
    Cursor getBookFrom(SupportSQLiteQuery query);

    // Number of books still flagged for notification
    @Query("SELECT COUNT(*) FROM booktexto_ce WHERE notificar = 1")
    int getNotificationsHeader();


}
