/*
 * Declares the data operations for Noti_seminary records, matching the promotional DAO's set plus
 * updateInscripcion and a raw query that returns a Cursor. Here the boolean filter sits on getAll,
 * whereas the promotional DAO puts it on getAllT.
 */
package com.ec.cepapp.model.db.sqlite;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface Noti_seminaryDAO {
    void insert(Noti_seminary ... noti_seminaries);

    void update(Noti_seminary noti_seminary);

    void delete(Noti_seminary noti_seminary);

    void deleteAll(Noti_seminary[] notiSeminaries);

    Cursor getSeminaryFrom(SupportSQLiteQuery supportSQLiteQuery);

    List<Noti_seminary> getAll(boolean mostrar_list);

    int updateInscripcion(int id_taller_sem, String inscripcion);

    int updateNotificar(int id_taller_sem, boolean notificar);

    List<Noti_seminary> getAllT();

    Noti_seminary get(int idTallerSem);

    int getNotificationsHeader();
}
