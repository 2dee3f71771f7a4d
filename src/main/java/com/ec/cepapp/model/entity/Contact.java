/*
 * Posts the contact form to the server's register_message endpoint. registerMessage copies its
 * nine arguments into a JSON body, shows a progress dialog the user cannot dismiss, and queues the
 * POST on the shared Volley queue. Either outcome closes the dialog and then shows an alert. On
 * success the alert is the server's message field; on failure MessageResponse.showError receives
 * the network response.
 */
package com.ec.cepapp.model.entity;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.R;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.utils.MessageResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the contact form's message (a suggestion or a problem) to the server and shows its answer.
 */
public class Contact {

    public static final String REGISTER_MESSAGE = "https://www.app-backend.example/mobile/API/v1/contact/register_message";

    private final Context context;
    private final ProgressDialog progressDialog;

    public Contact(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialog(context);
    }

    /**
     * final, so subclasses cannot change how the form is sent; each argument becomes a JSON key of
     * the same name.
     */
    public final void registerMessage(String email, String name, String last_name, String message, String tema,
                                      String subject, String address, String phone, String service) {
        Map<String, String> jsonValues = new HashMap<>();
        jsonValues.put("email", email);
        jsonValues.put("name", name);
        jsonValues.put("last_name", last_name);
        jsonValues.put("message", message);
        jsonValues.put("tema", tema);
        jsonValues.put("subject", subject);
        jsonValues.put("address", address);
        jsonValues.put("phone", phone);
        jsonValues.put("service", service);

        // The dialog ignores back presses and outside touches, so only one of the two listeners
        // below closes it.
        progressDialog.setMessage(context.getString(R.string.text_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST,
                REGISTER_MESSAGE,
                new JSONObject(jsonValues),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        // The status field is not checked, so every success answer, accepted or
                        // not, only shows its message; a missing message shows as "".
                        MessageResponse.showAlert(context, response.optString("message"));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        try {
                            MessageResponse.showError(context, error.networkResponse);
                        } catch (JSONException e) {
                            // If the error body cannot be parsed as JSON, nothing is shown after
                            // the dialog closes; only the stack trace is printed.
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
