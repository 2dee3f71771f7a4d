/*
 * Declares Room access to noti_update_laws keyed by docId. Inserts overwrite on conflict, the flag
 * update and lookups match one docId, and the count covers rows flagged for notification.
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
public interface Noti_update_lawsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Noti_update_laws... noti_update_laws);


    /**
     * Deletes by key without loading the entity first; an unknown id removes nothing.
     */
    @Query("DELETE FROM noti_update_laws WHERE docId = :id")
    void delete(int id);

    @Delete
    void delete(Noti_update_laws noti_update_laws);

    @Update
    void update(Noti_update_laws noti_update_laws);

    /**
     * Returns the number of rows changed, which is 0 or 1 because docId is the primary key.
     */
    @Query("UPDATE noti_update_laws SET notificar= :notificar WHERE docId= :id")
    int updateNotificar(int id, boolean notificar);

    @Query("SELECT * FROM noti_update_laws WHERE docId = :id")
    Noti_update_laws get(int id);

    @Delete
    public void deleteAll(Noti_seminary[] noti_seminaries);

    @Query("SELECT * FROM noti_update_laws")
    List<Noti_update_laws> getAll();

    /**
     * LIMIT 1 gives at most one row, the one with the greatest fechaModificacion text.
     */
    @Query("SELECT * FROM noti_update_laws WHERE  mostrarList = :mostrarList ORDER BY fechaModificacion DESC LIMIT 1")
    List<Noti_update_laws> getAllT(boolean mostrarList);

    @Query("SELECT count(*) FROM noti_update_laws WHERE notificar = 1")
    int getNotificationsHeader();
}
