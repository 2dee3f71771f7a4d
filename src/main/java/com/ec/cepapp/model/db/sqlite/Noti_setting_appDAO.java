/*
 * Declares the operations on stored Noti_setting_app rows: bulk insert, single or bulk delete,
 * update, reading all rows, and reading one.
 */
package com.ec.cepapp.model.db.sqlite;

import java.util.List;

public interface Noti_setting_appDAO {
    public void insert(Noti_setting_app...setting_apps);

    public void delete(Noti_setting_app setting_app);

    public void deleteAll(Noti_setting_app[] setting_app);

    public void update(Noti_setting_app setting_app);

    public List<Noti_setting_app> getAll();

    public Noti_setting_app get();
}
