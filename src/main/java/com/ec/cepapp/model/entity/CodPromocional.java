/*
 * Sends promotional-code requests to the server and routes each answer to the screen that asked.
 * Every request body starts from body(), which carries the user's app_api_key. post() shows a
 * blocking progress dialog, queues a Volley JSON POST and splits the answer into onOk (status "1")
 * or onRefused (any other status, or an HTTP error that came with a response). assign() wraps the
 * caller's callback so the server message is shown after the new expiry date has been handed on.
 * The three assignCodPromocional overloads differ only in which screen receives that date.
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
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.NotificationsAdapter;
import com.ec.cepapp.fragment.ProfileFragment;
import com.ec.cepapp.fragment.SuscripcionPremiumFragment;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.utils.MessageResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Promotional codes on the server: the invitations that earn them, redeeming one (which extends the
 * premium expiry date) and sending one to the user's e-mail.
 */
public class CodPromocional {

    private static final String API = "https://www.app-backend.example/mobile/API/v1/";
    public static final String REGISTER_INVITATIONS = API + "invitations/register";
    public static final String ASSIGN = API + "codes/assign";
    public static final String SEND_EMAIL = API + "codes/send_email";
    private static final String TAG = "CodPromocional";

    /**
     * Used for dialogs, strings, the Volley queue and the api key; only when it is a MainActivity
     * does a successful invitation also switch the page.
     */
    private final Context context;
    /**
     * Created once in the constructor and reused by every request this instance sends.
     */
    private final ProgressDialog progressDialog;

    /**
     * The promotional-code card of the notifications: its title and its code.
     */
    public static class CardDetails {
        private final String title;
        private final String code;

        public CardDetails(String title, String code) {
            this.title = title;
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }
    }

    public CodPromocional(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialog(context);
    }

    /* Invites up to three e-mails (an empty one is left out); then the page about invitations */
    public void registerCodPromocional(String email1, String email2, String email3) {
        JSONObject body = body();
        try {
            // Android's JSONObject.put drops the key when the value is null, so a null address is
            // left out of the body, while an empty string is sent as "".
            body.put("email1", email1);
            body.put("email2", email2);
            body.put("email3", email3);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        post(REGISTER_INVITATIONS, body, new OnAnswer() {
            @Override
            public void onOk(JSONObject response) {
                MessageResponse.showAlert(context, response.optString("message"));
                // From any other context, only the alert is shown.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).onFragmentSelected(7);
                }
            }

            @Override
            public void onRefused() { }
        });
    }

    /* Redeems the code of a notification card: the card goes away, whether the code was taken or refused */
    public void assignCodPromocional(final String code, final NotificationsAdapter adapter) {
        assign(code, new OnAnswer() {
            @Override
            public void onOk(JSONObject response) {
                // newDateExpire gives "" when the answer has no data object, so the adapter may
                // receive an empty date.
                adapter.incrementarDiasExpiracion(context, code, newDateExpire(response));
            }

            @Override
            public void onRefused() {
                // Only reached when the server answered; a failure with no network response calls
                // neither callback, so the card stays.
                adapter.removeCard(context, code);
            }
        });
    }

    /**
     * Same request as the adapter overload, but a refusal leaves the profile screen unchanged.
     */
    public void assignCodPromocional(String code, final ProfileFragment fragment) {
        assign(code, new OnAnswer() {
            @Override
            public void onOk(JSONObject response) {
                fragment.incrementarDiasExpiracion(newDateExpire(response));
            }

            @Override
            public void onRefused() { }
        });
    }

    public void assignCodPromocional(String code, final SuscripcionPremiumFragment fragment) {
        assign(code, new OnAnswer() {
            @Override
            public void onOk(JSONObject response) {
                fragment.incrementarDiasExpiracion(newDateExpire(response));
            }

            @Override
            public void onRefused() { }
        });
    }

    public void sendCodeToEmail(String code) {
        JSONObject body = body();
        try {
            body.put("codigo", code);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        post(SEND_EMAIL, body, new OnAnswer() {
            @Override
            public void onOk(JSONObject response) {
                MessageResponse.showAlert(context, response.optString("message"));
            }

            @Override
            public void onRefused() { }
        });
    }

    /* The server's message (with the new expiry date) is shown after the callback has saved the date */
    private void assign(String code, final OnAnswer onAnswer) {
        JSONObject body = body();
        try {
            body.put("codigo", code);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        post(ASSIGN, body, new OnAnswer() {
            @Override
            public void onOk(JSONObject response) {
                // The caller stores the date first, so the alert appears over an already updated
                // screen.
                onAnswer.onOk(response);
                MessageResponse.showAlert(context, response.optString("message"));
            }

            @Override
            public void onRefused() {
                onAnswer.onRefused();
            }
        });
    }

    /**
     * For {"data":{"new_date_expire":"D"}} the result is "D"; if there is no data object, or data
     * lacks that key, optString and the fallback both give "".
     */
    private static String newDateExpire(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        return data != null ? data.optString("new_date_expire") : "";
    }

    private JSONObject body() {
        JSONObject body = new JSONObject();
        try {
            body.put("app_api_key", DownloadRO.getApiKey(context));
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return body;
    }

    private interface OnAnswer {
        void onOk(JSONObject response);

        /* The server answered with a refusal, whose message has been shown */
        void onRefused();
    }

    private void post(String url, JSONObject body, final OnAnswer onAnswer) {
        progressDialog.setMessage(context.getString(R.string.text_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        // optString turns a numeric 1 into "1" and a missing status into "", so
                        // both "1" and 1 count as success, and a missing status counts as a
                        // refusal.
                        if (response.optString("status").equals("1")) {
                            onAnswer.onOk(response);
                        } else {
                            MessageResponse.showAlert(context, response.optString("message"));
                            onAnswer.onRefused();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        try {
                            // networkResponse is null when no answer arrived, for example on a
                            // timeout or with no connection; showError receives it as it is.
                            MessageResponse.showError(context, error.networkResponse);
                        } catch (JSONException e) {
                            Log.e(TAG, "Error Server: " + e.getMessage());
                        }
                        // onRefused runs only when the server sent an error response; with no
                        // response, only the error alert is shown.
                        if (error.networkResponse != null) {
                            onAnswer.onRefused();
                        }
                    }
                }));
    }
}
