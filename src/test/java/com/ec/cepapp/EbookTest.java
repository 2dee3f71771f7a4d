/*
 * Tests the e-book features: the owned-books list in MainActivity, downloading an owned book from
 * the local backend, and reading an EPUB in EbookReaderActivity. List tests either log a user in
 * through the UI, with the purchase held by the backend, or write Noti_book and
 * Noti_book_comprador rows straight into Room. Reader tests build a three-chapter EPUB with
 * epublib under speedycep/book_<id> and open the reader on that folder. They then inspect the data
 * the WebView last loaded and call its JavaScript bridge. Swipes, text-to-speech and toasts are
 * driven or observed through Robolectric shadows.
 */
package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.activity.EbookReaderActivity;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Noti_book;
import com.ec.cepapp.model.db.sqlite.Noti_book_comprador;
import com.ec.cepapp.utils.ReaderAppInterface;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The e-books (issue 9): the owned list, the download from the stand-in, and the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class EbookTest extends AppTest {

    /**
     * Path prefix of the backend's mobile API, for the direct register and purchase calls.
     */
    private static final String API = "/mobile/API/v1/";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs after AppTest's setup. It marks the first-run download as done and clears the static
     * login flag that Robolectric keeps between tests.
     */
    @Before
    public void firstRunDone() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_finish_download", true).commit();
        MainActivity.isLogging = false;
    }

    /** The app, once Home has loaded (its search suggestions too), as a user sees it before tapping on. */
    private static MainActivity start() throws InterruptedException {
        // setup() brings the activity to resumed and visible before the wait for Home.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(a);
        return a;
    }

    private static void home(MainActivity a) throws InterruptedException {
        // Waiting for the adapter, and not just the view, lets Home's background loading settle
        // before the test taps on.
        await(() -> a.findViewById(R.id.edArtDesc) != null
                && ((AutoCompleteTextView) a.findViewById(R.id.edArtDesc)).getAdapter() != null);
    }

    /** A user of the stand-in, logged in through the menu and the login screen; owning e-book 2 if asked. */
    private MainActivity login(boolean ownsFreeEbook) throws Exception {
        // Registers directly on the backend and keeps the returned data.app_api_key for the
        // purchase call.
        String key = new org.json.JSONObject(call(API + "auth/register", "{\"nombre_usuario\":\"Eva\",\"email\":\"eva@mail.ec\","
                + "\"password\":\"secret1\"}")).getJSONObject("data").getString("app_api_key");
        if (ownsFreeEbook) {
            // Book 2 is bought only on the backend; the app learns of the purchase later through
            // Home's download.
            call(API + "books/buy", "{\"app_api_key\":\"" + key + "\",\"id_libro_premium\":2,\"tipo_compra\":\"EBOOK\"}");
        }
        MainActivity a = start();
        a.findViewById(R.id.iwItemMenu).performClick();
        popup().findViewById(R.id.tvRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.etEmail)).setText("eva@mail.ec");
        ((EditText) a.findViewById(R.id.etPassword)).setText("secret1");
        a.findViewById(R.id.btnLogin).performClick();
        // The static flag turns true once the login answer has been handled.
        await(() -> MainActivity.isLogging);
        // Home loads again after the login, so the test waits for it a second time.
        home(a);
        return a;
    }

    /** The e-books screen, from the toolbar's book icon. */
    private static RecyclerView books(MainActivity a) {
        // In MainActivity's toolbar, iwItemBook opens the list of owned e-books.
        a.findViewById(R.id.iwItemBook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(R.id.rvBooks);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first, because a RecyclerView binds holders only near the visible range, and
        // findViewHolderForAdapterPosition gives null for other positions.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void ownLocally(AppDatabase db, int id) {
        // Writes the book and a purchase of it straight into Room, with the buyer id equal to the
        // book id.
        Noti_book book = new Noti_book();
        book.setIdLibroPremium(id);
        book.setTituloLibro("Libro " + id);
        book.setResumen("Resumen del libro " + id);
        // Book 1 gets a cover path of its own; every other id follows the numbered pattern.
        book.setRutaPortada(id == 1 ? "/portadas/manual_constitucional.jpg" : "/portadas/libro" + id + ".jpg");
        db.noti_bookDAO().insert(book);
        Noti_book_comprador purchase = new Noti_book_comprador();
        purchase.setIdUsuarioComprador(id);
        purchase.setIdLibroPremium(id);
        // Book 10 is bought as FISICO and not EBOOK, so the list test can check that it stays out
        // of the list.
        purchase.setTipoCompra(id == 10 ? "FISICO" : "EBOOK");
        db.noti_book_compradorDAO().insert(purchase);
    }

    /** A three-chapter EPUB at …/speedycep/book_<id>/content.epub, as the download leaves it. */
    private static File bookDir(int id, boolean truncated) throws Exception {
        Book book = new Book();
        book.getMetadata().addTitle("Libro " + id);
        for (int i = 1; i <= 3; i++) {
            // Each chapter has an h1 heading and two paragraphs. Tests look for these exact texts
            // in the loaded page and in the spoken text.
            String html = "<html><head><title>C" + i + "</title></head><body><h1>Capítulo " + i
                    + "</h1><p>Primera parte del capítulo " + i + ".</p><p>Segunda parte del capítulo " + i + ".</p></body></html>";
            book.addSection("Capítulo " + i, new Resource(html.getBytes(StandardCharsets.UTF_8), "Text/c" + i + ".xhtml"));
        }
        ByteArrayOutputStream epub = new ByteArrayOutputStream();
        new EpubWriter().write(book, epub);
        // The folder is placed where the download leaves books, so the reader treats it like a
        // downloaded one.
        File dir = new File(Environment.getExternalStorageDirectory(), "speedycep/book_" + id);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "content.epub"))) {
            // truncated keeps only the first half of the bytes, which leaves an EPUB that cannot
            // be read.
            out.write(truncated ? Arrays.copyOf(epub.toByteArray(), epub.size() / 2) : epub.toByteArray());
        }
        return dir;
    }

    private static ActivityController<EbookReaderActivity> reader(File dir) {
        // The reader receives the folder, not the file, through the pathBook extra.
        return Robolectric.buildActivity(EbookReaderActivity.class,
                new Intent().putExtra("pathBook", dir.getPath())).setup();
    }

    private static String page(EbookReaderActivity activity) {
        // The reader shows chapters with loadDataWithBaseURL, and the shadow keeps the last data
        // passed to it.
        return shadowOf((WebView) activity.findViewById(R.id.webViewContent)).getLastLoadDataWithBaseURL().data;
    }

    private static ReaderAppInterface bridge(EbookReaderActivity activity) {
        // The object that the page's JavaScript reaches under the name Android.
        return (ReaderAppInterface) shadowOf((WebView) activity.findViewById(R.id.webViewContent)).getJavascriptInterface("Android");
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void swipe(View view, float fromX, float toX) {
        // Sends down, move and up events 10 ms apart at a fixed y straight to the view's touch
        // listener. Moving left (400 to 50) turns to the next chapter, and moving right turns
        // back.
        long t = SystemClock.uptimeMillis();
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void ownedEbooksListShowsTheCountAndPagesAndSaysWhenEmpty() throws Exception {
        // A fresh app with no purchases shows the empty-list text.
        MainActivity empty = start();
        books(empty);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textNotItems).getVisibility());

        AppDatabase db = DatabaseClient.getInstance(app).getAppDatabase();
        // Eight e-books with ids 11 to 18, plus the physical book 10 added next.
        for (int id = 11; id <= 18; id++) {
            ownLocally(db, id);
        }
        ownLocally(db, 10);
        RecyclerView list = books(start());
        // Row 0 is a header that counts only the e-books: 8, with book 10 left out.
        assertEquals("Tienes 8 e-books", ((TextView) row(list, 0)).getText().toString());
        // The count row and the first page of 6; the last two come on reaching the end.
        assertEquals(7, list.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page, so the item count grows from 1 + 6 to 1
        // + 8.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, list.getAdapter().getItemCount());
        // The last row is still an e-book, confirming the physical book was not appended with the
        // second page.
        assertFalse(((TextView) row(list, 8).findViewById(R.id.tvTitle)).getText().toString().equals("Libro 10"));
    }

    @Test
    public void tappingAnOwnedEbookDownloadsItAndTappingAgainOpensTheReader() throws Exception {
        MainActivity a = login(true);
        AppDatabase db = DatabaseClient.getInstance(app).getAppDatabase();
        // The purchase reaches the device with the notifications that Home downloads after the login.
        await(() -> !db.noti_book_compradorDAO().getAll().isEmpty());
        RecyclerView list = books(a);
        // The header plus the one e-book owned on the backend.
        assertEquals(2, list.getAdapter().getItemCount());
        File epub = new File(Environment.getExternalStorageDirectory(), "speedycep/book_2/content.epub");
        // The first tap downloads, because no file exists yet, and the test waits for content.epub
        // to appear.
        row(list, 1).performClick();
        await(epub::exists);
        // The second tap finds the file and starts the reader. Robolectric only records that
        // intent, so the test builds the reader from it.
        row(list, 1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(EbookReaderActivity.class.getName(), intent.getComponent().getClassName());
        EbookReaderActivity reader = Robolectric.buildActivity(EbookReaderActivity.class, intent).setup().get();
        // The downloaded book's opening page contains the text checked here.
        assertTrue(page(reader).contains("Presentación"));
    }

    @Test
    public void downloadIsRefusedForAnEbookTheUserDoesNotOwn() throws Exception {
        MainActivity a = login(false);
        // The book is known locally, but the backend holds no purchase of it for this user, so the
        // download is refused.
        ownLocally(DatabaseClient.getInstance(app).getAppDatabase(), 1);
        RecyclerView list = books(a);
        row(list, 1).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("El e-book no ha sido comprado", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is written for a refused download.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "speedycep/book_1").exists());
    }

    @Test
    public void readerOpensFirstChapterAndTurnsChaptersByButtonsAndSwipes() throws Exception {
        EbookReaderActivity activity = reader(bookDir(1, false)).get();
        // The reader opens on the first chapter.
        assertTrue(page(activity).contains("Capítulo 1"));
        activity.findViewById(R.id.iwItemNextCha).performClick();
        assertTrue(page(activity).contains("Capítulo 2"));
        swipe(activity.findViewById(R.id.webViewContent), 400, 50);
        assertTrue(page(activity).contains("Capítulo 3"));
        activity.findViewById(R.id.iwItemNextCha).performClick();
        // At the last chapter the next button stays at zero-based index 2.
        assertEquals(2, activity.getSELECTED_POSITION());
        swipe(activity.findViewById(R.id.webViewContent), 50, 400);
        activity.findViewById(R.id.iwItemBackCha).performClick();
        assertTrue(page(activity).contains("Capítulo 1"));
    }

    @Test
    public void indexJumpsToAChapterAndSearchShowsItsControls() throws Exception {
        EbookReaderActivity activity = reader(bookDir(2, false)).get();
        activity.findViewById(R.id.iwItemInfo).performClick();
        LinearLayout index = popup().findViewById(R.id.linearIndexEbook);
        // The title, then a chapter and its divider line each.
        assertEquals(7, index.getChildCount());
        index.getChildAt(5).performClick();
        assertTrue(page(activity).contains("Capítulo 3"));
        // A link in the text, through the page's JavaScript interface.
        bridge(activity).gotoHref("../Text/c2.xhtml");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity).contains("Capítulo 2"));

        activity.findViewById(R.id.iwItemSearch).performClick();
        View search = popup();
        ((EditText) search.findViewById(R.id.etSearch)).setText("segunda");
        search.findViewById(R.id.btnSearch).performClick();
        // A match shows the button that moves to the next match.
        assertEquals(View.VISIBLE, search.findViewById(R.id.bNext).getVisibility());
        // Opening the search again keeps the word searched.
        activity.findViewById(R.id.iwItemSearch).performClick();
        search = popup();
        assertEquals("segunda", ((EditText) search.findViewById(R.id.etSearch)).getText().toString());
    }

    @Test
    public void reopeningGoesBackToTheStoredChapter() throws Exception {
        File dir = bookDir(3, false);
        ActivityController<EbookReaderActivity> first = reader(dir);
        first.get().findViewById(R.id.iwItemNextCha).performClick();
        first.get().findViewById(R.id.iwItemNextCha).performClick();
        // The first reader is closed on chapter 3. Book 4 is then opened and closed in between,
        // which checks that each book keeps its own stored position.
        first.pause().stop().destroy();
        File other = bookDir(4, false);
        reader(other).destroy();

        EbookReaderActivity again = reader(dir).get();
        assertEquals(2, again.getSELECTED_POSITION());
        assertTrue(page(again).contains("Capítulo 3"));
        // Book 4 was never turned, so it starts at position 0.
        assertEquals(0, reader(other).get().getSELECTED_POSITION());
    }

    @Test
    public void readsAloudByPartsAndFromADoubleTappedParagraph() throws Exception {
        EbookReaderActivity activity = reader(bookDir(5, false)).get();
        // In the reader, iwItemBook is the play and stop button, and its tag holds the current
        // state.
        ImageView play = activity.findViewById(R.id.iwItemBook);
        play.performClick();
        assertEquals(EbookReaderActivity.STOP, play.getTag());
        // Speech goes part by part. While reading aloud, the next button moves to the following
        // paragraph of the same chapter, so the position stays 0.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Capítulo 1", tts.getLastSpokenText());
        activity.findViewById(R.id.iwItemNextCha).performClick();
        assertEquals("Primera parte del capítulo 1.", tts.getLastSpokenText());
        assertEquals(0, activity.getSELECTED_POSITION());

        ReaderAppInterface bridge = bridge(activity);
        // The page calls selected_Text with a paragraph, and speech restarts from that paragraph.
        bridge.selected_Text("Segunda parte del capítulo 1.");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Segunda parte del capítulo 1.", tts.getLastSpokenText());
        // getFileContents hands the reader's bundled script files to the page.
        assertTrue(bridge.getFileContents("js/jquery.min.js").contains("jQuery"));

        // A second tap stops the speech and puts the play tag back.
        play.performClick();
        assertEquals(EbookReaderActivity.PLAY, play.getTag());
        assertTrue(tts.isStopped());
    }

    @Test
    public void aCorruptBookFileClosesTheReaderWithAMessage() throws Exception {
        // The half-written file cannot be opened, so the reader finishes at once and asks, in a
        // toast, for the book to be downloaded again.
        assertTrue(reader(bookDir(7, true)).get().isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Por favor vuelva a descargar el libro"));
    }
}
