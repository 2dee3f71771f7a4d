/*
 * Hosts the app's single content area and swaps fragments into it, keeping an integer screen
 * position that drives toolbar visibility, the underline under the top bar icons and what the back
 * button does. The screen first shown at start is chosen from a stored first-download flag, launch
 * extras or the last opened law. The book icon's tag switches it between opening the reader screen
 * and playing or stopping text-to-speech of the law shown in HomeFragment, reading one part after
 * another as each utterance finishes. A popup top menu is rebuilt each time it opens, and a logout
 * dialog clears the session and signs out of Google and Facebook before restarting the activity.
 * The activity also forwards Google and Facebook sign-in results and keeps the notification badge
 * count.
 */
package com.ec.cepapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ec.cepapp.R;
import com.ec.cepapp.fragment.AboutUsFragment;
import com.ec.cepapp.fragment.BookFragment;
import com.ec.cepapp.fragment.BuyBookFisicoFragment;
import com.ec.cepapp.fragment.BuyEbookDigitalFragment;
import com.ec.cepapp.fragment.BuyLawFisicoFragment;
import com.ec.cepapp.fragment.ContactFragment;
import com.ec.cepapp.fragment.DetailsActualidadJuridicaFragment;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.fragment.InfoInvitationsFragment;
import com.ec.cepapp.fragment.LoginFragment;
import com.ec.cepapp.fragment.NewsFragment;
import com.ec.cepapp.fragment.NotificationsFragment;
import com.ec.cepapp.fragment.OficialRegisterFragment;
import com.ec.cepapp.fragment.ProfileFragment;
import com.ec.cepapp.fragment.RegisterFragment;
import com.ec.cepapp.fragment.RequireFragment;
import com.ec.cepapp.fragment.SendInvitationsFragment;
import com.ec.cepapp.fragment.SettingsFragment;
import com.ec.cepapp.fragment.SuscripcionPremiumFragment;
import com.ec.cepapp.fragment.TipsFragment;
import com.ec.cepapp.model.db.PreferencesLastScreen;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.PreferencesStorage;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.entity.Auth_User;
import com.ec.cepapp.model.entity.DownloadNotifications;
import com.ec.cepapp.model.entity.ItemLawSearch;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.FontUtil;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.NetworkConnection;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.jsonwebtoken.Claims;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Parameter map reused by every speakOut call; each call overwrites the same two keys (audio
     * stream and utterance id), so it never grows.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Static, so the login state is shared with other classes and outlives this instance;
     * showSessionData sets it true and logoutSession sets it false.
     */
    public static boolean isLogging = false;
    /**
     * Id handed back to onFragmentDetailsActualidadJuridica when back is pressed on positions 19
     * or 20; that method resets it to 0 after using it.
     */
    public static int temp_id = 0;

    /**
     * PLAY, STOP and BOOK are the tag values changeImageBook stores on the book icon; onClick
     * compares the tag against them to choose play, stop or opening the book screen.
     */
    public static String BOOK = "BOOK";
    public static String PLAY = "PLAY";
    public static String STOP = "STOP";

    /**
     * Position of the screen currently in the content area; -1 means none yet, so the first
     * onFragmentSelected(0) call is not skipped as a repeat. 99 marks the first-download screen.
     */
    private int SELECTED_POSITION = -1;
    public PreferencesStorage preferencesStorage;
    /**
     * Stays null until showSessionData runs; logoutSession dereferences it, which is reachable
     * only after showSessionData has run and found a session.
     */
    private PreferencesSessionUser preferencesSessionUser = null;
    private TextView tvUserName;

    private Claims dataUser;
    private PopupWindow popup;
    /**
     * Records whether onInit could set the device's default language on the speech engine.
     */
    private boolean support_tts;
    private TextToSpeech mTts;

    private ImageView iwItemMenu;
    /**
     * Set true by the engine's onStart callback and false by speakOut, stopTTS and onError; onDone
     * only reads the next part while it is true, so a stopped reading does not restart itself.
     */
    private boolean isSpeaking = false;
    private TextView tvCountNotifications;

    /**
     * Count shown in the top menu; notificationsAlert sets it and notificationNormalStatus resets
     * it to 0.
     */
    private int NUMBER_NOTIFICATIONS = 0;
    /**
     * Content view of the most recently opened top menu; notificationRev reads it, so it needs
     * openMenuTop to have run at least once.
     */
    private View viewMenuTop = null;

    /**
     * Same utterance id for every part read aloud, so the progress listener cannot tell parts
     * apart and relies on the fragment's position instead.
     */
    private static final String UTTERANCE_ID = "TTSPlugin";
    private AlertDialog alertDialog;

    /**
     * Receives Facebook login results that onActivityResult forwards for the Facebook login
     * request code.
     */
    public CallbackManager callbackManager;

    /**
     * The content view must be set before setToolbarOptions and initComponents look up views;
     * initComponents may already swap in a fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbarOptions();
        initComponents();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs only for a logged-in user: when online and the connection flags check passes, User
     * refreshes the account data; when offline, User shows its expired-session dialog. Online with
     * a failing flags check does nothing.
     */
    private void verifyOneTimeUserData() {
        if (isLogging) {
            if (NetworkConnection.isOnline(getApplicationContext())) {
                if (NetworkConnection.updateConnectedFlags(getApplicationContext())) {
                    Log.e("comprobacion", "Se verifica una vez si hay algún cambio en los datos");
                    User user = new User(this);
                    user.getDataUser();
                }
            } else {
                User user = new User(this);
                user.showDialogCaducado();
            }

        }
    }

    /**
     * Back goes to a parent screen instead of closing the activity: most positions return to Home
     * (0), Register (5) to Login (4), legal news details (18) to News (2), the two ebook and book
     * purchase screens (19, 20) to the details of temp_id, and law purchase (21) to position 1.
     */
    @Override
    public void onBackPressed() {
        switch (SELECTED_POSITION) {
            case 0:
                // Only on Home does back fall through to the system behaviour; the fragment is
                // found by the tag the replace calls give it.
                HomeFragment homeF = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
                if (homeF == null || !homeF.isVisible()) {
                    System.out.println("fragment no visible.");
                } else {
                    // When the search panel is open, the default back action runs; otherwise the
                    // title and article fields are cleared and the document list is reloaded, so
                    // back first undoes a search.
                    if (homeF.isVisiblePanelSearch) {
                        super.onBackPressed();
                    } else {
                        homeF.setEdDocTitle("");
                        homeF.setEdArtDesc("");
                        homeF.resetProgressLoadDocument();
                        homeF.getDocumentos_legis(false, false);

                    }
                    break;
                }
                break;
            case 1:
                onFragmentSelected(0);
                break;
            case 2:
                onFragmentSelected(0);
                break;
            case 3:
                onFragmentSelected(0);
                break;
            case 4:
                onFragmentSelected(0);
                break;
            case 5:
                onFragmentSelected(4);
                break;
            case 6:
                onFragmentSelected(0);
                break;
            case 7:
                onFragmentSelected(0);
                break;
            case 8:
                onFragmentSelected(0);
                break;
            case 12:
                onFragmentSelected(0);
                break;
            case 13:
                onFragmentSelected(0);
                break;
            case 14:
                onFragmentSelected(0);
                break;
            case 15:
                onFragmentSelected(0);
                break;
            case 16:
                onFragmentSelected(0);
                break;
            case 17:
                onFragmentSelected(0);
                break;
            case 18:
                onFragmentSelected(2);
                break;
            // Both purchase screens reopen the details screen for the stored temp_id, which that
            // method then resets to 0.
            case 19:
                onFragmentDetailsActualidadJuridica(temp_id);
                break;
            case 20:
                onFragmentDetailsActualidadJuridica(temp_id);
                break;
            case 21:
                onFragmentSelected(1);
                break;
            // Unlisted positions such as 9 to 11 and -1 go Home; for 99 the call returns early
            // inside onFragmentSelected, so back does nothing there.
            default:
                onFragmentSelected(0);
        }
    }

    /**
     * Releases what the activity holds: the logout dialog, the popup menu, pending Volley requests
     * and the speech engine.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null)
            alertDialog.dismiss();
        onDismiss();
        VolleySingleton.cancel();
        if (mTts != null) {
            mTts.shutdown();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Resultado del inicio de sesion con Google
        if (requestCode == LoginFragment.RC_SIGN_IN_GOOGLE) {
            // The Google sign-in request code's result carries the account; handleSignInResult
            // reads it and starts the app login.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        // Facebook logins use the SDK's own request code offset, so only that code is handed to
        // callbackManager.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
     * Toolbar
     */
    private void setToolbarOptions() {
        // Uses the layout toolbar as the action bar with an empty title, leaving its content to
        // the views in the layout.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
        }
    }

    /**
     * hideToolbarOptions and showToolbarOptions only toggle visibility; the navigation methods
     * call one of them after every swap.
     */
    private void hideToolbarOptions() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
    }

    private void showToolbarOptions() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
    }

    /*
     * Setting Listener For Each (View) Component
     * Inicializando Componentes del Layout ACTIVIDAD MAIN (MainActivity)
     */
    private void initComponents() {
        // Wires the top bar icons to onClick, starts the speech engine, then picks the first
        // screen.
        ImageView iwLogo = findViewById(R.id.iwLogo);
        ImageView iwItemRo = findViewById(R.id.iwItemRo);
        ImageView iwItemNews = findViewById(R.id.iwItemNews);
        ImageView iwItemBook = findViewById(R.id.iwItemBook);
        tvCountNotifications = findViewById(R.id.tvCountNotifications);
        tvUserName = findViewById(R.id.tvUserName);
        iwItemMenu = findViewById(R.id.iwItemMenu);

        iwLogo.setOnClickListener(this);
        iwItemRo.setOnClickListener(this);
        iwItemNews.setOnClickListener(this);
        iwItemBook.setOnClickListener(this);
        iwItemMenu.setOnClickListener(this);
        tvUserName.setOnClickListener(this);

        // The engine initialises asynchronously and reports back through onInit, so it is created
        // early to be ready before the user presses play.
        initmTts();
        
        preferencesStorage = new PreferencesStorage(this);
        // Flag that the first data download has finished; while it is false the first-download
        // screen (position 99) is shown and no other screen is chosen.
        boolean isInitialDownloadData = preferencesStorage.getPreferencesBoolean("pref_finish_download");
        
        if (!isInitialDownloadData) {
            /* Primera descarga de datos falta por terminar */
            onFragmentSelected(99);
        } else {
            /* Setiar nombre del usuario que inicio sesion */
            showSessionData();

            /* Verificar una sola vez si hay algun cambio en los datos */
            verifyOneTimeUserData();

            // Launch extras take priority over restoring the last screen: storageLey and
            // storageArtO default to empty strings when missing.
            if (getIntent().getExtras() != null) {
                String storageLey = "";
                String storageArtO = "";

                if (getIntent().getExtras().containsKey("storageLey")) {
                    storageLey = getIntent().getExtras().getString("storageLey");
                }

                if (getIntent().getExtras().containsKey("storageArtO")) {
                    storageArtO = getIntent().getExtras().getString("storageArtO");
                }

                // A favourite launch uses storageIdLey, which getInt reads as 0 when absent; 0
                // falls back to Home, any other id opens Home with that law and its content panel
                // shown.
                if (getIntent().getExtras().containsKey("storageLeyFavorite")) {
                    int idLey = getIntent().getExtras().getInt("storageIdLey");
                    storageLey = getIntent().getExtras().getString("storageLeyFavorite");

                    if (idLey != 0) {
                        onFragmentItemHome(storageLey, storageArtO, true, idLey);
                    } else {
                        onFragmentSelected(0);
                    }
                } else {
                    onFragmentItemHome(storageLey, storageArtO);
                }
            } else {
                // With the "open last session" setting on, the last searched law is reopened from
                // its stored id, title and article position; without a stored id, or with the
                // setting off, Home opens.
                boolean last_screen_active = preferencesStorage.getPreferencesBoolean("pref_key_open_app_last_session");
                if (last_screen_active) {
                    PreferencesLastScreen preferencesLastScreen = new PreferencesLastScreen(getApplicationContext());
                    if (preferencesLastScreen.getSharedPreferences().contains("pref_last_doc_id_search")) {
                        int storageDocId = preferencesLastScreen.getPreferencesInt("pref_last_doc_id_search");
                        float storageArtPosition = preferencesLastScreen.getPreferencesFloat("pref_last_position_art_search");
                        String storageConnection = preferencesLastScreen.getPreferencesString("pref_last_connection_search");
                        String storageTitle = preferencesLastScreen.getPreferencesString("pref_last_doc_title_search");
                        ItemLawSearch itemLawSearch = new ItemLawSearch(storageDocId, storageTitle, storageArtPosition);
                        // An offline law is opened only if the local database still marks it as a
                        // favourite, checked on a background thread by AsyncFavorite; other
                        // connections open it at once.
                        if (storageConnection.equals("OFFLINE")) {
                            MainActivity.AsyncFavorite asyncFavorite = new MainActivity.AsyncFavorite(itemLawSearch, storageConnection);
                            asyncFavorite.execute();
                        } else {
                            onFragmentItemLawHome(itemLawSearch, storageConnection);
                        }
                    } else {
                        onFragmentSelected(0);
                    }
                } else {
                    onFragmentSelected(0);
                }
            }
        }

    }

    /*
     * Evento para las multi-vistas del menu principal MainActivity
     */
    @Override
    public void onClick(View v) {
        // Single handler for the top bar icons and every item of the popup menu, dispatched on
        // view id; most menu items close the popup before navigating.
        switch (v.getId()) {
            /* Barra princial */
            case R.id.iwItemMenu:
                openMenuTop();
                break;
            case R.id.tvUserName:
                // The profile needs the network: offline shows an alert, and online with a failing
                // flags check does nothing.
                if (!NetworkConnection.isOnline(getApplicationContext())) {
                    MessageResponse.showAlert(this, getString(R.string.text_not_internet_a));
                } else {
                    if (NetworkConnection.updateConnectedFlags(getApplicationContext())) {
                        onFragmentSelected(16);
                    }
                }
                break;
            case R.id.iwItemBook:
                // The icon's tag says what it currently means: PLAY starts reading, STOP stops it,
                // and BOOK or any other tag opens the reader screen (position 3).
                String tag_book = v.getTag().toString();
                if (tag_book.equals(PLAY)) onPlayHomeViewText();
                else if (tag_book.equals(STOP)) onStopHomeViewText();
                else onFragmentSelected(3);
                break;
            case R.id.iwItemNews:
                onFragmentSelected(2);
                break;
            case R.id.iwItemRo:
                onFragmentSelected(1);
                break;
            case R.id.iwLogo:
                onFragmentSelected(0);
                break;

            /* Menú superior*/
            case R.id.tvRegisterGetBen:
                // The tag is empty when logged out, so this item only acts once openMenuTop has
                // set it to the logout text; it then closes the menu and opens the logout dialog.
                if (v.getTag().equals(getString(R.string.textLogout))) {
                    onDismiss();
                    onLogout();
                }
                break;
            case R.id.tvRegister:
                onDismiss();
                // The tag is the profile text only for a logged-in user; otherwise it is the
                // register text and the click opens Login (position 4).
                if (v.getTag().equals(getString(R.string.textProfile))) {
                    if (!NetworkConnection.isOnline(getApplicationContext())) {
                        MessageResponse.showAlert(this, getString(R.string.text_not_internet_a));
                    } else {
                        if (NetworkConnection.updateConnectedFlags(getApplicationContext())) {
                            onFragmentSelected(16);
                        }
                    }
                } else {
                    onFragmentSelected(4);
                }
                break;
            case R.id.tvCountNotifications:
            case R.id.tvUpdateLaws:
                // A stored notification setting of 3 shows the alert that notifications are turned
                // off; any other value opens the notifications screen (position 8).
                int notify_me = preferencesStorage.getPreferencesInt("pref_key_notify_me_app");
                if (notify_me != 3) {
                    onDismiss();
                    onFragmentSelected(8);
                } else {
                    MessageResponse.showAlert(this, "Notificaciones desactivadas");
                }
                break;
            case R.id.tvCompletePlan:

                // Needs both network checks; logged-in users go to the premium screen with type 0,
                // logged-out users get the prompt to log in first.
                if (NetworkConnection.isOnline(v.getContext()) && NetworkConnection.updateConnectedFlags(v.getContext())) {
                    if (isLogging) {
                        onDismiss();
                        onFragmentSubscriptionPremium(0);
                    } else {
                        onDismiss();
                        MessageResponse.openNotLoginToPremium(this, getString(R.string.textSummaryA));
                    }
                } else {
                    onDismiss();
                    MessageResponse.showAlert(this, v.getContext().getString(R.string.txtActiveInternet));
                }

                break;
            case R.id.tvPromotional:

                // Online but logged out, nothing happens and the menu stays open; logged in, the
                // invitations screen opens with a title built from a string resource plus a
                // trailing space.
                if (NetworkConnection.isOnline(v.getContext()) && NetworkConnection.updateConnectedFlags(v.getContext())) {
                    if (isLogging) {
                        onDismiss();
                        onFragmentSendInvitationsFragmentTitle(getString(R.string.text_send_invitation_one_alt) + " ");
                    }
                } else {
                    onDismiss();
                    MessageResponse.showAlert(this, v.getContext().getString(R.string.txtActiveInternet));
                }

                break;
            case R.id.tvSearch:
                onDismiss();
                onFragmentSelected(0);
                break;
            case R.id.tvUltLawsApr:
                onDismiss();
                onFragmentSelected(1);
                break;
            case R.id.tvActJur:
                onDismiss();
                onFragmentSelected(2);
                break;
            case R.id.tvCepReader:
                onDismiss();
                onFragmentSelected(3);
                break;
            case R.id.tvTips:
                onDismiss();
                onFragmentSelected(12);
                break;
            case R.id.tvAbout:
                onDismiss();
                onFragmentSelected(13);
                break;
            case R.id.tvContact:
                onDismiss();
                onFragmentSelected(14);
                break;
            case R.id.tvSettings:
                onDismiss();
                onFragmentSelected(15);
                break;
        }
    }

    /* Reproducir audio contenido del texto de la ley en el HomeFragment */
    private void onPlayHomeViewText() {
        // Works only when the first fragment in the manager is HomeFragment; the part text is
        // spoken when the engine exists, and the icon switches to its stop state either way.
        HomeFragment fragment = null;
        if (getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment) {
            fragment = (HomeFragment) getSupportFragmentManager().getFragments().get(0);
            System.out.println("play audio: " + fragment.getPartTextToSpeech());
            if (mTts != null) {
                speakOut(fragment.getPartTextToSpeech());
            }
            changeImageBook(R.drawable.book_stop, STOP);
        }
    }

    /* Pausar audio contenido del texto de la ley en el HomeFragment */
    private void onStopHomeViewText() {

        // Switches the icon back to play before stopping, so the next tap resumes reading through
        // onPlayHomeViewText.
        HomeFragment fragment = null;
        if (getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment) {
            fragment = (HomeFragment) getSupportFragmentManager().getFragments().get(0);
            System.out.println("stop audio...");
            changeImageBook(R.drawable.book_play, PLAY);
            stopTTS();
        }
    }

    /*
    * Preferencia de sesion
    */
    public final void showSessionData() {
        // A stored public_token means a session exists: the JWT claims are decoded, the user name
        // from nombre_usuario is shown in the top bar and the static login flag is set.
        this.preferencesSessionUser = new PreferencesSessionUser(this);
        if (this.preferencesSessionUser.getSharedPreferences().contains("public_token")) {
            dataUser = this.preferencesSessionUser.getJwtInSharedPreferences();
            tvUserName.setText((dataUser != null ? dataUser.get("nombre_usuario") : null) + "");
            tvUserName.setVisibility(View.VISIBLE);
            isLogging = true;
        }
    }

    /*
    Variable para definir la posicion del fragment seleccionado
     */
    public final void setSELECTED_POSITION(int SELECTED_POSITION) {
        this.SELECTED_POSITION = SELECTED_POSITION;
    }

    /**
     * Opens Home on a law found by search; the four Home variants differ only in the arguments
     * passed to HomeFragment.newInstance.
     */
    public final void onFragmentItemLawHome(ItemLawSearch itemLawSearch) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Clearing position 0 or setting 0 changes nothing in setSelectedItemMenu, so this only
        // hides the previous screen's underline.
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(0, true);
        trans.replace(R.id.content, HomeFragment.newInstance(itemLawSearch), "HomeFragment");
        SELECTED_POSITION = 0;
        trans.commit();
        // The position was just set to 0, so the toolbar is shown.
        if (SELECTED_POSITION == 12)
            hideToolbarOptions();
        else
            showToolbarOptions();
    }

    /**
     * Same as the previous method but also passes the stored connection type, which initComponents
     * and AsyncFavorite use when restoring the last law.
     */
    public final void onFragmentItemLawHome(ItemLawSearch itemLawSearch, String storageConnection) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(0, true);
        trans.replace(R.id.content, HomeFragment.newInstance(itemLawSearch, storageConnection), "HomeFragment");
        SELECTED_POSITION = 0;
        trans.commit();
        if (SELECTED_POSITION == 12)
            hideToolbarOptions();
        else
            showToolbarOptions();
    }

    /**
     * Opens Home on a law and article named by the launch extras; unlike onFragmentSelected it
     * does not reset the book icon or stop speech.
     */
    public final void onFragmentItemHome(String storageLey, String storageArtO) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(0, true);
        trans.replace(R.id.content, HomeFragment.newInstance(storageLey, storageArtO), "HomeFragment");
        SELECTED_POSITION = 0;
        trans.commit();
        if (SELECTED_POSITION == 12)
            hideToolbarOptions();
        else
            showToolbarOptions();
    }

    /**
     * Opens Home on a favourite law by id with the content panel flag, used for the
     * storageLeyFavorite launch extra.
     */
    public final void onFragmentItemHome(String storageLey, String storageArtO, boolean showPanelContent, int idLey) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(0, true);
        trans.replace(R.id.content, HomeFragment.newInstance(storageLey, storageArtO, showPanelContent, idLey), "HomeFragment");
        SELECTED_POSITION = 0;
        trans.commit();
        if (SELECTED_POSITION == 12)
            hideToolbarOptions();
        else
            showToolbarOptions();
    }

    /**
     * Opens the premium subscription screen as position 17, which back returns to Home.
     */
    public final void onFragmentSubscriptionPremium(int type_subscription) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(17, true);
        trans.replace(R.id.content, SuscripcionPremiumFragment.newInstance(type_subscription), "SuscripcionPremiumFragment");
        SELECTED_POSITION = 17;
        trans.commit();
        showToolbarOptions();
    }

    /**
     * Opens one legal news item as position 18; back from here goes to News.
     */
    public final void onFragmentDetailsActualidadJuridica(int id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(18, true);
        trans.replace(R.id.content, DetailsActualidadJuridicaFragment.newInstance(id), "DetailsActualidadJuridicaFragment");
        SELECTED_POSITION = 18;
        // temp_id is cleared here, so the id a purchase screen needs for back must be stored again
        // after this call.
        temp_id = 0;
        trans.commit();
        showToolbarOptions();
    }

    /**
     * Opens the ebook purchase screen as position 20 with the free flag false;
     * onFragmentBuyEbookDigitalFree is the same call with the flag given by the caller.
     */
    public final void onFragmentBuyEbookDigital(int id_libro_premium, String titulo, String autor, String edicion, String tipo_compra, String precio_fisico, String ruta_imagen) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(20, true);
        trans.replace(R.id.content, BuyEbookDigitalFragment.newInstance(id_libro_premium, titulo, autor, edicion, tipo_compra, precio_fisico, ruta_imagen, false), "BuyEbookDigitalFragment");
        SELECTED_POSITION = 20;
        trans.commit();
        showToolbarOptions();
    }

    public final void onFragmentBuyEbookDigitalFree(int id_libro_premium, String titulo, String autor, String edicion, String tipo_compra, String precio_fisico, String ruta_imagen, boolean isFree) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(20, true);
        trans.replace(R.id.content, BuyEbookDigitalFragment.newInstance(id_libro_premium, titulo, autor, edicion, tipo_compra, precio_fisico, ruta_imagen, isFree), "BuyEbookDigitalFragment");
        SELECTED_POSITION = 20;
        trans.commit();
        showToolbarOptions();
    }

    /**
     * Opens the physical book purchase screen as position 19, which back sends to the details
     * screen for temp_id.
     */
    public final void onFragmentBuyBookFisico(int id_libro_premium, String titulo, String autor, String edicion, String tipo_compra, String precio_fisico, String ruta_imagen) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(19, true);
        trans.replace(R.id.content, BuyBookFisicoFragment.newInstance(id_libro_premium, titulo, autor, edicion, tipo_compra, precio_fisico, ruta_imagen), "BuyBookFisicoFragment");
        SELECTED_POSITION = 19;
        trans.commit();
        showToolbarOptions();
    }

    /**
     * Opens the invitations screen with a custom title; it shares position 6 with the untitled
     * version in onFragmentSelected.
     */
    public final void onFragmentSendInvitationsFragmentTitle(String title) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(6, true);
        trans.replace(R.id.content, SendInvitationsFragment.newInstance(title), "SendInvitationsFragment");
        SELECTED_POSITION = 6;
        trans.commit();
        showToolbarOptions();
    }

    /**
     * Register and Login in their premium flows (positions 5 and 4) use the same positions as the
     * plain versions, so back behaves the same for both.
     */
    public final void onFragmentRegisterToPremium() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(5, true);
        trans.replace(R.id.content, RegisterFragment.newInstance(true), "RegisterFragment");
        SELECTED_POSITION = 5;
        trans.commit();
        showToolbarOptions();
    }

    public final void onFragmentLoginToPremium() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(4, true);
        trans.replace(R.id.content, LoginFragment.newInstance(true), "LoginFragment");
        SELECTED_POSITION = 4;
        trans.commit();
        showToolbarOptions();
    }

    /**
     * Opens the law purchase screen as position 21; back sends it to position 1.
     */
    public final void onFragmentBuyLawFisico(int id_law, String titulo, String precio_fisico) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        setSelectedItemMenu(SELECTED_POSITION, false);
        setSelectedItemMenu(21, true);
        trans.replace(R.id.content, BuyLawFisicoFragment.newInstance(id_law, titulo, precio_fisico), "BuyLawFisicoFragment");
        SELECTED_POSITION = 21;
        trans.commit();
        showToolbarOptions();
    }

    /**
     * Central switch for fixed screens: 0 Home, 1 OficialRegister, 2 News, 3 Book, 4 Login, 5
     * Register, 6 SendInvitations, 7 InfoInvitations, 8 Notifications, 12 Tips, 13 AboutUs, 14
     * Contact, 15 Settings, 16 Profile, 99 Require. Asking for the current position does nothing.
     */
    public final void onFragmentSelected(int position) {
        /* Si posicion seleccionada, es diferente a la anterior, se cambia el fragment */
        if ((position != SELECTED_POSITION)) {
            // Any screen change resets the book icon to its open-book state and stops speech, even
            // when the change is then refused below.
            changeImageBook(R.drawable.book_icon, BOOK);
            stopTTS();
            // Once the first-download screen (99) is shown, this method never leaves it; reaching
            // it needs a path other than this method.
            if (SELECTED_POSITION == 99) return;
            setSelectedItemMenu(SELECTED_POSITION, false);
            setSelectedItemMenu(position, true);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            // A position with no case, such as 17, commits an empty transaction but is still
            // recorded as the current position.
            switch (position) {
                case 0:
                    trans.replace(R.id.content, HomeFragment.newInstance(), "HomeFragment");
                    break;
                case 1:
                    trans.replace(R.id.content, OficialRegisterFragment.newInstance(), "OficialRegisterFragment");
                    break;
                case 2:
                    trans.replace(R.id.content, NewsFragment.newInstance(), "NewsFragment");
                    break;
                case 3:
                    trans.replace(R.id.content, BookFragment.newInstance(), "BookFragment");
                    break;
                case 99:
                    trans.replace(R.id.content, RequireFragment.newInstance(), "require_fragment");
                    break;
                case 4:
                    trans.replace(R.id.content, LoginFragment.newInstance(), "LoginFragment");
                    break;
                case 5:
                    trans.replace(R.id.content, RegisterFragment.newInstance(), "RegisterFragment");
                    break;
                case 6:
                    trans.replace(R.id.content, SendInvitationsFragment.newInstance(), "SendInvitationsFragment");
                    break;
                case 7:
                    trans.replace(R.id.content, InfoInvitationsFragment.newInstance(), "InfoInvitationsFragment");
                    break;
                case 8:
                    trans.replace(R.id.content, NotificationsFragment.newInstance(), "NotificationsFragment");
                    break;
                case 12:
                    trans.replace(R.id.content, TipsFragment.newInstance(), "TipsFragment");
                    break;
                case 13:
                    trans.replace(R.id.content, AboutUsFragment.newInstance(), "AboutUsFragment");
                    break;
                case 14:
                    trans.replace(R.id.content, ContactFragment.newInstance(), "ContactFragment");
                    break;
                case 15:
                    trans.replace(R.id.content, SettingsFragment.newInstance(), "SettingsFragment");
                    break;
                case 16:
                    trans.replace(R.id.content, ProfileFragment.newInstance(), "ProfileFragment");
                    break;
            }
            SELECTED_POSITION = position;
            trans.commit();
            // Tips (12) and the first-download screen (99) take the full screen, so they hide the
            // toolbar; every other position shows it.
            if ((SELECTED_POSITION == 12) || (SELECTED_POSITION == 99))
                hideToolbarOptions();
            else
                showToolbarOptions();
        }
    }

    /*
     * Setting underline item selected (Menú principal)
     */
    private void setSelectedItemMenu(int menuItem, boolean visibility) {
        // Home (0) has no underline and is skipped. For example going from 3 to 12 hides the book
        // underline and shows the menu underline; 12 to 15 hides and re-shows the same menu
        // underline, so it stays visible.
        if (menuItem != 0) {
            @SuppressLint("ResourceType") View item = findViewById(getUnderLineView(menuItem));
            if (visibility) item.setVisibility(View.VISIBLE);
            else item.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only 1, 2 and 3 have their own underline; every other position, including 99 and the 12 to
     * 21 screens, uses the menu icon's underline.
     */
    private int getUnderLineView(int item) {
        switch (item) {
            case 1:
                return R.id.viewUnderLineRo;
            case 2:
                return R.id.viewUnderLineNews;
            case 3:
                return R.id.viewUnderLineBook;
        }
        return R.id.viewUnderLineMenu;
    }


    /*
     * Pop Up (Menú superior)
     */
    @SuppressLint("SetTextI18n")
    private void openMenuTop() {

        // A new popup is built on every open and stored in popup, so onDismiss closes the most
        // recent one.
        popup = new PopupWindow(getApplicationContext());
        viewMenuTop = View.inflate(getApplicationContext(), R.layout.dialog_menu_top, null);
        popup.setContentView(viewMenuTop);
        popup.setAnimationStyle(R.style.AnimationPopup);

        ConstraintLayout constraintLayout = viewMenuTop.findViewById(R.id.lvContainerMenu);
        constraintLayout.setBackgroundColor(getResources().getColor(android.R.color.white));

        TextView tvRegister = viewMenuTop.findViewById(R.id.tvRegister);
        TextView tvRegisterGetBen = viewMenuTop.findViewById(R.id.tvRegisterGetBen);
        TextView tvCountNotifications = viewMenuTop.findViewById(R.id.tvCountNotifications);
        TextView tvActJur = viewMenuTop.findViewById(R.id.tvActJur);
        TextView tvCepReader = viewMenuTop.findViewById(R.id.tvCepReader);
        TextView tvSearch = viewMenuTop.findViewById(R.id.tvSearch);
        TextView tvUltLawsApr = viewMenuTop.findViewById(R.id.tvUltLawsApr);
        TextView tvUpdateLaws = viewMenuTop.findViewById(R.id.tvUpdateLaws);
        TextView tvCompletePlan = viewMenuTop.findViewById(R.id.tvCompletePlan);
        TextView tvTips = viewMenuTop.findViewById(R.id.tvTips);
        TextView tvAbout = viewMenuTop.findViewById(R.id.tvAbout);
        TextView tvContact = viewMenuTop.findViewById(R.id.tvContact);
        TextView tvSettings = viewMenuTop.findViewById(R.id.tvSettings);
        TextView tvPromotional = viewMenuTop.findViewById(R.id.tvPromotional);

        tvRegister.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        // Default tags for a logged-out user: register opens Login and the empty tag makes the
        // logout item inert; both are replaced below when logged in.
        tvRegister.setTag(getString(R.string.text_register));
        tvRegisterGetBen.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvRegisterGetBen.setTag("");
        tvCountNotifications.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvActJur.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvCepReader.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvSearch.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvUltLawsApr.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvUpdateLaws.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvCompletePlan.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvTips.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvAbout.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvContact.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvSettings.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));
        tvPromotional.setTypeface(FontUtil.getRegularTypeface(getApplicationContext()));

        tvRegister.setOnClickListener(this);
        tvRegisterGetBen.setOnClickListener(this);
        tvCountNotifications.setOnClickListener(this);
        tvActJur.setOnClickListener(this);
        tvCepReader.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvUltLawsApr.setOnClickListener(this);
        tvUpdateLaws.setOnClickListener(this);
        tvCompletePlan.setOnClickListener(this);
        tvTips.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        tvSettings.setOnClickListener(this);
        tvPromotional.setOnClickListener(this);

        // Text depends on NUMBER_NOTIFICATIONS: 1 uses the single message, 3 becomes "Tienes 3
        // notificaciones", and 0 or less uses the no-notifications text.
        if (NUMBER_NOTIFICATIONS == 1) {
            tvCountNotifications.setText(getString(R.string.text_one_notitication_msg));
        } else if (NUMBER_NOTIFICATIONS > 1) {
            tvCountNotifications.setText("Tienes " + NUMBER_NOTIFICATIONS + " notificaciones");
        } else {
            tvCountNotifications.setText(getString(R.string.text_not_notification));
        }

        // Logged in, the register item shows the user name and opens the profile, the second item
        // becomes logout and the invitations item is shown.
        if (isLogging) {
            tvRegister.setText((dataUser != null ? dataUser.get("nombre_usuario") : null) + "");
            tvRegister.setTag(getString(R.string.textProfile));
            tvRegisterGetBen.setText(getString(R.string.textLogout));
            tvRegisterGetBen.setTag(getString(R.string.textLogout));
            tvPromotional.setVisibility(View.VISIBLE);

            // The claims are read again from a fresh preferences object; when no token is stored,
            // the default service level is used.
            Claims dataUser = null;
            PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(getApplicationContext());
            if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                dataUser = preferencesSessionUser.getJwtInSharedPreferences();
            }

            String servicio_speedy = dataUser != null ? Objects.requireNonNull(dataUser.get("servicio_speedy")).toString() : User.DEFAULT_SERVICIO_SPEEDY;
            // A premium service value changes the plan item to the extend-plan text; otherwise it
            // keeps its layout text.
            if (servicio_speedy.equals(User.PREMIUM_SERVICIO_SPEEDY)) {
                tvCompletePlan.setText(getString(R.string.text_extend_plan));
            }

        }

        // Full height, content width and a transparent background; focusable with outside touches
        // enabled so a tap outside closes the menu.
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Gravity.NO_GRAVITY is 0, so both offsets are zero and the menu drops under the toolbar
        // aligned to its end edge.
        popup.showAsDropDown(toolbar, Gravity.NO_GRAVITY, 0, Gravity.END | Gravity.TOP);

    }

    /**
     * Safe to call before any menu was opened, as onDestroy and several onClick cases do.
     */
    private void onDismiss() {
        if (popup != null)
            popup.dismiss();
    }

    /* Cerrar sesión */
    private void onLogout() {
        showDialogLogout();
    }

    /**
     * Builds the logout dialog; the two confirm buttons differ only in the flag passed to
     * deleteAllNotifications before both run logoutSession.
     */
    private void showDialogLogout() {

        @SuppressLint("InflateParams")
        View layout = View.inflate(this, R.layout.dialog_logout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        Button bCancel = layout.findViewById(R.id.bCancel);
        Button bYesRemember = layout.findViewById(R.id.bYesRemember);
        Button bNoRemember = layout.findViewById(R.id.bNoRemember);

        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        bYesRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DownloadNotifications(MainActivity.this).deleteAllNotifications(false);
                logoutSession();
            }
        });

        bNoRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DownloadNotifications(MainActivity.this).deleteAllNotifications(true);
                logoutSession();
            }
        });
        builder.setView(layout);
        alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Neither back nor an outside tap closes it, so the dialog ends only through its three
        // buttons or onDestroy.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Clears the static login flag and the stored JWT, signs out of Google and, when a Facebook
     * token exists, out of Facebook, then restarts this activity so its screens are rebuilt logged
     * out.
     */
    private void logoutSession() {
        isLogging = false;
        this.preferencesSessionUser.clearJwtInSharedPreferences();
        signOutGoogle();

        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        // The dialog is not dismissed here; onDestroy of this finishing instance dismisses it.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reads the Google account and passes its id, email and given and family names to Auth_User
     * with provider GOOGLE to log in to the app.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; that case is
            // only logged with its status code.
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);

            if (acct != null) {
                String personName = acct.getDisplayName();
                String personGivenName = acct.getGivenName();
                String personFamilyName = acct.getFamilyName();
                String personEmail = acct.getEmail();
                String personId = acct.getId();
                Auth_User auth_user = new Auth_User(this);
                auth_user.loginWithAuth_User(personId, "GOOGLE", personEmail, personGivenName, personFamilyName);
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("TAG", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Builds a sign-in client requesting an id token for the server client id and the email, then
     * signs it out; the completion log runs whether or not the task succeeded.
     */
    private void signOutGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.w("signOutGoogle", "The Google account is offline");
                    }
                });
    }

    /**
     * Same client setup as signOutGoogle, but revokes the app's access to the Google account
     * instead of only signing out.
     */
    private void revokeAccessGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.w("signOutGoogle", "The Google account is revoke");
                    }
                });
    }

    /*
     * Change image book icon
     */
    public final void changeImageBook(int image, String tag) {
        // The tag set here is what onClick reads to decide what the next tap on the book icon
        // does.
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView ivBook = findViewById(R.id.iwItemBook);
        ivBook.setImageDrawable(getResources().getDrawable(image));
        ivBook.setTag(tag);
    }

    /*
    ==============================================================
    ======================INICIO TEXT TO SPEECH===================
    * Inicializar caracteristicas de TTS
    * Verificar que el lenguaje es compatible
    ==============================================================
    * */

    @Override
    public void onInit(int status) {

        // Engine callback: on success the device's default language is set; missing data or an
        // unsupported language leaves speech marked unsupported.
        if (status == TextToSpeech.SUCCESS) {

            int result = mTts.setLanguage(Locale.getDefault());

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("Language", "Language is not available.");
                support_tts = false;
            } else {
                Log.e("Language", "Language is available: " + Locale.getDefault());
                support_tts = true;
                // The progress listener is registered only when the language is usable, so reading
                // several parts in a row depends on this branch.
                mTts.setOnUtteranceProgressListener(utteranceProgressListener);
            }
        } else {
            Log.e("Language", "Could not initialize TextToSpeech.");
            support_tts = false;

            // A failed engine start opens the system screen for installing text-to-speech data.
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }
    }

    /**
     * QUEUE_FLUSH drops anything still queued, so each call replaces the current utterance;
     * isSpeaking is cleared here and set again by the engine's onStart.
     */
    private void speakOut(String text) {

        if (isSpeaking) {
            isSpeaking = false;
        }
        params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, params);

    }

    private void initmTts() {
        mTts = new TextToSpeech(this, this);
    }
    /* FIN TEXT TO SPEECH */

    /* Listener para cuando termine el dictado */
    private UtteranceProgressListener utteranceProgressListener = new UtteranceProgressListener() {
        // Listener that chains the parts of the law: onStart marks speech as running, onDone asks
        // HomeFragment for the next part and onError stops the chain.
        @Override
        public void onStart(String s) {
            isSpeaking = true;
        }

        // Engine callbacks do not arrive on the main thread, so fragment and icon work is posted
        // with runOnUiThread.
        @Override
        public void onDone(String s) {
            //se invoca el metodo para obtener la siguiente parte del texto que va a hablar
            //si no tiene contenido mas el texto, se invoca un stop() para el audio
            if (getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the posted task so a stopTTS between the callback and
                        // this run stops the chain.
                        if (!isSpeaking) {
                            return;
                        }
                        HomeFragment homeFr = (HomeFragment) getSupportFragmentManager().getFragments().get(0);
                        String part = homeFr.getNextPartTextToSpeech();
                        // A null part means the text is finished: the fragment's play position is
                        // reset and the icon returns to play, so the next tap starts from the
                        // beginning.
                        if (part != null) {
                            speakOut(part);
                        } else {
                            homeFr.resetPositionPlay();
                            changeImageBook(R.drawable.book_play, PLAY);
                        }

                    }
                });
            }
        }

        // Clearing the flag makes any later onDone return without reading the next part.
        @Override
        public void onError(String s) {
            System.out.println("error habla");
            isSpeaking = false;
        }
    };

    /*
     * Icono del menu para notificaciones
     * notificationsAlert(number): icono rojo y numero de notificaciones
     * notificationNormalStatus(): icono normal, NUMBER_NOTIFICATIONS = 0
     */
    public void notificationsAlert(int number) {
        // Shows the red menu icon and the badge with the count, and keeps the count for the popup
        // text.
        iwItemMenu.setImageResource(R.drawable.menu_icon_red);
        tvCountNotifications.setVisibility(View.VISIBLE);
        tvCountNotifications.setText("" + number);
        NUMBER_NOTIFICATIONS = number;
    }

    /**
     * Restores the plain icon, hides and empties the badge and resets the count to 0.
     */
    public void notificationNormalStatus() {
        iwItemMenu.setImageResource(R.drawable.menu_icon);
        tvCountNotifications.setVisibility(View.GONE);
        tvCountNotifications.setText("");
        NUMBER_NOTIFICATIONS = 0;
    }

    /**
     * With pending notifications it sets the open menu's text to no notifications and resets the
     * badge; it needs openMenuTop to have run, since viewMenuTop starts null.
     */
    public void notificationRev() {
        if (NUMBER_NOTIFICATIONS > 0) {
            TextView tvCountNotifications = viewMenuTop.findViewById(R.id.tvCountNotifications);
            tvCountNotifications.setText(getString(R.string.text_not_notification));
            notificationNormalStatus();
        }

    }

    /* Parar el habla del TTS */
    public final void stopTTS() {
        // Does nothing before the engine exists; clearing isSpeaking keeps onDone from reading the
        // next part.
        if (mTts != null) {
            mTts.stop();
            isSpeaking = false;
        }
    }

    /**
     * Inner task that decides on a background thread whether an offline law from the last session
     * is still a favourite, then navigates on the UI thread.
     */
    public class AsyncFavorite extends AsyncTask<Void, Void, Integer> {

        private ItemLawSearch itemLawSearch;
        private String storageConnection;

        public AsyncFavorite(ItemLawSearch itemLawSearch, String storageConnection) {
            this.itemLawSearch = itemLawSearch;
            this.storageConnection = storageConnection;
        }


        /**
         * Database access runs off the UI thread; the law row is looked up by the id stored in the
         * search item.
         */
        @Override
        protected Integer doInBackground(Void... voids) {

            Dex_documentos_legis dex_documentos_legis =
                    DatabaseClient.getInstance(MainActivity.this)
                            .getAppDatabase()
                            .dexDocumentosLegisDAO().getAllBy(itemLawSearch.getIdLaw());

            // A law whose row is no longer stored counts as no favourite.
            return dex_documentos_legis == null ? 0 : dex_documentos_legis.getNormaFavorita();
        }

        /**
         * Only a flag of exactly 1 reopens the law, now marked as favourite; 0 or any other value
         * opens Home instead.
         */
        @Override
        protected void onPostExecute(Integer favorita) {
            super.onPostExecute(favorita);
            if (favorita == 1) {
                itemLawSearch.setIsFavorite(favorita);
                onFragmentItemLawHome(itemLawSearch, storageConnection);
            } else {
                onFragmentSelected(0);
            }

        }
    }



}
