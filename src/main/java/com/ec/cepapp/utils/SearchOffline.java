/*
 * Runs an offline search. On the first page, where the fragment's start limit is 0, it clears
 * earlier results and shows a loading state. In the background it stores fresh matches through
 * SearchDocument.saveInSearchDoc, then executes that SearchDocument to show them, either replacing
 * the list or appending to it. Results are shown only when documents marked as favourites exist;
 * otherwise the UI is restored and an alert explains why.
 */
package com.ec.cepapp.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ec.cepapp.R;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legisRawQuery;

public class SearchOffline extends AsyncTask<Void, Void, Cursor> {
    private String art_or_text, doc_text;
    private Context context;
    private SearchDocument searchDocument;
    private HomeFragment homeFragment;
    /**
     * Set in doInBackground and read in onPostExecute to pick the branch.
     */
    private boolean marcadasComoFavorito = false;

    public SearchOffline(Context context, String art_or_text, String doc_text, HomeFragment homeFragment) {
        this.context = context;
        this.art_or_text = art_or_text;
        this.doc_text = doc_text;
        this.homeFragment = homeFragment;
        // A single instance both stores the matches and later loads them, and since an AsyncTask
        // can execute only once, each SearchOffline runs it at most once.
        this.searchDocument = new SearchDocument(context, art_or_text, homeFragment);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (homeFragment.getSTART_LIMIT() == 0) {
            homeFragment.setMessageProgressBar(context.getString(R.string.text_verify_data));
            homeFragment.showLoadPanel();
            homeFragment.hideListDocuments();
        }
    }

    @Override
    protected Cursor doInBackground(Void... voids) {
        // Only the first page clears earlier results; later pages add to them.
        if (homeFragment.getSTART_LIMIT() == 0)
            searchDocument.deleteAll();

        Dex_documentos_legisRawQuery dex_documentos_legisRawQuery = new Dex_documentos_legisRawQuery();
        marcadasComoFavorito = dex_documentos_legisRawQuery.existDocumentsFavoritos(context);
        // The search is stored whether or not favourites exist; the flag only decides in
        // onPostExecute what is shown.
        return searchDocument.saveInSearchDoc(dex_documentos_legisRawQuery, art_or_text, doc_text);
    }

    @Override
    protected void onPostExecute(Cursor cursor) {
        super.onPostExecute(cursor);

        if (marcadasComoFavorito) {
            // With matches, SearchDocument runs in search mode; optionAdd is false on the first
            // page so the list is replaced, and true afterwards so the page is appended.
            if (cursor.getCount() > 0) {
                if (homeFragment.getSTART_LIMIT() == 0) {
                    homeFragment.resetProgressLoadDocument();
                    searchDocument.setSearch(true);
                    searchDocument.setOptionAdd(false);
                } else {
                    searchDocument.setSearch(true);
                    searchDocument.setOptionAdd(true);
                }

                searchDocument.execute();
            } else {
                // With no matches, the first page gets a toast and the normal list back, while a
                // later page only drops its progress row.
                if (homeFragment.getSTART_LIMIT() == 0) {
                    Toast.makeText(context, context.getString(R.string.text_query_not_found), Toast.LENGTH_SHORT).show();
                    homeFragment.hiddenLoadPanel();
                    homeFragment.showListDocuments();
                    homeFragment.showContent();
                    homeFragment.getBtnSearchDocuments().setEnabled(true);
                } else {
                    homeFragment.restoreListDocuments();
                    homeFragment.removeProgressLoadRecycleView();
                }
            }
        } else {
            homeFragment.hiddenLoadPanel();
            homeFragment.showListDocuments();
            homeFragment.showContent();
            homeFragment.getBtnSearchDocuments().setEnabled(true);
            MessageResponse.showAlert(context, context.getString(R.string.text_not_mark_favorite_query));
        }
        // Closes the cursor left open by saveInSearchDoc, in every branch.
        cursor.close();
    }
}
