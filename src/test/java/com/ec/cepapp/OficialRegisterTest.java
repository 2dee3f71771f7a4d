/*
 * Robolectric tests that drive MainActivity's official-register list against the server reached
 * through AppTest.call, covering paging, the document viewer, favourites and the purchase of a
 * printed law. Static helpers build the preconditions in a fixed order: session registers a user
 * through the API and stores the returned claims in preferences, start then builds the activity,
 * and openRo waits for the first page and lays the list out so its rows can be clicked.
 * paypalResult and pay stand in for PayPal's screen by delivering a result intent straight to the
 * activity. purchases reads the server's record back, so it only works after buyForm has set
 * apiKey.
 */
package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.ROAdapter;
import com.ec.cepapp.fragment.SuscripcionPremiumFragment;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.LawRo;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Issue 7: the official register list, opening a document and marking it favourite, buying a printed law. */
@RunWith(RobolectricTestRunner.class)
public class OficialRegisterTest extends AppTest {

    /**
     * Prefix joined to each endpoint path handed to call, for example API + "auth/register".
     */
    static final String API = "/mobile/API/v1/";
    /**
     * Set only by buyForm and read only by purchases.
     */
    private String apiKey;

    @Before
    public void firstRunDone() {
        // commit writes synchronously, so the flag is stored before any test builds MainActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_finish_download", true).commit();
        // isLogging is static, so it is reset here before each test.
        MainActivity.isLogging = false;
    }

    /** Starts the app and lets Home finish its start (the notifications download fills the news tables). */
    static MainActivity start() throws InterruptedException {
        // setup() drives the activity through create, start, resume and visible before the wait
        // below.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once the notifications table holds rows, so any test that calls start
        // begins with Home's loading finished.
        await(() -> !DatabaseClient.getInstance(a).getAppDatabase().noti_bookDAO().getAll().isEmpty());
        // Runs the main-thread tasks queued while waiting, so the UI shows the loaded data.
        idle();
        return a;
    }

    static void idle() {
        // Robolectric's main looper runs queued tasks only when idled, so clicks whose effects are
        // posted need this before their result can be checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A registered user whose session the app holds; premium through a subscription paid with an accepted payment. */
    static String session(AppTest test, String email, boolean premium) throws Exception {
        // The register reply carries the key under data.app_api_key; the names and password are
        // fixed and only the email varies.
        String key = new JSONObject(test.call(API + "auth/register", "{\"nombre_usuario\":\"Ana\",\"apellido_usuario\":\"Vera\","
                + "\"email\":\"" + email + "\",\"password\":\"secret1\"}")).getJSONObject("data").getString("app_api_key");
        if (premium) {
            // The payid has to be accepted before subscription/register refers to it, which is why
            // this comes first.
            test.acceptPayment("SUB-" + email);
            test.call(API + "subscription/register", "{\"app_api_key\":\"" + key + "\",\"tipo_servicio\":\"1 MES\",\"payid\":\"SUB-" + email + "\"}");
            test.call(API + "user/payment_method", "{\"app_api_key\":\"" + key + "\",\"metodo_de_pago\":\"PAYPAL\"}");
        }
        // The user/data claims are copied key by key into a Map because that is what
        // saveJwtInSharedPreferences takes; values keep their JSON types.
        JSONObject claims = new JSONObject(test.call(API + "user/data", "{\"app_api_key\":\"" + key + "\"}")).getJSONObject("data");
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> k = claims.keys(); k.hasNext(); ) {
            String name = k.next();
            map.put(name, claims.get(name));
        }
        // Stores the session before any activity exists, so callers have to run this before start,
        // as buyForm does.
        new PreferencesSessionUser(RuntimeEnvironment.getApplication()).saveJwtInSharedPreferences(map);
        return key;
    }

    /** What PayPal hands back for a payment: the confirmation with the payment's id and state. */
    static Intent paypalResult(String payid, String state) throws Exception {
        // These constructors are not public, so they are reached by reflection and opened with
        // setAccessible.
        Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class);
        proof.setAccessible(true);
        Constructor<PaymentConfirmation> c = PaymentConfirmation.class.getDeclaredConstructor(String.class, PayPalPayment.class, ProofOfPayment.class);
        c.setAccessible(true);
        PayPalPayment payment = new PayPalPayment(new BigDecimal("5"), "USD", "pago", PayPalPayment.PAYMENT_INTENT_SALE);
        // The arguments passed to the proof are the state, the payment id, a timestamp, "sale" and
        // null; the finished confirmation travels under EXTRA_RESULT_CONFIRMATION, where the app
        // reads PayPal's answer.
        return new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                c.newInstance("sandbox", payment, proof.newInstance(state, payid, "2020-04-01T10:00:00Z", "sale", null)));
    }

    static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null for no dialog or a dismissed one, so callers can await alert() != null.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private RecyclerView openRo(MainActivity a) throws InterruptedException {
        a.findViewById(R.id.iwItemRo).performClick();
        idle();
        RecyclerView rv = a.findViewById(R.id.rvLaws);
        // Six rows whose last has view type 0 means the first page has arrived and no row of
        // another type, such as the loading row, sits at the end.
        await(() -> rv.getAdapter().getItemCount() == 6 && rv.getAdapter().getItemViewType(5) == 0);
        // Without a window Robolectric lays nothing out; measuring and laying out at 480x800 binds
        // view holders so findViewHolderForAdapterPosition returns rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static TextView title(RecyclerView rv, int position) {
        // Returns a row only for positions laid out by openRo; any other position gives a null
        // holder and this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle);
    }

    /** Opens the purchase of the first law through its "buy printed" button. */
    private MainActivity buyForm(boolean premium) throws Exception {
        // Session first, then start, so the activity opens with this user logged in.
        apiKey = session(this, "ana@mail.ec", premium);
        MainActivity a = start();
        RecyclerView rv = openRo(a);
        // Row 0 is the document whose id 3 the purchase test checks.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSendLaw).performClick();
        idle();
        return a;
    }

    /** The shipping data a new user has still to type. */
    static void fillForm(Activity a) {
        ((EditText) a.findViewById(R.id.etCedula)).setText("1712345678");
        ((EditText) a.findViewById(R.id.etPhone)).setText("0991234567");
        ((EditText) a.findViewById(R.id.etAddress)).setText("Av. Amazonas 100");
        ((EditText) a.findViewById(R.id.etCiudad)).setText("Quito");
    }

    /** Taps "pay with PayPal" and hands the app PayPal's answer. */
    static void pay(Activity a, int resultCode, Intent result) {
        a.findViewById(R.id.btnPaypal).performClick();
        // Robolectric records the activity started for result; it is also what receiveResult hands
        // back.
        Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Delivers the code and data to the activity's onActivityResult as PayPal's screen would.
        shadowOf(a).receiveResult(pay, resultCode, result);
        idle();
    }

    private JSONArray purchases() throws Exception {
        // The server lists this user's printed-law purchases under data.doclegis_purchases.
        return new JSONObject(call(API + "notifications/get", "{\"app_api_key\":\"" + apiKey + "\"}"))
                .getJSONObject("data").getJSONArray("doclegis_purchases");
    }

    @Test
    public void listShowsTheNewestDocumentsAndPagesToTheEnd() throws Exception {
        MainActivity a = start();
        RecyclerView rv = openRo(a);
        assertEquals("Código Orgánico Integral Penal", title(rv, 0).getText().toString());
        TextView ref = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRefBook);
        assertEquals("(R.O. 180 Suplemento: 10-feb-2014)", ref.getText().toString());
        // A one-element array, because the anonymous observer cannot assign a captured local.
        int[] removed = {0};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed[0]++;
            }
        });
        // Scrolling far past the end asks for the next page; with 6 rows on the first page and one
        // more on the second, the count becomes 7.
        rv.scrollBy(0, 100000);
        await(() -> rv.getAdapter().getItemCount() == 7 && rv.getAdapter().getItemViewType(6) == 0);
        // past the end: the loading row comes and goes, nothing is added
        removed[0] = 0;
        // Lays out again so the seventh row exists before the list is scrolled.
        rv.layout(0, 0, 480, 800);
        rv.scrollBy(0, 100000);
        // The loading row's removal marks the end of the request, so this waits on that rather
        // than on the row count.
        await(() -> removed[0] > 0);
        idle();
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals(0, rv.getAdapter().getItemViewType(6));
        // the list has ended: no further page is asked for
        rv.layout(0, 0, 480, 800);
        rv.scrollBy(0, 100000);
        // Checked without waiting, so no row may be added while the scroll itself runs.
        assertEquals(7, rv.getAdapter().getItemCount());
    }

    @Test
    public void aDocumentWithoutItsPublicationDateIsListed() {
        Dex_documentos_legis law = new Dex_documentos_legis();
        law.setDocRo("305");
        law.setDocFechaRo("");
        law.setDocDescripcion("");
        // The adapter is built by hand with one type-0 row and a null second argument, so no
        // activity is involved.
        ROAdapter adapter = new ROAdapter(new ArrayList<>(Collections.singletonList(new AdapterObject(0, new LawRo(law)))), null);
        // The FrameLayout only serves as the parent the row is inflated against.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        // With an empty date the text keeps the colon and space; compare the full form checked in
        // the first test.
        assertEquals("(R.O. 305: )", ((TextView) row.itemView.findViewById(R.id.tvRefBook)).getText().toString());
    }

    @Test
    public void unreachableServerShowsTheErrorAndDropsTheLoadingRow() throws Exception {
        MainActivity a = start();
        // The server stops after start, so only the list's first-page request fails.
        stopServer();
        a.findViewById(R.id.iwItemRo).performClick();
        idle();
        RecyclerView rv = a.findViewById(R.id.rvLaws);
        await(() -> alert() != null);
        assertEquals(a.getString(R.string.account_server_unreachable), alert());
        // Zero rows: the loading row is removed after the failure as well as the error being
        // shown.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void documentOpensInTheViewerAndFavouriteStoresItsArticles() throws Exception {
        MainActivity a = start();
        RecyclerView rv = openRo(a);
        // The viewer intent is started directly, so it is read back without idling.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnShowLaw).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://www.lawdocs.example/AppWeb/RO/ley_3.xml", viewer.getDataString());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iwStar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // bFavorite lives in the dialog that the star opened, reached through the latest dialog.
        dialog.findViewById(R.id.bFavorite).performClick();
        // Waits for document 3 to be stored with normaFavorita 1; the null check covers the time
        // before the row is inserted.
        await(() -> DatabaseClient.getInstance(a).getAppDatabase().dexDocumentosLegisDAO().getAllBy(3) != null
                && DatabaseClient.getInstance(a).getAppDatabase().dexDocumentosLegisDAO().getAllBy(3).getNormaFavorita() == 1);
        // Marking a favourite also stores the document's articles under the same id.
        assertTrue(DatabaseClient.getInstance(a).getAppDatabase().dex_articulosDAO().getCountItems(3) > 0);
    }

    @Test
    public void guestAndNonPremiumUserAreSentToLoginAndPremium() throws Exception {
        MainActivity a = start();
        RecyclerView rv = openRo(a);
        // No session exists yet, so this tap shows the guest alert.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSendLaw).performClick();
        assertEquals(a.getString(R.string.textSummaryA), alert());

        // buyForm builds a new activity with a non-premium session, so a now refers to that one.
        a = buyForm(false);
        assertEquals(a.getString(R.string.textSummaryAPremium), alert());
        // The purchase form is looked up by tag and must not have opened.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("BuyLawFisicoFragment"));
        // the premium dialog leads to the premium screen
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button of the premium alert has to replace the content with the
        // subscription screen.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SuscripcionPremiumFragment);
    }

    @Test
    public void approvedPaymentRegistersThePurchaseAndReturnsToTheList() throws Exception {
        MainActivity a = buyForm(true);
        // The form is filled in from the session, while the shipping fields are left to fillForm.
        assertEquals("ana@mail.ec", ((EditText) a.findViewById(R.id.etEmail)).getText().toString());
        assertEquals("Ana", ((EditText) a.findViewById(R.id.etNames)).getText().toString());
        fillForm(a);
        EditText email = a.findViewById(R.id.etEmail);
        email.setText("ana-at-mail");
        // Tapping with a malformed email sets the field's error and starts no PayPal screen, which
        // the next two lines check.
        a.findViewById(R.id.btnPaypal).performClick();
        assertEquals(a.getString(R.string.error_invalid_email), email.getError().toString());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        email.setText("ana@mail.ec");
        // A cancel and then invalid extras run through the same form and record no purchase.
        pay(a, Activity.RESULT_CANCELED, null);
        pay(a, PaymentActivity.RESULT_EXTRAS_INVALID, null);
        // approved by PayPal but not accepted by the server's payment check
        pay(a, Activity.RESULT_OK, paypalResult("PAY-NOT-ACCEPTED", "approved"));
        await(() -> "El pago no fue aceptado".equals(alert()));
        assertEquals(0, purchases().length());

        acceptPayment("PAY-RO-1");
        pay(a, Activity.RESULT_OK, paypalResult("PAY-RO-1", "approved"));
        // A recorded purchase returns the user to the list fragment, found by its tag.
        await(() -> a.getSupportFragmentManager().findFragmentByTag("OficialRegisterFragment") != null);
        JSONObject purchase = purchases().getJSONObject(0);
        assertEquals(1, purchases().length());
        // Document 3 is the first row tapped by buyForm, and the city comes from fillForm.
        assertEquals(3, purchase.getInt("doc_id"));
        assertEquals("PAY-RO-1", purchase.getString("numero_referencia"));
        assertEquals("Quito", purchase.getString("ciudad_envio"));
    }
}
