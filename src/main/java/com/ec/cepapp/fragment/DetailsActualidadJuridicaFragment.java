/*
 * Shows the details of one book, chosen by the id kept in the fragment arguments, and sends its
 * buy buttons to the matching purchase flow. After the view is built, onViewCreated wires the
 * buttons and calls downloadInfoBook, which asks DownloadBook for the book and shows the progress
 * panel. showDataBook fills the views from a JSON object, stores that object as the cvCard tag,
 * and then runs asyncBookUser, which reads local purchase rows and relabels the buttons. The click
 * handlers read the book data back from the cvCard tag, so they depend on showDataBook having run
 * first. The current text of btnBuyEbook decides which ebook path runs: download an already bought
 * ebook, get a free one, or buy a paid one.
 */
package com.ec.cepapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Noti_book;
import com.ec.cepapp.model.db.sqlite.Noti_book_comprador;
import com.ec.cepapp.model.entity.DownloadBook;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.MessageResponse;

import io.jsonwebtoken.Claims;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsActualidadJuridicaFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key for the book id. newInstance writes it, and downloadInfoBook, onClick and the
     * purchase handlers read it back.
     */
    private static String ID_LIBRO = "id_libro";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, which is
     * why the id goes through arguments and not a constructor parameter.
     */
    public DetailsActualidadJuridicaFragment() {
    }

    /**
     * Puts the id in the arguments bundle, which the framework keeps when it recreates the
     * fragment, so the same book is reloaded.
     */
    public static DetailsActualidadJuridicaFragment newInstance(int id_libro) {
        DetailsActualidadJuridicaFragment fragment = new DetailsActualidadJuridicaFragment();
        Bundle args = new Bundle();
        args.putInt(ID_LIBRO, id_libro);
        fragment.setArguments(args);
        return fragment;
    }

    private AlertDialog alertDialog;
    private CardView cvCard;
    private ImageView iwBook;
    private TextView tvTitle;
    private TextView tvAutor;
    private TextView tvEdicion;
    private TextView tvPvp;
    private TextView tvResumeComplete;
    private Button btnBuyEbook;
    private Button btnSendBook;
    private ProgressBar progressBar;
    private TextView tvLoad;
    private LinearLayout LlLoad;
    private LinearLayout LlRequire;
    private ScrollView scrollByDetails;
    public TextView tvRequire;
    public Button btnAgainDownload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_details_actualidad_juridica, container, false);

        // Every view field is null until this method runs, so any method that touches views must
        // be called after onCreateView.
        cvCard = rootView.findViewById(R.id.cvCard);
        iwBook = rootView.findViewById(R.id.iwBook);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvAutor = rootView.findViewById(R.id.tvAutor);
        tvEdicion = rootView.findViewById(R.id.tvEdicion);
        tvPvp = rootView.findViewById(R.id.tvPvp);
        tvResumeComplete = rootView.findViewById(R.id.tvResumeComplete);
        btnBuyEbook = rootView.findViewById(R.id.btnBuyEbook);
        btnSendBook = rootView.findViewById(R.id.btnSendBook);
        LlLoad = rootView.findViewById(R.id.LlLoad);
        progressBar = rootView.findViewById(R.id.progressBar);
        tvLoad = rootView.findViewById(R.id.tvLoad);
        scrollByDetails = rootView.findViewById(R.id.scrollByDetails);
        LlRequire = rootView.findViewById(R.id.LlRequire);
        tvRequire = rootView.findViewById(R.id.tvRequire);
        btnAgainDownload = rootView.findViewById(R.id.btnAgainDownload);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired and the load starts only while the fragment is attached to an
        // activity; otherwise the screen stays as inflated.
        if (getActivity() != null) {
            btnBuyEbook.setOnClickListener(this);
            btnSendBook.setOnClickListener(this);
            btnAgainDownload.setOnClickListener(this);
            downloadInfoBook();
        }
    }

    /**
     * Also serves as the retry action for btnAgainDownload. Without arguments it does nothing and
     * leaves both panels as they are.
     */
    private void downloadInfoBook() {
        if (getArguments() != null) {
            DownloadBook downloadBook = new DownloadBook(getContext(), this);
            downloadBook.get(getArguments().getInt(ID_LIBRO));
            // The require panel is hidden so a retry replaces the error view with the progress
            // view while DownloadBook works.
            hideRequirePanelAndShowProgress();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBuyEbook:
                // The label is set in showDataBook and asyncBookUser; textBuyDigitalEbook is set
                // only when a local EBOOK purchase row exists for this book.
                if (btnBuyEbook.getText().toString().equals(getString(R.string.textBuyDigitalEbook))) {
                    // ebook already bought: download its content
                    if (getArguments() != null) {
                        // GetInfoBook loads the stored book row on a background thread and then
                        // starts the content download from onPostExecute.
                        GetInfoBook getInfoBook = new GetInfoBook(getContext(), getArguments().getInt(ID_LIBRO));
                        getInfoBook.execute();
                    }
                } else {
                    // Any other label means a free or paid ebook, and onDigital tells the two
                    // apart by the label again.
                    onDigital();
                }
                break;
            case R.id.btnSendBook:
                onFisico();
                break;
            case R.id.btnAgainDownload:
                downloadInfoBook();
                break;
        }
    }

    /**
     * Requires MainActivity.isLogging, or else it opens the login prompt. The free label opens the
     * free flow with no service check. A paid ebook needs the premium servicio_speedy claim from
     * the saved JWT, and users without it get the not-premium dialog.
     */
    private void onDigital() {
        if (MainActivity.isLogging) {
            Claims dataUser = null;
            String servicio_speedy = User.DEFAULT_SERVICIO_SPEEDY;
            Log.e("llll", btnBuyEbook.getText().toString());
            if (btnBuyEbook.getText().toString().equals(getString(R.string.txtDownloadFreeEbook))) {
                //gratuito
                if (getContext() != null && getArguments() != null) {
                    try {
                        MainActivity mainActivity = (MainActivity) getContext();
                        // The tag holds the JSON stored by showDataBook. If a key is missing, the
                        // JSONException is caught and printed, and no purchase screen opens.
                        JSONObject jsonObject = (JSONObject) cvCard.getTag();
                        String titulo_libro = jsonObject.getString("titulo_libro");
                        String autor = jsonObject.getString("autor");
                        String annio_edicion = jsonObject.getString("annio_edicion");
                        String edicion = jsonObject.getString("edicion");
                        String tipo_compra = "EBOOK";
                        String precio_ebook = jsonObject.getString("precio_ebook");
                        String ruta_portada = jsonObject.getString("ruta_portada");
                        // The edition and the year are passed as one string joined by a single
                        // space, in the same order as in onFisico and the paid branch.
                        mainActivity.onFragmentBuyEbookDigitalFree(getArguments().getInt(ID_LIBRO), titulo_libro, autor,
                                edicion + " " + annio_edicion, tipo_compra, precio_ebook, ruta_portada, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getContext());
                // Claims are read only when a public_token is saved. Otherwise dataUser stays null
                // and the service level falls back to User.DEFAULT_SERVICIO_SPEEDY.
                if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                    dataUser = preferencesSessionUser.getJwtInSharedPreferences();
                }
                servicio_speedy = dataUser != null ? dataUser.get("servicio_speedy").toString() : User.DEFAULT_SERVICIO_SPEEDY;
                // Only the premium service level opens the paid ebook flow.
                if (servicio_speedy.equals(User.PREMIUM_SERVICIO_SPEEDY)) {
                    if (getContext() != null && getArguments() != null) {
                        try {
                            MainActivity mainActivity = (MainActivity) getContext();
                            JSONObject jsonObject = (JSONObject) cvCard.getTag();
                            String titulo_libro = jsonObject.getString("titulo_libro");
                            String autor = jsonObject.getString("autor");
                            String annio_edicion = jsonObject.getString("annio_edicion");
                            String edicion = jsonObject.getString("edicion");
                            String tipo_compra = "EBOOK";
                            String precio_ebook = jsonObject.getString("precio_ebook");
                            String ruta_portada = jsonObject.getString("ruta_portada");
                            mainActivity.onFragmentBuyEbookDigital(getArguments().getInt(ID_LIBRO), titulo_libro, autor,
                                    edicion + " " + annio_edicion, tipo_compra, precio_ebook, ruta_portada);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    MessageResponse.openNotPremiumService(getContext());
                }
            }
        } else {
            // requireNonNull throws if the fragment has no context when the button is handled.
            MessageResponse.openNotLogin(getContext(), Objects.requireNonNull(getContext()).getString(R.string.textSummaryA));
        }
    }

    /**
     * Same login and premium checks as the paid ebook branch, but there is no free case. It sends
     * the FISICO type with precio_fisico.
     */
    private void onFisico() {
        if (MainActivity.isLogging) {
            Claims dataUser = null;
            String servicio_speedy = User.DEFAULT_SERVICIO_SPEEDY;

            PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getContext());
            if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                dataUser = preferencesSessionUser.getJwtInSharedPreferences();
            }
            servicio_speedy = dataUser != null ? dataUser.get("servicio_speedy").toString() : User.DEFAULT_SERVICIO_SPEEDY;
            if (servicio_speedy.equals(User.PREMIUM_SERVICIO_SPEEDY)) {
                if (getContext() != null && getArguments() != null) {
                    try {
                        MainActivity mainActivity = (MainActivity) getContext();
                        JSONObject jsonObject = (JSONObject) cvCard.getTag();
                        String titulo_libro = jsonObject.getString("titulo_libro");
                        String autor = jsonObject.getString("autor");
                        String annio_edicion = jsonObject.getString("annio_edicion");
                        String edicion = jsonObject.getString("edicion");
                        String tipo_compra = "FISICO";
                        String precio_fisico = jsonObject.getString("precio_fisico");
                        String ruta_portada = jsonObject.getString("ruta_portada");
                        mainActivity.onFragmentBuyBookFisico(getArguments().getInt(ID_LIBRO), titulo_libro, autor,
                                edicion + " " + annio_edicion, tipo_compra, precio_fisico, ruta_portada);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                MessageResponse.openNotPremiumService(getContext());
            }
        } else {
            MessageResponse.openNotLogin(getContext(), Objects.requireNonNull(getContext()).getString(R.string.textSummaryA));
        }
    }

    /**
     * Reads every listed key before touching any view, so a missing key throws JSONException and
     * leaves the screen unchanged.
     */
    public void showDataBook(JSONObject jsonObject) throws JSONException {
        int id_libro_premium = jsonObject.getInt("id_libro_premium");
        String titulo_libro = jsonObject.getString("titulo_libro");
        String resumen = jsonObject.getString("resumen");
        String autor = jsonObject.getString("autor");
        String edicion = jsonObject.getString("edicion");
        String editorial = jsonObject.getString("editorial");
        String annio_edicion = jsonObject.getString("annio_edicion");
        String precio_fisico = jsonObject.getString("precio_fisico");
        String precio_ebook = jsonObject.getString("precio_ebook");
        String ruta_enlace = jsonObject.getString("ruta_enlace");
        String fecha_actualizacion = jsonObject.getString("fecha_actualizacion");
        String ruta_portada = jsonObject.getString("ruta_portada");
        String existencia_fisica = jsonObject.getString("existencia_fisica");
        String existencia_ebook = jsonObject.getString("existencia_ebook");
        String estado = jsonObject.getString("publicar");

        // The placeholder is set before Glide starts, so the placeholder shows while the cover
        // loads, and the same drawable is used if loading fails.
        iwBook.setImageResource(R.drawable.not_available_seminary);
        // The cover URL is a fixed host followed by ruta_portada. DiskCacheStrategy.ALL caches
        // both the source image and the resized one.
        Glide.with(iwBook.getContext())
                .load("https://www.books.example" + ruta_portada)
                .error(R.drawable.not_available_seminary)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iwBook);
        cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The whole JSON object is kept on the card so that onDigital and onFisico can rebuild the
        // purchase arguments later.
        cvCard.setTag(jsonObject);
        tvTitle.setText("TITULO: " + titulo_libro.toUpperCase());
        tvAutor.setText("AUTOR: " + autor.toUpperCase());
        tvEdicion.setText("EDICION: " + edicion.toUpperCase() + " - " + annio_edicion);
        tvResumeComplete.setText(resumen);

        // Only the exact values SI and NO are matched. Any other combination leaves the price text
        // and button visibility as they already were. A physical-only book still shows the ebook
        // button.
        if (existencia_fisica.equals("SI") && existencia_ebook.equals("SI")) {
            tvPvp.setText("PVP.: $" + precio_fisico + " (en ebook $" + precio_ebook + ")");
            btnBuyEbook.setVisibility(View.VISIBLE);
            btnSendBook.setVisibility(View.VISIBLE);
        } else if (existencia_fisica.equals("SI") && existencia_ebook.equals("NO")) {
            tvPvp.setText("PVP.: $" + precio_fisico + " versión física");
            btnBuyEbook.setVisibility(View.VISIBLE);
            btnSendBook.setVisibility(View.VISIBLE);
        } else if (existencia_fisica.equals("NO") && existencia_ebook.equals("SI")) {
            tvPvp.setText("PVP.: (en ebook $" + precio_ebook + ")");
            btnBuyEbook.setVisibility(View.VISIBLE);
            btnSendBook.setVisibility(View.INVISIBLE);
        } else if (existencia_fisica.equals("NO") && existencia_ebook.equals("NO")) {
            tvPvp.setText("AGOTADO");
            btnBuyEbook.setVisibility(View.INVISIBLE);
            btnSendBook.setVisibility(View.INVISIBLE);
        }

        // The price is parsed as a float, so "0" and "0.00" both switch the label to the free
        // download text. A non-numeric price throws NumberFormatException.
        if (Float.parseFloat(precio_ebook) == 0) {
            btnBuyEbook.setText(R.string.txtDownloadFreeEbook);
        }
        // Runs last so that a stored purchase can overwrite the labels set above, including the
        // free label.
        asyncBookUser(id_libro_premium);
    }

    /**
     * Used when loading fails: shows the require panel, which holds the retry button, and removes
     * the loading panel.
     */
    public void hideProgressPanelAndShowRequire() {
        LlRequire.setVisibility(View.VISIBLE);
        LlLoad.setVisibility(View.GONE);
    }

    public void hideRequirePanelAndShowProgress() {
        LlRequire.setVisibility(View.GONE);
        LlLoad.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the details scroll and removes the loading panel once the data has been shown.
     */
    public void hideProgressPanelAndShowScroll() {
        scrollByDetails.setVisibility(View.VISIBLE);
        LlLoad.setVisibility(View.GONE);
    }

    public void setMessageProgressBar(String message) {
        tvLoad.setText(message);
    }

    /**
     * Captures the context when called. The query runs in doInBackground and the buttons are
     * changed in onPostExecute on the main thread.
     */
    public void asyncBookUser(int id_libro_premium) {
        final Context context = getContext();
        class AsyncBookUser extends AsyncTask<Void, Void, ArrayList<Noti_book_comprador>> {

            @Override
            protected ArrayList<Noti_book_comprador> doInBackground(Void... voids) {
                ArrayList<Noti_book_comprador> objectArrayList = new ArrayList<>();
                // Looks up one purchase row per type for the same book: FISICO for the printed
                // copy and EBOOK for the digital one.
                Noti_book_comprador noti_book_comprador_book = DatabaseClient.getInstance(context)
                        .getAppDatabase()
                        .noti_book_compradorDAO()
                        .getNotiBookComprador(id_libro_premium, "FISICO");

                Noti_book_comprador noti_book_comprador_ebook = DatabaseClient.getInstance(context)
                        .getAppDatabase()
                        .noti_book_compradorDAO()
                        .getNotiBookComprador(id_libro_premium, "EBOOK");

                // The order is fixed: index 0 is the physical row and index 1 is the ebook row,
                // and onPostExecute reads them by those positions. ArrayList accepts null entries,
                // so a missing row is kept in its place.
                objectArrayList.add(noti_book_comprador_book);
                objectArrayList.add(noti_book_comprador_ebook);

                return objectArrayList;
            }

            @Override
            protected void onPostExecute(ArrayList<Noti_book_comprador> objectArrayList) {
                super.onPostExecute(objectArrayList);
                Noti_book_comprador noti_book_comprador_book = objectArrayList.get(0);
                Noti_book_comprador noti_book_comprador_ebook = objectArrayList.get(1);
                // onPostExecute treats a null row as no purchase. A physical purchase disables its
                // button so it cannot be bought again.
                if (noti_book_comprador_book != null) {
                    btnSendBook.setText("Libro en físico comprado");
                    btnSendBook.setEnabled(false);
                }
                if (noti_book_comprador_ebook != null) {
                    // This label makes onClick take the download path instead of opening a
                    // purchase flow.
                    btnBuyEbook.setText(R.string.textBuyDigitalEbook);
                }
            }
        }
        AsyncBookUser asyncBookUser = new AsyncBookUser();
        asyncBookUser.execute();
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to the fragment along with the
     * context and id it is given.
     */
    public class GetInfoBook extends AsyncTask<Void, Void, Noti_book> {
        Context context;
        int id_libro;

        public GetInfoBook(Context context, int id_libro) {
            this.context = context;
            this.id_libro = id_libro;
        }

        @Override
        protected Noti_book doInBackground(Void... voids) {
            // The DAO query runs off the main thread, and its result is handed to onPostExecute.
            return DatabaseClient.getInstance(context)
                    .getAppDatabase()
                    .noti_bookDAO()
                    .getBook(id_libro);
        }

        @Override
        protected void onPostExecute(Noti_book noti_book) {
            super.onPostExecute(noti_book);
            // Built with only the context, unlike the constructor in downloadInfoBook, because it
            // is used here only to start the content download.
            DownloadBook downloadBook = new DownloadBook(context);
            // cover file name without its extension
            String namePath = noti_book.getRutaPortada().substring(noti_book.getRutaPortada().lastIndexOf("/") + 1);
            // A name with no "." gives lastIndexOf -1, and substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            String namePathWithotPoint = namePath.substring(0, namePath.lastIndexOf("."));
            // The content download is keyed by the premium book id, the title and the cover base
            // name.
            downloadBook.downloadContentEbook(noti_book.getIdLibroPremium(), noti_book.getTituloLibro(),
                    namePathWithotPoint);
        }
    }
}
