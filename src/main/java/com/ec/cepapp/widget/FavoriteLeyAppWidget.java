/*
 * Builds the RemoteViews of each favourite-law widget on every update, from the list of laws
 * stored as JSON in PreferencesLeyWidget. Each widget starts with the "no favourite" text and a
 * plain intent to MainActivity. A stored entry with that widget's id then replaces the text and
 * adds the law's title and id as extras of the intent.
 */
package com.ec.cepapp.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.PreferencesLeyWidget;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Favourite-law widget: shows the law chosen for it in SelectedFavoriteLeyActivity (its configure
 * activity), and opens that law on Home when tapped. A widget with no law chosen says so and
 * opens the app.
 */
public class FavoriteLeyAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Starts as an empty list, so if the stored JSON cannot be read, every widget shows the
        // "no favourite" text.
        ArrayList<PreferencesLeyWidget.StorageLeyWidget> stored = new ArrayList<>();
        try {
            stored = new PreferencesLeyWidget(context).getPreferencesLeyWidget("pref_json_ley_widget");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.favorite_ley_app_widget);
            // A new intent for each widget, so one widget's extras never carry over to the next.
            Intent open = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            views.setTextViewText(R.id.tvWidgetFavoriteLey, context.getString(R.string.widget_no_favorite));
            // Every entry is checked without stopping, so if two entries have the same widget id,
            // the last one sets the text and the extras.
            for (PreferencesLeyWidget.StorageLeyWidget storageLeyWidget : stored) {
                if (storageLeyWidget.getAppWidgetId() == appWidgetId) {
                    views.setTextViewText(R.id.tvWidgetFavoriteLey, storageLeyWidget.getTitle());
                    open.putExtra("storageLeyFavorite", storageLeyWidget.getTitle());
                    open.putExtra("storageIdLey", storageLeyWidget.getIdLey());
                }
            }
            views.setOnClickPendingIntent(R.id.LlWidgetFavoriteLey,
                    GeneralSearchAppWidget.pendingActivity(context, appWidgetId * 3, open));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
