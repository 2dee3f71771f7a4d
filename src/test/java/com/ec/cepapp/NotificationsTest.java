/*
 * Covers the notifications of MainActivity under Robolectric. The server is given codes,
 * subscriptions and purchases for a registered user, then the app is restarted so its start-up
 * check downloads them and stores them in Room. The tests read the menu badge, the notification
 * cards and what each card's buttons change locally and on the server. running holds the one live
 * activity controller; firstStart closes it before building the next, and fresh clears it along
 * with the login flag before each test. waitFor retries await because network round trips can
 * outlast a single wait.
 */
package com.ec.cepapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.DetailsCompradorAdapter;
import com.ec.cepapp.adapter.DetailsCompradorLawAdapter;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.fragment.NotificationsFragment;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Noti_book;
import com.ec.cepapp.model.db.sqlite.Noti_book_details_comprador;
import com.ec.cepapp.model.db.sqlite.Noti_doclegis_details_comprador;
import com.ec.cepapp.model.db.sqlite.Noti_promotional;
import com.ec.cepapp.model.entity.ItemLawSearch;
import com.ec.cepapp.model.entity.LawNotification;
import com.ec.cepapp.model.entity.User;

import io.jsonwebtoken.Claims;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 6: the notifications, from their download at the app's start to each card's action. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTest {

    /**
     * Path prefix of the server's mobile API; each endpoint name is appended to it for call.
     */
    static final String API = "/mobile/API/v1/";
    /**
     * Password given to every account that register creates.
     */
    static final String PASSWORD = "secreto1";

    /**
     * Controller of the activity now running; null until the first start within a test.
     */
    private static ActivityController<MainActivity> running;

    @Before
    public void guest() {
        fresh();
    }

    /** Robolectric keeps static fields from one test to the next. */
    static void fresh() {
        MainActivity.isLogging = false;
        // Without this, firstStart would try to close an activity left over from the previous
        // test.
        running = null;
    }

    /** The app started as Android does (the one before it closed), past its first-run download. */
    static MainActivity start() {
        // commit writes at once, so the new activity already sees the first-run download as done.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_finish_download", true).commit();
        return firstStart();
    }

    /** The app started as Android does; on a first run it downloads the laws first. */
    static MainActivity firstStart() {
        if (running != null) {
            // The previous activity goes through pause, stop and destroy, as when Android closes
            // the app, so only one MainActivity runs at a time.
            running.pause().stop().destroy();
        }
        running = Robolectric.buildActivity(MainActivity.class).setup();
        return running.get();
    }

    /**
     * The app started again, once its check for notifications has been answered, stored (the books
     * come with every answer) and shown.
     */
    static MainActivity restart() throws Exception {
        // Clearing the stored books first means the wait below passes only once this start's
        // answer is stored, not an earlier one.
        db().noti_bookDAO().deleteAll(db().noti_bookDAO().getAll().toArray(new Noti_book[0]));
        MainActivity app = start();
        waitFor(() -> !db().noti_bookDAO().getAll().isEmpty());
        // Drains the async tasks queued after the storing step, then idles the main looper so
        // their results reach the screen.
        assertTrue(drainAsyncTasks());  // runs after the storing task
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** A network answer and the work after it can take longer than one await on a slow machine. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Three awaits in all: the first two failures are swallowed and the third AssertionError
        // is rethrown.
        for (int i = 0; ; i++) {
            try {
                await(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
    }

    /** Registers a user through the app's account class; the session's app_api_key. */
    static String register(MainActivity app, String email) throws Exception {
        new User(app).register("Ana", "Paz", email, PASSWORD, false);
        // Registration has ended once the login flag is set and the session's JWT claims are in
        // the shared preferences.
        waitFor(() -> MainActivity.isLogging && claims(app) != null);
        return claims(app).get("app_api_key").toString();
    }

    static Claims claims(Context context) {
        // Null when no session is stored, as after logging out.
        return new PreferencesSessionUser(context).getJwtInSharedPreferences();
    }

    static AppDatabase db() {
        return DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();
    }

    static TextView badge(MainActivity app) {
        return app.findViewById(R.id.tvCountNotifications);
    }

    /** Menu, then "notifications": the list once its cards are bound. */
    static RecyclerView openNotifications(MainActivity app, int cards) throws Exception {
        // The tvUpdateLaws menu item opens the notifications screen.
        menuItem(app, R.id.tvUpdateLaws).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsFragment fragment = (NotificationsFragment) app.getSupportFragmentManager().findFragmentByTag("NotificationsFragment");
        // Waits for exactly this number of cards, so a list that is still filling does not pass
        // early.
        waitFor(() -> fragment.getRvNotification().getAdapter() != null && fragment.getRvNotification().getAdapter().getItemCount() == cards);
        return fragment.getRvNotification();
    }

    static View menuItem(MainActivity app, int id) {
        app.findViewById(R.id.iwItemMenu).performClick();
        // The menu is a popup window, so its items are looked up in its content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** The card at this position of the list, laid out; its data is the tag of its cvCard. */
    static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets the scroll lay out the list, so the holder at that position exists.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static androidx.fragment.app.Fragment shownFragment(MainActivity app) {
        // Idling first commits any pending fragment transaction, so the fragment found in
        // R.id.content is the current one.
        shadowOf(Looper.getMainLooper()).idle();
        return app.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static String lastAlert() {
        // Reads the latest alert dialog, whether or not it is still showing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Waits for a message shown after the dialog `before` (a progress dialog aside); the message. */
    static String nextAlert(Dialog before) throws InterruptedException {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is an AlertDialog subclass, so it is skipped explicitly, as is the
            // dialog that was current before the action.
            return d != null && d != before && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return lastAlert();
    }

    /** The first laws of the first-run download, marked favourite, whose copies here are older than the server's. */
    static Dex_documentos_legis[] outdatedFavourites(int count) throws Exception {
        // The laws come from the first-run download, so the table may still be filling.
        waitFor(() -> db().dexDocumentosLegisDAO().getAllT().size() >= count);
        Dex_documentos_legis[] laws = db().dexDocumentosLegisDAO().getAllT().subList(0, count).toArray(new Dex_documentos_legis[0]);
        for (Dex_documentos_legis law : laws) {
            db().dexDocumentosLegisDAO().updateNormaFavorita(law.getDocId(), 1);
            // The modification date is set back to an old fixed value, so the server's copy counts
            // as newer and the law gets an update notification.
            db().dexDocumentosLegisDAO().updateLaw(law.getDocId(), law.getDocTitulo(), "2000-01-01 00:00:00",
                    law.getDocReformadoPor(), law.getDocDescripcion());
        }
        return laws;
    }

    @Test
    public void aCodeIssuedToTheUserShowsOnTheMenu() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        // The key from register lets the server issue a promotional code to that user.
        issueCode(key);

        MainActivity again = restart();
        assertEquals(View.VISIBLE, badge(again).getVisibility());
        // One code gives one unseen notification, both on the badge and in the promotional table's
        // header count.
        assertEquals("1", badge(again).getText().toString());
        assertEquals(1, db().noti_promotionalDAO().getNotificationsHeader());
    }

    /** The user's earlier purchases: a free e-book and a printed law (its payment accepted). */
    void buy(String key) throws Exception {
        // The free e-book of book 2 needs no payment id.
        call(API + "books/buy", "{\"app_api_key\":\"" + key + "\",\"id_libro_premium\":2,\"tipo_compra\":\"EBOOK\"}");
        // The printed law's payment id is accepted before ro/buy sends it.
        acceptPayment("PAY-RO-1");
        call(API + "ro/buy", "{\"app_api_key\":\"" + key + "\",\"doc_id\":1,\"nombres\":\"Ana\",\"apellidos\":\"Paz\","
                + "\"telefono\":\"0991234567\",\"cedula\":\"1712345678\",\"direccion\":\"Av. Amazonas 100\","
                + "\"ciudad\":\"Quito\",\"pais\":\"Ecuador\",\"email\":\"ana@correo.ec\",\"payid\":\"PAY-RO-1\"}");
    }

    @Test
    public void theScreenListsEachKindOfCardAndMarksThemSeen() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        issueCode(key);
        acceptPayment("PAY-7");
        // A one-month subscription paid with an accepted id, together with the code and the two
        // purchases, makes four notifications.
        call(API + "subscription/register", "{\"app_api_key\":\"" + key + "\",\"tipo_servicio\":\"1 MES\",\"payid\":\"PAY-7\"}");
        buy(key);
        MainActivity again = restart();
        assertEquals("4", badge(again).getText().toString());

        RecyclerView list = openNotifications(again, 4);
        int[] kinds = new int[4];
        for (int i = 0; i < 4; i++) kinds[i] = list.getAdapter().getItemViewType(i);
        // The four cards come in this order of view types.
        assertArrayEquals(new int[]{4, 0, 6, 5}, kinds);
        // Opening the screen hides the badge and marks every kind as seen; the wait sums the
        // unseen counts of four tables, the last one filtered by the user id from the JWT.
        assertEquals(View.GONE, badge(again).getVisibility());
        waitFor(() -> db().noti_promotionalDAO().getNotificationsHeader() + db().noti_subscription_premiumDAO().getNotificationsHeader()
                + db().noti_bookDAO().getNotificationsHeader() + db().noti_doclegis_compradorDAO().getNotificationsHeader(
                Integer.parseInt(claims(again).get("id_usuario").toString())) == 0);

        // The card at position 3 opens a dialog that lists its shipping steps, a single pending
        // one here.
        card(list, 3).findViewById(R.id.btnShowDetails).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listDetails) != null);
        ListView details = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listDetails);
        assertEquals(1, details.getAdapter().getCount());
        assertEquals("PENDIENTE", ((TextView) details.getAdapter().getView(0, null, details).findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void aShippingStepWhoseDateHasNoTimeIsListed() {
        // A plain Activity is enough to inflate the adapters' rows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Noti_book_details_comprador book = new Noti_book_details_comprador();
        // A date-only update value is shown unchanged, on both the book row and the law row.
        book.setFechaActualizacion("2020-04-01");
        Noti_doclegis_details_comprador law = new Noti_doclegis_details_comprador();
        law.setFechaActualizacion("2020-04-01");
        View bookRow = new DetailsCompradorAdapter(activity, 0, Collections.singletonList(book)).getView(0, null, new FrameLayout(activity));
        assertEquals("2020-04-01", ((TextView) bookRow.findViewById(R.id.tvFecha)).getText().toString());
        View lawRow = new DetailsCompradorLawAdapter(activity, 0, Collections.singletonList(law)).getView(0, null, new FrameLayout(activity));
        assertEquals("2020-04-01", ((TextView) lawRow.findViewById(R.id.tvFecha)).getText().toString());
    }

    @Test
    public void noNotificationsLeaveTheMenuAlone() throws Exception {
        MainActivity app = start();
        register(app, "ana@correo.ec");
        MainActivity again = restart();
        // With nothing issued, the badge stays hidden and the screen shows its empty text.
        assertEquals(View.GONE, badge(again).getVisibility());

        menuItem(again, R.id.tvUpdateLaws).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsFragment fragment = (NotificationsFragment) again.getSupportFragmentManager().findFragmentByTag("NotificationsFragment");
        waitFor(() -> fragment.getView().findViewById(R.id.textNotItems).getVisibility() == View.VISIBLE);
    }

    @Test
    public void notificationsTurnedOffShowNoBadgeAndNoScreen() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        issueCode(key);
        // With the notify setting at 3, the badge is hidden and the screen is blocked, although
        // the code is still stored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_key_notify_me_app", 3).commit();

        MainActivity again = restart();
        assertEquals(1, db().noti_promotionalDAO().getNotificationsHeader());
        assertEquals(View.GONE, badge(again).getVisibility());
        menuItem(again, R.id.tvUpdateLaws).performClick();
        assertEquals("Notificaciones desactivadas", lastAlert());
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("NotificationsFragment") == null);
    }

    @Test
    public void aGuestSendsNoLawsAndGetsNoUserNotifications() throws Exception {
        MainActivity first = firstStart();
        // Waits for the home screen so the first-run download is under way before favourites are
        // marked.
        waitFor(() -> first.getSupportFragmentManager().findFragmentByTag("HomeFragment") != null);
        outdatedFavourites(1);
        // Stored books show that the first check has been answered before the restart.
        waitFor(() -> !db().noti_bookDAO().getAll().isEmpty());

        restart();
        // After a guest's start, no law-update notification is stored.
        assertTrue(db().noti_update_lawsDAO().getAll().isEmpty());
    }

    @Test
    public void aLawUpdateCardUpdatesTheLawSendsItByEmailAndOpensIt() throws Exception {
        firstStart();
        // Two favourites older than the server's copies give two law-update cards once the user is
        // registered.
        outdatedFavourites(2);
        register(running.get(), "ana@correo.ec");

        MainActivity app = restart();
        assertEquals("2", badge(app).getText().toString());
        RecyclerView list = openNotifications(app, 2);
        // Each card's LawNotification is the tag of its cvCard; its id is used as the document id
        // in both tables below.
        LawNotification card = (LawNotification) card(list, 0).findViewById(R.id.cvCard).getTag();
        int updated = card.getId();
        // The date the server sent for the update is the date the local law must carry afterwards.
        String newDate = db().noti_update_lawsDAO().get(updated).getFechaModificacion();

        card(list, 0).findViewById(R.id.btnSendLaw).performClick();
        // The dialog current before the tap is passed in, so the wait only accepts a new message.
        assertTrue(nextAlert(ShadowAlertDialog.getLatestAlertDialog()).contains("ana@correo.ec"));

        card(list, 0).findViewById(R.id.btnUpdateLaw).performClick();
        // Updating removes the card, copies the new date into the local law and deletes its
        // notification row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(newDate, db().dexDocumentosLegisDAO().getAllBy(updated).getFechaModificacion());
        assertNull(db().noti_update_lawsDAO().get(updated));

        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) shownFragment(app);
        // After the update, the home screen shows the updated law, which it receives in its
        // arguments.
        assertEquals(card.getTitle(), ((ItemLawSearch) home.getArguments().getSerializable("itemLawsFrom")).getTitleLaw());
    }

    @Test
    public void aCodeCardIsSentByEmailAndExtendsThePremiumDate() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        issueCode(key);
        MainActivity again = restart();
        RecyclerView list = openNotifications(again, 1);
        card(list, 0).findViewById(R.id.btnSendEmail).performClick();
        assertTrue(nextAlert(ShadowAlertDialog.getLatestAlertDialog()).contains("ana@correo.ec"));

        // Using a code asks for confirmation; the answer's message names the new premium end date,
        // and the session becomes premium.
        card(list, 0).findViewById(R.id.btnUseNow).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.bOk).performClick();
        String message = nextAlert(confirm);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(User.PREMIUM_SERVICIO_SPEEDY, claims(again).get("servicio_speedy"));
        assertTrue(message.contains(claims(again).get("fecha_caduca_premium").toString()));
    }

    @Test
    public void aCodeTheStandInDidNotIssueIsRefusedAndDiscarded() throws Exception {
        MainActivity app = start();
        register(app, "ana@correo.ec");
        // Two codes the server never issued are written straight into the local table, so their
        // cards show without any server check.
        for (int id : new int[]{98, 99}) {
            Noti_promotional forged = new Noti_promotional();
            forged.setIdDexCodPromocional(id);
            forged.setCodigo("FREE" + id);
            forged.setDuracionMeses("12");
            forged.setMostrarList(true);
            forged.setNotificar(true);
            db().noti_promotionalDAO().insert(forged);
        }

        // both used before the server has answered either: each answer takes its own card away
        RecyclerView list = openNotifications(app, 2);
        AlertDialog confirm = null;
        // Both taps come before any answer arrives; confirm ends up holding the second
        // confirmation dialog.
        for (View card : new View[]{card(list, 0), card(list, 1)}) {
            card.findViewById(R.id.btnUseNow).performClick();
            confirm = ShadowAlertDialog.getLatestAlertDialog();
            confirm.findViewById(R.id.bOk).performClick();
        }
        // Each refusal removes its own card, and the session keeps the default service.
        assertEquals("El código promocional no existe", nextAlert(confirm));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(User.DEFAULT_SERVICIO_SPEEDY, claims(app).get("servicio_speedy"));
    }

    @Test
    public void leavingTheScreenBeforeItsCardsAreReadIsNoCrash() throws Exception {
        MainActivity app = start();
        issueCode(register(app, "ana@correo.ec"));
        MainActivity again = restart();
        // Async tasks wait on the latch while the screen opens and is replaced by fragment 0, so
        // its card reading runs only after it has gone.
        CountDownLatch hold = holdAsyncTasks();
        menuItem(again, R.id.tvUpdateLaws).performClick();
        NotificationsFragment left = (NotificationsFragment) shownFragment(again);
        again.onFragmentSelected(0);
        shownFragment(again);
        hold.countDown();
        // the screen's task reads its cards to the end, though the screen is gone
        await(() -> left.getRvNotification().getAdapter() != null);
    }

    @Test
    public void loggingOutAndKeepingTheUserClearsTheNotificationsButNotTheEbooks() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        issueCode(key);
        buy(key);
        MainActivity again = restart();
        assertEquals(1, db().noti_promotionalDAO().getAll().size());

        menuItem(again, R.id.tvRegisterGetBen).performClick();
        // tvRegisterGetBen asks about logging out; after bYesRemember the notification tables are
        // empty, the e-book purchase stays and no JWT remains.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bYesRemember).performClick();
        assertTrue(db().noti_promotionalDAO().getAll().isEmpty());
        assertTrue(db().noti_doclegis_compradorDAO().getAll().isEmpty());
        assertEquals(1, db().noti_book_compradorDAO().getAll().size());
        assertNull(claims(again));
    }
}
