/*
 * Serves as the JavaScript bridge for a WebView, turning calls from page links into pop-up dialogs
 * that show an article concordance, a dictionary meaning, a reform history or a note. Each exposed
 * method hops to the UI thread, inflates a non-cancelable dialog holding its own WebView, stores
 * that dialog in alertDialog and its layout in currentViewlayout, and then hands the layout plus
 * this object to a matching Download* helper. The public render methods (showCNotas, showCdir,
 * showRdir, hiddenPanelLoad, moveInPosition) read currentViewlayout, so they draw into whichever
 * dialog was opened most recently. For articles, setTmpConcordancia has to run before
 * moveInPosition, previousPosition or nextInPosition, because those index into the stored list
 * with POSITION_SELECTED.
 */
package com.ec.cepapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.sqlite.Dex_contenidos_reformas;
import com.ec.cepapp.model.db.sqlite.Dex_diccionario_palabras;
import com.ec.cepapp.model.db.sqlite.Dex_notas;
import com.ec.cepapp.model.entity.DataConcordancia;
import com.ec.cepapp.model.entity.DownloadArticulos;
import com.ec.cepapp.model.entity.DownloadDiccionario;
import com.ec.cepapp.model.entity.DownloadNotas;
import com.ec.cepapp.model.entity.DownloadReformas;

import java.util.ArrayList;

public class WebAppInterface {

    /**
     * Supplies the context for inflating layouts, the UI thread for runOnUiThread, the display
     * metrics for font sizing and the application context for FontHtml and TextChangeSize.
     */
    MainActivity mainActivity;
    /**
     * Starts as the constructor argument but is overwritten each time a dialog opens, so it always
     * refers to the latest dialog built here.
     */
    AlertDialog alertDialog;

    /**
     * Null until the first dialog opens; every public render method dereferences it, so calling
     * one before any open* call throws NullPointerException.
     */
    private View currentViewlayout;
    /**
     * Null until setTmpConcordancia runs; holds the article results that the dialog pages through
     * one at a time.
     */
    private ArrayList<DataConcordancia> tmpConcordancia;
    /**
     * Index into tmpConcordancia, reset to 0 by setTmpConcordancia and kept between 0 and size - 1
     * by previousPosition and nextInPosition.
     */
    private int POSITION_SELECTED;

    public WebAppInterface(MainActivity mainActivity, AlertDialog alertDialog) {
        this.mainActivity = mainActivity;
        this.alertDialog = alertDialog;

    }

    /**
     * Methods marked JavascriptInterface are called from the WebView's own background thread, not
     * the UI thread, which is why each show method posts its work with runOnUiThread.
     */
    @JavascriptInterface
    public void openArt(String val) {
        showDialogArt(val);
    }

    /**
     * val reaches showDialogDicwrd unchanged and is parsed as an int only after the dialog is
     * already on screen.
     */
    @JavascriptInterface
    public void openDicwrd(String val) {
        showDialogDicwrd(val);
    }

    /**
     * Like openDicwrd, val must be a decimal integer string; otherwise Integer.parseInt throws
     * NumberFormatException after the dialog has appeared.
     */
    @JavascriptInterface
    public void openRefwrd(String val) {
        showDialogRefwrd(val);
    }

    /**
     * The note number is passed through as a string, with no parsing on this side.
     */
    @JavascriptInterface
    public void openNota(String numNota) {
        showDialogNota(numNota);
    }

    private void showDialogNota(String val) {
        // Inflating views and showing dialogs must happen on the UI thread, so the whole build
        // runs inside this Runnable.
        mainActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // A null root is passed because the dialog, not a parent view, decides the
                        // layout parameters; the annotation only silences the lint warning about
                        // that.
                        @SuppressLint("InflateParams") View layout = View.inflate(mainActivity, R.layout.dialog_cdir, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        WebView webView = layout.findViewById(R.id.webView);
                        TextView textLoad = layout.findViewById(R.id.textLoad);
                        ImageView imgClose = layout.findViewById(R.id.imgClose);
                        // The textLoad label's pixel size becomes the base font size for the
                        // WebView (see setSettings).
                        setSettings(webView, textLoad.getTextSize());
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the field when tapped, so it dismisses the dialog most
                                // recently assigned to alertDialog.
                                alertDialog.dismiss();
                            }
                        });
                        builder.setView(layout);
                        // Replaces the previous dialog reference; a dialog opened earlier can no
                        // longer be dismissed through this field.
                        alertDialog = builder.create();
                        if (alertDialog.getWindow() != null) {
                            // A transparent window background leaves only the inflated layout's
                            // own drawing visible around the content.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        // With back-press and outside-touch cancel both turned off, imgClose is
                        // the only way to close the dialog.
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        // Must be set before the helper is created, because the helper gets this
                        // layout and the render callbacks look their views up in
                        // currentViewlayout.
                        currentViewlayout = layout;
                        DownloadNotas downloadNotas = new DownloadNotas(mainActivity,
                                WebAppInterface.this, currentViewlayout);
                        downloadNotas.getDataNotas(val);
                    }
                });
    }


    private void showDialogRefwrd(String val) {
        mainActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        @SuppressLint("InflateParams") View layout = View.inflate(mainActivity, R.layout.dialog_cdir, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        WebView webView = layout.findViewById(R.id.webView);
                        ProgressBar progressBar = layout.findViewById(R.id.progressBar);
                        TextView textLoad = layout.findViewById(R.id.textLoad);
                        ImageView imgClose = layout.findViewById(R.id.imgClose);
                        setSettings(webView, textLoad.getTextSize());
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        builder.setView(layout);
                        alertDialog = builder.create();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        currentViewlayout = layout;
                        DownloadReformas downloadReformas = new DownloadReformas(mainActivity,
                                WebAppInterface.this, currentViewlayout);
                        // Integer.parseInt turns val into the reform id; for example "12" becomes
                        // 12.
                        downloadReformas.getDataReforma(Integer.parseInt(val));
                    }
                });
    }

    private void showDialogDicwrd(String val) {
        mainActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        @SuppressLint("InflateParams") View layout = View.inflate(mainActivity, R.layout.dialog_cdir, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        WebView webView = layout.findViewById(R.id.webView);
                        ProgressBar progressBar = layout.findViewById(R.id.progressBar);
                        TextView textLoad = layout.findViewById(R.id.textLoad);
                        ImageView imgClose = layout.findViewById(R.id.imgClose);
                        setSettings(webView, textLoad.getTextSize());
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        builder.setView(layout);
                        alertDialog = builder.create();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        currentViewlayout = layout;
                        DownloadDiccionario downloadDiccionario = new DownloadDiccionario(mainActivity,
                                WebAppInterface.this, currentViewlayout);
                        // The word id is parsed the same way; for example "7" becomes 7.
                        downloadDiccionario.significadoPalabra(Integer.parseInt(val));
                    }
                });
    }

    private void showDialogArt(String val) {
        mainActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Uses dialog_concordancia rather than dialog_cdir because this dialog
                        // also needs the previous and next buttons and the position counter.
                        @SuppressLint("InflateParams") View layout = View.inflate(mainActivity, R.layout.dialog_concordancia, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        Button bPrevious = layout.findViewById(R.id.bPrevious);
                        Button bNext = layout.findViewById(R.id.bNext);
                        WebView webView = layout.findViewById(R.id.webView);
                        ProgressBar progressBar = layout.findViewById(R.id.progressBar);
                        TextView textLoad = layout.findViewById(R.id.textLoad);
                        TextView textCount = layout.findViewById(R.id.textCount);
                        ImageView imgClose = layout.findViewById(R.id.imgClose);
                        setSettings(webView, textLoad.getTextSize());
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        // Both buttons walk the list stored by setTmpConcordancia and only move
                        // while the index stays inside its bounds.
                        bPrevious.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                previousPosition();
                            }
                        });
                        bNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nextInPosition();
                            }
                        });
                        builder.setView(layout);
                        alertDialog = builder.create();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        currentViewlayout = layout;
                        // There are three paths. When isOnline and updateConnectedFlags both
                        // return true, concordance data is requested with val. When the device is
                        // offline, the document id is resolved locally with
                        // getDocIDByCorrespondencia. When the device is online but the second
                        // check fails, no helper is created and the dialog keeps its loading views
                        // until it is closed.
                        if (NetworkConnection.isOnline(mainActivity)) {
                            if (NetworkConnection.updateConnectedFlags(mainActivity)) {
                                DownloadArticulos downloadArticulos = new DownloadArticulos(mainActivity,
                                        WebAppInterface.this, currentViewlayout);
                                downloadArticulos.getDataConcordancia(val);
                            }
                        } else {
                            DownloadArticulos downloadArticulos = new DownloadArticulos(mainActivity,
                                    WebAppInterface.this, currentViewlayout);
                            downloadArticulos.getDocIDByCorrespondencia(val);
                        }
                    }
                });
    }

    /**
     * Configures a dialog WebView for zoom controls, automatic images, overview fit and overlay
     * scrollbars, sizes its default font from the given pixel size, and installs a client that
     * intercepts every navigation.
     */
    private void setSettings(WebView webView, float sizeDefaultFontSize) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WebSettings webSetting = webView.getSettings();
        webSetting.setDisplayZoomControls(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Fills displaymetrics so that density is available for the pixel-to-dp conversion below.
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // getTextSize is in pixels. For example, 42 px at density 3.0 gives 14, and the line below then
        // sets 14 + 3 plus the user's TextChangeSize offset, so 17 at an offset of 0.
        float textSizeDensity = sizeDefaultFontSize / displaymetrics.density;
        // The int cast truncates before the offset is added; for example, 40 px at density 3.0
        // gives 13.33, then 13, and 16 once 3 is added with a zero offset.
        webSetting.setDefaultFontSize((int) textSizeDensity + 3 + TextChangeSize.get(mainActivity.getApplicationContext()));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are not opened here; they are copied to the clipboard instead
                if (url.contains("http")) {
                    setClipboard(webView.getContext(), url);
                    Toast.makeText(webView.getContext(), "Enlace copiado, usalo en tu navegador.", Toast.LENGTH_SHORT).show();
                }
                // Returning true cancels every navigation, including URLs without "http", so the
                // WebView always keeps the content loaded into it by this class.
                return true;
            }
        });
    }

    /**
     * Resetting the index to 0 makes a new result list start at its first entry; the new list then
     * needs moveInPosition to be displayed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setTmpConcordancia(ArrayList<DataConcordancia> tmpConcordancia) {
        this.POSITION_SELECTED = 0;
        this.tmpConcordancia = tmpConcordancia;
    }

    /**
     * Swaps the loading views for the navigation views (buttons, counter, close icon) in the
     * current layout; it does not reveal the WebView, which moveInPosition does.
     */
    public void hiddenPanelLoad() {
        ProgressBar progressBar = currentViewlayout.findViewById(R.id.progressBar);
        TextView textLoad = currentViewlayout.findViewById(R.id.textLoad);
        Button bPrevious = currentViewlayout.findViewById(R.id.bPrevious);
        Button bNext = currentViewlayout.findViewById(R.id.bNext);
        TextView textCount = currentViewlayout.findViewById(R.id.textCount);
        ImageView imgClose = currentViewlayout.findViewById(R.id.imgClose);
        progressBar.setVisibility(View.GONE);
        textLoad.setVisibility(View.GONE);
        bPrevious.setVisibility(View.VISIBLE);
        bNext.setVisibility(View.VISIBLE);
        textCount.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the entry at POSITION_SELECTED by prefixing FontHtml's style markup to its
     * getDesc_fix HTML, then updates the counter. For example, index 2 in a list of 5 shows "3 de
     * 5". An empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public void moveInPosition() {
        DataConcordancia dataConcordancia = tmpConcordancia.get(POSITION_SELECTED);
        WebView webView = currentViewlayout.findViewById(R.id.webView);
        TextView textCount = currentViewlayout.findViewById(R.id.textCount);
        String htmlContentInStringFormat = FontHtml.getFontStyle(mainActivity.getApplicationContext()) + dataConcordancia.getDesc_fix();
        // A null base URL and history URL load the string as UTF-8 HTML with no page origin, so
        // relative links in it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, htmlContentInStringFormat, "text/html", "UTF-8", null);
        String textCountStr = ((POSITION_SELECTED + 1) + " de " + tmpConcordancia.size());
        textCount.setText(textCountStr);
        webView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    private void previousPosition() {
        // At index 0 this computes -1, fails the check, and leaves the view unchanged.
        int positionPrev = POSITION_SELECTED - 1;
        if (positionPrev >= 0) {
            this.POSITION_SELECTED = positionPrev;
            moveInPosition();
        }
    }

    @SuppressLint("SetTextI18n")
    private void nextInPosition() {
        // For a list of 3 at index 2, positionNext is 3, which is not less than 3, so nothing
        // happens at the last entry.
        int positionNext = POSITION_SELECTED + 1;
        if (positionNext < tmpConcordancia.size()) {
            this.POSITION_SELECTED = positionNext;
            moveInPosition();
        }
    }

    @SuppressLint("SetTextI18n")
    public void showCNotas(Dex_notas dex_notas) {
        WebView webView = currentViewlayout.findViewById(R.id.webView);
        ProgressBar progressBar = currentViewlayout.findViewById(R.id.progressBar);
        TextView textLoad = currentViewlayout.findViewById(R.id.textLoad);
        ImageView imgClose = currentViewlayout.findViewById(R.id.imgClose);
        String htmlContentInStringFormat = FontHtml.getFontStyle(mainActivity.getApplicationContext()) + dex_notas.getNotaDesc();
        webView.loadDataWithBaseURL(null, htmlContentInStringFormat, "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textLoad.setVisibility(View.GONE);
        imgClose.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void showCdir(Dex_diccionario_palabras dex_diccionario_palabras) {
        WebView webView = currentViewlayout.findViewById(R.id.webView);
        ProgressBar progressBar = currentViewlayout.findViewById(R.id.progressBar);
        TextView textLoad = currentViewlayout.findViewById(R.id.textLoad);
        ImageView imgClose = currentViewlayout.findViewById(R.id.imgClose);
        String htmlContentInStringFormat = FontHtml.getFontStyle(mainActivity.getApplicationContext())
                + "Significado de " + dex_diccionario_palabras.getNombrePalabra() + "</p>"
                + dex_diccionario_palabras.getSignificadoPalabra();
        webView.loadDataWithBaseURL(null, htmlContentInStringFormat, "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textLoad.setVisibility(View.GONE);
        imgClose.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void showRdir(Dex_contenidos_reformas[] dex_contenidos_reformasList) {
        WebView webView = currentViewlayout.findViewById(R.id.webView);
        ProgressBar progressBar = currentViewlayout.findViewById(R.id.progressBar);
        TextView textLoad = currentViewlayout.findViewById(R.id.textLoad);
        ImageView imgClose = currentViewlayout.findViewById(R.id.imgClose);
        String htmlTable = "<table width='100%' border='0'>";
        for (Dex_contenidos_reformas dex_contenidos_reformas : dex_contenidos_reformasList) {
            htmlTable = htmlTable.concat("" +
                    "<tr><td style=\"padding-top:10px\"><small>Período: " + dex_contenidos_reformas.getFecha() + "</small>" +
                    "<h5 style=\"margin-top:0px\">Título:&nbsp;" + dex_contenidos_reformas.getTitulo() + "</h5></td></tr>" +
                    "<tr><td>Fuente:&nbsp;" + dex_contenidos_reformas.getReforma() + "</td></tr>" +
                    "<tr style=\"border-bottom:dotted #CCC 1px;\"><td>&nbsp;</td></tr>");
        }
        // The closing tag is appended after the loop, so the table is well formed even when there
        // are no rows.
        htmlTable = htmlTable.concat("</table>");
        String htmlContentInStringFormat = FontHtml.getFontStyle(mainActivity.getApplicationContext()) + htmlTable;
        webView.loadDataWithBaseURL(null, htmlContentInStringFormat, "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textLoad.setVisibility(View.GONE);
        imgClose.setVisibility(View.VISIBLE);
    }

    /**
     * Below HONEYCOMB only the legacy text clipboard from android.text exists. From HONEYCOMB on,
     * the text is wrapped in a plain-text ClipData labelled "Copied Text" and set as the primary
     * clip.
     */
    private void setClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

}
