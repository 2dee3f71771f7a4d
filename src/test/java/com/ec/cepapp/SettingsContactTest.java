/*
 * Tests of the screens reached from MainActivity's top menu: settings, sharing, the contact form,
 * tips and about. setUp seeds three laws, with only law 1 a favourite, plus one article of law 1,
 * and only then builds the activity so Home finds that data. menu opens the popup, taps one item
 * and returns the shown fragment's view, and most tests start there. The settings test saves each
 * choice, reads it back through PreferencesStorage and then checks that the article WebView and
 * the notifications item follow it.
 */
package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.fragment.AboutUsFragment;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.fragment.TipsFragment;
import com.ec.cepapp.model.db.PreferencesStorage;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_articulos;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.entity.Auth_User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11: settings, the contact form, tips and about, reached from the top menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsContactTest extends AppTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MainActivity.isLogging = false;
        // commit stores the flag synchronously, before the activity is built below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_finish_download", true).commit();
        AppDatabase db = DatabaseClient.getInstance(app).getAppDatabase();
        // Ids 1 to 3, with law 1 the only favourite.
        db.dexDocumentosLegisDAO().insert(law(1, "Código Civil", 1), law(2, "Ley de Tránsito", 0), law(3, "Código Penal", 0));
        Dex_articulos article = new Dex_articulos();
        article.setIdArticulos(11);
        article.setDocId(1);
        article.setArtSortPosition(0);
        // Law 1's single article at sort position 0; openArticle loads this HTML.
        article.setArtDesc("<p>Art. 1.- La ley obliga a todos.</p>");
        db.dex_articulosDAO().insert(article);
        // Built last so the seeded rows exist when the activity starts.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void settingsShowAndSaveEachPreferenceAndTheAppFollowsThem() throws Exception {
        // The font size before any change, measured on law 1's article, is the baseline for the
        // comparison at the end.
        int sizeBefore = openArticle().getSettings().getDefaultFontSize();
        View v = menu(R.id.tvSettings);
        assertEquals(R.id.radioAllData, ((RadioGroup) v.findViewById(R.id.radioPrefUseApp)).getCheckedRadioButtonId());
        assertEquals(R.id.radioOrderRulesOne, ((RadioGroup) v.findViewById(R.id.radioPrefOrderRules)).getCheckedRadioButtonId());
        assertEquals(app.getString(R.string.text_type_font_size_14), ((TextView) v.findViewById(R.id.tvFontSize)).getText().toString());

        ((RadioButton) v.findViewById(R.id.radioWifi)).setChecked(true);
        ((RadioButton) v.findViewById(R.id.radioNotifyThree)).setChecked(true);
        ((RadioButton) v.findViewById(R.id.radioOrderRulesFour)).setChecked(true);
        ((RadioButton) v.findViewById(R.id.radioFavoriteFirstYes)).setChecked(true);
        ((RadioButton) v.findViewById(R.id.radioPrefLastSessionYes)).setChecked(true);
        // Each label opens a selector dialog, and the stored value is the index plus one: index 2
        // saves 3 and index 5 saves 6, as the checks below show.
        choose(v, R.id.tvFontFamily, 2);
        choose(v, R.id.tvFontSize, 5);
        ((RatingBar) v.findViewById(R.id.ratingAppBar)).setRating(4);
        v.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving returns to Home.
        assertTrue(visible(HomeFragment.class));

        PreferencesStorage storage = new PreferencesStorage(app);
        // Each choice is read back from storage: radioWifi is 2, the third notify option 3, the
        // fourth order 4, and the rating 4.
        assertEquals(2, storage.getPreferencesInt("pref_key_use_app"));
        assertEquals(3, storage.getPreferencesInt("pref_key_notify_me_app"));
        assertEquals(4, storage.getPreferencesInt("pref_key_order_rules"));
        assertTrue(storage.getPreferencesBoolean("pref_key_first_favorite_rules"));
        assertTrue(storage.getPreferencesBoolean("pref_key_open_app_last_session"));
        assertEquals(3, storage.getPreferencesInt("pref_key_font_family"));
        assertEquals(6, storage.getPreferencesInt("pref_key_font_size"));
        assertEquals(4, storage.getPreferencesInt("pref_key_rating_app"));

        // shown again as saved
        v = menu(R.id.tvSettings);
        // The screen opened again reads the stored values, and the label for family 3 is the serif
        // one.
        assertEquals(R.id.radioWifi, ((RadioGroup) v.findViewById(R.id.radioPrefUseApp)).getCheckedRadioButtonId());
        assertEquals(app.getString(R.string.text_type_font_letter_serif), ((TextView) v.findViewById(R.id.tvFontFamily)).getText().toString());

        // the article text follows the font family and size
        WebView web = openArticle();
        // The HTML loaded into the article names the chosen font family, and the larger size
        // raises the WebView's default font size.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("serif"));
        assertTrue(web.getSettings().getDefaultFontSize() > sizeBefore);
        // with notifications off their screen does not open
        main.findViewById(R.id.iwItemMenu).performClick();
        // The popup is the latest one Robolectric recorded for the application.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tvUpdateLaws).performClick();
        // With the saved notification setting, the notifications item shows a dialog instead of
        // its screen.
        assertTrue(dialogText().contains("Notificaciones desactivadas"));
    }

    @Test
    public void shareTheAppOpensTheChooser() {
        menu(R.id.tvSettings).findViewById(R.id.tvShareApp).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the send intent, whose text holds the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.ec.cepapp"));
    }

    @Test
    public void contactFormIsPrefilledFromTheSessionAndSent() throws Exception {
        // The login completes in the background, so the test waits until isLogging turns true.
        new Auth_User(main).loginWithAuth_User("g-77", "GOOGLE", "ana@correo.ec", "Ana", "Pérez");
        await(() -> MainActivity.isLogging);
        View v = menu(R.id.tvContact);
        assertEquals("Ana", text(v, R.id.etName));
        assertEquals("Pérez", text(v, R.id.etLastName));
        assertEquals("ana@correo.ec", text(v, R.id.etEmail));
        // The service spinner starts on service_a.
        assertEquals(app.getString(R.string.service_a), ((Spinner) v.findViewById(R.id.spService)).getSelectedItem().toString());
        ((EditText) v.findViewById(R.id.etMessage)).setText("¿Cómo marco una ley como favorita?");
        v.findViewById(R.id.btnSend).performClick();
        // The server's reply shows a dialog containing the text checked for.
        await(() -> dialogText().contains("recibimos su mensaje"));
    }

    @Test
    public void contactFormRejectsEmptyFieldsAndBadEmailAndCancelGoesHome() {
        View v = menu(R.id.tvContact);
        v.findViewById(R.id.btnSend).performClick();
        // With every field empty, the name field is the one given the required error.
        assertEquals(app.getString(R.string.error_field_required), ((EditText) v.findViewById(R.id.etName)).getError().toString());
        fill(v, "ana.correo.ec");
        v.findViewById(R.id.btnSend).performClick();
        assertEquals(app.getString(R.string.error_invalid_email), ((EditText) v.findViewById(R.id.etEmail)).getError().toString());
        // An invalid email stops the send before any progress dialog opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        v.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(HomeFragment.class));
    }

    @Test
    public void contactSendWithTheServerUnreachableShowsTheError() throws Exception {
        View v = menu(R.id.tvContact);
        fill(v, "ana@correo.ec");
        // The server stops after the form is filled, so only the send itself fails.
        stopServer();
        v.findViewById(R.id.btnSend).performClick();
        // Waits for a showing dialog that is not the ProgressDialog, which is the error shown in
        // its place.
        await(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dialogText().contains("recibimos su mensaje"));
    }

    @Test
    public void tipsAndAboutShowAndLeadBackHome() {
        View tips = menu(R.id.tvTips);
        assertTrue(visible(TipsFragment.class));
        // Tips hides the toolbar and going back shows it again.
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
        assertTrue(allText(tips).contains(app.getString(R.string.tips_title)));
        tips.findViewById(R.id.btnTipsBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(HomeFragment.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());

        View about = menu(R.id.tvAbout);
        assertTrue(visible(AboutUsFragment.class));
        assertTrue(allText(about).contains(app.getString(R.string.about_content)));
        // The back key returns from About to Home, as Tips' own back button did.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(HomeFragment.class));
    }

    /** Opens the top menu, taps one of its items and returns the view of the screen it shows. */
    private View menu(int item) {
        main.findViewById(R.id.iwItemMenu).performClick();
        // Clicks the item inside the popup's content view, which opens that item's screen.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the fragment transaction commit before the content fragment is read.
        return main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    /** Opens law 1 on Home, as the favourite widget does, and returns the article's WebView. */
    private WebView openArticle() throws Exception {
        // Opens law 1 by title with showing set to true, as the favourite widget would.
        main.onFragmentItemHome("Código Civil", "", true, 1);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = main.findViewById(R.id.webArtSearch);
        // The article is loaded asynchronously, so this waits for the first loadDataWithBaseURL.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return web;
    }

    /** Picks entry `index` in the selector dialog that the label opens. */
    private void choose(View settings, int label, int index) {
        settings.findViewById(label).performClick();
        // The dialog's LlMultiSelected holds a RadioGroup as its first child, and index picks that
        // group's button.
        LinearLayout options = ShadowDialog.getLatestDialog().findViewById(R.id.LlMultiSelected);
        ((RadioButton) ((RadioGroup) options.getChildAt(0)).getChildAt(index)).setChecked(true);
    }

    private void fill(View v, String email) {
        ((EditText) v.findViewById(R.id.etName)).setText("Luis");
        ((EditText) v.findViewById(R.id.etLastName)).setText("Mora");
        ((EditText) v.findViewById(R.id.etEmail)).setText(email);
        ((EditText) v.findViewById(R.id.etMessage)).setText("La app se cierra al abrir una ley.");
    }

    private boolean visible(Class<? extends Fragment> type) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Requires both the type and isVisible, so a fragment that is present but hidden does not
        // count.
        return type.isInstance(f) && f.isVisible();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog exists, so the contains checks fail instead of
        // throwing.
        return d == null ? "" : allText(d.getWindow().getDecorView());
    }

    private static String allText(View v) {
        // Depth-first: each TextView's text, including that of buttons and edit fields, which are
        // TextViews too, is added with a newline, then its children's.
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(allText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static Dex_documentos_legis law(int id, String title, int favorite) {
        Dex_documentos_legis law = new Dex_documentos_legis();
        law.setDocId(id);
        law.setDocTitulo(title);
        law.setNormaFavorita(favorite);
        // Each seeded law is given DEFAULT as its service.
        law.setDocServicio("DEFAULT");
        return law;
    }
}
