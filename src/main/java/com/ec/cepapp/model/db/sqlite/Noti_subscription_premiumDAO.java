/*
 * Declares Room access to the noti_subscription_premium table. Reads and notification flag changes
 * match rows by the id and tipo pair, while whole-row delete and update go through the entity key.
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
public interface Noti_subscription_premiumDAO {

    /**
     * REPLACE removes a row whose key clashes with an inserted one before inserting, so
     * re-inserting an existing key acts as an overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Noti_subscription_premium... noti_subscription_premia);


    @Delete
    void delete(Noti_subscription_premium noti_subscription_premium);

    @Update
    void update(Noti_subscription_premium noti_subscription_premium);

    /**
     * Returns how many rows had their flag set, so 0 means no row had this id and tipo.
     */
    @Query("UPDATE noti_subscription_premium SET notificar= :notificar WHERE id= :id AND tipo = :tipo")
    int updateNotificar(int id, String tipo, boolean notificar);

    @Query("SELECT * FROM noti_subscription_premium WHERE id = :id AND tipo = :tipo")
    Noti_subscription_premium get(int id, String tipo);

    @Delete
    public void deleteAll(Noti_subscription_premium[] noti_subscription_premia);

    @Query("SELECT * FROM noti_subscription_premium")
    List<Noti_subscription_premium> getAll();

    /**
     * LIMIT 1 makes the list hold at most the single newest row, or be empty.
     */
    @Query("SELECT * FROM noti_subscription_premium WHERE  mostrar_list = :mostrarList ORDER BY fecha DESC LIMIT 1")
    List<Noti_subscription_premium> getAllT(boolean mostrarList);

    /**
     * Descending order picks the row with the latest fecha, which is the lexical maximum because
     * fecha is stored as text. It returns null on an empty table.
     */
    @Query("SELECT tiempo_suscripcion FROM noti_subscription_premium ORDER BY fecha DESC limit 1")
    String getLastSubscription();

    @Query("SELECT count(*) FROM noti_subscription_premium WHERE notificar = 1")
    int getNotificationsHeader();
}
