/*
 * Robolectric tests that drive the app's home-screen widgets as a launcher would, seeding the
 * stored data and checking what each widget shows and starts. setUp stores the download-finished
 * preference and fills the database with three laws, one search suggestion and two articles. Each
 * test creates widgets through the shadow AppWidgetManager, taps widget views with click to
 * capture the started intent, then builds that activity from the intent and acts in it. After an
 * activity finishes, the main looper is idled before text reads the widget, so the widget's
 * refresh has run.
 */
package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.activity.SearchWidgetActivity;
import com.ec.cepapp.activity.SelectedFavoriteLeyActivity;
import com.ec.cepapp.model.db.PreferencesLeyWidget;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_articulos;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Search_suggest;
import com.ec.cepapp.widget.FavoriteLeyAppWidget;
import com.ec.cepapp.widget.GeneralSearchAppWidget;
import com.ec.cepapp.widget.GeneralSearchTwoForThreeAppWidget;
import com.ec.cepapp.widget.GeneralSearchTwoSoloTextWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Issue 12: the three search widgets and the favourite-law widget, as a launcher runs them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends AppTest {

    /**
     * Application shared by every test; each call to text and click goes through it.
     */
    private Application app;
    /**
     * Shadow of the real AppWidgetManager; it creates the widgets and exposes the views each one
     * currently shows.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Android hands an explicit broadcast to the named receiver only, while Robolectric also hands
        // it to each receiver whose filter has the action: the providers get a filter nothing matches.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof AppWidgetProvider) {
                app.unregisterReceiver(wrapper.getBroadcastReceiver());
                app.registerReceiver(wrapper.getBroadcastReceiver(), new IntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            }
        }
        // commit writes synchronously, so the flag is already stored when the first activity or
        // widget reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_finish_download", true).commit();
        AppDatabase db = DatabaseClient.getInstance(app).getAppDatabase();
        // Laws 1 and 3 are flagged favourite and law 2 is not, so the favourite picker later lists
        // two rows and law 3 is at position 1.
        db.dexDocumentosLegisDAO().insert(law(1, "Código Civil", 1), law(2, "Código Penal", 0), law(3, "Código del Trabajo", 1));
        Search_suggest suggest = new Search_suggest();
        suggest.setIdSuggest(1);
        suggest.setSuggestion("art. 12");
        // Typing "art" in the article box later matches this single suggestion, which is why that
        // list is expected to hold one row.
        db.search_suggestDAO().insert(suggest);
        Dex_articulos article = new Dex_articulos();
        article.setIdArticulos(31);
        article.setDocId(3);
        // Both articles belong to law 3; sort positions 0 and 1 give the order in which the
        // favourite view shows them, first on opening, then after Next.
        article.setArtSortPosition(0);
        article.setArtDesc("<p>Art. 1.- El trabajo es un derecho y un deber social.</p>");
        db.dex_articulosDAO().insert(article);
        Dex_articulos next = new Dex_articulos();
        next.setIdArticulos(32);
        next.setDocId(3);
        next.setArtSortPosition(1);
        next.setArtDesc("<p>Art. 2.- El Estado garantiza el derecho al trabajo.</p>");
        db.dex_articulosDAO().insert(next);
    }

    @Test
    public void searchWidgetsShowTheSavedTextsEditThemAndRunTheSearch() throws Exception {
        // The widgets read these saved texts when they are created, so both must be stored before
        // createWidget.
        app.getSharedPreferences("com.ec.cepapp_preferences_search_ley", Context.MODE_PRIVATE).edit()
                .putString("pref_search_ley", "Código Penal").putString("pref_search_art_o", "art. 5").commit();
        // Two different widget classes share the same saved search, which the two asserts below
        // check from each side.
        int big = widgets.createWidget(GeneralSearchTwoForThreeAppWidget.class, R.layout.general_search_two_for_three_app_widget);
        int solo = widgets.createWidget(GeneralSearchTwoSoloTextWidget.class, R.layout.general_search_two_solo_text_widget);
        assertEquals("Código Penal", text(big, R.id.tvWidgetLey));
        assertEquals("art. 5", text(solo, R.id.tvWidgetArt));

        // law box of the 2x3 widget: typing lists the matching laws; choosing one saves it
        Intent box = click(big, R.id.tvWidgetLey);
        assertEquals(SearchWidgetActivity.class.getName(), box.getComponent().getClassName());
        assertEquals(SearchWidgetActivity.TYPE_LAW_BOX, box.getStringExtra("type"));
        // The test expects the 2x3 widget to send 3 in "from" and the text-only widget to send 2.
        assertEquals(3, box.getIntExtra("from", 0));
        assertEquals(big, box.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        SearchWidgetActivity search = Robolectric.buildActivity(SearchWidgetActivity.class, box).setup().get();
        ((EditText) search.findViewById(R.id.edData)).setText("Civil");
        final ListView list = search.findViewById(R.id.listSearch);
        // The list fills after a delay, so the test polls; "Civil" matches only "Código Civil" out
        // of the three stored titles.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        // The finished activity's update reaches the widget only once queued main-thread work
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Código Civil", text(big, R.id.tvWidgetLey));

        // article box of the text-only widget: suggestions are listed; confirming saves the typed text
        box = click(solo, R.id.tvWidgetArt);
        assertEquals(SearchWidgetActivity.TYPE_ART_BOX, box.getStringExtra("type"));
        assertEquals(2, box.getIntExtra("from", 0));
        search = Robolectric.buildActivity(SearchWidgetActivity.class, box).setup().get();
        EditText edData = search.findViewById(R.id.edData);
        edData.setText("art");
        final ListView suggestions = search.findViewById(R.id.listSearch);
        // Waiting for the suggestion row shows the list works before the text is replaced by one
        // that is not a suggestion.
        await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 1);
        edData.setText("art. 40");
        // The IME search action confirms the box with whatever was typed, so "art. 40" is saved
        // even though no row matches it.
        edData.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("art. 40", text(solo, R.id.tvWidgetArt));

        // the search button runs that search on Home
        Intent run = click(solo, R.id.btnWidgetSearch);
        assertEquals("Código Civil", run.getStringExtra("storageLey"));
        assertEquals("art. 40", run.getStringExtra("storageArtO"));
        // The intent built by the search button goes straight into MainActivity, which hands its
        // extras to the Home fragment's two fields.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, run).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        assertEquals("Código Civil", ((TextView) home.findViewById(R.id.edDocTitle)).getText().toString());
        assertEquals("art. 40", ((TextView) home.findViewById(R.id.edArtDesc)).getText().toString());
    }

    @Test
    public void favoriteWidgetIsConfiguredWithAFavoriteLawAndOpensIt() throws Exception {
        int id = widgets.createWidget(FavoriteLeyAppWidget.class, R.layout.favorite_ley_app_widget);
        // With no favourite saved, the widget shows its placeholder string, and a tap carries no
        // law extra.
        assertEquals(app.getString(R.string.widget_no_favorite), text(id, R.id.tvWidgetFavoriteLey));
        assertFalse(click(id, R.id.LlWidgetFavoriteLey).hasExtra("storageLeyFavorite"));

        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, SelectedFavoriteLeyActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        SelectedFavoriteLeyActivity activity = Robolectric.buildActivity(SelectedFavoriteLeyActivity.class, configure).setup().get();
        ListView list = activity.findViewById(R.id.listLeyes);
        await(() -> list.getAdapter() != null);
        // Only the two favourite laws are listed; position 1 is "Código del Trabajo", document id
        // 3.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(activity.getViewByPosition(1, list), 1, 1);
        activity.findViewById(R.id.bSave).performClick();
        assertTrue(activity.isFinishing());
        // A configuration activity must finish with RESULT_OK for the launcher to keep the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Código del Trabajo", text(id, R.id.tvWidgetFavoriteLey));

        Intent open = click(id, R.id.LlWidgetFavoriteLey);
        assertEquals("Código del Trabajo", open.getStringExtra("storageLeyFavorite"));
        assertEquals(3, open.getIntExtra("storageIdLey", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        final ShadowWebView web = shadowOf((android.webkit.WebView) main.findViewById(R.id.webArtSearch));
        // The article is loaded into the WebView later on, so the test polls for the first
        // loadDataWithBaseURL.
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("El trabajo es un derecho"));
        // with no connection, Next shows the favourite's next stored article
        stopServer();
        // Stopping the test server and clearing the active network send Next down the offline
        // path, which reads the article at sort position 1 from the database.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.btnNextArt).performClick();
        await(() -> web.getLastLoadDataWithBaseURL().data.contains("El Estado garantiza"));

        // configured again, the widget's law is the one checked
        activity = Robolectric.buildActivity(SelectedFavoriteLeyActivity.class, configure).setup().get();
        ListView again = activity.findViewById(R.id.listLeyes);
        await(() -> again.getAdapter() != null);
        // The row at position 1 is built before the adapter's selection is read.
        activity.getViewByPosition(1, again);
        assertEquals(1, ((com.ec.cepapp.adapter.SelectedFavoriteAdapter) again.getAdapter()).getSelectedItem());
    }

    @Test
    public void savingWithNothingChosenKeepsTheWidgetAsItWas() throws Exception {
        int id = widgets.createWidget(FavoriteLeyAppWidget.class, R.layout.favorite_ley_app_widget);
        // No configure action here, unlike the previous test, and no row is chosen before saving.
        Intent configure = new Intent(app, SelectedFavoriteLeyActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        SelectedFavoriteLeyActivity activity = Robolectric.buildActivity(SelectedFavoriteLeyActivity.class, configure).setup().get();
        ListView list = activity.findViewById(R.id.listLeyes);
        await(() -> list.getAdapter() != null);
        activity.findViewById(R.id.bSave).performClick();
        // Saving with nothing chosen keeps the activity open and shows a toast instead.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("favorita"));
        // The widget preference stays empty, so the widget still shows its placeholder.
        assertTrue(new PreferencesLeyWidget(app).getPreferencesLeyWidget("pref_json_ley_widget").isEmpty());
        assertEquals(app.getString(R.string.widget_no_favorite), text(id, R.id.tvWidgetFavoriteLey));
    }

    @Test
    public void searchActivityWithoutTypeClosesAndSavesNothing() {
        int id = widgets.createWidget(GeneralSearchAppWidget.class, R.layout.general_search_app_widget);
        // The intent carries a widget id but no "type" extra, so the activity closes at once.
        Intent noType = new Intent(app, SearchWidgetActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        SearchWidgetActivity search = Robolectric.buildActivity(SearchWidgetActivity.class, noType).setup().get();
        assertTrue(search.isFinishing());
        assertNull(app.getSharedPreferences("com.ec.cepapp_preferences_search_ley", Context.MODE_PRIVATE)
                .getString("pref_search_ley", null));
        // Without a saved law the widget keeps its hint text.
        assertEquals(app.getString(R.string.widget_hint_ley), text(id, R.id.tvWidgetLey));
    }

    /**
     * Reads the text a widget view shows at this moment, after any updates already applied to the
     * widget.
     */
    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    /** Taps a view of the widget and returns the activity intent that the tap started. */
    private Intent click(int widgetId, int viewId) {
        widgets.getViewFor(widgetId).findViewById(viewId).performClick();
        // Idling runs the click's pending intent, so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the recorded queue, so each tap's intent
        // is read only once, and null comes back if the tap started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds a law row; favorite is 1 for a favourite and 0 otherwise, and every row gets the same
     * service value.
     */
    private static Dex_documentos_legis law(int id, String title, int favorite) {
        Dex_documentos_legis law = new Dex_documentos_legis();
        law.setDocId(id);
        law.setDocTitulo(title);
        law.setNormaFavorita(favorite);
        law.setDocServicio("DEFAULT");
        return law;
    }
}
