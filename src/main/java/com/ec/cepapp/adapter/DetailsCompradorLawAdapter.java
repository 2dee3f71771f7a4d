/*
 * Builds ListView rows from Noti_doclegis_details_comprador records using the
 * row_details_compra_book layout. Each row shows the shipping status, the observation and the
 * update date. The date passes through getFormatDateWithName, which turns it into a long Spanish
 * form. getView never reuses convertView, so every call inflates a new row. The constructor's
 * Context must be an Activity, since its layout inflater is used.
 */
package com.ec.cepapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ec.cepapp.R;
import com.ec.cepapp.model.db.sqlite.Noti_doclegis_details_comprador;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DetailsCompradorLawAdapter extends ArrayAdapter<Noti_doclegis_details_comprador> {

    private Context context;
    private int selectedItem  = -1;
    /**
     * Holds the same list object that is handed to the ArrayAdapter superclass, so the row count
     * and the row contents both come from it.
     */
    private List<Noti_doclegis_details_comprador> data = null;

    public DetailsCompradorLawAdapter(Context context, int resource,  List<Noti_doclegis_details_comprador> data) {
        super(context, resource, data);
        this.context   = context;
        this.data      = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createCustomRow(position, parent);
    }

    /**
     * Creates a new row each time instead of recycling convertView, so findViewById runs for every
     * row shown. The tagged holder is never read back.
     */
    private View createCustomRow(int position, ViewGroup parent) {
        // Casting to Activity throws ClassCastException when the adapter was built with any other
        // kind of Context.
        View row  = ((Activity)context).getLayoutInflater().inflate(R.layout.row_details_compra_book, parent, false);

        DetailsHolder holder = new DetailsHolder();
        holder.tvStatus     = (TextView) row.findViewById(R.id.tvStatus);
        holder.tvObservacion = (TextView) row.findViewById(R.id.tvObservacion);
        holder.tvFecha      = (TextView) row.findViewById(R.id.tvFecha);

        row.setTag(holder);

        Noti_doclegis_details_comprador details = data.get(position);

        holder.tvStatus.setText(details.getEstadoEnvio());
        holder.tvObservacion.setText(details.getObservacion());
        holder.tvFecha.setText(getFormatDateWithName(details.getFechaActualizacion()));

        return row;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" and returns a Spanish long date with the weekday name, the day,
     * "de", the month name, "de" and the year. The time of day is dropped. Text in another form is
     * returned as it is.
     */
    private String getFormatDateWithName(String fecha) {
        // Both formatters are local to the call, so no SimpleDateFormat, which keeps mutable
        // parsing state, is shared between calls or threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("es", "ES"));
        SimpleDateFormat newDateFormat    = new SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy", new Locale("es", "ES"));

        Date dateWithoutName = null;
        // A ParseException is printed and the original text is shown as it came.
        try { dateWithoutName = simpleDateFormat.parse(fecha); } catch (ParseException e) { e.printStackTrace(); return fecha; }

        return newDateFormat.format(dateWithoutName);
    }



    public void setSelectedItem(int selectedItem) { this.selectedItem = selectedItem; }

    /**
     * Holds the status, observation and date views of one row.
     */
    class DetailsHolder { TextView tvStatus; TextView tvObservacion; TextView tvFecha; }
}
