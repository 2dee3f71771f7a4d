/*
 * Builds raw SQL strings over the dex_documentos_legis table and runs some of them through the
 * Room DAO from DatabaseClient. Small fragment methods (WHERE, ORDER BY keys, LIMIT) each start
 * with their own space, so the larger builders can join them with no separator. The search
 * builders return SQL with ? placeholders, which the caller must bind in textual order.
 * getSimpleSqlOrderPreferences reads two stored preferences to set the document order, and the id
 * list, id array and CASE ordering are all derived from that query, so all three share the same
 * order.
 */
package com.ec.cepapp.model.db.sqlite;

import android.content.Context;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ec.cepapp.model.db.PreferencesStorage;

import java.util.List;

public class Dex_documentos_legisRawQuery {

    private String where(){
        return " WHERE";
    }
    private String and(){
        return " AND";
    }
    /**
     * Condition only, without the WHERE keyword; existDocumentsFavoritos puts where() in front of
     * it.
     */
    public String rawNormaFavorita(){
        return " norma_favorita='1' ";
    }


    public String getRawAllTodo(){
        return "SELECT * FROM dex_documentos_legis";
    }
    public String getRawAllPremium(){
        return "SELECT * FROM dex_documentos_legis WHERE doc_servicio = 'PREMIUM'";
    }
    public String orderByMoreResults(){
        return " doc_more_results_count DESC";
    }
    public String orderByRecentlyCount(){
        return " doc_recently_count DESC";
    }
    public String orderByMoreUsedCount(){
        return " doc_more_used_count DESC";
    }
    public String orderByTitulo(){
        return " doc_titulo DESC";
    }
    /**
     * Ends in a comma so the sort key chosen by the order preference can follow it as a second
     * ORDER BY term.
     */
    public String orderByFavorita(){
        return " norma_favorita DESC,";
    }
    public String orderBy(){
        return " ORDER BY";
    }
    /**
     * SQLite reads LIMIT a, b as an offset followed by a row count, so limit(20, 10) gives " LIMIT
     * 20, 10", which skips 20 rows and returns at most 10; the second argument is a count, not an
     * end position.
     */
    public String limit(int start_limit, int end_limit){
        return " LIMIT "+start_limit+", "+end_limit;
    }

    /**
     * Binds one placeholder, the title LIKE pattern. By default rows follow the user's document
     * order from createOrderByFindInSet, and MORE_RESULTS replaces it; order_by must not be null
     * because equals is called on it.
     */
    public String getRawQuerySearchTitleDoc(Context context, int start_limit, int end_limit, String order_by){
        // When the table is empty this is an empty string and the query has no ORDER BY.
        String orderBy = createOrderByFindInSet(context);
        if (order_by.equals("MORE_RESULTS"))
            orderBy = "ORDER BY n_coincidencias_desc DESC";
        return "SELECT dex_doc.doc_id, dex_doc.doc_titulo, '0' as n_coincidencias_titulo, '0' as n_coincidencias_desc FROM dex_documentos_legis as dex_doc " +
                "WHERE dex_doc.doc_titulo LIKE ? AND dex_doc.norma_favorita='1' " +
                orderBy + " " +
                limit(start_limit, end_limit);
    }
    /**
     * Counts occurrences of the term in each matching article and sums them per document.
     * Placeholders in order: term for REPLACE, term for LENGTH, article LIKE pattern, title LIKE
     * pattern. Example: 'ley y ley' with term 'ley' is 9 characters and 3 after removal, so
     * (9-3)/3 = 2. REPLACE matches case-sensitively, while SQLite LIKE ignores ASCII case, so an
     * article can pass the join and still count 0.
     */
    public String getRawQuerySearchArt(int start_limit, int end_limit, String order_by){
        String inDocs = "";

        String orderBy = "";
        if (order_by.equals("MORE_RESULTS"))
            orderBy = "ORDER BY n_coincidencias_desc DESC";

        // COALESCE turns a NULL SUM into 0; because n_coincidencias_titulo is fixed at 0, HAVING
        // keeps only documents with at least one counted occurrence.
        return "SELECT dex_doc.doc_id, dex_doc.doc_titulo, 0 as n_coincidencias_titulo, COALESCE(SUM(\n" +
                "\t\tROUND (   \n" +
                "\t\t\t(\n" +
                "\t\t\t\tLENGTH(dex_art.art_desc_no_html)\n" +
                "\t\t\t\t- LENGTH( REPLACE ( dex_art.art_desc_no_html, ?, \"\") ) \n" +
                "\t\t\t) / LENGTH(?)        \n" +
                "\t\t)\n" +
                "    ),0) as n_coincidencias_desc FROM dex_documentos_legis as dex_doc INNER JOIN dex_articulos as dex_art \n" +
                "    ON dex_doc.doc_id = dex_art.doc_id AND (dex_art.art_desc_no_html LIKE LOWER(?)) \n" +
                "    " + inDocs + " AND dex_doc.doc_titulo LIKE ? AND norma_favorita='1' GROUP BY dex_doc.doc_id HAVING n_coincidencias_titulo > 0 OR n_coincidencias_desc > 0 " + orderBy + " " +limit(start_limit, end_limit);
    }
    /**
     * Same counting query as getRawQuerySearchArt, except articles must also fail a NOT LIKE
     * pattern. Five placeholders in order: term, term, LIKE pattern, NOT LIKE pattern, title
     * pattern.
     */
    public String getRawQuerySearchArtGuion(int start_limit, int end_limit, String order_by){
        String inDocs = "";

        String orderBy = "";
        if (order_by.equals("MORE_RESULTS"))
            orderBy = "ORDER BY n_coincidencias_desc DESC";

        return "SELECT dex_doc.doc_id, dex_doc.doc_titulo, 0 as n_coincidencias_titulo, COALESCE(SUM(\n" +
                "\t\tROUND (   \n" +
                "\t\t\t(\n" +
                "\t\t\t\tLENGTH(dex_art.art_desc_no_html)\n" +
                "\t\t\t\t- LENGTH( REPLACE ( dex_art.art_desc_no_html, ?, \"\") ) \n" +
                "\t\t\t) / LENGTH(?)        \n" +
                "\t\t)\n" +
                "    ),0) as n_coincidencias_desc FROM dex_documentos_legis as dex_doc INNER JOIN dex_articulos as dex_art \n" +
                "    ON dex_doc.doc_id = dex_art.doc_id AND (dex_art.art_desc_no_html LIKE LOWER(?) AND dex_art.art_desc_no_html NOT LIKE ?) \n" +
                "     " + inDocs + " AND dex_doc.doc_titulo LIKE ? AND norma_favorita='1' GROUP BY dex_doc.doc_id HAVING n_coincidencias_titulo > 0 OR n_coincidencias_desc > 0 " + orderBy+" "+ limit(start_limit, end_limit);
    }

    public String getRawQueryDocumentsIdAndDate(){
        return "SELECT doc_id, fecha_modificacion FROM dex_documentos_legis WHERE norma_favorita = '1'";
    }
    /**
     * Loads every favourite row only to test whether there is at least one.
     */
    public boolean existDocumentsFavoritos(final Context context){
        boolean existe;
        String query = getRawAllTodo()+where()+rawNormaFavorita();

        List<Dex_documentos_legis> dexDocumentosLegisList = DatabaseClient.getInstance(context).getAppDatabase().dexDocumentosLegisDAO()
                .getAll(new SimpleSQLiteQuery(query));

        if (dexDocumentosLegisList.size() > 0)
            existe = true;
        else
            existe = false;

        return existe;
    }
    /**
     * Joins the ids of every document, in preference order, with commas and no trailing comma: ids
     * 4, 7 and 9 give "4,7,9", and an empty table gives an empty string.
     */
    public String getDocumentsIds(final Context context){
        String docFavoritos = "";
        List<Dex_documentos_legis> dexDocumentosLegisList = DatabaseClient.getInstance(context).getAppDatabase()
                .dexDocumentosLegisDAO().getAll(new SimpleSQLiteQuery(getSimpleSqlOrderPreferences(context)));

        int k = 0;
        for (Dex_documentos_legis dex_documentos_legis : dexDocumentosLegisList){

            if ( k == dexDocumentosLegisList.size() - 1 ) {
                docFavoritos = docFavoritos.concat(Integer.toString(dex_documentos_legis.getDocId()));
            }
            else{
                docFavoritos = docFavoritos.concat(dex_documentos_legis.getDocId() + ",");
            }

            k++;
        }

        return docFavoritos;
    }
    /**
     * Same rows and order as getDocumentsIds; each array index is that document's rank.
     */
    public int[] getArrayDocumentsIds(final Context context){
        List<Dex_documentos_legis> dexDocumentosLegisList = DatabaseClient.getInstance(context).getAppDatabase()
                .dexDocumentosLegisDAO().getAll(new SimpleSQLiteQuery(getSimpleSqlOrderPreferences(context)));
        int[] docFavoritos = new int[dexDocumentosLegisList.size()];
        int k = 0;
        for (Dex_documentos_legis dex_documentos_legis : dexDocumentosLegisList){
            docFavoritos[k] = dex_documentos_legis.getDocId();
            k++;
        }
        return docFavoritos;
    }
    /**
     * The query has no WHERE, so it covers every document. With the favourite preference on and
     * pref_key_order_rules equal to 2, it yields "SELECT * FROM dex_documentos_legis ORDER BY
     * norma_favorita DESC, doc_recently_count DESC". Values 1 to 4 sort by result count, recent
     * count, used count or title.
     */
    public String getSimpleSqlOrderPreferences(final Context context){
        PreferencesStorage preferencesStorage = new PreferencesStorage(context);
        boolean isPrefFavorite = preferencesStorage.getPreferencesBoolean("pref_key_first_favorite_rules");
        int orderAparicion = preferencesStorage.getPreferencesInt("pref_key_order_rules");

        String query = getRawAllTodo()+orderBy();
        if (isPrefFavorite)
            query = query + orderByFavorita();
        if (orderAparicion == 1)
            query = query + orderByMoreResults();
        else if (orderAparicion == 2)
            query = query + orderByRecentlyCount();
        else if (orderAparicion == 3)
            query = query + orderByMoreUsedCount();
        else if (orderAparicion == 4)
            query = query + orderByTitulo();

        return query;
    }
    // Orders results by the position of each document in the user's preferred order
    private String createOrderByFindInSet(Context context){
        // Index j in this array becomes the sort key for that id, so the CASE reproduces the
        // preference order.
        int[] values_order = getArrayDocumentsIds(context);
        // With no documents there is no WHEN to write, and a CASE without one is not valid SQL.
        if (values_order.length == 0)
            return "";
        String findInSet = " ORDER BY CASE dex_doc.doc_id ";
        // For ids [9, 4] the loop writes " WHEN 9 THEN 0  WHEN 4 THEN 1 ", which puts document 9
        // first.
        for(int j = 0; j < values_order.length; j++){
            findInSet += " WHEN "+values_order[j]+" THEN "+j+" ";
        }
        findInSet += " END ";
        return findInSet;
    }
}
