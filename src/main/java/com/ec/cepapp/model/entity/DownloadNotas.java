/*
 * Gives the note dialog one note of the article open in Home. The local table is asked first, by
 * note number and article id, and only a miss asks the server with the same two keys. toNota
 * builds the answer into the same entity that showCNotas receives. A failed request or a malformed
 * answer ends in the dialog's error handler from DownloadArticulos.errorInDialog.
 */
package com.ec.cepapp.model.entity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_notas;
import com.ec.cepapp.utils.WebAppInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A note of the article open in Home, for the note dialog of the article's JavaScript bridge: from
 * the local database when the law is stored, else from the server; then WebAppInterface.showCNotas.
 */
public class DownloadNotas {

    private final MainActivity mainActivity;
    private final WebAppInterface webAppInterface;
    private final View dialogLayout;

    public DownloadNotas(MainActivity mainActivity, WebAppInterface webAppInterface, View dialogLayout) {
        this.mainActivity = mainActivity;
        this.webAppInterface = webAppInterface;
        this.dialogLayout = dialogLayout;
    }

    public void getDataNotas(String numNota) {
        // The article id is read from HomeFragment when the method runs, so a note number is
        // looked up within the article open at that moment. The request sends both keys as name
        // and value pairs.
        int idArticulo = HomeFragment.currentIdArticulo;
        Dex_notas dex_notas = DatabaseClient.getInstance(mainActivity).getAppDatabase().dex_notasDAO().getDataNota(numNota, idArticulo);
        if (dex_notas != null) {
            webAppInterface.showCNotas(dex_notas);
            return;
        }
        final Response.ErrorListener onError = DownloadArticulos.errorInDialog(mainActivity, dialogLayout);
        DownloadArticulos.request(mainActivity, "notas/get", new String[]{"nota_num", numNota, "id_articulo", Integer.toString(idArticulo)}, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    webAppInterface.showCNotas(toNota(response.getJSONObject("data")));
                } catch (JSONException e) {
                    onError.onErrorResponse(new VolleyError(e));
                }
            }
        }, onError);
    }

    /**
     * Both ids use getInt, so a missing one throws JSONException instead of being stored as 0.
     */
    static Dex_notas toNota(JSONObject row) throws JSONException {
        Dex_notas dex_notas = new Dex_notas();
        dex_notas.setDexNotasId(row.getInt("dex_notas_id"));
        dex_notas.setNotaDesc(DownloadArticulos.text(row, "nota_desc"));
        dex_notas.setNotaNum(DownloadArticulos.text(row, "nota_num"));
        dex_notas.setIdArticulo(row.getInt("id_articulo"));
        return dex_notas;
    }
}
