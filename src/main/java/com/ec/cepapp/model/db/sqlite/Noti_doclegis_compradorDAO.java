/*
 * Room DAO for noti_doclegis_comprador. It covers entity writes, a lookup by purchase id, a full
 * read, a raw query that returns a Cursor, and two statements on the notificar flag.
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
public interface Noti_doclegis_compradorDAO {
    /**
     * No conflict strategy is set, so inserting an existing id throws instead of replacing.
     */
    @Insert
    void insert(Noti_doclegis_comprador... doclegis_comprador);

    @Delete
    void delete(Noti_doclegis_comprador doclegis_comprador);

    @Delete
    void deleteAll(Noti_doclegis_comprador[] data);

    @Update
    void update(Noti_doclegis_comprador doclegis_comprador);

    /**
     * Runs whatever SQL the caller builds; the caller owns the returned Cursor and must close it.
     */
    @RawQuery
    Cursor getDataBuyDocLegis(SupportSQLiteQuery query);

    @Query("SELECT * FROM noti_doclegis_comprador WHERE id_dex_usuario_doclegis_comprado = :id")
    Noti_doclegis_comprador getNotiDocLegisComprador(int id);

    @Query("SELECT * FROM noti_doclegis_comprador")
    List<Noti_doclegis_comprador> getAll();

    /**
     * Returns the number of rows changed, which is 0 when no purchase has that id.
     */
    @Query("UPDATE OR REPLACE noti_doclegis_comprador SET notificar = :notificar WHERE id_dex_usuario_doclegis_comprado = :id_usuario_compra_doclegis")
    int updateNotificar(int id_usuario_compra_doclegis, boolean notificar);

    /**
     * Counts one user's purchases still flagged for notification, and returns 0 when there are
     * none.
     */
    @Query("SELECT COUNT(*) FROM noti_doclegis_comprador WHERE id_usuario = :idUsuario AND notificar = 1")
    int getNotificationsHeader(int idUsuario);
}
