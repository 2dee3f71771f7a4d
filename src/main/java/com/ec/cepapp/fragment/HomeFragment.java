/*
 * Runs the home screen: a paged list of legal documents, a search by document title and article
 * text, and an article reader in a WebView. Searches go to DownloadDocuments when online or to
 * SearchOffline otherwise, and the plain listing goes through SearchDocument; these tasks receive
 * this fragment and report back through public methods such as listPartInAdapter,
 * incrementStartLimit and showArticleInFragment. Opening an article records its sort position, id
 * and plain text for reading aloud, and updates the usage counters and the last-screen
 * preferences. The move and navigation methods dereference tempItemLawSearch, so a law must be
 * assigned before any of them runs.
 */
package com.ec.cepapp.fragment;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.HomeAdapter;
import com.ec.cepapp.model.db.PreferencesLastScreen;
import com.ec.cepapp.model.db.PreferencesSearchLey;
import com.ec.cepapp.model.db.PreferencesStorage;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_articulos;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legisRawQuery;
import com.ec.cepapp.model.db.sqlite.Search_articulos;
import com.ec.cepapp.model.db.sqlite.Search_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Search_suggest;
import com.ec.cepapp.model.entity.DownloadArticulos;
import com.ec.cepapp.model.entity.DownloadDocuments;
import com.ec.cepapp.model.entity.DownloadNotifications;
import com.ec.cepapp.model.entity.ItemLawSearch;
import com.ec.cepapp.utils.FontHtml;
import com.ec.cepapp.utils.KeyboardV;
import com.ec.cepapp.utils.NetworkConnection;
import com.ec.cepapp.utils.SearchDocument;
import com.ec.cepapp.utils.SearchOffline;
import com.ec.cepapp.utils.StringTo;
import com.ec.cepapp.utils.TextChangeSize;
import com.ec.cepapp.utils.WebAppInterface;
import com.ec.cepapp.widget.GeneralSearchAppWidget;
import com.ec.cepapp.widget.GeneralSearchTwoForThreeAppWidget;
import com.ec.cepapp.widget.GeneralSearchTwoSoloTextWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every button in the layout uses this fragment as its click listener, and onClick tells them
 * apart by view id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * True while the document list is on screen, false once showPanelArticle shows an article;
     * showListDocuments and the load paths set it back to true.
     */
    public boolean isVisiblePanelSearch = false;
    /**
     * Index of the search hit on screen within tempItemLawSearch's search article list. It is
     * static, so every instance of the fragment shares it.
     */
    private static int POSITION_SEARCH_ART = 0;
    /**
     * Sort position of the article on screen. Next and previous add or subtract 1 and format the
     * result with Float.toString, so 4.0 becomes "5.0" or "3.0".
     */
    private static float POSITION_ART = 0.0f;
    /**
     * Set on each article load and cleared to 0 by resetPositionItemLawSearch.
     */
    public static int currentIdArticulo = 0;
    private LinearLayout LlLoad;
    private LinearLayout lvPanelSearch, LlPanelArrowsSearch;
    private TextView tvLoad;
    private ProgressBar progressBar;
    /**
     * The law being read; navigation methods assign it before calling a move method, and it is
     * null after resetPositionItemLawSearch.
     */
    private ItemLawSearch tempItemLawSearch;
    /**
     * Argument bundle keys: the newInstance variants write them and onCreateView reads them back
     * to choose its first action.
     */
    private static String itemLawsFrom = "itemLawsFrom";
    private static String searchLeyFrom = "searchLey";
    private static String searchArtOFrom = "searchArtO";
    private static String searchShowPanelContentOFrom = "showPanelContent";
    private static String idLeyFrom = "idLeyFrom";
    private static String connectionTypeFrom = "connectionType";
    private AlertDialog alertDialog;
    /**
     * Plain-text form of the current article, produced with Html.fromHtml in
     * showArticleInFragment; setPartsTextToSpeech splits it into parts for reading aloud.
     */
    private String artDesNoHtmlReferent = "";
    /**
     * Index into partsTextToSpeech of the part being read; reset to 0 whenever a new article is
     * loaded or reading stops.
     */
    private int POSITION_PLAY = 0;
    private ImageView btnPreviousArt, btnNextArt;
    private ArrayList<String> partsTextToSpeech = new ArrayList<>();

    private RecyclerView rvContainer;

    private AutoCompleteTextView edArtDesc;

    private WebView webArtSearch;
    private ImageButton btnSearchDocuments;
    private EditText edDocTitle;
    private ImageView arrowUpSearch, arrowDownSearch;

    /**
     * Null means no list has been built yet: onClick nulls it for an empty query, showContent
     * loads only when it is null, and addResultsInAdapter builds a fresh HomeAdapter in that case.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Guard so the scroll listener adds only one loading placeholder and starts only one page load
     * at a time; addResultsInAdapter and resetProgressLoadDocument clear it.
     */
    boolean isLoading = false;

    /**
     * Paging window for server searches: START_LIMIT is the offset and END_LIMIT the page size, so
     * incrementStartLimit walks the offset 0, 6, 12 and so on.
     */
    private int START_LIMIT = 0;
    private int END_LIMIT =6;
    /**
     * Whether the list holds search results or the full listing; listPartInAdapter sets it, and
     * the scroll listener uses it to choose what the next page comes from.
     */
    private boolean isGlobalCurrentSearch = false;

    /**
     * With no arguments, onCreateView loads the search suggestions, checks notifications and shows
     * the full document list.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * onCreateView puts this law's title in the title field and opens its article at the stored
     * position, or at position 0 when that position is -1.
     */
    public static HomeFragment newInstance(ItemLawSearch itemLawSearch) {
        HomeFragment homeFragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putSerializable(itemLawsFrom, itemLawSearch);
        homeFragment.setArguments(args);

        return homeFragment;
    }

    /**
     * A connectionType of "ONLINE" opens the stored article position from the server; any other
     * value reads it from the local database.
     */
    public static HomeFragment newInstance(ItemLawSearch itemLawSearch, String connectionType) {
        HomeFragment homeFragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putSerializable(itemLawsFrom, itemLawSearch);
        args.putString(connectionTypeFrom, connectionType);
        homeFragment.setArguments(args);

        return homeFragment;
    }

    /**
     * onCreateView fills both search fields with these strings and runs the search through the
     * search button.
     */
    public static HomeFragment newInstance(String searchLey, String searchArtO) {
        HomeFragment homeFragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putSerializable(searchLeyFrom, searchLey);
        args.putSerializable(searchArtOFrom, searchArtO);
        homeFragment.setArguments(args);

        return homeFragment;
    }

    /**
     * This branch depends only on the presence of the showPanelContent key, not on its value;
     * onCreateView then opens law idLey offline at position 0 and highlights the searchArtO text.
     */
    public static HomeFragment newInstance(String searchLey, String searchArtO, boolean showPanelContent, int idLey) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putSerializable(searchLeyFrom, searchLey);
        args.putSerializable(searchArtOFrom, searchArtO);
        args.putSerializable(searchShowPanelContentOFrom, showPanelContent);
        args.putSerializable(idLeyFrom, idLey);

        homeFragment.setArguments(args);

        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views, sets up the list and its paging listener, sizes the search buttons, and
     * wires the click and keyboard handlers before the arguments decide what content loads first.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);

        btnSearchDocuments = rootView.findViewById(R.id.btnSearchDocuments);
        edDocTitle = rootView.findViewById(R.id.edDocTitle);
        edArtDesc = rootView.findViewById(R.id.edArtDesc);
        LlPanelArrowsSearch = rootView.findViewById(R.id.LlPanelArrowsSearch);
        arrowUpSearch = rootView.findViewById(R.id.arrowUpSearch);
        arrowDownSearch = rootView.findViewById(R.id.arrowDownSearch);
        lvPanelSearch= rootView.findViewById(R.id.lvPanelSearch);

        btnPreviousArt = rootView.findViewById(R.id.btnPreviousArt);
        btnNextArt = rootView.findViewById(R.id.btnNextArt);

        webArtSearch = rootView.findViewById(R.id.webArtSearch);
        LlLoad = rootView.findViewById(R.id.LlLoad);
        progressBar = rootView.findViewById(R.id.progressBar);
        tvLoad = rootView.findViewById(R.id.tvLoad);

        rvContainer = rootView.findViewById(R.id.rvContainer);

        // list suggested doc.
        rvContainer.setHasFixedSize(true);
        rvContainer.setItemAnimator(new DefaultItemAnimator());
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvContainer.setLayoutManager(mLayoutManager);
        initScrollListener();

        webArtSearch.setBackgroundColor(Color.TRANSPARENT);

        // Keeps the soft keyboard hidden when the screen opens, together with the explicit hide on
        // the next line.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        KeyboardV.hideKeyboard(getActivity());

        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Deferred by a posted runnable so it runs after the title field has been laid out. The
        // search button and the arrow panel are then made square to the field's height; a field
        // 120 px tall gives 120×120 px.
        edDocTitle.postDelayed(new Runnable() {
            public void run() {
                edDocTitle.invalidate();
                float w = edDocTitle.getWidth();
                float h = edDocTitle.getHeight();

                btnSearchDocuments.setLayoutParams(new LinearLayout.LayoutParams((int)h,(int)h));
                LlPanelArrowsSearch.setLayoutParams(new LinearLayout.LayoutParams((int)h,(int)h));
            }}, 1);

        btnSearchDocuments.setOnClickListener(this);
        arrowUpSearch.setOnClickListener(this);
        arrowDownSearch.setOnClickListener(this);
        btnPreviousArt.setOnClickListener(this);
        btnNextArt.setOnClickListener(this);

        // The keyboard's Done action runs the same path as tapping the search button; returning
        // true marks the action as handled, and any other action falls through to the default
        // handling.
        edArtDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // hide virtual keyboard
                    KeyboardV.hideKeyboard(Objects.requireNonNull(getActivity()));
                    edArtDesc.clearFocus();
                    btnSearchDocuments.callOnClick();
                    return true;
                }
                return false;
            }
        });

        // With arguments, the fragment opens a law or runs a search; without them, it shows the
        // home listing.
        if (getArguments() != null) {

            // The favourite-widget variant is recognised by the presence of its key; any other
            // argument set is read as either an opened law or a search pair.
            if(!getArguments().containsKey(searchShowPanelContentOFrom)) {
                if (getArguments().getSerializable(itemLawsFrom) != null) {
                    ItemLawSearch itemLawSearch = (ItemLawSearch) this.getArguments()
                            .getSerializable(itemLawsFrom);
                    tempItemLawSearch = itemLawSearch;
                    edDocTitle.setText(itemLawSearch.getTitleLaw());
                    // An art position of -1 means none was stored, so the first article (position
                    // "0.0") is read from the local database.
                    if (itemLawSearch.getArtPosition() != -1) {
                        String connectionType = getArguments().getString(connectionTypeFrom);
                        if (connectionType.equals("ONLINE")) {
                            // The float position is passed as text, so 12.0f becomes "12.0" for
                            // the server request.
                            String position = Float.toString(itemLawSearch.getArtPosition());
                            moveInArtCourseOnline(position);
                        } else {
                            String position = Float.toString(itemLawSearch.getArtPosition());
                            moveInArtCourseOffline(position);
                        }
                    } else {
                        String position = Float.toString(0);
                        moveInArtCourseOffline(position);
                    }

                } else if ((getArguments().getString(searchLeyFrom) != null) || (getArguments().getString(searchArtOFrom) != null)) {
                    edDocTitle.setText(getArguments().getString(searchLeyFrom));
                    edArtDesc.setText(getArguments().getString(searchArtOFrom));

                    // callOnClick runs onClick with the search button straight away, so the search
                    // starts during view creation.
                    btnSearchDocuments.callOnClick();
                }
            }else{
                if(getArguments().containsKey(searchArtOFrom)){
                    edArtDesc.setText(getArguments().getString(searchArtOFrom));

                    int idLey = getArguments().getInt(idLeyFrom);
                    ItemLawSearch itemLawSearch = new ItemLawSearch(idLey, getArguments().getString(searchLeyFrom));
                    itemLawSearch.setIsFavorite(1); // the favourite-law widget lists favourites only
                    tempItemLawSearch = itemLawSearch;
                    edDocTitle.setText(itemLawSearch.getTitleLaw());
                    // Float.toString(0) yields "0.0", the first sort position of the law.
                    String position = Float.toString(0);
                    moveInArtCourseOffline(position);
                }
            }
        } else {
            // get data to select autoCompleteText
            getAllSearchSuggests();

            // verify if exists pending notifications
            verifyNotifications();

            // Paging restarts at offset 0 before the first listing is requested.
            resetProgressLoadDocument();
            // Show all documents
            getDocumentos_legis(false, false);
            // The document list is what this screen shows first.
            isVisiblePanelSearch = true;

        }

        return rootView;
    }

    /**
     * Restarts paging at the first page and lets the scroll listener request more pages again.
     */
    public void resetProgressLoadDocument(){
        START_LIMIT = 0;
        isLoading = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Dismisses the dialog, if one is held, when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void clearRecyclerView(){
        ((HomeAdapter) mAdapter).clear();
    }

    /**
     * A favourite flag of 1 gives the accent star; every other value gives the plain star.
     */
    private int setImageStarBy(int normaFavorita){
        if(normaFavorita == 1){
            return R.drawable.star_accent;
        }else{
            return R.drawable.star;
        }
    }

    /**
     * Loads more rows when the user scrolls to the bottom. A null item is appended as a loading
     * row and isLoading is set, so only one load starts at a time; the actual load is posted to
     * run after the scroll callback.
     */
    private void initScrollListener() {
        rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // verify scroll down for load more
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // onClick disables the search button while a search starts; any scroll event turns
                // it back on.
                btnSearchDocuments.setEnabled(true);

                if (!isLoading) {
                    // The last row must be fully visible; with 6 items, a last fully visible index
                    // of 5 equals 6 - 1 and starts a load.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                        Log.e("TAG", "cargar m\u00e1s.");
                        ((HomeAdapter) mAdapter).addItem(null);
                        isLoading = true;

                        // Adapter notifications run in a posted runnable because RecyclerView does
                        // not accept adapter changes while it is handling a scroll.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
                                mAdapter.notifyDataSetChanged();

                                // Without an active search, the next page of the full listing is
                                // appended (optionAdd true).
                                if (!isGlobalCurrentSearch) {
                                    getDocumentos_legis(false, true);
                                } else {
                                    if (getContext() != null) {
                                        if (!(edDocTitle.getText().toString().isEmpty()) || !(edArtDesc.getText().toString().isEmpty())) {
                                            Log.e("tag", "busqueda con true");
                                            String title = edDocTitle.getText().toString();
                                            String content = edArtDesc.getText().toString();
                                            // A purely numeric article field is treated as an
                                            // article number, so "15" becomes "art. 15" in both
                                            // the query and the field.
                                            if (StringTo.isNumeric(content)) {
                                                content = "art. ".concat(content);
                                                edArtDesc.setText(content);
                                            }
                                            // Online, the server search continues from the current
                                            // START_LIMIT offset; offline, the local search runs
                                            // again with the same texts.
                                            if (NetworkConnection.isOnline(getContext())) {
                                                if (NetworkConnection.updateConnectedFlags(getContext())) {
                                                    DownloadDocuments downloadDocuments = new DownloadDocuments(getContext(), HomeFragment.this);
                                                    downloadDocuments.getSearchDocuments(content, title, START_LIMIT, END_LIMIT);
                                                }
                                            } else {
                                                getSearchOfflineDocs(content, title);
                                            }
                                        }
                                    }
                                }

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The search button reads both fields. Asterisks are stripped from the article text before
        // the numeric check, then either the full list is reloaded or an online or offline search
        // starts.
        if (v.getId() == R.id.btnSearchDocuments) {
            String title = edDocTitle.getText().toString();
            String content = edArtDesc.getText().toString();

            // The button stays disabled until the next scroll event in the list turns it back on.
            btnSearchDocuments.setEnabled(false);

            // Only the local copy loses its asterisks, so "pen*al" is searched as "penal" while
            // the field still shows "pen*al", unless the numeric branch rewrites the field.
            content = removeAsterisk(content);

            // Runs after the asterisks are stripped, so "*12" becomes "12", then "art. 12", and
            // that value is written back to the field.
            if (StringTo.isNumeric(content)) {
                content = "art. ".concat(content);
                edArtDesc.setText(content);
            }

            // Both fields empty: the adapter is dropped and paging is reset, so
            // getDocumentos_legis rebuilds the full listing from its first page in a new adapter.
            if (edDocTitle.getText().toString().isEmpty() && edArtDesc.getText().toString().isEmpty()) {
                mAdapter = null;
                isGlobalCurrentSearch = false;
                isLoading = false;
                START_LIMIT = 0;
                getDocumentos_legis(false, false);
                isVisiblePanelSearch = true;
            } else {
                // The online path needs both a connection and the data-usage flags; it shows the
                // loading panel and asks the server for the first page.
                if (NetworkConnection.isOnline(getContext())) {
                    if (NetworkConnection.updateConnectedFlags(getContext())) {
                        KeyboardV.hideKeyboard(getActivity());
                        showLoadPanel();


                        DownloadDocuments downloadDocuments = new DownloadDocuments(getContext(), HomeFragment.this);
                        // The offset is reset before the request so the results start at the first
                        // page, not at wherever the previous paging stopped.
                        START_LIMIT = 0;
                        downloadDocuments.getSearchDocuments(content, title, START_LIMIT, END_LIMIT);
                    }
                } else {
                    // The offline search hides the keyboard and resets the offset but does not
                    // show the loading panel.
                    KeyboardV.hideKeyboard(getActivity());
                    START_LIMIT = 0;

                    getSearchOfflineDocs(content, title);
                }

            }
        } else if (v.getId() == R.id.arrowUpSearch) {
            // The up and down arrows move between search hits in the law, and the previous and
            // next buttons step through articles by sort position.
            previousSearchArtLegis(tempItemLawSearch);
        } else if (v.getId() == R.id.arrowDownSearch) {
            nextSearchArtLegis(tempItemLawSearch);
        }else if (v.getId() == R.id.btnNextArt) {
            nextArtInCourse(tempItemLawSearch);
        }else if (v.getId() == R.id.btnPreviousArt) {
            previousArtInCourse(tempItemLawSearch);
        }
    }

    /**
     * The loading panel replaces both the document list and the article panel; hiddenLoadPanel
     * only hides it again and leaves the other panels as they are.
     */
    public void showLoadPanel(){
        LlLoad.setVisibility(View.VISIBLE);
        hideListDocuments();
        hidePanelArticle();
    }

    public void hiddenLoadPanel(){
        LlLoad.setVisibility(View.GONE);
    }

    /**
     * Hides both the arrow panel and the article panel; showPanelArticle shows them again.
     */
    public void hidePanelArticle(){
        LlPanelArrowsSearch.setVisibility(View.GONE);
        lvPanelSearch.setVisibility(View.GONE);
    }

    public void hideListDocuments(){
        rvContainer.setVisibility(View.GONE);
    }

    /**
     * Sets the text shown under the progress bar.
     */
    public void setMessageProgressBar(String message){
        tvLoad.setText(message);
    }

    // load article by its sort position in the document, online
    private void moveInArtCourseOnline(String position){
        // Reading aloud is stopped first, so the old article is not read over the new one.
        // DownloadArticulos receives this fragment and is given the law id and the sort position
        // as strings.
        finalizeTTS();
        DownloadArticulos downloadArticulos = new DownloadArticulos(getContext(), HomeFragment.this);
        KeyboardV.hideKeyboard(getActivity());
        showLoadPanel();
        LlPanelArrowsSearch.setVisibility(View.VISIBLE);

        downloadArticulos.getArtBySort(Integer.toString(tempItemLawSearch.getIdLaw()), position);
    }

    /**
     * Offline counterpart: the same sort position is looked up in the local database, and the
     * article then opens through showArticleInFragment.
     */
    private void moveInArtCourseOffline(String position){
        finalizeTTS();
        KeyboardV.hideKeyboard(getActivity());
        showLoadPanel();
        LlPanelArrowsSearch.setVisibility(View.VISIBLE);

        System.out.println("position: "+position);
        searchArticuloByPositionSort(tempItemLawSearch.getIdLaw(), position);
    }

    /**
     * Records the hit index before loading so next and previous step from it. get throws on an
     * index out of range, so callers check the bounds first; initSearchArtLegis calls this with 0
     * only when the list is non-empty.
     */
    private void moveInSearchOnline(int position){
        finalizeTTS();
        DownloadArticulos downloadArticulos = new DownloadArticulos(getContext(), HomeFragment.this);
        KeyboardV.hideKeyboard(getActivity());
        showLoadPanel();
        LlPanelArrowsSearch.setVisibility(View.VISIBLE);

        POSITION_SEARCH_ART = position;
        Search_articulos search_articulos = tempItemLawSearch.getSearch_articulosList().get(POSITION_SEARCH_ART);

        downloadArticulos.getArtByID(Integer.toString(search_articulos.getIdArticulo()));
    }

    /**
     * Loads the hit's article from the local database by its id instead of from the server.
     */
    private void moveInSearchOffline(int position){
        finalizeTTS();
        KeyboardV.hideKeyboard(getActivity());
        showLoadPanel();
        LlPanelArrowsSearch.setVisibility(View.VISIBLE);

        POSITION_SEARCH_ART = position;
        Search_articulos search_articulos = tempItemLawSearch.getSearch_articulosList().get(POSITION_SEARCH_ART);
        showArticleInFragment(search_articulos.getIdArticulo());
    }

    /**
     * Resets the reading position, stops speech and restores the play icon. getContext is cast to
     * MainActivity, so the fragment must be hosted there.
     */
    private void finalizeTTS(){
        POSITION_PLAY = 0;

        MainActivity mainActivity = (MainActivity) getContext();
        mainActivity.stopTTS();
        mainActivity.changeImageBook(R.drawable.book_play, MainActivity.PLAY);
    }

    // search next article by position in the court
    private void nextArtInCourse(ItemLawSearch tempItemLawSearch){
        // No upper bound is checked here; past the last article, the offline lookup finds nothing
        // and searchArticuloByPositionSort just shows the article panel.
        String pos = Float.toString(POSITION_ART + 1);

        // Online navigation also needs the data-usage flags, otherwise a toast explains; offline,
        // a law whose isFavorite is 0 is refused with a message.
        if(NetworkConnection.isOnline(getContext())){
            if(NetworkConnection.updateConnectedFlags(getContext())){
                this.tempItemLawSearch = tempItemLawSearch;

                moveInArtCourseOnline(pos);
            }else{
                Toast.makeText(getContext(), getString(R.string.text_not_accept_data_usage), Toast.LENGTH_LONG).show();
            }
        }else{
            if(tempItemLawSearch.getIsFavorite() == 0){
                Toast.makeText(getContext(), getString(R.string.required_content_internet_not_favorite), Toast.LENGTH_LONG).show();
            }else{
                this.tempItemLawSearch = tempItemLawSearch;
                moveInArtCourseOffline(pos);
            }
        }
    }

    // search previous article by position in the court
    private void previousArtInCourse(ItemLawSearch tempItemLawSearch){
        // Going below position 0 does nothing; at position 0, prev is -1 and no load starts.
        float prev = POSITION_ART - 1;
        String pos;

        if(NetworkConnection.isOnline(getContext())){
            if(NetworkConnection.updateConnectedFlags(getContext())) {
                if(prev >= 0){
                    pos = Float.toString(POSITION_ART - 1);

                    this.tempItemLawSearch = tempItemLawSearch;
                    moveInArtCourseOnline(pos);
                }
            }else{
                Toast.makeText(getContext(), getString(R.string.text_not_accept_data_usage), Toast.LENGTH_LONG).show();
            }
        }else{
            if(tempItemLawSearch.getIsFavorite() == 0){
                Toast.makeText(getContext(), getString(R.string.required_content_internet_not_favorite), Toast.LENGTH_LONG).show();
            }else{
                if(prev >= 0){

                    pos = Float.toString(POSITION_ART - 1);

                    this.tempItemLawSearch = tempItemLawSearch;
                    moveInArtCourseOffline(pos);
                }
            }
        }
    }

    /**
     * Opens a law picked from the list: the first search hit when there are hits, otherwise the
     * article at sort position 0. The same connection and favourite rules apply as for the
     * navigation buttons.
     */
    public void initSearchArtLegis(ItemLawSearch tempItemLawSearch) {

        if(NetworkConnection.isOnline(getContext())){
            if(NetworkConnection.updateConnectedFlags(getContext())){
                // Online, the list must be non-empty before hit 0 is requested; otherwise the law
                // opens at its first article.
                if (tempItemLawSearch.getSearch_articulosList() != null && tempItemLawSearch.getSearch_articulosList().size() > 0) {

                    this.tempItemLawSearch = tempItemLawSearch;
                    edDocTitle.setText(tempItemLawSearch.getTitleLaw());
                    moveInSearchOnline(0);
                }else{
                    String pos = Float.toString(0f);
                    this.tempItemLawSearch = tempItemLawSearch;
                    edDocTitle.setText(tempItemLawSearch.getTitleLaw());
                    moveInArtCourseOnline(pos);
                }
            }else{
                Toast.makeText(getContext(), getString(R.string.text_not_accept_data_usage), Toast.LENGTH_LONG).show();
            }
        }else{
            if(tempItemLawSearch.getIsFavorite() == 0){
                Toast.makeText(getContext(), getString(R.string.required_content_internet_not_favorite), Toast.LENGTH_LONG).show();
            }else{
                // Offline, only null is checked before moveInSearchOffline(0) is called.
                if (tempItemLawSearch.getSearch_articulosList() != null) {
                    this.tempItemLawSearch = tempItemLawSearch;
                    edDocTitle.setText(tempItemLawSearch.getTitleLaw());
                    moveInSearchOffline(0);
                }else{
                    String pos = Float.toString(0f);
                    this.tempItemLawSearch = tempItemLawSearch;
                    edDocTitle.setText(tempItemLawSearch.getTitleLaw());
                    moveInArtCourseOffline(pos);
                }
            }
        }

    }

    /**
     * Steps to the next search hit while one remains; with 3 hits and the index at 2, next is 3,
     * which is not less than 3, so only a message is printed.
     */
    private void nextSearchArtLegis(ItemLawSearch tempItemLawSearch) {
        if(NetworkConnection.isOnline(getContext())){
            if(NetworkConnection.updateConnectedFlags(getContext())){
                if (tempItemLawSearch.getSearch_articulosList() != null) {
                    int next = POSITION_SEARCH_ART + 1;
                    if (next < tempItemLawSearch.getSearch_articulosList().size()) {
                        this.tempItemLawSearch = tempItemLawSearch;

                        moveInSearchOnline(next);
                    } else {
                        System.out.println("no hay m\u00e1s resultados...");
                    }
                }
            }else{
                Toast.makeText(getContext(), getString(R.string.text_not_accept_data_usage), Toast.LENGTH_LONG).show();
            }
        }else{
            if(tempItemLawSearch.getIsFavorite() == 0){
                Toast.makeText(getContext(), getString(R.string.required_content_internet_not_favorite), Toast.LENGTH_LONG).show();
            }else{
                int next = POSITION_SEARCH_ART + 1;
                if (tempItemLawSearch.getSearch_articulosList() != null) {
                    if (next < tempItemLawSearch.getSearch_articulosList().size()) {
                        this.tempItemLawSearch = tempItemLawSearch;
                        moveInSearchOffline(next);
                    } else {
                        System.out.println("no hay m\u00e1s resultados...");
                    }
                }
            }
        }
    }

    /**
     * Steps back one hit; at index 0, prev is -1 and nothing loads.
     */
    private void previousSearchArtLegis(ItemLawSearch tempItemLawSearch) {
        if(NetworkConnection.isOnline(getContext())){
            if(NetworkConnection.updateConnectedFlags(getContext())) {
                if (tempItemLawSearch.getSearch_articulosList() != null) {
                    int prev = POSITION_SEARCH_ART - 1;
                    if (prev >= 0) {
                        this.tempItemLawSearch = tempItemLawSearch;

                        moveInSearchOnline(prev);
                    } else {
                        System.out.println("minimo no hay resultados.");
                    }
                }
            }else{
                Toast.makeText(getContext(), getString(R.string.text_not_accept_data_usage), Toast.LENGTH_LONG).show();
            }
        }else{
            if(tempItemLawSearch.getIsFavorite() == 0){
                Toast.makeText(getContext(), getString(R.string.required_content_internet_not_favorite), Toast.LENGTH_LONG).show();
            }else{
                if (tempItemLawSearch.getSearch_articulosList() != null) {
                    int prev = POSITION_SEARCH_ART - 1;
                    if (prev >= 0) {
                        this.tempItemLawSearch = tempItemLawSearch;
                          moveInSearchOffline(prev);
                    } else {
                        System.out.println("minimo no hay resultados.");
                    }
                }
            }
        }
    }

    // get all
    public final void getDocumentos_legis(final boolean isSearch, final boolean optionAdd) {
        // SearchDocument gets the current article text and this fragment. The two flags are set on
        // it before execute, and listPartInAdapter takes flags with the same meaning: search
        // results versus full list, and append versus replace.
        final SearchDocument searchDocument = new SearchDocument(getContext(), edArtDesc.getText().toString(), HomeFragment.this);
        searchDocument.setSearch(isSearch);
        searchDocument.setOptionAdd(optionAdd);

        searchDocument.execute();
    }

    /**
     * Builds list items from the task's rows, either all documents or only documents joined to
     * search hits. It then appends or replaces the adapter contents, remembers the mode for
     * paging, and stores the current query for the home-screen widgets.
     */
    public final void listPartInAdapter(List<Dex_documentos_legis> dex_documentos_legisList, List<Search_documentos_legis> search_documentos_legisList, boolean isSearch, boolean optionAdd) {
        ArrayList<ItemLawSearch> list = new ArrayList<>();

        if (isSearch) {
            list = addSearchAllItems(dex_documentos_legisList, search_documentos_legisList); // set data by search
        } else {
            list = addAllItems(dex_documentos_legisList); // set data
        }


        addResultsInAdapter(list, optionAdd);

        isGlobalCurrentSearch = isSearch;

        // Appending a page leaves the panels as they are; only a fresh result brings the list back
        // into view.
        if (!optionAdd) restoreListDocuments();

        updateDataPreferencesGeneralWidget();
    }

    /**
     * Keeps the order of the search rows and pairs each one with its document by docId; a search
     * row whose document is not in the list is skipped. Each lookup is a linear scan of the
     * document list.
     */
    private ArrayList<ItemLawSearch> addSearchAllItems(List<Dex_documentos_legis> dex_documentos_legisList, List<Search_documentos_legis> search_documentos_legisList) {
        ArrayList<ItemLawSearch> results = new ArrayList<>();

        if (search_documentos_legisList.size() > 0) {

            for (int i = 0; i < search_documentos_legisList.size(); i++) {
                Search_documentos_legis search_documentos_legis = search_documentos_legisList.get(i);

                Dex_documentos_legis dex_documentos_legis = getDataDexDocumentLegis(search_documentos_legis.getDocId(), dex_documentos_legisList);
                if (dex_documentos_legis != null) {
                    // The description match count is also passed as text, so 7 matches become "7".
                    String countCoincidencias = Integer.toString(search_documentos_legis.getCoincidenciasDesc());

                    results.add(new ItemLawSearch(getContext(), setImageStarBy(dex_documentos_legis.getNormaFavorita()), dex_documentos_legis.getDocId(), dex_documentos_legis.getDocTitulo(), search_documentos_legis.getCoincidenciasTitulo(), search_documentos_legis.getCoincidenciasDesc(), countCoincidencias, dex_documentos_legis.getNormaFavorita(), dex_documentos_legis.getDocServicio()));
                }
            }
        }

        return results;
    }

    /**
     * In append mode, the loading row is removed and the new items are added one by one, each with
     * an insert notification. Without an adapter yet, one is created from the list. In replace
     * mode, a new adapter always replaces the old one.
     */
    private void addResultsInAdapter(ArrayList<ItemLawSearch> list, boolean optionAdd) {
        if (optionAdd) {
            if (mAdapter != null) {
                ((HomeAdapter) mAdapter).deleteItem(mAdapter.getItemCount() - 1);
                mAdapter.notifyItemRemoved(mAdapter.getItemCount() - 1);

                for (final ItemLawSearch itemLawSearch : list) {

                    ((HomeAdapter) mAdapter).addItem(itemLawSearch);
                    mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
                }

                // isLoading is cleared only in the posted refresh, so the next page cannot be
                // requested before this page is on screen.
                rvContainer.post(new Runnable() {
                    public void run() {
                        if(mAdapter!=null)
                            mAdapter.notifyDataSetChanged();

                        isLoading = false;
                    }
                });
            } else {
                mAdapter = new HomeAdapter(HomeFragment.this, new ArrayList<Object>(list), getContext());
                rvContainer.setAdapter(mAdapter);
            }

        } else {
            mAdapter = new HomeAdapter(HomeFragment.this, new ArrayList<Object>(list), getContext());
            rvContainer.setAdapter(mAdapter);
        }
    }

    /**
     * Maps every document row to a list item with an empty fourth text, keeping the row order.
     */
    private ArrayList<ItemLawSearch> addAllItems(List<Dex_documentos_legis> dex_documentos_legisList) {
        ArrayList<ItemLawSearch> results = new ArrayList<>();

        for (final Dex_documentos_legis dex_documentos_legis : dex_documentos_legisList) {
            results.add(new ItemLawSearch(setImageStarBy(dex_documentos_legis.getNormaFavorita()), dex_documentos_legis.getDocId(), dex_documentos_legis.getDocTitulo(), "", dex_documentos_legis.getNormaFavorita(), dex_documentos_legis.getDocServicio()));
        }

        return results;
    }

    /**
     * Saves the two search fields for the home-screen widgets and asks the widgets to refresh.
     * When both fields are empty, nothing is saved and no widget is updated.
     */
    private void updateDataPreferencesGeneralWidget(){
        if (getContext() != null) {
            PreferencesSearchLey preferencesSearchLey = new PreferencesSearchLey(getContext());

            String docTitle = edDocTitle.getText().toString();
            String artDesc = edArtDesc.getText().toString();

            if(!docTitle.equals("") || !artDesc.equals("")){
                // On the first save the preferences file is created with both values; after that,
                // each key is overwritten.
                if(!preferencesSearchLey.existFile("/data/data/com.ec.cepapp/shared_prefs/com.ec.cepapp_preferences_search_ley.xml")){
                    preferencesSearchLey.create(docTitle, artDesc);
                }else{
                    preferencesSearchLey.savePreferences("pref_search_ley", docTitle);
                    preferencesSearchLey.savePreferences("pref_search_art_o", artDesc);
                }

                updateWidget();
            }
        }
    }

    /**
     * Returns the first document with a matching id, or null when none has it.
     */
    private Dex_documentos_legis getDataDexDocumentLegis(int docId, List<Dex_documentos_legis> dex_documentos_legisList) {
        for (Dex_documentos_legis dex_documentos_legis : dex_documentos_legisList) {
            if (dex_documentos_legis.getDocId() == docId) {
                return dex_documentos_legis;
            }
        }

        return null;
    }

    // set count by recently
    public final void asignRecentlyCount(final int docId) {
        // Reads the highest recent-use count and gives this document that value plus one, making
        // it the most recent; with a maximum of 41 it gets 42.
        class GetRecentlyCount extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                if (getContext() != null) {
                    // get current max count
                    int maxRecentlyCount = DatabaseClient
                            .getInstance(getContext())
                            .getAppDatabase()
                            .dexDocumentosLegisDAO()
                            .getMaxRecentlyCount();

                    // set number for document
                    DatabaseClient.getInstance(getContext()).getAppDatabase()
                            .dexDocumentosLegisDAO()
                            .updateRecentlyCount(docId, maxRecentlyCount + 1);
                }

                return null;
            }
        }

        GetRecentlyCount grc = new GetRecentlyCount();
        grc.execute();
    }

    // set count by more used document
    public final void asignMoreUsedCount(final int docId) {
        // Reads this document's use count and writes it back plus one, so 3 becomes 4.
        class GetMoreUsedCount extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                if (getContext() != null) {
                    int moreUsedCount = DatabaseClient
                            .getInstance(getContext())
                            .getAppDatabase()
                            .dexDocumentosLegisDAO()
                            .getMoreUsedCount(docId);

                    DatabaseClient.getInstance(getContext()).getAppDatabase()
                            .dexDocumentosLegisDAO()
                            .updateMoreUsedCount(docId, moreUsedCount + 1);
                }

                return null;
            }
        }

        GetMoreUsedCount gmuc = new GetMoreUsedCount();
        gmuc.execute();
    }

    /**
     * Loads the article and its search entry from the local database in the background, then
     * renders the HTML. It also records the position, the id and the reading text, updates the
     * usage counters, and saves the last-session preferences when that option is on.
     */
    public void showArticleInFragment(int id_articulo) {
        class ArticleInFragment extends AsyncTask<Void, Void, Dex_articulos> {
            private Search_articulos search_articulos = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Focuses the WebView and scrolls it to the top before new content arrives.
                webArtSearch.requestFocus();

                webArtSearch.scrollTo(0, 0);
                webArtSearch.scrollBy(0, 0);
            }

            @Override
            protected Dex_articulos doInBackground(Void... voids) {

                // Without a context, null is returned and onPostExecute does nothing.
                if (getContext() != null) {
                    // get search entry of the article
                    search_articulos = DatabaseClient
                            .getInstance(getContext())
                            .getAppDatabase()
                            .search_articulosDAO()
                            .getBy(id_articulo);

                    // get article
                    return DatabaseClient
                            .getInstance(getContext())
                            .getAppDatabase()
                            .dex_articulosDAO()
                            .getArtByID(id_articulo);
                }

                return null;
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void onPostExecute(Dex_articulos dex_articulos) {
                super.onPostExecute(dex_articulos);


                if (dex_articulos != null) {
                    // set countby recently
                    asignRecentlyCount(dex_articulos.getDocId());
                    asignMoreUsedCount(dex_articulos.getDocId());

                    // set current position
                    POSITION_ART = dex_articulos.getArtSortPosition();

                    // set current idArticulos (for share article)
                    currentIdArticulo = dex_articulos.getIdArticulos();

                    // Filled further down in this same method, before the pre-draw listener can
                    // first run on a later frame.
                    final DisplayMetrics metrics = new DisplayMetrics();


                    setMessageProgressBar(getString(R.string.text_please_wait));

                    MainActivity mainActivity = (MainActivity) getContext();

                    // Exposes WebAppInterface to page scripts as the object Android; the script
                    // functions defined below call its methods.
                    webArtSearch.addJavascriptInterface(new WebAppInterface(mainActivity, alertDialog), "Android");
                    // When the page finishes loading (progress 100), the loading panel and the
                    // list are hidden and the article panel is shown.
                    webArtSearch.setWebChromeClient(new WebChromeClient(){
                        public void onProgressChanged(WebView view, int progress)
                        {
                            super.onProgressChanged(view, progress);
                            if (progress == 100) {
                                hideListDocuments();
                                hiddenLoadPanel();
                                showPanelArticle();
                            }
                        }
                    });

                    // Only an article reached through a search highlights the query. Asterisks are
                    // removed and the text is cut at the first hyphen, so "robo-agravado"
                    // highlights "robo"; otherwise old highlights are cleared.
                    if(search_articulos != null){
                        System.out.println("buscando: "+removeGuionWord(removeAsterisk(edArtDesc.getText().toString())));
                        webArtSearch.findAllAsync(removeGuionWord(removeAsterisk(edArtDesc.getText().toString()))); // search coincidences into court
                    }else{
                        if(webArtSearch != null){
                            webArtSearch.clearMatches();
                        }
                    }

                    final ViewTreeObserver viewTreeObserver = webArtSearch.getViewTreeObserver();

                    // Sizes the WebView to its full content height once content exists.
                    // getContentHeight() is in CSS pixels, so it is scaled by density; a content
                    // height of 500 at density 2.0 gives a height of 1000 px. The listener removes
                    // itself only after a non-zero height, so it keeps running until the page has
                    // laid out. Frames are drawn until then; only the frame that resizes is cancelled.
                    viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            int mContentHeight = webArtSearch.getContentHeight();
                            if (mContentHeight != 0) {
                                ViewGroup.LayoutParams layoutParams = webArtSearch.getLayoutParams();
                                layoutParams.height = (int) (mContentHeight * metrics.density);
                                webArtSearch.setLayoutParams(layoutParams);

                                webArtSearch.getViewTreeObserver().removeOnPreDrawListener(this);
                            }

                            return mContentHeight == 0;
                        }
                    });

                    // JavaScript must be on for the open_* link functions, and file-URL access is
                    // switched off for the loaded HTML.
                    WebSettings webSetting = webArtSearch.getSettings();
                    webSetting.setDisplayZoomControls(true);
                    webSetting.setJavaScriptEnabled(true);
                    webSetting.setAllowFileAccessFromFileURLs(false);
                    webSetting.setAllowUniversalAccessFromFileURLs(false);
                    webSetting.setLoadsImagesAutomatically(true);
                    webSetting.setLoadWithOverviewMode(true);

                    webArtSearch.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    // The page font follows the title field: its text size in pixels is divided by
                    // density, then 3 and the user's size offset are added. 42 px at density 3.0
                    // gives 14, and with an offset of 2 the font is 19.
                    float sizeTitle = edDocTitle.getTextSize();
                    float sizePx = sizeTitle / metrics.density;

                    webSetting.setDefaultFontSize((int) sizePx + 3 + TextChangeSize.get(getContext()));

                    // Four small script functions pass article, dictionary, reference and note
                    // clicks in the HTML on to the interface.
                    String javascript = "<script>function open_art(data) {Android.openArt(data);}</script>";
                    javascript = javascript.concat("<script>function open_dicwrd(data) {Android.openDicwrd(data);}</script>");
                    javascript = javascript.concat("<script>function open_refwrd(data) {Android.openRefwrd(data);}</script>");
                    javascript = javascript.concat("<script>function open_nota(data) {Android.openNota(data);}</script>");

                    // The font style string is placed before the article's HTML.
                    String htmlContentInStringFormat = FontHtml.getFontStyle(getContext()) + dex_articulos.getArtDesc();

                    // The plain text is built before setPartsTextToSpeech runs, because that
                    // method splits this field.
                    artDesNoHtmlReferent = Html.fromHtml(dex_articulos.getArtDesc()).toString();
                    setPartsTextToSpeech();

                    Log.e("HTML", "content: "+htmlContentInStringFormat);

                    // Script definitions come before the content in one document with no base URL.
                    webArtSearch.loadDataWithBaseURL(null, javascript + htmlContentInStringFormat, "text/html", "UTF-8", null);

                    PreferencesStorage preferencesStorage = new PreferencesStorage(getContext());
                    boolean last_screen_active = preferencesStorage.getPreferencesBoolean("pref_key_open_app_last_session");
                    // When the open-last-session preference is on, the document, sort position,
                    // connection type and title are saved so the reading place is on record.
                    if(last_screen_active) {
                        String connection_type = "OFFLINE";
                        if (NetworkConnection.isOnline(getContext())) { // search online
                            connection_type = "ONLINE";
                        }

                        Log.e("TAG", "doc: "+dex_articulos.getDocId()+" art: "+dex_articulos.getArtSortPosition()+" connection: "+connection_type+" title: "+tempItemLawSearch.getTitleLaw());

                        // save register to preferences
                        PreferencesLastScreen preferencesLastScreen = new PreferencesLastScreen(getContext());
                        preferencesLastScreen.create(dex_articulos.getDocId(), dex_articulos.getArtSortPosition(), connection_type, tempItemLawSearch.getTitleLaw());
                    }
                }
            }
        }

        ArticleInFragment articleInFragment = new ArticleInFragment();
        articleInFragment.execute();
    }

    /**
     * Converts dp to pixels with the display density; 8 dp at density 2.0 gives 16 px.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * SearchOffline gets both search texts and this fragment.
     */
    private void getSearchOfflineDocs(String art_or_text, String doc_text) {
        SearchOffline searchOffline = new SearchOffline(getContext(), art_or_text, doc_text, HomeFragment.this);
        searchOffline.execute();
    }

    // search by position sort
    private void searchArticuloByPositionSort(final int docId, final String position) {
        // Finds the article by law id and sort position. When found, it opens by id through
        // showArticleInFragment, which reads the database again. When not found, for example past
        // the last article, the panel is shown and the loading panel hidden.
        class GetSearchArticuloByPositionSort extends AsyncTask<Void, Void, Dex_articulos> {

            @Override
            protected Dex_articulos doInBackground(Void... voids) {

                return DatabaseClient.getInstance(getContext())
                        .getAppDatabase()
                        .dex_articulosDAO()
                        .getArtBySort(docId, position);
            }

            @Override
            protected void onPostExecute(Dex_articulos dex_articulos) {
                super.onPostExecute(dex_articulos);

                if(dex_articulos != null){
                    showArticleInFragment(dex_articulos.getIdArticulos());
                }else{
                    showPanelArticle();
                    hiddenLoadPanel();
                }
            }
        }

        GetSearchArticuloByPositionSort getSearchArticuloByPositionSort = new GetSearchArticuloByPositionSort();
        getSearchArticuloByPositionSort.execute();
    }

    // set search text
    public void setEdDocTitle(String val){
        edDocTitle.setText(val);
    }
    public void setEdArtDesc(String val){
        edArtDesc.setText(val);
    }

    /**
     * Moves the offset forward by one page, for example from 6 to 12.
     */
    public void incrementStartLimit(){
        START_LIMIT =START_LIMIT+END_LIMIT;
    }

    public int getSTART_LIMIT(){
        return START_LIMIT;
    }

    public int getEND_LIMIT(){
        return END_LIMIT;
    }

    /**
     * Clears the shared positions and the current law; a law must be assigned again before any
     * navigation method runs.
     */
    public void resetPositionItemLawSearch(){
        POSITION_SEARCH_ART = 0;
        POSITION_ART = 0.0f;
        currentIdArticulo = 0;
        tempItemLawSearch = null;
    }

    /**
     * Brings the document list back into view and hides the article and loading panels.
     */
    public void restoreListDocuments(){
        hidePanelArticle();
        hiddenLoadPanel();
        showListDocuments();
    }

    /**
     * Removes the last item, the loading row, and leaves isLoading true, so the scroll listener
     * starts no new load until paging is reset.
     */
    public void removeProgressLoadRecycleView(){
        if(mAdapter!=null) {
            ((HomeAdapter) mAdapter).deleteItem(mAdapter.getItemCount() - 1);
            mAdapter.notifyItemRemoved(mAdapter.getItemCount() - 1);
            isLoading = true;

            rvContainer.post(new Runnable() {
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * The asterisk is escaped because replaceAll takes a regular expression; text without
     * asterisks comes back unchanged.
     */
    private String removeAsterisk(String text){


        if (text.contains("*")){
            text = text.replaceAll("\\*", "");
        }

        return  text;
    }

    /**
     * Keeps the text before the first hyphen: "abc-def" gives "abc", "-x" gives an empty string,
     * and text with no hyphen comes back unchanged.
     */
    private String removeGuionWord(String text){
        int firstIndexGuion = text.indexOf("-");

        if(firstIndexGuion > -1){
            return text.substring(0,firstIndexGuion);
        }else{
            return text;
        }
    }

    /**
     * Splits the article's plain text into lines, drops blank ones and trims the rest, so "Art.
     * 1\n \nText" gives ["Art. 1", "Text"]. Reading restarts at part 0.
     */
    public final void setPartsTextToSpeech(){

        if(partsTextToSpeech != null){
            partsTextToSpeech.clear();
        }
        POSITION_PLAY = 0;


        // get all lines
        String[] parts = getArtDesNoHtmlReferent().split("\\n");
        ArrayList<String> staringParts = new ArrayList<>();

        for (String row : parts) {
            if(!row.trim().isEmpty()) {
                // A one-character line reaches this point only when it is not blank, so it is kept
                // as a part.
                if (row.length() == 1) {
                    boolean isEmpty = (Character.isSpaceChar(row.toCharArray()[0]) || Character.isWhitespace(row.toCharArray()[0]));
                    if (!isEmpty) {
                        staringParts.add(row.trim());
                    }
                }else{
                    staringParts.add(row.trim());
                }
            }
        }

        partsTextToSpeech.addAll(staringParts);
    }

    private String getArtDesNoHtmlReferent() {
        return this.artDesNoHtmlReferent;
    }

    /**
     * Shows the arrow and article panels and marks the list as hidden.
     */
    public void showPanelArticle(){
        LlPanelArrowsSearch.setVisibility(View.VISIBLE);
        lvPanelSearch.setVisibility(View.VISIBLE);

        isVisiblePanelSearch = false;
    }

    /**
     * Loads the full listing only when no adapter exists yet, so an existing list or search result
     * is kept.
     */
    public void showContent(){
        if(mAdapter==null) {
            getDocumentos_legis(false, false);
        }
    }

    /**
     * Shows the list and switches the activity's icon back to the book icon.
     */
    public void showListDocuments(){
        rvContainer.setVisibility(View.VISIBLE);
        isVisiblePanelSearch = true;

        if (getContext() != null) {
            MainActivity mainActivity = (MainActivity) getContext();
            mainActivity.changeImageBook(R.drawable.book_icon, MainActivity.BOOK);
        }
    }

    /**
     * Returns the current part and highlights it in the WebView; at least one part must exist.
     */
    public String getPartTextToSpeech(){
        String part = partsTextToSpeech.get(POSITION_PLAY);
        this.webArtSearch.findAllAsync(part);

        return part;
    }

    /**
     * Restarts reading at part 0 and removes the highlight.
     */
    public void resetPositionPlay(){
        POSITION_PLAY = 0;
        this.webArtSearch.clearMatches();
    }

    /**
     * Moves to the next part and highlights it. At the end it returns null and keeps the index;
     * with 3 parts at index 2, null is returned.
     */
    public String getNextPartTextToSpeech(){
        int next = POSITION_PLAY + 1;
        if(next<partsTextToSpeech.size()) {
            POSITION_PLAY = next;

            String part = partsTextToSpeech.get(POSITION_PLAY);
            this.webArtSearch.findAllAsync(part);

            return part;
        }

        return null;
    }

    @SuppressLint("StaticFieldLeak")
    private void getAllSearchSuggests(){

        // Reads every suggestion row into a string array in the background, and onPostExecute
        // attaches it as the dropdown of the article field.
        class AsyncAllSuggest extends AsyncTask<Void, Void, String[]> {

            @Override
            protected String[] doInBackground(Void... voids) {

                List<Search_suggest> search_suggests = DatabaseClient
                        .getInstance(getContext())
                        .getAppDatabase()
                        .search_suggestDAO()
                        .getAll("%%");

                String[] strings = new String[search_suggests.size()];
                for(int i=0;i<strings.length;i++) {
                    strings[i] = search_suggests.get(i).getSuggestion();
                }

                return strings;
            }

            @Override
            protected void onPostExecute(String[] strings) {
                super.onPostExecute(strings);
                // Home may have been left while the suggestions were read.
                if (getContext() == null) return;
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),  android.R.layout.simple_dropdown_item_1line, strings);
                edArtDesc.setAdapter(adapter);
            }
        }
        AsyncAllSuggest asyncAllSuggest = new AsyncAllSuggest();
        asyncAllSuggest.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void verifyNotifications(){
        if (MainActivity.isLogging) {
            // When logged in, the id and date of each document from the raw query are packed into
            // JSON objects and sent to DownloadNotifications. When not logged in, an empty array
            // is sent.
            class GetNotifications extends AsyncTask<Void, Void, JSONArray> {

                @Override
                protected JSONArray doInBackground(Void... voids) {
                    Dex_documentos_legisRawQuery dex_documentos_legisRawQuery = new Dex_documentos_legisRawQuery();
                    SimpleSQLiteQuery sql = new SimpleSQLiteQuery(dex_documentos_legisRawQuery.getRawQueryDocumentsIdAndDate());
                    Cursor cursor = DatabaseClient
                            .getInstance(getContext())
                            .getAppDatabase()
                            .dexDocumentosLegisDAO()
                            .getDocumentsIdAndDate(sql);

                    JSONArray jsonArray = new JSONArray();
                    // k grows only after a successful put, so the JSON array stays dense even if
                    // one row fails.
                    if(cursor.getCount()>0){
                        int k = 0;
                        while (cursor.moveToNext()) {
                            int docId = cursor.getInt(0);
                            String fecha = cursor.getString(1);

                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", docId);
                                jsonObject.put("fecha", fecha);

                                jsonArray.put(k, jsonObject);
                                k++;
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }
                    }
                    // The cursor is closed after reading, whether or not it had rows.
                    cursor.close();

                    return jsonArray;
                }

                @Override
                protected void onPostExecute(JSONArray jsonArray) {
                    super.onPostExecute(jsonArray);
                    // Home may have been left while the favourite laws were read.
                    if (getContext() == null) return;

                    DownloadNotifications downloadNotifications = new DownloadNotifications(getContext());
                    downloadNotifications.get(jsonArray);
                }
            }

            GetNotifications getNotifications = new GetNotifications();
            getNotifications.execute();
        }else{
            DownloadNotifications downloadNotifications = new DownloadNotifications(getContext());
            downloadNotifications.get(new JSONArray());
        }
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to each of the three widget providers with all of its placed
     * widget ids; a provider with no placed widgets gets an empty id array.
     */
    private void updateWidget(){
        for (Class<?> widget : new Class<?>[]{GeneralSearchAppWidget.class, GeneralSearchTwoSoloTextWidget.class, GeneralSearchTwoForThreeAppWidget.class}) {
            Intent intent = new Intent(getContext(), widget);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr = AppWidgetManager.getInstance(getContext());
            ComponentName cn = new ComponentName(getContext(), widget);

            int ids[] = mgr.getAppWidgetIds(cn);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Gives access to the search button.
     */
    public ImageButton getBtnSearchDocuments(){
        return btnSearchDocuments;
    }
}
