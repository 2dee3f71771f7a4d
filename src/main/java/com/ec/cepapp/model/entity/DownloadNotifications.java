/*
 * Keeps the noti_* tables in step with the server, and the notification state of MainActivity in
 * step with those tables. get posts the API key and the known laws. An answer with status "1" goes
 * to SaveNotifications, which on a background thread merges each kind of notification with what is
 * stored, keeping the seen and enrolment state already on the device. It then sums the unseen
 * counts of five tables. Any other answer, or a network error, leaves the tables as they were.
 * deleteAllNotifications also resets the notification state, and sendLawToEmail only relays the
 * server's message.
 */
package com.ec.cepapp.model.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.PreferencesStorage;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Noti_book;
import com.ec.cepapp.model.db.sqlite.Noti_book_comprador;
import com.ec.cepapp.model.db.sqlite.Noti_book_details_comprador;
import com.ec.cepapp.model.db.sqlite.Noti_doclegis_comprador;
import com.ec.cepapp.model.db.sqlite.Noti_doclegis_details_comprador;
import com.ec.cepapp.model.db.sqlite.Noti_promotional;
import com.ec.cepapp.model.db.sqlite.Noti_seminary;
import com.ec.cepapp.model.db.sqlite.Noti_subscription_premium;
import com.ec.cepapp.model.db.sqlite.Noti_update_laws;
import com.ec.cepapp.utils.MessageResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import io.jsonwebtoken.Claims;

/**
 * Fetches the user's notifications from the server into the noti_* tables and shows their number on
 * the menu; sends a law to the user's e-mail; clears the notifications at logout and login.
 */
public class DownloadNotifications {

    private static final String API = "https://www.app-backend.example/mobile/API/v1/";
    public static final String GET = API + "notifications/get";
    public static final String SEND_LAW = API + "notifications/send_law_email";
    private static final String TAG = "DownloadNotifications";
    /* pref_key_notify_me_app value of "notifications off" */
    private static final int NOTIFY_OFF = 3;

    private final Context context;

    public DownloadNotifications(Context context) {
        this.context = context;
    }

    /**
     * Asks for what is new for this user and for the laws sent as [{"id": docId, "fecha": fecha_modificacion}]
     * (empty for a guest), stores it and shows the number of unseen notifications.
     */
    public void get(JSONArray docs) {
        JSONObject body = new JSONObject();
        try {
            // The API key comes from DownloadRO.getApiKey, the same key that sendLawToEmail sends.
            body.put("app_api_key", DownloadRO.getApiKey(context));
            body.put("laws", docs);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, GET, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Only an answer with status "1" is stored. A refused answer is dropped
                        // without a message, just as a network error is.
                        if (response.optString("status").equals("1")) {
                            new SaveNotifications(response.optJSONObject("data")).execute();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A background check: without an answer the notifications stay as they were.
                        Log.d(TAG, "Error Server: " + error);
                    }
                }));
    }

    public void sendLawToEmail(String docId) {
        JSONObject body = new JSONObject();
        try {
            body.put("app_api_key", DownloadRO.getApiKey(context));
            body.put("doc_id", docId);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, SEND_LAW, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The server's message is shown whether or not the law was sent, because a
                        // refusal still arrives here as a normal answer.
                        MessageResponse.showAlert(context, response.optString("message"));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // Only HTTP and network failures reach here, and their body, if any,
                            // is passed to MessageResponse.
                            MessageResponse.showError(context, error.networkResponse);
                        } catch (JSONException e) {
                            Log.e(TAG, "Error Server: " + e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Clears the notifications: the law updates, promotional codes, subscription changes and law
     * purchases; with forgetUser also the book purchases and their shipping states, which the
     * e-book library reads.
     */
    public void deleteAllNotifications(boolean forgetUser) {
        // Seminaries and the book list are kept in both cases; only the book purchase tables
        // depend on forgetUser.
        AppDatabase db = DatabaseClient.getInstance(context).getAppDatabase();
        // Update-law rows are deleted one by one, while each of the other tables has all its rows
        // removed in one deleteAll call.
        for (Noti_update_laws law : db.noti_update_lawsDAO().getAll()) db.noti_update_lawsDAO().delete(law);
        db.noti_promotionalDAO().deleteAll(db.noti_promotionalDAO().getAll().toArray(new Noti_promotional[0]));
        db.noti_subscription_premiumDAO().deleteAll(db.noti_subscription_premiumDAO().getAll().toArray(new Noti_subscription_premium[0]));
        db.noti_doclegis_compradorDAO().deleteAll(db.noti_doclegis_compradorDAO().getAll().toArray(new Noti_doclegis_comprador[0]));
        db.noti_doclegis_details_compradorDAO().deleteAll(db.noti_doclegis_details_compradorDAO().getAll().toArray(new Noti_doclegis_details_comprador[0]));
        if (forgetUser) {
            db.noti_book_compradorDAO().deleteAll(db.noti_book_compradorDAO().getAll().toArray(new Noti_book_comprador[0]));
            db.noti_book_details_compradorDAO().deleteAll(db.noti_book_details_compradorDAO().getAll().toArray(new Noti_book_details_comprador[0]));
        }
        // The notification state is reset here only when this object was built with a MainActivity
        // as its context.
        if (context instanceof MainActivity) {
            ((MainActivity) context).notificationNormalStatus();
        }
    }

    /**
     * Gives an empty string when no token is stored or the claim is absent, and the count below
     * turns that into user id 0.
     */
    private String getClaim(String name) {
        Claims claims = new PreferencesSessionUser(context).getJwtInSharedPreferences();
        return claims != null && claims.get(name) != null ? claims.get(name).toString() : "";
    }

    /**
     * Stores the answer; a row already stored keeps whether it was seen. Gives the number of unseen
     * notifications.
     */
    @SuppressLint("StaticFieldLeak")
    private class SaveNotifications extends AsyncTask<Void, Void, Integer> {

        private final JSONObject data;
        /**
         * The database is looked up when the task is built, on the caller's thread, and every save
         * method uses it.
         */
        private final AppDatabase db = DatabaseClient.getInstance(context).getAppDatabase();

        SaveNotifications(JSONObject data) {
            // A missing data object becomes empty, so every kind is read as absent and nothing is
            // saved, but the count still runs.
            this.data = data != null ? data : new JSONObject();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Order matters: saveBooks runs before saveBookPurchases, so a purchase in this same
            // answer can flag a book row that was just stored.
            saveUpdateLaws(data.optJSONArray("update_laws"));
            savePromotional(data.optJSONArray("promotional"));
            saveSubscriptions(data.optJSONArray("subscriptions"));
            saveBooks(data.optJSONArray("books"));
            saveSeminaries(data.optJSONArray("seminaries"));
            saveBookPurchases(data.optJSONArray("book_purchases"));
            saveDocLegisPurchases(data.optJSONArray("doclegis_purchases"));

            // The claim may be a number written with a decimal point, so it is parsed as a double
            // and cut to an int: "12.0" and "12" both give 12, and no claim gives 0. Seminaries
            // are not part of the sum.
            String idUsuario = getClaim("id_usuario");
            return db.noti_update_lawsDAO().getNotificationsHeader()
                    + db.noti_promotionalDAO().getNotificationsHeader()
                    + db.noti_subscription_premiumDAO().getNotificationsHeader()
                    + db.noti_bookDAO().getNotificationsHeader()
                    + db.noti_doclegis_compradorDAO().getNotificationsHeader(idUsuario.isEmpty() ? 0 : (int) Double.parseDouble(idUsuario));
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            // Nothing changes on screen when the notify preference equals NOTIFY_OFF, or when the
            // context is not a MainActivity.
            if (context instanceof MainActivity && new PreferencesStorage(context).getPreferencesInt("pref_key_notify_me_app") != NOTIFY_OFF) {
                // A positive count is passed to notificationsAlert, and 0 restores the normal
                // state.
                if (count > 0) {
                    ((MainActivity) context).notificationsAlert(count);
                } else {
                    ((MainActivity) context).notificationNormalStatus();
                }
            }
        }

        /**
         * Lets each loop read a missing array as empty. The loops then index the original array,
         * which they touch only when its length is above 0.
         */
        private JSONArray rows(JSONArray array) {
            return array != null ? array : new JSONArray();
        }

        private void saveUpdateLaws(JSONArray array) {
            for (int i = 0; i < rows(array).length(); i++) {
                JSONObject o = array.optJSONObject(i);
                Noti_update_laws old = db.noti_update_lawsDAO().get(o.optInt("doc_id"));
                // A law is written again only when it is new or its modification date differs. For
                // example, a stored date D1 and an answer date D2 mark the law as shown and to
                // notify again, while an equal date leaves the stored row and its seen state
                // alone.
                if (old == null || !o.optString("fecha_modificacion").equals(old.getFechaModificacion())) {
                    Noti_update_laws law = new Noti_update_laws();
                    law.setDocId(o.optInt("doc_id"));
                    law.setDocTitulo(o.optString("doc_titulo"));
                    law.setDocDescripcion(o.optString("doc_descripcion"));
                    law.setFechaModificacion(o.optString("fecha_modificacion"));
                    law.setDocReformadoPor(o.optString("doc_reformado_por"));
                    law.setMostrarList(true);
                    law.setNotificar(true);
                    db.noti_update_lawsDAO().insert(law);
                }
            }
        }

        private void savePromotional(JSONArray array) {
            for (int i = 0; i < rows(array).length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // Codes are keyed by id_dex_cod_promocional. A code already stored is never
                // rewritten, so its seen state stays.
                if (db.noti_promotionalDAO().get(o.optInt("id_dex_cod_promocional")) == null) {
                    Noti_promotional code = new Noti_promotional();
                    code.setIdDexCodPromocional(o.optInt("id_dex_cod_promocional"));
                    code.setCodigo(o.optString("codigo"));
                    code.setDuracion(o.optInt("duracion"));
                    code.setFechaInicial(o.optString("fecha_inicial"));
                    code.setFechaExpiracion(o.optString("fecha_expiracion"));
                    code.setDuracionMeses(o.optString("duracion_meses"));
                    code.setMostrarList(true);
                    code.setNotificar(true);
                    db.noti_promotionalDAO().insert(code);
                }
            }
        }

        /* Only the newest subscription change is shown, so a new one retires the ones before it */
        private void saveSubscriptions(JSONArray array) {
            for (int i = 0; i < rows(array).length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // A change is new when its id and tipo pair is not stored. When one answer brings
                // several new changes, each retires all before it, including those inserted
                // earlier in this loop, so only the last new one in the array stays shown.
                if (db.noti_subscription_premiumDAO().get(o.optInt("id"), o.optString("tipo")) == null) {
                    for (Noti_subscription_premium before : db.noti_subscription_premiumDAO().getAll()) {
                        before.setMostrarList(false);
                        before.setNotificar(false);
                        db.noti_subscription_premiumDAO().update(before);
                    }
                    Noti_subscription_premium subscription = new Noti_subscription_premium();
                    subscription.setId(o.optInt("id"));
                    subscription.setTipo(o.optString("tipo"));
                    subscription.setFecha(o.optString("fecha"));
                    subscription.setTiempoSuscripcion(o.optString("tiempo_suscripcion"));
                    subscription.setMostrarList(true);
                    subscription.setNotificar(true);
                    db.noti_subscription_premiumDAO().insert(subscription);
                }
            }
        }

        private void saveBooks(JSONArray array) {
            for (int i = 0; i < rows(array).length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // Every book is rewritten from the answer, and only notificar comes from the
                // stored row; a new book starts as to notify.
                Noti_book old = db.noti_bookDAO().getBook(o.optInt("id_libro_premium"));
                Noti_book book = new Noti_book();
                book.setIdLibroPremium(o.optInt("id_libro_premium"));
                book.setTituloLibro(o.optString("titulo_libro"));
                book.setResumen(o.optString("resumen"));
                book.setAutor(o.optString("autor"));
                book.setEdicion(o.optString("edicion"));
                book.setEditorial(o.optString("editorial"));
                book.setAnnioEdicion(o.optInt("annio_edicion"));
                book.setPrecioFisico((float) o.optDouble("precio_fisico", 0));
                book.setPrecioEbook((float) o.optDouble("precio_ebook", 0));
                book.setRutaEnlace(o.optString("ruta_enlace"));
                book.setFechaActualizacion(o.optString("fecha_actualizacion"));
                book.setRutaPortada(o.optString("ruta_portada"));
                book.setExistenciaFisica(o.optString("existencia_fisica"));
                book.setExistenciaEbook(o.optString("existencia_ebook"));
                book.setPublicar(o.optString("publicar"));
                book.setNotificar(old == null || old.isNotificar());
                db.noti_bookDAO().insert(book);
            }
        }

        private void saveSeminaries(JSONArray array) {
            for (int i = 0; i < rows(array).length(); i++) {
                JSONObject o = array.optJSONObject(i);
                Noti_seminary old = db.noti_seminaryDAO().get(o.optInt("id_taller_sem"));
                Noti_seminary seminary = new Noti_seminary();
                seminary.setIdTallerSem(o.optInt("id_taller_sem"));
                seminary.setTipoTallerSem(o.optString("tipo_taller_sem"));
                seminary.setTituloTallerSem(o.optString("titulo_taller_sem"));
                seminary.setFechaDesde(o.optString("fecha_desde"));
                seminary.setFechaHasta(o.optString("fecha_hasta"));
                seminary.setHorario(o.optString("horario"));
                seminary.setInversion(o.optString("inversion"));
                seminary.setTelefono(o.optString("telefono"));
                seminary.setExtra(o.optString("extra"));
                seminary.setPortadaPath(o.optString("portada_path"));
                seminary.setPublicar(o.optString("publicar"));
                seminary.setLugar(o.optString("lugar"));
                // The enrolment made on this device stays as it was stored
                seminary.setInscripcion(old != null ? old.getInscripcion() : o.optString("inscripcion"));
                // A seminary already stored keeps whether it is listed and whether it is to
                // notify; a new one starts with both true.
                seminary.setMostrarList(old == null || old.isMostrarList());
                seminary.setNotificar(old == null || old.isNotificar());
                db.noti_seminaryDAO().insert(seminary);
            }
        }

        /* A new purchase, or a new shipping state of one, makes its book unseen again */
        private void saveBookPurchases(JSONArray array) {
            for (int i = 0; i < rows(array).length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // The purchase row and its shipping details are tied by the buyer id from
                // id_usuario_comprador.
                int id = o.optInt("id_usuario_comprador");
                // Checked before the insert below, by book and purchase type; a pair not yet
                // stored counts as a change.
                boolean changed = db.noti_book_compradorDAO().getNotiBookComprador(o.optInt("id_libro_premium"), o.optString("tipo_compra")) == null;
                // The detail ids stored before this answer are gathered first, because after the
                // inserts below every detail would look known.
                Set<Integer> stored = new HashSet<>();
                for (Noti_book_details_comprador d : db.noti_book_details_compradorDAO().getAllT(id)) {
                    stored.add(d.getId_detalle_envio_speedy());
                }
                Noti_book_comprador purchase = new Noti_book_comprador();
                purchase.setIdUsuarioComprador(id);
                purchase.setTipoCompra(o.optString("tipo_compra"));
                purchase.setDireccionEnvio(o.optString("direccion_envio"));
                purchase.setNombresEnvio(o.optString("nombres_envio"));
                purchase.setApellidosEnvio(o.optString("apellidos_envio"));
                purchase.setCedulaEnvio(o.optString("cedula_envio"));
                purchase.setTelefonoEnvio(o.optString("telefono_envio"));
                purchase.setCiudadEnvio(o.optString("ciudad_envio"));
                purchase.setPaisEnvio(o.optString("pais_envio"));
                purchase.setEmailEnvio(o.optString("email_envio"));
                purchase.setPrecioCompra((float) o.optDouble("precio_compra", 0));
                purchase.setNumeroReferencia(o.optString("numero_referencia"));
                purchase.setFechaCompra(o.optString("fecha_compra"));
                purchase.setIdLibroPremium(o.optInt("id_libro_premium"));
                db.noti_book_compradorDAO().insert(purchase);

                JSONArray details = rows(o.optJSONArray("details"));
                for (int j = 0; j < details.length(); j++) {
                    JSONObject d = details.optJSONObject(j);
                    Noti_book_details_comprador detail = new Noti_book_details_comprador();
                    detail.setId_detalle_envio_speedy(d.optInt("id_detalle_envio_speedy"));
                    detail.setIdUsuarioLibroComprador(id);
                    detail.setEstadoEnvio(d.optString("estado_envio"));
                    detail.setFechaActualizacion(d.optString("fecha_actualizacion"));
                    detail.setObservacion(d.optString("observacion"));
                    db.noti_book_details_compradorDAO().insert(detail);
                    // For example, stored ids {3} and answer ids {3, 5} make changed true through
                    // 5. Answer ids {3} alone leave changed as the purchase check set it.
                    changed |= !stored.contains(detail.getId_detalle_envio_speedy());
                }
                if (changed) {
                    // The flag is set on the book's row in noti_book, not on the purchase, so a
                    // book already seen becomes unseen again.
                    db.noti_bookDAO().updateNotificar(purchase.getIdLibroPremium(), true);
                }
            }
        }

        private void saveDocLegisPurchases(JSONArray array) {
            for (int i = 0; i < rows(array).length(); i++) {
                JSONObject o = array.optJSONObject(i);
                int id = o.optInt("id_dex_usuario_doclegis_comprado");
                Noti_doclegis_comprador old = db.noti_doclegis_compradorDAO().getNotiDocLegisComprador(id);
                // Unlike book purchases, a purchase still pending stays pending. changed starts
                // true for a new purchase or one whose notificar is still true, and only a seen
                // purchase needs a new detail to turn true again.
                boolean changed = old == null || old.isNotificar();
                Set<Integer> stored = new HashSet<>();
                for (Noti_doclegis_details_comprador d : db.noti_doclegis_details_compradorDAO().getAllT(id)) {
                    stored.add(d.getId_detalle_envio_speedy_ro());
                }
                // The purchase row is written after the details, once changed is known. For
                // example, a seen purchase with details {7} and an answer with {7, 9} is stored
                // with notificar true.
                JSONArray details = rows(o.optJSONArray("details"));
                for (int j = 0; j < details.length(); j++) {
                    JSONObject d = details.optJSONObject(j);
                    Noti_doclegis_details_comprador detail = new Noti_doclegis_details_comprador();
                    detail.setId_detalle_envio_speedy_ro(d.optInt("id_detalle_envio_speedy_ro"));
                    detail.setIdDexUsuarioDoclegisComprado(id);
                    detail.setEstadoEnvio(d.optString("estado_envio"));
                    detail.setFechaActualizacion(d.optString("fecha_actualizacion"));
                    detail.setObservacion(d.optString("observacion"));
                    db.noti_doclegis_details_compradorDAO().insert(detail);
                    changed |= !stored.contains(detail.getId_detalle_envio_speedy_ro());
                }
                Noti_doclegis_comprador purchase = new Noti_doclegis_comprador();
                purchase.setIdDexUsuarioDoclegisComprado(id);
                purchase.setIdUsuario(o.optInt("id_usuario"));
                purchase.setDocId(o.optInt("doc_id"));
                purchase.setDireccionEnvio(o.optString("direccion_envio"));
                purchase.setNombresEnvio(o.optString("nombres_envio"));
                purchase.setApellidosEnvio(o.optString("apellidos_envio"));
                purchase.setCedulaEnvio(o.optString("cedula_envio"));
                purchase.setTelefonoEnvio(o.optString("telefono_envio"));
                purchase.setCiudadEnvio(o.optString("ciudad_envio"));
                purchase.setPaisEnvio(o.optString("pais_envio"));
                purchase.setEmailEnvio(o.optString("email_envio"));
                purchase.setPrecioCompra((float) o.optDouble("precio_compra", 0));
                purchase.setNumeroReferencia(o.optString("numero_referencia"));
                purchase.setFechaCompra(o.optString("fecha_compra"));
                purchase.setDocTitulo(o.optString("doc_titulo"));
                purchase.setNotificar(changed);
                db.noti_doclegis_compradorDAO().insert(purchase);
            }
        }
    }
}
