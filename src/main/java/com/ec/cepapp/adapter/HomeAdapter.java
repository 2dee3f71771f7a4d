/*
 * A RecyclerView adapter that shows law search results from a list it shares with HomeFragment,
 * where a null entry stands for a loading row. Every field except the view-type codes is static,
 * so all adapters and holders share one context, dataset, fragment and dialog, and the latest
 * constructor call replaces them. A tap on a row card opens the law's articles through the
 * fragment. A tap on the star asks whether to save the law as a favorite or download it again, and
 * then hands the download to DownloadArticulos. Both taps are blocked when the login service is
 * the default one and the document is premium. updateFavorite writes the favorite flag on a
 * background thread and then makes the fragment reload its documents.
 */
package com.ec.cepapp.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.fragment.HomeFragment;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.entity.DownloadArticulos;
import com.ec.cepapp.model.entity.ItemLawSearch;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.FontUtil;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.NetworkConnection;
import com.ec.cepapp.utils.TextChangeSize;

import java.util.ArrayList;
import java.util.Objects;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are static so the static nested LawHolder can reach the context, fragment and dialog
     * without holding an adapter instance; a second adapter overwrites them for every holder.
     */
    private static Context context = null;
    /**
     * The caller's list is kept by reference, so addItem, deleteItem and clear change the
     * fragment's list too.
     */
    private static ArrayList<Object> mDataset;
    /**
     * There is one dialog slot: each dialog shown replaces it, and the button handlers dismiss
     * whichever dialog it holds when they run.
     */
    private static AlertDialog alertDialog;
    private static HomeFragment homeFragment;
    private static NotificationsAdapter.MyClickListener myClickListener;
    /**
     * This is recreated each time a LawHolder is built, bound to that row view's context.
     */
    private static ProgressDialog progressDialog;

    /**
     * These codes are returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public HomeAdapter(HomeFragment fragment, ArrayList<Object> myDataset, Context context) {
        mDataset = myDataset;
        homeFragment = fragment;
        HomeAdapter.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item rows are inflated with the stored context and loading rows with the parent's
        // context; attachToRoot is false because RecyclerView adds the view itself.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_law_home_search, parent, false);
            return new LawHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false);
            return new LoadingViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-null entry counts as an item and is cast to ItemLawSearch when bound, so another
        // type in the list would throw ClassCastException there.
        return mDataset.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LawHolder) {
            LawHolder legisHolder = (LawHolder) holder;
            ItemLawSearch legisObject = (ItemLawSearch) mDataset.get(position);

            legisHolder.iwStar.setImageDrawable(context.getResources().getDrawable(legisObject.getStatusStar()));
            // The row's item is stored on the star so both click paths act on the law the row
            // shows, even when rows above it were removed since this bind.
            legisHolder.iwStar.setTag(legisObject);

            legisHolder.tvTitleLaw.setText(legisObject.getTitleLaw());
            // The first bind stores the layout's pixel size in the title tag, and later binds of a
            // recycled holder start from that tag. Suppose the stored size converts to 14sp and
            // TextChangeSize gives 2: every bind then sets 16sp. Without the tag, the second bind
            // would read 16sp back and set 18sp.
            float sizeTitle = legisHolder.tvTitleLaw.getTextSize();
            if (legisHolder.tvTitleLaw.getTag() == null) {
                legisHolder.tvTitleLaw.setTag(sizeTitle);
            } else {
                sizeTitle = (float) legisHolder.tvTitleLaw.getTag();
            }
            float textSizeDensity = FontUtil.pixelsToSp(context, sizeTitle);
            legisHolder.tvTitleLaw.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeDensity + TextChangeSize.get(context));
            // An empty or "0" count shows nothing, so a recycled holder drops the previous row's
            // count and tag.
            if (!legisObject.getCountCoincidence().isEmpty() && !legisObject.getCountCoincidence().equals("0")) {
                // parseInt throws NumberFormatException on a non-numeric count. For example,
                // "1500" shows as "999+" and "42" as "42", while the tag keeps the raw string.
                if (Integer.parseInt(legisObject.getCountCoincidence()) > 999) {
                    legisHolder.edCountCoincidence.setText("999+");
                } else {
                    legisHolder.edCountCoincidence.setText(legisObject.getCountCoincidence());
                }
                legisHolder.edCountCoincidence.setTag(legisObject.getCountCoincidence());
            } else {
                legisHolder.edCountCoincidence.setText("");
                legisHolder.edCountCoincidence.setTag(null);
            }
        } else {
            // Null entries are bound here; no data is read for them.
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    /**
     * The RecyclerView is not notified here, so the caller must call a notify method after adding.
     */
    public void addItem(ItemLawSearch dataObj) {
        mDataset.add(dataObj);
    }

    /**
     * Later rows shift down by one position; an index outside the list throws
     * IndexOutOfBoundsException before any notification.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The size is read before clearing because it is 0 afterwards, and the removed range needs the
     * old count.
     */
    public void clear() {
        final int size = mDataset.size();
        mDataset.clear();
        notifyItemRangeRemoved(0, size);
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * A single listener serves both the card and the star, and onClick tells them apart by view
     * id.
     */
    public static class LawHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cvCard;
        ImageView iwStar;
        TextView tvTitleLaw;
        EditText edCountCoincidence;

        LawHolder(View itemView) {
            super(itemView);
            cvCard = (CardView) itemView.findViewById(R.id.cvCard);

            iwStar = (ImageView) itemView.findViewById(R.id.iwStar);
            tvTitleLaw = (TextView) itemView.findViewById(R.id.tvTitleLaw);
            edCountCoincidence = (EditText) itemView.findViewById(R.id.edCountCoincidence);
            itemView.setOnClickListener(this);
            iwStar.setOnClickListener(this);

            progressDialog = new ProgressDialog(itemView.getContext());
        }

        @Override
        public void onClick(View v) {

            // When authorization fails, a star tap does nothing at all, while a card tap shows a
            // message.
            if (v.getId() == R.id.iwStar) {
                ItemLawSearch itemLawSearch;
                itemLawSearch = (ItemLawSearch) v.getTag();
                boolean isValidAutorizacion = true;
                if (User.getLoginTypeService(context).equals(User.DEFAULT_SERVICIO_SPEEDY) && itemLawSearch.getDoc_servicio().equals(User.PREMIUM_SERVICIO_SPEEDY)) {
                    isValidAutorizacion = false;
                }
                if (isValidAutorizacion) {
                    // Both checks must pass. A law that is not yet a favorite (0) gets the
                    // add-favorite dialog; any other value gets the download-again dialog.
                    if (NetworkConnection.isOnline(context) && NetworkConnection.updateConnectedFlags(context)) {
                        if (itemLawSearch.getIsFavorite() == 0) {
                            showDialogFavorites(itemView.getContext().getString(R.string.text_favorites).toUpperCase() + " " + itemLawSearch.getTitleLaw(), itemLawSearch);
                        } else {
                            reDownloadContent("Descargar nuevamente:".toUpperCase() + " " + itemLawSearch.getTitleLaw(), itemLawSearch);
                        }
                    } else {
                        MessageResponse.showAlert(context, context.getString(R.string.txtActiveInternet));
                    }
                }
            } else {
                ItemLawSearch itemLawSearch;
                // A tap on the card reads the item from the star's tag, because the card itself
                // carries no tag.
                itemLawSearch = (ItemLawSearch) iwStar.getTag();

                // This is the same premium rule as the star branch: the default service may not
                // open premium documents.
                boolean isValidAutorizacion = true;
                if (User.getLoginTypeService(context).equals(User.DEFAULT_SERVICIO_SPEEDY) && itemLawSearch.getDoc_servicio().equals(User.PREMIUM_SERVICIO_SPEEDY)) {
                    isValidAutorizacion = false;
                }

                if (isValidAutorizacion) {
                    homeFragment.initSearchArtLegis(itemLawSearch);
                } else {
                    // The isLogging flag chooses between a non-premium notice and a login prompt
                    // that carries the premium summary text.
                    if (MainActivity.isLogging) {
                        MessageResponse.openNotPremiumService(context);
                    } else {
                        String contenido = context.getString(R.string.textSummaryAPremium);
                        MessageResponse.openNotLogin(context, contenido);
                    }

                }
            }

        }

        /**
         * This uses the same dialog layout as showDialogFavorites, but confirming goes through
         * reDownloadArticulos, which checks connectivity again.
         */
        private void reDownloadContent(String title, ItemLawSearch itemLawSearch) {
            View layout = View.inflate(itemView.getContext(), R.layout.dialog_favorites, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(itemView.getContext()));

            TextView tvTitleDialog = layout.findViewById(R.id.tvTitleDialog);
            Button bCancel = layout.findViewById(R.id.bCancel);
            Button bFavorite = layout.findViewById(R.id.bFavorite);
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
                    reDownloadArticulos(itemLawSearch.getIdLaw(), 1, itemLawSearch);//isFavorite: 1
                }
            });

            builder.setView(layout);
            // The dialog is stored in the static slot before it is shown, so its Cancel button and
            // the download methods dismiss this dialog. The transparent window background lets the
            // layout's own background show.
            alertDialog = builder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            alertDialog.show();
        }

        private void showDialogFavorites(String title, ItemLawSearch itemLawSearch) {
            View layout = View.inflate(itemView.getContext(), R.layout.dialog_favorites, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(itemView.getContext()));

            TextView tvTitleDialog = layout.findViewById(R.id.tvTitleDialog);
            Button bCancel = layout.findViewById(R.id.bCancel);
            Button bFavorite = layout.findViewById(R.id.bFavorite);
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
                    downloadArticulos(itemLawSearch.getIdLaw(), 1, itemLawSearch); //isFavorite: 1
                }
            });

            builder.setView(layout);
            alertDialog = builder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            alertDialog.show();
        }

        /**
         * No connectivity check happens here, since onClick checked before opening the dialog. The
         * id is passed as a string, so 57 becomes "57", and the holder itself is handed to
         * DownloadArticulos.
         */
        private void downloadArticulos(int docId, int isFavorite, ItemLawSearch itemLawSearch) {
            alertDialog.dismiss();
            DownloadArticulos downloadArticulos = new DownloadArticulos(this, Integer.toString(docId), isFavorite, itemLawSearch, context);
            downloadArticulos.getAllBy();
        }

        /**
         * The checks run again because the user may confirm long after the dialog opened. Being
         * offline and a false updateConnectedFlags give different toasts.
         */
        private void reDownloadArticulos(int docId, int isFavorite, ItemLawSearch itemLawSearch) {
            alertDialog.dismiss();
            if (!NetworkConnection.isOnline(context)) {
                Toast.makeText(context, context.getString(R.string.text_not_internet), Toast.LENGTH_LONG).show();
            } else {
                if (NetworkConnection.updateConnectedFlags(context)) {
                    DownloadArticulos downloadArticulos = new DownloadArticulos(this, Integer.toString(docId), isFavorite, itemLawSearch, context);
                    downloadArticulos.getAllBy();
                } else {
                    Toast.makeText(context, context.getString(R.string.text_not_accept_data_usage), Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * The DAO update runs off the main thread in doInBackground, and onPostExecute runs on the
         * main thread, where the fragment's views may be changed.
         */
        public final void updateFavorite(int docId, int isFavorite) { //isFavorite: 0 => not favorite, 1 => favorite
            class UpdateFavoriteLegis extends AsyncTask<Void, Void, Integer> {
                @Override
                protected Integer doInBackground(Void... voids) {
                    // The database is reached through the row view's context, not the static one.
                    return DatabaseClient
                            .getInstance(itemView.getContext())
                            .getAppDatabase()
                            .dexDocumentosLegisDAO()
                            .updateNormaFavorita(docId, isFavorite);
                }

                @Override
                protected void onPostExecute(Integer value) {
                    super.onPostExecute(value);
                    // The Integer from the update is not examined. The search fields are emptied
                    // and the load progress is reset, and only then does the fragment reload its
                    // documents.
                    homeFragment.setEdArtDesc("");
                    homeFragment.setEdDocTitle("");
                    homeFragment.resetProgressLoadDocument();
                    homeFragment.getDocumentos_legis(false, false);
                }
            }

            UpdateFavoriteLegis favoriteLegis = new UpdateFavoriteLegis();
            favoriteLegis.execute();
        }
    }
}
