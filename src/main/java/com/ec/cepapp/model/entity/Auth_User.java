/*
 * Extends User with login through an external provider. loginWithAuth_User posts the provider uid,
 * provider name, email, first name and last name as JSON to the login endpoint on the shared
 * Volley queue, and shows the inherited progress dialog until a reply arrives. A status of "1"
 * sets RESULT_OK, hands the reply's data object to createJWT, refreshes the session view, clears
 * notifications and selects fragment 0. Any other status sets RESULT_CANCELED and logs the server
 * message. The constructor's context must be a MainActivity, since the success path casts it to
 * one.
 */
package com.ec.cepapp.model.entity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.utils.MessageResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Auth_User extends User {

    /**
     * These three fields are only reached through the accessors below; loginWithAuth_User sends
     * its own arguments instead of reading them.
     */
    private int id_auth;
    private String auth_provider;
    private String auth_uid;
    /**
     * Kept for the Volley callbacks, which cast it to Activity and to MainActivity.
     */
    private Context context;

    public static final String LOGIN = "https://www.app-backend.example/mobile/API/v1/auth/auth_user";
    private static final String TAG = "Auth_User";


    public Auth_User(Context context) {
        super(context);
        this.context = context;

    }


    public final void loginWithAuth_User(final String id_external, final String provaider, final String email, final String name, final String lastName) {

        // Keys are the field names the server reads; the method's arguments are sent unchanged.
        Map<String, String> jsonValues = new HashMap<>();
        jsonValues.put("auth_uid",id_external);
        jsonValues.put("auth_provider",provaider);
        jsonValues.put("email",email);
        jsonValues.put("nombre_usuario",name);
        jsonValues.put("apellido_usuario",lastName);

        JSONObject jsonObject = new JSONObject(jsonValues);

        // envío de datos hacia el servidor
        progressDialog.setMessage(context.getString(R.string.text_verify_data));
        // With both cancel paths off, the dialog stays up until one of the two listeners dismisses
        // it.
        progressDialog.setCancelable (false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST,
                Auth_User.LOGIN,
                jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Dismissed before any parsing, so a JSONException on a missing field
                            // still hides the dialog.
                            progressDialog.dismiss();
                            // status is compared as a string. A reply without it throws
                            // JSONException, which is only printed, and the activity result is
                            // then left unset.
                            switch (response.getString("status")) {
                                case "1":

                                    ((Activity)context).setResult(Activity.RESULT_OK);

                                    if(context != null)
                                    {
                                        // The reply's data object is handed to createJWT before
                                        // the session view is refreshed and the first fragment is
                                        // shown.
                                        createJWT(response.getJSONObject("data"));

                                        MainActivity activity = (MainActivity)context;
                                        activity.showSessionData();

                                        // limpiar notificaciones

                                        DownloadNotifications downloadNotifications = new DownloadNotifications(context);
                                        downloadNotifications.deleteAllNotifications(false);

                                        activity.onFragmentSelected(0);

                                    }

                                    break;
                                default:
                                    ((Activity)context).setResult(Activity.RESULT_CANCELED);
                                    Log.d(TAG, "Error Server: " + response.getString("message"));
                                    break;

                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        try {
                            // networkResponse is null when no HTTP reply arrived, such as on a
                            // timeout; it is passed to showError as is.
                            NetworkResponse response = error.networkResponse;
                            MessageResponse.showError(context,response);
                        } catch ( JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }



        ) {


            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();

                // Declares a JSON body and asks for a JSON reply.
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");

                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Volley's default params encoding is UTF-8, so this gives the same charset as the
                // Content-Type header above.
                return "application/json; charset=" + getParamsEncoding();
            }

        });

    }


    public void setId_auth(int id_auth) {
        this.id_auth = id_auth;
    }

    public void setAuth_provider(String auth_provider) {
        this.auth_provider = auth_provider;
    }

    public void setAuth_uid(String auth_uid) {
        this.auth_uid = auth_uid;
    }

    public int getId_auth() {
        return id_auth;
    }

    public String getAuth_provider() {
        return auth_provider;
    }

    public String getAuth_uid() {
        return auth_uid;
    }
}
