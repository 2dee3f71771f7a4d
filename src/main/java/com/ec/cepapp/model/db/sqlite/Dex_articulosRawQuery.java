package com.ec.cepapp.model.db.sqlite;

public class Dex_articulosRawQuery {

    public String getRawQueryArtFromDoc() {
        StringBuilder sb = new StringBuilder();

        // Bind order is: term for REPLACE, term for LENGTH, LIKE pattern, doc_id, title pattern.
        // Occurrence count is removed length over term length, e.g. a 20-char text holding "ley"
        // twice loses 6 chars, 6/3 = 2. REPLACE is case-sensitive, so SearchDocument binds the term
        // in lower case, as the search column is stored. An empty term gives LENGTH 0
        // and a null division, which COALESCE turns into 0.
        sb.append("SELECT dex_art.id_articulos, dex_doc.doc_id, 0 as count_titulo, COALESCE(SUM(\n" +
                "\t\tROUND (   \n" +
                "\t\t\t(\n" +
                "\t\t\t\tLENGTH(dex_art.art_desc_no_html)\n" +
                "\t\t\t\t- LENGTH( REPLACE ( dex_art.art_desc_no_html, ?, \"\") ) \n" +
                "\t\t\t) / LENGTH(?)        \n" +
                "\t\t)\n" +
                "    ),0) as count_content FROM dex_documentos_legis as dex_doc INNER JOIN dex_articulos as dex_art \n" +
                "    ON dex_doc.doc_id = dex_art.doc_id AND (dex_art.art_desc_no_html LIKE LOWER(?)) \n" +
                "    AND dex_doc.doc_id = ? AND dex_doc.doc_titulo LIKE ? GROUP BY dex_art.id_articulos HAVING count_content > 0 OR count_titulo > 0 ORDER BY dex_art.art_sort_position ASC");

        return sb.toString();
    }

    public String getRawQueryArtFromDocGuion() {
        StringBuilder sb = new StringBuilder();

        // Same as the plain variant but takes an extra pattern, bound right after the LIKE
        // pattern, whose matches are excluded; parameter positions of doc_id and title shift by
        // one.
        sb.append("SELECT dex_art.id_articulos, dex_doc.doc_id, 0 as count_titulo, COALESCE(SUM(\n" +
                "\t\tROUND (   \n" +
                "\t\t\t(\n" +
                "\t\t\t\tLENGTH(dex_art.art_desc_no_html)\n" +
                "\t\t\t\t- LENGTH( REPLACE ( dex_art.art_desc_no_html, ?, \"\") ) \n" +
                "\t\t\t) / LENGTH(?)        \n" +
                "\t\t)\n" +
                "    ),0) as count_content FROM dex_documentos_legis as dex_doc INNER JOIN dex_articulos as dex_art \n" +
                "    ON dex_doc.doc_id = dex_art.doc_id AND (dex_art.art_desc_no_html LIKE LOWER(?) AND dex_art.art_desc_no_html NOT LIKE ?) \n" +
                "    AND dex_doc.doc_id = ? AND dex_doc.doc_titulo LIKE ? GROUP BY dex_art.id_articulos HAVING count_content > 0 OR count_titulo > 0 ORDER BY dex_art.art_sort_position ASC");

        return sb.toString();
    }

    public String getArticuloByID() {
        StringBuilder sb = new StringBuilder();

        // The id is the primary key, so at most one row comes back and the ORDER BY has no effect.
        sb.append("SELECT * FROM  dex_articulos WHERE dex_articulos.id_articulos = ? ORDER BY dex_articulos.art_sort_position ASC;");

        return sb.toString();
    }
}
