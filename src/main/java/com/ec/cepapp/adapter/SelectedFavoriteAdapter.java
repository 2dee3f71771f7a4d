/*
 * Lists favorite laws so one can be chosen for an app widget, with a check mark on the selected
 * row. The adapter keeps the selection state: position, title, id and the view that carries the
 * check. While nothing is selected, createItem reads the saved PreferencesLeyWidget entries and
 * checks the row whose position was saved for this widget id. Once a row is checked, either from
 * those saved entries or through checkItem, the position held in memory decides. Callers read the
 * choice through the three getters.
 */
package com.ec.cepapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ec.cepapp.R;
import com.ec.cepapp.model.db.PreferencesLeyWidget;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

public class SelectedFavoriteAdapter extends ArrayAdapter<Object> {
    private Context context;
    /**
     * -1 means nothing is selected yet, which makes createItem look in the saved preferences
     * instead.
     */
    private int selectedItem = -1;
    private String selectedTitle = "";
    private int selectedIdLey = -1;
    private List<Object> data = null;
    private LinkedHashMap<Integer, View> map = new LinkedHashMap<>();
    /**
     * The row view that currently shows the check mark; checkItem clears its image before checking
     * another row.
     */
    private View tempSelectedView = null;
    /**
     * The widget whose saved entry decides the first selection.
     */
    private int currentWidgetId = 0;
    private PreferencesLeyWidget preferencesLeyWidget;

    static class FavoriteLeyHolder {
        TextView tvLey;
        ImageView iwCheck;
    }

    public SelectedFavoriteAdapter(Context context, int layoutId, List<Object> data, int appWidgetId) {
        super(context, layoutId, data);
        this.context = context;
        this.data = data;
        this.currentWidgetId = appWidgetId;
        preferencesLeyWidget = new PreferencesLeyWidget(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        return createItem(row, position, parent);
    }

    private View createItem(View row, int position, ViewGroup parent) {
        View itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.row_selected_favorite_for_widget, parent, false);
        FavoriteLeyHolder favoriteLeyHolder = new FavoriteLeyHolder();

        favoriteLeyHolder.tvLey = (TextView) itemView.findViewById(R.id.tvLey);
        favoriteLeyHolder.iwCheck = (ImageView) itemView.findViewById(R.id.iwCheck);

        itemView.setTag(favoriteLeyHolder);

        Dex_documentos_legis ley = (Dex_documentos_legis) data.get(position);
        favoriteLeyHolder.tvLey.setText(ley.getDocTitulo());
        // The law id is kept as the text view's tag so checkItem can read it back from the view
        // alone.
        favoriteLeyHolder.tvLey.setTag(ley.getDocId());
        favoriteLeyHolder.iwCheck.setBackground(null);

        if (selectedItem != -1) {
            // A new view is inflated on every call, so re-rendering the selected row moves
            // tempSelectedView to this newest view.
            if (selectedItem == position) {
                // Es el mismo
                favoriteLeyHolder.iwCheck.setImageResource(R.drawable.check_icon);
                tempSelectedView = itemView;
                selectedItem = position;
                // carga datos
                selectedTitle = ley.getDocTitulo();
                selectedIdLey = ley.getDocId();
            }
        } else {
            try {
                // Entries for other widgets are skipped. For example, a saved entry with widget 7
                // and position 2, read while currentWidgetId is 7, checks row 2 and sets
                // selectedItem to 2, so rows drawn later use the in-memory branch.
                ArrayList<PreferencesLeyWidget.StorageLeyWidget> leyWidgetArrayList = preferencesLeyWidget.getPreferencesLeyWidget("pref_json_ley_widget");
                for (PreferencesLeyWidget.StorageLeyWidget storageLeyWidget : leyWidgetArrayList) {
                    if (storageLeyWidget.getAppWidgetId() == currentWidgetId) {
                        if (storageLeyWidget.getCurrent_position() == position) {
                            favoriteLeyHolder.iwCheck.setImageResource(R.drawable.check_icon);
                            tempSelectedView = itemView;
                            selectedItem = position;
                            // carga datos
                            selectedTitle = ley.getDocTitulo();
                            selectedIdLey = ley.getDocId();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return itemView;
    }

    /**
     * The view must be a row built by createItem, since the id is parsed from the tag stored
     * there. For example, tag 42 gives "42", which becomes selectedIdLey 42.
     */
    public void checkItem(View view, int position) {
        if (tempSelectedView != null) {
            ImageView imageViewCheck = (ImageView) tempSelectedView.findViewById(R.id.iwCheck);
            imageViewCheck.setImageResource(android.R.color.transparent);
        }
        TextView tvLey = (TextView) view.findViewById(R.id.tvLey);
        ImageView iwCheck = (ImageView) view.findViewById(R.id.iwCheck);
        iwCheck.setImageResource(R.drawable.check_icon);
        // assign view temp
        tempSelectedView = view;
        selectedItem = position;
        selectedTitle = tvLey.getText().toString();
        selectedIdLey = Integer.parseInt(tvLey.getTag().toString());
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public int getSelectedIdLey() {
        return selectedIdLey;
    }
}
