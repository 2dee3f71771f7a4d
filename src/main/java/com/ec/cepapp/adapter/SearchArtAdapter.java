/*
 * Shows search entries in an ArrayAdapter. Each element is either a Search_suggest, shown by its
 * suggestion text, or a Dex_documentos_legis, shown by its title. getView inflates a new row on
 * every call and does not reuse convertView. getText returns the same string a row shows, so a
 * caller can read the chosen text by position. Elements of any other type leave the inflated text
 * untouched and give null from getText.
 */
package com.ec.cepapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ec.cepapp.R;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.db.sqlite.Search_suggest;

import java.util.LinkedHashMap;
import java.util.List;

public class SearchArtAdapter extends ArrayAdapter<Object> {
    private Context context;
    private int selectedItem = -1;
    private List<Object> data = null;
    private LinkedHashMap<Integer, View> map = new LinkedHashMap<>();

    static class SearchArtHolder {
        TextView tvData;
    }

    /**
     * The same list is handed to ArrayAdapter and kept in data, so counts and row contents come
     * from one set of elements.
     */
    public SearchArtAdapter(Context context, int layoutId, List<Object> data, int appWidgetId) {
        super(context, layoutId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View row = convertView;
        return createItem(row, position, parent);
    }

    private View createItem(View row, int position, ViewGroup parent) {
        // The context must be an Activity, because its inflater is taken through a cast.
        View itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.row_item_search_widget, parent, false);
        SearchArtHolder searchArtHolder = new SearchArtHolder();

        searchArtHolder.tvData = (TextView) itemView.findViewById(R.id.tvData);

        itemView.setTag(searchArtHolder);

        if (data.get(position) instanceof Search_suggest) {
            Search_suggest suggestion = (Search_suggest) data.get(position);
            searchArtHolder.tvData.setText(suggestion.getSuggestion());
        } else if (data.get(position) instanceof Dex_documentos_legis) {
            Dex_documentos_legis ley = (Dex_documentos_legis) data.get(position);
            searchArtHolder.tvData.setText(ley.getDocTitulo());
        }
        return itemView;
    }

    /**
     * The instanceof checks follow the same order as createItem, so the text returned matches what
     * the row shows.
     */
    public String getText(int position) {
        if (data.get(position) instanceof Search_suggest) {
            Search_suggest suggestion = (Search_suggest) data.get(position);
            return suggestion.getSuggestion();
        } else if (data.get(position) instanceof Dex_documentos_legis) {
            Dex_documentos_legis ley = (Dex_documentos_legis) data.get(position);
            return ley.getDocTitulo();
        } else {
            return null;
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }
}
