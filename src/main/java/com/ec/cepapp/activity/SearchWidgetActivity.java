/*
 * Search screen opened from a home-screen widget, with the extras "type", "from" and an app widget
 * ID. Each edit to the text field posts loadList, which reads "type" and queries suggestions or
 * legal documents on a background task. The results, at most 15, go into a SearchArtAdapter.
 * Tapping a row or pressing search or Enter calls save, which stores the text under a preference
 * key chosen by type. save then broadcasts an update to the widget provider chosen by "from", and
 * finishes. fromActivity is set only inside loadList, which onCreate calls before the user can
 * act.
 */
package com.ec.cepapp.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ec.cepapp.R;
import com.ec.cepapp.adapter.SearchArtAdapter;
import com.ec.cepapp.model.db.PreferencesSearchLey;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Search_suggest;
import com.ec.cepapp.widget.GeneralSearchAppWidget;
import com.ec.cepapp.widget.GeneralSearchTwoForThreeAppWidget;
import com.ec.cepapp.widget.GeneralSearchTwoSoloTextWidget;

import java.util.ArrayList;
import java.util.List;

public class SearchWidgetActivity extends AppCompatActivity {

    /**
     * save and loadList compare only against TYPE_ART_BOX, so any other non-null type takes the
     * law path.
     */
    public static String TYPE_ART_BOX = "art_box";
    public static String TYPE_LAW_BOX = "law_box";

    private EditText edData;
    private ListView listSearch;
    /**
     * Copied from the "from" extra: 1, 2 and 3 select a widget provider in updateWidget, and any
     * other value, including the default 0, sends no update.
     */
    private int fromActivity = 0;

    /**
     * INVALID_APPWIDGET_ID when the intent has no widget ID; it is passed on to each adapter the
     * list builds.
     */
    private int currentWidgetId;
    private SearchArtAdapter adapter;
    private PreferencesSearchLey preferencesSearchLey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_widget);


        edData = (EditText) findViewById(R.id.edData);
        listSearch = (ListView) findViewById(R.id.listSearch);


        edData.requestFocus();

        currentWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        preferencesSearchLey = new PreferencesSearchLey(getApplicationContext());


        edData.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the IME search action, so the keyboard does nothing more
                // with it.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    save();
                    return true;
                }
                return false;
            }
        });

        /*
         * Para actualizar el widget en la opcion de busqueda,
         * luego de cerrar la actividad.
         *
         * */
        edData.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    save();
                }
                // Returning false lets the key event carry on to the field's default handling.
                return false;
            }
        });


        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Runs before the edit is applied, so the list is loaded once the edit is in.
                edData.post(new Runnable() {
                    @Override
                    public void run() {
                        loadList();
                    }
                });
                // Returning null accepts the edit unchanged; the filter only schedules the reload.
                return null;
            }
        };
        edData.setFilters(new InputFilter[]{ filter});

        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });

        // Initial load with empty text, so the pattern is "%%" and the list shows up to 15 rows
        // before anything is typed.
        loadList();

    }

    /**
     * setText also passes through the input filter and queues a reload, but save finishes the
     * activity right after.
     */
    private void select(int position){
        String text = adapter.getText(position);
        edData.setText(text);
        edData.requestFocus();
        save();
    }


    private void save(){
        // A null type skips storing and only closes the screen.
        String type = getIntent().getExtras().getString("type");
        if(type != null){
            if(type.equals(TYPE_ART_BOX)){
                saveArt();
            }else{
                saveLaw();
            }
        }else{
            finish();
        }
    }



    /**
     * Stores the text under "pref_search_ley"; saveArt differs only in its key,
     * "pref_search_art_o".
     */
    private void saveLaw(){
        String data = edData.getText().toString();
        preferencesSearchLey.savePreferences( "pref_search_ley", data);
        updateWidget();
        finish();
    }

    private void saveArt(){
        String data = edData.getText().toString();
        preferencesSearchLey.savePreferences( "pref_search_art_o", data);
        updateWidget();
        finish();
    }

    private void loadList(){
        // Wraps the typed text in % wildcards before it goes to the DAO, e.g. "civil" becomes
        // "%civil%".
        final String search_text = "%" + edData.getText().toString() + "%";

        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("type")) {
            String type = getIntent().getExtras().getString("type");
            // getInt returns 0 if "from" is absent, which makes updateWidget send nothing.
            fromActivity = getIntent().getExtras().getInt("from");
            if (type != null) {
                if (type.equals(TYPE_ART_BOX)) {
                    Log.e("box", TYPE_ART_BOX);
                    loadListArt(search_text);
                } else {
                    Log.e("box", TYPE_LAW_BOX);
                    loadListLaw(search_text);
                }
            } else {
                finish();
            }
        }else{
            finish();
        }
    }

    private void loadListArt(final String search_text) {
        // doInBackground runs the database query off the main thread, and onPostExecute swaps the
        // adapter on the main thread. execute() runs these tasks one at a time in submission
        // order, so the last edit's results are shown last.
        class AsyncList extends AsyncTask<Void, Void, List<Object>> {
            @Override
            protected List<Object> doInBackground(Void... voids) {
                return getData();
            }

            private List<Object> getData(){
                List<Search_suggest> search_suggestList = DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .search_suggestDAO()
                        .getAll(search_text, 15);
                // Copies rows into a List<Object> because that is the list type SearchArtAdapter
                // takes.
                List<Object> objectList = new ArrayList<>();

                for (Search_suggest ley : search_suggestList) {
                    objectList.add(ley);
                }
                return objectList;
            }

            @Override
            protected void onPostExecute(List<Object> data) {
                super.onPostExecute(data);

                // A new adapter per load replaces the field that select reads, so positions always
                // refer to the list on screen.
                adapter = new SearchArtAdapter(
                        SearchWidgetActivity.this,
                        0,
                        data,
                        currentWidgetId
                );
                listSearch.setAdapter(adapter);

            }


        }

        AsyncList asyncList = new AsyncList();
        asyncList.execute();

    }

    /**
     * Same flow as loadListArt, but it queries legal documents; their rows are still shown through
     * SearchArtAdapter.
     */
    private void loadListLaw(final String search_text) {
        class AsyncList extends AsyncTask<Void, Void, List<Object>> {
            @Override
            protected List<Object> doInBackground(Void... voids) {
                return getData();
            }

            private List<Object> getData(){
                List<Dex_documentos_legis> dex_documentos_legisList = DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .dexDocumentosLegisDAO()
                        .getAll(search_text, 15);
                List<Object> objectList = new ArrayList<>();

                for (Dex_documentos_legis ley : dex_documentos_legisList) {
                    objectList.add(ley);
                }
                return objectList;
            }

            @Override
            protected void onPostExecute(List<Object> data) {
                super.onPostExecute(data);

                adapter = new SearchArtAdapter(
                        SearchWidgetActivity.this,
                        0,
                        data,
                        currentWidgetId
                );
                listSearch.setAdapter(adapter);

            }


        }

        AsyncList asyncList = new AsyncList();
        asyncList.execute();
    }


    /**
     * Broadcasts ACTION_APPWIDGET_UPDATE carrying every instance ID of the chosen provider class,
     * so all of its widgets refresh, not only currentWidgetId.
     */
    private void updateWidget(){
        Intent intent;
        if(fromActivity == 1){
            intent = new Intent(getApplicationContext(), GeneralSearchAppWidget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetIds(
                    new ComponentName(getApplicationContext(), GeneralSearchAppWidget.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

            sendBroadcast(intent);
        }else if(fromActivity == 2){
            intent = new Intent(getApplicationContext(), GeneralSearchTwoSoloTextWidget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetIds(
                    new ComponentName(getApplicationContext(), GeneralSearchTwoSoloTextWidget.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

            sendBroadcast(intent);
        }else if(fromActivity == 3){
            intent = new Intent(getApplicationContext(), GeneralSearchTwoForThreeAppWidget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplicationContext()).getAppWidgetIds(
                    new ComponentName(getApplicationContext(), GeneralSearchTwoForThreeAppWidget.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

            sendBroadcast(intent);
        }
    }
}
