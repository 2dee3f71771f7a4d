package com.ec.cepapp.utils;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ec.cepapp.activity.EbookReaderActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The JavaScript interface of the e-book reader, registered as "Android" on its WebView: a double
 * tap on a paragraph reads it aloud, a link opens its chapter, and the page loads its scripts from
 * the app's assets.
 */
public class ReaderAppInterface {

    private final EbookReaderActivity activity;

    public ReaderAppInterface(EbookReaderActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void selected_Text(String text) {
        activity.dblClickSpeak(activity.getPositionDblClick(text));
    }

    /**
     * Bridge calls arrive on a WebView background thread, so the activity work is posted to the UI
     * thread.
     */
    @JavascriptInterface
    public void gotoHref(final String href) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Links that isURLMatching rejects are ignored, and an IOException while opening
                // the chapter is only logged.
                try {
                    if (activity.isURLMatching(href)) {
                        activity.openNextActivity(href);
                    }
                } catch (IOException e) {
                    Log.e("ReaderAppInterface", "gotoHref: " + href, e);
                }
            }
        });
    }

    @JavascriptInterface
    public String getFileContents(String assetPath) {
        // Reads the whole asset in 8 KB chunks and decodes it as UTF-8. A missing or unreadable
        // asset gives "" instead of an exception to the script.
        try (InputStream in = activity.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
