/*
 * Shows a RecyclerView list of law cards, plus loading rows, built from AdapterObject entries
 * whose view type picks the layout. Each card is filled from a LawRo's Dex_documentos_legis
 * record. The same LawRo is set as the tag of the star and of both buttons, so listeners created
 * once per holder act on whatever row was last bound. Tapping the star of a law that is not yet a
 * favorite opens a confirmation dialog. Confirming counts the law's stored articles in the
 * background, closes the dialog and, when online with data use allowed, hands the holder to
 * DownloadArticulos. updateFavorite writes the flag and repaints the star.
 */
package com.ec.cepapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.fragment.OficialRegisterFragment;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.DownloadArticulos;
import com.ec.cepapp.model.entity.LawRo;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.NetworkConnection;

import io.jsonwebtoken.Claims;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ROAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every element must be an AdapterObject, because getItemViewType and onBindViewHolder cast
     * it; for view type 0 its data must be a LawRo.
     */
    private ArrayList<Object> mDataset;
    private static MyClickListener myClickListener;
    /**
     * Static, so it is shared by every holder: the dialog's cancel button and the download task's
     * callback dismiss whichever dialog was created last.
     */
    private static AlertDialog alertDialog;
    private int SELECTED_INDEX = -1;

    /**
     * Set by the constructor and kept public.
     */
    public OficialRegisterFragment oficialRegisterFragment;

    /**
     * Finds its views and registers click listeners only once, at creation; the row data reaches
     * those listeners later through the view tags set in onBindViewHolder.
     */
    public class LawHolder extends RecyclerView.ViewHolder {
        CardView cvCard;
        TextView tvTitle, tvResume, tvRefBook;
        Button btnShowLaw, btnSendLaw;
        ImageView iwStar;

        LawHolder(View itemView) {
            super(itemView);
            cvCard = (CardView) itemView.findViewById(R.id.cvCard);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvResume = (TextView) itemView.findViewById(R.id.tvResume);
            tvRefBook = (TextView) itemView.findViewById(R.id.tvRefBook);

            btnShowLaw = (Button) itemView.findViewById(R.id.btnShowLaw);
            btnSendLaw = (Button) itemView.findViewById(R.id.btnSendLaw);
            iwStar = itemView.findViewById(R.id.iwStar);

            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // A law already flagged favorite (value 1) only gets a toast; any other value opens
            // the dialog with the string resource plus the law title as heading.
            iwStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LawRo lawRo = (LawRo) v.getTag();
                    Dex_documentos_legis dex_documentos_legis = lawRo.getDex_documentos_legis();
                    if (dex_documentos_legis.getNormaFavorita() == 1) {
                        Toast.makeText(v.getContext(), "Ley marcada como favorita", Toast.LENGTH_LONG).show();
                    } else {
                        showDialogFavorites(itemView.getContext().getString(R.string.text_favorites) + " " + dex_documentos_legis.getDocTitulo(), dex_documentos_legis);
                    }
                }
            });

            btnShowLaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LawRo lawRo = (LawRo) v.getTag();
                    // The viewer opens only when the document file name is non-empty; the name is
                    // appended to a fixed base address and opened with ACTION_VIEW, so the system
                    // picks the app.
                    if (!lawRo.getDex_documentos_legis().getDocXml().isEmpty()) {
                        String path = "http://www.lawdocs.example/AppWeb/RO/" + lawRo.getDex_documentos_legis().getDocXml();
                        Log.e("dataUser", "path: " + path);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(path));
                        v.getContext().startActivity(i);
                    } else {
                        MessageResponse.showAlert(v.getContext(), "La información aun no ha sido cargada en nuestro sistema.");
                    }
                }
            });

            // Uses the same non-empty file name check as the show button, then leaves the login
            // and service decision to onFisico.
            btnSendLaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LawRo lawRo = (LawRo) v.getTag();
                    if (!lawRo.getDex_documentos_legis().getDocXml().isEmpty()) {
                        Dex_documentos_legis dex_documentos_legis = lawRo.getDex_documentos_legis();
                        onFisico(dex_documentos_legis);
                    } else {
                        MessageResponse.showAlert(v.getContext(), "La información aun no ha sido cargada en nuestro sistema.");
                    }
                }
            });
        }

        /**
         * Stores the new dialog in the static alertDialog before showing it, so both buttons and
         * the later download callback dismiss this same instance.
         */
        private void showDialogFavorites(String title, final Dex_documentos_legis dex_documentos_legis) {
            View layout = View.inflate(itemView.getContext(), R.layout.dialog_favorites, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(itemView.getContext()));

            TextView tvTitleDialog = (TextView) layout.findViewById(R.id.tvTitleDialog);
            Button bCancel = (Button) layout.findViewById(R.id.bCancel);
            Button bFavorite = (Button) layout.findViewById(R.id.bFavorite);

            tvTitleDialog.setText(title);

            bCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            bFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 1 as isFavorite, marking this download as one started by adding a
                    // favorite.
                    downloadArticulos(dex_documentos_legis.getDocId(), 1, dex_documentos_legis);
                }
            });

            builder.setView(layout);
            alertDialog = builder.create();
            // getWindow may return null, so the transparent background is set only when a window
            // exists.
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            alertDialog.show();
        }

        /**
         * The article count is read on AsyncTask's worker thread; the result step runs on the main
         * thread, where it closes the dialog and decides whether to download. The count itself
         * does not change which branch is taken.
         */
        private void downloadArticulos(final int docId, final int isFavorite, final Dex_documentos_legis dex_documentos_legis) {
            class AsyncDownload extends AsyncTask<Void, Void, Integer> {
                @Override
                protected Integer doInBackground(Void... voids) {
                    return DatabaseClient.getInstance(itemView.getContext())
                            .getAppDatabase()
                            .dex_articulosDAO()
                            .getCountItems(docId);
                }

                @Override
                protected void onPostExecute(Integer items) {
                    super.onPostExecute(items);

                    // The dialog is dismissed before the network checks, so it closes whether or
                    // not the download starts.
                    alertDialog.dismiss();
                    final Context context = itemView.getContext();
                    // A download needs both checks to pass: no connection gives the no-internet
                    // toast, and a connection where updateConnectedFlags returns false gives the
                    // data-usage toast.
                    if (NetworkConnection.isOnline(itemView.getContext())) {
                        boolean usePossible = NetworkConnection.updateConnectedFlags(context);
                        if (usePossible) {
                            new DownloadArticulos(LawHolder.this, Integer.toString(docId), isFavorite, dex_documentos_legis, context).getAllBy();
                        } else {
                            Toast.makeText(context, context.getString(R.string.text_not_accept_data_usage), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.text_not_internet), Toast.LENGTH_LONG).show();
                    }
                }
            }
            AsyncDownload asyncDownload = new AsyncDownload();
            asyncDownload.execute();
        }


        /**
         * Runs the favorite update off the main thread; the DAO returns the number of rows
         * changed, and only exactly 1 repaints the star.
         */
        public final void updateFavorite(final int docId, final int favorite) {
            class UpdateFavoriteLegis extends AsyncTask<Void, Void, Integer> {
                @Override
                protected Integer doInBackground(Void... voids) {
                    return DatabaseClient.getInstance(itemView.getContext())
                            .getAppDatabase()
                            .dexDocumentosLegisDAO()
                            .updateNormaFavorita(docId, favorite);
                }

                @Override
                protected void onPostExecute(Integer update) {
                    super.onPostExecute(update);
                    if (update == 1) {
                        Log.e("app", "Se actualizó la información.");
                        // Only while the holder still shows that law; a recycled holder shows another.
                        if (((LawRo) iwStar.getTag()).getDex_documentos_legis().getDocId() == docId) {
                            iwStar.setImageDrawable(iwStar.getContext().getResources().getDrawable(R.drawable.star_accent));
                        }

                    } else {
                        // Reached when no row or more than one row changed, for example when docId
                        // matches no stored law.
                        Log.e("error", "No hay actualización.");

                    }
                }
            }

            UpdateFavoriteLegis updateFavoriteLegis = new UpdateFavoriteLegis();
            updateFavoriteLegis.execute();
        }

        /**
         * Gives three outcomes: not logged in shows the login prompt, logged in without premium
         * shows the not-premium notice, and premium opens the buy screen in MainActivity. The
         * level comes from the "servicio_speedy" claim of the stored JWT, falling back to
         * DEFAULT_SERVICIO_SPEEDY when no "public_token" preference exists.
         */
        private void onFisico(Dex_documentos_legis dex_documentos_legis) {
            if (MainActivity.isLogging) {
                Claims dataUser = null;
                String servicio_speedy = User.DEFAULT_SERVICIO_SPEEDY;

                final PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(itemView.getContext());
                if (preferencesSessionUser.getSharedPreferences().contains("public_token")) {
                    dataUser = preferencesSessionUser.getJwtInSharedPreferences();
                }

                if (dataUser != null) {
                    servicio_speedy = dataUser.get("servicio_speedy").toString();
                } else {
                    servicio_speedy = User.DEFAULT_SERVICIO_SPEEDY;
                }
                if (servicio_speedy.equals(User.PREMIUM_SERVICIO_SPEEDY)) {
                    // The item view's context is cast to MainActivity, so this list must be hosted
                    // in that activity.
                    if (itemView.getContext() != null) {
                        ((MainActivity) itemView.getContext()).onFragmentBuyLawFisico(dex_documentos_legis.getDocId(), dex_documentos_legis.getDocTitulo(), "5");
                    }

                } else {
                    MessageResponse.openNotPremiumService(itemView.getContext());
                }
            } else {
                MessageResponse.openNotLogin(itemView.getContext(), itemView.getContext().getString(R.string.textSummaryA));
            }
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so addItem and deleteItem change the caller's
     * list too.
     */
    public ROAdapter(ArrayList<Object> myDataset, OficialRegisterFragment oficialRegisterFragment) {
        mDataset = myDataset;
        this.oficialRegisterFragment = oficialRegisterFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a law card and any other value inflates a loading row, though
        // onBindViewHolder only handles 0 and 99.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification_law_ro, parent, false);
            return new LawHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            final LawHolder lawHolder = (LawHolder) holder;
            LawRo lawRo = (LawRo) ((AdapterObject) mDataset.get(position)).getData();
            Dex_documentos_legis dex_documentos_legis = lawRo.getDex_documentos_legis();

            // Drops empty "<p>&nbsp;</p>" paragraphs before the HTML becomes text, so the summary
            // does not start or end with blank lines.
            String docDescripcion = dex_documentos_legis.getDocDescripcion().replaceAll("<p>&nbsp;</p>", "");
            lawHolder.tvTitle.setText(dex_documentos_legis.getDocTitulo());
            // For example, docRo 123 with date 2020-03-05 shows "(R.O. 123: 05-mar-2020)".
            lawHolder.tvRefBook.setText("(R.O. " + dex_documentos_legis.getDocRo() + ": " + getNameDate(dex_documentos_legis.getDocFechaRo()) + ")");
            // Html.fromHtml turns paragraphs into trailing newlines, and trim removes them after
            // the "Resumen: " prefix is joined on.
            lawHolder.tvResume.setText(("Resumen: " + Html.fromHtml(docDescripcion)).trim());

            // Both branches set the image, so a recycled holder never keeps the previous row's
            // star.
            if (dex_documentos_legis.getNormaFavorita() == 1) {
                lawHolder.iwStar.setImageResource(R.drawable.star_accent);
            } else {
                lawHolder.iwStar.setImageResource(R.drawable.star_line);
            }

            // Tags are refreshed on every bind so the constructor's listeners read this row's
            // LawRo and not one from an earlier binding.
            lawHolder.btnShowLaw.setTag(lawRo);
            lawHolder.btnSendLaw.setTag(lawRo);
            lawHolder.iwStar.setTag(lawRo);
        } else if (viewType == 99) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
    }

    /**
     * Converts a yyyy-MM-dd date to dd-MMM-yyyy with Spanish month names, for example 2020-03-05
     * becomes 05-mar-2020. Text in another form is returned as it is.
     */
    private String getNameDate(String dateStr) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", new Locale("es", "ES"));
        SimpleDateFormat formatDate2 = new SimpleDateFormat("dd-MMM-yyyy", new Locale("es", "ES"));
        Date convertedDate = null;
        try {
            convertedDate = formatDate.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateStr;
        }
        return formatDate2.format(convertedDate);
    }

    public void addItem(AdapterObject dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * Appends without notifying the RecyclerView, so the new row appears only after the caller
     * sends a change notification.
     */
    public void addItem(AdapterObject dataObj) {
        mDataset.add(dataObj);
    }

    /**
     * Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException before any
     * notification is sent.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the element itself, and it must match one of the layouts chosen
        // in onCreateViewHolder.
        AdapterObject dataObj = (AdapterObject) mDataset.get(position);
        return dataObj.getViewType();
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
