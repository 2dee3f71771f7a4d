package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.fragment.NotificationsFragment;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Noti_promotional;
import com.ec.cepapp.model.entity.User;

import io.jsonwebtoken.Claims;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** Issue 6: the notifications, from their download at the app's start to each card's action. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTest {

    static final String API = "/mobile/API/v1/";
    static final String PASSWORD = "secreto1";

    @Before
    public void guest() {
        MainActivity.isLogging = false;
    }

    /** The app started as Android does, past its first-run download. */
    static MainActivity start() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .edit().putBoolean("pref_finish_download", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Registers a user through the app's account class; the session's app_api_key. */
    static String register(MainActivity app, String email) throws Exception {
        new User(app).register("Ana", "Paz", email, PASSWORD, false);
        await(() -> MainActivity.isLogging && claims(app) != null);
        return claims(app).get("app_api_key").toString();
    }

    static Claims claims(Context context) {
        return new PreferencesSessionUser(context).getJwtInSharedPreferences();
    }

    static AppDatabase db() {
        return DatabaseClient.getInstance(ApplicationProvider.getApplicationContext()).getAppDatabase();
    }

    /** The stand-in's rule issues a code to the user: a friend the user invited registers. Gives the code. */
    String issueCode(String key, String friend) throws Exception {
        call(API + "invitations/register", "{\"app_api_key\":\"" + key + "\",\"email1\":\"" + friend + "\"}");
        call(API + "auth/register", "{\"nombre_usuario\":\"Luis\",\"apellido_usuario\":\"Mora\",\"email\":\""
                + friend + "\",\"password\":\"" + PASSWORD + "\"}");
        return new JSONObject(call(API + "notifications/get", "{\"app_api_key\":\"" + key + "\"}"))
                .getJSONObject("data").getJSONArray("promotional").getJSONObject(0).getString("codigo");
    }

    static TextView badge(MainActivity app) {
        return app.findViewById(R.id.tvCountNotifications);
    }

    /** Menu, then "notifications": the list once its cards are bound. */
    static RecyclerView openNotifications(MainActivity app, int cards) throws Exception {
        menuItem(app, R.id.tvUpdateLaws).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsFragment fragment = (NotificationsFragment) app.getSupportFragmentManager().findFragmentByTag("NotificationsFragment");
        await(() -> fragment.getRvNotification().getAdapter() != null && fragment.getRvNotification().getChildCount() == cards);
        return fragment.getRvNotification();
    }

    static View menuItem(MainActivity app, int id) {
        app.findViewById(R.id.iwItemMenu).performClick();
        PopupWindow popup = ShadowApplication.getInstance().getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    static String lastAlert() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Waits for a message shown after the dialog `before` (a progress dialog aside); the message. */
    static String nextAlert(Dialog before) throws InterruptedException {
        await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d != before && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return lastAlert();
    }

    /** A law of the first-run download, marked favourite, whose copy here is older than the server's. */
    static Dex_documentos_legis outdatedFavourite(MainActivity app) throws Exception {
        await(() -> !db().dexDocumentosLegisDAO().getAllT().isEmpty());
        Dex_documentos_legis law = db().dexDocumentosLegisDAO().getAllT().get(0);
        db().dexDocumentosLegisDAO().updateNormaFavorita(law.getDocId(), 1);
        db().dexDocumentosLegisDAO().updateLaw(law.getDocId(), law.getDocTitulo(), "2000-01-01 00:00:00",
                law.getDocReformadoPor(), law.getDocDescripcion());
        return law;
    }

    @Test
    public void aCodeIssuedToTheUserShowsOnTheMenu() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        issueCode(key, "luis@correo.ec");

        MainActivity again = start();
        await(() -> badge(again).getVisibility() == View.VISIBLE);
        assertEquals("1", badge(again).getText().toString());
        assertEquals(1, db().noti_promotionalDAO().getNotificationsHeader());
    }

    @Test
    public void theScreenListsTheCardsAndMarksThemSeen() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        issueCode(key, "luis@correo.ec");
        acceptPayment("PAY-7");
        call(API + "subscription/register", "{\"app_api_key\":\"" + key + "\",\"tipo_servicio\":\"1 MES\",\"payid\":\"PAY-7\"}");
        MainActivity again = start();
        await(() -> "2".contentEquals(badge(again).getText()));

        RecyclerView list = openNotifications(again, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, badge(again).getVisibility());
        await(() -> db().noti_promotionalDAO().getNotificationsHeader() + db().noti_subscription_premiumDAO().getNotificationsHeader() == 0);
    }

    @Test
    public void noNotificationsLeaveTheMenuAlone() throws Exception {
        MainActivity app = start();
        register(app, "ana@correo.ec");
        MainActivity again = start();
        await(() -> !db().noti_bookDAO().getAll().isEmpty());
        assertEquals(View.GONE, badge(again).getVisibility());

        menuItem(again, R.id.tvUpdateLaws).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsFragment fragment = (NotificationsFragment) again.getSupportFragmentManager().findFragmentByTag("NotificationsFragment");
        await(() -> fragment.getView().findViewById(R.id.textNotItems).getVisibility() == View.VISIBLE);
    }

    @Test
    public void notificationsTurnedOffShowNoBadgeAndNoScreen() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        issueCode(key, "luis@correo.ec");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_key_notify_me_app", 3).commit();

        MainActivity again = start();
        await(() -> db().noti_promotionalDAO().getNotificationsHeader() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge(again).getVisibility());
        menuItem(again, R.id.tvUpdateLaws).performClick();
        assertEquals("Notificaciones desactivadas", lastAlert());
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("NotificationsFragment") == null);
    }

    @Test
    public void aGuestSendsNoLawsAndGetsNoUserNotifications() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .edit().putBoolean("pref_finish_download", false).commit();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        outdatedFavourite(first);

        start();
        await(() -> !db().noti_bookDAO().getAll().isEmpty());
        assertTrue(db().noti_update_lawsDAO().getAll().isEmpty());
    }

    @Test
    public void aLawUpdateCardUpdatesTheLawAndSendsItByEmail() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .edit().putBoolean("pref_finish_download", false).commit();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dex_documentos_legis law = outdatedFavourite(first);
        register(first, "ana@correo.ec");

        MainActivity app = start();
        await(() -> db().noti_update_lawsDAO().get(law.getDocId()) != null);
        String newDate = db().noti_update_lawsDAO().get(law.getDocId()).getFechaModificacion();
        RecyclerView list = openNotifications(app, 1);

        list.getChildAt(0).findViewById(R.id.btnSendLaw).performClick();
        assertTrue(nextAlert(ShadowAlertDialog.getLatestAlertDialog()).contains("ana@correo.ec"));

        list.getChildAt(0).findViewById(R.id.btnUpdateLaw).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(newDate, db().dexDocumentosLegisDAO().getAllBy(law.getDocId()).getFechaModificacion());
        assertTrue(db().noti_update_lawsDAO().getAll().isEmpty());
        await(() -> app.getSupportFragmentManager().findFragmentByTag("HomeFragment") instanceof HomeFragment);
    }

    @Test
    public void aCodeCardExtendsThePremiumDate() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        issueCode(key, "luis@correo.ec");
        MainActivity again = start();
        await(() -> "1".contentEquals(badge(again).getText()));
        RecyclerView list = openNotifications(again, 1);

        list.getChildAt(0).findViewById(R.id.btnUseNow).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.bOk).performClick();
        String message = nextAlert(confirm);
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(User.PREMIUM_SERVICIO_SPEEDY, claims(again).get("servicio_speedy"));
        assertTrue(message.contains(claims(again).get("fecha_caduca_premium").toString()));
    }

    @Test
    public void aCodeTheStandInDidNotIssueIsRefusedAndDiscarded() throws Exception {
        MainActivity app = start();
        register(app, "ana@correo.ec");
        Noti_promotional forged = new Noti_promotional();
        forged.setIdDexCodPromocional(99);
        forged.setCodigo("FREE2024");
        forged.setDuracionMeses("12");
        forged.setMostrarList(true);
        forged.setNotificar(true);
        db().noti_promotionalDAO().insert(forged);

        RecyclerView list = openNotifications(app, 1);
        list.getChildAt(0).findViewById(R.id.btnUseNow).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.bOk).performClick();
        assertEquals("El código promocional no existe", nextAlert(confirm));
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(User.DEFAULT_SERVICIO_SPEEDY, claims(app).get("servicio_speedy"));
    }

    @Test
    public void loggingOutClearsTheNotificationsAsChosen() throws Exception {
        MainActivity app = start();
        String key = register(app, "ana@correo.ec");
        issueCode(key, "luis@correo.ec");
        MainActivity again = start();
        await(() -> db().noti_promotionalDAO().getAll().size() == 1);

        menuItem(again, R.id.tvRegisterGetBen).performClick();
        AlertDialog logout = ShadowAlertDialog.getLatestAlertDialog();
        logout.findViewById(R.id.bNoRemember).performClick();
        assertTrue(db().noti_promotionalDAO().getAll().isEmpty());
        assertTrue(db().noti_book_compradorDAO().getAll().isEmpty());
        assertNotNull(again);
    }
}
