/*
 * Exercises the news screen of MainActivity under Robolectric: the mixed list of books, seminars
 * and adverts, a book's details loaded from the server, seminar enrolment and the purchase of
 * e-books and printed books. Sessions and the payment round trip come from OficialRegisterTest's
 * helpers. A payment result is fed back to the activity as if PaymentActivity had returned it, and
 * the server accepts a payment id only after acceptPayment has registered it. bookPurchases asks
 * the server for the purchases it recorded under apiKey. Each purchase test therefore checks what
 * the app actually sent, as well as the files it stored and the buttons it changed.
 */
package com.ec.cepapp;

import static com.ec.cepapp.OficialRegisterTest.alert;
import static com.ec.cepapp.OficialRegisterTest.fillForm;
import static com.ec.cepapp.OficialRegisterTest.idle;
import static com.ec.cepapp.OficialRegisterTest.pay;
import static com.ec.cepapp.OficialRegisterTest.paypalResult;
import static com.ec.cepapp.OficialRegisterTest.session;
import static com.ec.cepapp.OficialRegisterTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.adapter.NewsAdapter;
import com.ec.cepapp.fragment.NotificationsFragment;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Noti_book_comprador;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.SeminaryNotification;
import com.paypal.android.sdk.payments.PaymentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.ArrayList;
import java.util.Collections;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.epub.EpubReader;

/** Issue 8: the news list, seminar enrolment, book details, buying an e-book or a printed book. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    /**
     * Set by startAs; tests that start as a guest leave it null and never read the purchases.
     */
    private String apiKey;

    @Before
    public void firstRunDone() {
        // commit writes synchronously, so the flag is in place before MainActivity checks whether
        // a first-run download is due.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_finish_download", true).commit();
        // Resets a static login flag that would otherwise carry a session over from an earlier
        // test.
        MainActivity.isLogging = false;
    }

    private MainActivity startAs(String email, boolean premium) throws Exception {
        // session logs in with the given premium state and returns its app_api_key, which
        // bookPurchases uses later.
        apiKey = session(this, email, premium);
        return start();
    }

    private static RecyclerView news(MainActivity a) throws InterruptedException {
        a.findViewById(R.id.iwItemNews).performClick();
        // Idling commits the fragment change, so rvNews can be found in the activity.
        idle();
        RecyclerView rv = a.findViewById(R.id.rvNews);
        // The first load holds eight rows in this data.
        await(() -> rv.getAdapter().getItemCount() == 8);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and then laying out at a fixed 480 by 800 size binds the rows around the
        // scroll target, so the holder lookup finds one instead of null.
        rv.scrollToPosition(position);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps "see more" on the book at that position of the news list: its details (position 18). */
    private static View details(MainActivity a, int position) throws InterruptedException {
        // Returns the details card; the wait covers the request that fills it, before which the
        // details scroll view is not visible.
        row(news(a), position).findViewById(R.id.tvShowMore).performClick();
        idle();
        await(() -> a.findViewById(R.id.scrollByDetails) != null && a.findViewById(R.id.scrollByDetails).getVisibility() == View.VISIBLE);
        return a.findViewById(R.id.cvCard);
    }

    private JSONArray bookPurchases() throws Exception {
        // The server's notifications answer lists, under data.book_purchases, each purchase it
        // recorded for this key.
        return new JSONObject(call(OficialRegisterTest.API + "notifications/get", "{\"app_api_key\":\"" + apiKey + "\"}"))
                .getJSONObject("data").getJSONArray("book_purchases");
    }

    @Test
    public void listShowsBooksSeminarsAndAdvertsNewestFirst() throws Exception {
        RecyclerView rv = news(start());
        // Rows 0 to 2 are type 0, 3 to 5 type 3 and 6 to 7 type 4; the titles below confirm a book
        // at 0, a seminar at 3 and an advert at 6.
        int[] types = {0, 0, 0, 3, 3, 3, 4, 4};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], rv.getAdapter().getItemViewType(i));
        }
        assertEquals("Guía práctica del Código del Trabajo", text(row(rv, 0), R.id.tvTitle));
        assertEquals("Taller de litigación oral", text(row(rv, 3), R.id.tvTitle));
        assertEquals("Fecha: 15 y 16 de mayo 2020", text(row(rv, 3), R.id.tvDates));
        assertEquals("Suscripción anual con descuento", text(row(rv, 6), R.id.tvTitle));
        // the next page is empty: its loading row goes and the list stays as it was
        rv.scrollBy(0, 100000);
        idle();
        // Passes only once the loading row added at the end has gone again, leaving eight rows
        // with an advert last.
        await(() -> rv.getAdapter().getItemCount() == 8 && rv.getAdapter().getItemViewType(7) == 4);
    }

    @Test
    public void aSeminarWhoseDatesHaveNoTimeStillShowsItsOwnDetails() {
        // The adapter is built on its own with one type 3 seminar row whose dates have no time
        // part and whose other fields are empty; binding must still fill the title.
        NewsAdapter adapter = new NewsAdapter(new ArrayList<>(Collections.singletonList(new AdapterObject(3, new SeminaryNotification(
                9, "Curso de mediación", "2020-06-01", "2020-06-02", "", "", "", "", "", "", "")))), null);
        // The FrameLayout serves only as the parent that the row is inflated into.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 3);
        adapter.bindViewHolder(row, 0);
        assertEquals("Curso de mediación", text(row.itemView, R.id.tvTitle));
    }

    @Test
    public void anAdvertLinkThatNoAppOpensIsSaidSo() throws Exception {
        MainActivity a = start();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, and the app answers with its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(news(a), 6).findViewById(R.id.btnVerMas).performClick();
        assertEquals("No hay una aplicación para abrir este enlace.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestTappingEnrolOrBuyIsAskedToLogIn() throws Exception {
        MainActivity a = start();
        // As a guest, enrolling in the seminar, buying the e-book and sending the printed book
        // each show the same login prompt.
        row(news(a), 3).findViewById(R.id.btnSubscribe).performClick();
        assertEquals(a.getString(R.string.textSummaryA), alert());
        details(a, 0);
        a.findViewById(R.id.btnBuyEbook).performClick();
        assertEquals(a.getString(R.string.textSummaryA), alert());
        a.findViewById(R.id.btnSendBook).performClick();
        assertEquals(a.getString(R.string.textSummaryA), alert());
    }

    @Test
    public void paidEnrolmentIsRegisteredAndShowsEnrolled() throws Exception {
        MainActivity a = startAs("ana@mail.ec", true);
        RecyclerView rv = news(a);
        // The button is fetched once; the same view is checked after both payment attempts.
        Button enrol = row(rv, 4).findViewById(R.id.btnSubscribe);
        assertEquals("Seminario de contratación pública", text(row(rv, 4), R.id.tvTitle));
        for (String payid : new String[]{"PAY-NOT-ACCEPTED", "PAY-SEM-1"}) {
            enrol.performClick();
            // The enrolment dialog is held in a static field of NotificationsFragment; its payment
            // button starts PaymentActivity for a result.
            NotificationsFragment.alertDialog.findViewById(R.id.btnPaypal).performClick();
            Intent payment = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
            // An approved result is handed back as if PaymentActivity had returned it; the server
            // then decides whether the id is accepted.
            shadowOf(a).receiveResult(payment, Activity.RESULT_OK, paypalResult(payid, "approved"));
            if (payid.equals("PAY-NOT-ACCEPTED")) {
                await(() -> "El pago no fue aceptado".equals(alert()));
                assertEquals("Inscribirme", enrol.getText().toString());
                // The id is registered as accepted before the second loop pass pays with it.
                acceptPayment("PAY-SEM-1");
            }
        }
        await(() -> "Inscrito".equals(enrol.getText().toString()));
        // The local seminar row 1 now records the enrolment as paid.
        assertEquals(SeminaryNotification.PAGADO, DatabaseClient.getInstance(a).getAppDatabase().noti_seminaryDAO().get(1).getInscripcion());
    }

    @Test
    public void detailsComeFromTheServerAndFailureOffersRetry() throws Exception {
        MainActivity a = start();
        // Opens the details of the book at position 1, including its printed and e-book prices.
        details(a, 1);
        assertEquals("TITULO: MANUAL DE DERECHO CONSTITUCIONAL", text(a.findViewById(R.id.cvCard), R.id.tvTitle));
        assertEquals("PVP.: $35.0 (en ebook $20.0)", text(a.findViewById(R.id.cvCard), R.id.tvPvp));

        // With the server down, opening the same details again shows the error panel; retry shows
        // the loading panel at once and ends in the error again.
        stopServer();
        a.onBackPressed();
        idle();
        row(news(a), 1).findViewById(R.id.tvShowMore).performClick();
        await(() -> a.findViewById(R.id.LlRequire).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.news_book_error), text(a.findViewById(R.id.LlRequire), R.id.tvRequire));
        a.findViewById(R.id.btnAgainDownload).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.LlLoad).getVisibility());
        await(() -> a.findViewById(R.id.LlRequire).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingTheDetailsBeforeTheOwnedCheckEndsIsNoCrash() throws Exception {
        MainActivity a = start();
        // A local e-book purchase of book 1 makes the details check whether the book is already
        // owned.
        Noti_book_comprador owned = new Noti_book_comprador();
        owned.setIdLibroPremium(1);
        owned.setTipoCompra("EBOOK");
        DatabaseClient.getInstance(a).getAppDatabase().noti_book_compradorDAO().insert(owned);
        row(news(a), 1).findViewById(R.id.tvShowMore).performClick();
        // The latch is released only after back has been pressed and the main looper idled, so the
        // ownership check can end after the details have gone; draining the async tasks must still
        // succeed.
        CountDownLatch hold = holdAsyncTasks();
        await(() -> a.findViewById(R.id.scrollByDetails).getVisibility() == View.VISIBLE);
        a.onBackPressed();
        idle();
        hold.countDown();
        assertTrue(drainAsyncTasks());
        idle();
    }

    @Test
    public void freeEbookIsGrantedDownloadedAndSentByEmail() throws Exception {
        MainActivity a = startAs("ana@mail.ec", false);
        details(a, 0);
        Button buy = a.findViewById(R.id.btnBuyEbook);
        // For a user without premium, the first book is offered as a free download.
        assertEquals(a.getString(R.string.txtDownloadFreeEbook), buy.getText().toString());
        buy.performClick();
        idle();
        // The free download is confirmed through the btnPaypal button, yet no payment result is
        // fed back.
        a.findViewById(R.id.btnPaypal).performClick();
        // The e-book is stored on external storage under a folder named for its book id, 2 here.
        File epub = new File(Environment.getExternalStorageDirectory(), "speedycep/book_2/content.epub");
        await(epub::exists);
        Book book = new EpubReader().readEpub(new FileInputStream(epub));
        assertEquals("Guía práctica del Código del Trabajo", book.getTitle());
        assertEquals(3, book.getTableOfContents().getTocReferences().size());
        // The free grant is recorded with an empty payment reference.
        assertEquals("", bookPurchases().getJSONObject(0).getString("numero_referencia"));
        // back on the details, which now know the e-book is owned
        await(() -> a.findViewById(R.id.btnBuyEbook) != null
                && a.getString(R.string.textBuyDigitalEbook).equals(((Button) a.findViewById(R.id.btnBuyEbook)).getText().toString()));

        // Index 8 opens the notifications screen, where the e-book's card offers to send it by
        // email.
        a.onFragmentSelected(8);
        idle();
        RecyclerView rv = a.findViewById(R.id.rvNotification);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        row(rv, 0).findViewById(R.id.btnDownloadToEmail).performClick();
        await(() -> "El e-book fue enviado a ana@mail.ec".equals(alert()));
    }

    @Test
    public void paidEbookNeedsAnAcceptedPaymentAndBackReturnsToTheDetails() throws Exception {
        MainActivity a = startAs("ana@mail.ec", true);
        details(a, 1);
        a.findViewById(R.id.btnBuyEbook).performClick();
        idle();
        // The purchase form shows only the e-book price.
        assertEquals("PVP (ebook): $20.0", ((TextView) a.findViewById(R.id.tvPvp)).getText().toString());
        // A cancelled payment does nothing, and a refused id shows the refusal; either way the
        // server records no purchase.
        pay(a, Activity.RESULT_CANCELED, null);
        pay(a, Activity.RESULT_OK, paypalResult("PAY-NOT-ACCEPTED", "approved"));
        await(() -> "El pago no fue aceptado".equals(alert()));
        assertEquals(0, bookPurchases().length());
        a.onBackPressed();
        idle();
        // Back from the payment form returns to the book details fragment rather than leaving the
        // news.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("DetailsActualidadJuridicaFragment") != null);

        await(() -> a.findViewById(R.id.scrollByDetails).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btnBuyEbook).performClick();
        idle();
        acceptPayment("PAY-EBOOK-1");
        pay(a, Activity.RESULT_OK, paypalResult("PAY-EBOOK-1", "approved"));
        // Once paid, the e-book of book 1 is downloaded, and the server holds an EBOOK purchase at
        // its e-book price.
        await(() -> new File(Environment.getExternalStorageDirectory(), "speedycep/book_1/content.epub").exists());
        JSONObject purchase = bookPurchases().getJSONObject(0);
        assertEquals("EBOOK", purchase.getString("tipo_compra"));
        assertEquals(20.0, purchase.getDouble("precio_compra"), 0);
    }

    @Test
    public void printedBookIsPaidRegisteredAndMarkedBought() throws Exception {
        MainActivity a = startAs("ana@mail.ec", true);
        details(a, 2);
        // its e-book button shows too, but the server sells no edition it has not: the refusal shows
        a.findViewById(R.id.btnBuyEbook).performClick();
        idle();
        // The server refuses the e-book edition of this book, and nothing is recorded.
        a.findViewById(R.id.btnPaypal).performClick();
        await(() -> "Esta edición del libro no está disponible".equals(alert()));
        assertEquals(0, bookPurchases().length());
        a.onBackPressed();
        idle();
        await(() -> a.findViewById(R.id.scrollByDetails).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btnSendBook).performClick();
        idle();
        // The shipping form's email is filled in from the session.
        assertEquals("ana@mail.ec", ((EditText) a.findViewById(R.id.etEmail)).getText().toString());
        fillForm(a);
        acceptPayment("PAY-BOOK-1");
        pay(a, Activity.RESULT_OK, paypalResult("PAY-BOOK-1", "approved"));
        // The send button is disabled once the printed book is recorded as bought.
        await(() -> a.findViewById(R.id.btnSendBook) != null && !a.findViewById(R.id.btnSendBook).isEnabled());
        JSONObject purchase = bookPurchases().getJSONObject(0);
        assertEquals("FISICO", purchase.getString("tipo_compra"));
        assertEquals(3, purchase.getInt("id_libro_premium"));
        assertEquals("Av. Amazonas 100", purchase.getString("direccion_envio"));
        // A printed purchase downloads no e-book, so no folder for book 3 is created.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "speedycep/book_3").exists());
    }
}
