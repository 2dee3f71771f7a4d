/*
 * Read and write operations for Noti_promotional records: batch and single writes, flag updates by
 * id or by code, lists with or without a mostrarList argument, lookup by id, and an int query.
 */
package com.ec.cepapp.model.db.sqlite;

import java.util.List;

public interface Noti_promotionalDAO {

    void insert(Noti_promotional... noti);

    void delete(Noti_promotional item);

    void deleteAll(Noti_promotional[] items);

    void update(Noti_promotional item);

    public int updateNotificar(int id, boolean notificar);

    public int updateNotificarByCodigo(String codigo, boolean notificar, boolean mostrarList);

    public List<Noti_promotional> getAll();

    public List<Noti_promotional> getAllT(boolean mostrarList);

    public Noti_promotional get(int id);

    int getNotificationsHeader();
}
