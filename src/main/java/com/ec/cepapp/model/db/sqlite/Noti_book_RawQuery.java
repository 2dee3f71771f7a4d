/*
 * Builds raw SQL strings over noti_book and noti_book_comprador for callers to run, for example by
 * wrapping one in a SupportSQLiteQuery. The paging methods append the clause returned by limit.
 * getSqlDataBookBuyer is the only method that takes a string value, and it embeds that value as a
 * quoted literal. The class holds no fields.
 */
package com.ec.cepapp.model.db.sqlite;

import java.io.Serializable;

public class Noti_book_RawQuery implements Serializable {

    /**
     * SQLite reads LIMIT a, b as skip a rows, then return at most b, so the second argument is a
     * count. For example, limit(20, 10) gives " LIMIT 20, 10", which returns rows 21 to 30.
     */
    public String limit( int start, int end) {
        return  " LIMIT " + start + ", " + end;
    }

    /**
     * Matches only rows whose publicar is exactly 'PUBLICADA'. fecha_actualizacion is written as a
     * string, so the DESC order follows text comparison.
     */
    public String getBooksOrderByFechaActualizacionDesc(int start_limit, int end_limit) {
        return "SELECT * FROM noti_book " +
                "WHERE publicar='PUBLICADA' " +
                "ORDER BY fecha_actualizacion DESC " + limit(start_limit, end_limit);
    }

    public String getSqlDataBookBuyer(String tipo_compra) {
        // Single quotes are doubled so the value stays inside the SQL string literal
        String tipoCompraEscaped = tipo_compra == null ? null : tipo_compra.replace("'", "''");
        return "SELECT noti_book.id_libro_premium, noti_book.titulo_libro, noti_book_comprador.id_usuario_comprador, " +
                "noti_book_comprador.tipo_compra, noti_book_comprador.numero_referencia, noti_book_comprador.fecha_compra " +
                "FROM noti_book " +
                "INNER JOIN noti_book_comprador " +
                "ON noti_book.id_libro_premium = noti_book_comprador.id_libro_premium " +
                "AND noti_book_comprador.tipo_compra = '" + tipoCompraEscaped + "' " +
                "AND noti_book.id_libro_premium != '28' " +
                "ORDER BY noti_book.id_libro_premium DESC ";
    }

    /**
     * Paged form of getSqlAllDataEBookStorage, with the same join and 'EBOOK' filter.
     */
    public String getSqlDataEBookStorage(int start, int end) {
        return "SELECT noti_book.id_libro_premium, noti_book.titulo_libro, noti_book.resumen, noti_book.ruta_portada " +
                "FROM noti_book " +
                "INNER JOIN noti_book_comprador " +
                "ON noti_book.id_libro_premium = noti_book_comprador.id_libro_premium " +
                "AND noti_book_comprador.tipo_compra = 'EBOOK' "+ limit(start, end);

    }

    public String getSqlAllDataEBookStorage() {
        return "SELECT noti_book.id_libro_premium, noti_book.titulo_libro, noti_book.resumen, noti_book.ruta_portada " +
                "FROM noti_book " +
                "INNER JOIN noti_book_comprador " +
                "ON noti_book.id_libro_premium = noti_book_comprador.id_libro_premium " +
                "AND noti_book_comprador.tipo_compra = 'EBOOK' ";

    }
}
