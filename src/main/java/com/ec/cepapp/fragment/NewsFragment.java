/*
 * Shows the legal news as one RecyclerView list read from the local database. Each page reads up
 * to END_LIMIT books, seminars (view type 3) and advert rows (view type 4) in a background
 * AsyncTask. It then replaces the loading row of view type 99 at the end of the list with them.
 * Scrolling until the last row is fully visible queues the next page. isLoading stops loads from
 * overlapping, and isLastPage stops paging once a page comes back empty. A seminar enrolment runs
 * through BuyBookFisicoFragment's PayPal helpers, keeps the seminar in idSeminary until the result
 * arrives, posts it to the server and then marks it paid locally.
 */
package com.ec.cepapp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ec.cepapp.R;
import com.ec.cepapp.adapter.NewsAdapter;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.model.db.sqlite.AppDatabase;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Noti_book_RawQuery;
import com.ec.cepapp.model.db.sqlite.Noti_seminary_RawQuery;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.BookActualiadJuridica;
import com.ec.cepapp.model.entity.DownloadRO;
import com.ec.cepapp.model.entity.SeminaryNotification;
import com.ec.cepapp.utils.MessageResponse;
import com.paypal.android.sdk.payments.PayPalService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legal news ("actualidad jurídica"): books, seminars, workshops, courses and adverts from the
 * local noti_book and noti_seminary tables, page by page as the list scrolls. Enrolling in a seminar
 * is paid with PayPal and then registered with the server.
 */
public class NewsFragment extends Fragment {
    private static final String ENROL = "https://www.app-backend.example/mobile/API/v1/seminary/enrol";

    private RecyclerView rvNews;
    private NewsAdapter newsAdapter;
    /** Offset of the next page in each table, and the page size. */
    private int START_LIMIT = 0;
    /**
     * A page reads up to this many rows from each of the three queries.
     */
    private int END_LIMIT = 6;
    /**
     * True from the moment a load is queued until onPostExecute has filled the page in.
     */
    private boolean isLoading = false;
    /**
     * Set once a page brings no rows. Nothing resets it, so paging then stops for this view.
     */
    private boolean isLastPage = false;
    /** The seminar whose payment is in progress. */
    private int idSeminary;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    /**
     * Gives other classes the list. It is null until onCreateView has run.
     */
    public RecyclerView getRvNews() {
        return rvNews;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        rvNews = view.findViewById(R.id.rvNews);
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapter = new NewsAdapter(new ArrayList<Object>(), this);
        rvNews.setAdapter(newsAdapter);
        // The list starts with a loading row at position 0. isLoading is set before loadPage so
        // the scroll listener cannot start a second load, and onPostExecute removes that row.
        newsAdapter.addItem(new AdapterObject(99, null), 0);
        isLoading = true;
        loadPage();
        rvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A page is queued only when no load is running, the last page was not empty, and
                // the last adapter row is fully visible.
                if (!isLoading && !isLastPage && layoutManager != null
                        && layoutManager.findLastCompletelyVisibleItemPosition() == newsAdapter.getItemCount() - 1) {
                    isLoading = true;
                    // Not inside onScrolled, which runs during a layout or scroll pass.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The loading row is appended before the load so it shows meanwhile,
                            // and onPostExecute deletes the last row, which is this one.
                            newsAdapter.addItem(new AdapterObject(99, null), newsAdapter.getItemCount());
                            loadPage();
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Reads the next page of books, seminars and adverts, newest first, and puts it in place of the
     * loading row that ends the list.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadPage() {
        // The database handle is fetched on the main thread, where getContext() is valid. The
        // queries themselves run in doInBackground.
        final AppDatabase db = DatabaseClient.getInstance(getContext()).getAppDatabase();
        new AsyncTask<Void, Void, ArrayList<AdapterObject>>() {
            @Override
            protected ArrayList<AdapterObject> doInBackground(Void... voids) {
                ArrayList<AdapterObject> items = new ArrayList<>();
                Noti_seminary_RawQuery seminaryQuery = new Noti_seminary_RawQuery();
                // All three queries share one offset and page size, so a page holds up to 6 rows
                // of each kind, 18 in total. On the third page each query skips its first 12 rows.
                Cursor books = db.noti_bookDAO().getBookFrom(new SimpleSQLiteQuery(
                        new Noti_book_RawQuery().getBooksOrderByFechaActualizacionDesc(START_LIMIT, END_LIMIT)));
                while (books.moveToNext()) {
                    items.add(new AdapterObject(0, new BookActualiadJuridica(
                            books.getInt(books.getColumnIndexOrThrow("id_libro_premium")),
                            "https://www.books.example" + text(books, "ruta_portada"),
                            text(books, "titulo_libro"), text(books, "resumen"))));
                }
                books.close();
                // The same helper reads both seminar queries, and only the view type differs: 3
                // for seminars by end date, 4 for advert rows.
                addSeminaries(items, 3, db.noti_seminaryDAO().getSeminaryFrom(new SimpleSQLiteQuery(
                        seminaryQuery.getOrderByFechahastaDesc(START_LIMIT, END_LIMIT))));
                addSeminaries(items, 4, db.noti_seminaryDAO().getSeminaryFrom(new SimpleSQLiteQuery(
                        seminaryQuery.getOrderByPublicidad(START_LIMIT, END_LIMIT))));
                return items;
            }

            @Override
            protected void onPostExecute(ArrayList<AdapterObject> items) {
                // Deletes the trailing loading row before appending. The last row must be the
                // loading row that onCreateView or the scroll listener added.
                newsAdapter.deleteItem(newsAdapter.getItemCount() - 1);
                for (AdapterObject item : items) {
                    newsAdapter.addItem(item, newsAdapter.getItemCount());
                }
                // The offset grows by the page size even when fewer rows came back, for example
                // from 0 to 6 after the first page.
                START_LIMIT = START_LIMIT + END_LIMIT;
                // A page ends paging only when all three queries came back empty. Rows from any
                // one table keep it going.
                isLastPage = items.isEmpty();
                isLoading = false;
            }
        }.execute();
    }

    /**
     * Drains the cursor into items with the given view type, then closes it.
     */
    private static void addSeminaries(ArrayList<AdapterObject> items, int viewType, Cursor c) {
        while (c.moveToNext()) {
            items.add(new AdapterObject(viewType, new SeminaryNotification(
                    c.getInt(c.getColumnIndexOrThrow("id_taller_sem")), text(c, "titulo_taller_sem"),
                    text(c, "fecha_desde"), text(c, "fecha_hasta"), text(c, "horario"), text(c, "lugar"),
                    text(c, "inversion"), text(c, "telefono"), text(c, "extra"), text(c, "portada_path"),
                    text(c, "inscripcion"))));
        }
        c.close();
    }

    /**
     * Turns null columns into empty strings, so the entities never get null text.
     * getColumnIndexOrThrow throws when the column is missing, instead of returning -1.
     */
    private static String text(Cursor c, String column) {
        String value = c.getString(c.getColumnIndexOrThrow(column));
        return value != null ? value : "";
    }

    /**
     * Called from the seminar's payment dialog: pays the enrolment with PayPal.
     */
    public void seminaryByPaypal(int id, String title, float price) {
        // Closes the payment dialog held in NotificationsFragment's static alertDialog before
        // PayPal opens.
        if (NotificationsFragment.alertDialog != null) {
            NotificationsFragment.alertDialog.dismiss();
        }
        // The result returns only a payment id, so the seminar is remembered here for
        // onActivityResult.
        idSeminary = id;
        // The float price becomes its string form, so 25.5f gives "25.5", which payWithPayPal then
        // parses as a BigDecimal.
        BuyBookFisicoFragment.payWithPayPal(this, String.valueOf(price), title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String payid = BuyBookFisicoFragment.approvedPayId(this, requestCode, resultCode, data);
        if (payid != null) {
            registerEnrolment(idSeminary, payid);
        }
    }

    /**
     * Registers the paid enrolment with the server, then stores it and marks the seminar's button.
     */
    private void registerEnrolment(final int id, String payid) {
        // The application context is kept for the database update, which also runs after the
        // fragment has been detached.
        final Context context = getContext().getApplicationContext();
        Map<String, Object> values = new HashMap<>();
        // The POST body holds the app's API key, the seminar id and the PayPal payment id.
        values.put("app_api_key", DownloadRO.getApiKey(getContext()));
        values.put("id_taller_sem", id);
        values.put("payid", payid);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST, ENROL, new JSONObject(values),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The local row is marked PAGADO whether or not the screen is still shown.
                        // The button change and the toast need the fragment to be added.
                        DatabaseClient.getInstance(context).getAppDatabase().noti_seminaryDAO()
                                .updateInscripcion(id, SeminaryNotification.PAGADO);
                        if (isAdded()) {
                            newsAdapter.changeButtonInscrito();
                            Toast.makeText(getContext(), R.string.news_enrolled, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            try {
                                // Errors are shown from the network response, and a JSONException
                                // while reading it is only logged.
                                MessageResponse.showError(getContext(), error.networkResponse);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Stops the PayPal service started for a seminar payment, if the fragment is still
        // attached to an activity.
        if (getActivity() != null) {
            getActivity().stopService(new Intent(getContext(), PayPalService.class));
        }
        super.onDestroy();
    }
}
