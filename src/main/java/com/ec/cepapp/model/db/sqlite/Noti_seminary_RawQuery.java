/*
 * Builds raw SQL text for paging the noti_seminary table, splitting rows into seminar, workshop
 * and course types versus all other types.
 */
package com.ec.cepapp.model.db.sqlite;

import java.io.Serializable;

public class Noti_seminary_RawQuery implements Serializable {

    public Noti_seminary_RawQuery() {
    }

    /**
     * SQLite reads "LIMIT a, b" as offset a and count b, so limit(20, 10) skips 20 rows and
     * returns up to 10.
     */
    public String limit(int start_limit, int end_limit) {
        return " LIMIT " + start_limit + ", " + end_limit;
    }

    public String getOrderByFechahastaDesc(int start_limit, int end_limit) {

        return "SELECT * FROM noti_seminary WHERE tipo_taller_sem IN ('SEMINARIO', 'TALLER', 'CURSO') ORDER BY fecha_hasta DESC " + limit(start_limit, end_limit);
    }

    public String getOrderByPublicidad(int start_limit, int end_limit) {

        return "SELECT * FROM noti_seminary WHERE tipo_taller_sem NOT IN ('SEMINARIO', 'TALLER', 'CURSO') ORDER BY id_taller_sem DESC " + limit(start_limit, end_limit);
    }
}
