/*
 * Loads a page of legislation documents from the local SQLite database in the background and
 * passes them to the home fragment, and it also fills and clears the tables that hold search
 * results. SearchOffline first calls saveInSearchDoc to store matching documents, and their
 * matching articles when the description matched. It then executes this task with isSearch set, so
 * doInBackground also reads back a page of stored results. With isSearch false, doInBackground
 * clears every stored result instead. Paging lives in the fragment's start and end limits, and
 * setSearch and setOptionAdd must be called before execute because onPreExecute and doInBackground
 * read them.
 */
package com.ec.cepapp.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.PreferencesStorage;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_articulosRawQuery;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legisRawQuery;
import com.ec.cepapp.model.db.sqlite.Search_articulos;
import com.ec.cepapp.model.db.sqlite.Search_document_legis_RawQuery;
import com.ec.cepapp.model.db.sqlite.Search_documentos_legis;
import com.ec.cepapp.model.entity.User;

import io.jsonwebtoken.Claims;

import java.util.ArrayList;
import java.util.List;

public class SearchDocument extends AsyncTask<Void, Void, List<Dex_documentos_legis>> {
    /**
     * When true, doInBackground reads the stored search results instead of deleting them, and
     * getAllDexDocuments drops its LIMIT clause.
     */
    private boolean isSearch;
    /**
     * True when a further page is appended to a list already shown, so the loading panel and the
     * position reset are skipped.
     */
    private boolean optionAdd;
    /**
     * Filled in doInBackground only when isSearch is set and read in onPostExecute; otherwise it
     * stays null and null is passed on.
     */
    private List<Search_documentos_legis> search_documentos_legisList = null;
    private String servicio_speedy = User.DEFAULT_SERVICIO_SPEEDY;
    private Context context;
    private HomeFragment homeFragment;
    private String textArt;

    public SearchDocument(Context context, String textArt, HomeFragment homeFragment) {
        this.context = context;
        this.homeFragment = homeFragment;
        this.textArt = textArt;
        // Reads the session when the task is created, not when it runs.
        setServicio();
    }

    public void setSearch(boolean search) {
        this.isSearch = search;
    }

    public void setOptionAdd(boolean optionAdd) {
        this.optionAdd = optionAdd;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only a fresh load covers the screen; an appended page leaves the current list visible.
        if (!optionAdd) {
            homeFragment.showLoadPanel();
        }
    }

    @Override
    protected List<Dex_documentos_legis> doInBackground(Void... voids) {
        // A null result makes showMeDocuments take its no-list branch.
        if (context != null) {
            if (!optionAdd) homeFragment.resetPositionItemLawSearch();
            // Stored results are paged with the fragment's limits, while the document list under a
            // search is read in full (see getAllDexDocuments).
            if (isSearch) {
                search_documentos_legisList = getAllSearchDocuments(homeFragment.getSTART_LIMIT(), homeFragment.getEND_LIMIT());
            } else {
                // Without a search, old result rows, their article rows and the more-results
                // values are cleared, so the plain list carries no stale matches.
                deleteAll();
            }

            List<Dex_documentos_legis> documentosLegisList = getAllDexDocuments(homeFragment.getSTART_LIMIT(), homeFragment.getEND_LIMIT());
            // The start limit advances only after a non-empty page, so an empty page leaves the
            // window unchanged for the next request.
            if (documentosLegisList != null && documentosLegisList.size() > 0)
                homeFragment.incrementStartLimit();
            return documentosLegisList;
        }

        return null;
    }

    @Override
    protected void onPostExecute(List<Dex_documentos_legis> dex_documentos_legisList) {
        super.onPostExecute(dex_documentos_legisList);
        showMeDocuments(dex_documentos_legisList, search_documentos_legisList);
        // Re-enabled whatever the outcome, including an empty or null result.
        homeFragment.getBtnSearchDocuments().setEnabled(true);

    }

    private void showMeDocuments(List<Dex_documentos_legis> dex_documentos_legisList, List<Search_documentos_legis> search_documentos_legisList) {
        // Null means doInBackground had no context; MainActivity is then asked to select fragment
        // 99.
        if (dex_documentos_legisList != null) {
            if (dex_documentos_legisList.size() > 0) {
                homeFragment.listPartInAdapter(dex_documentos_legisList, search_documentos_legisList, isSearch, optionAdd);
            } else {
                // On an empty page a fresh load restores the list, while an appended page only
                // removes the progress row at its end.
                if (!optionAdd) homeFragment.restoreListDocuments();
                homeFragment.removeProgressLoadRecycleView();
            }
        } else {
            ((MainActivity) context).onFragmentSelected(99);
        }
    }

    /**
     * Picks one of three queries, inserts each returned document as a result row, and for rows
     * with description matches also stores matching articles. The cursor is returned open, and the
     * caller reads its count and closes it.
     */
    public Cursor saveInSearchDoc(Dex_documentos_legisRawQuery dex_documentos_legisRawQuery, String art_or_text, String doc_text) {
        // The lowercased value is the one bound in the queries and also passed on to
        // saveInSearchArt.
        art_or_text = art_or_text.toLowerCase();
        String[] artText = art_or_text.split("-");
        String order_by = "";

        if (context != null) {
            PreferencesStorage preferencesStorage = new PreferencesStorage(context);
            // A stored value of 1 selects "MORE_RESULTS"; any other value leaves order_by empty
            // for the query builder.
            int orderAppearance = preferencesStorage.getPreferencesInt("pref_key_order_rules");
            if (orderAppearance == 1) {
                order_by = "MORE_RESULTS";
            }
        }

        SimpleSQLiteQuery sql;
        // Title-only search. An empty art_or_text splits to [""], whose length is 1, so without
        // this test it would fall to the plain article query.
        if (!doc_text.isEmpty() && art_or_text.isEmpty()) {
            sql = new SimpleSQLiteQuery(dex_documentos_legisRawQuery.getRawQuerySearchTitleDoc(context, homeFragment.getSTART_LIMIT(), homeFragment.getEND_LIMIT(), order_by),
                    new String[]{"%" + doc_text + "%"});
        } else if (artText.length > 1) {
            // A hyphen splits the article text, e.g. "5-7" into ["5","7"]: "5" is bound twice as
            // is and once as "%5%", then "%7%" and the document pattern follow. A trailing hyphen
            // as in "5-" splits to ["5"] and goes to the plain query.
            sql = new SimpleSQLiteQuery(dex_documentos_legisRawQuery.getRawQuerySearchArtGuion(homeFragment.getSTART_LIMIT(), homeFragment.getEND_LIMIT(), order_by),
                    new String[]{artText[0], artText[0], "%" + artText[0] + "%", "%" + artText[1] + "%", "%" + doc_text + "%"});

        } else {
            sql = new SimpleSQLiteQuery(dex_documentos_legisRawQuery.getRawQuerySearchArt(homeFragment.getSTART_LIMIT(), homeFragment.getEND_LIMIT(), order_by),
                    new String[]{art_or_text, art_or_text, "%" + art_or_text + "%", "%" + doc_text + "%"});
        }

        Cursor cursor = DatabaseClient.getInstance(context).getAppDatabase().dexDocumentosLegisDAO().getArtOrText(sql);
        // Each returned row is inserted on its own, and each one with description matches triggers
        // a further article query for that document.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Search_documentos_legis searchDocumentosLegis = new Search_documentos_legis();
                // Columns are read by position: id, title, title match count, description match
                // count.
                int docId = cursor.getInt(0);
                searchDocumentosLegis.setDocId(docId);
                searchDocumentosLegis.setDocTitulo(cursor.getString(1));
                searchDocumentosLegis.setCoincidenciasTitulo(cursor.getInt(2));
                searchDocumentosLegis.setCoincidenciasDesc(cursor.getInt(3));

                DatabaseClient.getInstance(context).getAppDatabase().searchDocumentosLegisDAO().insert(searchDocumentosLegis);
                if (searchDocumentosLegis.getCoincidenciasDesc() > 0)
                    saveInSearchArt(Integer.toString(docId), art_or_text, doc_text);

            }
        }

        return cursor;
    }

    public void saveInSearchArt(String docId, String art_or_text, String doc_text) {
        Dex_articulosRawQuery dex_articulosRawQuery = new Dex_articulosRawQuery();
        SimpleSQLiteQuery sql;
        String[] artText = art_or_text.split("-");

        // Same hyphen split as in saveInSearchDoc; the document id is bound as a string between
        // the article patterns and the document-text pattern.
        if (artText.length > 1) {
            sql = new SimpleSQLiteQuery(dex_articulosRawQuery.getRawQueryArtFromDocGuion(),
                    new String[]{artText[0], artText[0], "%" + artText[0] + "%", "%" + artText[1] + "%", docId, "%" + doc_text + "%"});
        } else {
            sql = new SimpleSQLiteQuery(dex_articulosRawQuery.getRawQueryArtFromDoc(),
                    new String[]{artText[0], artText[0], "%" + artText[0] + "%", docId, "%" + doc_text + "%"});
        }

        Cursor cursor = DatabaseClient.getInstance(context).getAppDatabase().dex_articulosDAO().getArtFromDoc(sql);
        if (cursor.getCount() > 0) {

            while (cursor.moveToNext()) {
                Search_articulos searchArticulos = new Search_articulos();
                // Columns by position: article id, document id, content match count, title match
                // count.
                searchArticulos.setIdArticulo(cursor.getInt(0));
                searchArticulos.setDocId(cursor.getInt(1));
                searchArticulos.setCountContent(cursor.getInt(2));
                searchArticulos.setCountTitulo(cursor.getInt(3));
                DatabaseClient.getInstance(context).getAppDatabase().search_articulosDAO().insert(searchArticulos);
            }
        }
        cursor.close();
    }

    /**
     * Builds the document query from the ordering preference. The limit clause is appended only
     * when not searching, so under a search every document comes back in the preferred order.
     */
    private List<Dex_documentos_legis> getAllDexDocuments(int start_limit, int end_limit) {
        Dex_documentos_legisRawQuery dex_documentos_legisRawQuery = new Dex_documentos_legisRawQuery();
        String queryOrderBy = dex_documentos_legisRawQuery.getSimpleSqlOrderPreferences(context);
        String limit = dex_documentos_legisRawQuery.limit(start_limit, end_limit);
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(queryOrderBy + limit);
        if (isSearch) {
            query = new SimpleSQLiteQuery(queryOrderBy);
        }
        return DatabaseClient.getInstance(context).getAppDatabase().dexDocumentosLegisDAO().getAll(query);
    }

    /**
     * Reads one page of stored result rows through the limit-bound query and maps columns 0 to 4
     * into entities; it returns an empty list when no row matches.
     */
    private List<Search_documentos_legis> getAllSearchDocuments(int start_limit, int end_limit) {
        List<Search_documentos_legis> search_documentos_legisList = new ArrayList<>();
        Search_document_legis_RawQuery search_document_legis_rawQuery = new Search_document_legis_RawQuery();
        String sql = search_document_legis_rawQuery.getAllPart(start_limit, end_limit);
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);

        Cursor cursor = DatabaseClient.getInstance(context).getAppDatabase().searchDocumentosLegisDAO().getFromCursor(query);

        while (cursor.moveToNext()) {
            Search_documentos_legis searchDocumentosLegis = new Search_documentos_legis();
            searchDocumentosLegis.setIdSearchDocument(cursor.getInt(0));
            int docId = cursor.getInt(1);
            searchDocumentosLegis.setDocId(docId);
            searchDocumentosLegis.setDocTitulo(cursor.getString(2));
            searchDocumentosLegis.setCoincidenciasTitulo(cursor.getInt(3));
            searchDocumentosLegis.setCoincidenciasDesc(cursor.getInt(4));
            search_documentos_legisList.add(searchDocumentosLegis);

        }
        cursor.close();
        return search_documentos_legisList;
    }

    /**
     * Deletes the stored article hits of one document one row at a time.
     */
    public void deleteAllArticulos(int docId) {
        List<Search_articulos> search_articulosList = DatabaseClient.getInstance(context).getAppDatabase().search_articulosDAO().getAll(docId);

        for (Search_articulos search_articulos : search_articulosList) {
            DatabaseClient.getInstance(context).getAppDatabase().search_articulosDAO().delete(search_articulos);
        }
    }

    /**
     * For each stored result it removes the article hits first, then the result row, then sets
     * that document's more-results value to 0, so no article row or value is left behind by a
     * removed result.
     */
    public void deleteAll() {
        List<Search_documentos_legis> search_documentos_legisList = DatabaseClient.getInstance(context).getAppDatabase().searchDocumentosLegisDAO().getAllT();
        for (Search_documentos_legis searchDocumentosLegis : search_documentos_legisList) {
            deleteAllArticulos(searchDocumentosLegis.getDocId());
            DatabaseClient.getInstance(context).getAppDatabase().searchDocumentosLegisDAO().delete(searchDocumentosLegis);
            DatabaseClient.getInstance(context).getAppDatabase().dexDocumentosLegisDAO().updateMoreResults(searchDocumentosLegis.getDocId(), 0);
        }
    }

    /**
     * Only a logged-in session changes the default. The claim is read from the stored JWT when a
     * "public_token" entry exists; otherwise the value becomes null.
     */
    private void setServicio() {
        Claims dataUser = null;
        if (MainActivity.isLogging) {
            PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(context);
            if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                dataUser = preferencesSessionUser.getJwtInSharedPreferences();
            }
            servicio_speedy = (dataUser != null) ? dataUser.get("servicio_speedy").toString() : null;
        }

    }


}
