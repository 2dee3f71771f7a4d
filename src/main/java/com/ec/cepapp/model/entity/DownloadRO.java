/*
 * Sends the two official-register requests through the shared Volley queue and hands each reply
 * back to the fragment that built this object. get fetches one page of the list and passes its
 * data array to OficialRegisterFragment. register posts the buyer and payment fields of a printed
 * law behind a blocking progress dialog, then calls BuyLawFisicoFragment.onFragmentRO. Both error
 * paths go through showError, and the purchase body carries the session value read by getApiKey.
 */
package com.ec.cepapp.model.entity;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.R;
import com.ec.cepapp.fragment.BuyLawFisicoFragment;
import com.ec.cepapp.fragment.OficialRegisterFragment;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.utils.MessageResponse;

import io.jsonwebtoken.Claims;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the server about the official register (RO): the pages of latest documents and the
 * purchase of a printed law.
 */
public class DownloadRO {

    /**
     * get appends the page offset as a query parameter, so startLimit 40 requests LIST?start=40.
     */
    public static final String LIST = "https://www.app-backend.example/mobile/API/v1/ro/list";
    public static final String BUY = "https://www.app-backend.example/mobile/API/v1/ro/buy";

    private Context context;
    /**
     * Only one of the two fragment fields is set, depending on the constructor used; the other
     * stays null.
     */
    private OficialRegisterFragment oficialRegisterFragment;
    private BuyLawFisicoFragment buyLawFisicoFragment;

    /**
     * Build with this constructor before calling get, whose callbacks read
     * oficialRegisterFragment.
     */
    public DownloadRO(Context context, OficialRegisterFragment oficialRegisterFragment) {
        this.context = context;
        this.oficialRegisterFragment = oficialRegisterFragment;
    }

    /**
     * Build with this constructor before calling register, whose success callback calls
     * buyLawFisicoFragment.
     */
    public DownloadRO(Context context, BuyLawFisicoFragment buyLawFisicoFragment) {
        this.context = context;
        this.buyLawFisicoFragment = buyLawFisicoFragment;
    }

    /**
     * Asks for the page of documents that starts at startLimit; the rows go to setDataAdapter.
     */
    public void get(int startLimit) {
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(
                Request.Method.GET, LIST + "?start=" + startLimit, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply can arrive after the fragment has been detached; isAdded skips
                        // the UI update in that case.
                        if (oficialRegisterFragment.isAdded()) {
                            try {
                                oficialRegisterFragment.setDataAdapter(response.getJSONArray("data"));
                            } catch (JSONException e) {
                                // A reply without a data array is only logged, so the adapter
                                // receives no rows from it.
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (oficialRegisterFragment.isAdded()) {
                            // The loading row is removed before the message is shown, so the list
                            // does not stay in its loading state after a failure.
                            oficialRegisterFragment.removeProgressItem();
                            showError(error);
                        }
                    }
                }));
    }

    /**
     * Registers the purchase of a printed law paid with the payment payid; the server records it
     * only once it has accepted that payment.
     */
    public void register(int docId, String docTitulo, String nombres, String apellidos, String telefono, String cedula,
                         String direccion, String ciudad, String pais, String email, String payid,
                         String precioCompra, String metodoPago) {
        Map<String, Object> values = new HashMap<>();
        values.put("app_api_key", getApiKey(context));
        // doc_id goes into the JSON body as a number; every other field is sent as a string.
        values.put("doc_id", docId);
        values.put("doc_titulo", docTitulo);
        values.put("nombres", nombres);
        values.put("apellidos", apellidos);
        values.put("telefono", telefono);
        values.put("cedula", cedula);
        values.put("direccion", direccion);
        values.put("ciudad", ciudad);
        values.put("pais", pais);
        values.put("email", email);
        values.put("payid", payid);
        values.put("precio_compra", precioCompra);
        values.put("metodo_pago", metodoPago);

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.text_please_wait));
        // Not cancelable, so the user cannot leave the purchase while the request is pending; both
        // callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST, BUY, new JSONObject(values),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before onFragmentRO so the dialog does not outlive the
                        // finished request.
                        progressDialog.dismiss();
                        buyLawFisicoFragment.onFragmentRO();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        showError(error);
                    }
                }));
    }

    private void showError(VolleyError error) {
        try {
            // networkResponse holds the server's status and body for MessageResponse; a
            // JSONException raised there is only logged here.
            MessageResponse.showError(context, error.networkResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The app_api_key claim of the session, which the server needs to know the user.
     */
    public static String getApiKey(Context context) {
        PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(context);
        Claims dataUser = null;
        // The stored JWT is read only when a public_token entry exists; otherwise dataUser stays
        // null.
        if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
            dataUser = preferencesSessionUser.getJwtInSharedPreferences();
        }
        // Without a stored token the result is an empty string; with a token that lacks the
        // app_api_key claim, String.valueOf turns the missing value into the text "null".
        return dataUser != null ? String.valueOf(dataUser.get("app_api_key")) : "";
    }
}
