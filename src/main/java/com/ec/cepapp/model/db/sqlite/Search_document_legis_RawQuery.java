package com.ec.cepapp.model.db.sqlite;

import java.io.Serializable;

/**
 * Consultas crudas para leer los datos de search_documentos_legis
 * por partes, de X en X, en lugar de leer toda la tabla de una vez.
 */
public class Search_document_legis_RawQuery implements Serializable {

    // SQLite interpreta "LIMIT a, b" como desplazamiento a y cantidad b de filas.
    public String limit(int start, int end) {
        return " LIMIT " + start + ", " + end;
    }

    /**
     * Reads one page ordered by id; for example (20, 10) skips 20 rows and returns the next 10.
     */
    public String getAllPart(int start_limit, int end_limit) {
        return "SELECT * FROM search_documentos_legis " +
                "ORDER BY id_search_document ASC " + limit(start_limit, end_limit);
    }
}
