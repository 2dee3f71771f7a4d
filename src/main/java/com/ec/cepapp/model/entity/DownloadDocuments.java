/*
 * Talks to the law server through one POST helper that accepts only answers with status "1" and
 * sends any other answer to the error listener. The online search posts the query and stores each
 * returned page in the search tables on a background task. It then hands the display to
 * SearchDocument, with startLimit telling a new search (0) from a later page. The first-run
 * download walks TABLES one request at a time: each answer is stored on a background task whose
 * end starts the next table, so tables arrive in array order and a failure stops the chain. The
 * constructor used decides which fragment receives the callbacks.
 */
package com.ec.cepapp.model.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.R;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.fragment.RequireFragment;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_contenidos_reformas;
import com.ec.cepapp.model.db.sqlite.Dex_correspondencias;
import com.ec.cepapp.model.db.sqlite.Dex_diccionario_palabras;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Search_articulos;
import com.ec.cepapp.model.db.sqlite.Search_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Search_suggest;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.SearchDocument;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The laws from the app's server: the online search of the Home screen (the online twin of
 * SearchOffline: the hits are stored in search_documentos_legis / search_articulos and then shown
 * by SearchDocument), and the first-run download of the tables the app reads offline.
 */
public class DownloadDocuments {

    public static final String SEARCH = "https://www.app-backend.example/mobile/API/v1/laws/search";
    public static final String DOWNLOAD = "https://www.app-backend.example/mobile/API/v1/laws/download";
    /** The tables of the first run, in the order they are downloaded. */
    private static final String[] TABLES = {"dex_documentos_legis", "tbl_search_suggest", "dex_correspondencias",
            "dex_diccionario_palabras", "dex_contenidos_reformas"};

    private final Context context;
    /**
     * Only one of the two fragments is set, by the constructor used, and the other stays null.
     * getSearchDocuments needs the HomeFragment constructor, and downloadAll needs the
     * RequireFragment one.
     */
    private HomeFragment homeFragment;
    private RequireFragment requireFragment;

    public DownloadDocuments(Context context, HomeFragment homeFragment) {
        this.context = context;
        this.homeFragment = homeFragment;
    }

    public DownloadDocuments(Context context, RequireFragment requireFragment) {
        this.context = context;
        this.requireFragment = requireFragment;
    }

    /**
     * Searches the laws whose title holds docTitle and whose articles hold artOrText, one page of
     * endLimit laws from startLimit; a startLimit of 0 starts a new search.
     */
    public void getSearchDocuments(final String artOrText, String docTitle, final int startLimit, int endLimit) {
        JSONObject body = new JSONObject();
        try {
            // The body names are the server's fields. For example, start 20 with limit 10 asks for
            // the third page of ten laws.
            body.put("art_or_text", artOrText).put("doc_title", docTitle).put("start", startLimit).put("limit", endLimit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(SEARCH, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The documents go to a background task so that the Room inserts do not run on the
                // main thread, where Volley delivers its answers.
                new StoreSearch(artOrText, startLimit, response.optJSONObject("data").optJSONArray("documents")).execute();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed new search restores the list that the search had replaced. A failed
                // later page only calls removeProgressLoadRecycleView and leaves the hits already
                // shown in place.
                if (startLimit == 0) {
                    showListAgain();
                } else {
                    homeFragment.removeProgressLoadRecycleView();
                }
                try {
                    // The server's answer, when there is one, is read from networkResponse; post()
                    // puts refused answers there as well.
                    MessageResponse.showError(context, error.networkResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called for a failed or empty new search, so the user gets the law list and a usable search
     * button back.
     */
    private void showListAgain() {
        homeFragment.hiddenLoadPanel();
        homeFragment.showListDocuments();
        homeFragment.showContent();
        homeFragment.getBtnSearchDocuments().setEnabled(true);
    }

    /**
     * Stores one page of hits, then shows it as SearchOffline does with the local hits.
     */
    @SuppressLint("StaticFieldLeak")
    private class StoreSearch extends AsyncTask<Void, Void, Integer> {
        /**
         * startLimit decides whether old hits are cleared and what setOptionAdd receives.
         * searchDocument is built in the constructor, on the main thread, with the query text.
         */
        private final int startLimit;
        private final JSONArray documents;
        private final SearchDocument searchDocument;

        StoreSearch(String artOrText, int startLimit, JSONArray documents) {
            this.startLimit = startLimit;
            this.documents = documents;
            this.searchDocument = new SearchDocument(context, artOrText, homeFragment);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            AppDatabase db = DatabaseClient.getInstance(context).getAppDatabase();
            // A new search wipes the stored hits first. Later pages are added to the rows of the
            // earlier ones, so the tables hold every page fetched so far.
            if (startLimit == 0) searchDocument.deleteAll();
            for (int i = 0; i < documents.length(); i++) {
                JSONObject doc = documents.optJSONObject(i);
                Search_documentos_legis search = new Search_documentos_legis();
                search.setDocId(doc.optInt("doc_id"));
                search.setDocTitulo(doc.optString("doc_titulo"));
                search.setCoincidenciasTitulo(doc.optInt("coincidencias_titulo"));
                search.setCoincidenciasDesc(doc.optInt("coincidencias_desc"));
                db.searchDocumentosLegisDAO().insert(search);
                // Besides the hit row, the law's own row gets coincidencias_desc through
                // updateMoreResults.
                db.dexDocumentosLegisDAO().updateMoreResults(search.getDocId(), search.getCoincidenciasDesc());
                JSONArray articulos = doc.optJSONArray("articulos");
                // A law whose answer has no articulos array stores no article hits.
                for (int j = 0; articulos != null && j < articulos.length(); j++) {
                    JSONObject art = articulos.optJSONObject(j);
                    Search_articulos hit = new Search_articulos();
                    hit.setIdArticulo(art.optInt("id_articulo"));
                    hit.setDocId(art.optInt("doc_id"));
                    hit.setCountTitulo(art.optInt("count_titulo"));
                    hit.setCountContent(art.optInt("count_content"));
                    db.search_articulosDAO().insert(hit);
                }
            }
            // The number of laws on this page decides the branch taken in onPostExecute.
            return documents.length();
        }

        @Override
        protected void onPostExecute(Integer count) {
            // Three cases. Hits on any page are shown through SearchDocument, and a new search
            // first resets its progress. No hits on a new search show the not-found toast and the
            // old list. No hits on a later page only remove the loading indicator; for example,
            // startLimit 10 with 0 laws takes this last branch.
            if (count > 0) {
                if (startLimit == 0) homeFragment.resetProgressLoadDocument();
                searchDocument.setSearch(true);
                // True for every page after the first, so SearchDocument is told that this page
                // follows earlier ones.
                searchDocument.setOptionAdd(startLimit != 0);
                searchDocument.execute();
            } else if (startLimit == 0) {
                Toast.makeText(context, context.getString(R.string.text_query_not_found), Toast.LENGTH_SHORT).show();
                showListAgain();
            } else {
                homeFragment.removeProgressLoadRecycleView();
            }
        }
    }

    /**
     * First run: downloads every table of TABLES into Room, one after the other, reporting the
     * progress to the RequireFragment; it stops at the first failure.
     */
    public void downloadAll() {
        // Starts the chain at index 0. Each later step is started only by the StoreTable of the
        // table before it.
        downloadTable(0);
    }

    private void downloadTable(final int step) {
        // Reaching TABLES.length means every table was stored. With five names, progress is
        // reported for steps 0 to 4, and finishDownload follows the store of step 4.
        if (step == TABLES.length) {
            requireFragment.finishDownload();
            return;
        }
        // Progress is reported before each request, as the index of the table now loading over the
        // total.
        requireFragment.setProgressDownload(step, TABLES.length);
        JSONObject body = new JSONObject();
        try {
            body.put("table", TABLES[step]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(DOWNLOAD, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                new StoreTable(step, response.optJSONArray("data")).execute();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request ends the chain here. Tables already stored stay, and no later
                // table is requested.
                requireFragment.showErrorDownload(DownloadArticulos.errorMessage(context, error));
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private class StoreTable extends AsyncTask<Void, Void, Boolean> {
        private final int step;
        private final JSONArray rows;

        StoreTable(int step, JSONArray rows) {
            this.step = step;
            this.rows = rows;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // An accepted answer without a data array counts as a failure and is shown in
            // onPostExecute as an unreachable server.
            if (rows == null) return false;
            AppDatabase db = DatabaseClient.getInstance(context).getAppDatabase();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                // The case labels must match the names in TABLES exactly. A name with no case
                // would store nothing and still count as done.
                switch (TABLES[step]) {
                    case "dex_documentos_legis":
                        db.dexDocumentosLegisDAO().insert(toDocumento(row));
                        break;
                    case "tbl_search_suggest":
                        Search_suggest suggest = new Search_suggest();
                        suggest.setIdSuggest(row.optInt("id_suggest"));
                        suggest.setSuggestion(text(row, "suggestion"));
                        suggest.setRecord(text(row, "record"));
                        db.search_suggestDAO().insert(suggest);
                        break;
                    case "dex_correspondencias":
                        Dex_correspondencias corres = new Dex_correspondencias();
                        corres.setIdCorres(row.optInt("id_corres"));
                        corres.setCorrespondencia(text(row, "correspondencia"));
                        corres.setDetalle(text(row, "detalle"));
                        corres.setIdSigla(text(row, "idsigla"));
                        db.dex_correspondenciasDAO().insert(corres);
                        break;
                    case "dex_diccionario_palabras":
                        Dex_diccionario_palabras palabra = new Dex_diccionario_palabras();
                        palabra.setIdPalabra(row.optInt("id_palabra"));
                        palabra.setNombrePalabra(text(row, "nombre_palabra"));
                        palabra.setSignificadoPalabra(text(row, "significado_palabra"));
                        db.dex_diccionario_palabrasDAO().insert(palabra);
                        break;
                    case "dex_contenidos_reformas":
                        Dex_contenidos_reformas reforma = new Dex_contenidos_reformas();
                        reforma.setDexContenidosId(row.optInt("dex_contenidos_id"));
                        reforma.setIdReforma(row.optInt("id_reforma"));
                        reforma.setTitulo(text(row, "titulo"));
                        reforma.setReforma(text(row, "reforma"));
                        reforma.setFecha(text(row, "fecha"));
                        reforma.setIdInterno(text(row, "idinterno"));
                        db.dex_contenidos_reformasDAO().insert(reforma);
                        break;
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean stored) {
            if (stored) {
                // The next table is started only here, after the inserts have ended, which keeps
                // the downloads strictly one after another.
                downloadTable(step + 1);
            } else {
                requireFragment.showErrorDownload(context.getString(R.string.account_server_unreachable));
            }
        }
    }

    /**
     * isNull is true both for a missing field and for a JSON null, so both become a null column.
     * optString alone would give the text "null" for a JSON null.
     */
    private static String text(JSONObject row, String name) {
        return row.isNull(name) ? null : row.optString(name);
    }

    /**
     * Maps one server row onto the law entity. Numeric columns use optInt, so a missing number
     * becomes 0, and text columns go through text, so missing text stays null. A few JSON names
     * mix case, such as evolucion_htmlCode and foot_HTMLcode, and must be written exactly as the
     * server sends them.
     */
    private static Dex_documentos_legis toDocumento(JSONObject row) {
        Dex_documentos_legis doc = new Dex_documentos_legis();
        doc.setDocId(row.optInt("doc_id"));
        doc.setMatId(text(row, "mat_id"));
        doc.setTema(text(row, "tema"));
        doc.setGrupId(text(row, "grup_id"));
        doc.setGrupNombre(text(row, "grup_nombre"));
        doc.setNumLey(text(row, "num_ley"));
        doc.setTipoLeyId(row.optInt("tipoley_id"));
        doc.setIdCorres(row.optInt("id_corres"));
        doc.setDocTitulo(text(row, "doc_titulo"));
        doc.setDocDescripcion(text(row, "doc_descripcion"));
        doc.setDocPortada(text(row, "doc_portada"));
        doc.setDocXml(text(row, "doc_xml"));
        doc.setDocFecha(text(row, "doc_fecha"));
        doc.setDocAutoridad(text(row, "doc_autoridad"));
        doc.setDocRo(text(row, "doc_ro"));
        doc.setDocStatus(row.optInt("doc_status"));
        doc.setDocFechaRo(text(row, "doc_fecha_ro"));
        doc.setDocReformadoPor(text(row, "doc_reformado_por"));
        doc.setDocDerogadoPor(text(row, "doc_derogado_por"));
        doc.setDocReformatorioDe(text(row, "doc_reformatorio_de"));
        doc.setDocDerogatorioDe(text(row, "doc_derogatorio_de"));
        doc.setEvolucionHtmlCode(text(row, "evolucion_htmlCode"));
        doc.setEvolucionXml(text(row, "evolucion_xml"));
        doc.setJurisprudenciaHtmlCode(text(row, "jurisprudencia_htmlCode"));
        doc.setJurisprudenciaDocXml(text(row, "jurisprudencia_doc_xml"));
        doc.setHeadHtmlCode(text(row, "head_htmlCode"));
        doc.setFootHTMLCode(text(row, "foot_HTMLcode"));
        doc.setHtmlCode(text(row, "htmlCode"));
        doc.setFechaModificacion(text(row, "fecha_modificacion"));
        doc.setIdInterno(text(row, "idinterno"));
        doc.setIdGrupo(row.optInt("id_grupo"));
        doc.setNormaFavorita(row.optInt("norma_favorita"));
        doc.setFechaNormaFavorita(text(row, "fecha_norma_favorita"));
        doc.setDocRecentlyCount(row.optInt("doc_recently_count"));
        doc.setDocMoreUsedCount(row.optInt("doc_more_used_count"));
        doc.setDocMoreResultsCount(row.optInt("doc_more_results_count"));
        doc.setDocServicio(text(row, "doc_servicio"));
        return doc;
    }

    /**
     * Posts body as JSON; an answer whose status is not "1" goes to the error listener.
     */
    private void post(String url, JSONObject body, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The status is compared as text, so a status sent as the number 1 also
                        // passes, because optString turns it into "1".
                        if ("1".equals(response.optString("status"))) {
                            listener.onResponse(response);
                        } else {
                            // The refused answer becomes the UTF-8 body of a NetworkResponse, so
                            // the same error listener reads it the way it reads the body of an
                            // HTTP error.
                            byte[] data = response.toString().getBytes(StandardCharsets.UTF_8);
                            errorListener.onErrorResponse(new VolleyError(new NetworkResponse(data)));
                        }
                    }
                }, errorListener));
    }
}
