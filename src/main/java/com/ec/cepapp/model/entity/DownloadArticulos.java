package com.ec.cepapp.model.entity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.HomeAdapter;
import com.ec.cepapp.adapter.NotificationsAdapter;
import com.ec.cepapp.adapter.ROAdapter;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_articulos;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.WebAppInterface;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brings the articles of a law to the screen that asked for them. Each constructor binds one
 * caller:
 * - the star of a law in Home or in the official register list, and the update card of a law in
 *   the notifications: getAllBy downloads every article of the law with its notes, stores them for
 *   offline reading, then marks the law favourite (LawHolder.updateFavorite) or applies the update
 *   (removeCardLaw);
 * - the article panel of Home: getArtBySort and getArtByID take the article from the local
 *   database when its law is a stored favourite, else from the server (and store it), then show it
 *   with showArticleInFragment;
 * - the concordance dialog of an article: the articles of the law that a link names by its
 *   correspondencia (e.g. "CC"), from the server (getDataConcordancia) or, offline, from the local
 *   database (getDocIDByCorrespondencia).
 */
public class DownloadArticulos {

    static final String API = "https://www.app-backend.example/mobile/API/v1/";

    private final Context context;
    /**
     * Each constructor sets only its own fields and leaves the rest null. Which holder is non-null
     * decides, in onPostExecute, what follows the store.
     */
    private String docId;
    private int isFavorite;
    private HomeAdapter.LawHolder homeHolder;
    private ROAdapter.LawHolder roHolder;
    private Dex_documentos_legis documento;
    private NotificationsAdapter notificationsAdapter;
    private ItemLawSearch itemLawSearch;
    private HomeFragment homeFragment;
    private WebAppInterface webAppInterface;
    private View dialogLayout;
    private ProgressDialog progressDialog;

    public DownloadArticulos(HomeAdapter.LawHolder holder, String docId, int isFavorite, ItemLawSearch itemLawSearch, Context context) {
        this.context = context;
        this.homeHolder = holder;
        this.docId = docId;
        this.isFavorite = isFavorite;
    }

    public DownloadArticulos(ROAdapter.LawHolder holder, String docId, int isFavorite, Dex_documentos_legis documento, Context context) {
        this.context = context;
        this.roHolder = holder;
        this.docId = docId;
        this.isFavorite = isFavorite;
        this.documento = documento;
    }

    public DownloadArticulos(Context context, NotificationsAdapter notificationsAdapter, String docId, ItemLawSearch itemLawSearch) {
        this.context = context;
        this.notificationsAdapter = notificationsAdapter;
        this.docId = docId;
        this.itemLawSearch = itemLawSearch;
    }

    public DownloadArticulos(Context context, HomeFragment homeFragment) {
        this.context = context;
        this.homeFragment = homeFragment;
    }

    public DownloadArticulos(MainActivity mainActivity, WebAppInterface webAppInterface, View dialogLayout) {
        this.context = mainActivity;
        this.webAppInterface = webAppInterface;
        this.dialogLayout = dialogLayout;
    }

    /**
     * Downloads and stores the whole law, then hands it on to the caller of the constructor.
     */
    public void getAllBy() {
        // Kept in a field so that StoreLaw can dismiss it when it finishes.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.read_downloading_law));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        request(context, "articulos/all", new String[]{"doc_id", docId}, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Volley delivers on the main thread, so the database writes are moved to the
                // AsyncTask.
                new StoreLaw(response).execute();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                showError(error);
            }
        });
    }

    /**
     * Stores the law off the main thread: the register document when the law is not yet stored,
     * its articles and their notes. Then marks it or applies its update.
     */
    @SuppressLint("StaticFieldLeak")
    private class StoreLaw extends AsyncTask<Void, Void, Boolean> {
        private final JSONObject response;

        StoreLaw(JSONObject response) {
            this.response = response;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                JSONObject data = response.getJSONObject("data");
                JSONArray articulos = data.getJSONArray("articulos");
                JSONArray notas = data.getJSONArray("notas");
                AppDatabase db = db();
                // The document row is written only for the official register caller, and only when
                // absent. An existing row, with its favourite flag, is not overwritten.
                if (documento != null && db.dexDocumentosLegisDAO().getAllBy(documento.getDocId()) == null) {
                    db.dexDocumentosLegisDAO().insert(documento);
                }
                Dex_articulos[] dex_articulos = new Dex_articulos[articulos.length()];
                for (int i = 0; i < dex_articulos.length; i++) {
                    dex_articulos[i] = toArticulo(articulos.getJSONObject(i));
                }
                db.dex_articulosDAO().insertAllT(dex_articulos);
                for (int i = 0; i < notas.length(); i++) {
                    db.dex_notasDAO().insert(DownloadNotas.toNota(notas.getJSONObject(i)));
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean stored) {
            super.onPostExecute(stored);
            progressDialog.dismiss();
            // On failure only the alert is shown, and no holder or card is updated.
            if (!stored) {
                MessageResponse.showAlert(context, context.getString(R.string.read_error_data));
            } else if (homeHolder != null) {
                // docId must be a decimal integer string, or parseInt throws here on the main
                // thread.
                homeHolder.updateFavorite(Integer.parseInt(docId), isFavorite);
            } else if (roHolder != null) {
                roHolder.updateFavorite(Integer.parseInt(docId), isFavorite);
            } else {
                // Reached only through the notifications constructor. Its context must be a
                // MainActivity for the cast below.
                notificationsAdapter.removeCardLaw(context, Integer.parseInt(docId));
                ((MainActivity) context).onFragmentItemLawHome(itemLawSearch);
            }
        }
    }

    /**
     * The article at sortPosition (a float as text, e.g. "3.0") of law docId.
     */
    public void getArtBySort(String docId, String sortPosition) {
        homeFragment.setMessageProgressBar(context.getString(R.string.text_please_wait));
        // A stored row is used only when its law is a favourite. Otherwise the server copy is
        // fetched, even if a row exists.
        Dex_articulos stored = stored(db().dex_articulosDAO().getArtBySort(Integer.parseInt(docId), sortPosition));
        if (stored != null) {
            homeFragment.showArticleInFragment(stored.getIdArticulos());
        } else {
            // The params array alternates name and value.
            request(context, "articulos/by_sort", new String[]{"doc_id", docId, "sort_position", sortPosition}, showInFragment, errorInFragment);
        }
    }

    /**
     * The article idArticulo, a search hit.
     */
    public void getArtByID(String idArticulo) {
        homeFragment.setMessageProgressBar(context.getString(R.string.text_please_wait));
        Dex_articulos stored = stored(db().dex_articulosDAO().getArtByID(Integer.parseInt(idArticulo)));
        if (stored != null) {
            homeFragment.showArticleInFragment(stored.getIdArticulos());
        } else {
            request(context, "articulos/by_id", new String[]{"id_articulo", idArticulo}, showInFragment, errorInFragment);
        }
    }

    /**
     * The article when its law is stored for offline reading (a favourite), else null.
     */
    private Dex_articulos stored(Dex_articulos articulo) {
        if (articulo == null) {
            return null;
        }
        Dex_documentos_legis law = db().dexDocumentosLegisDAO().getAllBy(articulo.getDocId());
        // The favourite flag must be exactly 1. Any other value sends the caller to the server.
        return law != null && law.getNormaFavorita() == 1 ? articulo : null;
    }

    // The panel reads the article from the local database, so it is stored (replacing an earlier
    // copy) before it is shown.
    private final Response.Listener<JSONObject> showInFragment = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                Dex_articulos articulo = toArticulo(response.getJSONObject("data"));
                db().dex_articulosDAO().insertAllT(new Dex_articulos[]{articulo});
                homeFragment.showArticleInFragment(articulo.getIdArticulos());
            } catch (JSONException e) {
                // A malformed answer follows the same path as a failed request.
                errorInFragment.onErrorResponse(new VolleyError(e));
            }
        }
    };

    // As when no stored article has the position: the panel shows again and the loader goes.
    private final Response.ErrorListener errorInFragment = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            homeFragment.showPanelArticle();
            homeFragment.hiddenLoadPanel();
            showError(error);
        }
    };

    /**
     * Online: the articles of the law that the concordance link val names.
     */
    public void getDataConcordancia(String val) {
        request(context, "articulos/concordancia", new String[]{"val", val}, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ArrayList<DataConcordancia> concordancias = new ArrayList<>();
                try {
                    // A parse error keeps the rows read so far. For example, two good rows
                    // followed by a bad one show two concordances.
                    JSONArray data = response.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject articulo = data.getJSONObject(i);
                        concordancias.add(new DataConcordancia(articulo.getString("doc_titulo"), articulo.getString("art_desc")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showConcordancias(concordancias);
            }
        }, errorInDialog(context, dialogLayout));
    }

    /**
     * Offline: the law is found by its correspondencia, then its stored articles.
     */
    public void getDocIDByCorrespondencia(String val) {
        ArrayList<DataConcordancia> concordancias = new ArrayList<>();
        // When no stored law has the returned id, law is null and the list stays empty.
        int linkedDocId = db().dex_correspondenciasDAO().getDocByCorres(val);
        Dex_documentos_legis law = db().dexDocumentosLegisDAO().getAllBy(linkedDocId);
        if (law != null) {
            // The range from 0f to Float.MAX_VALUE covers every non-negative sort position of the
            // law.
            for (Dex_articulos articulo : db().dex_articulosDAO().getArtBySortBetween(linkedDocId, 0f, Float.MAX_VALUE)) {
                concordancias.add(new DataConcordancia(law.getDocTitulo(), articulo.getArtDesc()));
            }
        }
        showConcordancias(concordancias);
    }

    private void showConcordancias(ArrayList<DataConcordancia> concordancias) {
        // An empty list gives the "not available offline" message, whether it came from the server
        // or from the local database.
        if (concordancias.isEmpty()) {
            showMessageInDialog(dialogLayout, context.getString(R.string.read_not_available_offline));
        } else {
            // The list is set before the panel is hidden and moved, so the view already has the
            // data to show.
            webAppInterface.setTmpConcordancia(concordancias);
            webAppInterface.hiddenPanelLoad();
            webAppInterface.moveInPosition();
        }
    }

    private AppDatabase db() {
        return DatabaseClient.getInstance(context).getAppDatabase();
    }

    private void showError(VolleyError error) {
        try {
            MessageResponse.showError(context, error.networkResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A GET to the server with the given name/value pairs and the user's app_api_key, which the
     * server needs for the articles of a premium law.
     */
    static void request(Context context, String path, String[] params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Uri.Builder url = Uri.parse(API + path).buildUpon();
        // The array must hold name, value, name, value and so on. An odd length throws
        // ArrayIndexOutOfBoundsException. For example, {"doc_id","12"} gives
        // ?doc_id=12&app_api_key=…, with values URL-encoded by Uri.Builder.
        for (int i = 0; i < params.length; i += 2) {
            url.appendQueryParameter(params[i], params[i + 1]);
        }
        url.appendQueryParameter("app_api_key", DownloadRO.getApiKey(context));
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url.build().toString(), null, listener, errorListener));
    }

    /**
     * The server's message of an error answer, or "cannot reach the server" when none arrived.
     */
    static String errorMessage(Context context, VolleyError error) {
        if (error.networkResponse != null) {
            try {
                // The body is decoded as UTF-8. A body that is not JSON, or has no message, falls
                // through to the unreachable text.
                return new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8)).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return context.getString(R.string.account_server_unreachable);
    }

    /**
     * A failed request of a note, reform, word or concordance dialog: its message in place of the loader.
     */
    static Response.ErrorListener errorInDialog(final Context context, final View dialogLayout) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showMessageInDialog(dialogLayout, errorMessage(context, error));
            }
        };
    }

    /**
     * Puts a message in place of the loader of a note, reform, word or concordance dialog.
     */
    static void showMessageInDialog(View dialogLayout, String message) {
        // The layout must contain both progressBar and textLoad.
        dialogLayout.findViewById(R.id.progressBar).setVisibility(View.GONE);
        ((TextView) dialogLayout.findViewById(R.id.textLoad)).setText(message);
    }

    static String text(JSONObject row, String column) throws JSONException {
        // isNull is also true for a missing key. So an absent or JSON-null column becomes Java
        // null, not the text "null" that getString gives.
        return row.isNull(column) ? null : row.getString(column);
    }

    static Dex_articulos toArticulo(JSONObject row) throws JSONException {
        Dex_articulos articulo = new Dex_articulos();
        // id_articulos, doc_id and art_sort_position are required, and a missing one throws. The
        // text columns may be absent.
        articulo.setIdArticulos(row.getInt("id_articulos"));
        articulo.setDocId(row.getInt("doc_id"));
        articulo.setArtStatus(text(row, "art_status"));
        articulo.setArtNum(text(row, "art_num"));
        articulo.setArtTitulo(text(row, "art_titulo"));
        articulo.setArtDesc(text(row, "art_desc"));
        articulo.setArtDescNoHtml(text(row, "art_desc_no_html"));
        articulo.setArtEvolucion(text(row, "art_evolucion"));
        articulo.setArtEvolucionNoHtml(text(row, "art_evolucion_no_html"));
        // Narrowed from double to float, since the sort position is kept as a float.
        articulo.setArtSortPosition((float) row.getDouble("art_sort_position"));
        articulo.setFechaModificacion(text(row, "fecha_modificacion"));
        articulo.setIdInterno(text(row, "idinterno"));
        articulo.setNumDct(text(row, "numdct"));
        articulo.setNumDctRo(text(row, "numdctro"));
        articulo.setFechaDct(text(row, "fechadct"));
        return articulo;
    }
}
