/*
 * Feeds a RecyclerView of mixed news rows: book cards for view type 0, seminary cards for 3,
 * advertisement cards for 4, and a loading row for any other type. Each list element is an
 * AdapterObject. Its view type picks the layout and holder in onCreateViewHolder, and
 * onBindViewHolder casts and draws its payload, then stores it as the card's tag so the holder's
 * click handler reads back the item bound to that recycled row. Seminary cards turn a start/end
 * date pair into a Spanish phrase through the range and join helpers at the end. Their subscribe
 * button runs network, login and premium checks before opening a payment dialog that hands off to
 * the NewsFragment, and SELECTED_INDEX lets changeButtonInscrito later mark that row's button as
 * subscribed.
 */
package com.ec.cepapp.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ec.cepapp.R;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.fragment.NewsFragment;
import com.ec.cepapp.fragment.NotificationsFragment;
import com.ec.cepapp.model.db.PreferencesSessionUser;
import com.ec.cepapp.model.entity.AdapterObject;
import com.ec.cepapp.model.entity.BookActualiadJuridica;
import com.ec.cepapp.model.entity.SeminaryNotification;
import com.ec.cepapp.model.entity.User;
import com.ec.cepapp.utils.MessageResponse;
import com.ec.cepapp.utils.NetworkConnection;

import io.jsonwebtoken.Claims;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so addItem and deleteItem change the fragment's
     * list too. Every element must be an AdapterObject, because getItemViewType and
     * onBindViewHolder cast each one.
     */
    private ArrayList<Object> mDataset; // Data will be a object.
    private static MyClickListener myClickListener;

    public NewsFragment newsFragment;

    /**
     * Adapter position of the seminary whose subscribe button a premium user last pressed; it
     * starts at -1, before any such press, and is read by changeButtonInscrito.
     */
    private int SELECTED_INDEX = -1;
    /**
     * Shared by the PayPal button handlers of every dialog: each press overwrites it when a
     * public_token is stored, and otherwise keeps the claims left by an earlier press.
     */
    private Claims dataUser = null;

    // Provide a suitable constructor (depends on the kind of dataset)
    public NewsAdapter(ArrayList<Object> myDataset, NewsFragment newsFragment) {
        // Keeps the fragment so the PayPal handler can call seminaryByPaypal and
        // changeButtonInscrito can reach its RecyclerView.
        mDataset = myDataset;
        this.newsFragment = newsFragment;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view.
        View view;
        RecyclerView.ViewHolder holder;
        // The view type comes from getItemViewType, so 0, 3 and 4 get their own layouts and every
        // other number falls through to the loading row.
        if (viewType == 0) { // We're working with notification type ACTUALIDAD_JURIDICA
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_actualidad_juridica, parent, false);
            holder = new ActualidadJuridicaHolder(view);
        } else if (viewType == 3) { // We're working with notification type SEMINARY
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_seminary, parent, false);
            holder = new SeminaryHolder(view);
        } else if (viewType == 4) { // We're working with notification type PUBLICIDAD
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_publicidad, parent, false);
            holder = new PublicidadHolder(view);
        } else { // We're working with notification type Loading (null).
            // Any other type, including the 99 handled in onBindViewHolder, gets the loading
            // layout; a type other than 99 would be created here but left unbound.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false);
            holder = new LoadingViewHolder(view);
        }

        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        // Switches on the holder's type, which matches the type of the item at this position, so
        // each cast below fits the holder built in onCreateViewHolder.
        switch (holder.getItemViewType()){
            case 0:
                final ActualidadJuridicaHolder vhActualJur = (ActualidadJuridicaHolder) holder;
                BookActualiadJuridica cardDetails = (BookActualiadJuridica) ((AdapterObject) mDataset.get(position)).getData();
                vhActualJur.tvTitle.setText(cardDetails.getTitle());
                String subResume;
                // Shows at most 150 characters followed by "...", and the ellipsis is added even
                // when the resume is shorter. A 200-character resume shows characters 0 to 149
                // plus "...", while one of exactly 150 characters is shown whole plus "...".
                if(cardDetails.getResume().length() < 150){
                    subResume = cardDetails.getResume()+"...";
                }else{
                    subResume = cardDetails.getResume().substring(0, 150)+"...";
                }
                vhActualJur.tvResume.setText(subResume);
                // setting underline text to tvShowMore
                setUnderline(vhActualJur.tvShowMore, "Ver más...");
                // Resetting to the placeholder before Glide loads keeps a recycled row from
                // showing the previous item's picture until the new one arrives; the same drawable
                // stays if loading fails.
                vhActualJur.iwBook.setImageResource(R.drawable.not_available_seminary);
                // Book covers may be stored in and served from Glide's disk cache, unlike seminary
                // and advertisement images, which use DiskCacheStrategy.NONE.
                Glide.with(vhActualJur.iwBook.getContext()).load(cardDetails.getPathImage()).error(R.drawable.not_available_seminary)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(vhActualJur.iwBook);
                // This tag is how ActualidadJuridicaHolder.onClick finds the book for the row it
                // is currently showing.
                vhActualJur.cvCard.setTag(cardDetails);
                break;
            case 4:
                final PublicidadHolder vhPublicidad = (PublicidadHolder) holder;
                SeminaryNotification notification_publicidad = (SeminaryNotification) ((AdapterObject) mDataset.get(position)).getData();
                vhPublicidad.iwPublicidad.setImageResource(R.drawable.not_available_seminary);
                // With DiskCacheStrategy.NONE the image is neither written to nor read from
                // Glide's disk cache.
                Glide.with(vhPublicidad.iwPublicidad.getContext()).load(notification_publicidad.getUrlImage())
                        .error(R.drawable.not_available_seminary)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(vhPublicidad.iwPublicidad);
                vhPublicidad.tvTitle.setText(notification_publicidad.getTitle());
                // PublicidadHolder.onClick reads the link from this tag, so it always matches the
                // advertisement the row shows.
                vhPublicidad.cvCard.setTag(notification_publicidad);
                break;
            case 3:
                {
                    final SeminaryHolder vhSemp = (SeminaryHolder) holder;
                    SeminaryNotification notification_seminary = (SeminaryNotification) ((AdapterObject) mDataset.get(position)).getData();
                    vhSemp.iwSeminary.setImageResource(R.drawable.not_available_seminary);
                    Glide.with(vhSemp.iwSeminary.getContext()).load(notification_seminary.getUrlImage())
                            .error(R.drawable.not_available_seminary)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(vhSemp.iwSeminary);
                    vhSemp.tvDates.setText("");
                    System.out.println("seminaryNotification.getDates(): " + notification_seminary.getDates());
                    // The literal "/" is what a seminary with both dates empty looks like. In that
                    // case tvDates keeps the "" set above, so a recycled row never shows the dates
                    // of another seminary. A date that does not match the pattern, or a missing end
                    // date, leaves that "" as well.
                    if (!notification_seminary.getDates().equals("/")){
                        try {
                            // The -1 limit keeps a trailing empty part, so "start/" yields an
                            // empty end date that fails parsing rather than a one-element array.
                            String[] dates = notification_seminary.getDates().split("/", -1);
                            // Parse into Java Date
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            Date date  = formatter.parse(dates[0]);
                            Date date2 = formatter.parse(dates[1]);
                            // Worked example: a start on day 30 of a 31-day month at 10:00 and an
                            // end on day 1 of the next month at 10:00 give days [30, 31, 1], two
                            // month names and one year, so the row reads "Fecha: 30, 31 y 1 de "
                            // plus both month names joined by " y " and the year.
                            Integer[] daysIs = getDaysInRange(date, date2);
                            System.out.println("Dias: "+date);
                            String[] months = getMonthsInRange(date, date2);
                            Integer[] years = getYearsInRange(date, date2);
                            String fecha_final = createStringDays(daysIs)+" de "+createStringMonths(months)+" "+createStringYears(years);
                            vhSemp.tvDates.setText("Fecha: "+fecha_final);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Each optional field gets its label only when non-empty and is otherwise
                    // cleared, so a recycled row never keeps text from an earlier seminary.
                    vhSemp.tvTitle.setText(!notification_seminary.getTitle().isEmpty() ? notification_seminary.getTitle() : "");
                    vhSemp.tvHours.setText(!notification_seminary.getHours().isEmpty() ? "Horario: "+notification_seminary.getHours() : "");
                    vhSemp.tvPlace.setText(!notification_seminary.getPlace().isEmpty() ? "Lugar: "+notification_seminary.getPlace() : "");
                    vhSemp.tvPrice.setText(!notification_seminary.getPrice().isEmpty() ? "Inversión: $"+notification_seminary.getPrice() : "");
                    vhSemp.tvContacts.setText(!notification_seminary.getContacts().isEmpty() ? "Información: "+notification_seminary.getContacts() : "");
                    vhSemp.tvExtra.setText(!notification_seminary.getExtra_or_link().isEmpty() ? "Extra: "+notification_seminary.getExtra_or_link() : "");
                    // The button's tag records the subscription state that SeminaryHolder.onClick
                    // checks; only PAGADO counts as subscribed, and any other value is treated as
                    // INSC.
                    if(notification_seminary.getInscripcion().equals(SeminaryNotification.PAGADO)){
                        vhSemp.btnSubscribe.setTag(SeminaryNotification.PAGADO);
                        vhSemp.btnSubscribe.setText("Inscrito");
                    }else{
                        vhSemp.btnSubscribe.setTag(SeminaryNotification.INSC);
                        vhSemp.btnSubscribe.setText("Inscribirme");
                    }
                    // SeminaryHolder.onClick and openDialogPaySeminary take the seminary from this
                    // tag.
                    vhSemp.cvCard.setTag(notification_seminary);
                }
                break;
            case 99:
                // Loading rows carry no data, and showLoadingView does nothing with them.
                LoadingViewHolder vh = (LoadingViewHolder) holder;
                showLoadingView(vh, position);
                break;
        }
    }

    // setting underline text to text view
    private void setUnderline(TextView tvShowMore, String text){
        // The span covers the whole text, from index 0 to its length, with no span flags.
        SpannableString mySpannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        mySpannableString.setSpan(underlineSpan, 0, mySpannableString.length(), 0);
        tvShowMore.setText(mySpannableString);
    }

    // Insert a new item to the RecyclerView on a predefined position
    public void addItem(AdapterObject itemValue, int position) {
        // Inserting and notifying together lets RecyclerView animate the new row; position must be
        // between 0 and the current list size.
        mDataset.add(position, itemValue);
        notifyItemInserted(position);
    }

    public void addItem(AdapterObject itemValue) {
        // Appends without notifying RecyclerView, so the caller must call a notify method
        // afterwards for the new row to appear.
        mDataset.add(itemValue);
    }

    // Remove the RecyclerView item at the given position
    public void deleteItem(int position) {
        // Items after the removed one shift down by one position; SELECTED_INDEX is not adjusted.
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    // return the viewType
    @Override
    public int getItemViewType(int position) {
        // Reads the type stored in each AdapterObject, which drives both onCreateViewHolder and
        // onBindViewHolder.
        return ((AdapterObject) mDataset.get(position)).getViewType();
    }

    // Change Button Subscribe to "Inscrito" after payed
    public void changeButtonInscrito(){
        // Find last selected position
        SeminaryHolder seminaryHolder = (SeminaryHolder) newsFragment.getRvNews().findViewHolderForAdapterPosition(SELECTED_INDEX);
        if(seminaryHolder != null) {
            seminaryHolder.btnSubscribe.setTag(SeminaryNotification.PAGADO);
            seminaryHolder.btnSubscribe.setText("Inscrito");
        }
    }

    private void showLoadingView(LoadingViewHolder holder, int position) { }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    // Publicidad
    public class PublicidadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Button btnVerMas;
        TextView tvTitle;
        ImageView iwPublicidad;
        CardView cvCard;

        PublicidadHolder(View v) {
            super(v);
            cvCard = (CardView) v.findViewById(R.id.cvCard);
            iwPublicidad = (ImageView) v.findViewById(R.id.iwPublicidad);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            btnVerMas = (Button) v.findViewById(R.id.btnVerMas);
            // Transparent card background
            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only the Ver más button reacts; taps elsewhere on the card do nothing.
            btnVerMas.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.btnVerMas){
                // The card's tag holds the advertisement bound last in onBindViewHolder, so the
                // link matches what the row shows.
                SeminaryNotification seminaryNotification = (SeminaryNotification)cvCard.getTag();
                String path = seminaryNotification.getExtra_or_link();
                Log.e("dataUser", "path: "+path);
                // open the link of the advertisement
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The link is used as-is for ACTION_VIEW. If no activity handles the resulting
                // Uri, the user is told so.
                i.setData(Uri.parse(path));
                try {
                    view.getContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(view.getContext(), "No hay una aplicación para abrir este enlace.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    // Seminary Holder
    public class SeminaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iwSeminary;
        TextView tvTitle, tvDates, tvHours, tvPlace, tvPrice, tvContacts,  tvExtra;
        Button btnSubscribe;
        CardView cvCard;

        SeminaryHolder(View v) {
            super(v);
            cvCard = (CardView) v.findViewById(R.id.cvCard);
            iwSeminary = (ImageView) v.findViewById(R.id.iwSeminary);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvDates = (TextView) v.findViewById(R.id.tvDates);
            tvHours = (TextView) v.findViewById(R.id.tvHours);
            tvPlace = (TextView) v.findViewById(R.id.tvPlace);
            tvPrice = (TextView) v.findViewById(R.id.tvPrice);
            tvContacts = (TextView) v.findViewById(R.id.tvContacts);
            tvExtra = (TextView) v.findViewById(R.id.tvExtra);
            btnSubscribe = (Button) v.findViewById(R.id.btnSubscribe);
            // Transparent card background
            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            btnSubscribe.setOnClickListener(this);
        }

        // Handles the subscribe button being clicked
        @Override
        public void onClick(final View view) {
            if(view.getId() == R.id.btnSubscribe){
                // Check if already subscribed.
                if(view.getTag().equals(SeminaryNotification.PAGADO)){
                    Toast.makeText(view.getContext(), "Enhorabuena estás inscrito", Toast.LENGTH_SHORT).show();
                }else{
                    // Check network connection
                    if(NetworkConnection.isOnline(view.getContext()) && NetworkConnection.updateConnectedFlags(view.getContext())) {
                        // Login state is read from a static flag on MainActivity.
                        if(MainActivity.isLogging) {
                            // Obtain the servicio_speedy
                            Claims dataUser = null;
                            // Starts with the default service level and keeps it when no
                            // public_token is stored.
                            String servicio_speedy = User.DEFAULT_SERVICIO_SPEEDY;
                            final SeminaryNotification seminaryNotification = (SeminaryNotification)cvCard.getTag();
                            PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(view.getContext());
                            SharedPreferences sharedPreferences = preferencesSessionUser.getSharedPreferences();
                            if (sharedPreferences.contains("public_token")) {
                                // This local variable shadows the adapter's dataUser field, which
                                // only the PayPal handler writes.
                                dataUser = preferencesSessionUser.getJwtInSharedPreferences();
                            }
                            if(dataUser != null){
                                // get servicio speedy from token.
                                servicio_speedy = dataUser.get("servicio_speedy").toString();
                            }
                            // Verify if user is PREMIUM for access to the notifications.
                            if(servicio_speedy.equals(User.PREMIUM_SERVICIO_SPEEDY)){
                                // Remembered before the dialog opens so changeButtonInscrito can
                                // later find this row's holder.
                                SELECTED_INDEX = getAdapterPosition();
                                // Open dialog with paypal.
                                openDialogPaySeminary(view.getContext(), seminaryNotification);
                            }else{
                                // Open a Dialog with the message that the service is not premium.
                                MessageResponse.openNotPremiumService(view.getContext());
                            }
                        } else {
                            // Open a dialog Message indicating that the account was not log in.
                            MessageResponse.openNotLogin(view.getContext(), view.getContext().getString(R.string.textSummaryA));
                        }
                    } else {
                        MessageResponse.showAlert(view.getContext(), view.getContext().getString(R.string.txtActiveInternet));
                    }
                }
            }
        }

        /**
         * The dialog is kept in the static NotificationsFragment.alertDialog so that the Cancel
         * handler can dismiss it.
         */
        private void openDialogPaySeminary(Context context, final SeminaryNotification seminaryNotification) {
            View layout = View.inflate(context, R.layout.dialog_pay_seminary, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            TextView tvSummaryA = (TextView) layout.findViewById(R.id.tvSummaryA);
            Button btnPaypal = (Button) layout.findViewById(R.id.btnPaypal);
            Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);
            // Combines the title with the raw price string, so a price of "25" shows as "$25".
            String conc = "Para poder acceder al "+seminaryNotification.getTitle()+" debes cancelar el siguiente monto: $"+seminaryNotification.getPrice();
            tvSummaryA.setText(conc);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationsFragment.alertDialog.dismiss();
                }
            });
            btnPaypal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferencesSessionUser preferencesSessionUser = new PreferencesSessionUser(context);
                    SharedPreferences sharedPreferences = preferencesSessionUser.getSharedPreferences();
                    if (sharedPreferences.contains("public_token")) {
                        // Reloads the claims on each press, so a payment method changed in the
                        // profile since the dialog opened is seen here.
                        dataUser = preferencesSessionUser.getJwtInSharedPreferences();
                    }
                    String metodo_de_pago = null;
                    if(dataUser != null){
                        // get metodo de pago from token.
                        metodo_de_pago = dataUser.get("metodo_de_pago").toString();
                    }
                    // The payment method is compared case-insensitively, so "paypal" and "PayPal"
                    // both pass; with no stored token it stays null and the profile message is
                    // shown.
                    if(metodo_de_pago != null && metodo_de_pago.toUpperCase().equals("PAYPAL")){
                        Log.e("TAG", "price: " + seminaryNotification.getPrice());
                        // Price and title must both be non-empty. The price string is parsed as a
                        // float, so "25.50" becomes 25.5f before seminaryByPaypal receives it with
                        // the seminary id and title.
                        if(!seminaryNotification.getPrice().isEmpty() && !seminaryNotification.getTitle().isEmpty()){
                            newsFragment.seminaryByPaypal(
                                    seminaryNotification.getId(),
                                    seminaryNotification.getTitle(),
                                    Float.parseFloat(seminaryNotification.getPrice()));
                        }else{
                            Toast.makeText(context, "No se puede realizar la compra, falta el precio.", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(context, "Debe colocar en el perfil el método de pago \"Paypal\".", Toast.LENGTH_LONG).show();
                    }
                }
            });

            builder.setView(layout);

            NotificationsFragment.alertDialog = builder.create();
            if (NotificationsFragment.alertDialog.getWindow() != null) { // Add color transparent.
                NotificationsFragment.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Back presses and taps outside do not close the dialog; the Cancel button is the
            // dismiss path defined here.
            NotificationsFragment.alertDialog.setCancelable(false);
            NotificationsFragment.alertDialog.setCanceledOnTouchOutside(false);
            NotificationsFragment.alertDialog.show();
        }
    }

    // Holder to view type 0 (actualidad juridica)
    public class ActualidadJuridicaHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvResume, tvShowMore;
        ImageView iwBook;
        CardView cvCard;

        ActualidadJuridicaHolder(View v) {
            super(v);
            cvCard = (CardView) v.findViewById(R.id.cvCard);
            iwBook = (ImageView) v.findViewById(R.id.iwBook);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvResume = (TextView) v.findViewById(R.id.tvResume);
            tvShowMore = (TextView) v.findViewById(R.id.tvShowMore);
            // Transparent card background
            cvCard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tvShowMore.setOnClickListener(this);
        }

        // Handles the "Ver más" text being clicked
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.tvShowMore) {
                System.out.println("Ver más ...");
                // Reads the book bound to this row in onBindViewHolder to get its id.
                BookActualiadJuridica bookActualiadJuridica = (BookActualiadJuridica) cvCard.getTag();
                openFragmentDetailsActualidadJuridica(view.getContext(), bookActualiadJuridica.getId());
            }
        }

        private void openFragmentDetailsActualidadJuridica(Context context, int bookId) {

            // The row's context must be a MainActivity; any other host would make this cast fail.
            final MainActivity mainActivity = (MainActivity) context;
            mainActivity.onFragmentDetailsActualidadJuridica(bookId);
        }
    }

    /**
     * Holder for the loading row; it only looks up the progress bar, which onBindViewHolder leaves
     * unchanged.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Joins day numbers with ", " and puts " y " before the last one, so [3, 4, 5] becomes "3, 4 y
     * 5" and [7] becomes "7". An empty array returns null, which the range helpers never produce
     * because they always include the start day.
     */
    private String createStringDays(Integer[] daysIs){
        if(daysIs.length == 1){
            return Integer.toString(daysIs[0]);
        }else if(daysIs.length > 1){
            String days = "";
            int i = 0;
            for (Integer dayI : daysIs) {
                if(i == 0){
                    days = Integer.toString(dayI);
                }else if(i == daysIs.length-1){
                    days += " y "+dayI;
                }else{
                    days += ", "+dayI;
                }
                i++;
            }
            return days;
        }
        return null;
    }

    /**
     * Applies the same joining rule as createStringDays to month names, so two names become "first
     * y second".
     */
    private String createStringMonths(String[] months){
        if(months.length == 1){
            return months[0];
        }else if(months.length > 1){
            String strMonths = "";
            int i = 0;
            for (String monthI : months) {
                if(i == 0){
                    strMonths = monthI;
                }else if(i == months.length-1){
                    strMonths += " y "+monthI;
                }else{
                    strMonths += ", "+monthI;
                }
                i++;
            }
            return strMonths;
        }
        return null;
    }

    /**
     * Applies the same joining rule to years: a single year is printed alone and two years are
     * joined with " y ".
     */
    private String createStringYears(Integer[] yearsIs){
        if(yearsIs.length == 1){
            return Integer.toString(yearsIs[0]);
        }else if(yearsIs.length > 1){
            String years = "";
            int i = 0;
            for (Integer yearI : yearsIs) {
                if(i == 0){
                    years = Integer.toString(yearI);
                }else if(i == yearsIs.length-1){
                    years += " y "+yearI;
                }else{
                    years += ", "+yearI;
                }
                i++;
            }
            return years;
        }
        return null;
    }

    /**
     * Collects the day of month for the start, then steps start forward one day at a time with its
     * clock time kept, adding each day while it is not after date2. The first day is always
     * included, even when date2 is earlier. The end day is included only if its time of day is not
     * earlier than the start's: day 5 at 10:00 to day 7 at 09:00 gives [5, 6].
     */
    private Integer[] getDaysInRange(Date date, Date date2) {
        ArrayList<Integer> daysIs =  new ArrayList<>();
        Calendar start = Calendar.getInstance();
        start.setTime(date);
        Calendar end = Calendar.getInstance();
        end.setTime(date2);
        while (true) {
            daysIs.add(start.get(Calendar.DAY_OF_MONTH));
            System.out.println("date: "+start.getTime());
            start.add(Calendar.DATE, 1);
            if (!(start.getTime().compareTo(end.getTime()) <= 0)) {
                break;
            }
        }
        return daysIs.toArray(new Integer[daysIs.size()]);
    }

    /**
     * Walks the same days as getDaysInRange and records a month name whenever it differs from the
     * previous day's. A range covering more than a year would repeat a name, because only
     * neighbouring days are compared.
     */
    private String[] getMonthsInRange(Date date, Date date2){
        ArrayList<String> monthsIn = new ArrayList<>();
        String strMonth = "";
        Calendar start = Calendar.getInstance();
        start.setTime(date);
        Calendar end = Calendar.getInstance();
        end.setTime(date2);
        while (true) {
            String strMonthTmp = getNameMonth(start.get(Calendar.MONTH));
            if(!strMonth.equals(strMonthTmp)){
                monthsIn.add(getNameMonth(start.get(Calendar.MONTH)));
                strMonth = strMonthTmp;
            }
            start.add(Calendar.DATE, 1);
            if (!(start.getTime().compareTo(end.getTime()) <= 0)) {
                break;
            }
        }
        return monthsIn.toArray(new String[monthsIn.size()]);
    }

    /**
     * Same walk as getMonthsInRange, keeping a year each time it differs from the previous day's,
     * so a range that crosses the new year yields two entries.
     */
    private Integer[] getYearsInRange(Date date, Date date2) {
        ArrayList<Integer> yearsIn = new ArrayList<>();
        // The empty starting value differs from every year string, so the first day's year is
        // always added.
        String yearsStr = "";
        Calendar start = Calendar.getInstance();
        start.setTime(date);
        Calendar end = Calendar.getInstance();
        end.setTime(date2);
        while (true) {
            String yearStrTmp = Integer.toString(start.get(Calendar.YEAR));
            if(!yearsStr.equals(yearStrTmp)){
                yearsIn.add(start.get(Calendar.YEAR));
                yearsStr = yearStrTmp;
            }
            start.add(Calendar.DATE, 1);
            if (!(start.getTime().compareTo(end.getTime()) <= 0)) {
                break;
            }
        }
        return yearsIn.toArray(new Integer[yearsIn.size()]);
    }

    /**
     * Maps Calendar's zero-based month constants to lowercase Spanish names; any other value
     * returns an empty string.
     */
    private String getNameMonth(int monthP){
        String month = "";
        switch (monthP){
            case Calendar.JANUARY:
                month = "enero";
                break;
            case Calendar.FEBRUARY:
                month = "febrero";
                break;
            case Calendar.MARCH:
                month = "marzo";
                break;
            case Calendar.APRIL:
                month = "abril";
                break;
            case Calendar.MAY:
                month = "mayo";
                break;
            case Calendar.JUNE:
                month = "junio";
                break;
            case Calendar.JULY:
                month = "julio";
                break;
            case Calendar.AUGUST:
                month = "agosto";
                break;
            case Calendar.SEPTEMBER:
                month = "septiembre";
                break;
            case Calendar.OCTOBER:
                month = "octubre";
                break;
            case Calendar.NOVEMBER:
                month = "noviembre";
                break;
            case Calendar.DECEMBER:
                month = "diciembre";
                break;
        }
        return month;
    }

}
