/*
 * Displays an EPUB book kept in a folder (as content.epub) in a WebView, one table-of-contents
 * entry at a time, and can read the current entry aloud with TextToSpeech. On creation, openEpub
 * parses the book with epublib, writes its images, CSS and XHTML into the same folder, and
 * flattens the table of contents into rowDataArrayList. It then resumes at the entry index saved
 * in PreferencesReadBook. Toolbar buttons, swipes, the index popup and link clicks
 * (openNextActivity) all change entry through showRow. showRow saves the new index, rebuilds the
 * spoken parts, stops speech and reloads the page. While reading aloud, the back and next buttons
 * step through those parts instead, using the cursor POSITION_PLAY.
 */
package com.ec.cepapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ec.cepapp.R;
import com.ec.cepapp.model.db.PreferencesReadBook;
import com.ec.cepapp.utils.CustomWhiteList;
import com.ec.cepapp.utils.FontUtil;
import com.ec.cepapp.utils.ReaderAppInterface;
import com.ec.cepapp.utils.TouchListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Resources;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.epub.EpubReader;
import nl.siegmann.epublib.service.MediatypeService;

import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Serves as its own click listener, swipe TouchListener and TextToSpeech init listener. The tag on
 * iwItemBook (PLAY or STOP) is the single switch that decides whether back/next move between
 * chapters or between spoken parts.
 */
public class EbookReaderActivity extends AppCompatActivity implements View.OnClickListener, TouchListener, TextToSpeech.OnInitListener {

    /**
     * Shared by the index popup and the search popup; opening either one replaces this reference,
     * so onDismiss closes only the one opened last.
     */
    private PopupWindow popup;
    private WebView webViewContent;
    /**
     * Folder from the "pathBook" extra; it holds content.epub, receives the extracted resources,
     * and its last path segment is the key for the saved reading position.
     */
    private String PATH_EBOOK;

    //Default rows to show on book
    private ArrayList<RowData> rowDataArrayList = new ArrayList<>();

    private ArrayList<RowData> rowDataContent = new ArrayList<>();

    private View viewMenuTop = null;
    private View viewSearchTop = null;
    /**
     * Index into rowDataArrayList of the entry on screen; showRow writes it to preferences each
     * time it changes.
     */
    private int SELECTED_POSITION = 0;
    /**
     * Last non-empty search text, re-run automatically when the search popup is opened again.
     */
    private String currentSearchString = "";
    private boolean showToolbar = true;
    public static String PLAY = "PLAY";
    public static String STOP = "STOP";
    private boolean isSpeaking = false;
    /**
     * Reused for every speak call; it carries the audio stream and the utterance id that the
     * progress listener needs.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Plain text of the current entry produced by br2nl; setPartsTextToSpeech splits it into
     * spoken parts.
     */
    private String desNoHtmlReferent = "";
    private String displayTextString = "";
    /**
     * Play/stop button; besides its icon, its tag (PLAY or STOP) records whether reading is
     * active.
     */
    ImageView iwItemBook = null;
    /**
     * Set by onInit according to whether the engine accepts the default locale.
     */
    private boolean support_tts;
    /**
     * Every utterance uses this same id, so the progress listener cannot tell one part from
     * another.
     */
    private static final String UTTERANCE_ID = "TTSPlugin";
    /**
     * Index into partsTextToSpeech of the part being read; reset to 0 whenever the parts are
     * rebuilt.
     */
    private int POSITION_PLAY = 0;
    private ArrayList<String> partsTextToSpeech = new ArrayList<>();
    private ActionMode mActionMode = null;
    /**
     * False until the first page load, which is forced even when the resource id check below would
     * not trigger it.
     */
    private boolean firstLoadWebView = false;
    /**
     * Resource id of the XHTML file last loaded; it starts empty, so the first entry shown always
     * counts as a change of file.
     */
    private String currentID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbarOptions and initComponents look up their views.
        setContentView(R.layout.activity_ebook_reader);
        setToolbarOptions();
        initComponents();
    }


    /**
     * Created in initComponents before the book opens; its engine starts asynchronously and
     * reports through onInit.
     */
    private TextToSpeech mTts;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTts != null) {
            // Releases the speech engine; without it the engine connection outlives the activity.
            mTts.shutdown();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Installs the layout toolbar as the action bar and blanks its title, so only the custom icons
     * are shown.
     */
    private void setToolbarOptions() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
        }
    }

    /**
     * Hides the toolbar and records the state in showToolbar; showToolbarOptions reverses both.
     */
    private void hideToolbarOptions() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        showToolbar = false;
    }

    private void showToolbarOptions() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        showToolbar = true;
    }

    /**
     * Accepts every URL: it returns true whatever is passed.
     */
    public boolean isURLMatching(String url) {
        return true;
    }

    /**
     * Maps a clicked link to a table entry. getIdByHref finds the first entry whose resource href
     * occurs inside url, getPositionById turns that id into an index, and showRow loads it with
     * url as base. Example: url ".../Text/ch2.xhtml#s1" matches the entry with href
     * "Text/ch2.xhtml". With no match the id is "0", which resolves to position 0 unless some
     * resource really has that id.
     */
    public void openNextActivity(String url) throws IOException {
        Log.e("TAG", "url: " + url);
        showRow(getPositionById(getIdByHref(url)), url);
    }

    private void initComponents() {
        ImageView iwItemClose = findViewById(R.id.iwItemClose);
        ImageView iwItemSearch = findViewById(R.id.iwItemSearch);
        ImageView iwItemBackCha = findViewById(R.id.iwItemBackCha);
        ImageView iwItemNextCha = findViewById(R.id.iwItemNextCha);
        iwItemBook = findViewById(R.id.iwItemBook);
        ImageView iwItemInfo = findViewById(R.id.iwItemInfo);
        webViewContent = findViewById(R.id.webViewContent);
        // After a page finishes loading, if the selected entry has a fragment but the loaded URL
        // does not, it scrolls to the element with that id; the scroll can only work once the DOM
        // exists.
        webViewContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!url.contains("#") && rowDataArrayList.get(SELECTED_POSITION).getCompleteHref().contains("#")) {
                    String id = rowDataArrayList.get(SELECTED_POSITION).getCompleteHref().split("#")[1];
                    webViewContent.loadUrl("javascript:document.getElementById(\"" + id + "\").scrollIntoView()");
                }
            }
        });

        // Horizontal flings on the page are turned into onSwipeLeft/onSwipeRight calls on this
        // activity.
        webViewContent.setOnTouchListener(new OnSwipeWebviewTouchListener(getApplicationContext(), this));

        // Match counts arrive asynchronously from findAllAsync; they are written into the search
        // popup only if that popup has been inflated.
        webViewContent.setFindListener(new WebView.FindListener() {
            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                if (viewSearchTop != null) {
                    TextView tvResults = viewSearchTop.findViewById(R.id.tvResults);
                    if (numberOfMatches > 0) {
                        tvResults.setText("Se encontraron " + numberOfMatches + " resultados.");
                    } else {
                        tvResults.setText("No hay resultados");
                    }

                }
            }
        });


        iwItemClose.setOnClickListener(this);
        iwItemSearch.setOnClickListener(this);
        iwItemBackCha.setOnClickListener(this);
        iwItemBook.setOnClickListener(this);
        iwItemNextCha.setOnClickListener(this);
        iwItemInfo.setOnClickListener(this);
        // Starting with PLAY means nothing is being read, so back/next begin by navigating
        // chapters.
        iwItemBook.setTag(PLAY);

        // TTS is created before the book opens; stopTTS checks for null, and speaking waits on the
        // asynchronous onInit.
        initmTts();

        // Without extras PATH_EBOOK stays null and nothing is loaded.
        if (getIntent().getExtras() != null) {
            PATH_EBOOK = getIntent().getExtras().getString("pathBook");
            try {
                openEpub();
            } catch (Exception e) {
                Log.e("TAG", String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iwItemBackCha:
                try {
                    // With the tag on PLAY, back goes to the previous table entry and does nothing
                    // at index 0.
                    if (iwItemBook.getTag().toString().equals(PLAY)) {
                        int ant = SELECTED_POSITION - 1;
                        if (ant >= 0) {
                            showRow(SELECTED_POSITION - 1);
                        }
                    } else {
                        // isSpeaking is cleared first so the onDone of the interrupted utterance
                        // does not auto-advance on top of this step.
                        isSpeaking = false;
                        stopTTS();
                        String part = getBackPartTextToSpeech();
                        if (part != null) {
                            speakOut(part);
                        } else {
                            resetPositionPlay();
                            changeImageBook(iwItemBook, R.drawable.book_play, PLAY);
                            stopTTS();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iwItemBook:
                // Does nothing until the engine object exists; after that, the tag decides start
                // or stop.
                if (mTts != null) {
                    String tag = v.getTag().toString();
                    if (tag.equals(PLAY)) {
                        // Reading starts at POSITION_PLAY; when the entry has no parts
                        // getPartTextToSpeech returns null and the button stays on PLAY.
                        if (getPartTextToSpeech() != null) {
                            speakOut(getPartTextToSpeech());
                            changeImageBook(v, R.drawable.book_stop, STOP);
                        }
                    } else {
                        changeImageBook(v, R.drawable.book_play, PLAY);
                        stopTTS();
                    }
                }
                break;
            case R.id.iwItemClose:
                finish();
                break;
            case R.id.iwItemInfo:
                openIndiceEbook();
                break;
            case R.id.iwItemNextCha:
                try {
                    // With the tag on PLAY, next goes to the following table entry and is ignored
                    // at the last one.
                    if (iwItemBook.getTag().toString().equals(PLAY)) {
                        int posicionNext = SELECTED_POSITION + 1;
                        if (posicionNext < rowDataArrayList.size()) {
                            showRow(posicionNext);
                        }
                    } else {
                        isSpeaking = false;
                        stopTTS();
                        // While reading, next skips to the following part; past the last part
                        // reading stops and the button resets.
                        String part = getNextPartTextToSpeech();
                        if (part != null) {
                            speakOut(part);
                        } else {
                            resetPositionPlay();
                            changeImageBook(iwItemBook, R.drawable.book_play, PLAY);
                            stopTTS();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iwItemSearch:
                openSearchResults();
                break;
            default:
                break;
        }
    }

    /**
     * Reads Styles/styles.css from the book folder line by line and wraps it in a style element.
     * It returns an empty string if the file is missing or reading fails, so pages still load
     * unstyled. The file is read again on every page load.
     */
    private String getStyles() {
        File fileCSS = new File(PATH_EBOOK + File.separator + "Styles" + File.separator + "styles.css");
        if (fileCSS.exists()) {
            StringBuilder text = new StringBuilder();

            BufferedReader br;
            try {
                br = new BufferedReader(new FileReader(fileCSS));

                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
                return "<style>" + text.toString() + "</style>";
            } catch (IOException e) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Resources are extracted before any row is shown because showRow rewrites image sources to
     * file paths inside this folder. Any IOException shows a toast and closes the activity.
     */
    private void openEpub() throws FileNotFoundException { //Method to open selected epub and File Reader
        File file = new File(PATH_EBOOK + "/content.epub");
        try {
            FileInputStream epubStream = new FileInputStream(file);

            Book contentEpub = new EpubReader().readEpub(epubStream);
            epubStream.close();
            // Extraction runs before the rows are built, so the image files exist on disk by the
            // time the first page loads.
            DownloadResource(PATH_EBOOK, contentEpub);


            List<Resource> resourceList = contentEpub.getContents();
            logContentsTable(resourceList);

            // Flattens the nested table of contents starting at depth 0; these rows are what all
            // navigation indexes into.
            logContentsTable(contentEpub.getTableOfContents().getTocReferences(), 0);

            try {
                currentStoragePosition();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Por favor vuelva a descargar el libro. La información del mismo esta correcta.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Looks up the saved index for this book's folder name and shows it, falling back to index 0.
     * Example: PATH_EBOOK ".../books/123" gives dir_book "123"; a stored entry for "123" with
     * position 4 calls showRow(4).
     */
    private void currentStoragePosition() throws IOException, JSONException {
        PreferencesReadBook preferencesReadBook = new PreferencesReadBook(getApplicationContext());
        String dir_book = PATH_EBOOK.substring(PATH_EBOOK.lastIndexOf("/") + 1);
        boolean findPositionJson = false;
        if (preferencesReadBook.getSharedPreferences().contains("pref_json_book_reader")) {
            ArrayList<PreferencesReadBook.StorageReadBook> storageReadBooks = preferencesReadBook.getPreferencesReadBook("pref_json_book_reader");
            for (PreferencesReadBook.StorageReadBook storageReadBook : storageReadBooks) {
                if (storageReadBook.getDir_book().equals(dir_book)) {
                    findPositionJson = true;
                    // Only the first stored record with a matching folder name is used.
                    showRow(storageReadBook.getCurrent_position());
                    break;
                }
            }
        }
        if (!findPositionJson) {
            showRow(0);
        }
    }


    /**
     * Variant used for link navigation. The clicked URL becomes the base URL and the raw chapter
     * HTML is loaded without image rewriting. Like the other overload, it saves the position,
     * rebuilds the spoken parts and stops reading.
     */
    private void showRow(int position, String hRef) throws IOException {
        WebSettings webSettings = webViewContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The resource bytes are decoded with the platform default charset.
        String displayString = new String(rowDataArrayList.get(position).getResource().getData());
        SELECTED_POSITION = position;
        webViewContent.clearMatches();
        // A fresh ReaderAppInterface is registered under "Android" on each call; the injected
        // scripts call it as window.Android.
        webViewContent.addJavascriptInterface(new ReaderAppInterface(this), "Android");
        PreferencesReadBook preferencesReadBook = new PreferencesReadBook(getApplicationContext());
        String dir_book = PATH_EBOOK.substring(PATH_EBOOK.lastIndexOf("/") + 1);
        try {
            preferencesReadBook.edit("pref_json_book_reader", dir_book, SELECTED_POSITION);
            displayTextString = displayString;
            desNoHtmlReferent = br2nl(displayString);
            setPartsTextToSpeech();
            stopTTS();
            changeImageBook(iwItemBook, R.drawable.book_play, PLAY);
            // Defines selectedText in the page so that page scripts can pass text to the Android
            // bridge.
            String textoParaCopiar = "<script>function selectedText(data) {Android.selected_Text(data);}</script>";

            if (!firstLoadWebView) {
                firstLoadWebView = true;
                webViewContent.loadDataWithBaseURL(hRef, textoParaCopiar + javascript + getStyles() + displayString, "text/html", "UTF-8", null);
            }

            String tempCurrentID = rowDataArrayList.get(SELECTED_POSITION).getResource().getId();
            // Several table entries can point into one file with different anchors; the page is
            // reloaded here only when the underlying resource changes.
            if (currentID != null && !currentID.equals(tempCurrentID)) {
                currentID = rowDataArrayList.get(SELECTED_POSITION).getResource().getId();
                webViewContent.loadDataWithBaseURL(hRef, textoParaCopiar + javascript + getStyles() + displayString, "text/html", "UTF-8", null);
            }

            // For an entry with an anchor, such as "Text/ch1.xhtml#sec2", it scrolls to id "sec2"
            // with JavaScript; an entry without one reloads the page.
            if (rowDataArrayList.get(SELECTED_POSITION).getCompleteHref().contains("#")) {
                String id = rowDataArrayList.get(SELECTED_POSITION).getCompleteHref().split("#")[1];
                webViewContent.loadUrl("javascript:document.getElementById(\"" + id + "\").scrollIntoView()");
            } else {
                webViewContent.loadDataWithBaseURL(hRef, textoParaCopiar + javascript + getStyles() + displayString, "text/html", "UTF-8", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Main way to show entry position. It configures the WebView, saves the position, rebuilds the
     * spoken text from the raw HTML, rewrites image sources to files in the book folder, then
     * loads or scrolls the page. Its load rules match the other overload.
     */
    private void showRow(int position) throws IOException { //Method to display the content of selected epub
        WebSettings webSettings = webViewContent.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // Mixed content mode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        String displayString = new String(rowDataArrayList.get(position).getResource().getData());
        SELECTED_POSITION = position;

        webViewContent.clearMatches();
        webViewContent.addJavascriptInterface(new ReaderAppInterface(this), "Android");
        PreferencesReadBook preferencesReadBook = new PreferencesReadBook(getApplicationContext());
        String dir_book = PATH_EBOOK.substring(PATH_EBOOK.lastIndexOf("/") + 1);

        try {
            preferencesReadBook.edit("pref_json_book_reader", dir_book, SELECTED_POSITION);
            // The parsed copy is what gets rewritten for display; the spoken text is taken from
            // the unmodified string.
            Document doc = Jsoup.parse(displayString);
            desNoHtmlReferent = br2nl(displayString);
            setPartsTextToSpeech();
            stopTTS();
            changeImageBook(iwItemBook, R.drawable.book_play, PLAY);

            // The order matters: svg elements become img elements marked data-editable, and the
            // img pass then skips those marked ones.
            String[] tagsToChage = new String[]{"svg", "img"};

            for (String tag : tagsToChage) {
                Elements elements = doc.getElementsByTag(tag);
                if (tag.equals("svg")) {
                    for (Element el : elements) {
                        Element el2 = el.getAllElements().last();
                        String imgAttr = el2.attr("xlink:href");
                        // replaceAll treats its first argument as a regex, in which each dot
                        // matches any character; the intent is to turn a parent-relative
                        // "../Images" path into a folder-relative one.
                        imgAttr = imgAttr.replaceAll("../Images", "Images");
                        String nameEl = "file://" + PATH_EBOOK + "/" + imgAttr;
                        el.tagName("img");
                        el.removeAttr("viewbox");
                        el.removeAttr("preserveaspectratio");
                        el.removeAttr("version");
                        el.removeAttr("xmlns:xlink");
                        el.removeAttr("xmlns");
                        el.attr("src", nameEl);
                        el.attr("data-editable", "false");
                        // Removes the svg's child elements so the converted img has no content.
                        el.empty();
                    }
                } else if (tag.equals("img")) {
                    for (Element el : elements) {
                        // images converted from svg above are already resolved
                        if (!el.hasAttr("data-editable")) {
                            String imgAttr = el.attr("src");
                            imgAttr = imgAttr.replaceAll("../Images", "Images");
                            imgAttr = imgAttr.replaceAll("../images", "images");
                            String nameEl = "file://" + PATH_EBOOK + "/" + imgAttr;
                            el.attr("src", nameEl);
                            // Every ordinary image is stretched to 100% width and height of its
                            // container.
                            el.attr("width", "100%");
                            el.attr("height", "100%");
                        }
                    }
                }
            }

            String textoParaCopiar = "<script>function selectedText(data) {Android.selected_Text(data);}</script>";

            if (!firstLoadWebView) {
                firstLoadWebView = true;
                // Base URL is the book folder, so relative stylesheet and link paths in the
                // chapter resolve to the extracted files.
                webViewContent.loadDataWithBaseURL("file://" + PATH_EBOOK + "/", textoParaCopiar + javascript + getStyles() + doc.html(), "text/html", "UTF-8", null);
            }

            String tempCurrentID = rowDataArrayList.get(SELECTED_POSITION).getResource().getId();
            if (currentID != null && !currentID.equals(tempCurrentID)) {
                currentID = rowDataArrayList.get(SELECTED_POSITION).getResource().getId();
                webViewContent.loadDataWithBaseURL("file://" + PATH_EBOOK + "/", textoParaCopiar + javascript + getStyles() + doc.html(), "text/html", "UTF-8", null);
            }

            if (rowDataArrayList.get(SELECTED_POSITION).getCompleteHref().contains("#")) {
                String id = rowDataArrayList.get(SELECTED_POSITION).getCompleteHref().split("#")[1];
                webViewContent.loadUrl("javascript:document.getElementById(\"" + id + "\").scrollIntoView()");
            } else {
                webViewContent.loadDataWithBaseURL("file://" + PATH_EBOOK + "/", textoParaCopiar + javascript + getStyles() + doc.html(), "text/html", "UTF-8", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts chapter HTML to plain text while keeping line breaks. It inserts literal
     * backslash-n markers at br, p and heading elements, because text() collapses real whitespace.
     * It then turns the markers into newlines, drops escaped tags, and passes the result through
     * Jsoup.clean with CustomWhiteList. Returns null for null input.
     */
    public static String br2nl(String html) {
        if (html == null) {
            return html;
        }
        Document document = Jsoup.parse(html);
        document.outputSettings(new Document.OutputSettings().prettyPrint(false));//makes html() preserve linebreaks and spacing
        // The Java literal "\\n" is two characters, a backslash and an n, so the marker survives
        // text() normalisation.
        document.select("br").append("\\n");
        document.select("p").prepend("\\n\\n");
        document.select("h1").prepend("\\n");
        document.select("h2").prepend("\\n");
        document.select("h3").prepend("\\n");
        document.select("h4").prepend("\\n");
        document.select("h5").prepend("\\n");
        document.select("h6").prepend("\\n");
        // The regex "\\\\n" matches the backslash-n marker and turns it into a real newline; the
        // second replace strips any tag text that appears in escaped form.
        String s = document.body().text().replaceAll("\\\\n", "\n").replaceAll("&lt;[^&]*&gt;", "");
        return Jsoup.clean(s, "", CustomWhiteList.clean(), new Document.OutputSettings().prettyPrint(false));
    }

    /**
     * Wraps every spine resource in a RowData and adds it to rowDataContent, without titles or
     * hrefs.
     */
    private void logContentsTable(List<Resource> resourcesList) {
        for (Resource single : resourcesList) {
            RowData row = new RowData();
            row.setResource(single);
            rowDataContent.add(row);
        }
    }

    /**
     * Depth-first walk in which each child is added right after its parent, so list order matches
     * reading order of the table. The title gets one tab per nesting level. Example: a chapter
     * with two sections yields "Cap", "\tSec A", "\tSec B".
     */
    private void logContentsTable(List<TOCReference> tocReferences,
                                  int depth) { //Method to recursively show contents table
        if (tocReferences == null) {
            return;
        }
        for (TOCReference tocReference : tocReferences) {
            StringBuilder tocString = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                tocString.append("\t");
            }
            tocString.append(tocReference.getTitle());
            RowData row = new RowData();
            row.setTitle(tocString.toString());
            row.setResource(tocReference.getResource());
            row.setCompleteHref(tocReference.getCompleteHref());
            rowDataArrayList.add(row);
            logContentsTable(tocReference.getChildren(), depth + 1);
        }
    }

    /**
     * Returns the index of the first entry whose resource id equals id; when none matches it
     * returns 0, so unknown ids show the first entry.
     */
    private int getPositionById(String id) {
        int position = 0;
        int count = 0;
        for (RowData rData : rowDataArrayList) {
            if (rData.getResource().getId().equals(id)) {
                position = count;
                break;
            }
            count++;
        }
        return position;
    }

    /**
     * One flattened table-of-contents entry: display title, target resource and full href,
     * possibly with an #anchor.
     */
    private class RowData { //Used to fill Table of Contents

        private String title;
        private Resource resource;
        private String completeHref;

        public RowData() {
        }

        public String getTitle() {
            return title;
        }

        public Resource getResource() {
            return resource;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setResource(Resource resource) {
            this.resource = resource;
        }

        public String getCompleteHref() {
            return completeHref;
        }

        public void setCompleteHref(String completeHref) {
            this.completeHref = completeHref;
        }
    }

    /**
     * Builds a new popup each time, listing every table entry followed by a separator line.
     * Tapping an entry shows it and closes the popup. With an empty table only the empty panel is
     * shown.
     */
    private void openIndiceEbook() {
        popup = new PopupWindow(getApplicationContext());
        viewMenuTop = View.inflate(getApplicationContext(), R.layout.dialog_index_ebook, null);
        popup.setContentView(viewMenuTop);
        popup.setAnimationStyle(R.style.AnimationPopup);
        ConstraintLayout mConstraintLayout = viewMenuTop.findViewById(R.id.lvContainerMenu);
        mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.colorBackground));

        LinearLayout linearIndexEbook = viewMenuTop.findViewById(R.id.linearIndexEbook);

        if (rowDataArrayList.size() > 0) {
            TextView tableContent = addNewItemToIndiceTitle("Tabla de contenido");
            linearIndexEbook.addView(tableContent);
            int position = 0;
            for (RowData rData : rowDataArrayList) {
                // Copied into a final local so the click listener keeps this entry's index.
                final int pos = position;
                TextView tv = addNewItemToIndice(rData.getTitle(), rData.getResource().getId());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            showRow(pos);
                            onDismiss();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                linearIndexEbook.addView(tv);
                linearIndexEbook.addView(addLineColor());
                position++;
            }
        }
        popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Anchored to the toolbar and aligned to the end side, filling the screen height.
        popup.showAsDropDown(toolbar, 0, 0, Gravity.TOP | Gravity.END);
    }

    /**
     * Returns the id of the first entry whose resource href is a substring of href, or "0" when
     * none matches. Because the test is containment, the first entry whose href occurs inside the
     * link wins.
     */
    private String getIdByHref(String href) {
        int posicion = 0;
        String id = "0";
        for (RowData rData : rowDataArrayList) {
            if (href.contains(rData.getResource().getHref())) {
                id = rData.getResource().getId();
                break;
            }
            posicion++;
        }

        return id;
    }

    /**
     * Search popup over the WebView's built-in find: findAllAsync highlights matches, and the
     * count arrives later in the FindListener registered in initComponents. Reopening it repeats
     * the previous search.
     */
    private void openSearchResults() {
        popup = new PopupWindow(getApplicationContext());
        viewSearchTop = View.inflate(getApplicationContext(), R.layout.dialog_search_word_reader, null);
        popup.setContentView(viewSearchTop);
        popup.setAnimationStyle(R.style.AnimationPopup);
        ConstraintLayout mConstraintLayout = viewSearchTop.findViewById(R.id.lvContainerMenu);
        mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.colorBackground));

        final TextView tvResults = viewSearchTop.findViewById(R.id.tvResults);
        final EditText etSearch = viewSearchTop.findViewById(R.id.etSearch);
        final ImageView bBack = viewSearchTop.findViewById(R.id.bBack);
        final ImageView bNext = viewSearchTop.findViewById(R.id.bNext);
        Button btnSearch = viewSearchTop.findViewById(R.id.btnSearch);

        if (!currentSearchString.isEmpty()) {
            etSearch.setText(currentSearchString);
            webViewContent.findAllAsync(etSearch.getText().toString());
            tvResults.setVisibility(View.VISIBLE);
            bBack.setVisibility(View.VISIBLE);
            bNext.setVisibility(View.VISIBLE);
        }

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty query is remembered and searched; an empty one clears highlights and
                // hides the result controls.
                if (!etSearch.getText().toString().isEmpty()) {
                    currentSearchString = etSearch.getText().toString();
                    webViewContent.findAllAsync(etSearch.getText().toString());
                    tvResults.setVisibility(View.VISIBLE);
                    bBack.setVisibility(View.VISIBLE);
                    bNext.setVisibility(View.VISIBLE);
                } else {
                    webViewContent.clearMatches();
                    tvResults.setVisibility(View.GONE);
                    bBack.setVisibility(View.GONE);
                    bNext.setVisibility(View.GONE);
                }
            }
        });

        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!etSearch.getText().toString().isEmpty()) {
                    // findNext(false) moves to the previous match and findNext(true) to the next;
                    // both wrap around inside the page.
                    webViewContent.findNext(false);
                }
            }
        });

        bNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!etSearch.getText().toString().isEmpty()) {
                    webViewContent.findNext(true);
                }
            }
        });

        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Toolbar toolbar = findViewById(R.id.toolbar);
        popup.showAsDropDown(toolbar, 0, 0, Gravity.TOP | Gravity.END);
    }

    /**
     * Closes whichever popup was opened last; it is safe to call before any popup exists.
     */
    private void onDismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * A 1 px full-width separator with 5sdp side margins, placed between index entries.
     */
    private View addLineColor() {
        View vContainer = new View(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        int margin = (int) getResources().getDimension(R.dimen._5sdp);
        params.setMargins(margin, 0, margin, 0);
        vContainer.setLayoutParams(params);
        vContainer.setBackgroundColor(getResources().getColor(R.color.colorGray2));
        return vContainer;
    }

    /**
     * Index entry whose tag holds the resource id. The layout is inflated only to read its text
     * size; that size is in pixels and is applied with COMPLEX_UNIT_PX so it is not scaled a
     * second time.
     */
    private TextView addNewItemToIndice(String data, String id) {
        TextView tvData = new TextView(getApplicationContext());
        tvData.setText(data);
        tvData.setTag(id);

        TextView tvOrdinary = (TextView) getLayoutInflater().inflate(R.layout.row_custom_spinner, null).findViewById(R.id.tvData);
        float mTextsize = tvOrdinary.getTextSize();

        int margin = (int) getResources().getDimension(R.dimen._5sdp);
        int marginHorizontal = (int) getResources().getDimension(R.dimen._16sdp);
        tvData.setTypeface(FontUtil.getCondensedTypeface(getApplicationContext()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginHorizontal, margin, marginHorizontal, margin);
        tvData.setLayoutParams(params);
        tvData.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
        tvData.setTextColor(getResources().getColor(R.color.colorPrimary));
        return tvData;
    }

    /**
     * Heading variant of the index entry: wraps its content, has no bottom margin and has no tag.
     */
    private TextView addNewItemToIndiceTitle(String data) {
        TextView tvData = new TextView(getApplicationContext());
        tvData.setText(data);
        int margin = (int) getResources().getDimension(R.dimen._5sdp);
        tvData.setTypeface(FontUtil.getCondensedTypeface(getApplicationContext()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, 0);
        tvData.setLayoutParams(params);
        TextView tvOrdinary = (TextView) getLayoutInflater().inflate(R.layout.row_custom_spinner, null).findViewById(R.id.tvData);
        float listText = tvOrdinary.getTextSize();
        tvData.setTextSize(TypedValue.COMPLEX_UNIT_PX, listText);
        tvData.setTextColor(getResources().getColor(R.color.colorPrimary));
        return tvData;
    }

    /**
     * Writes JPG, PNG and GIF resources to the folder with "OEBPS/" removed from their href, so
     * "OEBPS/Images/a.jpg" lands at Images/a.jpg, where showRow's rewritten src points. CSS and
     * XHTML are written under their href unchanged. Media types are compared by reference to the
     * MediatypeService constants. Any exception stops the loop silently, leaving the remaining
     * resources unwritten.
     */
    private void DownloadResource(String path, Book book) {

        try {

            Resources bookResources = book.getResources();
            Collection<Resource> allResources = bookResources.getAll();
            Iterator<Resource> iterator = allResources.iterator();


            while (iterator.hasNext()) {

                Resource resource = iterator.next();
                if (resource.getMediaType() == MediatypeService.JPG || resource.getMediaType() == MediatypeService.PNG || resource.getMediaType() == MediatypeService.GIF) {

                    Log.d("TAG href", resource.getHref());
                    Log.e("TAG rhref", resource.getHref().replace("OEBPS/", ""));

                    File file = new File(path, resource.getHref().replace("OEBPS/", ""));
                    // A resource whose canonical path is outside the book folder is skipped and
                    // the loop moves on.
                    if (!isInsideFolder(new File(path), file)) {
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    System.out.println("Path : " + file.getParentFile().getAbsolutePath());
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(resource.getData());
                    fos.close();


                } else if (resource.getMediaType() == MediatypeService.CSS) {

                    File file = new File(path, resource.getHref());
                    if (!isInsideFolder(new File(path), file)) {
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(resource.getData());
                    fos.close();
                } else if (resource.getMediaType() == MediatypeService.XHTML) {

                    File file = new File(path, resource.getHref());
                    if (!isInsideFolder(new File(path), file)) {
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(resource.getData());
                    fos.close();
                }

            }


        } catch (Exception e) {

        }

    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The base gets a trailing
     * separator so "/books/1" does not count as a prefix of "/books/12/x".
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Swipe left moves to the next entry and is ignored at the last; unlike the button, it ignores
     * whether reading is active.
     */
    @Override
    public void onSwipeLeft() {
        try {
            int posicionNext = SELECTED_POSITION + 1;
            if (posicionNext < rowDataArrayList.size()) {
                showRow(posicionNext);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swipe right moves to the previous entry and is ignored at index 0.
     */
    @Override
    public void onSwipeRight() {
        try {
            int ant = SELECTED_POSITION - 1;
            if (ant >= 0) {
                showRow(SELECTED_POSITION - 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Called asynchronously once the engine is ready. The progress listener is registered only
     * when the default locale is supported, so parts chain automatically only in that case. If the
     * engine fails to start, the activity that installs TTS data is launched.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = mTts.setLanguage(Locale.getDefault());

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("Language", "Language is not available.");
                support_tts = false;
            } else {
                Log.e("Language", "Language is available: " + Locale.getDefault());
                support_tts = true;
                mTts.setOnUtteranceProgressListener(utteranceProgressListener);
            }
        } else {
            Log.e("Language", "Could not initialize TextToSpeech.");
            support_tts = false;
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }


    }

    /**
     * Starts reading from the given part index, for example one found with getPositionDblClick. It
     * runs on the UI thread because it touches the WebView and the button.
     */
    public void dblClickSpeak(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isSpeaking = false;
                stopTTS();
                POSITION_PLAY = position;
                if (getPartTextToSpeech() != null) {
                    speakOut(getPartTextToSpeech());
                    changeImageBook(iwItemBook, R.drawable.book_stop, STOP);
                }
            }
        });
    }

    /**
     * jQuery handlers that send the text of a double-clicked paragraph or heading to
     * window.Android.selected_Text.
     */
    private String pDblClickEvent = "<script>\n" +
            "\t$(document).ready(function(){\n" +
            "\t\t$(\"p\").on('dblclick', function(e){\n" +
            "\t\t\twindow.Android.selected_Text($(this).text());\n" +
            "\t\t});\n" +
            "\t\t$(\"h1\").on('dblclick', function(e){\n" +
            "\t\t\twindow.Android.selected_Text($(this).text());\n" +
            "\t\t});\n" +
            "\t\t$(\"h2\").on('dblclick', function(e){\n" +
            "\t\t\twindow.Android.selected_Text($(this).text());\n" +
            "\t\t});\n" +
            "\t\t$(\"h3\").on('dblclick', function(e){\n" +
            "\t\t\twindow.Android.selected_Text($(this).text());\n" +
            "\t\t});\n" +
            "\t\t$(\"h4\").on('dblclick', function(e){\n" +
            "\t\t\twindow.Android.selected_Text($(this).text());\n" +
            "\t\t});\n" +
            "\t\t$(\"h5\").on('dblclick', function(e){\n" +
            "\t\t\twindow.Android.selected_Text($(this).text());\n" +
            "\t\t});\n" +
            "\t\t$(\"h6\").on('dblclick', function(e){\n" +
            "\t\t\twindow.Android.selected_Text($(this).text());\n" +
            "\t\t});\n" +
            "\t});\n" +
            "</script>";

    /**
     * jQuery handler that sends a clicked link's href attribute to window.Android.gotoHref.
     */
    private String pAHref = "<script>$(document).ready(function(){\n" +
            "\t$(\"a\").on(\"click\", function(){\n" +
            "\t\twindow.Android.gotoHref($(this).attr(\"href\"));\n" +
            "\t});\n" +
            "});</script>";

    /**
     * Builds a script element from the text returned by window.Android.getFileContents for
     * 'js/jquery.min.js' and appends it to head, then alerts whether $ is defined. The two handler
     * scripts come after it because they need $.
     */
    private String javascript = "<script type=\"text/javascript\">\n" +
            "          var s = document.createElement('script');\n" +
            "          s.innerHTML = window.Android.getFileContents('js/jquery.min.js');\n" +
            "          document.head.appendChild(s);\n" +
            "\n" +
            "          //check if jquery is loaded now...\n" +
            "          if(typeof $ != \"undefined\") {\n" +
            "              $(document).ready(function() {\n" +
            "                    alert(\"jQuery is loaded!\");\n" +
            "             });\n" +
            "          } else {\n" +
            "                alert(\"jQuery is NOT loaded!\");\n" +
            "          }\n" +
            "       </script>" + pDblClickEvent + pAHref;

    /**
     * Callbacks arrive off the UI thread. onStart marks speech active, and onDone advances to the
     * next part only if nothing has cleared isSpeaking in the meantime.
     */
    private UtteranceProgressListener utteranceProgressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {

            isSpeaking = true;
        }

        @Override
        public void onDone(String utteranceId) {


            // Posted to the UI thread because getNextPartTextToSpeech and changeImageBook touch
            // views.
            EbookReaderActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSpeaking) {
                        String part = getNextPartTextToSpeech();
                        if (part != null) {
                            speakOut(part);
                        } else {
                            resetPositionPlay();
                            changeImageBook(iwItemBook, R.drawable.book_play, PLAY);
                            stopTTS();
                        }
                    }
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            System.out.println("error habla");
            // Clearing the flag stops an errored utterance from chaining to the next part.
            isSpeaking = false;
        }
    };

    /**
     * QUEUE_FLUSH replaces whatever is being spoken. The utterance id in params is required for
     * the progress callbacks to fire, and onStart sets isSpeaking back to true.
     */
    private void speakOut(String text) {

        if (isSpeaking) {
            isSpeaking = false;
        }

        params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
    }

    private void initmTts() {
        mTts = new TextToSpeech(this, this);
    }

    /**
     * Clears isSpeaking before stopping so that the resulting onDone does not advance; it is a
     * no-op until the engine object exists.
     */
    public final void stopTTS() {
        if (mTts != null) {
            isSpeaking = false;
            mTts.stop();
        }
    }

    /**
     * Index of the first part that exactly equals val; 0 if none matches, which restarts reading
     * from the top.
     */
    public int getPositionDblClick(String val) {
        int pos = 0;
        int count = 0;
        for (String row : partsTextToSpeech) {
            if (val.equals(row)) {
                pos = count;
                break;
            }
            count++;
        }
        return pos;
    }

    /**
     * Returns the part at POSITION_PLAY without moving the cursor, or null when there are no
     * parts. After 100 ms on the current thread's Handler, it highlights that text's occurrences
     * in the page with findAllAsync.
     */
    public String getPartTextToSpeech() {
        if (partsTextToSpeech != null && partsTextToSpeech.size() == 0) {
            return null;
        } else {
            final String part = partsTextToSpeech.get(POSITION_PLAY);
            webViewContent.clearMatches();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webViewContent.findAllAsync(part);
                }
            }, 100);
            return part;
        }
    }

    /**
     * Moves the cursor back to the first part and clears the highlight left by the last part read.
     */
    public void resetPositionPlay() {
        POSITION_PLAY = 0;
        webViewContent.clearMatches();
    }

    /**
     * Moves the cursor back one part, highlights it and returns it; at part 0 it returns null and
     * leaves the cursor unchanged.
     */
    public String getBackPartTextToSpeech() {
        final int ant = POSITION_PLAY - 1;
        if (ant >= 0) {
            POSITION_PLAY = ant;
            final String part = partsTextToSpeech.get(POSITION_PLAY);
            webViewContent.clearMatches();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webViewContent.findAllAsync(part);
                }
            }, 100);
            return part;
        } else {
            return null;
        }
    }

    /**
     * Moves the cursor forward one part, highlights it and returns it; at the last part it returns
     * null and leaves the cursor unchanged.
     */
    public String getNextPartTextToSpeech() {
        final int next = POSITION_PLAY + 1;
        if (next < partsTextToSpeech.size()) {
            POSITION_PLAY = next;
            final String part = partsTextToSpeech.get(POSITION_PLAY);
            webViewContent.clearMatches();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webViewContent.findAllAsync(part);
                }
            }, 100);
            return part;
        } else {
            return null;
        }
    }

    /**
     * Splits the plain text into one part per line, dropping empty lines and single whitespace
     * characters and trimming the rest. Example: "\n\nHola \n\nMundo" gives ["Hola", "Mundo"]. A
     * line of two or more spaces passes the checks and is added as an empty string. The cursor
     * resets to 0.
     */
    public final void setPartsTextToSpeech() {
        if (partsTextToSpeech != null) {
            partsTextToSpeech.clear();
        }

        POSITION_PLAY = 0;
        // The regex "\\n" matches a newline character.
        String[] lines = getDesNoHtmlReferent().split("\\n");
        ArrayList<String> parts = new ArrayList<>();
        for (String row : lines) {
            if (!row.isEmpty()) {
                if (row.length() == 1) {
                    boolean space = Character.isSpaceChar(row.toCharArray()[0]) || Character.isWhitespace(row.toCharArray()[0]);
                    if (!space) {
                        parts.add(row.trim());
                    }
                } else {
                    parts.add(row.trim());
                }
            }
        }
        partsTextToSpeech.addAll(parts);
    }

    public String getDesNoHtmlReferent() {
        return desNoHtmlReferent;
    }

    public int getSELECTED_POSITION() {
        return SELECTED_POSITION;
    }

    /**
     * Sets icon and tag together, because onClick reads the tag, not the image, to decide between
     * chapter and part navigation.
     */
    public final void changeImageBook(View viewImage, int imageRes, String tag) {
        ImageView mImage = (ImageView) viewImage;
        mImage.setImageDrawable(getResources().getDrawable(imageRes));
        viewImage.setTag(tag);
    }

    /**
     * Feeds every touch on the WebView to a GestureDetector. Since onDown returns false the
     * gesture is not consumed, so the WebView still scrolls and selects text.
     */
    public class OnSwipeWebviewTouchListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;

        public OnSwipeWebviewTouchListener(Context ctx, TouchListener touchListener) {
            gestureDetector = new GestureDetector(ctx, new GestureListener(touchListener));
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * Both thresholds are in raw units: 30 pixels of travel and 30 pixels per second of
             * velocity.
             */
            private static final int SWIPE_THRESHOLD = 30;
            private static final int SWIPE_VELOCITY_THRESHOLD = 30;

            private TouchListener touchListener;

            GestureListener(TouchListener touchListener) {
                this.touchListener = touchListener;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            /**
             * Acts only on mostly-horizontal flings that pass both thresholds. Example: dx -120,
             * dy 20, velocityX -800 calls onSwipeLeft, which moves to the next entry. Exceptions
             * are logged and the fling reports false.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffX > 0) {
                                touchListener.onSwipeRight();
                            } else {
                                touchListener.onSwipeLeft();
                            }
                            result = true;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
        }
    }
}
