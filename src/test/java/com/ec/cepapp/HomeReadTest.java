/*
 * Robolectric tests of reading laws in HomeFragment: opening a law, moving by article, the search
 * arrows, favourites kept in the app database, the WebAppInterface bridge, speech, reopening the
 * last law and error alerts. start builds MainActivity, awaits at least six rows, then calls
 * settle. laidOut gives the list a real size so its rows become child views, which tap and starred
 * search by title. shown returns the HTML last loaded into a WebView, and the assertions match on
 * that HTML. Preferences are committed before an activity is built so that it reads them on start.
 */
package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.HomeAdapter;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.model.db.PreferencesLastScreen;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.entity.ItemLawSearch;
import com.ec.cepapp.utils.WebAppInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/** Issue 4, reading: open a law, move in it, favourites, the article's bridge, speech, last law. */
@RunWith(RobolectricTestRunner.class)
public class HomeReadTest extends AppTest {

    private static final String CRE = "Constitución de la República del Ecuador";
    private static final String CC = "Código Civil";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void guest() {
        // isLogging is static and lives beyond a single test, so it is reset before each one; the
        // premium checks below expect a guest.
        MainActivity.isLogging = false;
    }

    /** The app's start; the first run downloads the laws, then Home lists them. */
    private MainActivity start() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The conditions are checked left to right, so home(a) is non-null before the list is
        // read; the test uses >= because a second page may already have been added.
        await(() -> home(a) != null && rows(a).getAdapter() != null && rows(a).getAdapter().getItemCount() >= 6);
        settle(a);
        return a;
    }

    /** Lays the whole list out and waits until the page it then asks for has come (an empty one). */
    private static void settle(MainActivity a) throws InterruptedException {
        RecyclerView rv = laidOut(a);
        // A view type of 0 at the last position is taken as the sign that the page requested by
        // the layout has been handled.
        await(() -> rv.getAdapter().getItemViewType(rv.getAdapter().getItemCount() - 1) == 0);
    }

    private static RecyclerView laidOut(MainActivity a) {
        RecyclerView rv = rows(a);
        // Exactly 1080 wide and at most 8000 high: tall enough for the loaded rows to be laid out
        // as children, which tap and starred reach through getChildCount.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    private static HomeFragment home(MainActivity a) {
        return (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    private static RecyclerView rows(MainActivity a) {
        return home(a).getView() == null ? null : home(a).getView().findViewById(R.id.rvContainer);
    }

    /** Taps the law's row, or its star. */
    private static void tap(MainActivity a, String title, boolean star) {
        RecyclerView rv = rows(a);
        // Only attached children are searched, so the row must be laid out. The title must match
        // exactly, or an AssertionError naming it is thrown.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvTitleLaw)).getText().toString().equals(title)) {
                (star ? row.findViewById(R.id.iwStar) : row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static WebView page(MainActivity a) {
        return home(a).getView().findViewById(R.id.webArtSearch);
    }

    private static String shown(WebView web) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        // Returns "" when nothing has been loaded, so contains checks inside await are false
        // rather than throwing.
        return data == null ? "" : data.data;
    }

    private static void click(MainActivity a, int id) {
        home(a).getView().findViewById(id).performClick();
    }

    private void offline() {
        // A null active network makes the connectivity manager report no connection; the offline
        // tests pair this with stopServer.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The row of the law shows the filled star (once the list has reloaded). */
    private static boolean starred(MainActivity a, String title) {
        // The list is laid out again first, so the rows reflect the reloaded list.
        RecyclerView rv = laidOut(a);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvTitleLaw)).getText().toString().equals(title)) {
                // The filled star is recognised by the resource the drawable was created from:
                // star_accent.
                return shadowOf(((ImageView) row.findViewById(R.id.iwStar)).getDrawable()).getCreatedFromResId() == R.drawable.star_accent;
            }
        }
        return false;
    }

    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" when no alert exists, so equality checks inside await simply stay false.
        return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    private AppDatabase db() {
        return DatabaseClient.getInstance(app).getAppDatabase();
    }

    /** The star, accepted in its dialog: the law is downloaded, stored and marked. */
    private void favourite(MainActivity a, String title, int docId) throws Exception {
        tap(a, title, true);
        // bFavorite in the newest dialog accepts the star.
        ShadowDialog.getLatestDialog().findViewById(R.id.bFavorite).performClick();
        // Waits for both conditions: the stored row's NormaFavorita is 1, and the row draws the
        // filled star.
        await(() -> db().dexDocumentosLegisDAO().getAllBy(docId).getNormaFavorita() == 1 && starred(a, title));
        // The reload lays the list out again, so the page it asks for is awaited too.
        settle(a);
    }

    @Test
    public void opensALawOnlineAndMovesByArticleInTheChosenFont() throws Exception {
        // Font family 3 and size 5 are committed before the build, so the activity reads them when
        // it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("pref_key_font_family", 3).putInt("pref_key_font_size", 5).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> home(a) != null && rows(a).getAdapter() != null && rows(a).getAdapter().getItemCount() >= 6);
        // Laid out, the list asks for its next page; a law tapped before that page has come stays open.
        CountDownLatch hold = holdAsyncTasks();
        // Laying the list out makes it ask for its next page, and idle runs the main looper up to
        // the point of that request.
        laidOut(a);
        shadowOf(Looper.getMainLooper()).idle();
        tap(a, CRE, false);
        // The latch is counted down only after the tap, so the law is opened before that page has
        // come.
        hold.countDown();
        settle(a);
        WebView web = page(a);
        await(() -> shown(web).contains("<b>Art. 1.-</b> El Ecuador"));
        // The page starts with a script and carries the serif style, which is what family 3 gives
        // here.
        assertTrue(shown(web).startsWith("<script>") && shown(web).contains("<style>body{font-family: serif;}</style>"));
        float title = ((EditText) home(a).getView().findViewById(R.id.edDocTitle)).getTextSize();
        // The expected size is the title's pixel size converted to dp and truncated, plus 3 plus
        // 4. For example, an 18 px title at density 1.0 gives 18 + 3 + 4 = 25.
        assertEquals((int) (title / a.getResources().getDisplayMetrics().density) + 3 + 4, web.getSettings().getDefaultFontSize());

        click(a, R.id.btnNextArt);
        await(() -> shown(web).contains("<b>Art. 2.-</b>"));
        // Previous returns to the article shown before Next, and each step awaits the new HTML.
        click(a, R.id.btnPreviousArt);
        await(() -> shown(web).contains("<b>Art. 1.-</b>"));
        // A law that is no favourite is not kept for offline reading.
        assertEquals(0, db().dexDocumentosLegisDAO().getAllBy(1).getNormaFavorita());
    }

    @Test
    public void aRowTappedAfterARowAboveItWentOpensItsOwnLaw() throws Exception {
        MainActivity a = start();
        RecyclerView rv = rows(a);
        // The second row's title is read while it is still at position 1; the settle inside start
        // has laid it out.
        String second = ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitleLaw)).getText().toString();
        ((HomeAdapter) rv.getAdapter()).deleteItem(0);
        // After deleteItem(0) this row has moved up, and the title that opens must be the one this
        // row shows.
        tap(a, second, false);
        assertEquals(second, ((EditText) home(a).getView().findViewById(R.id.edDocTitle)).getText().toString());
    }

    @Test
    public void aRowWithoutMatchesShowsNoCountOfTheRowBefore() {
        // Two items: the first carries "5" and the second an empty string.
        HomeAdapter adapter = new HomeAdapter(null, new ArrayList<>(Arrays.asList(
                new ItemLawSearch(R.drawable.star, 1, CRE, "5", 0, ""), new ItemLawSearch(R.drawable.star, 2, CC, "", 0, ""))), app);
        // The FrameLayout is only a parent for inflating. One holder is bound to both positions in
        // turn, so the second bind must clear the "5" left by the first.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("", ((EditText) row.itemView.findViewById(R.id.edCountCoincidence)).getText().toString());
    }

    @Test
    public void theArrowsWalkTheMatchesOfTheSearchedText() throws Exception {
        MainActivity a = start();
        ((EditText) home(a).getView().findViewById(R.id.edArtDesc)).setText("derechos");
        click(a, R.id.btnSearchDocuments);
        // The search filters the list, so fewer than six rows remain.
        await(() -> rows(a).getAdapter().getItemCount() < 6);
        settle(a);
        tap(a, CRE, false);
        WebView web = page(a);
        // Constitución: "derechos" is in its arts. 1, 3 and 11.
        await(() -> shown(web).contains("<b>Art. 1.-</b>"));
        // Down steps to the next article holding a match and up steps back: 1, then 3, then 11,
        // then 3.
        click(a, R.id.arrowDownSearch);
        await(() -> shown(web).contains("<b>Art. 3.-</b>"));
        click(a, R.id.arrowDownSearch);
        await(() -> shown(web).contains("<b>Art. 11.-</b>"));
        click(a, R.id.arrowUpSearch);
        await(() -> shown(web).contains("<b>Art. 3.-</b>"));
    }

    @Test
    public void aFavouriteIsStoredAndReadWithoutConnection() throws Exception {
        MainActivity a = start();
        favourite(a, CC, 2);
        // The favourite has stored four articles for document 2, along with its notes.
        assertEquals(4, db().dex_articulosDAO().getCountItems(2));
        assertEquals("1", db().dex_notasDAO().getDataNota("1", 204).getNotaNum());

        offline();
        stopServer();
        // With no network and the server stopped, the law opens from the stored rows.
        tap(a, CC, false);
        WebView web = page(a);
        await(() -> shown(web).contains("<b>Art. 1.-</b> La"));
        click(a, R.id.btnNextArt);
        // Next goes from Art. 1 to Art. 11 because the stored articles follow in the order the law
        // keeps them.
        await(() -> shown(web).contains("<b>Art. 11.-</b>"));
    }

    @Test
    public void theArticleBridgeOpensNoteReformWordAndConcordance() throws Exception {
        MainActivity a = start();
        tap(a, CRE, false);
        WebView web = page(a);
        await(() -> shown(web).contains("<b>Art. 1.-</b>"));
        // The object registered under the name "Android" is taken from the shadow, so the bridge
        // methods can be called directly.
        WebAppInterface android = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");

        // Each bridge call opens a dialog, and dialogPage reads the HTML of its webView.
        android.openNota("1");
        await(() -> shown(dialogPage()).contains("Nota 1 al art. 1 de " + CRE));
        android.openRefwrd("1");
        await(() -> shown(dialogPage()).contains("R.O. 449"));
        android.openDicwrd("2");
        await(() -> shown(dialogPage()).contains("Significado de derecho</p><p>Facultad"));
        android.openArt("CC");
        await(() -> shown(dialogPage()).contains("<h4>" + CC + "</h4><p><b>Art. 1.-</b>"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The counter shows the position among the law's four articles, and bNext moves from the
        // first to the second, Art. 11.
        assertEquals("1 de 4", ((TextView) dialog.findViewById(R.id.textCount)).getText().toString());
        dialog.findViewById(R.id.bNext).performClick();
        assertEquals("2 de 4", ((TextView) dialog.findViewById(R.id.textCount)).getText().toString());
        assertTrue(shown(dialogPage()).contains("<b>Art. 11.-</b>"));

        // A premium law's articles are not served to a guest: the dialog says so.
        android.openArt("CT");
        // The guest gets the server's denial text in textLoad in place of articles.
        await(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textLoad)).getText().toString()
                .equals("Acceso denegado: el documento requiere una suscripción premium vigente"));
    }

    private static WebView dialogPage() {
        // Always the newest dialog, which after a bridge call is the one that call opened.
        return ShadowDialog.getLatestDialog().findViewById(R.id.webView);
    }

    @Test
    public void theBookIconReadsTheOpenArticleAloud() throws Exception {
        // The default locale is marked as available before the activity creates its speech engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        MainActivity a = start();
        tap(a, CRE, false);
        await(() -> shown(page(a)).contains("<b>Art. 1.-</b>"));
        View book = a.findViewById(R.id.iwItemBook);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init callback is run by hand with SUCCESS before the book icon is tapped.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        book.performClick();
        // The spoken text is the article without its HTML tags, and while it plays the icon's tag
        // is STOP.
        assertTrue(tts.getLastSpokenText().startsWith("Art. 1.- El Ecuador es un Estado"));
        assertEquals(MainActivity.STOP, book.getTag());
        // The article is one line: once it is spoken, reading ends and the icon offers play again.
        await(() -> MainActivity.PLAY.equals(book.getTag()));
    }

    @Test
    public void theLastLawReopensOnStartOnlineAndOffline() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_open_app_last_session", true).commit();
        MainActivity a = start();
        // Civil Code is made a favourite first, so it can be reopened later without a connection.
        favourite(a, CC, 2);
        tap(a, CRE, false);
        await(() -> shown(page(a)).contains("<b>Art. 1.-</b>"));
        click(a, R.id.btnNextArt);
        await(() -> shown(page(a)).contains("<b>Art. 2.-</b>"));
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new activity opened online reopens the last law at the last article shown, Art. 2.
        await(() -> home(online).getView() != null && shown(page(online)).contains("<b>Art. 2.-</b> La bandera"));

        offline();
        tap(a, CC, false);
        await(() -> shown(page(a)).contains("<b>Art. 1.-</b> La"));
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, the favourite just opened is reopened from stored data at Art. 1.
        await(() -> home(offline).getView() != null && shown(page(offline)).contains("<b>Art. 1.-</b> La"));
    }

    @Test
    public void aLastLawNoLongerStoredGivesWayToHome() throws Exception {
        // The finished-download flag skips the download fragment, so the start reads the
        // last-screen record at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_open_app_last_session", true)
                .putBoolean("pref_finish_download", true).commit();
        // The record names a law the database does not hold, so the start must fall back to Home.
        new PreferencesLastScreen(app).create(99, 0, "OFFLINE", "Ley derogada");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> home(a) != null);
    }

    @Test
    public void errorAnswersAndThePremiumCheck() throws Exception {
        MainActivity a = start();
        // A guest opening a premium law is asked to log in.
        tap(a, "Código del Trabajo", false);
        // No await is used: the premium alert is already showing once the tap returns.
        assertEquals(a.getString(R.string.textSummaryAPremium), alert());

        tap(a, CRE, false);
        WebView web = page(a);
        await(() -> shown(web).contains("<b>Art. 1.-</b>"));
        // The loop walks Constitución's articles after the first, 2, 3 and 11, ending on the last
        // one.
        for (String art : new String[]{"2", "3", "11"}) {
            click(a, R.id.btnNextArt);
            await(() -> shown(web).contains("<b>Art. " + art + ".-</b>"));
        }
        // Past the last article the server answers an error, which is shown; the article stays.
        click(a, R.id.btnNextArt);
        await(() -> alert().equals("No hay un artículo en esa posición"));
        // After the error the page still shows Art. 11.
        assertTrue(shown(web).contains("<b>Art. 11.-</b>"));
        stopServer();
        click(a, R.id.btnPreviousArt);
        // With the server stopped, Previous shows the unreachable-server alert.
        await(() -> alert().equals(a.getString(R.string.account_server_unreachable)));
    }
}
