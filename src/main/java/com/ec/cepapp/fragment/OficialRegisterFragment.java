/*
 * Shows legal documents in a RecyclerView as a list that grows one page at a time. Creation fills
 * a ROAdapter with a single placeholder entry of type 99 and asks DownloadRO for the page at
 * offset 0. setDataAdapter takes a page as a JSONArray, removes the placeholder and converts each
 * JSON object on a background AsyncTask into a LawRo, whose favorite flag is copied from the
 * matching row in the local database. Scrolling until the last row is fully visible appends a new
 * placeholder and requests the next offset. The shared isLoading flag stops a new request while
 * one page is still pending.
 */
package com.ec.cepapp.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.R;
import com.ec.cepapp.adapter.ROAdapter;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.DownloadRO;
import com.ec.cepapp.model.entity.LawRo;
import com.ec.cepapp.model.entity.User;

import io.jsonwebtoken.Claims;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OficialRegisterFragment extends Fragment {
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;

    private RecyclerView rvLaws;
    private TextView textNotItems;
    /**
     * Offset passed to DownloadRO.get for the next page. setDataAdapter adds END_LIMIT after every
     * page, so the offsets run 0, 6, 12 and so on, even when a page holds fewer rows.
     */
    private int START_LIMIT = 0;
    /**
     * Step added to START_LIMIT for each page. This class sends only the offset with a request,
     * never this value.
     */
    private int END_LIMIT = 6;
    /**
     * Gate for the scroll listener. It is set before each download and cleared only after a
     * non-empty page has been added to the adapter.
     */
    boolean isLoading = false;
    private boolean optionAdd = false;
    public static AlertDialog alertDialog;
    /**
     * Created in onCreateView with this fragment and its context, so initData and the scroll
     * listener must not run before onCreateView.
     */
    DownloadRO downloadRO = null;
    public static OficialRegisterFragment newInstance() {
        OficialRegisterFragment fragment = new OficialRegisterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_oficial_register,container,false);

        rvLaws = view.findViewById(R.id.rvLaws);
        textNotItems = view.findViewById(R.id.textNotItems);
        rvLaws.setItemAnimator(new DefaultItemAnimator());
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvLaws.setLayoutManager(mLayoutManager);
        downloadRO = new DownloadRO(getContext(),OficialRegisterFragment.this);

        PreferencesSessionUser preferencesSessionUser;
        Claims dataUser = null;
        String servicio = User.DEFAULT_SERVICIO_SPEEDY;
        preferencesSessionUser = new PreferencesSessionUser(getContext());

        if(preferencesSessionUser.getSharedPreferences().contains("public_token")){
            dataUser = preferencesSessionUser.getJwtInSharedPreferences();
        }

        if(dataUser != null){
            servicio = dataUser.get("servicio_speedy").toString();
        }
        else{
            servicio = User.DEFAULT_SERVICIO_SPEEDY;
        }

        // Set before the first request so that the scroll listener, attached next, cannot start a
        // second download while page 0 is still pending.
        isLoading = true;
        initData();
        initScrollListener();

        return view;
    }

    /**
     * Replaces the adapter with one that holds only the type-99 placeholder, which
     * removeProgressItem later deletes as the last item, then requests offset 0. A second call
     * discards the loaded rows but leaves START_LIMIT where it was.
     */
    public void initData() {
        List<Object> lst = new ArrayList<>();
        lst.add(0,new AdapterObject(99,null));

        mAdapter = new ROAdapter((ArrayList) lst,this);
        rvLaws.setAdapter(mAdapter);

        downloadRO.get(0);
        optionAdd = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Handles one downloaded page and expects the placeholder to still be the last adapter item.
     * START_LIMIT advances at once, before the background conversion ends, but isLoading keeps
     * blocking a new request until the rows have been added.
     */
    public void setDataAdapter(JSONArray data){
        removeProgressItem();
        addDocuments(data);
        START_LIMIT = START_LIMIT + END_LIMIT;
    }


    @SuppressLint("StaticFieldLeak")
    private void addDocuments(final JSONArray data){
        class AsyncDocuments extends AsyncTask<Void, Void, ArrayList<AdapterObject>>{
            @Override
            protected ArrayList<AdapterObject> doInBackground(Void... voids) {
                ArrayList<AdapterObject> alObjects = new ArrayList<AdapterObject>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject documentoLegisJson;
                    try {
                        documentoLegisJson = data.getJSONObject(i);
                        // Type 0 marks a document row carrying the LawRo built from this JSON
                        // object.
                        alObjects.add(new AdapterObject(0,storageDocumentsLegis(documentoLegisJson)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return alObjects;
            }

            @Override
            protected void onPostExecute(ArrayList<AdapterObject> adapterObjects) {
                super.onPostExecute(adapterObjects);
                for (AdapterObject object: adapterObjects) {
                    ((ROAdapter) mAdapter).addItem(object);
                    mAdapter.notifyItemInserted(mAdapter.getItemCount()-1);
                }
                // Clearing isLoading is posted after the full refresh, so the scroll listener
                // cannot fire for a new page until these rows are laid out. An empty page is the
                // end of the list: isLoading stays set, and an empty list shows its text.
                rvLaws.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        isLoading = adapterObjects.isEmpty();
                        textNotItems.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }
        AsyncDocuments asyncDocuments = new AsyncDocuments();
        asyncDocuments.execute();
    }
    /**
     * Pagination trigger. It only acts when no page is pending, and then it sets isLoading right
     * away, so further scroll events cannot queue a second request for the same offset.
     */
    private void initScrollListener() {
        rvLaws.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                        recyclerView.getLayoutManager();
                if (!isLoading){
                    // True when the adapter's last row is fully on screen. For example, with 7
                    // items this fires when position 6 is completely visible.
                    if (null != linearLayoutManager && (linearLayoutManager.
                            findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1)) {
                        Log.e("TAG", "cargar más.");
                        ((ROAdapter) mAdapter).addItem(new AdapterObject(99,null));
                        isLoading = true;
                        // The adapter notification and the download are posted rather than run
                        // inside onScrolled, which RecyclerView invokes during a layout or scroll
                        // pass.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyItemInserted(mAdapter.getItemCount() -1);
                                mAdapter.notifyDataSetChanged();
                                // getContext() returns null once the fragment is detached. The
                                // request is then skipped and isLoading stays set, so no more
                                // pages are requested.
                                if (getContext() != null) {
                                    System.out.println("START_LIMIT: " + START_LIMIT);
                                    downloadRO.get(START_LIMIT);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Deletes whatever item is at the last position. It relies on the placeholder having been
     * appended after every document row.
     */
    public void removeProgressItem(){
        int position = mAdapter.getItemCount() -1;
        ((ROAdapter) mAdapter).deleteItem(position);
        mAdapter.notifyItemRemoved(position);
    }

    /**
     * Copies each field from the JSON into a Dex_documentos_legis and wraps it in a LawRo. The
     * database is only read here, never written. Numeric fields arrive as strings and are parsed
     * with Integer.parseInt. If a key is missing, getString throws JSONException, the remaining
     * fields stay unset, and the partly filled object is still returned.
     */
    private LawRo storageDocumentsLegis(JSONObject documento_legis_json){
        Dex_documentos_legis dex_documentos_legis = new Dex_documentos_legis();
        try {

            int docId = Integer.parseInt(Objects.requireNonNull(documento_legis_json.getString("doc_id")));
            dex_documentos_legis.setDocId(docId);
            dex_documentos_legis.setMatId(Objects.requireNonNull(documento_legis_json.getString("mat_id")));
            dex_documentos_legis.setTema(Objects.requireNonNull(documento_legis_json.getString("tema")));
            dex_documentos_legis.setGrupId(Objects.requireNonNull(documento_legis_json.getString("grup_id")));
            dex_documentos_legis.setGrupNombre(Objects.requireNonNull(documento_legis_json.getString("grup_nombre")));
            dex_documentos_legis.setNumLey(Objects.requireNonNull(documento_legis_json.getString("num_ley")));
            dex_documentos_legis.setTipoLeyId(Integer.parseInt(Objects.requireNonNull(documento_legis_json.getString("tipoley_id"))));
            dex_documentos_legis.setIdCorres(Integer.parseInt(Objects.requireNonNull(documento_legis_json.getString("id_corres"))));
            dex_documentos_legis.setDocTitulo(Objects.requireNonNull(documento_legis_json.getString("doc_titulo")));
            dex_documentos_legis.setDocDescripcion(Objects.requireNonNull(documento_legis_json.getString("doc_descripcion")));
            dex_documentos_legis.setDocPortada(Objects.requireNonNull(documento_legis_json.getString("doc_portada")));
            dex_documentos_legis.setDocXml(Objects.requireNonNull(documento_legis_json.getString("doc_xml")));
            dex_documentos_legis.setDocFecha(Objects.requireNonNull(documento_legis_json.getString("doc_fecha")));
            dex_documentos_legis.setDocAutoridad(Objects.requireNonNull(documento_legis_json.getString("doc_autoridad")));
            dex_documentos_legis.setDocRo(Objects.requireNonNull(documento_legis_json.getString("doc_ro")));
            dex_documentos_legis.setDocStatus(Integer.parseInt(Objects.requireNonNull(documento_legis_json.getString("doc_status"))));
            dex_documentos_legis.setDocFechaRo(Objects.requireNonNull(documento_legis_json.getString("doc_fecha_ro")));
            dex_documentos_legis.setDocReformadoPor(Objects.requireNonNull(documento_legis_json.getString("doc_reformado_por")));
            dex_documentos_legis.setDocDerogadoPor(Objects.requireNonNull(documento_legis_json.getString("doc_derogado_por")));
            dex_documentos_legis.setDocReformatorioDe(Objects.requireNonNull(documento_legis_json.getString("doc_reformatorio_de")));
            dex_documentos_legis.setDocDerogatorioDe(Objects.requireNonNull(documento_legis_json.getString("doc_derogatorio_de")));
            dex_documentos_legis.setEvolucionHtmlCode(Objects.requireNonNull(documento_legis_json.getString("evolucion_htmlCode")));
            dex_documentos_legis.setEvolucionXml(Objects.requireNonNull(documento_legis_json.getString("evolucion_xml")));
            dex_documentos_legis.setJurisprudenciaHtmlCode(Objects.requireNonNull(documento_legis_json.getString("jurisprudencia_htmlCode")));
            dex_documentos_legis.setJurisprudenciaDocXml(Objects.requireNonNull(documento_legis_json.getString("jurisprudencia_doc_xml")));
            dex_documentos_legis.setHeadHtmlCode(Objects.requireNonNull(documento_legis_json.getString("head_htmlCode")));
            dex_documentos_legis.setFootHTMLCode(Objects.requireNonNull(documento_legis_json.getString("foot_HTMLcode")));
            dex_documentos_legis.setHtmlCode(Objects.requireNonNull(documento_legis_json.getString("htmlCode")));
            dex_documentos_legis.setFechaModificacion(Objects.requireNonNull(documento_legis_json.getString("fecha_modificacion")));
            dex_documentos_legis.setIdInterno(Objects.requireNonNull(documento_legis_json.getString("idinterno")));
            dex_documentos_legis.setIdGrupo(Integer.parseInt(Objects.requireNonNull(documento_legis_json.getString("id_grupo"))));

            // Fields that the JSON does not carry get fixed values: a service label and usage
            // counters set to zero.
            dex_documentos_legis.setDocServicio("PREMIUM");
            dex_documentos_legis.setDocRecentlyCount(0);
            dex_documentos_legis.setDocMoreUsedCount(0);
            dex_documentos_legis.setDocMoreResultsCount(0);

            // Keeps a favorite mark that was already stored. The flag comes from the local row
            // with the same docId, or is 0 when no such row exists. This query runs on the
            // AsyncTask worker thread.
            Dex_documentos_legis storageData = DatabaseClient.getInstance(getContext()).getAppDatabase().dexDocumentosLegisDAO().getAllBy(docId);
            if (storageData != null){
                System.out.println("DocId is: " + docId + " y esta marcada como: "+storageData.getNormaFavorita());
                dex_documentos_legis.setNormaFavorita(storageData.getNormaFavorita());
            }else {
                dex_documentos_legis.setNormaFavorita(0);
            }
            dex_documentos_legis.setFechaNormaFavorita("0000-00-00");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new LawRo(dex_documentos_legis);
    }
}
