/*
 * Fills the reform dialog that the article page's JavaScript bridge opens for one reform id. The
 * local query runs first, and a non-empty result ends the call without any network traffic.
 * Otherwise DownloadArticulos sends the request, toReforma turns each returned row into a
 * Dex_contenidos_reformas, and the whole array goes to WebAppInterface.showRdir. Network failures
 * and malformed replies both reach the same error listener built for the dialog layout.
 */
package com.ec.cepapp.model.entity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_contenidos_reformas;
import com.ec.cepapp.utils.WebAppInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contents of a reform, for the reform dialog of the article's JavaScript bridge: from the
 * local database when stored, else from the server; then WebAppInterface.showRdir.
 */
public class DownloadReformas {

    private final MainActivity mainActivity;
    private final WebAppInterface webAppInterface;
    private final View dialogLayout;

    public DownloadReformas(MainActivity mainActivity, WebAppInterface webAppInterface, View dialogLayout) {
        this.mainActivity = mainActivity;
        this.webAppInterface = webAppInterface;
        this.dialogLayout = dialogLayout;
    }

    public void getDataReforma(int idReforma) {
        // The return after showRdir keeps the server request from also running when local rows
        // exist.
        Dex_contenidos_reformas[] reformas = DatabaseClient.getInstance(mainActivity).getAppDatabase().dex_contenidos_reformasDAO().getReformasByID(idReforma);
        if (reformas.length > 0) {
            webAppInterface.showRdir(reformas);
            return;
        }
        // One listener serves both kinds of failure, so a malformed reply reaches the dialog the
        // same way a network error does.
        final Response.ErrorListener onError = DownloadArticulos.errorInDialog(mainActivity, dialogLayout);
        // The parameter array pairs the name id_reforma with the id as text, "12" for idReforma
        // 12.
        DownloadArticulos.request(mainActivity, "reformas/get", new String[]{"id_reforma", Integer.toString(idReforma)}, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data = response.getJSONArray("data");
                    Dex_contenidos_reformas[] reformas = new Dex_contenidos_reformas[data.length()];
                    // The array is sized to the reply, so an empty data array gives showRdir an
                    // empty array.
                    for (int i = 0; i < reformas.length; i++) {
                        reformas[i] = toReforma(data.getJSONObject(i));
                    }
                    webAppInterface.showRdir(reformas);
                } catch (JSONException e) {
                    // Wrapping the JSONException in a VolleyError lets the shared error listener
                    // handle it.
                    onError.onErrorResponse(new VolleyError(e));
                }
            }
        }, onError);
    }

    /**
     * Static and package-private so code in this package can convert rows too. getInt throws
     * JSONException when an id field is missing, which getDataReforma sends to onError.
     */
    static Dex_contenidos_reformas toReforma(JSONObject row) throws JSONException {
        Dex_contenidos_reformas reforma = new Dex_contenidos_reformas();
        reforma.setDexContenidosId(row.getInt("dex_contenidos_id"));
        reforma.setIdReforma(row.getInt("id_reforma"));
        reforma.setTitulo(DownloadArticulos.text(row, "titulo"));
        reforma.setReforma(DownloadArticulos.text(row, "reforma"));
        reforma.setFecha(DownloadArticulos.text(row, "fecha"));
        reforma.setIdInterno(DownloadArticulos.text(row, "idinterno"));
        return reforma;
    }
}
