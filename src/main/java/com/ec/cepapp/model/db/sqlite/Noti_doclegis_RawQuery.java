/*
 * Builds SQL text for noti_doclegis_comprador by plain string concatenation, for a caller to run
 * itself: one query paged and ordered by purchase date descending, and one selecting five chosen
 * columns.
 */
package com.ec.cepapp.model.db.sqlite;

import java.io.Serializable;

public class Noti_doclegis_RawQuery implements Serializable {

    /**
     * Produces SQLite's LIMIT offset, count form: limit(20, 10) gives " LIMIT 20, 10", which skips
     * 20 rows and returns at most 10.
     */
    public String limit(int start_limit, int end_limit) {
        return " LIMIT " + start_limit + ", " + end_limit;
    }

    public String getDocLegisOrderByFechaCompraDesc(int start_limit, int end_limit) {
        return "SELECT * FROM noti_doclegis_comprador ORDER BY fecha_compra DESC " + limit(start_limit, end_limit);
    }

    public String getSqlDataDocLegisBuyer(){
        return "SELECT noti_doclegis_comprador.id_dex_usuario_doclegis_comprado, noti_doclegis_comprador.doc_titulo, " +
                "noti_doclegis_comprador.id_usuario, noti_doclegis_comprador.numero_referencia, " +
                "noti_doclegis_comprador.fecha_compra FROM noti_doclegis_comprador";
    }

}
