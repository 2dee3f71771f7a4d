/*
 * Drives the home document list of MainActivity under Robolectric through its search form: against
 * the test server while online, and over the Room tables once the shadowed connectivity reports no
 * network. search fills both fields, taps search and waits until the request has ended. alert and
 * rows then read the result. network swaps the active NetworkInfo. The favourite test marks a law
 * with its row's star, so its articles are stored locally before the offline search runs.
 */
package com.ec.cepapp;

import static com.ec.cepapp.FirstRunTest.count;
import static com.ec.cepapp.FirstRunTest.homeList;
import static com.ec.cepapp.FirstRunTest.launchHome;
import static com.ec.cepapp.FirstRunTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesStorage;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Home's document list and its searches, online against the stand-in and offline over Room. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest extends AppTest {

    private static void search(MainActivity activity, String title, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edDocTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.edArtDesc)).setText(text);
        // The button is disabled while a search runs, so its enabled state together with loading
        // marks the end of the whole request.
        activity.findViewById(R.id.btnSearchDocuments).performClick();
        // Done when the button is back and no page is loading; a list that fits the screen asks for
        // its next page once it is laid out.
        await(() -> activity.findViewById(R.id.btnSearchDocuments).isEnabled() && !loading(homeList(activity)));
        // Idling the main looper runs the pending layout pass, which may start one more page
        // request; the second await waits that page out too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> activity.findViewById(R.id.btnSearchDocuments).isEnabled() && !loading(homeList(activity)));
    }

    /**
     * Any row whose view type is not 0 counts as a loading row, 0 being the type these tests
     * create for a document row; an empty adapter gives false.
     */
    private static boolean loading(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != 0) return true;
        }
        return false;
    }

    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null unless the latest alert dialog is still showing, so a dialog closed in an
        // earlier step is not read as a new message.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void network(MainActivity activity, NetworkInfo info) {
        // A null NetworkInfo leaves no active network, which the app treats as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void onlineSearchByTitleArticleTextAndNumber() throws Exception {
        MainActivity a = launchHome();

        search(a, "código", "");
        // A title-only search leaves the part after each colon empty.
        assertEquals(Arrays.asList("Código Civil:", "Código Orgánico Integral Penal:", "Código del Trabajo:"), rows(a));
        // Each search with text is kept for the search widgets.
        assertEquals("código", a.getSharedPreferences("com.ec.cepapp_preferences_search_ley", Context.MODE_PRIVATE)
                .getString("pref_search_ley", null));

        search(a, "", "contrato");
        // With article text each row carries a number after the colon: two for Ley de Compañías
        // and one for the Código del Trabajo in this data.
        assertEquals(Arrays.asList("Ley de Compañías:2", "Código del Trabajo:1"), rows(a));

        search(a, "", "12");
        // A bare number is rewritten in the text field to an article reference before the search
        // runs.
        assertEquals("art. 12", ((EditText) a.findViewById(R.id.edArtDesc)).getText().toString());
        assertEquals(Arrays.asList("Código Civil:1", "Ley Orgánica de Defensa del Consumidor:1", "Ley de Compañías:1"), rows(a));

        // Both fields empty bring back the full list of six documents.
        search(a, "", "");
        assertEquals(6, count(a));

        // With the server stopped, the search shows the unreachable message and the previous six
        // rows stay.
        stopServer();
        search(a, "", "contrato");
        assertEquals(a.getString(R.string.account_server_unreachable), alert());
        assertEquals(6, count(a));
    }

    @Test
    public void documentListFollowsTheOrderSettings() throws Exception {
        MainActivity a = launchHome();
        PreferencesStorage prefs = new PreferencesStorage(a);
        // With order value 4 the list starts with Ley de Compañías and has the Código Orgánico
        // Integral Penal fifth.
        prefs.savePreferences("pref_key_order_rules", 4);
        search(a, "", "");
        assertEquals("Ley de Compañías:", rows(a).get(0));
        assertEquals("Código Orgánico Integral Penal:", rows(a).get(4));

        // Document 1 is marked favourite directly in Room; with favourites first it moves to the
        // top as the Constitución, and the rest keep the order checked above.
        DatabaseClient.getInstance(a).getAppDatabase().dexDocumentosLegisDAO().updateNormaFavorita(1, 1);
        prefs.savePreferences("pref_key_first_favorite_rules", true);
        search(a, "", "");
        assertEquals("Constitución de la República del Ecuador:", rows(a).get(0));
        assertEquals("Ley de Compañías:", rows(a).get(1));
    }

    @Test
    public void offlineSearchLooksInTheFavouriteLawsOnly() throws Exception {
        MainActivity a = launchHome();
        // Offline with no favourite law stored, the search is refused with the message asking to
        // mark one.
        network(a, null);
        search(a, "", "renuncia");
        assertEquals(a.getString(R.string.text_not_mark_favorite_query), alert());

        // Mark the Código Civil as favourite with its star: its articles are stored for offline use.
        network(a, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RecyclerView list = homeList(a);
        // A holder is created and bound by hand at the Código Civil's position, so tapping its
        // star runs the adapter's listener without laying out the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, rows(a).indexOf("Código Civil:"));
        holder.itemView.findViewById(R.id.iwStar).performClick();
        RecyclerView.Adapter before = list.getAdapter();
        ShadowDialog.getLatestDialog().findViewById(R.id.bFavorite).performClick();
        await(() -> list.getAdapter() != before); // the list reloads once the law is marked
        // Document 2 is the Código Civil, and its four articles are now in the local articles
        // table.
        assertEquals(1, DatabaseClient.getInstance(a).getAppDatabase().dexDocumentosLegisDAO().getAllBy(2).getNormaFavorita());
        assertEquals(4, DatabaseClient.getInstance(a).getAppDatabase().dex_articulosDAO().getCountItems(2));

        network(a, null);
        search(a, "", "Renuncia");
        // The offline search finds three matching articles in the stored Código Civil.
        assertEquals(Arrays.asList("Código Civil:3"), rows(a));
    }

    @Test
    public void dataUsageSettingForbidsMobileData() throws Exception {
        MainActivity a = launchHome();
        network(a, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // With data usage setting 2 on a mobile connection, tapping a document row is blocked and
        // a toast says so.
        new PreferencesStorage(a).savePreferences("pref_key_use_app", 2);

        RecyclerView list = homeList(a);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals(a.getString(R.string.text_not_accept_data_usage), ShadowToast.getTextOfLatestToast());
    }
}
