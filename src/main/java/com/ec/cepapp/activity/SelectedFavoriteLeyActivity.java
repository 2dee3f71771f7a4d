/*
 * Screen for picking which favourite law a FavoriteLeyAppWidget instance shows. onCreate reads the
 * widget ID and starts a background load of all legal documents, keeping those flagged as
 * favourite, into a SelectedFavoriteAdapter. Tapping a row marks it in the adapter. Save writes
 * the selected row's position, title and ID for this widget to PreferencesLeyWidget, broadcasts an
 * update to all FavoriteLeyAppWidget instances, returns RESULT_OK with the widget ID and closes.
 * Cancel closes without setting a result, so the default RESULT_CANCELED is returned.
 */
package com.ec.cepapp.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.ec.cepapp.R;
import com.ec.cepapp.adapter.SelectedFavoriteAdapter;
import com.ec.cepapp.model.db.PreferencesLeyWidget;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legisRawQuery;
import com.ec.cepapp.widget.FavoriteLeyAppWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SelectedFavoriteLeyActivity extends AppCompatActivity implements View.OnClickListener{

    private Button bCancel, bSave;
    private ListView listLeyes;
    private SelectedFavoriteAdapter adapter;
    private int currentWidgetId;

    /**
     * Created in onCreate; save writes the chosen law through it.
     */
    PreferencesLeyWidget preferencesLeyWidget = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_favorite_ley);

        bCancel = (Button) findViewById(R.id.bCancel);
        bSave = (Button) findViewById(R.id.bSave);
        listLeyes = (ListView) findViewById(R.id.listLeyes);

        bCancel.setOnClickListener(this);
        bSave.setOnClickListener(this);

        preferencesLeyWidget = new PreferencesLeyWidget(getApplicationContext());

        listLeyes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after onPostExecute has set the adapter, so it is non-null by
                // the time a row can be tapped.
                adapter.checkItem(view, position);
            }
        });

        // Falls back to INVALID_APPWIDGET_ID when the intent has no widget ID; the value is then
        // stored and returned as is.
        currentWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

        list();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bCancel:
                finish();
                break;
            case R.id.bSave:
                // A JSONException from save is only printed; the screen stays open and no result
                // is set.
                try {
                    save();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void save() throws JSONException {

        // adapter is set only when the background load finishes; Save does nothing before then.
        if(adapter == null){
            return;
        }
        // getSelectedItem returns -1 when nothing is marked, so both an empty list and no
        // selection lead to the toast asking the user to mark some laws as favourite in the app.
        if(!adapter.isEmpty() && adapter.getSelectedItem() != -1){

            int current_position = adapter.getSelectedItem();
            int appWidgetId = currentWidgetId;
            String title = adapter.getSelectedTitle();
            int id_ley = adapter.getSelectedIdLey();

            // The entry is keyed by the widget ID and stored under "pref_json_ley_widget",
            // alongside the row position, the title and the law ID.
            preferencesLeyWidget.edit("pref_json_ley_widget", appWidgetId, current_position, title, id_ley);

            updateWidget();
            // Returns the widget ID with RESULT_OK, as an app widget host expects from a
            // configuration result.
            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
            finish();
        }else{
            Toast.makeText(this, "Para usar est\u00e9 widget, marca en la app algunas leyes como favorita.", Toast.LENGTH_LONG).show();
        }
    }
    private void list(){

        class AsyncList extends AsyncTask<Void, Void, List<Object>> {
            @Override
            protected List<Object> doInBackground(Void... voids) {
                return getFavoriteDocuments();
            }

            private List<Object> getFavoriteDocuments(){
                Dex_documentos_legisRawQuery dex_documentos_legisRawQuery = new Dex_documentos_legisRawQuery();

                List<Dex_documentos_legis> dex_documentos_legisList = DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .dexDocumentosLegisDAO()
                        .getAll(new SimpleSQLiteQuery(dex_documentos_legisRawQuery.getRawAllTodo()));

                List<Object> objectList = new ArrayList<>();

                for (Dex_documentos_legis ley : dex_documentos_legisList) {
                    // Favourites are filtered in memory: only rows whose flag equals 1 are kept,
                    // so a list with no favourites yields an empty adapter.
                    if(ley.getNormaFavorita() == 1){
                        objectList.add(ley);
                    }
                }
                return objectList;
            }

            @Override
            protected void onPostExecute(List<Object> data) {
                super.onPostExecute(data);

                adapter = new SelectedFavoriteAdapter(
                        SelectedFavoriteLeyActivity.this,
                        0,
                        data,
                        currentWidgetId
                );

                listLeyes.setAdapter(adapter);

            }
        }

        AsyncList asyncList = new AsyncList();
        asyncList.execute();

    }

    private void updateWidget(){
        Intent intent = new Intent(getApplicationContext(), FavoriteLeyAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetIds(
                new ComponentName(getApplicationContext(), FavoriteLeyAppWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

        sendBroadcast(intent);
    }


    /**
     * Returns the live child view for rows on screen, or a new unattached view from the adapter
     * otherwise. For example, with first visible position 5 and 4 children, rows 5 to 8 are
     * visible: pos 7 maps to child index 2, and pos 10 is built by the adapter with a null
     * convertView.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }
}
