/*
 * Gives the word dialog the meaning of one dictionary word. A Room lookup by id answers at once,
 * and only a miss sends a request, whose answer toPalabra turns into the same entity, so showCdir
 * gets one type either way. A failed request and a malformed answer both end in the handler that
 * DownloadArticulos.errorInDialog builds for dialogLayout.
 */
package com.ec.cepapp.model.entity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_diccionario_palabras;
import com.ec.cepapp.utils.WebAppInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meaning of a dictionary word, for the word dialog of the article's JavaScript bridge: from
 * the local database when stored, else from the server; then WebAppInterface.showCdir.
 */
public class DownloadDiccionario {

    private final MainActivity mainActivity;
    private final WebAppInterface webAppInterface;
    private final View dialogLayout;

    public DownloadDiccionario(MainActivity mainActivity, WebAppInterface webAppInterface, View dialogLayout) {
        this.mainActivity = mainActivity;
        this.webAppInterface = webAppInterface;
        this.dialogLayout = dialogLayout;
    }

    /**
     * A stored word ends the method before any request is made. Otherwise the request parameters
     * go as alternating names and values: id_palabra, then the id as text, so 42 is sent as "42".
     */
    public void significadoPalabra(int idPalabra) {
        Dex_diccionario_palabras palabra = DatabaseClient.getInstance(mainActivity).getAppDatabase().dex_diccionario_palabrasDAO().getWordByID(idPalabra);
        if (palabra != null) {
            webAppInterface.showCdir(palabra);
            return;
        }
        final Response.ErrorListener onError = DownloadArticulos.errorInDialog(mainActivity, dialogLayout);
        DownloadArticulos.request(mainActivity, "diccionario/get", new String[]{"id_palabra", Integer.toString(idPalabra)}, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    webAppInterface.showCdir(toPalabra(response.getJSONObject("data")));
                } catch (JSONException e) {
                    onError.onErrorResponse(new VolleyError(e));
                }
            }
        }, onError);
    }

    /**
     * getInt makes a missing or non-numeric id_palabra throw JSONException, which the caller
     * reports through its error handler.
     */
    static Dex_diccionario_palabras toPalabra(JSONObject row) throws JSONException {
        Dex_diccionario_palabras palabra = new Dex_diccionario_palabras();
        palabra.setIdPalabra(row.getInt("id_palabra"));
        palabra.setNombrePalabra(DownloadArticulos.text(row, "nombre_palabra"));
        palabra.setSignificadoPalabra(DownloadArticulos.text(row, "significado_palabra"));
        return palabra;
    }
}
