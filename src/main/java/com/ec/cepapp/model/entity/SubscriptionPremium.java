/*
 * Sends the buyer's details and the payment id to the subscription endpoint as one JSON POST on
 * the shared Volley queue, with a progress dialog that cannot be cancelled while the request runs.
 * When the answer has status "1" and a data object, its new_date_expire is passed to the
 * fragment's incrementarDiasExpiracion, and the server's message is then shown whatever the
 * status. A failed request goes to MessageResponse.showError instead, and both listeners close the
 * dialog first.
 */
package com.ec.cepapp.model.entity;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.R;
import com.ec.cepapp.fragment.SuscripcionPremiumFragment;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.utils.MessageResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a paid premium subscription on the server, which checks the payment and answers the
 * new expiry date; the premium screen then stores it in the session.
 */
public class SubscriptionPremium {

    public static final String REGISTER = "https://www.app-backend.example/mobile/API/v1/subscription/register";
    private static final String TAG = "SubscriptionPremium";

    private final Context context;
    private final SuscripcionPremiumFragment fragment;
    /**
     * Built once with the constructor's context and reused by every register call on this
     * instance.
     */
    private final ProgressDialog progressDialog;

    public SubscriptionPremium(Context context, SuscripcionPremiumFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.progressDialog = new ProgressDialog(context);
    }

    public void register(String metodoPago, String tipoServicio, String nombres, String apellidos, String telefono,
                         String cedula, String direccion, String ciudad, String pais, String email, String payid) {
        // Under org.json rules, a null argument removes its key instead of storing it, so a
        // missing value is simply absent from the body.
        JSONObject body = new JSONObject();
        try {
            body.put("app_api_key", DownloadRO.getApiKey(context));
            body.put("metodo_pago", metodoPago);
            body.put("tipo_servicio", tipoServicio);
            body.put("nombres", nombres);
            body.put("apellidos", apellidos);
            body.put("telefono", telefono);
            body.put("cedula", cedula);
            body.put("direccion", direccion);
            body.put("ciudad", ciudad);
            body.put("pais", pais);
            body.put("email", email);
            body.put("payid", payid);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }

        progressDialog.setMessage(context.getString(R.string.text_verify_data));
        // Neither the back button nor an outside touch closes the dialog, so only one of the two
        // listeners below can dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, REGISTER, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        // optJSONObject gives null when "data" is missing or not an object, and
                        // optString gives "" for a missing status, so both cases skip the fragment
                        // update.
                        JSONObject data = response.optJSONObject("data");
                        if (response.optString("status").equals("1") && data != null) {
                            // Passed on as the text the server sent; a missing field arrives as
                            // "".
                            fragment.incrementarDiasExpiracion(data.optString("new_date_expire"));
                        }
                        // Shown for a refused payment as well as an accepted one; with no
                        // "message" field the alert is empty.
                        MessageResponse.showAlert(context, response.optString("message"));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        try {
                            // networkResponse is null for a timeout or no connection, which
                            // showError turns into the "server unreachable" text.
                            MessageResponse.showError(context, error.networkResponse);
                        } catch (JSONException e) {
                            // Reached when the error body is not JSON or has no "message", so the
                            // user sees no alert and the dialog is already closed.
                            Log.e(TAG, "Error Server: " + e.getMessage());
                        }
                    }
                }));
    }
}
