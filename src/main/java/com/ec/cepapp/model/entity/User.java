/*
 * Sends the account requests (login, registration, data refresh, profile edit, password change,
 * payment method) through the private post helper as JSON POSTs on the shared Volley queue. A
 * status "1" answer passes its data object to an OnData callback, and most callbacks rebuild the
 * session with createJWT, which turns every non-null field of that object into a claim of the
 * token that PreferencesSessionUser stores. The static readers take single claims from that stored
 * token, and saveClaim edits one claim by copying the stored claims and saving them again. Login
 * and registration cast the context to MainActivity.
 */
package com.ec.cepapp.model.entity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.Valid;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.jsonwebtoken.Claims;

/**
 * The app's user: the e-mail login and the registration, and the session built from the server's
 * user data (PreferencesSessionUser), which this class refreshes and edits.
 */
public class User {

    /**
     * The two values of the servicio_speedy claim.
     */
    public static final String DEFAULT_SERVICIO_SPEEDY = "DEFAULT";
    public static final String PREMIUM_SERVICIO_SPEEDY = "PREMIUM";

    private static final String API = "https://www.app-backend.example/mobile/API/v1/";
    public static final String LOGIN = API + "auth/login";
    public static final String REGISTER = API + "auth/register";
    public static final String DATA_USER = API + "user/data";
    public static final String MODIFY_USER = API + "user/modify";
    public static final String CHANGE_PASSWORD = API + "user/change_password";
    public static final String PAYMENT_METHOD = API + "user/payment_method";
    private static final String TAG = "User";

    /**
     * One dialog per instance, shared by every request made through post.
     */
    protected ProgressDialog progressDialog;
    private final Context context;
    private final PreferencesSessionUser preferencesSessionUser;

    public User(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialog(context);
        this.preferencesSessionUser = new PreferencesSessionUser(context);
    }

    /* Service of the logged-in user; the default service for a guest */
    public static String getLoginTypeService(Context context) {
        Object servicio = getClaim(context, "servicio_speedy");
        // A guest has no stored token, so getClaim returns null and this gives "DEFAULT".
        return servicio != null ? servicio.toString() : DEFAULT_SERVICIO_SPEEDY;
    }

    public static String getLoginAddress(Context context) {
        // String.valueOf(null) is the text "null", which validateNull turns into "", so a guest or
        // a user without an address gets "".
        return Valid.validateNull(String.valueOf(getClaim(context, "direccion_usuario")));
    }

    public static String getLoginPhone(Context context) {
        return Valid.validateNull(String.valueOf(getClaim(context, "celular_usuario")));
    }

    private static Object getClaim(Context context, String name) {
        // Returns null when no token is stored, which the three readers above rely on.
        Claims claims = new PreferencesSessionUser(context).getJwtInSharedPreferences();
        return claims != null ? claims.get(name) : null;
    }

    /* Login with e-mail and password; opened "to premium" it continues to the premium screen */
    public void login(String email, String password, final boolean toPremium) {
        Map<String, String> values = new HashMap<>();
        values.put("email", email);
        values.put("password", password);
        // Shows the progress dialog, since the user is waiting on the login form.
        post(LOGIN, values, true, new OnData() {
            @Override
            public void onData(JSONObject data) throws JSONException {
                startSession(data, toPremium);
            }
        });
    }

    public void register(String nombre, String apellido, String email, String password, final boolean toPremium) {
        Map<String, String> values = new HashMap<>();
        values.put("nombre_usuario", nombre);
        values.put("apellido_usuario", apellido);
        values.put("email", email);
        values.put("password", password);
        post(REGISTER, values, true, new OnData() {
            @Override
            public void onData(JSONObject data) throws JSONException {
                startSession(data, toPremium);
            }
        });
    }

    /* As Auth_User does after its login: the session, the name in the toolbar, old notifications cleared */
    private void startSession(JSONObject data, boolean toPremium) throws JSONException {
        // The token is saved first so that showSessionData reads the new user's claims.
        createJWT(data);
        // Throws ClassCastException if this User was built with any other context.
        MainActivity activity = (MainActivity) context;
        activity.showSessionData();
        new DownloadNotifications(context).deleteAllNotifications(false);
        if (toPremium) {
            activity.onFragmentSubscriptionPremium(0);
        } else {
            activity.onFragmentSelected(0);
        }
    }

    /* Refreshes the session with the user's data on the server */
    public void getDataUser() {
        Map<String, String> values = new HashMap<>();
        values.put("app_api_key", DownloadRO.getApiKey(context));
        // No progress dialog: this refresh runs without the user asking for it.
        post(DATA_USER, values, false, new OnData() {
            @Override
            public void onData(JSONObject data) throws JSONException {
                createJWT(data);
                // Unlike startSession, this checks the context, so the refresh also works from
                // other screens.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showSessionData();
                }
            }
        });
    }

    /* The session could not be checked with the server */
    public void showDialogCaducado() {
        // The accept button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.account_session_expired_title)
                .setMessage(R.string.account_session_expired)
                .setPositiveButton(R.string.account_accept, null)
                .show();
    }

    public void modifyUser(String email, String nombre, String apellido, String direccion, String ciudad,
                           String pais, String celular, String cedula, String sexo) {
        Map<String, String> values = new HashMap<>();
        values.put("app_api_key", DownloadRO.getApiKey(context));
        values.put("email_usuario", email);
        values.put("nombre_usuario", nombre);
        values.put("apellido_usuario", apellido);
        values.put("direccion_usuario", direccion);
        values.put("ciudad_usuario", ciudad);
        values.put("pais_usuario", pais);
        values.put("celular_usuario", celular);
        values.put("cedula_usuario", cedula);
        values.put("sexo", sexo);
        // On success the answer's data rebuilds the session, so the toolbar and the claims show
        // what the server stored, not what was typed.
        post(MODIFY_USER, values, true, new OnData() {
            @Override
            public void onData(JSONObject data) throws JSONException {
                createJWT(data);
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showSessionData();
                }
                MessageResponse.showAlert(context, context.getString(R.string.account_data_saved));
            }
        });
    }

    /* The first value is the old password, or the app_api_key of an account of Google or Facebook */
    public void changePassword(String passwordOld, String passwordNew) {
        Map<String, String> values = new HashMap<>();
        values.put("app_api_key", DownloadRO.getApiKey(context));
        values.put("password_old", passwordOld);
        values.put("password_new", passwordNew);
        post(CHANGE_PASSWORD, values, true, new OnData() {
            @Override
            public void onData(JSONObject data) {
                // The answer's data is ignored; the session token is left as it was.
                MessageResponse.showAlert(context, context.getString(R.string.account_password_changed));
            }
        });
    }

    /* Stores the user's data from the server as the session token */
    protected void createJWT(JSONObject data) {
        Map<String, Object> claims = new HashMap<>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = data.opt(key);
            // JSONObject.NULL is the value org.json uses for a JSON null, which would otherwise
            // become a claim whose text is "null".
            if (value != null && value != JSONObject.NULL) {
                claims.put(key, value);
            }
        }
        preferencesSessionUser.saveJwtInSharedPreferences(claims);
    }

    /**
     * Changes only the local session; the server is not told.
     */
    public void saveJWTFechaCaducidadPremium(String newDateExpire) {
        saveClaim("fecha_caduca_premium", newDateExpire);
    }

    public void saveJWTPremiumServicio() {
        saveClaim("servicio_speedy", PREMIUM_SERVICIO_SPEEDY);
    }

    /* Kept on the server too, since the refresh at each start rebuilds the session from there */
    public void saveJWTMetodoPago(String metodo, String emailPaypal) {
        // The local claims change at once, before the server answers and even if the request
        // fails.
        saveClaim("metodo_de_pago", metodo);
        saveClaim("email_assoc_paypal", emailPaypal);
        Map<String, String> values = new HashMap<>();
        values.put("app_api_key", DownloadRO.getApiKey(context));
        values.put("metodo_de_pago", metodo);
        values.put("email_assoc_paypal", emailPaypal);
        // No progress dialog and an empty callback, but a non-"1" status or a failed request still
        // shows an alert through post.
        post(PAYMENT_METHOD, values, false, new OnData() {
            @Override
            public void onData(JSONObject data) {
            }
        });
    }

    private void saveClaim(String name, Object value) {
        Claims claims = preferencesSessionUser.getJwtInSharedPreferences();
        // With no stored token (a guest) nothing is saved, so for example saveJWTPremiumServicio
        // has no effect.
        if (claims != null) {
            // The stored claims are copied into a new HashMap, changed there, and the whole map is
            // saved back.
            Map<String, Object> changed = new HashMap<>(claims);
            changed.put(name, value);
            preferencesSessionUser.saveJwtInSharedPreferences(changed);
        }
    }

    private interface OnData {
        /**
         * A JSONException thrown here is caught in post's response listener and only logged.
         */
        void onData(JSONObject data) throws JSONException;
    }

    /* Posts the values as JSON; status "1" hands the answer's data on, anything else shows the server's message */
    private void post(String url, Map<String, String> values, final boolean showProgress, final OnData onData) {
        // When showProgress is false the dialog is never shown, though both listeners still call
        // dismiss.
        if (showProgress) {
            progressDialog.setMessage(context.getString(R.string.text_verify_data));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST,
                url,
                new JSONObject(values),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            // getString and getJSONObject throw when "status" or "data" is
                            // missing, so such an answer is only logged, with no alert and no
                            // callback.
                            if (response.getString("status").equals("1")) {
                                onData.onData(response.getJSONObject("data"));
                            } else {
                                MessageResponse.showAlert(context, response.getString("message"));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Error Server: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        try {
                            // networkResponse is null when the server could not be reached, which
                            // showError handles with its own text.
                            MessageResponse.showError(context, error.networkResponse);
                        } catch (JSONException e) {
                            Log.e(TAG, "Error Server: " + e.getMessage());
                        }
                    }
                }));
    }
}
