package com.ec.cepapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ec.cepapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start under Robolectric, which plays the Android host: with the backend stand-in
 * running, Android creates MainApplication and then the manifest's launcher activity,
 * MainActivity; this prints what the screen shows (each visible text with its view id name),
 * first as it opens and then once the first-run download, if any, has ended.
 * Run: mvn -q -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher extends AppTest {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        print("On start", controller.get().getWindow().getDecorView());
        // Waits at most 20 seconds for pref_finish_download; if it never turns true, the screen is
        // printed as it is then.
        long end = System.currentTimeMillis() + 20000;
        while (!PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("pref_finish_download", false) && System.currentTimeMillis() < end) {
            // Idling runs UI work posted from other threads; the sleep gives those threads time
            // between idles.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The flag can be stored before the UI work that follows it is posted; this pause and idle
        // let that work show.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        print("Then", controller.get().getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title + " ==");
        printTexts(root);
    }

    /**
     * Walks the tree depth first. A view that is not visible hides its whole subtree, so its
     * children are skipped too. Views without an id print as "-".
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
