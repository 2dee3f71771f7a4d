package com.ec.cepapp.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.activity.SearchWidgetActivity;

/**
 * Search widget: shows the law title and article texts saved in PreferencesSearchLey. Tapping a
 * box opens SearchWidgetActivity to change that text; the search button opens MainActivity, which
 * runs the search on Home. The two other search widgets are this one with another layout.
 */
public class GeneralSearchAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Read once per update, so every instance of the widget shows the same saved law and
        // article texts.
        SharedPreferences preferences = context.getSharedPreferences("com.ec.cepapp_preferences_search_ley", Context.MODE_PRIVATE);
        String storageLey = preferences.getString("pref_search_ley", "");
        String storageArtO = preferences.getString("pref_search_art_o", "");

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayout());
            // An empty saved text shows the hint string instead. The search extras below still
            // carry the empty text, not the hint.
            views.setTextViewText(R.id.tvWidgetLey, storageLey.isEmpty() ? context.getString(R.string.widget_hint_ley) : storageLey);
            views.setTextViewText(R.id.tvWidgetArt, storageArtO.isEmpty() ? context.getString(R.string.widget_hint_art) : storageArtO);
            // Each widget takes three request codes: id*3 for the law box, id*3+1 for the article
            // box and id*3+2 for search. For widget 7 these are 21, 22 and 23.
            views.setOnClickPendingIntent(R.id.tvWidgetLey, openBox(context, appWidgetId, SearchWidgetActivity.TYPE_LAW_BOX, 0));
            views.setOnClickPendingIntent(R.id.tvWidgetArt, openBox(context, appWidgetId, SearchWidgetActivity.TYPE_ART_BOX, 1));

            // CLEAR_TASK only takes effect together with NEW_TASK, which pendingActivity adds.
            Intent search = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            search.putExtra("storageLey", storageLey);
            search.putExtra("storageArtO", storageArtO);
            // Built again on every update, so the extras always hold the texts saved at that
            // moment.
            views.setOnClickPendingIntent(R.id.btnWidgetSearch, pendingActivity(context, appWidgetId * 3 + 2, search));

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    protected int getLayout() {
        return R.layout.general_search_app_widget;
    }

    /** The "from" extra that tells SearchWidgetActivity which widget kind to refresh. */
    protected int getFrom() {
        // 1 for this layout. The subclasses return 2 and 3, one value per widget kind.
        return 1;
    }

    private PendingIntent openBox(Context context, int appWidgetId, String type, int box) {
        Intent intent = new Intent(context, SearchWidgetActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("from", getFrom());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return pendingActivity(context, appWidgetId * 3 + box, intent);
    }

    /**
     * The request code keeps the intents of each widget and box apart. MainActivity's intents
     * also clear its task, so that MainActivity (singleTask) is created again and reads the extras.
     */
    static PendingIntent pendingActivity(Context context, int requestCode, Intent intent) {
        // Needed because the activity is started from the home screen, outside any activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // UPDATE_CURRENT replaces the extras of an existing intent with the same request code, so
        // texts saved later are what gets sent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE only exists from API 23 (M), so older devices get UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
