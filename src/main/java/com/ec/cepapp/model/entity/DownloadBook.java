/*
 * Handles the books of the legal news on the server. Each constructor binds the screen that
 * receives results. get needs the details fragment, and register needs one of the two buy
 * fragments. sendToEmail and downloadContentEbook need only the context. Every request goes
 * through the shared Volley queue and carries the api key from DownloadRO, in the JSON body or the
 * query string. Failures show the server's error through MessageResponse.showError, except in get,
 * which switches the details screen to its retry panel. downloadContentEbook uses the private
 * FileRequest, because its answer is raw bytes rather than JSON.
 */
package com.ec.cepapp.model.entity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.R;
import com.ec.cepapp.fragment.BuyBookFisicoFragment;
import com.ec.cepapp.fragment.BuyEbookDigitalFragment;
import com.ec.cepapp.fragment.DetailsActualidadJuridicaFragment;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Noti_book_comprador;
import com.ec.cepapp.utils.MessageResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the server about the books of the legal news: the details of a book, its purchase
 * (printed or e-book), sending an owned e-book by e-mail and downloading its content to
 * {@code <external storage>/speedycep/book_<id>/content.epub}, where the reader opens it.
 */
public class DownloadBook {

    private static final String API = "https://www.app-backend.example/mobile/API/v1/";
    public static final String GET = API + "books/get";
    public static final String BUY = API + "books/buy";
    public static final String SEND_EMAIL = API + "books/send_email";
    public static final String EBOOK = API + "books/ebook";

    private Context context;
    /**
     * Only the fragment passed to the constructor in use is non-null; the others stay null, which
     * decides which methods this instance can serve.
     */
    private DetailsActualidadJuridicaFragment detailsFragment;
    private BuyBookFisicoFragment buyBookFisicoFragment;
    private BuyEbookDigitalFragment buyEbookDigitalFragment;

    public DownloadBook(Context context) {
        this.context = context;
    }

    public DownloadBook(Context context, DetailsActualidadJuridicaFragment detailsFragment) {
        this.context = context;
        this.detailsFragment = detailsFragment;
    }

    public DownloadBook(Context context, BuyBookFisicoFragment buyBookFisicoFragment) {
        this.context = context;
        this.buyBookFisicoFragment = buyBookFisicoFragment;
    }

    public DownloadBook(Context context, BuyEbookDigitalFragment buyEbookDigitalFragment) {
        this.context = context;
        this.buyEbookDigitalFragment = buyEbookDigitalFragment;
    }

    /**
     * Fetches the details of a book for the details screen; on failure the screen shows its retry
     * panel.
     */
    public void get(int idLibro) {
        // The loader text is set before the request is queued, so it shows while waiting.
        detailsFragment.setMessageProgressBar(context.getString(R.string.news_loading_book));
        // idLibro is an int, so concatenating it needs no URL encoding.
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(
                Request.Method.GET, GET + "?id_libro_premium=" + idLibro, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The answer may arrive after the user has left the screen; a fragment
                        // that is no longer added is skipped, so no detached views are touched.
                        if (detailsFragment.isAdded()) {
                            try {
                                detailsFragment.showDataBook(response.getJSONObject("data"));
                                detailsFragment.hideProgressPanelAndShowScroll();
                            } catch (JSONException e) {
                                // An answer without a data object is handled like a failed
                                // request.
                                showRequire();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (detailsFragment.isAdded()) {
                            showRequire();
                        }
                    }
                }));
    }

    /**
     * Writes the error text into the fragment's tvRequire view, then swaps the progress panel for
     * the retry panel.
     */
    private void showRequire() {
        detailsFragment.tvRequire.setText(R.string.news_book_error);
        detailsFragment.hideProgressPanelAndShowRequire();
    }

    /**
     * Registers the purchase of a book ("FISICO" or "EBOOK") paid with payid, or of a free e-book;
     * the server records it only once it has accepted that payment. The purchase is then stored
     * as the local noti_book_comprador row that the book screens read.
     */
    public void register(int idLibro, String tipoCompra, String nombres, String apellidos, String telefono,
                         String cedula, String direccion, String ciudad, String pais, String email, String payid,
                         String precioCompra, String metodoPago) {
        // Object values let idLibro go out as a JSON number while the other fields go out as
        // strings.
        Map<String, Object> values = new HashMap<>();
        values.put("app_api_key", DownloadRO.getApiKey(context));
        values.put("id_libro_premium", idLibro);
        values.put("tipo_compra", tipoCompra);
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
        progressDialog.setCancelable(false);
        progressDialog.show();
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST, BUY, new JSONObject(values),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            // If any field below is missing or of the wrong type, parsing stops
                            // before the insert and no row is stored. The buy fragment is still
                            // notified below.
                            JSONObject data = response.getJSONObject("data");
                            Noti_book_comprador comprador = new Noti_book_comprador();
                            comprador.setIdUsuarioComprador(data.getInt("id_usuario_comprador"));
                            comprador.setTipoCompra(data.getString("tipo_compra"));
                            comprador.setDireccionEnvio(data.getString("direccion_envio"));
                            comprador.setNombresEnvio(data.getString("nombres_envio"));
                            comprador.setApellidosEnvio(data.getString("apellidos_envio"));
                            comprador.setCedulaEnvio(data.getString("cedula_envio"));
                            comprador.setTelefonoEnvio(data.getString("telefono_envio"));
                            comprador.setCiudadEnvio(data.getString("ciudad_envio"));
                            comprador.setPaisEnvio(data.getString("pais_envio"));
                            comprador.setEmailEnvio(data.getString("email_envio"));
                            // The server's decimal price is narrowed from double to float for the
                            // column.
                            comprador.setPrecioCompra((float) data.getDouble("precio_compra"));
                            comprador.setNumeroReferencia(data.getString("numero_referencia"));
                            comprador.setFechaCompra(data.getString("fecha_compra"));
                            comprador.setIdLibroPremium(data.getInt("id_libro_premium"));
                            // Runs inside the Volley listener, which Volley calls on the main
                            // thread by default.
                            DatabaseClient.getInstance(context).getAppDatabase().noti_book_compradorDAO().insert(comprador);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Checks the printed-book fragment first; when it is null, the e-book
                        // fragment is assumed to be set.
                        if (buyBookFisicoFragment != null) {
                            buyBookFisicoFragment.onBookBought();
                        } else {
                            buyEbookDigitalFragment.onBookBought();
                        }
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

    /**
     * Asks the server to send an owned e-book to the user's e-mail address.
     */
    public void sendToEmail(int idLibro) {
        // No progress dialog here; the request runs in the background until its alert appears.
        Map<String, Object> values = new HashMap<>();
        values.put("app_api_key", DownloadRO.getApiKey(context));
        values.put("id_libro_premium", idLibro);
        VolleySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST, SEND_EMAIL, new JSONObject(values),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MessageResponse.showAlert(context, response.optString("message"));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showError(error);
                    }
                }));
    }

    /**
     * Downloads the content of an owned e-book; fileNameWithoutExtension is the name the server
     * gives its file (the cover's file name without extension). The book's folder is only created
     * once the whole file has arrived, since its existence marks the book as downloaded.
     */
    public void downloadContentEbook(final int idLibroPremium, String tituloLibro, String fileNameWithoutExtension) {
        Toast.makeText(context, context.getString(R.string.news_ebook_downloading) + " " + tituloLibro, Toast.LENGTH_SHORT).show();
        String url;
        try {
            // Both the key and the file name are URL-encoded so spaces or symbols survive. UTF-8
            // is always supported, so the checked exception is rethrown unchecked and is not
            // expected in practice.
            url = EBOOK + "?app_api_key=" + URLEncoder.encode(DownloadRO.getApiKey(context), "UTF-8")
                    + "&id_libro_premium=" + idLibroPremium + "&archivo=" + URLEncoder.encode(fileNameWithoutExtension, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        FileRequest request = new FileRequest(url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] content) {
                // For idLibroPremium 42 this gives <external
                // storage>/speedycep/book_42/content.epub.
                File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/speedycep/book_" + idLibroPremium);
                try {
                    // The mkdirs result is not checked; if the folder cannot be made, the
                    // FileOutputStream constructor throws and the catch below cleans up.
                    dir.mkdirs();
                    FileOutputStream out = new FileOutputStream(new File(dir, "content.epub"));
                    // The whole file is held in memory as one byte array and written on the main
                    // thread, where Volley delivers it.
                    out.write(content);
                    out.close();
                    Toast.makeText(context, context.getString(R.string.news_ebook_downloaded), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    // The partial file is removed first, because File.delete on a folder only
                    // succeeds when the folder is empty. A failed write therefore leaves no folder
                    // behind to mark the book as downloaded.
                    new File(dir, "content.epub").delete();
                    dir.delete();
                    MessageResponse.showAlert(context, e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
            }
        });
        // Keeps the e-book bytes out of Volley's disk cache, so every download fetches the file
        // again.
        request.setShouldCache(false);
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    private void showError(VolleyError error) {
        try {
            MessageResponse.showError(context, error.networkResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A GET whose answer is the raw bytes of a file.
     */
    private static class FileRequest extends Request<byte[]> {
        private final Response.Listener<byte[]> listener;

        FileRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
            super(Method.GET, url, errorListener);
            this.listener = listener;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // Runs on a Volley worker thread and passes the body on unchanged, whatever its
            // content type.
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(byte[] response) {
            // Called on the main thread with the bytes from parseNetworkResponse.
            listener.onResponse(response);
        }
    }
}
