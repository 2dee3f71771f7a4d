/*
 * Drives MainActivity under Robolectric against the local test backend that AppTest starts,
 * covering registration, e-mail login, Google and Facebook sign-in, logout, the session refresh at
 * start and the profile screen. Each test builds the activity, walks the UI through the popup menu
 * and fragments, and then waits with await for Volley's answers on the main looper. Only after
 * that does it read the session claims from PreferencesSessionUser. Calls to AppTest.call go
 * straight to the backend, to seed accounts or to change data without the app knowing. The @Before
 * step adds this file's own preconditions after AppTest's setup.
 */
package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.jsonwebtoken.Claims;

/** Issue 5: register, log in (e-mail, Google, Facebook), log out, the session refresh, the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Robolectric's application context. The app under test reads its SharedPreferences and system
     * services from here, so the test changes them here too.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Path prefix of the backend's mobile API, joined to backend inside AppTest.call for direct
     * requests.
     */
    private static final String API = "/mobile/API/v1/";

    @Before
    public void firstRunDone() {
        // commit writes synchronously, so the flag is stored before any activity built afterwards
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_finish_download", true).commit();
        // isLogging is static and Robolectric keeps statics between tests, so without this a login
        // from an earlier test would carry over.
        MainActivity.isLogging = false;
    }

    private MainActivity start() {
        // setup() moves the activity through create, start, resume and visible, so its views exist
        // and can be clicked.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the work already posted to the main looper, such as click handlers and fragment
        // transactions. Unlike await, it does not wait for network answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void menu(MainActivity a, int item) {
        // The menu opens in its own popup window, so the item is looked up in the latest popup's
        // content view and not in the activity.
        a.findViewById(R.id.iwItemMenu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private Claims session() {
        return new PreferencesSessionUser(app).getJwtInSharedPreferences();
    }

    /**
     * Gives null while no dialog shows and also for a ProgressDialog. This lets await(() ->
     * alert() != null) wait past the loading spinner until the real message appears.
     */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private void seedUser(String email, String password) throws Exception {
        // Registers the account directly on the backend, so login tests start with an existing
        // user without going through the register form.
        call(API + "auth/register", "{\"nombre_usuario\":\"Luis\",\"apellido_usuario\":\"Mora\",\"email\":\"" + email
                + "\",\"password\":\"" + password + "\"}");
    }

    /** Logs in through the menu and the login screen, as a guest would. */
    private MainActivity login(String email, String password) throws Exception {
        MainActivity a = start();
        // For a guest, the tvRegister item leads to the login form whose fields are filled next.
        menu(a, R.id.tvRegister);
        type(a, R.id.etEmail, email);
        type(a, R.id.etPassword, password);
        // The answer arrives asynchronously, so callers wait on session() before they assert
        // anything.
        click(a, R.id.btnLogin);
        return a;
    }

    /**
     * Idles first, so a pending fragment transaction is committed before the lookup by tag.
     */
    private static boolean shows(MainActivity a, String tag) {
        idle();
        return a.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    @Test
    public void registerStoresTheUserAndStartsTheSession() throws Exception {
        MainActivity a = start();
        menu(a, R.id.tvRegister);
        // From the login form, tvGoRegister switches to the register form.
        click(a, R.id.tvGoRegister);
        type(a, R.id.etName, "Ana");
        type(a, R.id.etLastName, "Pérez");
        type(a, R.id.etEmail, "ana@mail.ec");
        type(a, R.id.etPassword, "secret1");
        type(a, R.id.etPasswordConfirm, "secret1");
        click(a, R.id.btnRegister);
        // Registration's answer comes back through Volley on the main looper, so the test polls
        // instead of asserting right after the click.
        await(() -> session() != null);
        assertEquals("ana@mail.ec", session().get("email_usuario"));
        assertEquals("Ana", ((TextView) a.findViewById(R.id.tvUserName)).getText().toString());
        assertTrue(shows(a, "HomeFragment"));
        // A direct login against the backend shows the account was stored there, and not only in
        // the app's local session.
        assertTrue(call(API + "auth/login", "{\"email\":\"ana@mail.ec\",\"password\":\"secret1\"}").contains("\"status\": \"1\""));
    }

    @Test
    public void registerShowsFieldErrorsForInvalidEmailAndShortPassword() {
        MainActivity a = start();
        // Opens the register form by its fragment number, skipping the menu.
        a.onFragmentSelected(5);
        idle();
        type(a, R.id.etName, "Ana");
        type(a, R.id.etLastName, "Pérez");
        // The domain has no dot, so the e-mail field gets error_invalid_email.
        type(a, R.id.etEmail, "ana@mail");
        type(a, R.id.etPassword, "secret1");
        type(a, R.id.etPasswordConfirm, "secret1");
        click(a, R.id.btnRegister);
        assertEquals(a.getString(R.string.error_invalid_email), ((EditText) a.findViewById(R.id.etEmail)).getError().toString());
        type(a, R.id.etEmail, "ana@mail.ec");
        // Three characters, a password short enough for the error to land on etPassword.
        type(a, R.id.etPassword, "abc");
        type(a, R.id.etPasswordConfirm, "abc");
        click(a, R.id.btnRegister);
        assertEquals(a.getString(R.string.error_invalid_password), ((EditText) a.findViewById(R.id.etPassword)).getError().toString());
        // Neither rejected attempt leaves a session behind.
        assertNull(session());
    }

    @Test
    public void loginShowsTheNameAndTheProfileAndLogoutInTheMenu() throws Exception {
        seedUser("luis@mail.ec", "secret1");
        MainActivity a = login("luis@mail.ec", "secret1");
        await(() -> session() != null);
        assertEquals("Luis", ((TextView) a.findViewById(R.id.tvUserName)).getText().toString());
        // Besides the stored claims, a successful login also sets the static isLogging flag.
        assertTrue(MainActivity.isLogging);
        a.findViewById(R.id.iwItemMenu).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With a session, the same menu views change role: tvRegister carries the profile text as
        // its tag, and tvRegisterGetBen reads as logout.
        assertEquals(a.getString(R.string.textProfile), popup.findViewById(R.id.tvRegister).getTag());
        assertEquals(a.getString(R.string.textLogout), ((TextView) popup.findViewById(R.id.tvRegisterGetBen)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServerMessage() throws Exception {
        seedUser("luis@mail.ec", "secret1");
        // The password is wrong on purpose. The expected alert text below is the backend's own
        // error message, shown unchanged.
        login("luis@mail.ec", "secret9");
        await(() -> alert() != null);
        assertEquals("Correo electrónico o contraseña incorrectos", alert());
        assertNull(session());
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        // Kills the backend process, so the app's request fails with no answer at all.
        stopServer();
        MainActivity a = login("luis@mail.ec", "secret1");
        await(() -> alert() != null);
        // Since no answer came back, the alert shows the app's own string and no server text.
        assertEquals(a.getString(R.string.account_server_unreachable), alert());
        assertNull(session());
    }

    @Test
    public void loginToPremiumContinuesToThePremiumScreen() throws Exception {
        seedUser("luis@mail.ec", "secret1");
        MainActivity a = start();
        menu(a, R.id.tvCompletePlan);
        // As a guest, tvCompletePlan first raises a dialog; its positive button opens the login
        // form filled next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        type(a, R.id.etEmail, "luis@mail.ec");
        type(a, R.id.etPassword, "secret1");
        click(a, R.id.btnLogin);
        await(() -> session() != null);
        // Logging in from this path continues to the premium subscription screen instead of
        // stopping on Home.
        assertTrue(shows(a, "SuscripcionPremiumFragment"));
    }

    @Test
    public void googleAndFacebookSignInReachTheStandIn() throws Exception {
        MainActivity a = start();
        a.onFragmentSelected(4);
        idle();
        click(a, R.id.btnGoogle);
        // Tapping Google starts the sign-in activity for a result with request code 29. The test
        // answers that same code below.
        assertEquals(29, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // What Google's sign-in screen hands back for a signed-in account
        GoogleSignInAccount account = GoogleSignInAccount.zab(new JSONObject()
                .put("id", "g-123").put("email", "gina@gmail.example").put("givenName", "Gina").put("familyName", "Ríos")
                .put("expirationTime", Long.MAX_VALUE / 2000).put("obfuscatedIdentifier", "g-123")
                .put("grantedScopes", new org.json.JSONArray()).toString());
        // These are the extras under which the Google sign-in library reads its result: the
        // account, and a success status.
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // Hands the result to the activity as the system would once the sign-in screen closed.
        a.onActivityResult(29, Activity.RESULT_OK, result);
        await(() -> session() != null);
        // The claims record the provider, so a Google session can be told apart from an e-mail
        // one.
        assertEquals("GOOGLE", session().get("auth_provider"));
        assertEquals("Gina", ((TextView) a.findViewById(R.id.tvUserName)).getText().toString());

        // Back to the login form for the Facebook half of the test.
        a.onFragmentSelected(4);
        idle();
        click(a, R.id.btnFacebook);
        // Tapping Facebook must have created the activity's callbackManager before a result can be
        // delivered to it.
        assertNotNull(a.callbackManager);
        // A cancelled Facebook login goes back through the activity's callbackManager
        a.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_CANCELED, null);
    }

    @Test
    public void logoutBothWaysGoesBackToAGuestStart() throws Exception {
        seedUser("luis@mail.ec", "secret1");
        // Runs the whole logout once for each answer of the logout dialog. Both buttons must end
        // the session the same way.
        for (int button : new int[]{R.id.bYesRemember, R.id.bNoRemember}) {
            MainActivity a = login("luis@mail.ec", "secret1");
            await(() -> session() != null);
            menu(a, R.id.tvRegisterGetBen);
            // The logout dialog is a plain Dialog, so it is found through ShadowDialog and not
            // ShadowAlertDialog.
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            idle();
            assertNull(session());
            // Logout clears the flag, finishes this activity and starts a new MainActivity, which
            // the next assertion checks.
            assertTrue(!MainActivity.isLogging && a.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void startRefreshesTheUserDataOnceAndOfflineShowsTheExpiredSession() throws Exception {
        seedUser("luis@mail.ec", "secret1");
        login("luis@mail.ec", "secret1");
        await(() -> session() != null);
        // Renames the user on the backend, authenticated by the app_api_key taken from the stored
        // claims.
        call(API + "user/modify", "{\"app_api_key\":\"" + session().get("app_api_key")
                + "\",\"nombre_usuario\":\"Luisa\",\"apellido_usuario\":\"Mora\",\"email_usuario\":\"luis@mail.ec\"}");
        // A new start refreshes the user data from the backend. Both the stored claims and the
        // name shown must then carry the new value.
        MainActivity a = start();
        await(() -> "Luisa".equals(session().get("nombre_usuario")));
        await(() -> "Luisa".equals(((TextView) a.findViewById(R.id.tvUserName)).getText().toString()));

        // With no active network the refresh cannot run, and the next start shows the
        // session-expired alert instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        assertEquals(app.getString(R.string.account_session_expired), alert());
    }

    @Test
    public void profileWithoutASessionShowsTheDefaultService() {
        MainActivity a = start();
        // Opens the profile screen by its fragment number with no session. Its service field then
        // shows default.
        a.onFragmentSelected(16);
        idle();
        assertEquals("default", ((TextView) a.findViewById(R.id.tvModeServicio)).getText().toString());
    }

    @Test
    public void profileShowsTheClaimsAndSavesDataPasswordAndPaymentMethod() throws Exception {
        seedUser("luis@mail.ec", "secret1");
        MainActivity a = login("luis@mail.ec", "secret1");
        await(() -> session() != null);
        // With a session, tvRegister opens the profile, filled from the stored claims.
        menu(a, R.id.tvRegister);
        assertEquals("luis@mail.ec", ((EditText) a.findViewById(R.id.etEmail)).getText().toString());
        assertEquals("default", ((TextView) a.findViewById(R.id.tvModeServicio)).getText().toString());

        type(a, R.id.etName, "Luis Alberto");
        type(a, R.id.etCity, "Quito");
        // Saving goes to the backend, and the claims are rewritten when the answer arrives, so the
        // test waits for the new city.
        click(a, R.id.btnSave);
        await(() -> "Quito".equals(session().get("ciudad_usuario")));
        assertEquals("Luis Alberto", ((TextView) a.findViewById(R.id.tvUserName)).getText().toString());

        click(a, R.id.btnChangePassword);
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.etPasswordOld)).setText("secret1");
        ((EditText) change.findViewById(R.id.etPasswordNew)).setText("secret2");
        ((EditText) change.findViewById(R.id.etPasswordConfirm)).setText("secret2");
        // The password change shows an alert on success. The direct login with the new password
        // also returns the new name, which shows both saves reached the backend.
        change.findViewById(R.id.bSaveNewPassword).performClick();
        await(() -> a.getString(R.string.account_password_changed).equals(alert()));
        assertTrue(call(API + "auth/login", "{\"email\":\"luis@mail.ec\",\"password\":\"secret2\"}").contains("Luis Alberto"));

        click(a, R.id.btnAddMetodoDePago);
        Dialog method = ShadowDialog.getLatestDialog();
        ((Spinner) method.findViewById(R.id.spMethodPay)).setSelection(1);
        ((EditText) method.findViewById(R.id.etEmailPaypal)).setText("pay@mail.ec");
        // Index 1 of spMethodPay goes with the PayPal e-mail field. This save writes the claims at
        // once, because the next line asserts without waiting.
        method.findViewById(R.id.bSaveMethodPay).performClick();
        assertEquals("pay@mail.ec", session().get("email_assoc_paypal"));

        // tv45 starts an activity for the privacy policy; the test checks the data URL of that
        // intent.
        click(a, R.id.tv45);
        assertEquals("http://www.app-site.example/privacy/policy.php", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
