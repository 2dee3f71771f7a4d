/*
 * Tests of the premium subscription screen, promotional codes and invitations, reusing
 * NotificationsTest's helpers for starting the app, registering, reading the stored claims,
 * tapping menu items and waiting for the next alert. premiumScreen registers a user, sets PayPal
 * as the payment method, opens the screen from the menu and fills the form; pay then clicks the
 * PayPal button, delivers a chosen answer and returns the PayPalPayment the app built. The effect
 * of each step is checked through the claims the app stores afterwards, such as servicio_speedy
 * and fecha_caduca_premium. Each test begins from NotificationsTest.fresh().
 */
package com.ec.cepapp;

import static com.ec.cepapp.NotificationsTest.claims;
import static com.ec.cepapp.NotificationsTest.menuItem;
import static com.ec.cepapp.NotificationsTest.nextAlert;
import static com.ec.cepapp.NotificationsTest.register;
import static com.ec.cepapp.NotificationsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.fragment.InfoInvitationsFragment;
import com.ec.cepapp.fragment.SendInvitationsFragment;
import com.ec.cepapp.fragment.SuscripcionPremiumFragment;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.entity.User;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the premium subscription, promotional codes and invitations. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends AppTest {

    @Before
    public void guest() {
        // Resets to a guest state before each test, so no session carries over.
        NotificationsTest.fresh();
    }

    static Fragment shown(MainActivity app) {
        // Idles first so that pending fragment transactions have committed before the content is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return app.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** What PayPal hands back for a payment it approved: a test's own answer, PayPal can't be reached. */
    static Parcelable approved(String payid) throws Exception {
        Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class);
        proof.setAccessible(true);
        Constructor<PaymentConfirmation> confirmation = PaymentConfirmation.class.getDeclaredConstructor(String.class, PayPalPayment.class, ProofOfPayment.class);
        confirmation.setAccessible(true);
        // Unlike OficialRegisterTest.paypalResult this passes a null payment and repeats the payid
        // as the proof's last argument; the state is always "approved".
        return confirmation.newInstance("sandbox", null, proof.newInstance("approved", payid, "2024-01-01T00:00:00Z", "sale", payid));
    }

    /** A logged-in user with PayPal as payment method (as the profile sets it) on the premium screen, form completed. */
    static SuscripcionPremiumFragment premiumScreen(MainActivity app) throws Exception {
        register(app, "ana@correo.ec");
        // Stores PAYPAL as the method, since without it the PayPal button only shows a toast (see
        // aSessionWithoutPaymentMethodIsAskedForIt).
        new User(app).saveJWTMetodoPago("PAYPAL", "ana@correo.ec");
        menuItem(app, R.id.tvCompletePlan).performClick();
        SuscripcionPremiumFragment premium = (SuscripcionPremiumFragment) shown(app);
        View form = premium.getView();
        // The name comes from the registered session, and the shipping fields still have to be
        // typed.
        assertEquals("Ana", ((EditText) form.findViewById(R.id.etNames)).getText().toString());
        type(form, R.id.etCedula, "1712345678");
        type(form, R.id.etPhone, "0991234567");
        type(form, R.id.etAddress, "Av. Amazonas 100");
        type(form, R.id.etCiudad, "Quito");
        return premium;
    }

    /** The PayPal button starts PayPal's screen; the app then receives PayPal's answer. */
    static PayPalPayment pay(MainActivity app, SuscripcionPremiumFragment premium, int result, Intent answer) {
        premium.getView().findViewById(R.id.btnPaypal).performClick();
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        // The started intent must target PayPal's PaymentActivity, or the button went somewhere
        // else.
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(app).receiveResult(started.intent, result, answer);
        // Returns the PayPalPayment the app put into the started intent, so a test can check the
        // amount charged.
        return started.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
    }

    static String inDays(int days) {
        // The L makes the product a long: 365 days is 365 * 86400000 = 31,536,000,000 ms, far
        // beyond int's 2,147,483,647. The result is a yyyy-MM-dd date in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    @Test
    public void anAcceptedPaymentMakesTheUserPremium() throws Exception {
        MainActivity app = start();
        SuscripcionPremiumFragment premium = premiumScreen(app);
        ((RadioButton) premium.getView().findViewById(R.id.radioAnual)).setChecked(true);
        acceptPayment("PAY-ANUAL-1");
        // Captured so nextAlert can wait for a dialog other than this one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        PayPalPayment payment = pay(app, premium, Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, approved("PAY-ANUAL-1")));
        // Choosing the annual plan sets the amount to 39.99.
        assertEquals("39.99", payment.toJSONObject().getString("amount"));

        String message = nextAlert(before);
        assertEquals(User.PREMIUM_SERVICIO_SPEEDY, claims(app).get("servicio_speedy"));
        // The annual plan moves the expiry 365 days ahead; only the date part is compared, through
        // startsWith.
        assertTrue(claims(app).get("fecha_caduca_premium").toString().startsWith(inDays(365)));
        assertTrue(message.contains(claims(app).get("fecha_caduca_premium").toString()));
    }

    @Test
    public void aCancelledOrUnacceptedPaymentLeavesTheUserUnpaid() throws Exception {
        MainActivity app = start();
        SuscripcionPremiumFragment premium = premiumScreen(app);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        pay(app, premium, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled payment opens no new dialog, so the latest alert stays the same object.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // PAY-FORGED was never accepted on the server, so it is refused even though PayPal's
        // answer says approved.
        pay(app, premium, Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, approved("PAY-FORGED")));
        assertEquals("El pago no fue aprobado", nextAlert(before));
        assertEquals(User.DEFAULT_SERVICIO_SPEEDY, claims(app).get("servicio_speedy"));
    }

    @Test
    public void aSessionWithoutPaymentMethodIsAskedForIt() throws Exception {
        MainActivity app = start();
        register(app, "ana@correo.ec");
        // The claims are copied into a mutable map so metodo_de_pago can be dropped before the
        // session is saved back.
        Map<String, Object> session = new HashMap<>(claims(app));
        session.remove("metodo_de_pago");
        new PreferencesSessionUser(app).saveJwtInSharedPreferences(session);
        menuItem(app, R.id.tvCompletePlan).performClick();
        shown(app).getView().findViewById(R.id.btnPaypal).performClick();
        // Without a payment method the button shows this toast instead of starting PayPal.
        assertEquals("Debe colocar en el perfil el método de pago \"Paypal\".", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIssuedCodeIsRedeemedAndAnUnknownOneIsRefused() throws Exception {
        MainActivity app = start();
        SuscripcionPremiumFragment premium = premiumScreen(app);
        // A code issued for this user's app_api_key through AppTest.
        String code = issueCode(claims(app).get("app_api_key").toString());

        List<String> messages = new ArrayList<>();
        // The unknown code is tried first, then the real one; each pass reopens the code dialog.
        for (String typed : new String[]{"NOEXISTE", code}) {
            premium.getView().findViewById(R.id.btnCodigo).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.etCodigo)).setText(typed);
            dialog.findViewById(R.id.bSendCod).performClick();
            // Waits for an alert other than the code dialog, which holds the reply for that code.
            messages.add(nextAlert(dialog));
        }
        assertEquals("El código promocional no existe", messages.get(0));
        assertEquals(User.PREMIUM_SERVICIO_SPEEDY, claims(app).get("servicio_speedy"));
        // Redeeming the code moves the expiry 30 days ahead.
        assertTrue(claims(app).get("fecha_caduca_premium").toString().startsWith(inDays(30)));
    }

    @Test
    public void invitationsAreSentAndExplained() throws Exception {
        MainActivity app = start();
        register(app, "ana@correo.ec");
        menuItem(app, R.id.tvPromotional).performClick();
        // The same fragment's view is reused until the final send, which is why the screen is
        // checked still to be SendInvitationsFragment.
        View form = shown(app).getView();
        assertTrue(shown(app) instanceof SendInvitationsFragment);

        form.findViewById(R.id.btnSendInvitations).performClick();
        // Sending with no address shows a toast; two equal addresses show another.
        assertEquals(app.getString(R.string.text_need_one_email), ShadowToast.getTextOfLatestToast());
        type(form, R.id.etEmailInvitation_one, "luis@correo.ec");
        type(form, R.id.etEmailInvitation_two, "luis@correo.ec");
        form.findViewById(R.id.btnSendInvitations).performClick();
        assertEquals(app.getString(R.string.text_compare_emails_one), ShadowToast.getTextOfLatestToast());
        type(form, R.id.etEmailInvitation_two, "no-es-un-correo");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        form.findViewById(R.id.btnSendInvitations).performClick();
        // An invalid address is refused with an alert naming it, and the screen stays.
        assertEquals("Correo electrónico no válido: no-es-un-correo", nextAlert(before));
        assertTrue(shown(app) instanceof SendInvitationsFragment);

        type(form, R.id.etEmailInvitation_two, "eva@correo.ec");
        before = ShadowAlertDialog.getLatestAlertDialog();
        form.findViewById(R.id.btnSendInvitations).performClick();
        // With two valid, distinct addresses the alert lists both and the info screen follows.
        assertTrue(nextAlert(before).contains("luis@correo.ec, eva@correo.ec"));
        assertTrue(shown(app) instanceof InfoInvitationsFragment);
    }
}
