/*
 * Robolectric tests of MainActivity's first launch: the download fragment tagged require_fragment
 * comes first, then the Home list in HomeFragment's rvContainer. homeList, count and rows all read
 * that RecyclerView and its adapter, and launchHome builds the activity and awaits six rows. The
 * preference pref_finish_download links the tests. The second-launch test launches twice within
 * one test, so the second activity sees what the first one stored.
 */
package com.ec.cepapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The first run: MainActivity at position 99 downloads the laws from the stand-in, then shows Home. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends AppTest {

    static RecyclerView homeList(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // Yields null while the fragment is not added or has no view yet, so a check made before
        // Home exists gets null instead of throwing.
        return home == null || home.getView() == null ? null : home.getView().findViewById(R.id.rvContainer);
    }

    static int count(MainActivity activity) {
        RecyclerView list = homeList(activity);
        // -1 means no list or no adapter yet, which is distinct from an empty list's 0, so checks
        // such as count == 6 stay false until Home is bound.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Launches the app and waits for Home to show its first page of laws. */
    static MainActivity launchHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> count(activity) == 6);
        return activity;
    }

    /** The rows of the Home list as the adapter binds them: "title:count" each. */
    static List<String> rows(MainActivity activity) {
        RecyclerView list = homeList(activity);
        // Precondition: Home is already shown, since a null list here would throw; callers first
        // await a count.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so the texts read do not
            // depend on which rows RecyclerView has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tvTitleLaw)).getText() + ":"
                    + ((TextView) holder.itemView.findViewById(R.id.edCountCoincidence)).getText());
        }
        return rows;
    }

    @Test
    public void firstLaunchDownloadsTheLawsThenHomeListsThem() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("require_fragment") != null);

        await(() -> count(activity) == 6);
        // Once the six rows are listed, the finished-download flag is stored as true; a later
        // launch reads this flag.
        assertTrue(new PreferencesStorage(activity).getPreferencesBoolean("pref_finish_download"));
        // Nothing after the colon means the match-count field is empty, because no search has been
        // run yet.
        assertTrue(rows(activity).contains("Código Civil:"));
        // The list pages as it scrolls: the seventh law comes with the second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A scroll far beyond the first page's height reaches the list's end, after the 100 ms
        // idle has run the pending main-looper work.
        homeList(activity).scrollBy(0, 10000);
        await(() -> count(activity) == 7);
        // The article field suggests what tbl_search_suggest holds.
        AutoCompleteTextView edArtDesc = activity.findViewById(R.id.edArtDesc);
        await(() -> edArtDesc.getAdapter() != null);
        assertEquals(8, edArtDesc.getAdapter().getCount());
    }

    @Test
    public void secondLaunchGoesStraightToHome() throws Exception {
        launchHome();
        // The server is stopped, so six rows on the next activity can come only from what the
        // first launch stored.
        stopServer();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the second start the download fragment is never added.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("require_fragment"));
        await(() -> count(again) == 6);
    }

    @Test
    public void unreachableServerShowsTheErrorAndTheRetry() throws Exception {
        stopServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View retry = activity.findViewById(R.id.btnAgainDownload);
        // The retry button becoming visible marks the failed-download path.
        await(() -> retry.getVisibility() == View.VISIBLE);
        TextView message = activity.findViewById(R.id.tvRequire);
        // The expected message is the download-failed format filled with the unreachable-server
        // string.
        assertEquals(activity.getString(R.string.home_text_download_failed,
                activity.getString(R.string.account_server_unreachable)), message.getText().toString());
        assertFalse(new PreferencesStorage(activity).getPreferencesBoolean("pref_finish_download"));
        // The flag stays false and Home is never added, so the download is not treated as done.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("HomeFragment"));
    }
}
